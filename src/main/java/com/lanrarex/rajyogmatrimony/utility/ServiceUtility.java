package com.lanrarex.rajyogmatrimony.utility;

public class ServiceUtility {

    // Returns "" for null, otherwise the value itself.
    public static Object chkNull(Object pData) {
        return (pData == null ? "" : pData);
    }
}
