/*
 * Lets a logged-in member edit their family details and send them to the server. onCreate reads
 * the stored login for the drawer header and prefills ten form fields from Intent extras. It also
 * builds three fixed option lists, which LoadFamillyStatus, LoadFamillyValues and LoadFamillyTypes
 * show in pop-up pickers to fill the matching fields. The save button checks connectivity, shows
 * pDialog and calls save_info, which posts the form through the shared Volley queue; the reply
 * either reopens MyProfileDetails and closes this screen, or shows the server's message in
 * error_txt. pDialog is shared by the save button, both response listeners and onDestroy, and
 * hidePDialog nulls it so repeat calls do nothing.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.AlertsListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.FamillyStatusListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.FamillyTypeListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.FamillyValueListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.AlertsList;
import com.lanrarex.rajyogmatrimony.model.FamillyStatus;
import com.lanrarex.rajyogmatrimony.model.FamillyType;
import com.lanrarex.rajyogmatrimony.model.FamillyValues;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the drawer's item listener itself, so once onCreate registers this activity with the
 * NavigationView, every drawer tap arrives in onNavigationItemSelected below.
 */
public class EditFamillyDetails extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = EditFamillyDetails.class.getSimpleName();

    /**
     * Form inputs. The three family fields are filled by the pickers and the rest are typed, and
     * all ten are read back in getParams when the request is actually sent.
     */
    EditText edtFamillyValues, edtFamillyType, edtFamillyStatus, edtFatherOccupation, edtMotherOccupation, edtBrothers, edtBrotherMarried;

    EditText edtSisters, edtSistersMarried, edtFamillyDetails;

    ListView LstDirectRefrals, LstFamillyStatus, LstFamillyValues, LstFamillyType;

    /**
     * Filled from the first stored login in onCreate; LoggedInMatriId and matri_id get the same
     * value, and LoggedInMatriId is the one posted to the server.
     */
    String UserName = "", PhotoPath, email, matri_id, mobile, full_name, ProfileCreatedPercentage, PersonalDetails, SecurityToken;
    String strUrl;
    /**
     * Scratch holders reused by the onCreate loops; each pass assigns a fresh object before adding
     * it, so no two list entries are the same object.
     */
    private FamillyStatus famillyStatus;
    private FamillyValues famillyValues;
    private FamillyType famillyType;
    DatabaseHandler db;
    AlertsListAdapter adapter;
    AlertsList alertsList;
    ArrayList<AlertsList> alertsListArrayList = new ArrayList<AlertsList>();
    /**
     * Holds the most recent picker dialog; each Load method overwrites it, and its item listener
     * dismisses whatever the field holds at click time.
     */
    Dialog dialog;
    private ProgressDialog progress;
    /**
     * Field initializers run while the object is built, so these refer to this activity;
     * CurrentActivity supplies the Context used by isNetworkAvailable.
     */
    Activity CurrentActivity = this, current_activity = this;
    String BrandId = "", LoggedInMatriId = "";

    //Member's Family Details.//
    String familly_status, familly_values, familly_type, sisters_married, sisters, brother_married, brothers, mother_occupation, father_occupation, family_details;
    Button btnSave, btnCancel;
    FamillyStatusListAdapter famillyStatusListAdapter;
    ArrayList<FamillyStatus> famillyStatusArrayList = new ArrayList<FamillyStatus>();
    /**
     * Option labels for the status picker, one row per element in array order; the chosen label
     * text itself, not its index, is what ends up posted.
     */
    String str_familly_status[] = {"मध्यमवर्ग", "उच्च मध्यमवर्ग", "श्रीमंत", "संपन्न"};
    //Familly Values//
    FamillyValueListAdapter famillyValueListAdapter;
    ArrayList<FamillyValues> famillyValuesArrayList = new ArrayList<FamillyValues>();
    /**
     * Labels for the family values picker, shown in this order; like the other pickers, the
     * selected text is copied into the field as is.
     */
    String str_familly_values[] = {"ऑर्थोडॉक्स", "पारंपारिक", "मध्यम", "उदारमतवादी"};

    //Familly Type//
    FamillyTypeListAdapter famillyTypeListAdapter;
    ArrayList<FamillyType> famillyTypeArrayList = new ArrayList<FamillyType>();
    /**
     * Two labels for the family type picker; selecting one replaces whatever text the type field
     * held.
     */
    String str_familly_types[] = {"संयुक्त कुटुंब", "विभक्त कुटुंब"};

    //Others//
    Activity thisactivity = this;
    /**
     * Taken from the application singleton when the activity object is built; onCreate asks again
     * if it came back null before loading the header photo.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Progress shown while a save is in flight; it is created on each save tap and cleared by
     * hidePDialog, so null means nothing is showing.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_familly_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow; taps on it reach onOptionsItemSelected, which hands anything other
        // than search to the superclass.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's menu icon; syncState must follow so the icon matches
        // whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        db = new DatabaseHandler(this);
        // Assumes at least one stored login: every header value below comes from the first entry,
        // and an empty list fails at get(0) before the screen is built.
        List<MemberLogin> loginList = db.getAllMemberLogins();
        LoggedInMatriId = loginList.get(0).getMatri_id();
        email = loginList.get(0).getEmail_id();
        matri_id = loginList.get(0).getMatri_id();
        mobile = loginList.get(0).getMobile_no();
        full_name = loginList.get(0).getFullname();
        SecurityToken = loginList.get(0).getSecurityToken();
        ProfileCreatedPercentage = loginList.get(0).getProfileCompletePercentage();
        PhotoPath = loginList.get(0).getPhotoPath();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        TextView ProfileId = (TextView) header.findViewById(R.id.ProfileId);
        TextView ProfileName = (TextView) header.findViewById(R.id.ProfileName);
        TextView edt_profile = (TextView) header.findViewById(R.id.profile_percetage_complete_text);
        ProgressBar progressBar = (ProgressBar) header.findViewById(R.id.ProgressBar);
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView thumbNail = (NetworkImageView) header.findViewById(R.id.imageView);
        // Loads PhotoPath through the shared ImageLoader; the header photo also works as a
        // shortcut to the photo upload screen.
        thumbNail.setImageUrl(PhotoPath, imageLoader);
        thumbNail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photo_intent = new Intent(EditFamillyDetails.this, PhotoUploadActivity.class);
                // Passes a fixed caller tag in the RequestFrom extra; how it is used is decided
                // inside PhotoUploadActivity.
                photo_intent.putExtra("RequestFrom", "DashboardActivity");
                startActivity(photo_intent);
            }
        });
        ProfileId.setText(matri_id);
        ProfileName.setText(full_name);
        // Wraps the stored percentage string in a fixed label, so a stored 60 is shown as 60% in
        // the text; the bar takes the value MemberLogin.progressOf derives from the same string.
        edt_profile.setText("तुमचे " + ProfileCreatedPercentage + "% प्रोफाइल पूर्ण झाले आहे");
        progressBar.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));
        LinearLayout edt_profile_Lin = (LinearLayout) header.findViewById(R.id.lin_edt_profile);
        edt_profile_Lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myprofile_intent = new Intent(EditFamillyDetails.this, MyProfileDetails.class);
                EditFamillyDetails.this.startActivity(myprofile_intent);
            }
        });
        // These lookups must come before the prefill below and before the listeners that write
        // into these fields.
        edtFamillyValues = (EditText) findViewById(R.id.edtFamillyValues);
        edtFamillyType = (EditText) findViewById(R.id.edtFamillyType);
        edtFamillyStatus = (EditText) findViewById(R.id.edtFamillyStatus);
        edtFatherOccupation = (EditText) findViewById(R.id.edtFatherOccupation);
        edtMotherOccupation = (EditText) findViewById(R.id.edtMotherOccupation);
        edtBrothers = (EditText) findViewById(R.id.edtBrothers);
        edtBrotherMarried = (EditText) findViewById(R.id.edtBrotherMarried);
        edtSisters = (EditText) findViewById(R.id.edtSisters);
        edtSistersMarried = (EditText) findViewById(R.id.edtSistersMarried);
        edtFamillyDetails = (EditText) findViewById(R.id.edtFamillyDetails);
        // Current values arrive as extras from the opening screen; getStringExtra gives null for
        // any extra that was not supplied.
        Intent intent = getIntent();
        familly_values = intent.getStringExtra("familly_values");
        familly_type = intent.getStringExtra("familly_type");
        familly_status = intent.getStringExtra("familly_status");
        father_occupation = intent.getStringExtra("father_occupation");
        mother_occupation = intent.getStringExtra("mother_occupation");
        brothers = intent.getStringExtra("brothers");
        brother_married = intent.getStringExtra("brother_married");
        sisters = intent.getStringExtra("sisters");
        sisters_married = intent.getStringExtra("sisters_married");
        family_details = intent.getStringExtra("family_details");
        edtFamillyValues.setText(familly_values);
        edtFamillyType.setText(familly_type);
        edtFamillyStatus.setText(familly_status);
        edtFatherOccupation.setText(father_occupation);
        edtMotherOccupation.setText(mother_occupation);
        edtBrothers.setText(brothers);
        edtBrotherMarried.setText(brother_married);
        edtSisters.setText(sisters);
        edtSistersMarried.setText(sisters_married);
        edtFamillyDetails.setText(family_details);

        //Load FamillyStatus//
        edtFamillyStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFamillyStatus();
            }
        });
        // The adapter is created over the still-empty list, which is then filled from
        // str_familly_status; notifyDataSetChanged then tells the adapter its data changed, before
        // any picker shows it.
        famillyStatusListAdapter = new FamillyStatusListAdapter(this, famillyStatusArrayList);
        for (int i = 0; i < str_familly_status.length; i++) {
            famillyStatus = new FamillyStatus();
            famillyStatus.setFamilly_status(str_familly_status[i]);
            famillyStatusArrayList.add(famillyStatus);
        }
        famillyStatusListAdapter.notifyDataSetChanged();

        //Load FamillyValues//
        edtFamillyValues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFamillyValues();
            }
        });
        // Same pattern for family values: build the adapter, fill its list from
        // str_familly_values, then notify it.
        famillyValueListAdapter = new FamillyValueListAdapter(this, famillyValuesArrayList);
        for (int i = 0; i < str_familly_values.length; i++) {
            famillyValues = new FamillyValues();
            famillyValues.setFamilly_value(str_familly_values[i]);
            famillyValuesArrayList.add(famillyValues);
        }
        famillyValueListAdapter.notifyDataSetChanged();

        //Load FamillyTypes//
        edtFamillyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFamillyTypes();
            }
        });
        // Same pattern for family type, using the two labels in str_familly_types.
        famillyTypeListAdapter = new FamillyTypeListAdapter(this, famillyTypeArrayList);
        for (int i = 0; i < str_familly_types.length; i++) {
            famillyType = new FamillyType();
            famillyType.setFamilly_type(str_familly_types[i]);
            famillyTypeArrayList.add(famillyType);
        }
        famillyTypeListAdapter.notifyDataSetChanged();
        btnSave = (Button) findViewById(R.id.btnSave);
        // Save path: no request is made without a connection, and the progress dialog is shown
        // before save_info so the response listeners have something to dismiss.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    pDialog = new ProgressDialog(EditFamillyDetails.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    save_info(view);
                } else {
                    Toast.makeText(EditFamillyDetails.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Cancel Buttn Handling//
        btnCancel = (Button) findViewById(R.id.btnCancel);
        // Cancel just closes the screen; nothing is sent to the server.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void save_info(View view) {
        // Builds a form-encoded POST and hands it to the app-wide Volley queue. The result arrives
        // later in one of the two listeners below, which Volley calls on the main thread.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/app9/save_familly_info.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The expected body is an object with a Result array whose first element
                        // carries Result and ResultMsg strings; a missing key or a non-JSON body
                        // lands in the catch below.
                        Log.d("Response", response);
                        hidePDialog();
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                JSONObject jsonObjectParam = (JSONObject) jsonArray.get(0);
                                String Result = jsonObjectParam.getString("Result");
                                String ResultMsg = jsonObjectParam.getString("ResultMsg");
                                TextView error_text = (TextView) findViewById(R.id.error_txt);
                                // Only the exact code S counts as success: it shows ResultMsg,
                                // opens MyProfileDetails and closes this screen. Any other code,
                                // for example F, keeps the user on the form with ResultMsg shown
                                // in error_txt.
                                if (Result.equals("S")) {
                                    Toast.makeText(EditFamillyDetails.this, ResultMsg, Toast.LENGTH_SHORT).show();
                                    Intent myprofile_intent = new Intent(EditFamillyDetails.this, MyProfileDetails.class);
                                    EditFamillyDetails.this.startActivity(myprofile_intent);
                                    EditFamillyDetails.this.finish();
                                    error_text.setVisibility(View.GONE);
                                } else {
                                    error_text.setVisibility(View.VISIBLE);
                                    error_text.setText(ResultMsg);
                                }
                            } catch (Exception ex) {
                                // Parse failures are logged with the exception and reported with a
                                // generic message; the form keeps its contents, so the user can
                                // tap save again.
                                Log.e(TAG, "Failed to parse save response", ex);
                                Toast.makeText(EditFamillyDetails.this, "Unable to save details, please try again", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(EditFamillyDetails.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                        hidePDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures are only logged. The progress dialog is
                        // dismissed so the form can be used again, and no message is shown to the
                        // user.
                        Log.d("Error.Response", error.toString());
                        if (pDialog != null) {
                            pDialog.dismiss();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);
                params.put("familly_values", edtFamillyValues.getText().toString());
                params.put("familly_type", edtFamillyType.getText().toString());
                params.put("familly_status", edtFamillyStatus.getText().toString());
                params.put("father_occupation", edtFatherOccupation.getText().toString());
                params.put("mother_occupation", edtMotherOccupation.getText().toString());
                params.put("brothers", edtBrothers.getText().toString());
                params.put("brother_married", edtBrotherMarried.getText().toString());
                params.put("sisters", edtSisters.getText().toString());
                params.put("sisters_married", edtSistersMarried.getText().toString());
                params.put("family_details", edtFamillyDetails.getText().toString());
                // Passes the map through checkParams, so a null value such as a missing matri id
                // goes out as an empty string.
                return checkParams(params);
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    // Replaces null parameter values with empty strings
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator pairs = map.entrySet().iterator();
        while (pairs.hasNext()) {
            Map.Entry pair = (Map.Entry) pairs.next();
            if (pair.getValue() == null) {
                map.put((String) pair.getKey(), "");
            }
        }
        return map;
    }

    //**********************************Familly Staus List Code**************************************//
    public void LoadFamillyStatus() {
        // A new dialog is built on every click, so a dismissed one is never shown again; the
        // shared adapter keeps the option list across openings.
        dialog = new Dialog(EditFamillyDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_status_popup);
        // A transparent window background leaves only the popup layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LstFamillyStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstFamillyStatus.setAdapter(famillyStatusListAdapter);
        LstFamillyStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the label from the clicked row's item_name view rather than from the list
                // by position, so the copied text is exactly what the row displays.
                TextView tv_item_name = (TextView) view.findViewById(R.id.item_name);
                edtFamillyStatus.setText(tv_item_name.getText().toString());
                // Dismisses the dialog held in the shared field, which this method has just set.
                dialog.dismiss();
            }
        });
    }

    //**********************************Familly Values List Code**************************************//
    public void LoadFamillyValues() {
        // Same picker flow as the status one, but with the values layout and adapter, writing into
        // the values field.
        dialog = new Dialog(EditFamillyDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_values_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LstFamillyValues = (ListView) dialog.findViewById(R.id.lst_list);
        LstFamillyValues.setAdapter(famillyValueListAdapter);
        LstFamillyValues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv_item_name = (TextView) view.findViewById(R.id.item_name);
                edtFamillyValues.setText(tv_item_name.getText().toString());
                dialog.dismiss();
            }
        });
    }

    //**********************************Familly Type List Code**************************************//
    public void LoadFamillyTypes() {
        // Same picker flow again, with the type layout and adapter, writing into the type field.
        dialog = new Dialog(EditFamillyDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_type_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        LstFamillyType = (ListView) dialog.findViewById(R.id.lst_list);
        LstFamillyType.setAdapter(famillyTypeListAdapter);
        LstFamillyType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv_item_name = (TextView) view.findViewById(R.id.item_name);
                edtFamillyType.setText(tv_item_name.getText().toString());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismisses a progress dialog left showing if the screen closes while a save is still
        // pending.
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Setting the field to null after dismissing makes a second call do nothing; onResponse calls
     * this both at its start and at its end.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * True only when an active network exists and reports itself connected. This says nothing
     * about reaching the server, whose failures still arrive in the error listener.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) CurrentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //    Handling left Drawer Code//
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
        // shut.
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
        // Only search is handled here; every other item, including the up arrow, falls through to
        // the superclass.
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
        // Each branch starts one screen on top of this one; only logout also finishes this
        // activity.
        if (id == R.id.nav_my_direct_refrals) {
            Intent mail_intent = new Intent(this, MailboxActivity.class);
            startActivity(mail_intent);
        } else if (id == R.id.nav_sent) {
            Intent sent_mail_intent = new Intent(this, SentMailBoxAcitivty.class);
            startActivity(sent_mail_intent);
        } else if (id == R.id.nav_upgrade) {
            Intent upgrade_intent = new Intent(this, MembershipPackagesActivity.class);
            startActivity(upgrade_intent);
        } else if (id == R.id.nav_chat) {
            Intent chat_intent = new Intent(this, ChatListActivity.class);
            startActivity(chat_intent);
        } else if (id == R.id.nav_success_stories) {
            Intent success_story_intent = new Intent(this, SuccessStoryActivity.class);
            startActivity(success_story_intent);
        } else if (id == R.id.nav_settings) {
            Intent setting_intent = new Intent(this, SettingActivity.class);
            startActivity(setting_intent);
        } else if (id == R.id.nav_logout) {
            // Logout calls deleteAllMemberLogin on a fresh DatabaseHandler before opening
            // registration and finishing this screen, so back does not return here.
            DatabaseHandler db = new DatabaseHandler(this);
            db.deleteAllMemberLogin();
            Intent logout_intent = new Intent(this, RegistrationActivity.class);
            startActivity(logout_intent);
            finish();
        } else if (id == R.id.nav_sekret_key) {
            Intent sekret_key_intent = new Intent(this, AddSekretKey.class);
            startActivity(sekret_key_intent);
        } else if (id == R.id.nav_terms_conditions) {
            Intent terms_intent = new Intent(this, TermsAndConditions.class);
            startActivity(terms_intent);
        } else if (id == R.id.nav_universal_policy) {
            Intent universal_policy = new Intent(this, UniversalPolicy.class);
            startActivity(universal_policy);
        }
        // The drawer closes after any tap, including an unmatched item id; returning true marks
        // the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
