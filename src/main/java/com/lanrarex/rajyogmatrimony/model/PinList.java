/*
 * Describes one PIN record with its type, number, status and who used it, all as Strings. Unlike
 * PinUnusedList and PinUsedList it has no serial number field.
 */
package com.lanrarex.rajyogmatrimony.model;

public class PinList {
    private String PinType;
    private String PinNo;
    private String Status;
    private String UsedBy;

    public PinList() {
    }

    /**
     * The order is type, number, status, user; the four arguments share one type, so swapping them
     * compiles.
     */
    public PinList(String PinType, String PinNo, String Status, String UsedBy){
        this.PinType = PinType;
        this.PinNo = PinNo;
        this.Status = Status;
        this.UsedBy = UsedBy;
    }

    public String getPinType() {
        return PinType;
    }

    public void setPinType(String PinType) {
        this.PinType = PinType;
    }

    public String getPinNo() {
        return PinNo;
    }

    public void setPinNo(String PinNo) {
        this.PinNo = PinNo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getUsedBy() {
        return UsedBy;
    }

    /**
     * No link to Status is kept, so a record can have a used-by value with any status text.
     */
    public void setUsedBy(String UsedBy) {
        this.UsedBy = UsedBy;
    }
}
