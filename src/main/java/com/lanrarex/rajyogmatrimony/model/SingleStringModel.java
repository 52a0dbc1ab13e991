/*
 * Wraps one string value in an object, set through the constructor or setSingleString; the
 * no-argument constructor leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SingleStringModel {

    private String SingleString;

    public SingleStringModel(String singleString) {
        SingleString = singleString;
    }

    public String getSingleString() {
        return SingleString;
    }

    public void setSingleString(String singleString) {
        SingleString = singleString;
    }

    public SingleStringModel() {
    }
}
