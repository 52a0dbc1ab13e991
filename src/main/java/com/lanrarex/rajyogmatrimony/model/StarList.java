/*
 * Wraps one Star string; the no-argument constructor leaves it null until setStar runs.
 */
package com.lanrarex.rajyogmatrimony.model;

public class StarList {

    private String Star;

    public StarList(String star) {
        Star = star;
    }

    public String getStar() {
        return Star;
    }

    public void setStar(String star) {
        Star = star;
    }

    public StarList() {
    }
}
