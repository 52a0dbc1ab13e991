/*
 * Shows the photo gallery for one member profile, either the signed-in member's own or another
 * member's passed in by the launching intent. onCreate reads the signed-in id from the first
 * stored login, picks whose photos to show, fetches a JSON array with Volley and binds the parsed
 * entries to a pager adapter. When another profile is shown, a bottom bar offers shortlist, call
 * and send-interest actions. Each checks the PAID_STATUS preference and either acts directly or
 * opens an ad activity first. The progress dialog is shared by the request callbacks and onDestroy
 * through hidePDialog, and drawer and menu items open other screens.
 */
package com.lanrarex.rajyogmatrimony;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.AlertsListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.PhotoGalleryAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.AlertsList;
import com.lanrarex.rajyogmatrimony.model.BannerListing;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own navigation-drawer item listener, registered in onCreate after the drawer
 * toggle is set up.
 */
public class PhotoGalleryActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = PhotoGalleryActivity.class.getSimpleName();

    AlertsListAdapter adapter;
    ListView LstDirectRefrals;
    AlertsList alertsList;

    /**
     * Local login store; onCreate reads it once, while the click handlers open their own handles.
     */
    DatabaseHandler db;

    String UserName = "";
    private ProgressDialog pDialog;
    ArrayList<AlertsList> alertsListArrayList = new ArrayList<>();

    Activity CurrentActivity = this;
    String strUrl;
    /**
     * Gallery entries appended one per parsed response element; the same list instance is handed
     * to PhotoGalleryAdapter once parsing ends.
     */
    List<BannerListing> BannerListing = new ArrayList<>();
    BannerListing Banner_List;

    PhotoGalleryAdapter photo_gallery_adapter;
    WrapContentHeightViewPager viewPager;
    Activity current_activity = this;

    String BrandId = "";

    String SecurityToken;
    /**
     * Set only when the intent carries a matri_id extra; otherwise it stays null, but the call
     * button is then hidden with the rest of the bottom bar.
     */
    String mobile;

    /**
     * Signed-in member's id, taken from the first stored login row.
     */
    String LoggedIn_matri_id;
    /**
     * Profile whose photos are fetched; equals LoggedIn_matri_id when no matri_id extra is given.
     */
    String ProfileMatriId;
    Activity thisactivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle links the toolbar's drawer icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        db = new DatabaseHandler(PhotoGalleryActivity.this);
        List<MemberLogin> allMemberLogins = db.getAllMemberLogins();
        // Requires at least one stored login; with an empty list get(0) throws and the activity
        // fails to start.
        MemberLogin memberLogin = allMemberLogins.get(0);
        LoggedIn_matri_id = memberLogin.getMatri_id();

        Intent iin = getIntent();
        // The extra decides the mode: with it, another member is being viewed and the action bar
        // is shown; without it, the member's own gallery is shown and the actions are hidden.
        if(iin.hasExtra("matri_id")) {
            ProfileMatriId = iin.getStringExtra("matri_id");
            mobile = iin.getStringExtra("mobile");
            LinearLayout LinBottomMenus = (LinearLayout) findViewById(R.id.LinBottomMenus);
            LinBottomMenus.setVisibility(View.VISIBLE);
        } else {
            ProfileMatriId = LoggedIn_matri_id;
            LinearLayout LinBottomMenus = (LinearLayout) findViewById(R.id.LinBottomMenus);
            LinBottomMenus.setVisibility(View.GONE);
        }
        String matri_id = getIntent().getStringExtra("matri_id");
        Toast.makeText(CurrentActivity, matri_id, Toast.LENGTH_SHORT).show();

        // The chosen profile id is appended as the query value, so the server returns that
        // profile's photos.
        strUrl = "https://matrimony-api.example/app9/getProfilePhotos.php?LoggedInMatriId=" + ProfileMatriId;

        Log.d("PHOTO_PATH", strUrl);

        // Without a connected network nothing is requested, the dialog is never created and the
        // pager gets no adapter.
        if(isNetworkAvailable()) {

            pDialog = new ProgressDialog(this);
            // Showing progress dialog before making http request
            pDialog.setMessage("Loading...");
            pDialog.show();
            // making fresh volley request and getting json
            JsonArrayRequest catReq = new JsonArrayRequest(strUrl,
                    new Response.Listener<JSONArray>() {

                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d(TAG, response.toString());

                            // Each element must carry BannerId, Logo and BrandId; if any key is
                            // missing, getString throws before add, so that element is skipped
                            // while the rest are still kept.
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject obj = response.getJSONObject(i);
                                    Banner_List= new BannerListing();
                                    Banner_List.setBannerId(obj.getString("BannerId"));
                                    Banner_List.setLogo(obj.getString("Logo"));
                                    Banner_List.setBrandId(obj.getString("BrandId"));

                                    BannerListing.add(Banner_List);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The dialog is dismissed before binding so it disappears even when
                            // the response array is empty, which leaves an empty pager.
                            hidePDialog();
                            // The adapter is built only after the loop, so it sees the complete
                            // list in a single pass.
                            photo_gallery_adapter = new PhotoGalleryAdapter(PhotoGalleryActivity.this, BannerListing);
                            viewPager = (WrapContentHeightViewPager) findViewById(R.id.viewPager);
                            viewPager.setAdapter(photo_gallery_adapter);
                            photo_gallery_adapter.notifyDataSetChanged();

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures are only logged and the dialog closed; the gallery stays empty and
                    // the user sees no message.
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    hidePDialog();

                }
            });

            // adding request to request queue
            AppController.getInstance().addToRequestQueue(catReq);
            // Sets a 3000 ms initial timeout, keeping Volley's default retry count and backoff
            // multiplier.
            catReq.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } else {
            Toast.makeText(getApplicationContext(), "Please check your internet connection...", Toast.LENGTH_SHORT).show();
        }

        ImageView GoBack = (ImageView) findViewById(R.id.GoBack);
        GoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout LinShortlist = (LinearLayout) findViewById(R.id.LinShortlist);
        LinShortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(PhotoGalleryActivity.this);
                List<MemberLogin> allMemberLogins = db.getAllMemberLogins();
                // A missing PAID_STATUS defaults to the empty string, so it counts as unpaid and
                // takes the ad route.
                SharedPreferences PaidStatusSession = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                String PaidStatus = PaidStatusSession.getString("PAID_STATUS", "");
                // Paid members shortlist the profile directly; others go through
                // InterstitialAdActivity, which receives the action type and both member ids.
                if(PaidStatus.equals("PAID")) {
                    CommonFunctionClass CommFuncCls = new CommonFunctionClass();
                    CommFuncCls.AddToFav(PhotoGalleryActivity.this, allMemberLogins.get(0).getMatri_id(), ProfileMatriId);

                } else {
                    Intent AddToFav = new Intent(PhotoGalleryActivity.this, InterstitialAdActivity.class);
                    AddToFav.putExtra("TYPE", "ADD_TO_FAVOURATE");
                    AddToFav.putExtra("from_matri_id", allMemberLogins.get(0).getMatri_id());
                    AddToFav.putExtra("to_matri_id", ProfileMatriId);
                    startActivity(AddToFav);
                }
            }
        });

        LinearLayout LinCallNow = (LinearLayout) findViewById(R.id.LinCallNow);
        LinCallNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(PhotoGalleryActivity.this);
                List<MemberLogin> allMemberLogins = db.getAllMemberLogins();
                SharedPreferences PaidStatusSession = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                String PaidStatus = PaidStatusSession.getString("PAID_STATUS", "");
                if(PaidStatus.equals("PAID")) {
                    // From Android M on, the call is placed only if permission is already held;
                    // otherwise the check opens the permission prompt, and the tap places no call,
                    // so the user must tap again after granting.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if(isCallPermissionGranted()) {
                            Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+mobile));
                            startActivity(call);
                        }
                    } else {
                        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+mobile));
                        startActivity(call);
                    }
                } else {
                    // Unpaid members are sent to RewardedVideoAdActivity with the number, under a
                    // type that marks the gallery call flow.
                    Intent PhoneCall = new Intent(PhotoGalleryActivity.this, RewardedVideoAdActivity.class);
                    PhoneCall.putExtra("TYPE", "FROM_GALLERY_CALL_PHONE");
                    PhoneCall.putExtra("MobileNo", mobile);
                    startActivity(PhoneCall);
                }
            }
        });

        LinearLayout LinSendIntrest = (LinearLayout) findViewById(R.id.LinSendIntrest);
        LinSendIntrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(PhotoGalleryActivity.this);
                List<MemberLogin> allMemberLogins = db.getAllMemberLogins();
                SharedPreferences PaidStatusSession = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                String PaidStatus = PaidStatusSession.getString("PAID_STATUS", "");
                if(PaidStatus.equals("PAID")) {
                    CommonFunctionClass CommFuncCls = new CommonFunctionClass();
                    // LikeProfile returns a message string that is shown as a toast straight away.
                    String res = CommFuncCls.LikeProfile(PhotoGalleryActivity.this, allMemberLogins.get(0).getMatri_id(), ProfileMatriId);
                    Toast.makeText(PhotoGalleryActivity.this, res, Toast.LENGTH_SHORT).show();
                } else {
                    Intent LikeProfile = new Intent(PhotoGalleryActivity.this, InterstitialAdActivity.class);
                    LikeProfile.putExtra("TYPE", "LIKE_PROFILE");
                    LikeProfile.putExtra("from_matri_id", allMemberLogins.get(0).getMatri_id());
                    LikeProfile.putExtra("to_matri_id", ProfileMatriId);
                    startActivity(LikeProfile);
                }
            }
        });
    }

    /**
     * Returns true when CALL_PHONE is granted or the SDK is below 23; otherwise it starts the
     * system prompt with request code 1 and returns false at once, without waiting for the answer.
     */
    public boolean isCallPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.CALL_PHONE)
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

    /**
     * Posts a favourite request as form parameters and shows the server's ResultMsg as a toast.
     */
    public void AddToFav(String dPartnerPrefId) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://matrimony-api.example/app9/add_to_fav.php",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        // The reply is expected to be an object whose "Result" array holds an
                        // object with Result and ResultMsg; any parse failure is caught and
                        // ignored, so no toast appears.
                        if (response != null) {
                            try {
                                JSONObject jObj = new JSONObject(response);
                                JSONArray jArray = jObj.getJSONArray("Result");
                                JSONObject jObject = (JSONObject) jArray.get(0);
                                String Result = jObject.getString("Result");
                                String ResultMsg = jObject.getString("ResultMsg");
                                Toast.makeText(PhotoGalleryActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {

                            }

                        } else {
                            Toast.makeText(PhotoGalleryActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }},
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        // Network or server errors show a generic retry message instead of a
                        // server message.
                        Toast.makeText(PhotoGalleryActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }

        ) {
            // Volley calls this when building the request body, so it reads the from and to ids
            // from the fields at send time.
            @Override
            protected Map<String, String> getParams()
            {
                DatabaseHandler db = new DatabaseHandler(PhotoGalleryActivity.this);
                List<MemberLogin> allMemberLogins = db.getAllMemberLogins();
                Map<String, String>  params = new HashMap<String, String>();
                params.put("from_id", LoggedIn_matri_id);
                params.put("to_id", ProfileMatriId);
                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(postRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its window when the activity closes
        // while the photo request is still in flight.
        hidePDialog();

    }

    /**
     * Clearing the reference makes later calls no-ops, for example when a response arrives after
     * onDestroy has already dismissed the dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * True only when an active network exists and reports itself connected; a network that is
     * present but still connecting counts as unavailable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) CurrentActivity.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and leaves the activity only on a second press.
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

        // The search action opens the criteria screen; any other item falls through to the default
        // handling.
        if(id == R.id.action_search) {
            Intent refresh = new Intent(this, SelectSearchCriteriaActivity.class);
            startActivity(refresh);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each matched item opens its screen on top of this one; unmatched ids open nothing, but
        // the drawer is still closed below.
        if(id == R.id.nav_my_direct_refrals) {
            Intent refresh = new Intent(this, MailboxActivity.class);
            startActivity(refresh);
        } else if(id == R.id.nav_sent) {
            Intent refresh = new Intent(this, SentMailBoxAcitivty.class);
            startActivity(refresh);
        } else if (id == R.id.nav_upgrade) {
            Intent refresh = new Intent(this, MembershipPackagesActivity.class);
            startActivity(refresh);
        } else if(id == R.id.nav_chat) {
            Intent refresh = new Intent(this, ChatListActivity.class);
            startActivity(refresh);
        } else if(id == R.id.nav_success_stories) {
            Intent refresh = new Intent(this, SuccessStoryActivity.class);
            startActivity(refresh);
        } else if(id == R.id.nav_settings) {
            Intent refresh = new Intent(this, SettingActivity.class);
            startActivity(refresh);
        } else if(id == R.id.nav_logout) {
            // Logout deletes every stored login before opening registration and finishes this
            // activity, so Back cannot return to the gallery.
            DatabaseHandler db = new DatabaseHandler(PhotoGalleryActivity.this);
            db.deleteAllMemberLogin();

            Intent refresh = new Intent(this, RegistrationActivity.class);
            startActivity(refresh);
            finish();
        } else if(id == R.id.nav_sekret_key) {
            Intent refresh = new Intent(this, AddSekretKey.class);
            startActivity(refresh);
        } else if(id == R.id.nav_terms_conditions) {
            Intent refresh = new Intent(this, TermsAndConditions.class);
            startActivity(refresh);
        } else if(id == R.id.nav_universal_policy) {
            Intent refresh = new Intent(this, UniversalPolicy.class);
            startActivity(refresh);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as selected in the navigation view.
        return true;
    }
}
