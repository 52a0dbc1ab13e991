/*
 * Starts an online payment for a membership package chosen on an earlier screen. onCreate reads
 * the stored member and the SelectedPackage extra, shows a progress dialog, and runs
 * SendPostRequestOrder with order JSON built by getItemsOrder. The task posts that JSON as a form
 * field off the main thread and reads the first line of the reply. onPostExecute then parses the
 * order and billing details on the main thread. On a Result of "S" it opens WebViewActivity with
 * the payment, order, billing and delivery extras and closes itself. When no member is stored, it
 * switches to the login screen instead.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.utility.ServiceUtility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedirectToPaymentPageActivity extends Activity {
    /**
     * Shown in onCreate and dismissed through hidePDialog once the task returns.
     */
    private ProgressDialog pDialog;
    /**
     * Only ONLINE_PAYMENT is ever assigned, and onPostExecute redirects only for that mode.
     */
    String PaymentMode="ONLINE_PAYMENT";
    String SecurityToken="234";
    String email,matri_id,mobile,full_name,SelectedPackage="";
    DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.content_redirect_to_payment_page);

        // Null when the caller did not supply the extra.
        SelectedPackage = getIntent().getStringExtra("SelectedPackage");

        db = new DatabaseHandler(this);
        List<MemberLogin> Member= db.getAllMemberLogins();

        if (Member.size() > 0) {
            email = Member.get(0).getEmail_id();
            matri_id=Member.get(0).getMatri_id();
            full_name=Member.get(0).getFullname();

            pDialog = new ProgressDialog(this);
            // Showing progress dialog before making http request
            pDialog.setMessage("Loading...");
            pDialog.show();

            PaymentMode="ONLINE_PAYMENT";
            // execute runs doInBackground on a background thread with the order JSON as its single
            // argument. onPostExecute later runs back on the main thread.
            new SendPostRequestOrder().execute(getItemsOrder(PaymentMode));
        }
        else
        {
            startActivity(new Intent(RedirectToPaymentPageActivity.this, MemberLoginActivity.class));
            finish();
        }



    }

    /**
     * Builds a one-element list and returns its toString. ArrayList wraps the element in brackets,
     * which gives JSON array text such as
     * [{"OrderId":"482913","matri_id":"M1","selected_package":"GOLD"}].
     */
    private String getItemsOrder(String Paymenmode){
        List<JSONObject> array = new ArrayList<>();

        try {
            JSONObject obj = new JSONObject();
            //Generate random 6 digit number
            Random rnd = new SecureRandom();
            // nextInt(900000) yields 0 to 899999, and adding 100000 gives 100000 to 999999. For
            // example, 0 becomes 100000 and 899999 becomes 999999, so the id always has six
            // digits.
            int number = rnd.nextInt(900000) + 100000;

            obj.put("OrderId", String.valueOf(number));
            obj.put("matri_id", matri_id);
            // Android's JSONObject.put removes the key when the value is null, so a missing
            // package leaves selected_package out of the order.
            obj.put("selected_package", SelectedPackage);
            array.add(0, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  array.toString();
    }

    /**
     * Runs the order request. It always returns a string: either the reply's first line, "false :
     * <code>" for a non-200 status, or "Exception: <message>".
     */
    public class SendPostRequestOrder extends AsyncTask<String,Void,String> {

        protected void onPreExecute(){}

        protected String doInBackground(String... arg0) {

            try {
                URL url = new URL("https://matchmaking.example/app9/upgrade_to_premium.php");

                JSONObject postDataParams = new JSONObject();
                // The whole order JSON text travels as one form field named DATA.
                postDataParams.put("DATA", arg0[0]);
                Log.e("params",postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both connecting and reading give up after 15 seconds, and the failure is
                // returned as an "Exception:" string.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // Written as a form body, for example DATA=%5B%7B%22OrderId%22... once encoded.
                writer.write(getPostDataStringOrder(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                // getResponseCode completes the request and blocks until the status line arrives.
                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in=new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    StringBuffer sb = new StringBuffer("");
                    String line="";

                    // Only the first line of the response is used
                    while((line = in.readLine()) != null) {

                        sb.append(line);
                        break;
                    }
                    in.close();
                    return sb.toString();
                }
                else {
                    // This text and the exception text below are not JSON. Parsing them in
                    // onPostExecute fails, and the failure is caught there without a message.
                    return new String("false : "+responseCode);
                }

            }
            catch(Exception e){
                return new String("Exception: " + e.getMessage());
            }

        }

        @Override
        protected void onPostExecute(String result) {


            // doInBackground never returns null, so this branch always runs. The second
            // hidePDialog finds pDialog already null and does nothing.
            if(result != null){
                hidePDialog();
                hidePDialog();
                String Result= "",ResultMsg=""; String OrderId = ""; String total_amount=""
                        ; String billing_name=""; String billing_address=""; String billing_city=""; String billing_state=""; String billing_zip=""
                        ; String billing_country=""; String billing_tel=""; String billing_email=""; String delevery_name=""
                        ; String delevery_address=""; String delevery_city=""; String delevery_state=""; String delevery_zip=""
                        ; String delevery_country=""; String delevery_tel="";
                try {
                    // The reply must be a JSON array whose first object has Result, ResultMsg,
                    // OrderId, total_amount and the eight billing fields. A missing key throws,
                    // and no redirect happens.
                    JSONArray result1 = new
                            JSONArray(result);
                    JSONObject thisitems = result1.getJSONObject(0);
                    Result = thisitems.getString("Result");
                    ResultMsg = thisitems.getString("ResultMsg");
                    OrderId = thisitems.getString("OrderId");
                    total_amount= thisitems.getString("total_amount");
                    billing_name= thisitems.getString("billing_name");
                    billing_address= thisitems.getString("billing_address");
                    billing_city= thisitems.getString("billing_city");
                    billing_state= thisitems.getString("billing_state");
                    billing_zip= thisitems.getString("billing_zip");
                    billing_country= thisitems.getString("billing_country");
                    billing_tel= thisitems.getString("billing_tel");
                    billing_email= thisitems.getString("billing_email");
                    // Delivery details are copied from the billing details, so the payment page
                    // receives identical pairs.
                    delevery_name=billing_name;
                    delevery_address= billing_address;
                    delevery_city= billing_city;
                    delevery_state= billing_state;
                    delevery_zip= billing_zip;
                    delevery_country= billing_country;
                    delevery_tel= billing_tel;

                    // Only Result "S" continues to payment. Any other value shows the server's
                    // ResultMsg.
                    if(Result.equals("S"))
                    {
                        if(PaymentMode.equals("ONLINE_PAYMENT"))
                        {
                            String vAccessCode = ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim();
                            String vMerchantId = ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim();
                            String vCurrency = ServiceUtility.chkNull("INR").toString().trim();
                            String vAmount = ServiceUtility.chkNull(String.valueOf(total_amount)).toString().trim();
                            // All four values must be non-empty after trimming. Of these, only the
                            // amount depends on the server reply.
                            if(!vAccessCode.equals("") && !vMerchantId.equals("") && !vCurrency.equals("") && !vAmount.equals("")){
                                // WebViewActivity receives the merchant, order and amount data,
                                // the return and key addresses, and the billing and delivery
                                // details as string extras.
                                Intent intent = new Intent(RedirectToPaymentPageActivity.this,WebViewActivity.class);
                                intent.putExtra("access_code", ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim());
                                intent.putExtra("merchant_id", ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim());
                                intent.putExtra("order_id", ServiceUtility.chkNull(OrderId).toString().trim());
                                intent.putExtra("currency", ServiceUtility.chkNull("INR").toString().trim());
                                intent.putExtra("amount", ServiceUtility.chkNull(String.valueOf(total_amount)).toString().trim());

                                // The same address serves as both the redirect and the cancel
                                // target.
                                intent.putExtra("redirect_url", ServiceUtility.chkNull("https://matchmaking.example/ccavenue/ccavResponseHandler").toString().trim());
                                intent.putExtra("cancel_url", ServiceUtility.chkNull("https://matchmaking.example/ccavenue/ccavResponseHandler").toString().trim());
                                intent.putExtra("rsa_key_url", ServiceUtility.chkNull("https://matchmaking.example/ccavenue/GetRSA").toString().trim());


                                intent.putExtra("billing_name", billing_name);
                                intent.putExtra("billing_address", billing_address);
                                intent.putExtra("billing_city", billing_city);
                                intent.putExtra("billing_state", billing_state);
                                intent.putExtra("billing_zip", billing_zip);
                                intent.putExtra("billing_country", billing_country);
                                intent.putExtra("billing_tel", billing_tel);
                                intent.putExtra("billing_email", billing_email);

                                intent.putExtra("delivery_name", delevery_name);
                                intent.putExtra("delivery_address", delevery_address);
                                intent.putExtra("delivery_city", delevery_city);
                                intent.putExtra("delivery_state", delevery_state);
                                intent.putExtra("delivery_zip", delevery_zip);
                                intent.putExtra("delivery_country", delevery_country);
                                intent.putExtra("delivery_tel", delevery_tel);


                                startActivity(intent);
                                // Closing this screen means back from the payment page does not
                                // land on this loading screen.
                                finish();
                            }else{
                                Toast.makeText(RedirectToPaymentPageActivity.this, "All parameters are mandatory.", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                    else
                        Toast.makeText(RedirectToPaymentPageActivity.this, ""+ResultMsg, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }

        }

    }


    /**
     * Joins every key and value as key=value pairs separated by "&", each URL-encoded as UTF-8.
     * For example, {"DATA":"[1]"} becomes DATA=%5B1%5D.
     */
    public String getPostDataStringOrder(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
            Object value = params.get(key);

            // The first flag puts "&" only between pairs, never before the first one.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    /**
     * Dismisses the dialog and clears the field, so later calls do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
