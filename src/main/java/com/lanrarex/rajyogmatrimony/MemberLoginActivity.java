/*
 * Runs the member login screen. On creation it reads saved member logins from the local database
 * and, if any exist, opens the main dashboard and finishes. Otherwise it wires four buttons: skip
 * to the dashboard, member login, new registration, and franchise login, which is routed by a
 * saved franchise id. A valid login tap shows a progress dialog and then calls login(), which
 * posts the credentials through the shared Volley queue. A successful reply replaces the stored
 * login row and opens the dashboard, while a rejected reply shows the server message on screen.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.MotherTongueListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.ProfileCreatedByAdapter;
import com.lanrarex.rajyogmatrimony.adapter.ReligionListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.MotherTongueList;
import com.lanrarex.rajyogmatrimony.model.ProfileCreatedByList;
import com.lanrarex.rajyogmatrimony.model.ReligionList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberLoginActivity extends AppCompatActivity {

    /**
     * Log tag used when a login reply cannot be parsed.
     */
    private static final String TAG = MemberLoginActivity.class.getSimpleName();

    EditText edtLoginId,edtPassword;
    Button btnLogin,btnSkip;

    /**
     * Opened in onCreate and used there only to find a saved login; login() opens its own handler
     * for writing.
     */
    DatabaseHandler db;

    /**
     * Created on each valid login tap just before login() runs; both Volley listeners dismiss it,
     * so login() expects it to be set already.
     */
    private ProgressDialog pDialog;
    Dialog dialog;
    private Calendar calendar;
    private int year, month, day;
    private DatePicker datePicker;
    private EditText dateView;
    ArrayList<ReligionList> religionListArrayList = new ArrayList<ReligionList>();
    ReligionListAdapter cityadapter;
    ListView LstReligionList;
    private ReligionList religionList;
    private static final String religion_url = "https://matrimony-portal.example/app9/getReligionList.php";

    ArrayList<MotherTongueList> motherTongueListArrayList = new ArrayList<MotherTongueList>();
    MotherTongueListAdapter motherTongueListAdapter;
    ListView LstMotherTongueList;
    private MotherTongueList motherTongueList;

    ArrayList<ProfileCreatedByList> profileCreatedByListArrayList = new ArrayList<ProfileCreatedByList>();
    ProfileCreatedByAdapter profilecreatedbyadpater;
    ListView LstProfileCreatedByList;
    private ProfileCreatedByList profileCreatedByList;
    RadioGroup rgGender;
    RadioButton radGender;

    private int pHour;
    private int pMinute;
    /**
     * Saves the picked hour and minute into pHour and pMinute before calling updateDisplay().
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    pHour = hourOfDay;
                    pMinute = minute;
                    updateDisplay();
                }
            };

    private int mhour;
    private int mmin;
    private int mampm;

    String StartDatestr;

    static final int TIME_DIALOG_ID = 0;

    String[] str_profileby = {"स्वता","पालक","संरक्षक","मित्र","भावंड","नातेवाईक"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_login);

        // A stored row means an earlier login succeeded, so the user goes straight to the
        // dashboard.
        db = new DatabaseHandler(this);
        List<MemberLogin> obj = db.getAllMemberLogins();

        if(obj.size() > 0){
            Intent intent=new Intent(MemberLoginActivity.this,MainDashboardActivity.class);
            startActivity(intent);
            // finish() does not end onCreate, so the view setup below still runs for this instance
            // before it closes.
            finish();
        }

        edtLoginId = (EditText) findViewById(R.id.edtLoginId);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnSkip = (Button) findViewById(R.id.btnSkip);


        // Opens the dashboard without finishing, so Back returns to this login screen.
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MemberLoginActivity.this,MainDashboardActivity.class);
                startActivity(intent);
            }
        });


        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both fields are checked one after the other, so an empty id and an empty
                // password each get their own error at the same time.
                boolean isErr =false;
                // Offline taps only show a toast; no field is validated and no request is sent.
                if(isNetworkAvailable()){

                    if(edtLoginId.getText().toString().equals("")){ edtLoginId.setError("Compulsary"); isErr = true; }
                    if(edtPassword.getText().toString().equals("")){edtPassword.setError("Compulsary"); isErr=true;}

                    if(isErr==false) {
                        // A new dialog is made for each attempt, and the field is overwritten each
                        // time.
                        pDialog = new ProgressDialog(MemberLoginActivity.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        login();
                    }
                }else {
                    Toast.makeText(MemberLoginActivity.this,"Network not available, please check internet connection",Toast.LENGTH_SHORT).show();
                }

            }
        });



        TextView btnNewRegistration = (TextView) findViewById(R.id.btnNewRegistration);

        btnNewRegistration.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MemberLoginActivity.this,RegistrationActivity.class);
                startActivity(intent);

            }
        });



        Button btnFranchiseLogin = (Button) findViewById(R.id.btnFranchiseLogin);

        btnFranchiseLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A missing key falls back to "0", which is treated as no franchise logged in.
                SharedPreferences pref =getSharedPreferences("LOGGED_IN_FRANCHISE", MODE_PRIVATE);
                String franchiseid = pref.getString("FranchiseId", "0");

                // "0" leads to the franchise login form; any other id leads straight to the
                // franchise dashboard. Both paths finish this screen.
                if(franchiseid.equals("0")){
                    Intent intent = new Intent(MemberLoginActivity.this,FranchiseLoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(MemberLoginActivity.this,FranchiseDashboardActivity.class);
                    startActivity(intent);
                    finish();
                }


            }
        });

    }


    /**
     * Posts LoginId and Password as form fields and expects JSON shaped like
     * {"Result":[{"Result":"S","ResultMsg":"...",...}]}; only the first array element is read.
     */
    public void login(){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://matrimony-portal.example/app9/profile_login.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", "Login response received");
                        // The dialog is dismissed here on entry and again at the end of the
                        // callback.
                        pDialog.dismiss();
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                JSONArray resultarray = json.getJSONArray("Result");
                                // An empty Result array makes get(0) throw, which the catch below
                                // turns into a toast.
                                JSONObject oneObject = (JSONObject)resultarray.get(0);

                                String Result = oneObject.getString("Result");
                                String ResultMsg = oneObject.getString("ResultMsg");
                                // Looked up only here; it stays hidden until a rejected login
                                // makes it visible.
                                TextView txt_errror = (TextView) findViewById(R.id.error_txt);


                                // Only the exact flag "S" counts as success; any other value, such
                                // as "F", puts ResultMsg into the error text.
                                if(Result.equals("S")){
                                    String matriid = oneObject.getString("matri_id");
                                    String firstname = oneObject.getString("firstname");
                                    String lastname = oneObject.getString("lastname");
                                    // The value is dropped, but getString throws when the key is
                                    // absent, so a success reply must still carry index_id or it
                                    // ends in the catch block.
                                    oneObject.getString("index_id");
                                    String email_id = oneObject.getString("email");
                                    String password = oneObject.getString("password");
                                    String mobileno =oneObject.getString("mobile");
                                    String photopath =oneObject.getString("PhotoPath");
                                    String profilecompletepersentage = oneObject.getString("ProfileCompletePercentage");


                                    Toast.makeText(MemberLoginActivity.this,ResultMsg,Toast.LENGTH_SHORT).show();

                                    Intent intent=new Intent(MemberLoginActivity.this,MainDashboardActivity.class);
                                    DatabaseHandler handler = new DatabaseHandler(MemberLoginActivity.this);
                                    // Clearing first keeps at most one saved login row, which is
                                    // what onCreate checks on the next start.
                                    handler.deleteAllMemberLogin();
                                    // Stored with id 1 and the full name joined by one space:
                                    // firstname "A" and lastname "B" give "A B". Two fields are
                                    // saved as empty strings.
                                    handler.addMemberLoginUser(new MemberLogin(1,matriid,email_id,mobileno,password,"",firstname+" "+lastname,"",photopath,profilecompletepersentage));
                                    startActivity(intent);
                                    // Finishing removes the login screen from the back stack; the
                                    // next launch finds the saved row and skips straight to the
                                    // dashboard.
                                    finish();


                                }else{

                                    txt_errror.setVisibility(View.VISIBLE);
                                    txt_errror.setText(ResultMsg);
                                }

                            }catch (Exception e){
                                Log.e(TAG, "Login response parse error", e);
                                Toast.makeText(MemberLoginActivity.this,"Unable to process login response, please try again",Toast.LENGTH_SHORT).show();

                            }


                        }else{
                            Toast.makeText(MemberLoginActivity.this,"Result is null",Toast.LENGTH_SHORT).show();

                        }
                        pDialog.dismiss();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP failure the dialog is closed and the error is
                        // logged; the user sees no message.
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
                // Both values come from toString() and so are not null, which leaves the map
                // unchanged here.
                params = checkParams(params);
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    // Replaces null parameter values with empty strings
    private Map<String, String> checkParams(Map<String, String> map){
        // Goes through each entry once and swaps a null value for "".
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
            if(pairs.getValue()==null){
                // Putting a new value for a key that is already present is not a structural
                // change, so the live iteration over entrySet does not throw
                // ConcurrentModificationException.
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }



    /**
     * Needs the ACCESS_NETWORK_STATE permission to query connectivity.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // comes before isConnected().
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void updateDisplay() {


    }




}
