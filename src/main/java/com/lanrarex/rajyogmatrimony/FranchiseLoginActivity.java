/*
 * Signs a franchise user in and keeps them signed in across launches. onCreate goes straight to
 * FranchiseDashboardActivity when the LOGGED_IN_FRANCHISE preferences hold a FranchiseId other
 * than the default "0". Otherwise the login button checks connectivity and both fields, shows a
 * ProgressDialog and calls login. login posts the two fields to franchise_login.php. On a success
 * reply it writes the franchise details to the same preferences that the next onCreate reads, then
 * opens the dashboard.
 */
package com.lanrarex.rajyogmatrimony;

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
import android.widget.Button;
import android.widget.EditText;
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

public class FranchiseLoginActivity extends AppCompatActivity {

    private static final String TAG = FranchiseLoginActivity.class.getSimpleName();

    EditText edtLoginId,edtPassword;
    Button btnLogin;

    /**
     * Created on each click just before login; both listeners dismiss it, so login relies on it
     * having been set first.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_franchise_login);

        SharedPreferences pref = getSharedPreferences("LOGGED_IN_FRANCHISE", MODE_PRIVATE);
        // "0" serves as the signed-out marker: any other stored id, including one written by a
        // successful login below, counts as a session.
        String franchiseid = pref.getString("FranchiseId", "0");

        if(!franchiseid.equals("0")){
            Intent intent = new Intent(FranchiseLoginActivity.this,FranchiseDashboardActivity.class);
            startActivity(intent);
            // finish does not end onCreate, so the views and the click listener below are still
            // set up on the closing activity.
            finish();
        }

        edtLoginId = (EditText) findViewById(R.id.edtLoginId);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both fields are checked before deciding, so each empty field gets its own error
                // mark in a single click.
                boolean isErr =false;
                if(isNetworkAvailable()){

                    // Only an exactly empty string fails; input made only of spaces passes.
                    if(edtLoginId.getText().toString().equals("")){ edtLoginId.setError("Compulsary"); isErr = true; }
                    if(edtPassword.getText().toString().equals("")){edtPassword.setError("Compulsary"); isErr=true;}

                    if(isErr==false) {
                        pDialog = new ProgressDialog(FranchiseLoginActivity.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        login();
                    }
                }else {
                    Toast.makeText(FranchiseLoginActivity.this,"Network not available, please check internet connection",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    public void login(){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/app9/franchise_login.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", "Franchise login response received");
                        pDialog.dismiss();
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                JSONArray resultarray = json.getJSONArray("Result");
                                // Only the first element of Result is read; an empty array throws
                                // here and ends in the catch toast.
                                JSONObject oneObject = (JSONObject)resultarray.get(0);

                                String Result = oneObject.getString("Result");
                                String ResultMsg = oneObject.getString("ResultMsg");
                                TextView txt_errror = (TextView) findViewById(R.id.error_txt);

                                // "S" is the only success value; any other Result shows ResultMsg
                                // in the error text view and keeps the user on this screen.
                                if(Result.equals("S")){
                                    SharedPreferences pref = getSharedPreferences("LOGGED_IN_FRANCHISE", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.putString("FranchiseId", oneObject.getString("FranchiseId"));
                                    editor.putString("FranchiseName", oneObject.getString("FranchiseName"));
                                    editor.putString("OwnerName", oneObject.getString("OwnerName"));
                                    editor.putString("MobileNo", oneObject.getString("MobileNo"));
                                    editor.putString("TotalProfileCount", oneObject.getString("TotalProfileCount"));
                                    // apply writes to disk in the background but updates the
                                    // in-memory preferences at once, so the stored FranchiseId is
                                    // already visible when the dashboard starts.
                                    editor.apply();

                                    Toast.makeText(FranchiseLoginActivity.this,ResultMsg,Toast.LENGTH_SHORT).show();

                                    Intent intent=new Intent(FranchiseLoginActivity.this,FranchiseDashboardActivity.class);
                                    startActivity(intent);
                                    finish();

                                }else{

                                    txt_errror.setVisibility(View.VISIBLE);
                                    txt_errror.setText(ResultMsg);
                                }

                            }catch (Exception e){
                                Log.e(TAG, "Unable to parse login response", e);
                                Toast.makeText(FranchiseLoginActivity.this,"Unable to process login response, please try again",Toast.LENGTH_SHORT).show();
                            }


                        }else{
                            Toast.makeText(FranchiseLoginActivity.this,"Result is null",Toast.LENGTH_SHORT).show();

                        }
                        pDialog.dismiss();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures are only logged and the dialog is closed; the user gets
                        // no message.
                        Log.d("Error.Response", error.toString());
                        pDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoginId",  edtLoginId.getText().toString());
                params.put("Password",edtPassword.getText().toString());
                // Runs when Volley builds the body, so the current text of both fields is sent,
                // with any null value replaced.
                params = checkParams(params);
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    // Replaces null parameter values with empty strings
    private Map<String, String> checkParams(Map<String, String> map){
        // Replacing the value of an existing key is not a structural change to a HashMap, so put
        // can run during this iteration without a concurrent modification error.
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
            if(pairs.getValue()==null){
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
