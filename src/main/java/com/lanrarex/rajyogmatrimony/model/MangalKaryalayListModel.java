/*
 * Carries the listing details of one business entry: serial number, owner, business name, mobile,
 * address, details text, email and a photo path. Every field is a String, including the serial
 * number, so no numeric sorting or checking happens here. Values come in through the
 * eight-argument constructor or the setters and are returned unchanged by the getters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class MangalKaryalayListModel {
    private String SrNo;
    private String OwnerName;
    private String BusinessName;
    private String MobileNo;
    private String Address;
    private String BusinessDetails;
    private String EmailId;
    private String PhotoPath;

    /**
     * Eight String arguments are stored in the order given; since they share one type, a caller
     * who swaps, say, MobileNo and Address gets no compile error and only wrong display.
     */
    public MangalKaryalayListModel(String SrNo, String OwnerName,String BusinessName, String MobileNo, String Address,String BusinessDetails, String EmailId,
                                   String PhotoPath) {
        this.SrNo = SrNo;
        this.OwnerName = OwnerName;
        this.BusinessName = BusinessName;
        this.MobileNo = MobileNo;
        this.Address = Address;
        this.BusinessDetails = BusinessDetails;
        this.EmailId = EmailId;
        this.PhotoPath = PhotoPath;
    }

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String SrNo) {
        this.SrNo = SrNo;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String OwnerName) {
        this.OwnerName = OwnerName;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getBusinessDetails() {
        return BusinessDetails;
    }

    public void setBusinessDetails(String BusinessDetails) {
        this.BusinessDetails = BusinessDetails;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String EmailId) {
        this.EmailId = EmailId;
    }

    /**
     * Returns the path exactly as stored; no URL or file check is made.
     */
    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String PhotoPath) {
        this.PhotoPath = PhotoPath;
    }


    /**
     * All eight fields stay null until their setters are called, so readers of a blank instance
     * must handle nulls.
     */
    public MangalKaryalayListModel() {
    }
}
