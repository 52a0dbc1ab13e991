/*
 * Pairs a serial number with a PIN number, both as Strings, for one member PIN entry.
 */
package com.lanrarex.rajyogmatrimony.model;

public class MemberPins {
    private String SrNo;
    private String PinNo;

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getPinNo() {
        return PinNo;
    }

    public void setPinNo(String pinNo) {
        PinNo = pinNo;
    }

    public MemberPins(){

    }

    /**
     * Stores both values unchanged; the empty constructor above leaves both null.
     */
    public MemberPins(String SrNo, String PinNo) {
        this.SrNo = SrNo;
        this.PinNo = PinNo;
    }
}
