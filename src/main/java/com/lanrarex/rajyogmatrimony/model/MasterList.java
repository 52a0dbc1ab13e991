/*
 * Pairs an item id with an item name; only the two-argument constructor sets them, as there are no
 * setters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class MasterList {
    private String item_id;
    private String item_name;

    public MasterList(String item_id, String item_name) {
        this.item_id = item_id;
        this.item_name = item_name;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public MasterList() {
    }
}
