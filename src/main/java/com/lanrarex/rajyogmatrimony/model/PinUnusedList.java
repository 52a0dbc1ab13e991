/*
 * Holds one unused PIN entry: serial number, PIN type and PIN number, as Strings.
 */
package com.lanrarex.rajyogmatrimony.model;

public class PinUnusedList {
    private String SrNo;
    private String PinType;
    private String PinNo;

    /**
     * Stored in the order serial number, type, number.
     */
    public PinUnusedList(String SrNo, String PinType, String PinNo){
        this.SrNo = SrNo;
        this.PinType = PinType;
        this.PinNo = PinNo;
    }

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getPinType() {
        return PinType;
    }

    public void setPinType(String pinType) {
        PinType = pinType;
    }

    public String getPinNo() {
        return PinNo;
    }

    public void setPinNo(String pinNo) {
        PinNo = pinNo;
    }


    /**
     * All three fields start null.
     */
    public PinUnusedList() {
    }
}
