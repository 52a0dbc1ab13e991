/*
 * Holds a Stage and an Amount, both as strings, so the amount is not parsed or range-checked here.
 * The no-argument constructor leaves both null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SelfTeamIncentiveList {

    private String Stage;
    private String Amount;

    public SelfTeamIncentiveList() {
    }

    public SelfTeamIncentiveList( String stage, String amount) {
        Stage = stage;
        Amount = amount;
    }

    public String getStage() {
        return Stage;
    }

    public void setStage(String stage) {
        Stage = stage;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

}
