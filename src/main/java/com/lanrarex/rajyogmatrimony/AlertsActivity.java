/*
 * Lists the alerts of the logged-in member from the server: each row names a member (FullName,
 * MemberId) with a Status that AlertsListAdapter shows in red ("RED") or green. Tapping a row opens
 * that member's profile in ProfileDetailsActivity. A guest is sent to the login screen.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.AlertsListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.AlertsList;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlertsActivity extends AppCompatActivity {

    private ProgressDialog pDialog;
    /**
     * An empty string marks a guest; onCreate fills it from the first stored login and later tests
     * it to decide whether to redirect.
     */
    String LoggedInMatriId = "";
    ListView LstAlerts;
    AlertsListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so rows appended by loadInfo show once
     * notifyDataSetChanged is called.
     */
    ArrayList<AlertsList> alertsListArrayList = new ArrayList<AlertsList>();
    /**
     * Scratch field reused while parsing; each row still gets its own new AlertsList before being
     * added.
     */
    AlertsList alertsList;
    DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Alerts");

        db = new DatabaseHandler(this);
        List<MemberLogin> memberLoginList = db.getAllMemberLogins();
        // An empty login table leaves LoggedInMatriId empty, which the check further down turns
        // into a redirect to the login screen.
        if (memberLoginList.size() > 0) {
            LoggedInMatriId = memberLoginList.get(0).getMatri_id();
        }

        LstAlerts = (ListView) findViewById(R.id.LstAlerts);
        adapter = new AlertsListAdapter(this, alertsListArrayList);
        LstAlerts.setAdapter(adapter);
        LstAlerts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight onto the backing list because no header views are added
                // to this ListView.
                AlertsList a = alertsListArrayList.get(position);
                Intent intent = new Intent(AlertsActivity.this, ProfileDetailsActivity.class);
                intent.putExtra("matri_id", a.getMemberId());
                startActivity(intent);
            }
        });

        // The guest check runs after the list is wired; a guest is redirected and finish ends this
        // screen without any request being sent.
        if (!LoggedInMatriId.equals("")) {
            if (isNetworkAvailable()) {
                // loadInfo only appends, so the list is cleared first to keep rows from doubling.
                alertsListArrayList.clear();
                loadInfo();
            } else {
                // Without a network the screen stays open with an empty list; nothing retries the
                // load later.
                Toast.makeText(this, "No network connection...", Toast.LENGTH_SHORT).show();
            }
        } else {
            startActivity(new Intent(this, MemberLoginActivity.class));
            finish();
        }
    }

    /**
     * Posts the member id to the alerts endpoint and appends one AlertsList per element of the
     * reply's Result array, then refreshes the list. The dialog opened here is closed by
     * hidePDialog on reply, on error, or when the screen is destroyed.
     */
    public void loadInfo() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/app9/getAlerts.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed first so it goes away even when parsing below
                        // fails.
                        hidePDialog();
                        Log.d("Response", response);
                        if (response != null) {
                            try {
                                JSONObject mainObj = new JSONObject(response);
                                JSONArray res = mainObj.getJSONArray("Result");
                                // Each element must carry SrNo, FullName, MemberId and Status; a
                                // missing key throws and ends the loop, keeping the rows already
                                // added. If the third element lacks Status, the first two rows
                                // show along with the toast.
                                for (int i = 0; i < res.length(); i++) {
                                    JSONObject json = (JSONObject) res.get(i);
                                    alertsList = new AlertsList();
                                    alertsList.setSrNo(json.getString("SrNo"));
                                    alertsList.setFullName(json.getString("FullName"));
                                    alertsList.setMemberId(json.getString("MemberId"));
                                    alertsList.setStatus(json.getString("Status"));
                                    alertsListArrayList.add(alertsList);
                                }
                            } catch (Exception e) {
                                Log.e("AlertsActivity", "Could not read alerts", e);
                                Toast.makeText(AlertsActivity.this, "Could not load all alerts", Toast.LENGTH_SHORT).show();
                            }
                            // Runs after the catch as well, so partly parsed rows still appear.
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(AlertsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        hidePDialog();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);
                return params;
            }
        };
        // Each attempt may take up to 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity when the screen
        // closes mid-request; a later callback then finds pDialog null.
        hidePDialog();
    }

    /**
     * The null check plus reset makes repeated calls harmless, since the reply, the error path and
     * onDestroy can each call it.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * True only when an active network reports itself connected; it does not prove the server can
     * be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
