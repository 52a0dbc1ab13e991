/*
 * Shows one member's matrimony profile to the viewer and gates its contact, address, chat and
 * social details behind login, paid status or rewarded video ads. onCreate records the visit in
 * the local recently-viewed table, reads the stored login from DatabaseHandler, wires every
 * button, and queues Volley requests for the profile, the membership plans and today's contact and
 * address view counts. getProfileDetails fills the fields and views from the response, and later
 * taps read those fields, for example mobile and email. Paid status is read at each tap from the
 * "PAID_STATUS" key of the "MyPref" preferences, and an empty LoggedIn_matri_id marks a guest. Ad
 * screens are started for a result, and onActivityResult reveals the matching hidden panel once a
 * video completes.
 */
package com.lanrarex.rajyogmatrimony;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity also listens for navigation-drawer selections: onCreate registers it with the
 * NavigationView, and onNavigationItemSelected routes each drawer item to its screen.
 */
public class ProfileDetailsActivity extends AppCompatActivity
      implements NavigationView.OnNavigationItemSelectedListener {

   /**
    * Number of contacts the server reports as already viewed today by the logged-in member. It is
    * static, so every instance of this activity in the process shares one value. GetContactWatch
    * overwrites it from the server, and onActivityResult (request code 99) compares the locally
    * stored video count against it.
    */
   public static int TotalTodaysContactView = 0;
   /**
    * Address counterpart of TotalTodaysContactView. GetAddressWatch overwrites it from the server
    * and onActivityResult (request code 100) compares the stored DailyAddressCount against it.
    * Because it is static it keeps its last value when the activity is recreated within the same
    * process.
    */
   public static int TotalTodaysAddressView = 0;
   /**
    * Log tag used by the membership-plans request. Its text comes from DashboardActivity's simple
    * class name, so log lines from this screen appear under that name.
    */
   private static final String TAG = DashboardActivity.class.getSimpleName();
   RatingBar SubmitRating;
   Button btnSubmitReview;
   String Liked = "0";
   EditText edtName, edtComment;
   ReviewList Review_List;
   ExpandableHeightListView LstAllReview;
   reviewListAdapter adapterReview;
   String DealId = "";
   ListView LstMembershipPlan;
   MembershipPlanListAdapter membershipPlanListAdapter;
   Button btnGetDeal;
   /**
    * Taken from the AppController singleton when the activity object is constructed. onCreate
    * fetches it again only if this field came back null. It is then used for the header photo and
    * the profile images set in getProfileDetails.
    */
   ImageLoader imageLoader = AppController.getInstance().getImageLoader();
   private MembershipList membershipList;
   String CustomerId = "", BrandName = "", Heading = "", OfferPercentage = "", RedirectURL = "";
   List<ReviewList> review_list = new ArrayList<>();
   boolean IsAllright = true;
   /*
     DETAILS
   */
   String index_id, fb_id, matri_id, prefix, terms, email, password, cpassword, cpass_status, m_status,
         profileby, time_to_call, reference, username, firstname, lastname, gender, birthdate,
         birthtime, birthplace, tot_children, franchised_by, profile_text_approve, status_children, edu_detail, income,
         occupation, emp_in, designation, religion, caste, subcaste, gothra, star, moonsign, horoscope,
         manglik, m_tongue, height, physical_disability, physical_disability_desc, weight, b_group,
         complexion, bodytype, diet, smoke, drink, languages_known, address, country_id, state_id,
         city, job_state_id, job_city, taluka, job_taluka, phone, mobile, residence, father_name,
         mother_name, father_living_status, mother_living_status, father_occupation,
         mother_occupation, profile_text, looking_for, family_details, family_type, family_status, no_of_brothers,
         no_of_sisters, no_marri_brother, no_marri_sister, part_frm_age, part_to_age, part_bodytype,
         part_diet, part_smoke, part_drink, part_income, part_emp_in, part_occupation, part_designation,
         part_expect, part_height, part_height_to, part_complexion, part_mtongue, part_religion, part_caste,
         part_manglik, part_star, part_edu, part_country_living, part_state, part_city, part_resi_status,
         hobby, hor_check, hor_photo, photo_protect, photo_pswd, video, video_approval,
         deleted_by, video_url, video_view_status, photo_view_status, photo1, photo1_approve, photo2,
         photo2_approve, photo3, photo3_approve, photo4, photo4_approve, photo5,
         photo5_approve, photo6, photo6_approve, photo7, photo7_approve, photo8, photo8_approve,
         reg_date, ip, agent, logged_in, last_login, status, fstatus, adminrole_id, adminrole_view_status, mobile_verify_status;
   /**
    * Paid flag exactly as the profile-details response reports it. Only the exact string "Paid"
    * hides LinUpgrade; any other value, including a different letter case, leaves the upgrade
    * banner visible. Other checks in this class read "PAID" from shared preferences instead.
    */
   String LoggedInProfilePaidStatus;
   /**
    * Upgrade banner. Its click opens the membership packages, and getProfileDetails shows or hides
    * it from LoggedInProfilePaidStatus once the response arrives.
    */
   LinearLayout LinUpgrade;
   /**
    * Names the server resolves from ids (state, city, caste and so on), the viewed member's social
    * handles, and the logged-in member's header data (full_name, SecurityToken,
    * ProfileCreatedPercentage, PhotoPath) read from the first stored login row.
    */
   String full_name,
         state_name,
         job_state_name,
         country_name,
         religion_name,
         caste_name,
         city_name,
         job_city_name,
         taluka_name,
         job_taluka_name,
         edu_name,
         ocp_name,
         mtongue_name,
         desg_name,
         facebook,
         twitter,
         instagram,
         ProfileCreatedPercentage,
         SecurityToken, PhotoPath,
         contact_view_security;
   String ContactNo;

   /**
    * Shows the LastIntrestSentDate value from the profile response. onCreate looks it up before
    * the profile request is queued, so the response listener can set its text.
    */
   TextView txtIntrestesSendText;

   /**
    * One progress-dialog slot shared by onCreate, the call, contact and address buttons,
    * SendMessageDialog and SendRemider. Each of these assigns a new dialog here and replaces the
    * earlier reference. A pending response therefore dismisses whichever dialog the field holds
    * when that response arrives, not necessarily the one shown for its own request.
    */
   private ProgressDialog pDialog;
   /**
    * Local store opened in onCreate. It holds the stored member login rows and the recently viewed
    * list, and onNavigationItemSelected clears its login rows on logout.
    */
   DatabaseHandler db;
   /**
    * dialog holds the send-message popup, dialog9 the report form, and dialog10 the reason picker
    * that is opened from inside dialog9. Each is reassigned every time its popup is opened.
    */
   Dialog dialog, dialog9, dialog10;

   /**
    * Logged-in member id taken from the first stored login row. The empty string means a guest,
    * and every login check in this class compares against "" rather than null, so this field must
    * never be set to null.
    */
   String LoggedIn_matri_id = "";
   /**
    * Backing list for membershipPlanListAdapter. The plans request appends to it and then calls
    * notifyDataSetChanged once.
    */
   ArrayList<MembershipList> membershipListArrayList = new ArrayList<MembershipList>();

   /**
    * The member being viewed, taken from the launching intent's "matri_id" extra. It is sent with
    * the profile, report, favourite, reminder and message requests, and it is passed to the ad
    * screens.
    */
   String ProfileMatriId = "";
   int TotalVideoViewsForContact = 0;
   /**
    * Text of the reason the user last picked in the report reason picker; edtReason is set to the
    * same text at the same moment.
    */
   String SelectedReason = "";
   Activity thisactivity = this;

   /**
    * Builds the screen in a fixed order: toolbar and drawer, recently-viewed record, stored login,
    * the report flow, the drawer header, then button handlers and the network requests. The login
    * must be read before the header and handlers are wired, because they branch on
    * LoggedIn_matri_id. txtIntrestesSendText and LinUpgrade must be looked up before
    * getProfileDetails is called, because its response writes to both.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_profile_details);

      Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      // The toggle ties the drawer to the toolbar's navigation button. syncState makes the
      // indicator match the drawer's current open or closed state; without it the icon can show
      // the wrong state on first display.
      DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
      ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
            this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
      drawer.addDrawerListener(toggle);
      toggle.syncState();

      db = new DatabaseHandler(this);

      // The value is null when the extra is absent. In that case the recently-viewed record and
      // every request parameter below carry null for the viewed profile.
      ProfileMatriId = getIntent().getStringExtra("matri_id");


      // The new recently-viewed row gets an id two past the current row count. For example, with 3
      // stored rows the new row gets id 5. The count is read fresh on each opening, so the id
      // grows as rows are added.
      int TotalRecords = db.getAllRecentlyViewed().size();
      int RecordId = TotalRecords + 2;
      db.addRecentlyViewed(new RecentlyViewedList(RecordId, ProfileMatriId));


      // Reading the stored member login
      List<MemberLogin> logins = db.getAllMemberLogins();
      // Only the first stored login row is used. With no row the viewer is treated as a guest:
      // LoggedIn_matri_id stays "" and the match-score and partner-preference sections are hidden,
      // because the fields that fill them are never set for a guest.
      if (logins.size() > 0) {

         // Member is logged in
         LoggedIn_matri_id = logins.get(0).getMatri_id();
         full_name = logins.get(0).getFullname();
         SecurityToken = logins.get(0).getSecurityToken();
         ProfileCreatedPercentage = logins.get(0).getProfileCompletePercentage();
         PhotoPath = logins.get(0).getPhotoPath();
      } else {
         LinearLayout LInMatchscore = (LinearLayout) findViewById(R.id.LInMatchScore);
         LInMatchscore.setVisibility(View.GONE);
         LinearLayout LinPartnerPrefernce = (LinearLayout) findViewById(R.id.LinPartnerPrefernce);
         LinPartnerPrefernce.setVisibility(View.GONE);
      }

      // Report flow: tapping the report row opens the dialog9 form. Inside it, tapping the reason
      // field opens the dialog10 picker, and the submit button validates both fields before
      // posting a complaint for the viewed profile.
      LinearLayout LinReport = (LinearLayout) findViewById(R.id.LinReport);
      LinReport.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Holo light dialog style with a transparent window background, so only the layout's
            // own drawn content is visible.
            dialog9 = new Dialog(ProfileDetailsActivity.this, android.R.style.Theme_Holo_Light_Dialog);
            dialog9.setContentView(R.layout.report_violation_popup);
            dialog9.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog9.show();
            // These locals are final because the nested click listeners below read them after
            // onClick has returned.
            final EditText edtReason = (EditText) dialog9.findViewById(R.id.edtReason);
            final EditText edtReportText = (EditText) dialog9.findViewById(R.id.edtReportText);
            Button btnSubmitReport = (Button) dialog9.findViewById(R.id.btnSubmitReport);

            // The reason field opens a picker rather than taking typed input. Each tap creates a
            // fresh dialog10, replacing the previous picker reference.
            edtReason.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  dialog10 = new Dialog(ProfileDetailsActivity.this, android.R.style.Theme_Holo_Light_Dialog);
                  dialog10.setContentView(R.layout.report_reason_list);
                  dialog10.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                  dialog10.show();

                  {
                     TextView txtR1 = (TextView) dialog10.findViewById(R.id.txtR1);
                     txtR1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                           // The row is looked up again through dialog10 rather than through the
                           // captured local. Because dialog10 always points to the most recently
                           // opened picker, the text comes from that picker.
                           SelectedReason = ((TextView) dialog10.findViewById(R.id.txtR1)).getText().toString();
                           edtReason.setText(SelectedReason);
                           dialog10.dismiss();
                        }
                     });
                  }

                  {
                     TextView txtR1 = (TextView) dialog10.findViewById(R.id.txtR2);
                     txtR1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                           SelectedReason = ((TextView) dialog10.findViewById(R.id.txtR2)).getText().toString();
                           edtReason.setText(SelectedReason);
                           dialog10.dismiss();
                        }
                     });
                  }

                  {
                     TextView txtR1 = (TextView) dialog10.findViewById(R.id.txtR3);
                     txtR1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                           SelectedReason = ((TextView) dialog10.findViewById(R.id.txtR3)).getText().toString();
                           edtReason.setText(SelectedReason);
                           dialog10.dismiss();
                        }
                     });
                  }

                  {
                     TextView txtR1 = (TextView) dialog10.findViewById(R.id.txtR4);
                     txtR1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                           SelectedReason = ((TextView) dialog10.findViewById(R.id.txtR4)).getText().toString();
                           edtReason.setText(SelectedReason);
                           dialog10.dismiss();
                        }
                     });
                  }

                  {
                     TextView txtR1 = (TextView) dialog10.findViewById(R.id.txtR5);
                     txtR1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                           SelectedReason = ((TextView) dialog10.findViewById(R.id.txtR5)).getText().toString();
                           edtReason.setText(SelectedReason);
                           dialog10.dismiss();
                        }
                     });
                  }

                  {
                     TextView txtR1 = (TextView) dialog10.findViewById(R.id.txtR6);
                     txtR1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                           SelectedReason = ((TextView) dialog10.findViewById(R.id.txtR6)).getText().toString();
                           edtReason.setText(SelectedReason);
                           dialog10.dismiss();
                        }
                     });
                  }

               }
            });


            // Validation runs in order, the reason first and then the comment. If both are empty,
            // only the reason error is shown. Nothing is sent until both fields hold text.
            btnSubmitReport.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  if (edtReason.getText().toString().equals("")) {
                     edtReason.setError("Please select reason");
                  } else if (edtReportText.getText().toString().equals("")) {
                     edtReportText.setError("Please Enter comments");
                  } else {
                     // POSTs the complaint as form parameters. No progress dialog is shown while
                     // the request is pending, and the report form stays open.
                     StringRequest strReq = new StringRequest(Request.Method.POST,
                           "https://profiles.example/app9/SaveComplaint.php", new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                           // This dismisses whatever progress dialog the shared field holds at
                           // this moment. The null check covers the case where no other flow has
                           // created one yet.
                           if (pDialog != null) pDialog.dismiss();
                           Log.d("Response", response);


                           // Expects a body shaped like {"Result":[{...}]}. A non-JSON body, an
                           // empty array or a missing "Result" or "ResultMsg" key throws into the
                           // catch below, which shows the generic failure toast.
                           if (response != null) {
                              try {
                                 JSONObject jobj = new JSONObject(response);
                                 JSONArray jsonArray = jobj.getJSONArray("Result");
                                 JSONObject order = (JSONObject) jsonArray.get(0);

                                 String Result = order.getString("Result");

                                 // "S" marks success: the server's ResultMsg is shown in a
                                 // confirmation alert. Any other code shows the server's message
                                 // as a toast and leaves the form open, so the user can edit it
                                 // and resubmit.
                                 if (Result.equals("S")) {
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(ProfileDetailsActivity.this);
                                    builder1.setTitle("Confirmation!");
                                    builder1.setMessage(order.getString("ResultMsg"));
                                    builder1.setCancelable(true);

                                    builder1.setNeutralButton(
                                          android.R.string.ok,
                                          new DialogInterface.OnClickListener() {
                                             // OK closes both the alert and the report form.
                                             // Cancelling the alert by touching outside it or
                                             // pressing back closes only the alert and leaves
                                             // dialog9 open.
                                             public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                dialog9.dismiss();

                                             }
                                          });

                                    AlertDialog alert11 = builder1.create();
                                    alert11.show();
                                 } else {

                                    Toast.makeText(ProfileDetailsActivity.this, order.getString("ResultMsg"), Toast.LENGTH_LONG).show();
                                 }


                              } catch (Exception e) {
                                 Toast.makeText(ProfileDetailsActivity.this, "Unable to submit the report, please try again", Toast.LENGTH_LONG).show();
                              }
                           } else {
                              Toast.makeText(ProfileDetailsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                           }

                        }
                     }, new Response.ErrorListener() {

                        // Network failures are only logged. The user sees no message, and the form
                        // stays open for another try.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                           Log.d("Error.Response", error.toString());
                        }
                     }) {

                        // Volley calls this when it builds the request body, so the reason and
                        // comment are whatever the fields hold at that moment.
                        @Override
                        protected Map<String, String> getParams() {
                           // Posting parameters
                           Map<String, String> params = new HashMap<String, String>();

                           params.put("LoggedInMatriId", LoggedIn_matri_id);
                           params.put("matri_id", ProfileMatriId);
                           params.put("Reason", edtReason.getText().toString());
                           params.put("Comment", edtReportText.getText().toString());


                           return params;
                        }

                     };

                     // Adding request to request queue
                     AppController.getInstance().addToRequestQueue(strReq);
                     // Sets a 3000 ms initial timeout, with Volley's default retry count and
                     // backoff multiplier.
                     strReq.setRetryPolicy(new DefaultRetryPolicy(
                           3000,
                           DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                           DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                  }
               }
            });
         }
      });


      // Drawer item taps are routed to onNavigationItemSelected on this activity.
      NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
      navigationView.setNavigationItemSelectedListener(this);

      // Header views live in the NavigationView's first header, not in the activity layout, so
      // they must be found through headView.
      View headView = navigationView.getHeaderView(0);
      TextView ProfileId = (TextView) headView.findViewById(R.id.ProfileId);
      TextView ProfileName = (TextView) headView.findViewById(R.id.ProfileName);
      TextView ProfilePercetageCompleteText = (TextView) headView.findViewById(R.id.profile_percetage_complete_text);
      ProgressBar ProgressBar = (ProgressBar) headView.findViewById(R.id.ProgressBar);

      // Guards against the singleton having returned null when the field was first initialised.
      if (imageLoader == null)
         imageLoader = AppController.getInstance().getImageLoader();

      NetworkImageView img = (NetworkImageView) headView.findViewById(R.id.imageView);
      // The header is filled only for a logged-in member. For a guest these views keep the
      // layout's defaults and the photo has no click handler.
      if (!LoggedIn_matri_id.equals("")) {
         img.setImageUrl(PhotoPath, imageLoader);
         img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // The photo opens the upload screen and passes "DashboardActivity" as the
               // RequestFrom extra.
               Intent intent = new Intent(ProfileDetailsActivity.this, PhotoUploadActivity.class);
               intent.putExtra("RequestFrom", "DashboardActivity");
               startActivity(intent);
            }
         });
         ProfileId.setText(LoggedIn_matri_id);
         ProfileName.setText(full_name);
         // The label embeds the stored completion percentage string unchanged. The progress bar
         // value comes from MemberLogin.progressOf applied to that same string.
         ProfilePercetageCompleteText.setText("तुमचे " + ProfileCreatedPercentage + "% प्रोफाइल पूर्ण झाले आहे");
         ProgressBar.setProgress(MemberLogin.progressOf(ProfileCreatedPercentage));
      }


      // Logged-in members go to their own profile editor; guests are sent to the login screen
      // instead.
      LinearLayout LinEditProfile = (LinearLayout) headView.findViewById(R.id.lin_edt_profile);
      LinEditProfile.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            if (!LoggedIn_matri_id.equals("")) {
               Intent intent = new Intent(ProfileDetailsActivity.this, MyProfileDetails.class);
               startActivity(intent);
            } else {
               Intent intent = new Intent(ProfileDetailsActivity.this, MemberLoginActivity.class);
               startActivity(intent);
            }


         }
      });


      // Guests are sent to login. Members get the gallery for the viewed profile. mobile is filled
      // by getProfileDetails, so before that response arrives the extra is null.
      LinearLayout LinGallery = (LinearLayout) findViewById(R.id.LinGallery);
      LinGallery.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (openLoginForGuest()) return;

            Intent intent = new Intent(ProfileDetailsActivity.this, PhotoGalleryActivity.class);
            intent.putExtra("matri_id", ProfileMatriId);
            intent.putExtra("mobile", mobile);
            startActivity(intent);
         }
      });

      // The banner and the menu's upgrade entry both lead to MembershipPackagesActivity.
      // getProfileDetails decides later whether the banner stays visible.
      LinUpgrade = (LinearLayout) findViewById(R.id.LinUpgrade);
      LinUpgrade.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ShowUpgradeToPremium(view);
         }
      });


      txtIntrestesSendText = (TextView) findViewById(R.id.txtIntrestesSendText);

      {
         DealId = "";
         if (isNetworkAvailable()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading...");
            pDialog.show();
            getProfileDetails();
         } else {
            // Offline: only a toast is shown and getProfileDetails is not called. The
            // membership-plans request below is still queued either way.
            Toast.makeText(getApplicationContext(), "Please check your internet connection...", Toast.LENGTH_SHORT).show();
         }
      }


      // The adapter wraps membershipListArrayList directly. Plans are appended to that list, and
      // one notifyDataSetChanged call afterwards redraws any list bound to the adapter.
      membershipPlanListAdapter = new MembershipPlanListAdapter(this, membershipListArrayList);

      // This JsonArrayRequest constructor, which takes only a URL, issues a GET. The response is
      // expected to be a JSON array with one object per plan.
      JsonArrayRequest movieReq = new JsonArrayRequest("https://profiles.example/app9/getMembershipPlans.php",
            new Response.Listener<JSONArray>() {
               @Override
               public void onResponse(JSONArray response) {

                  Log.d(TAG, response.toString());
                  // Dismisses the shared loading dialog as soon as the plans arrive, even if the
                  // profile response is still pending.
                  pDialog.dismiss();
                  // Parsing json
                  for (int i = 0; i < response.length(); i++) {
                     // Each plan is parsed in its own try. If a key is missing, only that plan is
                     // skipped; its partly filled object is never added, and the other plans are
                     // still added.
                     try {

                        JSONObject obj = response.getJSONObject(i);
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
            // Errors are only logged through VolleyLog, and the plan list keeps whatever it held
            // before.
            VolleyLog.d(TAG, "Error: " + error.getMessage());


         }
      });

      AppController.getInstance().addToRequestQueue(movieReq);


      // Guests are sent to login. Members add the viewed profile to their favourites through
      // CommonFunctionClass.AddToFav, using the id from a freshly read login row as the sender.
      LinearLayout LinShortlist = (LinearLayout) findViewById(R.id.LinShortlist);
      LinShortlist.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            if (!LoggedIn_matri_id.equals("")) {
               DatabaseHandler db = new DatabaseHandler(ProfileDetailsActivity.this);
               final List<MemberLogin> logins = db.getAllMemberLogins();

               SharedPreferences preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
               String PAID_STATUS = preferences.getString("PAID_STATUS", "");

               new CommonFunctionClass().AddToFav(ProfileDetailsActivity.this, logins.get(0).getMatri_id(), ProfileMatriId);

            } else {
               Intent intent = new Intent(ProfileDetailsActivity.this, MemberLoginActivity.class);
               startActivity(intent);

            }


         }
      });

      // Guests are sent to login. Sharing needs storage write permission. On the first tap without
      // it, the permission dialog is requested and the toast is shown, so the user must tap again
      // after granting.
      LinearLayout LinShare = (LinearLayout) findViewById(R.id.LinShare);
      LinShare.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (openLoginForGuest()) return;

            if (isStoragePermissionGranted()) {
               Intent intent = new Intent(ProfileDetailsActivity.this, ProfileDetailsShareActivity.class);
               intent.putExtra("matri_id", ProfileMatriId);
               startActivity(intent);

            } else {
               Toast.makeText(ProfileDetailsActivity.this, "Cant Share. Please allow storage permission", Toast.LENGTH_SHORT).show();
            }

         }
      });

      // Chat has no guest check. Paid members open ExpertChatActivity directly; everyone else
      // passes through RewardedVideoAdActivity with the same extras and TYPE "FROM_CHAT". The name
      // and photo extras come from the profile response, so before it arrives they hold null
      // values, and the name reads "null null".
      LinearLayout LinChat = (LinearLayout) findViewById(R.id.LinChat);
      LinChat.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            DatabaseHandler db = new DatabaseHandler(ProfileDetailsActivity.this);
            final List<MemberLogin> logins = db.getAllMemberLogins();
            SharedPreferences preferences = getApplication().getSharedPreferences("MyPref", MODE_PRIVATE);
            String PAID_STATUS = preferences.getString("PAID_STATUS", "");

            if (PAID_STATUS.equals("PAID")) {
               Intent intent = new Intent(ProfileDetailsActivity.this, ExpertChatActivity.class);
               intent.putExtra("TYPE", "FROM_CHAT");
               intent.putExtra("ChatWithMatriId", ProfileMatriId);
               intent.putExtra("ProfileFullName", firstname + " " + lastname);
               intent.putExtra("photopath", photo1);
               startActivity(intent);
            } else {
               Intent intent = new Intent(ProfileDetailsActivity.this, RewardedVideoAdActivity.class);
               intent.putExtra("TYPE", "FROM_CHAT");
               intent.putExtra("ChatWithMatriId", ProfileMatriId);
               intent.putExtra("ProfileFullName", firstname + " " + lastname);
               intent.putExtra("photopath", photo1);
               startActivity(intent);
            }

         }
      });

      // Call button. The order of checks is: calling hours, then login, then a non-empty mobile,
      // then (on API 23 and later) permission and paid status, then the server view-count request,
      // and finally the dialer.
      LinearLayout LinCall = (LinearLayout) findViewById(R.id.LinCall);
      LinCall.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            // Uses the device's local hour. For example, 8:59 gives hour 8 and is blocked; 19:59
            // gives hour 19 and is allowed; 20:00 gives hour 20 and is blocked.
            Calendar calendar = Calendar.getInstance();
            int HOUR_OF_DAY = calendar.get(Calendar.HOUR_OF_DAY);
            Log.e("HOUR_DETAILS", String.valueOf(HOUR_OF_DAY));


            // Calls are allowed only between 9:00 and 20:00
            if (HOUR_OF_DAY < 9 || HOUR_OF_DAY >= 20) {

               // The alert cannot be dismissed by back or by tapping outside it. The OK listener
               // is empty, so tapping OK only closes the alert.
               AlertDialog.Builder builder1 = new AlertDialog.Builder(ProfileDetailsActivity.this);
               builder1.setMessage("माफ करा, कॉल जोडला जाऊ शकत नाही, संपर्क करायची वेळ सकाळी ९.०० पासून रात्री ८.०० पर्यंत राहील");
               builder1.setCancelable(false);


               builder1.setPositiveButton(
                     "OK",
                     new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                     });


               AlertDialog alert11 = builder1.create();
               alert11.show();


            } else {

               // Guests are sent to login. A logged-in member is taken further only when the
               // profile response has supplied a non-empty mobile; otherwise the tap does nothing.
               if (!LoggedIn_matri_id.equals("")) {

                  if (mobile != null && !mobile.equals("")) {
                     // From API 23 onwards CALL_PHONE is a runtime permission. If
                     // isCallPermissionGranted returns false, it has just requested the permission
                     // and this tap ends, so the user taps again after granting.
                     if (Build.VERSION.SDK_INT >= 23) {
                        if (isCallPermissionGranted()) {

                           db.getAllMemberLogins();

                           // Paid status is read from shared preferences at the moment of the tap,
                           // so a change to it takes effect without reopening this screen.
                           if (getSharedPreferences("MyPref", MODE_PRIVATE).getString("PAID_STATUS", "").equals("PAID")) {

                              pDialog = new ProgressDialog(ProfileDetailsActivity.this);
                              pDialog.setMessage("Loading...");
                              pDialog.show();

                              // Asks the server to count this contact view before the number is
                              // dialled. The dialer opens only after the server approves with "S".
                              StringRequest strReq = new StringRequest(Request.Method.POST,
                                    "https://profiles.example/app9/IncreaseViewCount.php", new Response.Listener<String>() {

                                 @Override
                                 public void onResponse(String response) {

                                    // The dialog is dismissed before the body is checked, so the
                                    // success, failure and parse-error paths all end with it
                                    // closed.
                                    pDialog.dismiss();
                                    Log.d("Response", response);

                                    if (response != null) {
                                       try {
                                          JSONObject jobj = new JSONObject(response);
                                          JSONArray jsonArray = jobj.getJSONArray("Result");
                                          JSONObject order = (JSONObject) jsonArray.get(0);

                                          String Result = order.getString("response");

                                          // ACTION_DIAL opens the dialer with the number filled in
                                          // but does not place the call, so it needs no
                                          // permission. Any other code shows the server's "msg"
                                          // text instead.
                                          if (Result.equals("S")) {

                                             Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                             callIntent.setData(Uri.parse("tel:" + mobile));
                                             startActivity(callIntent);


                                          } else {

                                             Toast.makeText(ProfileDetailsActivity.this, order.getString("msg"), Toast.LENGTH_LONG).show();
                                          }


                                       } catch (Exception e) {

                                       }
                                    } else {
                                       Toast.makeText(ProfileDetailsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                                    }

                                 }
                              }, new Response.ErrorListener() {

                                 @Override
                                 public void onErrorResponse(VolleyError error) {
                                    Log.d("Error.Response", error.toString());
                                    pDialog.dismiss();
                                 }
                              }) {

                                 @Override
                                 protected Map<String, String> getParams() {
                                    // Posting parameters
                                    Map<String, String> params = new HashMap<String, String>();

                                    // matri_id is the value parsed from the profile response, so
                                    // it is set only after getProfileDetails has succeeded.
                                    params.put("LoggedInMatriId", LoggedIn_matri_id);
                                    params.put("matri_id", matri_id);


                                    return params;
                                 }

                              };

                              // Adding request to request queue
                              AppController.getInstance().addToRequestQueue(strReq);
                              // Sets a 3000 ms initial timeout, with Volley's default retry count
                              // and backoff multiplier.
                              strReq.setRetryPolicy(new DefaultRetryPolicy(
                                    3000,
                                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                           } else {
                              // Unpaid members get only this toast; no ad alternative is offered
                              // for calling.
                              Toast.makeText(ProfileDetailsActivity.this, "You are not paid member", Toast.LENGTH_SHORT).show();
                           }


                        }
                     } else {
                        // Below API 23, CALL_PHONE is granted at install time. This branch places
                        // the call at once with ACTION_CALL, skipping the paid check and the
                        // server view count.
                        Uri number = Uri.parse("tel:" + mobile);
                        Intent callIntent = new Intent(Intent.ACTION_CALL, number);
                        startActivity(callIntent);
                     }
                  }
               } else {
                  Intent intent = new Intent(ProfileDetailsActivity.this, MemberLoginActivity.class);
                  startActivity(intent);
               }


            }

         }
      });

      // Guests are sent to login. Paid members send the reminder directly through
      // CommonFunctionClass.SendRemider. Others are routed through InterstitialAdActivity, with
      // TYPE "SEND_REMINDER" and the sender and receiver ids as extras.
      Button btnSendReminder = (Button) findViewById(R.id.btnSendReminder);
      btnSendReminder.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (!LoggedIn_matri_id.equals("")) {
               DatabaseHandler db = new DatabaseHandler(ProfileDetailsActivity.this);
               final List<MemberLogin> logins = db.getAllMemberLogins();
               SharedPreferences preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
               String PAID_STATUS = preferences.getString("PAID_STATUS", "");

               if (PAID_STATUS.equals("PAID")) {

                  new CommonFunctionClass().SendRemider(
                        ProfileDetailsActivity.this,
                        logins.get(0).getMatri_id(),
                        ProfileMatriId
                  );
               } else {
                  Intent intent = new Intent(ProfileDetailsActivity.this, InterstitialAdActivity.class);
                  intent.putExtra("TYPE", "SEND_REMINDER");
                  intent.putExtra("from_matri_id", logins.get(0).getMatri_id());
                  intent.putExtra("to_matri_id", ProfileMatriId);
                  startActivity(intent);
               }


            } else {
               Intent intent = new Intent(ProfileDetailsActivity.this, MemberLoginActivity.class);
               startActivity(intent);
            }
         }
      });

      // Guests are sent to login; logged-in members get the send-message popup.
      Button btnSendMessage = (Button) findViewById(R.id.btnSendMessage);
      btnSendMessage.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (!LoggedIn_matri_id.equals("")) {

               SendMessageDialog(view);
            } else {
               Intent intent = new Intent(ProfileDetailsActivity.this, MemberLoginActivity.class);
               startActivity(intent);

            }
         }
      });

      // Reveals the hidden contact block for paid members after the server approves the view
      // through the same view-count request that the call button uses. Unpaid members get only a
      // toast, and guests are sent to login.
      Button btnViewContactDetails = (Button) findViewById(R.id.btnViewContactDetails);
      btnViewContactDetails.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            if (!LoggedIn_matri_id.equals("")) {
               SharedPreferences SharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
               String PAID_STATUS = SharedPreferences.getString("PAID_STATUS", "");

               if (PAID_STATUS.equals("PAID")) {
                  pDialog = new ProgressDialog(ProfileDetailsActivity.this);
                  pDialog.setMessage("Loading...");
                  pDialog.show();

                  StringRequest strReq = new StringRequest(Request.Method.POST,
                        "https://profiles.example/app9/IncreaseViewCount.php", new Response.Listener<String>() {

                     @Override
                     public void onResponse(String response) {

                        pDialog.dismiss();
                        Log.d("Response", response);

                        if (response != null) {
                           try {
                              JSONObject jobj = new JSONObject(response);
                              JSONArray jsonArray = jobj.getJSONArray("Result");
                              JSONObject order = (JSONObject) jsonArray.get(0);

                              String Result = order.getString("response");

                              // On approval the "view contact" prompt is hidden and the contact
                              // block is shown. The block's text was already set by
                              // getProfileDetails.
                              if (Result.equals("S")) {

                                 LinearLayout LinViewContactDetails = (LinearLayout) findViewById(R.id.LinViewContactDetails);
                                 LinearLayout LinContactDetails = (LinearLayout) findViewById(R.id.LinContactDetails);
                                 LinViewContactDetails.setVisibility(View.GONE);
                                 LinContactDetails.setVisibility(View.VISIBLE);

                              } else {

                                 Toast.makeText(ProfileDetailsActivity.this, order.getString("msg"), Toast.LENGTH_LONG).show();
                              }


                           } catch (Exception e) {

                           }
                        } else {
                           Toast.makeText(ProfileDetailsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }

                     }
                  }, new Response.ErrorListener() {

                     @Override
                     public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        pDialog.dismiss();
                     }
                  }) {

                     @Override
                     protected Map<String, String> getParams() {
                        // Posting parameters
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("LoggedInMatriId", LoggedIn_matri_id);
                        params.put("matri_id", matri_id);


                        return params;
                     }

                  };

                  // Adding request to request queue
                  AppController.getInstance().addToRequestQueue(strReq);
                  // Sets a 3000 ms initial timeout, with Volley's default retry count and backoff
                  // multiplier.
                  strReq.setRetryPolicy(new DefaultRetryPolicy(
                        3000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


               } else {

                  Toast.makeText(ProfileDetailsActivity.this, "You are not paid member", Toast.LENGTH_SHORT).show();

               }
            } else {
               Intent intent = new Intent(ProfileDetailsActivity.this, MemberLoginActivity.class);
               startActivity(intent);
            }

         }
      });

      // Same flow as the contact button, using the same view-count request and parameters. On
      // approval it swaps LinViewAddress for LinAddress.
      Button btnViewAddress = (Button) findViewById(R.id.btnViewAddress);
      btnViewAddress.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {


            if (!LoggedIn_matri_id.equals("")) {
               // The login rows read here are not part of the request. The request body uses
               // LoggedIn_matri_id and matri_id instead.
               DatabaseHandler db = new DatabaseHandler(ProfileDetailsActivity.this);
               final List<MemberLogin> logins = db.getAllMemberLogins();

               SharedPreferences SharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
               String PAID_STATUS = SharedPreferences.getString("PAID_STATUS", "");

               if (PAID_STATUS.equals("PAID")) {
                  pDialog = new ProgressDialog(ProfileDetailsActivity.this);
                  pDialog.setMessage("Loading...");
                  pDialog.show();

                  StringRequest strReq = new StringRequest(Request.Method.POST,
                        "https://profiles.example/app9/IncreaseViewCount.php", new Response.Listener<String>() {

                     @Override
                     public void onResponse(String response) {

                        pDialog.dismiss();
                        Log.d("Response", response);

                        if (response != null) {
                           try {
                              JSONObject jobj = new JSONObject(response);
                              JSONArray jsonArray = jobj.getJSONArray("Result");
                              JSONObject order = (JSONObject) jsonArray.get(0);

                              String Result = order.getString("response");

                              if (Result.equals("S")) {

                                 LinearLayout LinViewAddress = (LinearLayout) findViewById(R.id.LinViewAddress);
                                 LinearLayout LinAddress = (LinearLayout) findViewById(R.id.LinAddress);
                                 LinViewAddress.setVisibility(View.GONE);
                                 LinAddress.setVisibility(View.VISIBLE);

                              } else {

                                 Toast.makeText(ProfileDetailsActivity.this, order.getString("msg"), Toast.LENGTH_LONG).show();
                              }


                           } catch (Exception e) {

                           }
                        } else {
                           Toast.makeText(ProfileDetailsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                        }

                     }
                  }, new Response.ErrorListener() {

                     @Override
                     public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        pDialog.dismiss();
                     }
                  }) {

                     @Override
                     protected Map<String, String> getParams() {
                        // Posting parameters
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("LoggedInMatriId", LoggedIn_matri_id);
                        params.put("matri_id", matri_id);


                        return params;
                     }

                  };

                  // Adding request to request queue
                  AppController.getInstance().addToRequestQueue(strReq);
                  // Sets a 3000 ms initial timeout, with Volley's default retry count and backoff
                  // multiplier.
                  strReq.setRetryPolicy(new DefaultRetryPolicy(
                        3000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


               } else {

                  Toast.makeText(ProfileDetailsActivity.this, "You are not a paid member", Toast.LENGTH_SHORT).show();
               }
            } else {
               Intent intent = new Intent(ProfileDetailsActivity.this, MemberLoginActivity.class);
               startActivity(intent);
            }

         }
      });

      // Reveal pattern shared by the five social rows below. Guests are sent to login. Paid
      // members have the matching LinShow panel made visible in place. Everyone else watches a
      // rewarded video, started for a result with a request code from 101 to 105, and
      // onActivityResult shows the same panel when that video completes.
      LinearLayout LinFacebook = (LinearLayout) findViewById(R.id.LinFacebook);
      LinFacebook.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (openLoginForGuest()) return;


            SharedPreferences SharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
            String PAID_STATUS = SharedPreferences.getString("PAID_STATUS", "");

            // The login rows are read before the paid check, but they are used only in the ad
            // branch, to pass the viewer's id.
            final List<MemberLogin> logins = db.getAllMemberLogins();

            if (PAID_STATUS.equals("PAID")) {
               LinearLayout LinFacebook = (LinearLayout) findViewById(R.id.LinShowFacebook);
               LinearLayout LinTwitter = (LinearLayout) findViewById(R.id.LinFacebook);
               LinFacebook.setVisibility(View.VISIBLE);
            } else {

               // Request code 101 ties this launch to the Facebook branch of onActivityResult.
               Intent intent = new Intent(ProfileDetailsActivity.this, RewardedVideoAdActivity.class);
               intent.putExtra("TYPE", "VIEW_FACEBOOK");
               // The extra keys reuse the chat flow's names: ChatWithMatriId carries the viewer's
               // own id and ProfileFullName carries the viewed profile's id.
               intent.putExtra("ChatWithMatriId", logins.get(0).getMatri_id());
               intent.putExtra("ProfileFullName", ProfileMatriId);
               startActivityForResult(intent, 101);
            }


         }
      });

      // Twitter row: same reveal pattern, using the LinShowTwitter panel and request code 102.
      LinearLayout LinTwitter = (LinearLayout) findViewById(R.id.LinTwitter);
      LinTwitter.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (openLoginForGuest()) return;


            SharedPreferences SharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
            String PAID_STATUS = SharedPreferences.getString("PAID_STATUS", "");

            final List<MemberLogin> logins = db.getAllMemberLogins();

            if (PAID_STATUS.equals("PAID")) {
               LinearLayout LinFacebook = (LinearLayout) findViewById(R.id.LinShowTwitter);
               LinearLayout LinTwitter = (LinearLayout) findViewById(R.id.LinTwitter);
               LinFacebook.setVisibility(View.VISIBLE);
            } else {

               Intent intent = new Intent(ProfileDetailsActivity.this, RewardedVideoAdActivity.class);
               intent.putExtra("TYPE", "VIEW_TWITTER");
               intent.putExtra("ChatWithMatriId", logins.get(0).getMatri_id());
               intent.putExtra("ProfileFullName", ProfileMatriId);
               startActivityForResult(intent, 102);
            }


         }
      });


      // Instagram row: same reveal pattern, using the LinShowInstagram panel and request code 103.
      LinearLayout LinInstagram = (LinearLayout) findViewById(R.id.LinInstagram);
      LinInstagram.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (openLoginForGuest()) return;

            SharedPreferences SharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
            String PAID_STATUS = SharedPreferences.getString("PAID_STATUS", "");

            final List<MemberLogin> logins = db.getAllMemberLogins();

            if (PAID_STATUS.equals("PAID")) {
               LinearLayout LinInstagram = (LinearLayout) findViewById(R.id.LinInstagram);
               LinearLayout LinShowInstagram = (LinearLayout) findViewById(R.id.LinShowInstagram);
               LinShowInstagram.setVisibility(View.VISIBLE);
            } else {

               Intent intent = new Intent(ProfileDetailsActivity.this, RewardedVideoAdActivity.class);
               intent.putExtra("TYPE", "VIEW_INSTAGRAM");
               intent.putExtra("ChatWithMatriId", logins.get(0).getMatri_id());
               intent.putExtra("ProfileFullName", ProfileMatriId);
               startActivityForResult(intent, 103);
            }


         }
      });

      // WhatsApp row: same reveal pattern, using the LinShowWhatsapp panel and request code 104.
      LinearLayout LinWhatsapp = (LinearLayout) findViewById(R.id.LinWhatsapp);
      LinWhatsapp.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (openLoginForGuest()) return;

            SharedPreferences SharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
            String PAID_STATUS = SharedPreferences.getString("PAID_STATUS", "");

            final List<MemberLogin> logins = db.getAllMemberLogins();

            if (PAID_STATUS.equals("PAID")) {
               LinearLayout LinWhatsapp = (LinearLayout) findViewById(R.id.LinWhatsapp);
               LinearLayout LinShowWhatsapp = (LinearLayout) findViewById(R.id.LinShowWhatsapp);
               LinShowWhatsapp.setVisibility(View.VISIBLE);
            } else {

               Intent intent = new Intent(ProfileDetailsActivity.this, RewardedVideoAdActivity.class);
               intent.putExtra("TYPE", "VIEW_WHATSAPP");
               intent.putExtra("ChatWithMatriId", logins.get(0).getMatri_id());
               intent.putExtra("ProfileFullName", ProfileMatriId);
               startActivityForResult(intent, 104);
            }


         }
      });

      // Mail row: same reveal pattern, using the LinShowGmail panel and request code 105.
      LinearLayout GmailLayout = (LinearLayout) findViewById(R.id.LinGmail);
      GmailLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (openLoginForGuest()) return;

            SharedPreferences SharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
            String PAID_STATUS = SharedPreferences.getString("PAID_STATUS", "");

            final List<MemberLogin> logins = db.getAllMemberLogins();

            if (PAID_STATUS.equals("PAID")) {
               LinearLayout LinGmail = (LinearLayout) findViewById(R.id.LinGmail);
               LinearLayout LinShowGmail = (LinearLayout) findViewById(R.id.LinShowGmail);
               LinShowGmail.setVisibility(View.VISIBLE);
            } else {

               Intent intent = new Intent(ProfileDetailsActivity.this, RewardedVideoAdActivity.class);
               intent.putExtra("TYPE", "VIEW_GMAIL");
               intent.putExtra("ChatWithMatriId", logins.get(0).getMatri_id());
               intent.putExtra("ProfileFullName", ProfileMatriId);
               startActivityForResult(intent, 105);
            }


         }
      });

      // Both calls only queue requests. The static counters are updated when the responses arrive,
      // so until then onActivityResult compares against their earlier values, which are 0 in a
      // fresh process.
      GetContactWatch();
      GetAddressWatch();

      // The handle views hold whatever text getProfileDetails set. The tap parses that text as a
      // URI and opens it with ACTION_VIEW. If no app can handle it, the tap shows a toast instead
      // of crashing.
      TextView facebook = (TextView) findViewById(R.id.facebook);
      facebook.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            // The text is read again at tap time rather than captured now, so it reflects the
            // value written by the profile response.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                  .setData(Uri.parse(((TextView) findViewById(R.id.facebook)).getText().toString()));
            try {
               startActivity(intent);
            } catch (ActivityNotFoundException e) {
               Toast.makeText(ProfileDetailsActivity.this,"Unable to open link",Toast.LENGTH_SHORT).show();
            }
         }
      });

      TextView twitter = (TextView) findViewById(R.id.twitter);
      twitter.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            Intent intent = new Intent(Intent.ACTION_VIEW)
                  .setData(Uri.parse(((TextView) findViewById(R.id.twitter)).getText().toString()));
            try {
               startActivity(intent);
            } catch (ActivityNotFoundException e) {
               Toast.makeText(ProfileDetailsActivity.this,"Unable to open link",Toast.LENGTH_SHORT).show();
            }
         }
      });

      TextView instagram = (TextView) findViewById(R.id.instagram);
      instagram.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            Intent intent = new Intent(Intent.ACTION_VIEW)
                  .setData(Uri.parse(((TextView) findViewById(R.id.instagram)).getText().toString()));
            try {
               startActivity(intent);
            } catch (ActivityNotFoundException e) {
               Toast.makeText(ProfileDetailsActivity.this,"Unable to open link",Toast.LENGTH_SHORT).show();
            }
         }
      });

      // Opens a chat for the profile's mobile number in the app whose package is set on the
      // intent.
      TextView whatsapp = (TextView) findViewById(R.id.whatsapp);
      whatsapp.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            PackageManager pm = getPackageManager();
            Intent sendIntent = new Intent("android.intent.action.VIEW");

            try {
               // The greeting is URL-encoded, so "Hi," is sent as "Hi%2C". The phone number is
               // appended exactly as the profile response gave it.
               String url = "https://api.whatsapp.com/send?phone=" + mobile + "&text=" + URLEncoder.encode("Hi,", "UTF-8");
               sendIntent.setPackage("com.whatsapp");
               sendIntent.setData(Uri.parse(url));
               // The intent is started only if the package can handle it. Otherwise the tap does
               // nothing and shows no message.
               if (sendIntent.resolveActivity(pm) != null) {
                  startActivity(sendIntent);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      });

      // Opens a new mail addressed to the profile's email, with the subject and body prefilled,
      // through a chooser. Before the profile response arrives, email is null and the mailto
      // address is empty.
      TextView gmail = (TextView) findViewById(R.id.gmail);
      gmail.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            Intent sendIntent =
                  new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", email, null));

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject : ");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, ");
            startActivity(Intent.createChooser(sendIntent, "Send email..."));
         }
      });
   }

   /**
    * Fetches how many contacts the logged-in member has viewed today and stores the number in the
    * static TotalTodaysContactView. It shows nothing to the user and does not return the value;
    * callers read the static field later.
    */
   public void GetContactWatch() {

      StringRequest strReq = new StringRequest(Request.Method.POST,
            "https://profiles.example/app9/getTodaysContactViewed.php", new Response.Listener<String>() {

         @Override
         public void onResponse(String response) {

            // An empty array leaves the counter unchanged. A non-numeric count throws
            // NumberFormatException, which the catch swallows, and that also leaves the previous
            // value in place.
            try {
               JSONObject jobj = new JSONObject(response);
               JSONArray jsonArray = jobj.getJSONArray("Result");

               if (jsonArray.length() > 0) {
                  JSONObject order = (JSONObject) jsonArray.get(0);
                  TotalTodaysContactView = Integer.parseInt(order.getString("TotalContactViews"));
               }


            } catch (Exception e) {

            }

         }
      }, new Response.ErrorListener() {

         @Override
         public void onErrorResponse(VolleyError error) {
            Log.d("Error.Response", error.toString());
         }
      }) {

         @Override
         protected Map<String, String> getParams() {
            // Posting parameters
            Map<String, String> params = new HashMap<String, String>();

            params.put("LoggedInMatriId", LoggedIn_matri_id);
            params.put("TYPE", "CONTACT");

            return params;
         }

      };

      // Adding request to request queue
      AppController.getInstance().addToRequestQueue(strReq);

      // Sets a 5000 ms initial timeout and allows up to 20 retries with the default backoff
      // multiplier.
      strReq.setRetryPolicy(new DefaultRetryPolicy(
            5000,
            20,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
   }

   /**
    * Fetches today's address-view count into the static TotalTodaysAddressView. Failures are
    * silent and keep the previous value.
    */
   public void GetAddressWatch() {

      StringRequest strReq = new StringRequest(Request.Method.POST,
            "https://profiles.example/app9/getTodaysAddressViewed.php", new Response.Listener<String>() {

         @Override
         public void onResponse(String response) {

            try {
               JSONObject jobj = new JSONObject(response);
               JSONArray jsonArray = jobj.getJSONArray("Result");


               // Same rules as the contact fetch: an empty array or a non-numeric count leaves the
               // stored value as it was.
               if (jsonArray.length() > 0) {
                  JSONObject order = (JSONObject) jsonArray.get(0);
                  TotalTodaysAddressView = Integer.parseInt(order.getString("TotalAddressViews"));
               }


            } catch (Exception e) {

            }

         }
      }, new Response.ErrorListener() {

         @Override
         public void onErrorResponse(VolleyError error) {
            Log.d("Error.Response", error.toString());
         }
      }) {

         @Override
         protected Map<String, String> getParams() {
            // Posting parameters
            Map<String, String> params = new HashMap<String, String>();

            // Sends the logged-in id together with the TYPE value "CONTACT".
            params.put("LoggedInMatriId", LoggedIn_matri_id);
            params.put("TYPE", "CONTACT");

            return params;
         }

      };

      // Adding request to request queue
      AppController.getInstance().addToRequestQueue(strReq);

      // Sets a 5000 ms initial timeout and allows up to 20 retries with the default backoff
      // multiplier.
      strReq.setRetryPolicy(new DefaultRetryPolicy(
            5000,
            20,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
   }

   /** Opens the login screen for a guest, as the other guest paths do; true when it did. */
   boolean openLoginForGuest() {
      // Members fall through at once. For a guest the login screen is started, and the caller
      // returns from its click handler when this yields true.
      if (!LoggedIn_matri_id.equals("")) return false;
      startActivity(new Intent(ProfileDetailsActivity.this, MemberLoginActivity.class));
      return true;
   }

   /**
    * Takes a View only so that it fits click-listener call sites; the view is not read. It always
    * opens the membership packages screen.
    */
   public void ShowUpgradeToPremium(View view) {
      Intent intent = new Intent(ProfileDetailsActivity.this, MembershipPackagesActivity.class);
      startActivity(intent);
   }

   /**
    * Shows the subject and message popup. The send button is wired on every call, so each opening
    * of the popup gets its own listener.
    */
   public void SendMessageDialog(View view) {
      dialog = new Dialog(ProfileDetailsActivity.this, android.R.style.Theme_Holo_Light_Dialog);
      dialog.setContentView(R.layout.send_message_layout);

      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

      dialog.show();
      Button sendbutton = (Button) dialog.findViewById(R.id.btnSend);
      sendbutton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            // The progress dialog is shown and then closed within the same click in both branches
            // below, because the actual send happens elsewhere.
            pDialog = new ProgressDialog(ProfileDetailsActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.show();

            // Subject and message are read without any empty check, so blank text is passed on
            // unchanged.
            EditText edtSubject = (EditText) dialog.findViewById(R.id.edtSubject);
            EditText edtMessage = (EditText) dialog.findViewById(R.id.edtMessage);

            DatabaseHandler db = new DatabaseHandler(ProfileDetailsActivity.this);
            final List<MemberLogin> logins = db.getAllMemberLogins();
            SharedPreferences preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
            String PAID_STATUS = preferences.getString("PAID_STATUS", "");

            // Paid members send through CommonFunctionClass.SendMessage. Others go through
            // InterstitialAdActivity with TYPE "SEND_MESSAGE", carrying the ids, subject and
            // message as extras. Both paths close the popup right away.
            if (PAID_STATUS.equals("PAID")) {
               new CommonFunctionClass().SendMessage(
                     ProfileDetailsActivity.this,
                     edtSubject.getText().toString(),
                     edtMessage.getText().toString(),
                     logins.get(0).getMatri_id(),
                     ProfileMatriId
               );
               dialog.dismiss();
               pDialog.dismiss();
            } else {
               Intent intent = new Intent(ProfileDetailsActivity.this, InterstitialAdActivity.class);
               intent.putExtra("TYPE", "SEND_MESSAGE");
               intent.putExtra("from_matri_id", logins.get(0).getMatri_id());
               intent.putExtra("to_matri_id", ProfileMatriId);
               intent.putExtra("subject", edtSubject.getText().toString());
               intent.putExtra("message", edtMessage.getText().toString());
               startActivity(intent);

               dialog.dismiss();
               pDialog.dismiss();

            }
         }
      });
   }

   /**
    * Loads the viewed profile and fills the screen. It stores every field, toggles LinUpgrade,
    * sets the text and images, computes the match score and its status icons, and attaches the
    * tap-to-dial listener to the mobile view. The listeners on the contact, call, gallery,
    * WhatsApp and mail views rely on the fields set here.
    */
   public void getProfileDetails() {

      StringRequest strReq = new StringRequest(Request.Method.POST,
            "https://profiles.example/app9/getProfileDetails.php", new Response.Listener<String>() {

         @Override
         public void onResponse(String response) {

            // The shared loading dialog is dismissed before parsing, so it closes even when the
            // parse fails.
            pDialog.dismiss();


            if (response != null) {
               try {
                  // Expects a body shaped like {"Result":[{...}]}, with a single profile object
                  // first.
                  JSONObject jobj = new JSONObject(response);
                  JSONArray jsonArray = jobj.getJSONArray("Result");
                  JSONObject order = (JSONObject) jsonArray.get(0);
                  // Age is shown exactly as the server sends it, both in the short details and in
                  // the age field.
                  String Age = order.getString("Age");

                  LoggedInProfilePaidStatus = order.getString("LoggedInProfilePaidStatus");

                  // Any value other than the exact "Paid", for example "paid", keeps the upgrade
                  // banner visible.
                  if (!LoggedInProfilePaidStatus.equals("Paid")) {
                     LinUpgrade.setVisibility(View.VISIBLE);
                  } else {
                     LinUpgrade.setVisibility(View.GONE);
                  }


                  // Each getString throws JSONException when its key is missing. The catch below
                  // then shows one toast, and every assignment and view update after the missing
                  // key is skipped, while the earlier ones are kept. So the key order decides
                  // which fields are usable after a partial response.
                  index_id = order.getString("index_id");
                  fb_id = order.getString("fb_id");
                  matri_id = order.getString("matri_id");
                  prefix = order.getString("prefix");
                  terms = order.getString("terms");
                  email = order.getString("email");
                  password = order.getString("password");
                  cpassword = order.getString("cpassword");
                  cpass_status = order.getString("cpass_status");
                  m_status = order.getString("m_status");
                  profileby = order.getString("profileby");
                  time_to_call = order.getString("time_to_call");
                  reference = order.getString("reference");
                  username = order.getString("username");
                  firstname = order.getString("firstname");
                  lastname = order.getString("lastname");
                  gender = order.getString("gender");
                  birthdate = order.getString("birthdate");
                  birthtime = order.getString("birthtime");
                  birthplace = order.getString("birthplace");
                  tot_children = order.getString("tot_children");
                  franchised_by = order.getString("franchised_by");
                  profile_text_approve = order.getString("profile_text_approve");
                  status_children = order.getString("status_children");
                  edu_detail = order.getString("edu_detail");
                  income = order.getString("income");
                  occupation = order.getString("occupation");
                  emp_in = order.getString("emp_in");
                  designation = order.getString("designation");
                  religion = order.getString("religion");
                  caste = order.getString("caste");
                  subcaste = order.getString("subcaste");
                  gothra = order.getString("gothra");
                  star = order.getString("star");
                  moonsign = order.getString("moonsign");
                  horoscope = order.getString("horoscope");
                  manglik = order.getString("manglik");
                  m_tongue = order.getString("m_tongue");
                  height = order.getString("height");
                  physical_disability = order.getString("physical_disability");
                  physical_disability_desc = order.getString("physical_disability_desc");
                  weight = order.getString("weight");
                  b_group = order.getString("b_group");
                  complexion = order.getString("complexion");
                  bodytype = order.getString("bodytype");
                  diet = order.getString("diet");
                  smoke = order.getString("smoke");
                  drink = order.getString("drink");
                  languages_known = order.getString("languages_known");
                  address = order.getString("address");
                  country_id = order.getString("country_id");
                  state_id = order.getString("state_id");
                  job_state_id = order.getString("job_state_id");
                  city = order.getString("city");
                  job_city = order.getString("job_city");
                  taluka = order.getString("taluka");
                  job_taluka = order.getString("job_taluka");
                  phone = order.getString("phone");
                  // Used later by the call button, the gallery extra and the WhatsApp link, and
                  // copied into the mobile and whatsapp text views.
                  mobile = order.getString("mobile");
                  // Read and stored here only.
                  contact_view_security = order.getString("contact_view_security");
                  residence = order.getString("residence");
                  father_name = order.getString("father_name");
                  mother_name = order.getString("mother_name");
                  father_living_status = order.getString("father_living_status");
                  mother_living_status = order.getString("mother_living_status");
                  father_occupation = order.getString("father_occupation");
                  mother_occupation = order.getString("mother_occupation");
                  profile_text = order.getString("profile_text");
                  looking_for = order.getString("looking_for");
                  family_details = order.getString("family_details");
                  family_type = order.getString("family_type");
                  family_status = order.getString("family_status");
                  no_of_brothers = order.getString("no_of_brothers");
                  no_of_sisters = order.getString("no_of_sisters");
                  no_marri_brother = order.getString("no_marri_brother");
                  no_marri_sister = order.getString("no_marri_sister");
                  part_frm_age = order.getString("part_frm_age");
                  part_to_age = order.getString("part_to_age");
                  part_bodytype = order.getString("part_bodytype");
                  part_diet = order.getString("part_diet");
                  part_smoke = order.getString("part_smoke");
                  part_drink = order.getString("part_drink");
                  part_income = order.getString("part_income");
                  part_emp_in = order.getString("part_emp_in");
                  part_occupation = order.getString("part_occupation");
                  part_designation = order.getString("part_designation");
                  part_expect = order.getString("part_expect");
                  part_height = order.getString("part_height");
                  part_height_to = order.getString("part_height_to");
                  part_complexion = order.getString("part_complexion");
                  part_mtongue = order.getString("part_mtongue");
                  part_religion = order.getString("part_religion");
                  part_caste = order.getString("part_caste");
                  part_manglik = order.getString("part_manglik");
                  part_star = order.getString("part_star");
                  part_edu = order.getString("part_edu");
                  part_country_living = order.getString("part_country_living");
                  part_state = order.getString("part_state");
                  part_city = order.getString("part_city");
                  part_resi_status = order.getString("part_resi_status");
                  hobby = order.getString("hobby");
                  hor_check = order.getString("hor_check");
                  hor_photo = order.getString("hor_photo");
                  photo_protect = order.getString("photo_protect");
                  photo_pswd = order.getString("photo_pswd");
                  video = order.getString("video");
                  video_approval = order.getString("video_approval");
                  deleted_by = order.getString("deleted_by");
                  video_url = order.getString("video_url");
                  video_view_status = order.getString("video_view_status");
                  photo_view_status = order.getString("photo_view_status");
                  photo1 = order.getString("photo1");
                  photo1_approve = order.getString("photo1_approve");
                  photo2 = order.getString("photo2");
                  photo2_approve = order.getString("photo2_approve");
                  photo3 = order.getString("photo3");
                  photo3_approve = order.getString("photo3_approve");
                  photo4 = order.getString("photo4");
                  photo4_approve = order.getString("photo4_approve");
                  photo5 = order.getString("photo5");
                  photo5_approve = order.getString("photo5_approve");
                  photo6 = order.getString("photo6");
                  photo6_approve = order.getString("photo6_approve");
                  photo7 = order.getString("photo7");
                  photo7_approve = order.getString("photo7_approve");
                  photo8 = order.getString("photo8");
                  photo8_approve = order.getString("photo8_approve");
                  reg_date = order.getString("reg_date");
                  ip = order.getString("ip");
                  agent = order.getString("agent");
                  last_login = order.getString("last_login");
                  // The server supplies the last-login text already formatted, and it is shown as
                  // is.
                  String LastLoginText = order.getString("last_login_text");
                  TextView txtLastLogin = (TextView) findViewById(R.id.LastLoginText);
                  txtLastLogin.setText(LastLoginText);
                  status = order.getString("status");
                  fstatus = order.getString("fstatus");
                  logged_in = order.getString("logged_in");
                  adminrole_id = order.getString("adminrole_id");
                  adminrole_view_status = order.getString("adminrole_view_status");
                  mobile_verify_status = order.getString("mobile_verify_status");
                  state_name = order.getString("state_name");
                  job_state_name = order.getString("job_state_name");
                  country_name = order.getString("country_name");
                  religion_name = order.getString("religion_name");
                  caste_name = order.getString("caste_name");
                  city_name = order.getString("city_name");
                  job_city_name = order.getString("job_city_name");
                  taluka_name = order.getString("taluka_name");
                  job_taluka_name = order.getString("job_taluka_name");
                  edu_name = order.getString("edu_name");
                  ocp_name = order.getString("ocp_name");
                  mtongue_name = order.getString("mtongue_name");
                  desg_name = order.getString("desg_name");
                  facebook = order.getString("facebook");
                  twitter = order.getString("twitter");
                  instagram = order.getString("instagram");
                  // The interest-sent text view was looked up in onCreate, before this request was
                  // queued.
                  txtIntrestesSendText.setText(order.getString("LastIntrestSentDate"));
                  ((TextView) findViewById(R.id.education_complete_details)).setText(order.getString("education_complete_details"));
                  ((TextView) findViewById(R.id.occupation_complete_details)).setText(order.getString("occupation_complete_details"));
                  ((TextView) findViewById(R.id.city_name)).setText(order.getString("city_name"));
                  ((TextView) findViewById(R.id.familly_values)).setText(order.getString("familly_values"));

                  // One match flag per preference. Only the exact value "YES" turns the matching
                  // icon on.
                  String m_age_status = order.getString("m_age_status");
                  String m_height_status = order.getString("m_height_status");
                  String m_m_status_status = order.getString("m_m_status_status");
                  String m_mtongue_name_status = order.getString("m_mtongue_name_status");
                  String m_physical_disability_status = order.getString("m_physical_disability_status");
                  String m_diet_status = order.getString("m_diet_status");
                  String m_drink_status = order.getString("m_drink_status");
                  String m_smoke_status = order.getString("m_smoke_status");
                  String m_religion_name_status = order.getString("m_religion_name_status");
                  String m_caste_name_status = order.getString("m_caste_name_status");
                  String m_subcaste_status = order.getString("m_subcaste_status");
                  String m_gothra_status = order.getString("m_gothra_status");
                  String m_star_status = order.getString("m_star_status");
                  String m_edu_name_status = order.getString("m_edu_name_status");
                  String m_ocp_name_status = order.getString("m_ocp_name_status");
                  String m_income_status = order.getString("m_income_status");


                  ((TextView) findViewById(R.id.txtProfileId2)).setText("प्रोफाईल क्र. : " + matri_id);
                  ((TextView) findViewById(R.id.txtBranchDetails)).setText("शाखा : " + order.getString("BranchDetails"));


                  ((NetworkImageView) findViewById(R.id.profile_image)).setImageUrl(photo1, imageLoader);
                  ((NetworkImageView) findViewById(R.id.ProfileViewerPhotoPath)).setImageUrl(order.getString("PhotoPathOfViwer"), imageLoader);
                  ((NetworkImageView) findViewById(R.id.ProfilePhotoPath)).setImageUrl(photo1, imageLoader);

                  ((TextView) findViewById(R.id.ProfileId)).setText(matri_id);
                  ((TextView) findViewById(R.id.FullName)).setText(firstname + " " + lastname);
                  ((TextView) findViewById(R.id.ShortDetails)).setText(Age);
                  ((TextView) findViewById(R.id.age)).setText(Age);
                  ((TextView) findViewById(R.id.profile_text)).setText(profile_text);
                  ((TextView) findViewById(R.id.Name)).setText(firstname + " " + lastname);
                  ((TextView) findViewById(R.id.Gender)).setText(gender);
                  ((TextView) findViewById(R.id.height)).setText(height);
                  ((TextView) findViewById(R.id.weight)).setText(weight);
                  ((TextView) findViewById(R.id.m_status)).setText(m_status);
                  ((TextView) findViewById(R.id.mtongue_name)).setText(mtongue_name);
                  ((TextView) findViewById(R.id.physical_disability)).setText(physical_disability);
                  ((TextView) findViewById(R.id.bodytype)).setText(bodytype);
                  ((TextView) findViewById(R.id.complexion)).setText(complexion);
                  ((TextView) findViewById(R.id.profileby)).setText(profileby);
                  ((TextView) findViewById(R.id.diet)).setText(diet);
                  ((TextView) findViewById(R.id.drink)).setText(drink);
                  ((TextView) findViewById(R.id.smoke)).setText(smoke);
                  ((TextView) findViewById(R.id.mobile)).setText(mobile);
                  ((TextView) findViewById(R.id.whatsapp)).setText(mobile);
                  ((TextView) findViewById(R.id.gmail)).setText(email);
                  ((TextView) findViewById(R.id.address)).setText(address);
                  ((TextView) findViewById(R.id.phone)).setText(phone);
                  ((TextView) findViewById(R.id.send_mail)).setText("LOCKED");


                  ((TextView) findViewById(R.id.chat_status)).setText("Online");
                  ((TextView) findViewById(R.id.religion_name)).setText(religion_name);
                  ((TextView) findViewById(R.id.caste_name)).setText(caste_name);
                  ((TextView) findViewById(R.id.subcaste)).setText(subcaste);
                  ((TextView) findViewById(R.id.gothra)).setText(gothra);
                  ((TextView) findViewById(R.id.star)).setText(star);
                  ((TextView) findViewById(R.id.rashi)).setText("");
                  ((TextView) findViewById(R.id.manglik)).setText(manglik);
                  ((TextView) findViewById(R.id.edu_name)).setText(edu_name);
                  ((TextView) findViewById(R.id.ocp_name)).setText(ocp_name);
                  ((TextView) findViewById(R.id.emp_in)).setText(emp_in);
                  ((TextView) findViewById(R.id.income)).setText(income);
                  ((TextView) findViewById(R.id.country_name)).setText(country_name);
                  ((TextView) findViewById(R.id.state_name)).setText(state_name);
                  ((TextView) findViewById(R.id.city_name)).setText(city_name);
                  ((TextView) findViewById(R.id.citizenship)).setText(country_name);
                  ((TextView) findViewById(R.id.family_type)).setText(family_type);
                  ((TextView) findViewById(R.id.family_status)).setText(family_status);
                  ((TextView) findViewById(R.id.father_occupation)).setText(father_occupation);
                  ((TextView) findViewById(R.id.mother_occupation)).setText(mother_occupation);
                  ((TextView) findViewById(R.id.no_of_brothers)).setText(no_of_brothers);
                  ((TextView) findViewById(R.id.no_marri_brother)).setText(no_marri_brother);
                  ((TextView) findViewById(R.id.no_of_sisters)).setText(no_of_sisters);
                  ((TextView) findViewById(R.id.no_marri_sister)).setText(no_marri_sister);
                  ((TextView) findViewById(R.id.family_details)).setText(family_details);
                  ((TextView) findViewById(R.id.facebook)).setText(facebook);
                  ((TextView) findViewById(R.id.twitter)).setText(twitter);
                  ((TextView) findViewById(R.id.instagram)).setText(instagram);
                  ((TextView) findViewById(R.id.m_age)).setText(order.getString("m_age"));
                  ((TextView) findViewById(R.id.m_height)).setText(order.getString("m_height"));
                  ((TextView) findViewById(R.id.m_m_status)).setText(order.getString("m_m_status"));
                  ((TextView) findViewById(R.id.m_mtongue_name)).setText(order.getString("m_mtongue_name"));
                  ((TextView) findViewById(R.id.m_physical_disability)).setText(order.getString("m_physical_disability"));
                  ((TextView) findViewById(R.id.m_diet)).setText(order.getString("m_diet"));
                  ((TextView) findViewById(R.id.m_drink)).setText(order.getString("m_drink"));
                  ((TextView) findViewById(R.id.m_smoke)).setText(order.getString("m_smoke"));
                  ((TextView) findViewById(R.id.m_religion_name)).setText(order.getString("m_religion_name"));
                  ((TextView) findViewById(R.id.m_caste_name)).setText(order.getString("m_caste_name"));
                  ((TextView) findViewById(R.id.m_subcaste)).setText(order.getString("m_subcaste"));
                  ((TextView) findViewById(R.id.m_gothra)).setText(order.getString("m_gothra"));
                  ((TextView) findViewById(R.id.m_star)).setText(order.getString("m_star"));
                  ((TextView) findViewById(R.id.m_edu_name)).setText(order.getString("m_edu_name"));
                  ((TextView) findViewById(R.id.m_ocp_name)).setText(order.getString("m_ocp_name"));
                  ((TextView) findViewById(R.id.m_income)).setText(order.getString("m_income"));


                  // The match score is the count of matching preferences over a fixed total of 16,
                  // as a percentage.
                  ProgressBar MatchingScoreProgrss = (ProgressBar) findViewById(R.id.matching_score);
                  // A non-numeric count throws NumberFormatException into the catch, which stops
                  // all later updates, including the icons and the mobile listener.
                  double TotalMatchingPreferences = Double.parseDouble(order.getString("TotalMatchingPreferences"));
                  // For example, 12 matches gives 1200 / 16 = 75.0, shown as "75%". 13 matches
                  // gives 81.25, which the int cast truncates to 81 for both the bar and the
                  // label.
                  double ActualMatchingPercent = (TotalMatchingPreferences * 100) / 16;

                  MatchingScoreProgrss.setProgress((int) ActualMatchingPercent);
                  ((TextView) findViewById(R.id.txtMatchingScore)).setText((int) ActualMatchingPercent + "% मॅच स्कोअर");
                  ((TextView) findViewById(R.id.ProfileMatchText)).setText(Html.fromHtml("Your profile matches<br>"
                        + order.getString("TotalMatchingPreferences") + "/16<br> of her profile preferences"));

                  // Status icons exist for 13 of the preferences. Subcaste, gothra and star flags
                  // are read above, but they have no icon here.
                  ImageView m_age_statusImage = (ImageView) findViewById(R.id.m_age_status);
                  ImageView m_height_statusImage = (ImageView) findViewById(R.id.m_height_status);
                  ImageView m_m_status_statusImage = (ImageView) findViewById(R.id.m_m_status_status);
                  ImageView m_mtongue_name_statusImage = (ImageView) findViewById(R.id.m_mtongue_name_status);
                  ImageView m_physical_statusImage = (ImageView) findViewById(R.id.m_physical_status);
                  ImageView m_diet_statusImage = (ImageView) findViewById(R.id.m_diet_status);
                  ImageView m_drink_statusImage = (ImageView) findViewById(R.id.m_drink_status);
                  ImageView m_smoke_statusImage = (ImageView) findViewById(R.id.m_smoke_status);
                  ImageView m_religion_name_statusImage = (ImageView) findViewById(R.id.m_religion_name_status);
                  ImageView m_caste_name_statusImage = (ImageView) findViewById(R.id.m_caste_name_status);
                  ImageView m_edu_name_statusImage = (ImageView) findViewById(R.id.m_edu_name_status);
                  ImageView m_ocp_name_statusImage = (ImageView) findViewById(R.id.m_ocp_name_status);
                  ImageView m_income_statusImage = (ImageView) findViewById(R.id.m_income_status);

                  // Only "YES" swaps in the matching drawable. Any other value leaves the image
                  // defined in the layout.
                  if (m_age_status.equals("YES"))
                     m_age_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));

                  if (m_height_status.equals("YES"))
                     m_height_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));

                  if (m_m_status_status.equals("YES"))
                     m_m_status_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));

                  if (m_mtongue_name_status.equals("YES"))
                     m_mtongue_name_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));

                  if (m_physical_disability_status.equals("YES"))
                     m_physical_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));

                  if (m_diet_status.equals("YES"))
                     m_diet_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));

                  if (m_drink_status.equals("YES"))
                     m_drink_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));

                  if (m_smoke_status.equals("YES"))
                     m_smoke_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));

                  if (m_religion_name_status.equals("YES"))
                     m_religion_name_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));

                  if (m_caste_name_status.equals("YES"))
                     m_caste_name_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));

                  if (m_edu_name_status.equals("YES"))
                     m_edu_name_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));

                  if (m_ocp_name_status.equals("YES"))
                     m_ocp_name_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));

                  if (m_income_status.equals("YES"))
                     m_income_statusImage.setImageDrawable(getResources().getDrawable(R.drawable.matching));


                  ((TextView) findViewById(R.id.mobile)).setOnClickListener(new View.OnClickListener() {
                     // This listener is attached only after the whole profile has parsed without
                     // error. It applies the same 9:00 to 20:00 window as the call button, but it
                     // has no login, paid or server check.
                     @Override
                     public void onClick(View v) {
                        Calendar calendar = Calendar.getInstance();
                        int HOUR_OF_DAY = calendar.get(Calendar.HOUR_OF_DAY);
                        Log.e("HOUR_DETAILS", String.valueOf(HOUR_OF_DAY));


                        // Calls are allowed only between 9:00 and 20:00
                        if (HOUR_OF_DAY < 9 || HOUR_OF_DAY >= 20) {

                           AlertDialog.Builder builder1 = new AlertDialog.Builder(ProfileDetailsActivity.this);
                           builder1.setMessage("माफ करा, कॉल जोडला जाऊ शकत नाही, संपर्क करायची वेळ सकाळी ९.०० पासून रात्री ८.०० पर्यंत राहील");
                           builder1.setCancelable(false);


                           builder1.setPositiveButton(
                                 "OK",
                                 new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                 });


                           AlertDialog alert11 = builder1.create();
                           alert11.show();


                        } else {
                           // Dials the number currently shown in the mobile view. ACTION_DIAL only
                           // fills in the dialer, so no permission is needed.
                           Intent intent = new Intent(Intent.ACTION_DIAL);
                           intent.setData(Uri.parse("tel:" + ((TextView) findViewById(R.id.mobile)).getText().toString()));
                           startActivity(intent);
                        }
                     }
                  });


               } catch (Exception e) {
                  // Reached for any parse failure. Fields and views set before the failing key
                  // keep their new values.
                  Toast.makeText(ProfileDetailsActivity.this, "Unable to load complete profile details", Toast.LENGTH_LONG).show();
               }
            } else {
               Toast.makeText(ProfileDetailsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
            }

         }
      }, new Response.ErrorListener() {

         @Override
         public void onErrorResponse(VolleyError error) {
            // Errors are only logged, and no toast is shown to the user.
            Log.d("Error.Response", error.toString());
         }
      }) {

         @Override
         protected Map<String, String> getParams() {
            // Posting parameters
            Map<String, String> params = new HashMap<String, String>();

            // The viewer's id is sent under "matri_id" (empty for a guest), and the viewed profile
            // under "ProfileMatriId". The request type is POST because the server reads both
            // values from the form body.
            params.put("matri_id", LoggedIn_matri_id);
            params.put("ProfileMatriId", ProfileMatriId);


            return params;
         }

      };

      // Adding request to request queue
      AppController.getInstance().addToRequestQueue(strReq);
   }

   /**
    * Records one more address view for today on the server. If the returned total is 6 or more, it
    * shows the quota toast. It is called from onActivityResult after an address has been revealed
    * through the ad flow.
    */
   public void updateTodaysAddressView() {

      StringRequest strReq = new StringRequest(Request.Method.POST,
            "https://profiles.example/app9/store_todays_address_watched.php", new Response.Listener<String>() {

         @Override
         public void onResponse(String response) {

            try {
               JSONObject jobj = new JSONObject(response);
               JSONArray jsonArray = jobj.getJSONArray("Result");


               if (jsonArray.length() > 0) {
                  JSONObject order = (JSONObject) jsonArray.get(0);
                  // For example, a returned total of 5 passes silently, while 6 shows the "5
                  // address quota is over" toast. A non-numeric value is swallowed by the catch.
                  int Status = Integer.parseInt(order.getString("TotalAddressViews"));

                  if (Status <= 5) {
                     // The stored daily count is read into a local variable, and nothing else
                     // happens in this branch.
                     SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("DAILY_CONTACT_PREF", MODE_PRIVATE);
                     int DailyAddressCount = sharedpreferences.getInt("DailyAddressCount", 0);


                  } else {
                     Toast.makeText(ProfileDetailsActivity.this, "Your todays 5 address quota is over, upgrade to premium for unlimited access", Toast.LENGTH_LONG).show();
                  }
               }


            } catch (Exception e) {

            }

         }
      }, new Response.ErrorListener() {

         @Override
         public void onErrorResponse(VolleyError error) {
            Log.d("Error.Response", error.toString());
         }
      }) {

         @Override
         protected Map<String, String> getParams() {
            // Posting parameters
            Map<String, String> params = new HashMap<String, String>();

            params.put("LoggedInMatriId", LoggedIn_matri_id);
            params.put("TYPE", "ADDRESS");

            return params;
         }

      };

      // Adding request to request queue
      AppController.getInstance().addToRequestQueue(strReq);

      // Sets a 5000 ms initial timeout and allows up to 20 retries with the default backoff
      // multiplier.
      strReq.setRetryPolicy(new DefaultRetryPolicy(
            5000,
            20,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
   }

   /**
    * Contact counterpart of updateTodaysAddressView. It posts TYPE "CONTACT" and shows the contact
    * quota toast once the returned total goes above 5.
    */
   public void updateTodaysContactView() {

      StringRequest strReq = new StringRequest(Request.Method.POST,
            "https://profiles.example/app9/store_todays_contact_watched.php", new Response.Listener<String>() {

         @Override
         public void onResponse(String response) {

            try {
               JSONObject jobj = new JSONObject(response);
               JSONArray jsonArray = jobj.getJSONArray("Result");


               if (jsonArray.length() > 0) {
                  JSONObject order = (JSONObject) jsonArray.get(0);
                  // For example, a returned total of 5 passes silently and 6 shows the quota
                  // toast.
                  int Status = Integer.parseInt(order.getString("TotalContactViews"));

                  if (Status <= 5) {
                     SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("DAILY_CONTACT_PREF", MODE_PRIVATE);
                     int DailyContactCount = sharedpreferences.getInt("DailyContactCount", 0);


                  } else {
                     Toast.makeText(ProfileDetailsActivity.this, "Your todays 5 contact quota is over, upgrade to premium for unlimited access", Toast.LENGTH_LONG).show();
                  }
               }


            } catch (Exception e) {

            }

         }
      }, new Response.ErrorListener() {

         @Override
         public void onErrorResponse(VolleyError error) {
            Log.d("Error.Response", error.toString());
         }
      }) {

         @Override
         protected Map<String, String> getParams() {
            // Posting parameters
            Map<String, String> params = new HashMap<String, String>();

            params.put("LoggedInMatriId", LoggedIn_matri_id);
            params.put("TYPE", "CONTACT");

            return params;
         }

      };

      // Adding request to request queue
      AppController.getInstance().addToRequestQueue(strReq);

      // Sets a 5000 ms initial timeout and allows up to 20 retries with the default backoff
      // multiplier.
      strReq.setRetryPolicy(new DefaultRetryPolicy(
            5000,
            20,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
   }

   /**
    * Handles the results of the rewarded-video screens. Code 99 is for contact and call-now, 100
    * for address, and 101 to 105 for the social panels. Only RESULT_OK and RESULT_CANCELED are
    * handled; any other result code does nothing.
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Contact gate: the stored DailyContactCount must be exactly one more than the server's
      // count of today's contact views before the contact is shown.
      if (requestCode == 99) {
         if (resultCode == RESULT_OK) {
            // The ad screen reports its outcome in the "result" extra. Only "VIDEO_COMPLETE" and
            // "VIDEO_COMPLETE_WITH_CALL_NOW" are acted on.
            String result = data.getStringExtra("result");
            if (result.equals("VIDEO_COMPLETE")) {

               SharedPreferences pref = getApplicationContext().getSharedPreferences("DAILY_CONTACT_PREF", 0); // 0 - for private mode
               int DailyContactCount = pref.getInt("DailyContactCount", 0);


               // For example, with TotalTodaysContactView 2, a stored count of 3 passes (3 - 1 ==
               // 2): the count is reset to 0 and the contact is shown. A stored count of 1 fails,
               // and another video is requested.
               if ((DailyContactCount - 1) == TotalTodaysContactView) {

                  // commit writes the change synchronously, so the reset count is on disk before
                  // the view is recorded on the server.
                  SharedPreferences.Editor editor12 = pref.edit();
                  editor12.putInt("DailyContactCount", 0); // Storing integer
                  editor12.commit();

                  LinearLayout LinViewContactDetails = (LinearLayout) findViewById(R.id.LinViewContactDetails);
                  LinearLayout LinContactDetails = (LinearLayout) findViewById(R.id.LinContactDetails);
                  LinViewContactDetails.setVisibility(View.GONE);
                  LinContactDetails.setVisibility(View.VISIBLE);

                  // Records the view on the server, which may show the quota toast.
                  updateTodaysContactView();

               } else {
                  // The toast reports TotalTodaysContactView minus the stored count. For example,
                  // 2 - 1 shows "1 more videos".
                  Toast.makeText(this, "Please watch " + (TotalTodaysContactView - DailyContactCount) + " more videos to view this contact number...", Toast.LENGTH_LONG).show();

                  // Relaunches the ad with the same request code, so the flow repeats until the
                  // check above passes or the user cancels.
                  List<MemberLogin> logins = db.getAllMemberLogins();
                  Intent intent = new Intent(ProfileDetailsActivity.this, RewardedVideoAdActivity.class);
                  intent.putExtra("TYPE", "VIEW_CONTACT");
                  intent.putExtra("ChatWithMatriId", logins.get(0).getMatri_id());
                  intent.putExtra("ProfileFullName", ProfileMatriId);
                  startActivityForResult(intent, 99);
               }


            }

            // Same gate as above, but on success the call is placed at once with ACTION_CALL. On
            // API 23 and later, that requires the CALL_PHONE permission to have been granted.
            if (result.equals("VIDEO_COMPLETE_WITH_CALL_NOW")) {

               SharedPreferences pref = getApplicationContext().getSharedPreferences("DAILY_CONTACT_PREF", 0); // 0 - for private mode
               int DailyContactCount = pref.getInt("DailyContactCount", 0);


               if ((DailyContactCount - 1) == TotalTodaysContactView) {

                  SharedPreferences.Editor editor12 = pref.edit();
                  editor12.putInt("DailyContactCount", 0); // Storing integer
                  editor12.commit();

                  startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile)));

               } else {
                  Toast.makeText(this, "Please watch " + (TotalTodaysContactView - DailyContactCount) + " more videos to view this contact number...", Toast.LENGTH_LONG).show();

                  List<MemberLogin> logins = db.getAllMemberLogins();
                  Intent intent = new Intent(ProfileDetailsActivity.this, RewardedVideoAdActivity.class);
                  // The retry keeps TYPE "CALL_NOW", so the next completed video returns to this
                  // same branch.
                  intent.putExtra("TYPE", "CALL_NOW");
                  intent.putExtra("ChatWithMatriId", logins.get(0).getMatri_id());
                  intent.putExtra("ProfileFullName", ProfileMatriId);
                  startActivityForResult(intent, 99);
               }


            }
         } //if (resultCode == RESULT_OK)

         // A cancelled ad shows a long snackbar whose UPGRADE action opens the membership
         // packages. The same snackbar follows a cancel for every request code.
         if (resultCode == RESULT_CANCELED) {
            Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                  .setAction("UPGRADE", new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                        ShowUpgradeToPremium(view);
                     }
                  })
                  .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                  .show();
         }//if (resultCode == RESULT_CANCELED)
      }

      // Address gate: the stored DailyAddressCount is compared with TotalTodaysAddressView using
      // the same one-more rule. The local keeps the contact-named variable, but it holds the
      // address count.
      if (requestCode == 100) {
         if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (result.equals("VIDEO_COMPLETE")) {

               SharedPreferences pref = getApplicationContext().getSharedPreferences("DAILY_CONTACT_PREF", 0); // 0 - for private mode
               int DailyContactCount = pref.getInt("DailyAddressCount", 0);


               // For example, with TotalTodaysAddressView 1, a stored count of 2 passes: the count
               // is reset to 0, the address is shown and the view is recorded on the server.
               if ((DailyContactCount - 1) == TotalTodaysAddressView) {

                  SharedPreferences.Editor editor12 = pref.edit();
                  editor12.putInt("DailyAddressCount", 0); // Storing integer
                  editor12.commit();

                  LinearLayout LinViewAddress = (LinearLayout) findViewById(R.id.LinViewAddress);
                  LinearLayout LinAddress = (LinearLayout) findViewById(R.id.LinAddress);
                  LinViewAddress.setVisibility(View.GONE);
                  LinAddress.setVisibility(View.VISIBLE);

                  updateTodaysAddressView();

               } else {
                  // The toast reports the server count minus the stored count as the number of
                  // videos left.
                  Toast.makeText(this, "Please watch " + (TotalTodaysAddressView - DailyContactCount) + " more videos to view address...", Toast.LENGTH_LONG).show();

                  List<MemberLogin> logins = db.getAllMemberLogins();
                  Intent intent = new Intent(ProfileDetailsActivity.this, RewardedVideoAdActivity.class);
                  intent.putExtra("TYPE", "VIEW_ADDRESS");
                  intent.putExtra("ChatWithMatriId", logins.get(0).getMatri_id());
                  intent.putExtra("ProfileFullName", ProfileMatriId);
                  startActivityForResult(intent, 100);
               }


            }
         } //if (resultCode == RESULT_OK)

         if (resultCode == RESULT_CANCELED) {
            Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                  .setAction("UPGRADE", new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                        ShowUpgradeToPremium(view);
                     }
                  })
                  .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                  .show();
         }//if (resultCode == RESULT_CANCELED)
      }

      // Facebook ad result: a completed video reveals the LinShowFacebook panel, the same one paid
      // members see directly.
      if (requestCode == 101) {
         if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (result.equals("VIDEO_COMPLETE")) {


               LinearLayout LinFacebook = (LinearLayout) findViewById(R.id.LinFacebook);
               LinearLayout LinShowFacebook = (LinearLayout) findViewById(R.id.LinShowFacebook);
               LinShowFacebook.setVisibility(View.VISIBLE);

            }
         } //if (resultCode == RESULT_OK)

         if (resultCode == RESULT_CANCELED) {
            Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                  .setAction("UPGRADE", new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                        ShowUpgradeToPremium(view);
                     }
                  })
                  .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                  .show();
         }//if (resultCode == RESULT_CANCELED)
      }

      // Twitter ad result: a completed video reveals the LinShowTwitter panel.
      if (requestCode == 102) {
         if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (result.equals("VIDEO_COMPLETE")) {

               LinearLayout LinTwitter = (LinearLayout) findViewById(R.id.LinTwitter);
               LinearLayout LinShowTwitter = (LinearLayout) findViewById(R.id.LinShowTwitter);
               LinShowTwitter.setVisibility(View.VISIBLE);

            }
         } //if (resultCode == RESULT_OK)

         if (resultCode == RESULT_CANCELED) {
            Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                  .setAction("UPGRADE", new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                        ShowUpgradeToPremium(view);
                     }
                  })
                  .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                  .show();
         }//if (resultCode == RESULT_CANCELED)
      }

      // Instagram ad result: a completed video reveals the LinShowInstagram panel.
      if (requestCode == 103) {
         if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (result.equals("VIDEO_COMPLETE")) {

               LinearLayout LinInstagram = (LinearLayout) findViewById(R.id.LinInstagram);
               LinearLayout LinShowInstagram = (LinearLayout) findViewById(R.id.LinShowInstagram);
               LinShowInstagram.setVisibility(View.VISIBLE);

            }
         } //if (resultCode == RESULT_OK)

         if (resultCode == RESULT_CANCELED) {
            Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                  .setAction("UPGRADE", new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                        ShowUpgradeToPremium(view);
                     }
                  })
                  .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                  .show();
         }//if (resultCode == RESULT_CANCELED)
      }

      // WhatsApp ad result: a completed video reveals the LinShowWhatsapp panel.
      if (requestCode == 104) {
         if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (result.equals("VIDEO_COMPLETE")) {

               LinearLayout LinWhatsapp = (LinearLayout) findViewById(R.id.LinWhatsapp);
               LinearLayout LinShowWhatsapp = (LinearLayout) findViewById(R.id.LinShowWhatsapp);
               LinShowWhatsapp.setVisibility(View.VISIBLE);

            }
         } //if (resultCode == RESULT_OK)

         if (resultCode == RESULT_CANCELED) {
            Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                  .setAction("UPGRADE", new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                        ShowUpgradeToPremium(view);
                     }
                  })
                  .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                  .show();
         }//if (resultCode == RESULT_CANCELED)
      }

      // Mail ad result: a completed video reveals the LinShowGmail panel.
      if (requestCode == 105) {
         if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (result.equals("VIDEO_COMPLETE")) {

               LinearLayout GmailLayout = (LinearLayout) findViewById(R.id.LinGmail);
               LinearLayout LinShowGmail = (LinearLayout) findViewById(R.id.LinShowGmail);
               LinShowGmail.setVisibility(View.VISIBLE);

            }
         } //if (resultCode == RESULT_OK)

         if (resultCode == RESULT_CANCELED) {
            Snackbar.make(findViewById(android.R.id.content), "Please watch one complete video to get 1 free contact or click on UPGRADE to become premium ad free member...  ", Snackbar.LENGTH_LONG)
                  .setAction("UPGRADE", new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                        ShowUpgradeToPremium(view);
                     }
                  })
                  .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                  .show();
         }//if (resultCode == RESULT_CANCELED)
      }
   } //onActivityResult end here

   /**
    * Adds the viewed profile to the logged-in member's favourites and shows the server's ResultMsg
    * as a toast. The posted to_id is always ProfileMatriId, and the sender is LoggedIn_matri_id.
    */
   public void AddToFav(String to_id) {

      StringRequest strReq = new StringRequest(Request.Method.POST,
            "https://profiles.example/app9/add_to_fav.php", new Response.Listener<String>() {

         @Override
         public void onResponse(String response) {

            Log.d("Response", response);


            // A body without Result[0].ResultMsg falls into the empty catch, and nothing is shown
            // to the user.
            if (response != null) {
               try {
                  JSONObject jobj = new JSONObject(response);
                  JSONArray jsonArray = jobj.getJSONArray("Result");
                  JSONObject order = (JSONObject) jsonArray.get(0);

                  String Result = order.getString("Result");
                  String ResultMsg = order.getString("ResultMsg");
                  Toast.makeText(ProfileDetailsActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();

               } catch (Exception e) {

               }
            } else {
               Toast.makeText(ProfileDetailsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
            }
         }
      }, new Response.ErrorListener() {

         @Override
         public void onErrorResponse(VolleyError error) {
            Log.d("Error.Response", error.toString());
            // Unlike the profile request, a failed request here tells the user to try again.
            Toast.makeText(ProfileDetailsActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
         }
      }) {

         @Override
         protected Map<String, String> getParams() {
            // Posting parameters
            DatabaseHandler db = new DatabaseHandler(ProfileDetailsActivity.this);
            final List<MemberLogin> logins = db.getAllMemberLogins();
            Map<String, String> params = new HashMap<String, String>();

            params.put("from_id", LoggedIn_matri_id);
            params.put("to_id", ProfileMatriId);

            return params;
         }

      };

      // Adding request to request queue
      AppController.getInstance().addToRequestQueue(strReq);
   }

   /**
    * Sends a reminder from LoggedIn_matri_id to ProfileMatriId. It shows its own progress dialog,
    * and the response listener dismisses it before showing the server's ResultMsg.
    */
   public void SendRemider(String to_id) {

      pDialog = new ProgressDialog(ProfileDetailsActivity.this);
      pDialog.setMessage("Loading...");
      pDialog.show();

      StringRequest strReq = new StringRequest(Request.Method.POST,
            "https://profiles.example/app9/send_reminder.php", new Response.Listener<String>() {

         @Override
         public void onResponse(String response) {

            Log.d("Response", response);
            // This dismisses whatever pDialog holds at response time. If another flow has replaced
            // the dialog since this request started, that other dialog is the one closed.
            pDialog.dismiss();

            if (response != null) {
               try {
                  JSONObject jobj = new JSONObject(response);
                  JSONArray jsonArray = jobj.getJSONArray("Result");
                  JSONObject order = (JSONObject) jsonArray.get(0);

                  String Result = order.getString("Result");
                  String ResultMsg = order.getString("ResultMsg");
                  Toast.makeText(ProfileDetailsActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();

               } catch (Exception e) {

               }
            } else {
               Toast.makeText(ProfileDetailsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
            }
         }
      }, new Response.ErrorListener() {

         // The error path shows a toast but does not dismiss the progress dialog.
         @Override
         public void onErrorResponse(VolleyError error) {
            Log.d("Error.Response", error.toString());
            Toast.makeText(ProfileDetailsActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
         }
      }) {

         @Override
         protected Map<String, String> getParams() {
            // Posting parameters
            DatabaseHandler db = new DatabaseHandler(ProfileDetailsActivity.this);
            final List<MemberLogin> logins = db.getAllMemberLogins();
            Map<String, String> params = new HashMap<String, String>();

            params.put("from_id", LoggedIn_matri_id);
            params.put("to_id", ProfileMatriId);

            return params;
         }

      };

      // Adding request to request queue
      AppController.getInstance().addToRequestQueue(strReq);
   }

   /**
    * Posts a message from LoggedIn_matri_id to ProfileMatriId with the given subject and content,
    * then shows the server's ResultMsg as a toast.
    */
   public void SendMessage(final String subject, final String message) {

      StringRequest strReq = new StringRequest(Request.Method.POST,
            "https://profiles.example/app9/send_message.php", new Response.Listener<String>() {

         @Override
         public void onResponse(String response) {

            Log.d("Response", response);
            // The listener dismisses pDialog without a null check, so a caller must create the
            // progress dialog before this request's response arrives.
            pDialog.dismiss();

            if (response != null) {
               try {
                  JSONObject jobj = new JSONObject(response);
                  JSONArray jsonArray = jobj.getJSONArray("Result");
                  JSONObject order = (JSONObject) jsonArray.get(0);

                  String Result = order.getString("Result");
                  String ResultMsg = order.getString("ResultMsg");
                  String InterestSendText = order.getString("InterestSendText");

                  Toast.makeText(ProfileDetailsActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();


               } catch (Exception e) {

               }
            } else {
               Toast.makeText(ProfileDetailsActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
            }
         }
      }, new Response.ErrorListener() {

         @Override
         public void onErrorResponse(VolleyError error) {
            Log.d("Error.Response", error.toString());
            Toast.makeText(ProfileDetailsActivity.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
         }
      }) {

         @Override
         protected Map<String, String> getParams() {
            // Posting parameters
            DatabaseHandler db = new DatabaseHandler(ProfileDetailsActivity.this);
            final List<MemberLogin> logins = db.getAllMemberLogins();
            Map<String, String> params = new HashMap<String, String>();

            params.put("from_id", LoggedIn_matri_id);
            params.put("to_id", ProfileMatriId);
            params.put("message_subject", subject);
            params.put("message_content", message);


            return params;
         }

      };

      // Adding request to request queue
      AppController.getInstance().addToRequestQueue(strReq);
   }

   /**
    * Returns true when CALL_PHONE is already granted, or always below API 23. Otherwise it
    * requests the permission with request code 1 and returns false, so the caller must wait for a
    * later tap.
    */
   public boolean isCallPermissionGranted() {
      if (Build.VERSION.SDK_INT >= 23) {
         if (checkSelfPermission(Manifest.permission.CALL_PHONE)
               == PackageManager.PERMISSION_GRANTED) {
            return true;
         } else {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return false;
         }
      } else { //permission is automatically granted on sdk<23 upon installation
         return true;
      }
   }

   /**
    * Renders a view into an ARGB_8888 bitmap of its measured size. The view must already have been
    * measured, because Bitmap.createBitmap rejects a width or height of 0.
    */
   public Bitmap getBitmapFromView(View view) {
      Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(returnedBitmap);
      Drawable bgDrawable = view.getBackground();
      // When the view has no background drawable, white is painted first, so transparent areas
      // come out white instead of clear.
      if (bgDrawable != null) {
         //has background drawable, then draw it on the canvas
         bgDrawable.draw(canvas);
      } else {
         //does not have background drawable, then draw white background on the canvas
         canvas.drawColor(Color.WHITE);
      }
      view.draw(canvas);
      return returnedBitmap;
   }

   /**
    * Inserts the bitmap into the shared media store under the title "Title" and returns the
    * content URI string, parsed as a Uri.
    */
   public Uri getImageUri(Context inContext, Bitmap inImage) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // Encodes to JPEG at quality 100 into an in-memory stream. The media-store insert below
      // works from the bitmap itself.
      inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
      String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
      return Uri.parse(path);
   }

   /**
    * Returns true when storage write permission is held, or always below API 23. Otherwise it
    * requests the permission with request code 1 (the same code the call permission uses) and
    * returns false.
    */
   public boolean isStoragePermissionGranted() {
      if (Build.VERSION.SDK_INT >= 23) {
         if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
               == PackageManager.PERMISSION_GRANTED) {
            return true;
         } else {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
         }
      } else { //permission is automatically granted on sdk<23 upon installation
         return true;
      }
   }

   /**
    * Clearing the field after dismissing makes repeated calls no-ops.
    */
   private void hidePDialog() {
      if (pDialog != null) {
         pDialog.dismiss();
         pDialog = null;
      }
   }

   /**
    * True only when an active network exists and reports itself as connected. With no active
    * network, getActiveNetworkInfo yields null and this returns false.
    */
   public boolean isNetworkAvailable() {
      ConnectivityManager connectivityManager
            = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      return activeNetworkInfo != null && activeNetworkInfo.isConnected();
   }

   /**
    * Back first closes an open drawer; only a second press leaves the screen.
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
    * Inflates the deals_dashboard menu into the toolbar. Returning true makes the menu show.
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.deals_dashboard, menu);
      return true;
   }

   /**
    * The search item opens the search-criteria screen and consumes the event. Every other item,
    * including the home toggle, goes to the default handling.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();

      if (id == R.id.action_search) {

         Intent intent = new Intent(ProfileDetailsActivity.this, SelectSearchCriteriaActivity.class);
         startActivity(intent);

         return true;
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Opens the screen matching the drawer item, then always closes the drawer and reports the item
    * as handled. Unknown ids only close the drawer.
    */
   @SuppressWarnings("StatementWithEmptyBody")
   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      // Handle navigation view item clicks here.
      int id = item.getItemId();

      if (id == R.id.nav_my_direct_refrals) {
         Intent intent = new Intent(ProfileDetailsActivity.this, MailboxActivity.class);
         startActivity(intent);
      } else if (id == R.id.nav_sent) {

         Intent intent = new Intent(ProfileDetailsActivity.this, SentMailBoxAcitivty.class);
         startActivity(intent);
      } else if (id == R.id.nav_upgrade) {

         Intent intent = new Intent(ProfileDetailsActivity.this, MembershipPackagesActivity.class);
         startActivity(intent);

      } else if (id == R.id.nav_chat) {
         Intent intent = new Intent(ProfileDetailsActivity.this, ChatListActivity.class);
         startActivity(intent);

      } else if (id == R.id.nav_success_stories) {
         Intent intent = new Intent(ProfileDetailsActivity.this, SuccessStoryActivity.class);
         startActivity(intent);
      } else if (id == R.id.nav_settings) {
         Intent intent = new Intent(ProfileDetailsActivity.this, SettingActivity.class);
         startActivity(intent);

      } else if (id == R.id.nav_logout) {

         // Logout removes the stored login rows, opens the registration screen and finishes this
         // activity, so Back does not return to a profile viewed as logged in.
         db.deleteAllMemberLogin();

         Intent intent = new Intent(ProfileDetailsActivity.this, RegistrationActivity.class);
         startActivity(intent);
         finish();
      } else if (id == R.id.nav_sekret_key) {
         Intent intent = new Intent(ProfileDetailsActivity.this, AddSekretKey.class);
         startActivity(intent);
      } else if (id == R.id.nav_terms_conditions) {
         startActivity(new Intent(ProfileDetailsActivity.this, TermsAndConditions.class));
      } else if (id == R.id.nav_universal_policy) {
         Intent intent = new Intent(ProfileDetailsActivity.this, UniversalPolicy.class);
         startActivity(intent);
      }

      DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
      drawer.closeDrawer(GravityCompat.START);
      return true;
   }
}
