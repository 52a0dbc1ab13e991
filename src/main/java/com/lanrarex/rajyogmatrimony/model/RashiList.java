/*
 * Wraps one rashi name as a String.
 */
package com.lanrarex.rajyogmatrimony.model;

public class RashiList {
    private String Rashi;

    public RashiList(String Rashi) {
        this.Rashi = Rashi;
    }

    public String getRashi() {
        return Rashi;
    }

    public void setRashi(String Rashi) {
        this.Rashi = Rashi;
    }

    public RashiList() {
    }
}
