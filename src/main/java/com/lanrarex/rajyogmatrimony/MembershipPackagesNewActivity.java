/*
 * Shows a member's membership packages as swipeable tabs inside a screen with a navigation drawer
 * and toolbar shortcuts. onCreate reads the saved member logins from DatabaseHandler. If none are
 * saved, it opens the login screen and closes this one. Otherwise the first saved login fills the
 * drawer header, and a ViewPager with five package fragments is linked to the TabLayout. Drawer
 * items and toolbar shortcuts each start another activity, and logout also clears the saved
 * logins. Back closes an open drawer before leaving the screen.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Dialog;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

public class MembershipPackagesNewActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Local store of member logins, read once in onCreate to decide whether a session exists.
     */
    DatabaseHandler db;
    Dialog dialog;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Copied from the first saved login in onCreate; they stay null when no login exists and the
     * screen redirects.
     */
    String full_name, mobile, email, SecurityToken, matri_id, ProfileCreatedPercentage, PhotoPath;
    private SwipeRefreshLayout swipeRefreshLayout;
    List<MemberLogin> memberLoginList;
    public static String SortType = "NONE";
    /**
     * Taken from the AppController singleton when the object is built; onCreate fetches it again
     * if this gave null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_packages_new);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        db = new DatabaseHandler(this);
        memberLoginList = db.getAllMemberLogins();

        // An empty list means no saved session, so the user goes to the login screen and this
        // activity finishes. The rest of setup is skipped, so the drawer and tabs are never built.
        if (memberLoginList.size() <= 0) {
            Intent in = new Intent(MembershipPackagesNewActivity.this, MemberLoginActivity.class);
            startActivity(in);
            finish();
        } else {
            // Only index 0 is read, so any further saved logins are ignored.
            email = memberLoginList.get(0).getEmail_id();
            matri_id = memberLoginList.get(0).getMatri_id();
            mobile = memberLoginList.get(0).getMobile_no();
            full_name = memberLoginList.get(0).getFullname();
            SecurityToken = memberLoginList.get(0).getSecurityToken();
            ProfileCreatedPercentage = memberLoginList.get(0).getProfileCompletePercentage();
            PhotoPath = memberLoginList.get(0).getPhotoPath();
            // Must run before getSupportActionBar, which would otherwise return null and fail on
            // the next call.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Links the toolbar's drawer icon to the DrawerLayout, and syncState makes the icon
            // match whether the drawer is open or closed.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            // Header index 0 is the drawer header that holds the profile id, name, progress and
            // photo views.
            View headerView = navigationView.getHeaderView(0);

            TextView txtProfileId = (TextView) headerView.findViewById(R.id.ProfileId);
            TextView txtProfileName = (TextView) headerView.findViewById(R.id.ProfileName);
            TextView txtPercentageComplete = (TextView) headerView.findViewById(R.id.profile_percetage_complete_text);
            ProgressBar pb = (ProgressBar) headerView.findViewById(R.id.ProgressBar);


            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();
            NetworkImageView profileImage = (NetworkImageView) headerView.findViewById(R.id.imageView);
            // Volley's NetworkImageView loads PhotoPath through the shared image loader.
            profileImage.setImageUrl(PhotoPath, imageLoader);

            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(MembershipPackagesNewActivity.this, PhotoUploadActivity.class);
                    // The extra tells the photo upload screen which screen it was opened from,
                    // with the fixed value "DashboardActivity".
                    in.putExtra("RequestFrom", "DashboardActivity");
                    startActivity(in);
                }
            });

            txtProfileId.setText(matri_id);
            txtProfileName.setText(full_name);
            // The percentage is joined into a Marathi sentence by string concatenation, so a null
            // value would show as the text "null".
            txtPercentageComplete.setText("तुमचे " + ProfileCreatedPercentage + "% प्रोफाइल पूर्ण झाले आहे");
            // The bar's value comes from MemberLogin.progressOf applied to the same percentage
            // string.
            pb.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));

            LinearLayout linEdtProfile = (LinearLayout) headerView.findViewById(R.id.lin_edt_profile);
            linEdtProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(MembershipPackagesNewActivity.this, MyProfileDetails.class);
                    startActivity(in);
                }
            });

            // These shortcuts are looked up inside the toolbar, so they must be part of the
            // toolbar's layout, or setOnClickListener below fails on null.
            LinearLayout LinHome = (LinearLayout) toolbar.findViewById(R.id.LinHome);
            LinearLayout LinAlerts = (LinearLayout) toolbar.findViewById(R.id.LinAlerts);
            LinearLayout LinMailBox = (LinearLayout) toolbar.findViewById(R.id.LinMailBox);
            LinearLayout LinSearch = (LinearLayout) toolbar.findViewById(R.id.LinSearch);

            // The home shortcut opens MembershipPackagesActivity, not this screen.
            LinHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(MembershipPackagesNewActivity.this, MembershipPackagesActivity.class);
                    startActivity(in);
                }
            });
            LinSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(MembershipPackagesNewActivity.this, SelectSearchCriteriaActivity.class);
                    startActivity(in);
                }
            });
            LinAlerts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(MembershipPackagesNewActivity.this, AlertsActivity.class);
                    startActivity(in);
                }
            });
            LinMailBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(MembershipPackagesNewActivity.this, MailboxActivity.class);
                    startActivity(in);
                }
            });


            // Initializing the ViewPager
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            // The adapter must be set before setupWithViewPager, because the tabs are built from
            // the adapter's page titles.
            setupViewPager(viewPager);

            // Initializing the TabLayout
            tabLayout = (TabLayout) findViewById(R.id.tabs);
            // Creates one tab per adapter page, labelled by getPageTitle, and keeps the selected
            // tab and the page in step.
            tabLayout.setupWithViewPager(viewPager);
        }

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // If the drawer is open, back only closes it, and a second back press leaves the activity.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true consumes the settings item, though no action is taken for it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch starts the activity for one drawer item. Note that the nav_my_direct_refrals
        // id opens MailboxActivity.
        if (id == R.id.nav_my_direct_refrals) {
            Intent in = new Intent(MembershipPackagesNewActivity.this, MailboxActivity.class);
            startActivity(in);
        } else if (id == R.id.nav_sent) {
            Intent in = new Intent(MembershipPackagesNewActivity.this, SentMailBoxAcitivty.class);
            startActivity(in);
        } else if (id == R.id.nav_upgrade) {
            Intent in = new Intent(MembershipPackagesNewActivity.this, MembershipPackagesActivity.class);
            startActivity(in);
        } else if (id == R.id.nav_chat) {
            Intent in = new Intent(MembershipPackagesNewActivity.this, ChatListActivity.class);
            startActivity(in);
        } else if (id == R.id.nav_success_stories) {

            Intent in = new Intent(MembershipPackagesNewActivity.this, SuccessStoryActivity.class);
            startActivity(in);
        } else if (id == R.id.nav_settings) {

            Intent in = new Intent(MembershipPackagesNewActivity.this, SettingActivity.class);
            startActivity(in);
        } else if (id == R.id.nav_logout) {

            // Logout uses a new local handler, which hides the field, to delete every saved login,
            // so later screens find no session. It then opens registration and finishes this
            // activity so back cannot return here.
            DatabaseHandler db = new DatabaseHandler(this);
            db.deleteAllMemberLogin();
            Intent in = new Intent(MembershipPackagesNewActivity.this, RegistrationActivity.class);
            startActivity(in);
            this.finish();
        } else if (id == R.id.nav_sekret_key) {
            Intent in = new Intent(MembershipPackagesNewActivity.this, AddSekretKey.class);
            startActivity(in);
        } else if (id == R.id.nav_terms_conditions) {
            Intent in = new Intent(MembershipPackagesNewActivity.this, TermsAndConditions.class);
            startActivity(in);
        } else if (id == R.id.nav_universal_policy) {
            Intent in = new Intent(MembershipPackagesNewActivity.this, UniversalPolicy.class);
            startActivity(in);
        }


        // The drawer closes after any item, including ids no branch matches, and returning true
        // marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The order of addFragment calls sets tab order, so page 0 is the 30-day package and page 4 is
     * till-marry.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Fragment30DaysPackage(), "30 DAYS");
        adapter.addFragment(new Fragment3MonthsPackage(), "3 MONTHS");
        adapter.addFragment(new Fragment6MonthPackage(), "6 MONTHS");
        adapter.addFragment(new Fragment1YearPackage(), "1 YEAR");
        adapter.addFragment(new FragmentTillMarryPackage(), "TILL MARRY");
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds the page fragments and their titles in two parallel lists, and the same index gives a
     * fragment and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The ViewPager asks only for positions 0 to getCount() - 1, which are valid list
            // indexes.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together, which keeps them the same length and aligned by index.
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
