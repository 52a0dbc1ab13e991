/*
 * The logged-in member's own profile, shaped like franchise/FranchiseProfileDetailsActivity: it
 * loads the member's row from getProfileDetails.php (matri_id and ProfileMatriId both the member's
 * own id), shows it by section, and each section's edit button starts EditBasicDetails,
 * EditReligiousDetails, EditProfessionalDetails or EditFamillyDetails with the extras that screen
 * reads. The profile is loaded again in onResume, so it is fresh after an edit.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every profile field below stays null until the first reply is parsed, so an edit button tapped
 * before then starts its screen with null extras; after a load they hold the last row received,
 * even when a later reload fails.
 */
public class MyProfileDetails extends AppCompatActivity {
    /**
     * Toolbar title view, filled with the full name once the profile arrives.
     */
    TextView txtPRofileName;
    private ProgressDialog pDialog;
    /**
     * Matri id of the first stored login; getParams sends it under both request keys.
     */
    String ProfileMatriId;
    DatabaseHandler db;
    /**
     * Shared loader from AppController that the profile photo view fetches through.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * Raw strings copied from the first Result object, neither parsed nor checked; mtongue_id is
     * read from the m_tongue key.
     */
    String matri_id, profileby, firstname, middlename, lastname, gender, birthdate, height, ActualHeight, weight, m_status,
            bodytype, complexion, physical_disability, physical_disability_desc, mtongue_name, mtongue_id, diet, drink, smoke;
    /**
     * Religious section, forwarded to EditReligiousDetails under partly different key names.
     */
    String religion_name, religion_id, caste_name, caste_id, subcaste, gothra, star, moonsign, manglik;
    /**
     * Education and occupation section; edu_detail and occupation are sent on as ids, edu_name and
     * ocp_name as the category names.
     */
    String edu_detail, edu_name, education_details, occupation, ocp_name, occupation_details, emp_in, income;
    /**
     * Family section; the counts stay strings exactly as received and are shown and forwarded
     * unchanged.
     */
    String familly_values, family_type, family_status, father_occupation, mother_occupation, no_of_brothers,
            no_marri_brother, no_of_sisters, no_marri_sister, family_details;
    /**
     * Location, contact and photo fields are only displayed; no edit screen here receives them.
     */
    String profile_text, country_name, state_name, city_name, mobile, email, address, photo1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHandler(this);
        List<MemberLogin> logins = db.getAllMemberLogins();
        // Assumes at least one stored login: with an empty list get(0) throws before any view is
        // set up.
        ProfileMatriId = logins.get(0).getMatri_id();

        // The name and back views live inside the toolbar layout, so they are looked up on the
        // toolbar.
        txtPRofileName = (TextView) toolbar.findViewById(R.id.txtProfileName);
        ImageView imgGoBack = (ImageView) toolbar.findViewById(R.id.imgGoBack);
        imgGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each edit button reads the fields when tapped, not when the listener is made, so it
        // forwards whatever the latest load stored.
        ImageView edtBasicDetails = (ImageView) findViewById(R.id.edtBasicDetails);
        edtBasicDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProfileDetails.this, EditBasicDetails.class);
                // Basic extras use the field names as keys, with the values as getProfileDetails
                // read them.
                intent.putExtra("profileby", profileby);
                intent.putExtra("firstname", firstname);
                intent.putExtra("middlename", middlename);
                intent.putExtra("lastname", lastname);
                intent.putExtra("birthdate", birthdate);
                intent.putExtra("height", height);
                intent.putExtra("ActualHeight", ActualHeight);
                intent.putExtra("weight", weight);
                intent.putExtra("m_status", m_status);
                intent.putExtra("bodytype", bodytype);
                intent.putExtra("complexion", complexion);
                intent.putExtra("physical_disability", physical_disability);
                intent.putExtra("physical_disability_desc", physical_disability_desc);
                intent.putExtra("mtongue_name", mtongue_name);
                intent.putExtra("mtongue_id", mtongue_id);
                intent.putExtra("diet", diet);
                intent.putExtra("drink", drink);
                intent.putExtra("smoke", smoke);
                // Starting the editor pauses this screen; coming back runs onResume, which reloads
                // the profile and shows what the server now returns.
                startActivity(intent);
            }
        });

        ImageView imgReligiousDetails = (ImageView) findViewById(R.id.imgReligiousDetails);
        imgReligiousDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProfileDetails.this, EditReligiousDetails.class);
                // Keys differ from the field names here: religion_name goes as religion,
                // caste_name as caste, gothra as gothram, moonsign as rashi and manglik as dosh.
                intent.putExtra("religion_id", religion_id);
                intent.putExtra("religion", religion_name);
                intent.putExtra("caste_id", caste_id);
                intent.putExtra("caste", caste_name);
                intent.putExtra("subcaste", subcaste);
                intent.putExtra("gothram", gothra);
                intent.putExtra("star", star);
                intent.putExtra("rashi", moonsign);
                intent.putExtra("dosh", manglik);
                startActivity(intent);
            }
        });

        ImageView imgProfessionalDetails = (ImageView) findViewById(R.id.imgProfessionalDetails);
        imgProfessionalDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProfileDetails.this, EditProfessionalDetails.class);
                // Renamed keys: edu_detail goes as education_id, edu_name as education_category,
                // occupation as occupation_id, ocp_name as occupation_category, emp_in as
                // employee_in and income as annual_income.
                intent.putExtra("education_id", edu_detail);
                intent.putExtra("education_category", edu_name);
                intent.putExtra("education_details", education_details);
                intent.putExtra("occupation_id", occupation);
                intent.putExtra("occupation_category", ocp_name);
                intent.putExtra("occupation_details", occupation_details);
                intent.putExtra("employee_in", emp_in);
                intent.putExtra("annual_income", income);
                startActivity(intent);
            }
        });

        ImageView imgFamillyDetails = (ImageView) findViewById(R.id.imgFamillyDetails);
        imgFamillyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProfileDetails.this, EditFamillyDetails.class);
                // Renamed keys: family_type goes as familly_type, family_status as familly_status,
                // no_of_brothers as brothers, no_marri_brother as brother_married, no_of_sisters
                // as sisters and no_marri_sister as sisters_married.
                intent.putExtra("familly_values", familly_values);
                intent.putExtra("familly_type", family_type);
                intent.putExtra("familly_status", family_status);
                intent.putExtra("father_occupation", father_occupation);
                intent.putExtra("mother_occupation", mother_occupation);
                intent.putExtra("brothers", no_of_brothers);
                intent.putExtra("brother_married", no_marri_brother);
                intent.putExtra("sisters", no_of_sisters);
                intent.putExtra("sisters_married", no_marri_sister);
                intent.putExtra("family_details", family_details);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the profile on first show and again on
        // every return, such as after an edit screen closes.
        if (isNetworkAvailable()) {
            // Dismisses a dialog left by an earlier resume whose request has not answered yet,
            // since the field is about to be overwritten and that dialog could not be reached
            // again.
            hidePDialog();
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading...");
            pDialog.show();
            getProfileDetails();
        } else {
            // Offline, no request is made and the screen keeps whatever the last load showed, or
            // stays blank on first start.
            Toast.makeText(getApplicationContext(), "Please check your internet connection...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the member's id and fills both the fields and the views from the reply; Volley
     * delivers the listeners on the main thread, so views are updated directly.
     */
    public void getProfileDetails() {
        // Form-encoded POST whose body comes from getParams below.
        StringRequest sr = new StringRequest(Request.Method.POST, "https://profiles.example/app9/getProfileDetails.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the dialog also closes when the reply cannot be
                // parsed.
                hidePDialog();
                Log.d("Response", "Profile details received");
                if (response != null) {
                    try {
                        JSONObject peopleJson = new JSONObject(response);
                        // Only the first element of Result is used; a missing Result key, an empty
                        // array or a body that is not JSON throws and is caught below.
                        JSONArray jsonArryResult = peopleJson.getJSONArray("Result");
                        JSONObject getJsonObject = (JSONObject) jsonArryResult.get(0);
                        // Age is only displayed, so it stays local and is not forwarded to any
                        // edit screen.
                        String Age = getJsonObject.getString("Age");

                        // Each getString throws on a missing key, so one absent key stops the
                        // chain: fields read before it hold new values, but none of the views
                        // below is updated.
                        matri_id = getJsonObject.getString("matri_id");
                        profileby = getJsonObject.getString("profileby");
                        firstname = getJsonObject.getString("firstname");
                        middlename = getJsonObject.getString("middlename");
                        lastname = getJsonObject.getString("lastname");
                        gender = getJsonObject.getString("gender");
                        birthdate = getJsonObject.getString("birthdate");
                        height = getJsonObject.getString("height");
                        ActualHeight = getJsonObject.getString("ActualHeight");
                        weight = getJsonObject.getString("weight");
                        m_status = getJsonObject.getString("m_status");
                        bodytype = getJsonObject.getString("bodytype");
                        complexion = getJsonObject.getString("complexion");
                        physical_disability = getJsonObject.getString("physical_disability");
                        physical_disability_desc = getJsonObject.getString("physical_disability_desc");
                        mtongue_name = getJsonObject.getString("mtongue_name");
                        // The tongue id comes from the m_tongue key, not from one named
                        // mtongue_id.
                        mtongue_id = getJsonObject.getString("m_tongue");
                        diet = getJsonObject.getString("diet");
                        drink = getJsonObject.getString("drink");
                        smoke = getJsonObject.getString("smoke");

                        religion_name = getJsonObject.getString("religion_name");
                        religion_id = getJsonObject.getString("religion_id");
                        caste_name = getJsonObject.getString("caste_name");
                        caste_id = getJsonObject.getString("caste_id");
                        subcaste = getJsonObject.getString("subcaste");
                        gothra = getJsonObject.getString("gothra");
                        star = getJsonObject.getString("star");
                        moonsign = getJsonObject.getString("moonsign");
                        manglik = getJsonObject.getString("manglik");

                        edu_detail = getJsonObject.getString("edu_detail");
                        edu_name = getJsonObject.getString("edu_name");
                        education_details = getJsonObject.getString("education_details");
                        occupation = getJsonObject.getString("occupation");
                        ocp_name = getJsonObject.getString("ocp_name");
                        occupation_details = getJsonObject.getString("occupation_details");
                        emp_in = getJsonObject.getString("emp_in");
                        income = getJsonObject.getString("income");

                        familly_values = getJsonObject.getString("familly_values");
                        family_type = getJsonObject.getString("family_type");
                        family_status = getJsonObject.getString("family_status");
                        father_occupation = getJsonObject.getString("father_occupation");
                        mother_occupation = getJsonObject.getString("mother_occupation");
                        no_of_brothers = getJsonObject.getString("no_of_brothers");
                        no_marri_brother = getJsonObject.getString("no_marri_brother");
                        no_of_sisters = getJsonObject.getString("no_of_sisters");
                        no_marri_sister = getJsonObject.getString("no_marri_sister");
                        family_details = getJsonObject.getString("family_details");

                        profile_text = getJsonObject.getString("profile_text");
                        country_name = getJsonObject.getString("country_name");
                        state_name = getJsonObject.getString("state_name");
                        city_name = getJsonObject.getString("city_name");
                        mobile = getJsonObject.getString("mobile");
                        email = getJsonObject.getString("email");
                        address = getJsonObject.getString("address");
                        photo1 = getJsonObject.getString("photo1");

                        // Parts are joined with single spaces even when empty, so a first name A,
                        // an empty middle name and a last name B show as A, two spaces, then B.
                        txtPRofileName.setText(firstname + " " + middlename + " " + lastname);

                        NetworkImageView networkImageView = (NetworkImageView) findViewById(R.id.profile_image);
                        // The photo1 string is used as the image URL and fetched through the
                        // shared loader.
                        networkImageView.setImageUrl(photo1, imageLoader);

                        ((TextView) findViewById(R.id.ProfileId)).setText(matri_id);
                        ((TextView) findViewById(R.id.profile_text)).setText(profile_text);

                        ((TextView) findViewById(R.id.Name)).setText(firstname + " " + middlename + " " + lastname);
                        ((TextView) findViewById(R.id.Gender)).setText(gender);
                        ((TextView) findViewById(R.id.age)).setText(Age);
                        ((TextView) findViewById(R.id.birthdate)).setText(birthdate);
                        ((TextView) findViewById(R.id.height)).setText(height);
                        ((TextView) findViewById(R.id.weight)).setText(weight);
                        ((TextView) findViewById(R.id.m_status)).setText(m_status);
                        ((TextView) findViewById(R.id.mtongue_name)).setText(mtongue_name);

                        LinearLayout linphysical_disability_desc = (LinearLayout) findViewById(R.id.lin_physical_disability_desc);
                        // Only the exact string आहे shows the description row; any other value,
                        // including an empty one, shows नाही and hides the row.
                        if (physical_disability.equals("आहे")) {
                            ((TextView) findViewById(R.id.physical_disability)).setText("आहे");
                            ((TextView) findViewById(R.id.physical_disability_desc)).setText(physical_disability_desc);
                            linphysical_disability_desc.setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) findViewById(R.id.physical_disability)).setText("नाही");
                            ((TextView) findViewById(R.id.physical_disability_desc)).setText("");
                            // The description is cleared as well as hidden, so text from an
                            // earlier load does not linger.
                            linphysical_disability_desc.setVisibility(View.GONE);
                        }

                        ((TextView) findViewById(R.id.bodytype)).setText(bodytype);
                        ((TextView) findViewById(R.id.complexion)).setText(complexion);
                        ((TextView) findViewById(R.id.profileby)).setText(profileby);
                        ((TextView) findViewById(R.id.diet)).setText(diet);
                        ((TextView) findViewById(R.id.drink)).setText(drink);
                        ((TextView) findViewById(R.id.smoke)).setText(smoke);

                        ((TextView) findViewById(R.id.religion_name)).setText(religion_name);
                        ((TextView) findViewById(R.id.caste_name)).setText(caste_name);
                        ((TextView) findViewById(R.id.subcaste)).setText(subcaste);
                        ((TextView) findViewById(R.id.gothra)).setText(gothra);
                        ((TextView) findViewById(R.id.star)).setText(star);
                        ((TextView) findViewById(R.id.rashi)).setText(moonsign);
                        ((TextView) findViewById(R.id.manglik)).setText(manglik);

                        ((TextView) findViewById(R.id.edu_name)).setText(edu_name);
                        ((TextView) findViewById(R.id.edt_education_details)).setText(education_details);
                        ((TextView) findViewById(R.id.ocp_name)).setText(ocp_name);
                        ((TextView) findViewById(R.id.edt_occupation_details)).setText(occupation_details);
                        ((TextView) findViewById(R.id.emp_in)).setText(emp_in);
                        ((TextView) findViewById(R.id.income)).setText(income);

                        ((TextView) findViewById(R.id.familly_values)).setText(familly_values);
                        ((TextView) findViewById(R.id.family_type)).setText(family_type);
                        ((TextView) findViewById(R.id.family_status)).setText(family_status);
                        ((TextView) findViewById(R.id.father_occupation)).setText(father_occupation);
                        ((TextView) findViewById(R.id.mother_occupation)).setText(mother_occupation);
                        ((TextView) findViewById(R.id.no_of_brothers)).setText(no_of_brothers);
                        ((TextView) findViewById(R.id.no_marri_brother)).setText(no_marri_brother);
                        ((TextView) findViewById(R.id.no_of_sisters)).setText(no_of_sisters);
                        ((TextView) findViewById(R.id.no_marri_sister)).setText(no_marri_sister);
                        ((TextView) findViewById(R.id.family_details)).setText(family_details);

                        ((TextView) findViewById(R.id.country_name)).setText(country_name);
                        ((TextView) findViewById(R.id.state_name)).setText(state_name);
                        ((TextView) findViewById(R.id.city_name)).setText(city_name);

                        ((TextView) findViewById(R.id.mobile)).setText(mobile);
                        ((TextView) findViewById(R.id.email)).setText(email);
                        ((TextView) findViewById(R.id.address)).setText(address);

                    } catch (Exception e) {
                        // A parse or view error is only printed; the dialog is already gone and no
                        // message reaches the member.
                        e.printStackTrace();
                    }
                } else {
                    // Shown only if Volley hands back a null body.
                    Toast.makeText(MyProfileDetails.this, "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and server errors are only logged; the dialog closes and the
                        // screen keeps its earlier values.
                        hidePDialog();
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            // Both keys carry the same id, so the server is asked for the member's own profile as
            // seen by that member.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("matri_id", ProfileMatriId);
                params.put("ProfileMatriId", ProfileMatriId);
                return params;
            }
        };
        // Queued on the app-wide Volley queue; the method returns at once and the reply arrives
        // through the listeners above.
        AppController.getInstance().addToRequestQueue(sr);
    }

    /**
     * Nulls the field after dismissing, so later calls from onResume and either listener do
     * nothing once the dialog is gone.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * True only when an active network exists and reports connected; getActiveNetworkInfo returns
     * null when there is none, hence the null check.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }
}
