/*
 * Provides a member registration form and submits it to a web service. onCreateView reads the
 * first stored user row for the security token and wires the terms link to LoadTerms. The Register
 * button shows a spinner, checks both checkboxes and all six text fields, and calls new_joining
 * only when every check passes. new_joining posts the form and, on reply, either swaps the form
 * card for a success card showing the returned member id and passwords, or keeps the form and
 * shows the server's message. The progress field is shared between the button handler and these
 * callbacks, which dismiss it.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.Login;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentNewJoining extends Fragment {
    /**
     * Both values come from the first stored user row. SecurityToken is sent with each
     * registration request.
     */
    String UserName, SecurityToken;
    DatabaseHandler db;
    Dialog dialog;
    EditText edtFirstName, edtLastName, edtEmailId, edtMobileNo, edtPassword, edtSponserId;
    CheckBox chkTerms, chkAboveAge;
    /**
     * The two cards are toggled against each other: the form card is visible while the success
     * card is gone, and the reverse after a successful registration.
     */
    CardView registration_success_window, new_joining;
    TextView txt_registration_success, new_registration_click;

    /**
     * A new spinner is created on each Register click. It is dismissed by the failed-validation
     * branch or by a response or error callback.
     */
    private ProgressDialog progress;

    public FragmentNewJoining() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_joining,
                container, false);
        TextView txtTopHeading = (TextView) rootView.findViewById(R.id.txtTopHeading);
        txtTopHeading.setBackgroundColor(rootView.getResources().getColor(R.color.NewJoiningColor));

        //Sqlite database handler for user details
        db = new DatabaseHandler(getActivity());
        // Requires at least one stored user row, because get(0) throws IndexOutOfBoundsException
        // on an empty list.
        List<Login> user = db.getAllUser();
        UserName = user.get(0).getUserName();
        SecurityToken = user.get(0).getSecurityToken();

        registration_success_window = (CardView) rootView.findViewById(R.id.registration_success_window);
        new_joining = (CardView) rootView.findViewById(R.id.new_joining);
        txt_registration_success = (TextView) rootView.findViewById(R.id.txt_registration_success);
        new_registration_click = (TextView) rootView.findViewById(R.id.new_registration_click);

        TextView terms = (TextView) rootView.findViewById(R.id.terms);
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadTerms();
            }
        });

        chkTerms = (CheckBox) rootView.findViewById(R.id.TermsAndConditions);
        chkAboveAge = (CheckBox) rootView.findViewById(R.id.AboveAge);
        edtFirstName = (EditText) rootView.findViewById(R.id.edtFirstName);
        edtLastName = (EditText) rootView.findViewById(R.id.edtLastName);
        edtEmailId = (EditText) rootView.findViewById(R.id.edtEmailId);
        edtMobileNo = (EditText) rootView.findViewById(R.id.edtMobileNo);
        edtPassword = (EditText) rootView.findViewById(R.id.edtPassword);
        edtSponserId = (EditText) rootView.findViewById(R.id.edtSponserId);

        Button btnRegister = (Button) rootView.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    // The spinner is shown before validation, so every path below must dismiss it.
                    progress = new ProgressDialog(getActivity());
                    progress.setMessage("Please wait...");
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.setIndeterminate(true);
                    progress.setCanceledOnTouchOutside(false);
                    progress.show();

                    // Each check runs on its own, so every unchecked box and every empty field
                    // gets its own error mark. A field holding only spaces is not equal to the
                    // empty string, so it passes.
                    boolean flag = true;
                    if (!chkTerms.isChecked()) {
                        chkTerms.setError("Compulsary");
                        flag = false;
                    }
                    if (!chkAboveAge.isChecked()) {
                        chkAboveAge.setError("Compulsary");
                        flag = false;
                    }
                    if (edtFirstName.getText().toString().equals("")) {
                        edtFirstName.setError("Compulsary");
                        flag = false;
                    }
                    if (edtSponserId.getText().toString().equals("")) {
                        edtSponserId.setError("Compulsary");
                        flag = false;
                    }
                    if (edtLastName.getText().toString().equals("")) {
                        edtLastName.setError("Compulsary");
                        flag = false;
                    }
                    if (edtEmailId.getText().toString().equals("")) {
                        edtEmailId.setError("Compulsary");
                        flag = false;
                    }
                    if (edtMobileNo.getText().toString().equals("")) {
                        edtMobileNo.setError("Compulsary");
                        flag = false;
                    }
                    if (edtPassword.getText().toString().equals("")) {
                        edtPassword.setError("Compulsary");
                        flag = false;
                    }
                    if (flag) {
                        new_joining();
                    } else {
                        // When any check fails, all six text fields are marked whatever their
                        // content. With only the password empty, the filled names, email, mobile
                        // and sponsor id are flagged too.
                        edtFirstName.setError("Compulsary");
                        edtLastName.setError("Compulsary");
                        edtEmailId.setError("Compulsary");
                        edtMobileNo.setError("Compulsary");
                        edtPassword.setError("Compulsary");
                        edtSponserId.setError("Compulsary");
                        progress.dismiss();
                    }
                } else
                    Toast.makeText(getActivity(), "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
            }
        });
        return rootView;
    }

    public void LoadTerms() {
        // Builds a new terms dialog from the options_terms layout on each click, gives it a
        // transparent window background and keeps it in the dialog field.
        dialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        dialog.setContentView(R.layout.options_terms);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView lstTerms = (ListView) dialog.findViewById(R.id.LstTerms);
        dialog.show();
    }

    /**
     * Returns false when no network is active or when the active network is not connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void new_joining() {
        String strUrl = "https://matrimony-service.example/mlm_app9/join_user.php";
        StringRequest strReq = new StringRequest(Request.Method.POST, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The spinner is dismissed once the body parses as JSON, before any fields
                        // are read. If parsing fails, the catch below dismisses it instead.
                        progress.dismiss();

                        JSONArray jsonArrayResult = jsonObject.getJSONArray("Result");
                        // Only the first element of the Result array is read. An empty array
                        // throws, and control lands in the catch.
                        JSONObject obj = (JSONObject) jsonArrayResult.get(0);
                        String result = obj.getString("Result");
                        String resultMsg = obj.getString("ResultMsg");
                        // The error view is looked up in the activity's view hierarchy rather than
                        // in rootView, so it must exist in the current activity layout.
                        TextView txtError = (TextView) getActivity().findViewById(R.id.error_txt);
                        // Only the code "S" counts as success. Any other value shows ResultMsg on
                        // the form.
                        if (result.equals("S")) {
                            registration_success_window.setVisibility(View.VISIBLE);
                            new_joining.setVisibility(View.GONE);
                            // Html.fromHtml turns each <br> into a line break, giving one line
                            // each for the member id, password and transaction password returned
                            // by the server.
                            txt_registration_success.setText(Html.fromHtml("Registration Successfull<br>Your Member Id : "
                                    + obj.getString("UserName") + "<br>Your Password : "
                                    + obj.getString("Password") + "<br>Your Trans. Password : "
                                    + obj.getString("TransactionPassword")));
                            // Clicking the link returns to the form by reversing the card
                            // visibility and clearing the success text. The listener is set again
                            // on each success.
                            new_registration_click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    registration_success_window.setVisibility(View.GONE);
                                    new_joining.setVisibility(View.VISIBLE);
                                    txt_registration_success.setText("");
                                }
                            });

                            chkTerms.setChecked(false);
                            chkAboveAge.setChecked(false);

                            // Five text fields are cleared here. The sponsor id keeps its value
                            // for the next registration.
                            edtFirstName.setText("");
                            edtLastName.setText("");
                            edtMobileNo.setText("");
                            edtEmailId.setText("");
                            edtPassword.setText("");

                            // Hides the error line left by an earlier failed attempt.
                            txtError.setVisibility(View.GONE);
                            txtError.setText("Regisration succesful...");
                        } else {
                            // On failure, the form card is shown and the success card is hidden
                            // and emptied, whatever state the last registration left them in.
                            registration_success_window.setVisibility(View.GONE);
                            new_joining.setVisibility(View.VISIBLE);
                            txt_registration_success.setText("");

                            txtError.setVisibility(View.VISIBLE);
                            txtError.setText(resultMsg);
                        }
                    } catch (Exception e) {
                        progress.dismiss();
                        // getActivity() returns null once the fragment is detached, so the toast
                        // is skipped when the reply arrives after the user has left.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Invalid response from server", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures arrive here. The spinner is dismissed so the form can
                // be submitted again.
                Log.d("Error.Response", error.toString());
                progress.dismiss();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Registration failed, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads these values when it sends the request, so they hold whatever the
                // fields contain at that moment. UserName is not sent.
                Map<String, String> params = new HashMap<String, String>();
                params.put("FirstName", edtFirstName.getText().toString());
                params.put("LastName", edtLastName.getText().toString());
                params.put("EmailId", edtEmailId.getText().toString());
                params.put("MobileNo", edtMobileNo.getText().toString());
                params.put("SponserId", edtSponserId.getText().toString());
                params.put("Password", edtPassword.getText().toString());
                params.put("SecurityToken", SecurityToken);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }
}
