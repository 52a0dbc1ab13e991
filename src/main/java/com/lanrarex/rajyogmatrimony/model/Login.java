/*
 * Holds one signed-in user's session data: numeric user id, customer name, user name, mobile
 * number, a login code and a security token. Callers either pass all six values to the full
 * constructor or start from the empty one and fill fields through the setters. No getter or setter
 * checks or transforms its value, so nulls and empty strings are kept as given.
 */
package com.lanrarex.rajyogmatrimony.model;

/**
 * Login model class.
 */

public class Login {

    //private variables
    int _user_id;
    String _customer_name;
    String _user_name;
    String _mobile_no;
    /**
     * These two fields lack the underscore prefix the others use, but they are package-private
     * like the rest and are read and written the same way.
     */
    String LoginCode, SecurityToken;

    // Empty constructor
    public Login() {

    }

    // constructor
    public Login(int userid, String mobile_no, String user_name, String customer_name, String loginCode, String securityToken) {
        // Parameter order is user id, mobile number, user name, customer name, login code, token,
        // which differs from the field order above; five arguments are Strings, so swapping two
        // compiles without error and silently stores values in the wrong fields.
        this._user_id = userid;
        this._customer_name = customer_name;
        this._user_name = user_name;
        this._mobile_no = mobile_no;
        this.LoginCode = loginCode;
        this.SecurityToken = securityToken;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getLoginCode() {
        return LoginCode;
    }

    public void setLoginCode(String loginCode) {
        LoginCode = loginCode;
    }

    // getting ID
    public int getUserId(){
        // Returns 0 when the object came from the empty constructor and setUserId was never
        // called.
        return this._user_id;
    }

    // setting id
    public void setUserId(int user_id){
        this._user_id = user_id;
    }

    // getting name
    public String getCustomerName(){
        return this._customer_name;
    }

    // setting name
    public void setCustomerName(String customer_name){
        this._customer_name = customer_name;
    }

    // getting user name
    public String getUserName(){
        return this._user_name;
    }

    // setting user name
    public void setUserName(String user_name){
        this._user_name = user_name;
    }

    // getting phone number
    public String getMobileNo(){
        return this._mobile_no;
    }

    // setting phone number
    public void setMobileNo(String mobile_no){
        this._mobile_no = mobile_no;
    }

}
