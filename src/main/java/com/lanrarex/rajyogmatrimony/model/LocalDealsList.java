/*
 * Holds one outlet entry with an outlet id, outlet name and photo path, all strings. It is created
 * empty and filled by setters, or through the three-argument constructor in that order.
 */
package com.lanrarex.rajyogmatrimony.model;

public class LocalDealsList {

    private String OutletId;
    private String OutletName;
    /**
     * Stored as given; nothing here resolves or checks the path.
     */
    private String PhotoPath;

    public LocalDealsList() {
    }

    public LocalDealsList(String outletId, String outletName, String photoPath) {
        OutletId = outletId;
        OutletName = outletName;
        PhotoPath = photoPath;
    }

    public String getOutletId() {
        return OutletId;
    }

    public void setOutletId(String outletId) {
        OutletId = outletId;
    }

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String outletName) {
        OutletName = outletName;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }
}
