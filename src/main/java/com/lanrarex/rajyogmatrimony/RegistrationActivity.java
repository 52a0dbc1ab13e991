/*
 * Runs a one-screen signup form for a new profile. On start it checks the local DatabaseHandler:
 * if any login is already stored, it jumps to DashboardActivity; otherwise it shows a terms dialog
 * and wires up the form. Choice fields open popup lists whose ArrayLists are filled either from
 * fixed arrays or from Volley JSON-array requests, and each pick stores an id and name in instance
 * fields. Country leads to state and then city, and religion plus gender leads to caste; each link
 * is fetched only after the earlier pick. The register button validates the fields and posts
 * everything with save_info. A successful reply replaces the stored login and opens
 * RegistrationSuccessActivity.
 */
package com.lanrarex.rajyogmatrimony;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lanrarex.rajyogmatrimony.adapter.CasteListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.CityListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.CountryListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.EducationListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.EmployeeInListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.FamillyStatusListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.FamillyValueListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.FranchiseListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.HeightListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.IncomeListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.MStatusAdapter;
import com.lanrarex.rajyogmatrimony.adapter.MotherTongueListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.OccupationListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.PhysicalStatusListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.ProfileCreatedByAdapter;
import com.lanrarex.rajyogmatrimony.adapter.ReligionListAdapterNew;
import com.lanrarex.rajyogmatrimony.adapter.StateListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.imagepicker.ImagePickerActivity;
import com.lanrarex.rajyogmatrimony.model.CasteList;
import com.lanrarex.rajyogmatrimony.model.CityList;
import com.lanrarex.rajyogmatrimony.model.CountryList;
import com.lanrarex.rajyogmatrimony.model.EducationList;
import com.lanrarex.rajyogmatrimony.model.EmployeeInList;
import com.lanrarex.rajyogmatrimony.model.FamillyStatus;
import com.lanrarex.rajyogmatrimony.model.FamillyValues;
import com.lanrarex.rajyogmatrimony.model.FranchiseListModel;
import com.lanrarex.rajyogmatrimony.model.HeightList;
import com.lanrarex.rajyogmatrimony.model.IncomeIn;
import com.lanrarex.rajyogmatrimony.model.MStatusList;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.MotherTongueList;
import com.lanrarex.rajyogmatrimony.model.OccupationList;
import com.lanrarex.rajyogmatrimony.model.PhysicalStatusList;
import com.lanrarex.rajyogmatrimony.model.ProfileCreatedByList;
import com.lanrarex.rajyogmatrimony.model.ReligionList;
import com.lanrarex.rajyogmatrimony.model.StateList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps form state in plain instance fields: popup handlers write ids and names here, and the
 * getParams override in save_info reads them when the request body is built, so a field set by a
 * popup keeps its value until another pick replaces it.
 */
public class RegistrationActivity extends AppCompatActivity {
    /**
     * Set from the tapped religion row in LoadReligion; religion_id also becomes part of the
     * caste-list query.
     */
    String religion_id, religion_name;
    /**
     * UploadedProfilePhoto starts empty, so the PhotoPath parameter is an empty string unless
     * onActivityResult has stored a Base64 JPEG here.
     */
    String firstname, lastname, birthdate, religion, m_tongue, mobile, email, password, UploadedProfilePhoto = "";
    String m_status, childs, intercaste, caste_id, caste_name, country_id, country_name, state_id, state_name, city_id, city_name, subcaste;
    String edu_detail, occupation, income, edu_id, edu_name, ocp_id, ocp_name;
    String familly_values, family_type, family_status, profile_text;
    /**
     * ActualHeight holds the height in whole inches taken from the hidden column of the height
     * row, and save_info sends it as "height"; it stays "" until a height row is tapped.
     */
    String ActualHeight = "", physical_disability, physical_disability_desc;
    String mtongue_id, mtongue_name;
    String height, caste, profileby, emp_in, expectation, franchise_id, franchise_name;
    /**
     * Sent once as "middlename" in the first parameter block, but the second block in save_info
     * overwrites that key with the middle-name field's text.
     */
    String middlename = "";

    /**
     * LinChildrens is shown or hidden by the marital-status pick, and LinEmployeeIn and
     * LinAnnualIncome are shown or hidden by the occupation id.
     */
    LinearLayout LinJobLocationAndDetails, LinAnnualIncome, LinChildrens, LinEmployeeIn;
    /*---------------- Profile Created By ------------------- */
    ProfileCreatedByAdapter profilecreatedbyadpater;
    private ProfileCreatedByList profileCreatedByList;
    /**
     * Filled once in onCreate from str_profileby and handed to profilecreatedbyadpater, which
     * shares this same list object.
     */
    ArrayList<ProfileCreatedByList> profileCreatedByListArrayList = new ArrayList<ProfileCreatedByList>();
    /**
     * Labels listed in the profile-created-by popup; the tapped label's text goes into
     * edtprofileby and is sent as "profileby".
     */
    String str_profileby[] = {"स्वता", "पालक", "संरक्षक", "मित्र", "भावंड", "नातेवाईक"};
    /*---------------- Franchise List ------------------- */
    FranchiseListAdapter franchiseListAdapter;
    private FranchiseListModel franchiseListModel;
    /**
     * Filled from the franchise-list response in onCreate; each entry gets an empty franchise
     * code, and only id and name come from the server.
     */
    ArrayList<FranchiseListModel> franchiseListModelArrayList = new ArrayList<FranchiseListModel>();
    /*---------------- Date Picker ------------------- */
    private int year = 1998, month = 0, day = 1;
    /**
     * Runs when the user confirms a date in the dialog built by onCreateDialog(999), and passes
     * the chosen date to showDate.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                    showDate(arg1, arg2 + 1, arg3); // the picker's month is zero-based, so one is added for display
                }
            };
    private DatePicker datePicker;
    private Calendar calendar;
    private EditText dateView;
    /*--------------- Religion ---------------- */
    ReligionListAdapterNew cityadapter;
    private ReligionList religionList;
    ArrayList<ReligionList> religionListArrayList = new ArrayList<ReligionList>();
    /**
     * Queried once in onCreate; each item must carry religion_id and religion_name, and an item
     * missing either key is skipped.
     */
    private static final String religion_url = "https://portal.example/app9/getReligionList.php";
    /*--------------- MotherTongueList ---------------- */
    MotherTongueListAdapter motherTongueListAdapter;
    private MotherTongueList motherTongueList;
    /**
     * Filled once from the mother-tongue request in onCreate; motherTongueListAdapter shares the
     * list object.
     */
    ArrayList<MotherTongueList> motherTongueListArrayList = new ArrayList<MotherTongueList>();
    /**
     * gender starts at the default label but is replaced from the checked rgGender button when a
     * religion is picked and when Register is pressed; caste_url is rebuilt from religion_id and
     * gender on each religion pick.
     */
    String gender = "वर", caste_url = "";
    /*--------------- CasteList ---------------- */
    CasteListAdapter casteListAdapter;
    private CasteList casteList;
    /**
     * Cleared and refilled on every religion pick, so the caste popup lists only castes from the
     * latest religion and gender query.
     */
    ArrayList<CasteList> casteListArrayList = new ArrayList<CasteList>();
    /*--------------- MStatus ---------------- */
    MStatusAdapter mStatusAdapter;
    private MStatusList mStatusList;
    ArrayList<MStatusList> mStatusListArrayList = new ArrayList<MStatusList>();
    /**
     * Marital-status labels for the popup; Load_m_staus compares the tapped text with the first
     * entry to hide the children section.
     */
    String str_m_status[] = {"अविवाहित", "विधवा/विधुर", "घटस्फोटित", "वेगळे केले"};
    /*--------------- CountryList ---------------- */
    CountryListAdapter countryListAdapter;
    private CountryList countryList;
    ArrayList<CountryList> countryListArrayList = new ArrayList<CountryList>();
    /**
     * Source list for filter(): the method clears countryListArrayList and copies matching entries
     * back from this list.
     */
    ArrayList<CountryList> countryListArrayListBackUp = new ArrayList<CountryList>();
    /**
     * Assigned in onCreate just before RQcountry is built from it.
     */
    String country_url = "";
    /*--------------- StateList ---------------- */
    StateListAdapter stateListAdapter;
    private StateList stateList;
    ArrayList<StateList> stateListArrayList = new ArrayList<StateList>();
    /**
     * Rebuilt from the picked country_id in LoadCountry; the state request uses it right away.
     */
    String state_url = "";
    /*--------------- CityList ---------------- */
    CityListAdapter cityListAdapter;
    private CityList cityList;
    ArrayList<CityList> cityListArrayList = new ArrayList<CityList>();
    /**
     * Rebuilt in LoadState from both state_id and the country_id chosen earlier, so a city query
     * always pairs the current state with the last picked country.
     */
    String city_url = "";
    /*--------------- HeightList ---------------- */
    HeightListAdapter heightListAdapter;
    private HeightList heightList;
    /**
     * Display labels for heights; heightListArrayListActual holds, at the same index, the matching
     * height in inches.
     */
    ArrayList<HeightList> heightListArrayList = new ArrayList<HeightList>();
    /**
     * Parallel to heightListArrayList; both lists are filled in one loop in onCreate, so the index
     * of a label always matches the index of its inch count.
     */
    ArrayList<HeightList> heightListArrayListActual = new ArrayList<HeightList>();
    /*--------------- Physical Status ---------------- */
    String[] physical_status = {"नाही", "आहे"};
    PhysicalStatusListAdapter physicalStatusListAdapter;
    private PhysicalStatusList physicalStatusList;
    ArrayList<PhysicalStatusList> physicalStatusListArrayList = new ArrayList<PhysicalStatusList>();
    /*--------------- Education And Occupation ------------------*/
    private EducationList educationList;
    ArrayList<EducationList> educationListArrayList = new ArrayList<EducationList>();
    EducationListAdapter educationListAdapter;
    private static final String edu_url = "https://portal.example/app9/getEducationList.php";

    private OccupationList occupationList;
    ArrayList<OccupationList> occupationListArrayList = new ArrayList<OccupationList>();
    OccupationListAdapter occupationListAdapter;
    private static final String ocp_url = "https://portal.example/app9/getOccupationList.php";

    private EmployeeInList employeeInList;
    ArrayList<EmployeeInList> employeeInListArrayList = new ArrayList<EmployeeInList>();
    EmployeeInListAdapter employeeInListAdapter;
    /**
     * Fixed employment-type labels; the popup is shown only through LoadEmployeeIn, and the tapped
     * text becomes emp_in.
     */
    String str_employee_in[] = {"खाजगी", "सरकारी", "व्यवसाय", "संरक्षण विभाग", "कार्यरत नाही", "इतर"};


    private IncomeIn incomeIn;
    ArrayList<IncomeIn> incomeInArrayList = new ArrayList<IncomeIn>();
    IncomeListAdapter incomeListAdapter;
    /**
     * Fixed income ranges; the tapped text is written to edtincome and save_info reads that field
     * directly for "income".
     */
    String str_income[] = {"Rs 10,000 - 50,000", "Rs 50,000 - 1,00,000", "Rs 1,00,000 - 2,00,000", "Rs 2,00,000 - 5,00,000", "Rs 5,00,000 - 10,00,000", "Rs 10,00,000 - 50,00,000", "Rs 50,00,000 - 1,00,00,000", "Above Rs 1,00,00,000", "Does not matter"};
    /*--------------- Familly Status and Values ---------------- */
    FamillyStatusListAdapter famillyStatusListAdapter;
    private FamillyStatus famillyStatus;
    ArrayList<FamillyStatus> famillyStatusArrayList = new ArrayList<FamillyStatus>();
    /**
     * Fixed family-status labels; the pick is copied into edtfamilly_status and read as
     * family_status on Register.
     */
    String str_familly_status[] = {"मध्यमवर्ग", "उच्च मध्यमवर्ग", "श्रीमंत", "संपन्न"};

    FamillyValueListAdapter famillyValueListAdapter;
    private FamillyValues famillyValues;
    ArrayList<FamillyValues> famillyValuesArrayList = new ArrayList<FamillyValues>();
    /**
     * Fixed family-values labels; the pick is copied into edtfamilly_values and read as
     * familly_values on Register.
     */
    String str_familly_values[] = {"ऑर्थोडॉक्स", "पारंपारिक", "मध्यम", "उदारमतवादी"};
    /*---------------- Image Grocery List */
    Bitmap ImageGroceryList = null;
    ImageView imgUploadGroceryList;

    /**
     * dialog is shared by every popup and by ShowError: each Load method reassigns it, and each
     * row handler dismisses whatever dialog the field refers to at tap time. dialogTerms has its
     * own field so the terms dialog is not replaced by them.
     */
    Dialog dialog, dialogTerms;
    EditText edtfirstname, edtmiddlename, edtlastname, edtbirthdate, edtreligion, edtm_tongue, edtmobile, edtemail, edtpassword, franchise_code, edtcaste, edtChilds, edtm_status, edtcountry, edtstate, edtcity, edtprofileby;
    EditText edtheight, edtphysical_disability, edtedu_detail, edtoccupation, edtemp_in, edtincome, edtfamilly_status, edtfamilly_values, edtprofile_text, edtJobLocation, edtexpectation;
    /**
     * Set to "YES" or "NO" from chkIntercaste each time Register is pressed, and sent as
     * "Intercaste".
     */
    String Intercaste = "NO";
    /**
     * One progress dialog reference shared by every request: each starter may assign a new
     * ProgressDialog, and each response or error handler dismisses whichever one the field holds
     * when it runs.
     */
    private ProgressDialog pDialog;
    private static final String TAG = RegistrationActivity.class.getSimpleName();
    /*--- checking Profile Exists -------*/
    boolean mobile_exists = true, email_exists = true;
    /*-------------------- Filter View ----------------------- */
    ListView LstCasteList, LstMStatus, LstState, LstCountry, LstCity, LstFranchise, LstMotherTongueList, LstReligionList, LstHeight, LstPhysicalStatus, LstEducation, LstOccupation, LstEmployeeIn, LstIncome, LstFamillyStatus, LstFamillyValues, LstProfileCreatedByList;
    Button btnRegister;
    CheckBox chkIntercaste;
    /**
     * rgFamillyType and rgGender are read only when Register is pressed and, for gender, when a
     * religion is picked.
     */
    RadioGroup rgFamillyType, rgGender;
    RadioButton radFamillyType, radGender;
    /*------------- Database Handler ---------------*/
    DatabaseHandler db;

    /**
     * Builds the whole form. Order matters: the stored-login check runs first, then views are
     * bound, adapters are built over their lists, fixed lists are filled and lookup requests are
     * queued. Their callbacks only run after onCreate returns, on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        db = new DatabaseHandler(this);

        // Any stored login, even one, means this device already has an account, so the form is
        // skipped.
        int cntMember = db.getAllMemberLogins().size();
        if (cntMember > 0) {
            startActivity(new Intent(RegistrationActivity.this, DashboardActivity.class));
            finish();
            // Without this return the code after the if/else, from the height setup on, would run
            // with every view field still null.
            return;
        } else {
            // The terms dialog comes first; cancelling it with Back finishes this activity, while
            // its OK button only dismisses it.
            LoadTermsAndConditions();
            TextView txtLogin = (TextView) findViewById(R.id.txtLogin);
            txtLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing here removes the form from the back stack, so Back from the login
                    // screen does not come back to it.
                    Intent i = new Intent(RegistrationActivity.this, MemberLoginActivity.class);
                    startActivity(i);
                    finish();
                }
            });
            // Must be set before RQcountry is constructed further down, since the request copies
            // the URL when it is built.
            country_url = "https://portal.example/app9/getCountryList.php";
            franchise_code = (EditText) findViewById(R.id.franchise_code);
            edtprofileby = (EditText) findViewById(R.id.profileby);
            edtfirstname = (EditText) findViewById(R.id.firstname);
            edtmiddlename = (EditText) findViewById(R.id.middlename);
            edtlastname = (EditText) findViewById(R.id.lastname);
            edtbirthdate = (EditText) findViewById(R.id.birthdate);
            edtreligion = (EditText) findViewById(R.id.religion);
            edtm_tongue = (EditText) findViewById(R.id.m_tongue);
            edtmobile = (EditText) findViewById(R.id.mobile);
            edtemail = (EditText) findViewById(R.id.email);
            edtpassword = (EditText) findViewById(R.id.password);
            edtcaste = (EditText) findViewById(R.id.caste);
            edtChilds = (EditText) findViewById(R.id.edtChilds);
            edtm_status = (EditText) findViewById(R.id.m_status);
            edtcountry = (EditText) findViewById(R.id.country_id);
            edtstate = (EditText) findViewById(R.id.state_id);
            edtcity = (EditText) findViewById(R.id.city);
            chkIntercaste = (CheckBox) findViewById(R.id.chkIntercaste);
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
            imgUploadGroceryList = (ImageView) findViewById(R.id.imgUploadGroceryList);


            // Tapping the photo asks Dexter for camera and storage permission before anything
            // else; the picker opens only after the permission report comes back.
            imgUploadGroceryList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dexter.withActivity(RegistrationActivity.this)
                            .withPermissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // check if all permissions are granted
                                    if (report.areAllPermissionsGranted()) {
                                        // Opens the picker only when every requested permission is
                                        // granted; one denial means nothing opens here.
                                        showImagePickerOptions();
                                    }

                                    // check for permanent denial of any permission
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        // permission is denied permanently, navigate user to app settings
                                        showSettingsDialog();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Lets the system permission prompt continue without a custom
                                    // rationale screen first.
                                    token.continuePermissionRequest();
                                }
                            }).check();
                }
            });
            // These adapters wrap the same ArrayList objects the requests and loops fill later, so
            // a later add or clear followed by notifyDataSetChanged is enough to refresh any open
            // popup.
            stateListAdapter = new StateListAdapter(this, stateListArrayList);
            mStatusAdapter = new MStatusAdapter(this, mStatusListArrayList);
            countryListAdapter = new CountryListAdapter(this, countryListArrayList);
            casteListAdapter = new CasteListAdapter(this, casteListArrayList);

            edtprofileby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadProfileCreatedBy();
                }
            });

            edtreligion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadReligion(view);
                }
            });
            edtm_tongue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadMotherTongue(view);
                }
            });

            // Built before its list is filled; the loop adds one ProfileCreatedByList per label,
            // six in all, and the adapter is then notified.
            profilecreatedbyadpater = new ProfileCreatedByAdapter(RegistrationActivity.this, profileCreatedByListArrayList);
            // Clearing first keeps the list at exactly the str_profileby entries if this code ever
            // ran twice.
            profileCreatedByListArrayList.clear();
            for (int i = 0; i < str_profileby.length; i++) {
                profileCreatedByList = new ProfileCreatedByList();
                profileCreatedByList.setProfileCreatedBy(str_profileby[i]);
                profileCreatedByListArrayList.add(profileCreatedByList);
            }
            profilecreatedbyadpater.notifyDataSetChanged();


            rgGender = (RadioGroup) findViewById(R.id.rgGender);
            edtbirthdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes through the activity's managed dialogs; id 999 selects the date picker
                    // case in onCreateDialog.
                    showDialog(999);
                }
            });

            /*----------- Franchise List -------------------- */
            franchiseListAdapter = new FranchiseListAdapter(RegistrationActivity.this, franchiseListModelArrayList);
            // Queued before pDialog is created below, but Volley delivers its response on the main
            // thread only after onCreate returns, so the dismiss call in the handler finds the
            // dialog created at that point.
            JsonArrayRequest request = new JsonArrayRequest("https://portal.example/app9/getFranchiseList.php",
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d(TAG, response.toString());
                            pDialog.dismiss();
                            // Each item is parsed in its own try, so an item missing FranchiseId
                            // or FranchiseName is logged and skipped while the rest are still
                            // added.
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject object = (JSONObject) response.getJSONObject(i);
                                    franchiseListModel = new FranchiseListModel();
                                    franchiseListModel.setFranchise_id(object.getString("FranchiseId"));
                                    franchiseListModel.setFranchise_name(object.getString("FranchiseName"));
                                    // The franchise code is not in the response, so every entry
                                    // gets an empty string.
                                    franchiseListModel.setFranchise_code("");
                                    franchiseListModelArrayList.add(franchiseListModel);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Refreshes the adapter once after the whole array is parsed, not per
                            // item.
                            franchiseListAdapter.notifyDataSetChanged();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(request);
            franchise_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadFranchiseList(view);
                }
            });
            // Built over religionListArrayList; the popup filters through this adapter's Filter.
            cityadapter = new ReligionListAdapterNew(this, religionListArrayList);
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading...");
            // One progress dialog covers every lookup request queued in onCreate; the first
            // response or error handler to run dismisses it, and later dismiss calls on it do
            // nothing.
            pDialog.show();
            // Creating volley request obj
            JsonArrayRequest RequestReligionList = new JsonArrayRequest(religion_url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d(TAG, response.toString());
                            // Dismissed on success only; the error handler below leaves the dialog
                            // showing if this request is the only one that fails.
                            pDialog.dismiss();
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject object = (JSONObject) response.getJSONObject(i);
                                    religionList = new ReligionList();
                                    religionList.setReligion_id(object.getString("religion_id"));
                                    religionList.setReligion_name(object.getString("religion_name"));
                                    religionListArrayList.add(religionList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Notifies after parsing so the religion popup shows every accepted
                            // item at once.
                            cityadapter.notifyDataSetChanged();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(RequestReligionList);
            /*--------------- Mother Tongue -----------------------------*/
            motherTongueListAdapter = new MotherTongueListAdapter(this, motherTongueListArrayList);
            // Each mother-tongue item needs mtongue_id and mtongue_name; the popup later reads
            // these back from the row's hidden and visible TextViews.
            JsonArrayRequest MTONGUERequest = new JsonArrayRequest("https://portal.example/app9/getMotherTongueList.php",
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d(TAG, response.toString());
                            pDialog.dismiss();
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject object = (JSONObject) response.getJSONObject(i);
                                    motherTongueList = new MotherTongueList();
                                    motherTongueList.setMtongue_id(object.getString("mtongue_id"));
                                    motherTongueList.setMtongue_name(object.getString("mtongue_name"));
                                    motherTongueListArrayList.add(motherTongueList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            motherTongueListAdapter.notifyDataSetChanged();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(MTONGUERequest);
            /*--------------- Marital Status -----------------------------*/
            LinChildrens = (LinearLayout) findViewById(R.id.LinChildrens);
            // The marital-status popup also toggles LinChildrens depending on the label tapped.
            edtm_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Load_m_staus();
                }
            });


            // Four marital-status entries are added in array order, with no clear before them.
            for (int i = 0; i < str_m_status.length; i++) {
                mStatusList = new MStatusList();
                mStatusList.setM_status(str_m_status[i]);
                mStatusListArrayList.add(mStatusList);
            }
            mStatusAdapter.notifyDataSetChanged();

            // Opens the country popup; once a country is picked, the state and city popups follow
            // in turn.
            edtcountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadCountry(view);
                }
            });

            // Creating volley request obj
            JsonArrayRequest RQcountry = new JsonArrayRequest(country_url,
                    new Response.Listener<JSONArray>() {
                        // Country items need country_id and country_name; the country popup copies
                        // both from the tapped row.
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d(TAG, response.toString());
                            pDialog.dismiss();
                            for (int i = 0; i < response.length(); i++) {
                                try {

                                    JSONObject object = (JSONObject) response.getJSONObject(i);
                                    countryList = new CountryList();
                                    countryList.setCountry_id(object.getString("country_id"));
                                    countryList.setCountry_name(object.getString("country_name"));
                                    countryListArrayList.add(countryList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Refreshes countryListAdapter, which wraps countryListArrayList
                            // directly.
                            countryListAdapter.notifyDataSetChanged();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(RQcountry);

            // A state tap opens the popup over whatever stateListArrayList currently holds; it is
            // filled only after a country pick.
            edtstate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadState(view);
                }
            });
            // Created here but filled only when a state is picked, so the city popup is empty
            // before that.
            cityListAdapter = new CityListAdapter(RegistrationActivity.this, cityListArrayList);
            /*----------------- City ------------------------------*/
            edtcity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadCity(view);
                }
            });
            btnRegister = (Button) findViewById(R.id.btnRegister);
            // Register reads every field, validates it, and calls save_info only if no check
            // failed; all checks run so each bad field gets its own error marker.
            btnRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set to 1 by any failing check and never reset in between, so one failure is
                    // enough to block save_info.
                    int validate = 0;
                    // With no active connection, only a toast appears; no fields are read and no
                    // progress dialog is shown.
                    if (isNetworkAvailable()) {
                        // Replaces the shared progress dialog; the failing-validation branch and
                        // save_info's handlers dismiss this one.
                        pDialog = new ProgressDialog(RegistrationActivity.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        /*-------- Personal Detail ----------*/
                        int selectedId = rgFamillyType.getCheckedRadioButtonId();
                        radFamillyType = (RadioButton) findViewById(selectedId);
                        family_type = radFamillyType.getText().toString();
                        height = edtheight.getText().toString();
                        physical_disability = edtphysical_disability.getText().toString();
                        edu_detail = edtedu_detail.getText().toString();
                        occupation = edtoccupation.getText().toString();
                        emp_in = edtemp_in.getText().toString();
                        familly_values = edtfamilly_values.getText().toString();
                        family_status = edtfamilly_status.getText().toString();
                        profile_text = edtprofile_text.getText().toString();
                        // Gender is read again here, so a change to the radio button after picking
                        // a religion is what gets sent.
                        selectedId = rgGender.getCheckedRadioButtonId();
                        radGender = (RadioButton) findViewById(selectedId);
                        gender = radGender.getText().toString();
                        /*------------ Basic Profile Information -------------------*/
                        profileby = edtprofileby.getText().toString();
                        // These values are copied into fields so the getParams override in
                        // save_info can read them later.
                        firstname = edtfirstname.getText().toString();
                        lastname = edtlastname.getText().toString();
                        mobile = edtmobile.getText().toString();
                        email = edtemail.getText().toString();
                        birthdate = edtbirthdate.getText().toString();
                        caste = edtcaste.getText().toString();
                        password = edtpassword.getText().toString();

                        // Empty text counts as missing; whitespace-only text passes this check.
                        if (edtfirstname.getText().toString().equals("")) {
                            edtfirstname.setError("Compulsary");
                            validate = 1;
                        }
                        // The checkbox state is recorded here, before the remaining checks.
                        if(chkIntercaste.isChecked()){
                            Intercaste = "YES";
                        } else {
                            Intercaste = "NO";
                        }
                        if (edtlastname.getText().toString().equals("")) {
                            edtlastname.setError("Compulsary");
                            validate = 1;
                        }

                        // An empty mobile fails both this check and the length check below;
                        // setError replaces the previous message, so the length message is shown.
                        if (edtmobile.getText().toString().equals("")) {
                            edtmobile.setError("Compulsary");
                            validate = 1;
                        }
                        // Requires exactly ten characters: "98765" (5) or "98765432101" (11) set
                        // the error, "9876543210" passes; the content is not checked for digits.
                        if (edtmobile.getText().toString().length()!=10) {
                            edtmobile.setError("Invalid mobile number");
                            validate = 1;
                        }
                        if (edtbirthdate.getText().toString().equals("")) {
                            edtbirthdate.setError("Compulsary");
                            validate = 1;
                        }
                        if (edtpassword.getText().toString().equals("")) {
                            edtpassword.setError("Compulsary");
                            validate = 1;
                        }
                        // Runs after the length check, so for a number already marked as used its
                        // message replaces any earlier mobile error.
                        if (mobile_exists) {
                            edtmobile.setError("Mobile number already used.");
                            validate = 1;
                        }
                        // Checks the visible text, which is set only by the marital-status popup.
                        if (edtm_status.getText().toString().equals("")) {
                            edtm_status.setError("Compulsary");
                            validate = 1;
                        }
                        if (edtcaste.getText().toString().equals("")) {
                            edtcaste.setError("Compulsary");
                            validate = 1;
                        }
                        if (edtcountry.getText().toString().equals("")) {
                            edtcountry.setError("Compulsary");
                            validate = 1;
                        }
                        if (edtstate.getText().toString().equals("")) {
                            edtstate.setError("Compulsary");
                            validate = 1;
                        }

                        if (edtcity.getText().toString().equals("")) {
                            edtcity.setError("Compulsary");
                            validate = 1;
                        }
                        // Checks the label field only; ActualHeight, which is what gets sent, is
                        // set at the same tap in LoadHeight.
                        if (edtheight.getText().toString().equals("")) {
                            edtheight.setError("Compulsary");
                            validate = 1;
                        }

                        if (edtedu_detail.getText().toString().equals("")) {
                            edtedu_detail.setError("Compulsary");
                            validate = 1;
                        }

                        if (edtoccupation.getText().toString().equals("")) {
                            edtoccupation.setError("Compulsary");
                            validate = 1;
                        }
                        // Job location has no required check; its text is read here whatever the
                        // result of validation.
                        job_location = edtJobLocation.getText().toString();

                        // Only a fully valid form is posted; save_info's handlers then dismiss the
                        // progress dialog shown above.
                        if (validate == 0) {
                            save_info(view);
                        } else {
                            // On a failed check the progress dialog is closed here, since no
                            // request will run to close it.
                            pDialog.dismiss();
                        }
                    } else {
                        // The progress dialog is not created on this path, so nothing needs
                        // dismissing.
                        Toast.makeText(RegistrationActivity.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Checks the mobile number on the server when the field loses focus, which sets
            // mobile_exists for the Register check.
            edtmobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // b is the new focus state; the check runs only on losing focus, never on
                    // gaining it.
                    if (!b) {
                        // An empty field skips the check, so mobile_exists keeps its earlier
                        // value.
                        if (!edtmobile.getText().toString().equals("")) {
                            pDialog = new ProgressDialog(RegistrationActivity.this);
                            pDialog.setMessage("Checking Profile...");
                            pDialog.show();
                            // Any argument other than "email" takes the mobile branch in
                            // CheckProfileExists; this string also appears in the error and toast
                            // messages.
                            CheckProfileExists("mobile number");
                        }
                    }

                }
            });
        }

        datePicker = new DatePicker(this);
        datePicker.updateDate(1998, 1, 1);

        /*---------------- Profile Detail -------------------*/
        /*-------------- Height List -------------------*/
        edtheight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadHeight();
            }
        });
        // Gets both parallel lists so each row can show a label and hold the inch count in a
        // hidden view.
        heightListAdapter = new HeightListAdapter(RegistrationActivity.this, heightListArrayList, heightListArrayListActual);

        // Covers 3 ft 0 in through 6 ft 11 in: 4 foot values times 12 inch values gives 48 rows in
        // each list.
        for (int i = 3; i < 7; i++) {
            for (int j = 0; j < 12; j++) {
                heightList = new HeightList();
                // When j is 0 the label shows feet only; otherwise it shows feet and inches.
                if (j == 0) {
                    heightList.setHeight(i + " फुट");
                } else {
                    heightList.setHeight(i + " फुट " + j + " इंच");
                }

                heightListArrayList.add(heightList);

                heightList = new HeightList();
                // Converts to total inches: 5 ft 7 in gives 5*12+7 = 67, stored as "67" at the
                // same index as its label.
                int H = (i * 12) + j;
                heightList.setHeight(String.valueOf(H));
                heightListArrayListActual.add(heightList);
            }
        }
        // One notify after both lists have all 48 entries.
        heightListAdapter.notifyDataSetChanged();

        /*--------------- Physical Status -------------------*/
        edtphysical_disability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadPhysicalStatus();
            }
        });
        // Two physical-status rows, in the order of the physical_status array.
        physicalStatusListAdapter = new PhysicalStatusListAdapter(RegistrationActivity.this, physicalStatusListArrayList);
        for (int i = 0; i < physical_status.length; i++) {
            physicalStatusList = new PhysicalStatusList();
            physicalStatusList.setStatus(physical_status[i]);
            physicalStatusListArrayList.add(physicalStatusList);
        }
        physicalStatusListAdapter.notifyDataSetChanged();

        /*-------------------Education ------------------------*/
        edtedu_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadEducation(view);
            }
        });
        // Education items need edu_id and edu_name; LoadEducation copies both from the tapped row
        // into edu_id and edu_name.
        educationListAdapter = new EducationListAdapter(RegistrationActivity.this, educationListArrayList);
        // Creating volley request obj
        JsonArrayRequest education_request = new JsonArrayRequest(edu_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // Shares the pDialog created in onCreate with the other lookup requests.
                        pDialog.dismiss();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject object = (JSONObject) response.getJSONObject(i);
                                educationList = new EducationList();
                                educationList.setEdu_id(object.getString("edu_id"));
                                educationList.setEdu_name(object.getString("edu_name"));
                                educationListArrayList.add(educationList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        educationListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(education_request);

        // The occupation pick also shows or hides the employment-type and income sections, based
        // on the occupation id.
        edtoccupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadOccupation(view);
            }
        });

        // Each item needs ocp_id and ocp_name; the id decides those section changes in
        // LoadOccupation.
        occupationListAdapter = new OccupationListAdapter(RegistrationActivity.this, occupationListArrayList);
        // Creating volley request obj
        JsonArrayRequest occupation_request = new JsonArrayRequest(ocp_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject object = (JSONObject) response.getJSONObject(i);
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
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(occupation_request);

        edtemp_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadEmployeeIn();
            }
        });

        // Six fixed employment-type rows, built the same way as the other fixed lists.
        employeeInListAdapter = new EmployeeInListAdapter(RegistrationActivity.this, employeeInListArrayList);
        for (int i = 0; i < str_employee_in.length; i++) {
            employeeInList = new EmployeeInList();
            employeeInList.setEmployee_in(str_employee_in[i]);
            employeeInListArrayList.add(employeeInList);
        }
        employeeInListAdapter.notifyDataSetChanged();

        edtincome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadIncome();
            }
        });

        // Nine fixed income rows, one per str_income entry.
        incomeListAdapter = new IncomeListAdapter(RegistrationActivity.this, incomeInArrayList);
        for (int i = 0; i < str_income.length; i++) {
            incomeIn = new IncomeIn();
            incomeIn.setIncome_in(str_income[i]);
            incomeInArrayList.add(incomeIn);
        }
        incomeListAdapter.notifyDataSetChanged();

        edtfamilly_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadFamillyStatus();
            }
        });
        // Four fixed family-status rows.
        famillyStatusListAdapter = new FamillyStatusListAdapter(RegistrationActivity.this, famillyStatusArrayList);
        for (int i = 0; i < str_familly_status.length; i++) {
            famillyStatus = new FamillyStatus();
            famillyStatus.setFamilly_status(str_familly_status[i]);
            famillyStatusArrayList.add(famillyStatus);
        }
        famillyStatusListAdapter.notifyDataSetChanged();

        edtfamilly_values.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadFamillyValues();
            }
        });
        // Four fixed family-values rows.
        famillyValueListAdapter = new FamillyValueListAdapter(RegistrationActivity.this, famillyValuesArrayList);
        for (int i = 0; i < str_familly_values.length; i++) {
            famillyValues = new FamillyValues();
            famillyValues.setFamilly_value(str_familly_values[i]);
            famillyValuesArrayList.add(famillyValues);
        }
        famillyValueListAdapter.notifyDataSetChanged();
    }
    /**
     * Builds and shows the terms dialog; the activity stays open only if the user presses OK.
     */
    public void LoadTermsAndConditions() {
        dialogTerms = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        // Touching outside does nothing, but Back still cancels the dialog because it is
        // cancelable, and that runs the cancel listener below.
        dialogTerms.setCanceledOnTouchOutside(false);
        dialogTerms.setCancelable(true);
        dialogTerms.setContentView(R.layout.terms_dialog);
        dialogTerms.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogTerms.show();
        AppCompatButton btnOk = (AppCompatButton) dialogTerms.findViewById(R.id.btnOk);
        // dismiss does not trigger the OnCancelListener, so OK closes the dialog and keeps the
        // activity running.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTerms.dismiss();
            }
        });

        // Cancelling the terms by Back finishes the registration screen.
        dialogTerms.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }
    /**
     * Opens the franchise popup; text typed in its search box filters franchiseListAdapter, and a
     * tapped row sets franchise_id, franchise_name and the franchise field.
     */
    public void LoadFranchiseList(View view) {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.franchise_list_popup);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        // Looked up in the dialog's own view tree, so each popup gets a fresh filter box and
        // listener.
        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Passes the whole current text to the adapter's Filter on each change; clearing
                // the box filters with an empty string.
                franchiseListAdapter.getFilter().filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        LstFranchise = (ListView) dialog.findViewById(R.id.LstFranchise);
        // The adapter outlives each popup, so a filter applied in one popup may still be in effect
        // when the next one opens.
        LstFranchise.setAdapter(franchiseListAdapter);
        LstFranchise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Id and name are read from TextViews inside the tapped row view, so the row
                // layout must contain franchise_id and franchise_name.
                TextView txeFranchiseId = (TextView) view.findViewById(R.id.franchise_id);
                TextView txtFranchiseName = (TextView) view.findViewById(R.id.franchise_name);
                franchise_id = txeFranchiseId.getText().toString();
                franchise_name = txtFranchiseName.getText().toString();
                // The name is shown in the field, while franchise_id is what the server gets.
                franchise_code.setText(franchise_name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Called by showDialog for managed dialogs; the activity caches the result per id, so each
     * dialog object is built only on first use.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 999:
                // Opens at the year, month and day fields; they are not updated by a pick, so they
                // only matter when the dialog is first built.
                return new DatePickerDialog(this, myDateListener, year, month, day);

            // TIME_DIALOG_ID is 0; the time picker starts from pHour and pMinute, which are 0
            // until a time is set, and false selects 12-hour display.
            case TIME_DIALOG_ID:
                // set time picker as current time
                return new TimePickerDialog(this,
                        mTimeSetListener, pHour, pMinute, false);

        }
        // Any other id yields no dialog.
        return null;
    }

    /**
     * month arrives already 1-based from the listener, so 5 March 1998 becomes "5/3/1998" with no
     * zero padding.
     */
    private void showDate(int year, int month, int day) {
        edtbirthdate.setText(new StringBuilder().append(day).append("/").append(month).append("/").append(year));
    }

    /*------------- Time of Birth -----------------*/
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
                // Stores the chosen hour and minute for later time-dialog use.
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    pHour = hourOfDay;
                    pMinute = minute;
                    updateDisplay();
                }
            };

    private void updateDisplay() {
    }

    /**
     * Shows the caste popup over casteListArrayList; it is opened by the caste field's listener,
     * which LoadReligion installs, and again automatically after each caste list loads.
     */
    @SuppressLint("NewApi")
    public void LoadCaste(View view) {
        // Reassigns the shared dialog field, so the row handler below dismisses this popup.
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select Your Caste");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Filters through the caste adapter's Filter with the full search text.
                casteListAdapter.getFilter().filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // master_list_popup uses lst_list, item_id and item_name, the same ids the country, state,
        // city, education and occupation popups read.
        LstCasteList = (ListView) dialog.findViewById(R.id.lst_list);
        LstCasteList.setAdapter(casteListAdapter);
        LstCasteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // caste_id comes from the row's id view; the visible field gets only caste_name.
                TextView txtCastId = (TextView) view.findViewById(R.id.item_id);
                TextView txtCasteName = (TextView) view.findViewById(R.id.item_name);
                caste_id = txtCastId.getText().toString();
                caste_name = txtCasteName.getText().toString();
                edtcaste.setText(caste_name);
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("NewApi")
    public void LoadProfileCreatedBy() {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.profile_created_by_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LstProfileCreatedByList = (ListView) dialog.findViewById(R.id.lst_list);
        // Uses the adapter built in onCreate, which already holds all six labels.
        LstProfileCreatedByList.setAdapter(profilecreatedbyadpater);
        LstProfileCreatedByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the label is kept; this list has no ids.
                TextView txtProfileBy = (TextView) view.findViewById(R.id.profile_created_by);

                edtprofileby.setText(txtProfileBy.getText().toString());
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("NewApi")
    public void LoadMotherTongue(View view) {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.mother_tongue_list_popup);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView txtHeadText = (TextView) dialog.findViewById(R.id.HeadingText);
        // The heading is set in code, so mother_tongue_list_popup must contain HeadingText.
        txtHeadText.setText("SELECT MOTHER TONGUE");

        dialog.show();
        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                motherTongueListAdapter.getFilter().filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        LstMotherTongueList = (ListView) dialog.findViewById(R.id.lst_list);
        LstMotherTongueList.setAdapter(motherTongueListAdapter);
        LstMotherTongueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtmTongueId = (TextView) view.findViewById(R.id.mtongue_id);
                TextView txtmTongueName = (TextView) view.findViewById(R.id.mtongue_name);
                // Both values are sent; save_info also reuses mtongue_name for the "m_tongue" key.
                mtongue_id = txtmTongueId.getText().toString();
                mtongue_name = txtmTongueName.getText().toString();
                edtm_tongue.setText(mtongue_name);
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("NewApi")
    public void LoadReligion(View view) {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.religion_list_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                cityadapter.getFilter().filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        LstReligionList = (ListView) dialog.findViewById(R.id.lst_list);
        LstReligionList.setAdapter(cityadapter);
        LstReligionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                // Reads id and name from the tapped row of religion_list_popup.
                TextView txtreligionId = (TextView) view.findViewById(R.id.religion_id);
                TextView txtReligionName = (TextView) view.findViewById(R.id.religion_name);
                religion_id = txtreligionId.getText().toString();
                religion_name = txtReligionName.getText().toString();
                edtreligion.setText(religion_name);
                // Clears the caste text because any earlier caste belonged to the previous
                // religion.
                edtcaste.setText("");
                // Gender is read at pick time, so the caste list matches the gender checked at
                // that moment; changing gender later does not reload castes.
                gender = ((RadioButton) findViewById(rgGender.getCheckedRadioButtonId())).getText().toString();


                // Built from religion_id and the gender label as query parameters.
                caste_url = "https://portal.example/app9/getCasteListNew.php?religion_id=" + religion_id + "&SelectedGender=" + gender;
                dialog.dismiss();
                // Installed on every religion pick and replaces the previous listener; before any
                // religion is picked the caste field has no click listener in this code.
                edtcaste.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoadCaste(view);
                    }
                });
                // Creates a fresh shared progress dialog for the caste request; the success
                // handler dismisses it.
                pDialog = new ProgressDialog(RegistrationActivity.this);
                pDialog.setMessage("Loading...");
                pDialog.show();

                // Creating volley request obj
                JsonArrayRequest casteRQ = new JsonArrayRequest(caste_url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                pDialog.dismiss();
                                // Clears before parsing so castes from an earlier religion do not
                                // remain.
                                casteListArrayList.clear();
                                // Parsing json
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject object = (JSONObject) response.getJSONObject(i);
                                        casteList = new CasteList();
                                        casteList.setCaste_id(object.getString("caste_id"));
                                        casteList.setCaste_name(object.getString("caste_name"));
                                        casteListArrayList.add(casteList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                casteListAdapter.notifyDataSetChanged();
                                // Opens the caste popup as soon as the list is ready; the row view
                                // passed in is not used by LoadCaste.
                                LoadCaste(view);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(casteRQ);
            }
        });
    }

    /**
     * Asks the server whether a mobile number or email is already registered. forwhome equal to
     * "email" selects the email field and flag; any other value selects mobile. A result of "F"
     * marks the value as used and clears the field; any other result marks it free.
     */
    public void CheckProfileExists(final String forwhome) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/app9/check_profile_exists_for_mobile_email.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        // Dismisses the progress dialog the focus listener showed, whatever the
                        // reply.
                        pDialog.dismiss();
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The reply must be an object whose "Result" array has an object
                                // with Result and ResultMsg as its first element; an empty array
                                // or missing key throws and lands in the catch below.
                                JSONArray jsonOpArray = jsonObject.getJSONArray("Result");

                                JSONObject initObj = (JSONObject) jsonOpArray.get(0);
                                String Result = initObj.getString("Result");
                                String ResultMsg = initObj.getString("ResultMsg");


                                // Only the exact string "F" means taken; any other value,
                                // including lower case, is treated as free.
                                if (Result.equals("F")) {
                                    ShowError("This " + forwhome + " is already used.");
                                    if (forwhome.equals("email")) {
                                        email_exists = true;
                                        // The email field is cleared so the used value has to be
                                        // retyped.
                                        edtemail.setText("");
                                    } else {
                                        mobile_exists = true;
                                        // Clearing the field keeps mobile_exists true, so Register
                                        // shows both a missing-mobile and an already-used error
                                        // until a new number passes the check.
                                        edtmobile.setText("");
                                    }
                                } else {
                                    // A non-"F" reply clears the flag for the matching field,
                                    // which lets Register pass the mobile check.
                                    if (forwhome.equals("email")) {
                                        email_exists = false;
                                    } else {
                                        mobile_exists = false;
                                    }
                                }
                            } catch (Exception ex) {
                                // Covers any parse failure; the flags stay as they were.
                                Toast.makeText(RegistrationActivity.this, "Unable to verify " + forwhome + ", please try again", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(RegistrationActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the flags are not changed and only the progress dialog is
                // closed.
                Log.d("Error.Response", error.toString());
                pDialog.dismiss();
            }
        }) {
            // Volley calls this when it builds the POST body, so the field text is read at send
            // time, not when the request was queued.
            protected Map<String, String> getParams() {
                new DatabaseHandler(RegistrationActivity.this).getAllMemberLogins();

                Map<String, String> params = new HashMap<String, String>();

                if (forwhome.equals("email")) {
                    // Removes every space before sending: "98765 43210" is sent as "9876543210".
                    params.put("data", edtemail.getText().toString().replaceAll(" ", ""));
                } else {
                    params.put("data", edtmobile.getText().toString().replaceAll(" ", ""));
                }
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @SuppressLint("NewApi")
    public void Load_m_staus() {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.m_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LstMStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstMStatus.setAdapter(mStatusAdapter);
        LstMStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtItemName = (TextView) view.findViewById(R.id.item_name);

                edtm_status.setText(txtItemName.getText().toString());
                // Only the first str_m_status label hides LinChildrens; the other three show it.
                if (txtItemName.getText().toString().equals("अविवाहित")) {
                    LinChildrens.setVisibility(View.GONE);
                } else {
                    LinChildrens.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds the visible country list from countryListArrayListBackUp. An empty query restores
     * every backup entry; otherwise only entries whose lowercased name text contains the
     * lowercased query stay, then the adapter is notified.
     */
    public void filter(String charText) {
        // Lowercasing both sides makes the match case-insensitive for letters that have case.
        charText = charText.toLowerCase();
        // Clear ArrayList before adding new filtered arraylist
        countryListArrayList.clear();
        // Zero length means no filter, so the whole backup is copied back in order.
        if (charText.length() == 0) {
            this.countryListArrayList.addAll(countryListArrayListBackUp);
            appendAddItem(countryListArrayListBackUp);
        } else {
            // Walks the backup in order, so kept entries keep their original relative order.
            for (int i = 0; i < countryListArrayListBackUp.size(); i++) {
                if ((countryListArrayListBackUp.get(i).getCountry_name() + " - " + countryListArrayListBackUp.get(i).getCountry_name()).toLowerCase().contains(charText)) {
                    countryListArrayList.add(countryListArrayListBackUp.get(i));
                }
            }
            appendAddItem(countryListArrayList);
        }
    }

    /**
     * Posts the adapter refresh to the UI thread, so the list view is notified on the main thread
     * whichever thread called.
     */
    private void appendAddItem(final ArrayList<CountryList> listData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                countryListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the country popup; a tapped row stores the country, opens the state popup at once, and
     * queues the state request that fills it.
     */
    public void LoadCountry(final View v) {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);

        // The filter listener is added before the dialog is shown; setContentView already created
        // the views it needs.
        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                countryListAdapter.getFilter().filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        txtPopupHeading.setText("Select Your Country Living In");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Heading and background are set before show, like the other popups.
        dialog.show();


        LstCountry = (ListView) dialog.findViewById(R.id.lst_list);
        LstCountry.setAdapter(countryListAdapter);
        LstCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtCountryId = (TextView) view.findViewById(R.id.item_id);
                TextView txtCountryName = (TextView) view.findViewById(R.id.item_name);
                // country_id is read from the row's hidden id view and later sent with
                // country_name.
                country_id = txtCountryId.getText().toString();
                country_name = txtCountryName.getText().toString();
                // The state query depends only on this country id.
                state_url = "https://portal.example/app9/getStateList.php?country_id=" + country_id;
                Log.e("URL ", state_url);
                edtcountry.setText(country_name);
                // Dismissed before LoadState runs, because LoadState overwrites the shared dialog
                // field with the state popup.
                dialog.dismiss();
                // The state popup opens before its data arrives; it fills in when the response
                // handler notifies stateListAdapter.
                LoadState(v);
                pDialog = new ProgressDialog(RegistrationActivity.this);
                pDialog.setMessage("Loading...");
                pDialog.show();
                // Clears old states so an earlier country's states do not mix with the new ones;
                // the adapter only sees the change on notify.
                stateListArrayList.clear();
                // Creating volley request obj
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(state_url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                // Dismisses the progress dialog created for this request, unless a
                                // later request replaced the field first.
                                pDialog.dismiss();
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject object = (JSONObject) response.getJSONObject(i);
                                        stateList = new StateList();
                                        stateList.setState_id(object.getString("state_id"));
                                        stateList.setState_name(object.getString("state_name"));
                                        stateListArrayList.add(stateList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                stateListAdapter.notifyDataSetChanged();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        // Unlike the onCreate lookups, this failure closes the progress dialog and
                        // shows a toast.
                        pDialog.dismiss();
                        Toast.makeText(RegistrationActivity.this, "Unable to load state list, please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonArrayRequest);
            }
        });
    }

    @SuppressLint("NewApi")
    public void LoadState(final View v) {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select State");
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();


        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                stateListAdapter.getFilter().filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        LstState = (ListView) dialog.findViewById(R.id.lst_list);
        LstState.setAdapter(stateListAdapter);
        LstState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtCountryId = (TextView) view.findViewById(R.id.item_id);
                TextView txtCountryName = (TextView) view.findViewById(R.id.item_name);
                state_id = txtCountryId.getText().toString();
                state_name = txtCountryName.getText().toString();
                // Includes both ids, so the city list depends on the state and on the country
                // picked before it.
                city_url = "https://portal.example/app9/getCityList.php?state_id=" + state_id + "&country_id=" + country_id;
                edtstate.setText(state_name);
                // Must come before LoadCity, which reassigns the shared dialog field to the city
                // popup.
                dialog.dismiss();

                pDialog = new ProgressDialog(RegistrationActivity.this);
                pDialog.setMessage("Loading...");
                pDialog.show();

                // The city popup appears before the city data arrives and fills in when the
                // response notifies cityListAdapter.
                LoadCity(v);

                // Clears the previous state's cities before the new request is queued.
                cityListArrayList.clear();
                // Creating volley request obj
                JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(city_url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                pDialog.dismiss();
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject object = (JSONObject) response.getJSONObject(i);
                                        cityList = new CityList();
                                        cityList.setCity_id(object.getString("city_id"));
                                        cityList.setCity_name(object.getString("city_name"));
                                        cityListArrayList.add(cityList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Refreshes the city popup that is already open, since it shares
                                // cityListArrayList.
                                cityListAdapter.notifyDataSetChanged();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        pDialog.dismiss();
                        Toast.makeText(RegistrationActivity.this, "Unable to load city list, please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonArrayRequest);
            }
        });
    }


    @SuppressLint("NewApi")
    public void LoadCity(View view) {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        // city_list_popup_custom must hold btnAddNewCity in addition to the usual filter, list and
        // heading views.
        dialog.setContentView(R.layout.city_list_popup_custom);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select City");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        // Declared final so the add-city handler can read the typed text.
        final EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                cityListAdapter.getFilter().filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        LstCity = (ListView) dialog.findViewById(R.id.lst_list);
        LstCity.setAdapter(cityListAdapter);
        LstCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtCountryId = (TextView) view.findViewById(R.id.item_id);
                TextView txtCountryName = (TextView) view.findViewById(R.id.item_name);
                city_id = txtCountryId.getText().toString();
                city_name = txtCountryName.getText().toString();
                edtcity.setText(city_name);
                dialog.dismiss();
            }
        });
        // Lets the user enter a city that is not in the list.
        Button btnAddNewCity = (Button) dialog.findViewById(R.id.btnAddNewCity);
        btnAddNewCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" marks a typed city with no id; city_name is whatever the search box holds,
                // even an empty string.
                city_id = "0";
                city_name = edtFilter.getText().toString();
                edtcity.setText(city_name);
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows a message in a popup with an OK button; it uses the shared dialog field, so any popup
     * that field referred to before is no longer reachable through it.
     */
    public void ShowError(String ErrorMsg) {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.error_popup);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        TextView txterror_msg = (TextView) dialog.findViewById(R.id.txterror_msg);
        txterror_msg.setText(ErrorMsg);

        Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    String job_location;

    /**
     * Posts the registration form. On "S" it replaces the stored login with the returned
     * credentials and opens RegistrationSuccessActivity; any other result shows ResultMsg in
     * error_txt. Parse failures and network errors show a toast.
     */
    public void save_info(final View view) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/app9/register_profile2.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response carries the password, so its body is not logged.
                        Log.d("Response", "Registration response received");
                        // Closes the progress dialog that Register showed before validation.
                        pDialog.dismiss();
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The reply must be an object whose "Result" array has its result
                                // object first; an empty array throws and reaches the toast below.
                                JSONArray jsonOpArray = jsonObject.getJSONArray("Result");

                                JSONObject initObj = (JSONObject) jsonOpArray.get(0);
                                String Result = initObj.getString("Result");
                                // Every key is read before Result is checked, so a reply lacking
                                // any of them ends in the catch block's toast rather than the
                                // error text.
                                String matri_id = initObj.getString("matri_id");
                                String index_id = initObj.getString("index_id");
                                String email_main = initObj.getString("email");
                                String password_main = initObj.getString("password");
                                String mobile_main = initObj.getString("mobile");
                                String ResultMsg = initObj.getString("ResultMsg");

                                TextView error_txt = (TextView) findViewById(R.id.error_txt);
                                // Only "S" counts as success; every other value shows the server
                                // message inline and keeps the form open.
                                if (Result.equals("S")) {
                                    Intent intent = new Intent(RegistrationActivity.this, RegistrationSuccessActivity.class);
                                    intent.putExtra("firstname", firstname);
                                    intent.putExtra("lastname", lastname);
                                    intent.putExtra("index_id", index_id);
                                    intent.putExtra("matri_id", matri_id);
                                    // A local handler here shadows the activity's db field.
                                    DatabaseHandler db = new DatabaseHandler(RegistrationActivity.this);
                                    db.deleteAllMemberLogin();
                                    // Deleting first leaves exactly one stored login, built from
                                    // the server's returned ids and credentials plus the entered
                                    // name, so the next onCreate finds a count of one and goes
                                    // straight to the dashboard.
                                    db.addMemberLoginUser(new MemberLogin(1, matri_id, email_main, mobile_main, password_main, "", firstname + " " + lastname, "", "", "50"));
                                    // Together with finish, this keeps the registration form off
                                    // the back stack.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // The inline error view stays visible after a failed attempt
                                    // until the activity is left.
                                    error_txt.setVisibility(View.VISIBLE);
                                    error_txt.setText(ResultMsg);
                                }
                            } catch (Exception ex) {
                                // Catches JSON errors and any other exception from the block,
                                // including a missing error_txt view.
                                Toast.makeText(RegistrationActivity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(RegistrationActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                        // A second dismiss on the same dialog has no further effect.
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                // A network failure keeps the form filled so Register can be pressed again.
                pDialog.dismiss();
                Toast.makeText(RegistrationActivity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Builds the POST body when Volley sends the request. Several keys are put twice; for
            // the same key the later put replaces the earlier value, so the second block decides
            // what is sent for those keys.
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                /*------ Search Criteria ----------*/
                params.put("franchise_id", franchise_id);
                params.put("Intercaste", Intercaste);

                /*------ Basic Profile Information ----------*/
                params.put("profileby", profileby);
                params.put("gender", gender);
                params.put("firstname", firstname);
                // Overwritten below by the middle-name field's text.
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

                /*--------- Religion, Caste and Location ----------*/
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

                /*--------- Profile Details -------------*/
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

                // From here on keys repeat; each repeated put overwrites the first block's value
                // with the one given here.
                params.put("profileby", profileby);
                params.put("gender", gender);
                params.put("firstname", firstname);
                // Replaces the earlier "middlename" value with the current field text.
                params.put("middlename", edtmiddlename.getText().toString());
                params.put("lastname", lastname);
                params.put("franchise_name", franchise_name);
                params.put("franchise_id", franchise_id);
                params.put("birthdate", birthdate);
                params.put("religion", religion);
                // The "m_tongue" key ends up holding mtongue_name rather than the m_tongue field.
                params.put("m_tongue", mtongue_name);
                params.put("mobile", mobile);
                params.put("email", email);
                params.put("password", password);

                /*--------- Religion, Caste and Location ----------*/
                params.put("religion_name", religion_name);
                params.put("religion_id", religion_id);
                params.put("mtongue_name", mtongue_name);
                params.put("mtongue_id", mtongue_id);
                // Replaces the earlier "m_status" value with the marital-status field text.
                params.put("m_status", edtm_status.getText().toString());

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
                // Replaces the earlier "childs" value with the field text, sent even while
                // LinChildrens is hidden.
                params.put("childs", edtChilds.getText().toString());
                // Either the Base64 JPEG from the picker or an empty string.
                params.put("PhotoPath", UploadedProfilePhoto);
                // Turns every null value into "" so form encoding never meets a null.
                params = checkParams(params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Replaces null values with "" in place and returns the same map. Setting the value of a key
     * that already exists is not a structural change to a HashMap, so doing it inside the entrySet
     * loop does not cause a ConcurrentModificationException.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            // Only nulls change; an empty string or any other value is kept as it is.
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Reports whether the active network is present and connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the manager returns null, which counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @SuppressLint("NewApi")
    public void LoadHeight() {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.height_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LstHeight = (ListView) dialog.findViewById(R.id.lst_list);
        LstHeight.setAdapter(heightListAdapter);
        LstHeight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtItemName = (TextView) view.findViewById(R.id.item_name);

                edtheight.setText(txtItemName.getText().toString());

                // Each row must carry item_name_actual holding the inch value from
                // heightListArrayListActual.
                TextView txtItemNameActual = (TextView) view.findViewById(R.id.item_name_actual);
                ActualHeight = txtItemNameActual.getText().toString();
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("NewApi")
    public void LoadPhysicalStatus() {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LstPhysicalStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstPhysicalStatus.setAdapter(physicalStatusListAdapter);
        LstPhysicalStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtItemName = (TextView) view.findViewById(R.id.item_name);
                edtphysical_disability.setText(txtItemName.getText().toString());
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("NewApi")
    public void LoadEducation(View view) {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select Education");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                educationListAdapter.getFilter().filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        LstEducation = (ListView) dialog.findViewById(R.id.lst_list);
        LstEducation.setAdapter(educationListAdapter);
        LstEducation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtItemId = (TextView) view.findViewById(R.id.item_id);
                TextView txtItemName = (TextView) view.findViewById(R.id.item_name);
                // edu_id and edu_name are sent alongside the edu_detail text read on Register.
                edu_id = txtItemId.getText().toString();
                edu_name = txtItemName.getText().toString();
                edtedu_detail.setText(edu_name);
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("NewApi")
    public void LoadOccupation(View view) {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select Occupation");
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                occupationListAdapter.getFilter().filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        LstOccupation = (ListView) dialog.findViewById(R.id.lst_list);
        LstOccupation.setAdapter(occupationListAdapter);
        LstOccupation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtOccictionId = (TextView) view.findViewById(R.id.item_id);
                TextView txtOccupationName = (TextView) view.findViewById(R.id.item_name);

                // The block below sets LinEmployeeIn in every branch, so its result is the one
                // that stands.
                if (txtOccictionId.getText().toString().equals("125") || txtOccictionId.getText().toString().equals("126")) {
                    LinEmployeeIn.setVisibility(View.GONE);
                } else {
                    LinEmployeeIn.setVisibility(View.VISIBLE);
                }

                // Traced by id: "110" hides both employment type and income; "125" or "126" hides
                // employment type and shows income; any other id shows both.
                if (txtOccictionId.getText().toString().equals("110")) {
                    LinEmployeeIn.setVisibility(View.GONE);
                    LinAnnualIncome.setVisibility(View.GONE);
                } else {
                    if (txtOccictionId.getText().toString().equals("125") || txtOccictionId.getText().toString().equals("126")) {
                        LinEmployeeIn.setVisibility(View.GONE);
                    } else {
                        LinEmployeeIn.setVisibility(View.VISIBLE);
                    }
                    LinAnnualIncome.setVisibility(View.VISIBLE);

                }

                // The id is read again from the row so it matches the visibility decision above.
                ocp_id = txtOccictionId.getText().toString();
                ocp_name = txtOccupationName.getText().toString();
                edtoccupation.setText(ocp_name);
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("NewApi")
    public void LoadEmployeeIn() {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        // The heading is set after show, so it changes while the dialog is already on screen.
        TextView topheading = (TextView) dialog.findViewById(R.id.topheading);
        topheading.setText("SELECT EMPLOYEE IN");

        LstEmployeeIn = (ListView) dialog.findViewById(R.id.lst_list);
        LstEmployeeIn.setAdapter(employeeInListAdapter);
        LstEmployeeIn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtOccictionId = (TextView) view.findViewById(R.id.item_name);
                edtemp_in.setText(txtOccictionId.getText().toString());
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("NewApi")
    public void LoadIncome() {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.income_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LstIncome = (ListView) dialog.findViewById(R.id.lst_list);
        LstIncome.setAdapter(incomeListAdapter);
        LstIncome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtOccictionId = (TextView) view.findViewById(R.id.item_name);
                // Only the visible label is stored; save_info reads it directly from edtincome.
                edtincome.setText(txtOccictionId.getText().toString());
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("NewApi")
    public void LoadFamillyStatus() {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LstFamillyStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstFamillyStatus.setAdapter(famillyStatusListAdapter);
        LstFamillyStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtOccictionId = (TextView) view.findViewById(R.id.item_name);
                edtfamilly_status.setText(txtOccictionId.getText().toString());
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("NewApi")
    public void LoadFamillyValues() {
        dialog = new Dialog(RegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_values_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LstFamillyValues = (ListView) dialog.findViewById(R.id.lst_list);
        LstFamillyValues.setAdapter(famillyValueListAdapter);
        LstFamillyValues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtOccictionId = (TextView) view.findViewById(R.id.item_name);
                edtfamilly_values.setText(txtOccictionId.getText().toString());
                dialog.dismiss();
            }
        });
    }


    // navigating user to app settings
    private void openSettings() {
        // Opens this app's system details page, where permissions can be granted by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Returns with request code 101, which onActivityResult ignores because it acts only on
        // REQUEST_IMAGE.
        startActivityForResult(intent, 101);
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        // Shown when Dexter reports a permanently denied permission, since the system prompt will
        // not appear again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Grant Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        // Goes to the settings page and closes the alert.
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openSettings();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showImagePickerOptions() {
        // Lets ImagePickerActivity ask camera or gallery, then starts the matching intent; both
        // return through onActivityResult with REQUEST_IMAGE.
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }
        });
    }


    /**
     * Starts the picker in camera mode with a square crop and a 1000 by 1000 size cap.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        // The option constant tells ImagePickerActivity which source to use.
        intent.putExtra("image_picker_option", ImagePickerActivity.REQUEST_IMAGE_CAPTURE);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        // Equal x and y values lock the crop to 1:1.
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        // Caps the returned bitmap at 1000 pixels in each direction.
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    /**
     * Starts the picker in gallery mode with the same square crop; unlike the camera path, no size
     * cap extras are sent.
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", ImagePickerActivity.REQUEST_GALLERY_IMAGE);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        // Shares REQUEST_IMAGE with the camera path, so one branch of onActivityResult handles
        // both.
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Request code shared by both picker launches and matched in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 100;

    /**
     * Receives the image chosen in the image picker
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and any cancelled result, so the earlier photo, if any, is
        // kept.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker returns the image location as a Uri under the "path" extra.
            Uri uri = data.getParcelableExtra("path");
            try {
                Log.e("REACHED", "YES");
                // Loads the full bitmap from the content resolver; an IOException is logged and
                // leaves the earlier photo in place.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ImageGroceryList = bitmap;
                imgUploadGroceryList.setImageBitmap(bitmap);
                // Encodes right away, so the Base64 text sent as PhotoPath always matches the
                // image on screen.
                UploadedProfilePhoto = getStringImage(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG and returns it as Base64 text for the form post.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 50 on a 0 to 100 scale trades image detail for a smaller upload.
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output, so the sent string contains
        // newlines.
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Id passed to onCreateDialog to build the time picker.
     */
    static final int TIME_DIALOG_ID = 0;
    private int mhour;
    private int mmin;
    private int mampm;
    /**
     * Set by the time listener and used as the time picker's starting hour and minute; both are 0
     * until a time is chosen.
     */
    private int pHour;
    private int pMinute;
    String StartDatestr;
}
