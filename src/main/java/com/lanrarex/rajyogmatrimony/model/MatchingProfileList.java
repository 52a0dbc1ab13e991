/*
 * Represents one matching-profile row: serial number, full name, member id, status, a free-text
 * other-info field and a photo path, all kept as Strings. It has the same shape as
 * PremiumProfileList and the six-argument form of NewProfileList, but the classes are unrelated
 * types, so one cannot be passed where another is expected.
 */
package com.lanrarex.rajyogmatrimony.model;

public class MatchingProfileList {
    private String SrNo;
    private String FullName;
    private String MemberId;
    private String Status;
    private String PhotoPath, OtherInfo;

    /**
     * OtherInfo comes before PhotoPath here, the reverse of the field declaration order; both are
     * Strings, so a swapped call compiles and shows text where a photo path is expected.
     */
    public MatchingProfileList(String SrNo, String FullName, String MemberId, String Status, String OtherInfo, String PhotoPath) {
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
     * Every field is null until set.
     */
    public MatchingProfileList() {
    }
}
