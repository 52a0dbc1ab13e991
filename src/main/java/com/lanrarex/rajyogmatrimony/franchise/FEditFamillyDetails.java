/*
 * Edits a profile's family details. onCreate copies the matri id and ten current values from the
 * launching Intent into text fields, then builds three fixed option lists for family status,
 * values and type. Tapping one of those three fields opens a popup list; choosing a row copies its
 * label into the field and closes the popup. Save checks connectivity, shows a progress dialog and
 * posts the id with all ten field texts to the family-info endpoint, without validation. The
 * response callback closes the screen on a Result code of S and otherwise shows ResultMsg inline;
 * a shared dialog field ties each popup to its row-click handler.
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
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.adapter.AlertsListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.FamillyStatusListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.FamillyTypeListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.FamillyValueListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.AlertsList;
import com.lanrarex.rajyogmatrimony.model.FamillyStatus;
import com.lanrarex.rajyogmatrimony.model.FamillyType;
import com.lanrarex.rajyogmatrimony.model.FamillyValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FEditFamillyDetails extends AppCompatActivity {

    DatabaseHandler db;
    String strUrl;

    EditText edtFatherOccupation,edtMotherOccupation,edtBrothers,edtBrotherMarried,edtSisters,edtSistersMarried,edtFamillyDetails,edtFamillyValues,edtFamillyStatus,edtFamillyType;
    String full_name, email, mobile,ProfileCreatedPercentage,PhotoPath,SecurityToken;
    String PersonalDetails;
    private ProgressDialog progress;
    private ProgressDialog pDialog;
    /**
     * These hold the Intent extras and are used only to prefill the fields. Each is null when its
     * extra is absent, and setText then leaves that field empty.
     */
    String father_occupation, mother_occupation, brothers, brother_married, sisters, sisters_married, family_details, familly_values, familly_type, familly_status;
    String UserName = "";
    String matri_id;

    ListView LstDirectRefrals;
    AlertsListAdapter adapter;
    ArrayList<AlertsList> alertsListArrayList = new ArrayList<>();
    AlertsList alertsList;

    Button btnSave,btnCancel;

    Activity CurrentActivity = this;

    private static final String TAG = FEditFamillyDetails.class.getSimpleName();
    Activity current_activity = this;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * LoggedInMatriId is overwritten by the matri_id extra in onCreate and is sent with every
     * save.
     */
    String BrandId = "",LoggedInMatriId = "";

    private FamillyStatus famillyStatus;
    private FamillyType famillyType;
    private FamillyValues famillyValues;

    /**
     * Holds whichever popup was opened last; the row-click handlers dismiss through this field
     * rather than through a local variable.
     */
    Dialog dialog;

    //Familly Status
    ListView LstFamillyStatus,LstFamillyType,LstFamillyValues;
    FamillyStatusListAdapter famillyStatusListAdapter;
    ArrayList<FamillyStatus> famillyStatusArrayList = new ArrayList<>();
    /**
     * Labels shown in the family status popup, in this order; the chosen label text itself is what
     * gets posted as familly_status.
     */
    String[] str_familly_status ={"मध्यमवर्ग","उच्च मध्यमवर्ग","श्रीमंत","संपन्न"};

    //Familly Values
    FamillyValueListAdapter famillyValueListAdapter;
    ArrayList<FamillyValues> famillyValuesArrayList = new ArrayList<>();
    /**
     * Labels for the family values popup; the picked text is posted as familly_values.
     */
    String[] str_familly_values ={"ऑर्थोडॉक्स","पारंपारिक","मध्यम","उदारमतवादी"};

    //Familly Type
    FamillyTypeListAdapter famillyTypeListAdapter;
    ArrayList<FamillyType> famillyTypeArrayList = new ArrayList<>();
    /**
     * The two labels for the family type popup; the picked text is posted as familly_type.
     */
    String[] str_familly_types ={"संयुक्त कुटुंब","विभक्त कुटुंब"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_edit_familly_details);

        edtFamillyValues = (EditText)findViewById(R.id.edtFamillyValues);
        edtFamillyType = (EditText)findViewById(R.id.edtFamillyType);
        edtFamillyStatus = (EditText)findViewById(R.id.edtFamillyStatus);
        edtFatherOccupation = (EditText)findViewById(R.id.edtFatherOccupation);
        edtMotherOccupation = (EditText)findViewById(R.id.edtMotherOccupation);
        edtBrothers = (EditText)findViewById(R.id.edtBrothers);
        edtBrotherMarried = (EditText)findViewById(R.id.edtBrotherMarried);
        edtSisters = (EditText)findViewById(R.id.edtSisters);
        edtSistersMarried = (EditText)findViewById(R.id.edtSistersMarried);
        edtFamillyDetails= (EditText)findViewById(R.id.edtFamillyDetails);


        // The views are looked up before the extras are applied, because setText needs the fields
        // to exist.
        Intent i = getIntent();
        LoggedInMatriId = i.getStringExtra("matri_id");
        familly_values = i.getStringExtra("familly_values");
        familly_type = i.getStringExtra("familly_type");
        familly_status = i.getStringExtra("familly_status");
        father_occupation = i.getStringExtra("father_occupation");
        mother_occupation = i.getStringExtra("mother_occupation");
        brothers = i.getStringExtra("brothers");
        brother_married = i.getStringExtra("brother_married");
        sisters = i.getStringExtra("sisters");
        sisters_married = i.getStringExtra("sisters_married");
        family_details = i.getStringExtra("family_details");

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

        // Clicking the status field opens its popup; the selected label replaces whatever text the
        // field held.
        edtFamillyStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFamillyStatus();
            }
        });

        // Each option list is filled once here from its string array. Every popup opening reuses
        // the same adapter, so repeated taps never add duplicate rows.
        famillyStatusListAdapter = new FamillyStatusListAdapter(FEditFamillyDetails.this, famillyStatusArrayList);

        // Example: the four status labels become four FamillyStatus items at positions 0 to 3, in
        // array order.
        for (int i1 = 0; i1< str_familly_status.length; i1++) {
            famillyStatus = new FamillyStatus();
            famillyStatus.setFamilly_status(str_familly_status[i1]);
            famillyStatusArrayList.add(famillyStatus);
        }

        famillyStatusListAdapter.notifyDataSetChanged();


        edtFamillyValues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFamillyValues();
            }
        });

        famillyValueListAdapter = new FamillyValueListAdapter(FEditFamillyDetails.this, famillyValuesArrayList);

        for (int i1 = 0; i1< str_familly_values.length; i1++) {
            famillyValues = new FamillyValues();
            famillyValues.setFamilly_value(str_familly_values[i1]);
            famillyValuesArrayList.add(famillyValues);
        }

        famillyValueListAdapter.notifyDataSetChanged();

        edtFamillyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadFamillyTypes();
            }
        });

        famillyTypeListAdapter = new FamillyTypeListAdapter(FEditFamillyDetails.this, famillyTypeArrayList);

        for (int i1 = 0; i1< str_familly_types.length; i1++) {
            famillyType = new FamillyType();
            famillyType.setFamilly_type(str_familly_types[i1]);
            famillyTypeArrayList.add(famillyType);
        }

        famillyTypeListAdapter.notifyDataSetChanged();


        // Unlike the contact screen, Save here does no field validation; it only needs
        // connectivity before posting.
        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // When offline, a toast is shown and no progress dialog is created.
                if (isNetworkAvailable()) {
                    pDialog = new ProgressDialog(FEditFamillyDetails.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();

                    save_info(v);

                } else {
                    Toast.makeText(FEditFamillyDetails.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCancel = (Button)findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
             finish();
            }
        });

    }

    public void save_info(View v)
    {
        // Posts to the family-info endpoint. Volley runs the listener on the main thread, so it
        // can update views and finish the activity directly.
        StringRequest strReq = new StringRequest(Request.Method.POST,"https://matrimony.example/app9/save_familly_info.php", new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                // The dialog is dismissed at entry, so every exit from the callback, including a
                // parse exception, leaves it closed.
                hidePDialog();
                String Result, ResultMsg;
                // The expected body is an object whose Result array's first element carries Result
                // and ResultMsg. Unparseable JSON or a missing key throws into the catch and
                // leaves the screen unchanged.
                if (response != null) {
                    try {
                        JSONObject jsonobj = new JSONObject(response);
                        JSONArray jsonArray = jsonobj.getJSONArray("Result");
                        JSONObject report = jsonArray.getJSONObject(0);

                        Result = report.getString("Result");
                        ResultMsg = report.getString("ResultMsg");
                        TextView txtErrorMsg = (TextView) findViewById(R.id.error_txt);
                        // Only the exact code S means success. finish only schedules the close, so
                        // hiding error_txt afterwards still runs on the live view.
                        if (Result.equals("S")){
                            Toast.makeText(FEditFamillyDetails.this, ResultMsg, Toast.LENGTH_SHORT).show();
                            finish();
                            txtErrorMsg.setVisibility(View.GONE);
                        }else {
                            txtErrorMsg.setVisibility(View.VISIBLE);
                            txtErrorMsg.setText(ResultMsg);
                        }
                    } catch (Exception e) {
                        Toast.makeText(FEditFamillyDetails.this, "Unable to process response, please try again", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(FEditFamillyDetails.this, "Result is null", Toast.LENGTH_SHORT).show();
                }
                hidePDialog();
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Request failures are logged, the progress dialog is closed and a toast is shown.
                Log.d("Error.Response", error.toString());
                hidePDialog();
                Toast.makeText(FEditFamillyDetails.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("LoggedInMatriId",LoggedInMatriId);

                params.put("familly_values",edtFamillyValues.getText().toString());
                params.put("familly_type",edtFamillyType.getText().toString());
                params.put("familly_status",edtFamillyStatus.getText().toString());
                params.put("father_occupation",edtFatherOccupation.getText().toString());
                params.put("mother_occupation",edtMotherOccupation.getText().toString());
                params.put("brothers",edtBrothers.getText().toString());
                params.put("brother_married",edtBrotherMarried.getText().toString());
                params.put("sisters",edtSisters.getText().toString());
                params.put("sisters_married",edtSistersMarried.getText().toString());
                params.put("family_details", edtFamillyDetails.getText().toString());
                // Every getText().toString() is non-null, so checkParams matters here mainly for
                // LoggedInMatriId when the matri_id extra was missing.
                return checkParams(params);
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Replaces null values with empty strings, because Volley's form encoding rejects nulls.
     * map.put on an existing key is not a structural change, so the iterator does not fail.
     * Example: LoggedInMatriId=null becomes LoggedInMatriId= with an empty value.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry<String, String>)it.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Opens the family status popup. Each call creates a new Dialog, stores it in the shared field
     * and shows it; its lst_list ListView then gets the prebuilt status adapter.
     */
    public void LoadFamillyStatus()
    {
        dialog = new Dialog(FEditFamillyDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        LstFamillyStatus = (ListView) dialog.findViewById(R.id.lst_list);
        LstFamillyStatus.setAdapter(famillyStatusListAdapter);

        // Takes the label from the tapped row's item_name TextView, not from the list item at
        // position, so it relies on the adapter's row layout containing that id.
        LstFamillyStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView item_name = (TextView) view.findViewById(R.id.item_name);
                edtFamillyStatus.setText(item_name.getText().toString());
                // Dismisses through the shared field, which at this point refers to the popup this
                // method just opened.
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow as LoadFamillyStatus, but with the values popup layout, adapter and field.
     */
    public void LoadFamillyValues()
    {
        dialog = new Dialog(FEditFamillyDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_values_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        LstFamillyValues = (ListView) dialog.findViewById(R.id.lst_list);
        LstFamillyValues.setAdapter(famillyValueListAdapter);

        LstFamillyValues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView item_name = (TextView) view.findViewById(R.id.item_name);
                edtFamillyValues.setText(item_name.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow for the family type popup; the chosen label replaces the text in edtFamillyType.
     */
    public void LoadFamillyTypes()
    {
        dialog = new Dialog(FEditFamillyDetails.this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.familly_type_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        LstFamillyType = (ListView) dialog.findViewById(R.id.lst_list);
        LstFamillyType.setAdapter(famillyTypeListAdapter);

        LstFamillyType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView item_name = (TextView) view.findViewById(R.id.item_name);
                edtFamillyType.setText(item_name.getText().toString());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a progress dialog left open by a pending save from outliving the
        // activity.
        hidePDialog();
    }

    /**
     * Clearing the field after dismissal means a later call finds nothing to dismiss.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Returns true only when an active network exists and is connected; a null NetworkInfo gives
     * false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) CurrentActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @Override
    public void onBackPressed() {

        // Back first closes the navigation drawer if it is open at the start edge; only when the
        // drawer is closed does Back leave the screen.
        DrawerLayout dlDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (dlDrawer.isDrawerOpen(GravityCompat.START)) {
            dlDrawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();

        }
    }

}
