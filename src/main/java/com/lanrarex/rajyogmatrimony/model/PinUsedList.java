/*
 * Holds one used PIN entry: serial number, type, number, a details text on its use, and the date
 * it was used. The date is kept as a String and is never parsed.
 */
package com.lanrarex.rajyogmatrimony.model;

public class PinUsedList {
    private String SrNo;
    private String PinType;
    private String PinNo;
    private String UsedDetails;
    /**
     * Compared or sorted as text only; no date format is enforced.
     */
    private String PinUsedDate;

    /**
     * Five String arguments fill the fields in declaration order.
     */
    public PinUsedList(String SrNo, String PinType, String PinNo, String UsedDetails, String PinUsedDate){
        this.SrNo = SrNo;
        this.PinType = PinType;
        this.PinNo = PinNo;
        this.UsedDetails = UsedDetails;
        this.PinUsedDate = PinUsedDate;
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

    public String getUsedDetails() {
        return UsedDetails;
    }

    public void setUsedDetails(String usedDetails) {
        UsedDetails = usedDetails;
    }

    public String getPinUsedDate() {
        return PinUsedDate;
    }

    public void setPinUsedDate(String pinUsedDate) {
        PinUsedDate = pinUsedDate;
    }


    /**
     * Leaves all five fields null.
     */
    public PinUsedList() {
    }
}
