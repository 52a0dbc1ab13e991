/*
 * Carries one deal as fifteen string fields: the deal and who posted it, the category, thumbnails,
 * offer texts, prices, like data, a redirect URL, verification, rating and a contact number.
 * Objects are built through one of two positional constructors that differ only by ContactNo, or
 * empty and then filled through the setters. Prices, counts and flags are all kept as text, so
 * nothing here parses or checks them. The fields are package-private, so code in the same package
 * can set them without the setters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class SuperSaverDealsList {


    String DealId;
    String DealBy;
    String Catyegory;
    String DealByThumbnil;
    String DealThumbnil;
    String Offer;
    String OfferText;
    String OfferPrice;
    String MRP;
    String LikeCount;
    String MyLike;
    String RedirectURL;
    String IsVerified;
    String Rating;
    /**
     * Only the fifteen-argument constructor or setContactNo fills this field; otherwise it stays
     * null.
     */
    String ContactNo;


    /**
     * Leaves every field null.
     */
    public SuperSaverDealsList() {
    }

    /**
     * Fourteen-argument form without a contact number, so ContactNo stays null. Every parameter is
     * String, so the overload is chosen by argument count alone, and a call with its arguments in
     * the wrong order still compiles.
     */
    public SuperSaverDealsList(String dealId, String dealBy, String catyegory, String dealByThumbnil, String dealThumbnil, String offer, String offerText, String offerPrice, String MRP, String likeCount, String myLike, String redirectURL, String isVerified, String rating) {
        DealId = dealId;
        DealBy = dealBy;
        Catyegory = catyegory;
        DealByThumbnil = dealByThumbnil;
        DealThumbnil = dealThumbnil;
        Offer = offer;
        OfferText = offerText;
        OfferPrice = offerPrice;
        // The parameter MRP has the same name as the field, so the "this." prefix is needed.
        // Without it the assignment would only overwrite the parameter.
        this.MRP = MRP;
        LikeCount = likeCount;
        MyLike = myLike;
        RedirectURL = redirectURL;
        IsVerified = isVerified;
        Rating = rating;
    }

    /**
     * Fifteen-argument form in which ContactNo sits between redirectURL and isVerified. To add a
     * contact number to a fourteen-argument call, insert it at that position rather than appending
     * it. Appending would shift the values so the contact number lands in Rating, the rating in
     * IsVerified and the verification value in ContactNo.
     */
    public SuperSaverDealsList(String dealId, String dealBy, String catyegory, String dealByThumbnil, String dealThumbnil, String offer, String offerText, String offerPrice, String MRP, String likeCount, String myLike, String redirectURL, String ContactNo, String isVerified, String rating) {
        DealId = dealId;
        DealBy = dealBy;
        Catyegory = catyegory;
        DealByThumbnil = dealByThumbnil;
        DealThumbnil = dealThumbnil;
        Offer = offer;
        OfferText = offerText;
        OfferPrice = offerPrice;
        this.MRP = MRP;
        LikeCount = likeCount;
        MyLike = myLike;
        RedirectURL = redirectURL;
        this.ContactNo = ContactNo;
        IsVerified = isVerified;
        Rating = rating;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getRedirectURL() {
        return RedirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        RedirectURL = redirectURL;
    }

    public String getDealId() {
        return DealId;
    }

    public void setDealId(String dealId) {
        DealId = dealId;
    }

    public String getDealBy() {
        return DealBy;
    }

    public void setDealBy(String dealBy) {
        DealBy = dealBy;
    }

    public String getCatyegory() {
        return Catyegory;
    }

    public void setCatyegory(String catyegory) {
        Catyegory = catyegory;
    }

    public String getDealByThumbnil() {
        return DealByThumbnil;
    }

    public void setDealByThumbnil(String dealByThumbnil) {
        DealByThumbnil = dealByThumbnil;
    }

    public String getDealThumbnil() {
        return DealThumbnil;
    }

    public void setDealThumbnil(String dealThumbnil) {
        DealThumbnil = dealThumbnil;
    }

    public String getOffer() {
        return Offer;
    }

    public void setOffer(String offer) {
        Offer = offer;
    }

    public String getOfferText() {
        return OfferText;
    }

    public void setOfferText(String offerText) {
        OfferText = offerText;
    }

    public String getOfferPrice() {
        return OfferPrice;
    }

    public void setOfferPrice(String offerPrice) {
        OfferPrice = offerPrice;
    }

    public String getMRP() {
        return MRP;
    }

    public void setMRP(String MRP) {
        this.MRP = MRP;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getMyLike() {
        return MyLike;
    }

    public void setMyLike(String myLike) {
        MyLike = myLike;
    }

    public String getIsVerified() {
        return IsVerified;
    }

    public void setIsVerified(String isVerified) {
        IsVerified = isVerified;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }
}
