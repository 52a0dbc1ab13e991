/*
 * Pairs a mother-tongue id with its display name, both as Strings, so the id is compared as text,
 * not as a number.
 */
package com.lanrarex.rajyogmatrimony.model;

public class MotherTongueList {
    private String mtongue_id;
    private String mtongue_name;

    /**
     * The id comes first and the name second; both are Strings, so reversing them compiles without
     * complaint.
     */
    public MotherTongueList(String mtongue_id, String mtongue_name) {
        this.mtongue_id = mtongue_id;
        this.mtongue_name = mtongue_name;
    }

    public String getMtongue_id() {
        return mtongue_id;
    }

    public void setMtongue_id(String mtongue_id) {
        this.mtongue_id = mtongue_id;
    }

    public String getMtongue_name() {
        return mtongue_name;
    }

    public void setMtongue_name(String mtongue_name) {
        this.mtongue_name = mtongue_name;
    }

    public MotherTongueList() {
    }
}
