/*
 * Shows the profile number given to a newly registered member and checks the one-time code they
 * type by posting it, with that number, to a server through Volley. The verify button stores the
 * typed code in a field, shows a progress dialog and starts the request. When Volley builds the
 * request body, getParams reads the stored code and profile number. The response handler either
 * opens the dashboard and closes this screen, or shows the server's message. The skip link opens
 * the dashboard without checking any code.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.app.AppController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegistrationSuccessActivity extends AppCompatActivity {
    TextView txtMatriId;
    /**
     * Both are set before verify_otp runs: matri_id once from the launching intent, otp on each
     * verify click. getParams reads them when the request body is built, so they must hold their
     * values by then.
     */
    String matri_id, otp;
    Button btnVerifyOTP;
    LinearLayout LinSkipNow;
    /**
     * A new dialog is created on every verify click, and the response and error handlers dismiss
     * it.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_success);
        txtMatriId = (TextView) findViewById(R.id.txtMatriId);
        Intent i = getIntent();
        matri_id = i.getStringExtra("matri_id");
        String index_id = i.getStringExtra("index_id");
        String firstname = i.getStringExtra("firstname");
        String lastname = i.getStringExtra("lastname");
        txtMatriId.setText("प्रोफाईल नं. : " + matri_id);

        btnVerifyOTP = (Button) findViewById(R.id.btnVerifyOTP);
        btnVerifyOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pDialog = new ProgressDialog(RegistrationSuccessActivity.this);
                pDialog.setMessage("Loading...");
                pDialog.show();

                EditText edtOTP = (EditText) findViewById(R.id.edtOTP);
                // The code is kept in a field rather than passed along, because the request body
                // is built later from fields.
                otp = edtOTP.getText().toString();
                verify_otp(view);
            }
        });

        LinSkipNow = (LinearLayout) findViewById(R.id.LinSkipNow);
        LinSkipNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike an accepted code, this path passes no matri_id extra and does not finish,
                // so Back returns to this screen.
                Intent i1 = new Intent(RegistrationSuccessActivity.this, homeScreen());
                startActivity(i1);
            }
        });
    }

    /**
     * Queues a POST on the shared AppController queue and returns at once; the listeners run when
     * the server answers.
     */
    public void verify_otp(final View v) {
        final String URL = "https://matrimony.example/app9/verify_otp.php";
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        if (response != null) {
                            try {
                                // The expected shape is an object whose "Result" array holds one
                                // object with "Result" and "ResultMsg" strings. Any other shape
                                // throws, and the catch logs it and tells the user the response
                                // could not be read.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                                String Result = jsonObject1.getString("Result");
                                Toast.makeText(RegistrationSuccessActivity.this, "" + Result, Toast.LENGTH_SHORT).show();
                                String ResultMsg = jsonObject1.getString("ResultMsg");
                                TextView txtValidateOTPError = (TextView)findViewById(R.id.error_txt);
                                // Only the exact string "S" counts as success. Any other value
                                // shows the server's ResultMsg under the input so the user can try
                                // again.
                                if (Result.equals("S"))
                                {
                                    txtValidateOTPError.setVisibility(v.GONE);
                                    txtValidateOTPError.setText("");
                                    Intent intent = new Intent(RegistrationSuccessActivity.this, homeScreen());
                                    intent.putExtra("matri_id", matri_id);
                                    startActivity(intent);
                                    // Finishing takes this screen off the back stack once the code
                                    // is accepted.
                                    finish();
                                }else{
                                    txtValidateOTPError.setVisibility(v.VISIBLE);
                                    txtValidateOTPError.setText(ResultMsg);
                                }


                            } catch (Exception e) {
                                Log.e("Response", "Could not parse verify_otp response", e);
                                Toast.makeText(RegistrationSuccessActivity.this, "Unexpected response from server", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(RegistrationSuccessActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                        // Reached after the success branch, the failure branch and a reported
                        // parse error alike, so the dialog closes whenever a response arrives.
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                if (pDialog != null) {
                    pDialog.dismiss();
                }
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("otp", otp);
                params.put("matri_id", matri_id);
                return checkParams(params);
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Replaces each null value with an empty string in place. For example, a missing matri_id
     * extra is sent as an empty value instead of null. Setting the value of an existing key does
     * not change the map's structure, so writing while iterating the entry set is allowed.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /** The screen that verifying or skipping opens. */
    Class<?> homeScreen() {
        return MainDashboardActivity.class;
    }
}
