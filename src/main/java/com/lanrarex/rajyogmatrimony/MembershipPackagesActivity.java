/*
 * Shows membership plans grouped by duration, one tab per duration. onCreate reads the stored
 * login from the local database and redirects to the login screen when there is none. Otherwise it
 * fills the navigation drawer header and toolbar shortcuts, then fetches the list of durations
 * with Volley. The response fills membershipMonthsArrayList before MyPagerAdapter is created. Each
 * tab page is a MyFragment built from one duration id, and it fetches and lists the plans for that
 * duration. The drawer items, toolbar shortcuts and sort dialog start other activities or relaunch
 * this one.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrarex.rajyogmatrimony.adapter.ProductListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.MembershipMonths;
import com.lanrarex.rajyogmatrimony.model.PackageList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MembershipPackagesActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so one value is shared by every instance of this activity and outlives any single
     * instance while the process runs.
     */
    public static String SortType = "NONE";
    private static final String TAG = MembershipPackagesActivity.class.getSimpleName();
    public static String CategoryId = "";
    /**
     * Taken from the application singleton when the field is initialised; onCreate fetches it
     * again if it is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private ProgressDialog pDialog;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Copies of the first stored login row, set in onCreate only when a login exists; otherwise
     * they stay null.
     */
    String email, matri_id, mobile, full_name, SecurityToken, ProfileCreatedPercentage, PhotoPath;
    List<MemberLogin> memberLoginList;
    DatabaseHandler db;
    ListView LstProducts;
    private MyPagerAdapter adapter;
    String url = "";
    TabLayout tabSubCategory;
    ViewPager view_pager;
    MembershipMonths membershipMonths;
    /**
     * Durations in server order. MyPagerAdapter reads this list by index for the page count,
     * titles and fragments, so it must be filled before the adapter is built. The response handler
     * fills it first and only then creates the adapter. Rows that fail to parse are skipped, so
     * indexes count successful rows only.
     */
    ArrayList<MembershipMonths> membershipMonthsArrayList = new ArrayList<MembershipMonths>();
    DrawerLayout drawer;
    /**
     * Shared by LoadSortOptions and LoadFilter, and each call replaces it. The sort click
     * listeners dismiss whatever dialog this field holds at click time.
     */
    Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_packages);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // SqLite database handler
        db = new DatabaseHandler(this);
        // Get logged in details
        memberLoginList = db.getAllMemberLogins();
        // An empty login table means nobody is signed in. The login screen is opened and this
        // activity finishes so it leaves the back stack; none of the setup below runs.
        if (memberLoginList.size() <= 0) {
            Intent in = new Intent(MembershipPackagesActivity.this, MemberLoginActivity.class);
            startActivity(in);
            finish();
        } else {

            // Only the first stored row is used; any further rows are ignored.
            email = memberLoginList.get(0).getEmail_id();
            matri_id = memberLoginList.get(0).getMatri_id();
            mobile = memberLoginList.get(0).getMobile_no();
            full_name = memberLoginList.get(0).getFullname();
            SecurityToken = memberLoginList.get(0).getSecurityToken();
            ProfileCreatedPercentage = memberLoginList.get(0).getProfileCompletePercentage();
            PhotoPath = memberLoginList.get(0).getPhotoPath();

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Ties the toolbar navigation icon to the drawer; syncState sets the icon to match the
            // drawer's current open or closed state after the listener is added.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);

            // Index 0 is the first header in the navigation view, which holds the profile id, name
            // and photo views.
            View hView = navigationView.getHeaderView(0);

            TextView navSecurityToken = (TextView) hView.findViewById(R.id.ProfileId);
            TextView navUsername = (TextView) hView.findViewById(R.id.ProfileName);
            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();
            NetworkImageView imgProfile = (NetworkImageView) hView.findViewById(R.id.imageView);
            // The photo is loaded by Volley's shared ImageLoader into the NetworkImageView.
            imgProfile.setImageUrl(PhotoPath, imageLoader);
            imgProfile.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                              }
                                          }
            );
            // The view with id ProfileId shows matri_id, not SecurityToken.
            navSecurityToken.setText(matri_id);
            navUsername.setText(full_name);


            LinearLayout LinEditProfile = (LinearLayout) hView.findViewById(R.id.lin_edt_profile);
            LinEditProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MembershipPackagesActivity.this, MyProfileDetails.class);
                    startActivity(intent);
                }
            });


            // The shortcuts are looked up inside the toolbar view rather than the whole layout.
            LinearLayout LinHome = (LinearLayout) toolbar.findViewById(R.id.LinHome);
            LinearLayout LinAlerts = (LinearLayout) toolbar.findViewById(R.id.LinAlerts);
            LinearLayout LinMailBox = (LinearLayout) toolbar.findViewById(R.id.LinMailBox);
            LinearLayout LinSearch = (LinearLayout) toolbar.findViewById(R.id.LinSearch);


            //Navigation option click events here....
            LinHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts another instance of this same activity without finishing the current
                    // one, so each tap adds one more entry to the back stack.
                    Intent intent = new Intent(MembershipPackagesActivity.this, MembershipPackagesActivity.class);
                    startActivity(intent);
                }
            });
            LinSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MembershipPackagesActivity.this, SelectSearchCriteriaActivity.class);
                    startActivity(intent);
                }
            });
            LinAlerts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MembershipPackagesActivity.this, AlertsActivity.class);
                    startActivity(intent);
                }
            });
            LinMailBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MembershipPackagesActivity.this, MailboxActivity.class);
                    startActivity(intent);
                }
            });
            url = "https://matrimony-api.example/app9/getMembershipMonths.php";
            tabSubCategory = (TabLayout) findViewById(R.id.tabSubCategory);
            view_pager = (ViewPager) findViewById(R.id.view_pager);

            // When offline no request is sent, a toast is shown and the tabs stay empty.
            if (isNetworkAvailable()) {
                // Kept in a field so hidePDialog can dismiss it from either Volley callback.
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Loading...");
                pDialog.show();

                // Volley delivers both callbacks on the main thread, so they can touch the views
                // directly.
                JsonArrayRequest req = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                hidePDialog();
                                // Each element must be an object with month_id and name. A missing
                                // key throws JSONException, which is caught per element, so that
                                // row is skipped and the loop continues. For example, three rows
                                // where the second lacks name give a list of two entries and two
                                // tabs.
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject jsonObject = response.getJSONObject(i);
                                        membershipMonths = new MembershipMonths();
                                        membershipMonths.setMonth_id(jsonObject.getString("month_id"));
                                        membershipMonths.setName(jsonObject.getString("name"));
                                        membershipMonthsArrayList.add(membershipMonths);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Built only after the list is complete. Only one durations
                                // request is made per onCreate, so the list is not appended to
                                // twice.
                                adapter = new MyPagerAdapter(getSupportFragmentManager());
                                view_pager.setAdapter(adapter);
                                // setupWithViewPager also rebuilds the tabs from the adapter's
                                // page titles and links tab selection to page selection. The extra
                                // page change listener keeps the tab indicator in step while
                                // swiping.
                                tabSubCategory.setTabsFromPagerAdapter(adapter);
                                tabSubCategory.setupWithViewPager(view_pager);
                                view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabSubCategory));
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the error is only logged and the dialog dismissed. No tabs
                        // appear and nothing retries.
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        hidePDialog();
                    }
                });
                AppController.getInstance().addToRequestQueue(req);
            } else {
                Toast.makeText(getApplicationContext(), "Please check your internet connection...", Toast.LENGTH_SHORT).show();
                // No dialog was created on this path, so hidePDialog finds the field null and does
                // nothing.
                hidePDialog();
            }
        }
    }

    /**
     * Clears the field after dismissing, so calling it a second time is a no-op.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network. isConnected then rules
     * out networks that are still connecting. The ConnectivityManager call needs the
     * ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Each sort choice starts a new instance of this activity with a SortType extra (LAST_LOGIN,
     * RELIVANCE, DATE_CREATED or PHOTOS). It then dismisses the dialog and finishes the current
     * instance, so only the new one remains.
     */
    public void LoadSortOptions() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.sort_options);
        // A transparent window background lets the layout's own background show instead of the
        // dialog theme's frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        TextView txtLastLogin = (TextView) dialog.findViewById(R.id.txtLastLogin);
        txtLastLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MembershipPackagesActivity.this, MembershipPackagesActivity.class);
                intent.putExtra("SortType", "LAST_LOGIN");
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        TextView txtRelivance = (TextView) dialog.findViewById(R.id.txtRelivance);
        txtRelivance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MembershipPackagesActivity.this, MembershipPackagesActivity.class);
                intent.putExtra("SortType", "RELIVANCE");
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        TextView txtDateCreated = (TextView) dialog.findViewById(R.id.txtDateCreated);
        txtDateCreated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MembershipPackagesActivity.this, MembershipPackagesActivity.class);
                intent.putExtra("SortType", "DATE_CREATED");
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        TextView txtLatestPhotos = (TextView) dialog.findViewById(R.id.txtLatestPhotos);
        txtLatestPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MembershipPackagesActivity.this, MembershipPackagesActivity.class);
                intent.putExtra("SortType", "PHOTOS");
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Only inflates and shows the filter layout; no listeners are attached to its controls here.
     */
    public void LoadFilter() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.filter_options);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Adds seven fragments in a fixed order. Titles are stored at the same indexes, so the call
     * order decides the tab order.
     */
    private void setupViewPager(ViewPager viewPager) {
        MembershipPackagesActivity.ViewPagerAdapter adapter = new MembershipPackagesActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FragmentProfileMatches(), "MY MATCHES");
        adapter.addFragment(new FragmentNewProfiles(), "NEW PROFILES");
        adapter.addFragment(new FragmentPremiumProfiles(), "PREMIUM PROFILES");
        adapter.addFragment(new FragmentMyFavourite(), "MY FAVOURITE");
        adapter.addFragment(new FragmentRecentlyViewed(), "RECENTLY VIEWED");
        adapter.addFragment(new FragmentShortlistedMeProfiles(), "SHORTLISTED ME");
        adapter.addFragment(new FragmentNearMe(), "NEAR ME");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer if it is open, and only otherwise falls through to the
        // default behaviour.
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
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    /**
     * action_settings is consumed with no action; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps two parallel lists that addFragment grows together, so the same index gives a fragment
     * and its title. getItem returns the stored instances, and FragmentPagerAdapter keeps visited
     * pages in memory.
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

    /**
     * FragmentStatePagerAdapter destroys pages that move off screen and saves only their state.
     * getItem is therefore called again later, and each call builds a fresh MyFragment from the
     * duration at that position. The page count follows the size of membershipMonthsArrayList.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment = new MyFragment();
            // The duration id becomes the fragment argument. For example, position 0 holding
            // month_id "3" yields a page whose request ends with duration=3.
            return MyFragment.newInstance(membershipMonthsArrayList.get(pos).getMonth_id().toString());
        }

        @Override
        public int getCount() {
            return membershipMonthsArrayList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return membershipMonthsArrayList.get(position).getName().toString();
        }
    }

    /**
     * Static nested, so the framework can recreate it through its no-argument constructor. Its
     * input travels only in the arguments bundle.
     */
    public static class MyFragment extends Fragment {
        public static final String ARG_PAGE = "arg_page";
        ProductListAdapter adapter;
        PackageList packageList;
        ArrayList<PackageList> packageListArrayList = new ArrayList<PackageList>();

        /**
         * Arguments set here are kept when the fragment is recreated, unlike constructor
         * parameters.
         */
        public static MyFragment newInstance(String page) {
            MyFragment fragment = new MyFragment();
            Bundle args = new Bundle();
            args.putString(ARG_PAGE, page);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // getArguments is non-null only for instances made through newInstance.
            final String page = getArguments().getString(ARG_PAGE);
            // The adapter wraps packageListArrayList, which starts empty and is filled later by
            // the response handler.
            adapter = new ProductListAdapter(getActivity(), packageListArrayList);
            ListView listView = new ListView(getActivity());
            // The duration id is appended to the query as is, without URL encoding.
            String url = "https://matrimony-api.example/app9/getMembershipPlansDetailsNew.php?duration=" + page;
            Log.e("URL ", url);
            listView.setAdapter(adapter);
            // 0x99FFFFFF is ARGB: partly transparent white, drawn as a one-pixel divider.
            listView.setDivider(new ColorDrawable(0x99FFFFFF));
            listView.setDividerHeight(1);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every row opens the same activity, and no plan data is passed with the
                    // intent.
                    startActivity(new Intent(getActivity(), MembershipPackagesNewActivity.class));
                }
            });

            // A local final dialog, so each page's callbacks dismiss only the dialog that page
            // created.
            final ProgressDialog pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.show();

            JsonArrayRequest req = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // TAG is the enclosing activity's static field, which the static
                            // nested class can read.
                            Log.d(TAG, response.toString());
                            // Every plan field is read with getString, so one missing key throws
                            // and skips the whole plan, while the remaining rows still load.
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject jsonObject = response.getJSONObject(i);
                                    packageList = new PackageList();
                                    packageList.setPlan_id(jsonObject.getString("plan_id"));
                                    packageList.setPlan_name(jsonObject.getString("plan_name"));
                                    packageList.setPlan_type(jsonObject.getString("plan_type"));
                                    packageList.setPlan_amount(jsonObject.getString("plan_amount"));
                                    packageList.setPlan_amount_type(jsonObject.getString("plan_amount_type"));
                                    packageList.setPlan_duration(jsonObject.getString("plan_duration"));
                                    packageList.setPlan_contacts(jsonObject.getString("plan_contacts"));
                                    packageList.setProfile(jsonObject.getString("profile"));
                                    packageList.setPlan_msg(jsonObject.getString("plan_msg"));
                                    packageList.setVideo(jsonObject.getString("video"));
                                    packageList.setChat(jsonObject.getString("chat"));
                                    packageList.setPlan_offers(jsonObject.getString("plan_offers"));
                                    packageList.setPremiumTag(jsonObject.getString("PremiumTag"));
                                    packageList.setProfileVisibility(jsonObject.getString("ProfileVisibility"));
                                    packageList.setSuggestMatchesToYou(jsonObject.getString("SuggestMatchesToYou"));
                                    packageList.setSuggestYourProfileToOther(jsonObject.getString("SuggestYourProfileToOther"));
                                    packageListArrayList.add(packageList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Notified once after the loop, so the list redraws once for the whole
                            // batch.
                            adapter.notifyDataSetChanged();
                            pDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    pDialog.dismiss();
                    // The toast takes the dialog's context, which stays usable after dismiss.
                    Toast.makeText(pDialog.getContext(), "Unable to load plans, please try again...", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(req);

            return listView;
        }
    }

    /**
     * Each matched item starts its activity. Logout also clears the stored logins, opens
     * registration and finishes this activity. Every path closes the drawer and returns true,
     * which marks the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_my_direct_refrals) {
            Intent in = new Intent(MembershipPackagesActivity.this, MailboxActivity.class);
            startActivity(in);
        } else if (id == R.id.nav_sent) {
            Intent in = new Intent(MembershipPackagesActivity.this, SentMailBoxAcitivty.class);
            startActivity(in);
        } else if (id == R.id.nav_upgrade) {
            // Opens a new instance of this same activity on top of the current one.
            Intent in = new Intent(MembershipPackagesActivity.this, MembershipPackagesActivity.class);
            startActivity(in);
        } else if (id == R.id.nav_chat) {
            Intent in = new Intent(MembershipPackagesActivity.this, ChatListActivity.class);
            startActivity(in);
        } else if (id == R.id.nav_success_stories) {
            Intent in = new Intent(MembershipPackagesActivity.this, SuccessStoryActivity.class);
            startActivity(in);
        } else if (id == R.id.nav_settings) {
            Intent in = new Intent(MembershipPackagesActivity.this, SettingActivity.class);
            startActivity(in);
        } else if (id == R.id.nav_logout) {
            // With the login rows deleted, the next launch of this activity finds none and
            // redirects to the login screen.
            DatabaseHandler db = new DatabaseHandler(MembershipPackagesActivity.this);
            db.deleteAllMemberLogin();
            Intent in = new Intent(MembershipPackagesActivity.this, RegistrationActivity.class);
            startActivity(in);
            finish();
        } else if (id == R.id.nav_sekret_key) {
            Intent in = new Intent(MembershipPackagesActivity.this, AddSekretKey.class);
            startActivity(in);
        } else if (id == R.id.nav_terms_conditions) {
            Intent in = new Intent(MembershipPackagesActivity.this, TermsAndConditions.class);
            startActivity(in);
        } else if (id == R.id.nav_universal_policy) {
            Intent in = new Intent(MembershipPackagesActivity.this, UniversalPolicy.class);
            startActivity(in);
        }

        // Runs for every item, including ids that match no branch.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
