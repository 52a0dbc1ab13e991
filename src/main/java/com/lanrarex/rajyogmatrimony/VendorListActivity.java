/*
 * Loads one kind of vendor from getVendorList.php and shows them in a list. onCreate sets the
 * toolbar title, attaches the adapter from makeAdapter and, when a network is available, calls
 * loadInfo. loadInfo fetches the JSON array for getVendorType, refills vendorList and calls
 * showVendors. showVendors toggles the empty text and refreshes the adapter. Subclasses supply the
 * type and title and may supply a different adapter.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lanrarex.rajyogmatrimony.adapter.MangalKaryalayListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MangalKaryalayListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * The wedding-services directory: one list of vendors of one kind. Each tile's screen
 * (PrintingPressActivity, BhatjiActivity, ...) only names its kind and its title.
 */
public abstract class VendorListActivity extends AppCompatActivity {
    private static final String TAG = VendorListActivity.class.getSimpleName();

    private ProgressDialog pDialog;
    ListView LstVendors;
    TextView txtEmpty;
    /**
     * Refilled in place by loadInfo and shared with the default adapter, so notifyDataSetChanged
     * is enough to show the new rows.
     */
    ArrayList<MangalKaryalayListModel> vendorList = new ArrayList<>();
    BaseAdapter adapter;

    // The type parameter of getVendorList.php, e.g. "PRINTING_PRESS".
    protected abstract String getVendorType();

    /**
     * Used as the toolbar title.
     */
    protected abstract String getVendorTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getVendorTitle());

        txtEmpty = (TextView) findViewById(R.id.txtEmpty);
        LstVendors = (ListView) findViewById(R.id.LstVendors);
        // The adapter is built and attached before loading starts, so it is already in place when
        // showVendors notifies it.
        adapter = makeAdapter();
        LstVendors.setAdapter(adapter);

        // When offline nothing loads and showVendors never runs, so txtEmpty keeps its layout
        // visibility.
        if (isNetworkAvailable()) {
            loadInfo();
        } else {
            Toast.makeText(this, "No network connection...", Toast.LENGTH_SHORT).show();
        }
    }

    public void loadInfo() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // For PrintingPressActivity this becomes getVendorList.php?type=PRINTING_PRESS.
        String url = "https://portal.example/app9/getVendorList.php?type=" + getVendorType();
        JsonArrayRequest jsonReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        hidePDialog();
                        // Cleared before refilling, so a repeated load replaces the rows rather
                        // than appending to them.
                        vendorList.clear();
                        for (int i = 0; i < response.length(); i++) {
                            // getString throws on a missing field, so a row lacking any one field
                            // is skipped on its own while the rest of the array still loads.
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                MangalKaryalayListModel m = new MangalKaryalayListModel();
                                m.setSrNo(obj.getString("SrNo"));
                                m.setOwnerName(obj.getString("OwnerName"));
                                m.setBusinessName(obj.getString("BusinessName"));
                                m.setMobileNo(obj.getString("MobileNo"));
                                m.setAddress(obj.getString("Address"));
                                m.setBusinessDetails(obj.getString("BusinessDetails"));
                                m.setEmailId(obj.getString("EmailId"));
                                m.setPhotoPath(obj.getString("PhotoPath"));
                                vendorList.add(m);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs even for an empty array, which makes txtEmpty visible.
                        showVendors();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // On error the list and empty text stay as they were, and only the dialog is
                // closed.
                hidePDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /** The rows' adapter, over vendorList; FetewalaActivity uses its own adapter and model. */
    protected BaseAdapter makeAdapter() {
        return new MangalKaryalayListAdapter(this, vendorList);
    }

    protected void showVendors() {
        txtEmpty.setVisibility(vendorList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing if the screen closes during a load, so the window is
        // not left attached to a destroyed activity.
        hidePDialog();
        super.onDestroy();
    }

    private void hidePDialog() {
        // Both response callbacks and onDestroy call this. Clearing the field makes a second call
        // do nothing.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline, so it is tested before isConnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
