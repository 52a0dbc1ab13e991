/*
 * Collects a full matrimony profile on one screen and posts it to the server as a form, on behalf
 * of a franchise picked from a list. onCreate wires every input: fixed string arrays become
 * adapter-backed option lists, and server lists (religion, franchise, mother tongue, country,
 * education, occupation) are fetched through the shared Volley queue into ArrayLists the adapters
 * already wrap. Each LoadX method opens a popup over one adapter and copies the tapped row into
 * its EditText and, for id-bearing lists, into paired id and name fields. Religion to caste and
 * country to state to city are chained: picking a parent builds the child query, clears the child
 * list and refetches it. Register validates the form, then save_info builds the parameter map from
 * those fields and views, including a Base64 photo obtained through ImagePickerActivity.
 */
package com.lanrarex.rajyogmatrimony.franchise;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.FRegistrationPhase3Activity;
import com.lanrarex.rajyogmatrimony.FRegistrationSuccessActivity;
import com.lanrarex.rajyogmatrimony.FranchiseLoginActivity;
import com.lanrarex.rajyogmatrimony.R;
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
import com.lanrarex.rajyogmatrimony.adapter.SingleStringAdapter;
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
import com.lanrarex.rajyogmatrimony.model.MotherTongueList;
import com.lanrarex.rajyogmatrimony.model.OccupationList;
import com.lanrarex.rajyogmatrimony.model.PhysicalStatusList;
import com.lanrarex.rajyogmatrimony.model.ProfileCreatedByList;
import com.lanrarex.rajyogmatrimony.model.ReligionList;
import com.lanrarex.rajyogmatrimony.model.SingleStringModel;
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
 * All form state lives in fields shared between anonymous listeners. The single dialog and pDialog
 * fields are reused by every popup and request, so each new popup or progress step replaces the
 * reference the previous one held.
 */
public class FRegistrationActivity extends AppCompatActivity {
    /**
     * Id and name pairs filled by the list pickers from the tapped row's item_id and item_name
     * text. They stay null until a row is picked, and checkParams turns any null into an empty
     * string before save_info sends them.
     */
    String caste_id, caste_name;
    String country_id, country_name;
    String state_id, state_name;
    String city_id, city_name;
    /**
     * caste_url, state_url and city_url are rebuilt from the parent id each time a religion,
     * country or state is picked, just before the child list is fetched; country_url is set once
     * in onCreate before the country request is built.
     */
    String caste_url = "";
    String country_url = "";
    String state_url = "";
    String city_url = "";
    EditText edtcountry, edtstate, edtcity, edtbirthdate, franchise_code, edtprofileby;
    /**
     * Values copied from the form when Register is pressed and read by save_info's parameter map;
     * any still null at send time goes out as an empty string through checkParams.
     */
    String childs, email, caste, intercaste, subcaste, whatsappno, m_tongue, middlename,
            profile_text, job_location, physical_disability, physical_disability_desc, edu_detail,
            occupation, ocp_id, ocp_name, edu_id, edu_name, emp_in, income, familly_values, family_status, family_type,
            mobile, password, firstname, lastname, birthdate, religion, m_status, gender, height, religion_id, religion_name;
    EditText edtphysical_disability, edtedu_detail, edtoccupation, edtemp_in, edtincome, edtfamilly_status, edtfamilly_values,
    edtprofile_text, edtJobLocation;
    EditText edtChilds;
    EditText edtNativePlace, edtFatherStatus, edtMotherStatus, edtEducationDetailsText, edtOcupationDetailsText, edtAddress,
    edtFatherName, edtMotherName, edtBrothers, edtBrothersMarried, edtSisters, edtSistersMarried, edtRelatives,
    edtNameOfKaka, edtNameOfMama, edtBirthTime, edtBirthPlace, edtGan, edtNadi, edtNakshatra, edtRaas, edtCharan,
    edtDevak, edtYoni, edtMangal;
    Button btnRegister;
    Dialog dialog;
    private Calendar calendar;
    LinearLayout LinChildrens, LinJobLocationAndDetails, LinAnnualIncome, LinEmployeeIn;
    private static final String TAG = FRegistrationActivity.class.getSimpleName();
    /**
     * One progress dialog field serves every request. Each new network step assigns a fresh dialog
     * here, and each success listener dismisses whichever dialog the field holds when its response
     * arrives, not necessarily the one shown when that request started.
     */
    private ProgressDialog pDialog;
    DatabaseHandler db;
    ProfileCreatedByAdapter profilecreatedbyadpater;
    private ProfileCreatedByList profileCreatedByList;
    ArrayList<ProfileCreatedByList> profileCreatedByListArrayList = new ArrayList<>();
    ListView LstProfileCreatedByList;
    /**
     * Options for the profile-created-by picker; profileby starts as the first entry and is
     * overwritten from edtprofileby on submit.
     */
    String[] str_profileby = { "स्वता", "पालक", "संरक्षक", "मित्र", "भावंड", "नातेवाईक"};
    ReligionListAdapterNew cityadapter;
    private ReligionList religionList;
    FranchiseListAdapter franchiseListAdapter;
    private FranchiseListModel franchiseListModel;
    ListView LstReligionList, LstFranchise;
    private static final String religion_url = "https://api.example/app9/getReligionList.php";
    /**
     * Seed values for the birth-date picker built in onCreateDialog. DatePickerDialog counts
     * months from zero, so month is handed over as a zero-based index, while showDate receives a
     * one-based month.
     */
    private int year = 1998;
    private int month = 0;
    private int day = 1;
    /**
     * Dialog id for the birth-time picker; the birth-date picker uses 999, and onCreateDialog
     * tells the two apart only by these ids.
     */
    static final int TIME_DIALOG_ID = 0;
    ArrayList<ReligionList> religionListArrayList = new ArrayList<>();
    ArrayList<FranchiseListModel> franchiseListModelArrayList = new ArrayList<>();
    EditText edtreligion, edtfirstname, edtlastname, edtmobile, edtemail, edtpassword, edtcaste, edtsubcaste, edtm_tongue;
    MotherTongueListAdapter motherTongueListAdapter;
    private MotherTongueList motherTongueList;
    ArrayList<MotherTongueList> motherTongueListArrayList = new ArrayList<>();
    String mtongue_id, mtongue_name;
    CasteListAdapter casteListAdapter;
    private CasteList casteList;
    ListView LstCasteList, LstMotherTongueList;
    String profileby = "स्वता";
    MStatusAdapter mStatusAdapter;
    private MStatusList mStatusList;
    ListView LstMStatus;
    ArrayList<CasteList> casteListArrayList = new ArrayList<>();
    EditText edtm_status;
    ArrayList<MStatusList> mStatusListArrayList = new ArrayList<>();
    CountryListAdapter countryListAdapter;
    private CountryList countryList;
    ListView LstCountry;
    StateListAdapter stateListAdapter;
    private StateList stateList;
    ListView LstState;
    CityListAdapter cityListAdapter;
    private CityList cityList;
    ListView LstCity;
    /**
     * Marital status options; Load_m_staus compares the picked row with the first entry to decide
     * whether the children section is shown.
     */
    String[] str_m_status = {"अविवाहित", "विधवा/विधुर", "घटस्फोटित", "वेगळे केले"};
    ArrayList<CountryList> countryListArrayList = new ArrayList<>();
    /**
     * Full country list that filter() rebuilds countryListArrayList from on every query, so
     * countryListArrayList itself can be cleared and refilled without losing countries.
     */
    ArrayList<CountryList> countryListArrayListBackUp = new ArrayList<>();
    ArrayList<StateList> stateListArrayList = new ArrayList<>();
    ArrayList<CityList> cityListArrayList = new ArrayList<>();
    EditText edtheight;
    private HeightList heightList;
    ArrayList<HeightList> heightListArrayList = new ArrayList<>();
    /**
     * Parallel to heightListArrayList: entry n holds the same height as a count of inches, and the
     * height picker stores it in ActualHeight, which is what save_info sends.
     */
    ArrayList<HeightList> heightListArrayListActual = new ArrayList<>();
    HeightListAdapter heightListAdapter;
    ListView LstHeight;
    private PhysicalStatusList physicalStatusList;
    ArrayList<PhysicalStatusList> physicalStatusListArrayList = new ArrayList<>();
    String[] physical_status = {"नाही", "आहे"};
    PhysicalStatusListAdapter physicalStatusListAdapter;
    ListView LstPhysicalStatus;
    private EducationList educationList;
    ArrayList<EducationList> educationListArrayList = new ArrayList<>();
    EducationListAdapter educationListAdapter;
    ListView LstEducation;
    private static final String edu_url = "https://api.example/app9/getEducationList.php";
    ArrayList<OccupationList> occupationListArrayList = new ArrayList<>();
    OccupationListAdapter occupationListAdapter;
    private OccupationList occupationList;
    private static final String ocp_url = "https://api.example/app9/getOccupationList.php";
    ListView LstOccupation;
    private EmployeeInList employeeInList;
    ArrayList<EmployeeInList> employeeInListArrayList = new ArrayList<>();
    EmployeeInListAdapter employeeInListAdapter;
    ListView LstEmployeeIn;
    String[] str_employee_in = {"खाजगी","सरकारी","व्यवसाय","संरक्षण विभाग","कार्यरत नाही","इतर"};
    SingleStringAdapter fatherStatusAdapter;
    private SingleStringModel fatherStatusModel;
    ArrayList<SingleStringModel> fatherStatusModelArrayList = new ArrayList<>();
    String[] str_father_status = {"नोकरीला आहे","व्यवसाय","निवृत्त","काम करत नाही","निधन झाले","शेतकरी"};
    ListView LstFatherStatus;
    SingleStringAdapter motherStatusAdapter;
    private SingleStringModel motherStatusModel;
    ArrayList<SingleStringModel> motherStatusModelArrayList = new ArrayList<>();
    String[] str_mother_status = {"गृहिणी","नोकरीला आहे","व्यवसाय","निवृत्त","निधन झाले"};
    ListView LstMotherStatus;
    SingleStringAdapter ganStatusAdapter;
    private SingleStringModel ganStatusModel;
    ArrayList<SingleStringModel> ganModelArrayList = new ArrayList<>();
    String[] str_gan_status = {"देव","मनुष्य","राक्षस"};
    ListView LstGan;
    SingleStringAdapter nadiStatusAdapter;
    private SingleStringModel nadiStatusModel;
    ArrayList<SingleStringModel> nadiModelArrayList = new ArrayList<>();
    String[] str_nadi_status = {"आध्य","मध्य","अंत"};
    ListView LstNadi;
    SingleStringAdapter nakshtraStatusAdapter;
    private SingleStringModel nakshtraStatusModel;
    ArrayList<SingleStringModel> nakshtraModelArrayList = new ArrayList<>();
    String[] str_nakshtra_status = {"अश्विनी","भारणी","क्रीतीका","रोहिणी","मृग","आर्द्र","पुनर्वसू","पुष्य",
            "अस्लेहा","माघ","पूर्व फाल्गुनी","उत्तर फाल्गुनी","हस्त","चित्र","स्वाती","विश्ख","अनुराधा",
            "ज्येष्ठ","मुला","पूर्व आषाढ","श्रावण","धनिष","शतातारका","पूर्व भद्रा पाडा","उत्तर भद्रा पाडा","रेवती"};
    ListView LstNakshatra;
    SingleStringAdapter raasStatusAdapter;
    private SingleStringModel raasStatusModel;
    ArrayList<SingleStringModel> raasModelArrayList = new ArrayList<>();
    String[] str_raas_status = {"मेष","वृषभ","मिथुन","कर्क","सिंह","कन्या","तूळ","वृश्चिक","धनु","मकर","कुंभ","मीन"};
    ListView LstRaas;
    SingleStringAdapter charanStatusAdapter;
    private SingleStringModel charanStatusModel;
    ArrayList<SingleStringModel> charanModelArrayList = new ArrayList<>();
    String[] str_charan_status = {"1","2","3","4"};
    ListView LstCharan;
    SingleStringAdapter yoniStatusAdapter;
    private SingleStringModel yoniStatusModel;
    ArrayList<SingleStringModel> yoniModelArrayList = new ArrayList<>();
    String[] str_yoni_status = {"अश्व","गज","मेष","सर्प","श्वान","मांजर","उंदीर","गो","महिषी","व्याघ्र","मृग","वानर","सिंह"};
    ListView LstYoni;
    SingleStringAdapter mangalStatusAdapter;
    private SingleStringModel mangalStatusModel;
    ArrayList<SingleStringModel> mangalModelArrayList = new ArrayList<>();
    String[] str_mangal_status = {"आहे","नाही","माहिती नाही","काही फरक पडत नाही"};
    ListView LstMangal;
    IncomeListAdapter incomeListAdapter;
    private IncomeIn incomeIn;
    ListView LstIncome;
    private FamillyStatus famillyStatus;
    ArrayList<IncomeIn> incomeInArrayList = new ArrayList<>();
    FamillyStatusListAdapter famillyStatusListAdapter;
    /**
     * Income bands for LoadIncome; the value sent as income is whatever edtincome shows at submit
     * time.
     */
    String[] str_income = {"Rs 10,000 - 50,000",
            "Rs 50,000 - 1,00,000",
            "Rs 1,00,000 - 2,00,000",
            "Rs 2,00,000 - 5,00,000",
            "Rs 5,00,000 - 10,00,000",
            "Rs 10,00,000 - 50,00,000",
            "Rs 50,00,000 - 1,00,00,000",
            "Above Rs 1,00,00,000",
            "Does not matter"
    };
    ListView LstFamillyStatus;
    ArrayList<FamillyStatus> famillyStatusArrayList = new ArrayList<>();
    String[] str_familly_status = {"मध्यमवर्ग","उच्च मध्यमवर्ग","श्रीमंत","संपन्न"};
    private FamillyValues famillyValues;
    ArrayList<FamillyValues> famillyValuesArrayList = new ArrayList<>();
    FamillyValueListAdapter famillyValueListAdapter;
    ListView LstFamillyValues;
    String[] str_familly_values = {"ऑर्थोडॉक्स","पारंपारिक","मध्यम","उदारमतवादी"};
    EditText edtexpectation;
    /**
     * Starts true so Register stays blocked until CheckProfileExists has run for the mobile field.
     * Each check resets it to false first and sets it back to true when the server answers F or the
     * request fails.
     */
    boolean mobile_exists = true;
    /**
     * Updated by CheckProfileExists on its email path; the register handlers test only
     * mobile_exists.
     */
    boolean email_exists = true;
    RadioGroup rgGender, rgFamillyType;
    RadioButton radGender, radFamillyType;
    String StartDatestr;
    /**
     * Height in inches taken from the parallel height list; empty until a height row is picked,
     * and sent as the height parameter in place of the displayed label.
     */
    String ActualHeight = "";
    /**
     * Franchise chosen in LoadFranchiseList. With no pick the id stays "0" and the name empty, and
     * both are sent that way.
     */
    String franchise_id = "0";
    String franchise_name = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_registration);
        // DatabaseHandler opened with this activity as context and kept for the activity's life.
        db = new DatabaseHandler(this);

        // The login link starts FranchiseLoginActivity and finishes this screen, so Back from
        // login does not return to a half-filled form.
        TextView txtLogin = findViewById(R.id.txtLogin);
        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intLogin = new Intent(FRegistrationActivity.this, FranchiseLoginActivity.class);
                startActivity(intLogin);
                finish();
            }
        });

        // Must be set before the country request further down is built, since that request reads
        // country_url at construction.
        country_url = "https://api.example/app9/getCountryList.php";

        franchise_code = (EditText)findViewById(R.id.franchise_code);
        edtprofileby = (EditText)findViewById(R.id.profileby);
        edtfirstname = (EditText)findViewById(R.id.firstname);
        edtlastname = (EditText)findViewById(R.id.lastname);
        edtbirthdate = (EditText)findViewById(R.id.birthdate);
        edtreligion = (EditText)findViewById(R.id.religion);
        edtm_tongue = (EditText)findViewById(R.id.m_tongue);
        edtmobile = (EditText)findViewById(R.id.mobile);
        edtemail = (EditText)findViewById(R.id.email);
        edtpassword = (EditText)findViewById(R.id.password);
        edtcaste = (EditText)findViewById(R.id.caste);
        edtChilds = (EditText)findViewById(R.id.edtChilds);
        edtm_status = (EditText)findViewById(R.id.m_status);
        edtcountry = (EditText)findViewById(R.id.country_id);
        edtstate = (EditText)findViewById(R.id.state_id);
        edtcity = (EditText)findViewById(R.id.city);
        rgFamillyType = (RadioGroup)findViewById(R.id.rgFamilyType);
        LinJobLocationAndDetails = (LinearLayout)findViewById(R.id.LinJobLocationAndDetails);
        LinAnnualIncome = (LinearLayout)findViewById(R.id.LinAnnualIncome);
        LinEmployeeIn = (LinearLayout)findViewById(R.id.LinEmployeeIn);

        edtheight = (EditText)findViewById(R.id.height);
        edtphysical_disability = (EditText)findViewById(R.id.physical_disability);
        edtedu_detail = (EditText)findViewById(R.id.edu_detail);
        edtoccupation = (EditText)findViewById(R.id.occupation);
        edtemp_in = (EditText)findViewById(R.id.emp_in);
        edtincome = (EditText)findViewById(R.id.income);
        edtfamilly_status = (EditText)findViewById(R.id.familly_status);
        edtfamilly_values = (EditText)findViewById(R.id.familly_values);
        edtprofile_text = (EditText)findViewById(R.id.profile_text);
        edtJobLocation = (EditText)findViewById(R.id.edtJobLocation);
        edtexpectation = (EditText)findViewById(R.id.expectation);

        edtNativePlace = (EditText)findViewById(R.id.edtNativePlace);
        edtFatherStatus = (EditText)findViewById(R.id.edtFatherStatus);
        edtMotherStatus = (EditText)findViewById(R.id.edtMotherStatus);
        edtEducationDetailsText = (EditText)findViewById(R.id.edu_detailText);
        edtOcupationDetailsText = (EditText)findViewById(R.id.edu_occupationText);
        edtAddress = (EditText)findViewById(R.id.edtAddress);
        edtFatherName = (EditText)findViewById(R.id.edtFatherName);
        edtMotherName = (EditText)findViewById(R.id.edtMotherName);
        edtBrothers = (EditText)findViewById(R.id.edtBrothers);
        edtBrothersMarried = (EditText)findViewById(R.id.edtBrotherMarried);
        edtSisters = (EditText)findViewById(R.id.edtSisters);
        edtSistersMarried = (EditText)findViewById(R.id.edtSistersMarried);
        edtRelatives = (EditText)findViewById(R.id.edtRelatives);
        edtNameOfKaka = (EditText)findViewById(R.id.edtNameOfKaka);
        edtNameOfMama = (EditText)findViewById(R.id.edtNameOfMama);
        edtBirthTime = (EditText)findViewById(R.id.edtBirthTime);
        edtBirthPlace = (EditText)findViewById(R.id.edtBirthPlace);
        edtGan = (EditText)findViewById(R.id.edtGan);
        edtNadi = (EditText)findViewById(R.id.edtNadi);
        edtNakshatra = (EditText)findViewById(R.id.edtNakshtra);
        edtRaas = (EditText)findViewById(R.id.edtRaas);
        edtCharan = (EditText)findViewById(R.id.edtCharan);
        edtDevak = (EditText)findViewById(R.id.edtDevak);
        edtYoni = (EditText)findViewById(R.id.edtYoni);
        edtMangal = (EditText)findViewById(R.id.edtMangal);

        // The photo view also acts as the upload button: a tap first asks for camera and storage
        // permissions through Dexter, and only then offers camera or gallery.
        imgUploadGroceryList = (ImageView)findViewById(R.id.imgUploadGroceryList);

        imgUploadGroceryList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dexter.withActivity(FRegistrationActivity.this)
                        .withPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // Both checks run independently. If every permission is granted
                                // the picker opens; if any is permanently denied the settings
                                // prompt appears. A plain denial without the permanent flag does
                                // neither, so the next tap asks again.
                                if (report.areAllPermissionsGranted()) {
                                    showImagePickerOptions();
                                }

                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    showSettingsDialog();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the token lets the system permission prompt show
                                // again without any custom explanation first.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        });

        // Adapters are built over the same ArrayList objects that the fetches and loops fill
        // later, so adding to a list and calling notifyDataSetChanged refreshes any open popup.
        // Assigning a new list object to one of these fields would cut that link.
        stateListAdapter  = new StateListAdapter(this, stateListArrayList);
        mStatusAdapter  = new MStatusAdapter(this, mStatusListArrayList);
        countryListAdapter  = new CountryListAdapter(this, countryListArrayList);
        casteListAdapter  = new CasteListAdapter(this, casteListArrayList);

        edtprofileby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadProfileCreatedBy();
            }
        });

        edtreligion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadReligion(v);
            }
        });

        // The franchise code field is a picker trigger rather than free text; tapping it opens the
        // franchise list fetched below.
        franchise_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFranchiseList(v);
            }
        });

        edtm_tongue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadMotherTongue(v);
            }
        });

        // The list is cleared before filling so the six options appear once, even though the
        // adapter already holds a reference to the list.
        profilecreatedbyadpater = new ProfileCreatedByAdapter(this, profileCreatedByListArrayList);
        profileCreatedByListArrayList.clear();

        for (int i=0;i<str_profileby.length;i++){
            profileCreatedByList = new ProfileCreatedByList();
            profileCreatedByList.setProfileCreatedBy(str_profileby[i]);
            profileCreatedByListArrayList.add(profileCreatedByList);
        }

        profilecreatedbyadpater.notifyDataSetChanged();

        rgGender = (RadioGroup)findViewById(R.id.rgGender);

        edtbirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog routes to onCreateDialog with id 999. Activity caches a dialog made
                // this way, so the seed date applies only on first creation and later taps reopen
                // the same dialog with its last state.
                showDialog(999);
            }
        });

        // cityadapter wraps religionListArrayList and is the adapter LoadReligion shows and
        // filters.
        cityadapter = new ReligionListAdapterNew(this, religionListArrayList);
        // One progress dialog covers all the startup fetches below. Whichever success response
        // arrives first dismisses it; the error listeners only log, so if every request fails the
        // dialog stays up.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        JsonArrayRequest religionReq = new JsonArrayRequest(religion_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        // Each element must carry religion_id and religion_name. An element
                        // missing either throws JSONException, is logged and skipped, and the rest
                        // of the array is still read.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                religionList = new ReligionList();
                                religionList.setReligion_id(obj.getString("religion_id"));
                                religionList.setReligion_name(obj.getString("religion_name"));
                                religionListArrayList.add(religionList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        cityadapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(religionReq);

        franchiseListAdapter = new FranchiseListAdapter(this, franchiseListModelArrayList);
        // The franchise response gives only FranchiseId and FranchiseName, so each row's code is
        // set to an empty string.
        JsonArrayRequest franchiseListReq = new JsonArrayRequest("https://api.example/app9/getFranchiseList.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                franchiseListModel = new FranchiseListModel();
                                franchiseListModel.setFranchise_id(obj.getString("FranchiseId"));
                                franchiseListModel.setFranchise_name(obj.getString("FranchiseName"));
                                franchiseListModel.setFranchise_code("");
                                franchiseListModelArrayList.add(franchiseListModel);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        franchiseListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(franchiseListReq);

        // Mother tongue rows come from the server and are shown by LoadMotherTongue through this
        // adapter.
        motherTongueListAdapter = new MotherTongueListAdapter(this, motherTongueListArrayList);
        JsonArrayRequest motherTongueListReq = new JsonArrayRequest("https://api.example/app9/getMotherTongueList.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                motherTongueList = new MotherTongueList();
                                motherTongueList.setMtongue_id(obj.getString("mtongue_id"));
                                motherTongueList.setMtongue_name(obj.getString("mtongue_name"));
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
        AppController.getInstance().addToRequestQueue(motherTongueListReq);

        // Children section toggled by Load_m_staus; it must be looked up before the marital status
        // popup can be used.
        LinChildrens = (LinearLayout)findViewById(R.id.LinChildrens);

        edtm_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Load_m_staus();
            }
        });

        // Marital status rows are added without clearing first; onCreate runs once per activity
        // instance, so each option appears once.
        for (int i=0;i<str_m_status.length;i++){
            mStatusList = new MStatusList();
            mStatusList.setM_status(str_m_status[i]);
            mStatusListArrayList.add(mStatusList);
        }
        mStatusAdapter.notifyDataSetChanged();

        edtcountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadCountry(v);
            }
        });

        // Fills countryListArrayList only; countryListArrayListBackUp is not touched by this
        // response.
        JsonArrayRequest countryReq = new JsonArrayRequest(country_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                countryList = new CountryList();
                                countryList.setCountry_id(obj.getString("country_id"));
                                countryList.setCountry_name(obj.getString("country_name"));
                                countryListArrayList.add(countryList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        countryListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(countryReq);

        edtstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadState(v);
            }
        });

        // City adapter is created here, while the city list is filled only after a state is picked
        // in LoadState.
        cityListAdapter  = new CityListAdapter(this, cityListArrayList);

        edtcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadCity(v);
            }
        });

        // This listener is replaced further down: a View keeps a single click listener, so the
        // later setOnClickListener on btnRegister is the handler that actually runs.
        btnRegister = (Button)findViewById(R.id.btnRegister);

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isNetworkAvailable())
                {
                    // getCheckedRadioButtonId returns -1 when nothing in rgGender is checked, and
                    // reading the gender text needs a real button, so the layout has to keep one
                    // option checked.
                    int selectedId = rgGender.getCheckedRadioButtonId();

                    radGender = (RadioButton) findViewById(selectedId);
                    gender = radGender.getText().toString();
                    profileby = edtprofileby.getText().toString();
                    firstname = edtfirstname.getText().toString();
                    lastname = edtlastname.getText().toString();
                    mobile = edtmobile.getText().toString();
                    email = edtemail.getText().toString();
                    birthdate = edtbirthdate.getText().toString();
                    caste = edtcaste.getText().toString();
                    password = edtpassword.getText().toString();

                    // Every check runs rather than stopping at the first failure, so all problem
                    // fields are marked at once; when several checks hit the same field, the last
                    // setError message is the one left showing.
                    boolean withError = false;

                    if (edtfirstname.getText().toString().equals("")) {withError = true; edtfirstname.setError("Compulsary");}
                    if (edtlastname.getText().toString().equals("")) {withError = true; edtlastname.setError("Compulsary");}
                    if (edtmobile.getText().toString().equals("")) {withError = true; edtmobile.setError("Compulsary");}
                    // Exactly ten characters are required. For example "98765" fails with Invalid
                    // mobile number, and an empty field is first marked Compulsary and then
                    // overwritten by this message.
                    if (edtmobile.getText().toString().length() != 10) {withError = true; edtmobile.setError("Invalid mobile number");}
                    if(edtbirthdate.getText().toString().equals("")) {withError = true; edtbirthdate.setError("Compulsary");}
                    if (edtpassword.getText().toString().equals("")) {
                        withError = true;
                        edtpassword.setError("Compulsary");
                    }
                    // Until a completed check has cleared mobile_exists, this rule fails even for
                    // valid input, and its message replaces any earlier error on edtmobile.
                    if (mobile_exists) {withError = true; edtmobile.setError("Mobile number already used.");}

                    if (edtm_status.getText().toString().equals("")) {withError = true; edtm_status.setError("Compulsary");}
                    if (edtcaste.getText().toString().equals("")) {withError = true; edtcaste.setError("Compulsary");}
                    if (edtcountry.getText().toString().equals("")) {withError = true; edtcountry.setError("Compulsary");}
                    if (edtstate.getText().toString().equals("")) {withError = true; edtstate.setError("Compulsary");}
                    if (edtcity.getText().toString().equals("")) {withError = true; edtcity.setError("Compulsary");}

                    if (withError == false) {
                        // In this handler the collected values are handed to
                        // FRegistrationPhase3Activity as extras instead of being posted.
                        Intent i = new Intent(FRegistrationActivity.this, FRegistrationPhase3Activity.class);
                        i.putExtra("profileby", profileby);
                        i.putExtra("gender", gender);
                        i.putExtra("firstname", firstname);
                        i.putExtra("lastname", lastname);
                        i.putExtra("birthdate", birthdate);
                        i.putExtra("religion", religion);
                        i.putExtra("m_tongue", mtongue_name);
                        i.putExtra("mobile", mobile);
                        i.putExtra("middlename", ((EditText) findViewById(R.id.middlename)).getText().toString());
                        i.putExtra("whatsappno", ((EditText) findViewById(R.id.whatsappmobile)).getText().toString());
                        i.putExtra("email", email);
                        i.putExtra("password", password);
                        i.putExtra("religion_name", religion_name);
                        i.putExtra("religion_id", religion_id);
                        i.putExtra("franchise_name", franchise_name);
                        i.putExtra("franchise_id", franchise_id);
                        i.putExtra("mtongue_name", mtongue_name);
                        i.putExtra("mtongue_id", mtongue_id);
                        i.putExtra("m_status", edtm_status.getText().toString());
                        i.putExtra("caste", caste);
                        i.putExtra("caste_id", caste_id);
                        i.putExtra("caste_name", caste_name);
                        i.putExtra("intercaste", intercaste);
                        i.putExtra("country_id", country_id);
                        i.putExtra("country_name", country_name);
                        i.putExtra("state_id", state_id);
                        i.putExtra("state_name", state_name);
                        i.putExtra("city_id", city_id);
                        i.putExtra("city_name", city_name);
                        i.putExtra("subcaste", subcaste);

                        i.putExtra("childs", edtChilds.getText().toString());

                        startActivity(i);
                    }
                }
                else
                    {
                    Toast.makeText(FRegistrationActivity.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Leaving the mobile field triggers the duplicate check. An empty field skips the check,
        // so mobile_exists keeps its previous value, which is true on first load.
        edtmobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {

                    String mobile_no = edtmobile.getText().toString();
                    if (!mobile_no.equals("")) {
                        // A fresh progress dialog replaces the shared field; both of
                        // CheckProfileExists's listeners dismiss it.
                        pDialog = new ProgressDialog(FRegistrationActivity.this);
                        pDialog.setMessage("Checking Profile...");
                        pDialog.show();
                        CheckProfileExists("mobile number");
                    }

                }

            }
        });

        datePicker = new DatePicker( this );

        datePicker.updateDate( 1998, 1, 1 );

        edtFatherStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFatherStatus();
            }
        });

        // Each SingleStringAdapter wraps its own list, filled once from the matching string array;
        // the LoadX methods below show these adapters in a shared popup layout.
        fatherStatusAdapter = new SingleStringAdapter(this, fatherStatusModelArrayList);
        for (int ind=0; ind< str_father_status.length; ind++){
            fatherStatusModel = new SingleStringModel();
            fatherStatusModel.setSingleString(str_father_status[ind]);
            fatherStatusModelArrayList.add(fatherStatusModel);
        }
        fatherStatusAdapter.notifyDataSetChanged();

        edtMotherStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadMotherStatus();
            }
        });

        motherStatusAdapter = new SingleStringAdapter(this, motherStatusModelArrayList);
        for (int ind=0; ind< str_mother_status.length; ind++){
            motherStatusModel = new SingleStringModel();
            motherStatusModel.setSingleString(str_mother_status[ind]);
            motherStatusModelArrayList.add(motherStatusModel);
        }
        motherStatusAdapter.notifyDataSetChanged();

        edtGan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadGan();
            }
        });

        // Gan options, three fixed entries, shown by LoadGan.
        ganStatusAdapter = new SingleStringAdapter(this, ganModelArrayList);
        for (int ind=0; ind< str_gan_status.length; ind++){
            ganStatusModel = new SingleStringModel();
            ganStatusModel.setSingleString(str_gan_status[ind]);
            ganModelArrayList.add(ganStatusModel);
        }
        ganStatusAdapter.notifyDataSetChanged();

        edtNadi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadNadi();
            }
        });

        nadiStatusAdapter = new SingleStringAdapter(this, nadiModelArrayList);
        for (int ind=0; ind< str_nadi_status.length; ind++){
            nadiStatusModel = new SingleStringModel();
            nadiStatusModel.setSingleString(str_nadi_status[ind]);
            nadiModelArrayList.add(nadiStatusModel);
        }
        nadiStatusAdapter.notifyDataSetChanged();

        edtRaas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadRaas();
            }
        });

        // Raas options, twelve fixed entries, shown by LoadRaas.
        raasStatusAdapter = new SingleStringAdapter(this, raasModelArrayList);
        for (int ind=0; ind< str_raas_status.length; ind++){
            raasStatusModel = new SingleStringModel();
            raasStatusModel.setSingleString(str_raas_status[ind]);
            raasModelArrayList.add(raasStatusModel);
        }
        raasStatusAdapter.notifyDataSetChanged();

        edtNakshatra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadNakshatra();
            }
        });

        // Nakshatra options, twenty-six fixed entries, shown by LoadNakshatra.
        nakshtraStatusAdapter = new SingleStringAdapter(this, nakshtraModelArrayList);
        for (int ind=0; ind< str_nakshtra_status.length; ind++){
            nakshtraStatusModel = new SingleStringModel();
            nakshtraStatusModel.setSingleString(str_nakshtra_status[ind]);
            nakshtraModelArrayList.add(nakshtraStatusModel);
        }
        nakshtraStatusAdapter.notifyDataSetChanged();

        edtCharan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadCharan();
            }
        });

        // Charan options are the four digit strings from str_charan_status.
        charanStatusAdapter = new SingleStringAdapter(this, charanModelArrayList);
        for (int ind=0; ind< str_charan_status.length; ind++){
            charanStatusModel = new SingleStringModel();
            charanStatusModel.setSingleString(str_charan_status[ind]);
            charanModelArrayList.add(charanStatusModel);
        }
        charanStatusAdapter.notifyDataSetChanged();

        edtMangal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadMangal();
            }
        });

        mangalStatusAdapter = new SingleStringAdapter(this, mangalModelArrayList);
        for (int ind=0; ind< str_mangal_status.length; ind++){
            mangalStatusModel = new SingleStringModel();
            mangalStatusModel.setSingleString(str_mangal_status[ind]);
            mangalModelArrayList.add(mangalStatusModel);
        }
        mangalStatusAdapter.notifyDataSetChanged();

        edtYoni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadYoni();
            }
        });

        // Yoni options, thirteen fixed entries, shown by LoadYoni.
        yoniStatusAdapter = new SingleStringAdapter(this, yoniModelArrayList);
        for (int ind=0; ind< str_yoni_status.length; ind++){
            yoniStatusModel = new SingleStringModel();
            yoniStatusModel.setSingleString(str_yoni_status[ind]);
            yoniModelArrayList.add(yoniStatusModel);
        }
        yoniStatusAdapter.notifyDataSetChanged();

        edtheight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadHeight();
            }
        });

        // The adapter receives both the label list and the inch list, so each row can carry the
        // label and its inch count side by side.
        heightListAdapter = new HeightListAdapter(this, heightListArrayList, heightListArrayListActual);
        // Displayed heights run from 3 ft to 6 ft 11 in; the actual list holds the same heights in inches
        for (int ind=3; ind< 7; ind++){
            for (int ind1=0; ind1< 12; ind1++){
                heightList = new HeightList();
                if (ind1==0){
                    heightList.setHeight(ind+" फुट");
                }else{
                    heightList.setHeight(ind+" फुट "+ind1+" इंच");
                }
                heightListArrayList.add(heightList);

                HeightList actualHeight = new HeightList();
                // Inches are feet times twelve plus the extra inches: the 5 ft 7 in row stores
                // 5*12+7 = 67, and the 3 ft row stores 36. The 48 rows run from 36 to 83.
                actualHeight.setHeight(String.valueOf(ind*12+ind1));
                heightListArrayListActual.add(actualHeight);
            }

        }
        heightListAdapter.notifyDataSetChanged();

        edtphysical_disability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadPhysicalStatus();
            }
        });

        // Physical status has two fixed options; the chosen text is sent straight from
        // edtphysical_disability.
        physicalStatusListAdapter  = new PhysicalStatusListAdapter(this, physicalStatusListArrayList);
        for (int i=0;i<physical_status.length;i++){
            physicalStatusList = new PhysicalStatusList();
            physicalStatusList.setStatus(physical_status[i]);
            physicalStatusListArrayList.add(physicalStatusList);
        }
        physicalStatusListAdapter.notifyDataSetChanged();

        edtedu_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadEducation(v);
            }
        });

        // Education rows need edu_id and edu_name; LoadEducation copies both into edu_id and
        // edu_name when a row is tapped.
        educationListAdapter = new EducationListAdapter(this, educationListArrayList);
        JsonArrayRequest eduReq = new JsonArrayRequest(edu_url ,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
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
                        educationListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(eduReq);

        edtoccupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadOccupation(v);
            }
        });

        // Occupation rows carry ocp_id, which LoadOccupation also uses to decide which later
        // sections are visible.
        occupationListAdapter = new OccupationListAdapter(this, occupationListArrayList);
        JsonArrayRequest ocpReq = new JsonArrayRequest(ocp_url ,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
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
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(ocpReq);

        edtemp_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadEmployeeIn();
            }
        });

        employeeInListAdapter  = new EmployeeInListAdapter(this, employeeInListArrayList);
        for (int i=0;i<str_employee_in.length;i++){
            employeeInList = new EmployeeInList();
            employeeInList.setEmployee_in(str_employee_in[i]);
            employeeInListArrayList.add(employeeInList);
        }
        employeeInListAdapter.notifyDataSetChanged();

        edtincome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadIncome();
            }
        });

        incomeListAdapter = new IncomeListAdapter(this, incomeInArrayList);
        for (int i=0;i<str_income.length;i++){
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

        // Family status options come from str_familly_status and are shown by LoadFamillyStatus.
        famillyStatusListAdapter = new FamillyStatusListAdapter(this, famillyStatusArrayList);
        for (int i=0;i<str_familly_status.length;i++){
            famillyStatus = new FamillyStatus();
            famillyStatus.setFamilly_status(str_familly_status[i]);
            famillyStatusArrayList.add(famillyStatus);
        }
        famillyStatusListAdapter.notifyDataSetChanged();

        edtfamilly_values.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFamillyValues();
            }
        });

        famillyValueListAdapter = new FamillyValueListAdapter(this, famillyValuesArrayList);
        for (int i=0;i<str_familly_values.length;i++){
            famillyValues = new FamillyValues();
            famillyValues.setFamilly_value(str_familly_values[i]);
            famillyValuesArrayList.add(famillyValues);
        }
        famillyValueListAdapter.notifyDataSetChanged();

        // Second listener on the same button. It replaces the one set earlier and submits directly
        // through save_info.
        btnRegister = (Button)findViewById(R.id.btnRegister);

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isNetworkAvailable())
                {

                    // The progress dialog opens before validation; a form that fails validation
                    // closes it again.
                    pDialog = new ProgressDialog(FRegistrationActivity.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();

                    // Like rgGender, the family type group must have a checked button for the text
                    // read that follows.
                    int selectedFamillyTypeId = rgFamillyType.getCheckedRadioButtonId();

                    radFamillyType = (RadioButton) findViewById(selectedFamillyTypeId);
                    family_type = radFamillyType.getText().toString();
                    height = edtheight.getText().toString();
                    physical_disability = edtphysical_disability.getText().toString();
                    edu_detail = edtedu_detail.getText().toString();
                    occupation = edtoccupation.getText().toString();
                    emp_in = edtemp_in.getText().toString();
                    familly_values = edtfamilly_values.getText().toString();
                    family_status = edtfamilly_status.getText().toString();
                    profile_text = edtprofile_text.getText().toString();
                    int selectedId = rgGender.getCheckedRadioButtonId();
                    radGender = (RadioButton) findViewById(selectedId);
                    gender = radGender.getText().toString();
                    profileby = edtprofileby.getText().toString();
                    firstname = edtfirstname.getText().toString();
                    lastname = edtlastname.getText().toString();
                    mobile = edtmobile.getText().toString();
                    email = edtemail.getText().toString();
                    birthdate = edtbirthdate.getText().toString();
                    caste = edtcaste.getText().toString();
                    password = edtpassword.getText().toString();

                    boolean withError = false;

                    if (edtfirstname.getText().toString().equals("")) {withError = true; edtfirstname.setError("Compulsary");}
                    if (edtlastname.getText().toString().equals("")) {withError = true; edtlastname.setError("Compulsary");}
                    if (edtmobile.getText().toString().equals("")) {withError = true; edtmobile.setError("Compulsary");}
                    if (edtmobile.getText().toString().length() != 10) {withError = true; edtmobile.setError("Invalid mobile number");}
                    if(edtbirthdate.getText().toString().equals("")) {withError = true; edtbirthdate.setError("Compulsary");}
                    if (edtpassword.getText().toString().equals("")) {withError = true; edtpassword.setError("Compulsary");}
                    if (mobile_exists) {withError = true; edtmobile.setError("Mobile number already used.");}

                    if (edtm_status.getText().toString().equals("")) {withError = true; edtm_status.setError("Compulsary");}
                    if (edtcaste.getText().toString().equals("")) {withError = true; edtcaste.setError("Compulsary");}
                    if (edtcountry.getText().toString().equals("")) {withError = true; edtcountry.setError("Compulsary");}
                    if (edtstate.getText().toString().equals("")) {withError = true; edtstate.setError("Compulsary");}
                    if (edtcity.getText().toString().equals("")) {withError = true; edtcity.setError("Compulsary");}

                    // Beyond the first-step checks, height, education and occupation are required
                    // here. They are tested by field text, while the ids sent come from the picker
                    // fields.
                    if (edtheight.getText().toString().equals("")) {withError = true; edtheight.setError("Compulsary");}
                    if (edtedu_detail.getText().toString().equals("")) {withError = true; edtedu_detail.setError("Compulsary");}
                    if (edtoccupation.getText().toString().equals("")) {withError = true; edtoccupation.setError("Compulsary");}

                    // Job location is read after validation and is never required.
                    job_location = edtJobLocation.getText().toString();

                    if (withError == false) {
                        save_info(v);
                    } else {
                        pDialog.dismiss();
                    }
                }else
                {
                    Toast.makeText(FRegistrationActivity.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private DatePicker datePicker;

    /**
     * Builds the dialog for showDialog ids: 999 gives the birth-date picker seeded from year,
     * month and day; TIME_DIALOG_ID gives a 12-hour time picker seeded from pHour and pMinute,
     * which start at 0. Any other id returns null and no dialog appears.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            return new DatePickerDialog(this,
                    myDateListener, year, month, day);
        }
        if (id == TIME_DIALOG_ID) {
            return new TimePickerDialog(this, mTimeSetListener, pHour, pMinute, false);
        }
        return null;
    }

    /**
     * Writes day/month/year without zero padding, so 5 March 2001 becomes 5/3/2001. The caller
     * passes a one-based month.
     */
    private void showDate(int year, int month, int day) {
        edtbirthdate.setText(new StringBuilder().append(day).append("/")
                .append(month).append("/").append(year));
    }

    /**
     * Receives the date picked in the dialog from onCreateDialog and writes it into edtbirthdate
     * through showDate.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view,
                                      int selectedYear, int selectedMonth, int selectedDay) {
                    // the picker's month is zero-based
                    showDate(selectedYear, selectedMonth+1, selectedDay);
                }
            };

    /**
     * Opens the caste popup over casteListAdapter, whose list LoadReligion refills for the picked
     * religion. Typing filters through the adapter's Filter, and a tap copies the row's id and
     * name into caste_id and caste_name.
     */
    public void LoadCaste(View v){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtHeading.setText("Select Your Caste");
        // ColorDrawable(0) is fully transparent, so only the popup layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                casteListAdapter.getFilter().filter(cs.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        LstCasteList = (ListView)dialog.findViewById(R.id.lst_list);
        LstCasteList.setAdapter(casteListAdapter);

        LstCasteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                // Id and name are read from the tapped row's TextViews, so they match what the
                // adapter rendered even while the list is filtered.
                TextView txtItemId = (TextView)v.findViewById(R.id.item_id);
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                caste_id = txtItemId.getText().toString();
                caste_name = txtItemName.getText().toString();
                edtcaste.setText(caste_name);

                dialog.dismiss();
            }
        });
    }

    /**
     * Profile-created-by popup with no filter; the tapped row's profile_created_by text becomes
     * edtprofileby's text, which is read as profileby on submit.
     */
    public void LoadProfileCreatedBy(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.profile_created_by_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstProfileCreatedByList = (ListView)dialog.findViewById(R.id.lst_list);
        LstProfileCreatedByList.setAdapter(profilecreatedbyadpater);

        LstProfileCreatedByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtProfileCreatedBy = (TextView)v.findViewById(R.id.profile_created_by);
                edtprofileby.setText(txtProfileCreatedBy.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Religion popup. Picking a row records religion_id and religion_name, points caste loading at
     * that religion, fetches its castes and then opens the caste popup.
     */
    public void LoadReligion(View v){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.religion_list_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        // ***************** SEARCH *************************
        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                cityadapter.getFilter().filter(cs.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        LstReligionList = (ListView)dialog.findViewById(R.id.lst_list);
        LstReligionList.setAdapter(cityadapter);

        LstReligionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtReligionId = (TextView)v.findViewById(R.id.religion_id);
                TextView txtReligionName = (TextView)v.findViewById(R.id.religion_name);
                religion_id = txtReligionId.getText().toString();
                religion_name = txtReligionName.getText().toString();
                edtreligion.setText(religion_name);
                edtcaste.setText("");
                // The caste query is tied to this id; picking a religion with id 3 fetches castes
                // for 3 only.
                caste_url = "https://api.example/app9/getCasteList.php?religion_id=" + religion_id;
                dialog.dismiss();

                // The caste field becomes clickable only after a religion is picked, so a caste
                // cannot be chosen first. Each religion pick sets the same listener again.
                edtcaste.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadCaste(v);
                    }
                });

                pDialog = new ProgressDialog(FRegistrationActivity.this);
                pDialog.setMessage("Loading...");
                pDialog.show();

                JsonArrayRequest casteReq = new JsonArrayRequest(caste_url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                pDialog.dismiss();

                                // Castes of an earlier religion are cleared first so the list
                                // holds only this religion's castes; notifyDataSetChanged then
                                // refreshes the adapter over the same list.
                                casteListArrayList.clear();

                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject obj = response.getJSONObject(i);
                                        casteList = new CasteList();
                                        casteList.setCaste_id(obj.getString("caste_id"));
                                        casteList.setCaste_name(obj.getString("caste_name"));
                                        casteListArrayList.add(casteList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                casteListAdapter.notifyDataSetChanged();

                                // The caste popup opens by itself once castes arrive. The view
                                // passed is the tapped religion row, which LoadCaste does not
                                // read.
                                LoadCaste(v);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(casteReq);
            }
        });
    }

    /**
     * Franchise popup over the list fetched in onCreate; the filter box narrows rows through
     * franchiseListAdapter's Filter.
     */
    public void LoadFranchiseList(View v){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.franchise_list_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        // ***************** SEARCH *************************
        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                franchiseListAdapter.getFilter().filter(cs.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        LstFranchise = (ListView)dialog.findViewById(R.id.LstFranchise);
        LstFranchise.setAdapter(franchiseListAdapter);

        LstFranchise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtFranchiseId = (TextView)v.findViewById(R.id.franchise_id);
                TextView txtFranchiseName = (TextView)v.findViewById(R.id.franchise_name);
                // franchise_id and franchise_name feed both the phase-three extras and save_info's
                // parameters.
                franchise_id = txtFranchiseId.getText().toString();
                franchise_name = txtFranchiseName.getText().toString();
                franchise_code.setText(franchise_name);
                // caste_url is rebuilt in LoadReligion before every caste fetch, so the value set
                // here is replaced at the next religion pick.
                caste_url = "https://api.example/app9/getFranchiseList.php";
                dialog.dismiss();
            }
        });
    }

    /**
     * Mother tongue popup with filter; the heading is set before show so it appears with the first
     * frame.
     */
    public void LoadMotherTongue(View v){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.mother_tongue_list_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView txtHeading = (TextView) dialog.findViewById(R.id.HeadingText);
        txtHeading.setText("SELECT MOTHER TONGUE");
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                motherTongueListAdapter.getFilter().filter(cs.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        LstMotherTongueList = (ListView)dialog.findViewById(R.id.lst_list);
        LstMotherTongueList.setAdapter(motherTongueListAdapter);

        LstMotherTongueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemId = (TextView)v.findViewById(R.id.mtongue_id);
                TextView txtItemName = (TextView)v.findViewById(R.id.mtongue_name);
                mtongue_id = txtItemId.getText().toString();
                // mtongue_name also becomes the m_tongue value sent by save_info, because its
                // second block of puts overrides the first.
                mtongue_name = txtItemName.getText().toString();
                edtm_tongue.setText(mtongue_name);

                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server whether the form's mobile number or email is already registered. ForWhom
     * selects both the field sent as data and the flag updated: "email" means the email path, and
     * any other text, such as "mobile number", means the mobile path and is also quoted in the
     * error message.
     */
    public void CheckProfileExists(String ForWhom){
        // Cleared before the request is queued. If the body cannot be parsed, the flag stays false;
        // if the request fails on the mobile path, it is set back to true.
        mobile_exists = false;

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/app9/check_profile_exists_for_mobile_email.php",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response", response);
                        pDialog.dismiss();

                        if(response != null){
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Expects an object whose Result array holds one object with
                                // Result and ResultMsg; a malformed body throws into the empty
                                // catch and leaves the flags as reset above.
                                JSONArray resultsArray = jsonObject.getJSONArray("Result");
                                JSONObject resultObject = (JSONObject) resultsArray.get(0);

                                String result = resultObject.getString("Result");
                                String resultmsg = resultObject.getString("ResultMsg");

                                // F means the value is already registered: an error popup is
                                // shown, the flag is set and the field emptied, so the user must
                                // enter a new value and leave the field again to re-check.
                                if (result.equals("F")){
                                    ShowError("This "+ ForWhom + " is already used.");
                                    if (ForWhom.equals("email")) {email_exists = true; edtemail.setText("");}
                                    else{ mobile_exists = true; edtmobile.setText("");}
                                }else{
                                    if (ForWhom.equals("email")) email_exists = false; else mobile_exists = false;
                                }

                            } catch (Exception e) {

                            }
                        }else{
                            Toast.makeText(FRegistrationActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }


                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                        pDialog.dismiss();
                        if (!ForWhom.equals("email")) mobile_exists = true;
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls getParams when it builds the request body, so the field text is
                // read then, not when the request was created.
                DatabaseHandler db = new DatabaseHandler(FRegistrationActivity.this);
                db.getAllMemberLogins();

                Map<String, String>  params = new HashMap<String, String>();

                // Spaces are stripped before sending, so "98765 43210" is checked as "9876543210".
                if (ForWhom.equals("email"))
                    params.put("data", edtemail.getText().toString().replaceAll(" ",""));
                else
                    params.put("data", edtmobile.getText().toString().replaceAll(" ",""));

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Marital status popup; besides filling edtm_status, the pick decides whether the children
     * section is visible.
     */
    public void Load_m_staus(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.m_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstMStatus = (ListView)dialog.findViewById(R.id.lst_list);
        LstMStatus.setAdapter(mStatusAdapter);

        LstMStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtm_status.setText(txtItemName.getText().toString());

                // Matches the first str_m_status entry: that choice hides LinChildrens and every
                // other status shows it. edtChilds keeps any text typed before it was hidden and
                // is still sent.
                if (txtItemName.getText().toString().equals("अविवाहित")){
                    LinChildrens.setVisibility(View.GONE);
                }else{
                    LinChildrens.setVisibility(View.VISIBLE);
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds countryListArrayList in place from countryListArrayListBackUp for a lowercased
     * query. An empty query restores every backed-up country; otherwise a country stays when its
     * name written twice around " - " contains the query. For example "ind" keeps India because
     * "india - india" contains it.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase();
        countryListArrayList.clear();
        if (charText.length() == 0) {
            countryListArrayList.addAll(countryListArrayListBackUp);
            appendAddItem(countryListArrayListBackUp);
        } else {
            for (int i = 0; i < countryListArrayListBackUp.size(); i++) {

                String NamePlusRev = countryListArrayListBackUp.get(i).getCountry_name()
                        +" - "+countryListArrayListBackUp.get(i).getCountry_name();

                if (NamePlusRev.toLowerCase().contains(charText)) {
                    countryListArrayList.add( countryListArrayListBackUp.get(i));
                }
            }

            appendAddItem(countryListArrayList);
        }

    }

    /**
     * Posts notifyDataSetChanged on countryListAdapter to the UI thread, so filter can be called
     * from a background thread.
     */
    private void appendAddItem(ArrayList<CountryList> filterItem){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                countryListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Country popup. The filter listener is attached before show; picking a row records the
     * country, opens the state popup at once and fetches that country's states into it.
     */
    public void LoadCountry(View v){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);

        TextView txtHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                countryListAdapter.getFilter().filter(cs.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        txtHeading.setText("Select Your Country Living In");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstCountry = (ListView)dialog.findViewById(R.id.lst_list);
        LstCountry.setAdapter(countryListAdapter);

        LstCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemId = (TextView)v.findViewById(R.id.item_id);
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                country_id = txtItemId.getText().toString();
                country_name = txtItemName.getText().toString();
                // The state query carries the picked country_id, so a country with id 1 fetches
                // only its states.
                state_url = "https://api.example/app9/getStateList.php?country_id=" + country_id;
                Log.e("URL ", state_url);
                edtcountry.setText(country_name);
                dialog.dismiss();
                // The state popup opens immediately over stateListAdapter. The list is cleared
                // just below and filled when the response arrives, at which point
                // notifyDataSetChanged refreshes the open popup.
                LoadState(v);

                pDialog = new ProgressDialog(FRegistrationActivity.this);
                pDialog.setMessage("Loading...");
                pDialog.show();

                stateListArrayList.clear();
                stateListAdapter.notifyDataSetChanged();

                JsonArrayRequest stateReq = new JsonArrayRequest(state_url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                pDialog.dismiss();
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject obj = response.getJSONObject(i);
                                        stateList = new StateList();
                                        stateList.setState_id(obj.getString("state_id"));
                                        stateList.setState_name(obj.getString("state_name"));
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
                        pDialog.dismiss();
                        Toast.makeText(FRegistrationActivity.this, "Unable to load state list, please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(stateReq);
            }
        });
    }

    /**
     * State popup; picking a row records the state, opens the city popup and fetches that state's
     * cities into it.
     */
    public void LoadState(View v){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtHeading.setText("Select State");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                stateListAdapter.getFilter().filter(cs.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        LstState = (ListView)dialog.findViewById(R.id.lst_list);
        LstState.setAdapter(stateListAdapter);

        LstState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemId = (TextView)v.findViewById(R.id.item_id);
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                state_id = txtItemId.getText().toString();
                state_name = txtItemName.getText().toString();
                // City lookups need both ids: state 12 in country 1 sends state_id=12 and
                // country_id=1, so country_id must already be set by LoadCountry.
                city_url = "https://api.example/app9/getCityList.php?state_id=" + state_id + "&country_id=" + country_id;
                edtstate.setText(state_name);
                dialog.dismiss();

                pDialog = new ProgressDialog(FRegistrationActivity.this);
                pDialog.setMessage("Loading...");
                pDialog.show();

                // The city popup opens before the old cities are cleared; the fresh list appears
                // once the response calls notifyDataSetChanged.
                LoadCity(v);
                cityListArrayList.clear();
                cityListAdapter.notifyDataSetChanged();

                JsonArrayRequest cityReq = new JsonArrayRequest(city_url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                pDialog.dismiss();
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject obj = response.getJSONObject(i);
                                        cityList = new CityList();
                                        cityList.setCity_id(obj.getString("city_id"));
                                        cityList.setCity_name(obj.getString("city_name"));
                                        cityListArrayList.add(cityList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                cityListAdapter.notifyDataSetChanged();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        pDialog.dismiss();
                        Toast.makeText(FRegistrationActivity.this, "Unable to load city list, please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(cityReq);
            }
        });
    }

    /**
     * City popup with a custom layout that adds a button for entering a city absent from the list.
     */
    public void LoadCity(View v){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.city_list_popup_custom);

        TextView txtHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtHeading.setText("Select City");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                cityListAdapter.getFilter().filter(cs.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        LstCity = (ListView)dialog.findViewById(R.id.lst_list);
        LstCity.setAdapter(cityListAdapter);

        LstCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemId = (TextView)v.findViewById(R.id.item_id);
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                // A picked city carries its server id; the add-new path below uses "0" instead.
                city_id = txtItemId.getText().toString();
                city_name = txtItemName.getText().toString();
                edtcity.setText(city_name);
                dialog.dismiss();
            }
        });

        // A city typed into the filter that is not in the list is taken as a new city with id 0
        Button btnAddNewCity = (Button) dialog.findViewById(R.id.btnAddNewCity);
        btnAddNewCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city_id = "0";
                city_name = edtFilter.getText().toString();
                edtcity.setText(city_name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Error popup that reuses the shared dialog field, so the popup the field held before is no
     * longer reachable through it; OK dismisses this one.
     */
    public void ShowError(String msg){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.error_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        TextView txterror_msg = (TextView)dialog.findViewById(R.id.txterror_msg);
        txterror_msg.setText(msg);

        Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the complete profile as form fields and handles the reply. The reply either stores the
     * new ids and moves to FRegistrationSuccessActivity, or shows ResultMsg in error_txt.
     */
    public void save_info(View sentView){
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/app9/register_profile_franchise2.php",
        new Response.Listener<String>()
        {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();

                        if(response != null){
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The reply must be an object whose Result array has a first
                                // element with Result, matri_id, index_id, email, password, mobile
                                // and ResultMsg. If any key is missing, getString throws, the
                                // empty catch swallows it, and neither the success nor the error
                                // branch runs.
                                JSONArray resultsArray = jsonObject.getJSONArray("Result");
                                JSONObject resultObject = (JSONObject) resultsArray.get(0);

                                String result = resultObject.getString("Result");
                                String matri_id = resultObject.getString("matri_id");
                                String index_id = resultObject.getString("index_id");
                                String email = resultObject.getString("email");
                                String password = resultObject.getString("password");
                                String mobile = resultObject.getString("mobile");
                                String resultmsg = resultObject.getString("ResultMsg");

                                TextView error_txt = (TextView)findViewById(R.id.error_txt);

                                if (result.equals("S")){
                                    // index_id and matri_id are stored in REGISTERED_CANDIDATE
                                    // preferences; commit writes them synchronously before the
                                    // success screen starts.
                                    SharedPreferences pref = getApplicationContext().getSharedPreferences("REGISTERED_CANDIDATE", 0); // 0 - for private mode
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.putString("index_id", index_id);
                                    editor.putString("matri_id", matri_id);
                                    editor.commit();

                                    Intent i = new Intent(FRegistrationActivity.this, FRegistrationSuccessActivity.class);
                                    i.putExtra("firstname", firstname);
                                    i.putExtra("lastname", lastname);
                                    i.putExtra("index_id", index_id);
                                    i.putExtra("matri_id", matri_id);

                                    new DatabaseHandler(FRegistrationActivity.this);

                                    // FLAG_ACTIVITY_CLEAR_TOP plus finish removes this form, so
                                    // Back from the success screen does not reopen it.
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);

                                    finish();
                                }else{
                                    error_txt.setVisibility(View.VISIBLE);
                                    error_txt.setText(resultmsg);
                                }

                            } catch (Exception e) {

                            }
                        }else{
                            Toast.makeText(FRegistrationActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }

                        pDialog.dismiss();
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                        pDialog.dismiss();
                        Toast.makeText(FRegistrationActivity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                // A HashMap keeps one value per key, so the second block of puts below overrides
                // these where keys repeat. For example m_tongue ends up as mtongue_name, and
                // middlename, whatsappno, m_status and childs end up as the current text of their
                // views.
                params.put("profileby", profileby);
                params.put("gender", gender);
                params.put("firstname", firstname);
                params.put("middlename", middlename);
                params.put("lastname", lastname);
                params.put("birthdate", birthdate);
                params.put("religion", religion);
                params.put("franchise_id", franchise_id);
                params.put("m_tongue", m_tongue);
                params.put("mtongue_id", mtongue_id);
                params.put("mtongue_name", mtongue_name);
                params.put("mobile", mobile);
                params.put("whatsappno", whatsappno);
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

                // Height goes as inches from the parallel list, for example 67 for the 5 ft 7 in
                // row, not as the displayed label.
                params.put("height",ActualHeight);
                params.put("physical_disability", edtphysical_disability.getText().toString());
                params.put("physical_disability_desc", physical_disability_desc);
                params.put("edu_detail", edu_detail);
                params.put("edu_id",edu_id);
                params.put("edu_name",edu_name);
                params.put("occupation",occupation);
                params.put("ocp_id", ocp_id);
                params.put("ocp_name", ocp_name);
                params.put("emp_in",emp_in);
                // Income is read straight from edtincome's text at send time.
                params.put("income",edtincome.getText().toString());
                params.put("familly_values", familly_values);
                params.put("family_type",family_type);
                params.put("family_status",family_status);
                params.put("profile_text",profile_text);
                params.put("job_location", job_location);
                params.put("expectation",edtexpectation.getText().toString());

                // Free-text family and horoscope fields are read straight from their views; none
                // is validated, so empty fields are sent as empty strings.
                params.put("EducationDetailsText",edtEducationDetailsText.getText().toString());
                params.put("OcupationDetailsText",edtOcupationDetailsText.getText().toString());
                params.put("Address",edtAddress.getText().toString());
                params.put("NativePlace",edtNativePlace.getText().toString());
                params.put("FatherName",edtFatherName.getText().toString());
                params.put("FatherStatus",edtFatherStatus.getText().toString());
                params.put("MotherName",edtMotherName.getText().toString());
                params.put("MotherStatus",edtMotherStatus.getText().toString());
                params.put("Brothers",edtBrothers.getText().toString());
                params.put("BrothersMarried",edtBrothersMarried.getText().toString());
                params.put("Sisters",edtSisters.getText().toString());
                params.put("SistersMarried",edtSistersMarried.getText().toString());
                params.put("Relatives",edtRelatives.getText().toString());
                params.put("NameOfKaka",edtNameOfKaka.getText().toString());
                params.put("NameOfMama",edtNameOfMama.getText().toString());
                params.put("BirthTime",edtBirthTime.getText().toString());
                params.put("BirthPlace",edtBirthPlace.getText().toString());
                params.put("Gan",edtGan.getText().toString());
                params.put("Nadi",edtNadi.getText().toString());
                params.put("Nakshatra",edtNakshatra.getText().toString());
                params.put("Raas",edtRaas.getText().toString());
                params.put("Charan",edtCharan.getText().toString());
                params.put("Devak",edtDevak.getText().toString());
                params.put("Yoni",edtYoni.getText().toString());
                params.put("Mangal",edtMangal.getText().toString());

                SharedPreferences prefs = getSharedPreferences("LOGGED_IN_FRANCHISE", Context.MODE_PRIVATE);
                String FranchiseId = prefs.getString("FranchiseId", "0");

                // Second block of puts: these values win over the same keys set above.
                params.put("profileby", profileby);
                params.put("gender", gender);
                params.put("firstname", firstname);
                params.put("lastname", lastname);
                params.put("birthdate", birthdate);
                params.put("religion", religion);
                params.put("m_tongue", mtongue_name);
                params.put("mobile", mobile);
                params.put("middlename", ((EditText) findViewById(R.id.middlename)).getText().toString());
                params.put("whatsappno", ((EditText) findViewById(R.id.whatsappmobile)).getText().toString());
                params.put("email", email);
                params.put("password", password);
                params.put("religion_name", religion_name);
                params.put("religion_id", religion_id);
                params.put("franchise_name", franchise_name);
                params.put("franchise_id", franchise_id);

                params.put("mtongue_name", mtongue_name);
                params.put("mtongue_id", mtongue_id);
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

                params.put("childs", edtChilds.getText().toString());
                // PhotoPath carries the Base64 JPEG from getStringImage, or an empty string when
                // no photo was picked.
                params.put("PhotoPath", UploadedProfilePhoto);

                // Nulls are replaced before the map reaches Volley's encoder.
                return checkParams(params);
            }
        };

        AppController.getInstance().addToRequestQueue(postRequest);

    }

    /**
     * Replaces each null value with an empty string in place, because Volley's form encoding
     * cannot encode a null. Calling put on a key that already exists does not change the map's
     * structure, so it is allowed while iterating entrySet.
     */
    private Map<String, String> checkParams(Map<String, String> map){
        for(Map.Entry<String, String> pairs : map.entrySet()){
            if(pairs.getValue()==null){
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * True only when an active network exists and reports itself connected; with no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Height popup. Each row shows a label and carries its inch count in item_name_actual, and
     * both are read from the tapped row view, keeping edtheight and ActualHeight in step.
     */
    public void LoadHeight(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.height_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstHeight = (ListView)dialog.findViewById(R.id.lst_list);
        LstHeight.setAdapter(heightListAdapter);

        LstHeight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtheight.setText(txtItemName.getText().toString());

                TextView txtItemNameActual = (TextView)v.findViewById(R.id.item_name_actual);
                ActualHeight = txtItemNameActual.getText().toString();

                dialog.dismiss();
            }
        });
    }

    /**
     * Physical status popup; the tapped text goes straight into edtphysical_disability with no id
     * kept.
     */
    public void LoadPhysicalStatus(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstPhysicalStatus = (ListView)dialog.findViewById(R.id.lst_list);
        LstPhysicalStatus.setAdapter(physicalStatusListAdapter);

        LstPhysicalStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtphysical_disability.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Education popup with filter. edu_id and edu_name are stored for sending, while
     * edtedu_detail's text is what the required check on Register reads.
     */
    public void LoadEducation(View v){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtHeading.setText("Select Education");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                educationListAdapter.getFilter().filter(cs.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        LstEducation = (ListView)dialog.findViewById(R.id.lst_list);
        LstEducation.setAdapter(educationListAdapter);

        LstEducation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemId = (TextView)v.findViewById(R.id.item_id);
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);

                edu_id = txtItemId.getText().toString();
                edu_name = txtItemName.getText().toString();

                edtedu_detail.setText(edu_name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Occupation popup with filter; besides storing ocp_id and ocp_name, the picked id decides
     * which later sections are shown.
     */
    public void LoadOccupation(View v){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtHeading.setText("Select Occupation");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                occupationListAdapter.getFilter().filter(cs.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        LstOccupation = (ListView)dialog.findViewById(R.id.lst_list);
        LstOccupation.setAdapter(occupationListAdapter);

        LstOccupation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemId = (TextView)v.findViewById(R.id.item_id);
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);

                // Visibility depends on the occupation id: 110 hides both the employee-in and
                // annual income sections, 125 or 126 hide only employee-in, and any other id shows
                // both. For 126 the else branch below repeats the same test and leaves employee-in
                // hidden and income visible.
                if (txtItemId.getText().toString().equals("125") || txtItemId.getText().toString().equals("126")){
                    LinEmployeeIn.setVisibility(View.GONE);
                }else{
                    LinEmployeeIn.setVisibility(View.VISIBLE);
                }

                if (txtItemId.getText().toString().equals("110")) {
                    LinEmployeeIn.setVisibility(View.GONE);
                    LinAnnualIncome.setVisibility(View.GONE);
                }else {
                    if (txtItemId.getText().toString().equals("125") || txtItemId.getText().toString().equals("126")){
                        LinEmployeeIn.setVisibility(View.GONE);
                    }else{
                        LinEmployeeIn.setVisibility(View.VISIBLE);
                    }

                    LinAnnualIncome.setVisibility(View.VISIBLE);
                }

                ocp_id = txtItemId.getText().toString();
                ocp_name = txtItemName.getText().toString();

                edtoccupation.setText(ocp_name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Father status popup reusing the physical status layout with its heading replaced; the
     * single-list pickers below follow the same pattern with their own adapter and target field.
     */
    public void LoadFatherStatus(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        TextView icdialog = (TextView) dialog.findViewById(R.id.topheading);
        icdialog.setText("SELECT FATHER STATUS");

        LstFatherStatus = (ListView)dialog.findViewById(R.id.lst_list);
        LstFatherStatus.setAdapter(fatherStatusAdapter);

        LstFatherStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtFatherStatus.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Mother status picker; the chosen text is sent as MotherStatus.
     */
    public void LoadMotherStatus(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        TextView icdialog = (TextView) dialog.findViewById(R.id.topheading);
        icdialog.setText("SELECT MOTHER STATUS");

        LstMotherStatus = (ListView)dialog.findViewById(R.id.lst_list);
        LstMotherStatus.setAdapter(motherStatusAdapter);

        LstMotherStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtMotherStatus.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Gan picker over three options; the chosen text is sent as Gan.
     */
    public void LoadGan(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        TextView icdialog = (TextView) dialog.findViewById(R.id.topheading);
        icdialog.setText("SELECT GAN");

        LstGan = (ListView)dialog.findViewById(R.id.lst_list);
        LstGan.setAdapter(ganStatusAdapter);

        LstGan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtGan.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Nadi picker over three options; the chosen text is sent as Nadi.
     */
    public void LoadNadi(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        TextView icdialog = (TextView) dialog.findViewById(R.id.topheading);
        icdialog.setText("SELECT NADI");

        LstNadi = (ListView)dialog.findViewById(R.id.lst_list);
        LstNadi.setAdapter(nadiStatusAdapter);

        LstNadi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtNadi.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Raas picker over twelve options; the chosen text is sent as Raas.
     */
    public void LoadRaas(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        TextView icdialog = (TextView) dialog.findViewById(R.id.topheading);
        icdialog.setText("SELECT RAAS");

        LstRaas = (ListView)dialog.findViewById(R.id.lst_list);
        LstRaas.setAdapter(raasStatusAdapter);

        LstRaas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtRaas.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Charan picker over the digits 1 to 4, sent as text.
     */
    public void LoadCharan(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        TextView icdialog = (TextView) dialog.findViewById(R.id.topheading);
        icdialog.setText("SELECT CHARAN");

        LstCharan = (ListView)dialog.findViewById(R.id.lst_list);
        LstCharan.setAdapter(charanStatusAdapter);

        LstCharan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtCharan.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Nakshatra picker over twenty-six options; the chosen text is sent as Nakshatra.
     */
    public void LoadNakshatra(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        TextView icdialog = (TextView) dialog.findViewById(R.id.topheading);
        icdialog.setText("SELECT NAKSHATRA");

        LstNakshatra = (ListView)dialog.findViewById(R.id.lst_list);
        LstNakshatra.setAdapter(nakshtraStatusAdapter);

        LstNakshatra.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtNakshatra.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Yoni picker over thirteen options; the chosen text is sent as Yoni.
     */
    public void LoadYoni(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        TextView icdialog = (TextView) dialog.findViewById(R.id.topheading);
        icdialog.setText("SELECT YONI");

        LstYoni = (ListView)dialog.findViewById(R.id.lst_list);
        LstYoni.setAdapter(yoniStatusAdapter);

        LstYoni.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtYoni.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Mangal picker over four options; the chosen text is sent as Mangal.
     */
    public void LoadMangal(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        TextView icdialog = (TextView) dialog.findViewById(R.id.topheading);
        icdialog.setText("SELECT MANGAL");

        LstMangal = (ListView)dialog.findViewById(R.id.lst_list);
        LstMangal.setAdapter(mangalStatusAdapter);

        LstMangal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtMangal.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Employee-in picker; the chosen text is read into emp_in on submit.
     */
    public void LoadEmployeeIn(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        TextView icdialog = (TextView) dialog.findViewById(R.id.topheading);
        icdialog.setText("SELECT EMPLOYEE IN");

        LstEmployeeIn = (ListView)dialog.findViewById(R.id.lst_list);
        LstEmployeeIn.setAdapter(employeeInListAdapter);

        LstEmployeeIn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtemp_in.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Income popup over the income bands; the chosen band becomes edtincome's text, which
     * save_info sends as income.
     */
    public void LoadIncome(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.income_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstIncome = (ListView)dialog.findViewById(R.id.lst_list);
        LstIncome.setAdapter(incomeListAdapter);

        LstIncome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtincome.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Family status popup; the text becomes edtfamilly_status and is read into family_status on
     * submit.
     */
    public void LoadFamillyStatus(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstFamillyStatus = (ListView)dialog.findViewById(R.id.lst_list);
        LstFamillyStatus.setAdapter(famillyStatusListAdapter);

        LstFamillyStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtfamilly_status.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Family values popup; the text becomes edtfamilly_values and is read into familly_values on
     * submit.
     */
    public void LoadFamillyValues(){
        dialog = new Dialog(FRegistrationActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_values_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstFamillyValues = (ListView)dialog.findViewById(R.id.lst_list);
        LstFamillyValues.setAdapter(famillyValueListAdapter);

        LstFamillyValues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                edtfamilly_values.setText(txtItemName.getText().toString());

                dialog.dismiss();
            }
        });
    }

    /**
     * Request code for the settings screen. onActivityResult matches only REQUEST_IMAGE, so
     * returning from settings changes nothing on screen, and the next photo tap checks permissions
     * again.
     */
    private static final int REQUEST_PERMISSION_SETTING = 101;
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI naming this app opens its own details page rather than the general
        // settings list.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }

    /**
     * Shown when a permission is permanently denied, since the system prompt will no longer
     * appear; the positive button leads to this app's settings page.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Grant Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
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
        builder.show();
    }

    public static final int REQUEST_IMAGE = 100;

    /**
     * ImagePickerActivity shows the camera or gallery choice and calls back into one of the two
     * launch methods below.
     */
    private void showImagePickerOptions() {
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
     * Option 0 requests the camera path with a locked 1:1 crop and a 1000 by 1000 size cap.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(FRegistrationActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", ImagePickerActivity.REQUEST_IMAGE_CAPTURE);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Option 1 requests the gallery path with the same 1:1 lock but sends no max_width or
     * max_height extras, unlike the camera path.
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(FRegistrationActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", ImagePickerActivity.REQUEST_GALLERY_IMAGE);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * The chosen photo is kept as a bitmap for display and as a Base64 string, which is what
     * save_info sends.
     */
    ImageView imgUploadGroceryList;
    Bitmap ImageGroceryList = null;
    String UploadedProfilePhoto = "";

    /**
     * Only a successful REQUEST_IMAGE result is handled: the image URI arrives in the path extra,
     * is decoded through MediaStore, shown in the upload view and encoded into
     * UploadedProfilePhoto. A cancelled pick leaves the earlier photo and string in place.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                Log.e("REACHED", "YES");
                // An IOException while decoding leaves the view and UploadedProfilePhoto
                // unchanged.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ImageGroceryList = bitmap;

                imgUploadGroceryList.setImageBitmap(bitmap);

                UploadedProfilePhoto = getStringImage(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * JPEG at quality 50, then Base64.DEFAULT, which wraps lines every 76 output characters. Every
     * 3 bytes become 4 characters, so a 30,000-byte JPEG yields 40,000 characters plus line
     * breaks.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Stores the picked hour (0 to 23 whatever the 12-hour display shows) and minute in pHour and
     * pMinute, the values onCreateDialog seeds the time picker from, then calls updateDisplay.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    pHour = hourOfDay;
                    pMinute = minute;
                    updateDisplay();
                }
            };

    /**
     * Start at 0, so the first time picker opens at midnight.
     */
    private int pHour, pMinute;
    private void updateDisplay() {
    }

    private int mhour, mmin;
    private int mampm;
}
