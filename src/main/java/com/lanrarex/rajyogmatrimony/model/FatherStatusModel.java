/*
 * Wraps one father_status string, set through the constructor or setter and returned unchanged;
 * the no-argument constructor leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class FatherStatusModel {

    private String father_status;

    public FatherStatusModel(String father_status) {
        this.father_status = father_status;
    }

    public String getFather_status() {
        return father_status;
    }

    public void setFather_status(String father_status) {
        this.father_status = father_status;
    }

    public FatherStatusModel() {
    }
}
