/*
 * Lets the logged-in member edit religion, caste, sub-caste, gothram, star, rashi and dosh, and
 * posts them to the server. onCreate reads the member from the local database to fill the drawer
 * header. It pre-fills the fields from intent extras, builds the star, rashi and dosh pick lists
 * from string arrays, and fetches the religion and caste lists over Volley while a progress dialog
 * shows. Tapping a field opens a popup list, and a row click writes the value back; religion and
 * caste also keep an id, and picking a religion clears the caste and reloads the caste list for
 * it. Save checks the network and the two required fields, then save_info posts the data and opens
 * MyProfileDetails when the server answers "S".
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.lanrarex.rajyogmatrimony.adapter.CasteListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.DoshListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.RashiListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.ReligionListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.StarListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.AlertsList;
import com.lanrarex.rajyogmatrimony.model.CasteList;
import com.lanrarex.rajyogmatrimony.model.DoshList;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.RashiList;
import com.lanrarex.rajyogmatrimony.model.ReligionList;
import com.lanrarex.rajyogmatrimony.model.StarList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditReligiousDetails extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = EditReligiousDetails.class.getSimpleName();
    private ProgressDialog pDialog;
    private ProgressDialog progress;
    Button btnSave, btnCancel;
    String BrandId = "";
    String LoggedInMatriId = "";
    EditText edtReligion, edtCaste, edtSubCaste, edtGothram, edtStar, edtRashi, edtDosh;
    /**
     * Server ids for the chosen religion and caste; save_info sends these, not the texts shown in
     * edtReligion and edtCaste, so each must stay in step with its field.
     */
    String religion_id, caste_id;

    /**
     * The activity itself, used as the Context for the connectivity lookup in isNetworkAvailable.
     */
    Activity CurrentActivity = this;

    DatabaseHandler db;
    /**
     * Start as the intent extras and are then overwritten by the religion and caste pickers; the
     * other five are only used to pre-fill their fields.
     */
    String religion, caste, subcaste, gothram, star, rashi, dosh;
    /**
     * Backing list shared with religionListAdapter; the religion request appends to it and the
     * adapter is notified afterwards.
     */
    ArrayList<ReligionList> religionListArrayList = new ArrayList<>();
    private ReligionList religionList;

    String strUrl;

    /**
     * Endpoint returning a JSON array of objects with religion_id and religion_name.
     */
    private static final String religion_url = "https://matrimony-api.example/app9/getReligionList.php";

    ArrayList<CasteList> casteListArrayList = new ArrayList<>();
    private CasteList casteList;

    ArrayList<StarList> starListArrayList = new ArrayList<>();
    private StarList starList;

    /**
     * Labels for the star picker, in display order; each becomes a StarList row in onCreate and
     * the picked label is saved as plain text.
     */
    String[] str_star = new String[]{"अश्विनी", "भारणी", "क्रीतीका", "रोहिणी", "मृग", "आर्द्र","पुनर्वसू","पुष्य","अस्लेहा","माघ","पूर्व फाल्गुनी","उत्तर फाल्गुनी","हस्त","चित्र","स्वाती","विश्ख","अनुराधा" ,"ज्येष्ठ","मुला","पूर्व आषाढ","श्रावण","धनिष","शतातारका","पूर्व भद्रा पाडा","उत्तर भद्रा पाडा","रेवती"};
    String[] str_rashi = new String[]{"मेष", "वृषभ", "मिथुन", "कर्क", "सिंह", "कन्या", "तूळ", "वृश्चिक", "धनु","मकर","कुंभ","मीन"};
    String[] str_dosh = new String[]{"आहे", "नाही", "माहिती नाही", "काही फरक पडत नाही"};

    ArrayList<RashiList> rashiListArrayList = new ArrayList<>();
    private RashiList rashiList;

    ArrayList<DoshList> doshListArrayList = new ArrayList<>();
    private DoshList doshList;

    ReligionListAdapter religionListAdapter;
    CasteListAdapter casteListAdapter;
    DoshListAdapter doshListAdapter;
    StarListAdapter starListAdapter;
    RashiListAdapter rashiListAdapter;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    Activity current_activity = this;

    ListView LstRashi, LstStar, LstCasteList, LstReligionList, LstDosh, LstDirectRefrals;

    String UserName = "", SecurityToken;

    ArrayList<AlertsList> alertsListArrayList = new ArrayList<>();
    AlertsListAdapter adapter;
    AlertsList alertsList;

    String email, mobile, matri_id, full_name, ProfileCreatedPercentage, PersonalDetails, PhotoPath;
    /**
     * Holds whichever picker popup was opened last; every item-click handler dismisses through
     * this field, so only one popup is expected to be open at a time.
     */
    Dialog dialog;

    Activity thisactivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_religious_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        db = new DatabaseHandler(this);

        // The first stored login is taken as the current member; get(0) throws if the table holds
        // no rows, so this screen expects a logged-in member.
        List<MemberLogin> contacts = db.getAllMemberLogins();

        MemberLogin cn = contacts.get(0);
        LoggedInMatriId = cn.getMatri_id();
        email = cn.getEmail_id();
        matri_id = cn.getMatri_id();
        mobile = cn.getMobile_no();
        full_name = cn.getFullname();
        SecurityToken = cn.getSecurityToken();
        ProfileCreatedPercentage = cn.getProfileCompletePercentage();
        PhotoPath = cn.getPhotoPath();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View hView = navigationView.getHeaderView(0);
        TextView ProfileId = hView.findViewById(R.id.ProfileId);
        TextView ProfileName = hView.findViewById(R.id.ProfileName);
        TextView ProfilePercentageText = hView.findViewById(R.id.profile_percetage_complete_text);

        ProgressBar ProgressBar = (ProgressBar) hView.findViewById(R.id.ProgressBar);

        // imageLoader is already set at field initialisation; this only refetches it from
        // AppController when that returned null.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView NavProfile = (NetworkImageView) hView.findViewById(R.id.imageView);
        // The header image loads the stored photo path through the shared Volley ImageLoader, and
        // tapping it opens the photo upload screen.
        NavProfile.setImageUrl(PhotoPath, imageLoader);

        NavProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditReligiousDetails.this, PhotoUploadActivity.class);
                intent.putExtra("RequestFrom", "DashboardActivity");
                startActivity(intent);
            }
        });

        ProfileId.setText(matri_id);
        ProfileName.setText(full_name);
        ProfilePercentageText.setText("तुमचे "+ProfileCreatedPercentage+"% प्रोफाइल पूर्ण झाले आहे");
        // The stored completion value is a string; MemberLogin.progressOf turns it into the int
        // the bar takes.
        ProgressBar.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));

        LinearLayout LinLayout = (LinearLayout)hView.findViewById(R.id.lin_edt_profile);

        LinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EditReligiousDetails.this, MyProfileDetails.class);
                startActivity(i);
            }
        });

        edtReligion = (EditText)findViewById(R.id.edtReligion);
        edtCaste = (EditText)findViewById(R.id.edtCaste);
        edtSubCaste = (EditText)findViewById(R.id.edtSubCaste);
        edtGothram = (EditText)findViewById(R.id.edtGothram);
        edtStar = (EditText)findViewById(R.id.edtStar);
        edtRashi = (EditText)findViewById(R.id.edtRashi);
        edtDosh = (EditText)findViewById(R.id.edtDosh);

        // Shown before the religion and caste requests start; whichever response arrives first
        // hides it through hidePDialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // Missing extras come back as null; setText then shows an empty field and the null ids are
        // later sent as empty strings by checkParams.
        Intent intent = getIntent();
        religion = intent.getStringExtra("religion");
        religion_id = intent.getStringExtra("religion_id");
        caste = intent.getStringExtra("caste");
        caste_id = intent.getStringExtra("caste_id");
        subcaste = intent.getStringExtra("subcaste");
        gothram = intent.getStringExtra("gothram");
        star = intent.getStringExtra("star");
        rashi = intent.getStringExtra("rashi");
        dosh = intent.getStringExtra("dosh");

        edtReligion.setText(religion);
        edtCaste.setText(caste);
        edtSubCaste.setText(subcaste);
        edtGothram.setText(gothram);
        edtStar.setText(star);
        edtRashi.setText(rashi);
        edtDosh.setText(dosh);

        // Opening the religion popup passes the clicked view along so that, after a religion is
        // picked, the caste list reload can open the caste popup.
        edtReligion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadReligion(v);
            }
        });

        religionListAdapter = new ReligionListAdapter(this, religionListArrayList);

        casteListAdapter = new CasteListAdapter(this, casteListArrayList);
        // Loads castes for the religion_id taken from the intent, with a null view so the list is
        // only filled and no popup opens.
        LoadCasteList(null);

        // Creating volley request obj
        JsonArrayRequest jArr = new JsonArrayRequest(religion_url, new Response.Listener<JSONArray>() {
            // Runs on the main thread once the religion array arrives; rows are appended, so the
            // list holds one entry per object that parsed.
            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());
                hidePDialog();

                // Parsing json
                for (int i = 0; i < response.length(); i++) {
                    try {

                        // A row missing either key throws JSONException, which is logged and
                        // skipped, so one bad row does not stop the rest.
                        JSONObject obj = response.getJSONObject(i);

                        religionList = new ReligionList();
                        religionList.setReligion_id(obj.getString("religion_id"));
                        religionList.setReligion_name(obj.getString("religion_name"));

                        // adding religion to religion list
                        religionListArrayList.add(religionList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // notifying list adapter about data changes
                // so that it renders the list view with updated data
                religionListAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the religion list stays empty and only the dialog is dismissed; no
                // message is shown to the user.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                if (pDialog != null) pDialog.dismiss();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jArr);

        // The caste popup shows whatever casteListArrayList holds now, which may still be loading
        // or empty.
        edtCaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadCaste(v);
            }
        });

        starListAdapter = new StarListAdapter(this, starListArrayList);

        edtStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadStar();
            }
        });

        // The three fixed lists are filled once here; their adapters were created just above with
        // the same ArrayList, so adding to it and then notifying is enough.
        for (int i = 0; i < str_star.length; i++) {
            starList = new StarList();
            starList.setStar(str_star[i]);
            starListArrayList.add(starList);
        }

        starListAdapter.notifyDataSetChanged();

        // Same pattern as the star list, with the rashi labels from str_rashi.
        rashiListAdapter = new RashiListAdapter(this, rashiListArrayList);

        edtRashi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadRashi();
            }
        });

        for (int i = 0; i < str_rashi.length; i++) {
            rashiList = new RashiList();
            rashiList.setRashi(str_rashi[i]);
            rashiListArrayList.add(rashiList);
        }

        rashiListAdapter.notifyDataSetChanged();

        // Same pattern again, with the dosh answers from str_dosh.
        doshListAdapter = new DoshListAdapter(this, doshListArrayList);

        edtDosh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadDosh();
            }
        });

        for (int i = 0; i < str_dosh.length; i++) {
            doshList = new DoshList();
            doshList.setDosh(str_dosh[i]);
            doshListArrayList.add(doshList);
        }

        doshListAdapter.notifyDataSetChanged();

        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first; without a connection only a toast appears, and no
                // dialog or validation runs.
                if (isNetworkAvailable()) {
                    // A new dialog replaces the field, since hidePDialog may already have nulled
                    // the one from onCreate.
                    pDialog = new ProgressDialog(EditReligiousDetails.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();

                    boolean have_error = false;

                    // Only religion and caste are required; they are checked by their visible
                    // text, not by religion_id or caste_id.
                    if (edtReligion.getText().toString().equals("")) {
                        edtReligion.setError("Compulsary");
                        have_error = true;
                    }

                    if (edtCaste.getText().toString().equals("")) {
                        edtCaste.setError("Compulsary");
                        have_error = true;
                    }

                    // On a validation error the dialog is dismissed directly and the field errors
                    // stay visible; on success save_info's callbacks hide it.
                    if (!have_error)
                        save_info(v);
                    else
                        pDialog.dismiss();

                } else
                    Toast.makeText(EditReligiousDetails.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();

            }
        });

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving; nothing on this screen writes locally, so discarding
                // needs no cleanup.
                finish();
            }
        });
    }

    /**
     * Posts the member id, both ids and the five text fields, then reacts to the Result code in
     * the first element of the reply's Result array.
     */
    public void save_info(final View v) {
        String url = "https://matrimony-api.example/app9/save_religious_info.php";

        // Request a string response
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Display the response string.
                        Log.d("Response", response);
                        // The dialog is hidden as soon as any reply arrives, before parsing, so a
                        // parse failure does not leave it showing.
                        hidePDialog();

                        if (response != null) {
                            try {

                                // Expected shape: an object whose Result key holds an array, whose
                                // first element carries Result and ResultMsg strings.
                                JSONObject obj = new JSONObject(response);

                                JSONArray result_array = obj.getJSONArray("Result");

                                // Only element 0 is read; an empty array throws, which the catch
                                // below turns into the "Unable to save" toast.
                                obj = (JSONObject) result_array.get(0);

                                String Result = obj.getString("Result");
                                String ResultMsg = obj.getString("ResultMsg");
                                TextView ErrorText = (TextView) findViewById(R.id.error_txt);

                                // "S" counts as success; any other code keeps the user here and
                                // shows ResultMsg in the error text view.
                                if (Result.equals("S")) {
                                    Toast.makeText(EditReligiousDetails.this, ResultMsg, Toast.LENGTH_SHORT).show();

                                    // On success the profile screen is started and this one
                                    // finished, so back does not return to the edit form.
                                    Intent i = new Intent(EditReligiousDetails.this, MyProfileDetails.class);
                                    startActivity(i);
                                    finish();

                                    ErrorText.setVisibility(View.GONE);

                                } else {
                                    // Failure keeps the form and the typed values, so the user can
                                    // correct them and save again.
                                    ErrorText.setVisibility(View.VISIBLE);

                                    ErrorText.setText(ResultMsg);
                                }

                            } catch (Exception e) {
                                // Any exception in parsing or handling, including a missing key or
                                // a non-JSON body, ends here with a single generic message.
                                Toast.makeText(EditReligiousDetails.this, "Unable to save details, please try again", Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(EditReligiousDetails.this, "Result is null", Toast.LENGTH_SHORT).show();

                        // A second hidePDialog is a no-op, since the first call already nulled
                        // pDialog.
                        hidePDialog();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                // Network or server errors only dismiss the dialog and log; the user sees no
                // message and stays on the form.
                if (pDialog != null) pDialog.dismiss();
            }
        }
        ) {
            // Volley calls this when building the POST body; the values are read from the fields
            // at send time, not when save_info was called.
            @Override
            protected Map<String, String> getParams() {

                // Posting parameters to post url
                Map<String, String> params = new HashMap<>();

                params.put("LoggedInMatriId", LoggedInMatriId);
                // religion_id and caste_id come from the pickers or the intent and can be null,
                // for example right after a new religion is picked with no caste chosen yet.
                params.put("religion_id", religion_id);
                params.put("caste_id", caste_id);
                params.put("subcaste", edtSubCaste.getText().toString());
                params.put("gothram", edtGothram.getText().toString());
                params.put("star", edtStar.getText().toString());
                params.put("rashi", edtRashi.getText().toString());
                params.put("dosh", edtDosh.getText().toString());

                // Passes the map through checkParams so every null value becomes an empty string
                // before the body is encoded.
                return checkParams(params);
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Replaces null values with "" in place and returns the same map; put on an existing key only
     * changes a value, so it is allowed while iterating entrySet.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    public void LoadDosh() {
        // The popup uses the Holo light dialog theme with a transparent window background, so the
        // layout supplies its own look.
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.dosh_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The dosh popup has no filter box, unlike the other pickers; its list uses the adapter
        // built in onCreate.
        LstDosh = (ListView) dialog.findViewById(R.id.lst_list);
        LstDosh.setAdapter(doshListAdapter);

        LstDosh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView Dosh = (TextView) view.findViewById(R.id.item_name);

                // The picked label is read from the clicked row's view, so the field gets exactly
                // the text that row shows.
                edtDosh.setText(Dosh.getText().toString());

                dialog.dismiss();

            }
        });
    }

    /**
     * Same popup pattern as LoadDosh, with a filter box whose text is passed to rashiListAdapter's
     * filter as the user types.
     */
    public void LoadRashi() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.rashi_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Every keystroke sends the full current text to the filter; the shared adapter
                // keeps that filter when the popup is opened again.
                rashiListAdapter.getFilter().filter(s.toString());
            }
        });

        LstRashi = (ListView) dialog.findViewById(R.id.lst_list);
        LstRashi.setAdapter(rashiListAdapter);

        LstRashi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row's text is read from its view, so the value matches what was tapped even
                // when the list is filtered.
                TextView Rashi = (TextView) view.findViewById(R.id.item_name);

                edtRashi.setText(Rashi.getText().toString());

                dialog.dismiss();

            }
        });
    }

    /**
     * Same popup pattern as LoadRashi, filtering and picking from the star list.
     */
    public void LoadStar() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.star_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText edtFilter = (EditText)dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Passes the current filter text to the shared star adapter.
                starListAdapter.getFilter().filter(s.toString());
            }
        });

        LstStar = (ListView)dialog.findViewById(R.id.lst_list);
        LstStar.setAdapter(starListAdapter);

        LstStar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The picked star label is copied into edtStar; no id is kept for stars.
                TextView Star = (TextView)view.findViewById(R.id.item_name);

                edtStar.setText(Star.getText().toString());

                dialog.dismiss();

            }
        });
    }

    /**
     * Opens the religion popup; v is the tapped field and is passed on so the caste popup can
     * follow the religion pick.
     */
    public void LoadReligion(final View v) {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.religion_list_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        final EditText edtFilter = (EditText)dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                religionListAdapter.getFilter().filter(s.toString());
            }
        });

        LstReligionList = (ListView)dialog.findViewById(R.id.lst_list);
        LstReligionList.setAdapter(religionListAdapter);

        LstReligionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each religion row carries both its id and its name in views, and both are read
                // back from the clicked row.
                TextView ReligionId = (TextView)view.findViewById(R.id.religion_id);
                TextView ReligionName = (TextView)view.findViewById(R.id.religion_name);

                religion_id = ReligionId.getText().toString();
                religion = ReligionName.getText().toString();
                // A new religion invalidates the earlier caste, so the caste id, name and field
                // are cleared before the new caste list loads.
                caste_id = null;
                caste = "";
                edtCaste.setText("");

                edtReligion.setText(religion);

                dialog.dismiss();

                // Reloads castes for the new religion_id; because v is non-null the caste popup
                // opens once that list arrives.
                LoadCasteList(v);
            }
        });
    }

    /** Fills the caste list for religion_id; then opens the caste picker when a view is given. */
    public void LoadCasteList(final View v) {
        // Cleared at once, before the request, so a caste popup opened meanwhile shows no castes
        // from an earlier religion.
        casteListArrayList.clear();

        // religion_id is appended as a query value; when it is null the string "null" is sent.
        String strUrl = "https://matrimony-api.example/app9/getCasteList.php?religion_id="+religion_id;

        // Creating volley request obj
        JsonArrayRequest jArr = new JsonArrayRequest(strUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());
                // Also hides the dialog from onCreate, since this request and the religion request
                // race and either may finish first.
                hidePDialog();

                // Parsing json
                for (int i = 0; i < response.length(); i++) {
                    try {

                        JSONObject obj = response.getJSONObject(i);

                        // Each object adds a CasteList with caste_id and caste_name; a row that
                        // fails to parse is logged and skipped.
                        casteList = new CasteList();
                        casteList.setCaste_id(obj.getString("caste_id"));
                        casteList.setCaste_name(obj.getString("caste_name"));

                        // adding caste to caste list
                        casteListArrayList.add(casteList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // notifying list adapter about data changes
                // so that it renders the list view with updated data
                casteListAdapter.notifyDataSetChanged();

                // Only a call that came from a religion pick passes a view, so the startup load
                // fills the list without opening a popup.
                if (v != null) LoadCaste(v);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged here; the dialog is left for the religion request or
                // onDestroy to hide.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jArr);
    }

    /**
     * Opens the shared master_list_popup layout with a caste heading; v is not used here.
     */
    public void LoadCaste(View v) {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);

        TextView txtPopupHeading = (TextView)dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select Your Caste");

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText edtFilter = (EditText)dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Passes the filter text to the caste adapter, which also keeps it for later
                // openings.
                casteListAdapter.getFilter().filter(s.toString());
            }
        });

        LstCasteList = (ListView)dialog.findViewById(R.id.lst_list);
        LstCasteList.setAdapter(casteListAdapter);

        LstCasteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // This layout's rows use item_id and item_name, unlike the religion rows.
                TextView CasteId = (TextView)view.findViewById(R.id.item_id);
                TextView CasteName = (TextView)view.findViewById(R.id.item_name);

                // caste_id is set together with the name, so save_info sends the id of the caste
                // the user actually picked.
                caste_id = CasteId.getText().toString();
                caste = CasteName.getText().toString();

                edtCaste.setText(caste);

                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it does not outlive the activity.
        hidePDialog();
    }

    /**
     * Dismisses and nulls pDialog, so later calls from other callbacks do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) CurrentActivity.getSystemService(CurrentActivity.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which this treats as
        // offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared dashboard menu; only its search item is handled below.
        getMenuInflater().inflate(R.menu.deals_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // Search opens the criteria screen and consumes the event; other items go to the
            // superclass.
            startActivity(new Intent(EditReligiousDetails.this, SelectSearchCriteriaActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer item starts its screen and leaves this one on the back stack, except logout.
        if (id == R.id.nav_my_direct_refrals) {
            startActivity(new Intent(EditReligiousDetails.this, MailboxActivity.class));
        } else if (id == R.id.nav_sent) {
            startActivity(new Intent(EditReligiousDetails.this, SentMailBoxAcitivty.class));
        } else if (id == R.id.nav_upgrade) {
            startActivity(new Intent(EditReligiousDetails.this, MembershipPackagesActivity.class));
        } else if (id == R.id.nav_chat) {
            startActivity(new Intent(EditReligiousDetails.this, ChatListActivity.class));
        } else if (id == R.id.nav_success_stories) {
            startActivity(new Intent(EditReligiousDetails.this, SuccessStoryActivity.class));
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(EditReligiousDetails.this, SettingActivity.class));
        } else if (id == R.id.nav_logout) {

            DatabaseHandler db = new DatabaseHandler(EditReligiousDetails.this);

            // Logout removes every stored login, so the next screen that reads the login table
            // finds it empty.
            db.deleteAllMemberLogin();

            Intent intent = new Intent(EditReligiousDetails.this, RegistrationActivity.class);
            startActivity(intent);
            // Finishing here keeps back from returning to an edit form that has no logged-in
            // member.
            finish();

        }else if (id == R.id.nav_sekret_key) {
            startActivity(new Intent(EditReligiousDetails.this, AddSekretKey.class));
        }else if (id == R.id.nav_terms_conditions) {
            startActivity(new Intent(EditReligiousDetails.this, TermsAndConditions.class));
        }else if (id == R.id.nav_universal_policy) {
            startActivity(new Intent(EditReligiousDetails.this, UniversalPolicy.class));
        }

        // Runs for every item, including unmatched ids, so the drawer always closes after a tap.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
