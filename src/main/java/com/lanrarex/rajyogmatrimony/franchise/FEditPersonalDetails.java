/*
 * Lets a franchise user edit one member's free-text profile description and save it to the server.
 * onCreate takes the member id and current text from the launching intent, fills the text box and
 * wires the two buttons. Save checks for a network connection and non-empty text, shows a progress
 * dialog, and calls save_info, which posts the text and id through the shared Volley queue. The
 * response callback reads the first entry of the "Result" array: on "S" it closes the screen,
 * otherwise it shows the server message in the error view. pDialog is shared by the click handler,
 * both callbacks and onDestroy, and hidePDialog nulls it so extra calls do nothing.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FEditPersonalDetails extends AppCompatActivity {

    EditText edtProfileText;
    private ProgressDialog pDialog;
    String PassedProfileText;

    Button btnSave,btnCancel;

    /**
     * Context used by isNetworkAvailable to look up the connectivity service.
     */
    Activity CurrentActivity = this;

    private static final String TAG = FEditPersonalDetails.class.getSimpleName();

    /**
     * Overwritten from the "matri_id" extra in onCreate; a missing extra makes it null, which
     * checkParams turns into "" before sending.
     */
    String LoggedInMatriId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_edit_personal_details);

        Intent i = getIntent();
        LoggedInMatriId = i.getStringExtra("matri_id");
        // Null when the extra is absent; setText then leaves the box empty, so Save rejects it
        // until the user types something.
        PassedProfileText = i.getStringExtra("profile_text");

        edtProfileText = (EditText) findViewById(R.id.edtProfileText);
        edtProfileText.setText(PassedProfileText);

        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (isNetworkAvailable()) {
                    // Only an exactly empty box is rejected; text made of spaces alone passes and
                    // is sent as typed.
                    if (edtProfileText.getText().toString().equals("")) {
                        edtProfileText.setError("Compulsary");
                    } else {
                        // The dialog is created before the request is queued so that both the
                        // success and error callbacks have something to dismiss.
                        pDialog = new ProgressDialog(FEditPersonalDetails.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        save_info(v);
                    }
                } else {
                    Toast.makeText(FEditPersonalDetails.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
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
        // Volley runs these callbacks on the main thread, so they can touch views and finish the
        // activity directly.
        StringRequest strReq = new StringRequest(Request.Method.POST,"https://matrimony.example/app9/save_personal_info.php", new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                hidePDialog();
                String Result, ResultMsg;
                if (response != null) {
                    try {
                        JSONObject jsonobj = new JSONObject(response);
                        JSONArray jsonArray = jsonobj.getJSONArray("Result");
                        // Only the first array entry is read; an empty array or missing key throws
                        // and ends in the catch below with a generic toast.
                        JSONObject report = jsonArray.getJSONObject(0);

                        Result = report.getString("Result");
                        ResultMsg = report.getString("ResultMsg");
                        TextView txtErrorMsg = (TextView) findViewById(R.id.error_txt);
                        // Any value other than "S" counts as failure, and the screen stays open
                        // showing ResultMsg so the user can retry.
                        if (Result.equals("S")){
                            Toast.makeText(FEditPersonalDetails.this, ResultMsg, Toast.LENGTH_SHORT).show();
                            txtErrorMsg.setVisibility(View.GONE);

                            finish();
                        }else {
                            txtErrorMsg.setVisibility(View.VISIBLE);
                            txtErrorMsg.setText(ResultMsg);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Unable to read save response", e);
                        Toast.makeText(FEditPersonalDetails.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(FEditPersonalDetails.this, "Result is null", Toast.LENGTH_SHORT).show();
                }
                // Normally a no-op, because the call at the top of onResponse already dismissed
                // the dialog and set pDialog to null.
                hidePDialog();
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                hidePDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("profile_text",edtProfileText.getText().toString());
                params.put("LoggedInMatriId",LoggedInMatriId);
                return checkParams(params);
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    // Replaces null parameter values with empty strings
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry<String, String>)it.next();
            // Replacing the value of a key already in the map is not a structural change, so the
            // HashMap iterator does not throw while this loop runs.
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a progress dialog still showing when the activity is destroyed mid-request, so
        // it is not left attached to a dead window.
        hidePDialog();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) CurrentActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which is why the null
        // check comes first.
        return netInfo != null && netInfo.isConnected();
    }
}
