/*
 * Lets a signed-in user see their wallet balance and send a fund withdrawal request to a remote
 * service. When the view is created it reads the stored user name and token, and loadInfo posts
 * them to fill the balance, the withdrawal limit and the charge percentages into fields and views.
 * As the user types an amount, a text watcher uses those percentages to preview the admin charge,
 * the TDS and the amount in hand. Tapping send shows a progress dialog and checks the amount, then
 * sendWithdrawalRequest posts it; on success the balance is reloaded and the input cleared.
 * Swipe-to-refresh detaches and reattaches the fragment, which rebuilds the whole screen.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class FragmentFundWithdrawalRequest extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener{

    /**
     * Wallet figures filled only by a successful loadInfo reply. They stay null until then, which
     * is why the amount preview checks each one for null before doing any arithmetic.
     */
    Double TotalEWalletAmount;
    Double MaximumWithdrawalAmount;
    Double AdminCharges;
    Double TDSCharges;
    Double AdminChargesPercentage;
    Double TDSChargesPercentage;
    /**
     * Last amount that parsed on a send tap. getParams reads it when Volley builds the request
     * body, so it must hold the intended value before sendWithdrawalRequest is queued.
     */
    Double WithdrawalAmount = 0.0;
    Double ApplicablePanCardAdminCharges = 0.0;
    Double ApplicablePanCardTDSCharges = 0.0;
    String PanUpdationMessage;
    String PanUpdated;
    String UserName="";
    String SecurityToken;
    DatabaseHandler db;
    /**
     * Spinner created anew on each send tap. It is closed by the invalid-input branch or by either
     * callback of the withdrawal request.
     */
    private ProgressDialog progress;

    TextView txtAdminCharges;
    TextView txtTDSCharges;
    TextView txtAmountInHand;
    TextView txtWalletAmountText;
    TextView txtother_text;
    TextView txtpan_updation_message;
    SwipeRefreshLayout  swipeLayout;

    EditText edtAmount;

    public FragmentFundWithdrawalRequest() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_fund_withdrawal_request, container, false);


        TextView txtTopHeading = (TextView)rootView.findViewById(R.id.txtTopHeading);
        txtTopHeading.setBackgroundColor(rootView.getResources()
                .getColor(R.color.FundWithdrawalColor));
        txtAdminCharges = (TextView)rootView.findViewById(R.id.AdminCharges);
        txtTDSCharges = (TextView)rootView.findViewById(R.id.TDS);
        txtAmountInHand = (TextView)rootView.findViewById(R.id.AmountInHand);

        // These three are looked up in the host activity's view tree, not in this fragment's
        // layout; loadInfo finds its own copies through rootView.
        txtWalletAmountText = (TextView) getActivity().findViewById(R.id.wallet_amount_text);
        txtother_text = (TextView) getActivity().findViewById(R.id.other_text);
        txtpan_updation_message = (TextView) getActivity().findViewById(R.id.pan_updation_message);

        edtAmount = (EditText)rootView.findViewById(R.id.Amount);

        edtAmount.addTextChangedListener(new TextWatcher() {

            // Recomputes the charge preview after each edit. Example: with 10% admin and 5% TDS,
            // typing 1000 shows 100.0, 50.0 and 850.0. The lines stay hidden for empty or
            // non-numeric text, before wallet data has arrived, or when the amount is not below
            // the wallet balance.
            public void afterTextChanged(Editable s) {
                if(!edtAmount.getText().toString().equals("")){
                    Double TotalAmount = parseAmount(edtAmount.getText().toString());

                    if(TotalAmount != null && TotalEWalletAmount != null && AdminChargesPercentage != null
                            && TDSChargesPercentage != null && TotalAmount < TotalEWalletAmount){
                        Double AdminChargeAmount = TotalAmount * AdminChargesPercentage/100;
                        Double TDSChargeAmount = TotalAmount * TDSChargesPercentage/100;

                        txtAdminCharges.setVisibility(View.VISIBLE);
                        txtTDSCharges.setVisibility(View.VISIBLE);
                        txtAmountInHand.setVisibility(View.VISIBLE);

                        // Values are concatenated as raw doubles, so they appear in Java's default
                        // form, such as 100.0 rather than 100.
                        txtAdminCharges.setText("Admin Charges : "+ AdminChargeAmount);
                        txtTDSCharges.setText("TDS Charges : "+ TDSChargeAmount);
                        txtAmountInHand.setText("Amount In Hand : "
                                +String.valueOf(TotalAmount - AdminChargeAmount - TDSChargeAmount));
                    }else{
                        txtAdminCharges.setVisibility(View.GONE);
                        txtTDSCharges.setVisibility(View.GONE);
                        txtAmountInHand.setVisibility(View.GONE);
                    }
                } else {
                    txtAdminCharges.setVisibility(View.GONE);
                    txtTDSCharges.setVisibility(View.GONE);
                    txtAmountInHand.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        db = new DatabaseHandler(getActivity());
        // Requires at least one stored login row, since get(0) throws on an empty list. Only the
        // first row's name and token are used, for both requests.
        List<Login> Login = db.getAllUser();
        UserName = Login.get(0).getUserName();
        SecurityToken = Login.get(0).getSecurityToken();
        // Without a connection no request is sent and the wallet fields stay null, so the amount
        // preview stays hidden.
        if(isNetworkAvailable()){
            loadInfo(rootView);
        }else{
            Toast.makeText(getActivity(), "No network connection...",
                    Toast.LENGTH_SHORT).show();
        }

        Button btnSendRequest = (Button)rootView.findViewById(R.id.btnSendRequest);

        btnSendRequest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(isNetworkAvailable()){
                    // The dialog is shown before validation, so every failing branch below has to
                    // dismiss it itself.
                    progress=new ProgressDialog(getActivity());
                    progress.setMessage("Please wait...");
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.setIndeterminate(true);
                    progress.setCanceledOnTouchOutside(false);
                    progress.show();

                    boolean isValid=true;
                    TextView txtError = (TextView)rootView.findViewById(R.id.error_txt);
                    // This local lookup shadows the field of the same name; both point at the same
                    // Amount view.
                    EditText edtAmount = (EditText)rootView.findViewById(R.id.Amount);

                    // WithdrawalAmount is replaced only when the text parses to a number.
                    if(edtAmount.getText().toString().equals("")){
                        edtAmount.setError("Compulsary");
                        isValid = false;
                    } else if(parseAmount(edtAmount.getText().toString()) == null){
                        edtAmount.setError("Invalid amount");
                        isValid = false;
                    } else {
                        WithdrawalAmount = parseAmount(edtAmount.getText().toString());
                    }

                    // Amounts below 500 are refused. Example: 499.5 is rejected, while 500 passes.
                    if(WithdrawalAmount < 500) {
                        edtAmount.setError("Minimum withdrawal amount is Rs.500/-");
                        isValid = false;
                    }

                    if(isValid){
                        txtError.setText("");
                        txtError.setVisibility(View.GONE);
                        // The dialog stays open here; the request's callbacks close it once the
                        // server answers or fails.
                        sendWithdrawalRequest(rootView);
                    } else {
                        txtError.setText("Minimum withdrawal amount is Rs.500/-");
                        txtError.setVisibility(View.VISIBLE);
                        progress.dismiss();
                    }
                } else {
                    Toast.makeText(getActivity(),
                            "Network not available, please check internet connection",
                            Toast.LENGTH_SHORT).show();
                }
            }


        });
        // The spinner cycles through the four colors while refreshing.
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);


        // Detaching and attaching rebuilds the view, which runs onCreateView again, so the login
        // is reread and wallet data reloaded. The spinner is stopped at once because that reload
        // does not report back to it.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getFragmentManager().beginTransaction()
                        .detach( FragmentFundWithdrawalRequest.this).attach( FragmentFundWithdrawalRequest.this).commit();
                swipeLayout.setRefreshing(false);
            }
        });



        return rootView;
    }

    /**
     * Stops the refresh spinner after a fixed 3000 ms delay, posted on the current thread's
     * looper.
     */
    @Override
    public void onRefresh() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, 3000);
    }


    /**
     * Posts the name, token and amount. The reply is JSON whose Result array holds, in its first
     * object, a Result code and a ResultMsg. Code S reloads the balance and clears the input; any
     * other code shows ResultMsg in the error line. Malformed JSON or a missing key falls to the
     * catch and shows a toast.
     */
    public void sendWithdrawalRequest(final View rootView){

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.matrimony-app.example/mlm_app9/fund_withdrawal_request.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String Response) {
                Log.d("Response", Response);
                if (Response != null) {
                    try {
                        JSONObject jObj = new JSONObject(Response);
                        JSONArray jsonArray = jObj.getJSONArray("Result");
                        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                        String result = jsonObject.getString("Result");
                        String resultMsg = jsonObject.getString("ResultMsg");
                        TextView txtError = (TextView)rootView.findViewById(R.id.error_txt);

                        if (result.equals("S")) {
                            loadInfo(rootView);
                            // Clearing the text fires the text watcher, which hides the charge
                            // preview lines.
                            edtAmount.setText("");
                        } else {
                            txtError.setVisibility(View.VISIBLE);
                            txtError.setText(resultMsg);
                        }
                    } catch (Exception e) {
                        Log.d("Error.Response", e.toString());
                        Toast.makeText(getActivity(), "Unable to confirm the withdrawal request, please check later",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Result is null",
                            Toast.LENGTH_SHORT).show();
                }
                // Reached on the success code, on a failure code and after a parse error alike, so
                // every response path closes the spinner.
                progress.dismiss();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                // Network and server errors are only logged and the spinner closed; the user sees
                // no message.
                progress.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("UserName", UserName);
                params.put("SecurityToken", SecurityToken);
                // Sent through String.valueOf, so an amount of 1500 goes out as "1500.0".
                params.put("Amount", String.valueOf(WithdrawalAmount));

                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Posts the name and token and reads the same Result array shape. S fills the wallet fields
     * and texts; F keeps the form visible with ResultMsg in the error line; F1 hides the whole
     * form and shows ResultMsg as HTML at the top. Any other code changes nothing, and network
     * errors are only logged.
     */
    public void loadInfo(final View rootView){

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.matrimony-app.example/mlm_app9/getWalletBalance.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String Response) {
                Log.d("Response", Response);
                if (Response != null) {
                    try {
                        JSONObject jObj = new JSONObject(Response);
                        JSONArray jsonArray = jObj.getJSONArray("Result");
                        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                        String result = jsonObject.getString("Result");
                        String resultMsg = jsonObject.getString("ResultMsg");
                        TextView txtError = (TextView)rootView.findViewById(R.id.error_txt);
                        TextView topErrorMsg = (TextView)rootView.findViewById(R.id.top_error_msg);
                        LinearLayout MainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);

                        if (result.equals("S")) {
                            MainLayout.setVisibility(View.VISIBLE);
                            topErrorMsg.setVisibility(View.GONE);
                            txtError.setVisibility(View.GONE);
                            txtError.setText("");

                            TextView txtWalletAmountText = (TextView) rootView.findViewById(R.id.wallet_amount_text);
                            txtWalletAmountText.setText("Your Wallet Amount : Rs. " +
                                    jsonObject.getString("TotalEWalletAmount")+ "/-");

                            // Each value arrives as a string. A non-numeric one throws
                            // NumberFormatException, which is caught below, so fields after it
                            // keep their earlier values.
                            TotalEWalletAmount = Double.parseDouble(jsonObject.getString("TotalEWalletAmount"));
                            MaximumWithdrawalAmount = Double.parseDouble(jsonObject.getString("MaximumWithdrawalAmount"));
                            AdminCharges = Double.parseDouble(jsonObject.getString("AdminCharges"));
                            TDSCharges = Double.parseDouble(jsonObject.getString("TDSCharges"));
                            AdminChargesPercentage = Double.parseDouble(jsonObject.getString("AdminChargesPercentage"));
                            TDSChargesPercentage = Double.parseDouble(jsonObject.getString("TDSChargesPercentage"));
                            PanUpdationMessage = jsonObject.getString("PanUpdationMessage");
                            PanUpdated = jsonObject.getString("PanUpdated");

                            // Only the exact string NO shows the PAN message; any HTML markup in
                            // it is rendered by fromHtml.
                            if(PanUpdated.equals("NO")){
                                TextView Txtpan_updation_message = (TextView)
                                        rootView.findViewById(R.id.pan_updation_message);
                                Txtpan_updation_message.setText(Html.fromHtml(PanUpdationMessage));
                                Txtpan_updation_message.setVisibility(View.VISIBLE);
                            } else {
                                TextView Txtpan_updation_message = (TextView)
                                        rootView.findViewById(R.id.pan_updation_message);
                                Txtpan_updation_message.setText("");
                                Txtpan_updation_message.setVisibility(View.GONE);
                            }

                            TextView Txtother_text = (TextView) rootView.findViewById(R.id.other_text);
                            // The br tags make fromHtml lay this out as three lines: the limit,
                            // the admin charge and the TDS, each with its percentage.
                            Txtother_text.setText(Html.fromHtml
                                    (
                                            "You can withdrawal Rs."+ MaximumWithdrawalAmount +"/-<br>" +
                                    "Admin Charges  ("+ AdminChargesPercentage +"%) - Rs."+ AdminCharges +"/-<br>" +
                                    "TDS   ("+ TDSChargesPercentage +"%) - Rs."+ TDSCharges
                                    )
                            );

                        } else {
                            if(result.equals("F")) {
                                MainLayout.setVisibility(View.VISIBLE);
                                topErrorMsg.setVisibility(View.GONE);
                                txtError.setVisibility(View.VISIBLE);
                                txtError.setText(resultMsg);
                            } else if(result.equals("F1")) {
                                MainLayout.setVisibility(View.GONE);
                                topErrorMsg.setVisibility(View.VISIBLE);
                                txtError.setVisibility(View.GONE);
                                topErrorMsg.setText(Html.fromHtml(resultMsg));
                            }
                        }
                    } catch (Exception e) {
                        Log.d("Error.Response", e.toString());
                        Toast.makeText(getActivity(), "Unable to load wallet details, please try again",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Result is null",
                            Toast.LENGTH_SHORT).show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("UserName", UserName);
                params.put("SecurityToken", SecurityToken);

                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(strReq);

    }


    /**
     * True only when an active network exists and reports itself connected. getActivity() must be
     * non-null, so call this only while the fragment is attached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns null instead of throwing for text Double.parseDouble rejects, for example "12abc".
     * Text such as " 750 " still parses, since parseDouble trims surrounding whitespace.
     */
    private Double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
