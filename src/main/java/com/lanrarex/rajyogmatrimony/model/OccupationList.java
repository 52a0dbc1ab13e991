/*
 * Pairs an occupation id with its name, both kept as Strings.
 */
package com.lanrarex.rajyogmatrimony.model;

public class OccupationList {
    private String ocp_id;
    private String ocp_name;

    /**
     * The id is first and the name second.
     */
    public OccupationList(String ocp_id, String ocp_name) {
        this.ocp_id = ocp_id;
        this.ocp_name = ocp_name;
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

    /**
     * Both fields are null until set.
     */
    public OccupationList() {
    }
}
