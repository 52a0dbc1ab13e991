/*
 * Holds one row of received pin data as four text values: serial number, pin type, pin number and
 * status. It is filled either by the four-argument constructor or by the no-argument constructor
 * followed by the setters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class ReceivedPinList {

    private String SrNo;
    private String PinType;
    private String PinNo;
    private String Status;

    public ReceivedPinList(String srNo, String pinType, String pinNo, String status) {
        SrNo = srNo;
        PinType = pinType;
        PinNo = pinNo;
        Status = status;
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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Leaves every field null until the matching setters are called.
     */
    public ReceivedPinList() {
    }
}
