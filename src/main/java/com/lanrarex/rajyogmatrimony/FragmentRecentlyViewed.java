/*
 * Shows the profiles recently viewed on this device, fetched from getRecentlyViewedProfiles.php.
 * onCreateView takes the member's matri id, email and security token from the first stored
 * MemberLogin row. It turns the local recently-viewed rows into a comma-separated id list, newest
 * first with duplicates removed, and binds NewProfileListAdapter to the field list. Only when that
 * id list is non-empty and a network is connected does it call loadInfo, whose POST carries the
 * ids. The response listener appends NewProfileList rows to the shared list and sets the count
 * heading.
 */
package com.lanrarex.rajyogmatrimony;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.NewProfileListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.NewProfileList;
import com.lanrarex.rajyogmatrimony.model.RecentlyViewedList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "RECENTLY VIEWED" tab of DashboardActivity: the profiles ProfileDetailsActivity recorded in the
 * local RECENTLY_VIEWED table. The table holds only matri ids, so their rows are fetched from the
 * backend by id, newest first.
 */
public class FragmentRecentlyViewed extends Fragment {
    ArrayList<NewProfileList> matchingProfileListArrayList = new ArrayList<NewProfileList>();
    NewProfileListAdapter adapter;
    DatabaseHandler db;
    /**
     * Kept only when no login row is stored; otherwise onCreateView replaces it with that row's
     * token.
     */
    String SecurityToken = "234";
    String full_name;
    String matri_id;
    String email;
    /**
     * Comma-joined matri ids, built in onCreateView before loadInfo runs and posted by getParams.
     */
    String ProfileIds = "";
    TextView txtTopHeading;
    ListView LstDirectRefrals;
    NewProfileList matchingProfileList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recently_viewed, container, false);

        txtTopHeading = (TextView) rootView.findViewById(R.id.txtTopHeading);
        db = new DatabaseHandler(getActivity());
        List<MemberLogin> memberlogin = db.getAllMemberLogins();
        if (memberlogin.size() > 0) {
            email = memberlogin.get(0).getEmail_id();
            matri_id = memberlogin.get(0).getMatri_id();
            full_name = memberlogin.get(0).getFullname();
            SecurityToken = memberlogin.get(0).getSecurityToken();
        }

        // Rows are stored oldest first and a profile is stored again on every visit: keep each id
        // once, newest visit first.
        List<RecentlyViewedList> recentlyViewed = db.getAllRecentlyViewed();
        List<String> ids = new ArrayList<String>();
        // Walking from the end reverses the stored order: rows A, B, A, C give ids C, A, B, so
        // ProfileIds becomes "C,A,B".
        for (int i = recentlyViewed.size() - 1; i >= 0; i--) {
            String id = recentlyViewed.get(i).getMatri_id();
            // Null and empty ids are skipped, so they never leave an empty entry between commas.
            if (id != null && !id.equals("") && !ids.contains(id)) {
                ids.add(id);
            }
        }
        ProfileIds = TextUtils.join(",", ids);

        LstDirectRefrals = (ListView) rootView.findViewById(R.id.LstDirectRefrals);
        adapter = new NewProfileListAdapter(getActivity(), matchingProfileListArrayList);
        LstDirectRefrals.setAdapter(adapter);

        // With no usable ids no request is made at all, whatever the network state, and the
        // no-profile heading is shown at once.
        if (ids.size() == 0) {
            txtTopHeading.setText("Sorry, no profile found...");
        } else if (isNetworkAvailable()) {
            // The list field outlives the view, so without this a second onCreateView would append
            // every profile again.
            matchingProfileListArrayList.clear();
            loadInfo();
        } else {
            Toast.makeText(getActivity(), "No network connection...", Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    public void loadInfo() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://portal.example/app9/getRecentlyViewedProfiles.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String Response) {
                Log.d("Response", Response);
                if (Response != null) {
                    try {
                        JSONObject jObj = new JSONObject(Response);
                        JSONArray jsonArray = jObj.getJSONArray("Result");
                        int jsonLength = jsonArray.length();

                        // The heading counts the rows the server returned, which can differ from
                        // the number of ids sent; an empty Result array shows the no-profile text.
                        if (jsonLength > 0) {
                            txtTopHeading.setText("Total " + jsonLength + " profile found...");
                            for (int i = 0; i < jsonLength; i++) {
                                // A missing key in any element throws from getString and leaves
                                // the earlier rows in the list.
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                matchingProfileList = new NewProfileList();
                                matchingProfileList.setSrNo(jsonObject.getString("SrNo"));
                                matchingProfileList.setFullName(jsonObject.getString("FullName"));
                                matchingProfileList.setMemberId(jsonObject.getString("MemberId"));
                                matchingProfileList.setStatus(jsonObject.getString("Status"));
                                matchingProfileList.setOtherInfo(jsonObject.getString("OtherInfo"));
                                matchingProfileList.setPhotoPath(jsonObject.getString("PhotoPath"));
                                matchingProfileList.setAge(jsonObject.getString("Age"));
                                matchingProfileList.setHeight(jsonObject.getString("Height"));
                                matchingProfileList.setEducation(jsonObject.getString("Education"));
                                matchingProfileList.setOccupation(jsonObject.getString("Occupation"));
                                matchingProfileList.setReligion(jsonObject.getString("Religion"));
                                matchingProfileList.setCaste(jsonObject.getString("Caste"));
                                matchingProfileList.setCity(jsonObject.getString("City"));
                                matchingProfileList.setState(jsonObject.getString("State"));
                                matchingProfileListArrayList.add(matchingProfileList);
                            }
                        } else {
                            txtTopHeading.setText("Sorry, no profile found...");
                        }
                    } catch (Exception e) {
                        Log.d("Error.Response", e.toString());
                        // The heading falls back to the rows parsed before the failure: Total 2
                        // when the third element is malformed, or the no-profile text when none
                        // were parsed.
                        if (matchingProfileListArrayList.size() > 0) {
                            txtTopHeading.setText("Total " + matchingProfileListArrayList.size() + " profile found...");
                        } else {
                            txtTopHeading.setText("Sorry, no profile found...");
                        }
                        // getActivity returns null once the fragment is detached, and the reply
                        // can arrive after that, so the toast is guarded.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Unable to load profiles", Toast.LENGTH_SHORT).show();
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                // Network errors leave the heading at its layout text and only show this toast,
                // again only while the fragment is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load profiles", Toast.LENGTH_SHORT).show();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("matri_id", matri_id);
                params.put("SecurityToken", SecurityToken);
                params.put("SortType", DashboardActivity.SortType);
                params.put("ProfileIds", ProfileIds);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq);
        // Gives a 3000 ms initial timeout with Volley's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(3000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
