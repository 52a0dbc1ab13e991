/*
 * Holds one state as an id and a name, both strings, filled by the two-argument constructor or the
 * setters and left null by the empty constructor.
 */
package com.lanrarex.rajyogmatrimony.model;

public class StateList {
    private String state_id;
    private String state_name;

    public StateList(String state_id, String state_name) {
        this.state_id = state_id;
        this.state_name = state_name;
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

    public StateList() {
    }
}
