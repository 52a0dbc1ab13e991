/*
 * Stand-in for Google Mobile Ads (not served by any registry this build reaches): only the members the app
 * calls. An ad always loads, and show() plays it through: opened, started, completed, rewarded, closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
