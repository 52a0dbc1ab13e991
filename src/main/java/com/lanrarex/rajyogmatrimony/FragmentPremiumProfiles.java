/*
 * Pages through premium profiles with GET requests whose query string carries matri_id,
 * SecurityToken, DashboardActivity.SortType and the pageno offset. onCreateView reads the first
 * login row and loads the first page, and the scroll listener loads another when the list stops
 * within eight rows of its end, showing LoadingText meanwhile. Each reply is a bare JSON array;
 * one with rows appends them and raises pageno by 50. Both callers set loadingprofiles before
 * loadInfo and both callbacks clear it, so scrolling cannot start a second request while one is
 * out.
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
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.PremiumProfileListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.PremiumProfileList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "PREMIUM PROFILES" tab of DashboardActivity: paid members, paged like FragmentNewProfiles, from
 * the member-side twin of the franchise's getPremiumProfilesGETFranchise.php.
 */
public class FragmentPremiumProfiles extends Fragment {
    ListView LstDirectRefrals;
    DatabaseHandler db;
    String email, full_name;
    PremiumProfileList premiumProfileList;
    ArrayList<PremiumProfileList> premiumProfileListArrayList = new ArrayList<>();
    PremiumProfileListAdapter adapter;
    String SecurityToken = "YOUR_SECURITY_TOKEN", matri_id = "";
    TextView txtTopHeading, LoadingText;
    /**
     * Running offset sent as PageNo; it grows by 50 after each reply that has rows.
     */
    int pageno = 0;
    /**
     * Set by each caller before loadInfo and cleared in both callbacks; the scroll listener checks
     * it.
     */
    boolean loadingprofiles = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_premium_profiles, container, false);
        // The fields outlive the view, so paging restarts at offset 0 when the view is rebuilt.
        pageno = 0;
        txtTopHeading = (TextView) v.findViewById(R.id.txtTopHeading);
        LoadingText = (TextView) v.findViewById(R.id.LoadingText);

        db = new DatabaseHandler(getActivity());
        List<MemberLogin> memberLogins = db.getAllMemberLogins();
        if (memberLogins.size() > 0) {
            email = memberLogins.get(0).getEmail_id();
            matri_id = memberLogins.get(0).getMatri_id();
            // Only these three values come from the login row; SecurityToken keeps the value it
            // was given where it is declared.
            full_name = memberLogins.get(0).getFullname();
        }
        LstDirectRefrals = (ListView) v.findViewById(R.id.LstDirectRefrals);
        adapter = new PremiumProfileListAdapter(getActivity(), premiumProfileListArrayList);
        LstDirectRefrals.setAdapter(adapter);

        if (isNetworkAvailable()) {
            // Cleared before the first load because the list field keeps rows from an earlier
            // view.
            premiumProfileListArrayList.clear();
            loadingprofiles = true;
            loadInfo();
        } else {
            Toast.makeText(getActivity(), "No network connection...", Toast.LENGTH_SHORT).show();
        }

        LstDirectRefrals.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once scrolling stops near the end of the list
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Index of the last visible data row. Example: with 60 rows and no header or
                    // footer, a last visible position of 52 gives 52 >= 60 - 8, so the next page
                    // is loaded.
                    int total = LstDirectRefrals.getLastVisiblePosition() - LstDirectRefrals.getHeaderViewsCount() - LstDirectRefrals.getFooterViewsCount();
                    // There is no last-page flag: an empty reply leaves pageno unchanged, so a
                    // later stop near the end sends the same request again.
                    if (total >= adapter.getCount() - 8 && !loadingprofiles) {
                        LoadingText.setText("Please wait loading....");
                        LoadingText.setVisibility(View.VISIBLE);
                        loadingprofiles = true;
                        loadInfo();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        return v;
    }

    public void loadInfo() {
        // Built from the current field values on every call, so SortType and pageno are read at
        // the moment the request is made.
        String strUrl = "https://portal.example/app9/getPremiumProfilesGET.php?matri_id=" + matri_id + "&SecurityToken=" + SecurityToken + "&SortType=" + DashboardActivity.SortType + "&PageNo=" + String.valueOf(pageno);

        StringRequest getRequest = new StringRequest(Request.Method.GET, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        // The flag and the loading text are reset before parsing, so an unreadable
                        // reply still lets the next scroll load.
                        loadingprofiles = false;
                        LoadingText.setText("");
                        LoadingText.setVisibility(View.GONE);
                        if (response != null) {
                            try {
                                // The reply is a top-level JSON array, not the Result object that
                                // the other lists read.
                                JSONArray jsonArray = new JSONArray(response);
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject actor = (JSONObject) jsonArray.get(i);
                                        // Rewritten for every row, so the heading shows the
                                        // TotalProfilesCount of the last row in the page.
                                        txtTopHeading.setText("Total " + actor.getString("TotalProfilesCount") + " profile found...");
                                        premiumProfileList = new PremiumProfileList();
                                        premiumProfileList.setSrNo(actor.getString("SrNo"));
                                        premiumProfileList.setFullName(actor.getString("FullName"));
                                        premiumProfileList.setMemberId(actor.getString("MemberId"));
                                        premiumProfileList.setStatus(actor.getString("Status"));
                                        premiumProfileList.setOtherInfo(actor.getString("OtherInfo"));
                                        premiumProfileList.setPhotoPath(actor.getString("PhotoPath"));
                                        // Only six fields are read here, fewer than the favourites
                                        // list reads.
                                        premiumProfileListArrayList.add(premiumProfileList);
                                    }
                                    // Example: the first request sends 0, and after replies with
                                    // rows the next ones send 50, then 100.
                                    pageno = pageno + 50;
                                } else if (pageno == 0) {
                                    txtTopHeading.setText("Sorry, no profile found...");
                                }
                            } catch (Exception e) {
                                // On a parse error, the rows added before it stay, and the notify
                                // below still shows them.
                                Log.e("Response", "Failed to parse profiles", e);
                                Toast.makeText(getActivity(), "Unable to load profiles", Toast.LENGTH_SHORT).show();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Clearing the flag lets the next stop near the end retry the same offset.
                        loadingprofiles = false;
                        LoadingText.setText("");
                        LoadingText.setVisibility(View.GONE);
                        Log.d("Error.Response", error.toString());
                    }
                }
        );
        // Each attempt gets 3 seconds, with Volley's default retry count and backoff.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(getRequest);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
