/*
 * Stand-in for Google Mobile Ads (not served by any registry this build reaches): only the members the app
 * calls. An ad always loads, and show() plays it through: opened, started, completed, rewarded, closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
