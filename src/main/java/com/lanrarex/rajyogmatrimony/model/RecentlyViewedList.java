/*
 * Pairs an integer key with a matri_id string; the package-private fields can also be read and
 * written directly from the same package.
 */
package com.lanrarex.rajyogmatrimony.model;

public class RecentlyViewedList {

    int unique_id;
    String matri_id;

    public RecentlyViewedList(int unique_id, String matri_id) {
        this.unique_id = unique_id;
        this.matri_id = matri_id;
    }

    /**
     * Leaves unique_id at 0 and matri_id null.
     */
    public RecentlyViewedList() {
    }

    public int getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(int unique_id) {
        this.unique_id = unique_id;
    }

    public String getMatri_id() {
        return matri_id;
    }

    public void setMatri_id(String matri_id) {
        this.matri_id = matri_id;
    }
}
