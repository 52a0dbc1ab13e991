/*
 * Holds four strings, Stage, Lock, BV and Amount, set together by the four-argument constructor or
 * one by one through the setters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SingleLegIncentiveList {

    private String Stage;
    private String Lock;
    private String BV;
    private String Amount;

    public SingleLegIncentiveList() {
    }

    /**
     * The order is stage, lock, bv, amount. All are String, so a misordered call compiles and
     * silently stores values in the wrong fields.
     */
    public SingleLegIncentiveList( String stage, String lock, String bv, String amount) {
        Stage = stage;
        Lock = lock;
        BV = bv;
        Amount = amount;
    }

    public String getStage() {
        return Stage;
    }

    public void setStage(String stage) {
        Stage = stage;
    }

    public String getLock() {
        return Lock;
    }

    public void setLock(String lock) {
        Lock = lock;
    }

    public String getBV() {
        return BV;
    }

    public void setBV(String BV) {
        this.BV = BV;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }
}
