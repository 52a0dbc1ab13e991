/*
 * Holds one gallery photo entry keyed by an outlet id and outlet name together with a photo path,
 * all as Strings. Values come from the three-argument constructor or the setters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class PhoneGalleryPhotoList {
    private String OutletId;
    private String OutletName;
    private String PhotoPath;

    public PhoneGalleryPhotoList() {
    }

    /**
     * Arguments are id, name, path, in that order; none is checked.
     */
    public PhoneGalleryPhotoList(String OutletId, String OutletName, String PhotoPath) {
        this.OutletId = OutletId;
        this.OutletName = OutletName;
        this.PhotoPath = PhotoPath;
    }

    public String getOutletId() {
        return OutletId;
    }

    public void setOutletId(String OutletId) {
        this.OutletId = OutletId;
    }

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String OutletName) {
        this.OutletName = OutletName;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String PhotoPath) {
        this.PhotoPath = PhotoPath;
    }
}
