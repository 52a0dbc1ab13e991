/*
 * Describes one sent interest message from the sender's side: receiver member id, receiver name,
 * the receiver's response, message text, sent date, the receiver's paid status, receiver photo
 * path, and a serial number. Dates and statuses are Strings, so they are shown as given and never
 * parsed.
 */
package com.lanrarex.rajyogmatrimony.model;

public class OutboxSentList {
    /**
     * The constructor does not take this value; it stays null unless setSrNo is called.
     */
    private String SrNo;
    private String ei_receiver_matriid;
    private String ei_receiver_name;
    private String receiver_response;
    private String ei_message;
    private String ei_sent_date;
    private String ei_receiver_paid_status;
    private String ei_receiver_photopath;

    /**
     * Seven arguments fill every field except SrNo, in the order receiver id, name, response,
     * message, date, paid status, photo path; all are Strings, so a misordered call still
     * compiles.
     */
    public OutboxSentList(String ei_receiver_matriid, String ei_receiver_name, String receiver_response, String ei_message, String ei_sent_date, String ei_receiver_paid_status, String ei_receiver_photopath) {
        this.ei_receiver_matriid = ei_receiver_matriid;
        this.ei_receiver_name = ei_receiver_name;
        this.receiver_response = receiver_response;
        this.ei_message = ei_message;
        this.ei_sent_date = ei_sent_date;
        this.ei_receiver_paid_status = ei_receiver_paid_status;
        this.ei_receiver_photopath = ei_receiver_photopath;
    }

    public String getEi_receiver_matriid() {
        return ei_receiver_matriid;
    }

    public void setEi_receiver_matriid(String ei_receiver_matriid) {
        this.ei_receiver_matriid = ei_receiver_matriid;
    }

    public String getEi_receiver_name() {
        return ei_receiver_name;
    }

    public void setEi_receiver_name(String ei_receiver_name) {
        this.ei_receiver_name = ei_receiver_name;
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

    /**
     * The date is returned as stored text; ordering by it only matches real time order if the
     * stored format does.
     */
    public String getEi_sent_date() {
        return ei_sent_date;
    }

    public void setEi_sent_date(String ei_sent_date) {
        this.ei_sent_date = ei_sent_date;
    }

    public String getEi_receiver_paid_status() {
        return ei_receiver_paid_status;
    }

    public void setEi_receiver_paid_status(String ei_receiver_paid_status) {
        this.ei_receiver_paid_status = ei_receiver_paid_status;
    }

    public String getEi_receiver_photopath() {
        return ei_receiver_photopath;
    }

    public void setEi_receiver_photopath(String ei_receiver_photopath) {
        this.ei_receiver_photopath = ei_receiver_photopath;
    }

    /**
     * Null for objects built with either constructor unless setSrNo was called.
     */
    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public OutboxSentList() {
    }
}
