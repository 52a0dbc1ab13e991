/*
 * Wraps one height string, set through the setter and read back unchanged; the empty constructor
 * leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class HeightList {

    private String height;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public HeightList() {}
}
