/*
 * Holds a registration record made of an int UNIQUE_ID plus a customer id and a mobile number as
 * strings.
 */
package com.lanrarex.rajyogmatrimony.model;

public class FirstRegistration {

    /**
     * The only primitive field, so a record made with the empty constructor reads 0 here rather
     * than null.
     */
    private int UNIQUE_ID;
    private String CustomerId;
    private String MobileNo;

    public FirstRegistration(int UNIQUE_ID, String customerId, String mobileNo) {
        this.UNIQUE_ID = UNIQUE_ID;
        CustomerId = customerId;
        MobileNo = mobileNo;
    }

    public int getUNIQUE_ID() {
        return UNIQUE_ID;
    }

    public void setUNIQUE_ID(int UNIQUE_ID) {
        this.UNIQUE_ID = UNIQUE_ID;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public FirstRegistration() {
    }
}
