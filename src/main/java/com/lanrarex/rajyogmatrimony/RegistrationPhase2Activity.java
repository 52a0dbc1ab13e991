/*
 * Collects the second registration step (marital status, caste, intercaste choice, and country,
 * state and city of residence) and forwards it, with every value received from the first step, to
 * RegistrationPhase3Activity. onCreate copies the earlier values from the launching Intent, fills
 * the fixed marital-status list, and queues Volley requests for the caste list, narrowed by
 * religion_id, and the country list. Each picker field opens a popup Dialog whose ListView uses an
 * adapter shared across openings. Picking a country fetches its states into the state popup, and
 * picking a state fetches its cities into the city popup, so these fields depend on being chosen
 * in that order. The register button checks connectivity and that the five picker fields are
 * non-empty before moving on.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lanrarex.rajyogmatrimony.adapter.CasteListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.CityListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.CountryListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.MStatusAdapter;
import com.lanrarex.rajyogmatrimony.adapter.StateListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.CasteList;
import com.lanrarex.rajyogmatrimony.model.CityList;
import com.lanrarex.rajyogmatrimony.model.CountryList;
import com.lanrarex.rajyogmatrimony.model.MStatusList;
import com.lanrarex.rajyogmatrimony.model.StateList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationPhase2Activity extends AppCompatActivity {

    /**
     * Single popup reference shared by every Load* method; each call replaces it, and the item
     * click handlers dismiss whichever popup was assigned last.
     */
    Dialog dialog;
    ListView LstCountry, LstMStatus, LstState, LstCity,LstCasteList;
    /**
     * The picker EditTexts only open popups on tap; their text is set by the popup item click
     * handlers in this class.
     */
    EditText edtcountry, edtstate, edtcity,edtm_status,edtcaste,edtsubcaste,edtChilds;
    /**
     * Values from the first registration step, read from the Intent in onCreate and passed through
     * unchanged when the next step starts.
     */
    String profileby, gender, firstname, lastname, birthdate, religion, m_tongue, mobile, email, password;
    String mtongue_id, mtongue_name, religion_id, religion_name;
    /**
     * Selected ids and names written by the popup click handlers and read on submit; each stays
     * null until its popup is used.
     */
    String country_id, country_name, state_id, state_name, city_id, city_name, caste_id, caste_name,m_status,caste,
            subcaste,childs,intercaste;
    Button btnRegister;
    RadioGroup rgIntercaste;
    RadioButton radIntercaste;
    private MStatusList mStatusList;
    MStatusAdapter mStatusAdapter;
    CasteListAdapter casteListAdapter;
    LinearLayout LinChildrens;

    /**
     * Backing list for mStatusAdapter, filled once in onCreate from str_m_status in array order.
     */
    ArrayList<MStatusList> mStatusListArrayList = new ArrayList<>();
    /**
     * Fixed marital status options; Load_m_staus compares the picked text with the first entry to
     * decide whether the children row is shown.
     */
    String[] str_m_status =
            {"अविवाहित", "विधवा/विधुर", "घटस्फोटित", "वेगळे केले"};
    private CasteList casteList;
    /**
     * Backing list for casteListAdapter; the adapter holds this same list object, so rows added by
     * the caste response appear after notifyDataSetChanged.
     */
    ArrayList<CasteList> casteListArrayList = new ArrayList<>();

    private CountryList countryList;
    ArrayList<CountryList> countryListArrayList = new ArrayList<>();
    /**
     * Source list for filter(): matching entries are copied from here back into
     * countryListArrayList, which the adapter displays.
     */
    ArrayList<CountryList> countryListArrayListBackUp = new ArrayList<>();

    CountryListAdapter countryListAdapter;

    private StateList stateList;
    /**
     * Cleared and refilled each time a country is picked, so it only ever holds the states of the
     * latest country request.
     */
    ArrayList<StateList> stateListArrayList = new ArrayList<>();
    StateListAdapter stateListAdapter;

    private CityList cityList ;
    /**
     * Cleared and refilled each time a state is picked, holding the cities of the latest state
     * request.
     */
    ArrayList<CityList> cityListArrayList = new ArrayList<>();
    CityListAdapter cityListAdapter;

    /**
     * state_url and city_url stay empty until a country or state is picked, because they embed the
     * chosen id.
     */
    String caste_url = "", country_url = "", state_url = "", city_url = "";
    private static final String TAG = RegistrationPhase2Activity.class
            .getSimpleName();
    /**
     * Shared progress dialog; the state and city flows replace it with a new one before each
     * fetch.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_phase2);
        // Any extra missing from the Intent leaves its field null, and that null is forwarded as
        // is on submit.
        Intent intent = getIntent();
        profileby = intent.getStringExtra("profileby");
        gender = intent.getStringExtra("gender");
        firstname = intent.getStringExtra("firstname");
        lastname = intent.getStringExtra("lastname");
        birthdate = intent.getStringExtra("birthdate");
        religion = intent.getStringExtra("religion");
        m_tongue = intent.getStringExtra("m_tongue");
        mobile = intent.getStringExtra("mobile");
        email = intent.getStringExtra("email");
        password = intent.getStringExtra("password");
        religion_name = intent.getStringExtra("religion_name");
        religion_id = intent.getStringExtra("religion_id");
        mtongue_name = intent.getStringExtra("mtongue_name");
        mtongue_id = intent.getStringExtra("mtongue_id");

        ((TextView) findViewById(R.id.TopText)).setText("Welcome " + firstname + " " + lastname + ", we need to some more details about your background...");

        // The caste endpoint receives religion_id from the first step, so the caste list is
        // limited to that religion.
        caste_url = "https://matchsite.example/app9/getCasteList.php?religion_id=" + religion_id;
        country_url = "https://matchsite.example/app9/getCountryList.php";
        LinChildrens = (LinearLayout)findViewById(R.id.LinChildrens);
        edtChilds = (EditText)findViewById(R.id.edtChilds);
        edtm_status = (EditText) findViewById(R.id.m_status);
        edtcaste = (EditText) findViewById(R.id.caste);
        rgIntercaste = (RadioGroup) findViewById(R.id.rgIntercaste);
        edtcountry = (EditText) findViewById(R.id.country_id);
        edtstate = (EditText) findViewById(R.id.state_id);
        edtcity = (EditText) findViewById(R.id.city);

        // Adapters are created around the still-empty lists; because they hold the same ArrayList
        // instances, later additions show up once notifyDataSetChanged is called.
        stateListAdapter = new StateListAdapter(RegistrationPhase2Activity.this, stateListArrayList);
        casteListAdapter = new CasteListAdapter(RegistrationPhase2Activity.this, casteListArrayList);
        mStatusAdapter = new MStatusAdapter(RegistrationPhase2Activity.this, mStatusListArrayList);
        countryListAdapter = new CountryListAdapter(RegistrationPhase2Activity.this, countryListArrayList);

        edtm_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Load_m_staus();
            }
        });
        // Builds one MStatusList per option, so the popup rows follow the order of str_m_status.
        for (int x = 0; x < str_m_status.length; x++) {
            mStatusList = new MStatusList();
            mStatusList.setM_status(str_m_status[x]);
            mStatusListArrayList.add(mStatusList);
        }
        mStatusAdapter.notifyDataSetChanged();

        edtcaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadCaste(v);
            }
        });

        // One progress dialog covers both the caste and the country request; whichever response or
        // error arrives first dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Volley delivers these listeners on the main thread, so the list and adapter can be
        // updated directly here.
        JsonArrayRequest req = new JsonArrayRequest(caste_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        // Each array element is parsed on its own; an element lacking caste_id or
                        // caste_name throws, is logged and skipped, while the rest are still
                        // added.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jObj = response.getJSONObject(i);
                                casteList = new CasteList();
                                casteList.setCaste_id(jObj.getString("caste_id"));
                                casteList.setCaste_name(jObj.getString("caste_name"));
                                casteListArrayList.add(casteList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // One notification after the loop refreshes the caste popup if it is
                        // already open.
                        casteListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure casteListArrayList stays empty, so the caste popup opens with no
                // rows.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                pDialog.dismiss();
                Toast.makeText(RegistrationPhase2Activity.this, "Unable to load caste list, please check internet connection", Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
        edtcountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadCountry(v);
            }
        });

        // Queued right after the caste request without waiting for it; both requests run at the
        // same time and fill separate lists.
        JsonArrayRequest req1 = new JsonArrayRequest(country_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        pDialog.dismiss();
                        // Same per-element handling as the caste list: a malformed country element
                        // is skipped and the loop continues.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jObj = response.getJSONObject(i);
                                countryList = new CountryList();
                                countryList.setCountry_id(jObj.getString("country_id"));
                                countryList.setCountry_name(jObj.getString("country_name"));
                                countryListArrayList.add(countryList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        countryListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the country list stays empty, so no country can be picked and the
                // state and city lists are never requested.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                pDialog.dismiss();
                Toast.makeText(RegistrationPhase2Activity.this, "Unable to load country list, please check internet connection", Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req1);
        // Before any country is picked, stateListArrayList is empty, so this opens an empty state
        // popup.
        edtstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadState(v);
            }
        });
        // Created after the requests above; city rows only arrive once a state is picked in
        // LoadState.
        cityListAdapter = new CityListAdapter(RegistrationPhase2Activity.this, cityListArrayList);
        edtcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadCity(v);
            }
        });

        btnRegister = (Button)findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before validation, so with no network the user sees only
                // the toast and no field errors.
                if(isNetworkAvailable()) {
                    // Uses the label of the checked radio button in rgIntercaste as the intercaste
                    // value.
                    int selectedId = rgIntercaste.getCheckedRadioButtonId();
                    radIntercaste = (RadioButton) findViewById(selectedId);
                    intercaste = radIntercaste.getText().toString();
                    m_status = edtm_status.getText().toString();
                    caste = edtcaste.getText().toString();

                    // flag becomes 1 if any check fails; every check still runs, so all empty
                    // fields get their error at once. Example: with caste and city empty, both
                    // show "Compulsary", flag is 1 and the next screen is not started.
                    int flag = 0;
                    if(edtm_status.getText().toString().equals("")){
                        edtm_status.setError("Compulsary");
                        flag = 1;
                    }
                    if(edtcaste.getText().toString().equals("")){
                        edtcaste.setError("Compulsary");
                        flag = 1;
                    }
                    if(edtcountry.getText().toString().equals(""))
                    {
                        edtcountry.setError("Compulsary");
                        flag = 1;
                    }
                    if(edtstate.getText().toString().equals(""))
                    {
                        edtstate.setError("Compulsary");
                        flag = 1;
                    }
                    if(edtcity.getText().toString().equals(""))
                    {
                        edtcity.setError("Compulsary");
                        flag = 1;
                    }
                    // Only when all five picker fields have text is the next step started.
                    if(flag==0){
                        Intent registrationGoToTwoIntent = new Intent(RegistrationPhase2Activity.this, RegistrationPhase3Activity.class);
                        registrationGoToTwoIntent.putExtra("profileby", profileby);
                        registrationGoToTwoIntent.putExtra("gender", gender);
                        registrationGoToTwoIntent.putExtra("firstname", firstname);
                        registrationGoToTwoIntent.putExtra("lastname", lastname);
                        registrationGoToTwoIntent.putExtra("birthdate", birthdate);
                        registrationGoToTwoIntent.putExtra("religion", religion);
                        registrationGoToTwoIntent.putExtra("m_tongue", m_tongue);
                        registrationGoToTwoIntent.putExtra("mtongue_id", mtongue_id);
                        registrationGoToTwoIntent.putExtra("mtongue_name", mtongue_name);
                        registrationGoToTwoIntent.putExtra("mobile",mobile);
                        registrationGoToTwoIntent.putExtra("email", email);
                        registrationGoToTwoIntent.putExtra("password", password);
                        registrationGoToTwoIntent.putExtra("religion_name", religion_name);
                        registrationGoToTwoIntent.putExtra("religion_id", religion_id);
                        // m_status and caste are the visible field texts; caste_id and caste_name
                        // come from the caste popup click and stay null if that popup was never
                        // used.
                        registrationGoToTwoIntent.putExtra("m_status", m_status);
                        registrationGoToTwoIntent.putExtra("caste", caste);
                        registrationGoToTwoIntent.putExtra("caste_id", caste_id);
                        registrationGoToTwoIntent.putExtra("caste_name", caste_name);
                        registrationGoToTwoIntent.putExtra("intercaste", intercaste);
                        registrationGoToTwoIntent.putExtra("country_id", country_id);
                        registrationGoToTwoIntent.putExtra("country_name", country_name);
                        registrationGoToTwoIntent.putExtra("state_id", state_id);
                        registrationGoToTwoIntent.putExtra("state_name", state_name);
                        registrationGoToTwoIntent.putExtra("city_id", city_id);
                        registrationGoToTwoIntent.putExtra("city_name", city_name);
                        registrationGoToTwoIntent.putExtra("subcaste",subcaste);
                        // Children count is read straight from its field at submit time rather
                        // than from the childs field.
                        registrationGoToTwoIntent.putExtra("childs",edtChilds.getText().toString());
                        // startActivity without finish() leaves this screen on the back stack, so
                        // going back returns to it with the picks still filled in.
                        startActivity(registrationGoToTwoIntent);
                    }
                } else {
                    Toast.makeText(RegistrationPhase2Activity.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //Checking network availability
    public boolean isNetworkAvailable() {
        // Uses the platform ConnectivityManager to inspect the currently active network.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports connected; a null active network
        // counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void Load_m_staus(){
        // A new dialog is built on each tap; the adapter is reused, so the list itself is not
        // rebuilt.
        dialog = new Dialog(RegistrationPhase2Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.m_status_popup);
        // A fully transparent background lets the popup layout draw its own background instead of
        // the theme's window frame.
        ColorDrawable colordraw = new ColorDrawable(0x00000000);
        dialog.getWindow().setBackgroundDrawable(colordraw);
        dialog.show();
        LstMStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstMStatus.setAdapter(mStatusAdapter);
        LstMStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // The picked text is read from the tapped row's view rather than looked up in
                // mStatusListArrayList by position.
                TextView item_name = (TextView) v.findViewById(R.id.item_name);
                edtm_status.setText(item_name.getText().toString());
                // Picking the first option of str_m_status hides the children row; any other
                // option shows it. Example: choosing the second option sets the field text and
                // makes LinChildrens visible.
                if(item_name.getText().toString().equals("अविवाहित")){
                    LinChildrens.setVisibility(View.GONE);
                } else {
                    LinChildrens.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * Opens the caste popup over casteListAdapter, with a search box that filters its rows as the
     * user types.
     */
    public void LoadCaste(View v) {
        dialog = new Dialog(RegistrationPhase2Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtLoad = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtLoad.setText("Select Your Caste");
        ColorDrawable colordraw = new ColorDrawable(0x00000000);
        dialog.getWindow().setBackgroundDrawable(colordraw);
        dialog.show();
        EditText inputSearch = (EditText) dialog.findViewById(R.id.edtFilter);

        /**
         * Enabling Search Filter
         * */
        inputSearch.addTextChangedListener(new TextWatcher() {

            // Each text change passes the whole current query to the adapter's filter, so how rows
            // are matched is decided by CasteListAdapter.
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                casteListAdapter.getFilter().filter(cs.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        LstCasteList = (ListView) dialog.findViewById(R.id.lst_list);
        LstCasteList.setAdapter(casteListAdapter);
        LstCasteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Both id and name are read from the tapped row's views, so the values match the
                // row shown even when the list is filtered and positions shift.
                TextView iid = (TextView) v.findViewById(R.id.item_id);
                TextView item_name = (TextView) v.findViewById(R.id.item_name);
                caste_id = iid.getText().toString();
                caste_name = item_name.getText().toString();
                edtcaste.setText(caste_name);
                dialog.dismiss();
            }
        });
    }
    /**
     * Rebuilds countryListArrayList from countryListArrayListBackUp according to the query, then
     * asks for an adapter refresh.
     */
    public void filter(String charText) {
        // Lowercasing the query, and the candidate text below, makes matching case-insensitive.
        charText = charText.toLowerCase();
        countryListArrayList.clear();
        // An empty query restores every backed-up entry in its original order.
        if (charText.length() == 0) {
            countryListArrayList.addAll(countryListArrayListBackUp);
            appendAddItem(countryListArrayListBackUp);
        } else {
            for (int i = 0; i < countryListArrayListBackUp.size(); i++) {
                // The text compared is built from the country name, so a query matches anywhere
                // inside the name. Example: query "IN" becomes "in" and keeps any entry whose
                // lowercased text contains "in".
                String wp = countryListArrayListBackUp.get(i).getCountry_name() + " - " + countryListArrayListBackUp.get(i).getCountry_name();
                if (wp.toLowerCase().contains(charText)) {
                    countryListArrayList.add(countryListArrayListBackUp.get(i));
                }
            }
            appendAddItem(countryListArrayList);
        }
    }
    /**
     * Posts notifyDataSetChanged to the UI thread, because adapter changes must be announced there
     * even if filter() runs on another thread.
     */
    private void appendAddItem(ArrayList<CountryList> filteredList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Notify the List that the DataSet has changed...
                countryListAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * v is the tapped country field; it is passed on to LoadState so the state popup can open
     * straight after a country is picked.
     */
    public void LoadCountry(final View v) {
        dialog = new Dialog(RegistrationPhase2Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtLoad = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        // The search listener is attached before the dialog is shown; typing then filters
        // countryListAdapter through its own filter.
        EditText inputSearch = (EditText) dialog.findViewById(R.id.edtFilter);
        /**
         * Enabling Search Filter
         * */
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                countryListAdapter.getFilter().filter(cs.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        txtLoad.setText("Select Your Country Living In");
        ColorDrawable colordraw = new ColorDrawable(0x00000000);
        dialog.getWindow().setBackgroundDrawable(colordraw);
        dialog.show();

        LstCountry = (ListView) dialog.findViewById(R.id.lst_list);
        LstCountry.setAdapter(countryListAdapter);
        // Picking a country stores its id and name, builds state_url, closes this popup, opens the
        // state popup and only then fetches states into it.
        LstCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View itemView, int position, long id) {
                TextView iid = (TextView) itemView.findViewById(R.id.item_id);
                TextView item_name = (TextView) itemView.findViewById(R.id.item_name);
                country_id = iid.getText().toString();
                country_name = item_name.getText().toString();
                // The state endpoint is keyed by the chosen country_id, so states always follow
                // the latest country pick.
                state_url = "https://matchsite.example/app9/getStateList?country_id=" + country_id;
                Log.e("URL ", state_url);
                edtcountry.setText(country_name);
                dialog.dismiss();
                // The state popup opens before its data arrives; its rows appear when the response
                // below notifies stateListAdapter.
                LoadState(v);
                pDialog = new ProgressDialog(RegistrationPhase2Activity.this);
                pDialog.setMessage("Loading...");
                pDialog.show();
                // Clearing first keeps the previous country's states from being mixed with the new
                // response.
                stateListArrayList.clear();
                JsonArrayRequest req1 = new JsonArrayRequest(state_url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                pDialog.dismiss();
                                // A malformed state element is logged and skipped; the others are
                                // still added.
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject jObj = response.getJSONObject(i);
                                        stateList = new StateList();
                                        stateList.setState_id(jObj.getString("state_id"));
                                        stateList.setState_name(jObj.getString("state_name"));
                                        stateListArrayList.add(stateList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Refreshes the already open state popup with the new rows.
                                stateListAdapter.notifyDataSetChanged();
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        pDialog.dismiss();
                        // On failure the state list stays empty, so the open state popup shows no
                        // rows.
                        Toast.makeText(RegistrationPhase2Activity.this, "Unable to load state list, please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(req1);
            }
        });
    }
    /**
     * Opens the state popup over stateListAdapter, with the same search-filter wiring as the other
     * pickers.
     */
    public void LoadState(final View v) {
        dialog = new Dialog(RegistrationPhase2Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtLoad = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtLoad.setText("Select State");
        ColorDrawable colordraw = new ColorDrawable(0x00000000);
        dialog.getWindow().setBackgroundDrawable(colordraw);
        dialog.show();
        EditText inputSearch = (EditText)dialog.findViewById(R.id.edtFilter);

        /**
         * Enabling Search Filter
         * */
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                stateListAdapter.getFilter().filter(cs.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        LstState = (ListView) dialog.findViewById(R.id.lst_list);
        LstState.setAdapter(stateListAdapter);
        // Picking a state stores its id and name, builds city_url, closes this popup and fetches
        // cities while the city popup is open.
        LstState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View itemView, int position, long id) {
                TextView iid = (TextView) itemView.findViewById(R.id.item_id);
                TextView item_name = (TextView) itemView.findViewById(R.id.item_name);
                state_id = iid.getText().toString();
                state_name = item_name.getText().toString();
                // The city endpoint takes both state_id and country_id, so it relies on a country
                // having been picked first.
                city_url = "https://matchsite.example/app9/getCityList?state_id=" + state_id + "&country_id=" + country_id;
                edtstate.setText(state_name);
                dialog.dismiss();
                // Unlike the country flow, the progress dialog is shown before the next popup
                // opens, so it appears beneath the city popup.
                pDialog = new ProgressDialog(RegistrationPhase2Activity.this);
                pDialog.setMessage("Loading...");
                pDialog.show();
                LoadCity(v);
                // Clearing first keeps the previous state's cities from being mixed with the new
                // response.
                cityListArrayList.clear();
                JsonArrayRequest req1 = new JsonArrayRequest(city_url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, response.toString());
                                pDialog.dismiss();
                                // A malformed city element is logged and skipped; the others are
                                // still added.
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject jObj = response.getJSONObject(i);
                                        cityList = new CityList();
                                        cityList.setCity_id(jObj.getString("city_id"));
                                        cityList.setCity_name(jObj.getString("city_name"));
                                        cityListArrayList.add(cityList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Refreshes the already open city popup with the new rows.
                                cityListAdapter.notifyDataSetChanged();
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        pDialog.dismiss();
                        // On failure the city list stays empty, so the open city popup shows no
                        // rows.
                        Toast.makeText(RegistrationPhase2Activity.this, "Unable to load city list, please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(req1);
            }
        });
    }

    /**
     * Last picker in the chain: a pick only stores the city and starts no further request.
     */
    public void LoadCity(View v) {
        dialog = new Dialog(RegistrationPhase2Activity.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtLoad = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        EditText inputSearch = (EditText) dialog.findViewById(R.id.edtFilter);

        /**
         * Enabling Search Filter
         * */
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                cityListAdapter.getFilter().filter(cs.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        txtLoad.setText("Select City");
        ColorDrawable colordraw = new ColorDrawable(0x00000000);
        dialog.getWindow().setBackgroundDrawable(colordraw);

        dialog.show();

        LstCity = (ListView) dialog.findViewById(R.id.lst_list);
        LstCity.setAdapter(cityListAdapter);
        LstCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Here v is the tapped row, not the view passed to LoadCity; id and name are read from
            // that row so they match what was shown.
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                TextView iid = (TextView) v.findViewById(R.id.item_id);
                TextView item_name = (TextView) v.findViewById(R.id.item_name);
                city_id = iid.getText().toString();
                city_name = item_name.getText().toString();
                edtcity.setText(city_name);
                dialog.dismiss();
            }
        });
    }
}
