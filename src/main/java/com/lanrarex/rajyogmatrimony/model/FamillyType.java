/*
 * Wraps one familly_type string, given to the constructor or setter and returned as is; the empty
 * constructor leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class FamillyType {

    private String familly_type;

    public FamillyType(String familly_type) {
        this.familly_type = familly_type;
    }

    public String getFamilly_type() {
        return familly_type;
    }

    public void setFamilly_type(String familly_type) {
        this.familly_type = familly_type;
    }

    public FamillyType() {}
}
