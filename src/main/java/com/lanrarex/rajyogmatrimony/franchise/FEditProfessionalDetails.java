/*
 * Lets a member edit the education and occupation part of a profile and post it to a server.
 * onCreate fills six text fields from intent extras and fetches the education and occupation
 * master lists over Volley into adapters that live for the whole screen. It also builds the
 * employment-type and income lists from fixed arrays. Tapping a field opens a dialog over the
 * matching adapter and writes the chosen row back into that field. The save button checks
 * connectivity and two required fields, then save_info posts the chosen ids and the field texts,
 * closing the screen on success. pDialog is shared: the initial loads and the save flow both show
 * it, and hidePDialog dismisses and clears it.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.adapter.AlertsListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.EducationListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.EmployeeInListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.IncomeListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.OccupationListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.AlertsList;
import com.lanrarex.rajyogmatrimony.model.EducationList;
import com.lanrarex.rajyogmatrimony.model.EmployeeInList;
import com.lanrarex.rajyogmatrimony.model.IncomeIn;
import com.lanrarex.rajyogmatrimony.model.OccupationList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FEditProfessionalDetails extends AppCompatActivity {
    private static final String TAG = FEditProfessionalDetails.class.getSimpleName();
    /**
     * pDialog is the one spinner shared by the initial list loads and by saving; hidePDialog nulls
     * it after dismissing, so any path that may run twice can call it without a second dismiss.
     */
    private ProgressDialog pDialog,progress;

    EditText edtEducationCategory,edtEducationDetails,edtOccupation,edtOccupationDetails,edtEmployeeIn,edtAnnualIncome;
    LinearLayout LinEmployeeIn,LinAnnualIncome;

    Button btnSave,btnCancel;

    DatabaseHandler db;
    AlertsListAdapter adapter;
    AlertsList alertsList;
    ListView LstDirectRefrals;
    /**
     * education_id and occupation_id start as intent extras and change only when the user picks a
     * row in the education or occupation popup; save_info posts these ids, not the visible names.
     */
    String full_name,education_category,occupation_category,occupation_id,education_id,occupation_details,education_details,occupation_name,education_name,email,mobile,PhotoPath,SecurityToken,annual_income,employee_in;
    /**
     * Holds whichever popup is open; each Load method overwrites it, and each row click dismisses
     * the dialog this field points to at that moment.
     */
    Dialog dialog;

    String UserName="";
    ArrayList<AlertsList> alertsListArrayList = new ArrayList<AlertsList>();
    Activity CurrentActivity = FEditProfessionalDetails.this;
    Activity current_activity = this;
    String PersonalDetails,ProfileCreatedPercentage;

    /**
     * LoggedInMatriId is read from the "matri_id" extra and sent as the member key when saving.
     */
    String BrandId="",LoggedInMatriId="";

    private static final String religion_url = "https://matchmaking.example/app9/getReligionList.php";
    private static final String edu_url = "https://matchmaking.example/app9/getEducationList.php";
    private static final String ocp_url = "https://matchmaking.example/app9/getOccupationList.php";
    String strUrl;

    private EducationList educationList;
    EducationListAdapter educationListAdapter;
    ListView LstEducation;
    ArrayList<EducationList> educationListArrayList = new ArrayList<EducationList>();

    private OccupationList occupationList;
    OccupationListAdapter occupationListAdapter;
    ListView LstOccupation;
    ArrayList<OccupationList> occupationListArrayList = new ArrayList<OccupationList>();

    private EmployeeInList employeeInList;
    EmployeeInListAdapter employeeInListAdapter;
    ListView LstEmployeeIn;
    ArrayList<EmployeeInList> employeeInListArrayList = new ArrayList<EmployeeInList>();
    /**
     * Fixed labels for the employment-type popup; each string becomes one EmployeeInList row in
     * onCreate, and the chosen label is posted as plain text with no id.
     */
    String[] str_employee_in ={"खाजगी","सरकारी","व्यवसाय","संरक्षण विभाग","कार्यरत नाही","इतर"};

    private IncomeIn incomeIn;
    IncomeListAdapter incomeListAdapter;
    ListView LstIncome;
    ArrayList<IncomeIn> incomeInArrayList = new ArrayList<IncomeIn>();
    /**
     * Fixed income bands for the income popup; the selected band's text is what save_info posts as
     * annual_income.
     */
    String[] str_income ={"Rs 10,000 - 50,000","Rs 50,000 - 1,00,000","Rs 1,00,000 - 2,00,000","Rs 2,00,000 - 5,00,000","Rs 5,00,000 - 10,00,000","Rs 10,00,000 - 50,00,000","Rs 50,00,000 - 1,00,00,000","Above Rs 1,00,00,000","Does not matter"};

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    String matri_id;

    /**
     * Views are bound before setText and the listeners, and adapters are created before their
     * requests so responses have a list to fill; a popup opened before its load finishes simply
     * shows the rows that have arrived so far.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_edit_professional_details);

        LinEmployeeIn=(LinearLayout) findViewById(R.id.LinEmployeeIn);
        LinAnnualIncome=(LinearLayout) findViewById(R.id.LinAnnualIncome);
        edtEducationCategory=(EditText) findViewById(R.id.edtEducationCategory);
        edtEducationDetails=(EditText) findViewById(R.id.edtEducationDetails);
        edtOccupation=(EditText) findViewById(R.id.edtOccupation);
        edtOccupationDetails=(EditText) findViewById(R.id.edtOccupationDetails);
        edtEmployeeIn=(EditText) findViewById(R.id.edtEmployeeIn);
        edtAnnualIncome=(EditText) findViewById(R.id.edtAnnualIncome);

        // Progress dialog
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        // Whichever of the two list requests answers first, by success or error, dismisses this
        // spinner; the second answer finds pDialog null and does nothing, so the spinner does not
        // wait for both lists.
        pDialog.show();

        Intent intent = getIntent();
        // An extra missing from the intent comes back null; the matching text field then shows
        // nothing, and a null id is turned into empty text by checkParams when saving.
        LoggedInMatriId=intent.getStringExtra("matri_id");

        education_id=intent.getStringExtra("education_id");
        education_category=intent.getStringExtra("education_category");
        education_details=intent.getStringExtra("education_details");
        occupation_category=intent.getStringExtra("occupation_category");
        occupation_details=intent.getStringExtra("occupation_details");
        occupation_id=intent.getStringExtra("occupation_id");
        employee_in=intent.getStringExtra("employee_in");
        annual_income=intent.getStringExtra("annual_income");

        edtEducationCategory.setText(education_category);
        edtEducationDetails.setText(education_details);
        edtOccupation.setText(occupation_category);
        edtOccupationDetails.setText(occupation_details);
        edtEmployeeIn.setText(employee_in);
        edtAnnualIncome.setText(annual_income);

        edtEducationCategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoadEducation(v);
            }
        });

        // The adapter is made once and wraps educationListArrayList, so rows appended by the
        // response appear after notifyDataSetChanged and every opening of the education popup
        // reuses them.
        educationListAdapter = new EducationListAdapter(this, educationListArrayList);
        // Creating volley request obj
        JsonArrayRequest educationReq = new JsonArrayRequest(edu_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        hidePDialog();
                        // A row missing edu_id or edu_name throws JSONException, which is printed
                        // and skipped so the remaining rows still load; an empty array leaves the
                        // list empty.
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response
                                        .getJSONObject(i);
                                educationList = new EducationList();
                                educationList.setEdu_id(obj.getString("edu_id"));
                                educationList.setEdu_name(obj.getString("edu_name"));
                                educationListArrayList.add(educationList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        educationListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed education load leaves the list empty, so the popup shows no rows; no
                // retry is made.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hidePDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(educationReq);

        edtOccupation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoadOccupation(v);
            }
        });

        occupationListAdapter = new OccupationListAdapter(this, occupationListArrayList);
        // Creating volley request obj
        JsonArrayRequest occupationReq = new JsonArrayRequest(ocp_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        hidePDialog();
                        // Same parse as education: a row lacking ocp_id or ocp_name is skipped and
                        // the rest are kept.
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response
                                        .getJSONObject(i);
                                occupationList = new OccupationList();
                                occupationList.setOcp_id(obj.getString("ocp_id"));
                                occupationList.setOcp_name(obj.getString("ocp_name"));
                                occupationListArrayList.add(occupationList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        occupationListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hidePDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(occupationReq);

        edtEmployeeIn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoadEmployeeIn();
            }
        });

        edtAnnualIncome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoadIncome();
            }
        });

        employeeInListAdapter=new EmployeeInListAdapter(this,employeeInListArrayList);

        // Filled synchronously, so the employment and income popups always have their six and nine
        // rows without waiting for the network.
        for (int i = 0; i < str_employee_in.length; i++) {
            employeeInList = new EmployeeInList();
            employeeInList.setEmployee_in(str_employee_in[i]);
            employeeInListArrayList.add(employeeInList);
        }
        employeeInListAdapter.notifyDataSetChanged();

        incomeListAdapter=new IncomeListAdapter(this,incomeInArrayList);

        for (int i = 0; i < str_income.length; i++) {
            incomeIn = new IncomeIn();
            incomeIn.setIncome_in(str_income[i]);
            incomeInArrayList.add(incomeIn);
        }
        incomeListAdapter.notifyDataSetChanged();

        btnSave = (Button)findViewById(R.id.btnSave) ;
        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // isError collects both checks so that both empty fields get their error marks in
                // one tap instead of stopping at the first.
                boolean isError=false;
                if (isNetworkAvailable()) {
                    // Progress dialog
                    pDialog = new ProgressDialog(FEditProfessionalDetails.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();

                    // Only the two visible category names are required; the details, employment
                    // type and income may be sent empty.
                    if (edtEducationCategory.getText().toString().equals("")) {
                        edtEducationCategory.setError("Compulsary");
                        isError=true;
                    }

                    if (edtOccupation.getText().toString().equals("")) {
                        edtOccupation.setError("Compulsary");
                        isError=true;
                    }

                    if (isError==false)
                        save_info(v);
                    else
                        pDialog.dismiss();
                } else {
                    // When offline, only a toast appears; no request is queued and no spinner is
                    // shown.
                    Toast.makeText(FEditProfessionalDetails.this,"Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCancel=(Button) findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Closes without posting anything, so edits made here are dropped.
                finish();
            }
        });

    }

    /**
     * Posts the form as a Volley POST; the reply is read as an object whose "Result" array holds,
     * in its first element, a "Result" code and a "ResultMsg" text, with "S" meaning saved.
     */
    public void save_info(View v) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://matchmaking.example/app9/save_professional_info.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response",response);
                hidePDialog();
                // Example: a reply of {"Result":[{"Result":"S","ResultMsg":"Saved"}]} toasts
                // "Saved" and finishes, while any other code, say "F", keeps the screen open and
                // shows ResultMsg in error_txt. A missing key, an empty array or non-JSON text
                // falls into the catch and shows the generic failure toast.
                if(response != null){
                    try {
                        // get the JSON object
                        JSONObject obj = new JSONObject(response);

                        // get the Json Array
                        JSONArray jArray =  obj.getJSONArray("Result");

                        // get the 1st object from JsonArray
                        obj= (JSONObject)jArray.get(0);

                        // getString throws if either key is absent, sending control to the catch
                        // below.
                        String Result = obj.getString("Result");
                        String ResultMsg = obj.getString("ResultMsg");

                        TextView error_txt = (TextView) findViewById(R.id.error_txt);
                        if(Result.equals("S")) {
                            Toast.makeText(FEditProfessionalDetails.this, ResultMsg, Toast.LENGTH_SHORT).show();
                            finish();
                            error_txt.setVisibility(View.GONE);
                        }
                        else {
                            error_txt.setVisibility(View.VISIBLE);
                            error_txt.setText(ResultMsg);
                        }
                    }
                    catch(Exception ex){
                        Toast.makeText(FEditProfessionalDetails.this, "Unable to save details, please try again", Toast.LENGTH_SHORT).show();
                    }

                }
                else{
                    Toast.makeText(FEditProfessionalDetails.this,"Result is null", Toast.LENGTH_SHORT).show();
                }
                // hidePDialog already ran at the top of onResponse, so this call finds pDialog
                // null and does nothing.
                hidePDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and non-2xx HTTP statuses arrive here; the screen stays open
                // with all fields intact so the user can tap save again.
                Log.d("Error.Response", error.toString());
                hidePDialog();
                Toast.makeText(FEditProfessionalDetails.this, "Unable to save details, please try again", Toast.LENGTH_SHORT).show();
            }
        }
        ) {

            @Override
            protected Map<String, String> getParams() {
                // Posting params to save url
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);
                // Both ids come from the fields set by the intent or by the popups, not from the
                // edit texts.
                params.put("education_id", education_id);
                params.put("occupation_id", occupation_id);
                params.put("education_details", edtEducationDetails.getText().toString());
                params.put("occupation_details", edtOccupationDetails.getText().toString());
                params.put("employee_in", edtEmployeeIn.getText().toString());
                params.put("annual_income", edtAnnualIncome.getText().toString());
                // Passing the map through checkParams makes every posted value a string, sending
                // empty text in place of an id or text that is null.
                return checkParams(params);
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    // Replaces null values with empty strings
    private Map<String, String> checkParams(Map<String, String> map) {
        // put on a key that already exists is not a structural change to the HashMap, so the
        // iterator keeps working through the loop; entries whose value is not null are left as
        // they are.
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry<String, String>)it.next();
            if(pairs.getValue()==null){
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Opens the income bands in a plain dialog with no filter box; the picked band's text goes
     * straight into edtAnnualIncome.
     */
    public void LoadIncome() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.income_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LstIncome = (ListView)dialog.findViewById(R.id.lst_list);
        LstIncome.setAdapter(incomeListAdapter);

        LstIncome.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The label is read from the clicked row's view, so what gets saved is exactly the
                // text that row shows.
                TextView lbl_item_name = ((TextView) view.findViewById(R.id.item_name));
                String str_item_name = lbl_item_name.getText().toString();
                edtAnnualIncome.setText(str_item_name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the shared education adapter in the master-list popup with a filter box that narrows
     * the rows as the user types.
     */
    public void LoadEducation(View view) {

        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select Education");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.show();
        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke hands the whole filter text to the adapter's Filter, which runs
                // the filtering off the main thread and then republishes the rows.
                educationListAdapter.getFilter().filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        LstEducation = (ListView) dialog.findViewById(R.id.lst_list);
        LstEducation.setAdapter(educationListAdapter);

        LstEducation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The id and name are taken from the clicked row's views rather than from
                // educationListArrayList by position, so the pick is the row on screen even when
                // filtering has shifted positions.
                TextView lbl_itemID = ((TextView) view.findViewById(R.id.item_id));
                TextView lbl_item_name = ((TextView) view.findViewById(R.id.item_name));
                education_id = lbl_itemID.getText().toString();
                education_name = lbl_item_name.getText().toString();
                edtEducationCategory.setText(education_name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Works like LoadEducation over the occupation adapter and also shows or hides the employment
     * and income rows according to the picked id.
     */
    public void LoadOccupation(View view) {

        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.master_list_popup);
        TextView txtPopupHeading = (TextView) dialog.findViewById(R.id.txtPopupHeading);
        txtPopupHeading.setText("Select Occupation");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.show();
        EditText edtFilter = (EditText) dialog.findViewById(R.id.edtFilter);
        edtFilter.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                occupationListAdapter.getFilter().filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        LstOccupation = (ListView) dialog.findViewById(R.id.lst_list);
        LstOccupation.setAdapter(occupationListAdapter);

        LstOccupation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                TextView lbl_itemID = ((TextView) view.findViewById(R.id.item_id));
                TextView lbl_item_name = ((TextView) view.findViewById(R.id.item_name));
                // Traced by id: "110" hides both the employment and income rows and clears both
                // fields; "125" or "126" hides and clears only the employment row, leaving income
                // visible; any other id shows both rows. Clearing a hidden field means save_info
                // posts it as empty text.
                if(lbl_itemID.getText().toString().equals("125") || lbl_itemID.getText().toString().equals("126")) {
                    LinEmployeeIn.setVisibility(View.GONE);
                    edtEmployeeIn.setText("");
                }
                else
                    LinEmployeeIn.setVisibility(View.VISIBLE);

                if(lbl_itemID.getText().toString().equals("110")) {
                    LinEmployeeIn.setVisibility(View.GONE);
                    LinAnnualIncome.setVisibility(View.GONE);
                    edtEmployeeIn.setText("");
                    edtAnnualIncome.setText("");
                }
                else {
                    // The else branch repeats the employment check, so moving from "110" to
                    // another id brings back the income row and sets the employment row by the
                    // same rule.
                    if(lbl_itemID.getText().toString().equals("125") || lbl_itemID.getText().toString().equals("126")) {
                        LinEmployeeIn.setVisibility(View.GONE);
                        edtEmployeeIn.setText("");
                    }
                    else
                        LinEmployeeIn.setVisibility(View.VISIBLE);
                    LinAnnualIncome.setVisibility(View.VISIBLE);
                }

                // The id stored here is what save_info sends; the name only fills the edit text.
                occupation_id = lbl_itemID.getText().toString();
                occupation_name = lbl_item_name.getText().toString();
                edtOccupation.setText(occupation_name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the employment types using the physical_status_popup layout, with no filter box; the
     * chosen label is written into edtEmployeeIn.
     */
    public void LoadEmployeeIn() {
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.physical_status_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        LstEmployeeIn = (ListView)dialog.findViewById(R.id.lst_list);
        LstEmployeeIn.setAdapter(employeeInListAdapter);

        LstEmployeeIn.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                TextView lbl_item_name = ((TextView) view.findViewById(R.id.item_name));
                String str_item_name = lbl_item_name.getText().toString();
                edtEmployeeIn.setText(str_item_name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Dismissing here keeps a spinner that is still showing, for example when the user backs out
     * during loading, from outliving the activity window.
     */
    @Override
        public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Dismisses and then nulls the spinner; the null check makes repeat calls harmless, such as
     * from both list responses or from both places in save's response handler.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * getActiveNetworkInfo returns null and this returns false. It does not test whether the
     * server is reachable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)CurrentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Only defers to the default behaviour, which finishes the activity without saving, the same
     * as Cancel.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
