/*
 * Wraps one Smoke string; the no-argument constructor leaves it null until setSmoke is called.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SmokeList {

    private String Smoke;

    public SmokeList(String smoke) {
        Smoke = smoke;
    }

    public String getSmoke() {
        return Smoke;
    }

    public void setSmoke(String smoke) {
        Smoke = smoke;
    }

    public SmokeList() {
    }
}
