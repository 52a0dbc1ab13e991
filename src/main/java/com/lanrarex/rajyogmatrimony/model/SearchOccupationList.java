/*
 * Holds an ocp_id, an ocp_name and a checkuncheck value as strings, set at construction or later
 * through the setters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SearchOccupationList {

    private String ocp_id;
    private String ocp_name;
    private String checkuncheck;

    /**
     * All three parameters are String, so the compiler cannot catch a swapped id and name. Pass
     * them in the declared order.
     */
    public SearchOccupationList(String ocp_id, String ocp_name, String checkuncheck) {
        this.ocp_id = ocp_id;
        this.ocp_name = ocp_name;
        this.checkuncheck = checkuncheck;
    }

    public String getOcp_id() {
        return ocp_id;
    }

    public void setOcp_id(String ocp_id) {
        this.ocp_id = ocp_id;
    }

    public String getOcp_name() {
        return ocp_name;
    }

    public void setOcp_name(String ocp_name) {
        this.ocp_name = ocp_name;
    }

    public String getCheckuncheck() {
        return checkuncheck;
    }

    public void setCheckuncheck(String checkuncheck) {
        this.checkuncheck = checkuncheck;
    }

    public SearchOccupationList() {
    }
}
