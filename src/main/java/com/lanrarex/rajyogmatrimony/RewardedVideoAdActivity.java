/*
 * Plays a rewarded video ad before unlocking an action that the caller picks through the TYPE
 * extra. After the reward it returns a result to the caller, opens the expert chat or places a
 * phone call. onCreate records the type, shows a progress dialog and starts loading the ad. The
 * listener shows the ad once it has loaded and acts on TYPE when the reward arrives. On reward,
 * the daily contact and address counters in the DAILY_CONTACT_PREF preferences are increased here.
 * Lifecycle callbacks are passed on to the ad instance, and every listener path shares
 * hidePDialog.
 */
package com.lanrarex.rajyogmatrimony;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedVideoAdActivity extends Activity {

    private RewardedVideoAd mRewardedVideoAd;
    /**
     * hidePDialog sets this to null, so the many callbacks that hide it, and onDestroy, can all
     * call it without dismissing twice.
     */
    private ProgressDialog pDialog;
    /**
     * The launching intent is kept so onRewarded can copy the chat extras from it.
     */
    Intent mainIntent;
    /**
     * Stays empty when the TYPE extra is missing or matches none of the known names. In that case
     * onRewarded only shows its toast, and the screen stays open until the ad is closed.
     */
    String TYPE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_rewarded_video_ad);
        mainIntent = getIntent();
        // Each comparison copies the extra only on an exact match with a known name, so unknown
        // values never reach TYPE.
        if (mainIntent.hasExtra("TYPE")) {
            if (mainIntent.getStringExtra("TYPE").equals("FROM_CHAT")) {
                TYPE = "FROM_CHAT";
            }
            if (mainIntent.getStringExtra("TYPE").equals("VIEW_CONTACT")) {
                TYPE = "VIEW_CONTACT";
            }
            if (mainIntent.getStringExtra("TYPE").equals("CALL_NOW")) {
                TYPE = "CALL_NOW";
            }
            if (mainIntent.getStringExtra("TYPE").equals("VIEW_ADDRESS")) {
                TYPE = "VIEW_ADDRESS";
            }
            if (mainIntent.getStringExtra("TYPE").equals("VIEW_FACEBOOK")) {
                TYPE = "VIEW_FACEBOOK";
            }
            if (mainIntent.getStringExtra("TYPE").equals("VIEW_TWITTER")) {
                TYPE = "VIEW_TWITTER";
            }
            if (mainIntent.getStringExtra("TYPE").equals("VIEW_INSTAGRAM")) {
                TYPE = "VIEW_INSTAGRAM";
            }
            if (mainIntent.getStringExtra("TYPE").equals("VIEW_WHATSAPP")) {
                TYPE = "VIEW_WHATSAPP";
            }
            if (mainIntent.getStringExtra("TYPE").equals("VIEW_GMAIL")) {
                TYPE = "VIEW_GMAIL";
            }
            if (mainIntent.getStringExtra("TYPE").equals("FROM_GALLERY_CALL_PHONE")) {
                TYPE = "FROM_GALLERY_CALL_PHONE";
            }
        }
        // The dialog stays up until the ad loads, opens, starts or pays out. If loading fails, the
        // activity finishes without hiding it, and onDestroy dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem reward) {
                hidePDialog();
                Toast.makeText(RewardedVideoAdActivity.this,
                        "onRewarded! currency: " + reward.getType() + "  amount: " +
                                reward.getAmount(), Toast.LENGTH_SHORT).show();
                // Reward the user.

                if (TYPE.equals("FROM_CHAT")) {
                    // The chat partner's id, name and photo path are forwarded unchanged from the
                    // launching intent.
                    Intent intent = new Intent(RewardedVideoAdActivity.this, ExpertChatActivity.class);
                    DatabaseHandler db = new DatabaseHandler(RewardedVideoAdActivity.this);
                    db.getAllMemberLogins();
                    intent.putExtra("ChatWithMatriId", mainIntent.getStringExtra("ChatWithMatriId"));
                    intent.putExtra("ProfileFullName", mainIntent.getStringExtra("ProfileFullName"));
                    intent.putExtra("photopath", mainIntent.getStringExtra("photopath"));
                    startActivity(intent);
                    finish();
                }
                if (TYPE.equals("VIEW_CONTACT")) {
                    SharedPreferences mPreferences = getApplicationContext().
                            getSharedPreferences("DAILY_CONTACT_PREF", MODE_PRIVATE);
                    // Adds one to the daily contact count, starting at 1 when the key is absent;
                    // for example, a stored 2 becomes 3. commit writes synchronously, so the value
                    // is saved before finish.
                    if (mPreferences.contains("DailyContactCount")) {
                        int OldCount = mPreferences.getInt("DailyContactCount", 0);
                        int add = OldCount + 1;
                        SharedPreferences.Editor editor = mPreferences.edit();
                        editor.putInt("DailyContactCount", add);
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor = mPreferences.edit();
                        editor.putInt("DailyContactCount", 1);
                        editor.commit();
                    }
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_COMPLETE");
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                // Counts against the same DailyContactCount as VIEW_CONTACT, but returns a
                // different result string, VIDEO_COMPLETE_WITH_CALL_NOW.
                if (TYPE.equals("CALL_NOW")) {
                    SharedPreferences mPreferences = getApplicationContext().
                            getSharedPreferences("DAILY_CONTACT_PREF", MODE_PRIVATE);
                    if (mPreferences.contains("DailyContactCount")) {
                        int OldCount = mPreferences.getInt("DailyContactCount", 0);
                        int add = OldCount + 1;
                        SharedPreferences.Editor editor = mPreferences.edit();
                        editor.putInt("DailyContactCount", add);
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor = mPreferences.edit();
                        editor.putInt("DailyContactCount", 1);
                        editor.commit();
                    }
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_COMPLETE_WITH_CALL_NOW");
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                if (TYPE.equals("VIEW_ADDRESS")) {
                    SharedPreferences mPreferences = getApplicationContext().
                            getSharedPreferences("DAILY_CONTACT_PREF", MODE_PRIVATE);
                    // Address views are counted separately under DailyAddressCount, in the same
                    // preferences file.
                    if (mPreferences.contains("DailyAddressCount")) {
                        int OldCount = mPreferences.getInt("DailyAddressCount", 0);
                        int add = OldCount + 1;
                        SharedPreferences.Editor editor = mPreferences.edit();
                        editor.putInt("DailyAddressCount", add);
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor = mPreferences.edit();
                        editor.putInt("DailyAddressCount", 1);
                        editor.commit();
                    }
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_COMPLETE");
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                // The social and mail types only report completion and change no counter.
                if (TYPE.equals("VIEW_FACEBOOK")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_COMPLETE");
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                if (TYPE.equals("VIEW_TWITTER")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_COMPLETE");
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                if (TYPE.equals("VIEW_INSTAGRAM")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_COMPLETE");
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                if (TYPE.equals("VIEW_WHATSAPP")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_COMPLETE");
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                if (TYPE.equals("VIEW_GMAIL")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_COMPLETE");
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                if (TYPE.equals("FROM_GALLERY_CALL_PHONE")) {
                    // On Android 6.0 and later, the call is placed only if CALL_PHONE is already
                    // granted. Otherwise isCallPermissionGranted asks for it, and
                    // onRequestPermissionsResult places the call once it is granted. The number
                    // comes from the MobileNo extra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean isOpen = isCallPermissionGranted();
                        if (isOpen) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getIntent().getStringExtra("MobileNo")));
                            startActivity(callIntent);
                            finish();
                        }
                    } else {
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getIntent().getStringExtra("MobileNo")));
                        startActivity(callIntent);
                        finish();
                    }

                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Toast.makeText(RewardedVideoAdActivity.this, "onRewardedVideoAdLeftApplication", Toast.LENGTH_SHORT).show();
                hidePDialog();
                if (TYPE.equals("VIEW_CONTACT")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_INCOMPLETE");
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                } else if (TYPE.equals("VIEW_ADDRESS")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_INCOMPLETE");
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                } else if (TYPE.equals("VIEW_FACEBOOK")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_INCOMPLETE");
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                } else if (TYPE.equals("VIEW_TWITTER")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_INCOMPLETE");
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                } else if (TYPE.equals("VIEW_INSTAGRAM")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_INCOMPLETE");
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                } else if (TYPE.equals("VIEW_WHATSAPP")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_INCOMPLETE");
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                } else if (TYPE.equals("VIEW_GMAIL")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "VIDEO_INCOMPLETE");
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                } else {
                    finish();
                }

            }

            @Override
            public void onRewardedVideoAdClosed() {
                Toast.makeText(RewardedVideoAdActivity.this,
                        "You must watch video, if u want benefit from free membership plan...", Toast.LENGTH_SHORT)
                        .show();
                finish();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Toast.makeText(RewardedVideoAdActivity.this,
                        "Sorry no video available, please try again after some time...", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                hidePDialog();
                showRewarded();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                hidePDialog();
            }

            @Override
            public void onRewardedVideoStarted() {
                Toast.makeText(RewardedVideoAdActivity.this,
                        "Please upgrade to premeium membership plan to avoid ads.",
                        Toast.LENGTH_LONG).show();
                hidePDialog();
            }

            // Reward handling is done in onRewarded, so nothing happens here.
            @Override
            public void onRewardedVideoCompleted() {
            }
        });
        loadRewardedVideoAd();
    }

    /**
     * On API levels below 23, where CALL_PHONE is granted at install, this returns true without
     * asking. On 23 and above, a missing grant starts a request with request code 1 and returns
     * false at once, before the user answers.
     */
    public boolean isCallPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getIntent().getStringExtra("MobileNo")));
            startActivity(callIntent);
            finish();
        }
    }


    /**
     * Guards against showing the ad before loading finishes; when the ad is not loaded, this does
     * nothing.
     */
    private void showRewarded() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    /**
     * The ad unit id comes from the rewarded_video string resource. The outcome arrives through
     * the listener, so the listener must be registered first, as onCreate does.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.rewarded_video), new AdRequest.Builder().build());
    }

    private void showRewardedVideo() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onResume() {
        // Passes the lifecycle on so the ad instance resumes and pauses along with the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the ad instance, then dismisses any dialog still showing, such as after a
        // failed load.
        mRewardedVideoAd.destroy(this);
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
