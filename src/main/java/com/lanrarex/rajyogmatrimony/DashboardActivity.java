/*
 * The member's tabbed profile lists (my matches, new, premium, favourites, recently viewed, who
 * shortlisted me, near me) inside the same drawer, header and toolbar as VisitedActivity. The sort
 * and view dialogs restart this activity with the extras "SortType" and "VIEW_TYPE"; onCreate copies
 * them into the static SortType and ViewType that the fragments and the row adapters read.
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
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Keeps its initial "" when no login row is stored, and onCreate, CheckForPaidStatus and
     * setupViewPager test for it to take the guest path.
     */
    String matri_id = "";
    /**
     * These are copied from the first stored login in onCreate and stay null for a guest.
     */
    String email;
    String mobile;
    String full_name;
    String SecurityToken;
    String PhotoPath;
    String ProfileCreatedPercentage;

    /**
     * Holds whichever sort or view dialog was opened last; bindOption looks its views up in it and
     * restartWith dismisses it.
     */
    Dialog dialog;
    /**
     * Kept as fields so the membership reply in CheckForPaidStatus can refresh the drawer header
     * after onCreate has set it up.
     */
    TextView txtprofile_percetage_complete_text;
    ProgressBar progressBar;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    List<MemberLogin> memberLoginList;
    /**
     * Kept so the membership reply can write ProfileCompleteStatus and then reload the login.
     */
    DatabaseHandler db;

    // Read by the tab fragments (SortType, sent with their requests) and by the row adapters
    // (ViewType: "FULL_PHOTO" picks the full-photo row layout).
    public static String SortType = "NONE";
    public static String ViewType = "NONE";

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The same preferences file that CheckForPaidStatus writes PAID_STATUS into.
        final SharedPreferences sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        db = new DatabaseHandler(this);
        // Only the first row is read; with no rows every login field keeps its initial value and
        // the screen runs as a guest.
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

        // PAID_STATUS is reset before the server is asked, so an unanswered or failed request
        // leaves UNPAID rather than a PAID from an earlier run.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("PAID_STATUS", "UNPAID");
        editor.commit();
        // Must follow the login block above because it needs matri_id; for a guest it sends
        // nothing.
        CheckForPaidStatus();

        // These four buttons are inside the toolbar layout, so they are looked up through the
        // toolbar.
        final LinearLayout linHome = (LinearLayout) toolbar.findViewById(R.id.LinHome);
        final LinearLayout linAlerts = (LinearLayout) toolbar.findViewById(R.id.LinAlerts);
        final LinearLayout linMailBox = (LinearLayout) toolbar.findViewById(R.id.LinMailBox);
        final LinearLayout linSearch = (LinearLayout) toolbar.findViewById(R.id.LinSearch);

        final LinearLayout linSort = (LinearLayout) findViewById(R.id.LinSort);
        final LinearLayout linViewType = (LinearLayout) findViewById(R.id.LinViewType);
        final LinearLayout linFilter = (LinearLayout) findViewById(R.id.LinFilter);
        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // setSupportActionBar has to come first, otherwise getSupportActionBar on the next line
        // would return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation button; syncState sets its icon
        // to match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // The profile id, name, photo and completion views live in the NavigationView's first
        // header view, not in the activity layout.
        View hView = navigationView.getHeaderView(0);
        TextView ProfileId = (TextView) hView.findViewById(R.id.ProfileId);
        TextView ProfileName = (TextView) hView.findViewById(R.id.ProfileName);
        txtprofile_percetage_complete_text = (TextView) hView.findViewById(R.id.profile_percetage_complete_text);
        progressBar = (ProgressBar) hView.findViewById(R.id.ProgressBar);
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView ProfilePic = (NetworkImageView) hView.findViewById(R.id.imageView);
        ProfilePic.setImageUrl(PhotoPath, imageLoader);
        ProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(DashboardActivity.this, PhotoUploadActivity.class);
                intent1.putExtra("RequestFrom", "DashboardActivity");
                startActivity(intent1);
            }
        });

        ProfileId.setText(matri_id);
        // A stored login shows its name and completion; a guest gets a welcome text and both
        // completion widgets are hidden.
        if (matri_id != "") {
            ProfileName.setText(full_name);
            // An empty stored value counts as 0; otherwise the decimal is rounded so
            // Integer.parseInt below accepts it, e.g. "72.6" becomes 73 and "72.4" becomes 72.
            if (ProfileCreatedPercentage.equals(""))
                ProfileCreatedPercentage = "0";
            else
                ProfileCreatedPercentage = String.valueOf(Math.round(Double.parseDouble(ProfileCreatedPercentage)));
            // Marathi sentence built around the rounded percentage; CheckForPaidStatus rebuilds
            // the same text when the server answers.
            txtprofile_percetage_complete_text.setText("तुमचे " + ProfileCreatedPercentage
                    + "% प्रोफाइल पूर्ण झाले आहे");
            progressBar.setProgress(Integer.parseInt(ProfileCreatedPercentage));
        } else {
            ProfileName.setText("Welcome, Guest");
            progressBar.setVisibility(View.GONE);
            txtprofile_percetage_complete_text.setVisibility(View.GONE);
        }
        LinearLayout lin_edt_profile = (LinearLayout) hView.findViewById(R.id.lin_edt_profile);
        lin_edt_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the database at click time rather than memberLoginList, so a login
                // removed since onCreate sends the user to log in and closes this screen.
                if (new DatabaseHandler(DashboardActivity.this).getAllMemberLogins().size() > 0) {
                    Intent intent = new Intent(DashboardActivity.this, MyProfileDetails.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(DashboardActivity.this, MemberLoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        linHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a fresh instance without extras while this one stays open, so Back
                // returns here; the static sort and view choices carry over.
                Intent intentHome = new Intent(DashboardActivity.this, DashboardActivity.class);
                startActivity(intentHome);
            }
        });
        linSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, SelectSearchCriteriaActivity.class);
                startActivity(intent);
            }
        });
        linAlerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentAlerts = new Intent(DashboardActivity.this, AlertsActivity.class);
                startActivity(intentAlerts);
            }
        });
        linMailBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentMailbox = new Intent(DashboardActivity.this, MailboxActivity.class);
                startActivity(intentMailbox);
            }
        });

        // An absent extra keeps the current choice: the home screen's view dialog and each dialog
        // here set one of the two.
        Intent intent = getIntent();
        // The statics outlive this instance, so a choice made here also applies to later instances
        // and anywhere else SortType or ViewType is read.
        if (intent.hasExtra("SortType")) {
            SortType = intent.getStringExtra("SortType");
        }
        if (intent.hasExtra("VIEW_TYPE")) {
            ViewType = intent.getStringExtra("VIEW_TYPE");
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Needs matri_id loaded above; a guest gets an empty adapter and so no tabs.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per adapter page, each titled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int color;
                int statusColor;
                // Each tab recolours the tab strip, toolbar and status bar; only position 0 uses a
                // separate darker status-bar shade, and position 6 (NEAR ME) falls to the default.
                switch (tab.getPosition()) {
                    case 0:
                        color = R.color.colorPrimary;
                        statusColor = R.color.colorPrimaryDark;
                        break;
                    case 1:
                        color = statusColor = R.color.NewJoiningColor;
                        break;
                    case 2:
                        color = statusColor = R.color.DirectReferalColor;
                        break;
                    case 3:
                        color = statusColor = R.color.FundWithdrawalColor;
                        break;
                    case 4:
                        color = statusColor = R.color.FundTransferColor;
                        break;
                    case 5:
                        color = statusColor = R.color.MyProfileColor;
                        break;
                    default:
                        color = statusColor = R.color.BankDetailColor;
                        break;
                }
                tabLayout.setBackgroundColor(getResources().getColor(color));
                toolbar.setBackgroundColor(getResources().getColor(color));
                // setStatusBarColor exists only from API 21, and the window paints the status bar
                // with that colour only once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = DashboardActivity.this.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(statusColor));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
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
        linFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter button opens the same criteria screen as the toolbar search button.
                Intent intent = new Intent(DashboardActivity.this, SelectSearchCriteriaActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the member's status as a JSON array; for each element it stores PAID or UNPAID in
     * MyPref, saves ProfileCompleteStatus to the database and refreshes the header from the
     * reloaded login, so with several elements the last one's values remain. A guest sends
     * nothing, and an error leaves the UNPAID written in onCreate.
     */
    public void CheckForPaidStatus() {
        if (matri_id != "") {
            String url = "https://matrimony-app.example/app9" + "/getMembershipStatus.php?matri_id=" + matri_id;
            // This constructor, with a URL and two listeners, issues a GET.
            JsonArrayRequest movieReq = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject obj = response.getJSONObject(i);
                                    SharedPreferences sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    // The check ignores case, so "paid" or "Paid" also count; any
                                    // other value, e.g. "expired", writes UNPAID.
                                    if (obj.getString("status").toUpperCase().equals("PAID")) {
                                        editor.putString("PAID_STATUS", "PAID");
                                    } else {
                                        editor.putString("PAID_STATUS", "UNPAID");
                                    }
                                    editor.commit();

                                    db.updateProfileCompleteStatus(matri_id, obj.getString("ProfileCompleteStatus"));
                                    // Reloaded after the update so the header uses the percentage
                                    // now stored for the first login rather than the one read in
                                    // onCreate.
                                    memberLoginList = db.getAllMemberLogins();
                                    if (memberLoginList.size() > 0) {
                                        ProfileCreatedPercentage = memberLoginList.get(0).getProfileCompletePercentage();
                                    }
                                    // Whatever progressOf returns must print as a whole number,
                                    // because Integer.parseInt below throws NumberFormatException
                                    // otherwise and only JSONException is caught here.
                                    ProfileCreatedPercentage = String.valueOf(MemberLogin.progressOf(ProfileCreatedPercentage));
                                    txtprofile_percetage_complete_text.setText("तुमचे " + ProfileCreatedPercentage
                                            + "% प्रोफाइल पूर्ण झाले आहे");
                                    progressBar.setProgress(Integer.parseInt(ProfileCreatedPercentage));

                                } catch (JSONException e) {
                                    // An element missing a field is logged and skipped; since
                                    // getString throws before commit, nothing from that element is
                                    // written, and the loop goes on.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                // Errors are ignored, so the header keeps its onCreate values and PAID_STATUS
                // stays UNPAID.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            AppController.getInstance().addToRequestQueue(movieReq);
            // 3000 ms timeout and one retry; with multiplier 1.0 Volley doubles the timeout for
            // the retry, so the second attempt waits up to 6000 ms.
            movieReq.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
        }
    }

    // Restarts this screen with the chosen extra (name, value) and finishes this instance.
    private void restartWith(String name, String value) {
        // The new instance is started before this one finishes; the dialog is dismissed first
        // because a dialog still showing when its activity finishes leaks its window.
        Intent intent = new Intent(DashboardActivity.this, DashboardActivity.class);
        intent.putExtra(name, value);
        startActivity(intent);
        dialog.dismiss();
        finish();
    }

    // The label and the radio button of an option both restart the screen with that option.
    private void bindOption(int textId, int radioId, final String name, final String value) {
        // dialog must already hold the layout with both ids, since findViewById returns null for a
        // missing id and setting the listener would then throw.
        TextView text = (TextView) dialog.findViewById(textId);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restartWith(name, value);
            }
        });
        RadioButton rad = (RadioButton) dialog.findViewById(radioId);
        // Fires on any change of checked state, not only a check, and each change restarts the
        // screen.
        rad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                restartWith(name, value);
            }
        });
    }

    public void LoadViewOptions() {
        // Each call makes a new dialog and overwrites the field, so restartWith dismisses only the
        // latest one.
        dialog = new Dialog(DashboardActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.view_options);
        // A transparent window background leaves only the layout's own background visible instead
        // of the theme's frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        // FULL_PHOTO and SHORT_PHOTO go out as the VIEW_TYPE extra that onCreate copies into
        // ViewType.
        bindOption(R.id.txtFullPhotoView, R.id.radFullPhotoView, "VIEW_TYPE", "FULL_PHOTO");
        bindOption(R.id.txtShortPhotoView, R.id.radShortPhotoView, "VIEW_TYPE", "SHORT_PHOTO");
    }

    public void LoadSortOptions() {
        dialog = new Dialog(DashboardActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.sort_options);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        // These four strings, spelled as shown, are the SortType values that onCreate stores for
        // the fragments.
        bindOption(R.id.txtLastLogin, R.id.radLastLogin, "SortType", "LAST_LOGIN");
        bindOption(R.id.txtRelivance, R.id.radRelivance, "SortType", "RELIVANCE");
        bindOption(R.id.txtDateCreated, R.id.radDateCreated, "SortType", "DATE_CREATED");
        bindOption(R.id.txtLatestPhotos, R.id.radLatestPhotos, "SortType", "PHOTOS");
    }

    // The seven tabs of MembershipPackagesActivity.setupViewPager, in its order. As in
    // VisitedActivity, they are added only for a stored login.
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // A guest gets an empty adapter, and then the tab jumps in onNavigationItemSelected have
        // no page to move to.
        if (matri_id != "") {
            // The order fixes the page indexes used by onNavigationItemSelected: 0 is MY MATCHES,
            // 3 MY FAVOURITE and 5 SHORTLISTED ME.
            adapter.addFragment(new FragmentProfileMatches(), "MY MATCHES");
            adapter.addFragment(new FragmentNewProfiles(), "NEW PROFILES");
            adapter.addFragment(new FragmentPremiumProfiles(), "PREMIUM PROFILES");
            adapter.addFragment(new FragmentMyFavourite(), "MY FAVOURITE");
            adapter.addFragment(new FragmentRecentlyViewed(), "RECENTLY VIEWED");
            adapter.addFragment(new FragmentShortlistedMeProfiles(), "SHORTLISTED ME");
            adapter.addFragment(new FragmentNearMe(), "NEAR ME");
        }
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Three entries switch tabs in place with no scroll animation, the false argument; some
        // entries share a target screen, and the rest start other activities.
        if (id == R.id.nav_dashboard) {
            viewPager.setCurrentItem(0, false);
        } else if (id == R.id.nav_profiles_favourite_by_me) {
            viewPager.setCurrentItem(3, false);
        } else if (id == R.id.nav_profile_who_farouite_me) {
            viewPager.setCurrentItem(5, false);
        } else if (id == R.id.nav_i_visisted || id == R.id.nav_visited_my_profile) {
            Intent intent = new Intent(DashboardActivity.this, VisitedActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_my_direct_refrals || id == R.id.nav_express_interest_recieved) {
            Intent intent = new Intent(DashboardActivity.this, MailboxActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_sent || id == R.id.nav_express_intrest_sent) {
            Intent intent = new Intent(DashboardActivity.this, SentMailBoxAcitivty.class);
            startActivity(intent);
        } else if (id == R.id.nav_upgrade) {
            Intent intent = new Intent(DashboardActivity.this, MembershipPackagesActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_chat) {
            Intent intent = new Intent(DashboardActivity.this, ChatListActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_change_photo) {
            Intent intent = new Intent(DashboardActivity.this, PhotoUploadActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_change_password2) {
            Intent intent = new Intent(DashboardActivity.this, ChangePasswordActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_success_stories) {
            Intent intent = new Intent(DashboardActivity.this, SuccessStoryActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_about_us) {
            Intent intent = new Intent(DashboardActivity.this, AboutUsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_terms_and_conditions || id == R.id.nav_terms_conditions) {
            Intent intent = new Intent(DashboardActivity.this, TermsAndConditions.class);
            startActivity(intent);
        } else if (id == R.id.nav_privacy_policy) {
            Intent intent = new Intent(DashboardActivity.this, PrivacyPolicy.class);
            startActivity(intent);
        } else if (id == R.id.nav_refund) {
            Intent intent = new Intent(DashboardActivity.this, RefundPolicy.class);
            startActivity(intent);
        } else if (id == R.id.nav_contact_us) {
            Intent intent = new Intent(DashboardActivity.this, HelpDeskActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_settings) {
            Intent intent = new Intent(DashboardActivity.this, SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_logout) {
            // Deleting every stored login makes the next DashboardActivity run as a guest; finish
            // removes this screen so Back cannot return to it.
            DatabaseHandler db = new DatabaseHandler(this);
            db.deleteAllMemberLogin();
            Intent intent = new Intent(DashboardActivity.this, RegistrationActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_sekret_key) {
            Intent intent = new Intent(DashboardActivity.this, AddSekretKey.class);
            startActivity(intent);
        } else if (id == R.id.nav_universal_policy) {
            Intent intent = new Intent(DashboardActivity.this, UniversalPolicy.class);
            startActivity(intent);
        }

        // The drawer is closed for every item, including those that start another screen, and
        // returning true marks the item as handled so it shows as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Keeps fragments and titles in two lists filled together by addFragment, so index i of each
     * describes the same page; FragmentPagerAdapter calls getItem only when it has no fragment
     * stored for a position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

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
