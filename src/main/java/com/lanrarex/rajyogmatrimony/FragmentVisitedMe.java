/*
 * Shows a paged list of profiles that have visited the signed-in member, and loads more pages as
 * the user scrolls. onCreateView reads the member's id and token from the first stored member
 * login, resets the paging state and binds a MyFavProfileListAdapter to
 * matchingProfileListArrayList. It then loads the first page if a network is available. A scroll
 * listener calls loadInfo again when scrolling stops near the end of the list. Each response
 * appends rows whose MemberId is not yet in memberIds, then either advances pageno or sets
 * isLastPage. isLoading blocks overlapping requests, and isLastPage stops any further ones.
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
import com.android.volley.RetryPolicy;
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

public class FragmentVisitedMe extends Fragment {
    private static final String TAG = DashboardActivity.class.getSimpleName();
    ListView LstDirectRefrals;
    MyFavProfileListAdapter adapter;
    DatabaseHandler db;
    String email;
    TextView txtTopHeading;
    String UserName="";
    String matri_id,full_name,mobile;
    String strUrl;
    NewProfileList matchingProfileList;
    ArrayList<NewProfileList> matchingProfileListArrayList = new ArrayList<>();
    private ProgressDialog progress;
    private ProgressDialog pDialog;
    String SecurityToken="234";
    /**
     * Offset sent as PageNo; it grows by 10 after each non-empty page, giving 0, 10, 20 and so on.
     */
    int pageno=0;
    /**
     * Set just before a request is queued and cleared in both the success and the error listener,
     * so only one page request is in flight at a time.
     */
    boolean isLoading=false;
    boolean isLastPage=false;
    /**
     * MemberIds already shown; it persists across pages so that a profile returned twice is listed
     * once.
     */
    HashSet<String> memberIds = new HashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_my_fav, container, false);
        txtTopHeading=(TextView)v.findViewById(R.id.txtTopHeading);
        // Fragment fields survive when only the view is recreated, so paging starts again from
        // offset 0 here.
        pageno=0;
        isLastPage=false;
        db = new DatabaseHandler(getActivity());
        List<MemberLogin> listmemberLogin=db.getAllMemberLogins();
        // With no stored member login, matri_id stays null and SecurityToken keeps its field
        // initializer.
        if(listmemberLogin.size()>0){
            email=listmemberLogin.get(0).getEmail_id();
            matri_id=listmemberLogin.get(0).getMatri_id();
            full_name=listmemberLogin.get(0).getFullname();
            SecurityToken=listmemberLogin.get(0).getSecurityToken();
        }
        LstDirectRefrals = (ListView) v.findViewById(R.id.LstDirectRefrals);
        adapter = new MyFavProfileListAdapter(getActivity(), matchingProfileListArrayList);
        LstDirectRefrals.setAdapter(adapter);
        if(isNetworkAvailable()==true){
            // List and seen ids are emptied together with the pageno reset, so the first page is
            // not dropped as duplicates of rows from an earlier view.
            matchingProfileListArrayList.clear();
            memberIds.clear();
            loadInfo();
        }else{
            Toast.makeText(getActivity(), "No network connection...", Toast.LENGTH_SHORT).show();
        }
        LstDirectRefrals.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Load the next page once scrolling stops near the end of the list.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Converts the last visible ListView position into an adapter index by
                    // removing header and footer rows. For example, with 20 items loaded, the next
                    // page is requested once index 12 or later is visible.
                    int lastItemPosition = LstDirectRefrals.getLastVisiblePosition() - LstDirectRefrals.getHeaderViewsCount() -
                            LstDirectRefrals.getFooterViewsCount();
                    // Both flags must be false, so scrolling during a request or after the final
                    // page does nothing.
                    if (lastItemPosition >= adapter.getCount() - 8 && !isLoading && !isLastPage) {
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
    public void loadInfo(){
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://matrimony-app.example/app9/getProfileVisitedMe.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared first so that a later scroll can retry even if parsing below fails.
                isLoading=false;
                Log.d("Response", response.toString());
                if (response!=null){
                    try {
                        JSONObject join = new JSONObject(response);
                        // The body must be a JSON object holding a "Result" array; otherwise an
                        // exception is thrown and caught below.
                        JSONArray jArray1 = join.getJSONArray("Result");
                        if(jArray1.length()>0){

                            for (int i = 0; i<jArray1.length();i++) {

                                JSONObject jsonObject = (JSONObject) jArray1.get(i);
                                 // Skips rows whose MemberId was already added. For example, if
                                 // the page at offset 10 repeats a profile from offset 0, it is
                                 // not added again.
                                 if(!memberIds.contains(jsonObject.getString("MemberId"))) {
                                    // The heading is rewritten for every newly added row, so it
                                    // shows the TotalProfilesCount of the last one added.
                                    txtTopHeading.setText("Total " + jsonObject.getString("TotalProfilesCount") + " profile found...");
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
                                    memberIds.add(jsonObject.getString("MemberId"));
                                }
                            }
                        }else if (pageno == 0) {
                            // An empty result counts as "no profile" only on the first request; on
                            // later pages it only marks the end.
                            txtTopHeading.setText("Sorry, no profile found...");
                        }
                        if(jArray1.length()>0){
                            // Advances by 10 whenever any rows came back, even if all of them were
                            // duplicates. So a page of 10 repeats still moves the offset from 0 to
                            // 10.
                            pageno=pageno+10;
                        }else{
                            // An empty page ends paging, and the scroll listener stops calling
                            // loadInfo from then on.
                            isLastPage=true;
                        }
                    } catch (Exception e) {
                        // Also catches the ClassCastException that the cast of each array element
                        // can throw.
                        Log.e(TAG, "Failed to read profiles", e);
                        Toast.makeText(getActivity(), "Unable to load profiles", Toast.LENGTH_SHORT).show();
                    }
                    // Notifies even after a parse error, so rows added before it are still
                    // displayed.
                    adapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // pageno is left unchanged, so the next qualifying scroll requests the same offset
                // again.
                isLoading=false;
                Log.d("Error.Response", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("matri_id", matri_id);
                params.put("SecurityToken",SecurityToken);
                // Read from the static field when Volley builds the body, so the current sort
                // choice at send time is used.
                params.put("SortType", DashboardActivity.SortType);
                params.put("PageNo", String.valueOf(pageno));
                return params;
            }
        };
        // Sets a 3000 ms socket timeout, with Volley's default retry count and backoff multiplier.
        int socketTimeout = 3000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // Set before enqueuing, so scroll events that fire while the request is in flight are
        // ignored.
        isLoading=true;
        AppController.getInstance().addToRequestQueue(strReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * True only when there is an active network and it reports connected; it needs an attached
     * activity.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
