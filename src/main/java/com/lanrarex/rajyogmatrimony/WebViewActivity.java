/*
 * Reads every order and billing value from intent extras through extra, which passes each one
 * through ServiceUtility.chkNull and trims it. onCreate shows a blocking dialog and starts
 * RenderView, which fetches the key text off the main thread. onPostExecute encrypts amount and
 * currency with that key and posts the order fields plus enc_val to TRANS_URL in the WebView. When
 * a page under redirect_url or cancel_url finishes, injected JavaScript hands its HTML to
 * MyJavaScriptInterface, which sets txtStatus.
 */
package com.lanrarex.rajyogmatrimony;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.utility.ServiceUtility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Pays an order on the payment gateway in a WebView: fetches the RSA key for the order
 * from rsa_key_url, encrypts amount and currency with it, posts the order to the gateway's
 * transaction page, and shows the status that the redirect page reports.
 */
public class WebViewActivity extends Activity {
    // The gateway's transaction page, beside the GetRSA and ccavResponseHandler pages the caller names.
    static final String TRANS_URL = "https://matchmaking.example/ccavenue/initTrans";

    /**
     * Cannot be cancelled while the key is fetched. hidePDialog clears it when onPostExecute
     * starts.
     */
    private ProgressDialog pDialog;
    Intent mainIntent;
    WebView webview;
    TextView txtStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webview);

        mainIntent = getIntent();
        webview = (WebView) findViewById(R.id.webview);
        txtStatus = (TextView) findViewById(R.id.txtStatus);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Argument order matters, because doInBackground reads the URL, access code and order id
        // as arg0[0], arg0[1] and arg0[2].
        new RenderView().execute(extra("rsa_key_url"), extra("access_code"), extra("order_id"));
    }

    private String extra(String name) {
        // Trims every value, so spaces around an extra never reach the key request or the posted
        // form.
        return ServiceUtility.chkNull(mainIntent.getStringExtra(name)).toString().trim();
    }

    // Fetches the RSA public key for the order: POST access_code and order_id to rsa_key_url.
    private class RenderView extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... arg0) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(arg0[0]).openConnection();
                // Both timeouts are 15 seconds. A timeout throws, and the catch returns an empty
                // key.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // A form-encoded body. URL-encoding each value keeps characters such as & or =
                // inside a value from splitting it into extra fields.
                writer.write("access_code=" + URLEncoder.encode(arg0[1], "UTF-8")
                        + "&order_id=" + URLEncoder.encode(arg0[2], "UTF-8"));
                writer.flush();
                writer.close();
                os.close();

                // Any status other than 200 yields an empty string, which onPostExecute treats as
                // failure.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "";
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    // Lines are appended without separators, so the key reaches onPostExecute as
                    // one Base64 string.
                    sb.append(line);
                }
                in.close();
                return sb.toString();
            } catch (Exception e) {
                Log.d("RSA", "" + e.getMessage());
                return "";
            }
        }

        @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
        @Override
        protected void onPostExecute(String vResponse) {
            hidePDialog();

            String key = ServiceUtility.chkNull(vResponse).toString().trim();
            // An empty body, or one containing ERROR, means no key was issued, so the form is
            // never posted.
            if (key.equals("") || key.contains("ERROR")) {
                showStatus("Could not reach the payment gateway.");
                return;
            }

            String encVal;
            try {
                // Only amount and currency are encrypted. The other order fields below are posted
                // as ordinary form parameters.
                encVal = encrypt("amount=" + extra("amount") + "&currency=" + extra("currency"), key);
            } catch (Exception e) {
                showStatus("Could not reach the payment gateway.");
                return;
            }

            // JavaScript must be on for the injected processHTML call, and the interface is
            // exposed to pages as window.HTMLOUT.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Only pages under redirect_url or cancel_url are scraped, and the gateway's
                    // own pages are ignored. The two URLs are read again on every finished page.
                    if (url.startsWith(extra("redirect_url")) || url.startsWith(extra("cancel_url"))) {
                        view.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('html')[0].innerHTML);");
                    }
                }
            });

            StringBuilder params = new StringBuilder();
            // Each name is both the intent extra key and the form field name. Every pair ends in
            // an ampersand, and enc_val closes the body without a trailing one.
            String[] names = {"access_code", "merchant_id", "order_id", "redirect_url", "cancel_url",
                    "billing_name", "billing_address", "billing_city", "billing_state", "billing_zip",
                    "billing_country", "billing_tel", "billing_email",
                    "delivery_name", "delivery_address", "delivery_city", "delivery_state", "delivery_zip",
                    "delivery_country", "delivery_tel"};
            try {
                for (String name : names) {
                    params.append(name).append("=").append(URLEncoder.encode(extra(name), "UTF-8")).append("&");
                }
                params.append("enc_val=").append(URLEncoder.encode(encVal, "UTF-8"));
                // The WebView navigates to TRANS_URL with this body as a POST.
                webview.postUrl(TRANS_URL, params.toString().getBytes("UTF-8"));
            } catch (Exception e) {
                showStatus("Could not reach the payment gateway.");
            }
        }
    }

    // Receives the redirect page's HTML and shows the transaction status it reports.
    class MyJavaScriptInterface {
        @JavascriptInterface
        public void processHTML(String html) {
            String status;
            if (html.contains("Failure")) {
                status = "Transaction Declined!";
            } else if (html.contains("Success")) {
                status = "Transaction Successful!";
            } else if (html.contains("Aborted")) {
                status = "Transaction Cancelled!";
            } else {
                status = "Status Not Known!";
            }
            final String transStatus = status;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showStatus(transStatus);
                }
            });
        }
    }

    void showStatus(String status) {
        txtStatus.setText(status);
        txtStatus.setVisibility(View.VISIBLE);
    }

    // RSA/ECB/PKCS1Padding with the gateway's X.509 public key (Base64); the result is Base64.
    static String encrypt(String plainText, String key) throws Exception {
        // Throws if the key is not Base64 X.509 data, and onPostExecute reports that as an
        // unreachable gateway.
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS1 padding limits the plaintext to the key length in bytes minus 11, for example 245
        // bytes with a 2048-bit key. NO_WRAP keeps the result on one line before it is
        // URL-encoded.
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    private void hidePDialog() {
        // Called once from onPostExecute. Clearing the field makes any later call do nothing.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
