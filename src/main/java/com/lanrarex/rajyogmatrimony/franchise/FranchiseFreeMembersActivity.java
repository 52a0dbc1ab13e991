/*
 * Shows a paged list of one franchise's members, filtered to free or paid members by the FreePaid
 * extra. onCreate reads the franchise id saved under LOGGED_IN_FRANCHISE. It sends the user to the
 * franchise login screen when no id is stored, and otherwise binds the adapter to
 * matchingProfileListArrayList1 and requests the first page. loadInfo sends a GET for the current
 * offset, appends rows whose MemberId is not yet in loadedMemberIds, and advances pageno; a scroll
 * listener calls it again when the list comes to rest near its end. The isLoading flag is set
 * before each request and cleared in either listener, so only one page request is in flight at a
 * time.
 */
package com.lanrarex.rajyogmatrimony.franchise;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lanrarex.rajyogmatrimony.DashboardActivity;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.FranchiseLoginActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.franchise.adapter.FranchiseMemberListAdapter;
import com.lanrarex.rajyogmatrimony.franchise.model.FranchiseProfileListModel;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FranchiseFreeMembersActivity extends AppCompatActivity {

    TextView txtTopHeading;
    ArrayList<FranchiseProfileListModel> matchingProfileListArrayList1 = new ArrayList<FranchiseProfileListModel>();
    HashSet<String> loadedMemberIds = new HashSet<String>();
    boolean isLoading = false;

    private static final String TAG = DashboardActivity.class.getSimpleName();
    ListView LstDirectRefrals;
    FranchiseMemberListAdapter adapter;

    private ProgressDialog pDialog;
    private ProgressDialog progress;
    DatabaseHandler db;

    FranchiseProfileListModel premiumProfileList;
    String email;
    String full_name;
    String mobile;
    String matri_id;

    String SecurityToken = "234";

    String strUrl;

    Button btnLogin;
    Dialog dialog;

    int pageno = 0;

    String FranchiseId = "";
    String FreePaid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_franchise_free_members);
        txtTopHeading = (TextView) findViewById(R.id.txtTopHeading);

        SharedPreferences settings1 = getSharedPreferences("LOGGED_IN_FRANCHISE", Context.MODE_PRIVATE);
        // "0" is the default when no franchise has logged in, and the branch below treats it as
        // logged out.
        FranchiseId = settings1.getString("FranchiseId","0");

        Intent intent = getIntent();

        // Sets both the heading text and the FreePaid query parameter. Only "FREE" and "PAID"
        // change the heading; any other value leaves the layout's default text.
        FreePaid = intent.getStringExtra("FreePaid");
        if(FreePaid.equals("FREE")){
            TextView txtheadingForList = (TextView) findViewById(R.id.txtheadingForList);
            txtheadingForList.setText("FREE MEMBER LIST");
        }else if(FreePaid.equals("PAID")){
            TextView txtheadingForList = (TextView) findViewById(R.id.txtheadingForList);
            txtheadingForList.setText("PAID MEMBER LIST");
        }

        // pageno is an offset in rows, not a page index: it starts at 0 and grows by 10 after each
        // non-empty response.
        pageno = 0;

        db = new DatabaseHandler(this);

        if(!FranchiseId.equals("0")){
            LstDirectRefrals = (ListView) findViewById(R.id.LstDirectRefrals);

            adapter = new FranchiseMemberListAdapter(this, matchingProfileListArrayList1);
            LstDirectRefrals.setAdapter(adapter);

            if(isNetworkAvailable()){
                // The list and the id set are cleared together to keep them in step, because the
                // id set decides which rows count as already shown.
                matchingProfileListArrayList1.clear();
                loadedMemberIds.clear();
                loadInfo();
            }else{
                Toast.makeText(FranchiseFreeMembersActivity.this, "No network connection...", Toast.LENGTH_SHORT).show();
            }
        }else{
            Intent myIntent = new Intent(FranchiseFreeMembersActivity.this, FranchiseLoginActivity.class);
            startActivity(myIntent);
            finish();
            // The return is needed because LstDirectRefrals is only looked up in the branch above.
            // Without it, the scroll-listener setup below would run on a null list view.
            return;
        }

        LstDirectRefrals.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page when scrolling stops near the end of the list
                if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && (LstDirectRefrals.getLastVisiblePosition() - LstDirectRefrals.getHeaderViewsCount() -
                            LstDirectRefrals.getFooterViewsCount()) >= (adapter.getCount() - 8)) {
                    // For example, with 30 rows and no headers or footers, coming to rest with row
                    // 22 as the last visible one gives 22 >= 22 and fetches the next page.
                    // loadInfo ignores the call while a request is pending or the device is
                    // offline.
                    loadInfo();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            }
        });
    }

    public void loadInfo(){
        // The URL is built at call time from the current pageno and the shared
        // DashboardActivity.SortType, so a later call with an advanced pageno asks for the next
        // slice.
        String url = "https://api.example/app9/getPremiumProfilesGETFranchise.php?SecurityToken="+SecurityToken+"&SortType=" + DashboardActivity.SortType + "&PageNo=" + String.valueOf(pageno) + "&FranchiseId=" + FranchiseId + "&FreePaid=" + FreePaid;

        // Calls made while offline, or while a request is pending, return without doing anything,
        // so repeated scroll events cannot queue duplicate fetches.
        if(isNetworkAvailable() && !isLoading){
            isLoading = true;
            // Creating volley request obj
            JsonArrayRequest req = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d(TAG, response.toString());
                            hidePDialog();
                            // The flag is cleared before parsing, so a later scroll can fetch
                            // again even if some rows below fail to parse.
                            isLoading = false;
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject jsonObject = response.getJSONObject(i);

                                    // Rows whose MemberId is already listed are skipped, so an
                                    // overlapping page from the server adds no duplicate entries.
                                    if(loadedMemberIds.contains(jsonObject.getString("MemberId"))){

                                    }else{
                                        txtTopHeading.setVisibility(View.VISIBLE);
                                        // The heading is rewritten for every new row, so it ends
                                        // up showing the TotalProfilesCount of the last new row in
                                        // the response.
                                        txtTopHeading.setText("Total " + jsonObject.getString("TotalProfilesCount") + " profile found...");
                                        premiumProfileList = new FranchiseProfileListModel();
                                        premiumProfileList.setSrNo(jsonObject.getString("SrNo"));
                                        premiumProfileList.setFullName(jsonObject.getString("FullName"));
                                        premiumProfileList.setMemberId(jsonObject.getString("MemberId"));
                                        premiumProfileList.setStatus(jsonObject.getString("Status"));
                                        premiumProfileList.setOtherInfo(jsonObject.getString("OtherInfo"));
                                        premiumProfileList.setPhotoPath(jsonObject.getString("PhotoPath"));
                                        premiumProfileList.setAge(jsonObject.getString("Age"));
                                        premiumProfileList.setHeight(jsonObject.getString("Height"));
                                        premiumProfileList.setEducation(jsonObject.getString("Education"));
                                        premiumProfileList.setOccupation(jsonObject.getString("Occupation"));
                                        premiumProfileList.setReligion(jsonObject.getString("Religion"));
                                        premiumProfileList.setCaste(jsonObject.getString("Caste"));
                                        premiumProfileList.setCity(jsonObject.getString("City"));
                                        premiumProfileList.setState(jsonObject.getString("State"));

                                        matchingProfileListArrayList1.add(premiumProfileList);
                                        // The id is recorded only after the add. A row missing any
                                        // field throws before the add, so it is neither shown nor
                                        // remembered.
                                        loadedMemberIds.add(jsonObject.getString("MemberId"));
                                    }

                                } catch (JSONException e) {
                                    // A bad row is logged and skipped, and the remaining rows of
                                    // the response are still processed.
                                    e.printStackTrace();
                                }
                            }

                            // notifying list adapter about data changes
                            // so that it renders the list view with updated data
                            adapter.notifyDataSetChanged();


                            // The offset advances by 10 whenever any rows came back, even if all
                            // of them were duplicates. An empty response leaves pageno unchanged,
                            // so the next scroll requests the same offset again.
                            if(response.length()>0){
                                pageno = pageno + 10;
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure pageno is unchanged, so the next trigger retries the same offset.
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    hidePDialog();
                    isLoading = false;

                }
            });

            // Each attempt gets a 3000 ms initial timeout, with Volley's default retry count and
            // backoff multiplier.
            req.setRetryPolicy(new DefaultRetryPolicy(3000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);
        }
    }


    /**
     * Dismisses the progress dialog if one is set and clears the field, so repeated calls do
     * nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * True only when a default network exists and is connected; getActiveNetworkInfo returns null
     * when there is none.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
