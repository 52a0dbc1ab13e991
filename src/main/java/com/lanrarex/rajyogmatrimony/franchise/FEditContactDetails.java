/*
 * Edits a profile's contact details. The launching Intent supplies the matri id plus the current
 * address, email and mobile, which prefill three text fields. Save checks connectivity and opens a
 * progress dialog; when the address is not blank, it posts the address and id to the contact-info
 * endpoint through the app's shared Volley queue. The response callback reads a one-element Result
 * array, closes the screen on a code of S and otherwise shows the returned message inline. The
 * progress dialog field is shared by the click handler, the response callback and onDestroy, which
 * clears it.
 */
package com.lanrarex.rajyogmatrimony.franchise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.adapter.AlertsListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.AlertsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FEditContactDetails extends AppCompatActivity {

    DatabaseHandler db;
    String strUrl;

    EditText edtAddress,edtMobile,edtEmailId;
    String full_name, email, mobile,ProfileCreatedPercentage,PhotoPath,SecurityToken;
    private ProgressDialog progress;
    private ProgressDialog pDialog;
    /**
     * The Passed* values hold the Intent extras and are used only to prefill the fields; Address
     * takes the field text at save time.
     */
    String Address, Email, MobileNo, PassedEmail, PassedMobile, PassedAddress;
    String UserName = "";
    String matri_id;

    ListView LstDirectRefrals;
    AlertsListAdapter adapter;
    ArrayList<AlertsList> alertsListArrayList = new ArrayList<>();
    AlertsList alertsList;

    Button btnSave,btnCancel;

    Activity CurrentActivity = this;

    private static final String TAG = FEditContactDetails.class.getSimpleName();
    Activity current_activity = this;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * LoggedInMatriId starts empty, but onCreate replaces it with the matri_id extra, which is
     * null when the extra is absent; checkParams later turns that null into an empty string.
     */
    String BrandId = "",LoggedInMatriId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_edit_contact_details);

        Intent i = getIntent();
        LoggedInMatriId = i.getStringExtra("matri_id");
        PassedAddress = i.getStringExtra("address");
        PassedEmail = i.getStringExtra("email");
        PassedMobile = i.getStringExtra("mobile");

        edtAddress = (EditText) findViewById(R.id.edtAddress);
        edtMobile = (EditText) findViewById(R.id.edtMobile);
        edtEmailId = (EditText) findViewById(R.id.edtEmailId);

        edtAddress.setText(PassedAddress);
        edtEmailId.setText(PassedEmail);
        edtMobile.setText(PassedMobile);

        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Connectivity is checked before anything is shown, so an offline tap only
                // produces a toast and never creates a progress dialog.
                if (isNetworkAvailable()) {
                    pDialog = new ProgressDialog(FEditContactDetails.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();

                    boolean flag = false;
                    Address = edtAddress.getText().toString();

                    // Only the address is validated: a blank address sets an inline error and
                    // skips the request. Email and mobile are shown but are neither checked nor
                    // sent.
                    if (edtAddress.getText().toString().equals("")) {
                        edtAddress.setError("Compulsary");
                        flag = true;
                        hidePDialog();
                    }

                    if (!flag) {
                        save_info(v);
                    }

                } else {
                    Toast.makeText(FEditContactDetails.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCancel = (Button)findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void save_info(View v)
    {
        // Posts the form to the contact-info endpoint. Volley delivers the response listener on
        // the main thread, so it can touch views and call finish directly.
        StringRequest strReq = new StringRequest(Request.Method.POST,"https://matrimony.example/app9/save_contact_info.php", new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                    Log.d("Response", response);
                    hidePDialog();
                    String Result, ResultMsg;
                    // The expected body is an object whose Result array has a first element with
                    // Result and ResultMsg strings. A body that does not parse, or that lacks
                    // these keys, throws into the catch, which shows a toast and keeps the screen open.
                    if (response != null) {
                        try {
                            JSONObject jsonobj = new JSONObject(response);
                            JSONArray jsonArray = jsonobj.getJSONArray("Result");
                            JSONObject report = jsonArray.getJSONObject(0);

                            Result = report.getString("Result");
                            ResultMsg = report.getString("ResultMsg");
                            TextView txtErrorMsg = (TextView) findViewById(R.id.error_txt);
                            // Only the exact code S counts as success. Any other value keeps the
                            // screen open and puts ResultMsg into error_txt.
                            if (Result.equals("S")){
                                Toast.makeText(FEditContactDetails.this, ResultMsg, Toast.LENGTH_SHORT).show();
                                txtErrorMsg.setVisibility(View.GONE);

                                finish();
                            }else {
                                txtErrorMsg.setVisibility(View.VISIBLE);
                                txtErrorMsg.setText(ResultMsg);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Unable to read response", e);
                            Toast.makeText(FEditContactDetails.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(FEditContactDetails.this, "Result is null", Toast.LENGTH_SHORT).show();
                    }
                    hidePDialog();
                }
            }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server failures are logged, the progress dialog is closed and a toast is shown.
                Log.d("Error.Response", error.toString());
                hidePDialog();
                Toast.makeText(FEditContactDetails.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("address",edtAddress.getText().toString());
                params.put("LoggedInMatriId",LoggedInMatriId);
                return checkParams(params);
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Replaces null values with empty strings, because Volley's form encoding rejects nulls.
     * Writing with map.put on an existing key is not a structural change, so the live iterator
     * does not fail. Example: {address=Pune, LoggedInMatriId=null} becomes {address=Pune,
     * LoggedInMatriId=}.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry<String, String>)it.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a progress dialog that is still showing from outliving the
        // activity window.
        hidePDialog();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null
     * NetworkInfo, as when no network is active, gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) CurrentActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
