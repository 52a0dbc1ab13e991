/*
 * Drives the app's home screen: onCreate wires every tile, toolbar button and drawer entry to the
 * screen it opens, reads the stored member login through DatabaseHandler, and queues a batch of
 * Volley requests that fill horizontal RecyclerView lists, the banner pager and a few
 * login-dependent counts. Each list request appends parsed JSON objects to a field-held list that
 * its adapter already wraps and then calls notifyDataSetChanged, so every adapter is created and
 * attached before its request is queued. The banner reply builds the pager adapter and starts a
 * Timer whose MyTimerTask advances the pager on the UI thread. CheckForPaidStatus writes the
 * membership result into the MyPref preferences after onCreate has reset it to UNPAID. Two
 * quick-search tiles post fixed criteria and open the results screen with the id the server
 * returns.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.lanrarex.rajyogmatrimony.adapter.BranchesListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.CustomPagerAdapterNew;
import com.lanrarex.rajyogmatrimony.adapter.DistrictWiseProfileAdapter;
import com.lanrarex.rajyogmatrimony.adapter.EducationWiseProfileAdapter;
import com.lanrarex.rajyogmatrimony.adapter.NewBrideListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.ReligionWiseProfileAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.BannerListing;
import com.lanrarex.rajyogmatrimony.model.BranchesListModel;
import com.lanrarex.rajyogmatrimony.model.DistrictWiseProfileModel;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.NewProfileList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Besides being the home screen, the activity is the navigation drawer's item listener: onCreate
 * registers it, and onNavigationItemSelected routes each menu id to a screen.
 */
public class MainDashboardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned only inside the banner response, once the banner list is complete. MyTimerTask
     * reads its count on every tick, which is why the timer is started after this field is set.
     */
    CustomPagerAdapterNew mCustomPagerAdapter;
    /**
     * Not written: onCreate copies the launching intent's sort and view modes into
     * DashboardActivity's statics, which the profile lists read.
     */
    public static String SortType = "NONE";
    public static String ViewType = "NONE";
    /**
     * Member id captured only by the first login read in onCreate. It is sent with both quick
     * searches and appended to the statistics and banner requests, and an empty value sends
     * several drawer items to the login screen instead.
     */
    String LoggedInMatriId = "";
    RecyclerView LstGrooms;
    RecyclerView LstBrides;
    RecyclerView LstDistrictWiseProfile;
    RecyclerView LstReligionWiseProfile;
    RecyclerView LstEducationWiseProfile;
    RecyclerView LstBranches;

    /**
     * Adapters for the three statistics lists; each wraps one of the model lists declared below
     * and is notified after its request's elements have been appended.
     */
    EducationWiseProfileAdapter educationWiseProfileAdapter;
    ReligionWiseProfileAdapter religionWiseProfileAdapter;
    DistrictWiseProfileAdapter districtWiseProfileAdapter;
    ProgressBar progressBar;
    /**
     * Set by both login reads in onCreate. CheckForPaidStatus and RegisterFirebaseToken act only
     * when it is non-empty, and the drawer header shows it as the profile id.
     */
    String matri_id = "";
    /**
     * Shared by the two quick-search handlers and hidePDialog. Every list and banner callback
     * calls hidePDialog, which dismisses and clears whatever progress dialog this field holds at
     * that moment.
     */
    private ProgressDialog pDialog;
    /**
     * Holds the most recent popup from ShowError, LoadViewOptions, LoadSortOptions or LoadFilter;
     * each call replaces it with a newly built dialog.
     */
    Dialog dialog;
    DatabaseHandler db;
    /**
     * Profile details of the first stored login. ProfileCreatedPercentage is normalised to a
     * whole-number string in onCreate before it drives the header label and progress bar, and
     * PhotoPath feeds the header image.
     */
    String email, mobile, full_name, SecurityToken, ProfileCreatedPercentage,PhotoPath;
    /**
     * Logins as read during onCreate, and reread by CheckForPaidStatus. Click handlers test its
     * size to choose between a member screen and the login screen.
     */
    List<MemberLogin> memberLoginList;
    TextView txtprofile_percetage_complete_text;
    private static final String TAG = MainDashboardActivity.class.getSimpleName();
    /**
     * Taken from the AppController singleton when the activity object is constructed; onCreate
     * fetches it again if it is null before handing it to the header NetworkImageView.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Token read from the MyPref preferences in onCreate; RegisterFirebaseToken posts it only when
     * it is non-empty.
     */
    String FIREBASE_TOKEN = "";
    WrapContentHeightViewPager viewPager;
    /**
     * One holder reused by the district, religion and education parsers. Each array element gets a
     * fresh instance assigned here before it is added to its own list, so after loading the field
     * just points at the last parsed item.
     */
    DistrictWiseProfileModel districtWiseProfileModel;
    /**
     * Index of the next page MyTimerTask will show; it wraps to zero when it reaches the pager
     * adapter's count.
     */
    int currentPage = 0;
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000; // time in milliseconds between successive task executions.
    /**
     * Adapters for the branch, bride and groom lists; the bride and groom lists share one adapter
     * class and differ only in their backing list and RecyclerView.
     */
    BranchesListAdapter branchesListAdapter;
    NewBrideListAdapter newBrideListAdapter;
    NewBrideListAdapter newGroomListAdapter;
    /**
     * Static flag read by MyTimerTask on every tick. While it is true the pager keeps its current
     * page, although the timer itself keeps firing.
     */
    public static boolean IsStop = false;
    /**
     * Reused holder for bride and groom parsing, replaced with a new object for every array
     * element before being added to a list.
     */
    NewProfileList newProfileList;
    /**
     * Reused holder for branch parsing, replaced per element like the other holders.
     */
    BranchesListModel branchesListModel;
    /**
     * Reused holder for banner parsing; a new model is assigned for every element of the banner
     * reply.
     */
    BannerListing Banner_List;
    /**
     * Banner data filled from the banner reply; its size also fixes the number of slider dots. The
     * field shares its name with its element type, and where a simple name could mean either Java
     * picks the variable, so BannerListing.add and BannerListing.size reach this list while new
     * BannerListing() still builds the model.
     */
    private List<BannerListing> BannerListing = new ArrayList<>();
    boolean IsPaused = false;
    /**
     * Created in the banner response and scheduled with DELAY_MS and PERIOD_MS, so it exists only
     * after banners have loaded.
     */
    public Timer timer;
    /**
     * Backing lists handed to the adapters before any request runs. Callbacks only append and
     * never clear them, so each activity instance loads its data exactly once during onCreate.
     */
    List<NewProfileList> newProfileListArrayList = new ArrayList<>();
    List<NewProfileList> newGroomListArrayList = new ArrayList<>();
    List<BranchesListModel> branchesListModelArrayList = new ArrayList<>();
    List<DistrictWiseProfileModel> districtWiseProfileModelArrayList = new ArrayList<>();
    List<DistrictWiseProfileModel> relgionWiseProfileModelArrayList = new ArrayList<>();
    List<DistrictWiseProfileModel> eduWiseProfileModelArrayList = new ArrayList<>();
    LinearLayout sliderDotspanel;
    /**
     * Number of slider dots, equal to the number of banners; onPageSelected loops over this many
     * entries of dots.
     */
    private int dotscount;
    /**
     * One indicator image per banner, all nonactive except the one for the current page.
     */
    private ImageView[] dots;
    ImageView popupimage;
    ImageView btnPlayes;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Sets up the whole screen in one pass: layout and background, contact shortcuts, login read,
     * service tiles, quick searches, the network-loaded lists and banners, token registration,
     * membership check, drawer header, toolbar buttons and finally the sort and view extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The background tile is decoded once and set to repeat on both axes, so the root layout
        // is filled by tiling at any size instead of stretching one image.
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.repeat2);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(icon);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        RelativeLayout linLayout = (RelativeLayout)findViewById(R.id.LinMain);
        linLayout.setBackgroundDrawable(bitmapDrawable);

        TextView txtCall1 = (TextView) findViewById(R.id.txtHeadBranchCallNUmber1);
        txtCall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call, so no call permission is involved.
                Intent in = new Intent(Intent.ACTION_DIAL);
                in.setData(Uri.parse("tel:" + "+915550100100"));
                startActivity(in);
            }
        });

        LinearLayout linWhatsappMessage = (LinearLayout) findViewById(R.id.LinWhatsappMessage);
        linWhatsappMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chat link carries the phone number as a query parameter and is opened with
                // ACTION_VIEW.
                String toNumber = "+91 5550100100";
                String url = "https://api.whatsapp.com/send?phone=" + toNumber;
                try {
                    // getPackageInfo throws NameNotFoundException when the WhatsApp package is
                    // absent, and that exception is the installed check: the link is only opened
                    // when the lookup succeeds, otherwise a toast explains why nothing happens.
                    PackageManager pm = getApplicationContext().getPackageManager();
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(MainDashboardActivity.this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT)
                            .show();
                    e.printStackTrace();
                }

            }


        });

        // First read of the stored login. With no rows every profile field keeps its initial
        // value: matri_id and LoggedInMatriId stay empty and the other strings stay null.
        db = new DatabaseHandler(MainDashboardActivity.this);
        memberLoginList = db.getAllMemberLogins();
        if (memberLoginList.size() > 0) {
            LoggedInMatriId = memberLoginList.get(0).getMatri_id();
            email = memberLoginList.get(0).getEmail_id();
            matri_id = memberLoginList.get(0).getMatri_id();
            mobile = memberLoginList.get(0).getMobile_no();
            full_name = memberLoginList.get(0).getFullname();
            SecurityToken = memberLoginList.get(0).getSecurityToken();
            ProfileCreatedPercentage = memberLoginList.get(0).getProfileCompletePercentage();
            PhotoPath = memberLoginList.get(0).getPhotoPath();
        }

        // Each tile from here through the franchise login only starts its own screen; none of them
        // looks at login state.
        LinearLayout LinPrintingPress = (LinearLayout) findViewById(R.id.LinPrintingPress);
        LinPrintingPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, PrintingPressActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinBhatji = (LinearLayout) findViewById(R.id.LinBhatji);
        LinBhatji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, BhatjiActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinAstrology = (LinearLayout) findViewById(R.id.LinAstrology);
        LinAstrology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, AstrologyActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinMessages = (LinearLayout) findViewById(R.id.LinMessages);
        LinMessages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, MessagesActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinSuccessStories = (LinearLayout) findViewById(R.id.LinSuccessStories);
        LinSuccessStories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, SuccessStoryActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout LinBhandiFurniture = (LinearLayout) findViewById(R.id.LinBhandiFurniture);
        LinBhandiFurniture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, BhandiFurnitureActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinBaggi = (LinearLayout) findViewById(R.id.LinBaggi);
        LinBaggi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, BaggiActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinPhotography = (LinearLayout) findViewById(R.id.LinPhotography);
        LinPhotography.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, PhotographyActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinLagnaBasta = (LinearLayout) findViewById(R.id.LinLagnaBasta);
        LinLagnaBasta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, LagnaBastaActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinFetewala = (LinearLayout) findViewById(R.id.LinFetewala);
        LinFetewala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, FetewalaActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinCertificate = (LinearLayout) findViewById(R.id.LinCertificate);
        LinCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, SanmanPatraActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinCaterers = (LinearLayout) findViewById(R.id.LinCaterers);
        LinCaterers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, CaterersActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinDecorators = (LinearLayout) findViewById(R.id.LinDecorators);
        LinDecorators.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, DecoratorsActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinNivedak = (LinearLayout) findViewById(R.id.LinNivedak);
        LinNivedak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, NivedakActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinMangalKaryalay = (LinearLayout) findViewById(R.id.LinMangalKaryalay);
        LinMangalKaryalay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, MangalKaryalayActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinArticles = (LinearLayout) findViewById(R.id.LinArticles);
        LinArticles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, ArticlesActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinJewellers = (LinearLayout) findViewById(R.id.LinJewellers);
        LinJewellers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, JewellersActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinMehandiMakeup = (LinearLayout) findViewById(R.id.LinMehandiMakeup);
        LinMehandiMakeup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, MehandiActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinCustomerLogin = (LinearLayout) findViewById(R.id.LinCustomerLogin);
        LinCustomerLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, MemberLoginActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout LinFranchiseLogin = (LinearLayout) findViewById(R.id.LinFranchiseLogin);
        LinFranchiseLogin.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, FranchiseLoginActivity.class);
                startActivity(intent);
            }
        });

        // New registration starts from a blank device state.
        LinearLayout LinNewRegistration = (LinearLayout) findViewById(R.id.LinNewRegistration);
        LinNewRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored user, login and first-registration tables are cleared before
                // RegistrationActivity starts, so the registration flow begins with no saved
                // account on this device.
                db.deleteAllUser();
                db.deleteAllMemberLogin();
                db.deleteAllFirstRegistration();
                Intent intent = new Intent(MainDashboardActivity.this, RegistrationActivity.class);
                startActivity(intent);
            }
        });

        // Both view-all links use the login list read during onCreate: with a stored login they
        // open DashboardActivity, otherwise MemberLoginActivity.
        TextView txtViewAllCourses = (TextView) findViewById(R.id.txtViewAllCourses);
        txtViewAllCourses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberLoginList.size() > 0) {
                    Intent intent = new Intent(MainDashboardActivity.this, DashboardActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainDashboardActivity.this, MemberLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        TextView txtViewGroomList = (TextView) findViewById(R.id.txtViewGroomList);
        txtViewGroomList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberLoginList.size() > 0) {
                    Intent intent = new Intent(MainDashboardActivity.this, DashboardActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainDashboardActivity.this, MemberLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Quick search for profiles whose marital status is in a fixed list; it needs a stored
        // login and otherwise opens the login screen.
        LinearLayout LinDivorce = (LinearLayout) findViewById(R.id.LinDivorce);
        LinDivorce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberLoginList.size() > 0) {
                    // A new progress dialog is stored in the shared pDialog field, where the list
                    // callbacks' hidePDialog calls can also close it.
                    pDialog = new ProgressDialog(MainDashboardActivity.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();

                    Response.Listener<String> listener = new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            hidePDialog();
                            // Expects an object whose Result array holds one object with Result,
                            // ResultMsg and ss_id. Result equal to S opens SearchResultActivity
                            // with ss_id as an extra; any other value shows ResultMsg in the error
                            // popup. A missing key or malformed body is caught and ignored, after
                            // the dialog has already been dismissed.
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                    JSONObject object = (JSONObject) jsonArray.get(0);
                                    String Result = object.getString("Result");
                                    String ResultMsg = object.getString("ResultMsg");
                                    String ss_id = object.getString("ss_id");
                                    if (Result.equals("S")) {
                                        Intent intent = new Intent(MainDashboardActivity.this, SearchResultActivity.class);
                                        intent.putExtra("ss_id", ss_id);
                                        startActivity(intent);
                                    } else {
                                        ShowError(ResultMsg);
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                Toast.makeText(MainDashboardActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    // Network failures close the progress dialog and are logged; no message is
                    // shown to the user.
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("Error.Response", error.toString());
                            hidePDialog();
                        }
                    };

                    // getParams is called when Volley builds the POST body, so the values are read
                    // from the fields at send time rather than when the click happened.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://matrimony.example/app9/save_search.php", listener, errorListener) {
                        @Override
                        protected Map<String, String> getParams() {

                            final DatabaseHandler db = new DatabaseHandler(MainDashboardActivity.this);
                            List<MemberLogin> memberLoginList = db.getAllMemberLogins();

                            // Fixed criteria: ages 18 to 80, heights 10 to 80, a comma-separated
                            // list of marital status values, intercaste set to YES, and every
                            // other filter sent as an empty string.
                            Map<String, String> params = new HashMap<>();
                            params.put("LoggedInMatriId", LoggedInMatriId);
                            params.put("FromAge", "18");
                            params.put("ToAge", "80");
                            params.put("FromHeight", "10");
                            params.put("ToHeight", "80");
                            params.put("MarritalStatus", "विधवा/विधुर,घटस्फोटित,वेगळे केले");
                            params.put("religion_id", "");
                            params.put("caste_id", "");
                            params.put("m_tongue_id", "");
                            params.put("country_id", "");
                            params.put("state_id", "");
                            params.put("city_id", "");
                            params.put("education_id", "");
                            params.put("occupation_id", "");
                            params.put("search_matri_id", "");
                            params.put("SearchName", "SEARCH 1");
                            params.put("SelectedGender", "");
                            params.put("Intercaste", "YES");
                            // checkParams replaces any null value with an empty string before the
                            // map is returned, so each key is still posted.
                            params = checkParams(params);
                            return params;
                        }
                    };

                    AppController.getInstance().addToRequestQueue(stringRequest);
                } else {
                    Intent intent1 = new Intent(MainDashboardActivity.this, MemberLoginActivity.class);
                    startActivity(intent1);
                }
            }
        });

        // Same login gate, request, response handling and error popup as the tile above; the only
        // difference in the posted criteria is an empty MarritalStatus instead of the list.
        LinearLayout LinIntercasteSearch = (LinearLayout) findViewById(R.id.LinIntercasteSearch);
        LinIntercasteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberLoginList.size() > 0) {
                    pDialog = new ProgressDialog(MainDashboardActivity.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();


                    Response.Listener<String> listener = new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            hidePDialog();
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                    JSONObject object = (JSONObject) jsonArray.get(0);
                                    String Result = object.getString("Result");
                                    String ResultMsg = object.getString("ResultMsg");
                                    String ss_id = object.getString("ss_id");
                                    if (Result.equals("S")) {
                                        Intent intent = new Intent(MainDashboardActivity.this, SearchResultActivity.class);
                                        intent.putExtra("ss_id", ss_id);
                                        startActivity(intent);
                                    } else {
                                        ShowError(ResultMsg);
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                Toast.makeText(MainDashboardActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("Error.Response", error.toString());
                            hidePDialog();
                        }
                    };

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://matrimony.example/app9/save_search.php", listener, errorListener) {
                        @Override
                        protected Map<String, String> getParams() {

                            final DatabaseHandler db = new DatabaseHandler(MainDashboardActivity.this);
                            List<MemberLogin> memberLoginList = db.getAllMemberLogins();

                            Map<String, String> params = new HashMap<>();
                            params.put("LoggedInMatriId", LoggedInMatriId);
                            params.put("FromAge", "18");
                            params.put("ToAge", "80");
                            params.put("FromHeight", "10");
                            params.put("ToHeight", "80");
                            params.put("MarritalStatus", "");
                            params.put("religion_id", "");
                            params.put("caste_id", "");
                            params.put("m_tongue_id", "");
                            params.put("country_id", "");
                            params.put("state_id", "");
                            params.put("city_id", "");
                            params.put("education_id", "");
                            params.put("occupation_id", "");
                            params.put("search_matri_id", "");
                            params.put("SearchName", "SEARCH 1");
                            params.put("SelectedGender", "");
                            params.put("Intercaste", "YES");
                            params = checkParams(params);
                            return params;
                        }
                    };

                    AppController.getInstance().addToRequestQueue(stringRequest);
                } else {
                    Intent intent1 = new Intent(MainDashboardActivity.this, MemberLoginActivity.class);
                    startActivity(intent1);
                }
            }
        });

        //District wise Profile Count
        if (isNetworkAvailable()) {
            // The statistics lists are only set up inside the connectivity check; without a
            // connection their RecyclerViews never get an adapter. Adapter and horizontal layout
            // manager are attached before the request is queued, so the callback only has to
            // append and notify.
            districtWiseProfileAdapter = new DistrictWiseProfileAdapter(MainDashboardActivity.this, districtWiseProfileModelArrayList);
            LstDistrictWiseProfile = (RecyclerView) findViewById(R.id.LstDistrictProfileCount);
            LstDistrictWiseProfile.setLayoutManager(new LinearLayoutManager(MainDashboardActivity.this, LinearLayoutManager.HORIZONTAL, false));
            LstDistrictWiseProfile.setAdapter(districtWiseProfileAdapter);

            // The logged-in id is appended to the query string, and is empty for a guest.
            String urlDistrictWiseProfile = "https://matrimony.example/app9/getDistrictWiseProfile.php?LoggedInMatriId=" + LoggedInMatriId;
            if (isNetworkAvailable()) {
                // making fresh volley request and getting json
                JsonArrayRequest jsonReq = new JsonArrayRequest(urlDistrictWiseProfile,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                // Every list callback calls hidePDialog, which closes a
                                // quick-search progress dialog if one happens to be open.
                                hidePDialog();

                                // Each element becomes one model with DistrictId, DistrictName and
                                // ProfileCount. A JSONException on one element is printed and only
                                // that element skipped, so a three-element reply whose second
                                // element lacks ProfileCount yields two list items.
                                for (int i = 0; i < response.length(); i++) {
                                    try {

                                        JSONObject obj = response.getJSONObject(i);
                                        districtWiseProfileModel = new DistrictWiseProfileModel();
                                        districtWiseProfileModel.setDistrictId(obj.getString("DistrictId"));
                                        districtWiseProfileModel.setDistrictName(obj.getString("DistrictName"));
                                        districtWiseProfileModel.setProfileCount(obj.getString("ProfileCount"));
                                        districtWiseProfileModelArrayList.add(districtWiseProfileModel);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                // notifying list adapter about data changes
                                // so that it renders the list view with updated data
                                districtWiseProfileAdapter.notifyDataSetChanged();
                            }

                        }

                        , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the list simply stays empty; the error is logged and any
                        // progress dialog closed.
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        hidePDialog();
                    }
                }

                );

                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(jsonReq);
            }

            //Religion wise Profile Count
            religionWiseProfileAdapter = new ReligionWiseProfileAdapter(MainDashboardActivity.this, relgionWiseProfileModelArrayList);
            // Religion counts reuse the district model and adapter pattern; ReligionId and
            // ReligionName are stored through the district setters.
            LstReligionWiseProfile = (RecyclerView) findViewById(R.id.LstReligionProfileCount);
            LstReligionWiseProfile.setLayoutManager(new LinearLayoutManager(MainDashboardActivity.this, LinearLayoutManager.HORIZONTAL, false));
            LstReligionWiseProfile.setAdapter(religionWiseProfileAdapter);

            String urlRelgionWiseProfile = "https://matrimony.example/app9/getReligionWiseProfile.php?LoggedInMatriId=" + LoggedInMatriId;
            if (isNetworkAvailable()) {
                // making fresh volley request and getting json
                JsonArrayRequest jsonReq = new JsonArrayRequest(urlRelgionWiseProfile, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        hidePDialog();

                        // Same per-element parsing and skip-on-error rule as the district list,
                        // keyed on ReligionId, ReligionName and ProfileCount.
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                districtWiseProfileModel = new DistrictWiseProfileModel();
                                districtWiseProfileModel.setDistrictId(obj.getString("ReligionId"));
                                districtWiseProfileModel.setDistrictName(obj.getString("ReligionName"));
                                districtWiseProfileModel.setProfileCount(obj.getString("ProfileCount"));
                                relgionWiseProfileModelArrayList.add(districtWiseProfileModel);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        religionWiseProfileAdapter.notifyDataSetChanged();
                    }

                }

                        , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        hidePDialog();
                    }
                }

                );

                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(jsonReq);
            }

            //Education wise Profile Count
            educationWiseProfileAdapter = new EducationWiseProfileAdapter(MainDashboardActivity.this, eduWiseProfileModelArrayList);
            // Education counts follow the same pattern, storing edu_id and edu_name through the
            // district setters.
            LstEducationWiseProfile = (RecyclerView) findViewById(R.id.LstEducationProfileCount);
            LstEducationWiseProfile.setLayoutManager(new LinearLayoutManager(MainDashboardActivity.this, LinearLayoutManager.HORIZONTAL, false));
            LstEducationWiseProfile.setAdapter(educationWiseProfileAdapter);

            String urlEducationWiseProfile = "https://matrimony.example/app9/getEducationWiseProfile.php?LoggedInMatriId=" + LoggedInMatriId;
            if (isNetworkAvailable()) {
                // making fresh volley request and getting json
                JsonArrayRequest jsonReq = new JsonArrayRequest(urlEducationWiseProfile, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        hidePDialog();

                        // A failed element is skipped; notifyDataSetChanged runs once after the
                        // loop so the list redraws a single time per reply.
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                districtWiseProfileModel = new DistrictWiseProfileModel();
                                districtWiseProfileModel.setDistrictId(obj.getString("edu_id"));
                                districtWiseProfileModel.setDistrictName(obj.getString("edu_name"));
                                districtWiseProfileModel.setProfileCount(obj.getString("ProfileCount"));
                                eduWiseProfileModelArrayList.add(districtWiseProfileModel);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        educationWiseProfileAdapter.notifyDataSetChanged();
                    }

                }

                        , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        hidePDialog();
                    }
                }

                );

                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(jsonReq);
            }
        }


        // This connectivity check guards the bride, groom, branch and banner section; its else
        // branch is the only place the no-connection toast is shown.
        if (isNetworkAvailable()) {
            //New Brides
            newBrideListAdapter = new NewBrideListAdapter(MainDashboardActivity.this, newProfileListArrayList);
            LstBrides = (RecyclerView) findViewById(R.id.LstBrides);
            LstBrides.setLayoutManager(new LinearLayoutManager(MainDashboardActivity.this, LinearLayoutManager.HORIZONTAL, false));
            LstBrides.setAdapter(newBrideListAdapter);

            String urlDistrictWiseProfile = "https://matrimony.example/app9/getBrideList.php";
            if (isNetworkAvailable()) {
                // making fresh volley request and getting json
                JsonArrayRequest jsonReq = new JsonArrayRequest(urlDistrictWiseProfile,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                hidePDialog();

                                // Fourteen string fields are copied per element; if any one is
                                // missing the whole element is dropped by the catch and the loop
                                // moves on.
                                for (int i = 0; i < response.length(); i++) {
                                    try {

                                        JSONObject obj = response.getJSONObject(i);
                                        newProfileList = new NewProfileList();
                                        newProfileList.setSrNo(obj.getString("SrNo"));
                                        newProfileList.setFullName(obj.getString("FullName"));
                                        newProfileList.setMemberId(obj.getString("MemberId"));
                                        newProfileList.setStatus(obj.getString("Status"));
                                        newProfileList.setOtherInfo(obj.getString("OtherInfo"));
                                        newProfileList.setPhotoPath(obj.getString("PhotoPath"));
                                        newProfileList.setAge(obj.getString("Age"));
                                        newProfileList.setHeight(obj.getString("Height"));
                                        newProfileList.setEducation(obj.getString("Education"));
                                        newProfileList.setOccupation(obj.getString("Occupation"));
                                        newProfileList.setReligion(obj.getString("Religion"));
                                        newProfileList.setCaste(obj.getString("Caste"));
                                        newProfileList.setCity(obj.getString("City"));
                                        newProfileList.setState(obj.getString("State"));

                                        newProfileListArrayList.add(newProfileList);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                // notifying list adapter about data changes
                                // so that it renders the list view with updated data
                                newBrideListAdapter.notifyDataSetChanged();
                            }

                        }

                        , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        hidePDialog();
                    }
                }

                );

                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(jsonReq);
            }

            //New Grooms
            newGroomListAdapter = new NewBrideListAdapter(MainDashboardActivity.this, newGroomListArrayList);
            // Groom list: same adapter class and JSON fields as the bride list, but backed by
            // newGroomListArrayList and a different view.
            LstGrooms = (RecyclerView) findViewById(R.id.LstGrooms);
            LstGrooms.setLayoutManager(new LinearLayoutManager(MainDashboardActivity.this, LinearLayoutManager.HORIZONTAL, false));
            LstGrooms.setAdapter(newGroomListAdapter);

            String urlNewGroomList = "https://matrimony.example/app9/getGroomList.php";
            if (isNetworkAvailable()) {
                // making fresh volley request and getting json
                JsonArrayRequest jsonReq = new JsonArrayRequest(urlNewGroomList,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                hidePDialog();

                                // Parsing mirrors the bride list field for field; only the target
                                // list differs.
                                for (int i = 0; i < response.length(); i++) {
                                    try {

                                        JSONObject obj = response.getJSONObject(i);
                                        newProfileList = new NewProfileList();
                                        newProfileList.setSrNo(obj.getString("SrNo"));
                                        newProfileList.setFullName(obj.getString("FullName"));
                                        newProfileList.setMemberId(obj.getString("MemberId"));
                                        newProfileList.setStatus(obj.getString("Status"));
                                        newProfileList.setOtherInfo(obj.getString("OtherInfo"));
                                        newProfileList.setPhotoPath(obj.getString("PhotoPath"));
                                        newProfileList.setAge(obj.getString("Age"));
                                        newProfileList.setHeight(obj.getString("Height"));
                                        newProfileList.setEducation(obj.getString("Education"));
                                        newProfileList.setOccupation(obj.getString("Occupation"));
                                        newProfileList.setReligion(obj.getString("Religion"));
                                        newProfileList.setCaste(obj.getString("Caste"));
                                        newProfileList.setCity(obj.getString("City"));
                                        newProfileList.setState(obj.getString("State"));

                                        newGroomListArrayList.add(newProfileList);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                // notifying list adapter about data changes
                                // so that it renders the list view with updated data
                                newGroomListAdapter.notifyDataSetChanged();
                            }

                        }

                        , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        hidePDialog();
                    }
                }

                );

                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(jsonReq);
            }

            //Branches List
            branchesListAdapter = new BranchesListAdapter(MainDashboardActivity.this, branchesListModelArrayList);
            // Branch list, filled with id, name, owner, address and mobile number per element.
            LstBranches = (RecyclerView) findViewById(R.id.LstBranches);
            LstBranches.setLayoutManager(new LinearLayoutManager(MainDashboardActivity.this, LinearLayoutManager.HORIZONTAL, false));
            LstBranches.setAdapter(branchesListAdapter);

            String urlBranchesList = "https://matrimony.example/app9/getBranchesList.php";
            if (isNetworkAvailable()) {
                // making fresh volley request and getting json
                JsonArrayRequest jsonReq = new JsonArrayRequest(urlBranchesList,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                hidePDialog();

                                // An element missing any of the five fields is skipped; the others
                                // are kept in reply order.
                                for (int i = 0; i < response.length(); i++) {
                                    try {

                                        JSONObject obj = response.getJSONObject(i);
                                        branchesListModel = new BranchesListModel();
                                        branchesListModel.setFranchiseId(obj.getString("FranchiseId"));
                                        branchesListModel.setFranchiseName(obj.getString("FranchiseName"));
                                        branchesListModel.setOwnerName(obj.getString("OwnerName"));
                                        branchesListModel.setFranchiseAddress(obj.getString("FranchiseAddress"));
                                        branchesListModel.setMobileNo(obj.getString("MobileNo"));

                                        branchesListModelArrayList.add(branchesListModel);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                // notifying list adapter about data changes
                                // so that it renders the list view with updated data
                                branchesListAdapter.notifyDataSetChanged();
                            }

                        }

                        , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        hidePDialog();
                    }
                }

                );

                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(jsonReq);
            }

            // url to fetch banner images
            String url = "https://matrimony.example/app9/getBannerImagesList.php?LoggedInMatriId=" + LoggedInMatriId;

            // making fresh volley request and getting json
            JsonArrayRequest jsonReq = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                // The banner request relies on the enclosing connectivity check; its reply feeds
                // the banner pager, the slider dots, two counters and the gender-based list
                // visibility.
                @Override
                public void onResponse(JSONArray response) {
                    Log.d(TAG, response.toString());
                    hidePDialog();

                    // Parsing json
                    for (int i = 0; i < response.length(); i++) {
                        try {

                            JSONObject obj = response.getJSONObject(i);
                            Banner_List = new BannerListing();
                            Banner_List.setBannerId(obj.getString("BannerId"));
                            Banner_List.setLogo(obj.getString("Logo"));

                            // Only the first element carries screen-wide values: the intercaste
                            // and divorcee counters and the logged-in gender. When the gender
                            // equals one of two literal values, one of LinMaleList or
                            // LinFemaleList is hidden and the other shown; any other value leaves
                            // both as the layout defines them.
                            if (i == 0) {
                                TextView txtIntercasteCount = (TextView) findViewById(R.id.txtIntercasteCount);
                                txtIntercasteCount.setText(obj.getString("IntercasteCount"));

                                TextView txtDivorceeCount = (TextView) findViewById(R.id.txtDivorceeCount);
                                txtDivorceeCount.setText(obj.getString("DivorceCount"));

                                if (obj.getString("LoggedInGender").equals("वर")) {
                                    LinearLayout LinMaleList = (LinearLayout) findViewById(R.id.LinMaleList);
                                    LinMaleList.setVisibility(View.GONE);

                                    LinearLayout LinFemaleList = (LinearLayout) findViewById(R.id.LinFemaleList);
                                    LinFemaleList.setVisibility(View.VISIBLE);
                                }

                                if (obj.getString("LoggedInGender").equals("वधू")) {
                                    LinearLayout LinFemaleList = (LinearLayout) findViewById(R.id.LinFemaleList);
                                    LinFemaleList.setVisibility(View.GONE);

                                    LinearLayout LinMaleList = (LinearLayout) findViewById(R.id.LinMaleList);
                                    LinMaleList.setVisibility(View.VISIBLE);
                                }

                            }

                            // adding banner to banner array
                            BannerListing.add(Banner_List);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // notifying list adapter about data changes
                    // so that it renders the list view with updated data
                    mCustomPagerAdapter = new CustomPagerAdapterNew(MainDashboardActivity.this, BannerListing, timer, MainDashboardActivity.this);
                    viewPager = (WrapContentHeightViewPager) findViewById(R.id.viewPager);
                    viewPager.setAdapter(mCustomPagerAdapter);

                    // The timer starts only after mCustomPagerAdapter and viewPager are assigned,
                    // because MyTimerTask dereferences both; the first tick comes after 500 ms and
                    // later ones every 3000 ms.
                    timer = new Timer();
                    timer.scheduleAtFixedRate(new MyTimerTask(), DELAY_MS,PERIOD_MS);


                    mCustomPagerAdapter.notifyDataSetChanged();

                    //Adding SLider Image Dots
                    sliderDotspanel = (LinearLayout) findViewById(R.id.SliderDots);

                    // One dot per banner: four banners give four dots, each wrapped to its content
                    // with 8 pixel margins on the left and right, since setMargins takes pixels.
                    dotscount = BannerListing.size();
                    dots = new ImageView[dotscount];

                    for (int i = 0; i < dotscount; i++) {

                        dots[i] = new ImageView(MainDashboardActivity.this);
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(8, 0, 8, 0);

                        sliderDotspanel.addView(dots[i], params);
                    }

                    // The guard is needed because an empty reply leaves dots with length zero;
                    // otherwise the first dot is marked active to match page zero.
                    if (dotscount > 0) {
                        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                    }

                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                            // All dots are reset to nonactive and then the selected page's dot is
                            // marked, so exactly one dot is active after any page change, whether
                            // swiped or driven by the timer.
                            for (int i = 0; i < dotscount; i++) {
                                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
                            }

                            dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });


                }


            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    hidePDialog();
                }
            });

            // Adding request to volley request queue
            AppController.getInstance().addToRequestQueue(jsonReq);
        } else {
            Toast.makeText(getApplicationContext(), "Please check your internet connection...", Toast.LENGTH_SHORT).show();
        }


        // MyPref is opened in private mode (0); the stored token is registered only when present.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", 0);
        FIREBASE_TOKEN = sharedPreferences.getString("FIREBASE_TOKEN", "");
        if (!FIREBASE_TOKEN.equals("")) {
            RegisterFirebaseToken();
        }

        // Second read of the stored login; it refreshes every profile field except
        // LoggedInMatriId.
        db = new DatabaseHandler(MainDashboardActivity.this);
        memberLoginList = db.getAllMemberLogins();
        if (memberLoginList.size() > 0) {
            email = memberLoginList.get(0).getEmail_id();
            matri_id = memberLoginList.get(0).getMatri_id();
            mobile = memberLoginList.get(0).getMobile_no();
            full_name = memberLoginList.get(0).getFullname();
            SecurityToken = memberLoginList.get(0).getSecurityToken();
            ProfileCreatedPercentage = memberLoginList.get(0).getProfileCompletePercentage();
            PhotoPath = memberLoginList.get(0).getPhotoPath();
        }
        // PAID_STATUS is forced to UNPAID before the membership check and only becomes PAID if
        // CheckForPaidStatus later gets a matching reply, so a guest, a failed request or an empty
        // reply all leave UNPAID. commit writes synchronously, so the reset is stored before the
        // request is queued.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("PAID_STATUS", "UNPAID");
        editor.commit();
        CheckForPaidStatus();

        // Home, alerts, mailbox and search live inside the toolbar layout and are looked up
        // through it; sort, view type and filter are looked up in the activity layout.
        LinearLayout LinHome = (LinearLayout) toolbar.findViewById(R.id.LinHome);
        LinearLayout LinAlerts = (LinearLayout) toolbar.findViewById(R.id.LinAlerts);
        LinearLayout LinMailBox = (LinearLayout) toolbar.findViewById(R.id.LinMailBox);
        LinearLayout LinSearch = (LinearLayout) toolbar.findViewById(R.id.LinSearch);
        LinearLayout LinSort = (LinearLayout) findViewById(R.id.LinSort);
        LinearLayout LinViewType = (LinearLayout) findViewById(R.id.LinViewType);
        LinearLayout LinFilter = (LinearLayout) findViewById(R.id.LinFilter);


        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The toolbar has to be the support action bar before getSupportActionBar is used and
        // before the drawer toggle is tied to it; syncState then draws the toggle icon to match
        // the drawer's current state.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        //Navigation Drawer UI codes
        View headerLayout = navigationView.getHeaderView(0); // 0-index header
        final TextView txtProfileId = (TextView) headerLayout.findViewById(R.id.ProfileId);
        TextView txtProfileName = (TextView) headerLayout.findViewById(R.id.ProfileName);
        txtprofile_percetage_complete_text = (TextView) headerLayout.findViewById(R.id.profile_percetage_complete_text);
        progressBar = (ProgressBar) headerLayout.findViewById(R.id.ProgressBar);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        // For a guest PhotoPath is null. Tapping the photo opens PhotoUploadActivity with
        // RequestFrom set to DashboardActivity.
        NetworkImageView imageView = (NetworkImageView)headerLayout.findViewById(R.id.imageView);
        imageView.setImageUrl(PhotoPath, imageLoader);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, PhotoUploadActivity.class);
                intent.putExtra("RequestFrom", "DashboardActivity");
                startActivity(intent);
            }
        });

        txtProfileId.setText(matri_id);
        if (matri_id != "") {
            txtProfileName.setText(full_name);

            // An empty percentage becomes 0; otherwise the stored string is parsed and rounded, so
            // 87.6 becomes 88 and 42.5 becomes 43, and Integer.parseInt below always receives a
            // whole number. A non-numeric value makes parseDouble throw NumberFormatException.
            if (ProfileCreatedPercentage.equals("")) {
                ProfileCreatedPercentage = "0";
            } else {
                Double d = Double.parseDouble(ProfileCreatedPercentage);
                ProfileCreatedPercentage = String.valueOf(Math.round(d));
            }

            txtprofile_percetage_complete_text.setText("तुमचे " + ProfileCreatedPercentage + "% प्रोफाइल पूर्ण झाले आहे");
            progressBar.setProgress(Integer.parseInt(ProfileCreatedPercentage));

        } else {
            // Guest header: a fixed welcome text, with the progress bar and percentage text
            // hidden.
            txtProfileName.setText("Welcome, Guest");
            progressBar.setVisibility(View.GONE);
            txtprofile_percetage_complete_text.setVisibility(View.GONE);
        }

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "5");
        LinearLayout lin_edt_profile = (LinearLayout) headerLayout.findViewById(R.id.lin_edt_profile);
        // Unlike the tiles, this rereads the database at click time. With no login it opens the
        // login screen and finishes this one.
        lin_edt_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MemberLogin> memberLoginList = new DatabaseHandler(MainDashboardActivity.this).getAllMemberLogins();
                if (memberLoginList.size() > 0) {
                    Intent intent = new Intent(MainDashboardActivity.this, MyProfileDetails.class);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(MainDashboardActivity.this, MemberLoginActivity.class);
                    startActivity(intent1);
                    finish();
                }
            }
        });

        // Home starts a fresh instance of this screen on top of the current one, which reloads
        // every list.
        LinHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, MainDashboardActivity.class);
                startActivity(intent);
            }
        });

        LinSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, SelectSearchCriteriaActivity.class);
                startActivity(intent);
            }
        });

        LinAlerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, AlertsActivity.class);
                startActivity(intent);
            }
        });
        LinMailBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, MailboxActivity.class);
                startActivity(intent);
            }
        });

        //Get the sort type
        Intent intent = getIntent();
        // The sort and view extras are read on every creation; LoadViewOptions restarts the screen
        // with VIEW_TYPE set, and that restart is how the choice reaches DashboardActivity.ViewType,
        // which the profile lists read.
        if (intent.hasExtra("SortType")) {
            DashboardActivity.SortType = intent.getStringExtra("SortType");
        } else
            DashboardActivity.SortType = "NONE";

        if (intent.hasExtra("VIEW_TYPE")) {
            DashboardActivity.ViewType = intent.getStringExtra("VIEW_TYPE");
        } else
            DashboardActivity.ViewType = "NONE";

        LinSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadSortOptions();
            }
        });

        // View type choices come from a dialog instead of a new screen; picking one restarts this
        // activity.
        LinViewType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Load view Type options dialog
                LoadViewOptions();
            }
        });

        LinFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, SelectSearchCriteriaActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Each call builds a new popup with a transparent window background, so the error layout
     * supplies its own shape. The OK button dismisses whatever popup the dialog field holds when
     * it is tapped.
     */
    public void ShowError(String message) {
        dialog = new Dialog(MainDashboardActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.error_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        TextView txterror_msg = (TextView) dialog.findViewById(R.id.txterror_msg);
        txterror_msg.setText(message);

        Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //For hide progressing dialog while api call
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * TimerTask.run executes on the Timer's background thread, so the page change is posted to the
     * UI thread. With three banners the pages shown are 0, 1, 2, then currentPage reaches 3,
     * equals the count, resets to 0, and the cycle repeats.
     */
    public class MyTimerTask extends TimerTask {
        @Override
        public void run() {

            MainDashboardActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!IsStop) {
                        if (currentPage == mCustomPagerAdapter.getCount()) {
                            currentPage = 0;
                        }
                        viewPager.setCurrentItem(currentPage++, true);
                    }
                }
            });

        }

    }

    /**
     * True only when an active network exists and reports itself connected; onCreate evaluates it
     * again before each request.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Asks the server for the member's status and profile completeness; it runs only when matri_id
     * is non-empty, after onCreate has reset PAID_STATUS.
     */
    public void CheckForPaidStatus() {
        if (matri_id != "") {
            String urlMembershipStatus = "https://matrimony.example/app9/getMembershipStatus.php?matri_id="+matri_id;

            // making fresh volley request and getting json
            JsonArrayRequest jsonReq = new JsonArrayRequest(urlMembershipStatus, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    for (int i = 0; i < response.length(); i++) {
                        try {

                            JSONObject obj = response.getJSONObject(i);
                            // The status is uppercased before comparison, so paid, Paid and PAID
                            // all count. Every element rewrites PAID_STATUS, so with several
                            // elements the last one decides.
                            if (obj.getString("status").toUpperCase().equals("PAID")) {
                                SharedPreferences sharedPreferences = MainDashboardActivity.this.getSharedPreferences("MyPref", 0);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("PAID_STATUS", "PAID");
                                editor.commit();
                            } else {
                                SharedPreferences sharedPreferences = MainDashboardActivity.this.getSharedPreferences("MyPref", 0);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("PAID_STATUS", "UNPAID");
                                editor.commit();
                            }

                            // The reply's ProfileCompleteStatus is stored for this member, the
                            // login list reread, and the header label and progress bar refreshed
                            // from the stored percentage.
                            db.updateProfileCompleteStatus(matri_id, obj.getString("ProfileCompleteStatus"));
                            memberLoginList = db.getAllMemberLogins();
                            if (memberLoginList.size() > 0) {
                                ProfileCreatedPercentage = memberLoginList.get(0).getProfileCompletePercentage();
                            }

                            ProfileCreatedPercentage = String.valueOf(MemberLogin.progressOf(ProfileCreatedPercentage));
                            txtprofile_percetage_complete_text.setText("तुमचे " + ProfileCreatedPercentage + "% प्रोफाइल पूर्ण झाले आहे");
                            progressBar.setProgress(Integer.parseInt(ProfileCreatedPercentage));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }
                    , new Response.ErrorListener() {
                // Failures are ignored, which leaves PAID_STATUS at the UNPAID value written in
                // onCreate.
                @Override
                public void onErrorResponse(VolleyError error) {
                }

            }

            );
            AppController.getInstance().addToRequestQueue(jsonReq);
            jsonReq.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        }
    }

    /**
     * Posts matri_id together with the stored token; it does nothing for a guest because matri_id
     * is then empty.
     */
    public void RegisterFirebaseToken() {
        if (matri_id != "") {
            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The reply is only parsed to check it is JSON and then discarded; parse
                    // errors are swallowed and network errors logged.
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                        } catch (Exception e) {
                        }
                    } else {
                        Toast.makeText(MainDashboardActivity.this, "Result is null", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("Error.Response", error.toString());
                }
            };

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://matrimony.example/app9/register_token.php", listener, errorListener) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();
                    params.put("matri_id", matri_id);
                    params.put("FIREBASE_TOKEN", FIREBASE_TOKEN);
                    params = checkParams(params);
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
    }

    //To avoid null value
    private Map<String, String> checkParams(Map<String, String> map) {
        // Only values are replaced, through put on keys that are already present, so the map's
        // structure does not change while its entry set is iterated; for example a value of null
        // for matri_id becomes the empty string.
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Shows the view choices in a popup. Tapping either the text or the radio button restarts this
     * activity with VIEW_TYPE set to FULL_PHOTO or SHORT_PHOTO and finishes the current instance,
     * so only one dashboard remains.
     */
    public void LoadViewOptions() {
        dialog = new Dialog(MainDashboardActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.view_options);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        TextView txtFullPhotoView = (TextView) dialog.findViewById(R.id.txtFullPhotoView);
        txtFullPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, MainDashboardActivity.class);
                intent.putExtra("VIEW_TYPE", "FULL_PHOTO");
                startActivity(intent);
                finish();

            }
        });

        RadioButton radFullPhotoView = (RadioButton) dialog.findViewById(R.id.radFullPhotoView);
        // onCheckedChanged fires on any change of the checked state, so selecting the button
        // restarts the screen immediately with no confirm step.
        radFullPhotoView.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean bool) {
                Intent intent = new Intent(MainDashboardActivity.this, MainDashboardActivity.class);
                intent.putExtra("VIEW_TYPE", "FULL_PHOTO");
                startActivity(intent);
                finish();
            }
        });

        TextView txtShortPhotoView = (TextView) dialog.findViewById(R.id.txtShortPhotoView);
        txtShortPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, MainDashboardActivity.class);
                intent.putExtra("VIEW_TYPE", "SHORT_PHOTO");
                startActivity(intent);
                finish();

            }
        });

        RadioButton radShortPhotoView = (RadioButton) dialog.findViewById(R.id.radShortPhotoView);
        radShortPhotoView.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean bool) {
                Intent intent = new Intent(MainDashboardActivity.this, MainDashboardActivity.class);
                intent.putExtra("VIEW_TYPE", "SHORT_PHOTO");
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Each sort choice, text or radio button alike, opens DashboardActivity with a SortType of
     * LAST_LOGIN, RELIVANCE, DATE_CREATED or PHOTOS and then finishes this screen.
     */
    public void LoadSortOptions() {
        dialog = new Dialog(MainDashboardActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.sort_options);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        TextView txtLastLogin = (TextView) dialog.findViewById(R.id.txtLastLogin);
        txtLastLogin.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, DashboardActivity.class);
                intent.putExtra("SortType", "LAST_LOGIN");
                startActivity(intent);
                finish();

            }
        });

        RadioButton radLastLogin = (RadioButton) dialog.findViewById(R.id.radLastLogin);
        radLastLogin.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean bool) {
                Intent intent = new Intent(MainDashboardActivity.this, DashboardActivity.class);
                intent.putExtra("SortType", "LAST_LOGIN");
                startActivity(intent);
                finish();
            }
        });

        TextView txtRelivance = (TextView) dialog.findViewById(R.id.txtRelivance);
        txtRelivance.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, DashboardActivity.class);
                intent.putExtra("SortType", "RELIVANCE");
                startActivity(intent);
                finish();

            }
        });

        RadioButton radRelivance = (RadioButton) dialog.findViewById(R.id.radRelivance);
        radRelivance.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean bool) {
                Intent intent = new Intent(MainDashboardActivity.this, DashboardActivity.class);
                intent.putExtra("SortType", "RELIVANCE");
                startActivity(intent);
                finish();
            }
        });

        TextView txtDateCreated = (TextView) dialog.findViewById(R.id.txtDateCreated);
        txtDateCreated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, DashboardActivity.class);
                intent.putExtra("SortType", "DATE_CREATED");
                startActivity(intent);
                finish();

            }
        });

        RadioButton radDateCreated = (RadioButton) dialog.findViewById(R.id.radDateCreated);
        radDateCreated.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean bool) {
                Intent intent = new Intent(MainDashboardActivity.this, DashboardActivity.class);
                intent.putExtra("SortType", "DATE_CREATED");
                startActivity(intent);
                finish();
            }
        });

        TextView txtLatestPhotos = (TextView) dialog.findViewById(R.id.txtLatestPhotos);
        txtLatestPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDashboardActivity.this, DashboardActivity.class);
                intent.putExtra("SortType", "PHOTOS");
                startActivity(intent);
                finish();

            }
        });

        RadioButton radLatestPhotos = (RadioButton) dialog.findViewById(R.id.radLatestPhotos);
        radLatestPhotos.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean bool) {
                Intent intent = new Intent(MainDashboardActivity.this, DashboardActivity.class);
                intent.putExtra("SortType", "PHOTOS");
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Only shows the filter layout in a transparent-background dialog; no controls in it are wired
     * up here.
     */
    public void LoadFilter() {
        dialog = new Dialog(MainDashboardActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.filter_options);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();


    }

    /**
     * Back closes an open drawer first; only when the drawer is already closed does it leave the
     * screen.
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

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    /**
     * The settings item is consumed with no action; every other id goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps each drawer item id to the screen it opens; ids not listed do nothing except close the
     * drawer.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_my_direct_refrals) {
            Intent intent = new Intent(MainDashboardActivity.this,MailboxActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_sent) {
            Intent intent = new Intent(MainDashboardActivity.this,SentMailBoxAcitivty.class);
            startActivity(intent);
        } else if (id == R.id.nav_upgrade) {
            Intent intent = new Intent(MainDashboardActivity.this,MembershipPackagesActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_chat) {
            Intent intent = new Intent(MainDashboardActivity.this,ChatListActivity.class);
            startActivity(intent);
        }  else if (id == R.id.nav_success_stories) {
            Intent intent = new Intent(MainDashboardActivity.this,SuccessStoryActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_about_us) {
            Intent intent = new Intent(MainDashboardActivity.this,AboutUsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_terms_and_conditions) {
            Intent intent = new Intent(MainDashboardActivity.this,TermsAndConditions.class);
            startActivity(intent);
        } else if (id == R.id.nav_privacy_policy) {
            Intent intent = new Intent(MainDashboardActivity.this,PrivacyPolicy.class);
            startActivity(intent);
        } else if (id == R.id.nav_refund) {
            Intent intent = new Intent(MainDashboardActivity.this,RefundPolicy.class);
            startActivity(intent);
        } else if (id == R.id.nav_contact_us) {
            Intent intent = new Intent(MainDashboardActivity.this,HelpDeskActivity.class);
            startActivity(intent);
        }  else if (id == R.id.nav_settings) {
            Intent intent = new Intent(MainDashboardActivity.this,SettingActivity.class);
            startActivity(intent);
        }  else if (id == R.id.nav_logout) {
            // Logout deletes only the stored member login, then starts a new dashboard and
            // finishes this one, so the new instance reads an empty login table and shows the
            // guest header.
            DatabaseHandler db = new DatabaseHandler(MainDashboardActivity.this);
            db.deleteAllMemberLogin();
            Intent intent = new Intent(MainDashboardActivity.this,MainDashboardActivity.class);
            startActivity(intent);
            finish();
        }

        else if (id == R.id.nav_sekret_key) {
            Intent intent = new Intent(MainDashboardActivity.this,AddSekretKey.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_terms_conditions) {
            Intent intent = new Intent(MainDashboardActivity.this,TermsAndConditions.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_universal_policy) {
            Intent intent = new Intent(MainDashboardActivity.this,UniversalPolicy.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_change_password2) {
            Intent intent = new Intent(MainDashboardActivity.this,ChangePasswordActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_change_photo) {
            Intent intent = new Intent(MainDashboardActivity.this,PhotoUploadActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_express_intrest_sent) {
            Intent intent = new Intent(MainDashboardActivity.this,SentMailBoxAcitivty.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_express_interest_recieved) {
            Intent intent = new Intent(MainDashboardActivity.this,MailboxActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_profiles_favourite_by_me) {
            // Favourites, visit and who-favourited-me entries require LoggedInMatriId to be
            // non-empty and send a guest to the login screen instead.
            if (!LoggedInMatriId.equals("")){
                Intent intent = new Intent(MainDashboardActivity.this,DashboardActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(MainDashboardActivity.this,MemberLoginActivity.class);
                startActivity(intent);
            }


        }
        else if (id == R.id.nav_i_visisted) {
            if (!LoggedInMatriId.equals("")){
                Intent intent = new Intent(MainDashboardActivity.this,VisitedActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(MainDashboardActivity.this,MemberLoginActivity.class);
                startActivity(intent);
            }
        }
        else if (id == R.id.nav_visited_my_profile) {
            if (!LoggedInMatriId.equals("")){
                Intent intent = new Intent(MainDashboardActivity.this,VisitedActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(MainDashboardActivity.this,MemberLoginActivity.class);
                startActivity(intent);
            }
        }
        else if (id == R.id.nav_profile_who_farouite_me) {
            if (!LoggedInMatriId.equals("")){
                Intent intent = new Intent(MainDashboardActivity.this,DashboardActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(MainDashboardActivity.this,MemberLoginActivity.class);
                startActivity(intent);
            }
        }

        // The drawer is closed after any selection, and returning true marks the item as handled
        // and shown as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
