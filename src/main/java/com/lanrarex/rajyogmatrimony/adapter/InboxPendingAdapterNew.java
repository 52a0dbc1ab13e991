/*
 * Shows pending interest requests with Accept and Reject buttons on each row. A tap shows a
 * progress dialog and posts a Volley form request. The request carries the logged-in member's
 * matri id from the local DatabaseHandler, the sender's matri id and the request serial number
 * read back from the row's TextViews, and a status of Accept or Reject. On a parsed reply the
 * ResultMsg is toasted, MailboxActivity is started again and the current activity finishes. On
 * network or parse errors only a toast is shown. The single pDialog field is shared by both
 * buttons on every row.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.MailboxActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.InboxPendingList;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InboxPendingAdapterNew extends BaseAdapter {
    Context context;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private Activity activity;
    /**
     * Reassigned on every button tap. Each response or error handler dismisses whichever dialog
     * the field points to when that handler runs.
     */
    private ProgressDialog pDialog;
    private LayoutInflater inflater;
    private List<InboxPendingList> List;

    public InboxPendingAdapterNew(Activity activity, List<InboxPendingList> List) {
        this.activity = activity;
        this.List = List;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int position) {
        return List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses a recycled row. Every text, the image and both click listeners are set again
        // below, so nothing from the previous entry survives.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.inbox_pending_list_item_new, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView PhotoPath = (NetworkImageView) convertView.findViewById(R.id.profile_image);
        InboxPendingList m = List.get(pos);

        // Setting the URL on a recycled NetworkImageView switches it to this sender's photo.
        PhotoPath.setImageUrl(m.getEi_sender_photopath(), imageLoader);

        // ei_id and ProfileId are final so the click listeners and getParams can read them. Their
        // text is read when the request is sent, which is the value this row last bound.
        final TextView ei_id = (TextView) convertView.findViewById(R.id.ei_id);
        final TextView ProfileId = (TextView) convertView.findViewById(R.id.ProfileId);
        TextView member_type = (TextView) convertView.findViewById(R.id.member_type);
        TextView ProfileName = (TextView) convertView.findViewById(R.id.ProfileName);
        TextView AcceptedORDeclined = (TextView) convertView.findViewById(R.id.AcceptedORDeclined);
        TextView MessageDetails = (TextView) convertView.findViewById(R.id.MessageDetails);

        ProfileId.setText(m.getEi_sender_matriid());
        // Exact match on Paid; any other value clears the tag so a recycled row loses the old one.
        // A null status throws.
        if (m.getEi_sender_paid_status().equals("Paid")) {
            member_type.setText("PREMIUM MEMBER");
        } else {
            member_type.setText("");
        }
        ProfileName.setText(m.getEi_sender_name());
        AcceptedORDeclined.setVisibility(View.GONE);
        MessageDetails.setText(m.getEi_message());
        // The serial number is kept in a TextView so both click handlers can read it back as the
        // ei_id parameter.
        ei_id.setText(m.getSrNo());

        AppCompatButton btnAcceptRequest = (AppCompatButton) convertView.findViewById(R.id.btnAcceptRequest);
        // A new listener is set on every bind, replacing the one from the row's previous use, so a
        // recycled button acts on the current row's ids.
        btnAcceptRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage("Loading...");
                pDialog.show();

                // The request goes through the app-wide Volley queue. Volley delivers the response
                // and error callbacks on the main thread, so they can touch the dialog, toasts and
                // the activity.
                StringRequest sr4 = new StringRequest(Request.Method.POST, "https://matchmaking.example/app9/accept_request.php", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog closes whether parsing succeeds
                        // or fails.
                        pDialog.dismiss();
                        Log.d("Response", response);

                        if (response != null) {
                            try {
                                // The expected reply is an object whose Result array's first
                                // element has Result and ResultMsg strings. A missing key, an
                                // empty array or non-JSON text throws and is caught below.
                                // Example: {"Result":[{"Result":"1","ResultMsg":"Request
                                // accepted"}]} toasts Request accepted.
                                JSONObject js = new JSONObject(response);
                                JSONArray list = js.getJSONArray("Result");
                                JSONObject nObj = (JSONObject) list.get(0);
                                // The inner Result value is read only so a reply without it
                                // throws; the value itself is not used.
                                nObj.getString("Result");
                                String resultMsg = nObj.getString("ResultMsg");

                                Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();

                                // Starts a fresh MailboxActivity and finishes the current one, so
                                // the list is rebuilt by that activity rather than changed in
                                // place here.
                                Intent intent = new Intent(activity,MailboxActivity.class);
                                activity.startActivity(intent);
                                activity.finish();

                            } catch (Exception w) {
                                Log.d("Response", "Parse error: " + w.toString());
                                Toast.makeText(activity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On any Volley error the dialog closes and only a generic toast is shown;
                        // the list is left as it was.
                        pDialog.dismiss();
                        Log.d("Error.Response", error.toString());
                        Toast.makeText(activity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // getParams runs when Volley builds the request body, not at the click,
                        // and opens the local database each time. ml.get(0) needs at least one
                        // stored MemberLogin, otherwise it throws IndexOutOfBoundsException.
                        DatabaseHandler db = new DatabaseHandler(activity);
                        List<MemberLogin> ml = db.getAllMemberLogins();
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("LoggedInMatriId", ml.get(0).getMatri_id());
                        params.put("OppositeMatriId", ProfileId.getText().toString());
                        params.put("ei_id", ei_id.getText().toString());
                        // The status value names the action to perform; here it is Accept.
                        params.put("status", "Accept");

                        return params;
                    }
                };
                AppController.getInstance().addToRequestQueue(sr4);
            }
        });

        AppCompatButton btnRejectRequest = (AppCompatButton) convertView.findViewById(R.id.btnRejectRequest);
        btnRejectRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same flow as the Accept button, with its own dialog, request and handlers; only
                // the status sent differs.
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage("Loading...");
                pDialog.show();

                StringRequest sr4 = new StringRequest(Request.Method.POST, "https://matchmaking.example/app9/accept_request.php", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closes the dialog first, so it goes away on both the success and the
                        // parse-failure paths.
                        pDialog.dismiss();
                        Log.d("Response", response);

                        if (response != null) {
                            try {
                                JSONObject js = new JSONObject(response);
                                JSONArray list = js.getJSONArray("Result");
                                JSONObject nObj = (JSONObject) list.get(0);
                                nObj.getString("Result");
                                String resultMsg = nObj.getString("ResultMsg");

                                Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(activity,MailboxActivity.class);
                                activity.startActivity(intent);
                                // Leaving this activity after a reply means the rejected request
                                // no longer appears once MailboxActivity rebuilds its list.
                                activity.finish();

                            } catch (Exception w) {
                                Log.d("Response", "Parse error: " + w.toString());
                                Toast.makeText(activity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failure leaves the row unchanged and shows the generic toast.
                        pDialog.dismiss();
                        Log.d("Error.Response", error.toString());
                        Toast.makeText(activity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        DatabaseHandler db = new DatabaseHandler(activity);
                        // Needs at least one stored MemberLogin; the first one is treated as the
                        // logged-in member.
                        List<MemberLogin> ml = db.getAllMemberLogins();
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("LoggedInMatriId", ml.get(0).getMatri_id());
                        params.put("OppositeMatriId", ProfileId.getText().toString());
                        params.put("ei_id", ei_id.getText().toString());
                        // Reject is the only parameter that differs from the Accept request.
                        params.put("status", "Reject");

                        return params;
                    }
                };
                AppController.getInstance().addToRequestQueue(sr4);
            }
        });

        return convertView;
    }

}
