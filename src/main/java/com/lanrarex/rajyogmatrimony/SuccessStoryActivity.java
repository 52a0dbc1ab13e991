/*
 * Lists success stories fetched from the server in a ListView, inside the same drawer layout the
 * other member screens use. onCreate fills the drawer header from the first stored MemberLogin row
 * when one exists and attaches a SuccessStoryAdapter to the shared successStoriesListArrayList. If
 * a network is connected, it then calls loadInfo. loadInfo posts the member ID with Volley, parses
 * the JSON Result array into SuccessStoriesList objects appended to that list, and tells the
 * adapter to redraw. Unlike the settings screen, this one stays open and still requests stories
 * when no login is stored, sending an empty member ID.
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
import com.lanrarex.rajyogmatrimony.adapter.SuccessStoryAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.SuccessStoriesList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the drawer's item listener in onCreate, so every drawer tap reaches
 * onNavigationItemSelected.
 */
public class SuccessStoryActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = DashboardActivity.class.getSimpleName();

    String matri_id, email, full_name, mobile;
    /**
     * Starts as an empty string so the header check and the request parameter both work when no
     * login row exists; onCreate overwrites it from the stored row.
     */
    String LoggedInMatriId = "";
    DatabaseHandler db;

    String SecurityToken, ProfileCreatedPercentage,PhotoPath;
    TextView txtTopHeading;

    private ProgressDialog pDialog;

    String ss_id, strUrl;
    String UserName = "";

    private ProgressDialog progress;

    /**
     * successStoriesList is only a scratch reference reused while parsing. The ArrayList is the
     * single instance the adapter holds, so it must be changed in place and never replaced.
     */
    SuccessStoriesList successStoriesList; ListView LstSuccessStories;  ArrayList<SuccessStoriesList> successStoriesListArrayList = new ArrayList<>(); SuccessStoryAdapter adapter;
    /**
     * Taken from the AppController singleton at construction; onCreate fetches it again only if it
     * is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Activity thisactivity= this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_stories);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState after adding the listener keeps the toolbar icon in step with the drawer's
        // current state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        txtTopHeading = (TextView) findViewById(R.id.txtTopHeading);
        // The top heading is hidden on this screen.
        txtTopHeading.setVisibility(View.GONE);

        ss_id = getIntent().getStringExtra("ss_id");

        db = new DatabaseHandler(SuccessStoryActivity.this);
        List<MemberLogin> memberLoginArray = db.getAllMemberLogins();
        // Only the first stored row is used; with none, these fields stay null and LoggedInMatriId
        // stays empty.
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
        }

        // The drawer header holds the profile summary views, so they are looked up through it.
        View hView =  navigationView.getHeaderView(0);
        TextView vProfileID = (TextView)hView.findViewById(R.id.ProfileId);
        TextView vProfileName = (TextView)hView.findViewById(R.id.ProfileName);
        TextView profile_percetage_complete_text = (TextView)hView.findViewById(R.id.profile_percetage_complete_text);
        ProgressBar ProgressBar = (ProgressBar)hView.findViewById(R.id.ProgressBar);

        if(imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView vProfile = (NetworkImageView) hView.findViewById(R.id.imageView);
        // The photo loads asynchronously through the shared ImageLoader, so the header shows
        // before the image arrives.
        vProfile.setImageUrl(PhotoPath, imageLoader);

        vProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent profileEditIntent = new Intent(SuccessStoryActivity.this, PhotoUploadActivity.class);
                // RequestFrom carries the literal DashboardActivity, not this class's name.
                profileEditIntent.putExtra("RequestFrom","DashboardActivity");
                startActivity(profileEditIntent);

            }
        });

        // Header text and progress are set only when a member ID was loaded; otherwise these views
        // keep what the layout gives them.
        if (!LoggedInMatriId.equals("")) {
            vProfileID.setText(matri_id);
            vProfileName.setText(full_name);
            // Wraps the raw percentage string in a Marathi sentence; a stored 75, for example,
            // appears as 75% inside the message.
            profile_percetage_complete_text.setText("तुमचे " +  ProfileCreatedPercentage   + "% प्रोफाइल पूर्ण झाले आहे");

            // The bar value comes from MemberLogin.progressOf on the same string the text uses.
            ProgressBar.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));
        }
        // The edit-profile listener, like the photo listener, is attached whether or not a member
        // is stored.
        LinearLayout lin_edt_profile_click = (LinearLayout)hView.findViewById(R.id.lin_edt_profile);
        lin_edt_profile_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profileEditIntent = new Intent(SuccessStoryActivity.this, MyProfileDetails.class);
                startActivity(profileEditIntent);
            }
        });

        LstSuccessStories = (ListView) findViewById(R.id.LstSuccessStories);
        // The adapter keeps a reference to this list, so stories added in loadInfo appear once
        // notifyDataSetChanged runs.
        adapter = new SuccessStoryAdapter(SuccessStoryActivity.this, successStoriesListArrayList);
        LstSuccessStories.setAdapter(adapter);

        // Without a connection only a toast is shown and the list stays empty; nothing retries
        // later.
        if (isNetworkAvailable()) {
            // Empties the shared list before loading so earlier entries are not shown twice.
            successStoriesListArrayList.clear();
            loadInfo();

        } else {
            Toast.makeText(SuccessStoryActivity.this, "No network connection...", Toast.LENGTH_SHORT).show();
        }

    }

    public void loadInfo() {
        // A new dialog is made on each call. onResponse dismisses it directly, while the error
        // path goes through hidePDialog.
        pDialog = new ProgressDialog(thisactivity);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // A POST whose body comes from getParams. Volley delivers both listeners on the main
        // thread, so they can touch views and the adapter.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://portal.example/app9/getSuccessStories.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it closes even if the JSON
                        // turns out malformed.
                        pDialog.dismiss();
                        Log.d("Response", response );

                        // The null branch shows a toast and leaves the list unchanged.
                        if(response != null) {
                            try {
                                // Expects an object whose Result key holds an array of story
                                // objects; a missing key or a non-object element throws and stops
                                // parsing.
                                JSONObject ResultObj = new JSONObject(response);


                                JSONArray jarray = ResultObj.getJSONArray("Result");
                                // Each element must carry all nine string fields. getString throws
                                // on a missing one, so that story and those after it are skipped
                                // while earlier ones stay in the list.
                                for (int i = 0; i < jarray.length(); i++) {

                                    JSONObject mapJsonObject = (JSONObject) jarray.get(i);

                                    // A new object per element keeps the list entries distinct
                                    // even though the field holding it is reused.
                                    successStoriesList = new SuccessStoriesList();
                                    successStoriesList.setStory_id(mapJsonObject.getString("story_id"));
                                    successStoriesList.setWeddingphoto(mapJsonObject.getString("weddingphoto"));
                                    successStoriesList.setWeddingphoto_type(mapJsonObject.getString("weddingphoto_type"));
                                    successStoriesList.setBridename(mapJsonObject.getString("bridename"));
                                    successStoriesList.setBrideid(mapJsonObject.getString("brideid"));
                                    successStoriesList.setGroomname(mapJsonObject.getString("groomname"));
                                    successStoriesList.setGroomid(mapJsonObject.getString("groomid"));
                                    successStoriesList.setMarriagedate(mapJsonObject.getString("marriagedate"));
                                    successStoriesList.setSuccessmessage(mapJsonObject.getString("successmessage"));
                                    successStoriesListArrayList.add(successStoriesList);
                                }
                            } catch(Exception e){

                            }
                            // Runs after parsing whether it completed, stopped partway or failed
                            // at once, so the list shows whatever was added.
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(SuccessStoryActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, timeouts and error status codes end here, and the list stays as
                // it was.
                Log.d("Error.Response", error.toString());
                hidePDialog();
                Toast.makeText(SuccessStoryActivity.this, "Unable to load success stories", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);

                // Any null value is turned into an empty string before the body is encoded.
                params = checkParams(params);
                return params;
            }

        };
        // Each attempt waits up to 30000 ms, that is 30 seconds, before timing out, with Volley's
        // default retry count and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the app-wide Volley queue held by AppController, so the call returns at once
        // and the listeners run later.
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    // Replaces null parameter values with empty strings
    private Map<String, String> checkParams(Map<String, String> map) {
        // Putting a new value for a key already in the map is not a structural change, so doing it
        // while iterating entrySet keeps the iterator valid; for example, {LoggedInMatriId=null}
        // becomes {LoggedInMatriId=""}.
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Dismisses the dialog and clears the reference, so calling it again does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * A null active network, meaning none is active, gives false, as does one that exists but is
     * not connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only then leaves the screen.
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
        // Returning true shows the inflated menu in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Only the search item is handled here; it opens the search criteria screen.
        if (id == R.id.action_search) {
            Intent search = new Intent(SuccessStoryActivity.this, SelectSearchCriteriaActivity.class);
            startActivity(search);
            return true;
        }

        // Other items go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer entry maps to one target screen; an id matching no branch opens nothing but
        // still closes the drawer.
        if (id == R.id.nav_my_direct_refrals) {
            Intent my_direct_refrals_intent = new Intent(SuccessStoryActivity.this, MailboxActivity.class);
            startActivity(my_direct_refrals_intent);
        }  else if (id == R.id.nav_sent) {
            Intent sentintent = new Intent(SuccessStoryActivity.this, SentMailBoxAcitivty.class);
            startActivity(sentintent);
        } else if (id == R.id.nav_upgrade) {
            Intent upgrade_membership_intent = new Intent(SuccessStoryActivity.this, MembershipPackagesActivity.class);
            startActivity(upgrade_membership_intent);
        } else if (id == R.id.nav_chat) {
            Intent chatlistIntent = new Intent(SuccessStoryActivity.this, ChatListActivity.class);
            startActivity(chatlistIntent);
        } else if (id == R.id.nav_success_stories) {
            // Choosing this screen again starts a new SuccessStoryActivity on top, which fetches
            // the stories once more.
            Intent successstoryintent = new Intent(SuccessStoryActivity.this, SuccessStoryActivity.class);
            startActivity(successstoryintent);
        } else if (id == R.id.nav_settings) {
            Intent settingsIntent = new Intent(SuccessStoryActivity.this, SettingActivity.class);
            startActivity(settingsIntent);
        } else if (id == R.id.nav_logout) {

            // Logging out deletes every stored MemberLogin row and opens registration; finishing
            // this activity keeps Back from returning to it.
            DatabaseHandler db = new DatabaseHandler(SuccessStoryActivity.this);
            db.deleteAllMemberLogin();

            Intent profileIntent = new Intent(SuccessStoryActivity.this, RegistrationActivity.class);
            startActivity(profileIntent);
            finish();

        } else if (id == R.id.nav_sekret_key) {
            Intent addsecretkey = new Intent(SuccessStoryActivity.this, AddSekretKey.class);
            startActivity(addsecretkey);
        } else if (id == R.id.nav_terms_conditions) {
            Intent termsandconditions = new Intent(SuccessStoryActivity.this, TermsAndConditions.class);
            startActivity(termsandconditions);
        } else if (id == R.id.nav_universal_policy) {
            Intent termsandconditions = new Intent(SuccessStoryActivity.this, UniversalPolicy.class);
            startActivity(termsandconditions);
        }

        // The drawer closes after any choice; returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
