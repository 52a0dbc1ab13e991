/*
 * Describes one received interest message from the receiver's side: message id, sender member id
 * and name, the receiver's response, subject, body, date and sender photo path. All are Strings,
 * set together by the eight-argument constructor or one by one through setters. The response and
 * date are not parsed or checked, so any text the caller supplies is kept.
 */
package com.lanrarex.rajyogmatrimony.model;

public class ReceivedMessageList {
    private String ei_id;
    private String sender_matri_id;
    private String sender_name;
    /**
     * Holds whatever response text was supplied; no set of allowed values is enforced.
     */
    private String receiver_response;
    private String subject;
    private String content;
    private String msg_date;
    private String sender_photo_path;

    /**
     * Eight String arguments map in declaration order: id, sender id, sender name, response,
     * subject, content, date, photo path; swapping any two compiles without error.
     */
    public ReceivedMessageList(String ei_id, String sender_matri_id, String sender_name, String receiver_response, String subject, String content, String msg_date, String sender_photo_path) {
        this.ei_id = ei_id;
        this.sender_matri_id = sender_matri_id;
        this.sender_name = sender_name;
        this.receiver_response = receiver_response;
        this.subject = subject;
        this.content = content;
        this.msg_date = msg_date;
        this.sender_photo_path = sender_photo_path;
    }

    public String getEi_id() {
        return ei_id;
    }

    public void setEi_id(String ei_id) {
        this.ei_id = ei_id;
    }

    public String getSender_matri_id() {
        return sender_matri_id;
    }

    public void setSender_matri_id(String sender_matri_id) {
        this.sender_matri_id = sender_matri_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getReceiver_response() {
        return receiver_response;
    }

    public void setReceiver_response(String receiver_response) {
        this.receiver_response = receiver_response;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returned as stored text; ordering by it follows string order, not time.
     */
    public String getMsg_date() {
        return msg_date;
    }

    public void setMsg_date(String msg_date) {
        this.msg_date = msg_date;
    }

    public String getSender_photo_path() {
        return sender_photo_path;
    }

    public void setSender_photo_path(String sender_photo_path) {
        this.sender_photo_path = sender_photo_path;
    }

    /**
     * Produces an instance with all eight fields null, so readers must check before using them.
     */
    public ReceivedMessageList() {
    }
}
