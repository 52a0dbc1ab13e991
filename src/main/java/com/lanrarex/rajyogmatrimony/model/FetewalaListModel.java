/*
 * Describes one listing entry with serial number, owner name, business name, mobile number,
 * address, business details, email and photo path. All eight are stored as strings, with one
 * getter and setter per field.
 */
package com.lanrarex.rajyogmatrimony.model;

public class FetewalaListModel {

    private String SrNo;
    private String OwnerName;
    private String BusinessName;
    private String MobileNo;
    private String Address;
    private String BusinessDetails;
    /**
     * No format check is done on the email or the mobile number; whatever string is passed is
     * stored.
     */
    private String EmailId;
    private String PhotoPath;

    /**
     * Eight string parameters in field order: serial number, owner, business name, mobile,
     * address, details, email, photo path. Because every type is String, a misplaced argument
     * compiles and lands in the wrong field.
     */
    public FetewalaListModel(String srNo, String ownerName, String businessName, String mobileNo, String address, String businessDetails, String emailId, String photoPath) {
        SrNo = srNo;
        OwnerName = ownerName;
        BusinessName = businessName;
        MobileNo = mobileNo;
        Address = address;
        BusinessDetails = businessDetails;
        EmailId = emailId;
        PhotoPath = photoPath;
    }

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBusinessDetails() {
        return BusinessDetails;
    }

    public void setBusinessDetails(String businessDetails) {
        BusinessDetails = businessDetails;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    /**
     * Leaves all eight fields null until the setters fill them.
     */
    public FetewalaListModel() {
    }
}
