/*
 * Holds one referral row as four strings: serial number, full name, member id and status. It has
 * the same fields and accessors as AlertsList but is a separate type.
 */
package com.lanrarex.rajyogmatrimony.model;

public class DirectRefralsList {

    private String SrNo;
    private String FullName;
    private String MemberId;
    private String Status;

    /**
     * Argument order is serial number, name, member id, status; since all are strings, a swap is
     * not caught at compile time.
     */
    public DirectRefralsList(String srNo, String fullName, String memberId, String status) {
        SrNo = srNo;
        FullName = fullName;
        MemberId = memberId;
        Status = status;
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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public DirectRefralsList() {
    }
}
