/*
 * Holds a brand id, logo and brand name as strings, the same fields as HotDealsClass. It is built
 * either empty and filled by setters or all at once through the three-argument constructor.
 */
package com.lanrarex.rajyogmatrimony.model;

public class CameraPhotoClass {
    private String BrandId;
    private String Logo;
    private String BrandName;

    public CameraPhotoClass(String brandId, String logo, String brandName) {
        BrandId = brandId;
        Logo = logo;
        BrandName = brandName;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public CameraPhotoClass() {
    }
}
