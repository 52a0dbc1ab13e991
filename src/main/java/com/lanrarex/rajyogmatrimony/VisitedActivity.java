/*
 * Shows the signed-in member's two profile-visit lists as swipeable tabs, inside a screen that
 * also has a navigation drawer, a drawer header summarising the member and toolbar shortcuts to
 * other screens. onCreate copies the first stored login from DatabaseHandler into fields and
 * writes UNPAID to the PAID_STATUS preference. It then calls CheckForPaidStatus, which asks the
 * server for the real membership status and profile completion and refreshes the header when the
 * answer arrives. Sort and view choices travel as Intent extras: the option dialogs restart this
 * activity with an extra and finish the current one, and onCreate copies the extra into
 * DashboardActivity's static SortType and ViewType, which the visit lists and their rows read. The
 * tabs are added only when a login is stored; with none, the header shows a guest greeting and the
 * pager stays empty.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the screen and as the drawer's item listener, so every drawer tap arrives in
 * onNavigationItemSelected on this instance.
 */
public class VisitedActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Starts as the empty literal and is replaced only when a stored login exists. The checks
     * below compare it with "" using !=, so they see a guest only while the field still holds this
     * same empty-string instance.
     */
    String matri_id = "";
    String email;
    String mobile;
    String full_name;
    String SecurityToken;
    String PhotoPath;
    /**
     * Kept as a string because it is shown in text. onCreate turns it into a whole-number string
     * before Integer.parseInt, and CheckForPaidStatus reloads it from the database after the
     * server reply.
     */
    String ProfileCreatedPercentage;

    /**
     * Holds whichever option dialog was opened last; LoadSortOptions, LoadViewOptions and
     * LoadFilter each replace it with a new Dialog instead of reusing the old one.
     */
    Dialog dialog;
    /**
     * These header views are kept as fields rather than locals so the network callback in
     * CheckForPaidStatus can still reach them after onCreate has returned.
     */
    TextView txtprofile_percetage_complete_text;
    ProgressBar progressBar;

    /**
     * Shared loader from the application-wide AppController, so header images use the same request
     * queue and cache as the rest of the app.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Snapshot of the stored logins; only element 0 is ever read, and CheckForPaidStatus replaces
     * the list after it updates the database.
     */
    List<MemberLogin> memberLoginList;
    DatabaseHandler db;
    /**
     * Not written: onCreate stores the choices in DashboardActivity's SortType and ViewType.
     */
    public static String SortType = "NONE";
    public static String ViewType = "NONE";
    /**
     * Sent as the FIREBASE_TOKEN form field by RegisterFirebaseToken; nothing in this class
     * assigns it after this empty initial value.
     */
    String FIREBASE_TOKEN="";

    private SwipeRefreshLayout swipeRefreshLayout;

    private TabLayout tabLayout;
    /**
     * Kept as a field because onNavigationItemSelected switches pages on it long after onCreate.
     */
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visited);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Same "MyPref" file that CheckForPaidStatus writes to, so both read and write one
        // PAID_STATUS key.
        final SharedPreferences sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        db = new DatabaseHandler(this);
        // Only the first row matters here; with an empty table every profile field stays null and
        // matri_id keeps its empty initial value.
        memberLoginList = db.getAllMemberLogins();
        if (memberLoginList.size() > 0) {
            email = memberLoginList.get(0).getEmail_id();
            matri_id = memberLoginList.get(0).getMatri_id();
            mobile = memberLoginList.get(0).getMobile_no();
            full_name = memberLoginList.get(0).getFullname();
            SecurityToken = memberLoginList.get(0).getSecurityToken();
            ProfileCreatedPercentage = memberLoginList.get(0).getProfileCompletePercentage();
            PhotoPath = memberLoginList.get(0).getPhotoPath();

        }



        // commit writes synchronously, so UNPAID is already stored before the request below
        // starts. If the request fails or never answers, readers keep seeing UNPAID.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("PAID_STATUS", "UNPAID");
        editor.commit();
        // Has to run after matri_id is filled in above, or it sends nothing. It returns at once,
        // and Volley delivers the reply on the main thread. The callback therefore cannot run
        // before onCreate finishes, and the header views it updates, assigned further down, exist
        // by then.
        CheckForPaidStatus();

        // These four shortcuts sit inside the toolbar's own layout, so they are looked up on the
        // toolbar rather than on the activity.
        final LinearLayout linHome = (LinearLayout) toolbar.findViewById(R.id.LinHome);
        final LinearLayout linAlerts = (LinearLayout) toolbar.findViewById(R.id.LinAlerts);
        final LinearLayout linMailBox = (LinearLayout) toolbar.findViewById(R.id.LinMailBox);
        final LinearLayout linSearch = (LinearLayout) toolbar.findViewById(R.id.LinSearch);

        // The sort, view and filter bars belong to the activity layout, outside the toolbar.
        final LinearLayout linSort = (LinearLayout) findViewById(R.id.LinSort);
        final LinearLayout linViewType = (LinearLayout) findViewById(R.id.LinViewType);
        final LinearLayout linFilter = (LinearLayout) findViewById(R.id.LinFilter);
        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's navigation icon; the two string resources are the
        // accessibility descriptions for the open and close actions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);



        // Called after the listener is added, so the icon matches the drawer's current open or
        // closed state on first display.
        toggle.syncState();


        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the single header layout declared for the drawer; the member's id, name,
        // photo and completion bar all live inside it.
        View hView = navigationView.getHeaderView(0);
        TextView ProfileId = (TextView) hView.findViewById(R.id.ProfileId);
        TextView ProfileName = (TextView) hView.findViewById(R.id.ProfileName);
        txtprofile_percetage_complete_text= (TextView) hView.findViewById(R.id.profile_percetage_complete_text);
        progressBar = (ProgressBar) hView.findViewById(R.id.ProgressBar);
        // The field initializer already fetched the loader; this fetches it again only if that
        // returned null.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView ProfilePic = (NetworkImageView) hView.findViewById(R.id.imageView);
        ProfilePic.setImageUrl(PhotoPath, imageLoader);
        // Tapping the header photo opens the upload screen and tags the request with the
        // "DashboardActivity" origin extra.
        ProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(VisitedActivity.this, PhotoUploadActivity.class);
                intent1.putExtra("RequestFrom", "DashboardActivity");
                startActivity(intent1);
            }
        });

        ProfileId.setText(matri_id);
        // Logged-in branch: shows the name and turns the stored percentage into a whole number for
        // both the text and the bar.
        if (matri_id != "") {
            ProfileName.setText(full_name);

            // The stored value must be empty or numeric. Examples: "" becomes "0"; "72.6" goes
            // through parseDouble and Math.round to 73, so "73"; "45" becomes 45.0 and then "45".
            // Because the result never has a decimal part, Integer.parseInt below accepts it.
            if (ProfileCreatedPercentage.equals(""))
                ProfileCreatedPercentage = "0";
            else
                ProfileCreatedPercentage = String.valueOf(Math.round(Double.parseDouble(ProfileCreatedPercentage)));
            txtprofile_percetage_complete_text.setText("तुमचे " + ProfileCreatedPercentage
                    + "% प्रोफाइल पूर्ण झाले आहे");

            progressBar.setProgress(Integer.parseInt(ProfileCreatedPercentage));
        } else {
            // Guest branch: no completion figure exists, so the bar and its text are hidden
            // instead of showing zero.
            ProfileName.setText("Welcome, Guest");
            progressBar.setVisibility(View.GONE);
            txtprofile_percetage_complete_text.setVisibility(View.GONE);
        }
        LinearLayout lin_edt_profile = (LinearLayout) hView.findViewById(R.id.lin_edt_profile);
        lin_edt_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queries the table again at click time instead of reusing memberLoginList, so a
                // logout done elsewhere since onCreate is noticed. Without a login the user goes
                // to the login screen and this screen is finished.
                if (new DatabaseHandler(VisitedActivity.this).getAllMemberLogins().size() > 0) {
                    Intent intent = new Intent(VisitedActivity.this, MyProfileDetails.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(VisitedActivity.this, MemberLoginActivity.class);
                    startActivity(intent);

                    finish();
                }


            }
        });
        linHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a fresh copy of this activity with no extras, so SortType and ViewType
                // fall back to "NONE". The current instance is not finished and stays on the back
                // stack.
                Intent intentHome = new Intent(VisitedActivity.this, VisitedActivity.class);
                startActivity(intentHome);
            }
        });
        linSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VisitedActivity.this, SelectSearchCriteriaActivity.class);
                startActivity(intent);
            }
        });
        linAlerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentAlerts = new Intent(VisitedActivity.this, AlertsActivity.class);
                startActivity(intentAlerts);
            }
        });
        linMailBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentMailbox = new Intent(VisitedActivity.this, MailboxActivity.class);
                startActivity(intentMailbox);
            }
        });
        // Extras from the option dialogs decide DashboardActivity's static fields; when an extra is
        // missing the field is reset to "NONE" rather than keeping a value from an earlier instance.
        Intent intent = getIntent();
        if (intent.hasExtra("SortType")) {
            DashboardActivity.SortType = intent.getStringExtra("SortType");
        } else {
            DashboardActivity.SortType = "NONE";
        }
        if (intent.hasExtra("VIEW_TYPE")) {
            DashboardActivity.ViewType = intent.getStringExtra("VIEW_TYPE");
        } else {
            DashboardActivity.ViewType = "NONE";
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter has to be set before setupWithViewPager, because the tabs are built from the
        // adapter's page titles.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Recolors the tab strip, toolbar and status bar for the selected position. Positions 0 to
        // 13 each have a color, but only 0 and 1 correspond to pages that setupViewPager adds.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // Position 0 uses the primary color for the bars but the darker primary
                        // variant for the status bar. Every other case uses one color for all
                        // three.
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        // Window.setStatusBarColor exists from API 21.
                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint
                        // the status bar in that color.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                        break;
                    case 1:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.NewJoiningColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.NewJoiningColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.NewJoiningColor));
                        }
                        break;
                    case 2:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.DirectReferalColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.DirectReferalColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.DirectReferalColor));
                        }
                        break;
                    case 3:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.FundWithdrawalColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.FundWithdrawalColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.FundWithdrawalColor));
                        }
                        break;
                    case 4:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.FundTransferColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.FundTransferColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.FundTransferColor));
                        }
                        break;
                    case 5:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.MyProfileColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.MyProfileColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.MyProfileColor));
                        }
                        break;
                    case 6:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.BankDetailColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.BankDetailColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.BankDetailColor));
                        }
                        break;
                    case 7:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.ChangePasswordColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.ChangePasswordColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.ChangePasswordColor));
                        }
                        break;
                    case 8:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.GenerateWalletPinColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.GenerateWalletPinColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.GenerateWalletPinColor));
                        }
                        break;
                    case 9:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.PinReceiedListColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.PinReceiedListColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.PinReceiedListColor));
                        }
                        break;
                    case 10:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.UsedPinColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.UsedPinColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.UsedPinColor));
                        }
                        break;
                    case 11:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.UnusedPinColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.UnusedPinColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.UnusedPinColor));
                        }
                        break;
                    case 12:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.TopUpColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.TopUpColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.TopUpColor));
                        }
                        break;
                    case 13:
                        tabLayout.setBackgroundColor(getResources().getColor(R.color.PinTransferColor));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.PinTransferColor));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = VisitedActivity.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(getResources().getColor(R.color.PinTransferColor));
                        }
                        break;
                }
            }

            // Unselecting or reselecting a tab keeps the current colors, so both callbacks are
            // left empty.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Each bar opens a dialog; choosing an option there restarts this activity with the
        // matching extra.
        linSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadSortOptions();
            }
        });
        linViewType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadViewOptions();
            }
        });
        // The filter bar goes straight to the search criteria screen, the same target as the
        // toolbar search shortcut, rather than opening LoadFilter.
        linFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VisitedActivity.this, SelectSearchCriteriaActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the member's status as a JSON array, stores PAID or UNPAID in preferences, saves the
     * returned completion value to the database and refreshes the header. Guests send no request
     * at all.
     */
    public void CheckForPaidStatus() {
        if (matri_id != "") {
            // The member id goes in the query string of a GET request; the response is expected to
            // be a JSON array of objects.
            String url = "https://matrimony-app.example/app9" + "/getMembershipStatus.php?matri_id=" + matri_id;
            JsonArrayRequest movieReq = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // Every element overwrites the same preference and header views, so
                            // when the array has several elements the last one decides the result;
                            // an empty array changes nothing.
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject obj = response.getJSONObject(i);
                                    // Upper-casing makes "paid" and "Paid" count as PAID, and any
                                    // other value stores UNPAID. A missing "status" key throws a
                                    // JSONException, which skips the rest of that element and
                                    // moves on to the next.
                                    if (obj.getString("status").toUpperCase().equals("PAID")) {
                                        SharedPreferences sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("PAID_STATUS", "PAID");
                                        editor.commit();

                                    } else {
                                        SharedPreferences sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("PAID_STATUS", "UNPAID");
                                        editor.commit();
                                    }

                                    // Writes the server's completion value to the database first,
                                    // then reads the logins back, so the header shows exactly what
                                    // was stored.
                                    db.updateProfileCompleteStatus(matri_id, obj.getString("ProfileCompleteStatus"));
                                    memberLoginList = db.getAllMemberLogins();
                                    if (memberLoginList.size() > 0) {
                                        ProfileCreatedPercentage = memberLoginList.get(0).getProfileCompletePercentage();
                                    }
                                    // Rounds the stored value the same way onCreate does, so a
                                    // decimal part or an empty value from the server is accepted.
                                    ProfileCreatedPercentage = String.valueOf(MemberLogin.progressOf(ProfileCreatedPercentage));
                                    txtprofile_percetage_complete_text.setText("तुमचे " + ProfileCreatedPercentage
                                            + "% प्रोफाइल पूर्ण झाले आहे");

                                    progressBar.setProgress(Integer.parseInt(ProfileCreatedPercentage));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }


                        }
                    }, new Response.ErrorListener() {
                // Failures are ignored, so PAID_STATUS keeps the UNPAID written in onCreate and
                // the header keeps its earlier figures.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            AppController.getInstance().addToRequestQueue(movieReq);
            // A 3000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry waits the
            // same 3000 ms.
            movieReq.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
        }

    }

    /**
     * Posts the member id and FIREBASE_TOKEN as form fields; guests send nothing.
     */
    public void RegisterFirebaseToken() {
        if (matri_id != "") {
            StringRequest strReq = new StringRequest(Request.Method.POST, "https://matrimony-app.example/app9" + "/register_token.php", new Response.Listener<String>() {
                @Override

                public void onResponse(String response) {

                    // A non-null reply is parsed as JSON, and any parse error is swallowed; only a
                    // null reply shows a toast.
                    if (response != null) {
                        try {

                            JSONObject jobj = new JSONObject(response);


                        } catch (Exception ex) {
                        }
                    } else {
                        Toast.makeText(VisitedActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures are only written to the debug log; the user sees nothing.
                    Log.d("Error.Response", error.toString());
                }
            }
            ) {

                // Volley calls this while building the POST body, so it reads matri_id and
                // FIREBASE_TOKEN as they are at send time, not when the request was queued.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("matri_id", matri_id);
                    params.put("FIREBASE_TOKEN", FIREBASE_TOKEN);
                    // checkParams turns a null token or id into an empty string before Volley
                    // encodes the body.
                    return checkParams(params);

                }

            };


            AppController.getInstance().addToRequestQueue(strReq);
        }
    }

    // Replaces null values with empty strings so Volley can encode the params.
    private Map<String, String> checkParams(Map<String, String> map) {
        // Calling put with a key that is already present only replaces that key's value. HashMap
        // does not count this as a structural change, so the iterator continues without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        // Returns the same map, edited in place, not a copy.
        return map;
    }

    /**
     * Offers full-photo and short-photo layouts. The label and the radio button of each option
     * both restart this activity with a VIEW_TYPE extra and finish this instance, so onCreate
     * picks up the new value.
     */
    public void LoadViewOptions() {
        dialog = new Dialog(VisitedActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        //making a popup window
        dialog.setContentView(R.layout.view_options);
        // A transparent window background lets the layout's own background show instead of the
        // dialog theme's frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        TextView txtFullPhotoView = (TextView) dialog.findViewById(R.id.txtFullPhotoView);


        txtFullPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VisitedActivity.this, VisitedActivity.class);
                intent.putExtra("VIEW_TYPE", "FULL_PHOTO");
                startActivity(intent);
                finish();
            }
        });
        RadioButton rad = (RadioButton) dialog.findViewById(R.id.radFullPhotoView);
        // onCheckedChanged fires on any change of checked state. The first change restarts the
        // screen, so a second option can never be applied from the same dialog.
        rad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Intent intent = new Intent(VisitedActivity.this, VisitedActivity.class);
                intent.putExtra("VIEW_TYPE", "FULL_PHOTO");
                startActivity(intent);
                finish();
            }
        });

        TextView txtShortPhotoView = (TextView) dialog.findViewById(R.id.txtShortPhotoView);


        txtShortPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VisitedActivity.this, VisitedActivity.class);
                intent.putExtra("VIEW_TYPE", "SHORT_PHOTO");
                startActivity(intent);
                finish();
            }
        });
        RadioButton radShortPhotoView = (RadioButton) dialog.findViewById(R.id.radShortPhotoView);
        radShortPhotoView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent intent = new Intent(VisitedActivity.this, VisitedActivity.class);
                intent.putExtra("VIEW_TYPE", "SHORT_PHOTO");
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Same pattern as LoadViewOptions, with four SortType values: LAST_LOGIN, RELIVANCE,
     * DATE_CREATED and PHOTOS. Each one restarts the activity and finishes this instance.
     */
    public void LoadSortOptions() {
        dialog = new Dialog(VisitedActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        //making a popup window
        dialog.setContentView(R.layout.sort_options);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        TextView txtLastLogin = (TextView) dialog.findViewById(R.id.txtLastLogin);


        txtLastLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VisitedActivity.this, VisitedActivity.class);
                intent.putExtra("SortType", "LAST_LOGIN");
                startActivity(intent);
                finish();
            }
        });
        RadioButton rad = (RadioButton) dialog.findViewById(R.id.radLastLogin);
        rad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Intent intent = new Intent(VisitedActivity.this, VisitedActivity.class);
                intent.putExtra("SortType", "LAST_LOGIN");
                startActivity(intent);
                finish();
            }
        });

        TextView txtRelivance = (TextView) dialog.findViewById(R.id.txtRelivance);


        txtRelivance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VisitedActivity.this, VisitedActivity.class);
                intent.putExtra("SortType", "RELIVANCE");
                startActivity(intent);
                finish();
            }
        });
        RadioButton radRelivance = (RadioButton) dialog.findViewById(R.id.radRelivance);
        radRelivance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Intent intent = new Intent(VisitedActivity.this, VisitedActivity.class);
                intent.putExtra("SortType", "RELIVANCE");
                startActivity(intent);
                finish();
            }
        });

        TextView txtDateCreated = (TextView) dialog.findViewById(R.id.txtDateCreated);


        txtDateCreated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VisitedActivity.this, VisitedActivity.class);
                intent.putExtra("SortType", "DATE_CREATED");
                startActivity(intent);
                finish();
            }
        });
        RadioButton radDateCreated = (RadioButton) dialog.findViewById(R.id.radDateCreated);
        radDateCreated.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Intent intent = new Intent(VisitedActivity.this, VisitedActivity.class);
                intent.putExtra("SortType", "DATE_CREATED");
                startActivity(intent);
                finish();
            }
        });

        TextView txtLatestPhotos = (TextView) dialog.findViewById(R.id.txtLatestPhotos);


        txtLatestPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VisitedActivity.this, VisitedActivity.class);
                intent.putExtra("SortType", "PHOTOS");
                startActivity(intent);
                finish();
            }
        });
        RadioButton radLatestPhotos = (RadioButton) dialog.findViewById(R.id.radLatestPhotos);
        radLatestPhotos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Intent intent = new Intent(VisitedActivity.this, VisitedActivity.class);
                intent.putExtra("SortType", "PHOTOS");
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Only inflates and shows the filter layout; no listeners are attached, so the dialog does
     * nothing beyond being shown and closed.
     */
    public void LoadFilter() {
        dialog = new Dialog(VisitedActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        //making a popup window
        dialog.setContentView(R.layout.filter_options);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Adds the two visit lists in a fixed order, which makes them positions 0 and 1. Guests get an
     * adapter with zero pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (matri_id != "") {
            adapter.addFragment(new FragmentIVisited(), "मी भेट दिलेले प्रोफाईल");
            adapter.addFragment(new FragmentVisitedMe(), "मला भेट दिलेल्या प्रोफाईल");
        }

        viewPager.setAdapter(adapter);
    }

    /**
     * An open drawer is closed first; back leaves the screen only when the drawer is already shut.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The settings item is consumed here but starts nothing.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The dashboard and new-joining items both return to page 0.
        if (id == R.id.nav_dashboard) {
            viewPager.setCurrentItem(0, false);
        } else if (id == R.id.nav_new_joining) {
            viewPager.setCurrentItem(0, false);

        } else if (id == R.id.nav_my_direct_refrals) {
            // Each of these items opens another screen; the drawer is still closed at the end of
            // the method.
            Intent intent = new Intent(VisitedActivity.this, MailboxActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_sent) {
            Intent intent = new Intent(VisitedActivity.this, SentMailBoxAcitivty.class);
            startActivity(intent);

        } else if (id == R.id.nav_upgrade) {
            Intent intent = new Intent(VisitedActivity.this, MembershipPackagesActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_chat) {
            Intent intent = new Intent(VisitedActivity.this, ChatListActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_success_stories) {
            Intent intent = new Intent(VisitedActivity.this, SuccessStoryActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_about_us) {
            Intent intent = new Intent(VisitedActivity.this, AboutUsActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_terms_and_conditions) {
            Intent intent = new Intent(VisitedActivity.this, TermsAndConditions.class);
            startActivity(intent);

        } else if (id == R.id.nav_privacy_policy) {
            Intent intent = new Intent(VisitedActivity.this, PrivacyPolicy.class);
            startActivity(intent);

        } else if (id == R.id.nav_refund) {
            Intent intent = new Intent(VisitedActivity.this, RefundPolicy.class);
            startActivity(intent);

        } else if (id == R.id.nav_contact_us) {
            Intent intent = new Intent(VisitedActivity.this, HelpDeskActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_settings) {
            Intent intent = new Intent(VisitedActivity.this, SettingActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_fund_withdrawal_request) {
            // Items from here to the top-up and pin-transfer entries request pages 3 to 13, the
            // same positions the tab listener has colors for.
            viewPager.setCurrentItem(3, false);

        } else if (id == R.id.nav_fund_transfer) {
            viewPager.setCurrentItem(4, false);

        } else if (id == R.id.nav_my_profile) {
            viewPager.setCurrentItem(5, false);

        } else if (id == R.id.nav_bank_details) {
            viewPager.setCurrentItem(6, false);

        } else if (id == R.id.nav_change_password) {
            viewPager.setCurrentItem(7, false);

        } else if (id == R.id.nav_e_pin_request) {
            viewPager.setCurrentItem(8, false);

        } else if (id == R.id.nav_pin_receive_list) {
            viewPager.setCurrentItem(9, false);

        } else if (id == R.id.nav_pin_used_list) {
            viewPager.setCurrentItem(10, false);

        } else if (id == R.id.nav_pin_unused_list) {
            viewPager.setCurrentItem(11, false);

        } else if (id == R.id.nav_top_up) {
            viewPager.setCurrentItem(12, false);

        } else if (id == R.id.nav_pin_transfer) {
            viewPager.setCurrentItem(13, false);

        } else if (id == R.id.nav_logout) {
            // Removes every stored login, opens registration and finishes this screen so back
            // cannot return to it.
            DatabaseHandler db=new DatabaseHandler(this);
            db.deleteAllMemberLogin();
            Intent intent = new Intent(VisitedActivity.this, RegistrationActivity.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.nav_sekret_key) {
            Intent intent = new Intent(VisitedActivity.this, AddSekretKey.class);
            startActivity(intent);

        } else if (id == R.id.nav_terms_conditions) {
            Intent intent = new Intent(VisitedActivity.this, TermsAndConditions.class);
            startActivity(intent);

        } else if (id == R.id.nav_universal_policy) {
            Intent intent = new Intent(VisitedActivity.this, UniversalPolicy.class);
            startActivity(intent);

        }

        // Runs after every branch, including those that started another activity, so the drawer is
        // shut when the user comes back.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Keeps fragments and their titles in two parallel lists, so an index means the same page in
     * both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the very instance passed to addFragment. FragmentPagerAdapter asks for it
            // only when the fragment manager has no fragment stored for that position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together to keep them aligned. setupViewPager calls it before
         * setAdapter, so the pager sees the final count from the start.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


}
