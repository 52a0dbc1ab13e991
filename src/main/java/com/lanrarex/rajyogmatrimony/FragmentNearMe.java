/*
 * Shows a paged list of member profiles fetched from a web service for the member stored in the
 * local login table. onCreateView reads that login, binds an adapter over the shared
 * matchingProfileListArrayList and calls loadInfo for the first page. A scroll listener calls
 * loadInfo again each time the list settles at its last row. Each response appends rows to the
 * shared list, advances pageno or sets isLastPage, and notifies the adapter. isLoading stops a
 * second request from starting while one is pending.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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

public class FragmentNearMe extends Fragment {
    TextView txtTopHeading;
    String UserName = "";
    DatabaseHandler db;
    /**
     * Backing list shared with the adapter. It is only cleared or appended to and never replaced,
     * so a notifyDataSetChanged call is enough for the list view to see new rows.
     */
    ArrayList<NewProfileList> matchingProfileListArrayList = new ArrayList<NewProfileList>();
    private static final String TAG = DashboardActivity.class.getSimpleName();
    private ProgressDialog pDialog;
    NewProfileList matchingProfileList;
    String matri_id, email, full_name, mobile;
    ListView LstDirectRefrals;
    NewProfileListAdapter adapter;
    private ProgressDialog progress;
    String strUrl, SecurityToken = "YOUR_SECURITY_TOKEN";
    /**
     * Sent as PageNo. It starts at 0 and grows by 10 after each response that returns at least one
     * row, so after two non-empty pages it is 20.
     */
    int pageno = 0;
    /**
     * True while a request is pending. loadInfo checks and sets it, and both Volley listeners
     * reset it.
     */
    boolean isLoading = false;
    /**
     * Set once a response returns an empty Result array, which stops the scroll listener from
     * asking for more pages.
     */
    boolean isLastPage = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_matches,
                container, false);
        txtTopHeading = (TextView) rootView.findViewById(R.id.txtTopHeading);

        //Sqlite database handler for login data
        db = new DatabaseHandler(getActivity());
        // The first stored login row supplies the email sent with every request. With no row, the
        // member is sent to the login screen instead.
        List<MemberLogin> user = db.getAllMemberLogins();
        if (user.size() > 0) {
            email = user.get(0).getEmail_id();
            matri_id = user.get(0).getMatri_id();
            full_name = user.get(0).getFullname();

            LstDirectRefrals = (ListView) rootView.findViewById(R.id.LstDirectRefrals);

            adapter = new NewProfileListAdapter(getActivity(), matchingProfileListArrayList);
            LstDirectRefrals.setAdapter(adapter);

            if (isNetworkAvailable()) {
                // Empties the shared list before the first page so that rows from an earlier view
                // of this fragment are not shown twice.
                matchingProfileListArrayList.clear();
                loadInfo();
            } else {
                Toast.makeText(getActivity(), "No network connection...", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without a login row, opens the login screen and finishes the host activity. It
            // returns before the scroll listener is attached, because the list view was never
            // looked up.
            Intent i = new Intent(getActivity(), MemberLoginActivity.class);
            startActivity(i);
            getActivity().finish();
            return rootView;
        }

        LstDirectRefrals.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Header and footer counts are subtracted from the last visible position
                    // before comparing it with the adapter's last index. With 10 rows and no
                    // headers or footers, position 9 >= 9 triggers the next page.
                    if (LstDirectRefrals.getLastVisiblePosition() - LstDirectRefrals.getHeaderViewsCount() - LstDirectRefrals.getFooterViewsCount() >= (adapter.getCount() - 1) && !isLastPage) {
                        // Now your listview has hit the bottom
                        loadInfo();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        return rootView;
    }

    public void loadInfo() {
        // Drops the call while another request is pending, so repeated idle events at the bottom
        // send only one request.
        if (isLoading) return;
        isLoading = true;
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://matrimony-service.example/app9/getNewProfiles.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                isLoading = false;
                Log.d("Response", response);
                if (response != null) {
                    JSONArray result = null;
                    // Parsing json
                    try {
                        JSONObject jObj = new JSONObject(response);
                        result = jObj.getJSONArray("Result");
                        if (result.length() > 0) {
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject obj = (JSONObject) result.get(i);
                                // Every row carries the total count, so the heading is rewritten
                                // for each row and ends with the last row's value.
                                txtTopHeading.setText("Total " + obj.getString("TotalProfilesCount") + " profile found...");
                                matchingProfileList = new NewProfileList();
                                matchingProfileList.setSrNo(obj.getString("SrNo"));
                                matchingProfileList.setFullName(obj.getString("FullName"));
                                matchingProfileList.setMemberId(obj.getString("MemberId"));
                                matchingProfileList.setStatus(obj.getString("Status"));
                                matchingProfileList.setOtherInfo(obj.getString("OtherInfo"));
                                matchingProfileList.setPhotoPath(obj.getString("PhotoPath"));
                                matchingProfileListArrayList.add(matchingProfileList);
                            }
                        } else if (pageno == 0) {
                            txtTopHeading.setText("Sorry, no profile found...");
                        }
                        // A non-empty page moves pageno on by 10. An empty one sets isLastPage so
                        // that scrolling stops fetching.
                        if (result.length() > 0)
                            pageno = pageno + 10;
                        else
                            isLastPage = true;
                    } catch (Exception e) {
                        // On a parse failure, pageno and isLastPage keep their values, so the next
                        // bottom scroll asks for the same page again.
                        Log.e(TAG, "Error parsing profiles", e);
                        Toast.makeText(getActivity(), "Unable to load profiles", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both a successful parse and a parse failure, so the list view is
                    // refreshed from the shared list either way.
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clears the guard so a later scroll can retry. pageno and isLastPage are left
                // unchanged.
                isLoading = false;
                Log.d("Error.Response", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("SecurityToken", SecurityToken);
                params.put("SortType", DashboardActivity.SortType);
                params.put("PageNo", String.valueOf(pageno));
                return params;
            }
        };
        // Queues the request on the app-wide Volley queue. The listeners run later, after loadInfo
        // has returned.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Dismisses and clears pDialog when it is set, so a repeated call does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Returns false when there is no active network or when the active network is not connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
