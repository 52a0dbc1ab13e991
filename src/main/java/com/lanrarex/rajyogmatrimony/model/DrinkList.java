/*
 * Holds one drink value as a string, null until setDrink is called.
 */
package com.lanrarex.rajyogmatrimony.model;

public class DrinkList {

    private String Drink;

    public String getDrink() {
        return Drink;
    }

    public void setDrink(String drink) {
        Drink = drink;
    }

    public DrinkList() {
    }
}
