/*
 * Lets the signed-in member edit the basic profile details and post them to the backend. onCreate
 * reads the member from the first row of the local login table to fill the navigation header, and
 * pre-fills every form field from string extras on the launching Intent. It also builds in-memory
 * option lists for the pick-one fields and starts a Volley request that fills the mother-tongue
 * list. Tapping a pick-one field opens a popup over the matching adapter, and the tapped row is
 * written back into that field; height and mother tongue also update the ActualHeight, mtongue_id
 * and mtongue_name fields, which save_info posts in place of the visible text. Save checks
 * connectivity and the required fields, then save_info posts the form and closes the screen when
 * the server returns code S. A single pDialog field holds whichever progress dialog is current,
 * and hidePDialog dismisses it when a request ends.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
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
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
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
import com.lanrarex.rajyogmatrimony.adapter.BodyTypeAdapter;
import com.lanrarex.rajyogmatrimony.adapter.ComplexionsAdapter;
import com.lanrarex.rajyogmatrimony.adapter.DietAdapter;
import com.lanrarex.rajyogmatrimony.adapter.DrinkAdapter;
import com.lanrarex.rajyogmatrimony.adapter.HeightListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.MStatusAdapter;
import com.lanrarex.rajyogmatrimony.adapter.MotherTongueListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.PhysicalStatusListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.ProfileCreatedByAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SmokeAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.AlertsList;
import com.lanrarex.rajyogmatrimony.model.BodyTypeList;
import com.lanrarex.rajyogmatrimony.model.ComplexionsList;
import com.lanrarex.rajyogmatrimony.model.DietList;
import com.lanrarex.rajyogmatrimony.model.DrinkList;
import com.lanrarex.rajyogmatrimony.model.HeightList;
import com.lanrarex.rajyogmatrimony.model.MStatusList;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.MotherTongueList;
import com.lanrarex.rajyogmatrimony.model.PhysicalStatusList;
import com.lanrarex.rajyogmatrimony.model.ProfileCreatedByList;
import com.lanrarex.rajyogmatrimony.model.SmokeList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own navigation listener: onCreate registers this instance with the
 * NavigationView, so every drawer click reaches onNavigationItemSelected below.
 */
public class EditBasicDetails extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Pick-one fields such as profile created by, height, marital status, body type, complexion,
     * physical disability, mother tongue, diet, drink and smoke get their text from a click
     * listener that opens a selection dialog. Name, birth date, weight and the disability
     * description are filled in other ways.
     */
    EditText edtProfileCreatedBy,edtfirstname,edtmiddlename,edtlastname,edtbirthdate,edtheight,edtweight,edtm_status;
    EditText edtcomplexions,edtbodytype,edtphysical_disability,edt_physical_disability_desc,edtm_tongue,edt_m_tongue;
    EditText edt_smoke, edt_drink, edt_diet;

    Button btnCancel,btnSave;
    /**
     * Shared by every Load* picker. Each call replaces it with a new dialog, and that picker's row
     * click dismisses whatever dialog this field holds at that moment.
     */
    Dialog dialog;
    DatabaseHandler db;
    String UserName = "",firstname,lastname,middlename,matri_id,email,mobile,full_name,SecurityToken,ProfileCreatedPercentage,PhotoPath;
    String PersonalDetails;
    AlertsListAdapter adapter;
    AlertsList alertsList;
    ArrayList<AlertsList> alertsListArrayList = new ArrayList<>();
    Activity CurrentActivity = this;
    Activity current_activity = this;
    Activity thisactivity = this;
    /**
     * Set in onCreate from the first stored login and sent with every save as LoggedInMatriId, so
     * the server knows whose profile is being changed.
     */
    String BrandId = "", LoggedInMatriId = "";
    /**
     * Initial values copied from the launching Intent's extras; any of them is null when the
     * caller did not put that key.
     */
    String profileby, birthdate, height, weight,m_status,complexion, diet, drink, smoke, bodytype, physical_disability, physical_disability_desc;
    /**
     * Unlike the other extras, these three are posted directly by save_info instead of being read
     * back from a field. Only the pickers in LoadMotherTongue and LoadHeight replace them, and
     * checkParams turns a null into an empty string before posting.
     */
    String  mtongue_id, mtongue_name,ActualHeight;
    ListView LstDirectRefrals,LstSmoke,LstDrink,LstDiet,LstPhysicalStatus,LstMStatus,LstComplexions,LstBodyType,LstMotherTongueList,LstHeight;
    LinearLayout lin_physical_disability_desc;
    ProfileCreatedByAdapter profilecreatedbyadpater;
    private ProfileCreatedByList profileCreatedByList;
    ArrayList<ProfileCreatedByList> profileCreatedByListArrayList = new ArrayList<>();
    /**
     * Used only to fill profileCreatedByListArrayList; the dialog opened by LoadProfileCreatedBy
     * takes its choice from the profile_created_by_list resource array instead.
     */
    String[] str_profileby = {"स्वता", "पालक", "संरक्षक", "मित्र", "भावंड", "नातेवाईक"};

    HeightListAdapter heightListAdapter;
    private HeightList heightList;
    /**
     * Two parallel lists filled in the same loop in onCreate: index k holds the display label in
     * heightListArrayList and the total inches, as a string, in heightListArrayListActual.
     */
    ArrayList<HeightList> heightListArrayList = new ArrayList<>();
    ArrayList<HeightList> heightListArrayListActual = new ArrayList<>();

    MStatusAdapter mStatusAdapter;
    private MStatusList mStatusList;
    ArrayList<MStatusList> mStatusListArrayList = new ArrayList<>();
    /**
     * The label itself is the value: the picked text is written into edtm_status and posted
     * unchanged as m_status. The body type, complexion, diet, drink and smoke arrays below work
     * the same way.
     */
    String[] str_m_status = {"अविवाहित", "विधवा/विधुर", "घटस्फोटित", "वेगळे केले"};

    ComplexionsAdapter complexionsAdapter;
    private ComplexionsList complexionsList;
    ArrayList<ComplexionsList> complexionsListArrayList = new ArrayList<>();
    String[] str_complexions = {"गोरा", "अति गोरा", "गव्हाड", "कृष्णवर्णीय","सावळा"};
    BodyTypeAdapter bodyTypeAdapter;
    private BodyTypeList bodyTypeList;
    ArrayList<BodyTypeList> bodyTypeListArrayList = new ArrayList<>();
    String[] str_body_type = {"सडपातळ", "भारी", "सरासरी", "ऍथलेटिक"};

    MotherTongueListAdapter motherTongueListAdapter;
    private MotherTongueList motherTongueList;
    ArrayList<MotherTongueList> motherTongueListArrayList = new ArrayList<>();

    PhysicalStatusListAdapter physicalStatusListAdapter;
    private PhysicalStatusList physicalStatusList;
    ArrayList<PhysicalStatusList> physicalStatusListArrayList = new ArrayList<>();
    /**
     * The first entry is the one compared in onCreate and LoadPhysicalStatus to hide the
     * disability description row; any other value shows it.
     */
    String[] physical_status={"नाही","आहे"};

    DietAdapter dietAdapter;
    private DietList dietList;
    ArrayList<DietList> dietListArrayList = new ArrayList<>();
    String[] str_diet = {"अधूनमधून नॉनव्हेज", "शाकाहारी", "मांसाहारी"};

    DrinkAdapter drinkAdapter;
    private DrinkList drinkList;
    ArrayList<DrinkList> drinkListArrayList = new ArrayList<>();
    String[] str_drink = {"नाही", "होय", "अधूनमधून"};

    SmokeAdapter smokeAdapter;
    private SmokeList smokeList;
    ArrayList<SmokeList> smokeListArrayList = new ArrayList<>();
    String[] str_smoke = {"नाही", "होय", "अधूनमधून"};

    private ProgressDialog progress;
    /**
     * Taken from the application singleton when the activity is constructed; onCreate fetches it
     * again only if this returned null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    String strUrl;

    /**
     * Holds the progress dialog that is currently showing: first the loading dialog from onCreate,
     * then the one shown before each save. hidePDialog dismisses it and sets it to null.
     */
    private ProgressDialog pDialog;
    private static final String TAG = EditBasicDetails.class.getSimpleName();

    /**
     * Start values for the time dialog that onCreateDialog builds for TIME_DIALOG_ID; both are
     * zero until a time is set.
     */
    private int pHour;
    private int pMinute;
    static final int TIME_DIALOG_ID = 0;

    private EditText dateView;
    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * Filled with today's date when onCreateDialog first builds the birth-date picker, and passed
     * to it as the starting date.
     */
    private int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_basic_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle and calling syncState keeps the toolbar's drawer indicator in
        // step with whether the drawer is open or closed.
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        db = new DatabaseHandler(this);

        // The login table is expected to hold at least one row, the signed-in member. With an
        // empty table the get(0) calls below throw and the screen never appears.
        List<MemberLogin> MemberLogins = db.getAllMemberLogins();

        LoggedInMatriId = MemberLogins.get(0).getMatri_id();
        email = MemberLogins.get(0).getEmail_id();
        matri_id = MemberLogins.get(0).getMatri_id();
        mobile = MemberLogins.get(0).getMobile_no();
        full_name = MemberLogins.get(0).getFullname();
        SecurityToken = MemberLogins.get(0).getSecurityToken();
        ProfileCreatedPercentage = MemberLogins.get(0).getProfileCompletePercentage();
        PhotoPath = MemberLogins.get(0).getPhotoPath();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        View headerLayout = navigationView.getHeaderView(0);

        final TextView textProfileId = (TextView) headerLayout.findViewById(R.id.ProfileId);
        final TextView textProfileName = (TextView) headerLayout.findViewById(R.id.ProfileName);
        TextView textProfilePercentageComplete = (TextView) headerLayout.findViewById(R.id.profile_percetage_complete_text);
        final ProgressBar ProgressBar = (ProgressBar) headerLayout.findViewById(R.id.ProgressBar);


        /* Loading profile photo */
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView mNetworkImageView = (NetworkImageView) headerLayout.findViewById(R.id.imageView);

        // Now we can set the Network Image
        mNetworkImageView.setImageUrl(PhotoPath, imageLoader);

        // Tapping the header photo opens the photo upload screen and leaves this form in the back
        // stack.
        mNetworkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent photoUploadActivity = new Intent(EditBasicDetails.this, PhotoUploadActivity.class);
                photoUploadActivity.putExtra("RequestFrom", "DashboardActivity");
                startActivity(photoUploadActivity);
            }
        });


        textProfileId.setText(matri_id);
        textProfileName.setText(full_name);
        // The stored percentage string is placed into the message text as it is, while the
        // progress bar gets its value from MemberLogin.progressOf.
        textProfilePercentageComplete.setText("तुमचे " + ProfileCreatedPercentage + "% प्रोफाइल पूर्ण झाले आहे");
        ProgressBar.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));


        LinearLayout lin_edt_profile = (LinearLayout) headerLayout.findViewById(R.id.lin_edt_profile);
        // The header's edit area opens the profile details screen on top of this one.
        lin_edt_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent MyProfileDetails = new Intent(EditBasicDetails.this, MyProfileDetails.class);
                startActivity(MyProfileDetails);
            }
        });


         /*----------------------------------------------- */
        lin_physical_disability_desc = (LinearLayout)findViewById(R.id.lin_physical_disability_desc);

        edtmiddlename = (EditText) findViewById(R.id.edtmiddlename);
        edtProfileCreatedBy = (EditText) findViewById(R.id.edtProfileCreatedBy);
        edtfirstname = (EditText) findViewById(R.id.edtfirstname);
        edtlastname = (EditText) findViewById(R.id.edtlastname);
        edtbirthdate = (EditText) findViewById(R.id.edtbirthdate);
        edtheight = (EditText) findViewById(R.id.edtheight);
        edtweight = (EditText) findViewById(R.id.edtweight);
        edtm_status = (EditText) findViewById(R.id.edtm_status);
        edtbodytype = (EditText) findViewById(R.id.edtbodytype);
        edtcomplexions = (EditText) findViewById(R.id.edtcomplexions);
        edtphysical_disability = (EditText) findViewById(R.id.edt_physical_disability);
        edt_physical_disability_desc = (EditText) findViewById(R.id.edt_physical_disability_desc);
        edt_m_tongue = (EditText) findViewById(R.id.edt_m_tongue);
        edt_diet = (EditText) findViewById(R.id.edt_diet);
        edt_drink = (EditText) findViewById(R.id.edt_drink);
        edt_smoke = (EditText) findViewById(R.id.edt_smoke);

        edtm_tongue = (EditText) findViewById(R.id.m_tongue);




        /******** Alert box ********/
        edtProfileCreatedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view keeps only its most recent OnClickListener, so this one is replaced by
                // the identical listener set near the end of onCreate.
                LoadProfileCreatedBy();
            }
        });

        // Shown before the mother-tongue request starts and dismissed by hidePDialog in either of
        // that request's callbacks, so it covers the wait for the list.
        pDialog = new ProgressDialog(EditBasicDetails.this);
        pDialog.setMessage("Loading...");
        pDialog.show();


        /*---------------------intent code started-------------------------------*/
        Intent intent = getIntent();
        // Each extra is a plain string from the caller. A missing key gives null, which setText
        // below shows as an empty field.
        profileby = intent.getStringExtra("profileby");
        firstname = intent.getStringExtra("firstname");
        middlename = intent.getStringExtra("middlename");
        lastname = intent.getStringExtra("lastname");
        birthdate = intent.getStringExtra("birthdate");
        height = intent.getStringExtra("height");
        weight = intent.getStringExtra("weight");

        m_status = intent.getStringExtra("m_status");
        bodytype = intent.getStringExtra("bodytype");
        complexion = intent.getStringExtra("complexion");


        physical_disability = intent.getStringExtra("physical_disability");
        physical_disability_desc = intent.getStringExtra("physical_disability_desc");

        mtongue_name = intent.getStringExtra("mtongue_name");
        mtongue_id = intent.getStringExtra("mtongue_id");
        diet = intent.getStringExtra("diet");
        drink = intent.getStringExtra("drink");
        smoke = intent.getStringExtra("smoke");

        // The height in the form the server stores; save_info posts this value as height, not
        // edtheight's label, unless LoadHeight replaces it.
        ActualHeight = intent.getStringExtra("ActualHeight");
        /*---------------------intent code ended-------------------------------*/

        edtProfileCreatedBy.setText(profileby);
        edtfirstname.setText(firstname);
        edtmiddlename.setText(middlename);
        edtlastname.setText(lastname);
        edtbirthdate.setText(birthdate);
        edtheight.setText(height);
        edtweight.setText(weight);
        edtm_status.setText(m_status);
        edtbodytype.setText(bodytype);
        edtcomplexions.setText(complexion);
        edtphysical_disability.setText(physical_disability);

        // Requires the physical_disability extra: if it is missing, this equals call throws. Only
        // an exact match with the first physical_status label hides the description row; any other
        // value, including an empty string, shows it.
        if(physical_disability.equals("नाही")) {
            lin_physical_disability_desc.setVisibility(View.GONE);
        } else {
            lin_physical_disability_desc.setVisibility(View.VISIBLE);
        }

        edt_physical_disability_desc.setText(physical_disability_desc);
        edt_m_tongue.setText(mtongue_name);
        edt_diet.setText(diet);
        edt_drink.setText(drink);
        edt_smoke.setText(smoke);



        /*================ Profile created by code started =================*/

        profilecreatedbyadpater = new ProfileCreatedByAdapter(EditBasicDetails.this, profileCreatedByListArrayList);
        // The entries are appended after the adapter is built, so notifyDataSetChanged follows the
        // loop to tell the adapter its data changed.
        profileCreatedByListArrayList.clear();
        for (int i = 0; i < str_profileby.length; i++) {
            profileCreatedByList = new ProfileCreatedByList();
            profileCreatedByList.setProfileCreatedBy(str_profileby[i]);
            profileCreatedByListArrayList.add(profileCreatedByList);
        }
        profilecreatedbyadpater.notifyDataSetChanged();

        /*=========== Height ===========*/
        edtheight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadHeight();
            }
        });

        // For Height
        heightListAdapter = new HeightListAdapter(EditBasicDetails.this, heightListArrayList, heightListArrayListActual);
        // Height added as display name and as value in inches
        for (int first = 3; first < 7; first++)
        {
            // first runs from 3 to 6 feet and second from 0 to 11 inches, so 4 × 12 = 48 rows
            // cover 3 ft 0 in up to 6 ft 11 in, in ascending order.
            for(int second=0; second < 12; second++)
            {
                heightList = new HeightList();
                // Whole-foot rows omit the inch part: first 5 with second 0 gives only the feet
                // label, while first 5 with second 6 also shows 6 inches.
                heightList.setHeight(second == 0 ? first + " फुट" : first + " फुट " +  second + " इंच");
                heightListArrayList.add(heightList);


                HeightList heightList1;
                heightList1 = new HeightList();
                // Total inches for the same row. For 5 ft 6 in this is 5*12+6 = 66, added at index
                // (5-3)*12+6 = 30, the same index as its label in heightListArrayList.
                heightList1.setHeight(String.valueOf(first*12 + second));
                heightListArrayListActual.add(heightList1);



            }
        }
        heightListAdapter.notifyDataSetChanged();

        /*=========== MARITAL STATUS ===========*/

        mStatusAdapter = new MStatusAdapter(EditBasicDetails.this, mStatusListArrayList);

        edtm_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Load_m_staus();
            }
        });
        // Each option list is built once per onCreate from its string array, in array order, and
        // then handed to its adapter.
        for (int i = 0; i < str_m_status.length; i++) {
            mStatusList = new MStatusList();
            mStatusList.setM_status(str_m_status[i]);
            mStatusListArrayList.add(mStatusList);
        }
        mStatusAdapter.notifyDataSetChanged();

        /*=========== BODY TYPE ===========*/

        bodyTypeAdapter = new BodyTypeAdapter(EditBasicDetails.this, bodyTypeListArrayList);

        edtbodytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadBodyType();
            }
        });
        for (int i = 0; i < str_body_type.length; i++) {
            bodyTypeList = new BodyTypeList();
            bodyTypeList.setBodytype(str_body_type[i]);
            bodyTypeListArrayList.add(bodyTypeList);
        }
        bodyTypeAdapter.notifyDataSetChanged();

        /*=========== COMPLEXIONS ===========*/

        complexionsAdapter = new ComplexionsAdapter(EditBasicDetails.this, complexionsListArrayList);

        edtcomplexions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadComplexions();
            }
        });
        for (int i = 0; i < str_complexions.length; i++) {
            complexionsList = new ComplexionsList();
            complexionsList.setComplexion(str_complexions[i]);
            complexionsListArrayList.add(complexionsList);
        }
        complexionsAdapter.notifyDataSetChanged();


        /*=========== DIET ===========*/

        edt_diet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadDiet();
            }
        });
        // Creating the adapter after setting the click listener is enough, because the listener
        // only reads dietAdapter when the field is tapped, after onCreate has finished.
        dietAdapter = new DietAdapter(EditBasicDetails.this, dietListArrayList);

        for (int i = 0; i < str_diet.length; i++) {
            dietList = new DietList();
            dietList.setDiet(str_diet[i]);
            dietListArrayList.add(dietList);
        }
        dietAdapter.notifyDataSetChanged();

		/*=========== DRINK ===========*/

        edt_drink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadDrink();
            }
        });
        drinkAdapter = new DrinkAdapter(EditBasicDetails.this, drinkListArrayList);
        for (int i = 0; i < str_drink.length; i++) {
            drinkList = new DrinkList();
            drinkList.setDrink(str_drink[i]);
            drinkListArrayList.add(drinkList);
        }
        drinkAdapter.notifyDataSetChanged();

		/*=========== SMOKE ===========*/
        edt_smoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSmoke();
            }
        });
        smokeAdapter = new SmokeAdapter(EditBasicDetails.this, smokeListArrayList);
        for (int i = 0; i < str_smoke.length; i++) {
            smokeList = new SmokeList();
            smokeList.setSmoke(str_smoke[i]);
            smokeListArrayList.add(smokeList);
        }
        smokeAdapter.notifyDataSetChanged();

        edtphysical_disability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadPhysicalStatus();
            }
        });
        physicalStatusListAdapter = new PhysicalStatusListAdapter(EditBasicDetails.this, physicalStatusListArrayList);

        for (int i = 0; i < physical_status.length; i++) {
            physicalStatusList = new PhysicalStatusList();
            physicalStatusList.setStatus(physical_status[i]);
            physicalStatusListArrayList.add(physicalStatusList);
        }
        physicalStatusListAdapter.notifyDataSetChanged();


		/*=========== Mother Tongue ===========*/
        edt_m_tongue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadMotherTongue(v);
            }
        });
        motherTongueListAdapter = new MotherTongueListAdapter(EditBasicDetails.this, motherTongueListArrayList);

        // Returns a JSON array of objects, each read below for its mtongue_id and mtongue_name
        // strings.
        final String url
                = "https://backend.example/app9/getMotherTongueList.php";

        // Creating volley request obj
        JsonArrayRequest movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // The loading dialog is dismissed before parsing starts, so it goes away
                        // even if some entries fail to parse.
                        hidePDialog();
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // An entry missing either key throws JSONException inside this
                                // try, so only that entry is skipped and the loop carries on with
                                // the next index.
                                JSONObject obj = response.getJSONObject(i);
                                motherTongueList = new MotherTongueList();

                                motherTongueList.setMtongue_id((obj.getString("mtongue_id")));
                                motherTongueList.setMtongue_name((obj.getString("mtongue_name")));

                                // adding mother tongue to the list
                                motherTongueListArrayList.add(motherTongueList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        motherTongueListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the loading dialog is still dismissed and the mother-tongue list
                // stays empty, so the picker opened from edt_m_tongue shows no rows.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hidePDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);


/*===========*/

        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked before validation, so with no network only the toast
                // appears and no field errors are shown.
                boolean TestStatus = isNetworkAvailable();

                if(TestStatus) {

                    // i acts as a flag. Every check runs and marks its own field, so all empty
                    // required fields show an error at once instead of only the first.
                    int i = 0;

                    // Required: profile created by, first name, last name, birth date, height,
                    // marital status and physical disability. Middle name, weight, body type,
                    // complexion, disability description, mother tongue, diet, drink and smoke may
                    // be left empty.
                    if (edtProfileCreatedBy.getText().toString().equals("")) {
                        edtProfileCreatedBy.setError("Compulsary");
                        i = 1;
                    }
                    if (edtfirstname.getText().toString().equals("")) {
                        edtfirstname.setError("Compulsary");
                        i = 1;
                    }
                    if (edtlastname.getText().toString().equals("")) {
                        edtlastname.setError("Compulsary");
                        i = 1;
                    }
                    if (edtbirthdate.getText().toString().equals("")) {
                        edtbirthdate.setError("Compulsary");
                        i = 1;
                    }
                    // The check uses the visible height text; the value actually posted is
                    // ActualHeight (see getParams in save_info).
                    if (edtheight.getText().toString().equals("")) {
                        edtheight.setError("Compulsary");
                        i = 1;
                    }
                    if (edtm_status.getText().toString().equals("")) {
                        edtm_status.setError("Compulsary");
                        i = 1;
                    }
                    if (edtphysical_disability.getText().toString().equals("")) {
                        edtphysical_disability.setError("Compulsary");
                        i = 1;
                    }

                    if (i == 0) {

                        // A new progress dialog goes into pDialog so that hidePDialog in the save
                        // callbacks dismisses this one.
                        pDialog = new ProgressDialog(EditBasicDetails.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();

                        save_info(v);

                    }
                } else {
                    Toast.makeText(EditBasicDetails.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without posting anything, so edits made on this screen are dropped.
                finish();
            }
        });


        /*----------------------------------------------- */

       edtProfileCreatedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadProfileCreatedBy();

            }
        });


        edtbirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // 999 is the id that onCreateDialog maps to the birth-date picker.
                // Activity.showDialog builds that dialog on the first tap and reuses it on later
                // taps.
                showDialog(999);
            }
        });

    }

    /**
     * Sends the form as a form-encoded POST and handles the server's reply. The caller shows
     * pDialog first, and both callbacks dismiss it through hidePDialog.
     */
    public void save_info(final View v) {


        //-----------------Save basic info -STARTED-------------------------
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,  "https://backend.example/app9/save_basic_info.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        // hidePDialog runs here and again at the end of this callback. The first
                        // call sets pDialog to null, so the second does nothing.
                        hidePDialog();
                        if (response != null) {
                            try {
                                // The expected reply is an object whose Result key holds an array;
                                // its first element has a Result code and a ResultMsg text. Any
                                // other shape throws and falls to the catch below.
                                JSONObject mainObj = new JSONObject(response);

                                JSONArray mobjArray = mainObj.getJSONArray("Result");
                                JSONObject mResponseObject = mobjArray.getJSONObject(0);

                                String ResultCode = mResponseObject.getString("Result");
                                String ResultMessage = mResponseObject.getString("ResultMsg");

                                final TextView textResult = (TextView) findViewById(R.id.error_txt);

                                // S means success: the message is shown as a toast and the screen
                                // finishes. Any other code keeps the form open and shows
                                // ResultMessage in error_txt so the member can correct the form
                                // and save again.
                                if(ResultCode.equals("S")) {
                                    Toast.makeText(EditBasicDetails.this, ResultMessage, Toast.LENGTH_SHORT).show();
                                    finish();
                                    // finish only asks for the activity to close, so hiding
                                    // error_txt afterwards still acts on a live view.
                                    textResult.setVisibility(View.GONE);
                                } else {
                                    textResult.setVisibility(View.VISIBLE);
                                    textResult.setText(ResultMessage);
                                }

                            } catch (Exception e) {
                                // Catches JSON errors and anything else thrown above, such as a
                                // reply with an empty Result array; in each case the member sees
                                // only this toast and the form stays open.
                                Toast.makeText(EditBasicDetails.this, "Unable to process response, please try again", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(EditBasicDetails.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }

                        hidePDialog();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        hidePDialog();
                        // Network or server errors leave the form open with its entries intact, so
                        // Save can simply be pressed again.
                        Toast.makeText(EditBasicDetails.this, "Unable to save details, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {

            // Volley calls this when it builds the request body, so the field values are read at
            // that time, not when save_info is called.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to save url
                Map<String, String> params = new HashMap<String, String>();
                params.put("profileby", edtProfileCreatedBy.getText().toString());
                params.put("LoggedInMatriId", LoggedInMatriId);

                params.put("firstname", edtfirstname.getText().toString());
                params.put("middlename", edtmiddlename.getText().toString());
                params.put("lastname", edtlastname.getText().toString());
                params.put("birthdate", edtbirthdate.getText().toString());
                // Height is sent as ActualHeight, taken from the picker or from the ActualHeight
                // extra, not as the visible label in edtheight.
                params.put("height",ActualHeight);
                params.put("weight", edtweight.getText().toString());

                params.put("m_status", edtm_status.getText().toString());
                params.put("bodytype", edtbodytype.getText().toString());
                params.put("complexions", edtcomplexions.getText().toString());

                params.put("physical_disability", edtphysical_disability.getText().toString());
                // Sent even when the description row is hidden, with whatever text the field still
                // holds.
                params.put("physical_disability_desc", edt_physical_disability_desc.getText().toString());

                // Mother tongue is posted from the id and name fields set by LoadMotherTongue or
                // the extras, not from edt_m_tongue's text.
                params.put("mtongue_id", mtongue_id);
                params.put("mtongue_name", mtongue_name);

                params.put("diet", edt_diet.getText().toString());
                params.put("drink", edt_drink.getText().toString());
                params.put("smoke", edt_smoke.getText().toString());

                // The extras behind height and mother tongue can be null, so every value passes
                // through checkParams before Volley form-encodes the body.
                params = checkParams(params);

                return params;
            }
        };
        //Adding this request to volley request que.
        AppController.getInstance().addToRequestQueue(jsonObjReq);

        //-----------------Save basic info -Ended-----------------------

    }

    /**
     * Replaces null values with empty strings in place and returns the same map. Putting a new
     * value for a key that already exists is not a structural change to a HashMap, so doing it
     * while iterating entrySet does not throw ConcurrentModificationException. For example,
     * mtongue_id is null when the extra was absent and no row was picked, and it is posted as an
     * empty string.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Activity calls this only the first time showDialog is used with a given id and reuses
        // the returned dialog after that. So the birth-date picker keeps the date it was created
        // with, today as of the first tap. Ids other than 999 and TIME_DIALOG_ID return null.
        switch (id) {
        case 999:
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(this, myDateListener, year, month, day);
        case TIME_DIALOG_ID:
            // TIME_DIALOG_ID is 0. The dialog starts at pHour:pMinute, both zero until a time is
            // set, and the false argument selects the 12-hour clock.
            return new TimePickerDialog(this, mTimeSetListener, pHour, pMinute, false);
        }
        return null;
    }

    /**
     * Stores the chosen time in pHour and pMinute, the values onCreateDialog uses to build the
     * time dialog, then calls updateDisplay.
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

    private void updateDisplay(){
    }


    /**
     * The picker's selection becomes the birth-date field's text through showDate; the selected
     * year, month and day are not kept in any other field.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(android.widget.DatePicker picker,
                                      int selectedYear, int selectedMonth, int selectedDay) {
                    // picker months are zero-based
                    showDate(selectedYear, selectedMonth+1, selectedDay);
                }
            };


    /**
     * Writes day/month/year with no zero padding, and the month arrives already one-based. For
     * example, picking 5 March 1995 gives selectedMonth 2, which becomes 5/3/1995; this text is
     * what save_info posts as birthdate.
     */
    private void showDate(int year, int month, int day) {
        edtbirthdate.setText(new StringBuilder().append(day).append("/")
                .append(month).append("/").append(year));
    }


    private int mhour;
    private int mmin;
    private int mampm;


    /**
     * Each call builds a new dialog and stores it in the shared dialog field, which the row click
     * dismisses. The adapter and its list are filled once by the request in onCreate, so if that
     * request has not finished or has failed, the list is empty.
     */
    public void LoadMotherTongue(View view) {

        dialog = new Dialog(EditBasicDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.mother_tongue_list_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        EditText edtFilter = (EditText)dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filtering is handed to the adapter's Filter on every keystroke; how names are
                // matched is decided inside MotherTongueListAdapter.
                motherTongueListAdapter.getFilter().filter(s.toString());


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // lst_list is looked up in the popup's own layout, not the activity's, because the list
        // lives inside the dialog.
        LstMotherTongueList = (ListView)dialog. findViewById(R.id.lst_list);


        LstMotherTongueList.setAdapter(motherTongueListAdapter);

        LstMotherTongueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Id and name are read from the tapped row's own views, so they belong to the row
                // actually clicked, even when filtering has shifted positions.
                TextView textView = (TextView) view.findViewById(R.id.mtongue_id);
                TextView textView2 = (TextView) view.findViewById(R.id.mtongue_name);
                mtongue_id = textView.getText().toString();
                mtongue_name = textView2.getText().toString();
                edt_m_tongue.setText(mtongue_name);
                dialog.dismiss();

            }
        });

    }

    /**
     * Follows the same popup pattern as the other pickers and also toggles the description row:
     * picking the first physical_status label hides it, and any other label shows it. The
     * description text is not cleared when the row is hidden.
     */
    public void LoadPhysicalStatus() {

        dialog = new Dialog(EditBasicDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstPhysicalStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstPhysicalStatus.setAdapter(physicalStatusListAdapter);

        LstPhysicalStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.item_name);
                edtphysical_disability.setText(textView.getText().toString());

                if(textView.getText().toString().equals("नाही")) {
                    lin_physical_disability_desc.setVisibility(View.GONE);
                } else {
                    lin_physical_disability_desc.setVisibility(View.VISIBLE);
                }

                dialog.dismiss();
            }
        });

    }



    /**
     * Writes the tapped row's item_name text into edt_diet; that label is what save_info posts as
     * diet.
     */
    public void LoadDiet() {

        dialog = new Dialog(EditBasicDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.diet_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();


        LstDiet = (ListView) dialog.findViewById(R.id.lst_list);
        LstDiet.setAdapter(dietAdapter);

        LstDiet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.item_name);
                edt_diet.setText(textView.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * Works like LoadDiet: the tapped label goes into edt_drink and is posted as drink.
     */
    public void LoadDrink() {
        dialog = new Dialog(EditBasicDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.drink_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstDrink = (ListView) dialog.findViewById(R.id.lst_list);
        LstDrink.setAdapter(drinkAdapter);
        LstDrink.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.item_name);
                edt_drink.setText(textView.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * Works like LoadDiet: the tapped label goes into edt_smoke and is posted as smoke.
     */
    public void LoadSmoke() {

        dialog = new Dialog(EditBasicDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.smoke_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstSmoke = (ListView) dialog.findViewById(R.id.lst_list);
        LstSmoke.setAdapter(smokeAdapter);
        LstSmoke.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.item_name);
                edt_smoke.setText(textView.getText().toString());
                dialog.dismiss();
            }
        });
    }

    public void LoadBodyType() {

        dialog = new Dialog(EditBasicDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.body_type_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        // This popup's list uses the id LstBodyType instead of lst_list, so this lookup must match
        // body_type_popup.
        LstBodyType = (ListView) dialog.findViewById(R.id.LstBodyType);
        LstBodyType.setAdapter(bodyTypeAdapter);
        LstBodyType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.item_name);
                edtbodytype.setText(textView.getText().toString());

                dialog.dismiss();
            }
        });
    }

    public void LoadComplexions() {
        dialog = new Dialog(EditBasicDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.complexions_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        // Like the body-type popup, this list has its own id, LstComplexion, which must match
        // complexions_popup.
        LstComplexions = (ListView) dialog.findViewById(R.id.LstComplexion);
        LstComplexions.setAdapter(complexionsAdapter);
        LstComplexions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.item_name);

                edtcomplexions.setText(textView.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * The tapped label replaces edtm_status's text, which is one of the fields Save requires to be
     * non-empty.
     */
    public void Load_m_staus() {
        dialog = new Dialog(EditBasicDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.m_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstMStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstMStatus.setAdapter(mStatusAdapter);

        LstMStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.item_name);
                edtm_status.setText(textView.getText().toString());
                dialog.dismiss();
            }
        });

    }

    /**
     * Each pick sets two values. The visible label goes into edtheight, and the row's
     * item_name_actual text goes into ActualHeight, which is what save_info posts. The adapter was
     * built from both heightListArrayList and heightListArrayListActual.
     */
    public void LoadHeight() {
        dialog = new Dialog(EditBasicDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.height_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstHeight = (ListView) dialog.findViewById(R.id.lst_list);
        LstHeight.setAdapter(heightListAdapter);

        LstHeight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView textView = (TextView) view.findViewById(R.id.item_name);
                edtheight.setText(textView.getText().toString());

                TextView textView2 = (TextView) view.findViewById(R.id.item_name_actual);
                ActualHeight = textView2.getText().toString();


                dialog.dismiss();
            }
        });
    }


    /**
     * Maps the tapped position into the profile_created_for_list string array and writes that
     * entry into edtProfileCreatedBy, so the list rows must be in the same order as that array.
     */
    public void LoadProfileCreatedFor() {

        dialog = new Dialog(EditBasicDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.options_terms);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ListView LstTerms = (ListView) dialog.findViewById(R.id.LstTerms);
        dialog.show();

        LstTerms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String[] resArray = getResources().getStringArray(R.array.profile_created_for_list);
                String selectedResName = resArray[position];
                edtProfileCreatedBy.setText(selectedResName);
                dialog.dismiss();
            }
        });

    }

    /**
     * The tapped position indexes profile_created_by_list directly, so the rows shown by
     * options_terms must match that array in order and count. A position past the array's end
     * would throw.
     */
    public void LoadProfileCreatedBy() {
        dialog = new Dialog(EditBasicDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.options_terms);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ListView LstTerms = (ListView) dialog.findViewById(R.id.LstTerms);
        dialog.show();
        LstTerms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String[] resArray = getResources().getStringArray(R.array.profile_created_by_list);
                String selectedResName = resArray[position];
                edtProfileCreatedBy.setText(selectedResName);
                dialog.dismiss();
            }
        });


    }

    /**
     * Dismissing the progress dialog here stops it from staying attached to the window of an
     * activity that is being destroyed, for example when the screen closes while a request is
     * still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Dismissing and then setting pDialog to null means repeated calls are harmless. This matters
     * because the save callback calls it twice, and onDestroy may call it after a callback already
     * has.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Reports whether there is an active default network that is connected; getActiveNetworkInfo
     * returns null when there is none. It does not check whether the backend itself can be
     * reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) CurrentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }


    /*=================================*/

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does it leave
        // the screen, without saving.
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
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // Only the search action is handled here; every other item goes to the superclass.
            Intent intent = new Intent(this, SelectSearchCriteriaActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each matched drawer item starts its screen on top of this one. Logout instead clears the
     * stored login and closes this screen.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_my_direct_refrals) {
            Intent homeActivity = new Intent(EditBasicDetails.this, MailboxActivity.class);
            startActivity(homeActivity);

        } else if (id == R.id.nav_sent) {
            Intent onlineActivity = new Intent(EditBasicDetails.this, SentMailBoxAcitivty.class);
            startActivity(onlineActivity);

        } else if (id == R.id.nav_upgrade) {
            Intent IMActivity = new Intent(EditBasicDetails.this, MembershipPackagesActivity.class);
            startActivity(IMActivity);

        } else if (id == R.id.nav_chat) {
            Intent chatList = new Intent(EditBasicDetails.this, ChatListActivity.class);
            startActivity(chatList);

        } else if (id == R.id.nav_success_stories) {
            Intent onlineActivity = new Intent(EditBasicDetails.this, SuccessStoryActivity.class);
            startActivity(onlineActivity);

        } else if (id == R.id.nav_settings) {
            Intent settingActivity = new Intent(EditBasicDetails.this, SettingActivity.class);
            startActivity(settingActivity);

        } else if (id == R.id.nav_logout) {

            // Logout deletes every stored login, the same table onCreate reads with get(0), then
            // opens registration and finishes this screen.
            DatabaseHandler db = new DatabaseHandler(this);

            db.deleteAllMemberLogin();

            Intent logoutIntent = new Intent(this, RegistrationActivity.class);
            startActivity(logoutIntent);

            finish();

        } else if (id == R.id.nav_sekret_key){
            Intent SekertKeyActivity = new Intent(EditBasicDetails.this, AddSekretKey.class);
            startActivity(SekertKeyActivity);

        } else if (id == R.id.nav_terms_conditions){
            Intent termsConditionsIntent = new Intent(EditBasicDetails.this, TermsAndConditions.class);
            startActivity(termsConditionsIntent);

        } else if(id == R.id.nav_universal_policy) {
            Intent policyIntent = new Intent(EditBasicDetails.this, UniversalPolicy.class);
            startActivity(policyIntent);
        }



        // Runs for every item, including ids that match none of the branches, so the drawer always
        // closes and the click is always reported as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
