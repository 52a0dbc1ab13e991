/*
 * Lets the logged-in member change the password on the server, then updates the stored login.
 * onCreate loads the first stored login into Member, sending a guest to the login screen, and
 * wires the button: it checks the three fields and, only when all pass, shows a blocking spinner
 * and calls changePassword. That method posts the member id with the current and new passwords; on
 * an S result it rewrites the stored login with the new password and closes, otherwise it shows
 * the server's message inline. The spinner, the fields and Member are shared between the click
 * handler and the Volley callbacks.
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

public class ChangePasswordActivity extends Activity {
    EditText edtCurrentPassword, edtNewPassword, edtConfirmPassword;
    TextView txterror_msg;
    ProgressDialog progress;
    /**
     * Kept as a field because the reply callback rewrites the login row through it.
     */
    DatabaseHandler db;
    /**
     * Snapshot of the stored login taken in onCreate; its fields are copied into the replacement
     * row after a successful change.
     */
    MemberLogin Member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_password);

        db = new DatabaseHandler(this);
        List<MemberLogin> m = db.getAllMemberLogins();
        // A guest has no password to change, so the user is sent to log in; the return stops the
        // view setup below.
        if (m.size() == 0) {
            startActivity(new Intent(ChangePasswordActivity.this, MemberLoginActivity.class));
            finish();
            return;
        }
        Member = m.get(0);

        edtCurrentPassword = findViewById(R.id.edtCurrentPassword);
        edtNewPassword = findViewById(R.id.edtNewPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);
        txterror_msg = findViewById(R.id.txterror_msg);
        Button btnChangePassword = findViewById(R.id.btnChangePassword);
        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Set to true by any failed check; every check still runs, so each bad field shows
                // its own error at once.
                Boolean cond = false;
                if (edtCurrentPassword.getText().toString().equals("")) {
                    cond = true;
                    edtCurrentPassword.setError("Compulsary");
                }
                if (edtNewPassword.getText().toString().equals("")) {
                    cond = true;
                    edtNewPassword.setError("Compulsary");
                }
                // Match is tested only when confirm is non-empty: new abc with confirm abd gives
                // the mismatch error, while an empty confirm only gets the compulsory error.
                if (edtConfirmPassword.getText().toString().equals("")) {
                    cond = true;
                    edtConfirmPassword.setError("Compulsary");
                } else if (!edtConfirmPassword.getText().toString().equals(edtNewPassword.getText().toString())) {
                    cond = true;
                    edtConfirmPassword.setError("Passwords do not match");
                }
                if (!cond) {
                    // A new dialog is made per valid tap and cannot be dismissed by a touch
                    // outside it, which blocks further taps until a callback closes it.
                    progress = new ProgressDialog(ChangePasswordActivity.this);
                    progress.setMessage("Please wait...");
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.setIndeterminate(true);
                    progress.setCanceledOnTouchOutside(false);
                    progress.show();
                    changePassword();
                }

            }
        });
    }

    public void changePassword() {

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://portal.example/app9/change_password.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        if (response != null) {

                            try {
                                JSONObject mainObj = new JSONObject(response);
                                JSONArray res = mainObj.getJSONArray("Result");
                                // Expects a Result array and reads only its first element, with
                                // its Result and ResultMsg fields.
                                JSONObject json = (JSONObject) res.get(0);
                                String Result = json.getString("Result");
                                String ResultMsg = json.getString("ResultMsg");
                                // S is the only success code; every other value leaves the stored
                                // login untouched.
                                if (Result.equals("S")) {
                                    // The stored login is written again with the new password, which it keeps hashed.
                                    db.deleteAllMemberLogin();
                                    // Id 1 and every other field come from Member, so the new row
                                    // differs from the one read at startup only in the password
                                    // typed into the new-password field.
                                    db.addMemberLoginUser(new MemberLogin(1, Member.getMatri_id(), Member.getEmail_id(),
                                            Member.getMobile_no(), edtNewPassword.getText().toString(), Member.getToken(),
                                            Member.getFullname(), Member.getSecurityToken(), Member.getPhotoPath(),
                                            Member.getProfileCompletePercentage()));
                                    Toast.makeText(ChangePasswordActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    // The server's message is shown in the layout and the screen
                                    // stays open for another try.
                                    txterror_msg.setVisibility(View.VISIBLE);
                                    txterror_msg.setText(ResultMsg);
                                }

                            } catch (Exception e) {
                                // A reply not in the expected JSON shape leaves the stored login
                                // unchanged and the screen open.
                                Log.e("Response", "Invalid response", e);
                                Toast.makeText(ChangePasswordActivity.this, "Invalid response from server", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(ChangePasswordActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every reply that reaches this listener, so the spinner closes
                        // on success and on failure alike.
                        progress.dismiss();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        // On a network or HTTP error the user sees no message; the spinner closes
                        // and the form stays filled in.
                        progress.dismiss();
                    }

                }
        ) {

            @Override
            protected Map<String, String> getParams() {

                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                // The member id comes from the snapshot taken in onCreate, not from the database
                // at send time.
                params.put("LoggedInMatriId", Member.getMatri_id());
                // Both passwords are read from their fields when Volley builds the body, after
                // validation has passed.
                params.put("CurrentPassword", edtCurrentPassword.getText().toString());
                params.put("NewPassword", edtNewPassword.getText().toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

}
