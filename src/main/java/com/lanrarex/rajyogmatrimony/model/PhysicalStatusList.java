/*
 * Wraps one status string, set through the setter and read back unchanged; the empty constructor
 * leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class PhysicalStatusList {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PhysicalStatusList() {}
}
