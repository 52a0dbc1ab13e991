/*
 * Holds the strings for one profile row: identity, paid status, descriptive attributes and the
 * photo URL. Getters and setters give plain access to each field. Three constructors fill
 * different subsets. The six-argument form leaves age, height, education, occupation, religion,
 * caste, city and state null; the fourteen-argument form fills every field; the empty form leaves
 * all fields null for the setters to fill.
 */
package com.lanrarex.rajyogmatrimony.franchise.model;

public class FranchiseProfileListModel {
    private String SrNo,FullName,MemberId,Status,OtherInfo,PhotoPath;
    /**
     * Age and height are kept as strings too, so no parsing or unit handling happens in this
     * class.
     */
    private String Age,Height,Education,Occupation,Religion,Caste,City,State;

    /**
     * Takes otherInfo before photoPath, which is the reverse of the fourteen-argument order. Since
     * both are Strings, swapping them still compiles.
     */
    public FranchiseProfileListModel(String srNo, String fullName, String memberId, String status, String otherInfo, String photoPath) {
        SrNo = srNo;
        FullName = fullName;
        MemberId = memberId;
        Status = status;
        OtherInfo = otherInfo;
        PhotoPath = photoPath;
    }

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    /**
     * The list adapter compares this value against the exact string "Paid" to decide the premium
     * label.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Here photoPath comes before otherInfo. A call that mixes up the order of the two
     * constructors still compiles, but stores the photo URL in the wrong field.
     */
    public FranchiseProfileListModel(String srNo, String fullName, String memberId, String status, String age, String height, String education, String occupation, String religion, String caste, String city, String state, String photoPath, String otherInfo) {
        SrNo = srNo;
        FullName = fullName;
        MemberId = memberId;
        Status = status;
        Age = age;
        Height = height;
        Education = education;
        Occupation = occupation;
        Religion = religion;
        Caste = caste;
        City = city;
        State = state;
        PhotoPath = photoPath;
        OtherInfo = otherInfo;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public String getOccupation() {
        return Occupation;
    }

    public void setOccupation(String occupation) {
        Occupation = occupation;
    }

    public String getReligion() {
        return Religion;
    }

    public void setReligion(String religion) {
        Religion = religion;
    }

    public String getCaste() {
        return Caste;
    }

    public void setCaste(String caste) {
        Caste = caste;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public String getOtherInfo() {
        return OtherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        OtherInfo = otherInfo;
    }

    public FranchiseProfileListModel() {
    }
}
