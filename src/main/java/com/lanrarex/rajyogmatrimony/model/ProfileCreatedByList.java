/*
 * Wraps the single text value naming who created a profile.
 */
package com.lanrarex.rajyogmatrimony.model;

public class ProfileCreatedByList {
    private String ProfileCreatedBy;

    public String getProfileCreatedBy() {
        return ProfileCreatedBy;
    }

    public void setProfileCreatedBy(String profileCreatedBy) {
        ProfileCreatedBy = profileCreatedBy;
    }
    /**
     * Stores the value unchanged; the empty constructor below leaves it null.
     */
    public ProfileCreatedByList(String profileCreatedBy){
        this.ProfileCreatedBy = profileCreatedBy;
    }
    public ProfileCreatedByList() {
    }
}
