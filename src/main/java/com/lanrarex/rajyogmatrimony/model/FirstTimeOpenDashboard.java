/*
 * Pairs an int Id with a Status string. The fields are package-private, and the empty constructor
 * leaves Id at 0 and Status null.
 */
package com.lanrarex.rajyogmatrimony.model;

public class FirstTimeOpenDashboard {

    int Id;
    String Status;

    public FirstTimeOpenDashboard(int id, String status) {
        Id = id;
        Status = status;
    }

    public FirstTimeOpenDashboard() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
