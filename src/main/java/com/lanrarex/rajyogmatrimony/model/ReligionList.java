/*
 * Holds one religion as an id and a name, both strings, set together by the two-argument
 * constructor or one at a time by the setters and returned as stored; the empty constructor leaves
 * both null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class ReligionList {
    private String religion_id;
    private String religion_name;

    public ReligionList(String religion_id, String religion_name) {
        this.religion_id = religion_id;
        this.religion_name = religion_name;
    }

    public String getReligion_id() {
        return religion_id;
    }

    public void setReligion_id(String religion_id) {
        this.religion_id = religion_id;
    }

    public String getReligion_name() {
        return religion_name;
    }

    public void setReligion_name(String religion_name) {
        this.religion_name = religion_name;
    }

    public ReligionList() {
    }
}
