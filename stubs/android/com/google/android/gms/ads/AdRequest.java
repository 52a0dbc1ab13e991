/*
 * Stand-in for Google Mobile Ads (not served by any registry this build reaches): only the members the app
 * calls. An ad always loads, and show() plays it through: opened, started, completed, rewarded, closed.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
