/*
 * Describes one chat list entry: a matri_id, full name, last message, last-seen date and photo
 * path. All are kept as strings, with snake_case accessors that match the field names.
 */
package com.lanrarex.rajyogmatrimony.model;

public class ChatList {

    private String matri_id;
    private String full_name;
    private String last_message;
    /**
     * Held as the raw string given, with no date parsing, so comparisons on it are textual.
     */
    private String last_seen_date;
    private String photo_path;

    /**
     * Parameters follow field order; because all five are strings, a swapped pair still compiles.
     */
    public ChatList(String matri_id, String full_name, String last_message, String last_seen_date, String photo_path) {
        this.matri_id = matri_id;
        this.full_name = full_name;
        this.last_message = last_message;
        this.last_seen_date = last_seen_date;
        this.photo_path = photo_path;
    }

    public String getMatri_id() {
        return matri_id;
    }

    public void setMatri_id(String matri_id) {
        this.matri_id = matri_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public String getLast_seen_date() {
        return last_seen_date;
    }

    public void setLast_seen_date(String last_seen_date) {
        this.last_seen_date = last_seen_date;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    /**
     * Leaves all fields null until they are set.
     */
    public ChatList() {
    }
}
