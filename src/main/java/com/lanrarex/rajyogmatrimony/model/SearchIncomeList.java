/*
 * Pairs an income string with a checkuncheck string. Both are plain text, not a boolean or number,
 * and the class accepts any value, including null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SearchIncomeList {

    private String income;
    private String checkuncheck;

    public SearchIncomeList(String income, String checkuncheck) {
        this.income = income;
        this.checkuncheck = checkuncheck;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCheckuncheck() {
        return checkuncheck;
    }

    public void setCheckuncheck(String checkuncheck) {
        this.checkuncheck = checkuncheck;
    }

    /**
     * Leaves both fields null.
     */
    public SearchIncomeList() {
    }
}
