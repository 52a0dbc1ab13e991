/*
 * Holds one diet value as a string, null until setDiet is called.
 */
package com.lanrarex.rajyogmatrimony.model;

public class DietList {

    private String Diet;

    public String getDiet() {
        return Diet;
    }

    public void setDiet(String diet) {
        Diet = diet;
    }

    public DietList() {
    }
}
