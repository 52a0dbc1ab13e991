/*
 * Wraps one income_in string, set through the constructor or setter and read back unchanged; the
 * empty constructor leaves it null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class IncomeIn {

    private String income_in;

    public IncomeIn(String income_in) {
        this.income_in = income_in;
    }

    public String getIncome_in() {
        return income_in;
    }

    public void setIncome_in(String income_in) {
        this.income_in = income_in;
    }

    public IncomeIn() {}
}
