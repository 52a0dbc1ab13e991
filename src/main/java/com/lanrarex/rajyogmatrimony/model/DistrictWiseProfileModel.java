/*
 * Holds one district's id, name and profile count, all as strings set by the constructor or the
 * setters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class DistrictWiseProfileModel {

    private String DistrictId;
    private String DistrictName;
    /**
     * A string rather than a number, so callers that need arithmetic must parse it and handle
     * non-numeric or null values themselves.
     */
    private String ProfileCount;

    public DistrictWiseProfileModel(String districtId, String districtName, String profileCount) {
        DistrictId = districtId;
        DistrictName = districtName;
        ProfileCount = profileCount;
    }

    public String getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(String districtId) {
        DistrictId = districtId;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getProfileCount() {
        return ProfileCount;
    }

    public void setProfileCount(String profileCount) {
        ProfileCount = profileCount;
    }

    public DistrictWiseProfileModel() {
    }

}
