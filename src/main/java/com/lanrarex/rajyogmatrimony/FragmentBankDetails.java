/*
 * Displays and edits the user's bank account and PAN details. onCreateView reads UserName and
 * SecurityToken from the first stored Login row, and when online calls loadInfo, which fills the
 * six fields from the server and makes fields with saved values non-editable. The save button
 * checks connectivity, shows a progress dialog, requires all six fields, and posts them with the
 * credentials through updateInfo. A reply coded S triggers loadInfo again; any other code shows
 * its message in error_txt. Both requests use the app's shared Volley queue.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class FragmentBankDetails extends Fragment {
    private static final String TAG = DashboardActivity.class
            .getSimpleName();
    String UserName = "";
    private ProgressDialog progress;
    private ProgressDialog pDialog;
    DatabaseHandler db;

    /**
     * Read with UserName from the stored Login row and sent with both requests to identify the
     * user.
     */
    String SecurityToken;
    /**
     * The six bank fields; their ids match the views loadInfo fills through the activity.
     */
    EditText AccountNo, BankAccountHolderName, BankName, IFSCCode, BranchName, PanNo;
    Dialog dialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Declared final so the click listener can pass it on to updateInfo.
        final View rootView = inflater.inflate(R.layout.fragment_bank_details, container, false);

        TextView txtTopHeading = rootView.findViewById(R.id.txtTopHeading);
        txtTopHeading.setBackgroundColor(rootView.getResources().getColor(R.color.BankDetailColor));
        db = new DatabaseHandler(getActivity());
        List<Login> m = db.getAllUser();
        // Requires at least one stored Login row; the first row supplies the credentials for every
        // request from this fragment.
        UserName = m.get(0).getUserName();
        SecurityToken = m.get(0).getSecurityToken();

        // Fired before the fields are looked up, which works because Volley delivers the reply on
        // the main thread after onCreateView has returned and assigned them.
        if (isNetworkAvailable())
            loadInfo();

        AccountNo = rootView.findViewById(R.id.AccountNo);
        BankAccountHolderName = rootView.findViewById(R.id.BankAccountHolderName);
        BankName = rootView.findViewById(R.id.BankName);
        IFSCCode = rootView.findViewById(R.id.IFSCCode);
        BranchName = rootView.findViewById(R.id.BranchName);
        PanNo = rootView.findViewById(R.id.PanNo);

        Button btnRegister = rootView.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked per click; offline taps only show a toast and send
                // nothing.
                if (isNetworkAvailable()) {
                    // The dialog is shown before validation, so a failed validation must dismiss
                    // it itself.
                    progress = new ProgressDialog(getActivity());
                    progress.setMessage("Please wait...");
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.setIndeterminate(true);
                    progress.setCanceledOnTouchOutside(false);
                    progress.show();

                    // cond starts true and any empty field turns it false; all six are checked so
                    // each blank one gets its own error, e.g. empty PanNo and BankName mark both
                    // and send nothing.
                    Boolean cond = true;
                    if (AccountNo.getText().toString().equals("")) {
                        cond = false;
                        AccountNo.setError("Compulsary");
                    }
                    if (BankAccountHolderName.getText().toString().equals("")) {
                        cond = false;
                        BankAccountHolderName.setError("Compulsary");
                    }
                    if (IFSCCode.getText().toString().equals("")) {
                        cond = false;
                        IFSCCode.setError("Compulsary");
                    }
                    if (BranchName.getText().toString().equals("")) {
                        cond = false;
                        BranchName.setError("Compulsary");
                    }
                    if (PanNo.getText().toString().equals("")) {
                        cond = false;
                        PanNo.setError("Compulsary");
                    }
                    if (BankName.getText().toString().equals("")) {
                        cond = false;
                        BankName.setError("Compulsary");
                    }
                    // updateInfo's callbacks dismiss the dialog once a request is sent; with no
                    // request it is dismissed here instead.
                    if (cond)
                        updateInfo(rootView);
                    else
                        progress.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return rootView;
    }

    /**
     * The view is passed in so the reply handler can find error_txt within this fragment's layout.
     */
    public void updateInfo(final View view) {

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://matrimony-portal.example/mlm_app9/update_user_bank_details.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        if (response != null) {
                            try {
                                JSONObject mainObj = new JSONObject(response);
                                JSONArray res = mainObj.getJSONArray("Result");
                                // Only the first Result entry is read; it must carry Result and
                                // ResultMsg, or the catch only shows a toast.
                                JSONObject json = (JSONObject) res.get(0);
                                String Result = json.getString("Result");
                                String ResultMsg = json.getString("ResultMsg");
                                TextView err = (TextView) view.findViewById(R.id.error_txt);
                                if (Result.equals("S")) {
                                    Toast.makeText(getActivity(), ResultMsg, Toast.LENGTH_SHORT).show();
                                    // After a successful save the server values are fetched again,
                                    // so the fields just saved become locked by loadInfo.
                                    loadInfo();
                                } else {
                                    err.setVisibility(View.VISIBLE);
                                    err.setText(ResultMsg);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Unable to read save reply", e);
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), "Could not confirm that bank details were saved", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after the try block, so the dialog closes even if parsing fails.
                        progress.dismiss();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        // Failed requests are only logged; the dialog is dismissed so the user can
                        // retry.
                        progress.dismiss();
                    }

                }
        ) {

            @Override
            protected Map<String, String> getParams() {

                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                // Field values are read when Volley builds the body, so edits made up to send time
                // are included.
                params.put("BankAccountHolderName", BankAccountHolderName.getText().toString());
                params.put("AccountNo", AccountNo.getText().toString());
                params.put("BankName", BankName.getText().toString());
                params.put("IFSCCode", IFSCCode.getText().toString());
                params.put("BranchName", BranchName.getText().toString());
                params.put("PanNo", PanNo.getText().toString());
                // The stored credentials accompany the six field values.
                params.put("UserName", UserName);
                params.put("SecurityToken", SecurityToken);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Called at start and again after each successful save; unlike updateInfo it shows no progress
     * dialog, and its failures only reach the log.
     */
    public void loadInfo() {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://matrimony-portal.example/mlm_app9/getBankDetails.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        if (response != null) {
                            try {
                                JSONObject mainObj = new JSONObject(response);

                                JSONArray res = mainObj.getJSONArray("Result");
                                // Each of the six keys must be present; a missing key makes
                                // getString throw before any text is set, so all six fields keep
                                // their current text.
                                JSONObject json = (JSONObject) res.get(0);

                                // Lock fields that already hold saved values
                                if (!json.getString("BankAccountHolderName").equals(""))
                                    BankAccountHolderName.setFocusable(false);
                                // Fields whose saved value is empty stay focusable, so missing
                                // details can still be entered and saved later.
                                if (!json.getString("AccountNo").equals(""))
                                    AccountNo.setFocusable(false);
                                if (!json.getString("BankName").equals(""))
                                    BankName.setFocusable(false);
                                if (!json.getString("IFSCCode").equals(""))
                                    IFSCCode.setFocusable(false);
                                if (!json.getString("BranchName").equals(""))
                                    BranchName.setFocusable(false);
                                if (!json.getString("PanNo").equals(""))
                                    PanNo.setFocusable(false);
                                ((TextView) getActivity().findViewById(R.id.AccountNo)).setText(json.getString("AccountNo"));
                                ((TextView) getActivity().findViewById(R.id.BankAccountHolderName)).setText(json.getString("BankAccountHolderName"));
                                ((TextView) getActivity().findViewById(R.id.BranchName)).setText(json.getString("BranchName"));
                                ((TextView) getActivity().findViewById(R.id.IFSCCode)).setText(json.getString("IFSCCode"));
                                ((TextView) getActivity().findViewById(R.id.BankName)).setText(json.getString("BankName"));
                                ((TextView) getActivity().findViewById(R.id.PanNo)).setText(json.getString("PanNo"));

                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; the fields keep whatever they already showed.
                        Log.d("Error.Response", error.toString());
                    }

                }
        ) {

            @Override
            protected Map<String, String> getParams() {

                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                // Only the credentials are needed to fetch the saved details.
                params.put("UserName", UserName);
                params.put("SecurityToken", SecurityToken);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * True only when an active network exists and reports connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
