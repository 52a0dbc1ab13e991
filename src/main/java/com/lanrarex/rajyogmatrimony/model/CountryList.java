/*
 * Holds one country as an id and a name, both strings, set together by the two-argument
 * constructor or one at a time by the setters; the empty constructor leaves both null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class CountryList {
    private String country_id;
    private String country_name;

    public CountryList(String country_id, String country_name) {
        this.country_id = country_id;
        this.country_name = country_name;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public CountryList() {
    }
}
