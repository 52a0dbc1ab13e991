/*
 * Carries one top-deal entry as fifteen string fields: the deal and who posted it, the category,
 * offer texts, a redirect URL, poster type, location, like data, a photo path, contact number,
 * rating and verification. Two positional constructors fill either all fields or the first eleven,
 * and the empty constructor relies on the setters. All values stay as text, so counts and ratings
 * are not parsed here. The fields are package-private and reachable directly within the package.
 */
package com.lanrarex.rajyogmatrimony.model;

public class TopDealsList {

    String DealId;
    String DealBy;
    String Catyegory;
    String DealByThumbnil;
    String Offer;
    String OfferText;
    String RedirectURL;
    String DealByType;
    String Location;
    String LikeCount;
    String MyLike;
    String PhotoPath;
    String ContactNo;
    String Rating;
    String IsVerified;


    /**
     * Leaves every field null.
     */
    public TopDealsList() {
    }

    /**
     * Full form. Its parameters list contactNo before photoPath, the reverse of the field
     * declaration order, so callers must follow the parameter list. Because all parameters are
     * String, a swapped pair still compiles and stores the contact number as the photo path.
     */
    public TopDealsList(String dealId, String dealBy, String catyegory, String dealByThumbnil, String offer, String offerText, String redirectURL, String dealByType, String location, String likeCount, String myLike, String contactNo, String photoPath, String rating, String isVerified) {
        DealId = dealId;
        DealBy = dealBy;
        Catyegory = catyegory;
        DealByThumbnil = dealByThumbnil;
        Offer = offer;
        OfferText = offerText;
        RedirectURL = redirectURL;
        DealByType = dealByType;
        Location = location;
        LikeCount = likeCount;
        MyLike = myLike;
        PhotoPath = photoPath;
        ContactNo = contactNo;
        Rating = rating;
        IsVerified = isVerified;
    }

    /**
     * Short form that sets only the first eleven fields. PhotoPath, ContactNo, Rating and
     * IsVerified stay null until their setters run, so callers of those getters must allow for
     * null. Both overloads take only Strings, so the argument count alone, eleven or fifteen,
     * decides which one runs.
     */
    public TopDealsList(String dealId, String dealBy, String catyegory, String dealByThumbnil, String offer, String offerText, String redirectURL, String dealByType, String location, String likeCount, String myLike) {
        DealId = dealId;
        DealBy = dealBy;
        Catyegory = catyegory;
        DealByThumbnil = dealByThumbnil;
        Offer = offer;
        OfferText = offerText;
        RedirectURL = redirectURL;
        DealByType = dealByType;
        Location = location;
        LikeCount = likeCount;
        MyLike = myLike;
    }

    /**
     * Returns null for objects built by the eleven-argument or empty constructor unless
     * setPhotoPath was called.
     */
    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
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

    public String getRedirectURL() {
        return RedirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        RedirectURL = redirectURL;
    }

    public String getDealByType() {
        return DealByType;
    }

    public void setDealByType(String dealByType) {
        DealByType = dealByType;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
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

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public String getIsVerified() {
        return IsVerified;
    }

    public void setIsVerified(String isVerified) {
        IsVerified = isVerified;
    }
}
