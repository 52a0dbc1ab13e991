/*
 * Lets the signed-in member edit education, occupation, employment type and annual income, then
 * posts them to the server. onCreate fills the form from intent extras and reads the member's
 * identity from the local DatabaseHandler. It also fetches the education and occupation master
 * lists into adapters and builds the fixed employment and income lists from string arrays. Tapping
 * a field opens a popup list over the matching adapter; picking a row writes its label into the
 * field, and for education and occupation it also stores the row id. Save checks connectivity and
 * the two required fields, then save_info posts the ids and texts, and a reply of "S" moves to
 * MyProfileDetails. A single progress-dialog field, pDialog, is shared by the list loads and the
 * save, and hidePDialog resets it to null.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.AlertsListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.EducationListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.EmployeeInListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.IncomeListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.OccupationListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.AlertsList;
import com.lanrarex.rajyogmatrimony.model.EducationList;
import com.lanrarex.rajyogmatrimony.model.EmployeeInList;
import com.lanrarex.rajyogmatrimony.model.IncomeIn;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.OccupationList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the professional-details form together with the shared navigation drawer; it is its own
 * drawer listener, so onNavigationItemSelected handles the menu taps.
 */
public class EditProfessionalDetails extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    EditText edtEducationCategory;
    AlertsListAdapter adapter;
    /**
     * education_id and occupation_id start from the intent and are overwritten by popup picks;
     * these ids, not the visible category names, are what save_info sends. The category, details,
     * employee_in and annual_income copies only seed the text fields.
     */
    String UserName = "", education_category, occupation_category, education_details, occupation_details, employee_in, annual_income, education_id, education_name,
            occupation_id, occupation_name;
    EditText edtEducationDetails, edtOccupation, edtOccupationDetails, edtEmployeeIn, edtAnnualIncome;
    LinearLayout LinEmployeeIn, LinAnnualIncome;
    ListView LstDirectRefrals, LstEducation, LstOccupation, LstEmployeeIn, LstIncome;
    Button btnCancel, btnSave;
    private static final String TAG = EditProfessionalDetails.class.getSimpleName();
    private static final String edu_url = "https://matchmaking-service.example/app9/getEducationList.php";
    private static final String ocp_url = "https://matchmaking-service.example/app9/getOccupationList.php";
    private static final String religion_url = "https://matchmaking-service.example/app9/getReligionList.php";
    AlertsList alertsList;
    Dialog dialog;
    ArrayList<AlertsList> alertsListArrayList = new ArrayList<AlertsList>();
    /**
     * CurrentActivity, current_activity and thisactivity all refer to this same instance;
     * CurrentActivity is used for the connectivity lookup and current_activity for the header's
     * profile link.
     */
    Activity CurrentActivity = EditProfessionalDetails.this;
    Activity current_activity = this;
    DatabaseHandler db;
    /**
     * Filled from the first stored login row in onCreate; LoggedInMatriId identifies the member in
     * the save request and matri_id is shown in the drawer header.
     */
    String PhotoPath, ProfileCreatedPercentage, full_name, mobile, email, SecurityToken, matri_id, PersonalDetails, BrandId = "", LoggedInMatriId = "";
    /**
     * Shared progress dialog: shown at start while the lists load and created again on each save
     * attempt; hidePDialog dismisses it and sets it back to null.
     */
    private ProgressDialog pDialog;
    private EducationList educationList;
    ArrayList<EducationList> educationListArrayList = new ArrayList<EducationList>();
    EducationListAdapter educationListAdapter;
    private OccupationList occupationList;
    ArrayList<OccupationList> occupationListArrayList = new ArrayList<OccupationList>();
    OccupationListAdapter occupationListAdapter;
    private EmployeeInList employeeInList;
    /**
     * Six fixed employment labels; the chosen label's own text is what gets saved, so changing
     * these strings changes the stored values.
     */
    String[] str_employee_in = {"खाजगी", "सरकारी", "व्यवसाय", "संरक्षण विभाग", "कार्यरत नाही", "इतर"};
    EmployeeInListAdapter employeeInListAdapter;
    ArrayList<EmployeeInList> employeeInListArrayList = new ArrayList<EmployeeInList>();
    private IncomeIn incomeIn;
    /**
     * Nine fixed income ranges, also saved as their display text; "Does not matter" is just
     * another selectable row.
     */
    String[] str_income = {"Rs 10,000 - 50,000", "Rs 50,000 - 1,00,000", "Rs 1,00,000 - 2,00,000", "Rs 2,00,000 - 5,00,000",
            "Rs 5,00,000 - 10,00,000", "Rs 10,00,000 - 50,00,000", "Rs 50,00,000 - 1,00,00,000", "Above Rs 1,00,00,000",
            "Does not matter"};

    ArrayList<IncomeIn> incomeInArrayList = new ArrayList<IncomeIn>();
    IncomeListAdapter incomeListAdapter;
    private ProgressDialog progress;
    String strUrl;
    /**
     * Taken from the application singleton; onCreate fetches it again if it is still null before
     * it sets the header photo.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    Activity thisactivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_professional_details);
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Up arrow plus drawer toggle; syncState makes the toolbar icon match the drawer's current
        // open state.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        LinEmployeeIn = (LinearLayout) findViewById(R.id.LinEmployeeIn);
        LinAnnualIncome = (LinearLayout) findViewById(R.id.LinAnnualIncome);

        edtEducationCategory = (EditText) findViewById(R.id.edtEducationCategory);
        edtEducationDetails = (EditText) findViewById(R.id.edtEducationDetails);
        edtOccupation = (EditText) findViewById(R.id.edtOccupation);
        edtOccupationDetails = (EditText) findViewById(R.id.edtOccupationDetails);
        edtEmployeeIn = (EditText) findViewById(R.id.edtEmployeeIn);
        edtAnnualIncome = (EditText) findViewById(R.id.edtAnnualIncome);

        // Shown before the list requests are queued; the first list response to arrive, or an
        // education-list error, hides it.
        pDialog = new ProgressDialog(EditProfessionalDetails.this);
        pDialog.setMessage("Loading...");
        pDialog.show();


        // Extras that are absent come back as null; the two ids may therefore be null at save
        // time, which checkParams turns into empty strings.
        Intent intent = getIntent();
        education_id = intent.getStringExtra("education_id");
        education_category = intent.getStringExtra("education_category");
        education_details = intent.getStringExtra("education_details");
        occupation_category = intent.getStringExtra("occupation_category");
        occupation_details = intent.getStringExtra("occupation_details");
        occupation_id = intent.getStringExtra("occupation_id");
        employee_in = intent.getStringExtra("employee_in");
        annual_income = intent.getStringExtra("annual_income");


        edtEducationCategory.setText(education_category);
        edtEducationDetails.setText(education_details);
        edtOccupation.setText(occupation_category);
        edtOccupationDetails.setText(occupation_details);
        edtEmployeeIn.setText(employee_in);
        edtAnnualIncome.setText(annual_income);


        // get(0) needs at least one stored login row and throws IndexOutOfBoundsException on an
        // empty list; only the first row is read.
        db = new DatabaseHandler(this);
        List<MemberLogin> memberInfoList;
        memberInfoList = db.getAllMemberLogins();
        LoggedInMatriId = memberInfoList.get(0).getMatri_id();
        email = memberInfoList.get(0).getEmail_id();
        matri_id = memberInfoList.get(0).getMatri_id();
        mobile = memberInfoList.get(0).getMobile_no();
        full_name = memberInfoList.get(0).getFullname();
        SecurityToken = memberInfoList.get(0).getSecurityToken();
        ProfileCreatedPercentage = memberInfoList.get(0).getProfileCompletePercentage();
        PhotoPath = memberInfoList.get(0).getPhotoPath();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer header shows the member's photo, id, name and completion percentage; tapping
        // the photo opens PhotoUploadActivity with RequestFrom set to DashboardActivity.
        View headerView = navigationView.getHeaderView(0);
        TextView ProfileId = (TextView) headerView.findViewById(R.id.ProfileId);
        TextView ProfileName = (TextView) headerView.findViewById(R.id.ProfileName);
        TextView profile_percetage_complete_text = (TextView) headerView.findViewById(R.id.profile_percetage_complete_text);
        ProgressBar ProgressBar = (ProgressBar) headerView.findViewById(R.id.ProgressBar);
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView imageView = (NetworkImageView) headerView.findViewById(R.id.imageView);

        imageView.setImageUrl(PhotoPath, imageLoader);

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent goToMain = new Intent(EditProfessionalDetails.this, PhotoUploadActivity.class);
                goToMain.putExtra("RequestFrom", "DashboardActivity");
                startActivity(goToMain);
            }
        });

        ProfileId.setText(matri_id);
        ProfileName.setText(full_name);
        profile_percetage_complete_text.setText("तुमचे " + ProfileCreatedPercentage + "% प्रोफाइल पूर्ण झाले आहे");
        // The stored percentage string goes into the header text as is, while
        // MemberLogin.progressOf turns it into the progress bar value.
        ProgressBar.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));


        // Tapping the header's edit area opens MyProfileDetails on top of this screen.
        LinearLayout lin_edt_profile = (LinearLayout) headerView.findViewById(R.id.lin_edt_profile);
        lin_edt_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(current_activity, MyProfileDetails.class);
                startActivity(intent);
            }
        });

        // The field works as a picker: a click opens the education popup instead of relying on
        // typing.
        edtEducationCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadEducation(view);
            }
        });
        // The adapter is created before the request, so the popup can bind to it while the list is
        // still empty; rows are appended when the response arrives.
        educationListAdapter = new EducationListAdapter(this, educationListArrayList);

        // Expects a JSON array of objects with edu_id and edu_name; a row missing either key
        // throws JSONException, is skipped, and the remaining rows are still added.
        JsonArrayRequest request_json = new JsonArrayRequest(edu_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        hidePDialog();
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);

                                educationList = new EducationList();
                                educationList.setEdu_id(obj.getString("edu_id"));
                                educationList.setEdu_name(obj.getString("edu_name"));

                                educationListArrayList.add(educationList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        educationListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // On failure the education list stays empty, so the popup opens with no rows.
                hidePDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request_json);

        edtOccupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadOccupation(view);
            }
        });
        occupationListAdapter = new OccupationListAdapter(this, occupationListArrayList);
        // Same pattern for occupations, with ocp_id and ocp_name; both requests are queued
        // together and can finish in either order.
        JsonArrayRequest request_json1 = new JsonArrayRequest(ocp_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        hidePDialog();
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);

                                occupationList = new OccupationList();
                                occupationList.setOcp_id(obj.getString("ocp_id"));
                                occupationList.setOcp_name(obj.getString("ocp_name"));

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
                // A failure is only logged, and the occupation list stays empty.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request_json1);

        edtEmployeeIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadEmployeeIn();
            }
        });
        // The employment and income lists need no network: they are built once here from the
        // string arrays, so each popup opens with every entry at once.
        employeeInListAdapter = new EmployeeInListAdapter(this, employeeInListArrayList);

        for (int i = 0; i < str_employee_in.length; i++) {
            employeeInList = new EmployeeInList();
            employeeInList.setEmployee_in(str_employee_in[i]);
            employeeInListArrayList.add(employeeInList);

        }

        employeeInListAdapter.notifyDataSetChanged();

        incomeListAdapter = new IncomeListAdapter(this, incomeInArrayList);
        for (int i = 0; i < str_income.length; i++) {
            incomeIn = new IncomeIn();
            incomeIn.setIncome_in(str_income[i]);
            incomeInArrayList.add(incomeIn);

        }

        incomeListAdapter.notifyDataSetChanged();
        edtAnnualIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadIncome();
            }
        });

        btnSave = (Button) findViewById(R.id.btnSave);
        // With no network, the tap only shows a toast; otherwise a fresh progress dialog is shown
        // first and then the required fields are checked.
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    pDialog = new ProgressDialog(EditProfessionalDetails.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    boolean chk = false;

                    // Only the education and occupation fields are required; details, employment
                    // and income may be blank. Each empty field gets its own error marker, so both
                    // can be flagged in one tap.
                    if (edtEducationCategory.getText().toString().equals("")) {
                        edtEducationCategory.setError("Compulsary");
                        chk = true;
                    }

                    if (edtOccupation.getText().toString().equals("")) {
                        edtOccupation.setError("Compulsary");
                        chk = true;
                    }


                    // When the check passes, the dialog stays up until save_info's response or
                    // error listener calls hidePDialog; when it fails, the dialog is dismissed
                    // here.
                    if (!chk) {
                        save_info(v);
                    } else {
                        pDialog.dismiss();
                    }
                } else
                    Toast.makeText(EditProfessionalDetails.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
            }
        });

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards the edits by closing the screen; nothing is sent.
                finish();
            }
        });


    }

    /**
     * Posts the form as form parameters and handles the reply through Volley's listeners; the view
     * argument is not used in the body.
     */
    public void save_info(View v) {
        StringRequest myReq = new StringRequest(Request.Method.POST,
                "https://matchmaking-service.example/app9/save_professional_info.php",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        hidePDialog();
                        if (response != null) {
                            // Parsing json object response
                            // response will be a json object
                            try {
                                // Expected shape: an object whose "Result" array holds at least
                                // one object with "Result" and "ResultMsg". Bad JSON, an empty
                                // array or a missing key all land in the catch and show the
                                // generic toast.
                                JSONObject root = new JSONObject(response);
                                JSONArray array = root.getJSONArray("Result");
                                JSONObject jo = (JSONObject) array.get(0);
                                String Result = jo.getString("Result");
                                String ResultMsg = jo.getString("ResultMsg");
                                TextView errText = (TextView) findViewById(R.id.error_txt);

                                // "S" marks success: toast the server message, open
                                // MyProfileDetails and close this screen. Any other code keeps the
                                // form open and shows ResultMsg in error_txt, so the user can
                                // correct it and retry.
                                if (Result.equals("S")) {
                                    Toast.makeText(EditProfessionalDetails.this, ResultMsg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(EditProfessionalDetails.this, MyProfileDetails.class);
                                    startActivity(intent);
                                    finish();
                                    errText.setVisibility(View.GONE);
                                } else {
                                    errText.setVisibility(View.VISIBLE);

                                    errText.setText(ResultMsg);
                                }
                            } catch (Exception e) {
                                Toast.makeText(EditProfessionalDetails.this, "Unable to process response, please try again", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(EditProfessionalDetails.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                        // This second call does nothing, because hidePDialog already set the field
                        // to null on the first call.
                        hidePDialog();
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                hidePDialog();
                // Network or server errors leave the form as filled in, so the user can tap save
                // again.
                Toast.makeText(EditProfessionalDetails.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
            }
        }


        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);
                params.put("education_id", education_id);
                params.put("occupation_id", occupation_id);
                params.put("education_details", edtEducationDetails.getText().toString());
                params.put("occupation_details", edtOccupationDetails.getText().toString());
                params.put("employee_in", edtEmployeeIn.getText().toString());
                params.put("annual_income", edtAnnualIncome.getText().toString());

                // Some values can be null here, for example education_id when the intent had no
                // such extra and nothing was picked; checkParams replaces them with "".
                return checkParams(params);
            }
        };

        AppController.getInstance().addToRequestQueue(myReq);

    }

    /**
     * Replaces each null value with an empty string in place and returns the same map. Calling put
     * on a key that already exists only replaces the value, so it does not disturb the entry-set
     * iterator. Example: {education_id=null, annual_income="x"} becomes {education_id="",
     * annual_income="x"}.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet()
                .iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Opens the income popup over the shared incomeListAdapter; a tap copies the row's item_name
     * text into edtAnnualIncome and closes the dialog. Nothing else is stored, so that text is the
     * value sent on save.
     */
    public void LoadIncome() {

        // Assigned to the shared dialog field, which the item listener dismisses; opening any
        // other popup reuses the same field.
        dialog = new Dialog(EditProfessionalDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.income_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LstIncome = (ListView) dialog.findViewById(R.id.lst_list);
        LstIncome.setAdapter(incomeListAdapter);

        LstIncome.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView item_name = (TextView) view.findViewById(R.id.item_name);


                edtAnnualIncome.setText(item_name.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * Education popup with a live filter: each keystroke in edtFilter is passed to the adapter's
     * filter. Picking a row reads item_id and item_name from the tapped row, keeping the id for
     * saving and showing the name.
     */
    public void LoadEducation(View view) {
        dialog = new Dialog(EditProfessionalDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select Education");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        EditText edtFilters = (EditText) dialog.findViewById(R.id.edtFilter);

        edtFilters.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same adapter instance backs every opening of this popup, so any filter
                // applied here acts on it.
                educationListAdapter.getFilter().filter(s.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        LstEducation = (ListView) dialog.findViewById(R.id.lst_list);
        LstEducation.setAdapter(educationListAdapter);

        LstEducation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView item_id = (TextView) view.findViewById(R.id.item_id);
                TextView item_name = (TextView) view.findViewById(R.id.item_name);
                // Both values come from the tapped row's own views; the id is kept for save_info
                // and the name only fills the visible field.
                education_id = item_id.getText().toString();
                education_name = item_name.getText().toString();

                edtEducationCategory.setText(education_name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Occupation popup, filtered the same way as the education one; the chosen id also decides
     * which follow-up sections are shown.
     */
    public void LoadOccupation(View view) {
        dialog = new Dialog(EditProfessionalDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select Occupation");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        EditText edtFilters = (EditText) dialog.findViewById(R.id.edtFilter);

        edtFilters.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                occupationListAdapter.getFilter().filter(s.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        LstOccupation = (ListView) dialog.findViewById(R.id.lst_list);
        LstOccupation.setAdapter(occupationListAdapter);

        LstOccupation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView item_id = (TextView) view.findViewById(R.id.item_id);
                TextView item_name = (TextView) view.findViewById(R.id.item_name);

                // Visibility rules by occupation id: "125" or "126" hide and clear the employment
                // field, "110" hides and clears both employment and income, and any other id shows
                // both. Example: picking "110" first shows employment, because it is neither 125
                // nor 126, and then the second check hides both sections and empties them. Picking
                // "125" hides employment and shows income.
                if ((item_id.getText().toString().equals("125")) || (item_id.getText().toString().equals("126"))) {
                    LinEmployeeIn.setVisibility(View.GONE);
                    edtEmployeeIn.setText("");
                } else {
                    LinEmployeeIn.setVisibility(View.VISIBLE);
                }

                if (item_id.getText().toString().equals("110")) {
                    LinEmployeeIn.setVisibility(View.GONE);
                    LinAnnualIncome.setVisibility(View.GONE);
                    edtEmployeeIn.setText("");
                    edtAnnualIncome.setText("");
                } else {

                    if ((item_id.getText().toString().equals("125")) || (item_id.getText().toString().equals("126"))) {
                        LinEmployeeIn.setVisibility(View.GONE);
                        edtEmployeeIn.setText("");
                    } else {
                        LinEmployeeIn.setVisibility(View.VISIBLE);
                    }
                    LinAnnualIncome.setVisibility(View.VISIBLE);

                }
                // The id and name are stored after the visibility changes; occupation_id is what
                // save_info sends.
                occupation_id = item_id.getText().toString();
                occupation_name = item_name.getText().toString();
                edtOccupation.setText(occupation_name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Employment popup over the fixed list; the chosen label text goes straight into
     * edtEmployeeIn. It uses a different layout from the education and occupation popups and has
     * no filter box.
     */
    public void LoadEmployeeIn() {

        dialog = new Dialog(EditProfessionalDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LstEmployeeIn = (ListView) dialog.findViewById(R.id.lst_list);
        LstEmployeeIn.setAdapter(employeeInListAdapter);

        LstEmployeeIn.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView item_name = (TextView) view.findViewById(R.id.item_name);


                edtEmployeeIn.setText(item_name.getText().toString());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();

    }

    /**
     * Setting the field to null after dismissal means repeated calls from the various listeners do
     * nothing until a new dialog is assigned.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Returns true when the system reports an active network that is connected; no active network
     * (null) counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) CurrentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            return true;
        else
            return false;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a second press leaves the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.deals_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search action is handled here, opening SelectSearchCriteriaActivity; other
        // items go on to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            Intent intent = new Intent(this, SelectSearchCriteriaActivity.class);
            startActivity(intent);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer item except logout opens its screen on top of this one.
        if (id == R.id.nav_my_direct_refrals) {
            Intent intent = new Intent(this, MailboxActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_sent) {
            Intent intent = new Intent(this, SentMailBoxAcitivty.class);
            startActivity(intent);
        } else if (id == R.id.nav_upgrade) {
            Intent intent = new Intent(this, MembershipPackagesActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_chat) {
            Intent intent = new Intent(this, ChatListActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_success_stories) {
            startActivity(new Intent(this, SuccessStoryActivity.class));
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.nav_logout) {
            // Logout clears every stored member login before opening registration and finishing
            // this screen.
            new DatabaseHandler(this).deleteAllMemberLogin();
            Intent homePage = new Intent(this, RegistrationActivity.class);
            startActivity(homePage);
            finish();

        } else if (id == R.id.nav_sekret_key) {
            Intent intent = new Intent(this, AddSekretKey.class);
            startActivity(intent);
        } else if (id == R.id.nav_terms_conditions) {
            Intent intent = new Intent(this, TermsAndConditions.class);
            startActivity(intent);
        } else if (id == R.id.nav_universal_policy) {
            Intent intent = new Intent(this, UniversalPolicy.class);
            startActivity(intent);
        }
        // The drawer is closed after any item, and returning true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


}
