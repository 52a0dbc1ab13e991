/*
 * Holds one caste entry as three strings, an id, a name and a checkuncheck value, set together by
 * the full constructor or one at a time by the setters; the empty constructor leaves all three
 * null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SearchCasteList {

    private String caste_id;
    private String caste_name;
    /**
     * Stored and returned exactly as given; nothing in this class parses or checks it.
     */
    private String checkuncheck;

    public SearchCasteList(String caste_id, String caste_name, String checkuncheck) {
        this.caste_id = caste_id;
        this.caste_name = caste_name;
        this.checkuncheck = checkuncheck;
    }

    public String getCaste_id() {
        return caste_id;
    }

    public void setCaste_id(String caste_id) {
        this.caste_id = caste_id;
    }

    public String getCaste_name() {
        return caste_name;
    }

    public void setCaste_name(String caste_name) {
        this.caste_name = caste_name;
    }

    public String getCheckuncheck() {
        return checkuncheck;
    }

    public void setCheckuncheck(String checkuncheck) {
        this.checkuncheck = checkuncheck;
    }

    public SearchCasteList() {
    }
}
