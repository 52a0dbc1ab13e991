/*
 * Holds a brand id, logo and brand name as strings, the same shape as CameraPhotoClass. It is
 * built empty and filled by setters or all at once through the three-argument constructor.
 */
package com.lanrarex.rajyogmatrimony.model;

public class HotDealsClass {
    private String BrandId;
    private String Logo;
    private String BrandName;

    public HotDealsClass(String brandId, String logo, String brandName) {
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

    public HotDealsClass() {
    }
}
