/*
 * Shows one member's profile to a franchise user and lets them open separate edit screens for each
 * section of it. onCreate wires the toolbar, drawer and edit icons. When a network is up, it shows
 * a progress dialog and calls getProfileDetails, which posts the member's matri id, copies a long
 * fixed set of keys from the first "Result" object into string fields, and writes them into the
 * layout's views. The edit icons read those same fields when tapped, so they forward whatever the
 * last parsed response held, or null if no response has arrived. A second, independent request
 * loads membership plans into a list adapter, and whichever response comes first dismisses the
 * shared progress dialog.
 */
package com.lanrarex.rajyogmatrimony.franchise;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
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
import com.lanrarex.rajyogmatrimony.DashboardActivity;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.ExpandableHeightListView;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.adapter.MembershipPlanListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.reviewListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MembershipList;
import com.lanrarex.rajyogmatrimony.model.ReviewList;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for a single profile on the franchise side. Most of its state is per-profile string
 * fields, which pass values from the network response to the displayed views and to the edit
 * screens.
 */
public class FranchiseProfileDetailsActivity extends AppCompatActivity {
    /**
     * Toolbar title view, looked up inside the toolbar rather than the whole layout. It is set to
     * first, middle and last name once the profile arrives.
     */
    TextView txtPRofileName;
    /**
     * Shared by both requests started in onCreate. It stays null when no network was found at
     * start, which is why the plans callback checks for null before dismissing it.
     */
    private ProgressDialog pDialog;
    List<ReviewList> review_list =new ArrayList<ReviewList>();
    /**
     * Matri id of the profile to show, read from the launching intent. It is the only parameter
     * sent to the profile endpoint, and it is passed to each edit screen under the key matri_id.
     */
    String ProfileMatriId;
    ListView LstMembershipPlan;
    reviewListAdapter adapterReview;
    ExpandableHeightListView LstAllReview;
    MembershipPlanListAdapter membershipPlanListAdapter;
    ReviewList Review_List;
    RatingBar SubmitRating;
    EditText edtName,edtComment;

    /**
     * In this declaration only Liked gets an initial value. Every other field stays null until
     * getProfileDetails assigns it from the response, apart from full_name, which onCreate sets to
     * an empty string.
     */
    String mobile_verify_status,city,city_id,education_details,occupation_details,job_city,ActualHeight,taluka_name,full_name,m_tongue,address,email,password,cpassword,cpass_status,time_to_call,reference,profileby,gender,country_id,state_id,job_state_id,phone,mobile,contact_view_security,ip,agent,deleted_by,state_name,job_state_name,country_name,religion_name,caste_name,job_city_name,edu_name,ocp_name,mtongue_name,desg_name,Liked="0";
    /**
     * Partner-preference values, each copied as received from the key of the same name in the
     * profile response.
     */
    String taluka,part_frm_age,part_to_age,part_bodytype,part_diet,part_smoke,part_drink,part_income,part_emp_in,part_occupation,part_designation,part_religion,part_caste,part_mtongue,part_edu,part_country_living,part_star,part_manglik,part_complexion,part_expect,part_height,part_height_to,part_state,part_city,part_resi_status;
    String physical_disability,physical_disability_desc,job_taluka,job_taluka_name,religion_id,caste_id,father_living_status,mother_living_status,mother_occupation,profile_text,looking_for,family_details,family_type,family_status,familly_values,no_of_brothers,no_of_sisters,no_marri_brother,no_marri_sister,facebook,twitter,instagram,photo_protect,photo_pswd,video_url,video_view_status,photo_view_status,adminrole_view_status;
    /**
     * photo1 holds the URL that the profile NetworkImageView loads; the numbered photo and
     * approval fields mirror response keys of the same names.
     */
    String matri_id,prefix,terms,username,firstname,middlename,lastname,birthdate,birthtime,birthplace,tot_children,m_status,franchised_by,profile_text_approve,status_children,city_name,status,fstatus,logged_in,emp_in,occupation,photo1,photo1_approve,photo2,photo2_approve,photo3,photo3_approve,photo4,photo4_approve,photo5,photo5_approve,photo6,photo6_approve,photo7,photo7_approve,photo8,photo8_approve,reg_date,last_login,adminrole_id,income,smoke,drink,diet,height,caste,father_name,mother_name,father_occupation;
    String languages_known,weight,b_group,religion,subcaste,gothra,star,moonsign,horoscope,manglik,fb_id,index_id,ProfileCreatedPercentage,hor_check,hor_photo;
    String bodytype,complexion,designation,edu_detail,hobby,residence,video,video_approval,LoggedInProfilePaidStatus,PhotoPath,SecurityToken;
    /**
     * Shared Volley image loader from the application singleton; the profile NetworkImageView
     * fetches photo1 through it.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Dialog dialog;
    /**
     * Scratch reference reassigned to a fresh MembershipList for every element of the plans
     * response, so each entry in the list is a distinct object.
     */
    private MembershipList membershipList;
    /**
     * Log tag built from DashboardActivity's simple name, so the log lines written from this
     * screen carry that name.
     */
    private static final String TAG = DashboardActivity.class.getSimpleName();
    String CustomerId="",DealId="";
    String BrandName="";
    String Heading="";
    String OfferPercentage="";
    String RedirectURL="";
    DatabaseHandler db;
    /**
     * Backing list for membershipPlanListAdapter. The plans callback appends to it in response
     * order and then notifies the adapter.
     */
    ArrayList<MembershipList> membershipListArrayList = new ArrayList<MembershipList>();

    Button btnGetDeal,btnSubmitReview;

    String ContactNo;
    boolean IsAllright=true;

    /**
     * Builds the whole screen in one pass: toolbar and drawer, the edit-icon listeners, the
     * profile fetch (only when connected), the plans fetch (queued regardless) and the social-link
     * listeners. Both network calls are asynchronous, so any listener set here can fire before
     * data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_franchise_profile_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the custom toolbar the action bar, so the drawer toggle and the up affordance
        // attach to it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon. syncState then aligns that
        // icon with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        db = new DatabaseHandler(this);
        // Read once. If the extra is missing, this stays null, and that null is what the request
        // parameters and every edit screen receive.
        ProfileMatriId=getIntent().getStringExtra("matri_id");
        full_name = "";

        txtPRofileName=(TextView) toolbar.findViewById(R.id.txtProfileName);
        ImageView imgGoBack = (ImageView) toolbar.findViewById(R.id.imgGoBack);
        // Closes this screen directly without passing any result back.
        imgGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each edit icon starts its screen with the profile id plus the current values of the
        // relevant fields. Nothing waits for the profile response, so a tap before it lands sends
        // null extras.
        final ImageView edtPersonalDetails=(ImageView) findViewById(R.id.edtPersonalDetails);
        edtPersonalDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(FranchiseProfileDetailsActivity.this,FEditPersonalDetails.class);
                intent.putExtra("matri_id",ProfileMatriId);
                intent.putExtra("profile_text",profile_text);
                startActivity(intent);
            }
        });
        ImageView edtBasicDetails=(ImageView) findViewById(R.id.edtBasicDetails);
        edtBasicDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The basic-details screen gets the widest set of values: names, birth date, both
                // height fields, physical and lifestyle attributes, and mother tongue.
                Intent intent= new Intent(FranchiseProfileDetailsActivity.this,FEditBasicDetails.class);
                intent.putExtra("matri_id",ProfileMatriId);
                intent.putExtra("profileby",profileby);
                intent.putExtra("firstname",firstname);
                intent.putExtra("middlename",middlename);
                intent.putExtra("lastname",lastname);
                intent.putExtra("birthdate",birthdate);
                intent.putExtra("height",height);
                intent.putExtra("ActualHeight",ActualHeight);
                intent.putExtra("weight",weight);
                intent.putExtra("m_status",m_status);
                intent.putExtra("bodytype",bodytype);
                intent.putExtra("complexion",complexion);
                intent.putExtra("physical_disability",physical_disability);
                intent.putExtra("physical_disability_desc",physical_disability_desc);
                intent.putExtra("mtongue_name",mtongue_name);
                // The id field m_tongue goes under the key mtongue_id, next to the display name
                // under mtongue_name, so the edit screen receives both the id and the label.
                intent.putExtra("mtongue_id",m_tongue);
                intent.putExtra("diet",diet);
                intent.putExtra("drink",drink);
                intent.putExtra("smoke",smoke);
                startActivity(intent);
            }
        });

        ImageView imgContactDetails=(ImageView) findViewById(R.id.imgContactDetails);
        imgContactDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id, address, email and mobile are forwarded to the contact screen.
                Intent intent= new Intent(FranchiseProfileDetailsActivity.this,FEditContactDetails.class);
                intent.putExtra("address",address);
                intent.putExtra("email",email);
                intent.putExtra("matri_id",ProfileMatriId);
                intent.putExtra("mobile",mobile);
                startActivity(intent);
            }
        });
        ImageView imgReligiousDetails=(ImageView) findViewById(R.id.imgReligiousDetails);
        imgReligiousDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(FranchiseProfileDetailsActivity.this,FEditReligiousDetails.class);
                intent.putExtra("matri_id",ProfileMatriId);
                // Ids and display names travel side by side. religion_id and caste_id carry the
                // ids, while the religion and caste keys carry religion_name and caste_name rather
                // than the raw religion and caste fields.
                intent.putExtra("religion_id",religion_id);
                intent.putExtra("religion",religion_name);
                intent.putExtra("caste_id",caste_id);
                intent.putExtra("caste",caste_name);
                intent.putExtra("subcaste",subcaste);
                // These extra keys differ from the field names: gothra goes as gothram, moonsign
                // as rashi and manglik as dosh, so the receiving screen must read these keys.
                intent.putExtra("gothram",gothra);
                intent.putExtra("star",star);
                intent.putExtra("rashi",moonsign);
                intent.putExtra("dosh",manglik);
                startActivity(intent);
            }
        });

        ImageView imgProfessionalDetails=(ImageView) findViewById(R.id.imgProfessionalDetails);
        imgProfessionalDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(FranchiseProfileDetailsActivity.this,FEditProfessionalDetails.class);
                intent.putExtra("matri_id",ProfileMatriId);
                // edu_detail and occupation are sent as education_id and occupation_id, paired
                // with the display names edu_name and ocp_name under the category keys.
                intent.putExtra("education_id",edu_detail);
                intent.putExtra("education_category",edu_name);
                intent.putExtra("education_details",education_details);
                intent.putExtra("occupation_id",occupation);
                intent.putExtra("occupation_category",ocp_name);
                intent.putExtra("occupation_details",occupation_details);
                intent.putExtra("employee_in",emp_in);
                intent.putExtra("annual_income",income);
                startActivity(intent);
            }
        });

        ImageView imgLocationDetails=(ImageView) findViewById(R.id.imgLocationDetails);
        imgLocationDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(FranchiseProfileDetailsActivity.this,FEditLocationDetails.class);
                intent.putExtra("matri_id",ProfileMatriId);
                intent.putExtra("country_id",country_id);
                intent.putExtra("country_name",country_name);
                intent.putExtra("state_id",state_id);
                intent.putExtra("state_name",state_name);
                // The city field goes under city_id and is paired with city_name; country and
                // state follow the same id-plus-name pattern.
                intent.putExtra("city_id",city);
                intent.putExtra("city_name",city_name);
                startActivity(intent);
            }
        });

        ImageView imgFamillyDetails=(ImageView) findViewById(R.id.imgFamillyDetails);
        imgFamillyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(FranchiseProfileDetailsActivity.this,FEditFamillyDetails.class);
                intent.putExtra("matri_id",ProfileMatriId);
                // The keys are spelled familly_ for values, type and status alike, while the
                // source fields are familly_values, family_type and family_status.
                intent.putExtra("familly_values",familly_values);
                intent.putExtra("familly_type",family_type);
                intent.putExtra("familly_status",family_status);
                intent.putExtra("father_occupation",father_occupation);
                intent.putExtra("mother_occupation",mother_occupation);
                // Sibling counts go under the short keys brothers, brother_married, sisters and
                // sisters_married rather than under the field names.
                intent.putExtra("brothers",no_of_brothers);
                intent.putExtra("brother_married",no_marri_brother);
                intent.putExtra("sisters",no_of_sisters);
                intent.putExtra("sisters_married",no_marri_sister);
                intent.putExtra("family_details",family_details);
                startActivity(intent);
            }
        });

        ImageView imgSocialDetails=(ImageView) findViewById(R.id.imgSocialDetails);
        imgSocialDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the stored link strings, not the text currently shown in the link views,
                // although getProfileDetails sets both from the same response values.
                Intent intent= new Intent(FranchiseProfileDetailsActivity.this,FEditSocialDetails.class);
                intent.putExtra("matri_id",ProfileMatriId);
                intent.putExtra("facebook",facebook);
                intent.putExtra("twitter",twitter);
                intent.putExtra("instagram",instagram);
                startActivity(intent);
            }
        });

        DealId="";
        // This check covers only the profile request. The plans request below is queued whether or
        // not a network was found, and in that case it runs without a progress dialog.
        if(isNetworkAvailable())
        {
            // Shown before the request is queued. It is closed by whichever of the two responses
            // arrives first, or by the profile error listener.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading...");
            pDialog.show();
            getProfileDetails();
        }else{
            // On this path no profile request is made, so the fields stay null and the views keep
            // their layout text.
            Toast.makeText(getApplicationContext(),"Please check your internet connection...",Toast.LENGTH_SHORT).show();
        }


        // The adapter wraps the same list object that the callback fills, so notifying it after
        // appending is enough to refresh it.
        membershipPlanListAdapter = new MembershipPlanListAdapter(FranchiseProfileDetailsActivity.this, membershipListArrayList);

        // GET request for the plans array. Each element is expected to be an object carrying the
        // twelve plan keys read below.
        JsonArrayRequest membershiplistRequest = new JsonArrayRequest("https://matrimony-api.example/app9/getMembershipPlans.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // Null when onCreate found no network. It may already have been dismissed
                        // by the profile response.
                        if (pDialog != null) {
                            pDialog.dismiss();
                        }

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            // The try sits inside the loop, so a missing key in one plan skips
                            // only that plan. Because add runs after all setters, a half-filled
                            // plan never reaches the list. For example, if element 2 of 4 lacks
                            // plan_offers, plans 0, 1 and 3 are listed.
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                // A new object for each element keeps earlier list entries from
                                // being overwritten by later ones.
                                membershipList = new MembershipList();
                                membershipList.setPlan_id(obj.getString("plan_id"));
                                membershipList.setPlan_name(obj.getString("plan_name"));
                                membershipList.setPlan_type(obj.getString("plan_type"));
                                membershipList.setPlan_amount(obj.getString("plan_amount"));
                                membershipList.setPlan_amount_type(obj.getString("plan_amount_type"));
                                membershipList.setPlan_duration(obj.getString("plan_duration"));
                                membershipList.setPlan_contacts(obj.getString("plan_contacts"));
                                membershipList.setProfile(obj.getString("profile"));
                                membershipList.setPlan_msg(obj.getString("plan_msg"));
                                membershipList.setVideo(obj.getString("video"));
                                membershipList.setChat(obj.getString("chat"));
                                membershipList.setPlan_offers(obj.getString("plan_offers"));
                                membershipListArrayList.add(membershipList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        membershipPlanListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. The plan list keeps whatever it held, and the progress
                // dialog is left to the profile request.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });
// Adding request to request queue
        AppController.getInstance().addToRequestQueue(membershiplistRequest);

        //Social Media Links
        TextView txtfacebook=(TextView) findViewById(R.id.facebook);
        txtfacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
                // The link is whatever text the view holds when tapped; until the profile response
                // sets it, that is the layout's initial text. Uri.parse does not validate, so
                // whether anything opens depends on an installed app accepting the resulting URI.
                openURL.setData(Uri.parse(txtfacebook.getText().toString()));
                try {
                    startActivity(openURL);
                } catch (ActivityNotFoundException e) {
                    // Shown when no installed app handles a view intent for this URI.
                    Toast.makeText(FranchiseProfileDetailsActivity.this,"Unable to open link",Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView txttwitter=(TextView) findViewById(R.id.twitter);
        txttwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
                // Same flow as the first link, reading the twitter view's current text at tap
                // time.
                openURL.setData(Uri.parse(txttwitter.getText().toString()));
                try {
                    startActivity(openURL);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FranchiseProfileDetailsActivity.this,"Unable to open link",Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView txtinstagram=(TextView) findViewById(R.id.instagram);
        txtinstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
                // Same flow again for the instagram view's current text.
                openURL.setData(Uri.parse(txtinstagram.getText().toString()));
                try {
                    startActivity(openURL);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FranchiseProfileDetailsActivity.this,"Unable to open link",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts ProfileMatriId to the profile endpoint and, on success, fills the fields and the views
     * in one pass. The body is parsed as a JSON object whose Result array's first element holds
     * all values. Any lookup or parsing failure jumps to the catch, so views set before the
     * failing key stay updated and later ones keep their old text.
     */
    public void getProfileDetails(){
        StringRequest sr = new StringRequest(Request.Method.POST,"https://matrimony-api.example/app9/getFranchiseProfileDetails.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Calls pDialog without a null check. On this path pDialog exists, because
                // onCreate creates it just before calling this method, and the plans callback only
                // dismisses it without clearing the field.
                pDialog.dismiss();
                // The response carries account passwords, so only its arrival is logged
                Log.d("Response", "Profile details received");
                // Volley delivers the body as a string. A null body is handled with a toast
                // instead of being parsed.
                if(response != null){
                    try {
                        JSONObject peopleJson = new JSONObject(response);
                        // Only element 0 is used. An empty Result array makes get(0) throw, and a
                        // non-object element fails the cast; both cases land in the catch below.
                        JSONArray jsonArryResult=peopleJson.getJSONArray("Result");
                        JSONObject getJsonObject=(JSONObject)jsonArryResult.get(0);
                        // Age has no field; it is kept as a local and only shown in the age view.
                        String Age=getJsonObject.getString("Age");
                        LoggedInProfilePaidStatus=getJsonObject.getString("LoggedInProfilePaidStatus");

                        // From here on, each getString throws if its key is absent. The server
                        // must therefore send every key read below for the screen to finish
                        // filling.
                        index_id=getJsonObject.getString("index_id");
                        fb_id=getJsonObject.getString("fb_id");
                        matri_id=getJsonObject.getString("matri_id");
                        prefix=getJsonObject.getString("prefix");
                        terms=getJsonObject.getString("terms");
                        email=getJsonObject.getString("email");
                        password=getJsonObject.getString("password");
                        cpassword=getJsonObject.getString("cpassword");
                        cpass_status=getJsonObject.getString("cpass_status");
                        m_status=getJsonObject.getString("m_status");
                        profileby=getJsonObject.getString("profileby");
                        time_to_call=getJsonObject.getString("time_to_call");
                        reference=getJsonObject.getString("reference");
                        username=getJsonObject.getString("username");
                        firstname=getJsonObject.getString("firstname");
                        middlename=getJsonObject.getString("middlename");
                        lastname=getJsonObject.getString("lastname");

                        // The toolbar title includes the middle name, while the Name view set
                        // later uses only the first and last names.
                        txtPRofileName.setText(firstname + " " + middlename + " " + lastname);

                        gender=getJsonObject.getString("gender");
                        birthdate=getJsonObject.getString("birthdate");
                        birthtime=getJsonObject.getString("birthtime");
                        birthplace=getJsonObject.getString("birthplace");
                        tot_children=getJsonObject.getString("tot_children");
                        franchised_by=getJsonObject.getString("franchised_by");
                        profile_text_approve=getJsonObject.getString("profile_text_approve");
                        status_children=getJsonObject.getString("status_children");
                        edu_detail=getJsonObject.getString("edu_detail");
                        facebook=getJsonObject.getString("facebook");
                        twitter=getJsonObject.getString("twitter");
                        instagram=getJsonObject.getString("instagram");
                        income=getJsonObject.getString("income");
                        occupation=getJsonObject.getString("occupation");
                        emp_in=getJsonObject.getString("emp_in");
                        designation=getJsonObject.getString("designation");
                        religion=getJsonObject.getString("religion");
                        religion_id=getJsonObject.getString("religion_id");
                        caste=getJsonObject.getString("caste");
                        caste_id=getJsonObject.getString("caste_id");
                        subcaste=getJsonObject.getString("subcaste");
                        gothra=getJsonObject.getString("gothra");
                        star=getJsonObject.getString("star");
                        moonsign=getJsonObject.getString("moonsign");
                        horoscope=getJsonObject.getString("horoscope");
                        manglik=getJsonObject.getString("manglik");
                        m_tongue=getJsonObject.getString("m_tongue");
                        height=getJsonObject.getString("height");
                        ActualHeight=getJsonObject.getString("ActualHeight");
                        physical_disability=getJsonObject.getString("physical_disability");
                        physical_disability_desc=getJsonObject.getString("physical_disability_desc");
                        weight=getJsonObject.getString("weight");
                        b_group=getJsonObject.getString("b_group");
                        complexion=getJsonObject.getString("complexion");
                        bodytype=getJsonObject.getString("bodytype");
                        diet=getJsonObject.getString("diet");
                        smoke=getJsonObject.getString("smoke");
                        drink=getJsonObject.getString("drink");
                        languages_known=getJsonObject.getString("languages_known");
                        address=getJsonObject.getString("address");
                        country_id=getJsonObject.getString("country_id");
                        state_id=getJsonObject.getString("state_id");
                        job_state_id=getJsonObject.getString("job_state_id");
                        city=getJsonObject.getString("city");
                        job_city=getJsonObject.getString("job_city");
                        taluka=getJsonObject.getString("taluka");
                        job_taluka=getJsonObject.getString("job_taluka");
                        phone=getJsonObject.getString("phone");
                        mobile=getJsonObject.getString("mobile");
                        contact_view_security=getJsonObject.getString("contact_view_security");
                        residence=getJsonObject.getString("residence");
                        father_name=getJsonObject.getString("father_name");
                        mother_name=getJsonObject.getString("mother_name");
                        father_living_status=getJsonObject.getString("father_living_status");
                        mother_living_status=getJsonObject.getString("mother_living_status");
                        father_occupation=getJsonObject.getString("father_occupation");
                        mother_occupation=getJsonObject.getString("mother_occupation");
                        profile_text=getJsonObject.getString("profile_text");
                        looking_for=getJsonObject.getString("looking_for");
                        family_details=getJsonObject.getString("family_details");
                        family_type=getJsonObject.getString("family_type");
                        family_status=getJsonObject.getString("family_status");
                        familly_values=getJsonObject.getString("familly_values");
                        no_of_brothers=getJsonObject.getString("no_of_brothers");
                        no_of_sisters=getJsonObject.getString("no_of_sisters");
                        no_marri_brother=getJsonObject.getString("no_marri_brother");
                        no_marri_sister=getJsonObject.getString("no_marri_sister");
                        part_frm_age=getJsonObject.getString("part_frm_age");
                        part_to_age=getJsonObject.getString("part_to_age");
                        part_bodytype=getJsonObject.getString("part_bodytype");
                        part_diet=getJsonObject.getString("part_diet");
                        part_smoke=getJsonObject.getString("part_smoke");
                        part_drink=getJsonObject.getString("part_drink");
                        part_income=getJsonObject.getString("part_income");
                        part_emp_in=getJsonObject.getString("part_emp_in");
                        part_occupation=getJsonObject.getString("part_occupation");
                        part_designation=getJsonObject.getString("part_designation");
                        part_expect=getJsonObject.getString("part_expect");
                        part_height=getJsonObject.getString("part_height");
                        part_height_to=getJsonObject.getString("part_height_to");
                        part_complexion=getJsonObject.getString("part_complexion");
                        part_mtongue=getJsonObject.getString("part_mtongue");
                        part_religion=getJsonObject.getString("part_religion");
                        part_caste=getJsonObject.getString("part_caste");
                        part_manglik=getJsonObject.getString("part_manglik");
                        part_star=getJsonObject.getString("part_star");
                        part_edu=getJsonObject.getString("part_edu");
                        part_country_living=getJsonObject.getString("part_country_living");
                        part_state=getJsonObject.getString("part_state");
                        part_city=getJsonObject.getString("part_city");
                        part_resi_status=getJsonObject.getString("part_resi_status");
                        hobby=getJsonObject.getString("hobby");
                        hor_check=getJsonObject.getString("hor_check");
                        hor_photo=getJsonObject.getString("hor_photo");
                        photo_protect=getJsonObject.getString("photo_protect");
                        photo_pswd=getJsonObject.getString("photo_pswd");
                        video=getJsonObject.getString("video");
                        video_approval=getJsonObject.getString("video_approval");
                        deleted_by=getJsonObject.getString("deleted_by");
                        video_url=getJsonObject.getString("video_url");
                        video_view_status=getJsonObject.getString("video_view_status");
                        photo_view_status=getJsonObject.getString("photo_view_status");
                        photo1=getJsonObject.getString("photo1");
                        photo1_approve=getJsonObject.getString("photo1_approve");
                        photo2=getJsonObject.getString("photo2");
                        photo2_approve=getJsonObject.getString("photo2_approve");
                        photo3=getJsonObject.getString("photo3");
                        photo3_approve=getJsonObject.getString("photo3_approve");
                        photo4=getJsonObject.getString("photo4");
                        photo4_approve=getJsonObject.getString("photo4_approve");
                        photo5=getJsonObject.getString("photo5");
                        photo5_approve=getJsonObject.getString("photo5_approve");
                        photo6=getJsonObject.getString("photo6");
                        photo6_approve=getJsonObject.getString("photo6_approve");
                        photo7=getJsonObject.getString("photo7");
                        photo7_approve=getJsonObject.getString("photo7_approve");
                        photo8=getJsonObject.getString("photo8");
                        photo8_approve=getJsonObject.getString("photo8_approve");
                        reg_date=getJsonObject.getString("reg_date");
                        ip=getJsonObject.getString("ip");
                        agent=getJsonObject.getString("agent");
                        last_login=getJsonObject.getString("last_login");
                        status=getJsonObject.getString("status");
                        fstatus=getJsonObject.getString("fstatus");
                        logged_in=getJsonObject.getString("logged_in");
                        adminrole_id=getJsonObject.getString("adminrole_id");
                        adminrole_view_status=getJsonObject.getString("adminrole_view_status");
                        mobile_verify_status=getJsonObject.getString("mobile_verify_status");
                        state_name=getJsonObject.getString("state_name");
                        job_state_name=getJsonObject.getString("job_state_name");
                        country_name=getJsonObject.getString("country_name");
                        religion_name=getJsonObject.getString("religion_name");
                        caste_name=getJsonObject.getString("caste_name");
                        city_name=getJsonObject.getString("city_name");
                        job_city_name=getJsonObject.getString("job_city_name");
                        taluka_name=getJsonObject.getString("taluka_name");
                        job_taluka_name=getJsonObject.getString("job_taluka_name");
                        edu_name=getJsonObject.getString("edu_name");
                        ocp_name=getJsonObject.getString("ocp_name");
                        mtongue_name=getJsonObject.getString("mtongue_name");
                        desg_name=getJsonObject.getString("desg_name");
                        education_details=getJsonObject.getString("education_details");
                        occupation_details=getJsonObject.getString("occupation_details");

                        // Reached only after every key above was read, so this toast also signals
                        // that parsing finished; it shows the desg_name value.
                        Toast.makeText(FranchiseProfileDetailsActivity.this,desg_name,Toast.LENGTH_SHORT).show();

                        NetworkImageView networkImageView=(NetworkImageView) findViewById(R.id.profile_image);
                        // The profile photo is loaded asynchronously from the photo1 URL through
                        // the shared image loader.
                        networkImageView.setImageUrl(photo1,imageLoader);

                        TextView txtAddress=(TextView) findViewById(R.id.address);
                        txtAddress.setText(address);

                        TextView txtEmail=(TextView) findViewById(R.id.email);
                        txtEmail.setText(email);

                        TextView txtAge=(TextView) findViewById(R.id.age);
                        // Shows the Age value exactly as the server formatted it.
                        txtAge.setText(Age);

                        TextView txtProfileId=(TextView) findViewById(R.id.ProfileId);
                        txtProfileId.setText(matri_id);

                        TextView txtprofile_text=(TextView) findViewById(R.id.profile_text);
                        txtprofile_text.setText(profile_text);


                        TextView txtName=(TextView) findViewById(R.id.Name);
                        txtName.setText(firstname + " " + lastname);

                        TextView txtGender=(TextView) findViewById(R.id.Gender);
                        txtGender.setText(gender);

                        TextView txtheight=(TextView) findViewById(R.id.height);
                        txtheight.setText(height);

                        TextView txtweight=(TextView) findViewById(R.id.weight);
                        txtweight.setText(weight);

                        TextView txtm_status=(TextView) findViewById(R.id.m_status);
                        txtm_status.setText(m_status);

                        TextView txtmtongue_name=(TextView) findViewById(R.id.mtongue_name);
                        txtmtongue_name.setText(mtongue_name);

                        // The numbered toasts mark progress through filling the views. When the
                        // catch fires, the last one that appeared shows which block was reached.
                        Toast.makeText(FranchiseProfileDetailsActivity.this,"STAAGE 1",Toast.LENGTH_SHORT).show();

                        // Exact string match against the first literal. Any other value, including
                        // an empty one, takes the else branch, which shows the second literal,
                        // clears the description and hides its row.
                        if(physical_disability.equals("आहे")) {
                            TextView txtphysical_disability=(TextView) findViewById(R.id.physical_disability);
                            txtphysical_disability.setText("आहे");

                            TextView txtphysical_disability_desc=(TextView) findViewById(R.id.physical_disability_desc);
                            txtphysical_disability_desc.setText(physical_disability_desc);

                            // The description row is made visible only in this branch, so it
                            // appears only when the flag matched.
                            LinearLayout linphysical_disability_desc=(LinearLayout) findViewById(R.id.lin_physical_disability_desc);
                            linphysical_disability_desc.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            TextView txtphysical_disability=(TextView) findViewById(R.id.physical_disability);
                            txtphysical_disability.setText("नाही");

                            TextView txtphysical_disability_desc=(TextView) findViewById(R.id.physical_disability_desc);
                            txtphysical_disability_desc.setText("");

                            LinearLayout linphysical_disability_desc=(LinearLayout) findViewById(R.id.lin_physical_disability_desc);
                            linphysical_disability_desc.setVisibility(View.GONE);
                        }

                        TextView txtbodytype=(TextView) findViewById(R.id.bodytype);
                        txtbodytype.setText(bodytype);

                        TextView txtcomplexion=(TextView) findViewById(R.id.complexion);
                        txtcomplexion.setText(complexion);

                        TextView txtprofileby=(TextView) findViewById(R.id.profileby);
                        txtprofileby.setText(profileby);

                        TextView txtdiet=(TextView) findViewById(R.id.diet);
                        txtdiet.setText(diet);

                        TextView txtdrink=(TextView) findViewById(R.id.drink);
                        txtdrink.setText(drink);

                        TextView txtsmoke=(TextView) findViewById(R.id.smoke);
                        txtsmoke.setText(smoke);

                        TextView txtmobile=(TextView) findViewById(R.id.mobile);
                        txtmobile.setText(mobile);

                        TextView txtphone=(TextView) findViewById(R.id.phone);
                        txtphone.setText(phone);

                        TextView txtsend_mail=(TextView) findViewById(R.id.send_mail);
                        // These two views get fixed text rather than response values: send_mail is
                        // set to LOCKED and chat_status to Online.
                        txtsend_mail.setText("LOCKED");

                        Toast.makeText(FranchiseProfileDetailsActivity.this,"STAAGE 2",Toast.LENGTH_SHORT).show();

                        TextView txtchat_status=(TextView) findViewById(R.id.chat_status);
                        txtchat_status.setText("Online");


                        TextView txtreligion_name=(TextView) findViewById(R.id.religion_name);
                        txtreligion_name.setText(religion_name);

                        TextView txtcaste_name=(TextView) findViewById(R.id.caste_name);
                        txtcaste_name.setText(caste_name);

                        TextView txtsubcaste=(TextView) findViewById(R.id.subcaste);
                        txtsubcaste.setText(subcaste);

                        TextView txtgothra=(TextView) findViewById(R.id.gothra);
                        txtgothra.setText(gothra);

                        TextView txtstar=(TextView) findViewById(R.id.star);
                        txtstar.setText(star);

                        TextView txtrashi=(TextView) findViewById(R.id.rashi);
                        // The rashi view shows the moonsign field, matching the rashi key used
                        // when opening the religious edit screen.
                        txtrashi.setText(moonsign);

                        TextView txtmanglik=(TextView) findViewById(R.id.manglik);
                        txtmanglik.setText(manglik);

                        TextView txtedu_name=(TextView) findViewById(R.id.edu_name);
                        txtedu_name.setText(edu_name);

                        TextView txtdesignation=(TextView) findViewById(R.id.designation);
                        // Shows the designation field as received, while desg_name is what the
                        // earlier toast displayed.
                        txtdesignation.setText(designation);

                        TextView txtocp_name=(TextView) findViewById(R.id.ocp_name);
                        txtocp_name.setText(ocp_name);

                        TextView txtemp_in=(TextView) findViewById(R.id.emp_in);
                        txtemp_in.setText(emp_in);

                        TextView txtincome=(TextView) findViewById(R.id.income);
                        txtincome.setText(income);

                        TextView txtedt_education_details=(TextView) findViewById(R.id.edt_education_details);
                        txtedt_education_details.setText(education_details);

                        TextView txtedt_occupation_details=(TextView) findViewById(R.id.edt_occupation_details);
                        txtedt_occupation_details.setText(occupation_details);
                        Toast.makeText(FranchiseProfileDetailsActivity.this,"STAAGE 3",Toast.LENGTH_SHORT).show();


                        TextView txtcountry_name=(TextView) findViewById(R.id.country_name);
                        txtcountry_name.setText(country_name);

                        TextView txtstate_name=(TextView) findViewById(R.id.state_name);
                        txtstate_name.setText(state_name);

                        TextView txtcity_name=(TextView) findViewById(R.id.city_name);
                        txtcity_name.setText(city_name);

                        TextView txtcitizenship=(TextView) findViewById(R.id.citizenship);
                        // The citizenship view reuses country_name; no separate citizenship key is
                        // read from the response.
                        txtcitizenship.setText(country_name);

                        TextView txtfamilly_values=(TextView) findViewById(R.id.familly_values);
                        txtfamilly_values.setText(familly_values);

                        TextView txtfamily_type=(TextView) findViewById(R.id.family_type);
                        txtfamily_type.setText(family_type);

                        TextView txtfamily_status=(TextView) findViewById(R.id.family_status);
                        txtfamily_status.setText(family_status);

                        TextView txtfather_occupation=(TextView) findViewById(R.id.father_occupation);
                        txtfather_occupation.setText(father_occupation);

                        TextView txtmother_occupation=(TextView) findViewById(R.id.mother_occupation);
                        txtmother_occupation.setText(mother_occupation);

                        TextView txtno_of_brothers=(TextView) findViewById(R.id.no_of_brothers);
                        txtno_of_brothers.setText(no_of_brothers);

                        TextView txtno_marri_brother=(TextView) findViewById(R.id.no_marri_brother);
                        txtno_marri_brother.setText(no_marri_brother);

                        TextView txtno_of_sisters=(TextView) findViewById(R.id.no_of_sisters);
                        txtno_of_sisters.setText(no_of_sisters);

                        TextView txtno_marri_sister=(TextView) findViewById(R.id.no_marri_sister);
                        txtno_marri_sister.setText(no_marri_sister);

                        TextView txtfamily_details=(TextView) findViewById(R.id.family_details);
                        txtfamily_details.setText(family_details);

                        Toast.makeText(FranchiseProfileDetailsActivity.this,"STAAGE 4",Toast.LENGTH_SHORT).show();

                        // These views are found again by id instead of reusing the locals from
                        // onCreate. Setting their text here is what gives the link click handlers
                        // a URI to open.
                        TextView txtfacebook=(TextView) findViewById(R.id.facebook);
                        txtfacebook.setText(facebook);

                        TextView txttwitter=(TextView) findViewById(R.id.twitter);
                        txttwitter.setText(twitter);

                        TextView txtinstagram=(TextView) findViewById(R.id.instagram);
                        txtinstagram.setText(instagram);

                    }catch (Exception e){
                        // Catches any exception, including JSONException and the
                        // ClassCastException from the element cast. It logs the error and tells
                        // the user; fields and views already assigned before the failure keep
                        // their new values.
                        Log.e(TAG, "Profile details could not be read", e);
                        Toast.makeText(FranchiseProfileDetailsActivity.this,"Unable to load profile details",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // Reached only if Volley hands over a null body.
                    Toast.makeText(FranchiseProfileDetailsActivity.this,"Result is null",Toast.LENGTH_SHORT).show();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures land here. Nothing on screen changes except
                        // that the dialog is closed and its field cleared.
                        Log.d("Error.Response", error.toString());
                        hidePDialog();
                    }
                }
        ) {
            // Volley calls this when it builds the POST body, so ProfileMatriId is read at send
            // time. It is the only form field sent.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("ProfileMatriId", ProfileMatriId);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(sr);
    }

    /**
     * On API 23 and up, returns true only if CALL_PHONE is already granted. Otherwise it starts
     * the system prompt with request code 1 and returns false at once, so a caller must retry
     * after the user answers. Below 23, the grant made at install applies and it returns true.
     */
    public boolean isCallPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // The request is asynchronous. Its outcome arrives through the activity's
                // permission-result callback, not through this method's return value.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Renders a view into a new ARGB bitmap of its measured size: background first (white when it
     * has none), then the view itself on top. The view must already be measured, since a zero
     * width or height makes createBitmap throw IllegalArgumentException.
     */
    public Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else{
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Adds the bitmap to the device image store under the title "Title" with no description, and
     * returns the content URI string that the store hands back, parsed as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage writes its own copy through the content resolver and returns the new entry's
        // URI as a string.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Same pattern as isCallPermissionGranted, here for WRITE_EXTERNAL_STORAGE and comparing
     * against the literal 23. Both methods use request code 1, so a result handler cannot tell
     * them apart by code.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Dismisses and clears pDialog. The null check together with the reset makes a second call do
     * nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Reports whether an active network exists and is connected at the moment of the call. It is a
     * snapshot, so connectivity can still drop before a queued request runs.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo yields null when there is no default network, and the check below
        // treats that as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnected())
        {
            return true;
        }

        return false;
    }

    /**
     * Back first closes the drawer if it is open on the start edge. Only a press with the drawer
     * shut leaves the screen through the default handling.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
