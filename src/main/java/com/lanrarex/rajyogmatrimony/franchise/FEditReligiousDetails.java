/*
 * Lets a franchise user edit a member's religion, caste, sub-caste, gothram, star, rashi and dosh,
 * then save them to the server. onCreate fills the fields from intent extras. It starts a
 * religion-list fetch behind a progress dialog, and also a caste fetch when a religion id was
 * passed in. It builds the star, rashi and dosh lists from fixed string arrays. Tapping a field
 * opens a popup Dialog with a ListView over the matching adapter, filterable where the popup has a
 * filter box. Picking a row writes the text field, and for religion and caste also the religion_id
 * and caste_id fields that save_info posts. Choosing a new religion clears the caste and refetches
 * castes for that religion. casteRequest lets a newer fetch cancel an older one.
 */
package com.lanrarex.rajyogmatrimony.franchise;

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
import com.lanrarex.rajyogmatrimony.adapter.CasteListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.DoshListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.RashiListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.ReligionListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.StarListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.CasteList;
import com.lanrarex.rajyogmatrimony.model.DoshList;
import com.lanrarex.rajyogmatrimony.model.RashiList;
import com.lanrarex.rajyogmatrimony.model.ReligionList;
import com.lanrarex.rajyogmatrimony.model.StarList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FEditReligiousDetails extends AppCompatActivity {
    private static final String TAG = FEditReligiousDetails.class.getSimpleName();
    private ProgressDialog pDialog;
    Button btnSave, btnCancel;
    /**
     * Replaced by the "matri_id" extra in onCreate; sent as "LoggedInMatriId" in the save request.
     */
    String LoggedInMatriId = "";
    EditText edtReligion, edtCaste, edtSubCaste, edtGothram, edtStar, edtRashi, edtDosh;
    /**
     * Ids posted on save; they change only when a row is picked in the religion or caste popup, or
     * when a religion change clears caste_id.
     */
    String religion_id, caste_id;

    Activity CurrentActivity = this;

    String religion, caste, subcaste, gothram, star, rashi, dosh;
    /**
     * Handed to the adapter in onCreate and then filled in place by the religion response, which
     * is why notifyDataSetChanged follows the loop.
     */
    ArrayList<ReligionList> religionListArrayList = new ArrayList<>();
    private ReligionList religionList;

    private static final String religion_url = "https://matrimony-api.example/app9/getReligionList.php";

    ArrayList<CasteList> casteListArrayList = new ArrayList<>();
    private CasteList casteList;
    /**
     * The caste fetch in flight, kept so the next getCasteList can cancel it before a stale
     * response appends castes from the previous religion.
     */
    private JsonArrayRequest casteRequest;

    ArrayList<StarList> starListArrayList = new ArrayList<>();
    private StarList starList;

    /**
     * Fixed option lists whose order is the popup order; the chosen entry's text itself is what
     * gets saved, not an index or id.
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

    ListView LstRashi, LstStar, LstCasteList, LstReligionList, LstDosh;

    /**
     * One field shared by every popup; each Load method replaces it, and the row-click handlers
     * dismiss whatever it holds, which is the popup just opened.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_edit_religious_details);

        edtReligion = (EditText)findViewById(R.id.edtReligion);
        edtCaste = (EditText)findViewById(R.id.edtCaste);
        edtSubCaste = (EditText)findViewById(R.id.edtSubCaste);
        edtGothram = (EditText)findViewById(R.id.edtGothram);
        edtStar = (EditText)findViewById(R.id.edtStar);
        edtRashi = (EditText)findViewById(R.id.edtRashi);
        edtDosh = (EditText)findViewById(R.id.edtDosh);

        // Covers only the initial religion fetch; the caste fetch started below does not touch
        // this dialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // The profile being edited is the franchise member passed in, not a logged-in member.
        Intent intent = getIntent();
        LoggedInMatriId = intent.getStringExtra("matri_id");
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

        edtReligion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadReligion(v);
            }
        });

        religionListAdapter = new ReligionListAdapter(this, religionListArrayList);

        casteListAdapter = new CasteListAdapter(this, casteListArrayList);

        // Runs once per screen; until it answers, the religion popup opens over an empty list.
        JsonArrayRequest jArr = new JsonArrayRequest(religion_url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());
                hidePDialog();

                // A row missing either key is skipped by the catch and the loop goes on, so one
                // bad entry does not drop the rest.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject obj = response.getJSONObject(i);

                        religionList = new ReligionList();
                        religionList.setReligion_id(obj.getString("religion_id"));
                        religionList.setReligion_name(obj.getString("religion_name"));

                        religionListArrayList.add(religionList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                religionListAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hidePDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(jArr);

        // The castes of the profile's current religion, so that the caste can be changed alone.
        if (religion_id != null && !religion_id.equals("")) {
            // Passing null loads the list without opening the caste popup; with no religion id the
            // caste list stays empty until a religion is picked.
            getCasteList(null);
        }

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

        // Star, rashi and dosh options are built locally, so their popups work even when the
        // network fetches fail.
        for (int i = 0; i < str_star.length; i++) {
            starList = new StarList();
            starList.setStar(str_star[i]);
            starListArrayList.add(starList);
        }

        starListAdapter.notifyDataSetChanged();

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
                if (isNetworkAvailable()) {
                    // Errors are collected rather than returned early, so an empty religion and an
                    // empty caste are both flagged on the same tap.
                    boolean have_error = false;

                    if (edtReligion.getText().toString().equals("")) {
                        edtReligion.setError("Compulsary");
                        have_error = true;
                    }

                    // Because a new religion clears the caste text, this check forces a caste to
                    // be picked again before a religion change can be saved.
                    if (edtCaste.getText().toString().equals("")) {
                        edtCaste.setError("Compulsary");
                        have_error = true;
                    }

                    if (!have_error) {
                        // Replaces any earlier pDialog reference; the save callbacks dismiss this
                        // new one.
                        pDialog = new ProgressDialog(FEditReligiousDetails.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        save_info(v);
                    }

                } else
                    Toast.makeText(FEditReligiousDetails.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();

            }
        });

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void save_info(final View v) {
        String url = "https://matrimony-api.example/app9/save_religious_info.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        hidePDialog();

                        if (response != null) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                JSONArray result_array = obj.getJSONArray("Result");
                                // Only the first element of "Result" is read; an empty array or a
                                // non-object element throws and is caught below.
                                obj = (JSONObject) result_array.get(0);

                                String Result = obj.getString("Result");
                                String ResultMsg = obj.getString("ResultMsg");
                                TextView ErrorText = (TextView) findViewById(R.id.error_txt);

                                // "S" closes the screen after a toast; any other value keeps it
                                // open with ResultMsg in the error view.
                                if (Result.equals("S")) {
                                    Toast.makeText(FEditReligiousDetails.this, ResultMsg, Toast.LENGTH_SHORT).show();
                                    ErrorText.setVisibility(View.GONE);
                                    finish();
                                } else {
                                    ErrorText.setVisibility(View.VISIBLE);
                                    ErrorText.setText(ResultMsg);
                                }

                            } catch (Exception e) {
                                // a malformed response is reported to the user
                                Toast.makeText(FEditReligiousDetails.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(FEditReligiousDetails.this, "Result is null", Toast.LENGTH_SHORT).show();

                        // Normally a no-op, since the first hidePDialog in this callback already
                        // nulled pDialog.
                        hidePDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                hidePDialog();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("LoggedInMatriId", LoggedInMatriId);
                // Ids come from the fields set by the popups, not from the text boxes; when the
                // intent had no id and nothing was picked, checkParams sends "".
                params.put("religion_id", religion_id);
                params.put("caste_id", caste_id);
                params.put("subcaste", edtSubCaste.getText().toString());
                params.put("gothram", edtGothram.getText().toString());
                // Star, rashi and dosh are sent as the displayed text, which may be a value from
                // the intent rather than one of the fixed entries.
                params.put("star", edtStar.getText().toString());
                params.put("rashi", edtRashi.getText().toString());
                params.put("dosh", edtDosh.getText().toString());

                return checkParams(params);
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            // Setting the value of an existing key does not structurally modify the HashMap, so
            // the iteration continues without a ConcurrentModificationException.
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    public void LoadDosh() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.dosh_popup);
        // A transparent window background lets the popup layout's own background show without the
        // Holo dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        LstDosh = (ListView) dialog.findViewById(R.id.lst_list);
        LstDosh.setAdapter(doshListAdapter);

        LstDosh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value is read from the tapped row's view rather than from the list by
                // position.
                TextView Dosh = (TextView) view.findViewById(R.id.item_name);
                edtDosh.setText(Dosh.getText().toString());
                dialog.dismiss();
            }
        });
    }

    public void LoadRashi() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.rashi_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the whole current filter text to the adapter's filter, so
                // clearing the box passes an empty string.
                rashiListAdapter.getFilter().filter(s.toString());
            }
        });

        LstRashi = (ListView) dialog.findViewById(R.id.lst_list);
        LstRashi.setAdapter(rashiListAdapter);

        LstRashi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView Rashi = (TextView) view.findViewById(R.id.item_name);
                edtRashi.setText(Rashi.getText().toString());
                dialog.dismiss();
            }
        });
    }

    public void LoadStar() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.star_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText edtFilter = (EditText)dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                starListAdapter.getFilter().filter(s.toString());
            }
        });

        LstStar = (ListView)dialog.findViewById(R.id.lst_list);
        LstStar.setAdapter(starListAdapter);

        LstStar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView Star = (TextView)view.findViewById(R.id.item_name);
                edtStar.setText(Star.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * v is passed through to getCasteList only so that the caste popup opens automatically once
     * the new religion's castes arrive.
     */
    public void LoadReligion(final View v) {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.religion_list_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        final EditText edtFilter = (EditText)dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                religionListAdapter.getFilter().filter(s.toString());
            }
        });

        LstReligionList = (ListView)dialog.findViewById(R.id.lst_list);
        LstReligionList.setAdapter(religionListAdapter);

        LstReligionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the id and the name are read from views inside the tapped row, so the row
                // layout must contain these two view ids.
                TextView ReligionId = (TextView)view.findViewById(R.id.religion_id);
                TextView ReligionName = (TextView)view.findViewById(R.id.religion_name);

                religion_id = ReligionId.getText().toString();
                religion = ReligionName.getText().toString();

                edtReligion.setText(religion);

                // A new religion makes the old caste invalid.
                caste_id = "";
                caste = "";
                edtCaste.setText("");

                dialog.dismiss();

                // Starts the caste fetch for the religion just picked; the caste popup then opens
                // from that response, not from here.
                getCasteList(v);
            }
        });
    }

    /**
     * Loads the castes of religion_id; when v is given the caste popup opens once they arrive.
     */
    public void getCasteList(final View v) {
        // Clearing first means the caste popup shows nothing while the new fetch is pending,
        // instead of showing castes of the old religion.
        casteListArrayList.clear();
        if (casteRequest != null)
            casteRequest.cancel();

        // religion_id goes into the query string as-is; an empty id still sends a request, with an
        // empty value.
        String strUrl = "https://matrimony-api.example/app9/getCasteList.php?religion_id="+religion_id;

        JsonArrayRequest jArr = new JsonArrayRequest(strUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());

                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject obj = response.getJSONObject(i);

                        casteList = new CasteList();
                        casteList.setCaste_id(obj.getString("caste_id"));
                        casteList.setCaste_name(obj.getString("caste_name"));

                        casteListArrayList.add(casteList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                casteListAdapter.notifyDataSetChanged();

                // Only the religion-popup path passes a view, so the initial load in onCreate
                // fills the list without showing a popup.
                if (v != null)
                    LoadCaste(v);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list stays cleared and no popup opens; tapping the caste field
                // then shows an empty list.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        casteRequest = jArr;
        AppController.getInstance().addToRequestQueue(jArr);
    }

    public void LoadCaste(View v) {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);

        TextView txtPopupHeading = (TextView)dialog.findViewById(R.id.txtPopupHeading);
        // The caste popup reuses a generic list layout, so its heading is set here in code.
        txtPopupHeading.setText("Select Your Caste");

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText edtFilter = (EditText)dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                casteListAdapter.getFilter().filter(s.toString());
            }
        });

        LstCasteList = (ListView)dialog.findViewById(R.id.lst_list);
        LstCasteList.setAdapter(casteListAdapter);

        LstCasteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Caste rows use the generic item_id and item_name views, unlike religion rows,
                // which have their own view ids.
                TextView CasteId = (TextView)view.findViewById(R.id.item_id);
                TextView CasteName = (TextView)view.findViewById(R.id.item_name);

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
        // Dismisses a progress dialog still showing, for the initial load or a save, when the
        // activity is destroyed, so it does not outlive its window.
        hidePDialog();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) CurrentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check has to
        // come before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
