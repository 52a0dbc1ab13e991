/*
 * Registers a mobile number, with an optional referral number, on a server and records the result
 * locally. A Register click checks that the number is not empty, shows a progress dialog, and runs
 * SendPostRequestSignUp with the JSON text from getItemsSignUp. The task's background step wraps
 * that JSON in one form field encoded by getPostDataStringSignUp, posts it, and returns either the
 * first line of the reply or an error string. The main-thread step dismisses the dialog and parses
 * the reply. On success it replaces the stored FirstRegistration and moves to the deals dashboard;
 * otherwise it shows the server's message. Skip goes to the dashboard without registering.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrarex.rajyogmatrimony.model.FirstRegistration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileNoRegisterActivity extends AppCompatActivity {
    TextView btnSkip;
    Button btnRegister;
    DatabaseHandler db;
    EditText edtMobileNo, edtReferalMobileNo;
    /**
     * Created in the Register handler before the task starts, and dismissed in onPostExecute,
     * which assumes it exists.
     */
    private ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_no_register);
        db = new DatabaseHandler(this);
        edtMobileNo = (EditText) findViewById(R.id.edtMobileNo);
        edtReferalMobileNo = (EditText) findViewById(R.id.edtReferalMobileNo);
        btnSkip = (TextView) findViewById(R.id.btnSkip);
        btnRegister = (Button) findViewById(R.id.btnRegister);

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip does not finish this screen, so Back from the dashboard returns here.
                Intent intent = new Intent(MobileNoRegisterActivity.this, DealsDashboardActivity.class);
                startActivity(intent);
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               boolean flag = true;
                                               String MobileNo = edtMobileNo.getText().toString();
                                               // Only emptiness is checked. Any other text,
                                               // including spaces or letters, is sent as typed.
                                               if (MobileNo.equals("")) {
                                                   edtMobileNo.setError("Compulsary");
                                                   flag = false;
                                               }
                                               if (flag) {
                                                   progress = new ProgressDialog(MobileNoRegisterActivity.this);
                                                   progress.setMessage("Please wait...");
                                                   progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                                   progress.setIndeterminate(true);
                                                   progress.setCanceledOnTouchOutside(false);
                                                   progress.show();
                                                   // The task gets a single string, the JSON text,
                                                   // which doInBackground reads as arg0[0].
                                                   new SendPostRequestSignUp().execute(getItemsSignUp(MobileNo, edtReferalMobileNo.getText().toString()));
                                               }
                                           }
                                       }
        );
    }
    /**
     * For example, ("12345", "") gives {"MobileNo":"12345","ReferalMobileNo":""}. The referral
     * value is sent even when empty.
     */
    private String getItemsSignUp(String MobileNo, String ReferalMobileNo) {
        JSONObject jsonObject_main = new JSONObject();
        try {

            jsonObject_main.put("MobileNo", MobileNo);
            jsonObject_main.put("ReferalMobileNo", ReferalMobileNo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject_main.toString();
    }

    /**
     * doInBackground runs off the main thread and returns a string. onPostExecute receives that
     * string on the main thread, where it touches views and the database.
     */
    public class SendPostRequestSignUp extends AsyncTask<String, Void, String> {
        protected void onPreExecute(){}
        protected String doInBackground(String... arg0) {

            HttpURLConnection conn = null;
            try{
                URL url = new URL("https://api.example/app9/mobile_no_registration.php");
                JSONObject postDataParams = new JSONObject();
                // The whole signup JSON becomes the value of one field, DATA. For example,
                // {"MobileNo":"12345"} is sent as DATA=%7B%22MobileNo%22%3A%2212345%22%7D.
                postDataParams.put("DATA", arg0[0]);
                Log.e("params",postDataParams.toString());

                conn = (HttpURLConnection) url.openConnection();
                // The connect and read timeouts are 15 seconds each. Exceeding either throws into
                // the catch below.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataStringSignUp(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode=conn.getResponseCode();

                // A non-200 status returns "false : " plus the code. That text is not JSON, so
                // onPostExecute's parse fails and the generic failure toast shows.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    StringBuffer sb = new StringBuffer("");
                    String line="";

                    try {
                        // only the first line of the response is used
                        while((line = br.readLine()) != null) {
                            sb.append(line);
                            break;
                        }
                    } finally {
                        br.close();
                    }
                    return sb.toString();
                }
                else {
                    return "false : "+responseCode;
                }
            }
            catch(Exception e){
                // This error text is also not JSON, so it too ends in the generic failure toast.
                return "Exception: " + e.getMessage();
            }
            finally {
                // Runs on every path, including early returns and exceptions.
                if (conn != null) conn.disconnect();
            }
        }
        @Override
        protected void onPostExecute(String result) {
            // Dismissed before parsing, so the dialog closes whatever the reply holds.
            progress.dismiss();
            if(result != null) {
                try {
                    JSONObject jsonObject_main = new JSONObject(result);
                    // Expects
                    // {"Result":[{"Result":"S","ResultMsg":"..","CustomerId":"..","MobileNo":".."}]}.
                    // Only element 0 is read, and a missing key throws into the catch.
                    JSONArray jsonArray_result = jsonObject_main.getJSONArray("Result");
                    JSONObject jsonObject_result = (JSONObject) jsonArray_result.get(0);
                    String res = jsonObject_result.getString("Result");
                    String ResultMsg = jsonObject_result.getString("ResultMsg");
                    TextView error_txt = (TextView)findViewById(R.id.sign_up_error_text);
                    if(res.equals("S")) {
                        // Deleting before adding leaves exactly one FirstRegistration row, always
                        // with id 1.
                        db.deleteAllFirstRegistration();
                        db.addFirstRegistration(new FirstRegistration(1,jsonObject_result.getString("CustomerId"),jsonObject_result.getString("MobileNo")));
                        error_txt.setVisibility(View.GONE);
                        error_txt.setText("");
                        Intent intent=new Intent(MobileNoRegisterActivity.this,DealsDashboardActivity.class);
                        // Passes the text currently in the mobile field, not the MobileNo returned
                        // by the server.
                        intent.putExtra("MobileNo",edtMobileNo.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                    else {
                        // Any Result other than "S" counts as failure, and the server's message is
                        // shown both as a toast and in the inline error text.
                        Toast.makeText(MobileNoRegisterActivity.this, "" + ResultMsg, Toast.LENGTH_SHORT).show();
                        error_txt.setText(ResultMsg);
                        error_txt.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    Toast.makeText(MobileNoRegisterActivity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Joins each key and value as key=value, separated by "&", with both sides URL-encoded in
     * UTF-8. The order follows the JSONObject's key iteration, and an empty object gives "".
     */
    public String getPostDataStringSignUp(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
            Object value = params.get(key);

            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        return result.toString();
    }

}
