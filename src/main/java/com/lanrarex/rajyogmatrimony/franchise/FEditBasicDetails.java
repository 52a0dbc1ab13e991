/*
 * Lets a user edit a profile's basic details and post them to a server. onCreate prefills the form
 * from intent extras, fills fixed option lists behind adapters, and requests the mother-tongue
 * list while a progress dialog is shown. Tapping a field opens a popup list, and the chosen row's
 * text is copied back into that field. The height and mother-tongue pickers also store
 * ActualHeight and mtongue_id, which are sent in place of or beside the visible text. Save checks
 * connectivity and required fields, then posts the form. The shared dialog and pDialog fields link
 * each popup and progress indicator to the callbacks that dismiss them.
 */
package com.lanrarex.rajyogmatrimony.franchise;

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
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.R;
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
import com.lanrarex.rajyogmatrimony.model.MotherTongueList;
import com.lanrarex.rajyogmatrimony.model.PhysicalStatusList;
import com.lanrarex.rajyogmatrimony.model.ProfileCreatedByList;
import com.lanrarex.rajyogmatrimony.model.SmokeList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FEditBasicDetails extends AppCompatActivity {

    private static final String TAG = FEditBasicDetails.class.getSimpleName();
    String UserName = "", strUrl;
    /**
     * Values received as intent extras. Most are only used to prefill the EditTexts, and save
     * reads the EditTexts instead. mtongue_id and mtongue_name are different: the mother-tongue
     * picker overwrites them and they are sent as they are. getStringExtra gives null for a
     * missing extra, so any of these can be null.
     */
    String height, weight, full_name, m_status, bodytype, complexion,
            physical_disability, diet, drink, smoke, ProfileCreatedPercentage,
            SecurityToken, profileby, firstname, middlename, lastname,
            birthdate, mtongue_id, mtongue_name, LoggedInMatriId = "";
    ArrayList<AlertsList> alertsListArrayList = new ArrayList<>();
    AlertsList alertsList;
    AlertsListAdapter adapter;
    DatabaseHandler db;
    ProfileCreatedByAdapter profilecreatedbyadpater;
    Activity CurrentActivity = this;
    String matri_id, mobile, physical_disability_desc, PhotoPath, email;
    Activity current_activity = this;
    /**
     * ActualHeight holds the height as a total number of inches. It is the value posted as
     * "height", not the feet-and-inches text shown in edtheight. It starts from the "ActualHeight"
     * extra and is replaced only when a row is picked in LoadHeight.
     */
    String ActualHeight, PersonalDetails, BrandId = "";
    Button btnSave, btnCancel;
    EditText edtfirstname, edtmiddlename, edtlastname, edtbirthdate, edtheight, edtweight, edtm_status, edtbodytype, edtcomplexions,
            edtphysical_disability, edt_physical_disability_desc,
            edt_m_tongue, edt_diet, edt_drink, edt_smoke,
            edtm_tongue, edtProfileCreatedBy;
    LinearLayout lin_physical_disability_desc;
    /**
     * Every Load* popup method assigns its new Dialog here, and the item-click handlers dismiss it
     * through this field. Only the most recently opened popup is referenced.
     */
    Dialog dialog;
    /**
     * When a time is chosen, the hour and minute are stored in pHour and pMinute, which
     * onCreateDialog uses as the starting time for TIME_DIALOG_ID.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    pHour = hourOfDay;
                    pMinute = minute;
                    updateDisplay();

                }
            };

    private int pHour;
    private int pMinute;
    private int mhour;
    private int mmin;
    private int mampm;
    private EditText dateView;
    private DatePicker datePicker;
    private int year;
    private int month;
    private int day;
    // Variable for storing current date and time
    private Calendar calendar;

    /**
     * Dialog id passed to showDialog/onCreateDialog. 0 selects the time picker, and 999, used by
     * the birth-date field, selects the date picker.
     */
    static final int TIME_DIALOG_ID = 0;
    /**
     * Progress indicator shared by the mother-tongue load and the save request. hidePDialog
     * dismisses whichever instance is currently stored here.
     */
    private ProgressDialog pDialog;
    /**
     * Labels for the profile-created-by list; onCreate turns each element into one
     * ProfileCreatedByList entry.
     */
    String[] str_profileby = {"स्वता", "पालक", "संरक्षक", "मित्र", "भावंड", "नातेवाईक"};
    ArrayList<ProfileCreatedByList> profileCreatedByListArrayList = new ArrayList<>();
    private ProfileCreatedByList profileCreatedByList;

    ListView LstDirectRefrals;
    HeightListAdapter heightListAdapter;
    /**
     * Two lists filled in step by onCreate: index k of heightListArrayList holds the display text
     * and index k of heightListArrayListActual holds the same height in inches.
     */
    ArrayList<HeightList> heightListArrayList = new ArrayList<>();
    ArrayList<HeightList> heightListArrayListActual = new ArrayList<>();
    private HeightList heightList;

    MStatusAdapter mStatusAdapter;
    private MStatusList mStatusList;
    ArrayList<MStatusList> mStatusListArrayList = new ArrayList<>();
    String[] str_m_status = {"अविवाहित", "विधवा/विधुर", "घटस्फोटित", "वेगळे केले"};


    MotherTongueListAdapter motherTongueListAdapter;
    private MotherTongueList motherTongueList;
    ArrayList<MotherTongueList> motherTongueListArrayList = new ArrayList<>();
    BodyTypeAdapter bodyTypeAdapter;
    private BodyTypeList bodyTypeList;
    ArrayList<BodyTypeList> bodyTypeListArrayList = new ArrayList<>();
    String[] str_body_type = {"सडपातळ", "भारी", "सरासरी", "ऍथलेटिक"};

    ComplexionsAdapter complexionsAdapter;
    private ComplexionsList complexionsList;
    ArrayList<ComplexionsList> complexionsListArrayList = new ArrayList<>();
    String[] str_complexions = {"गोरा", "अति गोरा", "गव्हाड", "कृष्णवर्णीय", "सावळा"};


    PhysicalStatusListAdapter physicalStatusListAdapter;
    private PhysicalStatusList physicalStatusList;
    ArrayList<PhysicalStatusList> physicalStatusListArrayList = new ArrayList<>();
    /**
     * The first element is the value LoadPhysicalStatus treats as "no disability". Picking it
     * hides the description row, and picking any other element shows it.
     */
    String[] physical_status = {"नाही", "आहे"};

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
    /**
     * Same labels as str_drink, but kept in a separate list and adapter for the smoke picker.
     */
    String[] str_smoke = {"नाही", "होय", "अधूनमधून"};

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private ProgressDialog progress;
    ListView LstHeight,
            LstMStatus,
            LstMotherTongueList,
            LstBodyType, LstComplexions,
            LstPhysicalStatus, LstDiet, LstDrink, LstSmoke;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_edit_basic_details);
        // Today's date, read once. year, month (zero-based, as Calendar gives it) and day become
        // the initial selection of the birth-date picker, not the stored birthdate.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        Intent intent = getIntent();
        // The profile id is sent with every save as LoggedInMatriId. If the extra is missing,
        // checkParams turns the null into an empty string.
        LoggedInMatriId = intent.getStringExtra("matri_id");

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
        ActualHeight = intent.getStringExtra("ActualHeight");

        lin_physical_disability_desc = (LinearLayout) findViewById(R.id.lin_physical_disability_desc);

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

        // A View keeps a single click listener, so the identical listener set at the end of
        // onCreate replaces this one. Both open LoadProfileCreatedBy.
        edtProfileCreatedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadProfileCreatedBy();
            }
        });

        // Shown before the mother-tongue request is queued. It is dismissed by that request's
        // success or error callback through hidePDialog, or by onDestroy if the activity closes
        // first.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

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

        // The description row starts hidden only when the incoming value is exactly "Normal". Any
        // other incoming value, including the picker's own labels, shows it.
        if (physical_disability.equals("Normal")) {
            lin_physical_disability_desc.setVisibility(View.GONE);
        } else {
            lin_physical_disability_desc.setVisibility(View.VISIBLE);
        }

        edt_physical_disability_desc.setText(physical_disability_desc);
        edt_m_tongue.setText(mtongue_name);
        edt_diet.setText(diet);
        edt_drink.setText(drink);
        edt_smoke.setText(smoke);

        // The adapter is built over the list first and the list is filled afterwards.
        // notifyDataSetChanged then tells the adapter its backing list has new items. The same
        // pattern is repeated for every option list below.
        profilecreatedbyadpater = new ProfileCreatedByAdapter(FEditBasicDetails.this, profileCreatedByListArrayList);
        profileCreatedByListArrayList.clear();
        for (int i = 0; i < str_profileby.length; i++) {
            profileCreatedByList = new ProfileCreatedByList();
            profileCreatedByList.setProfileCreatedBy(str_profileby[i]);
            profileCreatedByListArrayList.add(profileCreatedByList);
        }
        profilecreatedbyadpater.notifyDataSetChanged();

        edtheight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadHeight();
            }
        });

        heightListAdapter = new HeightListAdapter(FEditBasicDetails.this, heightListArrayList, heightListArrayListActual);
        // Display text in feet/inches, actual value in total inches
        for (int i = 3; i < 7; i++) {
            // i covers 3 to 6 feet and j covers 0 to 11 inches, giving 48 entries from 36 to 83
            // inches. For i = 5, j = 4 the display list gets the 5-feet-4-inches label and the
            // actual list gets "64" (5*12+4). When j is 0 the inch part is left out of the label,
            // so 5 feet maps to "60".
            for (int j = 0; j < 12; j++) {
                heightList = new HeightList();
                heightList.setHeight(j == 0 ? i + " फुट" : i + " फुट " + j + " इंच");
                heightListArrayList.add(heightList);

                HeightList actualHeightList = new HeightList();
                actualHeightList.setHeight(String.valueOf((i * 12 + j)));
                heightListArrayListActual.add(actualHeightList);
            }
        }
        heightListAdapter.notifyDataSetChanged();

        mStatusAdapter = new MStatusAdapter(FEditBasicDetails.this, mStatusListArrayList);
        edtm_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Load_m_staus();
            }
        });
        // One MStatusList per label, in array order, so the popup shows the statuses in the order
        // of str_m_status.
        for (int i = 0; i < str_m_status.length; i++) {
            mStatusList = new MStatusList();
            mStatusList.setM_status(str_m_status[i]);
            mStatusListArrayList.add(mStatusList);
        }
        mStatusAdapter.notifyDataSetChanged();

        bodyTypeAdapter = new BodyTypeAdapter(FEditBasicDetails.this, bodyTypeListArrayList);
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

        complexionsAdapter = new ComplexionsAdapter(FEditBasicDetails.this, complexionsListArrayList);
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

        edt_diet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadDiet();
            }
        });
        dietAdapter = new DietAdapter(FEditBasicDetails.this, dietListArrayList);
        for (int i = 0; i < str_diet.length; i++) {
            dietList = new DietList();
            dietList.setDiet(str_diet[i]);
            dietListArrayList.add(dietList);
        }
        dietAdapter.notifyDataSetChanged();

        edt_drink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadDrink();
            }
        });
        drinkAdapter = new DrinkAdapter(FEditBasicDetails.this, drinkListArrayList);
        for (int i = 0; i < str_drink.length; i++) {
            drinkList = new DrinkList();
            drinkList.setDrink(str_drink[i]);
            drinkListArrayList.add(drinkList);
        }
        drinkAdapter.notifyDataSetChanged();

        edt_smoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSmoke();
            }
        });
        smokeAdapter = new SmokeAdapter(FEditBasicDetails.this, smokeListArrayList);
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
        physicalStatusListAdapter = new PhysicalStatusListAdapter(FEditBasicDetails.this, physicalStatusListArrayList);
        for (int i = 0; i < physical_status.length; i++) {
            physicalStatusList = new PhysicalStatusList();
            physicalStatusList.setStatus(physical_status[i]);
            physicalStatusListArrayList.add(physicalStatusList);
        }
        physicalStatusListAdapter.notifyDataSetChanged();

        edt_m_tongue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadMotherTongue(v);
            }
        });
        motherTongueListAdapter = new MotherTongueListAdapter(FEditBasicDetails.this, motherTongueListArrayList);

        String Url = "https://profiles-service.example/app9/getMotherTongueList.php";

        // Expects a JSON array of objects, each with "mtongue_id" and "mtongue_name" strings. Each
        // element is parsed on its own, so a malformed element is logged and skipped while the
        // rest are still added.
        JsonArrayRequest jsArrayRequest = new JsonArrayRequest(Url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // Dismisses the "Loading..." dialog shown earlier in onCreate, so the form
                        // becomes usable once the list arrives.
                        hidePDialog();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                motherTongueList = new MotherTongueList();
                                motherTongueList.setMtongue_id(jsonObject.getString("mtongue_id"));
                                motherTongueList.setMtongue_name(jsonObject.getString("mtongue_name"));
                                motherTongueListArrayList.add(motherTongueList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Entries are only appended, never cleared. The list is filled once per
                        // onCreate, and the picker shows nothing until this response has been
                        // handled.
                        motherTongueListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list stays empty and only a toast reports it; there is no retry.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hidePDialog();
                Toast.makeText(FEditBasicDetails.this, "Unable to load mother tongue list", Toast.LENGTH_SHORT).show();
            }
        });

        // Queued asynchronously through the app-wide Volley queue, so onCreate returns before the
        // mother-tongue list is available.
        AppController.getInstance().addToRequestQueue(jsArrayRequest);


        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Validation runs only when a connected network is present; offline, only a toast
                // is shown and the fields keep their values.
                if (isNetworkAvailable() == true) {
                    // Each check runs regardless of earlier failures, so one tap marks every empty
                    // required field with an error. Middle name, weight, body type, complexion,
                    // diet, drink, smoke and mother tongue are not checked here.
                    int Error = 0;
                    if (edtProfileCreatedBy.getText().toString().equals("")) {
                        Error = 1;
                        edtProfileCreatedBy.setError("Compulsary");
                    }
                    if (edtfirstname.getText().toString().equals("")) {
                        Error = 1;
                        edtfirstname.setError("Compulsary");
                    }
                    if (edtlastname.getText().toString().equals("")) {
                        Error = 1;
                        edtlastname.setError("Compulsary");
                    }
                    if (edtbirthdate.getText().toString().equals("")) {
                        Error = 1;
                        edtbirthdate.setError("Compulsary");
                    }
                    // Height is checked through its display text, but the value posted for it is
                    // ActualHeight.
                    if (edtheight.getText().toString().equals("")) {
                        Error = 1;
                        edtheight.setError("Compulsary");
                    }
                    if (edtm_status.getText().toString().equals("")) {
                        Error = 1;
                        edtm_status.setError("Compulsary");
                    }
                    if (edtphysical_disability.getText().toString().equals("")) {
                        Error = 1;
                        edtphysical_disability.setError("Compulsary");
                    }

                    if (Error == 0) {
                        // A fresh progress dialog is stored in pDialog so that hidePDialog in the
                        // save callbacks dismisses this one.
                        pDialog = new ProgressDialog(FEditBasicDetails.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        save_info(v);
                    }
                }
                else{

                    Toast.makeText(FEditBasicDetails.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Closes the screen without sending anything.
                finish();
            }
        });

        edtProfileCreatedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadProfileCreatedBy();

            }
        });

        edtbirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity's managed dialogs: onCreateDialog builds the date picker on
                // the first showDialog(999), and the activity keeps and reshows that same dialog
                // on later taps.
                showDialog(999);
            }
        });
    }

    public void save_info(View v) {
        // Posts the form as URL-encoded parameters built in getParams. The reply is handled on the
        // main thread by the listeners below.
        StringRequest sr = new StringRequest(Request.Method.POST, "https://profiles-service.example/app9/save_basic_info.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                hidePDialog();

                // Reply shape expected: an object with a "Result" array whose first element has
                // "Result" and "ResultMsg" strings.
                if (response != null) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray jsonArray_result = obj.getJSONArray("Result");
                        JSONObject c2 = (JSONObject) jsonArray_result.get(0);
                        String Result = c2.getString("Result");
                        String ResultMsg = c2.getString("ResultMsg");
                        TextView txt = (TextView) findViewById(R.id.error_txt);

                        // A "Result" of "S" shows ResultMsg and closes the screen. Any other value
                        // keeps the screen open and shows ResultMsg in error_txt so the user can
                        // correct and retry.
                        if (Result.equals("S") == true) {

                            Toast.makeText(FEditBasicDetails.this, ResultMsg, Toast.LENGTH_SHORT).show();

                            finish();
                            txt.setVisibility(View.GONE);
                        } else {
                            txt.setVisibility(View.VISIBLE);
                            txt.setText(ResultMsg);

                        }
                    } catch (Exception e) {
                        Toast.makeText(FEditBasicDetails.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FEditBasicDetails.this, "Result is null", Toast.LENGTH_SHORT).show();
                }

                // The earlier call already set pDialog to null, so this second call does nothing.
                hidePDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("Error.Response", volleyError.toString());
                // On a network or HTTP error the form is left as it was, so the user can press
                // Save again.
                hidePDialog();
                Toast.makeText(FEditBasicDetails.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("profileby", edtProfileCreatedBy.getText().toString());
                params.put("LoggedInMatriId", LoggedInMatriId);
                params.put("firstname", edtfirstname.getText().toString());
                params.put("middlename", edtmiddlename.getText().toString());
                params.put("lastname", edtlastname.getText().toString());
                params.put("birthdate", edtbirthdate.getText().toString());
                params.put("height", ActualHeight);
                params.put("weight", edtweight.getText().toString());
                params.put("m_status", edtm_status.getText().toString());
                params.put("bodytype", edtbodytype.getText().toString());
                params.put("complexions", edtcomplexions.getText().toString());
                params.put("physical_disability", edtphysical_disability.getText().toString());
                params.put("physical_disability_desc", edt_physical_disability_desc.getText().toString());
                params.put("mtongue_id", mtongue_id);
                params.put("mtongue_name", mtongue_name);
                params.put("diet", edt_diet.getText().toString());
                params.put("drink", edt_drink.getText().toString());
                params.put("smoke", edt_smoke.getText().toString());

                // Null values, possible for LoggedInMatriId, ActualHeight, mtongue_id and
                // mtongue_name, become empty strings before the map is handed to Volley.
                return checkParams(params);
            }
        };

        AppController.getInstance().addToRequestQueue(sr);
    }

    // Checking for all possible null values
    private Map<String, String> checkParams(Map<String, String> map) {
        // Replacing the value of a key that is already present is not a structural change to a
        // HashMap, so putting inside this entrySet loop does not throw
        // ConcurrentModificationException. For example, {"height": null} becomes {"height": ""}.
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        // Called by the activity the first time showDialog is used with a given id. The returned
        // dialog is cached for that id afterwards.
        switch (id) {

            case 999:

                // Opens on today's date, read in onCreate, and reports the chosen date to
                // myDateListener.
                return new DatePickerDialog(this, myDateListener, year, month, day);

            case TIME_DIALOG_ID:

                // pHour and pMinute are 0 until a time has been set, so the picker first opens at
                // midnight. false selects 12-hour display.
                return new TimePickerDialog(this, mTimeSetListener, pHour, pMinute, false);
        }


        // Any other id yields no dialog, and showDialog then shows nothing.
        return null;
    }

    /**
     * Writes day/month/year with no zero padding. Day 5, month 3, year 1990 becomes "5/3/1990",
     * and this text is what save posts as birthdate.
     */
    private void showDate(int year, int month, int day) {
        edtbirthdate.setText(new StringBuilder().append(day).append("/")
                .append(month).append("/").append(year));
    }

    /**
     * Picking 5 March 1990 delivers monthOfYear 2, and showDate receives 3.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {


        @Override

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // month from the picker is zero-based

            showDate(year, monthOfYear + 1, dayOfMonth);

        }

    };

    private void updateDisplay() {
    }

    /*********Dialog************/
    public void LoadMotherTongue(View v) {
        // Each call builds a new Dialog over the shared adapter. ColorDrawable(0) is a fully
        // transparent colour, so only the layout's own background is drawn.
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.mother_tongue_list_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        EditText edtfilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtfilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke asks the adapter's Filter to narrow the rows; Android runs the
                // filtering in the background and then refreshes the list.
                motherTongueListAdapter.getFilter().filter(s.toString());

            }
        });

        LstMotherTongueList = (ListView) dialog.findViewById(R.id.lst_list);
        LstMotherTongueList.setAdapter(motherTongueListAdapter);
        LstMotherTongueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id and name are read from the tapped row's views rather than by position, so
                // they match what the user tapped even when the filter has changed the row order.
                TextView mtongue_id_txt = (TextView) view.findViewById(R.id.mtongue_id);
                TextView mtongue_name_txt = (TextView) view.findViewById(R.id.mtongue_name);

                mtongue_id = mtongue_id_txt.getText().toString();
                mtongue_name = mtongue_name_txt.getText().toString();
                edt_m_tongue.setText(mtongue_name);
                dialog.dismiss();
            }
        });

    }

    public void LoadPhysicalStatus() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();


        LstPhysicalStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstPhysicalStatus.setAdapter(physicalStatusListAdapter);
        LstPhysicalStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView physical_status = (TextView) view.findViewById(R.id.item_name);
                edtphysical_disability.setText(physical_status.getText().toString());
                // Compares against the first physical_status label. Picking it hides the
                // description row, and any other label shows it so a description can be typed.
                if (!physical_status.getText().toString().equals(FEditBasicDetails.this.physical_status[0])) {
                    lin_physical_disability_desc.setVisibility(View.VISIBLE);
                } else {
                    lin_physical_disability_desc.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Same popup pattern: the tapped row's item_name text is copied into edt_diet and the popup
     * closes.
     */
    public void LoadDiet() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.diet_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();


        LstDiet = (ListView) dialog.findViewById(R.id.lst_list);
        LstDiet.setAdapter(dietAdapter);
        LstDiet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView diet = (TextView) view.findViewById(R.id.item_name);
                edt_diet.setText(diet.getText().toString());
                dialog.dismiss();
            }
        });

    }

    /**
     * The tapped row's item_name text replaces edt_drink.
     */
    public void LoadDrink() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.drink_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();


        LstDrink = (ListView) dialog.findViewById(R.id.lst_list);
        LstDrink.setAdapter(drinkAdapter);
        LstDrink.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView drink = (TextView) view.findViewById(R.id.item_name);
                edt_drink.setText(drink.getText().toString());
                dialog.dismiss();
            }
        });

    }

    /**
     * The tapped row's item_name text replaces edt_smoke.
     */
    public void LoadSmoke() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.smoke_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        LstSmoke = (ListView) dialog.findViewById(R.id.lst_list);
        LstSmoke.setAdapter(smokeAdapter);
        LstSmoke.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView smoke = (TextView) view.findViewById(R.id.item_name);
                edt_smoke.setText(smoke.getText().toString());
                dialog.dismiss();
            }
        });

    }


    public void LoadBodyType() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.body_type_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();


        // This layout's list uses the id LstBodyType rather than lst_list.
        LstBodyType = (ListView) dialog.findViewById(R.id.LstBodyType);
        LstBodyType.setAdapter(bodyTypeAdapter);
        LstBodyType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView body_type = (TextView) view.findViewById(R.id.item_name);
                edtbodytype.setText(body_type.getText().toString());

                dialog.dismiss();
            }
        });

    }

    public void LoadComplexions() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.complexions_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();


        // This layout's list uses the id LstComplexion rather than lst_list.
        LstComplexions = (ListView) dialog.findViewById(R.id.LstComplexion);
        LstComplexions.setAdapter(complexionsAdapter);
        LstComplexions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView complexions = (TextView) view.findViewById(R.id.item_name);
                edtcomplexions.setText(complexions.getText().toString());

                dialog.dismiss();
            }
        });

    }

    public void Load_m_staus() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.m_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        // The tapped row's item_name text replaces edtm_status.
        LstMStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstMStatus.setAdapter(mStatusAdapter);
        LstMStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView m_status = (TextView) view.findViewById(R.id.item_name);
                edtm_status.setText(m_status.getText().toString());
                dialog.dismiss();
            }
        });

    }

    public void LoadHeight() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.height_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();


        LstHeight = (ListView) dialog.findViewById(R.id.lst_list);
        LstHeight.setAdapter(heightListAdapter);
        LstHeight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The display text and the inch value are both taken from the tapped row:
                // item_name for edtheight and item_name_actual for ActualHeight. This keeps the
                // two in step for the row the user actually chose.
                TextView height = (TextView) view.findViewById(R.id.item_name);
                edtheight.setText(height.getText().toString());
                TextView actualHeight = (TextView) view.findViewById(R.id.item_name_actual);
                ActualHeight = actualHeight.getText().toString();
                dialog.dismiss();
            }
        });

    }


    /**
     * Maps the tapped position into the profile_created_for_list string array and writes that
     * entry into edtProfileCreatedBy.
     */
    public void LoadProfileCreatedFor() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.options_terms);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ListView LstProfileCreatedFor = (ListView) dialog.findViewById(R.id.LstTerms);
        dialog.show();

        LstProfileCreatedFor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String[] ProfileCreatedFor = getResources().getStringArray(R.array.profile_created_for_list);
                edtProfileCreatedBy.setText(ProfileCreatedFor[position]);
                dialog.dismiss();
            }
        });
    }

    /**
     * No adapter is attached in code, so the rows come from the options_terms layout. The tapped
     * position indexes profile_created_by_list, so that layout's rows and the array must be in the
     * same order and the array must have at least as many entries.
     */
    public void LoadProfileCreatedBy() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.options_terms);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ListView LstProfileCreatedBy = (ListView) dialog.findViewById(R.id.LstTerms);
        dialog.show();

        LstProfileCreatedBy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String[] ProfileCreatedBy = getResources().getStringArray(R.array.profile_created_by_list);
                edtProfileCreatedBy.setText(ProfileCreatedBy[position]);
                dialog.dismiss();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still showing, so it does not outlive the activity's
        // window.
        hidePDialog();
    }

    /**
     * Setting pDialog to null after dismissing means later calls do nothing until a new dialog is
     * assigned.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Returns true only when there is an active network and it reports itself connected. With no
     * active network the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) CurrentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Uses the default back behaviour, which closes the screen without saving.
        super.onBackPressed();
    }
}
