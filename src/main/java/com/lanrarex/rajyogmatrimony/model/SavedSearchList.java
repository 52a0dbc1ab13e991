/*
 * Holds an ss_id and an ss_name as strings, filled only through the setters; after the empty
 * constructor both are null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SavedSearchList {
    private String ss_id;
    private String ss_name;

    public String getSs_id() {
        return ss_id;
    }

    public void setSs_id(String ss_id) {
        this.ss_id = ss_id;
    }

    public String getSs_name() {
        return ss_name;
    }

    public void setSs_name(String ss_name) {
        this.ss_name = ss_name;
    }

    public SavedSearchList() {
    }
}
