/*
 * Holds a mtongue_id, an mtongue_name and a checkuncheck value, all as strings, so the id is not
 * parsed or checked as a number here.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SearchMotherTongueList {

    private String mtongue_id;
    private String mtongue_name;
    private String checkuncheck;

    /**
     * The arguments are positional and all String, so swapping id and name still compiles. Keep
     * the order id, name, checkuncheck.
     */
    public SearchMotherTongueList(String mtongue_id, String mtongue_name, String checkuncheck) {
        this.mtongue_id = mtongue_id;
        this.mtongue_name = mtongue_name;
        this.checkuncheck = checkuncheck;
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

    public String getCheckuncheck() {
        return checkuncheck;
    }

    public void setCheckuncheck(String checkuncheck) {
        this.checkuncheck = checkuncheck;
    }

    public SearchMotherTongueList() {
    }
}
