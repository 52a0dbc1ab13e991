/*
 * Holds one city entry as three strings: id, name and a checkuncheck value. The three-argument
 * constructor fills them in parameter order, each setter replaces one field, and the empty
 * constructor leaves every field null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SearchCityList {

    private String city_id;
    private String city_name;
    private String checkuncheck;

    public SearchCityList(String city_id, String city_name, String checkuncheck) {
        this.city_id = city_id;
        this.city_name = city_name;
        this.checkuncheck = checkuncheck;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCheckuncheck() {
        return checkuncheck;
    }

    public void setCheckuncheck(String checkuncheck) {
        this.checkuncheck = checkuncheck;
    }

    public SearchCityList() {
    }
}
