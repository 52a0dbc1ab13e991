/*
 * Collects the third page of a profile registration (height, disability, education, occupation,
 * employment, income and family details) and sends it in one POST together with every value
 * carried over from the earlier screens. onCreate copies those earlier values from the launching
 * Intent and builds the fixed option lists in memory. It also fetches the education and occupation
 * lists from the server and wires each form field to a popup picker. Each picker writes its choice
 * back into an EditText, and some also keep a hidden value (height in inches, education and
 * occupation ids) in fields that save_info later sends. The register button checks connectivity
 * and three required fields, then calls save_info; a successful reply replaces the locally stored
 * login and opens the success screen.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.EducationListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.EmployeeInListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.FamillyStatusListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.FamillyValueListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.HeightListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.IncomeListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.OccupationListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.PhysicalStatusListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.EducationList;
import com.lanrarex.rajyogmatrimony.model.EmployeeInList;
import com.lanrarex.rajyogmatrimony.model.FamillyStatus;
import com.lanrarex.rajyogmatrimony.model.FamillyValues;
import com.lanrarex.rajyogmatrimony.model.HeightList;
import com.lanrarex.rajyogmatrimony.model.IncomeIn;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.OccupationList;
import com.lanrarex.rajyogmatrimony.model.PhysicalStatusList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in plain fields shared by onCreate, the picker popups and save_info; most
 * values read from the views are copied into these fields when the register button is clicked, and
 * getParams reads the fields when the request body is built.
 */
public class RegistrationPhase3Activity extends AppCompatActivity {

    RadioGroup rgFamillyType;
    /**
     * Reassigned on every register click from the checked button of rgFamillyType; it is null when
     * no button is checked, and family_type then falls back to "".
     */
    RadioButton radFamillyType;

    String franchise_id;
    String franchise_name;
    String profileby;
    String gender;
    String firstname;
    /**
     * The "" default does not survive onCreate: getStringExtra replaces it and returns null when
     * the extra is absent, and checkParams turns that null back into "" before sending.
     */
    String middlename = "";
    String lastname;
    String birthdate;
    String religion;
    String m_tongue;
    String mobile;
    String email;
    String password;
    String religion_id;
    String religion_name;
    String m_status;
    String childs;
    String caste;
    String caste_id;
    String caste_name;
    String intercaste;
    String country_id;
    String country_name;
    String state_id;
    String state_name;
    String city_id;
    String city_name;
    String subcaste;
    String height;
    String physical_disability;
    String physical_disability_desc;
    String edu_detail;
    String edu_id;
    String edu_name;
    String occupation;
    String ocp_id;
    String ocp_name;
    String emp_in;
    String income;
    String familly_values;
    String family_type;
    String family_status;
    String profile_text;
    String job_location;
    String expectation;

    String mtongue_id;
    String mtongue_name;



    /**
     * The employee-in and annual-income containers are shown or hidden by the occupation picker,
     * depending on the id of the chosen occupation.
     */
    LinearLayout LinJobLocationAndDetails,LinAnnualIncome,LinEmployeeIn;
    EditText edtJobLocation;

    // Log tag
    private static final String TAG = RegistrationPhase2Activity.class.getSimpleName();
    private static final String edu_url = "https://matrimony-api.example/app9/getEducationList.php";
    private static final String ocp_url = "https://matrimony-api.example/app9/getOccupationList.php";

    /**
     * Shared progress dialog: onCreate shows one while the two list downloads run, and each
     * register click replaces it with a new one that save_info's callbacks dismiss.
     */
    private ProgressDialog pDialog;

    Button btnRegister;
    EditText edtheight,edtphysical_disability,edtedu_detail,edtoccupation,edtemp_in,edtincome,edtfamilly_status,edtfamilly_values,edtprofile_text,edtexpectation;
    /**
     * Holds the popup most recently opened by any Load method; every item-click listener dismisses
     * through this field, so it closes whichever popup is current.
     */
    Dialog dialog;

    HeightListAdapter heightListAdapter;
    PhysicalStatusListAdapter physicalStatusListAdapter;
    EducationListAdapter educationListAdapter;
    OccupationListAdapter occupationListAdapter;
    EmployeeInListAdapter employeeInListAdapter;
    IncomeListAdapter incomeListAdapter;
    FamillyStatusListAdapter famillyStatusListAdapter;
    FamillyValueListAdapter famillyValueListAdapter;

    private HeightList heightList;
    private PhysicalStatusList physicalStatusList;
    private EducationList educationList;
    private OccupationList occupationList;
    private EmployeeInList employeeInList;
    private IncomeIn incomeIn;
    private FamillyStatus famillyStatus;
    private FamillyValues famillyValues;

    ListView LstHeight;
    ListView LstPhysicalStatus;
    ListView LstEducation;
    ListView LstOccupation;
    ListView LstEmployeeIn;
    ListView LstIncome;
    ListView LstFamillyStatus;
    ListView LstFamillyValues;

    /**
     * Display labels for the height picker; the list below holds the matching inches values at the
     * same positions, and the adapter is given both.
     */
    ArrayList<HeightList> heightListArrayList = new ArrayList<HeightList>();
    /**
     * Each entry sits at the same index as its label in heightListArrayList and holds the total
     * height in inches as a string.
     */
    ArrayList<HeightList> heightListArrayListActual = new ArrayList<HeightList>();
    ArrayList<PhysicalStatusList> physicalStatusListArrayList = new ArrayList<PhysicalStatusList>();
    /**
     * Fixed labels for the physical-status picker, wrapped into PhysicalStatusList objects in
     * onCreate; the chosen label text itself is what gets sent.
     */
    String[] physical_status = {"नाही","आहे"};

    ArrayList<EducationList> educationListArrayList = new ArrayList<EducationList>();
    ArrayList<OccupationList> occupationListArrayList = new ArrayList<OccupationList>();
    ArrayList<EmployeeInList> employeeInListArrayList = new ArrayList<EmployeeInList>();
    String[] str_employee_in = {"खाजगी","सरकारी","व्यवसाय","संरक्षण विभाग","कार्यरत नाही","इतर"};

    ArrayList<IncomeIn> incomeInArrayList = new ArrayList<IncomeIn>();

    /**
     * Income ranges for the income picker; the value sent is the selected label text, not a
     * number.
     */
    String[] str_income = {"Rs 10,000 - 50,000","Rs 50,000 - 1,00,000","Rs 1,00,000 - 2,00,000","Rs 2,00,000 - 5,00,000","Rs 5,00,000 - 10,00,000","Rs 10,00,000 - 50,00,000","Rs 50,00,000 - 1,00,00,000","Above Rs 1,00,00,000","Does not matter"};


    ArrayList<FamillyStatus> famillyStatusArrayList = new ArrayList<FamillyStatus>();
    String[] str_familly_status = {"मध्यमवर्ग","उच्च मध्यमवर्ग","श्रीमंत","संपन्न"};


    ArrayList<FamillyValues> famillyValuesArrayList = new ArrayList<FamillyValues>();
    String[] str_familly_values = {"ऑर्थोडॉक्स","पारंपारिक","मध्यम","उदारमतवादी"};

    /**
     * Total inches of the chosen height, set only by the height picker and sent as the "height"
     * parameter; it stays "" if the user never picks from the list.
     */
    String ActualHeight="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration_phase3);

        // Values entered on the earlier registration screens arrive as extras; any key the earlier
        // screen did not put comes back null and stays null until checkParams replaces it.
        Intent in = getIntent();
        franchise_id = in.getStringExtra("franchise_id");
        franchise_name = in.getStringExtra("franchise_name");
        profileby = in.getStringExtra("profileby");
        gender = in.getStringExtra("gender");
        firstname = in.getStringExtra("firstname");
        middlename = in.getStringExtra("middlename");
        lastname = in.getStringExtra("lastname");
        birthdate = in.getStringExtra("birthdate");
        religion = in.getStringExtra("religion");
        m_tongue = in.getStringExtra("m_tongue");

        mtongue_id = in.getStringExtra("mtongue_id");
        mtongue_name = in.getStringExtra("mtongue_name");


        mobile = in.getStringExtra("mobile");
        email = in.getStringExtra("email");
        password = in.getStringExtra("password");
        religion_name = in.getStringExtra("religion_name");
        religion_id = in.getStringExtra("religion_id");
        m_status = in.getStringExtra("m_status");
        childs = in.getStringExtra("childs");
        caste = in.getStringExtra("caste");

        caste_id = in.getStringExtra("caste_id");
        caste_name = in.getStringExtra("caste_name");


        intercaste = in.getStringExtra("intercaste");

        country_id = in.getStringExtra("country_id");
        country_name = in.getStringExtra("country_name");
        state_id = in.getStringExtra("state_id");
        state_name = in.getStringExtra("state_name");
        city_id = in.getStringExtra("city_id");
        city_name = in.getStringExtra("city_name");
        subcaste = in.getStringExtra("subcaste");

        rgFamillyType = (RadioGroup) findViewById(R.id.rgFamilyType);
        LinJobLocationAndDetails = (LinearLayout) findViewById(R.id.LinJobLocationAndDetails);
        LinAnnualIncome = (LinearLayout) findViewById(R.id.LinAnnualIncome);
        LinEmployeeIn = (LinearLayout) findViewById(R.id.LinEmployeeIn);

        edtheight = (EditText) findViewById(R.id.height);
        edtphysical_disability = (EditText) findViewById(R.id.physical_disability);
        edtedu_detail = (EditText) findViewById(R.id.edu_detail);
        edtoccupation = (EditText) findViewById(R.id.occupation);
        edtemp_in = (EditText) findViewById(R.id.emp_in);
        edtincome = (EditText) findViewById(R.id.income);
        edtfamilly_status = (EditText) findViewById(R.id.familly_status);
        edtfamilly_values = (EditText) findViewById(R.id.familly_values);
        edtprofile_text = (EditText) findViewById(R.id.profile_text);
        edtJobLocation = (EditText) findViewById(R.id.edtJobLocation);
        edtexpectation = (EditText) findViewById(R.id.expectation);

        // Both the education and occupation callbacks dismiss this dialog, so it closes as soon as
        // the first of the two requests finishes, whether it succeeded or failed.
        pDialog = new ProgressDialog((this));
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();

        edtheight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadHeight();
            }
        });
        // The adapter keeps references to both lists, which the loop below fills before
        // notifyDataSetChanged is called.
        heightListAdapter = new HeightListAdapter((this),heightListArrayList,heightListArrayListActual);
        int heigh;
        int inches;
        String h="";
        String heightActual="";
        // Builds 48 entries, 4 whole feet times 12 inches each, running from 3 ft 0 in up to 6 ft
        // 11 in.
        for(heigh=3;heigh<7;heigh++)
        {
            for(inches=0;inches<12;inches++)
            {
                heightList = new HeightList();
                // A whole-feet entry leaves the inches part out of the label.
                if(inches==0)
                {
                    h = heigh+" फुट" ;
                }
                else
                {
                    h = heigh+" फुट "+inches+" इंच";
                }
                heightList.setHeight(h);
                heightListArrayList.add(heightList);


                // Height in inches, kept in step with the display list
                HeightList actualHeightItem = new HeightList();
                // Example: 5 ft 7 in gives 5*12+7 = 67, stored as the string "67"; 3 ft 0 in, the
                // first entry, gives "36".
                heightActual =(heigh*12)+inches+"";

                actualHeightItem.setHeight(heightActual);
                heightListArrayListActual.add(actualHeightItem);
            }
        }
        heightListAdapter.notifyDataSetChanged();

        edtphysical_disability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadPhysicalStatus();
            }
        });
        // The physical-status options are fixed, so this list is filled locally instead of being
        // fetched.
        physicalStatusListAdapter = new PhysicalStatusListAdapter((this),physicalStatusListArrayList);
        for(int ps=0;ps<physical_status.length;ps++)
        {
            physicalStatusList = new PhysicalStatusList();
            physicalStatusList.setStatus(physical_status[ps]);
            physicalStatusListArrayList.add(physicalStatusList);
        }
        physicalStatusListAdapter.notifyDataSetChanged();


        edtedu_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadEducation(v);
            }
        });

        educationListAdapter = new EducationListAdapter((this),educationListArrayList);

        // Fetches the education list asynchronously through the shared request queue; each element
        // must carry string keys edu_id and edu_name.
        JsonArrayRequest req_state = new JsonArrayRequest(edu_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        // The try sits inside the loop, so an element missing either key is
                        // skipped by the catch before it is added, and the remaining elements
                        // still load.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject object = response.getJSONObject(i);

                                educationList = new EducationList();
                                educationList.setEdu_id(object.getString("edu_id"));
                                educationList.setEdu_name(object.getString("edu_name"));

                                educationListArrayList.add(educationList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Refreshes the adapter after the loop, because the response may arrive
                        // after the user has already opened the education popup.
                        educationListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the education list stays empty, so the education popup shows no
                // entries.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                pDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(req_state);

        edtoccupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadOccupation(v);
            }
        });

        occupationListAdapter = new OccupationListAdapter((this),occupationListArrayList);

        // Same fetch pattern for occupations; the ocp_id of each entry later decides which
        // sections LoadOccupation shows or hides.
        JsonArrayRequest req_ocp = new JsonArrayRequest(ocp_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject object = response.getJSONObject(i);

                                occupationList = new OccupationList();
                                occupationList.setOcp_id(object.getString("ocp_id"));
                                occupationList.setOcp_name(object.getString("ocp_name"));

                                occupationListArrayList.add(occupationList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        occupationListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                pDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(req_ocp);



        edtemp_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadEmployeeIn();
            }
        });
        // Fixed employee-in options, built locally like the physical-status list.
        employeeInListAdapter = new EmployeeInListAdapter((this),employeeInListArrayList);
        for(int em=0;em<str_employee_in.length;em++)
        {
            employeeInList = new EmployeeInList();
            employeeInList.setEmployee_in(str_employee_in[em]);
            employeeInListArrayList.add(employeeInList);
        }
        employeeInListAdapter.notifyDataSetChanged();


        edtincome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Fixed income options built from str_income, one IncomeIn per label.
        incomeListAdapter = new IncomeListAdapter((this),incomeInArrayList);
        for(int i=0;i<str_income.length;i++)
        {
            incomeIn = new IncomeIn();
            incomeIn.setIncome_in(str_income[i]);
            incomeInArrayList.add(incomeIn);
        }
        incomeListAdapter.notifyDataSetChanged();


        edtfamilly_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFamillyStatus();
            }
        });

        // Fixed family-status options, one FamillyStatus per label.
        famillyStatusListAdapter = new FamillyStatusListAdapter((this),famillyStatusArrayList);
        for(int f=0;f<str_familly_status.length;f++)
        {
            famillyStatus = new FamillyStatus();
            famillyStatus.setFamilly_status(str_familly_status[f]);
            famillyStatusArrayList.add(famillyStatus);
        }
        famillyStatusListAdapter.notifyDataSetChanged();


        edtfamilly_values.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFamillyValues();
            }
        });
        // Fixed family-value options, one FamillyValues per label.
        famillyValueListAdapter = new FamillyValueListAdapter((this),famillyValuesArrayList);
        for(int fv=0;fv<str_familly_values.length;fv++)
        {
            famillyValues = new FamillyValues();
            famillyValues.setFamilly_value(str_familly_values[fv]);
            famillyValuesArrayList.add(famillyValues);
        }
        famillyValueListAdapter.notifyDataSetChanged();



        btnRegister = (Button) findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connected network only a toast is shown; the form is neither validated
                // nor sent.
                if (isNetworkAvailable()) {
                    //----------------------------------------Validate the form details-----------------------------------//
                    pDialog = new ProgressDialog((RegistrationPhase3Activity.this));
                    // Showing progress dialog before making http request
                    pDialog.setMessage("Loading...");
                    pDialog.show();

                    int validate = 0;
                    // getCheckedRadioButtonId returns -1 when nothing is checked, and
                    // findViewById(-1) returns null, so family_type becomes "" in that case.
                    int selectedId = rgFamillyType.getCheckedRadioButtonId();
                    radFamillyType = (RadioButton) findViewById(selectedId);
                    family_type = radFamillyType != null ? radFamillyType.getText().toString() : "";

                    // These values are copied at click time into the fields that getParams reads
                    // when the request is built.
                    height = edtheight.getText().toString();
                    physical_disability = edtphysical_disability.getText().toString();

                    edu_detail = edtedu_detail.getText().toString();
                    occupation = edtoccupation.getText().toString();
                    emp_in = edtemp_in.getText().toString();
                    familly_values = edtfamilly_values.getText().toString();
                    family_status = edtfamilly_status.getText().toString();
                    profile_text = edtprofile_text.getText().toString();

                    // Each required check runs even after an earlier one fails, so all three empty
                    // fields show their errors together; the height check looks at the displayed
                    // label, while the value sent is ActualHeight.
                    if (edtheight.getText().toString().equals("")) {
                        validate = 1;
                        edtheight.setError("Compulsary");
                    }
                    if (edtedu_detail.getText().toString().equals("")) {
                        validate = 1;
                        edtedu_detail.setError("Compulsary");
                    }
                    if (edtoccupation.getText().toString().equals("")) {
                        validate = 1;
                        edtoccupation.setError("Compulsary");
                    }


                    // Job location is captured like the other fields but is not part of the
                    // required checks.
                    job_location = edtJobLocation.getText().toString();


                    // When validation fails the dialog is dismissed here; when it passes,
                    // save_info's callbacks are responsible for dismissing it.
                    if (validate == 0) {

                        save_info(v);

                    } else {
                        pDialog.dismiss();
                    }
                } else {
                    Toast.makeText(RegistrationPhase3Activity.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Posts the whole profile as form parameters and handles the reply; both callbacks dismiss the
     * progress dialog shown by the register click.
     */
    public void save_info(final View view){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://matrimony-api.example/app9/register_profile.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        pDialog.dismiss();
                        if(response!=null)
                        {
                            try {
                                // The reply must be an object whose "Result" array has, as its
                                // first element, an object with all seven string keys read below;
                                // getString throws if any of them is missing, so even a failure
                                // reply needs every key, otherwise the catch shows the generic
                                // toast instead of ResultMsg.
                                JSONObject jsonObj = new JSONObject(response);

                                // Getting JSON Array node
                                JSONArray result_array = jsonObj.getJSONArray("Result");
                                JSONObject c = (JSONObject) result_array.get(0);
                                String Result = c.getString("Result");
                                String matri_id = c.getString("matri_id");
                                String index_id = c.getString("index_id");
                                // These locals shadow the fields of the same names, so the email,
                                // password and mobile stored below come from the server reply
                                // rather than from the form.
                                String email = c.getString("email");
                                String password = c.getString("password");
                                String mobile = c.getString("mobile");
                                String ResultMsg = c.getString("ResultMsg");

                                TextView error_txt = (TextView) RegistrationPhase3Activity.this.findViewById(R.id.error_txt);

                                // "S" is the only value treated as success; any other value shows
                                // the server's ResultMsg in error_txt and leaves the user on this
                                // screen.
                                if(Result.equals("S"))
                                {
                                    Intent regSuccess = new Intent(RegistrationPhase3Activity.this,RegistrationSuccessActivity.class);
                                    regSuccess.putExtra("firstname",firstname);
                                    regSuccess.putExtra("lastname",lastname);
                                    regSuccess.putExtra("index_id",index_id);
                                    regSuccess.putExtra("matri_id",matri_id);

                                    // Every stored login is deleted before the new member's record
                                    // is added, so after a successful registration the local login
                                    // table holds only this account.
                                    DatabaseHandler db = new DatabaseHandler((RegistrationPhase3Activity.this));
                                    db.deleteAllMemberLogin();
                                    db.addMemberLoginUser(new MemberLogin(1,matri_id,email,mobile,password,"",firstname+" "+lastname,"","","50"));

                                    regSuccess.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(regSuccess);
                                    // finish() removes this screen, so pressing back on the
                                    // success screen does not return to the submitted form.
                                    finish();
                                }
                                else
                                {
                                    error_txt.setVisibility(View.VISIBLE);
                                    error_txt.setText(ResultMsg);
                                }
                            }
                            catch (Exception e)
                            {
                                Log.d("Response", "Unexpected response: " + e.getMessage());
                                Toast.makeText(RegistrationPhase3Activity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(RegistrationPhase3Activity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }

                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers network failures and HTTP error statuses; the form stays filled so the
                // user can press register again.
                Log.d("Error.Response", error.toString());
                pDialog.dismiss();
                Toast.makeText(RegistrationPhase3Activity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("franchise_id", franchise_id);
                params.put("profileby", profileby);
                params.put("gender", gender);
                params.put("firstname", firstname);
                params.put("middlename", middlename);
                params.put("lastname", lastname);
                params.put("birthdate", birthdate);
                params.put("religion", religion);
                params.put("m_tongue", m_tongue);

                params.put("mtongue_id", mtongue_id);
                params.put("mtongue_name", mtongue_name);


                params.put("mobile", mobile);
                params.put("email", email);
                params.put("password", password);
                params.put("religion_name", religion_name);
                params.put("religion_id", religion_id);

                params.put("m_status", m_status);
                params.put("childs", childs);
                params.put("caste", caste);

                params.put("caste_id", caste_id);
                params.put("caste_name", caste_name);
                params.put("intercaste", intercaste);
                params.put("country_id", country_id);
                params.put("country_name", country_name);
                params.put("state_id", state_id);
                params.put("state_name", state_name);
                params.put("city_id", city_id);
                params.put("city_name", city_name);
                params.put("subcaste", subcaste);
                // Sends the inches value picked from the list, not the displayed label that was
                // copied into height.
                params.put("height", ActualHeight);
                params.put("physical_disability", edtphysical_disability.getText().toString());
                params.put("physical_disability_desc", physical_disability_desc);
                params.put("edu_detail", edu_detail);

                params.put("edu_id", edu_id);
                params.put("edu_name", edu_name);

                params.put("occupation", occupation);
                params.put("ocp_id", ocp_id);
                params.put("ocp_name", ocp_name);

                params.put("emp_in", emp_in);
                params.put("income", edtincome.getText().toString());
                params.put("familly_values", familly_values);
                params.put("family_type", family_type);
                params.put("family_status", family_status);
                params.put("profile_text", profile_text);
                params.put("job_location", job_location);
                params.put("expectation", edtexpectation.getText().toString());

                // Every null collected above, such as an extra that was never passed or an id the
                // user never picked, is sent as an empty string.
                return checkParams(params);
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    // Replaces null values with empty strings before sending
    private Map<String, String> checkParams(Map<String, String> map){
        // Replacing the value of an existing key is not a structural change to a HashMap, so the
        // iterator does not throw ConcurrentModificationException; for example, an entry "edu_id"
        // -> null becomes "edu_id" -> "".
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, String> pairs = it.next();
            if(pairs.getValue()==null){
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false both when there is no active network and when the active one reports it is
        // not connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Opens the height picker; a click reads both the label and the inches value from the clicked
     * row's views, which the adapter fills from the two parallel lists.
     */
    public void LoadHeight()
    {
        dialog = new Dialog((this), android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.height_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        LstHeight = (ListView) dialog.findViewById(R.id.lst_list);
        // The same adapter instance is reused each time the popup opens, so the height list is
        // built only once, in onCreate.
        LstHeight.setAdapter(heightListAdapter);
        LstHeight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txt = (TextView) view.findViewById(R.id.item_name);
                edtheight.setText(txt.getText().toString());
                TextView txt2 = (TextView) view.findViewById(R.id.item_name_actual);
                ActualHeight = txt2.getText().toString();
                dialog.dismiss();

            }
        });
    }
    /**
     * Opens the physical-status picker; only the label text is stored, in edtphysical_disability,
     * and getParams reads it straight from that view.
     */
    public void LoadPhysicalStatus()
    {
        dialog = new Dialog((this), android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LstPhysicalStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstPhysicalStatus.setAdapter(physicalStatusListAdapter);
        LstPhysicalStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txt = (TextView) view.findViewById(R.id.item_name);
                edtphysical_disability.setText(txt.getText().toString());
                dialog.dismiss();

            }
        });
    }
    /**
     * Opens the education picker with a text filter above the list; it depends on the list fetched
     * in onCreate and shows nothing if that request failed or has not finished.
     */
    public void LoadEducation( View v)
    {
        dialog = new Dialog((this), android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select Education");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change passes the full current filter text to the adapter's filter, and
                // the adapter's own rules decide which entries match.
                educationListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        LstEducation = (ListView) dialog.findViewById(R.id.lst_list);
        LstEducation.setAdapter(educationListAdapter);
        LstEducation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Id and name are taken from the clicked row's views rather than by position, so
                // the choice matches the row the user actually sees even after filtering has
                // changed positions.
                TextView txt_id = (TextView) view.findViewById(R.id.item_id);
                TextView txt_name = (TextView) view.findViewById(R.id.item_name);
                edu_id = txt_id.getText().toString();
                edu_name = txt_name.getText().toString();

                edtedu_detail.setText(edu_name);
                dialog.dismiss();

            }
        });
    }

    /**
     * Opens the occupation picker; besides storing the id and name, the selection shows or hides
     * the employee-in and annual-income sections.
     */
    public void LoadOccupation(View v)
    {
        dialog = new Dialog((this), android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select Occupation");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                occupationListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        LstOccupation = (ListView) dialog.findViewById(R.id.lst_list);
        LstOccupation.setAdapter(occupationListAdapter);
        LstOccupation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txt_id = (TextView) view.findViewById(R.id.item_id);
                TextView txt_name = (TextView) view.findViewById(R.id.item_name);

                // Net effect of the two blocks below: id "110" hides both employee-in and annual
                // income; "125" or "126" hides employee-in and shows annual income; any other id
                // shows both.
                if(txt_id.getText().toString().equals("125") || txt_id.getText().toString().equals("126"))
                {
                    LinEmployeeIn.setVisibility(View.GONE);
                }
                else
                {
                    LinEmployeeIn.setVisibility(View.VISIBLE);
                }
                // The second block runs after the first and decides the final visibility, so "110"
                // hides employee-in even though the first block has just shown it.
                if(txt_id.getText().toString().equals("110"))
                {
                    LinEmployeeIn.setVisibility(View.GONE);
                    LinAnnualIncome.setVisibility(View.GONE);

                }
                else {
                    if (txt_id.getText().toString().equals("125") || txt_id.getText().toString().equals("126")) {
                        LinEmployeeIn.setVisibility(View.GONE);
                    } else {
                        LinEmployeeIn.setVisibility(View.VISIBLE);
                    }
                    LinAnnualIncome.setVisibility(View.VISIBLE);
                }


                // These ids are kept for getParams and are not cleared if the user later edits
                // edtoccupation by hand.
                ocp_id = txt_id.getText().toString();
                ocp_name = txt_name.getText().toString();

                edtoccupation.setText(ocp_name);
                dialog.dismiss();

            }
        });
    }
    /**
     * Reuses the physical-status popup layout and replaces its heading, so the two pickers share
     * one layout.
     */
    public void LoadEmployeeIn()
    {
        dialog = new Dialog((this), android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView topheading = (TextView) dialog.findViewById(R.id.topheading);
        topheading.setText("SELECT EMPLOYEE IN");
        LstEmployeeIn = (ListView) dialog.findViewById(R.id.lst_list);
        LstEmployeeIn.setAdapter(employeeInListAdapter);
        LstEmployeeIn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txt = (TextView) view.findViewById(R.id.item_name);
                edtemp_in.setText(txt.getText().toString());
                dialog.dismiss();

            }
        });
    }
    /**
     * Opens the income picker; the chosen range label is written into edtincome, and getParams
     * reads it straight from that view.
     */
    public void LoadIncome()
    {
        dialog = new Dialog((this), android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.income_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LstIncome = (ListView) dialog.findViewById(R.id.lst_list);
        LstIncome.setAdapter(incomeListAdapter);
        LstIncome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txt = (TextView) view.findViewById(R.id.item_name);
                edtincome.setText(txt.getText().toString());
                dialog.dismiss();

            }
        });
    }
    /**
     * Opens the family-status picker; the chosen label goes into edtfamilly_status, which the
     * register click copies into family_status.
     */
    public void LoadFamillyStatus()
    {
        dialog = new Dialog((this), android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LstFamillyStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstFamillyStatus.setAdapter(famillyStatusListAdapter);
        LstFamillyStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txt = (TextView) view.findViewById(R.id.item_name);
                edtfamilly_status.setText(txt.getText().toString());
                dialog.dismiss();

            }
        });
    }
    /**
     * Opens the family-values picker; the chosen label goes into edtfamilly_values, which the
     * register click copies into familly_values.
     */
    public void LoadFamillyValues()
    {
        dialog = new Dialog((this), android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_values_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LstFamillyValues = (ListView) dialog.findViewById(R.id.lst_list);
        LstFamillyValues.setAdapter(famillyValueListAdapter);
        LstFamillyValues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txt = (TextView) view.findViewById(R.id.item_name);
                edtfamilly_values.setText(txt.getText().toString());
                dialog.dismiss();

            }
        });
    }
}
