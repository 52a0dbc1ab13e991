/*
 * Holds one franchise as id, name and code strings, filled either all at once by the
 * three-argument constructor or one field at a time through the setters; the empty constructor
 * leaves all three null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class FranchiseListModel {

    private String franchise_id;
    private String franchise_name;
    private String franchise_code;

    public FranchiseListModel(String franchise_id, String franchise_name, String franchise_code) {
        this.franchise_id = franchise_id;
        this.franchise_name = franchise_name;
        this.franchise_code = franchise_code;
    }

    public String getFranchise_id() {
        return franchise_id;
    }

    public void setFranchise_id(String franchise_id) {
        this.franchise_id = franchise_id;
    }

    public String getFranchise_name() {
        return franchise_name;
    }

    public void setFranchise_name(String franchise_name) {
        this.franchise_name = franchise_name;
    }

    public void setFranchise_code(String franchise_code) {
        this.franchise_code = franchise_code;
    }

    public FranchiseListModel() {
    }
}
