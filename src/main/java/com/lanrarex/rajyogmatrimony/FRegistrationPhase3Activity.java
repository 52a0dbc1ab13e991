/*
 * Collects the last part of a profile registration and submits the whole profile in one form POST.
 * onCreate copies the answers from earlier screens out of the launching Intent into String fields,
 * binds the form, fills option lists from fixed arrays and from two JSON lists fetched with
 * Volley, and makes each pick field open a popup list. A tap in a popup writes the chosen text
 * into its field; for height, education and occupation it also stores a hidden value (inches or an
 * id) in a field. Register checks connectivity and three required fields, then save_info posts
 * every value and, on a success code, saves the returned ids and opens the success screen. The
 * activity-wide dialog and pDialog references are shared by every popup and network call.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.lanrarex.rajyogmatrimony.adapter.SingleStringAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.EducationList;
import com.lanrarex.rajyogmatrimony.model.EmployeeInList;
import com.lanrarex.rajyogmatrimony.model.FamillyStatus;
import com.lanrarex.rajyogmatrimony.model.FamillyValues;
import com.lanrarex.rajyogmatrimony.model.HeightList;
import com.lanrarex.rajyogmatrimony.model.IncomeIn;
import com.lanrarex.rajyogmatrimony.model.OccupationList;
import com.lanrarex.rajyogmatrimony.model.PhysicalStatusList;
import com.lanrarex.rajyogmatrimony.model.SingleStringModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in instance fields rather than locals, because the anonymous listeners and
 * the request's getParams run after onCreate returns and must reach the same values.
 */
public class FRegistrationPhase3Activity extends AppCompatActivity {
    EditText edtJobLocation;
    EditText edtexpectation;
    Button btnRegister;
    /**
     * Arrives from the Intent in onCreate and is forwarded unchanged as the "birthdate" parameter;
     * this screen never edits it.
     */
    String birthdate;
    EditText edtfamilly_values;
    /**
     * Most of these fields are opened by a tap rather than typed into: each click listener in
     * onCreate opens a popup list and writes the chosen label back into the field.
     */
    EditText edtfamilly_status, edtincome, edtemp_in, edtoccupation, edtedu_detail, edtphysical_disability, edtheight, edtprofile_text;
    /**
     * Profile values come from three places: Intent extras read in onCreate, form text copied when
     * Register is tapped, and popup picks (edu_id, edu_name, ocp_id, ocp_name). Any of them still
     * null when the request body is built is sent as an empty string, because getParams passes the
     * map through checkParams.
     */
    String gender, religion_name, religion_id, profileby, firstname, lastname, middlename, m_status, childs, caste, caste_id, caste_name, intercaste, height, physical_disability, physical_disability_desc, edu_detail, edu_id, edu_name, occupation,
            ocp_id, ocp_name, emp_in, income, familly_values, family_type, family_status, profile_text, job_location, expectation, email, password, mobile, whatsappno, state_id, state_name, religion, subcaste, m_tongue, mtongue_id, mtongue_name, city_id, city_name,
            country_id, country_name, franchise_id, franchise_name;

    /**
     * LoadOccupation's item click shows or hides these sections; LinEmployeeIn and LinAnnualIncome
     * depend on the id of the chosen occupation.
     */
    LinearLayout LinJobLocationAndDetails, LinAnnualIncome, LinEmployeeIn;
    /**
     * Only the label of the checked button is sent, as "family_type"; radFamillyType is looked up
     * again on every Register tap from the group's checked id.
     */
    RadioGroup rgFamillyType;
    RadioButton radFamillyType;

    /**
     * A single reference reused by several flows: onCreate shows one while the lists load, each
     * Register tap replaces it with a new instance, and every response handler dismisses whichever
     * instance the field holds at that moment.
     */
    private ProgressDialog pDialog;

    /**
     * Each Load* method replaces this with a fresh popup, and that popup's item listener dismisses
     * it through the same field. This works because one modal popup is open at a time, so the
     * field always points at the one that was tapped.
     */
    Dialog dialog;

    /**
     * Each ListView is looked up again inside the popup every time it opens. The adapters are
     * created once in onCreate and reattached, so the option lists are built only once per
     * activity.
     */
    ListView LstHeight, LstPhysicalStatus, LstEducation, LstOccupation, LstEmployeeIn, LstIncome, LstFamillyStatus, LstFamillyValues,
            LstFatherStatus, LstMotherStatus, LstGan, LstNadi, LstNakshatra, LstRaas, LstCharan, LstYoni, LstMangal;

    /**
     * edtDevak has no popup; it is typed freely and sent as "Devak".
     */
    EditText  edtNativePlace, edtFatherStatus, edtMotherStatus, edtDevak;
    // Add Reference Information
    EditText edtEducationDetailsText,  edtOcupationDetailsText, edtAddress, edtFatherName,
            edtMotherName, edtBrothers, edtBrothersMarried, edtSisters, edtSistersMarried, edtRelatives, edtNameOfKaka, edtNameOfMama,
             edtBirthTime, edtBirthPlace, edtGan, edtNadi, edtNakshatra, edtRaas, edtCharan, edtYoni, edtMangal;

    //---------------------------------------------------------------------------------------------------------------------------------
    ArrayList<HeightList> heightListArrayList = new ArrayList<HeightList>();
    /**
     * Parallel to heightListArrayList: the same index holds the height in whole inches as a
     * string. For example, index 0 pairs "3 फुट" with "36". Both lists go to HeightListAdapter.
     */
    ArrayList<HeightList> heightListArrayListActual = new ArrayList<HeightList>();
    /**
     * Built once in onCreate over both height lists; LoadHeight only attaches it to the popup's
     * ListView.
     */
    HeightListAdapter heightListAdapter;
    /**
     * Scratch reference reused while the height list is built; after the loop it holds only the
     * last row created.
     */
    private HeightList heightList;
    /**
     * Inches string of the last height picked, sent as "height" in place of the displayed text. It
     * stays empty until LoadHeight's item click sets it.
     */
    String ActualHeight = "";
    //---------------------------------------------------------------------------------------------------------------------------------
    ArrayList<PhysicalStatusList> physicalStatusListArrayList = new ArrayList<PhysicalStatusList>();
    PhysicalStatusListAdapter physicalStatusListAdapter;
    private PhysicalStatusList physicalStatusList;
    /**
     * The two options for the physical status popup, copied into physicalStatusListArrayList in
     * this order.
     */
    String[] physical_status = {"नाही", "आहे"};
    //---------------------------------------------------------------------------------------------------------------------------------
    ArrayList<EducationList> educationListArrayList = new ArrayList<EducationList>();
    EducationListAdapter educationListAdapter;
    /**
     * Log tag for the list-loading responses and errors.
     */
    private static final String TAG = RegistrationPhase2Activity.class.getSimpleName();
    /**
     * Endpoint returning a JSON array whose objects carry "edu_id" and "edu_name"; it is fetched
     * once in onCreate.
     */
    private static final String edu_url = "https://portal.example/app9/getEducationList.php";
    /**
     * Scratch reference for the education item currently being parsed.
     */
    private EducationList educationList;
    //---------------------------------------------------------------------------------------------------------------------------------
    ArrayList<OccupationList> occupationListArrayList = new ArrayList<OccupationList>();
    OccupationListAdapter occupationListAdapter;
    /**
     * Endpoint returning a JSON array whose objects carry "ocp_id" and "ocp_name"; it is fetched
     * once in onCreate alongside the education list.
     */
    private static final String ocp_url = "https://portal.example/app9/getOccupationList.php";
    private OccupationList occupationList;
    //---------------------------------------------------------------------------------------------------------------------------------
    ArrayList<EmployeeInList> employeeInListArrayList = new ArrayList<EmployeeInList>();
    EmployeeInListAdapter employeeInListAdapter;
    private EmployeeInList employeeInList;
    /**
     * Six employment options shown by LoadEmployeeIn, copied in this order into
     * employeeInListArrayList.
     */
    String[] str_employee_in = {"खाजगी", "सरकारी", "व्यवसाय", "संरक्षण विभाग", "कार्यरत नाही", "इतर"};
    //---------------------------------------------------------------------------------------------------------------------------------
    ArrayList<FamillyStatus> famillyStatusArrayList = new ArrayList<FamillyStatus>();
    FamillyStatusListAdapter famillyStatusListAdapter;
    private FamillyStatus famillyStatus;
    /**
     * Four family status options shown by LoadFamillyStatus.
     */
    String[] str_familly_status = {"मध्यमवर्ग", "उच्च मध्यमवर्ग", "श्रीमंत", "संपन्न"};
    //---------------------------------------------------------------------------------------------------------------------------------
    ArrayList<FamillyValues> famillyValuesArrayList = new ArrayList<FamillyValues>();
    FamillyValueListAdapter famillyValueListAdapter;
    private FamillyValues famillyValues;
    /**
     * Four family values options shown by LoadFamillyValues.
     */
    String[] str_familly_values = {"ऑर्थोडॉक्स", "पारंपारिक", "मध्यम", "उदारमतवादी"};

    ArrayList<IncomeIn> incomeInArrayList = new ArrayList<IncomeIn>();
    IncomeListAdapter incomeListAdapter;
    private IncomeIn incomeIn;
    /**
     * Nine income bands shown by LoadIncome. The chosen text is sent as-is as "income", read
     * directly from edtincome.
     */
    String[] str_income = {"Rs 10,000 - 50,000", "Rs 50,000 - 1,00,000", "Rs 1,00,000 - 2,00,000", "Rs 2,00,000 - 5,00,000", "Rs 5,00,000 - 10,00,000", "Rs 10,00,000 - 50,00,000", "Rs 50,00,000 - 1,00,00,000", "Above Rs 1,00,00,000", "Does not matter"};

    //---------------------------------------------------------------------------------------------------------------------------------

    // Father Status
    ArrayList<SingleStringModel> fatherStatusModelArrayList = new ArrayList<SingleStringModel>();
    /**
     * Adapter over fatherStatusModelArrayList; like the other SingleStringAdapter instances below,
     * it is built once in onCreate.
     */
    SingleStringAdapter fatherStatusAdapter;
    private SingleStringModel fatherStatusModel;
    /**
     * Six options for the father status popup, in display order.
     */
    String[] str_father_status = {"नोकरीला आहे", "व्यवसाय", "निवृत्त", "काम करत नाही", "निधन झाले", "शेतकरी"};

    ArrayList<SingleStringModel> motherStatusModelArrayList = new ArrayList<SingleStringModel>();
    SingleStringAdapter motherStatusAdapter;
    private SingleStringModel motherStatusModel;
    /**
     * Five options for the mother status popup, in display order.
     */
    String[] str_mother_status = {"गृहिणी", "नोकरीला आहे", "व्यवसाय", "निवृत्त", "निधन झाले"};

    ArrayList<SingleStringModel> ganModelArrayList = new ArrayList<SingleStringModel>();
    SingleStringAdapter ganStatusAdapter;
    private SingleStringModel ganStatusModel;
    /**
     * Three options for the Gan popup.
     */
    String[] str_gan_status = {"देव", "मनुष्य", "राक्षस"};

    ArrayList<SingleStringModel> nadiModelArrayList = new ArrayList<SingleStringModel>();
    SingleStringAdapter nadiStatusAdapter;
    private SingleStringModel nadiStatusModel;
    /**
     * Three options for the Nadi popup.
     */
    String[] str_nadi_status = {"आध्य", "मध्य", "अंत"};

    ArrayList<SingleStringModel> nakshtraModelArrayList = new ArrayList<SingleStringModel>();
    SingleStringAdapter nakshtraStatusAdapter;
    private SingleStringModel nakshtraStatusModel;
    /**
     * Twenty-six options for the Nakshatra popup, in display order.
     */
    String[] str_nakshtra_status = {"अश्विनी", "भारणी", "क्रीतीका", "रोहिणी", "मृग", "आर्द्र", "पुनर्वसू", "पुष्य", "अस्लेहा", "माघ", "पूर्व फाल्गुनी", "उत्तर फाल्गुनी", "हस्त", "चित्र", "स्वाती", "विश्ख", "अनुराधा", "ज्येष्ठ", "मुला", "पूर्व आषाढ", "श्रावण", "धनिष", "शतातारका", "पूर्व भद्रा पाडा", "उत्तर भद्रा पाडा", "रेवती"};

    ArrayList<SingleStringModel> raasModelArrayList = new ArrayList<SingleStringModel>();
    SingleStringAdapter raasStatusAdapter;
    private SingleStringModel raasStatusModel;
    /**
     * Twelve options for the Raas popup.
     */
    String[] str_raas_status = {"मेष", "वृषभ", "मिथुन", "कर्क", "सिंह", "कन्या", "तूळ", "वृश्चिक", "धनु", "मकर", "कुंभ", "मीन"};

    ArrayList<SingleStringModel> yoniModelArrayList = new ArrayList<SingleStringModel>();
    SingleStringAdapter yoniStatusAdapter;
    private SingleStringModel yoniStatusModel;
    /**
     * Thirteen options for the Yoni popup.
     */
    String[] str_yoni_status = {"अश्व", "गज", "मेष", "सर्प", "श्वान", "मांजर", "उंदीर", "गो", "महिषी", "व्याघ्र", "मृग", "वानर", "सिंह"};

    ArrayList<SingleStringModel> mangalModelArrayList = new ArrayList<SingleStringModel>();
    SingleStringAdapter mangalStatusAdapter;
    private SingleStringModel mangalStatusModel;
    /**
     * Four options for the Mangal popup.
     */
    String[] str_mangal_status = {"आहे", "नाही", "माहिती नाही", "काही फरक पडत नाही"};

    ArrayList<SingleStringModel> charanModelArrayList = new ArrayList<SingleStringModel>();
    SingleStringAdapter charanStatusAdapter;
    private SingleStringModel charanStatusModel;
    /**
     * Charan values 1 to 4 as strings; the chosen one is sent as text, not as a number.
     */
    String[] str_charan_status = {"1", "2", "3", "4"};

    /**
     * Sets up the whole screen in one pass: it reads the Intent extras, binds views, builds every
     * option list, starts the two list downloads and wires the Register button. No pick popup can
     * open before this method has filled its adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_registration_phase3);

        // getStringExtra returns null for any key the previous screen did not put, and that null
        // is carried into the field until checkParams turns it into an empty string.
        Intent gi = getIntent();
        franchise_id = gi.getStringExtra("franchise_id");
        franchise_name = gi.getStringExtra("franchise_name");
        // gets the data from the previous activity

        profileby = gi.getStringExtra("profileby");
        gender = gi.getStringExtra("gender");
        firstname = gi.getStringExtra("firstname");
        middlename = gi.getStringExtra("middlename");
        whatsappno = gi.getStringExtra("whatsappno");
        lastname = gi.getStringExtra("lastname");
        birthdate = gi.getStringExtra("birthdate");
        religion = gi.getStringExtra("religion");
        m_tongue = gi.getStringExtra("m_tongue");
        mtongue_id = gi.getStringExtra("mtongue_id");
        mtongue_name = gi.getStringExtra("mtongue_name");
        mobile = gi.getStringExtra("mobile");
        email = gi.getStringExtra("email");
        password = gi.getStringExtra("password");
        religion_name = gi.getStringExtra("religion_name");
        religion_id = gi.getStringExtra("religion_id");
        m_status = gi.getStringExtra("m_status");
        childs = gi.getStringExtra("childs");
        caste = gi.getStringExtra("caste");
        caste_id = gi.getStringExtra("caste_id");
        caste_name = gi.getStringExtra("caste_name");
        intercaste = gi.getStringExtra("intercaste");
        country_id = gi.getStringExtra("country_id");
        country_name = gi.getStringExtra("country_name");
        state_id = gi.getStringExtra("state_id");
        state_name = gi.getStringExtra("state_name");
        city_id = gi.getStringExtra("city_id");
        city_name = gi.getStringExtra("city_name");
        subcaste = gi.getStringExtra("subcaste");


        // findViewById needs setContentView to have run first, or every lookup below returns null.
        rgFamillyType = (RadioGroup) findViewById(R.id.rgFamilyType);
        LinJobLocationAndDetails = (LinearLayout) findViewById(R.id.LinJobLocationAndDetails);
        LinAnnualIncome = (LinearLayout) findViewById(R.id.LinAnnualIncome);
        LinEmployeeIn = (LinearLayout) findViewById(R.id.LinEmployeeIn);

        // These views back the required and popup-driven profile fields; their text is copied into
        // String fields on the Register tap.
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



        //------ references -------

        edtNativePlace = (EditText) findViewById(R.id.edtNativePlace);
        // Free-text and popup fields for family, reference and horoscope details; getParams reads
        // them directly rather than through String fields.
        edtFatherStatus = (EditText) findViewById(R.id.edtFatherStatus);
        edtMotherStatus = (EditText) findViewById(R.id.edtMotherStatus);
        edtEducationDetailsText = (EditText) findViewById(R.id.edu_detailText);
        edtOcupationDetailsText = (EditText) findViewById(R.id.edu_occupationText);
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        edtFatherName = (EditText) findViewById(R.id.edtFatherName);
        edtMotherName = (EditText) findViewById(R.id.edtMotherName);
        edtBrothers = (EditText) findViewById(R.id.edtBrothers);
        edtBrothersMarried = (EditText) findViewById(R.id.edtBrotherMarried);
        edtSisters = (EditText) findViewById(R.id.edtSisters);
        edtSistersMarried = (EditText) findViewById(R.id.edtSistersMarried);
        edtRelatives = (EditText) findViewById(R.id.edtRelatives);
        edtNameOfKaka = (EditText) findViewById(R.id.edtNameOfKaka);
        edtNameOfMama = (EditText) findViewById(R.id.edtNameOfMama);
        edtBirthTime = (EditText) findViewById(R.id.edtBirthTime);
        edtBirthPlace = (EditText) findViewById(R.id.edtBirthPlace);

        // The horoscope pick fields below each get a popup of fixed choices; edtDevak is the only
        // one typed in.
        edtGan = (EditText) findViewById(R.id.edtGan);
        edtNadi = (EditText) findViewById(R.id.edtNadi);
        edtNakshatra = (EditText) findViewById(R.id.edtNakshtra);
        edtRaas = (EditText) findViewById(R.id.edtRaas);
        edtCharan = (EditText) findViewById(R.id.edtCharan);
        edtDevak = (EditText) findViewById(R.id.edtDevak);
        edtYoni = (EditText) findViewById(R.id.edtYoni);
        edtMangal = (EditText) findViewById(R.id.edtMangal);
        //----------------------------------------------------------------------------------------------------------------

        // Father Status
        edtFatherStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFatherStatus();
            }
        });
        // The same pattern repeats for each single-string list below: the adapter is created over
        // the still-empty list, the fixed array is copied into SingleStringModel items in array
        // order (which is the order the user sees), and notifyDataSetChanged tells any attached
        // view to refresh.
        fatherStatusAdapter = new SingleStringAdapter(this, fatherStatusModelArrayList);
        // Loops over the whole array, so changing str_father_status alone changes the popup's
        // choices.
        for (int i = 0; i < str_father_status.length; i++) {
            fatherStatusModel = new SingleStringModel();
            fatherStatusModel.setSingleString(str_father_status[i]);

            fatherStatusModelArrayList.add(fatherStatusModel);
        }
        fatherStatusAdapter.notifyDataSetChanged();

        // MOther Status
        edtMotherStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadMotherStatus();
            }
        });
        // Mother status list, built the same way from its five options.
        motherStatusAdapter = new SingleStringAdapter(this, motherStatusModelArrayList);
        for (int i = 0; i < str_mother_status.length; i++) {
            motherStatusModel = new SingleStringModel();
            motherStatusModel.setSingleString(str_mother_status[i]);

            motherStatusModelArrayList.add(motherStatusModel);
        }
        motherStatusAdapter.notifyDataSetChanged();

        // Gan Status
        edtGan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadGan();
            }
        });
        // Gan list, built the same way from its three options.
        ganStatusAdapter = new SingleStringAdapter(this, ganModelArrayList);
        for (int i = 0; i < str_gan_status.length; i++) {
            ganStatusModel = new SingleStringModel();
            ganStatusModel.setSingleString(str_gan_status[i]);

            ganModelArrayList.add(ganStatusModel);
        }
        ganStatusAdapter.notifyDataSetChanged();

        // Nadi Status
        edtNadi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadNadi();
            }
        });
        // Nadi list, built the same way from its three options.
        nadiStatusAdapter = new SingleStringAdapter(this, nadiModelArrayList);
        for (int i = 0; i < str_nadi_status.length; i++) {
            nadiStatusModel = new SingleStringModel();
            nadiStatusModel.setSingleString(str_nadi_status[i]);

            nadiModelArrayList.add(nadiStatusModel);
        }
        nadiStatusAdapter.notifyDataSetChanged();

        // raas Status
        edtRaas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadRaas();
            }
        });
        // Raas list, built the same way from its twelve options.
        raasStatusAdapter = new SingleStringAdapter(this, raasModelArrayList);
        for (int i = 0; i < str_raas_status.length; i++) {
            raasStatusModel = new SingleStringModel();
            raasStatusModel.setSingleString(str_raas_status[i]);

            raasModelArrayList.add(raasStatusModel);
        }
        raasStatusAdapter.notifyDataSetChanged();

        // nakshatra Status
        edtNakshatra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadNakshatra();
            }
        });
        // Nakshatra list, built the same way from its twenty-six options.
        nakshtraStatusAdapter = new SingleStringAdapter(this, nakshtraModelArrayList);
        for (int i = 0; i < str_nakshtra_status.length; i++) {
            nakshtraStatusModel = new SingleStringModel();
            nakshtraStatusModel.setSingleString(str_nakshtra_status[i]);

            nakshtraModelArrayList.add(nakshtraStatusModel);
        }
        nakshtraStatusAdapter.notifyDataSetChanged();

        // Charan Status
        edtCharan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadCharan();
            }
        });
        // Charan list, built from the four values "1" to "4".
        charanStatusAdapter = new SingleStringAdapter(this, charanModelArrayList);
        for (int i = 0; i < str_charan_status.length; i++) {
            charanStatusModel = new SingleStringModel();
            charanStatusModel.setSingleString(str_charan_status[i]);

            charanModelArrayList.add(charanStatusModel);
        }
        charanStatusAdapter.notifyDataSetChanged();

        // Mangal Status
        edtMangal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadMangal();
            }
        });
        // Mangal list, built the same way from its four options.
        mangalStatusAdapter = new SingleStringAdapter(this, mangalModelArrayList);
        for (int i = 0; i < str_mangal_status.length; i++) {
            mangalStatusModel = new SingleStringModel();
            mangalStatusModel.setSingleString(str_mangal_status[i]);

            mangalModelArrayList.add(mangalStatusModel);
        }
        mangalStatusAdapter.notifyDataSetChanged();

        // Yoni Status
        edtYoni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadYoni();
            }
        });
        // Yoni list, built the same way from its thirteen options.
        yoniStatusAdapter = new SingleStringAdapter(this, yoniModelArrayList);
        for (int i = 0; i < str_yoni_status.length; i++) {
            yoniStatusModel = new SingleStringModel();
            yoniStatusModel.setSingleString(str_yoni_status[i]);

            yoniModelArrayList.add(yoniStatusModel);
        }
        yoniStatusAdapter.notifyDataSetChanged();


        //---------------------------Height List------------------------------------------------------
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        // Stays up while the education and occupation lists download. It is dismissed by the
        // education success or error handler and by the occupation success handler, so whichever
        // of those runs first closes it.
        pDialog.show();

        edtheight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadHeight();
            }
        });
        // The adapter receives both the display list and the inches list, which must stay the same
        // length and index-aligned for LoadHeight to read matching values from a row.
        heightListAdapter = new HeightListAdapter(FRegistrationPhase3Activity.this, heightListArrayList, heightListArrayListActual);
        // Feet run from 3 to 6 and inches from 0 to 11, giving 4 × 12 = 48 rows, from 3 feet (36
        // inches) up to 6 feet 11 inches (83 inches).
        for (int i = 3; i < 7; i++) {
            for (int j = 0; j < 12; j++) {
                heightList = new HeightList();
                // At zero inches only the feet are shown. For example, i = 5, j = 0 displays "5
                // फुट", while i = 5, j = 7 displays "5 फुट 7 इंच".
                if (j == 0) {
                    heightList.setHeight(i + " फुट");
                } else {
                    heightList.setHeight(i + " फुट " + j + " इंच");
                }
                heightListArrayList.add(heightList);

                // height in inches, sent to the server
                HeightList heightInInches = new HeightList();
                // Total inches is feet × 12 + inches. For example, 5 feet 7 inches gives 5 × 12 +
                // 7 = 67, stored as "67".
                heightInInches.setHeight(String.valueOf(i * 12 + j));

                // Added in the same iteration as the display row, which keeps both lists at the
                // same index.
                heightListArrayListActual.add(heightInInches);
            }
        }

        heightListAdapter.notifyDataSetChanged();
        //---------------------------Physical Status List------------------------------------------------------

        edtphysical_disability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadPhysicalStatus();
            }
        });
        // Physical status list, filled from physical_status; the chosen label is sent as
        // "physical_disability".
        physicalStatusListAdapter = new PhysicalStatusListAdapter(FRegistrationPhase3Activity.this, physicalStatusListArrayList);
        for (int i = 0; i < physical_status.length; i++) {
            physicalStatusList = new PhysicalStatusList();
            physicalStatusList.setStatus(physical_status[i]);
            physicalStatusListArrayList.add(physicalStatusList);
        }
        physicalStatusListAdapter.notifyDataSetChanged();


        //---------------------------Education List------------------------------------------------------
        edtedu_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadEducation(view);
            }
        });
        // Adapter created over the empty list; the response handler fills that same list later and
        // notifies the adapter.
        educationListAdapter = new EducationListAdapter(FRegistrationPhase3Activity.this, educationListArrayList);
        // Volley delivers both listeners on the main thread, so they may touch the list, the
        // adapter and pDialog directly.
        JsonArrayRequest req = new JsonArrayRequest(edu_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // Closes the loading dialog as soon as the education list arrives, even if
                        // the occupation list is still loading.
                        pDialog.dismiss();
                        // An empty array adds nothing and leaves the education popup empty.
                        // Opening the popup before this runs also shows an empty or partial list.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                educationList = new EducationList();
                                // getString throws JSONException when a key is missing. The catch
                                // inside the loop skips only that element, and the remaining
                                // elements are still added.
                                educationList.setEdu_id(obj.getString("edu_id"));
                                educationList.setEdu_name(obj.getString("edu_name"));

                                educationListArrayList.add(educationList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // One notification after the whole loop, rather than one per item.
                        educationListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // Also dismissed on failure so the loading dialog does not stay on screen when the
                // list cannot be fetched.
                pDialog.dismiss();
            }
        });
        // Both list requests go on the shared application queue without waiting for each other, so
        // they can finish in either order.
        AppController.getInstance().addToRequestQueue(req);

        //---------------------------Occupation List------------------------------------------------------

        edtoccupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadOccupation(view);
            }
        });
        // Occupation adapter, filled by the response handler below in the same way as the
        // education list.
        occupationListAdapter = new OccupationListAdapter(FRegistrationPhase3Activity.this, occupationListArrayList);
        JsonArrayRequest oreq = new JsonArrayRequest(ocp_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // Dismisses the shared loading dialog too, so whichever list arrives first
                        // closes it.
                        pDialog.dismiss();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                occupationList = new OccupationList();
                                // Each object must carry both "ocp_id" and "ocp_name"; an object
                                // missing either is skipped by the catch below.
                                occupationList.setOcp_id(obj.getString("ocp_id"));
                                occupationList.setOcp_name(obj.getString("ocp_name"));

                                occupationListArrayList.add(occupationList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Refreshes the occupation popup if it is already open.
                        occupationListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(oreq);

        //---------------------------Employee In List------------------------------------------------------
        edtemp_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadEmployeeIn();
            }
        });
        // Employee-in list, filled from str_employee_in.
        employeeInListAdapter = new EmployeeInListAdapter(FRegistrationPhase3Activity.this, employeeInListArrayList);
        for (int i = 0; i < str_employee_in.length; i++) {
            employeeInList = new EmployeeInList();
            employeeInList.setEmployee_in(str_employee_in[i]);

            employeeInListArrayList.add(employeeInList);
        }
        employeeInListAdapter.notifyDataSetChanged();
        //---------------------------Annual Income List--------------------------------
        edtincome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Income list, filled from str_income; LoadIncome attaches this adapter to its popup.
        incomeListAdapter = new IncomeListAdapter(FRegistrationPhase3Activity.this, incomeInArrayList);
        for (int i = 0; i < str_income.length; i++) {
            incomeIn = new IncomeIn();
            incomeIn.setIncome_in(str_income[i]);

            incomeInArrayList.add(incomeIn);
        }
        incomeListAdapter.notifyDataSetChanged();


        //-------------------------- Familly Status List--------------------------------
        edtfamilly_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadFamillyStatus();
            }
        });
        // Family status list, filled from str_familly_status.
        famillyStatusListAdapter = new FamillyStatusListAdapter(FRegistrationPhase3Activity.this, famillyStatusArrayList);

        for (int i = 0; i < str_familly_status.length; i++) {
            famillyStatus = new FamillyStatus();
            famillyStatus.setFamilly_status(str_familly_status[i]);

            famillyStatusArrayList.add(famillyStatus);
        }
        famillyStatusListAdapter.notifyDataSetChanged();

        //-------------------------- Familly Values List--------------------------------
        edtfamilly_values.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadFamillyValues();
            }
        });
        // Family values list, filled from str_familly_values.
        famillyValueListAdapter = new FamillyValueListAdapter(FRegistrationPhase3Activity.this, famillyValuesArrayList);

        for (int i = 0; i < str_familly_values.length; i++) {
            famillyValues = new FamillyValues();
            famillyValues.setFamilly_value(str_familly_values[i]);

            famillyValuesArrayList.add(famillyValues);
        }
        famillyValueListAdapter.notifyDataSetChanged();


        //-------------------------- Register-----------------------------------------
        btnRegister = (Button) findViewById(R.id.btnRegister);
        // On each tap: check the network, show progress, capture the current field values, check
        // the required fields, and then either send or close the progress dialog.
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(final View view) {
                // Without an active network only a toast is shown; no progress dialog appears and
                // nothing is validated or sent.
                if (isNetworkAvailable()) {
                    // A new progress dialog replaces the field's reference, so the response
                    // handlers in save_info dismiss this one.
                    pDialog = new ProgressDialog(FRegistrationPhase3Activity.this);
                    // Showing progress dialog before making http request
                    pDialog.setMessage("Loading...");
                    pDialog.show();

                    // getCheckedRadioButtonId gives the id of the selected button in
                    // rgFamillyType, and that view's label becomes family_type.
                    int selectedId = rgFamillyType.getCheckedRadioButtonId();
                    radFamillyType = (RadioButton) findViewById(selectedId);
                    family_type = radFamillyType.getText().toString();

                    // These values are copied now, when Register is tapped. getParams uses these
                    // copies, while other keys read their EditText again when the body is built.
                    height = edtheight.getText().toString();
                    physical_disability = edtphysical_disability.getText().toString();
                    edu_detail = edtedu_detail.getText().toString();
                    occupation = edtoccupation.getText().toString();
                    emp_in = edtemp_in.getText().toString();
                    familly_values = edtfamilly_values.getText().toString();
                    family_status = edtfamilly_status.getText().toString();
                    profile_text = edtprofile_text.getText().toString();
                    job_location = edtJobLocation.getText().toString();

                    // Every required field is checked even after the first failure, so each empty
                    // one shows its own "Compulsary" error in the same tap.
                    boolean cancel = false;
                    // check for compulsory entries
                    if (edtheight.getText().toString().equals("")) {
                        edtheight.setError("Compulsary");
                        cancel = true;
                    }
                    if (edtedu_detail.getText().toString().equals("")) {
                        edtedu_detail.setError("Compulsary");
                        cancel = true;
                    }
                    if (edtoccupation.getText().toString().equals("")) {
                        edtoccupation.setError("Compulsary");
                        cancel = true;
                    }

                            // Only a fully valid form reaches save_info. Otherwise the progress
                            // dialog shown above is closed here, because no response will arrive
                            // to close it.
                            if (!cancel) {
                                save_info(view);
                            } else {
                                pDialog.dismiss();
                            }
                } else {
                    Toast.makeText(FRegistrationPhase3Activity.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the whole profile as a form-encoded POST and handles the reply. The progress dialog
     * shown by the Register tap must already be assigned to pDialog, because both listeners
     * dismiss it.
     */
    public void save_info(final View sentView) {
        StringRequest saveCandidateInfo = new StringRequest(Request.Method.POST, "https://portal.example/app9/register_profile_franchise.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        pDialog.dismiss();
                        // Passes to the parse only when Volley handed over a response string.
                        if (response != null) {
                            try {
                                // Any parse failure here, from bad JSON to a missing key or an
                                // empty "Result" array, jumps to the catch and shows the failure
                                // toast.
                                JSONObject jsonObj = new JSONObject(response);
                                JSONArray Results = jsonObj.getJSONArray("Result");
                                // Only the first element of "Result" is read; any further elements
                                // are ignored.
                                JSONObject c = (JSONObject) Results.get(0);
                                String result = c.getString("Result");
                                String matri_id = c.getString("matri_id");
                                String index_id = c.getString("index_id");
                                // These three reads discard their values but still throw if the
                                // key is absent, so a reply missing "email", "password" or
                                // "mobile" is handled as a failure.
                                c.getString("email");
                                c.getString("password");
                                c.getString("mobile");
                                String ResultMsg = c.getString("ResultMsg");
                                TextView error_txt = (TextView) findViewById(R.id.error_txt);
                                // The string "S" marks success; any other value is treated as a
                                // rejection and its ResultMsg is shown on the form.
                                if (result.equals("S")) {
                                    // The returned ids are saved under "REGISTERED_CANDIDATE" so
                                    // other screens can read them after this activity finishes.
                                    SharedPreferences pref = getApplicationContext().getSharedPreferences("REGISTERED_CANDIDATE", 0); // 0 - for private mode
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.putString("index_id", index_id);
                                    editor.putString("matri_id", matri_id);
                                    // commit writes synchronously, so the ids are on disk before
                                    // the next activity starts.
                                    editor.commit();
                                    // The success screen receives the name and the two server ids
                                    // directly as extras, without having to read preferences.
                                    Intent i = new Intent(FRegistrationPhase3Activity.this, FRegistrationSuccessActivity.class);
                                    i.putExtra("firstname", firstname);
                                    i.putExtra("lastname", lastname);
                                    i.putExtra("index_id", index_id);
                                    i.putExtra("matri_id", matri_id);
                                    new DatabaseHandler(FRegistrationPhase3Activity.this);
                                    // FLAG_ACTIVITY_CLEAR_TOP together with finish keeps this form
                                    // from remaining on the back stack behind the success screen.
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    finish();
                                } else {
                                    // The rejection message from the server is shown inline and
                                    // the form stays filled in, so the user can correct it and tap
                                    // Register again.
                                    error_txt.setVisibility(View.VISIBLE);
                                    error_txt.setText(ResultMsg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(FRegistrationPhase3Activity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(FRegistrationPhase3Activity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                        // Runs on every path through this listener, including the parse failure
                        // and the null case, so the progress dialog is never left open after a
                        // reply.
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // on error of request
                Log.d("Error.Response", error.toString());
                // Network or server errors close the progress dialog and show a generic failure
                // toast; the form is left as it is.
                pDialog.dismiss();
                Toast.makeText(FRegistrationPhase3Activity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
            }

        }
        ) {
            // Volley calls getParams when it builds the request body, after save_info has
            // returned. Keys that read an EditText here therefore use the text at that moment, not
            // at the Register tap.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Values carried from the Intent; any extra the earlier screens did not supply is
                // null here and is sent as an empty string.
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

                // Sends the height in inches picked in LoadHeight rather than the displayed label.
                // For example, "5 फुट 7 इंच" on screen is sent as "67".
                params.put("height", ActualHeight);
                // Read straight from the field instead of the physical_disability copy; both hold
                // the same text when the body is built right after the tap.
                params.put("physical_disability", edtphysical_disability.getText().toString());
                params.put("physical_disability_desc", physical_disability_desc);
                // edu_detail is the displayed name; edu_id and edu_name come from the popup pick
                // and stay null, so they are sent empty, until an education is chosen.
                params.put("edu_detail", edu_detail);
                params.put("edu_id", edu_id);
                params.put("edu_name", edu_name);
                // ocp_id and ocp_name are set by LoadOccupation's item click, with the same
                // null-to-empty behaviour as the education ids.
                params.put("occupation", occupation);
                params.put("ocp_id", ocp_id);
                params.put("ocp_name", ocp_name);
                params.put("emp_in", emp_in);
                // Income is read from its field at body-build time and sent as the chosen band's
                // text.
                params.put("income", edtincome.getText().toString());

                params.put("familly_values", familly_values);
                params.put("family_type", family_type);
                params.put("family_status", family_status);
                params.put("profile_text", profile_text);
                params.put("job_location", job_location);
                // Expectation is only ever typed in and is read directly from its field.
                params.put("expectation", edtexpectation.getText().toString());

                // Free-text details, family, reference and horoscope fields, each read from its
                // EditText as the body is built.
                params.put("EducationDetailsText", edtEducationDetailsText.getText().toString());
                params.put("OcupationDetailsText", edtOcupationDetailsText.getText().toString());
                params.put("Address", edtAddress.getText().toString());
                params.put("NativePlace", edtNativePlace.getText().toString());
                params.put("FatherName", edtFatherName.getText().toString());
                params.put("FatherStatus", edtFatherStatus.getText().toString());
                params.put("MotherName", edtMotherName.getText().toString());
                params.put("MotherStatus", edtMotherStatus.getText().toString());
                params.put("Brothers", edtBrothers.getText().toString());
                params.put("BrothersMarried", edtBrothersMarried.getText().toString());
                params.put("Sisters", edtSisters.getText().toString());
                params.put("SistersMarried", edtSistersMarried.getText().toString());
                params.put("Relatives", edtRelatives.getText().toString());
                params.put("NameOfKaka", edtNameOfKaka.getText().toString());
                params.put("NameOfMama", edtNameOfMama.getText().toString());
                params.put("BirthTime", edtBirthTime.getText().toString());
                params.put("BirthPlace", edtBirthPlace.getText().toString());
                params.put("Gan", edtGan.getText().toString());
                params.put("Nadi", edtNadi.getText().toString());
                params.put("Nakshatra", edtNakshatra.getText().toString());
                params.put("Raas", edtRaas.getText().toString());
                params.put("Charan", edtCharan.getText().toString());
                params.put("Devak", edtDevak.getText().toString());
                params.put("Yoni", edtYoni.getText().toString());
                params.put("Mangal", edtMangal.getText().toString());


                SharedPreferences pref = getSharedPreferences("LOGGED_IN_FRANCHISE", 0); // 0 - for private mode
                pref.getString("FranchiseId", "0");
                // Every null value becomes an empty string before the map goes to Volley, so the
                // form encoding always receives a String for each key.
                return checkParams(params);
            }

        };
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(saveCandidateInfo);
    }

    /**
     * Walks the map once and rewrites only null values, leaving keys and non-null values
     * unchanged. For example, {"edu_id": null, "gender": "F"} becomes {"edu_id": "", "gender":
     * "F"}. The same map is returned, not a copy.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                // Replacing the value of a key already present is not a structural change to a
                // HashMap, so the loop continues without a ConcurrentModificationException.
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Reports whether the default network exists and is connected. Register uses it only as a gate
     * before sending; it does not prove that the server can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // below turns into false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the height popup over the prebuilt adapter. A tap shows the readable label in
     * edtheight and stores the matching inches string in ActualHeight for getParams.
     */
    public void LoadHeight() {
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.height_popup);
        // A transparent window background lets the popup layout's own background and shape show
        // instead of the theme's frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LstHeight = (ListView) dialog.findViewById(R.id.lst_list);
        LstHeight.setAdapter(heightListAdapter);
        LstHeight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Text is taken from the tapped row's views rather than by indexing the lists with
                // position, so the value always matches what the user saw.
                TextView item_name = (TextView) view.findViewById(R.id.item_name);
                String string = item_name.getText().toString();
                edtheight.setText(string);

                // Reads the inches value the adapter placed in the row's item_name_actual view;
                // edtheight alone would only give the display label.
                TextView item_name_actual = (TextView) view.findViewById(R.id.item_name_actual);
                ActualHeight = item_name_actual.getText().toString();

                // Dismissing through the shared field closes this popup, since it was stored there
                // when it opened.
                dialog.dismiss();
            }
        });

    }

    /**
     * Opens the physical status popup; the tapped label is written into edtphysical_disability and
     * later sent as "physical_disability".
     */
    public void LoadPhysicalStatus() {
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LstPhysicalStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstPhysicalStatus.setAdapter(physicalStatusListAdapter);
        LstPhysicalStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtphysical_disability.setText(string);
                dialog.dismiss();
            }
        });
    }

    /*EDU */
    public void LoadEducation(View view) {
        // Opens a filterable education popup over the list downloaded in onCreate. A tap stores
        // both the id and the name, and shows only the name.
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select Education");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        // Only onTextChanged does work; the other two callbacks are required by TextWatcher.
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the whole current filter text to the adapter's filter,
                // which updates the rows shown in the list.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The id and name are read from the tapped row's views. When the list is filtered,
                // the position no longer matches an index in educationListArrayList, but the row
                // views still hold the right item.
                TextView item_id = (TextView) view.findViewById(R.id.item_id);
                TextView item_name = (TextView) view.findViewById(R.id.item_name);
                edu_id = item_id.getText().toString();
                edu_name = item_name.getText().toString();
                // Only the name is shown in the field; the id reaches the server through edu_id.
                edtedu_detail.setText(edu_name);
                dialog.dismiss();
            }
        });
    }

    public void LoadOccupation(View view) {
        // Opens a filterable occupation popup. A tap stores the id and name and shows or hides the
        // employment and income sections by id.
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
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
                // Filters the occupation adapter the same way as the education popup.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView item_id = (TextView) view.findViewById(R.id.item_id);
                TextView item_name = (TextView) view.findViewById(R.id.item_name);
                // Decides LinEmployeeIn from the tapped id; the block below sets it again together
                // with LinAnnualIncome.
                if (item_id.getText().toString().equals("125") || item_id.getText().toString().equals("126")) {
                    LinEmployeeIn.setVisibility(View.GONE);
                } else {
                    LinEmployeeIn.setVisibility(View.VISIBLE);
                }

                //------------------------------------------------------------------------------------------------------------------------------------------
                if(item_id.getText().toString().equals("110"))
                {
                    LinEmployeeIn.setVisibility(View.GONE);
                    LinAnnualIncome.setVisibility(View.GONE);
                }
                else {
                    if (item_id.getText().toString().equals("125") || item_id.getText().toString().equals("126")) {
                        LinEmployeeIn.setVisibility(View.GONE);
                    } else {
                        LinEmployeeIn.setVisibility(View.VISIBLE);
                    }
                    LinAnnualIncome.setVisibility(View.VISIBLE);
                }
                //------------------------------------------------------------------------------------------------------------------------------------------

                ocp_id = item_id.getText().toString();
                // Stored for getParams as "ocp_id" and "ocp_name".
                ocp_name = item_name.getText().toString();

                //----------------------------
                edtoccupation.setText(ocp_name);

                // Closes the popup only after the sections and the field have been updated.
                dialog.dismiss();
            }
        });
    }

    // Father Status
    public void LoadFatherStatus() {
        // Reuses the physical status popup layout and retitles it through its topheading view; the
        // same layout serves all the single-string popups below.
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView lbl = (TextView) dialog.findViewById(R.id.topheading);
        lbl.setText("SELECT FATHER STATUS");
        LstFatherStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstFatherStatus.setAdapter(fatherStatusAdapter);
        LstFatherStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                // The chosen status text is later sent as "FatherStatus", read directly from this
                // field.
                edtFatherStatus.setText(string);
                dialog.dismiss();
            }
        });
    }

    // Mother Status
    public void LoadMotherStatus() {
        // Mother status popup, same flow as the father status one; the chosen text is sent as
        // "MotherStatus".
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView lbl = (TextView) dialog.findViewById(R.id.topheading);
        lbl.setText("SELECT MOTHER STATUS");
        LstMotherStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstMotherStatus.setAdapter(motherStatusAdapter);
        LstMotherStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtMotherStatus.setText(string);
                dialog.dismiss();
            }
        });
    }

    // Gan Status
    public void LoadGan() {
        // Gan popup; the chosen text goes into edtGan and is sent as "Gan".
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView lbl = (TextView) dialog.findViewById(R.id.topheading);
        lbl.setText("SELECT GAN");
        LstGan = (ListView) dialog.findViewById(R.id.lst_list);
        LstGan.setAdapter(ganStatusAdapter);
        LstGan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtGan.setText(string);
                dialog.dismiss();
            }
        });
    }

    // Nadi Status
    public void LoadNadi() {
        // Nadi popup; the chosen text goes into edtNadi and is sent as "Nadi".
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView lbl = (TextView) dialog.findViewById(R.id.topheading);
        lbl.setText("SELECT NADI");
        LstNadi = (ListView) dialog.findViewById(R.id.lst_list);
        LstNadi.setAdapter(nadiStatusAdapter);
        LstNadi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtNadi.setText(string);
                dialog.dismiss();
            }
        });
    }


    // Raas Status
    public void LoadRaas() {
        // Raas popup; the chosen text goes into edtRaas and is sent as "Raas".
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView lbl = (TextView) dialog.findViewById(R.id.topheading);
        lbl.setText("SELECT RAAS");
        LstRaas = (ListView) dialog.findViewById(R.id.lst_list);
        LstRaas.setAdapter(raasStatusAdapter);
        LstRaas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtRaas.setText(string);
                dialog.dismiss();
            }
        });
    }

    // Charan Status
    public void LoadCharan() {
        // Charan popup; the chosen value, "1" to "4", goes into edtCharan and is sent as text.
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView lbl = (TextView) dialog.findViewById(R.id.topheading);
        lbl.setText("SELECT CHARAN");
        LstCharan = (ListView) dialog.findViewById(R.id.lst_list);
        LstCharan.setAdapter(charanStatusAdapter);
        LstCharan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtCharan.setText(string);
                dialog.dismiss();
            }
        });
    }

    // Nakshatra Status
    public void LoadNakshatra() {
        // Nakshatra popup over the twenty-six entry list; the chosen text is sent as "Nakshatra".
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView lbl = (TextView) dialog.findViewById(R.id.topheading);
        lbl.setText("SELECT NAKSHATRA");
        LstNakshatra = (ListView) dialog.findViewById(R.id.lst_list);
        LstNakshatra.setAdapter(nakshtraStatusAdapter);
        LstNakshatra.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtNakshatra.setText(string);
                dialog.dismiss();
            }
        });
    }

    // Yoni Status
    public void LoadYoni() {
        // Yoni popup over the thirteen entry list; the chosen text is sent as "Yoni".
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView lbl = (TextView) dialog.findViewById(R.id.topheading);
        lbl.setText("SELECT YONI");
        LstYoni = (ListView) dialog.findViewById(R.id.lst_list);
        LstYoni.setAdapter(yoniStatusAdapter);
        LstYoni.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtYoni.setText(string);
                dialog.dismiss();
            }
        });
    }

    // Mangal Status
    public void LoadMangal() {
        // Mangal popup over its four options; the chosen text is sent as "Mangal".
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView lbl = (TextView) dialog.findViewById(R.id.topheading);
        lbl.setText("SELECT MANGAL");
        LstMangal = (ListView) dialog.findViewById(R.id.lst_list);
        LstMangal.setAdapter(mangalStatusAdapter);
        LstMangal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtMangal.setText(string);
                dialog.dismiss();
            }
        });
    }

    /*EMPLOYEE IN*/
    public void LoadEmployeeIn() {
        // Employee-in popup over its six options. The choice is copied into emp_in on the next
        // Register tap and sent as "emp_in".
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView lbl = (TextView) dialog.findViewById(R.id.topheading);
        lbl.setText("SELECT EMPLOYEE IN");
        LstEmployeeIn = (ListView) dialog.findViewById(R.id.lst_list);
        LstEmployeeIn.setAdapter(employeeInListAdapter);
        LstEmployeeIn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtemp_in.setText(string);
                dialog.dismiss();
            }
        });
    }

    /*INCOME IN*/
    public void LoadIncome() {
        // Income popup using its own layout; the chosen band text goes into edtincome, which
        // getParams reads as "income".
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.income_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LstIncome = (ListView) dialog.findViewById(R.id.lst_list);
        LstIncome.setAdapter(incomeListAdapter);
        LstIncome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtincome.setText(string);
                dialog.dismiss();
            }
        });
    }

    /*FAMILLY STATUS*/
    public void LoadFamillyStatus() {
        // Family status popup with its own layout; the chosen text is copied into family_status on
        // the Register tap.
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LstFamillyStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstFamillyStatus.setAdapter(famillyStatusListAdapter);
        LstFamillyStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtfamilly_status.setText(string);
                dialog.dismiss();
            }
        });
    }

    /*FAMILLY VALUES*/
    public void LoadFamillyValues() {
        // Family values popup with its own layout; the chosen text is copied into familly_values
        // on the Register tap and sent under that key.
        dialog = new Dialog(FRegistrationPhase3Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_values_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LstFamillyValues = (ListView) dialog.findViewById(R.id.lst_list);
        LstFamillyValues.setAdapter(famillyValueListAdapter);
        LstFamillyValues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.item_name);
                String string = tv.getText().toString();
                edtfamilly_values.setText(string);
                dialog.dismiss();
            }
        });
    }
}
