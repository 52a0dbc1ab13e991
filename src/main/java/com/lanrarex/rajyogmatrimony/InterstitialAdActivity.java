/*
 * Shows an interstitial ad to a member without a paid membership before it does the profile action
 * that the caller picks through the TYPE extra: SEND_REMINDER, SEND_MESSAGE, ADD_TO_FAVOURATE or
 * LIKE_PROFILE, from from_matri_id to to_matri_id (SEND_MESSAGE also takes subject and message).
 * onCreate records the extras, shows a progress dialog and starts loading the ad. The listener
 * shows the ad once it has loaded; when the ad is closed, or could not be loaded, the action runs
 * through CommonFunctionClass and the activity finishes.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdActivity extends Activity {

    private InterstitialAd mInterstitialAd;
    private ProgressDialog pDialog;
    Intent mainIntent;
    /**
     * Stays empty when the TYPE extra is missing or matches none of the known names; the ad is
     * then shown and the activity finishes without an action.
     */
    String TYPE = "";
    String from_matri_id, to_matri_id, subject, message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_interstitial_ad);
        mainIntent = getIntent();
        if (mainIntent.hasExtra("TYPE")) {
            if (mainIntent.getStringExtra("TYPE").equals("SEND_REMINDER")) {
                TYPE = "SEND_REMINDER";
            }
            if (mainIntent.getStringExtra("TYPE").equals("SEND_MESSAGE")) {
                TYPE = "SEND_MESSAGE";
            }
            if (mainIntent.getStringExtra("TYPE").equals("ADD_TO_FAVOURATE")) {
                TYPE = "ADD_TO_FAVOURATE";
            }
            if (mainIntent.getStringExtra("TYPE").equals("LIKE_PROFILE")) {
                TYPE = "LIKE_PROFILE";
            }
        }
        from_matri_id = mainIntent.getStringExtra("from_matri_id");
        to_matri_id = mainIntent.getStringExtra("to_matri_id");
        subject = mainIntent.getStringExtra("subject");
        message = mainIntent.getStringExtra("message");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                hidePDialog();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                hidePDialog();
                doAction();
                finish();
            }

            @Override
            public void onAdOpened() {
                hidePDialog();
            }

            @Override
            public void onAdClosed() {
                doAction();
                finish();
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Runs the action named by TYPE; CommonFunctionClass posts it and toasts the server's reply.
     */
    private void doAction() {
        CommonFunctionClass commonFunctionClass = new CommonFunctionClass();
        if (TYPE.equals("SEND_REMINDER")) {
            commonFunctionClass.SendRemider(InterstitialAdActivity.this, from_matri_id, to_matri_id);
        }
        if (TYPE.equals("SEND_MESSAGE")) {
            commonFunctionClass.SendMessage(InterstitialAdActivity.this, subject, message, from_matri_id, to_matri_id);
        }
        if (TYPE.equals("ADD_TO_FAVOURATE")) {
            commonFunctionClass.AddToFav(InterstitialAdActivity.this, from_matri_id, to_matri_id);
        }
        if (TYPE.equals("LIKE_PROFILE")) {
            String res = commonFunctionClass.LikeProfile(InterstitialAdActivity.this, from_matri_id, to_matri_id);
            Toast.makeText(InterstitialAdActivity.this, res, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
