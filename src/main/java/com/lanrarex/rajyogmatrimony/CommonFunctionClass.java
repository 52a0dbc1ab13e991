/*
 * Sends one profile action between two member ids to a server page and later shows the reply as a
 * toast. Each public method builds its form fields with params, adds any extra ones, and passes
 * them with a page name to post. post queues a Volley POST on the AppController queue and returns
 * at once, so no caller waits for the reply.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.app.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The profile actions that many screens share: each posts from_id and to_id and toasts the server's ResultMsg. */
public class CommonFunctionClass {

    private static final String BASE_URL = "https://portal.example/app9/";

    public void AddToFav(Activity activity, String fromMatriId, String toMatriId) {
        post(activity, "add_to_fav.php", params(fromMatriId, toMatriId));
    }

    public void SendRemider(Activity activity, String fromMatriId, String toMatriId) {
        post(activity, "send_reminder.php", params(fromMatriId, toMatriId));
    }

    public void SendMessage(Activity activity, String subject, String message, String fromMatriId, String toMatriId) {
        // Starts from the shared two-field map and adds subject and body, so send_message.php gets
        // four fields.
        Map<String, String> params = params(fromMatriId, toMatriId);
        params.put("message_subject", subject);
        params.put("message_content", message);
        post(activity, "send_message.php", params);
    }

    /** Sends the interest; the server's answer is toasted when it arrives, so this returns at once. */
    public String LikeProfile(Activity activity, String fromMatriId, String toMatriId) {
        post(activity, "like_profile_new.php", params(fromMatriId, toMatriId));
        return "Sending interest...";
    }

    /**
     * A new map is built on each call, so SendMessage can add fields without touching another
     * request.
     */
    private Map<String, String> params(String fromMatriId, String toMatriId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("from_id", fromMatriId);
        params.put("to_id", toMatriId);
        return params;
    }

    private void post(final Activity activity, String page, final Map<String, String> params) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, BASE_URL + page,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            // The reply must be an object whose Result array holds an object with
                            // ResultMsg, e.g. {"Result":[{"ResultMsg":"Added"}]} toasts Added;
                            // only element 0 is read.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("Result");
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            Toast.makeText(activity, jsonObject.getString("ResultMsg"), Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            // A body that is not JSON, or has no Result, an empty array or no
                            // ResultMsg, lands here.
                            Toast.makeText(activity, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        // Volley calls this on timeouts and error status codes; the detail goes
                        // only to the log.
                        Toast.makeText(activity, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // Volley reads getParams when it builds the POST body, so this map is sent
            // form-encoded.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }
}
