/*
 * Shows a paged list of profiles the signed-in member has visited, fetched from a remote service
 * one page at a time as the user scrolls. onCreateView reads the member ID and token from the
 * local database, binds a shared list to the adapter and calls loadInfo for the first page. Each
 * request posts the member ID, token, sort type and page value; each reply appends rows not seen
 * before, advances the page value and updates the heading. The isLoading flag, the set of loaded
 * IDs and the last-page flag together prevent overlapping requests, duplicate rows and requests
 * past the end.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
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
import com.lanrarex.rajyogmatrimony.adapter.MyFavProfileListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.NewProfileList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentIVisited extends Fragment {
    private static final String TAG = DashboardActivity.class.getSimpleName();
    private ProgressDialog pDialog;
    private ProgressDialog progress;
    /**
     * Backing list owned by this fragment and shared with the adapter. Rows are only appended, and
     * the adapter is told after each reply.
     */
    ArrayList<NewProfileList> matchingProfileListArrayList = new ArrayList<NewProfileList>();
    MyFavProfileListAdapter adapter;
    DatabaseHandler db;
    String UserName="";
    /**
     * Value sent only when no member login row exists; otherwise onCreateView replaces it.
     */
    String SecurityToken ="234";
    String full_name;
    String matri_id;
    String email;
    String mobile;
    TextView txtTopHeading;
    ListView LstDirectRefrals;
    String strUrl;
    /**
     * Sent as PageNo. It starts at 0 and grows by 10 after each non-empty reply: 0, then 10, then
     * 20.
     */
    int pageno = 0;
    NewProfileList matchingProfileList;
    /**
     * isLoading is true while a request is in flight. isLastPage turns true after an empty reply
     * and blocks further scroll loads until the view is created again.
     */
    boolean isLoading = false;
    boolean isLastPage = false;
    /**
     * Member IDs already added, so a row returned again on a later page is skipped.
     */
    HashSet<String> loadedMemberIds = new HashSet<String>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_fav, container, false);

        txtTopHeading = (TextView) rootView.findViewById(R.id.txtTopHeading);
        pageno = 0;
        isLastPage = false;
        db = new DatabaseHandler(getActivity());
        List<MemberLogin> memberlogin = db.getAllMemberLogins();
        // With no stored login, matri_id stays null and the token keeps its default value.
        if(memberlogin.size()>0)
        {
            email = memberlogin.get(0).getEmail_id();
            matri_id = memberlogin.get(0).getMatri_id();
            full_name = memberlogin.get(0).getFullname();
            SecurityToken = memberlogin.get(0).getSecurityToken();
        }

        LstDirectRefrals = (ListView) rootView.findViewById(R.id.LstDirectRefrals);
        adapter = new MyFavProfileListAdapter(getActivity(),
                matchingProfileListArrayList);
        LstDirectRefrals.setAdapter(adapter);
        if (isNetworkAvailable()) {
            // Clears rows and seen IDs so a recreated view starts again from the first page;
            // pageno was reset above.
            matchingProfileListArrayList.clear();
            loadedMemberIds.clear();
            loadInfo();
        } else {
            Toast.makeText(getActivity(), "No network connection...",
                    Toast.LENGTH_SHORT).show();
        }

        LstDirectRefrals.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Example: with 20 rows and no headers or footers, stopping with position 12 as the
            // last visible one gives 12 >= 12, so the next page is requested. If a request is
            // already running, loadInfo ignores the call.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once scrolling stops near the end of the list
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                        && (LstDirectRefrals.getLastVisiblePosition()
                        - LstDirectRefrals.getHeaderViewsCount() - LstDirectRefrals.getFooterViewsCount()) >= (adapter
                        .getCount() - 8) && !isLastPage) {
                    loadInfo();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

        return rootView;
    }


    /**
     * Returns at once while a request is pending. Both callbacks clear the flag, so after a
     * failure the next scroll retries the same page.
     */
    public void loadInfo(){
        if (isLoading) {
            return;
        }
        isLoading = true;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.matrimony-app.example/app9/getIVisitedProfile.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String Response) {
                Log.d("Response", Response);
                isLoading = false;
                if (Response != null) {
                    try {
                        JSONObject jObj = new JSONObject(Response);

                        JSONArray jsonArray = jObj.getJSONArray("Result");
                        int jsonLength = jsonArray.length();

                        if(jsonLength>0)
                        {
                            for (int i = 0; i < jsonLength; i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                // Skips IDs already shown. A page made only of duplicates still
                                // counts as non-empty and advances pageno.
                                if (!loadedMemberIds.contains(jsonObject.getString("MemberId"))) {
                                    // Rewritten for each new row, so the heading shows the count
                                    // carried by the last row added.
                                    txtTopHeading.setText("Total "+jsonObject.getString("TotalProfilesCount")+" profile found...");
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
                                    loadedMemberIds.add(jsonObject.getString("MemberId"));
                                }
                            }
                        }else if (pageno == 0)
                        {
                            // Only the very first request can report that nothing was found; an
                            // empty later page just marks the end.
                            txtTopHeading.setText("Sorry, no profile found...");
                        }
                        if(jsonLength>0)
                        {
                            pageno = pageno+ 10;
                        }else
                        {
                            // Ends paging, because the scroll listener checks this flag before
                            // loading.
                            isLastPage = true;
                        }

                    } catch (Exception e) {
                    }
                    // Runs even when parsing failed, since the catch above is empty; rows added
                    // before the failure stay in the list.
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "Result is null",
                            Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                // Clearing the flag lets the next scroll retry; pageno is unchanged, so the same
                // page is asked for.
                isLoading = false;
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("matri_id", matri_id);
                params.put("SecurityToken", SecurityToken);
                // Sort order is read from a static field on DashboardActivity at the moment the
                // body is built.
                params.put("SortType", DashboardActivity.SortType);
                params.put("PageNo", String.valueOf(pageno));

                return params;
            }

        };

        // 3000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(3000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq);

    }


    @Override
    public void onDestroy() {
        // Dismisses any progress dialog so it is not left on screen after the fragment goes.
        super.onDestroy();
        hidePDialog();
    }

    /**
     * The null check lets this run when no dialog exists, and clearing the field makes repeated
     * calls do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * True only when an active network exists and reports itself connected; getActivity() must be
     * non-null, so call this only while attached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }




}
