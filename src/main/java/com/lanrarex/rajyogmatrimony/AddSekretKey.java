/*
 * Lets the logged-in member send a secret key to the server. onCreate reads the stored login,
 * sending a guest to the login screen, then wires the button; a non-empty key shows a blocking
 * spinner and calls saveSekretKey, which posts the member id and the key with Volley. The server's
 * reply decides the outcome: success closes the screen with the server's message, any other result
 * shows that message inline. The spinner field is shared between the click handler and both reply
 * callbacks, which dismiss it.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddSekretKey extends Activity {
    EditText edtSekretKey;
    TextView txterror_msg;
    ProgressDialog progress;
    /**
     * Matri id of the first stored login, sent as LoggedInMatriId together with the key.
     */
    String LoggedInMatriId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_sekret_key);

        DatabaseHandler db = new DatabaseHandler(this);
        List<MemberLogin> m = db.getAllMemberLogins();
        // With no stored login there is no member to attach the key to, so the user is sent to log
        // in; the return keeps the view lookups below from running on a finishing screen.
        if (m.size() == 0) {
            startActivity(new Intent(AddSekretKey.this, MemberLoginActivity.class));
            finish();
            return;
        }
        // Only the first stored login is used, even if the table holds more rows.
        LoggedInMatriId = m.get(0).getMatri_id();

        edtSekretKey = findViewById(R.id.edtSekretKey);
        txterror_msg = findViewById(R.id.txterror_msg);
        Button btnAddSekretKey = findViewById(R.id.btnAddSekretKey);
        btnAddSekretKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an empty field is rejected; text made only of spaces passes and is sent as
                // typed.
                if (edtSekretKey.getText().toString().equals("")) {
                    edtSekretKey.setError("Compulsary");
                } else {
                    // A new dialog is made on each valid tap, and setCanceledOnTouchOutside(false)
                    // keeps it up until one of the reply callbacks dismisses it.
                    progress = new ProgressDialog(AddSekretKey.this);
                    progress.setMessage("Please wait...");
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.setIndeterminate(true);
                    progress.setCanceledOnTouchOutside(false);
                    progress.show();
                    saveSekretKey();
                }

            }
        });
    }

    public void saveSekretKey() {

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://portal.example/app9/save_sekret_key.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        if (response != null) {

                            try {
                                // Expects a body shaped like
                                // {"Result":[{"Result":"S","ResultMsg":"..."}]}; only the first
                                // element of the Result array is read.
                                JSONObject mainObj = new JSONObject(response);
                                JSONArray res = mainObj.getJSONArray("Result");
                                JSONObject json = (JSONObject) res.get(0);
                                String Result = json.getString("Result");
                                String ResultMsg = json.getString("ResultMsg");
                                // S is the only success code; any other value keeps the screen
                                // open so the user can edit the key and try again.
                                if (Result.equals("S")) {
                                    Toast.makeText(AddSekretKey.this, ResultMsg, Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    txterror_msg.setVisibility(View.VISIBLE);
                                    txterror_msg.setText(ResultMsg);
                                }

                            } catch (Exception e) {
                                // A body that is not in the expected JSON shape lands here; the
                                // screen stays open and the spinner is still dismissed below.
                                Log.e("Response", "Unexpected reply", e);
                                Toast.makeText(AddSekretKey.this, "Unexpected reply from server, key may not be saved", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(AddSekretKey.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every reply that reaches this listener, so the spinner closes
                        // whether the save succeeded or not.
                        progress.dismiss();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        // On a network or HTTP error the user sees no message; only the spinner
                        // closes and the screen stays open.
                        progress.dismiss();
                    }

                }
        ) {

            @Override
            protected Map<String, String> getParams() {

                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);
                // The key is read from the field when Volley builds the request body, so it is the
                // field's text at send time.
                params.put("SekretKey", edtSekretKey.getText().toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

}
