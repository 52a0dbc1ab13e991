/*
 * Wraps one familly_value string, set through the constructor or setter and read back unchanged;
 * the empty constructor leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class FamillyValues {

    private String familly_value;

    public FamillyValues(String familly_value) {
        this.familly_value = familly_value;
    }

    public String getFamilly_value() {
        return familly_value;
    }

    public void setFamilly_value(String familly_value) {
        this.familly_value = familly_value;
    }

    public FamillyValues() {}
}
