/*
 * Builds a partner-search form. Gender, age, height, marital status, religion, caste, mother
 * tongue, star, manglik, country, state, city, education, occupation and income are each chosen
 * through a popup. The chosen ids and labels are posted to a save-search endpoint, and the id it
 * returns opens the results screen. Choices live in static and instance fields that the popup
 * handlers, the Volley list loaders and SaveSearch all share. LoadData fetches the
 * gender-dependent lists. Confirming a religion reloads castes, and confirming a country reloads
 * states, which in turn resets cities. Every server reply dismisses the single shared progress
 * dialog held in pDialog.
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
import android.support.v7.app.ActionBar;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.lanrarex.rajyogmatrimony.adapter.AgeListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.DoshListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.StarListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.HeightListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SavedSearchListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SearchCasteListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SearchCityListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SearchCountryListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SearchEducationListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SearchIncomeAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SearchMStatusAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SearchMotherTongueListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SearchOccupationListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SearchReligionListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SearchStateListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.AgeList;
import com.lanrarex.rajyogmatrimony.model.DoshList;
import com.lanrarex.rajyogmatrimony.model.StarList;
import com.lanrarex.rajyogmatrimony.model.HeightList;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.SavedSearchList;
import com.lanrarex.rajyogmatrimony.model.SearchCasteList;
import com.lanrarex.rajyogmatrimony.model.SearchCityList;
import com.lanrarex.rajyogmatrimony.model.SearchCountryList;
import com.lanrarex.rajyogmatrimony.model.SearchEducationList;
import com.lanrarex.rajyogmatrimony.model.SearchIncomeList;
import com.lanrarex.rajyogmatrimony.model.SearchMStatusList;
import com.lanrarex.rajyogmatrimony.model.SearchMotherTongueList;
import com.lanrarex.rajyogmatrimony.model.SearchOccupationList;
import com.lanrarex.rajyogmatrimony.model.SearchReligionList;
import com.lanrarex.rajyogmatrimony.model.SearchStateList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own navigation-drawer listener. The toolbar links, the drawer items and the options
 * menu all leave by starting another activity, and only logout also finishes this one.
 */
public class SelectSearchCriteriaActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Activity current_activity=this;
    RadioGroup radioGroup;
    /**
     * SelectedManglikValue has no initializer, so it starts null and is set to null again in
     * onCreate. checkParams turns that null into an empty string when the search is posted.
     * SelectedMarritalStatus starts as ANY and is only reset, never given a chosen value, inside
     * this class.
     */
    public static String SelectedManglikValue,SelectedMarritalStatus="ANY";
    private SearchMStatusList searchMStatusList;
    private AgeList ageListFrom,ageListTo;
    private HeightList heightListFrom,heightListTo;
    String BrandId="";
    private static final String TAG = DashboardActivity.class.getSimpleName();
    DatabaseHandler db;
    private ProgressDialog pDialog;
    TextView txtAge,txtHeight,txtMarritalStatus,txtReligion,txtCaste,txtMotherTongue,txtStar,txtCountry,txtState,txtCity,txtEducation;
    TextView txtOccupation,txtAnnualIncome,txtManglik;
    /**
     * The selection fields are static, so they outlive any one instance of this screen. Each key
     * defaults to "0", which matches the id of the synthetic "any" row that every server-loaded
     * list inserts at its top, and each value defaults to ANY. LoadData puts these defaults back
     * on every reload.
     */
    public static String SelectedReligionsValue="ANY",SelectedReligionsKey="0";
    public static String SelectedCasteValue="ANY",SelectedCasteKey="0";
    public static String SelectedCountryValue="ANY",SelectedCountryKey="0";
    public static String SelectedStateValue="ANY",SelectedStateKey="0";
    public static String SelectedCityValue="ANY",SelectedCityKey="0";
    public static String SelectedEducationValue="ANY",SelectedEducationKey="0";
    public static String SelectedOccupationValue="ANY",SelectedOccupationKey="0";
    public static String SelectedAnnualIncomeValue="ANY",SelectedMotherTongueValue="ANY";

    /**
     * Posted as m_tongue_id; its display partner is SelectedMotherTongueValue declared above.
     */
    public static String SSelectedMotherTongueKey="0";
    private SearchCasteList searchCasteList;
    private SearchCountryList searchCountryList;
    private SearchReligionList searchReligionList;
    private SearchStateList searchStateList;
    private SearchCityList searchCityList;
    private SearchEducationList searchEducationList;
    private SearchOccupationList searchOccupationList;
    private SearchIncomeList searchIncomeList;
    private SearchMotherTongueList searchMotherTongueList;
    private SavedSearchList savedSearchList;
    LinearLayout LinAge,LinHeight,LinMarritalStatus,LinReligion,LinCaste,LinMotherTongue,LinStar,LinCountry,LinState;
    LinearLayout LinCity,LinEducation,LinOccupation,LinAnnualIncome,LinManglik;
    /**
     * One Dialog field is shared by every single-step popup, so each Show method overwrites it and
     * each close or OK handler dismisses whatever the field holds at click time. The age and
     * height flows keep separate fields because they open a second picker dialog on top of the
     * first.
     */
    ListView LstMotherTongueList,LstSavedSearch,LstCasteList,LstStateList,LstCityList,LstCountryList,LstMStatus,LstReligionList,LstHeightTo,LstHeightFrom,LstAgeTo,LstAgeFrom,LstOccupationList,LstEducationList,LstIncome;Dialog dialog,dialogSelectAge,dialogSelectHeight,dialogHeightFrom,dialogHeightTo,dialogAgeFrom,dialogAgeTo;
    EditText edtFromAge,edtToAge,edtFromHeight,edtToHeight,edtMatriId;
    /**
     * FromAge, ToAge, FromHeightActual and ToHeightActual start with defaults that SaveSearch
     * posts unchanged if the age or height pickers are never used. The height pair holds total
     * inches, not the feet-and-inch labels kept in FromHeight and ToHeight. Star stays null until
     * a star row is tapped.
     */
    String SecurityToken,Star,Manglik,ProfileCreatedPercentage,PhotoPath,CountryId,FromAge="20",ToAge="50",FromHeightActual="10",ToHeightActual="80",FromHeight,ToHeight,MarritalStatus,ReligionId,CasteId,MotherTongue,StateId,CityId,EducationId,OccupationId,AnnualIncome;
    /**
     * Each picker gets its own backing list, so the from and to adapters never share rows. The
     * Actual height lists run parallel to the labelled ones, index for index.
     */
    ArrayList<AgeList> ageListArrayListFrom = new ArrayList<>();
    ArrayList<AgeList> ageListArrayListTo = new ArrayList<>();
    ArrayList<HeightList> heightListArrayListFrom = new ArrayList<>();
    ArrayList<HeightList> heightListArrayListActualFrom = new ArrayList<>();
    ArrayList<HeightList> heightListArrayListTo = new ArrayList<>();
    ArrayList<HeightList> heightListArrayListActualTo = new ArrayList<>();
    ArrayList<SearchMStatusList> searchMStatusListArrayList = new ArrayList<>();
    ArrayList<SearchReligionList> searchReligionListArrayList = new ArrayList<>();
    ArrayList<SearchMotherTongueList> searchMotherTongueListArrayList = new ArrayList<>();
    ArrayList<SearchCasteList> searchCasteListArrayList = new ArrayList<>();
    ArrayList<SearchCountryList> searchCountryListArrayList = new ArrayList<>();
    ArrayList<SearchStateList> searchStateListArrayList = new ArrayList<>();
    ArrayList<SearchCityList> searchCityListArrayList = new ArrayList<>();
    ArrayList<SearchEducationList> searchEducationListArrayList = new ArrayList<>();
    ArrayList<SearchOccupationList> searchOccupationListArrayList = new ArrayList<>();
    ArrayList<SearchIncomeList> searchIncomeListArrayList = new ArrayList<>();
    AgeListAdapter ageListAdapterFrom,ageListAdapterTo;
    HeightListAdapter heightListAdapterFrom,heightListAdapterTo;
    SearchMStatusAdapter searchMStatusAdapter;
    SearchReligionListAdapter searchReligionListAdapter;
    SearchMotherTongueListAdapter searchMotherTongueListAdapter;
    SearchCasteListAdapter searchCasteListAdapter;
    SearchCountryListAdapter searchCountryListAdapter;
    SearchStateListAdapter searchStateListAdapter;
    SearchCityListAdapter searchCityListAdapter;
    SearchEducationListAdapter searchEducationListAdapter;
    SearchOccupationListAdapter searchOccupationListAdapter;
    SearchIncomeAdapter searchIncomeAdapter;
    String LoggedInMatriId="",email,full_name,mobile;
    /**
     * Fixed option lists for the star, manglik, marital-status and income pickers. The first entry
     * of str_star, str_m_status and str_income is the same any label. str_dosh has no such first
     * entry; its last option is the one the comment above ShowStarOrManglik treats as any.
     */
    String[] str_star={"सर्व","अश्विनी","भारणी","क्रीतीका","रोहिणी","मृग","आर्द्र","पुनर्वसू","पुष्य","अस्लेहा","माघ","पूर्व फाल्गुनी","उत्तर फाल्गुनी","हस्त","चित्र","स्वाती","विश्ख","अनुराधा","ज्येष्ठ","मुला","पूर्व आषाढ","श्रावण","धनिष","शतातारका","पूर्व भद्रा पाडा","उत्तर भद्रा पाडा","रेवती"};
    String[] str_dosh={"आहे","नाही","माहिती नाही","काही फरक पडत नाही"};
    String[] str_m_status={"सर्व","अविवाहित","विधवा/विधुर","घटस्फोटित","वेगळे केले"};
    String[] str_income={"सर्व","रु.10,000 - 50,000","रु.50,000 - 1,00,000","रु.1,00,000 - 2,00,000","रु.2,00,000 - 5,00,000","रु.5,00,000 - 10,00,000","रु.10,00,000 - 50,00,000","रु.50,00,000 - 1,00,00,000","रु.1,00,00,000 च्या पुढे"};
    /**
     * The saved-search list keeps one backing ArrayList for the life of the screen, while
     * SavedList creates a fresh adapter over it on each call.
     */
    ArrayList<SavedSearchList> savedSearchListArrayList=new ArrayList<>();SavedSearchListAdapter  savedSearchListAdapter;
    /**
     * Taken from the application singleton so the drawer header photo shares its image cache.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    RadioButton radFemale,radMale,radioSexButton;
    /**
     * SelectedGender goes into every list request and into the saved search. It starts as the
     * fixed label here and afterwards holds the text of whichever gender radio button is checked.
     */
    String matri_id="",SelectedGender="वधू";
    Activity thisactivity=this;
    String SearchName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters here. LoadData runs before the stored login is read and before the
        // criteria labels are bound. The second half of the method wires each criteria row to its
        // popup and builds the fixed age, height, marital-status and income lists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_search_criteria);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's nav button, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radFemale = (RadioButton) findViewById(R.id.radFemale);
        radMale=(RadioButton)findViewById(R.id.radMale);
        // Changing gender reloads every server list for the new value. LoadData also resets
        // religion, caste, country, state, city, education, occupation and mother tongue to any,
        // so earlier picks are cleared.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                // The checked button is looked up again through the group's checked id, and its
                // visible text becomes SelectedGender. The posted value is therefore whatever
                // label the layout gives that button.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioSexButton = (RadioButton) findViewById(selectedId);
                SelectedGender= (String)radioSexButton.getText();
                Toast.makeText(SelectSearchCriteriaActivity.this,""+SelectedGender, Toast.LENGTH_SHORT).show();
                LoadData();
            }
        });

        // At this point txtReligion and txtCity are still null, which is why LoadData and LoadCity
        // guard their label updates with null checks. The requests themselves are still sent.
        LoadData();

        db = new DatabaseHandler(this);
        // Only the first stored login is used. With none, LoggedInMatriId and matri_id stay empty
        // and PhotoPath stays null, so the header shows the guest text and SavedList asks for an
        // empty member id.
        List<MemberLogin> memberLogins = db.getAllMemberLogins();
        if(memberLogins.size()>0)
        {
            LoggedInMatriId = memberLogins.get(0).getMatri_id();
            email=memberLogins.get(0).getEmail_id();
            matri_id=memberLogins.get(0).getMatri_id();
            mobile=memberLogins.get(0).getMobile_no();
            full_name=memberLogins.get(0).getFullname();
            SecurityToken=memberLogins.get(0).getSecurityToken();
            ProfileCreatedPercentage=memberLogins.get(0).getProfileCompletePercentage();
            PhotoPath=memberLogins.get(0).getPhotoPath();

        }
        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        TextView ProfileId,ProfileName,profile_percetage_complete;
        ProgressBar progressBar;
        ProfileId=(TextView)navigationView.getHeaderView(0).findViewById(R.id.ProfileId);
        ProfileName=(TextView)navigationView.getHeaderView(0).findViewById(R.id.ProfileName);
        profile_percetage_complete=(TextView)navigationView.getHeaderView(0).findViewById(R.id.profile_percetage_complete_text);
        progressBar=(ProgressBar)navigationView.getHeaderView(0).findViewById(R.id.ProgressBar);
        NetworkImageView networkImageView = (NetworkImageView)navigationView.getHeaderView(0).findViewById(R.id.imageView);
        // The field initializer already fetched the loader; this re-fetch only has an effect if
        // that first call gave null.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        networkImageView .setImageUrl(PhotoPath, imageLoader);
        // Tapping the header photo opens the upload screen, passing a RequestFrom extra set to the
        // text DashboardActivity.
        networkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(SelectSearchCriteriaActivity.this, PhotoUploadActivity.class);
                myIntent.putExtra("RequestFrom","DashboardActivity");
                startActivity(myIntent);
            }
        });
        // With no stored login, matri_id still holds its initial empty string, so the else branch
        // shows the guest header and hides the completion text and bar.
        if(matri_id!="")
        {
            ProfileId.setText(matri_id);
            ProfileName.setText(full_name);
            profile_percetage_complete.setText("तुमचे "+ProfileCreatedPercentage+"% प्रोफाइल पूर्ण झाले आहे");
            progressBar.setProgress( MemberLogin.progressOf(ProfileCreatedPercentage) );
        }
        else {
            ProfileId.setText("");ProfileName.setText("Welcome, Guest");profile_percetage_complete.setVisibility(View.GONE);progressBar.setVisibility(View.GONE);
        }
        // The edit-profile area sits in the drawer header, so it is found through getHeaderView(0)
        // like the other header views.
        LinearLayout EditProfileLayout =(LinearLayout) navigationView.getHeaderView(0).findViewById(R.id.lin_edt_profile);
        EditProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectSearchCriteriaActivity.this,MyProfileDetails.class);
                startActivity(intent);
            }
        });
        LinearLayout LinHome,LinSearch,LinAlerts,LinMailBox;
        // These links live inside the toolbar layout, so they are looked up through the toolbar
        // view. Each one starts a new activity without finishing this one, and the search link
        // opens a fresh copy of this same screen.
        LinHome=(LinearLayout)toolbar.findViewById(R.id.LinHome);
        LinSearch=(LinearLayout)toolbar.findViewById(R.id.LinSearch);
        LinAlerts=(LinearLayout)toolbar.findViewById(R.id.LinAlerts);
        LinMailBox=(LinearLayout)toolbar.findViewById(R.id.LinMailBox);
        edtMatriId=(EditText)findViewById(R.id.edtMatriId);

        LinHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(current_activity, DashboardActivity.class);
                startActivity(intent);
            }
        });

        LinSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(current_activity, SelectSearchCriteriaActivity.class);
                startActivity(intent);
            }
        });

        LinAlerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(current_activity, AlertsActivity.class);
                startActivity(intent);
            }
        });

        LinMailBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(current_activity, MailboxActivity.class);
                startActivity(intent);
            }
        });

        ImageView imgSearchSingleProfile;
        imgSearchSingleProfile=(ImageView)findViewById(R.id.imgSearchSingleProfile);
        imgSearchSingleProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box does nothing. Otherwise a progress dialog is stored in pDialog
                // before the request is queued, because both the success and the error callbacks
                // of CheckProfileExists dismiss that field.
                if(!edtMatriId.getText().toString().equals(""))
                {
                    pDialog = new ProgressDialog(SelectSearchCriteriaActivity.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    CheckProfileExists();
                }
            }
        });

        // Each criteria row is a clickable LinearLayout whose child TextView, bound below, shows
        // the current choice.
        LinAge=(LinearLayout)findViewById(R.id.LinAge);
        LinHeight=(LinearLayout)findViewById(R.id.LinHeight);
        LinMarritalStatus=(LinearLayout)findViewById(R.id.LinMarritalStatus);
        LinReligion=(LinearLayout)findViewById(R.id.LinReligion);
        LinCaste=(LinearLayout)findViewById(R.id.LinCaste);
        LinMotherTongue=(LinearLayout)findViewById(R.id.LinMotherTongue);
        LinStar=(LinearLayout)findViewById(R.id.LinStar);
        LinCountry=(LinearLayout)findViewById(R.id.LinCountry);
        LinState=(LinearLayout)findViewById(R.id.LinState);
        LinCity=(LinearLayout)findViewById(R.id.LinCity);
        LinEducation=(LinearLayout)findViewById(R.id.LinEducation);
        LinOccupation=(LinearLayout)findViewById(R.id.LinOccupation);
        LinAnnualIncome=(LinearLayout)findViewById(R.id.LinAnnualIncome);
        LinManglik=(LinearLayout)findViewById(R.id.LinManglik);

        // Once these labels are bound, later LoadData calls made by a gender change can reset
        // them. The first LoadData call, made above, could not.
        txtAge=(TextView)findViewById(R.id.txtAge);
        txtHeight=(TextView)findViewById(R.id.txtHeight);
        txtMarritalStatus=(TextView)findViewById(R.id.txtMarritalStatus);
        txtReligion=(TextView)findViewById(R.id.txtReligion);
        txtCaste=(TextView)findViewById(R.id.txtCaste);
        txtMotherTongue=(TextView)findViewById(R.id.txtMotherTongue);
        txtStar=(TextView)findViewById(R.id.txtStar);
        txtCountry=(TextView)findViewById(R.id.txtCountry);
        txtState=(TextView)findViewById(R.id.txtState);
        txtCity=(TextView)findViewById(R.id.txtCity);
        txtEducation=(TextView)findViewById(R.id.txtEducation);
        txtOccupation=(TextView)findViewById(R.id.txtOccupation);
        txtAnnualIncome=(TextView)findViewById(R.id.txtAnnualIncome);
        txtManglik=(TextView)findViewById(R.id.txtManglik);

        LinReligion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowReligion();
            }
        });

        // Star and manglik share one popup method; the boolean picks the layout and list, and
        // whether a tap writes Star or SelectedManglikValue.
        LinStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowStarOrManglik(true);
            }
        });

        LinManglik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowStarOrManglik(false);
            }
        });

        // The adapter is built over the still-empty list and notified after the loop adds the
        // rows.
        ageListAdapterFrom=new AgeListAdapter(this,ageListArrayListFrom);
        // Ages 18 through 69 inclusive make 52 rows, stored as strings. An identical list follows
        // for the upper bound so each picker has its own adapter and data.
        for(int i=18;i<70;i++)
        {
            ageListFrom=new AgeList();
            ageListFrom.setAge(String.valueOf(i));
            ageListArrayListFrom.add(ageListFrom);
        }
        // No ListView uses this adapter yet; the notification only matters once LoadAgeFrom binds
        // it.
        ageListAdapterFrom.notifyDataSetChanged();

        ageListAdapterTo=new AgeListAdapter(this,ageListArrayListTo);
        for(int i=18;i<70;i++)
        {
            ageListTo=new AgeList();
            ageListTo.setAge(String.valueOf(i));
            ageListArrayListTo.add(ageListTo);
        }
        ageListAdapterTo.notifyDataSetChanged();

        LinAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAge();
            }
        });

        LinHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowHeight();
            }
        });

        // Display labels and their height in inches are kept in parallel lists
        heightListAdapterFrom=new HeightListAdapter(this,heightListArrayListFrom,heightListArrayListActualFrom);
        // Feet 3 to 6 and inches 0 to 11 give 48 rows, spanning 36 to 83 inches. For example, i=5
        // and j=6 give the label "5 Feet 6 Inch" and the stored value 5*12+6 = 66.
        for(int i=3;i<7;i++)
        {
            for(int j=0;j<12;j++)
            {
                heightListFrom=new HeightList();
                heightListFrom.setHeight(i+" Feet "+j+" Inch");
                heightListArrayListFrom.add(heightListFrom);

                HeightList heightActual=new HeightList();
                heightActual.setHeight(String.valueOf((i*12)+(j)));
                heightListArrayListActualFrom.add(heightActual);
            }
        }
        heightListAdapterFrom.notifyDataSetChanged();

        // The same 48 rows are built again for the upper bound, in their own pair of lists.
        heightListAdapterTo=new HeightListAdapter(this,heightListArrayListTo,heightListArrayListActualTo);
        for(int i=3;i<7;i++)
        {
            for(int j=0;j<12;j++)
            {
                heightListTo=new HeightList();
                heightListTo.setHeight(i+" Feet "+j+" Inch");
                heightListArrayListTo.add(heightListTo);

                HeightList heightActual=new HeightList();
                heightActual.setHeight(String.valueOf((i*12)+(j)));
                heightListArrayListActualTo.add(heightActual);
            }
        }
        heightListAdapterTo.notifyDataSetChanged();


        // The statics may still hold values from an earlier visit to this screen, so marital
        // status, income and manglik go back to their defaults here. The other selections were
        // already reset inside LoadData.
        SelectedMarritalStatus="ANY";SelectedAnnualIncomeValue="ANY";SelectedManglikValue=null;
        searchMStatusAdapter=new SearchMStatusAdapter(this,searchMStatusListArrayList);
        // Every marital-status row starts UNCHECKED. Unlike the server lists, this one has no
        // synthetic pre-checked row.
        for(int i=0;i<str_m_status.length;i++)
        {
            searchMStatusList=new SearchMStatusList();
            searchMStatusList.setM_status(str_m_status[i].toString());
            searchMStatusList.setCheckuncheck("UNCHECKED");
            searchMStatusListArrayList.add(searchMStatusList);
        }
        searchMStatusAdapter.notifyDataSetChanged();

        LinMarritalStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowMarritalStatus();
            }
        });

        LinMotherTongue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowMotherTongue();
            }
        });

        // The caste adapter is made once, over searchCasteListArrayList. LoadCaste refills that
        // same list in place, whereas the lists fetched by LoadData get a new adapter on every
        // reload.
        searchCasteListAdapter=new SearchCasteListAdapter(this,searchCasteListArrayList);
        LinCaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCaste();
            }
        });

        LinCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCountry();
            }
        });

        // Like castes, states keep one adapter for the screen's life, and LoadState refills its
        // list in place.
        searchStateListAdapter=new SearchStateListAdapter(this,searchStateListArrayList);
        LinState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowState();
            }
        });

        // Created after LoadData has already queued the first city request. The reply fills the
        // same list object, so this adapter still sees the rows once it is notified.
        searchCityListAdapter=new SearchCityListAdapter(this,searchCityListArrayList);
        LinCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCity();
            }
        });

        LinEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowEducation();
            }
        });

        LinOccupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowOccupation();
            }
        });

        // Income rows come from str_income, all starting UNCHECKED; the chosen value is read from
        // SelectedAnnualIncomeValue when the popup is confirmed.
        searchIncomeAdapter=new SearchIncomeAdapter(this,searchIncomeListArrayList);
        for(int i=0;i<str_income.length;i++)
        {
            searchIncomeList=new SearchIncomeList();
            searchIncomeList.setIncome(str_income[i].toString());
            searchIncomeList.setCheckuncheck("UNCHECKED");
            searchIncomeListArrayList.add(searchIncomeList);
        }
        searchIncomeAdapter.notifyDataSetChanged();

        LinAnnualIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowIncome();
            }
        });

        // Requests the saved-search list now. onResume, which runs right after onCreate, requests
        // it again, and also on every later return to this screen.
        SavedList();

        TextView txtSearchNow;
        txtSearchNow=(TextView)findViewById(R.id.txtSearchNow);
        txtSearchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // memberLogins is the list read earlier in onCreate. A logged-in search is saved
                // under the fixed name SEARCH1, and on success the results screen opens with the
                // id the server returns. Without a login, the login screen opens instead.
                if (memberLogins.size() > 0) {
                  SearchName="SEARCH1";
                  SaveSearch();

                } else {
                    Intent intent = new Intent(SelectSearchCriteriaActivity.this, MemberLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        LinearLayout LinSaveSearch,LinSavedSearch;
        LinSaveSearch=(LinearLayout)findViewById(R.id.LinSaveSearch);
        // Named save: a dialog asks for a name, then posts the same criteria that the search
        // button posts.
        LinSaveSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiveSearchAName();
            }
        });

        LinSavedSearch=(LinearLayout)findViewById(R.id.LinSavedSearch);
        // Opens a popup listing the saved searches most recently fetched by SavedList.
        LinSavedSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSaveSearch();
            }
        });
    }

    public void SavedList()
    {


        // A new adapter is created on each call, but over the same backing list, so ShowSaveSearch
        // binds whichever adapter was made last.
        savedSearchListAdapter = new SavedSearchListAdapter(this,savedSearchListArrayList);
        // Creating volley request obj
        String url ="https://matchsite.example/app9/getSavedSearch.php?MatriId="+LoggedInMatriId;

        // The response is expected to be a JSON array of objects, each carrying ss_id and ss_name.
        JsonArrayRequest movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                       // Dismisses whichever progress dialog pDialog holds at that moment, which
                       // may be the one LoadData showed.
                       pDialog.dismiss();
                        // The list is cleared only when a reply arrives, so a failed request
                        // leaves the earlier entries in place.
                        savedSearchListArrayList.clear();
                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            // A row missing either field throws JSONException and is skipped; the
                            // remaining rows are still added.
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                savedSearchList= new SavedSearchList();
                                savedSearchList.setSs_id(obj
                                        .getString("ss_id"));
                                savedSearchList.setSs_name(obj
                                        .getString("ss_name"));

                                savedSearchListArrayList.add(savedSearchList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        savedSearchListAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the popup keeps showing whatever was loaded before.
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }

        }

        );
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes saved searches on every return, so a search saved from another screen can show
        // up here.
        SavedList();
    }

    public void SaveSearch()
    {


        // SearchName must already be set, either by the search button or by the name dialog,
        // before this is called.
        Toast.makeText(current_activity,SearchName,Toast.LENGTH_SHORT).show();

        // Saving is also how a search runs. The server stores the criteria, and its reply carries
        // the saved-search id that SearchResultActivity is given.
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://matchsite.example/app9/save_search.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("Response", response);
                pDialog.dismiss();


                if (response != null) {

                    try {
                        // The reply is expected to be an object whose Result key holds an array;
                        // only its first element is read, for Result, ResultMsg and an optional
                        // ss_id. Any parse failure, including an empty array, falls into the empty
                        // catch, so nothing further is shown.
                        JSONObject jObj = new JSONObject(response);

                        JSONArray resultData = jObj.getJSONArray("Result");

                        JSONObject resultVal = (JSONObject) resultData.get(0);

                        String Result = resultVal.getString("Result");
                        final String ResultMsg = resultVal.getString("ResultMsg");
                        // optString returns an empty string when ss_id is absent, so a success
                        // reply without it still opens the results screen with an empty id.
                        final String ss_id = resultVal.optString("ss_id");

                        // Only the exact code S counts as success; any other code shows the
                        // server's ResultMsg in the error popup.
                        if (Result.equals("S")) {

                                Intent intent = new Intent(SelectSearchCriteriaActivity.this, SearchResultActivity.class);
                                intent.putExtra("ss_id",ss_id);
                                startActivity(intent);
                        } else {
                            ShowError( ResultMsg);
                        }

                    } catch (Exception e) {
                    }
                } else {
                    // Reached only if Volley hands back a null string.
                    Toast.makeText(SelectSearchCriteriaActivity.this, "Result is null",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; no popup is shown for them.
                Log.d("Error.Response", error.toString());
            }
        }

        ) {


            @Override
            protected Map<String, String> getParams() {
                DatabaseHandler db=new DatabaseHandler(SelectSearchCriteriaActivity.this);
                List<MemberLogin> memberLogins = db.getAllMemberLogins();

                // Volley calls getParams when it builds the request body, so the fields are read
                // at send time, not when SaveSearch was called. The height bounds sent are the
                // inch values from the Actual lists, and star and manglik are sent as the row
                // labels themselves.
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);

                params.put("FromAge", FromAge);
                params.put("ToAge", ToAge);
                params.put("FromHeight", FromHeightActual);
                params.put("ToHeight", ToHeightActual);
                // The marital-status and income fields are posted as stored text, not as ids.
                params.put("MarritalStatus", SelectedMarritalStatus);
                params.put("religion_id", SelectedReligionsKey);
                params.put("caste_id", SelectedCasteKey);
                params.put("m_tongue_id", SSelectedMotherTongueKey);
                params.put("country_id", SelectedCountryKey);
                params.put("state_id", SelectedStateKey);
                params.put("city_id", SelectedCityKey);
                params.put("education_id", SelectedEducationKey);
                params.put("occupation_id", SelectedOccupationKey);
                params.put("annual_income", SelectedAnnualIncomeValue);
                params.put("SelectedGender", SelectedGender);
                params.put("star", Star);
                params.put("manglik", SelectedManglikValue);
                params.put("SearchName", SearchName);



                // Star and SelectedManglikValue stay null until a row is tapped, so nulls are
                // swapped for empty strings before the map goes to Volley.
                params = checkParams(params);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    // Replaces null values with empty strings
    private Map<String, String> checkParams(Map<String, String> map) {
        // The map is changed in place and returned. Writing a new value for a key that is already
        // present is not a structural change to a HashMap, so doing it while iterating the entry
        // set does not throw ConcurrentModificationException.
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    public void CheckProfileExists()
    {


        // Asks the server whether the typed profile id exists and, if so, opens its details.
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://matchsite.example/app9/check_profile_exists.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("Response", response);
                pDialog.dismiss();
                String Result,ResultMsg;

                if (response != null) {

                    try {
                        // Uses the same reply shape as SaveSearch, and parse failures are
                        // swallowed the same way.
                        JSONObject jObj = new JSONObject(response);

                        JSONArray resultData = jObj.getJSONArray("Result");

                        JSONObject resultVal = (JSONObject) resultData.get(0);

                        Result = resultVal.getString("Result");
                        ResultMsg = resultVal.getString("ResultMsg");

                        if (Result.equals("S")) {


                            Intent intent = new Intent(SelectSearchCriteriaActivity.this, ProfileDetailsActivity.class);
                            // The id is read from the box again here, so the details screen gets
                            // whatever the box holds when the reply arrives.
                            intent.putExtra("matri_id",edtMatriId.getText().toString());
                            startActivity(intent);
                        } else {
                            // A fixed message is shown for every non-S result; ResultMsg is read
                            // but not displayed.
                            ShowError("No profile exists with this Profile Id");
                        }

                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(SelectSearchCriteriaActivity.this, "Result is null",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                // Dismissing here as well means a failed request does not leave the spinner on
                // screen.
                pDialog.dismiss();
            }
        }

        ) {


            @Override
            protected Map<String, String> getParams() {
                DatabaseHandler db=new DatabaseHandler(SelectSearchCriteriaActivity.this);
                List<MemberLogin> memberLogins = db.getAllMemberLogins();

                Map<String, String> params = new HashMap<String, String>();
                // The typed id is the only parameter sent.
                params.put("matri_id", edtMatriId.getText().toString());

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    public void LoadData()
    {


        // One progress dialog covers all the requests started below. Every reply handler dismisses
        // pDialog, so the first list to arrive closes it and later dismiss calls have no visible
        // effect.
        pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading...");
            pDialog.show();

        // The lists below are rebuilt with "ANY" ticked, so the old choices go, and the castes and states that hang on them
        SelectedReligionsKey=SelectedCasteKey=SelectedCountryKey=SelectedStateKey=SelectedEducationKey=SelectedOccupationKey=SSelectedMotherTongueKey="0";
        SelectedReligionsValue=SelectedCasteValue=SelectedCountryValue=SelectedStateValue=SelectedEducationValue=SelectedOccupationValue=SelectedMotherTongueValue="ANY";
        // Null on the first call from onCreate, because the labels are bound later. On a gender
        // change, the labels are reset and the caste, state and city rows are hidden until a
        // religion or country is confirmed again.
        if (txtReligion != null) {
            for (TextView t : new TextView[]{txtReligion, txtCaste, txtCountry, txtState, txtEducation, txtOccupation, txtMotherTongue}) t.setText("सर्व");
            LinCaste.setVisibility(View.GONE); LinState.setVisibility(View.GONE); LinCity.setVisibility(View.GONE);
        }
        // The city list is reloaded against the state key that was just reset to 0.
        LoadCity();

        // A fresh adapter is created over the same list on every reload, so a popup opened
        // afterwards binds this newest one.
        searchOccupationListAdapter=new SearchOccupationListAdapter(this,searchOccupationListArrayList);

        // Each list request carries the current gender label in its query, so the lists can differ
        // per gender.
        String url ="https://matchsite.example/app9/getOccupationList.php?SelectedGender="+SelectedGender;

        JsonArrayRequest movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        searchOccupationListArrayList.clear();

                        // Each reply rebuilds the list from scratch. A synthetic row with id 0 and
                        // state CHECKED always comes first, giving the default key 0 a matching
                        // ticked row. The server's rows follow, all UNCHECKED.
                        searchOccupationList=new SearchOccupationList();
                        searchOccupationList.setOcp_id("0");
                        searchOccupationList.setOcp_name("कोणताही व्यवसाय");
                        searchOccupationList.setCheckuncheck("CHECKED");
                        searchOccupationListArrayList.add(searchOccupationList);

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // A row missing ocp_id or ocp_name is skipped, and parsing goes on
                                // with the next one.
                                JSONObject obj = response.getJSONObject(i);
                                searchOccupationList= new SearchOccupationList();
                                searchOccupationList.setOcp_id(obj
                                        .getString("ocp_id"));
                                searchOccupationList.setOcp_name(obj
                                        .getString("ocp_name"));

                                searchOccupationList.setCheckuncheck("UNCHECKED");

                                searchOccupationListArrayList.add(searchOccupationList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        searchOccupationListAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }

        }

        );
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);



        // The education request is queued independently of the others, so the five replies can
        // arrive in any order.
        searchEducationListAdapter=new SearchEducationListAdapter(this,searchEducationListArrayList);
        url ="https://matchsite.example/app9/getEducationList.php?SelectedGender="+SelectedGender;

        movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        searchEducationListArrayList.clear();

                        searchEducationList=new SearchEducationList();
                        searchEducationList.setEdu_id("0");
                        searchEducationList.setEdu_name("कोणतेही शिक्षण");
                        searchEducationList.setCheckuncheck("CHECKED");
                        searchEducationListArrayList.add(searchEducationList);
                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                searchEducationList= new SearchEducationList();
                                searchEducationList.setEdu_id(obj
                                        .getString("edu_id"));
                                searchEducationList.setEdu_name(obj
                                        .getString("edu_name"));

                                searchEducationList.setCheckuncheck("UNCHECKED");

                                searchEducationListArrayList.add(searchEducationList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        searchEducationListAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }

        }

        );
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);



        // The religion list feeds LoadCaste: the key left in SelectedReligionsKey when the
        // religion popup is confirmed is the one the caste request uses.
        searchReligionListAdapter=new SearchReligionListAdapter(this,searchReligionListArrayList);
        url ="https://matchsite.example/app9/getReligionList.php?SelectedGender="+SelectedGender;

        movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        searchReligionListArrayList.clear();
                        searchReligionList=new SearchReligionList();
                        searchReligionList.setReligion_id("0");
                        searchReligionList.setReligion_name("कोणताही धर्म");
                        searchReligionList.setCheckuncheck("CHECKED");
                        searchReligionListArrayList.add(searchReligionList);
                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                searchReligionList= new SearchReligionList();
                                searchReligionList.setReligion_id(obj
                                        .getString("religion_id"));
                                searchReligionList.setReligion_name(obj
                                        .getString("religion_name"));

                                searchReligionList.setCheckuncheck("UNCHECKED");

                                searchReligionListArrayList.add(searchReligionList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        searchReligionListAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        }

        );
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);

        // Mother tongue follows the same pattern; its chosen key ends up in
        // SSelectedMotherTongueKey, which is posted as m_tongue_id.
        searchMotherTongueListAdapter=new SearchMotherTongueListAdapter(this,searchMotherTongueListArrayList);
        url ="https://matchsite.example/app9/getMotherTongueList.php?SelectedGender="+SelectedGender;

        movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        searchMotherTongueListArrayList.clear();
                        searchMotherTongueList=new SearchMotherTongueList();
                        searchMotherTongueList.setMtongue_id("0");
                        searchMotherTongueList.setMtongue_name("कोणतीही मातृभाषा");
                        searchMotherTongueList.setCheckuncheck("CHECKED");
                        searchMotherTongueListArrayList.add(searchMotherTongueList);
                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                searchMotherTongueList= new SearchMotherTongueList();
                                searchMotherTongueList.setMtongue_id(obj
                                        .getString("mtongue_id"));
                                searchMotherTongueList.setMtongue_name(obj
                                        .getString("mtongue_name"));

                                searchMotherTongueList.setCheckuncheck("UNCHECKED");

                                searchMotherTongueListArrayList.add(searchMotherTongueList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        searchMotherTongueListAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }

        }

        );
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);



        // The country's synthetic first row is labelled with the literal ANY rather than a
        // local-language label, matching the ANY default of SelectedCountryValue.
        searchCountryListAdapter=new SearchCountryListAdapter(this,searchCountryListArrayList);
        url ="https://matchsite.example/app9/getCountryList.php?SelectedGender="+SelectedGender;

        movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        searchCountryListArrayList.clear();

                        searchCountryList=new SearchCountryList();
                        searchCountryList.setCountry_id("0");
                        searchCountryList.setCountry_name("ANY");
                        searchCountryList.setCheckuncheck("CHECKED");
                        searchCountryListArrayList.add(searchCountryList);

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                searchCountryList= new SearchCountryList();
                                searchCountryList.setCountry_id(obj
                                        .getString("country_id"));
                                searchCountryList.setCountry_name(obj
                                        .getString("country_name"));
                                searchCountryList.setCheckuncheck("UNCHECKED");

                                searchCountryListArrayList.add(searchCountryList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        searchCountryListAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }

        }

        );
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);

    }

    public void ShowError(String msg) {
        // Builds a one-button message popup in the shared dialog field. The reply handlers of
        // SaveSearch and CheckProfileExists call it.
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.error_popup);
        // A transparent window background lets the popup layout's own shape show instead of the
        // theme's dialog frame. Every popup in this class does the same.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        TextView txterror_msg=(TextView) dialog.findViewById(R.id.txterror_msg);
        txterror_msg.setText(msg);

        Button btnOK=(Button) dialog.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void ShowSaveSearch() {
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.saved_search_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        LstSavedSearch=(ListView)dialog.findViewById(R.id.LstSavedSearch);

        // Binds the adapter SavedList made most recently; if the saved-search request has not been
        // answered yet, the list may be empty.
        LstSavedSearch.setAdapter(savedSearchListAdapter);
        LstSavedSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // The saved-search id is read back from the tapped row's item_id text view, not
                // looked up in the list by position.
                TextView item_id=(TextView) view.findViewById(R.id.item_id);
                final Intent intent = new Intent(SelectSearchCriteriaActivity.this, SearchResultActivity.class);

                intent.putExtra("ss_id", item_id.getText().toString());
                startActivity(intent);
                // The popup is dismissed only after the results activity has been started.
                dialog.dismiss();

            }
        });

        Button btnOK=(Button) dialog.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void GiveSearchAName() {
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.add_search_name_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        final EditText edtSearchName=(EditText) dialog.findViewById(R.id.edtSearchName);

        Button btnOK=(Button) dialog.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The typed text is used as is, even when empty. Unlike the search-now button, this
               // path does not check for a stored login.
               SearchName=edtSearchName.getText().toString();
                SaveSearch();
                // The dialog closes right after the request is queued; the results screen opens
                // later, when the reply arrives.
                dialog.dismiss();
            }
        });
    }

    public void ShowAge() {
        dialogSelectAge = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialogSelectAge.setContentView(R.layout.select_age_popup);
        dialogSelectAge.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogSelectAge.show();

        // Tapping either box opens a second dialog over this one, listing ages 18 to 69; the
        // chosen row is written back into the box.
        edtFromAge=(EditText)dialogSelectAge.findViewById(R.id.from_age);
        edtToAge=(EditText)dialogSelectAge.findViewById(R.id.to_age);
        edtFromAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               LoadAgeFrom();
            }
        });

        edtToAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               LoadAgeTo();
            }
        });

        ImageView img_close=(ImageView)dialogSelectAge.findViewById(R.id.img_close);
        ImageView img_ok=(ImageView)dialogSelectAge.findViewById(R.id.img_ok);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SelectSearchCriteriaActivity.this, "hello", Toast.LENGTH_SHORT).show();
                dialogSelectAge.dismiss();
            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OK copies the boxes into FromAge and ToAge, so closing keeps the earlier
                // bounds. Whatever text the boxes hold at that moment, even empty text, is what
                // gets posted.
                FromAge=edtFromAge.getText().toString();
                ToAge=edtToAge.getText().toString();
                // The label embeds both bounds, so it always shows what will be sent.
                txtAge.setText("वय : "+FromAge+" पासून : "+ToAge+" पर्यंत");
                dialogSelectAge.dismiss();
            }
        });
    }

    public void LoadAgeFrom() {
        dialogAgeFrom = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialogAgeFrom.setContentView(R.layout.age_from_popup);
        dialogAgeFrom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogAgeFrom.show();

        LstAgeFrom=(ListView)dialogAgeFrom.findViewById(R.id.lst_list);
        // The adapter built in onCreate is reused on every opening, so the 52 rows are not
        // rebuilt.
        LstAgeFrom.setAdapter(ageListAdapterFrom);
        LstAgeFrom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // The age comes from the tapped row's item_name text rather than from the list by
                // position.
                TextView item_name=(TextView) view.findViewById(R.id.item_name);
                edtFromAge.setText(item_name.getText().toString());
                dialogAgeFrom.dismiss();
            }
        });
    }

    public void LoadAgeTo() {
        dialogAgeTo = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialogAgeTo.setContentView(R.layout.age_to_popup);
        dialogAgeTo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogAgeTo.show();

        LstAgeTo=(ListView)dialogAgeTo.findViewById(R.id.lst_list);
        LstAgeTo.setAdapter(ageListAdapterTo);
        LstAgeTo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                TextView item_name=(TextView) view.findViewById(R.id.item_name);
                // This only fills the upper box; ToAge itself changes when the age popup's OK is
                // pressed.
                edtToAge.setText(item_name.getText().toString());
                dialogAgeTo.dismiss();
            }
        });
    }

    public void ShowHeight() {
        dialogSelectHeight = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialogSelectHeight.setContentView(R.layout.select_height_popup);
        dialogSelectHeight.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogSelectHeight.show();

        edtFromHeight=(EditText)dialogSelectHeight.findViewById(R.id.from_height);
        edtToHeight=(EditText)dialogSelectHeight.findViewById(R.id.to_height);
        // As with age, tapping a box opens a second picker, here over the 48 height rows.
        edtFromHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               LoadHeightFrom();
            }
        });

        edtToHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              LoadHeightTo();
            }
        });

        ImageView img_close=(ImageView)dialogSelectHeight.findViewById(R.id.img_close);
        ImageView img_ok=(ImageView)dialogSelectHeight.findViewById(R.id.img_ok);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialogSelectHeight.dismiss();
            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only copies the labels for display. The posted inch values were already
                // stored by the row pickers, so they stay changed even if this popup is closed
                // without OK.
                FromHeight=edtFromHeight.getText().toString();
                ToHeight=edtToHeight.getText().toString();
                txtHeight.setText("उंची : "+FromHeight+" पासून : "+ToHeight+" पर्यंत");
                dialogSelectHeight.dismiss();
            }
        });
    }

    public void LoadHeightFrom() {
        dialogHeightFrom = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialogHeightFrom.setContentView(R.layout.height_from_popup);
        dialogHeightFrom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogHeightFrom.show();

        LstHeightFrom=(ListView)dialogHeightFrom.findViewById(R.id.lst_list);
        // The adapter receives both parallel lists, so each row can carry its label and its inch
        // value.
        LstHeightFrom.setAdapter(heightListAdapterFrom);
        LstHeightFrom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                TextView item_name=(TextView) view.findViewById(R.id.item_name);
                // item_name_actual is filled from the parallel inch list. For example, tapping "5
                // Feet 6 Inch" stores FromHeightActual = "66".
                TextView item_name_actual=(TextView) view.findViewById(R.id.item_name_actual);
                edtFromHeight.setText(item_name.getText().toString());
                FromHeight=item_name.getText().toString();
                FromHeightActual=item_name_actual.getText().toString();
                dialogHeightFrom.dismiss();
            }
        });
    }

    public void LoadHeightTo() {
        dialogHeightTo = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialogHeightTo.setContentView(R.layout.height_to_popup);
        dialogHeightTo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogHeightTo.show();

        LstHeightTo=(ListView)dialogHeightTo.findViewById(R.id.lst_list);
        LstHeightTo.setAdapter(heightListAdapterTo);
        LstHeightTo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                TextView item_name=(TextView) view.findViewById(R.id.item_name);
                TextView item_name_actual=(TextView) view.findViewById(R.id.item_name_actual);
                edtToHeight.setText(item_name.getText().toString());
                ToHeight=item_name.getText().toString();
                // ToHeightActual is posted as ToHeight, so the upper bound changes as soon as a
                // row is tapped here.
                ToHeightActual=item_name_actual.getText().toString();
                dialogHeightTo.dismiss();
            }
        });
    }

    public void ShowMarritalStatus() {
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.search_m_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        LstMStatus=(ListView)dialog.findViewById(R.id.lst_list);
        // The marital-status adapter keeps the rows built in onCreate, so their CHECKED state
        // persists between openings.
        LstMStatus.setAdapter(searchMStatusAdapter);

        ImageView img_close=(ImageView)dialog.findViewById(R.id.img_close);
        ImageView img_ok=(ImageView)dialog.findViewById(R.id.img_ok);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK shows the current static value. Nothing in this class assigns a chosen status
                // to it, so the label shows whatever the field holds, ANY unless it is set
                // elsewhere.
                txtMarritalStatus.setText(SelectedMarritalStatus);
                dialog.dismiss();
            }
        });
    }

    // Star and manglik: one value each, from the lists of EditReligiousDetails ("सर्व" and "काही फरक पडत नाही" mean any)
    public void ShowStarOrManglik(final boolean star) {
        // The same dialog field and method serve both pickers; the flag selects the layout.
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(star ? R.layout.star_popup : R.layout.dosh_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        ArrayList<StarList> stars = new ArrayList<>();
        ArrayList<DoshList> doshes = new ArrayList<>();
        // Both lists are rebuilt from the fixed arrays on every opening, so no filter from an
        // earlier opening carries over. Only the star adapter is kept in a variable, for
        // filtering.
        for (String s : str_star) stars.add(new StarList(s));
        for (String s : str_dosh) doshes.add(new DoshList(s));
        final StarListAdapter starListAdapter = new StarListAdapter(this, stars);
        ListView lst = (ListView) dialog.findViewById(R.id.lst_list);
        lst.setAdapter(star ? starListAdapter : new DoshListAdapter(this, doshes));
        // Only the star layout is searched for an edtFilter box; the manglik popup has no filter.
        if (star) {
            ((EditText) dialog.findViewById(R.id.edtFilter)).addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {}
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    starListAdapter.getFilter().filter(s.toString());
                }
            });
        }
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's text becomes the value, so the posted star or manglik is the
                // label itself. Because it is read from the tapped view rather than by position,
                // it stays correct when a filter has reordered or shortened the list.
                String value = ((TextView) view.findViewById(R.id.item_name)).getText().toString();
                if (star) { Star = value; txtStar.setText(value); }
                else { SelectedManglikValue = value; txtManglik.setText(value); }
                // Tapping a row both picks the value and closes the popup; this popup has no OK
                // button.
                dialog.dismiss();
            }
        });
    }

    public void ShowMotherTongue() {
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.search_mother_tongue_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        LstMotherTongueList=(ListView)dialog.findViewById(R.id.lst_list);
        // The adapter bound here is the one LoadData created most recently.
        LstMotherTongueList.setAdapter(searchMotherTongueListAdapter);

        ImageView img_close=(ImageView)dialog.findViewById(R.id.img_close);
        ImageView img_ok=(ImageView)dialog.findViewById(R.id.img_ok);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the static value; nothing in this class writes a chosen mother tongue to
                // it.
                txtMotherTongue.setText(SelectedMotherTongueValue);
                dialog.dismiss();
            }
        });
    }

    public void ShowReligion() {
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.search_religion_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        LstReligionList=(ListView)dialog.findViewById(R.id.lst_list);
        LstReligionList.setAdapter(searchReligionListAdapter);

        ImageView img_close=(ImageView)dialog.findViewById(R.id.img_close);
        ImageView img_ok=(ImageView)dialog.findViewById(R.id.img_ok);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming a religion always reloads castes, which also resets the caste choice
                // to any. Closing with the close icon does not reload castes.
                txtReligion.setText(SelectedReligionsValue);
                LoadCaste();
                dialog.dismiss();
            }
        });
    }

    public void LoadCaste()
    {
        // The caste row stays hidden until the new list arrives, so it cannot be opened while it
        // still lists the previous religion's castes.
        LinCaste.setVisibility(View.GONE);
        // A confirmed religion always clears the caste, even if the same religion is confirmed
        // again.
        SelectedCasteKey="0";SelectedCasteValue="ANY";txtCaste.setText("सर्व");
        // With religion key 0 the request is still sent, with ReligionId=0.
        String url ="https://matchsite.example/app9/getCasteListForSearch.php?ReligionId="+SelectedReligionsKey;

        JsonArrayRequest movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // Dismissing pDialog here is harmless when LoadData's spinner has already
                        // closed.
                        pDialog.dismiss();
                        searchCasteListArrayList.clear();

                        // Same pattern as the other lists: a CHECKED synthetic row with id 0
                        // first, then the server's castes, all UNCHECKED.
                        searchCasteList=new SearchCasteList();
                        searchCasteList.setCaste_id("0");
                        searchCasteList.setCaste_name("कोणतीही जात");
                        searchCasteList.setCheckuncheck("CHECKED");
                        searchCasteListArrayList.add(searchCasteList);

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                searchCasteList= new SearchCasteList();
                                searchCasteList.setCaste_id(obj
                                        .getString("caste_id"));
                                searchCasteList.setCaste_name(obj
                                        .getString("caste_name"));
                                searchCasteList.setCheckuncheck("UNCHECKED");

                                searchCasteListArrayList.add(searchCasteList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // The adapter is not notified here; ShowCaste notifies it when the popup
                        // opens.
                        LinCaste.setVisibility(View.VISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }

        }

        );
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    public void ShowCaste() {
        // LoadCaste changes the list without notifying the adapter, so it is refreshed here. An
        // empty filter is then applied so that text typed in an earlier caste popup no longer
        // hides rows.
        searchCasteListAdapter.notifyDataSetChanged();
        searchCasteListAdapter.getFilter().filter("");
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.search_caste_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        EditText edtFilter=(EditText)dialog.findViewById(R.id.edtFilter);

        // Each keystroke re-filters the same adapter that the list below is bound to.
        edtFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                searchCasteListAdapter.getFilter().filter(s.toString());
            }
        });

        LstCasteList=(ListView)dialog.findViewById(R.id.lst_list);
        LstCasteList.setAdapter(searchCasteListAdapter);

        ImageView img_close=(ImageView)dialog.findViewById(R.id.img_close);
        ImageView img_ok=(ImageView)dialog.findViewById(R.id.img_ok);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the static caste value; nothing in this class assigns a chosen caste to it
                // other than the reset in LoadCaste.
                txtCaste.setText(SelectedCasteValue);
                dialog.dismiss();
            }
        });
    }

    public void ShowCountry() {
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.search_country_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        LstCountryList=(ListView)dialog.findViewById(R.id.lst_list);
        LstCountryList.setAdapter(searchCountryListAdapter);

        ImageView img_close=(ImageView)dialog.findViewById(R.id.img_close);
        ImageView img_ok=(ImageView)dialog.findViewById(R.id.img_ok);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming a country reloads states, which also resets the state and city
                // choices.
                txtCountry.setText(SelectedCountryValue);
                LoadState();
                dialog.dismiss();
            }
        });
    }

    public void LoadState()
    {
        // State and city rows hide together, and LoadCity runs with state key 0, so both lists and
        // both choices reset before the new states arrive.
        LinState.setVisibility(View.GONE);
        LinCity.setVisibility(View.GONE);
        SelectedStateKey="0";SelectedStateValue="ANY";txtState.setText("सर्व");
        LoadCity();
        // The state request uses whatever key the country popup left in SelectedCountryKey, 0 by
        // default.
        String url ="https://matchsite.example/app9/getStateListForSearch.php?CountryId="+SelectedCountryKey;
        JsonArrayRequest movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        searchStateListArrayList.clear();

                        // Same pattern as the other lists: a CHECKED synthetic row with id 0
                        // first, then the server's states, all UNCHECKED.
                        searchStateList=new SearchStateList();
                        searchStateList.setState_id("0");
                        searchStateList.setState_name("ANY");
                        searchStateList.setCheckuncheck("CHECKED");
                        searchStateListArrayList.add(searchStateList);
                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                searchStateList= new SearchStateList();
                                searchStateList.setState_id(obj
                                        .getString("state_id"));
                                searchStateList.setState_name(obj
                                        .getString("state_name"));
                                searchStateList.setCheckuncheck("UNCHECKED");

                                searchStateListArrayList.add(searchStateList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // State and city become selectable together only once the state list has
                        // arrived.
                        LinState.setVisibility(View.VISIBLE);
                        LinCity.setVisibility(View.VISIBLE);
                        searchStateListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }

        }

        );
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    public void ShowState() {
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.search_state_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        LstStateList=(ListView)dialog.findViewById(R.id.lst_list);
        LstStateList.setAdapter(searchStateListAdapter);

        ImageView img_close=(ImageView)dialog.findViewById(R.id.img_close);
        ImageView img_ok=(ImageView)dialog.findViewById(R.id.img_ok);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming a state reloads cities for the new state key and resets the city
                // choice.
                txtState.setText(SelectedStateValue);
                LoadCity();
                dialog.dismiss();
            }
        });
    }

    public void LoadCity()
    {
        // LoadCity is called from LoadData, LoadState and the state popup, and always resets the
        // city choice first. The label update is guarded because the first call, made through
        // LoadData in onCreate, comes before txtCity is bound.
        SelectedCityKey="0";SelectedCityValue="ANY";
        if (txtCity != null) txtCity.setText("सर्व");
        // Only StateId varies. The country parameter is fixed in the query text, so with state key
        // 0 the request is sent with StateId=0.
        String url ="https://matchsite.example/app9/getCityListForSearch.php?CountryId=1&StateId="+SelectedStateKey;

        JsonArrayRequest movieReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        searchCityListArrayList.clear();

                        // As with states, the city list's synthetic first row uses the literal
                        // label ANY and is pre-checked.
                        searchCityList=new SearchCityList();
                        searchCityList.setCity_id("0");
                        searchCityList.setCity_name("ANY");
                        searchCityList.setCheckuncheck("CHECKED");
                        searchCityListArrayList.add(searchCityList);
                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                searchCityList= new SearchCityList();
                                searchCityList.setCity_id(obj
                                        .getString("city_id"));
                                searchCityList.setCity_name(obj
                                        .getString("city_name"));
                                searchCityList.setCheckuncheck("UNCHECKED");
                                searchCityListArrayList.add(searchCityList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Unlike castes, the city adapter is notified as soon as the reply has
                        // been parsed.
                        searchCityListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }

        }

        );
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    public void ShowCity() {
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.search_city_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        LstCityList=(ListView)dialog.findViewById(R.id.lst_list);
        LstCityList.setAdapter(searchCityListAdapter);

        ImageView img_close=(ImageView)dialog.findViewById(R.id.img_close);
        ImageView img_ok=(ImageView)dialog.findViewById(R.id.img_ok);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the static city value; this class itself only ever resets it.
                txtCity.setText(SelectedCityValue);
                dialog.dismiss();
            }
        });
    }

    public void ShowEducation() {
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.search_education_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        LstEducationList=(ListView)dialog.findViewById(R.id.lst_list);
        // The education adapter bound here is the one LoadData created most recently.
        LstEducationList.setAdapter(searchEducationListAdapter);

        ImageView img_close=(ImageView)dialog.findViewById(R.id.img_close);
        ImageView img_ok=(ImageView)dialog.findViewById(R.id.img_ok);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the static education value; nothing in this class assigns a chosen one.
                txtEducation.setText(SelectedEducationValue);
                dialog.dismiss();
            }
        });
    }

    public void ShowOccupation() {
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.search_occupation_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        LstOccupationList=(ListView)dialog.findViewById(R.id.lst_list);
        // The occupation adapter bound here is the one LoadData created most recently.
        LstOccupationList.setAdapter(searchOccupationListAdapter);

        ImageView img_close=(ImageView)dialog.findViewById(R.id.img_close);
        ImageView img_ok=(ImageView)dialog.findViewById(R.id.img_ok);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the static occupation value; nothing in this class assigns a chosen one.
                txtOccupation.setText(SelectedOccupationValue);
                dialog.dismiss();
            }
        });
    }

    public void ShowIncome() {
        dialog = new Dialog(SelectSearchCriteriaActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.search_income_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        LstIncome=(ListView)dialog.findViewById(R.id.lst_list);
        // The income adapter is the one built once in onCreate from the fixed income labels.
        LstIncome.setAdapter(searchIncomeAdapter);

        ImageView img_close=(ImageView)dialog.findViewById(R.id.img_close);
        ImageView img_ok=(ImageView)dialog.findViewById(R.id.img_ok);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SelectedAnnualIncomeValue is posted as annual_income, the displayed text itself
                // rather than an id.
                txtAnnualIncome.setText(SelectedAnnualIncomeValue);
                dialog.dismiss();
            }
        });
    }

    public boolean isNetworkAvailable() {
        // Returns true only when there is an active network that reports itself connected; a null
        // NetworkInfo means there is no active network.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected()) {
            return false;
        }
        return true;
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.deals_dashboard, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The search action starts a fresh copy of this screen on top of the current one; all
        // other items, including the up arrow, go to the superclass.
        if (id == R.id.action_search) {
            Intent iSearch = new Intent(this, SelectSearchCriteriaActivity.class);
            startActivity(iSearch);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The item with id nav_my_direct_refrals opens the mailbox.
        if (id == R.id.nav_my_direct_refrals) {

            Intent intent = new Intent(this, MailboxActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_sent) {

            Intent intent = new Intent(this, SentMailBoxAcitivty.class);
            startActivity(intent);

        } else if (id == R.id.nav_upgrade) {

            Intent intent = new Intent(this, MembershipPackagesActivity.class);
            startActivity(intent);


        } else if (id == R.id.nav_chat) {

            Intent intent = new Intent(this, ChatListActivity.class);
            startActivity(intent);


        }  else if (id == R.id.nav_success_stories) {

            Intent intent = new Intent(this, SuccessStoryActivity.class);
            startActivity(intent);


        }  else if (id == R.id.nav_settings) {

            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);


        } else if (id == R.id.nav_logout) {
            // Logout deletes every stored login row, opens registration and finishes this screen.
            DatabaseHandler db=new DatabaseHandler(this);
            db.deleteAllMemberLogin();
            Intent intent = new Intent(this, RegistrationActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_sekret_key) {
            Intent iAddSkey = new Intent(this, AddSekretKey.class);
            startActivity(iAddSkey);
        } else if (id == R.id.nav_terms_conditions) {
            Intent iTermsAndConditions = new Intent(this, TermsAndConditions.class);
            startActivity(iTermsAndConditions);
        } else if (id == R.id.nav_universal_policy) {
            Intent iUniversalPolicy = new Intent(this, UniversalPolicy.class);
            startActivity(iUniversalPolicy);
        }


        // The drawer is closed for every item, including ids not matched above, and returning true
        // marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
