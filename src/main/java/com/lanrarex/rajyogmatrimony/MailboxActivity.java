/*
 * The logged-in member's inbox, as two swipeable tabs: the interests received and still waiting for
 * an answer (FragmentAllReceived, whose Accept and Reject restart this screen), and the messages
 * received (FragmentReceivedMessages). The tabs are added only when a login is stored; a guest is
 * sent to the login screen instead.
 */
package com.lanrarex.rajyogmatrimony;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.ArrayList;
import java.util.List;

public class MailboxActivity extends AppCompatActivity {

    /**
     * Stays empty when no login row is stored, which sends onCreate to the login screen before any
     * tab is built.
     */
    String matri_id = "";
    DatabaseHandler db;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailbox);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Inbox");

        db = new DatabaseHandler(this);
        // Only the first stored login is used; an empty list leaves matri_id empty.
        List<MemberLogin> memberLoginList = db.getAllMemberLogins();
        if (memberLoginList.size() > 0) {
            matri_id = memberLoginList.get(0).getMatri_id();
        }
        if (matri_id.equals("")) {
            startActivity(new Intent(this, MemberLoginActivity.class));
            finish();
            // The return keeps the pager and tabs from being set up on an activity that is already
            // finishing.
            return;
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Runs after setupViewPager has set the adapter, so the tabs are built from its page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Repeats the login check; with an empty matri_id the adapter would simply hold zero
        // pages.
        if (!matri_id.equals("")) {
            adapter.addFragment(new FragmentAllReceived(), "Interests received");
            adapter.addFragment(new FragmentReceivedMessages(), "Messages received");
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Fragments and titles sit in two parallel lists filled together by addFragment, so index i of
     * each refers to the same page, and getCount follows the fragment list.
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
