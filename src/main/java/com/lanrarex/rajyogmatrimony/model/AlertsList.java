/*
 * Holds one alert row as four strings: serial number, full name, member id and status. It has a
 * no-argument constructor and a full constructor that sets the four fields in that order.
 */
package com.lanrarex.rajyogmatrimony.model;

public class AlertsList {

    /**
     * All fields, including the serial number, are kept as strings; nothing is parsed or validated
     * here.
     */
    private String SrNo;
    private String FullName;
    private String MemberId;
    private String Status;


    public AlertsList() {
    }

    public AlertsList(String srNo, String fullName, String memberId, String status) {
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
}
