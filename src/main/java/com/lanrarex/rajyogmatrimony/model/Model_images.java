/*
 * Wraps a list of image path strings, kept as the same list object that was passed in and returned
 * as is.
 */
package com.lanrarex.rajyogmatrimony.model;

import java.util.ArrayList;

public class Model_images {
    private ArrayList<String> al_imagepath;

    public Model_images() {
    }

    public Model_images(ArrayList<String> al_imagepath) {
        this.al_imagepath = al_imagepath;
    }

    public ArrayList<String> getAl_imagepath() {
        return al_imagepath;
    }
}
