/*
 * Shows the settings screen for the member stored in the local DatabaseHandler table, inside a
 * navigation drawer whose header displays that member's ID, name, photo and profile-completion
 * progress. onCreate reads the first MemberLogin row once and copies its values into fields. If no
 * row exists, it sends the user to MemberLoginActivity and closes itself instead of building the
 * screen. Four settings rows, the header photo and the header edit area each start another
 * activity. The drawer menu and the action bar search item route to the app's other screens.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.List;

/**
 * Registers itself as the drawer's item listener in onCreate, so onNavigationItemSelected below
 * receives every drawer tap.
 */
public class SettingActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = DashboardActivity.class.getSimpleName();

    String matri_id, email, full_name, mobile;
    String LoggedInMatriId;
    DatabaseHandler db;

    String SecurityToken, ProfileCreatedPercentage, PhotoPath;
    TextView txtTopHeading;

    private ProgressDialog pDialog;

    String ss_id, strUrl;
    String UserName = "";

    private ProgressDialog progress;
    /**
     * Taken from the AppController singleton when the activity object is constructed; onCreate
     * fetches it again only if this came back null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Activity thisactivity= this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation button; syncState runs after the listener is
        // added so the icon matches the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        db = new DatabaseHandler(SettingActivity.this);
        // Only the first row is read and any further rows are ignored; an empty table is treated
        // as nobody being logged in.
        List<MemberLogin> memberLoginArray = db.getAllMemberLogins();
        if (memberLoginArray.size()>0) {
            email= memberLoginArray.get(0).getEmail_id();
            LoggedInMatriId= memberLoginArray.get(0).getMatri_id();
            full_name= memberLoginArray.get(0).getFullname();
            email = memberLoginArray.get(0).getEmail_id();
            matri_id = memberLoginArray.get(0).getMatri_id();
            mobile = memberLoginArray.get(0).getMobile_no();
            full_name = memberLoginArray.get(0).getFullname();
            SecurityToken = memberLoginArray.get(0).getSecurityToken();
            ProfileCreatedPercentage = memberLoginArray.get(0).getProfileCompletePercentage();
            PhotoPath = memberLoginArray.get(0).getPhotoPath();

            // The drawer header holds the profile summary views looked up below, so they are found
            // through it rather than through the activity's own layout.
            View hView = navigationView.getHeaderView(0);
            TextView vProfileID = (TextView) hView.findViewById(R.id.ProfileId);
            TextView vProfileName = (TextView) hView.findViewById(R.id.ProfileName);
            TextView profile_percetage_complete_text = (TextView) hView.findViewById(R.id.profile_percetage_complete_text);
            ProgressBar ProgressBar = (ProgressBar) hView.findViewById(R.id.ProgressBar);

            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();
            NetworkImageView vProfile = (NetworkImageView) hView.findViewById(R.id.imageView);
            // NetworkImageView fetches PhotoPath asynchronously through the shared Volley
            // ImageLoader, so the header appears before the photo does.
            vProfile.setImageUrl(PhotoPath, imageLoader);

            vProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent profileEditIntent = new Intent(SettingActivity.this, PhotoUploadActivity.class);
                    // The RequestFrom extra is the literal string DashboardActivity, not this
                    // class's name, so PhotoUploadActivity receives the same value here as from a
                    // dashboard launch.
                    profileEditIntent.putExtra("RequestFrom", "DashboardActivity");
                    startActivity(profileEditIntent);

                }
            });

            vProfileID.setText(matri_id);
            vProfileName.setText(full_name);
            // Builds a Marathi sentence around the raw percentage string; for example, a stored
            // value of 60 appears as 60% inside the message. The string is not checked as a
            // number.
            profile_percetage_complete_text.setText("तुमचे " +  ProfileCreatedPercentage   + "% प्रोफाइल पूर्ण झाले आहे");

            // The bar value comes from MemberLogin.progressOf applied to the same string, so the
            // text and the bar share one source.
            ProgressBar.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));
            LinearLayout lin_edt_profile_click = (LinearLayout) hView.findViewById(R.id.lin_edt_profile);
            lin_edt_profile_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent profileEditIntent = new Intent(SettingActivity.this, MyProfileDetails.class);
                    startActivity(profileEditIntent);
                }
            });

            // These four rows live in the activity's main layout, not the drawer header, so they
            // are found with this activity's findViewById.
            LinearLayout LinNotification = (LinearLayout) findViewById(R.id.LinNotification);
            LinearLayout LinPrivacySettings = (LinearLayout) findViewById(R.id.LinPrivacySettings);
            LinearLayout LinAccount = (LinearLayout) findViewById(R.id.LinAccount);
            LinearLayout LinAdvancedSettings = (LinearLayout) findViewById(R.id.LinAdvancedSettings);

            LinNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent notificationIntent = new Intent(SettingActivity.this, NotificationSettingsActivity.class);
                    startActivity(notificationIntent);
                }
            });

            LinPrivacySettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent privacySettingIntent = new Intent(SettingActivity.this, PrivacySettingsActivity.class);
                    startActivity(privacySettingIntent);
                }
            });

            LinAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent privacySettingIntent = new Intent(SettingActivity.this, AccountSettingsActivity.class);
                    startActivity(privacySettingIntent);
                }
            });

            LinAdvancedSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent privacySettingIntent = new Intent(SettingActivity.this, AdvancedSettingActivity.class);
                    startActivity(privacySettingIntent);
                }
            });


        } else {
            // Without a stored login, none of the views above are wired up; finish removes this
            // screen so Back from the login screen does not return here.
            Intent intent = new Intent(this, MemberLoginActivity.class);
                startActivity(intent);
                finish();
        }
    }



    /**
     * Dismisses the dialog and drops the reference, so a second call does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which gives false, as does a
     * network that is present but not connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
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
        // Returning true makes the inflated menu visible in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Only the search item is handled here, by opening the search criteria screen.
        if (id == R.id.action_search) {
            Intent search = new Intent(SettingActivity.this, SelectSearchCriteriaActivity.class);
            startActivity(search);
            return true;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer entry maps to one target screen; an id matching no branch starts nothing but
        // still closes the drawer below.
        if (id == R.id.nav_my_direct_refrals) {
            Intent my_direct_refrals_intent = new Intent(SettingActivity.this, MailboxActivity.class);
            startActivity(my_direct_refrals_intent);
        }  else if (id == R.id.nav_sent) {
            Intent sentintent = new Intent(SettingActivity.this, SentMailBoxAcitivty.class);
            startActivity(sentintent);
        } else if (id == R.id.nav_upgrade) {
            Intent upgrade_membership_intent = new Intent(SettingActivity.this, MembershipPackagesActivity.class);
            startActivity(upgrade_membership_intent);
        } else if (id == R.id.nav_chat) {
            Intent chatlistIntent = new Intent(SettingActivity.this, ChatListActivity.class);
            startActivity(chatlistIntent);
        } else if (id == R.id.nav_success_stories) {
            Intent successstoryintent = new Intent(SettingActivity.this, SuccessStoryActivity.class);
            startActivity(successstoryintent);
        } else if (id == R.id.nav_settings) {
            // Choosing the current screen starts a fresh SettingActivity on top of this one rather
            // than doing nothing.
            Intent settingsIntent = new Intent(SettingActivity.this, SettingActivity.class);
            startActivity(settingsIntent);
        } else if (id == R.id.nav_logout) {

            // Logging out deletes every stored MemberLogin row, so the next screen that reads the
            // table finds no member. This activity is then finished so Back cannot return to it.
            DatabaseHandler db = new DatabaseHandler(SettingActivity.this);
            db.deleteAllMemberLogin();

            Intent profileIntent = new Intent(SettingActivity.this, RegistrationActivity.class);
            startActivity(profileIntent);
            finish();

        } else if (id == R.id.nav_sekret_key) {
            Intent addsecretkey = new Intent(SettingActivity.this, AddSekretKey.class);
            startActivity(addsecretkey);
        } else if (id == R.id.nav_terms_conditions) {
            Intent termsandconditions = new Intent(SettingActivity.this, TermsAndConditions.class);
            startActivity(termsandconditions);
        } else if (id == R.id.nav_universal_policy) {
            Intent termsandconditions = new Intent(SettingActivity.this, UniversalPolicy.class);
            startActivity(termsandconditions);
        }

        // The drawer closes after any choice; returning true marks the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
