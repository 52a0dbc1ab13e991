/*
 * Wraps a single dosh string with a getter and setter; the empty constructor leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class DoshList {

    private String Dosh;

    public DoshList(String dosh) {
        Dosh = dosh;
    }

    public String getDosh() {
        return Dosh;
    }

    public void setDosh(String dosh) {
        Dosh = dosh;
    }

    public DoshList() {
    }

}
