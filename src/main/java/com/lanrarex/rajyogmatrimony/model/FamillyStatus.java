/*
 * Wraps one familly_status string, set through the constructor or setter and read back unchanged;
 * the empty constructor leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class FamillyStatus {

    private String familly_status;

    public FamillyStatus(String familly_status) {
        this.familly_status = familly_status;
    }

    public String getFamilly_status() {
        return familly_status;
    }

    public void setFamilly_status(String familly_status) {
        this.familly_status = familly_status;
    }

    public FamillyStatus() {}
}
