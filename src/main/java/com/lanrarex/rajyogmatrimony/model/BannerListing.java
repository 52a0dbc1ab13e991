/*
 * Holds a banner entry as three strings: a banner id, a logo value and a brand id. It is built
 * either with the empty constructor plus setters or with the three-argument constructor.
 */
package com.lanrarex.rajyogmatrimony.model;

public class BannerListing {
    private String BannerId;
    private String Logo;
    private String BrandId;

    public BannerListing() {
    }

    public BannerListing(String bannerId, String logo, String brandId) {
        BannerId = bannerId;
        Logo = logo;
        BrandId = brandId;
    }

    public String getBannerId() {
        return BannerId;
    }

    public void setBannerId(String bannerId) {
        BannerId = bannerId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }
}
