/*
 * Wraps a single complexion string, set through the constructor or setter and read back unchanged;
 * the no-argument constructor leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class ComplexionsList {

    private String complexion;

    public ComplexionsList(String complexion) {
        this.complexion = complexion;
    }

    public String getComplexion() {
        return complexion;
    }

    public void setComplexion(String complexion) {
        this.complexion = complexion;
    }

    public ComplexionsList() {
    }
}
