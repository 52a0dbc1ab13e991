/*
 * Recovers a password by posting the entered user name and mobile number to the server through the
 * app's shared Volley queue. A stored Login row means someone is already signed in, so the screen
 * forwards to the dashboard instead. The submit handler validates both fields, creates the shared
 * progress dialog and only then calls getPassword, whose callbacks dismiss that dialog. A reply
 * coded S toasts the server message and returns to login; anything else shows the message in the
 * error label.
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
import com.lanrarex.rajyogmatrimony.model.Login;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForgetPassword extends Activity {
    String UserName = "";
    String MobileNo = "";
    EditText edtUserName, edtMobileNo;
    TextView txterror_msg;
    /**
     * Created on each valid submit and dismissed by whichever Volley callback runs, so it must
     * exist before getPassword is called.
     */
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forget_password);

        // The button with id btn_login goes back to MemberLoginActivity; finish() removes this screen so
        // Back does not return to it.
        final Button btnRegister = findViewById(R.id.btn_login);


        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nextScreen = new Intent(ForgetPassword.this, MemberLoginActivity.class);
                startActivity(nextScreen);
                finish();
            }
        });
        edtUserName = findViewById(R.id.edtUserName);
        edtMobileNo = findViewById(R.id.edtMobileNo);
        DatabaseHandler db = new DatabaseHandler(this);
        // Any stored Login row means a user is already signed in, so the screen forwards to
        // DashboardActivity and closes itself instead of offering recovery.
        List<Login> m = db.getAllUser();
        if (m.size() > 0) {
            Intent i = new Intent(this, DashboardActivity.class);
            startActivity(i);
            finish();
        }
        txterror_msg = findViewById(R.id.txterror_msg);
        Button btnAddSekretKey = findViewById(R.id.btnAddSekretKey);
        btnAddSekretKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // cond becomes true if either field is empty; both are checked so both errors show
                // at once, e.g. two blank fields give two Compulsary marks and no request.
                Boolean cond = false;
                if (edtUserName.getText().toString().equals("")) {
                    cond = true;
                    edtUserName.setError("Compulsary");
                }
                if (edtMobileNo.getText().toString().equals("")) {
                    cond = true;
                    edtMobileNo.setError("Compulsary");
                }
                if (!cond) {
                    progress = new ProgressDialog(ForgetPassword.this);
                    progress.setMessage("Please wait...");
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.setIndeterminate(true);
                    // Touching outside the dialog does not close it, so the spinner stays up until
                    // a callback dismisses it.
                    progress.setCanceledOnTouchOutside(false);
                    progress.show();
                    getPassword();
                }

            }
        });
    }

    public void getPassword() {

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://matrimony-portal.example/mlm_app9/forget_password.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        if (response != null) {

                            try {
                                // The reply is expected as an object whose Result array holds an
                                // entry with Result and ResultMsg strings; only index 0 is read.
                                JSONObject mainObj = new JSONObject(response);
                                JSONArray res = mainObj.getJSONArray("Result");
                                JSONObject json = (JSONObject) res.get(0);
                                String Result = json.getString("Result");
                                String ResultMsg = json.getString("ResultMsg");
                                // Only the code S counts as success; any other value shows
                                // ResultMsg in the error label and keeps the user here to correct
                                // the input.
                                if (Result.equals("S")) {
                                    Toast.makeText(ForgetPassword.this, ResultMsg, Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(ForgetPassword.this, MemberLoginActivity.class);
                                    startActivity(i);
                                    finish();
                                } else {
                                    txterror_msg.setVisibility(View.VISIBLE);
                                    txterror_msg.setText(ResultMsg);
                                }

                            } catch (Exception e) {
                                Log.d("Response", e.toString());
                                Toast.makeText(ForgetPassword.this, "Unexpected response from server", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(ForgetPassword.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                        // Placed after the try block, so the dialog closes even when parsing
                        // throws.
                        progress.dismiss();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        // Network or server errors are only logged; dismissing the dialog here is
                        // what frees the screen for another attempt.
                        progress.dismiss();
                    }

                }
        ) {

            @Override
            protected Map<String, String> getParams() {

                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                // Values are read from the fields when Volley builds the request body, not when
                // getPassword is called.
                params.put("UserName", edtUserName.getText().toString());
                params.put("MobileNo", edtMobileNo.getText().toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

}
