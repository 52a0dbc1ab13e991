/*
 * Wraps one bodytype string, set through the setter and read back unchanged; the empty constructor
 * leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class BodyTypeList {

    private String bodytype;

    public String getBodytype() {
        return bodytype;
    }

    public void setBodytype(String bodytype) {
        this.bodytype = bodytype;
    }

    public BodyTypeList() {}
}
