/*
 * Pairs a membership month id with its display name, both strings. Build it empty and fill it
 * through the setters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class MembershipMonths {
    private String month_id;
    private String name;

    public MembershipMonths() {
    }

    public String getMonth_id() {
        return month_id;
    }

    public void setMonth_id(String month_id) {
        this.month_id = month_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
