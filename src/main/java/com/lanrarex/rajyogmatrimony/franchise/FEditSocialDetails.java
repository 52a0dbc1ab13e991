/*
 * Lets a franchise user edit a member's Facebook, Twitter and Instagram links and post them to a
 * remote save endpoint. onCreate fills the three fields from the launching Intent's extras and
 * keeps the member id. The Save button checks connectivity, shows a progress dialog and calls
 * save_info, which queues a Volley POST on the shared AppController queue. The response listener
 * reads a Result/ResultMsg pair and either finishes the screen on success or shows the message
 * inline. Both listeners dismiss the dialog through hidePDialog, the only method that clears
 * pDialog.
 */
package com.lanrarex.rajyogmatrimony.franchise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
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

public class FEditSocialDetails extends AppCompatActivity {

    private static final String TAG = FEditSocialDetails.class.getSimpleName();
    ListView LstDirectRefrals;
    AlertsListAdapter adapter;

    ArrayList<AlertsList> alertsListArrayList = new ArrayList<AlertsList>();
    private ProgressDialog pDialog;
    private ProgressDialog progress;
    DatabaseHandler db;
    AlertsList alertsList;
    String email;
    String full_name;
    String mobile;
    String matri_id;
    String SecurityToken;

    String PhotoPath;

    Button btnCancel;

    String ProfileCreatedPercentage;

    String strUrl;

    Activity CurrentActivity = this;

    Button btnSave;

    Activity current_activity = this;
    EditText edtFacebook,edtTwitter, edtInstagram;

    String Facebook, Twitter, Instagram;

    String BrandId = "";

    String UserName = "";

    String LoggedInMatriId = "";


    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_edit_social_details);
        edtFacebook = (EditText) findViewById(R.id.edtFacebook);
        edtTwitter = (EditText) findViewById(R.id.edtTwitter);
        edtInstagram = (EditText) findViewById(R.id.edtInstagram);

        Intent intent = getIntent();

        // Member whose links are being edited; it is sent as LoggedInMatriId in the POST body. If
        // the extra is absent this is null, and checkParams later turns it into an empty string.
        LoggedInMatriId = intent.getStringExtra("matri_id");
        edtFacebook.setText(intent.getStringExtra("facebook"));
        edtTwitter.setText(intent.getStringExtra("twitter"));
        edtInstagram.setText(intent.getStringExtra("instagram"));

        btnSave = (Button)findViewById(R.id.btnSave);

        btnSave.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Connectivity is checked before the dialog is created, so an offline tap
                        // only shows a toast and leaves no dialog waiting for a request that was
                        // never sent.
                        if(isNetworkAvailable()){
                            pDialog = new ProgressDialog(FEditSocialDetails.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();

                            // These snapshots are not what gets sent: getParams reads the
                            // EditTexts again when Volley builds the request body.
                            Facebook = edtFacebook.getText().toString();
                            Twitter = edtTwitter.getText().toString();
                            Instagram = edtInstagram.getText().toString();

                            save_info(v);
                        }else{
                            Toast.makeText(FEditSocialDetails.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );


        btnCancel = (Button)findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

    }

    /**
     * Queues the save request and returns at once. The outcome arrives later on the main thread
     * through one of the two listeners below.
     */
    public void save_info(final View v){
        String strRegURL = "https://api.example/app9/save_social_links.php";
        StringRequest postreq = new StringRequest(Request.Method.POST, strRegURL,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        // the dialog may already be gone
                        hidePDialog();

                        if(response == null){
                            Toast.makeText(FEditSocialDetails.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }else{
                            try {
                                // Expected shape is an object whose "Result" array holds at least
                                // one object with string fields "Result" and "ResultMsg". A
                                // missing key, an empty array or a non-JSON body throws and lands
                                // in the catch below.
                                JSONObject jsonObj = new JSONObject(response);
                                JSONArray jsonArrayResult = jsonObj.getJSONArray("Result");

                                JSONObject jsonObject2= (JSONObject)jsonArrayResult.get(0);
                                String Result = jsonObject2.getString("Result");
                                String ResultMsg = jsonObject2.getString("ResultMsg");

                                TextView txtError = (TextView) findViewById(R.id.error_txt);

                                // Only the exact code "S" counts as success. Any other value keeps
                                // the screen open and shows ResultMsg in error_txt so the user can
                                // correct the links and press Save again.
                                if(Result.equals("S")){
                                    Toast.makeText(FEditSocialDetails.this, ResultMsg, Toast.LENGTH_SHORT).show();
                                    txtError.setVisibility(View.GONE);
                                    finish();
                                }else{
                                    txtError.setVisibility(View.VISIBLE);
                                    txtError.setText(ResultMsg);
                                }
                            }catch (Exception e){
                                Log.e(TAG, "Save result handling failed", e);
                                Toast.makeText(FEditSocialDetails.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Runs after every branch above, including the catch. Because hidePDialog
                        // nulls pDialog after the first dismissal, this second call does nothing.
                        hidePDialog();
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures, timeouts and HTTP error statuses arrive here instead
                        // of onResponse. The dialog is dismissed so the user can retry with Save.
                        Log.d("Error.Response", error.toString());
                        hidePDialog();
                        Toast.makeText(FEditSocialDetails.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {


            // Form-encoded POST body, built by Volley when the request is sent rather than when it
            // is created. The server reads the member id under the key LoggedInMatriId.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("facebook", edtFacebook.getText().toString());
                params.put("twitter", edtTwitter.getText().toString());
                params.put("instagram", edtInstagram.getText().toString());
                params.put("LoggedInMatriId",LoggedInMatriId);
                params = checkParams(params);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(postreq);

    }

    /**
     * Replaces null values with empty strings in place and returns the same map. URL-encoding a
     * null value would fail, so for example {LoggedInMatriId=null} becomes {LoggedInMatriId=""}.
     * Overwriting an existing key is not a structural change, so calling put during the entrySet
     * iteration does not cause a ConcurrentModificationException.
     */
    private Map<String, String> checkParams(Map<String, String> map){
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, String> pairs = it.next();
            if(pairs.getValue()==null){
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }
    /**
     * Nulling the field after dismiss means repeated calls do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    /**
     * Looks only at the default network. getActiveNetworkInfo returns null when there is none, and
     * isConnected is false while the network is still connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) CurrentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the navigation drawer if it is open at the start edge; only a second
        // press leaves the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

}
