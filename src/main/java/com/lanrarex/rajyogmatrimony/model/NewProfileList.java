/*
 * Describes one profile row in two levels of detail. The six-argument constructor fills only the
 * basic fields (serial number, name, member id, status, other info, photo path); the
 * fourteen-argument constructor also fills age, height, education, occupation, religion, caste,
 * city and state. The two constructors take other info and photo path in opposite orders, so
 * callers must check which one they use. An instance made with the short constructor or the empty
 * one has null in every field it did not set.
 */
package com.lanrarex.rajyogmatrimony.model;

public class NewProfileList {
    private String SrNo;
    private String FullName;
    private String MemberId;
    private String Status;
    private String PhotoPath, OtherInfo;

    /**
     * Order here is OtherInfo then PhotoPath; the long constructor below takes PhotoPath then
     * OtherInfo.
     */
    public NewProfileList(String SrNo, String FullName, String MemberId, String Status, String OtherInfo, String PhotoPath) {
        this.SrNo = SrNo;
        this.FullName = FullName;
        this.MemberId = MemberId;
        this.Status = Status;
        this.OtherInfo = OtherInfo;
        this.PhotoPath = PhotoPath;
    }

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String SrNo) {
        this.SrNo = SrNo;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String PhotoPath) {
        this.PhotoPath = PhotoPath;
    }

    public String getOtherInfo() {
        return OtherInfo;
    }

    public void setOtherInfo(String OtherInfo) {
        this.OtherInfo = OtherInfo;
    }
    /**
     * These eight fields are set only by the long constructor or their setters; after the
     * six-argument constructor they stay null.
     */
    private String Age;
    private String Height;
    private String Education;
    private String Occupation;
    private String Religion;
    private String Caste;
    private String City;
    private String State;

    /**
     * PhotoPath is the fifth argument and OtherInfo the sixth, the opposite of the six-argument
     * constructor; moving code from one constructor to the other without reordering swaps the
     * photo path and the info text.
     */
    public NewProfileList(String SrNo, String FullName, String MemberId,String Status,String PhotoPath,String OtherInfo, String Age,
                          String Height, String Education,
                          String Occupation,String Religion,String Caste,String City,String State) {

        this.SrNo = SrNo;
        this.FullName = FullName;
        this.MemberId = MemberId;
        this.Status = Status;
        this.PhotoPath = PhotoPath;
        this.OtherInfo = OtherInfo;
        this.Age = Age;
        this.Height = Height;
        this.Education = Education;
        this.Occupation = Occupation;
        this.Religion = Religion;
        this.Caste = Caste;
        this.City = City;
        this.State = State;
    }

    /**
     * Age is a String, so ordering by it is text ordering: "9" sorts after "10".
     */
    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String Height) {
        this.Height = Height;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String Education) {
        this.Education = Education;
    }

    public String getOccupation() {
        return Occupation;
    }

    public void setOccupation(String Occupation) {
        this.Occupation = Occupation;
    }

    public String getReligion() {
        return Religion;
    }

    public void setReligion(String Religion) {
        this.Religion = Religion;
    }

    public String getCaste() {
        return Caste;
    }

    public void setCaste(String Caste) {
        this.Caste = Caste;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }
    /**
     * Produces an instance with all fourteen fields null.
     */
    public NewProfileList() {
    }
}
