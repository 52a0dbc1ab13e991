/*
 * Shows a paged list of member profiles returned by a saved search or a browse, inside a screen
 * with a navigation drawer. onCreate reads the filters from the launching intent (ss_id, or
 * edu_id, ReligionId and CityId). It fills the drawer header from the first stored login row and
 * binds the list to matchingProfileListArrayList through the adapter. When a network is connected,
 * it sends getProfileCount and loadInfo. Each non-empty page reply appends rows, advances pageno
 * by 20 and calls loadInfo again, so pages are chained until one comes back empty. Both request
 * kinds read the shared fields matri_id, ss_id, the filters and pageno.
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
import android.support.v7.app.ActionBar;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.NewProfileListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.NewProfileList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = DashboardActivity.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * Holder for the row being parsed; a new instance is made for each row before it is added to
     * the list, so list entries are never shared.
     */
    NewProfileList matchingProfileList;
    /**
     * Backing list shared with the adapter; only the response listeners append to it, and the
     * adapter is notified after each page reply.
     */
    ArrayList<NewProfileList> matchingProfileListArrayList = new ArrayList<>();
    String strUrl;
    ListView LstSerachResult;
    NewProfileListAdapter adapter;
    /**
     * Keeps this initial value unless a stored login row supplies a token.
     */
    String SecurityToken="234";
    String PhotoPath;
    DatabaseHandler db;
    String email;
    String mobile;
	String ProfileCreatedPercentage;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Stays empty when no login row is stored; it is sent as matri_id in every request body.
     */
    String matri_id = "";
    String full_name;
    TextView txtTopHeading;
    /**
     * Browse filters read from the intent; an empty string means that filter is left out of the
     * request.
     */
    String edu_id="";
    String ReligionId="";
    String CityId="";
    /**
     * Offset sent as pageno; it starts at 0 and grows by 20 after each non-empty page, so the
     * third page request sends 40.
     */
    int pageno = 0;
    Activity thisactivity = this;
    String LoggedInMatriId;
    /**
     * Saved-search id; when non-empty, loadInfo sends it and skips the browse filters.
     */
    String ss_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Makes the toggle icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        txtTopHeading = (TextView) findViewById(R.id.txtTopHeading);
        // Hidden until getProfileCount gets a non-empty count reply, so no heading shows when
        // offline or when the count request fails.
        txtTopHeading.setVisibility(View.GONE);

        Intent gt = getIntent();

        // Each extra is optional; a missing extra leaves its field at the empty default.
        if(gt.hasExtra("ss_id")){
            ss_id = gt.getStringExtra("ss_id");
        }
        if(gt.hasExtra("edu_id")){
            edu_id = gt.getStringExtra("edu_id");
        }
        if(gt.hasExtra("ReligionId")){
            ReligionId = gt.getStringExtra("ReligionId");
        }
        if(gt.hasExtra("CityId")){
            CityId = gt.getStringExtra("CityId");
        }

        db = new DatabaseHandler(this);
        // Only the first stored login is used; with none, every profile field below keeps its
        // initial value (null, or "" for matri_id).
        List<MemberLogin> memberLoginList = db.getAllMemberLogins();
        if (memberLoginList.size() > 0) {
            email = memberLoginList.get(0).getEmail_id();
            LoggedInMatriId = memberLoginList.get(0).getMatri_id();
            full_name = memberLoginList.get(0).getFullname();
            email = memberLoginList.get(0).getEmail_id();
            matri_id = memberLoginList.get(0).getMatri_id();
            mobile = memberLoginList.get(0).getMobile_no();
            full_name = memberLoginList.get(0).getFullname();
            SecurityToken= memberLoginList.get(0).getSecurityToken();
            ProfileCreatedPercentage = memberLoginList.get(0).getProfileCompletePercentage();
            PhotoPath=memberLoginList.get(0).getPhotoPath();
        }

        View header = navigationView.getHeaderView(0);

        TextView lbl_txtFullname = (TextView) header.findViewById(R.id.ProfileId);
        TextView lbl_txtphoneNumber = (TextView) header.findViewById(R.id.ProfileName);

        TextView profile_created_percentage = (TextView) header.findViewById(R.id.profile_percetage_complete_text);
        ProgressBar ProgressBar = (ProgressBar) header.findViewById(R.id.ProgressBar);

        if(imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView mNetworkImageView = (NetworkImageView) header.findViewById(R.id.imageView);

        mNetworkImageView.setImageUrl(PhotoPath, imageLoader);
        mNetworkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchResultActivity.this, PhotoUploadActivity.class);
                intent.putExtra("RequestFrom", "DashboardActivity");
                startActivity(intent);
            }
        });


        // The first branch fills the header with the id, name and completion text and bar; the
        // else branch blanks the id, greets a guest and hides both percentage views.
        if(matri_id != "") {
            lbl_txtFullname.setText(matri_id);
            lbl_txtphoneNumber.setText(full_name);
            // The stored percentage string is placed inside the message, e.g. "75" yields a
            // message containing 75%.
            profile_created_percentage.setText("तुमचे "+ProfileCreatedPercentage+"% प्रोफाइल पूर्ण झाले आहे");

            ProgressBar.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));
        }
        else
        {
            lbl_txtFullname.setText("");
            lbl_txtphoneNumber.setText("Welcome, Guest");
            profile_created_percentage.setVisibility(View.GONE);
            ProgressBar.setVisibility(View.GONE);
        }

        LinearLayout myprofilebutton = (LinearLayout) header.findViewById(R.id.lin_edt_profile);
        myprofilebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchResultActivity.this, MyProfileDetails.class);
                startActivity(intent);
            }
        });


        LstSerachResult = (ListView) findViewById(R.id.LstSearchResult);
        // The adapter holds this same list object, so rows appended later appear once
        // notifyDataSetChanged is called.
        adapter = new NewProfileListAdapter(this,matchingProfileListArrayList);
        LstSerachResult.setAdapter(adapter);

        // Without a network neither request is sent, so the list stays empty and the heading stays
        // hidden.
        if (isNetworkAvailable() ) {
            // Starts the page chain from an empty list.
            matchingProfileListArrayList.clear();
            // The count request and the first page request are queued back to back; each reply
            // updates a different view, so their order does not matter.
            getProfileCount();
            loadInfo();
        }
        else
        {
            Toast.makeText(SearchResultActivity.this, "No network connection...", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts one page request for the current pageno and handles its reply; the reply handler calls
     * loadInfo again for the next page, so the whole result set loads as a chain with one page
     * request in flight at a time. The first branch is taken when ss_id is set and sends matri_id,
     * ss_id and pageno; the second sends the browse filters instead of ss_id.
     */
    public void loadInfo()
    {

            //create a string request
        if(!ss_id.equals("")) {
            // Saved-search branch.
            StringRequest strObj = new StringRequest(Request.Method.POST, "https://matchmaker.example/app9/getSearchResultNew.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);
                            if (response != null) {
                                try {
                                    // A reply that is not JSON, or lacks a Result array, throws
                                    // here; the catch shows a toast and no next page is requested.
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("Result");

                                    if (jsonArray.length() > 0) {
                                        for (int index = 0; index < jsonArray.length(); index++) {
                                            JSONObject objDeals = (JSONObject) jsonArray.get(index);
                                            matchingProfileList = new NewProfileList();
                                            // Each getString throws when its key is missing, so
                                            // one bad row ends parsing for the page; rows already
                                            // added from that page stay in the list.
                                            matchingProfileList.setSrNo(objDeals.getString("SrNo"));
                                            matchingProfileList.setFullName(objDeals.getString("FullName"));
                                            matchingProfileList.setMemberId(objDeals.getString("MemberId"));
                                            matchingProfileList.setStatus(objDeals.getString("Status"));
                                            matchingProfileList.setOtherInfo(objDeals.getString("OtherInfo"));
                                            matchingProfileList.setPhotoPath(objDeals.getString("PhotoPath"));
                                            matchingProfileList.setAge(objDeals.getString("Age"));
                                            matchingProfileList.setHeight(objDeals.getString("Height"));
                                            matchingProfileList.setEducation(objDeals.getString("Education"));
                                            matchingProfileList.setOccupation(objDeals.getString("Occupation"));
                                            matchingProfileList.setReligion(objDeals.getString("Religion"));
                                            matchingProfileList.setCaste(objDeals.getString("Caste"));
                                            matchingProfileList.setCity(objDeals.getString("City"));
                                            matchingProfileList.setState(objDeals.getString("State"));
                                            matchingProfileListArrayList.add(matchingProfileList);

                                        }
                                    }
                                    // Keep requesting the next page until the server returns no results
                                    if (jsonArray.length() > 0) {
                                        // The offset grows by 20 whatever the row count was, e.g.
                                        // a page of 7 rows still moves pageno from 40 to 60; the
                                        // following request then returns an empty array and the
                                        // chain ends.
                                        pageno = pageno + 20;
                                        // The recursive call builds a fresh request that reads the
                                        // updated pageno.
                                        loadInfo();
                                    }
                                } catch (Exception er) {
                                    Log.e(TAG, "Search result parse error", er);
                                    Toast.makeText(SearchResultActivity.this, "Unable to load all results", Toast.LENGTH_SHORT).show();
                                }
                                // Update the adapter!
                                adapter.notifyDataSetChanged();

                            } else {
                                Toast.makeText(SearchResultActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Network errors are only logged; no further page is requested and the
                            // rows loaded so far stay.
                            Log.d("Error.Response", volleyError.toString());
                        }
                    }


            ) {


                // Volley calls getParams when it builds the POST body, so the fields are read at
                // that moment rather than when the request object is created.
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("matri_id", matri_id);
                    if(!ss_id.equals(""))
                    {
                        params.put("ss_id",ss_id);
                        params.put("pageno", String.valueOf(pageno));
                    }
                    // pageno is present in the body whichever branch ran.
                    params.put("pageno", String.valueOf(pageno));

                    return checkParams(params);
                }

            };
            AppController.getInstance().addToRequestQueue(strObj);
        }
        else
        {

            // Browse branch, used when no saved-search id came in: same parsing and paging, but
            // the body carries the non-empty browse filters instead of ss_id.
            StringRequest strObj = new StringRequest(Request.Method.POST, "https://matchmaker.example/app9/getSearchResultNew.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("Result");

                                    if (jsonArray.length() > 0) {
                                        for (int index = 0; index < jsonArray.length(); index++) {
                                            JSONObject objDeals = (JSONObject) jsonArray.get(index);
                                            matchingProfileList = new NewProfileList();
                                            matchingProfileList.setSrNo(objDeals.getString("SrNo"));
                                            matchingProfileList.setFullName(objDeals.getString("FullName"));
                                            matchingProfileList.setMemberId(objDeals.getString("MemberId"));
                                            matchingProfileList.setStatus(objDeals.getString("Status"));
                                            matchingProfileList.setOtherInfo(objDeals.getString("OtherInfo"));
                                            matchingProfileList.setPhotoPath(objDeals.getString("PhotoPath"));
                                            matchingProfileList.setAge(objDeals.getString("Age"));
                                            matchingProfileList.setHeight(objDeals.getString("Height"));
                                            matchingProfileList.setEducation(objDeals.getString("Education"));
                                            matchingProfileList.setOccupation(objDeals.getString("Occupation"));
                                            matchingProfileList.setReligion(objDeals.getString("Religion"));
                                            matchingProfileList.setCaste(objDeals.getString("Caste"));
                                            matchingProfileList.setCity(objDeals.getString("City"));
                                            matchingProfileList.setState(objDeals.getString("State"));
                                            matchingProfileListArrayList.add(matchingProfileList);

                                        }
                                    }
                                    // Keep requesting the next page until the server returns no results
                                    if (jsonArray.length() > 0) {
                                        pageno = pageno + 20;
                                        loadInfo();
                                    }
                                } catch (Exception er) {
                                    Log.e(TAG, "Browse result parse error", er);
                                    Toast.makeText(SearchResultActivity.this, "Unable to load all results", Toast.LENGTH_SHORT).show();
                                }
                                // Update the adapter!
                                adapter.notifyDataSetChanged();

                            } else {
                                Toast.makeText(SearchResultActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Log.d("Error.Response", volleyError.toString());
                        }
                    }


            ) {


                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("matri_id", matri_id);
                    if(!ss_id.equals(""))
                    {
                        params.put("ss_id",ss_id);
                        params.put("pageno", String.valueOf(pageno));
                    }
                    else {
                        // With all three filters empty the body carries only matri_id and pageno.
                        putBrowseFilters(params);
                    }
                    params.put("pageno", String.valueOf(pageno));

                    return checkParams(params);
                }

            };
            AppController.getInstance().addToRequestQueue(strObj);

        }

    }
    // The home screen's count cards: the education, religion or district that the results are browsed by
    private void putBrowseFilters(Map<String, String> params) {
        // Each filter is added only when non-empty, so a browse by religion alone sends just
        // ReligionId.
        if (!edu_id.equals("")) {
            params.put("edu_id", edu_id);
        }
        if (!ReligionId.equals("")) {
            params.put("ReligionId", ReligionId);
        }
        if (!CityId.equals("")) {
            params.put("CityId", CityId);
        }
    }
    /**
     * Replaces null values with empty strings in place and returns the same map, so every value in
     * the body is a string. Setting a value on an existing key is not a structural change to a
     * HashMap, so the iteration does not throw; a null matri_id, e.g. from a stored login without
     * an id, is sent as "".
     */
    private Map<String, String> checkParams(Map<String, String> map){
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, String> pairs = it.next();
            if(pairs.getValue()==null){
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }
    /**
     * Asks the server for the total number of matching profiles using the same filters as loadInfo
     * and shows it in the heading; it is sent once per onCreate and does not page.
     */
    public void getProfileCount()
    {
        //create a string request
        StringRequest strObj = new StringRequest(Request.Method.POST, "https://matchmaker.example/app9/getTotalProfilesCount.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response", response);
                        if(response!=null) {
                            try {

                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                String ProfileCount;
                                // Only the first element is read; e.g. ProfileCount "125" shows
                                // "Total 125 profile found...", and an empty array leaves the
                                // heading hidden.
                                if (jsonArray.length() > 0) {
                                    JSONObject objDeals = (JSONObject) jsonArray.get(0);
                                    ProfileCount = objDeals.getString("ProfileCount");
                                    txtTopHeading.setText("Total "+ProfileCount+" profile found...");
                                    txtTopHeading.setVisibility(View.VISIBLE);

                                }
                            }
                            catch (Exception er) {
                                Log.e(TAG, "Profile count parse error", er);
                                Toast.makeText(SearchResultActivity.this, "Unable to load profile count", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(SearchResultActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("Error.Response", volleyError.toString());
                    }
                }


        ) {


            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("matri_id", matri_id);
                // ss_id is sent even when empty, and the browse filters are added only in that
                // case; unlike loadInfo, these values are not passed through checkParams.
                params.put("ss_id",ss_id);
                if (ss_id.equals("")) {
                    putBrowseFilters(params);
                }
                params.put("pageno", String.valueOf(pageno));
                return params;
            }
        };;
        AppController.getInstance().addToRequestQueue(strObj);

    }
    /**
     * Dismisses the dialog if one is set and drops the reference, so a second call does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * True only when there is an active network that reports itself connected; a null NetworkInfo
     * means no active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does it leave
        // the screen.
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
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // Opens the criteria screen on top of this one, which stays on the back stack.
            Intent searchActivity = new Intent(SearchResultActivity.this,SelectSearchCriteriaActivity.class);
            startActivity(searchActivity);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each matched item opens its screen on top of this one; only logout also finishes this
        // screen.
        int id = item.getItemId();

        if (id == R.id.nav_my_direct_refrals) {
            Intent in = new Intent(SearchResultActivity.this, MailboxActivity.class);
            startActivity(in);
        } else if (id == R.id.nav_sent) {
            Intent in = new Intent(SearchResultActivity.this, SentMailBoxAcitivty.class);
            startActivity(in);
        }


        else if (id == R.id.nav_upgrade) {
            Intent in = new Intent(SearchResultActivity.this, MembershipPackagesActivity.class);
            startActivity(in);
        }
        else if (id == R.id.nav_chat) {
            Intent in = new Intent(SearchResultActivity.this, ChatListActivity.class);
            startActivity(in);
        }
        else if (id == R.id.nav_success_stories) {
            Intent in = new Intent(SearchResultActivity.this, SuccessStoryActivity.class);
            startActivity(in);

        }
        else if (id == R.id.nav_settings) {

            Intent in = new Intent(SearchResultActivity.this, SettingActivity.class);
            startActivity(in);

        }
        else if (id == R.id.nav_logout) {

            // Deletes every stored login before opening registration, so screens that read logins
            // afterwards find none; finish keeps Back from returning here.
            new DatabaseHandler(this).deleteAllMemberLogin();
            Intent in = new Intent(SearchResultActivity.this, RegistrationActivity.class);
            startActivity(in);
            finish();

        }
        else if (id == R.id.nav_sekret_key) {
            Intent in = new Intent(SearchResultActivity.this, AddSekretKey.class);
            startActivity(in);

        }
        else if (id == R.id.nav_terms_conditions) {
            Intent in = new Intent(SearchResultActivity.this, TermsAndConditions.class);
            startActivity(in);

        }
        else if (id == R.id.nav_universal_policy) {
            Intent in = new Intent(SearchResultActivity.this, UniversalPolicy.class);
            startActivity(in);

        }



        // The drawer is closed for every item, including ids not matched above, and returning true
        // marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
