/*
 * Screen that edits a profile's country, state and city and posts them to the server. It starts
 * from the values in its Intent, fetches the country list, and also fetches states and cities when
 * the Intent carries their parent ids. Tapping a field opens a filterable popup. Picking a country
 * clears state and city and opens the state popup; picking a state clears the city and opens the
 * city popup; each step refetches the next level. The chosen ids and names live in fields that
 * save_info posts once Save finds all three fields filled and a network up; a success result
 * closes the screen.
 */
package com.lanrarex.rajyogmatrimony.franchise;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.adapter.CityListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.CountryListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.StateListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.CityList;
import com.lanrarex.rajyogmatrimony.model.CountryList;
import com.lanrarex.rajyogmatrimony.model.StateList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FEditLocationDetails extends AppCompatActivity {

    private static final String TAG = FEditLocationDetails.class.getSimpleName();
    /**
     * The progress dialog shown during the country fetch and the save. hidePDialog dismisses it
     * and sets it to null, so extra calls do nothing.
     */
    private ProgressDialog pDialog;
    /**
     * Holds whichever popup was opened last. Each Load method reassigns it, and the item click
     * handlers dismiss the popup through it.
     */
    Dialog dialog;

    EditText edtcountry, edtstate, edtcity;
    Button btnSave, btnCancel;

    /**
     * These fields start from the Intent extras, are replaced by popup choices and are posted as
     * they stand by save_info.
     */
    String LoggedInMatriId = "";
    String country_id, country_name;
    String state_id, state_name;
    String city_id, city_name;

    String country_url = "https://api.example/app9/getCountryList.php";
    /**
     * Rebuilt on each getStateList call, as city_url is on each getCityList call, from the ids
     * current at that moment.
     */
    String state_url = "";
    String city_url = "";

    CountryListAdapter countryListAdapter;
    private CountryList countryList;
    ListView LstCountry;
    StateListAdapter stateListAdapter;
    private StateList stateList;
    ListView LstState;
    CityListAdapter cityListAdapter;
    private CityList cityList;
    ListView LstCity;

    /**
     * The adapters are built on these same list objects, so adding to a list and calling
     * notifyDataSetChanged refreshes the matching popup.
     */
    ArrayList<CountryList> countryListArrayList = new ArrayList<>();
    ArrayList<StateList> stateListArrayList = new ArrayList<>();
    ArrayList<CityList> cityListArrayList = new ArrayList<>();

    /**
     * Used by isNetworkAvailable to reach the connectivity service.
     */
    Activity CurrentActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_edit_location_details);

        Intent i = getIntent();
        // A missing extra leaves its field null. The fetches below check for null and empty, and
        // checkParams sends null as "".
        LoggedInMatriId = i.getStringExtra("matri_id");
        country_id = i.getStringExtra("country_id");
        country_name = i.getStringExtra("country_name");
        state_id = i.getStringExtra("state_id");
        state_name = i.getStringExtra("state_name");
        city_id = i.getStringExtra("city_id");
        city_name = i.getStringExtra("city_name");

        edtcountry = (EditText) findViewById(R.id.edtCountry);
        edtstate = (EditText) findViewById(R.id.edtState);
        edtcity = (EditText) findViewById(R.id.edtCity);

        // TextView shows a null text as empty, so missing names leave the fields blank.
        edtcountry.setText(country_name);
        edtstate.setText(state_name);
        edtcity.setText(city_name);

        // The adapters must exist before any request is queued, because the response handlers call
        // their notifyDataSetChanged.
        countryListAdapter = new CountryListAdapter(this, countryListArrayList);
        stateListAdapter = new StateListAdapter(this, stateListArrayList);
        cityListAdapter = new CityListAdapter(this, cityListArrayList);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        // The dialog covers only the country fetch; the state and city fetches run without it.
        pDialog.show();

        JsonArrayRequest countryReq = new JsonArrayRequest(country_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // The dialog is hidden first, so it goes away even if parsing fails part
                        // way.
                        hidePDialog();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // A malformed entry is skipped by the catch below, and later
                                // entries are still added.
                                JSONObject obj = response.getJSONObject(i);
                                countryList = new CountryList();
                                countryList.setCountry_id(obj.getString("country_id"));
                                countryList.setCountry_name(obj.getString("country_name"));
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
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hidePDialog();
            }
        });

        // The request runs asynchronously, so the country list may still be empty when the user
        // first opens its popup.
        AppController.getInstance().addToRequestQueue(countryReq);

        // The states and cities of the profile's current location, so that each can be changed
        // without picking the levels above again.
        if (country_id != null && !country_id.equals("")) {
            getStateList();
        }
        // getCityList also puts country_id in its url, along with state_id.
        if (state_id != null && !state_id.equals("")) {
            getCityList();
        }

        edtcountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadCountry(v);
            }
        });

        edtstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadState(v);
            }
        });

        edtcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadCity(v);
            }
        });

        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    boolean withError = false;
                    // All three fields are checked, so every empty one gets its own error mark,
                    // not just the first.
                    if (edtcountry.getText().toString().equals("")) {withError = true; edtcountry.setError("Compulsary");}
                    if (edtstate.getText().toString().equals("")) {withError = true; edtstate.setError("Compulsary");}
                    if (edtcity.getText().toString().equals("")) {withError = true; edtcity.setError("Compulsary");}

                    if (!withError) {
                        // A new dialog is needed because the earlier one was set to null by
                        // hidePDialog after the country fetch.
                        pDialog = new ProgressDialog(FEditLocationDetails.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        save_info(v);
                    }
                } else {
                    Toast.makeText(FEditLocationDetails.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without posting anything.
                finish();
            }
        });
    }

    /** Loads the states of country_id into the state list. */
    public void getStateList() {
        // country_id goes into the query unencoded; AppController's URL rewriter percent-encodes
        // any non-ASCII characters before sending.
        state_url = "https://api.example/app9/getStateList.php?country_id=" + country_id;
        // The old country's states are cleared and redrawn before the fetch, so they do not show
        // while the request is in flight.
        stateListArrayList.clear();
        stateListAdapter.notifyDataSetChanged();

        JsonArrayRequest stateReq = new JsonArrayRequest(state_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // Entries that fail to parse are skipped; the rest still fill the list.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                stateList = new StateList();
                                stateList.setState_id(obj.getString("state_id"));
                                stateList.setState_name(obj.getString("state_name"));
                                stateListArrayList.add(stateList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The state popup, if open, redraws once the rows have been added.
                        stateListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        AppController.getInstance().addToRequestQueue(stateReq);
    }

    /** Loads the cities of state_id and country_id into the city list. */
    public void getCityList() {
        // Example: state_id 12 and country_id 1 give the query "?state_id=12&country_id=1".
        city_url = "https://api.example/app9/getCityList.php?state_id=" + state_id + "&country_id=" + country_id;
        // The cities of the previous state are cleared first, so the popup never mixes two states'
        // cities.
        cityListArrayList.clear();
        cityListAdapter.notifyDataSetChanged();

        JsonArrayRequest cityReq = new JsonArrayRequest(city_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                cityList = new CityList();
                                cityList.setCity_id(obj.getString("city_id"));
                                cityList.setCity_name(obj.getString("city_name"));
                                cityListArrayList.add(cityList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        cityListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        AppController.getInstance().addToRequestQueue(cityReq);
    }

    /**
     * Country popup; picking a row records the country, clears the state and city, opens the
     * state popup and fetches that country's states into it.
     */
    public void LoadCountry(View v){
        // A new Dialog is built on every tap, so each popup starts with an empty filter box.
        dialog = new Dialog(FEditLocationDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);

        TextView txtHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtHeading.setText("Select Country");

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Each keystroke starts an asynchronous filter pass; the list redraws when its
                // results are published.
                countryListAdapter.getFilter().filter(cs.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        // ColorDrawable(0) is fully transparent, so only the popup layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        LstCountry = (ListView)dialog.findViewById(R.id.lst_list);
        // All country popups share the one adapter, so rows fetched earlier appear at once.
        LstCountry.setAdapter(countryListAdapter);

        LstCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                // The id is read from the tapped row's item_id view, so every row layout used here
                // must have both item_id and item_name.
                TextView txtItemId = (TextView)v.findViewById(R.id.item_id);
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                country_id = txtItemId.getText().toString();
                country_name = txtItemName.getText().toString();
                edtcountry.setText(country_name);

                // The state and city belonged to the old country, so they are reset to empty.
                state_id = ""; state_name = ""; edtstate.setText("");
                city_id = ""; city_name = ""; edtcity.setText("");
                // The old cities are cleared here; the old states are cleared inside getStateList.
                cityListArrayList.clear();
                cityListAdapter.notifyDataSetChanged();

                dialog.dismiss();
                // The state popup opens first, and getStateList then empties it and fills it when
                // the response arrives.
                LoadState(v);
                getStateList();
            }
        });
    }

    /**
     * State popup; picking a row records the state, clears the city, opens the city popup and
     * fetches that state's cities into it.
     */
    public void LoadState(View v){
        dialog = new Dialog(FEditLocationDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtHeading.setText("Select State");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                stateListAdapter.getFilter().filter(cs.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        LstState = (ListView)dialog.findViewById(R.id.lst_list);
        LstState.setAdapter(stateListAdapter);

        LstState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemId = (TextView)v.findViewById(R.id.item_id);
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                state_id = txtItemId.getText().toString();
                state_name = txtItemName.getText().toString();
                edtstate.setText(state_name);

                // The previous state's city no longer applies, so it is reset; getCityList clears
                // the city list.
                city_id = ""; city_name = ""; edtcity.setText("");

                dialog.dismiss();
                LoadCity(v);
                getCityList();
            }
        });
    }

    /**
     * City popup; a city typed into the filter that is not in the list is taken as a new city
     * with id 0.
     */
    public void LoadCity(View v){
        dialog = new Dialog(FEditLocationDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.city_list_popup_custom);

        TextView txtHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtHeading.setText("Select City");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        // Declared final so the Add New City listener below can read the typed text.
        final EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                cityListAdapter.getFilter().filter(cs.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        LstCity = (ListView)dialog.findViewById(R.id.lst_list);
        LstCity.setAdapter(cityListAdapter);

        LstCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                TextView txtItemId = (TextView)v.findViewById(R.id.item_id);
                TextView txtItemName = (TextView)v.findViewById(R.id.item_name);
                // The id comes from the row's hidden id text, just as it does in the state and
                // country popups.
                city_id = txtItemId.getText().toString();
                city_name = txtItemName.getText().toString();
                edtcity.setText(city_name);
                dialog.dismiss();
            }
        });

        Button btnAddNewCity = (Button) dialog.findViewById(R.id.btnAddNewCity);
        btnAddNewCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty filter box the city name is empty, so Save then marks the city
                // field as compulsory.
                city_id = "0";
                city_name = edtFilter.getText().toString();
                edtcity.setText(city_name);
                dialog.dismiss();
            }
        });
    }

    public void save_info(View v)
    {
        // The POST body is built from getParams when Volley sends the request, so it holds the
        // field values current at that moment.
        StringRequest strReq = new StringRequest(Request.Method.POST,"https://matrimony.example/app9/save_location_info.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                hidePDialog();
                String Result, ResultMsg;
                if (response != null) {
                    try {
                        // The expected shape is an object whose "Result" array holds, at index 0,
                        // an object with "Result" and "ResultMsg". Only that first element is
                        // read.
                        JSONObject jsonobj = new JSONObject(response);
                        JSONArray jsonArray = jsonobj.getJSONArray("Result");
                        JSONObject report = jsonArray.getJSONObject(0);

                        Result = report.getString("Result");
                        ResultMsg = report.getString("ResultMsg");
                        TextView txtErrorMsg = (TextView) findViewById(R.id.error_txt);
                        // "S" means success: a toast is shown and the screen closes. Any other
                        // value shows ResultMsg in error_txt, and the screen stays open for
                        // another try.
                        if (Result.equals("S")){
                            Toast.makeText(FEditLocationDetails.this, ResultMsg, Toast.LENGTH_SHORT).show();
                            txtErrorMsg.setVisibility(View.GONE);

                            finish();
                        }else {
                            txtErrorMsg.setVisibility(View.VISIBLE);
                            txtErrorMsg.setText(ResultMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(FEditLocationDetails.this, "Unexpected response from server", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(FEditLocationDetails.this, "Result is null", Toast.LENGTH_SHORT).show();
                }
                // Calling this again is harmless, because the first call already set pDialog to
                // null.
                hidePDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                // On a network or server error, the dialog is dismissed and nothing is shown to
                // the user.
                hidePDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("LoggedInMatriId", LoggedInMatriId);
                params.put("country_id", country_id);
                params.put("country_name", country_name);
                params.put("state_id", state_id);
                params.put("state_name", state_name);
                params.put("city_id", city_id);
                params.put("city_name", city_name);
                // Volley sends these as form fields. Null ids or names from a missing Intent extra
                // go out as empty strings.
                return checkParams(params);
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    // Replaces null parameter values with empty strings
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        // Replacing a value for an existing key does not change the structure of a HashMap, so
        // setting a value during this iteration throws no ConcurrentModificationException.
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry<String, String>)it.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a progress dialog from outliving the activity's window.
        hidePDialog();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) CurrentActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Returns false when there is no active network, or when one exists but is not connected.
        return netInfo != null && netInfo.isConnected();
    }
}
