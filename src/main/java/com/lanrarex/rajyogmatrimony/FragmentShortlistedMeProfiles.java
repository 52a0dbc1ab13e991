package com.lanrarex.rajyogmatrimony;

import android.widget.BaseAdapter;

import com.lanrarex.rajyogmatrimony.adapter.NewProfileListAdapter;

/**
 * "SHORTLISTED ME" tab of DashboardActivity: the members who shortlisted the logged-in member
 * (the other side of add_to_fav.php), paged like FragmentMyFavourite. Rows by NewProfileListAdapter,
 * which keeps the shortlist button, so the member can shortlist them back.
 */
public class FragmentShortlistedMeProfiles extends FragmentMyFavourite {

    @Override
    BaseAdapter makeAdapter() {
        return new NewProfileListAdapter(getActivity(), matchingProfileListArrayList);
    }

    @Override
    String listUrl() {
        return "https://portal.example/app9/getProfileShortlistedMe.php";
    }
}
