/*
 * Shows and changes two server-side privacy choices for the logged-in member: who may see the
 * profile and who may see the photo. onCreate reads the member stored by DatabaseHandler, fills
 * the navigation drawer header, and then calls getPrivacySettings, which posts the member id and
 * checks the radio buttons that match the returned values. While those buttons are being set from
 * the reply, the shared settingRadios flag is true, so the change listeners do not save anything.
 * After that, each pick by the user sets CheckedRadio and SAVE_TYPE and calls save_info, which
 * posts them back. When no member is stored, the screen opens the login activity and closes.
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class PrivacySettingsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = DashboardActivity.class.getSimpleName();
    /**
     * Member key sent with both the fetch and the save requests.
     */
    String LoggedInMatriId;
    /**
     * pDialog is shared by both requests, and each new request replaces it with a fresh dialog.
     * Callbacks always dismiss whichever dialog the field holds at that moment.
     */
    private ProgressDialog progress,pDialog;
    DatabaseHandler db;
    String UserName = "";

    String strUrl;
    String email,matri_id,mobile,ss_id,full_name,SecurityToken,UpdateType,update_value;
    String ProfileCreatedPercentage,PhotoPath;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    TextView txtTopHeading;
    RadioGroup rgGroup,rgPhotoGroup;
    /**
     * Code sent as "value" by save_info. Both radio groups write to this one field, so it holds
     * the code of whichever group changed last.
     */
    String CheckedRadio="";
    String CheckedPhotoRadio="";
    /**
     * Tells the server which setting the value belongs to. It is always set together with
     * CheckedRadio just before each save.
     */
    String SAVE_TYPE = "MEMBER_PRIVACY";
    /**
     * True only while getPrivacySettings applies the server values. This stops the setChecked
     * calls made in code from firing saves.
     */
    boolean settingRadios = false;

    Activity thisactivity=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        //Populate userData
        db = new DatabaseHandler(this);
        // Only the first stored login is used. An empty list means nobody is logged in.
        List<MemberLogin> Member= db.getAllMemberLogins();

        if (Member.size() > 0) {
            email = Member.get(0).getEmail_id();
            LoggedInMatriId = Member.get(0).getMatri_id();
            full_name = Member.get(0).getFullname();

            email = Member.get(0).getEmail_id();
            matri_id=Member.get(0).getMatri_id();
            mobile=Member.get(0).getMobile_no();
            full_name=Member.get(0).getFullname();
            SecurityToken=Member.get(0).getSecurityToken();
            ProfileCreatedPercentage=Member.get(0).getProfileCompletePercentage();
            PhotoPath=Member.get(0).getPhotoPath();

            // The drawer header is the first header view, and its widgets are filled from the
            // stored member.
            View headerView = navigationView.getHeaderView(0);

            TextView ProfileId = (TextView)headerView.findViewById(R.id.ProfileId);
            TextView ProfileName = (TextView)headerView.findViewById(R.id.ProfileName);
            TextView percentage = (TextView)headerView.findViewById(R.id.profile_percetage_complete_text);
            ProgressBar ProgressBar = (ProgressBar)headerView.findViewById(R.id.ProgressBar);
            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();
            NetworkImageView imgheader = (NetworkImageView) headerView.findViewById(R.id.imageView);
            // The Volley image loader downloads the photo from PhotoPath asynchronously into the
            // header image.
            imgheader.setImageUrl(PhotoPath, imageLoader);

            imgheader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent in = new Intent(PrivacySettingsActivity.this, PhotoUploadActivity.class);
                    in.putExtra("RequestFrom", "DashboardActivity");
                    startActivity(in);
                }
            });

            ProfileId.setText(matri_id);
            ProfileName.setText(full_name);
            // Shows a localized sentence built around the percentage. The progress bar takes the
            // value converted by MemberLogin.progressOf.
            percentage.setText("तुमचे "+ProfileCreatedPercentage+"% प्रोफाइल पूर्ण झाले आहे");
            ProgressBar.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));


            LinearLayout EditProfile = (LinearLayout)headerView.findViewById(R.id.lin_edt_profile);
            EditProfile.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent in = new Intent(PrivacySettingsActivity.this, MyProfileDetails.class);
                    startActivity(in);
                }
            });


            // The fetch is queued before the radio groups are looked up below. This works because
            // the Volley reply is delivered on the main thread only after onCreate has returned,
            // by which time rgGroup and rgPhotoGroup are assigned.
            getPrivacySettings();

            rgGroup = (RadioGroup) findViewById(R.id.rgGroup);
            // Handles the profile-visibility group, where each button maps to one server code.
            rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Skips changes made by getPrivacySettings, so loading the current setting
                    // never writes it back.
                    if (settingRadios) return;
                    RadioButton check_status_keeper = (RadioButton) rgGroup.findViewById(checkedId);

                    // For example, tapping rdHide sends value HIDE with SAVE_TYPE MEMBER_PRIVACY.
                    // An id not listed here saves nothing.
                    switch(checkedId){
                        case R.id.rdPaidMembers:
                            CheckedRadio="ALL_PAID_MEMBERS";
                            SAVE_TYPE = "MEMBER_PRIVACY";
                            save_info();
                            break;
                        case R.id.rdPaidMembersContactedResonded:
                            CheckedRadio="PAID_MEMBERS_CONTACTED";
                            SAVE_TYPE = "MEMBER_PRIVACY";
                            save_info();
                            break;
                        case R.id.rdHide:
                            CheckedRadio="HIDE";
                            SAVE_TYPE = "MEMBER_PRIVACY";
                            save_info();
                            break;
                    }

                }
            });

            rgPhotoGroup = (RadioGroup) findViewById(R.id.rgPhotoGroup);
            // Handles the photo-visibility group, whose two buttons send ALL_MEMBERS or
            // PAID_MEMBERS with SAVE_TYPE PHOTO_PRIVACY.
            rgPhotoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (settingRadios) return;
                    RadioButton check_status_keeper = (RadioButton) rgPhotoGroup.findViewById(checkedId);

                    switch(checkedId){
                        case R.id.rdPhotoToAll:
                            CheckedRadio="ALL_MEMBERS";
                            SAVE_TYPE = "PHOTO_PRIVACY";
                            save_info();
                            break;
                        case R.id.rdPhotoToPaidMembers:
                            CheckedRadio="PAID_MEMBERS";
                            SAVE_TYPE = "PHOTO_PRIVACY";
                            save_info();
                            break;
                    }
                }
            });
        }
        else
        {
            // No stored login, so the user is sent to log in, and finish removes this screen from
            // the back stack.
            startActivity(new Intent(PrivacySettingsActivity.this, MemberLoginActivity.class));
            finish();
        }

    }

    /**
     * Posts the latest choice to the server. Volley calls getParams when it builds the request
     * body, so the fields are read at send time and not when save_info runs. A reply whose Result
     * is "S" shows nothing further. Any other Result shows the server's ResultMsg.
     */
    public void save_info() {
        // Echoes the raw code being saved, for example ALL_PAID_MEMBERS.
        Toast.makeText(PrivacySettingsActivity.this, ""+CheckedRadio, Toast.LENGTH_SHORT).show();


        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://matchmaking.example/app9/update_privacy_settings.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);

                pDialog.dismiss();
                if(response != null){
                    String Result= "",ResultMsg="";
                    try {
                        // The reply is expected as an object whose "Result" array holds, as its
                        // first element, an object with Result and ResultMsg. Only that first
                        // element is read.
                        JSONArray result = new JSONObject(response)
                                .getJSONArray("Result");
                        JSONObject thisitems = result.getJSONObject(0);
                        Result = thisitems.getString("Result");
                        ResultMsg = thisitems.getString("ResultMsg");
                        if (!Result.equals("S")) {
                            Toast.makeText(PrivacySettingsActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.d("Error.Response", e.toString());
                        Toast.makeText(PrivacySettingsActivity.this, "Unable to save setting", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(PrivacySettingsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                }

                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                pDialog.dismiss();
            }
        } ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("value", CheckedRadio);
                params.put("LoggedInMatriId", LoggedInMatriId);
                // UpdateType is the same for both groups. Only SAVE_TYPE tells a photo change
                // apart from a profile change.
                params.put("UpdateType", "member_privacy");
                params.put("SAVE_TYPE", SAVE_TYPE);
                // Null values, such as LoggedInMatriId when it was never set, are sent as empty
                // strings.
                return checkParams(params);
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    // Replaces null parameter values with empty strings
    private Map<String, String> checkParams(Map<String, String> map){
        // The map is changed in place and the same instance is returned. Calling put on a key that
        // already exists does not change the HashMap's structure, so replacing values during this
        // entrySet iteration does not throw ConcurrentModificationException.
        Iterator<Map.Entry<String, String>> pairs = map.entrySet().iterator();
        while(pairs.hasNext())
        {
            Map.Entry<String, String> pair = pairs.next();
            if(pair.getValue()==null){
                map.put(pair.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Loads the current settings for LoggedInMatriId. The reply's first "Result" element must
     * carry member_privacy and photo_privacy codes, which are mapped onto the two radio groups.
     */
    public void  getPrivacySettings() {
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://matchmaking.example/app9/get_privacy_settings.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);

                pDialog.dismiss();
                if(response != null){
                    try {
                        JSONArray result = new JSONObject(response)
                                .getJSONArray("Result");
                        JSONObject thisitems = result.getJSONObject(0);
                        String member_privacy = thisitems.getString("member_privacy");
                        String  photo_privacy= thisitems.getString("photo_privacy");

                        RadioButton Rb = (RadioButton)rgGroup.findViewById(R.id.rdPaidMembers);
                        RadioButton Rb1 = (RadioButton)rgGroup.findViewById(R.id.rdPaidMembersContactedResonded);
                        RadioButton Rb2 = (RadioButton)rgGroup.findViewById(R.id.rdHide);

                        // Raised before any setChecked call, so the listeners return early instead
                        // of saving the loaded values back.
                        settingRadios = true;
                        // A code that matches none of the branches leaves that group unchanged.
                        if(member_privacy.equals("ALL_PAID_MEMBERS"))
                            Rb.setChecked(true);
                        else if(member_privacy.equals("PAID_MEMBERS_CONTACTED"))
                            Rb1.setChecked(true);
                        else if(member_privacy.equals("HIDE"))
                            Rb2.setChecked(true);

                        RadioButton pRb = (RadioButton)rgPhotoGroup.findViewById(R.id.rdPhotoToAll);
                        RadioButton pRb1 = (RadioButton)rgPhotoGroup.findViewById(R.id.rdPhotoToPaidMembers);

                        if(photo_privacy.equals("ALL_MEMBERS"))
                            pRb.setChecked(true);
                        else if(photo_privacy.equals("PAID_MEMBERS"))
                            pRb1.setChecked(true);
                    } catch (Exception e) {
                    } finally {
                        // Cleared in finally, so a parse failure cannot leave the listeners muted
                        // and later taps still save. A failure in this block is otherwise silent.
                        settingRadios = false;
                    }
                }
                else
                {
                    Toast.makeText(PrivacySettingsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                }

                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                pDialog.dismiss();
            }
        } ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("LoggedInMatriId", LoggedInMatriId);
                return checkParams(params);
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Dismisses and forgets the current dialog. It does nothing when no dialog is held.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Returns true only when there is an active network and it reports that it is connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
        // shut.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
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

        // The search action opens the search criteria screen. Other items fall through to the
        // default handling.
        if (id == R.id.action_search) {
            startActivity(new Intent(PrivacySettingsActivity.this, SelectSearchCriteriaActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer entry opens its own screen on top of this one, except logout.
        if (id == R.id.nav_my_direct_refrals) {
            startActivity(new Intent(PrivacySettingsActivity.this, MailboxActivity.class));
        } else if (id == R.id.nav_sent) {
            startActivity(new Intent(PrivacySettingsActivity.this, SentMailBoxAcitivty.class));
        } else if (id == R.id.nav_upgrade) {
            startActivity(new Intent(PrivacySettingsActivity.this, MembershipPackagesActivity.class));
        } else if (id == R.id.nav_chat) {
            startActivity(new Intent(PrivacySettingsActivity.this, ChatListActivity.class));
        } else if (id == R.id.nav_success_stories) {
            startActivity(new Intent(PrivacySettingsActivity.this, SuccessStoryActivity.class));
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(PrivacySettingsActivity.this, SettingActivity.class));
        } else if (id == R.id.nav_logout) {
            // Logout deletes every stored login and opens registration. finish stops back from
            // returning to this signed-in screen.
            DatabaseHandler db = new DatabaseHandler(this);
            db.deleteAllMemberLogin();
            startActivity(new Intent(PrivacySettingsActivity.this, RegistrationActivity.class));
            finish();
        } else if (id == R.id.nav_sekret_key) {
            startActivity(new Intent(PrivacySettingsActivity.this,AddSekretKey.class));
        } else if (id == R.id.nav_terms_conditions) {
            startActivity(new Intent(PrivacySettingsActivity.this, TermsAndConditions.class));
        } else if (id == R.id.nav_universal_policy) {
            startActivity(new Intent(PrivacySettingsActivity.this, UniversalPolicy.class));
        }

        // The drawer is closed after every selection, including unknown ids. Returning true marks
        // the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
