/*
 * Shows the logged-in member's messages, fetched from a server, in a list inside a screen with a
 * navigation drawer. onCreate reads the first stored login row from DatabaseHandler and fills the
 * drawer header with its id, name, completion percentage and photo. It then binds MessagesAdapter
 * to messagesListModelArrayList and, when a network is connected, calls loadInfo. loadInfo posts
 * LoggedInMatriId through the Volley queue and later appends parsed rows to that same list before
 * notifying the adapter, so the list field is the state the request callback and the adapter
 * share. Drawer taps route to other screens, and several of those taps send the user to the login
 * screen when no login is stored.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.MessagesAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.MessagesListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessagesActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = DashboardActivity.class.getSimpleName();
    private ProgressDialog progress;
    /**
     * Progress dialog for loadInfo: a new one is made on each call. The success path dismisses it
     * directly, and the error path goes through hidePDialog, which also nulls it.
     */
    private ProgressDialog pDialog;
    TextView txtTopHeading;
    String ss_id;
    String strUrl;
    String UserName = "";
    ListView LstSuccessStories;
    /**
     * Backing list of the adapter. The adapter is built over this exact instance, so rows appended
     * in onResponse appear only after notifyDataSetChanged, and assigning a new list object here
     * would leave the adapter showing the old one.
     */
    ArrayList<MessagesListModel> messagesListModelArrayList = new ArrayList<MessagesListModel>();
    MessagesListModel messagesListModel;
    MessagesAdapter adapter;
    /**
     * The empty string means no stored login. The header fill in onCreate checks it, and it is the
     * only parameter sent by loadInfo.
     */
    String LoggedInMatriId = "";
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Activity thisactivity = this;
    DatabaseHandler db;
    /**
     * Copied from the first stored login row in onCreate, and left null when the login table is
     * empty.
     */
    String matri_id, email, mobile, full_name, SecurityToken, ProfileCreatedPercentage, PhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and list id carry success-story names, but here they host the messages list.
        setContentView(R.layout.activity_success_stories);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer indicator match the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        txtTopHeading=(TextView)findViewById(R.id.txtTopHeading);
        txtTopHeading.setVisibility(View.GONE);

        // This is null when the launching intent has no "ss_id" extra.
        ss_id = getIntent().getStringExtra("ss_id");
        db = new DatabaseHandler(this);
        List<MemberLogin> memberLoginList = db.getAllMemberLogins();
        // Only row 0 of the login table is read. With no rows, every header field keeps its
        // default and LoggedInMatriId stays empty.
        if (memberLoginList.size() > 0) {
            LoggedInMatriId = memberLoginList.get(0).getMatri_id();
            full_name = memberLoginList.get(0).getFullname();
            email = memberLoginList.get(0).getEmail_id();
            matri_id = memberLoginList.get(0).getMatri_id();
            mobile = memberLoginList.get(0).getMobile_no();
            full_name = memberLoginList.get(0).getFullname();
            SecurityToken = memberLoginList.get(0).getSecurityToken();
            ProfileCreatedPercentage= memberLoginList.get(0).getProfileCompletePercentage();
            PhotoPath = memberLoginList.get(0).getPhotoPath();
        }

        /// Header Part
        View header = navigationView.getHeaderView(0);
        TextView profileIdTxtView = (TextView) header.findViewById(R.id.ProfileId);
        TextView profileNameTxtView = (TextView) header.findViewById(R.id.ProfileName);
        TextView txtProfileCompletePercentage = (TextView) header.findViewById(R.id.profile_percetage_complete_text);
        ProgressBar progressBar = (ProgressBar) header.findViewById(R.id.ProgressBar);
        // The field is already set when the object is created, so this fetches the shared loader
        // again only if that first lookup gave null.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView imageLogo;

        imageLogo = (NetworkImageView) header.findViewById(R.id.imageView);
        // When no login is stored, PhotoPath is still null at this point.
        imageLogo.setImageUrl(PhotoPath, imageLoader);

        imageLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessagesActivity.this, PhotoUploadActivity.class);
                // Tells PhotoUploadActivity which screen started it, using the value
                // "DashboardActivity" even though the caller is this screen.
                intent.putExtra("RequestFrom", "DashboardActivity");
                startActivity(intent);
            }
        });

        // The header texts are set only when the stored login gave a non-empty id. Otherwise the
        // layout's own texts stay.
        if (!LoggedInMatriId.equals("")) {
            profileIdTxtView.setText(matri_id);
            profileNameTxtView.setText(full_name);
            // The sentence is built by placing the stored percentage text between a fixed prefix
            // and suffix.
            txtProfileCompletePercentage.setText(("तुमचे " + ProfileCreatedPercentage + "% प्रोफाइल पूर्ण झाले आहे"));
            // MemberLogin.progressOf turns the stored percentage text into the progress bar's
            // value.
            progressBar.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));
        }


        LinearLayout lin_edt_profile;

        lin_edt_profile = (LinearLayout) header.findViewById(R.id.lin_edt_profile);
        lin_edt_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessagesActivity.this, MyProfileDetails.class);
                startActivity(intent);
            }
        });

        LstSuccessStories = (ListView)findViewById(R.id.LstSuccessStories);
        adapter = new MessagesAdapter(this,messagesListModelArrayList);
        // The adapter is attached before any data arrives, so the list first shows empty and fills
        // in when loadInfo's response is handled.
        LstSuccessStories.setAdapter(adapter);
        // The list is cleared before loading because loadInfo only appends. When offline, the list
        // stays empty and only a toast is shown.
        if (isNetworkAvailable()) {
            messagesListModelArrayList.clear();
            loadInfo();
        } else {
            Toast.makeText(this, "No network connection...", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Returns as soon as the request is queued. Volley later calls the listeners below on the main
     * thread, so the list and adapter are changed there without locking. Each call appends to the
     * list, so the caller clears it first.
     */
    public void loadInfo() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/app9/getMessages.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it closes even when parsing
                        // throws.
                        pDialog.dismiss();
                        Log.d("Response", response);

                        if (response != null) {
                            try {
                                JSONObject jsonObject_main = new JSONObject(response);
                                // Expects a body like
                                // {"Result":[{"MessageId":"..","Heading":"..","Text":".."}]}. A
                                // missing "Result" makes getJSONArray throw into the catch below.
                                JSONArray jsonArray_result = jsonObject_main.getJSONArray("Result");
                                // Rows are added in server order. For example, with three objects
                                // where the second lacks "Text", the first row is added, getString
                                // throws on the second, the third is skipped, and the toast shows.
                                for (int i = 0; i < jsonArray_result.length(); i++) {
                                    JSONObject jsonObject_result = (JSONObject) jsonArray_result.get(i);
                                    // A fresh model is made per item. The field only ever holds
                                    // the most recently parsed one.
                                    messagesListModel = new MessagesListModel();
                                    messagesListModel.setMessageId(jsonObject_result.getString("MessageId"));
                                    messagesListModel.setHeading(jsonObject_result.getString("Heading"));
                                    messagesListModel.setText(jsonObject_result.getString("Text"));
                                    messagesListModelArrayList.add(messagesListModel);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Failed to parse messages", e);
                                Toast.makeText(MessagesActivity.this, "Unable to load messages", Toast.LENGTH_SHORT).show();
                            }
                            // This runs after the catch as well, so rows parsed before a failure
                            // are still shown.
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MessagesActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                // On a network or HTTP error, the dialog is dismissed and the list is left
                // unchanged, with no toast.
                hidePDialog();
            }
        }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);
                // Replaces a null id, which a login row with a null matri id would give, with ""
                // so no null value reaches the form body.
                params = checkParams(params);
                return params;
            }
        };

        // Sets a 30-second initial timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    ////////////////////////Validation Method
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator pairs = map.entrySet().iterator();
        while (pairs.hasNext()) {
            Map.Entry pair = (Map.Entry) pairs.next();
            if (pair.getValue() == null) {
                map.put((String) pair.getKey(), "");
            }
        }
        return map;
    }


    private void hidePDialog() {
        // Nulling after dismiss makes a second call do nothing.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Returns true only when an active network reports connected. This says nothing about whether
     * the server can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // While the drawer is open, Back only closes it and does not leave the screen.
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
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            Intent intent = new Intent(MessagesActivity.this, SelectSearchCriteriaActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        DatabaseHandler db = new DatabaseHandler(this);
        List<MemberLogin> memberLogins = db.getAllMemberLogins();
        String MatriId = "";
        if (memberLogins.size() > 0) {
            MatriId = memberLogins.get(0).getMatri_id();
        }
        // Entries without a login check open their screen directly, whether or not a member is
        // logged in.
        if (id == R.id.nav_my_direct_refrals) {
            Intent intent = new Intent(MessagesActivity.this, MailboxActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_change_password2) {

            // Gated entries (password, photo, favourites, visits, upgrade) open their screen only
            // when a matri id is stored. Otherwise they open MemberLoginActivity.
            if (!MatriId.equals("")) {
                Intent intent = new Intent(MessagesActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
            } else {
                Intent i = new Intent(MessagesActivity.this, MemberLoginActivity.class);
                startActivity(i);
            }
        } else if (id == R.id.nav_change_photo) {
            if (!MatriId.equals("")) {
                Intent intent = new Intent(MessagesActivity.this, PhotoUploadActivity.class);
                startActivity(intent);
            } else {
                Intent i = new Intent(MessagesActivity.this, MemberLoginActivity.class);
                startActivity(i);
            }
        } else if (id == R.id.nav_express_intrest_sent) {
            Intent intent = new Intent(MessagesActivity.this, SentMailBoxAcitivty.class);
            startActivity(intent);

        } else if (id == R.id.nav_express_interest_recieved) {
            Intent intent = new Intent(MessagesActivity.this, MailboxActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_profiles_favourite_by_me) {
            if (!MatriId.equals("")) {
                Intent intent = new Intent(MessagesActivity.this, DashboardActivity.class);
                startActivity(intent);
            } else {
                Intent i = new Intent(MessagesActivity.this, MemberLoginActivity.class);
                startActivity(i);
            }
        } else if (id == R.id.nav_i_visisted) {

            if (!MatriId.equals("")) {
                Intent intent = new Intent(MessagesActivity.this, VisitedActivity.class);
                startActivity(intent);
            } else {
                Intent i = new Intent(MessagesActivity.this, MemberLoginActivity.class);
                startActivity(i);
            }
        } else if (id == R.id.nav_visited_my_profile) {

            if (!MatriId.equals("")) {
                Intent intent = new Intent(MessagesActivity.this, VisitedActivity.class);
                startActivity(intent);
            } else {
                Intent i = new Intent(MessagesActivity.this, MemberLoginActivity.class);
                startActivity(i);
            }

        } else if (id == R.id.nav_profile_who_farouite_me) {

            if (!MatriId.equals("")) {
                Intent intent = new Intent(MessagesActivity.this, DashboardActivity.class);
                startActivity(intent);
            } else {
                Intent i = new Intent(MessagesActivity.this, MemberLoginActivity.class);
                startActivity(i);
            }
        } else if (id == R.id.nav_sent) {
            Intent intent = new Intent(MessagesActivity.this, SentMailBoxAcitivty.class);
            startActivity(intent);
        } else if (id == R.id.nav_upgrade) {
            if (!MatriId.equals("")) {
                Intent intent = new Intent(MessagesActivity.this, MembershipPackagesActivity.class);
                startActivity(intent);
            } else {
                Intent i = new Intent(MessagesActivity.this, MemberLoginActivity.class);
                startActivity(i);
            }
        } else if (id == R.id.nav_chat) {
            Intent intent = new Intent(MessagesActivity.this, ChatListActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_success_stories) {
            Intent intent = new Intent(MessagesActivity.this, SuccessStoryActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_about_us) {
            Intent intent = new Intent(MessagesActivity.this, AboutUsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_terms_and_conditions) {
            Intent intent = new Intent(MessagesActivity.this, TermsAndConditions.class);
            startActivity(intent);
        } else if (id == R.id.nav_privacy_policy) {
            Intent intent = new Intent(MessagesActivity.this, PrivacyPolicy.class);
            startActivity(intent);
        } else if (id == R.id.nav_refund) {
            Intent intent = new Intent(MessagesActivity.this, RefundPolicy.class);
            startActivity(intent);

        } else if (id == R.id.nav_contact_us) {
            Intent i = new Intent(MessagesActivity.this, HelpDeskActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_settings) {
            Intent intent = new Intent(MessagesActivity.this, SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_logout) {

            // Logout deletes every stored login row, opens the main dashboard, and finishes this
            // screen so Back does not return to it.
            DatabaseHandler db2 = new DatabaseHandler(MessagesActivity.this);
            db2.deleteAllMemberLogin();
            Intent intent = new Intent(MessagesActivity.this, MainDashboardActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_sekret_key) {
            Intent intent = new Intent(MessagesActivity.this, AddSekretKey.class);
            startActivity(intent);
        }   else if (id == R.id.nav_terms_conditions) {
            Intent intent = new Intent(MessagesActivity.this, com.lanrarex.rajyogmatrimony.TermsAndConditions.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_universal_policy) {
            Intent intent = new Intent(MessagesActivity.this, com.lanrarex.rajyogmatrimony.UniversalPolicy.class);
            startActivity(intent);
        }
        // The drawer closes after any tap, including ids with no branch. Returning true marks the
        // item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
