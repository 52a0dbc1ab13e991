/*
 * Represents one franchise branch with its id, name, mobile number, owner name and address, all as
 * strings with matching getters and setters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class BranchesListModel {

    private String FranchiseId;
    private String FranchiseName;
    /**
     * Stored as a string, so leading zeros and any prefix survive unchanged.
     */
    private String MobileNo;
    private String OwnerName;
    private String FranchiseAddress;

    /**
     * Arguments are positional strings in the order id, name, mobile, owner, address, so swapping
     * mobileNo and ownerName would still compile.
     */
    public BranchesListModel(String franchiseId, String franchiseName, String mobileNo, String ownerName, String franchiseAddress) {
        FranchiseId = franchiseId;
        FranchiseName = franchiseName;
        MobileNo = mobileNo;
        OwnerName = ownerName;
        FranchiseAddress = franchiseAddress;
    }

    public String getFranchiseId() {
        return FranchiseId;
    }

    public void setFranchiseId(String franchiseId) {
        FranchiseId = franchiseId;
    }

    public String getFranchiseName() {
        return FranchiseName;
    }

    public void setFranchiseName(String franchiseName) {
        FranchiseName = franchiseName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getFranchiseAddress() {
        return FranchiseAddress;
    }

    public void setFranchiseAddress(String franchiseAddress) {
        FranchiseAddress = franchiseAddress;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public BranchesListModel() {
    }
}
