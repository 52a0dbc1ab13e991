/*
 * Holds one state entry as state_id, state_name and a checkuncheck string. The three-argument
 * constructor assigns them in that order; each setter overwrites one field and each getter hands
 * back what was stored, null if nothing was.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SearchStateList {

    private String state_id;
    private String state_name;
    private String checkuncheck;

    public SearchStateList(String state_id, String state_name, String checkuncheck) {
        this.state_id = state_id;
        this.state_name = state_name;
        this.checkuncheck = checkuncheck;
    }

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getCheckuncheck() {
        return checkuncheck;
    }

    public void setCheckuncheck(String checkuncheck) {
        this.checkuncheck = checkuncheck;
    }

    public SearchStateList() {
    }
}
