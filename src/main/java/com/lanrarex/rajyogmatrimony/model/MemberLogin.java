/*
 * Carries one signed-in member's account data: a numeric unique id and nine strings for the matri
 * id, contact details, password, tokens, name, photo path and profile completion percentage. Fill
 * it with the ten-argument constructor or the setters; the static progressOf turns a stored
 * percentage string into an int.
 */
package com.lanrarex.rajyogmatrimony.model;

public class MemberLogin {

    /**
     * unique_id is the only int; everything else is a string, including the percentage.
     */
    int unique_id;
    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * without the accessors.
     */
    String matri_id, email_id, mobile_no, password, token, fullname, SecurityToken, PhotoPath, ProfileCompletePercentage;

    public MemberLogin(int unique_id, String matri_id, String email_id, String mobile_no, String password, String token, String fullname, String SecurityToken, String PhotoPath, String ProfileCompletePercentage) {
        this.unique_id = unique_id;
        this.matri_id = matri_id;
        this.email_id = email_id;
        this.mobile_no = mobile_no;
        this.password = password;
        this.token = token;
        this.fullname = fullname;
        this.SecurityToken = SecurityToken;
        this.PhotoPath = PhotoPath;
        this.ProfileCompletePercentage = ProfileCompletePercentage;
    }

    public MemberLogin() {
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

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String PhotoPath) {
        this.PhotoPath = PhotoPath;
    }

    public String getProfileCompletePercentage() {
        return ProfileCompletePercentage;
    }

    public void setProfileCompletePercentage(String ProfileCompletePercentage) {
        this.ProfileCompletePercentage = ProfileCompletePercentage;
    }

    /** A stored completion percentage as a whole number: an empty one is 0, a decimal one is rounded. */
    public static int progressOf(String percentage) {
        // A null argument throws NullPointerException from equals, and text that is not a number
        // throws NumberFormatException; Math.round rounds halves up, so "72.5" gives 73 and "72.4"
        // gives 72, and the long it returns is narrowed to int.
        return percentage.equals("") ? 0 : (int) Math.round(Double.parseDouble(percentage));
    }
}
