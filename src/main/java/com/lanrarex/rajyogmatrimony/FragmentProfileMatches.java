/*
 * Loads the logged-in member's matches from getMyMatches.php and shows them in a list under a
 * count heading. onCreateView reads the member's email from the first stored MemberLogin row and
 * binds NewProfileListAdapter to the field list matchingProfileListArrayList. When a network is
 * connected, it clears that list and calls loadInfo. loadInfo queues a Volley POST whose response
 * listener parses the Result array into NewProfileList rows. It appends them to the shared list
 * and calls notifyDataSetChanged, so the adapter that is already bound redraws.
 */
package com.lanrarex.rajyogmatrimony;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.NewProfileListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.NewProfileList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "MY MATCHES" tab of DashboardActivity: the member's matches from getMyMatches.php, posted as the
 * membership package fragments' loadInfo posts it (email, SecurityToken, SortType; no paging).
 */
public class FragmentProfileMatches extends Fragment {
    TextView txtTopHeading;
    DatabaseHandler db;
    /**
     * Backing list shared with the adapter: rows are added to this same instance rather than
     * replacing it, because the adapter was built around this object.
     */
    ArrayList<NewProfileList> matchingProfileListArrayList = new ArrayList<NewProfileList>();
    NewProfileList matchingProfileList;
    String matri_id, email, full_name;
    ListView LstDirectRefrals;
    NewProfileListAdapter adapter;
    /**
     * Sent unchanged with every request; nothing in this class assigns it another value.
     */
    String SecurityToken = "YOUR_SECURITY_TOKEN";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_matches, container, false);
        txtTopHeading = (TextView) rootView.findViewById(R.id.txtTopHeading);

        db = new DatabaseHandler(getActivity());
        List<MemberLogin> user = db.getAllMemberLogins();
        // Only the first stored login row is used; when the table is empty, email, matri_id and
        // full_name stay null.
        if (user.size() > 0) {
            email = user.get(0).getEmail_id();
            matri_id = user.get(0).getMatri_id();
            full_name = user.get(0).getFullname();
        }

        LstDirectRefrals = (ListView) rootView.findViewById(R.id.LstDirectRefrals);
        adapter = new NewProfileListAdapter(getActivity(), matchingProfileListArrayList);
        LstDirectRefrals.setAdapter(adapter);

        if (isNetworkAvailable()) {
            // The list is a field that outlives the view, so without this a second onCreateView on
            // the same fragment would append a second copy of every match.
            matchingProfileListArrayList.clear();
            loadInfo();
        } else {
            Toast.makeText(getActivity(), "No network connection...", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    public void loadInfo() {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://portal.example/app9/getMyMatches.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                if (response != null) {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        JSONArray result = jObj.getJSONArray("Result");
                        // An empty Result array leaves the list untouched and shows the no-profile
                        // heading; a missing Result key throws and lands in the catch below.
                        if (result.length() > 0) {
                            txtTopHeading.setText("Total " + result.length() + " profile found...");
                            // Each getString throws if its key is absent, which stops the loop at
                            // that element and keeps the rows already added.
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject obj = (JSONObject) result.get(i);
                                matchingProfileList = new NewProfileList();
                                matchingProfileList.setSrNo(obj.getString("SrNo"));
                                matchingProfileList.setFullName(obj.getString("FullName"));
                                matchingProfileList.setMemberId(obj.getString("MemberId"));
                                matchingProfileList.setStatus(obj.getString("Status"));
                                matchingProfileList.setOtherInfo(obj.getString("OtherInfo"));
                                matchingProfileList.setPhotoPath(obj.getString("PhotoPath"));
                                matchingProfileList.setAge(obj.getString("Age"));
                                matchingProfileList.setHeight(obj.getString("Height"));
                                matchingProfileList.setEducation(obj.getString("Education"));
                                matchingProfileList.setOccupation(obj.getString("Occupation"));
                                matchingProfileList.setReligion(obj.getString("Religion"));
                                matchingProfileList.setCaste(obj.getString("Caste"));
                                matchingProfileList.setCity(obj.getString("City"));
                                matchingProfileList.setState(obj.getString("State"));
                                matchingProfileListArrayList.add(matchingProfileList);
                            }
                        } else {
                            txtTopHeading.setText("Sorry, no profile found...");
                        }
                    } catch (Exception e) {
                        Log.e("Error.Response", "Match reply could not be read", e);
                        // The heading reports the rows added before the failure: if the third
                        // element lacks Caste, two rows stay in the list and the heading reads
                        // Total 2 profile found...
                        txtTopHeading.setText("Total " + matchingProfileListArrayList.size() + " profile found...");
                    }
                    // Runs after both the success path and the failure path, so partially parsed
                    // rows are still drawn.
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged; the heading keeps its layout text and
                // the list stays empty.
                Log.d("Error.Response", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("SecurityToken", SecurityToken);
                params.put("SortType", DashboardActivity.SortType);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline, so the result is true only when a network
        // exists and is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
