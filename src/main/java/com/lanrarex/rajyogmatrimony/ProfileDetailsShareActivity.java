/*
 * Shows another member's matrimony profile, fetched from the backend by the id passed in the
 * launching intent, and then shares a rendered image of it. onCreate reads the logged-in member
 * from the local DatabaseHandler, records the visit, fills the navigation header and wires every
 * button. It then starts getProfileDetails, whose response copies the JSON fields into instance
 * strings, fills the views, renders the share_view layout to a bitmap, opens the system share
 * chooser and finishes the activity. Paid-only actions check the PAID_STATUS preference. Unpaid
 * users are sent to ad activities, and the results for codes 99 to 105 come back through
 * onActivityResult.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.MembershipPlanListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.reviewListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.MembershipList;
import com.lanrarex.rajyogmatrimony.model.RecentlyViewedList;
import com.lanrarex.rajyogmatrimony.model.ReviewList;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the listener for its own navigation drawer, so onNavigationItemSelected
 * below handles drawer menu taps.
 */
public class ProfileDetailsShareActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tag for the debug logs written by the membership plan request's success and error callbacks.
     */
    private static final String TAG = DashboardActivity.class.getSimpleName();
    String Liked = "0";
    String DealId = "";
    /**
     * Set from the "LoggedInProfilePaidStatus" key of the profile response. Only the exact value
     * "Paid" hides the upgrade banner; the comparison is case-sensitive, so "PAID" or "paid" still
     * shows it.
     */
    String LoggedInProfilePaidStatus;
    /**
     * matri_id holds the viewed profile's id as the server returns it. LoggedIn_matri_id,
     * full_name, SecurityToken, ProfileCreatedPercentage and PhotoPath come from the first local
     * login row. email, mobile and address stay null until getProfileDetails succeeds, so click
     * handlers that read them before that see null.
     */
    String matri_id, full_name, SecurityToken, ProfileCreatedPercentage, LoggedIn_matri_id, email, mobile, ContactNo, address, PhotoPath;
    /**
     * Each of these strings is assigned in getProfileDetails from the JSON key of the same name.
     * JSONObject.getString throws when a key is absent, so one missing key sends the whole
     * response to the catch block, which shows an error toast and finishes the activity.
     */
    String prefix,terms,password,cpassword,cpass_status,m_status,profileby,time_to_call,reference,username,firstname,lastname,gender,birthdate,birthtime,birthplace,tot_children,franchised_by,profile_text_approve,status_children,edu_detail,income,occupation,emp_in,designation,religion,caste,subcaste,gothra,star,moonsign,horoscope,manglik,m_tongue,height,physical_disability,physical_disability_desc,weight,b_group,complexion,bodytype,diet,smoke,drink,languages_known,country_id,state_id,job_state_id,city,job_city,taluka,job_taluka,phone,contact_view_security,residence,father_name,mother_name,father_living_status,mother_living_status,father_occupation,mother_occupation,profile_text,looking_for,family_details,family_type,family_status,no_of_brothers,no_of_sisters,no_marri_brother,no_marri_sister,part_frm_age,part_to_age,part_bodytype,part_diet,part_smoke,part_drink,part_income, part_emp_in,part_occupation,part_designation,part_expect,part_height,part_height_to,part_complexion,part_mtongue,part_religion,part_caste,part_manglik,part_star,part_edu,part_country_living,part_state,part_city,part_resi_status,hobby,hor_check,hor_photo,photo_protect,photo_pswd,facebook,twitter,instagram,video,video_approval,deleted_by,video_url,video_view_status,photo_view_status;
    String state_name,job_state_name,country_name,religion_name,caste_name,city_name,job_city_name,taluka_name,job_taluka_name,edu_name,ocp_name,mtongue_name,desg_name;
    /**
     * photo1 is used as the main profile image and is passed as the "photopath" extra when opening
     * chat. The other photo fields are only stored.
     */
    String photo1,photo1_approve,photo2,photo2_approve,photo3,photo3_approve,photo4,photo4_approve,photo5,photo5_approve,photo6,photo6_approve,photo7,photo7_approve,photo8,photo8_approve;
    String reg_date,ip,agent,last_login,status,fstatus,logged_in,adminrole_id,adminrole_view_status,mobile_verify_status,fb_id;
    String index_id;
    DatabaseHandler db;
    String CustomerId = "";
    String BrandName = "";
    String Heading = "";
    String OfferPercentage = "";
    String RedirectURL = "";
    /**
     * One progress dialog reference is shared by the initial load, the view-count requests and the
     * send-message flow. Each flow replaces it with a new dialog, and a response dismisses
     * whichever dialog the field holds when the response arrives.
     */
    private ProgressDialog pDialog;
    MembershipPlanListAdapter membershipPlanListAdapter;
    List<ReviewList> review_list = new ArrayList<ReviewList>();
    ReviewList Review_List;
    ListView LstMembershipPlan;
    boolean IsAllright = true;
    ExpandableHeightListView LstAllReview;
    reviewListAdapter adapterReview;
    LinearLayout LinUpgrade;
    /**
     * Id of the profile being shown, read from the "matri_id" intent extra in onCreate. It is sent
     * with every per-profile request and passed to the chat, gallery and ad activities.
     */
    String ProfileMatriId="";

    private MembershipList membershipList;
    /**
     * Backing list for membershipPlanListAdapter. The membership plan response appends one entry
     * per JSON element that parses.
     */
    ArrayList<MembershipList> membershipListArrayList = new ArrayList<MembershipList>();

    /**
     * Starts at zero and is not changed by the code in this activity.
     */
    int TotalVideoViewsForContact=0;
    TextView txtIntrestesSendText;
    Dialog dialog;
    Activity thisactivity = this;

    RatingBar SubmitRating;
    Button btnSubmitReview, btnGetDeal;
    EditText edtComment, edtName;

    /**
     * Static, so the value is shared by every instance of this activity and survives after one
     * instance finishes. GetContactWatch sets it from the server, and onActivityResult compares it
     * with the locally stored DailyContactCount.
     */
    public static int TotalTodaysContactView=0;
    /**
     * Address counterpart of TotalTodaysContactView, set by GetAddressWatch and compared with
     * DailyAddressCount when request code 100 returns.
     */
    public static int TotalTodaysAddressView=0;
    /**
     * Taken from the AppController singleton when the activity object is constructed. onCreate
     * fetches it again if it is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Builds the whole screen in one pass: toolbar and drawer, visit recording, header from the
     * local login, click handlers, and the two background requests. It needs at least one
     * MemberLogin row in the database, because get(0) on an empty list throws
     * IndexOutOfBoundsException and the activity fails to start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_share_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar installed just above, so the up arrow appears on
        // that toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        // Without it the icon is not shown correctly until the drawer first moves.
        toggle.syncState();
        db = new DatabaseHandler(this);

        ProfileMatriId = getIntent().getStringExtra("matri_id");
        // Shows the received profile id as a short toast. With no "matri_id" extra, the string
        // concatenation shows the text "null".
        Toast.makeText(this, ""+ProfileMatriId, Toast.LENGTH_SHORT).show();

        // The new recently-viewed entry gets an id of the current row count plus two. For example,
        // with 3 stored rows it is added as entry 5 with the viewed profile id.
        int nooftotalrecentlyviewed = db.getAllRecentlyViewed().size();
        int newprospictivecount = nooftotalrecentlyviewed + 2;
        db.addRecentlyViewed(new RecentlyViewedList(newprospictivecount, ProfileMatriId));

        List<MemberLogin> allLoggedIn =db.getAllMemberLogins();
        // All header data comes from the first login row. The ids sent in later requests also
        // depend on this row.
        LoggedIn_matri_id = allLoggedIn.get(0).getMatri_id();
        full_name = allLoggedIn.get(0).getFullname();
        SecurityToken = allLoggedIn.get(0).getSecurityToken();
        ProfileCreatedPercentage = allLoggedIn.get(0).getProfileCompletePercentage();
        PhotoPath = allLoggedIn.get(0).getPhotoPath();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        View headerview = navigationView.getHeaderView(0);
        TextView ProfileId = (TextView) headerview.findViewById(R.id.ProfileId);
        TextView ProfileName = (TextView) headerview.findViewById(R.id.ProfileName);
        TextView profile_percetage_complete_text = (TextView) headerview.findViewById(R.id.profile_percetage_complete_text);
        ProgressBar ProgressBar = (ProgressBar) headerview.findViewById(R.id.ProgressBar);

        // Guards against AppController returning no loader at field-initialisation time. A later
        // call to the singleton may then supply one for the NetworkImageView below.
        if (imageLoader == null) {
            imageLoader = AppController.getInstance().getImageLoader();
        }

        NetworkImageView imageView = (NetworkImageView) headerview.findViewById(R.id.imageView);
        // The header avatar shows the logged-in member's own photo, not the viewed profile.
        // Tapping it opens the photo upload screen.
        imageView.setImageUrl(PhotoPath, imageLoader);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent PhotoUploadIntent = new Intent(ProfileDetailsShareActivity.this, PhotoUploadActivity.class);
                // The "RequestFrom" extra names the dashboard as the caller, so
                // PhotoUploadActivity receives the same value it would get from there.
                PhotoUploadIntent.putExtra("RequestFrom", "DashboardActivity");
                startActivity(PhotoUploadIntent);
            }
        });


        ProfileId.setText(LoggedIn_matri_id);
        ProfileName.setText(full_name);
        // Embeds the stored completion percentage string directly in the header text. No number
        // parsing happens here, so any stored text appears as-is.
        profile_percetage_complete_text.setText("तुमचे " + ProfileCreatedPercentage + "% प्रोफाइल पूर्ण झाले आहे");
        // The bar's numeric progress comes from MemberLogin.progressOf, which is applied to the
        // same stored percentage string.
        ProgressBar.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));

        LinearLayout lin_edt_profile = (LinearLayout)headerview.findViewById(R.id.lin_edt_profile);

        lin_edt_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent MyProfileIntent = new Intent(ProfileDetailsShareActivity.this, MyProfileDetails.class);
                startActivity(MyProfileIntent);
            }
        });

        LinearLayout LinGallery = (LinearLayout)findViewById(R.id.LinGallery);

        LinGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent GalleryIntent = new Intent(ProfileDetailsShareActivity.this, PhotoGalleryActivity.class);
                // mobile is only set once the profile response has arrived. A gallery tap before
                // then passes a null "mobile" extra.
                GalleryIntent.putExtra("matri_id", ProfileMatriId);
                GalleryIntent.putExtra("mobile", mobile);
                startActivity(GalleryIntent);
            }
        });




        //handle Upgrade Click
        LinUpgrade = (LinearLayout)findViewById(R.id.LinUpgrade);
        // The upgrade banner only opens the membership packages screen. Its visibility is decided
        // later from LoggedInProfilePaidStatus in getProfileDetails.
        LinUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowUpgradeToPremium(v);
            }
        });


        txtIntrestesSendText = (TextView)findViewById(R.id.txtIntrestesSendText);
        DealId = "";

        // The profile request starts only when a connected network is reported, and the loading
        // dialog is created first. getProfileDetails' callbacks dismiss pDialog, so the dialog
        // must exist before the request is queued.
        if (isNetworkAvailable()) {
            pDialog = new ProgressDialog(ProfileDetailsShareActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.show();
            getProfileDetails();
        } else {
            Toast.makeText(getApplicationContext(), "Please check your internet connection...", Toast.LENGTH_SHORT).show();
        }

        // The adapter wraps the same list object that the plan response fills, so
        // notifyDataSetChanged after the loop is enough for it to see the new entries.
        membershipPlanListAdapter = new MembershipPlanListAdapter(ProfileDetailsShareActivity.this, membershipListArrayList);

        // The plan list request is queued whether or not the network check passed. Its success
        // callback dismisses pDialog as well, so whichever response comes first closes the loading
        // dialog.
        JsonArrayRequest req = new JsonArrayRequest("https://backend.example/app9/getMembershipPlans.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        // Each JSON element becomes one MembershipList entry. All twelve keys are
                        // read with getString, so an element missing any of them is dropped by the
                        // catch below while the loop carries on with the next one.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject object = response.getJSONObject(i);
                                membershipList = new MembershipList();
                                membershipList.setPlan_id(object.getString("plan_id"));
                                membershipList.setPlan_name(object.getString("plan_name"));
                                membershipList.setPlan_type(object.getString("plan_type"));
                                membershipList.setPlan_amount(object.getString("plan_amount"));
                                membershipList.setPlan_amount_type(object.getString("plan_amount_type"));
                                membershipList.setPlan_duration(object.getString("plan_duration"));
                                membershipList.setPlan_contacts(object.getString("plan_contacts"));
                                membershipList.setProfile(object.getString("profile"));
                                membershipList.setPlan_msg(object.getString("plan_msg"));
                                membershipList.setVideo(object.getString("video"));
                                membershipList.setChat(object.getString("chat"));
                                membershipList.setPlan_offers(object.getString("plan_offers"));

                                membershipListArrayList.add(membershipList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Called once after the loop rather than per element, so the adapter
                        // refreshes a single time for the whole batch.
                        membershipPlanListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);


        LinearLayout LinShortlist = (LinearLayout)findViewById(R.id.LinShortlist);

        // Shortlisting passes the logged-in and viewed ids to CommonFunctionClass.AddToFav. The
        // PAID_STATUS value read here is not checked, so paid and unpaid users both reach the
        // call.
        LinShortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

                SharedPreferences sharedPref = getSharedPreferences("MyPref", MODE_PRIVATE);
                String PAID_STATUS = sharedPref.getString("PAID_STATUS", "");

                CommonFunctionClass commonFunctionClass = new CommonFunctionClass();
                commonFunctionClass.AddToFav(ProfileDetailsShareActivity.this,allLoggedIn.get(0).getMatri_id(),ProfileMatriId);


            }
        });

        LinearLayout LinShare = (LinearLayout)findViewById(R.id.LinShare);

        LinShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Open Native Share Intent
                if(isStoragePermissionGranted()) {
                    LinearLayout root = (LinearLayout) findViewById(R.id.share_view);
                    if (root != null) {

                        // Unlike the automatic share at the end of getProfileDetails, no
                        // re-measure happens here. The bitmap uses the layout's current measured
                        // size.
                        Bitmap icon = getBitmapFromView(root);

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setType("image/jpg");
                        // getImageUri writes the bitmap into the device's MediaStore and returns
                        // its content URI. That URI is the stream attached to the send intent.
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(getImageUri(ProfileDetailsShareActivity.this, icon).toString()));
                        share.putExtra(
                                Intent.EXTRA_TEXT, "For more profiles , please visit our android app https://play.google.com/store/apps/details?id=com.lanrarex.rajyogmatrimony");
                        // The chooser lets the user pick any app that accepts ACTION_SEND with an
                        // image/jpg type. The Play Store text goes along as EXTRA_TEXT.
                        startActivity(Intent.createChooser(share, "Example Bureau"));
                    }



                }
                else{
                    Toast.makeText(ProfileDetailsShareActivity.this, "Cant Share. Please allow storage permission", Toast.LENGTH_SHORT).show();
                }



            }
        });

        LinearLayout LinChat = (LinearLayout)findViewById(R.id.LinChat);

        LinChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

                // This handler reads "MyPref" through the Application context; the other handlers
                // use the activity. Both resolve the same private preferences file by name.
                SharedPreferences sharedPref = getApplication().getSharedPreferences("MyPref", MODE_PRIVATE);
                String PAID_STATUS = sharedPref.getString("PAID_STATUS", "");

                // The comparison is case-sensitive and defaults to "" when the key is missing, so
                // only an exact "PAID" opens chat directly. Any other value routes through the
                // rewarded video screen with the same extras.
                if(PAID_STATUS.equals("PAID"))
                {
                    Intent LandingAnimationIntent = new Intent(ProfileDetailsShareActivity.this, ExpertChatActivity.class);
                    LandingAnimationIntent.putExtra("TYPE","FROM_CHAT");
                    LandingAnimationIntent.putExtra("ChatWithMatriId", ProfileMatriId);
                    // firstname and lastname are set by the profile response. Before it arrives,
                    // Java string concatenation turns the two nulls into the text "null null".
                    LandingAnimationIntent.putExtra("ProfileFullName", firstname+" "+lastname);
                    LandingAnimationIntent.putExtra("photopath", photo1);
                    startActivity(LandingAnimationIntent);
                }
                else
                {
                    Intent ExpertPayIntent = new Intent(ProfileDetailsShareActivity.this, RewardedVideoAdActivity.class);
                    ExpertPayIntent.putExtra("TYPE","FROM_CHAT");
                    ExpertPayIntent.putExtra("ChatWithMatriId", ProfileMatriId);
                    ExpertPayIntent.putExtra("ProfileFullName", firstname+" "+lastname);
                    ExpertPayIntent.putExtra("photopath", photo1);
                    startActivity(ExpertPayIntent);

                }


            }
        });

        LinearLayout LinCall = (LinearLayout)findViewById(R.id.LinCall);

        LinCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A call is only attempted once a non-empty mobile number has been loaded. Before
                // that, a tap does nothing at all.
                if(mobile != null && !mobile.equals("")) {
                    // From Android 6.0 the runtime CALL_PHONE permission and the paid status both
                    // gate the call, and the server must approve it. Older versions skip both
                    // checks and dial straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // When permission is missing, isCallPermissionGranted starts the system
                        // prompt and returns false. This tap then ends silently, and the user must
                        // tap again after granting.
                        if (isCallPermissionGranted()) {
                            DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                            List<MemberLogin> allLoggedIn = db.getAllMemberLogins();

                            SharedPreferences sharedPref = getSharedPreferences("MyPref", MODE_PRIVATE);
                            String PAID_STATUS = sharedPref.getString("PAID_STATUS", "");

                            if (PAID_STATUS.equals("PAID")) {
                                pDialog = new ProgressDialog(ProfileDetailsShareActivity.this);
                                pDialog.setMessage("Loading...");
                                pDialog.show();
                                // The server counts the contact view and answers with a Result
                                // array. Its first element's "response" decides whether the call
                                // proceeds.
                                StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/app9/IncreaseViewCount.php",
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                // response
                                                pDialog.dismiss();

                                                Log.d("Response", response);
                                                if (response != null) {

                                                    try {
                                                        JSONObject jsonobject = new JSONObject(response);
                                                        JSONArray jsonArray = jsonobject.getJSONArray("Result");

                                                        // Only element 0 of "Result" is read. An empty array
                                                        // makes get(0) throw, which lands in the catch and
                                                        // shows the load-failure toast.
                                                        JSONObject JsonObject = (JSONObject) jsonArray.get(0);
                                                        String Loginresponse = JsonObject.getString("response");

                                                        // "S" is the only value that places the call. Any
                                                        // other value shows the server's "msg" text instead.
                                                        if(Loginresponse.equals("S")) {
                                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                                                            startActivity(intent);
                                                        }
                                                        else
                                                        {
                                                            String msg = JsonObject.getString("msg");
                                                           Toast.makeText(ProfileDetailsShareActivity.this, msg,Toast.LENGTH_LONG).show();
                                                        }
                                                    } catch (Exception ex) {
                                                        Toast.makeText(ProfileDetailsShareActivity.this, "Unable to load contact details", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(ProfileDetailsShareActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        },

                                        new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                // error
                                                Log.d("Error.Response", error.toString());
                                                pDialog.dismiss();
                                            }
                                        }
                                ) {
                                    @Override
                                    protected Map<String, String> getParams() {

                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("LoggedInMatriId", LoggedIn_matri_id);
                                        // matri_id is the viewed profile's id as returned by
                                        // getProfileDetails, not the intent extra. It is only set
                                        // after that response has arrived.
                                        params.put("matri_id", matri_id);
                                        return params;
                                    }
                                };
                                AppController.getInstance().addToRequestQueue(postRequest);
                                // A 3000 ms timeout, one retry and a multiplier of 1.0, so the
                                // retry also waits 3000 ms: at most two attempts in about 6
                                // seconds.
                                postRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
                            } else {
                                Toast.makeText(ProfileDetailsShareActivity.this, "You are not paid member", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {

                        // Below Android 6.0, CALL_PHONE is granted at install time, so the call
                        // starts with no paid check and no server request.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                        startActivity(intent);
                    }
                }
            }
        });

        Button btnSendReminder = (Button)findViewById(R.id.btnSendReminder);
        btnSendReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

                SharedPreferences sharedPref = getSharedPreferences("MyPref", MODE_PRIVATE);
                String PAID_STATUS = sharedPref.getString("PAID_STATUS", "");

                // Paid users send the reminder through CommonFunctionClass right away. Others go
                // to InterstitialAdActivity, which receives both ids so the reminder can be sent
                // from there.
                if(PAID_STATUS.equals("PAID")) {

                    CommonFunctionClass commonFunctionClass = new CommonFunctionClass();
                    commonFunctionClass.SendRemider(ProfileDetailsShareActivity.this, allLoggedIn.get(0).getMatri_id(), ProfileMatriId);
                }
                else
                {
                    Intent InterIntent = new Intent(ProfileDetailsShareActivity.this, InterstitialAdActivity.class);
                    // The "TYPE" extra tells InterstitialAdActivity which action to carry out;
                    // here it is "SEND_REMINDER".
                    InterIntent.putExtra("TYPE","SEND_REMINDER");
                    InterIntent.putExtra("from_matri_id",allLoggedIn.get(0).getMatri_id());
                    InterIntent.putExtra("to_matri_id",ProfileMatriId);
                    startActivity(InterIntent);
                }
            }
        });


        Button btnSendMessage = (Button)findViewById(R.id.btnSendMessage);
        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does the paid check itself, when its send button is pressed.
                SendMessageDialog(v);
            }
        });


        Button btnViewContactDetails = (Button)findViewById(R.id.btnViewContactDetails);
        btnViewContactDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPref = getSharedPreferences("MyPref", MODE_PRIVATE);
                String PAID_STATUS = sharedPref.getString("PAID_STATUS", "");
                // Non-paid users only get a toast here; no ad path is offered for contact details
                // in this handler.
                if(PAID_STATUS.equals("PAID"))
                {
                pDialog = new ProgressDialog(ProfileDetailsShareActivity.this);
                pDialog.setMessage("Loading...");
                pDialog.show();
                StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/app9/IncreaseViewCount.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // response
                                pDialog.dismiss();

                                Log.d("Response", response);
                                if (response != null) {

                                    try {
                                        JSONObject jsonobject = new JSONObject(response);
                                        JSONArray jsonArray = jsonobject.getJSONArray("Result");

                                        JSONObject JsonObject = (JSONObject) jsonArray.get(0);
                                        String Loginresponse = JsonObject.getString("response");

                                        // On "S" the locked placeholder is hidden and the contact
                                        // block is shown. The contact TextViews were already
                                        // filled by getProfileDetails, so no further data is
                                        // fetched.
                                        if(Loginresponse.equals("S")) {


                                            LinearLayout LinViewContactDetails = (LinearLayout) findViewById(R.id.LinViewContactDetails);
                                            LinearLayout LinContactDetails = (LinearLayout) findViewById(R.id.LinContactDetails);

                                            LinViewContactDetails.setVisibility(View.GONE);
                                            LinContactDetails.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            String msg = JsonObject.getString("msg");
                                            Toast.makeText(ProfileDetailsShareActivity.this, msg,Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception ex) {
                                        Toast.makeText(ProfileDetailsShareActivity.this, "Unable to load contact details", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ProfileDetailsShareActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                                }
                            }
                        },

                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // error
                                Log.d("Error.Response", error.toString());
                                pDialog.dismiss();
                            }
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams() {

                        Map<String, String> params = new HashMap<String, String>();
                        params.put("LoggedInMatriId", LoggedIn_matri_id);
                        params.put("matri_id", matri_id);
                        return params;
                    }
                };
                AppController.getInstance().addToRequestQueue(postRequest);
                postRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));


            } else {
                Toast.makeText(ProfileDetailsShareActivity.this, "You are not paid member", Toast.LENGTH_SHORT).show();
            }

            }
    });


        // This uses the same IncreaseViewCount endpoint and parameters as the contact button. Only
        // the views revealed on success differ.
        final Button btnViewAddress = (Button)findViewById(R.id.btnViewAddress);
        btnViewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);

                List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

                SharedPreferences sharedPref = getSharedPreferences("MyPref", MODE_PRIVATE);
                String PAID_STATUS = sharedPref.getString("PAID_STATUS", "");
                if(PAID_STATUS.equals("PAID"))
                {
                    pDialog = new ProgressDialog(ProfileDetailsShareActivity.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/app9/IncreaseViewCount.php",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // response
                                    pDialog.dismiss();

                                    Log.d("Response", response);
                                    if (response != null) {

                                        try {
                                            JSONObject jsonobject = new JSONObject(response);
                                            JSONArray jsonArray = jsonobject.getJSONArray("Result");

                                            JSONObject JsonObject = (JSONObject) jsonArray.get(0);
                                            String Loginresponse = JsonObject.getString("response");

                                            if (Loginresponse.equals("S")) {


                                                // On success the address placeholder is swapped for
                                                // the address block, which getProfileDetails had
                                                // already filled.
                                                LinearLayout LinViewAddress = (LinearLayout) findViewById(R.id.LinViewAddress);
                                                LinearLayout LinAddress = (LinearLayout) findViewById(R.id.LinAddress);
                                                LinViewAddress.setVisibility(View.GONE);
                                                LinAddress.setVisibility(View.VISIBLE);

                                            } else {
                                                String msg = JsonObject.getString("msg");
                                                Toast.makeText(ProfileDetailsShareActivity.this, msg, Toast.LENGTH_LONG).show();
                                            }
                                        } catch (Exception ex) {
                                            Toast.makeText(ProfileDetailsShareActivity.this, "Unable to load contact details", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(ProfileDetailsShareActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            },

                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // error
                                    Log.d("Error.Response", error.toString());
                                    pDialog.dismiss();
                                }
                            }
                    ) {
                        @Override
                        protected Map<String, String> getParams() {

                            Map<String, String> params = new HashMap<String, String>();
                            params.put("LoggedInMatriId", LoggedIn_matri_id);
                            params.put("matri_id", matri_id);
                            return params;
                        }
                    };
                    AppController.getInstance().addToRequestQueue(postRequest);
                    postRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
                }
                else
                {
                    Toast.makeText(ProfileDetailsShareActivity.this, "You are not a paid member", Toast.LENGTH_SHORT).show();
                }

            }
        });

    LinearLayout LinFacebook = (LinearLayout)findViewById(R.id.LinFacebook);

    LinFacebook.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
            List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

            SharedPreferences sharedPref = getSharedPreferences("MyPref", MODE_PRIVATE);
            String PAID_STATUS = sharedPref.getString("PAID_STATUS", "");

            // Paid users see the Facebook link block at once. Others watch a rewarded video and
            // reach the same block through request code 101.
            if(PAID_STATUS.equals("PAID"))
            {
                // The variable named LinFacebook here holds the LinShowFacebook view, and that is
                // the view made visible. The variable named LinShowFacebook is not used.
                LinearLayout LinFacebook = (LinearLayout)findViewById(R.id.LinShowFacebook);
                LinearLayout LinShowFacebook = (LinearLayout)findViewById(R.id.LinFacebook);
                LinFacebook.setVisibility(View.VISIBLE);
            }
            else
            {
                Intent intent = new Intent(ProfileDetailsShareActivity.this, RewardedVideoAdActivity.class);
                intent.putExtra("TYPE","VIEW_FACEBOOK");
                // The extras are named ChatWithMatriId and ProfileFullName, but for these
                // social-link requests they carry the logged-in id and the viewed profile id
                // respectively.
                intent.putExtra("ChatWithMatriId", allLoggedIn.get(0).getMatri_id());
                intent.putExtra("ProfileFullName", ProfileMatriId);
                // Request code 101 is matched in onActivityResult. There, a "VIDEO_COMPLETE"
                // result reveals LinShowFacebook.
                startActivityForResult(intent, 101);
            }

        }
    });


    LinearLayout LinTwitter = (LinearLayout)findViewById(R.id.LinTwitter);

    LinTwitter.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
            List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

            SharedPreferences sharedPref = getSharedPreferences("MyPref", MODE_PRIVATE);
            String PAID_STATUS = sharedPref.getString("PAID_STATUS", "");

            // Same pattern as Facebook: paid users see the link block directly, and unpaid users
            // go through a rewarded video with code 102.
            if(PAID_STATUS.equals("PAID"))
            {
                // The variable named LinFacebook holds the LinShowTwitter view, and that view is
                // the one made visible.
                LinearLayout LinFacebook = (LinearLayout)findViewById(R.id.LinShowTwitter);
                LinearLayout LinShowFacebook = (LinearLayout)findViewById(R.id.LinTwitter);
                LinFacebook.setVisibility(View.VISIBLE);
            }
            else
            {
                Intent intent = new Intent(ProfileDetailsShareActivity.this, RewardedVideoAdActivity.class);
                intent.putExtra("TYPE","VIEW_TWITTER");
                intent.putExtra("ChatWithMatriId", allLoggedIn.get(0).getMatri_id());
                intent.putExtra("ProfileFullName", ProfileMatriId);
                // Code 102 is matched in onActivityResult, which shows LinShowTwitter when the
                // video finishes.
                startActivityForResult(intent, 102);
            }

        }
    });

    LinearLayout LinInstagram = (LinearLayout)findViewById(R.id.LinInstagram);

    LinInstagram.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
            List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

            SharedPreferences sharedPref = getSharedPreferences("MyPref", MODE_PRIVATE);
            String PAID_STATUS = sharedPref.getString("PAID_STATUS", "");

            // Here the variable names line up with their views: LinShowFacebook holds
            // LinShowInstagram, and that is the view shown.
            if(PAID_STATUS.equals("PAID"))
            {
                LinearLayout LinFacebook = (LinearLayout)findViewById(R.id.LinInstagram);
                LinearLayout LinShowFacebook = (LinearLayout)findViewById(R.id.LinShowInstagram);
                LinShowFacebook.setVisibility(View.VISIBLE);
            }
            else
            {
                Intent intent = new Intent(ProfileDetailsShareActivity.this, RewardedVideoAdActivity.class);
                intent.putExtra("TYPE","VIEW_INSTAGRAM");
                intent.putExtra("ChatWithMatriId", allLoggedIn.get(0).getMatri_id());
                intent.putExtra("ProfileFullName", ProfileMatriId);
                // Code 103 is matched in onActivityResult to reveal LinShowInstagram after a
                // completed video.
                startActivityForResult(intent, 103);
            }

        }
    });

        LinearLayout LinWhatsapp = (LinearLayout)findViewById(R.id.LinWhatsapp);

        LinWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

                SharedPreferences sharedPref = getSharedPreferences("MyPref", MODE_PRIVATE);
                String PAID_STATUS = sharedPref.getString("PAID_STATUS", "");

                // The WhatsApp block follows the same paid-or-video rule. The visible block shows
                // the profile's mobile number, which getProfileDetails writes into the whatsapp
                // TextView.
                if(PAID_STATUS.equals("PAID"))
            {
                LinearLayout LinFacebook = (LinearLayout)findViewById(R.id.LinWhatsapp);
                LinearLayout LinShowFacebook = (LinearLayout)findViewById(R.id.LinShowWhatsapp);
                LinShowFacebook.setVisibility(View.VISIBLE);
            }
            else
            {
                Intent intent = new Intent(ProfileDetailsShareActivity.this, RewardedVideoAdActivity.class);
                intent.putExtra("TYPE","VIEW_WHATSAPP");
                intent.putExtra("ChatWithMatriId", allLoggedIn.get(0).getMatri_id());
                intent.putExtra("ProfileFullName", ProfileMatriId);
                // Code 104 is matched in onActivityResult to reveal LinShowWhatsapp.
                startActivityForResult(intent, 104);
            }

        }
        });

        LinearLayout LinGmail = (LinearLayout)findViewById(R.id.LinGmail);

        LinGmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

                SharedPreferences sharedPref = getSharedPreferences("MyPref", MODE_PRIVATE);
                String PAID_STATUS = sharedPref.getString("PAID_STATUS", "");

                // The email block follows the same rule. Its TextView holds the profile email from
                // getProfileDetails.
                if(PAID_STATUS.equals("PAID"))
            {
                LinearLayout LinFacebook = (LinearLayout)findViewById(R.id.LinGmail);
                LinearLayout LinShowFacebook = (LinearLayout)findViewById(R.id.LinShowGmail);
                LinShowFacebook.setVisibility(View.VISIBLE);
            }
            else
            {
                Intent intent = new Intent(ProfileDetailsShareActivity.this, RewardedVideoAdActivity.class);
                intent.putExtra("TYPE","VIEW_GMAIL");
                intent.putExtra("ChatWithMatriId", allLoggedIn.get(0).getMatri_id());
                intent.putExtra("ProfileFullName", ProfileMatriId);
                // Code 105 is matched in onActivityResult to reveal LinShowGmail.
                startActivityForResult(intent, 105);
            }

        }
        });
        // Both requests fill the static daily view counters. Those counters are only compared when
        // the rewarded video results for codes 99 and 100 come back.
        GetContactWatch();
        GetAddressWatch();


        TextView txtfacebook = (TextView)findViewById(R.id.facebook);
        txtfacebook.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The link is whatever text getProfileDetails put in the TextView, parsed as a URI at
            // tap time. If no installed app handles it, startActivity throws
            // ActivityNotFoundException and the toast is shown instead.
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(txtfacebook.getText().toString()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(ProfileDetailsShareActivity.this,"Unable to open link",Toast.LENGTH_SHORT).show();
            }

            }
        });

        TextView txttwitter = (TextView)findViewById(R.id.twitter);
        txttwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same approach as the Facebook link, using the twitter text from the profile
                // response.
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(txttwitter.getText().toString()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ProfileDetailsShareActivity.this,"Unable to open link",Toast.LENGTH_SHORT).show();
                }

            }
        });

        TextView txtinstagram = (TextView)findViewById(R.id.instagram);
        txtinstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same approach, using the instagram text from the profile response.
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(txtinstagram.getText().toString()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ProfileDetailsShareActivity.this,"Unable to open link",Toast.LENGTH_SHORT).show();
                }

            }
        });

        TextView txtwhatsapp = (TextView)findViewById(R.id.whatsapp);
        txtwhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                PackageManager pm=getPackageManager();
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);

                try {
                    // Builds a WhatsApp send link with the profile's mobile number and a
                    // URL-encoded greeting; "Hi," encodes to "Hi%2C". The mobile value is inserted
                    // without encoding.
                    String url = "https://api.whatsapp.com/send?phone=" + mobile + "&text=" + URLEncoder.encode("Hi,", "UTF-8");
                    // setPackage limits the intent to the com.whatsapp app. If that app is not
                    // installed, resolveActivity returns null and the tap does nothing.
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.setData(Uri.parse(url));
                    if (sendIntent.resolveActivity(pm) != null) {
                        startActivity(sendIntent);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        TextView txtgmail = (TextView)findViewById(R.id.gmail);
        txtgmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uri.fromParts builds a mailto URI from the profile email, with the subject and
                // body pre-filled. createChooser lets the user pick an email app.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",email, null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject : ");
                intent.putExtra(Intent.EXTRA_TEXT, "Hi, ");
                startActivity(Intent.createChooser(intent, "Send email..."));

            }
        });
    }
    /**
     * Asks the server how many contacts the logged-in member has viewed today and stores the
     * number in the static TotalTodaysContactView. The result is only read later in
     * onActivityResult for request code 99. Parsing errors are swallowed, which leaves the
     * previous value (0 on first use) in place.
     */
    public  void GetContactWatch() {

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/app9/getTodaysContactViewed.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        if(response!=null)
                        {

                            try{
                                JSONObject jsonobject = new JSONObject(response);
                                JSONArray jsonArray =jsonobject.getJSONArray("Result");

                                // An empty "Result" array leaves the counter unchanged instead of
                                // throwing.
                                if(jsonArray.length() > 0) {
                                    JSONObject JsonObject = (JSONObject) jsonArray.get(0);
                                    // The count arrives as a string and is parsed with
                                    // Integer.parseInt. A non-numeric value throws, and the empty
                                    // catch below swallows it.
                                    TotalTodaysContactView = Integer.parseInt(JsonObject.getString("TotalContactViews"));
                                }

                            }
                            catch (Exception ex)
                            {

                            }


                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedIn_matri_id);
                params.put("TYPE", "CONTACT");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
        // A 5000 ms timeout with up to 20 retries and a multiplier of 1.0, so a dead server can
        // hold this request for up to 21 attempts of 5 seconds each.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 20, 1.0f));
    }

    /**
     * Address counterpart of GetContactWatch. It reads "TotalAddressViews" into the static
     * TotalTodaysAddressView, which onActivityResult compares for request code 100. The TYPE value
     * sent is the one shown in getParams.
     */
    public  void GetAddressWatch() {

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/app9/getTodaysAddressViewed.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        if(response!=null)
                        {

                            try{
                                JSONObject jsonobject = new JSONObject(response);
                                JSONArray jsonArray =jsonobject.getJSONArray("Result");

                                if(jsonArray.length() > 0) {
                                    JSONObject JsonObject = (JSONObject) jsonArray.get(0);
                                    TotalTodaysAddressView = Integer.parseInt(JsonObject.getString("TotalAddressViews"));
                                }

                            }
                            catch (Exception ex)
                            {

                            }


                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedIn_matri_id);
                params.put("TYPE", "CONTACT");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 20, 1.0f));
    }

    /**
     * The View argument is not read, so both click listeners and the Snackbar actions can call
     * this with any view.
     */
    public void ShowUpgradeToPremium(View view) {
        Intent i = new Intent(ProfileDetailsShareActivity.this, MembershipPackagesActivity.class);
        startActivity(i);
    }

    /**
     * Opens a custom dialog for a subject and a message, and stores it in the dialog field so the
     * send handler can read its inputs. Paid users send directly through
     * CommonFunctionClass.SendMessage; others are routed to InterstitialAdActivity carrying the
     * typed text.
     */
    public void SendMessageDialog(View view)
    {
         // The Holo light dialog theme is applied, and then the window background is made
         // transparent. That way the custom layout's own background shapes the dialog.
         dialog = new Dialog(ProfileDetailsShareActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.send_message_layout);
        Button btnSend = (Button) dialog.findViewById(R.id.btnSend);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loading dialog is shown at the start of every send. It is dismissed right
                // after the hand-off below on both branches, so it does not wait for the network
                // result.
                pDialog = new ProgressDialog(ProfileDetailsShareActivity.this);
                pDialog.setMessage("Loading...");
                pDialog.show();
                // The inputs are looked up inside the dialog's own view tree, not the activity's
                // layout.
                EditText edtSubject = (EditText) dialog.findViewById(R.id.edtSubject);
                EditText edtMessage = (EditText) dialog.findViewById(R.id.edtMessage);
                DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

                SharedPreferences sharedPref = getSharedPreferences("MyPref", MODE_PRIVATE);
                String PAID_STATUS = sharedPref.getString("PAID_STATUS", "");

                // Exact "PAID" sends directly. Any other value, including a missing key, passes
                // subject and message as extras so the ad activity can send them afterwards.
                if(PAID_STATUS.equals("PAID")) {
                    CommonFunctionClass commonFunctionClass = new CommonFunctionClass();
                    commonFunctionClass.SendMessage(ProfileDetailsShareActivity.this, edtSubject.getText().toString(), edtMessage.getText().toString(), allLoggedIn.get(0).getMatri_id(), ProfileMatriId);

                    // Both dialogs close as soon as the send has been handed off, so the user gets
                    // no confirmation from this dialog itself.
                    dialog.dismiss();
                    pDialog.dismiss();
                }
                else
                {
                    Intent InterIntent = new Intent(ProfileDetailsShareActivity.this, InterstitialAdActivity.class);
                    InterIntent.putExtra("TYPE","SEND_MESSAGE");
                    InterIntent.putExtra("from_matri_id",allLoggedIn.get(0).getMatri_id());
                    InterIntent.putExtra("to_matri_id",ProfileMatriId);
                    InterIntent.putExtra("subject",edtSubject.getText().toString());
                    InterIntent.putExtra("message",edtMessage.getText().toString());
                    startActivity(InterIntent);

                    dialog.dismiss();
                    pDialog.dismiss();
                }




            }
        });
    }
    /**
     * Fetches the viewed profile for the logged-in member and fills almost every view on the
     * screen from the response. It then renders share_view to an image, opens the share chooser
     * and finishes the activity. It must run after pDialog has been created, because both
     * callbacks dismiss it. Any exception during parsing or view filling shows an error toast and
     * finishes too.
     */
    public void getProfileDetails() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/app9/getProfileDetails.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        pDialog.dismiss();

                        // Only a non-null response is parsed. In the null case a toast is shown
                        // and the screen stays open, unlike the parse-error path, which finishes
                        // the activity.
                        if (response != null) {

                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                JSONArray jsonArray = jsonobject.getJSONArray("Result");

                                // Only the first element of "Result" is used. An empty array
                                // throws here and leads to the "Unable to load profile" toast and
                                // finish().
                                JSONObject JsonObject = (JSONObject) jsonArray.get(0);
                                String Age = JsonObject.getString("Age");
                                LoggedInProfilePaidStatus = JsonObject.getString("LoggedInProfilePaidStatus");

                                // Any value other than exactly "Paid" keeps the upgrade banner
                                // visible.
                                if(!LoggedInProfilePaidStatus.equals("Paid"))
                                 {
                                     LinUpgrade.setVisibility(View.VISIBLE);
                                 }
                                else
                                {
                                    LinUpgrade.setVisibility(View.GONE);
                                }

                                // The following assignments copy the response into the instance
                                // fields that the click handlers read later, such as mobile,
                                // email, firstname, matri_id and photo1. Every key must exist, or
                                // getString throws and the rest of this method is skipped.
                                index_id = JsonObject.getString("index_id");
                                fb_id = JsonObject.getString("fb_id");
                                matri_id = JsonObject.getString("matri_id");
                                prefix = JsonObject.getString("prefix");
                                terms = JsonObject.getString("terms");
                                email = JsonObject.getString("email");
                                password = JsonObject.getString("password");
                                cpassword = JsonObject.getString("cpassword");
                                cpass_status = JsonObject.getString("cpass_status");
                                m_status = JsonObject.getString("m_status");
                                profileby = JsonObject.getString("profileby");
                                time_to_call = JsonObject.getString("time_to_call");
                                reference = JsonObject.getString("reference");
                                username = JsonObject.getString("username");
                                firstname = JsonObject.getString("firstname");
                                lastname = JsonObject.getString("lastname");
                                gender = JsonObject.getString("gender");
                                birthdate = JsonObject.getString("birthdate");
                                birthtime = JsonObject.getString("birthtime");
                                birthplace = JsonObject.getString("birthplace");
                                tot_children = JsonObject.getString("tot_children");
                                franchised_by = JsonObject.getString("franchised_by");
                                profile_text_approve = JsonObject.getString("profile_text_approve");
                                status_children = JsonObject.getString("status_children");
                                edu_detail = JsonObject.getString("edu_detail");
                                income = JsonObject.getString("income");
                                occupation = JsonObject.getString("occupation");
                                emp_in = JsonObject.getString("emp_in");
                                designation = JsonObject.getString("designation");
                                religion = JsonObject.getString("religion");
                                caste = JsonObject.getString("caste");
                                subcaste = JsonObject.getString("subcaste");
                                gothra = JsonObject.getString("gothra");
                                star = JsonObject.getString("star");
                                moonsign = JsonObject.getString("moonsign");
                                horoscope = JsonObject.getString("horoscope");
                                manglik = JsonObject.getString("manglik");
                                m_tongue = JsonObject.getString("m_tongue");
                                height = JsonObject.getString("height");
                                physical_disability = JsonObject.getString("physical_disability");
                                physical_disability_desc = JsonObject.getString("physical_disability_desc");
                                weight = JsonObject.getString("weight");
                                b_group = JsonObject.getString("b_group");
                                complexion = JsonObject.getString("complexion");
                                bodytype = JsonObject.getString("bodytype");
                                diet = JsonObject.getString("diet");
                                smoke = JsonObject.getString("smoke");
                                drink = JsonObject.getString("drink");
                                languages_known = JsonObject.getString("languages_known");
                                address = JsonObject.getString("address");
                                country_id = JsonObject.getString("country_id");
                                state_id = JsonObject.getString("state_id");
                                job_state_id = JsonObject.getString("job_state_id");
                                city = JsonObject.getString("city");
                                job_city = JsonObject.getString("job_city");
                                taluka = JsonObject.getString("taluka");
                                job_taluka = JsonObject.getString("job_taluka");
                                phone = JsonObject.getString("phone");
                                mobile = JsonObject.getString("mobile");
                                contact_view_security = JsonObject.getString("contact_view_security");
                                residence = JsonObject.getString("residence");
                                father_name = JsonObject.getString("father_name");
                                mother_name = JsonObject.getString("mother_name");
                                father_living_status = JsonObject.getString("father_living_status");
                                mother_living_status = JsonObject.getString("mother_living_status");
                                father_occupation = JsonObject.getString("father_occupation");
                                mother_occupation = JsonObject.getString("mother_occupation");
                                profile_text = JsonObject.getString("profile_text");
                                looking_for = JsonObject.getString("looking_for");
                                family_details = JsonObject.getString("family_details");
                                family_type = JsonObject.getString("family_type");
                                family_status = JsonObject.getString("family_status");
                                no_of_brothers = JsonObject.getString("no_of_brothers");
                                no_of_sisters = JsonObject.getString("no_of_sisters");
                                no_marri_brother = JsonObject.getString("no_marri_brother");
                                no_marri_sister = JsonObject.getString("no_marri_sister");
                                part_frm_age = JsonObject.getString("part_frm_age");
                                part_to_age = JsonObject.getString("part_to_age");
                                part_bodytype = JsonObject.getString("part_bodytype");
                                part_diet = JsonObject.getString("part_diet");
                                part_smoke = JsonObject.getString("part_smoke");
                                part_drink = JsonObject.getString("part_drink");
                                part_income = JsonObject.getString("part_income");
                                part_emp_in = JsonObject.getString("part_emp_in");
                                part_occupation = JsonObject.getString("part_occupation");
                                part_designation = JsonObject.getString("part_designation");
                                part_expect = JsonObject.getString("part_expect");
                                part_height = JsonObject.getString("part_height");
                                part_height_to = JsonObject.getString("part_height_to");
                                part_complexion = JsonObject.getString("part_complexion");
                                part_mtongue = JsonObject.getString("part_mtongue");
                                part_religion = JsonObject.getString("part_religion");
                                part_caste = JsonObject.getString("part_caste");
                                part_manglik = JsonObject.getString("part_manglik");
                                part_star = JsonObject.getString("part_star");
                                part_edu = JsonObject.getString("part_edu");
                                part_country_living = JsonObject.getString("part_country_living");
                                part_state = JsonObject.getString("part_state");
                                part_city = JsonObject.getString("part_city");
                                part_resi_status = JsonObject.getString("part_resi_status");
                                hobby = JsonObject.getString("hobby");
                                hor_check = JsonObject.getString("hor_check");
                                hor_photo = JsonObject.getString("hor_photo");
                                photo_protect = JsonObject.getString("photo_protect");
                                photo_pswd = JsonObject.getString("photo_pswd");
                                video = JsonObject.getString("video");
                                video_approval = JsonObject.getString("video_approval");
                                deleted_by = JsonObject.getString("deleted_by");
                                video_url = JsonObject.getString("video_url");
                                video_view_status = JsonObject.getString("video_view_status");
                                photo_view_status = JsonObject.getString("photo_view_status");
                                photo1 = JsonObject.getString("photo1");
                                photo1_approve = JsonObject.getString("photo1_approve");
                                photo2 = JsonObject.getString("photo2");
                                photo2_approve = JsonObject.getString("photo2_approve");
                                photo3 = JsonObject.getString("photo3");
                                photo3_approve = JsonObject.getString("photo3_approve");
                                photo4 = JsonObject.getString("photo4");
                                photo4_approve = JsonObject.getString("photo4_approve");
                                photo5 = JsonObject.getString("photo5");
                                photo5_approve = JsonObject.getString("photo5_approve");
                                photo6 = JsonObject.getString("photo6");
                                photo6_approve = JsonObject.getString("photo6_approve");
                                photo7 = JsonObject.getString("photo7");
                                photo7_approve = JsonObject.getString("photo7_approve");
                                photo8 = JsonObject.getString("photo8");
                                photo8_approve = JsonObject.getString("photo8_approve");
                                reg_date = JsonObject.getString("reg_date");
                                ip = JsonObject.getString("ip");
                                agent = JsonObject.getString("agent");
                                last_login = JsonObject.getString("last_login");
                                // The last-login text is shown as the server formats it; the raw
                                // last_login value is only stored.
                                String last_login_text = JsonObject.getString("last_login_text");
                                TextView LastLoginText = (TextView) findViewById(R.id.LastLoginText);
                                LastLoginText.setText(last_login_text);
                                status = JsonObject.getString("status");
                                fstatus = JsonObject.getString("fstatus");
                                logged_in = JsonObject.getString("logged_in");
                                adminrole_id = JsonObject.getString("adminrole_id");
                                adminrole_view_status = JsonObject.getString("adminrole_view_status");
                                mobile_verify_status = JsonObject.getString("mobile_verify_status");
                                state_name = JsonObject.getString("state_name");
                                job_state_name = JsonObject.getString("job_state_name");
                                country_name = JsonObject.getString("country_name");
                                religion_name = JsonObject.getString("religion_name");
                                caste_name = JsonObject.getString("caste_name");
                                city_name = JsonObject.getString("city_name");
                                job_city_name = JsonObject.getString("job_city_name");
                                taluka_name = JsonObject.getString("taluka_name");
                                job_taluka_name = JsonObject.getString("job_taluka_name");
                                edu_name = JsonObject.getString("edu_name");
                                ocp_name = JsonObject.getString("ocp_name");
                                mtongue_name = JsonObject.getString("mtongue_name");
                                desg_name = JsonObject.getString("desg_name");

                                facebook=JsonObject.getString("facebook");
                                twitter=JsonObject.getString("twitter");
                                instagram=JsonObject.getString("instagram");

                                String RashiName = "";
                                // The last-interest text goes into txtIntrestesSendText as sent by
                                // the server.
                                String LastIntrestSentText = JsonObject.getString("LastIntrestSentDate");
                                txtIntrestesSendText.setText(LastIntrestSentText);

                                TextView education_complete_details = (TextView)findViewById(R.id.education_complete_details);
                                education_complete_details.setText(JsonObject.getString("education_complete_details"));

                                TextView occupation_complete_details = (TextView)findViewById(R.id.occupation_complete_details);
                                occupation_complete_details.setText(JsonObject.getString("occupation_complete_details"));

                                TextView txtCity = (TextView)findViewById(R.id.city_name);
                                txtCity.setText(JsonObject.getString("city_name"));

                                TextView familly_values = (TextView)findViewById(R.id.familly_values);
                                familly_values.setText(JsonObject.getString("familly_values"));

                                String m_age_status,m_height_status,m_m_status_status,m_mtongue_name_status,m_physical_disability_status,m_diet_status,m_drink_status,
                                        m_smoke_status,m_religion_name_status,m_caste_name_status,m_subcaste_status,m_gothra_status,m_star_status,m_edu_name_status,
                                        m_ocp_name_status,m_income_status;

                                // These "YES"/other flags drive the tick icons further down. They
                                // are read before any tick view is touched, so a missing flag
                                // aborts the method before the icons change.
                                m_age_status = JsonObject.getString("m_age_status");
                                m_height_status = JsonObject.getString("m_height_status");
                                m_m_status_status=JsonObject.getString("m_m_status_status");
                                m_mtongue_name_status=JsonObject.getString("m_mtongue_name_status");
                                m_physical_disability_status=JsonObject.getString("m_physical_disability_status");
                                m_diet_status=JsonObject.getString("m_diet_status");
                                m_drink_status=JsonObject.getString("m_drink_status");
                                m_smoke_status=JsonObject.getString("m_smoke_status");
                                m_religion_name_status=JsonObject.getString("m_religion_name_status");
                                m_caste_name_status=JsonObject.getString("m_caste_name_status");
                                m_subcaste_status=JsonObject.getString("m_subcaste_status");
                                m_gothra_status=JsonObject.getString("m_gothra_status");
                                m_star_status=JsonObject.getString("m_star_status");
                                m_edu_name_status=JsonObject.getString("m_edu_name_status");
                                m_ocp_name_status=JsonObject.getString("m_ocp_name_status");
                                m_income_status=JsonObject.getString("m_income_status");

                                // Both profile image views load photo1 through the shared
                                // ImageLoader. The viewer image uses the separate
                                // "PhotoPathOfViwer" key.
                                NetworkImageView ProfilePhotoPath = (NetworkImageView) findViewById(R.id.profile_image);
                                ProfilePhotoPath.setImageUrl(photo1, imageLoader);

                                NetworkImageView ProfileViewerPhotoPath = (NetworkImageView) findViewById(R.id.ProfileViewerPhotoPath);
                                ProfileViewerPhotoPath.setImageUrl(JsonObject.getString("PhotoPathOfViwer"), imageLoader);

                                NetworkImageView ProfilePhotoPath2 = (NetworkImageView) findViewById(R.id.ProfilePhotoPath);
                                ProfilePhotoPath2.setImageUrl(photo1, imageLoader);

                                TextView ProfileId = (TextView) findViewById(R.id.ProfileId);
                                ProfileId.setText(matri_id);

                                TextView FullName = (TextView) findViewById(R.id.FullName);
                                FullName.setText(firstname+" "+lastname);

                                TextView ShortDetails = (TextView) findViewById(R.id.ShortDetails);
                                ShortDetails.setText(Age);

                                TextView age = (TextView) findViewById(R.id.age);
                                age.setText(Age);

                                TextView profile_text = (TextView) findViewById(R.id.profile_text);
                                profile_text.setText(JsonObject.getString("profile_text"));


                                TextView Name = (TextView) findViewById(R.id.Name);
                                Name.setText(firstname+" "+lastname);

                                TextView Gender = (TextView) findViewById(R.id.Gender);
                                Gender.setText(gender);

                                TextView height = (TextView) findViewById(R.id.height);
                                // The local TextView variables reuse the field names, so the
                                // fields must be reached through ProfileDetailsShareActivity.this.
                                // Plain height or weight here would mean the TextView, not the
                                // string.
                                height.setText(ProfileDetailsShareActivity.this.height);

                                TextView weight = (TextView) findViewById(R.id.weight);
                                weight.setText(ProfileDetailsShareActivity.this.weight);

                                TextView m_status = (TextView) findViewById(R.id.m_status);
                                m_status.setText(ProfileDetailsShareActivity.this.m_status);

                                TextView mtongue_name = (TextView) findViewById(R.id.mtongue_name);
                                mtongue_name.setText(ProfileDetailsShareActivity.this.mtongue_name);

                                TextView physical_disability = (TextView) findViewById(R.id.physical_disability);
                                physical_disability.setText(ProfileDetailsShareActivity.this.physical_disability);

                                TextView bodytype = (TextView) findViewById(R.id.bodytype);
                                bodytype.setText(ProfileDetailsShareActivity.this.bodytype);

                                TextView complexion = (TextView) findViewById(R.id.complexion);
                                complexion.setText(ProfileDetailsShareActivity.this.complexion);

                                TextView profileby = (TextView) findViewById(R.id.profileby);
                                profileby.setText(ProfileDetailsShareActivity.this.profileby);


                                TextView diet = (TextView) findViewById(R.id.diet);
                                diet.setText(ProfileDetailsShareActivity.this.diet);

                                TextView drink = (TextView) findViewById(R.id.drink);
                                drink.setText(ProfileDetailsShareActivity.this.drink);

                                TextView smoke = (TextView) findViewById(R.id.smoke);
                                smoke.setText(ProfileDetailsShareActivity.this.smoke);

                                // The same shadowing applies to mobile: the field holds the
                                // number, and it is shown both here and in the whatsapp TextView
                                // that the WhatsApp link reads.
                                TextView mobile = (TextView) findViewById(R.id.mobile);
                                mobile.setText(ProfileDetailsShareActivity.this.mobile);

                                TextView whatsapp = (TextView) findViewById(R.id.whatsapp);
                                whatsapp.setText(ProfileDetailsShareActivity.this.mobile);

                                TextView gmail = (TextView) findViewById(R.id.gmail);
                                gmail.setText(email);


                                TextView address = (TextView) findViewById(R.id.address);
                                address.setText(ProfileDetailsShareActivity.this.address);

                                TextView phone = (TextView) findViewById(R.id.phone);
                                phone.setText(ProfileDetailsShareActivity.this.phone);

                                TextView send_mail = (TextView) findViewById(R.id.send_mail);
                                // The mail status and chat status are fixed texts and do not
                                // depend on the response.
                                send_mail.setText("LOCKED");

                                TextView chat_status = (TextView) findViewById(R.id.chat_status);
                                chat_status.setText("Online");

                                TextView religion_name = (TextView) findViewById(R.id.religion_name);
                                religion_name.setText(ProfileDetailsShareActivity.this.religion_name);

                                TextView caste_name = (TextView) findViewById(R.id.caste_name);
                                caste_name.setText(ProfileDetailsShareActivity.this.caste_name);

                                TextView subcaste = (TextView) findViewById(R.id.subcaste);
                                subcaste.setText(ProfileDetailsShareActivity.this.subcaste);

                                TextView gothra = (TextView) findViewById(R.id.gothra);
                                gothra.setText(ProfileDetailsShareActivity.this.gothra);

                                TextView star = (TextView) findViewById(R.id.star);
                                star.setText(ProfileDetailsShareActivity.this.star);

                                TextView rashi = (TextView) findViewById(R.id.rashi);
                                rashi.setText(RashiName);

                                TextView manglik = (TextView) findViewById(R.id.manglik);
                                manglik.setText(ProfileDetailsShareActivity.this.manglik);

                                TextView edu_name = (TextView) findViewById(R.id.edu_name);
                                edu_name.setText(ProfileDetailsShareActivity.this.edu_name);

                                TextView ocp_name = (TextView) findViewById(R.id.ocp_name);
                                ocp_name.setText(ProfileDetailsShareActivity.this.ocp_name);

                                TextView emp_in = (TextView) findViewById(R.id.emp_in);
                                emp_in.setText(ProfileDetailsShareActivity.this.emp_in);

                                TextView income = (TextView) findViewById(R.id.income);
                                income.setText(ProfileDetailsShareActivity.this.income);


                                TextView country_name = (TextView) findViewById(R.id.country_name);
                                country_name.setText(ProfileDetailsShareActivity.this.country_name);

                                TextView state_name = (TextView) findViewById(R.id.state_name);
                                state_name.setText(ProfileDetailsShareActivity.this.state_name);

                                TextView city_name = (TextView) findViewById(R.id.city_name);
                                city_name.setText(ProfileDetailsShareActivity.this.city_name);

                                // Citizenship is not a separate field; it repeats country_name.
                                TextView citizenship = (TextView) findViewById(R.id.citizenship);
                                citizenship.setText(ProfileDetailsShareActivity.this.country_name);

                                TextView family_type = (TextView) findViewById(R.id.family_type);
                                family_type.setText(ProfileDetailsShareActivity.this.family_type);

                                TextView family_status = (TextView) findViewById(R.id.family_status);
                                family_status.setText(ProfileDetailsShareActivity.this.family_status);

                                TextView father_occupation = (TextView) findViewById(R.id.father_occupation);
                                father_occupation.setText(ProfileDetailsShareActivity.this.father_occupation);

                                TextView mother_occupation = (TextView) findViewById(R.id.mother_occupation);
                                mother_occupation.setText(ProfileDetailsShareActivity.this.mother_occupation);

                                TextView no_of_brothers = (TextView) findViewById(R.id.no_of_brothers);
                                no_of_brothers.setText(ProfileDetailsShareActivity.this.no_of_brothers);

                                TextView no_marri_brother = (TextView) findViewById(R.id.no_marri_brother);
                                no_marri_brother.setText(ProfileDetailsShareActivity.this.no_marri_brother);

                                TextView no_of_sisters = (TextView) findViewById(R.id.no_of_sisters);
                                no_of_sisters.setText(ProfileDetailsShareActivity.this.no_of_sisters);

                                TextView no_marri_sister = (TextView) findViewById(R.id.no_marri_sister);
                                no_marri_sister.setText(ProfileDetailsShareActivity.this.no_marri_sister);

                                TextView family_details = (TextView) findViewById(R.id.family_details);
                                family_details.setText(ProfileDetailsShareActivity.this.family_details);

                                // These TextViews are the same ones whose click handlers in
                                // onCreate parse their text as links, so the text written here
                                // becomes the link target.
                                TextView txtfacebook = (TextView) findViewById(R.id.facebook);
                                txtfacebook.setText(facebook);

                                TextView txttwitter = (TextView) findViewById(R.id.twitter);
                                txttwitter.setText(twitter);

                                TextView txtinstagram = (TextView) findViewById(R.id.instagram);
                                txtinstagram.setText(instagram);


                                // The m_* texts come straight from the response keys without being
                                // stored in fields.
                                TextView m_age = (TextView) findViewById(R.id.m_age);
                                m_age.setText(JsonObject.getString("m_age"));

                                TextView m_height = (TextView) findViewById(R.id.m_height);
                                m_height.setText(JsonObject.getString("m_height"));

                                TextView m_m_status = (TextView) findViewById(R.id.m_m_status);
                                m_m_status.setText(JsonObject.getString("m_m_status"));

                                TextView m_mtongue_name = (TextView) findViewById(R.id.m_mtongue_name);
                                m_mtongue_name.setText(JsonObject.getString("m_mtongue_name"));


                                TextView m_physical_disability = (TextView) findViewById(R.id.m_physical_disability);
                                m_physical_disability.setText(JsonObject.getString("m_physical_disability"));

                                TextView m_diet = (TextView) findViewById(R.id.m_diet);
                                m_diet.setText(JsonObject.getString("m_diet"));

                                TextView m_drink = (TextView) findViewById(R.id.m_drink);
                                m_drink.setText(JsonObject.getString("m_drink"));

                                TextView m_smoke = (TextView) findViewById(R.id.m_smoke);
                                m_smoke.setText(JsonObject.getString("m_smoke"));

                                TextView m_religion_name = (TextView) findViewById(R.id.m_religion_name);
                                m_religion_name.setText(JsonObject.getString("m_religion_name"));

                                TextView m_caste_name = (TextView) findViewById(R.id.m_caste_name);
                                m_caste_name.setText(JsonObject.getString("m_caste_name"));


                                TextView m_subcaste = (TextView) findViewById(R.id.m_subcaste);
                                m_subcaste.setText(JsonObject.getString("m_subcaste"));


                                TextView m_gothra = (TextView) findViewById(R.id.m_gothra);
                                m_gothra.setText(JsonObject.getString("m_gothra"));

                                TextView m_star = (TextView) findViewById(R.id.m_star);
                                m_star.setText(JsonObject.getString("m_star"));

                                TextView m_edu_name = (TextView) findViewById(R.id.m_edu_name);
                                m_edu_name.setText(JsonObject.getString("m_edu_name"));

                                TextView m_ocp_name = (TextView) findViewById(R.id.m_ocp_name);
                                m_ocp_name.setText(JsonObject.getString("m_ocp_name"));

                                TextView m_income = (TextView) findViewById(R.id.m_income);
                                m_income.setText(JsonObject.getString("m_income"));

                                ProgressBar matchingProgress = (ProgressBar) findViewById(R.id.matching_score);
                                String TotalMatchingPreferences = JsonObject.getString("TotalMatchingPreferences");
                                // The count of matched preferences is parsed as a double.
                                // Non-numeric text throws NumberFormatException and ends in the
                                // generic catch.
                                double t=Double.parseDouble(TotalMatchingPreferences);

                                // 16 preferences are compared in total
                                double percentage=((t*100)/16);
                                // Example: 12 matching preferences gives 12*100/16 = 75.0, so the
                                // bar shows 75. With 5 matches it is 31.25, which the cast
                                // truncates to 31.
                                matchingProgress.setProgress((int)percentage);

                                TextView txtMatchingScore = (TextView) findViewById(R.id.txtMatchingScore);
                                // The same truncated percentage is shown in the match score label,
                                // so the label and the bar always agree.
                                txtMatchingScore.setText((int)percentage + "% मॅच स्कोअर");

                                TextView txtProfileMatchText = (TextView) findViewById(R.id.ProfileMatchText);
                                // Html.fromHtml turns the br tags into line breaks. With 12
                                // matches this reads "Your profile matches", "12/16", "of her
                                // profile preferences" on three lines.
                                txtProfileMatchText.setText(Html.fromHtml("Your profile matches<br>" + JsonObject.getString("TotalMatchingPreferences") + "/16<br> of her profile preferences"));

                                ImageView m_age_status_tick = (ImageView)findViewById(R.id.m_age_status);
                                ImageView m_height_status_tick = (ImageView)findViewById(R.id.m_height_status);
                                ImageView m_m_status_status_tick = (ImageView)findViewById(R.id.m_m_status_status);
                                ImageView m_mtongue_name_status_tick = (ImageView)findViewById(R.id.m_mtongue_name_status);
                                ImageView m_physical_status_tick = (ImageView)findViewById(R.id.m_physical_status);
                                ImageView m_diet_status_tick = (ImageView)findViewById(R.id.m_diet_status);
                                ImageView m_drink_status_tick = (ImageView)findViewById(R.id.m_drink_status);
                                ImageView m_smoke_status_tick = (ImageView)findViewById(R.id.m_smoke_status);
                                ImageView m_religion_name_status_tick = (ImageView)findViewById(R.id.m_religion_name_status);
                                ImageView m_caste_name_status_tick = (ImageView)findViewById(R.id.m_caste_name_status);
                                ImageView m_edu_name_status_tick = (ImageView)findViewById(R.id.m_edu_name_status);
                                ImageView m_ocp_name_status_tick = (ImageView)findViewById(R.id.m_ocp_name_status);
                                ImageView m_income_status_tick = (ImageView)findViewById(R.id.m_income_status);

                                // Each tick switches to the matching drawable only for an exact,
                                // case-sensitive "YES". Any other value keeps the image set in the
                                // layout. Thirteen tick views are updated here.
                                if(m_age_status.equals("YES")) {

                                    m_age_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                if(m_height_status.equals("YES")) {

                                    m_height_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                if(m_m_status_status.equals("YES")) {

                                    m_m_status_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                if(m_mtongue_name_status.equals("YES")) {

                                    m_mtongue_name_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                if(m_physical_disability_status.equals("YES")) {

                                    m_physical_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                if(m_diet_status.equals("YES")) {

                                    m_diet_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                if(m_drink_status.equals("YES")) {

                                    m_drink_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                if(m_smoke_status.equals("YES")) {

                                    m_smoke_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                if(m_religion_name_status.equals("YES")) {

                                    m_religion_name_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                if(m_caste_name_status.equals("YES")) {

                                    m_caste_name_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                if(m_edu_name_status.equals("YES")) {

                                    m_edu_name_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                if(m_ocp_name_status.equals("YES")) {

                                    m_ocp_name_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                if(m_income_status.equals("YES")) {

                                    m_income_status_tick.setImageDrawable(getResources().getDrawable(R.drawable.matching));
                                }
                                // Share the rendered profile, then close this screen
                                if(isStoragePermissionGranted()) {
                                    // The share image is taken from the share_view layout. If that
                                    // id is not in the inflated layout, nothing is shared and the
                                    // activity stays open.
                                    LinearLayout root = (LinearLayout) findViewById(R.id.share_view);
                                    if (root != null) {
                                        // lay out the texts just set before drawing, or the image keeps the empty screen's sizes
                                        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                        // The layout keeps its left, top and right edges, and its
                                        // bottom moves to the newly measured height. The bitmap
                                        // then covers the full content instead of the visible area
                                        // only.
                                        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getTop() + root.getMeasuredHeight());
                                        // getBitmapFromView sizes the bitmap from the measured
                                        // width and height just computed.
                                        Bitmap icon = getBitmapFromView(root);

                                        Intent share = new Intent();
                                        share.setAction(Intent.ACTION_SEND);
                                        share.setType("image/jpg");
                                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(getImageUri(ProfileDetailsShareActivity.this, icon).toString()));
                                        share.putExtra(
                                                Intent.EXTRA_TEXT, "For more profiles , please visit our android app https://play.google.com/store/apps/details?id=com.lanrarex.rajyogmatrimony");
                                        startActivity(Intent.createChooser(share, "Example Bureau"));

                                        // The activity finishes right after starting the chooser,
                                        // so the loaded profile is not left on screen once sharing
                                        // has begun.
                                        finish();
                                    }



                                }else{
                                    // Without storage permission the prompt has already been
                                    // started by isStoragePermissionGranted, but the activity
                                    // still finishes. The share is then not retried from here.
                                    Toast.makeText(ProfileDetailsShareActivity.this, "Cant Share. Please allow storage permission", Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                            } catch (Exception ex) {
                                // Any exception from parsing, view lookup or sharing is logged and
                                // closes the screen, so a partially filled profile is not left
                                // visible.
                                Log.d("Error.Response", ex.toString());
                                Toast.makeText(ProfileDetailsShareActivity.this, "Unable to load profile", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            Toast.makeText(ProfileDetailsShareActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                        // A network error only closes the loading dialog; the activity stays open
                        // with its empty layout.
                        pDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                // The server expects the logged-in id under "matri_id" and the viewed id under
                // "ProfileMatriId". The naming is the reverse of the view-count requests.
                params.put("matri_id", LoggedIn_matri_id);
                params.put("ProfileMatriId", ProfileMatriId);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }


    /**
     * Records one address view for today on the server and reads back the running total. The quota
     * toast appears when that total exceeds 5. It is called after a rewarded video has unlocked
     * the address in onActivityResult.
     */
    public void updateTodaysAddressView() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/app9/store_todays_address_watched.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        if(response!=null)
                        {

                            try{
                                JSONObject jsonobject = new JSONObject(response);
                                JSONArray jsonArray =jsonobject.getJSONArray("Result");

                                if(jsonArray.length() > 0) {
                                    JSONObject JsonObject = (JSONObject) jsonArray.get(0);
                                    int TotalAddressViews = Integer.parseInt(JsonObject.getString("TotalAddressViews"));

                                    // Example: a returned total of 5 shows nothing, while 6 shows
                                    // the quota toast. Parse errors are swallowed by the empty
                                    // catch.
                                    if(TotalAddressViews <= 5)
                                    {
                                        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("DAILY_CONTACT_PREF", Context.MODE_PRIVATE);
                                        int Counter = sharedPref.getInt("DailyAddressCount",0);

                                    }
                                    else
                                    {
                                        Toast.makeText(ProfileDetailsShareActivity.this,"Your todays 5 address quota is over, upgrade to premium for unlimited access",Toast.LENGTH_LONG).show();
                                    }
                                }

                            }
                            catch (Exception ex)
                            {

                            }


                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedIn_matri_id);
                params.put("TYPE", "ADDRESS");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
        // The same long retry policy as the watch requests: up to 21 attempts of 5000 ms each.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 20, 1.0f));
    }


    /**
     * Contact counterpart of updateTodaysAddressView. It posts TYPE "CONTACT" to the contact
     * endpoint and shows the quota toast when the returned total is above 5.
     */
    public void updateTodaysContactView() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/app9/store_todays_contact_watched.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        if(response!=null)
                        {

                            try{
                                JSONObject jsonobject = new JSONObject(response);
                                JSONArray jsonArray =jsonobject.getJSONArray("Result");

                                if(jsonArray.length() > 0) {
                                    JSONObject JsonObject = (JSONObject) jsonArray.get(0);
                                    int TotalContactViews = Integer.parseInt(JsonObject.getString("TotalContactViews"));

                                    if(TotalContactViews <= 5)
                                    {
                                        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("DAILY_CONTACT_PREF", Context.MODE_PRIVATE);
                                        int Counter = sharedPref.getInt("DailyContactCount",0);

                                    }
                                    else
                                    {
                                        Toast.makeText(ProfileDetailsShareActivity.this,"Your todays 5 contact quota is over, upgrade to premium for unlimited access",Toast.LENGTH_LONG).show();
                                    }
                                }

                            }
                            catch (Exception ex)
                            {

                            }


                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedIn_matri_id);
                params.put("TYPE", "CONTACT");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 20, 1.0f));
    }

    /**
     * Handles the results of the rewarded video screens. Code 99 covers contact and call, 100
     * covers address, and 101 to 105 cover the social and contact blocks. A RESULT_OK needs a
     * "result" extra. For every code, RESULT_CANCELED shows a Snackbar with an UPGRADE action that
     * opens the membership packages screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if(requestCode==99)
        {
            if(resultCode == RESULT_OK)
            {
                String result=data.getStringExtra("result");

                // The two "VIDEO_COMPLETE" variants are checked with separate ifs, but one result
                // string can only match one of them.
                if(result.equals("VIDEO_COMPLETE"))
                {
                    SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("DAILY_CONTACT_PREF", Context.MODE_PRIVATE);
                    int Counter = sharedPref.getInt("DailyContactCount",0);

                    // The unlock needs the stored counter to be one more than the server's count.
                    // Example: Counter 3 and TotalTodaysContactView 2 passes, resets the counter
                    // to 0 and reveals the contact. Counter 1 with a total of 2 falls through to
                    // the else branch.
                    if((Counter-1) == TotalTodaysContactView) {
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("DailyContactCount", 0);
                        // commit writes the reset synchronously before the contact block is shown.
                        editor.commit();

                        LinearLayout LinViewContactDetails = (LinearLayout) findViewById(R.id.LinViewContactDetails);
                        LinearLayout LinContactDetails = (LinearLayout) findViewById(R.id.LinContactDetails);

                        LinViewContactDetails.setVisibility(View.GONE);
                        LinContactDetails.setVisibility(View.VISIBLE);
                        // The server is told about the view only after the contact has been
                        // revealed locally.
                        updateTodaysContactView();
                    }
                    else
                    {
                        // The number shown is total minus counter. Example: total 2 and counter 1
                        // reads "Please watch 1 more videos". The video screen is then reopened
                        // with code 99, so the loop repeats until the condition holds or the user
                        // cancels.
                        Toast.makeText(this,"Please watch " + ((TotalTodaysContactView - Counter)) + " more videos to view this contact number...",Toast.LENGTH_LONG).show();

                        DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                        List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

                        Intent intent = new Intent(ProfileDetailsShareActivity.this, RewardedVideoAdActivity.class);
                        intent.putExtra("TYPE","VIEW_CONTACT");
                        intent.putExtra("ChatWithMatriId", allLoggedIn.get(0).getMatri_id());
                        intent.putExtra("ProfileFullName", ProfileMatriId);
                        startActivityForResult(intent, 99);
                    }

                }
                // Same counter test as above, but success places a call to the loaded mobile
                // number instead of revealing the contact block.
                if(result.equals("VIDEO_COMPLETE_WITH_CALL_NOW"))
                {
                    SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("DAILY_CONTACT_PREF", Context.MODE_PRIVATE);
                    int Counter = sharedPref.getInt("DailyContactCount",0);

                    if((Counter-1) == TotalTodaysContactView) {
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("DailyContactCount", 0);
                        editor.commit();
                        // This ACTION_CALL runs without its own permission check. It relies on
                        // CALL_PHONE having been granted already.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                        startActivity(intent);


                    }
                    else
                    {
                        Toast.makeText(this,"Please watch " + ((TotalTodaysContactView - Counter)) + " more videos to view this contact number...",Toast.LENGTH_LONG).show();

                        DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                        List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

                        Intent intent = new Intent(ProfileDetailsShareActivity.this, RewardedVideoAdActivity.class);
                        intent.putExtra("TYPE","CALL_NOW");
                        intent.putExtra("ChatWithMatriId", allLoggedIn.get(0).getMatri_id());
                        intent.putExtra("ProfileFullName", ProfileMatriId);
                        // This reopens the video screen with TYPE "CALL_NOW" so the next completed
                        // video returns the call variant again.
                        startActivityForResult(intent, 99);
                    }

                }

            }
            // Cancelling the video leaves everything locked and only offers the upgrade path.
            if (resultCode == RESULT_CANCELED) {
                Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                        .setAction("UPGRADE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowUpgradeToPremium(v);
                            }
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .show();

            }
        }

        if(requestCode==100)
        {
            if(resultCode == RESULT_OK)
            {
                String result=data.getStringExtra("result");

                if(result.equals("VIDEO_COMPLETE")) {
                    SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("DAILY_CONTACT_PREF", Context.MODE_PRIVATE);
                    int Counter = sharedPref.getInt("DailyAddressCount",0);
                    // Same rule as the contact case, using DailyAddressCount and
                    // TotalTodaysAddressView. Example: counter 4 and total 3 reveals the address
                    // and resets the counter to 0.
                    if((Counter-1) == TotalTodaysAddressView) {
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("DailyAddressCount", 0);
                        editor.commit();

                        LinearLayout LinViewAddress = (LinearLayout) findViewById(R.id.LinViewAddress);
                        LinearLayout LinAddress = (LinearLayout) findViewById(R.id.LinAddress);

                        LinViewAddress.setVisibility(View.GONE);
                        LinAddress.setVisibility(View.VISIBLE);

                        updateTodaysAddressView();
                    }
                    else
                    {
                        Toast.makeText(this,"Please watch " + ((TotalTodaysAddressView - Counter)) + " more videos to view address...",Toast.LENGTH_LONG).show();

                        DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                        List<MemberLogin> allLoggedIn =db.getAllMemberLogins();

                        Intent intent = new Intent(ProfileDetailsShareActivity.this, RewardedVideoAdActivity.class);
                        intent.putExtra("TYPE","VIEW_ADDRESS");
                        intent.putExtra("ChatWithMatriId", allLoggedIn.get(0).getMatri_id());
                        intent.putExtra("ProfileFullName", ProfileMatriId);
                        startActivityForResult(intent, 100);
                    }

                }

            }
            if (resultCode == RESULT_CANCELED) {
                Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                        .setAction("UPGRADE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowUpgradeToPremium(v);
                            }
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .show();

            }
        }



        if(requestCode==101)
        {
            if(resultCode == RESULT_OK)
            {
                String result=data.getStringExtra("result");

                // For the social blocks a single completed video is enough; no counter is
                // compared.
                if(result.equals("VIDEO_COMPLETE")) {


                    LinearLayout LinFacebook = (LinearLayout) findViewById(R.id.LinFacebook);
                    // Only the LinShowFacebook view changes; the LinFacebook lookup is not used.
                    LinearLayout LinShowFacebook = (LinearLayout) findViewById(R.id.LinShowFacebook);

                    LinShowFacebook.setVisibility(View.VISIBLE);


                }

            }
            if (resultCode == RESULT_CANCELED) {
                Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                        .setAction("UPGRADE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowUpgradeToPremium(v);
                            }
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .show();

            }
        }

        if(requestCode==102)
        {
            if(resultCode == RESULT_OK)
            {
                String result=data.getStringExtra("result");

                if(result.equals("VIDEO_COMPLETE")) {


                    LinearLayout LinFacebook = (LinearLayout) findViewById(R.id.LinTwitter);
                    // The variable named LinShowFacebook holds the LinShowTwitter view here.
                    LinearLayout LinShowFacebook = (LinearLayout) findViewById(R.id.LinShowTwitter);

                    LinShowFacebook.setVisibility(View.VISIBLE);


                }

            }
            if (resultCode == RESULT_CANCELED) {
                Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                        .setAction("UPGRADE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowUpgradeToPremium(v);
                            }
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .show();

            }
        }

        if(requestCode==103)
        {
            if(resultCode == RESULT_OK)
            {
                String result=data.getStringExtra("result");

                if(result.equals("VIDEO_COMPLETE")) {


                    LinearLayout LinInstagram = (LinearLayout) findViewById(R.id.LinInstagram);
                    LinearLayout LinShowInstagram = (LinearLayout) findViewById(R.id.LinShowInstagram);

                    // A completed video for code 103 reveals the Instagram link block.
                    LinShowInstagram.setVisibility(View.VISIBLE);


                }

            }
            if (resultCode == RESULT_CANCELED) {
                Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                        .setAction("UPGRADE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowUpgradeToPremium(v);
                            }
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .show();

            }
        }

        if(requestCode==104)
        {
            if(resultCode == RESULT_OK)
            {
                String result=data.getStringExtra("result");

                if(result.equals("VIDEO_COMPLETE")) {


                    LinearLayout LinFacebook = (LinearLayout) findViewById(R.id.LinWhatsapp);
                    LinearLayout LinShowFacebook = (LinearLayout) findViewById(R.id.LinShowWhatsapp);

                    // A completed video for code 104 reveals the WhatsApp block holding the mobile
                    // number.
                    LinShowFacebook.setVisibility(View.VISIBLE);


                }

            }
            if (resultCode == RESULT_CANCELED) {
                Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                        .setAction("UPGRADE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowUpgradeToPremium(v);
                            }
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .show();

            }
        }

        if(requestCode==105)
        {
            if(resultCode == RESULT_OK)
            {
                String result=data.getStringExtra("result");

                if(result.equals("VIDEO_COMPLETE")) {


                    LinearLayout LinFacebook = (LinearLayout) findViewById(R.id.LinGmail);
                    LinearLayout LinShowFacebook = (LinearLayout) findViewById(R.id.LinShowGmail);

                    // A completed video for code 105 reveals the email block.
                    LinShowFacebook.setVisibility(View.VISIBLE);


                }

            }
            if (resultCode == RESULT_CANCELED) {
                Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                        .setAction("UPGRADE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowUpgradeToPremium(v);
                            }
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .show();

            }
        }


    }

    /**
     * Posts the logged-in and viewed ids to the add-to-favourite endpoint and toasts the server's
     * ResultMsg. The String argument is not used.
     */
    public void AddToFav(String profilemobile) {

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/app9/add_to_fav.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response", response);

                        if (response != null) {

                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                JSONArray jsonArray = jsonobject.getJSONArray("Result");

                                JSONObject JsonObject = (JSONObject) jsonArray.get(0);
                                // "Result" is read but only ResultMsg is shown. A missing key
                                // aborts silently in the empty catch.
                                String Result = JsonObject.getString("Result");
                                String ResultMsg = JsonObject.getString("ResultMsg");

                                Toast.makeText(ProfileDetailsShareActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {

                            }


                        } else {
                            Toast.makeText(ProfileDetailsShareActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                        // Unlike the parse path, a network failure does tell the user to retry.
                        Toast.makeText(ProfileDetailsShareActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                // getParams runs when Volley builds the request body, so this database read
                // happens at send time. The ids sent are the fields already set in onCreate.
                DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                List<MemberLogin> allLoggedIn = db.getAllMemberLogins();

                Map<String, String> params = new HashMap<String, String>();
                params.put("from_id", LoggedIn_matri_id);
                params.put("to_id", ProfileMatriId);
                return params;
            }
        };


        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Shows its own loading dialog, posts a reminder from the logged-in member to the viewed
     * profile, and toasts the server's ResultMsg. The String argument is not used.
     */
    public void SendRemider(String profilemobile) {

        pDialog = new ProgressDialog(ProfileDetailsShareActivity.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/app9/send_reminder.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response", response);

                        // The dialog closes before parsing, so a parse failure still leaves the
                        // screen usable.
                        pDialog.dismiss();
                        if (response != null) {

                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                JSONArray jsonArray = jsonobject.getJSONArray("Result");

                                JSONObject JsonObject = (JSONObject) jsonArray.get(0);
                                String Result = JsonObject.getString("Result");
                                String ResultMsg = JsonObject.getString("ResultMsg");

                                Toast.makeText(ProfileDetailsShareActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {

                            }


                        } else {
                            Toast.makeText(ProfileDetailsShareActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                        Toast.makeText(ProfileDetailsShareActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                List<MemberLogin> allLoggedIn = db.getAllMemberLogins();

                Map<String, String> params = new HashMap<String, String>();
                params.put("from_id", LoggedIn_matri_id);
                params.put("to_id", ProfileMatriId);
                return params;
            }
        };


        AppController.getInstance().addToRequestQueue(postRequest);
    }
    /**
     * Posts subject and message to the send-message endpoint. It does not create a dialog itself,
     * but its response dismisses pDialog, so the caller must have shown one first.
     */
    public void SendMessage( String subject, String message) {


        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/app9/send_message.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response", response);

                        pDialog.dismiss();

                        if (response != null) {

                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                JSONArray jsonArray = jsonobject.getJSONArray("Result");

                                JSONObject JsonObject = (JSONObject) jsonArray.get(0);
                                String Result = JsonObject.getString("Result");
                                String ResultMsg = JsonObject.getString("ResultMsg");

                                // InterestSendText is read from the response, and a missing key
                                // aborts the toast in the empty catch.
                                String InterestSendText = JsonObject.getString("InterestSendText");

                                Toast.makeText(ProfileDetailsShareActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {

                            }


                        } else {
                            Toast.makeText(ProfileDetailsShareActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                        Toast.makeText(ProfileDetailsShareActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
                List<MemberLogin> allLoggedIn = db.getAllMemberLogins();

                Map<String, String> params = new HashMap<String, String>();
                params.put("from_id", LoggedIn_matri_id);
                params.put("to_id", ProfileMatriId);
                params.put("message_subject", subject);
                params.put("message_content", message);
                return params;
            }
        };


        AppController.getInstance().addToRequestQueue(postRequest);
    }
    /**
     * From API 23 this checks CALL_PHONE at runtime. When the permission is missing it starts the
     * system prompt with request code 1 and returns false at once; the user's answer arrives
     * later, outside this method.
     */
    public boolean isCallPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its measured size. The view's background is
     * painted first, or white when it has none, and then the view itself. A measured width or
     * height of 0 makes Bitmap.createBitmap throw IllegalArgumentException, so the view must be
     * measured first.
     */
    public Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        // The background is drawn on its own before view.draw. Without a background drawable,
        // white fills the canvas so the shared image has no transparent areas.
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Saves the bitmap to the device's MediaStore image collection under the title "Title" and
     * returns the URI string that insertImage gives back. Each call adds a new image to the
     * gallery.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage does its own encoding from the bitmap; the JPEG bytes written to the stream
        // above are not passed to it.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Same pattern as the call permission check, for WRITE_EXTERNAL_STORAGE, which the MediaStore
     * insert in getImageUri needs. It returns false and starts the prompt when the permission is
     * not yet granted.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }


    /**
     * Dismisses the shared dialog if one exists and clears the field, so a second call does
     * nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * getActiveNetworkInfo returns null when there is no active network. That case and a network
     * that is not yet connected both count as unavailable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Back first closes an open drawer, and only leaves the activity when the drawer is already
     * closed.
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
    /**
     * Uses the deals_dashboard menu; returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.deals_dashboard, menu);
        return true;
    }

    /**
     * Only the search item is handled here, and it opens the search criteria screen. Other items,
     * including the up arrow, go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {

            Intent SearchIntent = new Intent(ProfileDetailsShareActivity.this, SelectSearchCriteriaActivity.class);

            startActivity(SearchIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each drawer item opens its screen on top of this one. Whatever was tapped, the drawer then
     * closes and the selection is reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_my_direct_refrals) {
            Intent MailBoxIntent = new Intent(ProfileDetailsShareActivity.this, MailboxActivity.class);
            startActivity(MailBoxIntent);
        } else if (id == R.id.nav_sent) {
            Intent SentMailBoxIntent = new Intent(ProfileDetailsShareActivity.this, SentMailBoxAcitivty.class);
            startActivity(SentMailBoxIntent);

        }
        else if (id == R.id.nav_upgrade) {
            Intent i = new Intent(ProfileDetailsShareActivity.this, MembershipPackagesActivity.class);
            startActivity(i);
        }
        else if (id == R.id.nav_chat) {
            startActivity(new Intent(ProfileDetailsShareActivity.this, ChatListActivity.class));
        }else if (id == R.id.nav_success_stories) {
            Intent SuccessIntent = new Intent(ProfileDetailsShareActivity.this, SuccessStoryActivity.class);
            startActivity(SuccessIntent);
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(ProfileDetailsShareActivity.this, SettingActivity.class));
        } else if (id == R.id.nav_logout) {
            // Logout deletes every stored login row, opens registration and finishes this
            // activity. Without the delete, the next screen that reads get(0) would still find the
            // old member.
            DatabaseHandler db = new DatabaseHandler(ProfileDetailsShareActivity.this);
            db.deleteAllMemberLogin();

            Intent LoginIntent = new Intent(ProfileDetailsShareActivity.this, RegistrationActivity.class);
            startActivity(LoginIntent);
            finish();
        }
        else if (id == R.id.nav_sekret_key) {
            Intent SecretKeyIntent = new Intent(ProfileDetailsShareActivity.this, AddSekretKey.class);
            startActivity(SecretKeyIntent);
        }
        else if (id == R.id.nav_terms_conditions) {
            Intent TermsIntent = new Intent(ProfileDetailsShareActivity.this, TermsAndConditions.class);
            startActivity(TermsIntent);
        }
        else if (id == R.id.nav_universal_policy) {
            Intent TermsIntent = new Intent(ProfileDetailsShareActivity.this, UniversalPolicy.class);
            startActivity(TermsIntent);
        }

        // The drawer closes after any item, including unmatched ids, because this code runs after
        // the whole if-chain.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
