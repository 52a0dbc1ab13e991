/*
 * Shows a paged list of new member profiles in a ListView and fetches more pages from the server
 * as the user scrolls. onCreateView reads the logged-in member's matri_id from the local database,
 * binds the adapter to newProfileListArrayList and starts the first fetch. The scroll listener
 * starts further fetches. loadInfo turns each response into NewProfileList rows, skips member ids
 * it has already added, and moves pageno forward by 50. The loadingprofiles flag is shared between
 * the listener and the Volley callbacks, so the listener does not start a new fetch while one is
 * still pending. loadInfo123 and loadInfo1 are other loaders: one uses a JsonArrayRequest GET, the
 * other a POST whose reply wraps the rows in a "Result" array.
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
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.NewProfileListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.NewProfileList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewProfiles extends Fragment {
    /**
     * Only hidePDialog touches this dialog: it dismisses the dialog if it is set and then nulls
     * it.
     */
    private ProgressDialog pDialog;
    private ProgressDialog progress;
    ListView LstDirectRefrals;
    DatabaseHandler db;
    String email,mobile,full_name;
    NewProfileList newProfileList;
    private static final String TAG = DashboardActivity.class.getSimpleName();
    final String REQUESTS_TAG = "Request-Demo";
    String UserName = "";
    /**
     * Backs the adapter directly, so rows added here appear only after
     * adapter.notifyDataSetChanged().
     */
    ArrayList<NewProfileList> newProfileListArrayList = new ArrayList<>();
    /**
     * MemberId values already added to the list, used to drop rows that come back again when pages
     * overlap.
     */
    HashSet<String> loadedMemberIds = new HashSet<>();
    NewProfileListAdapter adapter;
    String SecurityToken = "YOUR_SECURITY_TOKEN",strUrl,matri_id="";
    TextView txtTopHeading,LoadingText;
    /**
     * Offset sent as PageNo. It is reset to 0 when the view is created and grows by 50 after each
     * non-empty response, giving 0, 50, 100 and so on.
     */
    int pageno = 0;
    /**
     * True from the moment a fetch starts until its success or error callback runs. Every trigger
     * in the scroll listener checks it first.
     */
    boolean loadingprofiles=false;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_new_profiles, container, false);
        // The page offset restarts here, but the list and the id set are cleared only in the
        // network branch below.
        pageno=0;
        txtTopHeading = (TextView)v.findViewById(R.id.txtTopHeading);
        LoadingText = (TextView)v.findViewById(R.id.LoadingText);

        db = new DatabaseHandler(getActivity());
        List<MemberLogin> memberLogins = db.getAllMemberLogins();
        // With no stored login, matri_id stays "" and the request is still sent with an empty id.
        if (memberLogins.size()>0){
            email = memberLogins.get(0).getEmail_id();
            matri_id = memberLogins.get(0).getMatri_id();
            full_name = memberLogins.get(0).getFullname();
        }
        LstDirectRefrals = (ListView)v.findViewById(R.id.LstDirectRefrals);
        adapter = new NewProfileListAdapter(getActivity(),newProfileListArrayList);
        LstDirectRefrals.setAdapter(adapter);

        if (isNetworkAvailable()) {
            // Clears both collections together so page 0 fills an empty list and the duplicate
            // check starts fresh.
            newProfileListArrayList.clear();
            loadedMemberIds.clear();
            // Set before the request so scroll callbacks fired while the list first lays out do
            // not queue a second fetch.
            loadingprofiles=true;
            loadInfo(); // Volley Json
        }
        else
        {
            Toast.makeText(getActivity(),"No network connection...",Toast.LENGTH_SHORT).show();
        }





        LstDirectRefrals.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Both values start at 0 and act as a reference position for the first check below.
            int mPosition = 0,mOffset = 0;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                int mFirstVisiblePosition = LstDirectRefrals.getFirstVisiblePosition();
                View c = LstDirectRefrals.getChildAt(0);
                int offset = (c == null) ? 0 : c.getTop();

                // With mPosition and mOffset both at 0, this passes only when row 0 is the first
                // visible row and its top is at or above 0. In that case a fetch starts on any
                // scroll-state change at the top of the list.
                if(mPosition >= mFirstVisiblePosition) {
                    if(mPosition != mFirstVisiblePosition || mOffset >= offset) {
                        if (!loadingprofiles){
                            LoadingText.setText("Please wait loading....");
                            LoadingText.setVisibility(View.VISIBLE);
                            loadingprofiles=true;
                            loadInfo(); // Volley Json
                        }
                    }

                }


                // The near-end check runs only when scrolling stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                {
                    // Check if the last view is visible
                    int total = LstDirectRefrals.getLastVisiblePosition() - LstDirectRefrals.getHeaderViewsCount() - LstDirectRefrals.getFooterViewsCount();
                    // Fetches when the last visible row is within 8 of the end. For example, with
                    // 50 rows and the last visible position at 42, 42 >= 42 starts a fetch.
                    if (total >= adapter.getCount()-8){
                        if (!loadingprofiles){
                            LoadingText.setText("Please wait loading....");
                            LoadingText.setVisibility(View.VISIBLE);
                            loadingprofiles=true;
                            loadInfo(); // Volley Json
                        }
                    }
                }
            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last adapter row is on screen. With an empty list all three values
                // are 0, so this also fires and starts a fetch.
                if ((totalItemCount - visibleItemCount) == firstVisibleItem) {
                    // getChildAt counts only attached child views. Unless every row is on screen
                    // this returns null, offset becomes 0, and the fetch starts as soon as the
                    // last row is visible.
                    View v = LstDirectRefrals.getChildAt(totalItemCount-1);
                    int offset = (v == null) ? 0 : v.getTop();
                    if (offset == 0) {
                        if (!loadingprofiles){
                            LoadingText.setText("Please wait loading....");
                            LoadingText.setVisibility(View.VISIBLE);
                            loadingprofiles=true;
                            loadInfo(); // Volley Json
                        }
                    }
                }
            }
        });

        return v;
    }

    /**
     * Queues one Volley GET for the page at the current pageno. Callers set loadingprofiles to
     * true first, and both callbacks set it back to false.
     */
    public void loadInfo(){
         // The query is built from the field values at call time, including
         // DashboardActivity.SortType, so a change of sort order takes effect on the next page.
         String strUrl = "https://matrimony.example/app9/getNewProfilesGET.php?matri_id="+matri_id+"&SecurityToken="+SecurityToken+"&SortType="+DashboardActivity.SortType+"&PageNo="+String.valueOf(pageno);

        StringRequest postRequest = new StringRequest(Request.Method.GET, strUrl,

                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response", response);
                        // Cleared before parsing so that a malformed reply still lets the next
                        // scroll start a fetch.
                        loadingprofiles=false;
                        LoadingText.setText("");
                        LoadingText.setVisibility(View.GONE);
                        if (response != null) {
                            try {

                                // The body must be a top-level JSON array. A parse error or a
                                // missing key jumps to the empty catch: rows added before the
                                // failing element stay, and pageno is not advanced.
                                JSONArray jsonArray = new JSONArray(response);
                                if (jsonArray.length()>0){
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject actor = (JSONObject) jsonArray.get(i);
                                        // Each row is checked against the MemberId values already
                                        // shown, so a repeated member is silently skipped.
                                        if (!loadedMemberIds.contains(actor.getString("MemberId"))){
                                            // Every new row rewrites the heading, so the last new
                                            // row's TotalProfilesCount is what stays on screen.
                                            txtTopHeading.setText("Total "+actor.getString("TotalProfilesCount")+" profile found...");
                                            newProfileList = new NewProfileList();
                                            newProfileList.setSrNo(actor.getString("SrNo"));
                                            newProfileList.setFullName(actor.getString("FullName"));
                                            newProfileList.setMemberId(actor.getString("MemberId"));
                                            newProfileList.setStatus(actor.getString("Status"));
                                            newProfileList.setOtherInfo(actor.getString("OtherInfo"));
                                            newProfileList.setPhotoPath(actor.getString("PhotoPath"));
                                            newProfileList.setAge(actor.getString("Age"));
                                            newProfileList.setHeight(actor.getString("Height"));
                                            newProfileList.setEducation(actor.getString("Education"));
                                            newProfileList.setOccupation(actor.getString("Occupation"));
                                            newProfileList.setReligion(actor.getString("Religion"));
                                            newProfileList.setCaste(actor.getString("Caste"));
                                            newProfileList.setCity(actor.getString("City"));
                                            newProfileList.setState(actor.getString("State"));
                                            newProfileListArrayList.add(newProfileList);
                                            // The id is recorded only after the row is added,
                                            // which keeps the set and the list in step.
                                            loadedMemberIds.add(actor.getString("MemberId"));
                                        }
                                    }
                                }
                                // Advances on any non-empty page, even one made entirely of
                                // duplicates. An empty array leaves pageno alone, so the next
                                // trigger asks for the same offset again.
                                if (jsonArray.length()>0){
                                    pageno = pageno+50;
                                }
                            } catch (Exception e) {
                            }
                            // Runs once per response, even after a caught parse error, so
                            // partially added rows still show.
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                        // Clearing the flag lets the next scroll retry the same pageno, which is
                        // only advanced on success.
                        loadingprofiles=false;
                        LoadingText.setVisibility(View.GONE);
                    }
                }
        ) {
            // Carries the same four values as the query string.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<>();
                params.put("matri_id", matri_id);
                params.put("SecurityToken", SecurityToken);
                params.put("SortType", DashboardActivity.SortType);
                params.put("PageNo", String.valueOf(pageno));
                return params;
            }
        };
        // 5000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets every request from this fragment be cancelled together through the queue.
        postRequest.setTag(REQUESTS_TAG);
        AppController.getInstance().addToRequestQueue(postRequest);
    }
    /**
     * Another loader that does nothing without a network. It reads only six fields per row and
     * advances pageno by 50 on any non-empty reply.
     */
    public void loadInfo123(){
        final String strUrl = "https://matrimony.example/app9/getNewProfilesGET.php?matri_id="+matri_id+"&SecurityToken="+SecurityToken+"&SortType="+DashboardActivity.SortType+"&PageNo="+String.valueOf(pageno);
        if (isNetworkAvailable())
        {
            JsonArrayRequest req = new JsonArrayRequest(strUrl,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d(TAG, response.toString());
                            hidePDialog();
                            loadingprofiles=false;
                            LoadingText.setText("");
                            LoadingText.setVisibility(View.GONE);
                            // Parsing json
                            for (int i = 0; i < response.length(); i++) {
                                // Each element is parsed in its own try, so one bad element is
                                // logged and skipped while the rest are still added.
                                try {

                                    JSONObject actor = response.getJSONObject(i);
                                    if (!newProfileListArrayList.contains(actor.getString("MemberId"))){
                                        txtTopHeading.setText("Total "+actor.getString("TotalProfilesCount")+" profile found...");
                                        newProfileList = new NewProfileList();
                                        newProfileList.setSrNo(actor.getString("SrNo"));
                                        newProfileList.setFullName(actor.getString("FullName"));
                                        newProfileList.setMemberId(actor.getString("MemberId"));
                                        newProfileList.setStatus(actor.getString("Status"));
                                        newProfileList.setOtherInfo(actor.getString("OtherInfo"));
                                        newProfileList.setPhotoPath(actor.getString("PhotoPath"));
                                        newProfileListArrayList.add(newProfileList);
                                    }
                                } catch (JSONException j) {
                                    j.printStackTrace();
                                }
                            }

                            adapter.notifyDataSetChanged();
                            if (response.length()>0){
                                pageno = pageno+50;
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    // hide the progress dialog
                    hidePDialog();
                }
            });
            // Adding request to request queue
            req.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    20,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            req.setTag(REQUESTS_TAG);
            AppController.getInstance().addToRequestQueue(req);

        }
    }
    /**
     * Another loader that POSTs the same four values as form fields. It reads rows from the
     * reply's "Result" array, adds them without a duplicate check and shows a no-profile message
     * when the array is empty. It does not touch loadingprofiles or LoadingText.
     */
    public void loadInfo1(){
        String strUrl = "https://matrimony.example/app9/getNewProfiles.php";
        StringRequest postRequest = new StringRequest(Request.Method.POST, strUrl,

                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response", response);
                        if (response != null) {
                            try {

                                JSONObject jsonObject1 = new JSONObject(response);
                                JSONArray jsonArray = jsonObject1.getJSONArray("Result");
                                // An empty "Result" array is the only case that writes the "no
                                // profile" heading.
                                if (jsonArray.length()>0){
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject actor = (JSONObject) jsonArray.get(i);
                                        txtTopHeading.setText("Total "+actor.getString("TotalProfilesCount")+" profile found...");
                                        newProfileList = new NewProfileList();
                                        newProfileList.setSrNo(actor.getString("SrNo"));
                                        newProfileList.setFullName(actor.getString("FullName"));
                                        newProfileList.setMemberId(actor.getString("MemberId"));
                                        newProfileList.setStatus(actor.getString("Status"));
                                        newProfileList.setOtherInfo(actor.getString("OtherInfo"));
                                        newProfileList.setPhotoPath(actor.getString("PhotoPath"));
                                        newProfileListArrayList.add(newProfileList);
                                    }
                                } else {
                                    txtTopHeading.setText("Sorry, no profile found...");
                                }
                                if (jsonArray.length()>0){
                                    pageno = pageno+50;
                                }
                            } catch (Exception e) {
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<>();
                params.put("matri_id", matri_id);
                params.put("SecurityToken", SecurityToken);
                params.put("SortType", DashboardActivity.SortType);
                params.put("PageNo", String.valueOf(pageno));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
        postRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        3000,
                        20,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );

    }

    /**
     * Dismisses any dialog still showing so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }
    /**
     * Nulling the field after dismiss makes repeated calls harmless.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Returns true only when an active network exists and reports itself connected. It calls
     * getActivity(), so the fragment must be attached when this runs.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }
}
