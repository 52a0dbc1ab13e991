/*
 * Shows the logged-in member's notification preferences as switches, loads them from the server
 * and posts each change back one setting at a time. onCreate reads the first stored login row.
 * With no row it sends the user to the login screen and finishes; otherwise it fills the
 * navigation drawer header and calls getNotificationSettings. That response sets every switch and
 * only then attaches the change listeners. Each listener writes the setting name into UpdateType
 * and "Yes" or "No" into update_value, then calls save_daily_recommendation, whose request reads
 * those shared fields together with LoggedInMatriId. Both requests pass their parameters through
 * checkParams and go on the shared AppController queue.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationSettingsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener  {
    private static final String TAG = DashboardActivity.class.getSimpleName();
    ProgressDialog progress ;
    /**
     * SecurityToken, ProfileCreatedPercentage and PhotoPath are copied from the stored login in
     * onCreate. UpdateType is written by the switch listeners and read by the save request.
     */
    String SecurityToken,ProfileCreatedPercentage,PhotoPath,LoggedInMatriId,UpdateType;
    DatabaseHandler db;
    /**
     * Only UserName gets an initial value of ""; the other strings stay null until onCreate copies
     * them from the stored login row.
     */
    String email,full_name,matri_id,strUrl,ss_id,mobile,UserName ="";
    /**
     * One switch per server-side setting. The save request posts the field matching each switch's
     * id as UpdateType.
     */
    SwitchCompat daily_recommendation,who_viewed_my_profile,new_matching_profile,photo_match_watch,who_shortlisted_me,all_notifications,sms_alert;
     /**
      * Holds "Yes" or "No" for the most recent toggle. It is written just before
      * save_daily_recommendation is called and read inside that request's getParams.
      */
     String update_value;

    TextView txtTopHeading;
    /**
     * Taken from the app-wide AppController and used by the header's NetworkImageView to fetch the
     * member photo.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Holds the progress dialog of the request most recently started. Each request method replaces
     * it with a new dialog, and the response callbacks dismiss whichever dialog the field holds at
     * that moment.
     */
    private ProgressDialog pDialog;
    Activity thisactivity =this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The first row of the member login table is treated as the logged-in user. An empty table
        // means nobody is logged in.
        db = new DatabaseHandler(NotificationSettingsActivity.this);
        List<MemberLogin> MemberLogins = db.getAllMemberLogins();
        // The header, switches and settings request are only set up when a stored login exists,
        // because the later requests need LoggedInMatriId.
        if (MemberLogins.size() > 0) {
            email = MemberLogins.get(0).getEmail_id();
            LoggedInMatriId = MemberLogins.get(0).getMatri_id();
            full_name = MemberLogins.get(0).getFullname();
            email = MemberLogins.get(0).getEmail_id();
            matri_id = MemberLogins.get(0).getMatri_id();
            mobile = MemberLogins.get(0).getMobile_no();
            full_name = MemberLogins.get(0).getFullname();
            SecurityToken=MemberLogins.get(0).getSecurityToken();
            ProfileCreatedPercentage=MemberLogins.get(0).getProfileCompletePercentage();
            PhotoPath=MemberLogins.get(0).getPhotoPath();

            // The drawer header shows the member's id, name, photo and profile completion. Tapping
            // the photo opens photo upload, and tapping the edit row opens the profile details
            // screen.
            final View hView =  navigationView.getHeaderView(0);
            TextView ProfileId = (TextView)hView.findViewById(R.id.ProfileId);
            TextView ProfileName = (TextView)hView.findViewById(R.id.ProfileName);
            TextView profile_percetage_complete_text =(TextView)hView.findViewById(R.id.profile_percetage_complete_text);
            ProgressBar ProgressBar= (ProgressBar) hView.findViewById(R.id.ProgressBar);

            // The field initializer normally sets imageLoader already. This check only fetches it
            // again if that initializer produced null.
            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();
            NetworkImageView imageView = (NetworkImageView) hView.findViewById(R.id.imageView);
            imageView.setImageUrl(PhotoPath, imageLoader);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_photoupload = new Intent(NotificationSettingsActivity.this, PhotoUploadActivity.class);
                    // The photo upload screen is given "DashboardActivity" as its RequestFrom
                    // value, the same string the dashboard would send.
                    intent_photoupload.putExtra("RequestFrom", "DashboardActivity");
                    startActivity(intent_photoupload);
                }
            });
            ProfileId.setText(matri_id);
            ProfileName.setText(full_name);
            // Puts the stored percentage string inside a Marathi sentence saying how much of the
            // profile is complete. For example, "60" appears as 60% in the text.
            profile_percetage_complete_text.setText("तुमचे "+ProfileCreatedPercentage+"% प्रोफाइल पूर्ण झाले आहे");
            // MemberLogin.progressOf turns the same percentage string into the value for the
            // header progress bar.
            ProgressBar.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));


            LinearLayout lin_edt_profile = (LinearLayout)hView. findViewById(R.id.lin_edt_profile);
            lin_edt_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NotificationSettingsActivity.this, MyProfileDetails.class);
                    startActivity(intent);
                }
            });

            // The switches are looked up before getNotificationSettings runs, because its response
            // callback sets their state and attaches listeners to them.
            daily_recommendation = (SwitchCompat) findViewById(R.id.daily_recommendation);
            who_viewed_my_profile = (SwitchCompat) findViewById(R.id.who_viewed_my_profile);
            new_matching_profile = (SwitchCompat) findViewById(R.id.new_matching_profile);
            photo_match_watch = (SwitchCompat) findViewById(R.id.photo_match_watch);
            who_shortlisted_me = (SwitchCompat) findViewById(R.id.who_shortlisted_me);
            all_notifications = (SwitchCompat) findViewById(R.id.all_notifications);
            sms_alert = (SwitchCompat) findViewById(R.id.sms_alert);

            getNotificationSettings();

        } else {
            Intent intent = new Intent(NotificationSettingsActivity.this, MemberLoginActivity.class);
            startActivity(intent);
            finish();
        }

    }


    /**
     * Posts a single setting change, whichever switch it came from. The setting name comes from
     * UpdateType and the new value from update_value, so callers must set both fields before
     * calling this.
     */
    public void save_daily_recommendation() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://matrimony-api.example/app9/update_notification_settings", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                pDialog.dismiss();
                // On success the server is expected to send
                // {"Result":[{"Result":...,"ResultMsg":...}]}. The toast shows ResultMsg whatever
                // the Result value is.
                if (response != null) {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        JSONArray jsonarray = jobj.getJSONArray("Result");
                        JSONObject jObject = (JSONObject) jsonarray.get(0);
                        String Result = jObject.getString("Result");
                        String ResultMsg = jObject.getString("ResultMsg");
                        Toast.makeText(NotificationSettingsActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Log.d("Error.Response", e.toString());
                        Toast.makeText(NotificationSettingsActivity.this, "Unable to save setting", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NotificationSettingsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure leaves the switch as the user set it, so on-screen
                // state and server state can differ until the screen is loaded again.
                Log.d("Error.Response", error.toString());
                pDialog.dismiss();
                Toast.makeText(NotificationSettingsActivity.this, "Unable to save setting", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("value", update_value);
                params.put("LoggedInMatriId", LoggedInMatriId);
                params.put("UpdateType", UpdateType);

                return checkParams(params);
            }

        }
                ;
        AppController.getInstance().addToRequestQueue(strReq);
    }


    /**
     * Replaces every null value in the map with "", so each key is still posted as a string. For
     * example, if LoggedInMatriId is null it is sent as an empty LoggedInMatriId field. Only
     * values of existing keys are replaced, so the map keeps the same size while it is iterated.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Fetches the member's current settings using LoggedInMatriId. It is called once from onCreate
     * after the switches are looked up. Its response is the only place where switch listeners get
     * attached.
     */
    public void getNotificationSettings() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://matrimony-api.example/app9/get_notification_settings", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                pDialog.dismiss();
                if (response != null) {
                    try {
                        // The expected shape is {"Result":[{...}]}, with one string per setting in
                        // the first element. A missing key throws, and the catch block then skips
                        // all listener setup below.
                        JSONObject jobj = new JSONObject(response);
                        JSONArray jsonarray = jobj.getJSONArray("Result");
                        JSONObject jObject = (JSONObject) jsonarray.get(0);
                        String daily_recommendationValue = jObject.getString("daily_recommendation");
                        String who_viewed_my_profileValue = jObject.getString("who_viewed_my_profile");
                        String new_matching_profileValue = jObject.getString("new_matching_profile");
                        String photo_match_watchValue = jObject.getString("photo_match_watch");
                        String who_shortlisted_meValue = jObject.getString("who_shortlisted_me");
                        String sms_alertValue = jObject.getString("sms_alert");

                        // Only the exact string "Yes" turns a switch on. "No", "yes", an empty
                        // string or any other value turns it off.
                        if(daily_recommendationValue.equals("Yes")){
                            daily_recommendation.setChecked(true);
                        }else{
                            daily_recommendation.setChecked(false);
                        }

                        if(who_viewed_my_profileValue.equals("Yes")){
                            who_viewed_my_profile.setChecked(true);
                        }else{
                            who_viewed_my_profile.setChecked(false);
                        }

                        if(new_matching_profileValue.equals("Yes")){
                            new_matching_profile.setChecked(true);
                        }else{
                            new_matching_profile.setChecked(false);
                        }

                        if(photo_match_watchValue.equals("Yes")){
                            photo_match_watch.setChecked(true);
                        }else{
                            photo_match_watch.setChecked(false);
                        }

                        if(who_shortlisted_meValue.equals("Yes")){
                            who_shortlisted_me.setChecked(true);
                        }else{
                            who_shortlisted_me.setChecked(false);
                        }
                        // The server response carries no value for this switch, so it always
                        // starts off when the screen loads.
                        all_notifications.setChecked(false);

                        if(sms_alertValue.equals("Yes")){
                            sms_alert.setChecked(true);
                        }else{
                            sms_alert.setChecked(false);
                        }

                        // The listeners are attached only after the initial setChecked calls. If
                        // they were attached earlier, loading the settings would fire them and
                        // post every loaded value straight back to the server.
                        daily_recommendation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Each listener follows the same pattern: store the setting name,
                                // map the checked state to "Yes"/"No", then send the save request.
                                // For example, turning this switch off posts
                                // UpdateType=daily_recommendation and value=No.
                                UpdateType ="daily_recommendation";
                                if (isChecked){
                                    Log.v("Switch State=", ""+isChecked);
                                    update_value="Yes";
                                }
                                else{
                                    update_value="No";
                                }
                                save_daily_recommendation();
                            }
                        });
                        who_viewed_my_profile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                UpdateType ="who_viewed_my_profile";
                                if (isChecked){
                                    Log.v("Switch State=", ""+isChecked);
                                    update_value="Yes";
                                }
                                else{
                                    update_value="No";
                                }
                                save_daily_recommendation();
                            }
                        });
                        new_matching_profile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                UpdateType ="new_matching_profile";
                                if (isChecked){
                                    Log.v("Switch State=", ""+isChecked);
                                    update_value="Yes";
                                }
                                else{
                                    update_value="No";
                                }
                                save_daily_recommendation();
                            }
                        });
                        photo_match_watch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                UpdateType ="photo_match_watch";
                                if (isChecked){
                                    Log.v("Switch State=", ""+isChecked);
                                    update_value="Yes";
                                }
                                else{
                                    update_value="No";
                                }
                                save_daily_recommendation();
                            }
                        });
                        who_shortlisted_me.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                UpdateType ="who_shortlisted_me";
                                if (isChecked){
                                    Log.v("Switch State=", ""+isChecked);
                                    update_value="Yes";
                                }
                                else{
                                    update_value="No";
                                }
                                save_daily_recommendation();
                            }
                        });
                        // Turning this switch on posts UpdateType=all_notifications. The other
                        // switches are not changed on screen by this call.
                        all_notifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                UpdateType ="all_notifications";
                                if (isChecked){
                                    Log.v("Switch State=", ""+isChecked);
                                    update_value="Yes";
                                }
                                else{
                                    update_value="No";
                                }
                                save_daily_recommendation();
                            }
                        });
                        sms_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                UpdateType ="sms_alert";
                                if (isChecked){
                                    Log.v("Switch State=", ""+isChecked);
                                    update_value="Yes";
                                }
                                else{
                                    update_value="No";
                                }
                                save_daily_recommendation();
                            }
                        });
                    } catch (Exception e) {
                        Log.d("Error.Response", e.toString());
                        Toast.makeText(NotificationSettingsActivity.this, "Unable to load settings", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NotificationSettingsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                pDialog.dismiss();
                Toast.makeText(NotificationSettingsActivity.this, "Unable to load settings", Toast.LENGTH_SHORT).show();
            }
        }) {

            // The settings are looked up only by the member id. checkParams turns a null id into
            // an empty value.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);
                return checkParams(params);
            }

        }
                ;

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }





    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the activity when the drawer is
        // already closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dismisses the current dialog and clears the field, so a second call does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    /**
     * Returns true only when the system reports an active network that is connected. No active
     * network counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.deals_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Only the search action is handled here. Every other menu item goes to the default
        // handling.
        if (id == R.id.action_search) {
            startActivity(new Intent(NotificationSettingsActivity.this, SelectSearchCriteriaActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }




    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer entry starts the matching screen on top of this one. Logout is the only
        // entry that also finishes this activity.
        if (id == R.id.nav_my_direct_refrals) {
            Intent mailbox_intent = new Intent(NotificationSettingsActivity.this, MailboxActivity.class);
            startActivity(mailbox_intent);
        } else if (id == R.id.nav_sent) {
            Intent mailbox_intent = new Intent(NotificationSettingsActivity.this, SentMailBoxAcitivty.class);
            startActivity(mailbox_intent);
        } else if (id == R.id.nav_upgrade) {
            Intent upgrade_intent = new Intent(NotificationSettingsActivity.this, MembershipPackagesActivity.class);
            startActivity(upgrade_intent);
        } else if (id == R.id.nav_chat) {
            Intent userlist_intent = new Intent(NotificationSettingsActivity.this, ChatListActivity.class);
            startActivity(userlist_intent);
        } else if (id == R.id.nav_success_stories) {
            Intent success_stories = new Intent(NotificationSettingsActivity.this, SuccessStoryActivity.class);
            startActivity(success_stories);
        } else if (id == R.id.nav_settings) {
            Intent settings_intent = new Intent(NotificationSettingsActivity.this, SettingActivity.class);
            startActivity(settings_intent);
        } else if (id == R.id.nav_logout) {
            // Logout clears every stored login row, so this activity's onCreate would send the
            // user to the login screen if it started again. It then opens registration and
            // finishes this screen.
            DatabaseHandler db = new DatabaseHandler(NotificationSettingsActivity.this);
            db.deleteAllMemberLogin();
            Intent LoginActivity = new Intent(NotificationSettingsActivity.this, RegistrationActivity.class);
            startActivity(LoginActivity);
            finish();

        }else if (id == R.id.nav_sekret_key) {
            Intent secret_keyIntent = new Intent(NotificationSettingsActivity.this, AddSekretKey.class);
            startActivity(secret_keyIntent);
        }else if (id == R.id.nav_terms_conditions) {
            Intent termsAndConditionsIntent = new Intent(NotificationSettingsActivity.this, TermsAndConditions.class);
            startActivity(termsAndConditionsIntent);
        }else if (id == R.id.nav_universal_policy) {
            Intent universalPolicyIntent = new Intent(NotificationSettingsActivity.this, UniversalPolicy.class);
            startActivity(universalPolicyIntent);
        }

        // The drawer is closed for every selection, including ids not matched above, and the
        // selection is always reported as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
