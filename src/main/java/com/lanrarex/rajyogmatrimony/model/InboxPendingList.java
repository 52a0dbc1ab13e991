/*
 * Represents one received inbox item: a serial number, the sender's matri id, name, photo path and
 * paid status, the receiver's response, the message and its sent date. All are strings, each read
 * and written through one getter and setter.
 */
package com.lanrarex.rajyogmatrimony.model;

public class InboxPendingList {

    private String SrNo;
    private String ei_sender_matriid;
    private String ei_sender_name;
    /**
     * Stored as the raw string; no allowed values are enforced, so any response text is accepted.
     */
    private String receiver_response;
    private String ei_message;
    /**
     * A string, not a parsed date, so sorting by it compares text.
     */
    private String ei_sent_date;
    private String ei_sender_photopath;
    private String ei_sender_paid_status;

    /**
     * Parameter order is srNo, sender matri id, sender name, receiver response, message, sent
     * date, photo path, paid status. The accessors list paid status before photo path, so follow
     * this order rather than the getters when calling.
     */
    public InboxPendingList(String srNo, String ei_sender_matriid, String ei_sender_name, String receiver_response, String ei_message, String ei_sent_date, String ei_sender_photopath, String ei_sender_paid_status) {
        SrNo = srNo;
        this.ei_sender_matriid = ei_sender_matriid;
        this.ei_sender_name = ei_sender_name;
        this.receiver_response = receiver_response;
        this.ei_message = ei_message;
        this.ei_sent_date = ei_sent_date;
        this.ei_sender_photopath = ei_sender_photopath;
        this.ei_sender_paid_status = ei_sender_paid_status;
    }

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getEi_sender_matriid() {
        return ei_sender_matriid;
    }

    public void setEi_sender_matriid(String ei_sender_matriid) {
        this.ei_sender_matriid = ei_sender_matriid;
    }

    public String getEi_sender_name() {
        return ei_sender_name;
    }

    public void setEi_sender_name(String ei_sender_name) {
        this.ei_sender_name = ei_sender_name;
    }

    public String getReceiver_response() {
        return receiver_response;
    }

    public void setReceiver_response(String receiver_response) {
        this.receiver_response = receiver_response;
    }

    public String getEi_message() {
        return ei_message;
    }

    public void setEi_message(String ei_message) {
        this.ei_message = ei_message;
    }

    public String getEi_sent_date() {
        return ei_sent_date;
    }

    public void setEi_sent_date(String ei_sent_date) {
        this.ei_sent_date = ei_sent_date;
    }

    public String getEi_sender_paid_status() {
        return ei_sender_paid_status;
    }

    public void setEi_sender_paid_status(String ei_sender_paid_status) {
        this.ei_sender_paid_status = ei_sender_paid_status;
    }

    public String getEi_sender_photopath() {
        return ei_sender_photopath;
    }

    public void setEi_sender_photopath(String ei_sender_photopath) {
        this.ei_sender_photopath = ei_sender_photopath;
    }

    /**
     * Leaves every field null until it is set.
     */
    public InboxPendingList() {
    }
}
