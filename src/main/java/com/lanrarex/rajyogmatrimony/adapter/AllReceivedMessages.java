/*
 * Fills one list row per received message with the sender's photo, id and name, a status line
 * chosen from the receiver response, and the message text. It also holds reminder and message
 * actions that post to the server through the app's shared Volley queue. getView binds each row,
 * and its button listeners pass the id shown in that row to SendRemider or SendMessageDialog.
 * SendMessageDialog collects a subject and body, shows a progress dialog and hands off to
 * SendMessage. Both network methods look up the sender id from the first stored login, and they
 * share the pDialog field with the code that shows it.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.ReceivedMessageList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the caller's list by reference, so the count and items follow whatever that list holds
 * each time the list view asks.
 */
public class AllReceivedMessages extends BaseAdapter {
    private Activity activity;
    /**
     * Taken from the app-wide singleton; getView fetches it again if it is ever null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private List<ReceivedMessageList> List;
    private LayoutInflater inflater;
    Context context;
    Dialog dialog;
    /**
     * Holds only the most recently shown progress dialog. Each network callback dismisses whatever
     * is stored here when it fires, so a second request started before the first answers replaces
     * the reference.
     */
    private ProgressDialog pDialog;
    public AllReceivedMessages(Activity activity, List<ReceivedMessageList> List)
    {
        this.activity=activity;
        this.List=List;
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
        // The row id is the position itself, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched once, on the first bind, from the activity passed to the
        // constructor.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is; a new one is inflated with no parent and keeps none of
        // its layout parameters.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.all_received_message_list, null);

        ReceivedMessageList  mainListModel = List.get(position);
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView profilei = (NetworkImageView)convertView.findViewById(R.id.profile_image);
        // Loads the sender photo asynchronously by URL into the view, which may be a recycled one.
        profilei.setImageUrl(mainListModel.getSender_photo_path(), imageLoader);

        final TextView ProfileId = (TextView) convertView.findViewById(R.id.ProfileId);
        final TextView memberType = (TextView) convertView.findViewById(R.id.member_type);
        final TextView profileName = (TextView) convertView.findViewById(R.id.ProfileName);
        final TextView acceptedOrDeclined = (TextView) convertView.findViewById(R.id.AcceptedORDeclined);
        final TextView messageDetails = (TextView) convertView.findViewById(R.id.MessageDetails);
        Button btnSendMessage = (Button) convertView.findViewById(R.id.btnSendMessage);
        Button btnSendReminder = (Button) convertView.findViewById(R.id.btnSendReminder);

        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMessageDialog(v,ProfileId.getText().toString());
            }
        });
        btnSendReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendRemider(ProfileId.getText().toString());
            }
        });
        ProfileId.setText(mainListModel.getSender_matri_id());
        profileName.setText(mainListModel.getSender_name());
       // The status is chosen by exact, case-sensitive match on "Pending", "Accept" or "Reject".
       // Any other value, for example "Cancelled", is shown as raw text. The response must not be
       // null, because equals is called on it.
       if (mainListModel.getReceiver_response().equals("Pending") ){

            acceptedOrDeclined.setText("सदस्याकडून प्रतिसाद प्रलंबित आहे");
        }
        else if (mainListModel.getReceiver_response().equals("Accept") )
        {

            acceptedOrDeclined.setText("सदस्याने  प्रतिसाद स्वीकारला आहे");
            btnSendReminder.setVisibility(View.GONE);
            btnSendMessage.setVisibility(View.GONE);
        }
        else if (mainListModel.getReceiver_response().equals("Reject") )
        {
            acceptedOrDeclined.setText("सदस्याने प्रतिसाद नाकारला आहे");
            btnSendReminder.setVisibility(View.GONE);
            btnSendMessage.setVisibility(View.GONE);
        }
        else
        {
            acceptedOrDeclined.setText(mainListModel.getReceiver_response());
        }
        // Whatever the branch above chose, both buttons end up hidden here, so no row in this list
        // shows either action.
        btnSendReminder.setVisibility(View.GONE);
        btnSendMessage.setVisibility(View.GONE);
        messageDetails.setText(mainListModel.getContent());
        return convertView;
    }

    /**
     * Shows a progress dialog and posts the logged-in member's id and the receiver id. On success
     * it toasts the ResultMsg of the first element of the "Result" array. For example,
     * {"Result":[{"Result":"1","ResultMsg":"Reminder sent"}]} shows "Reminder sent".
     */
    public void SendRemider(final String ReceiverMatriId) {

        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Loading...");
        pDialog.show();

        String REGISTER_URL = "https://matrimony-service.example/app9/send_reminder.php";


        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);

                        // The dialog is dismissed before parsing, so it closes on every path
                        // below.
                        pDialog.dismiss();

                        if (response != null){
                            // A reply that is not JSON, lacks "Result" or "ResultMsg", or has an
                            // empty array lands in the catch, and the user sees no message.
                            try {
                                JSONObject json = new JSONObject(response);
                                JSONArray jsonArray = json.getJSONArray("Result");
                                JSONObject jSon = (JSONObject) jsonArray.get(0);
                                String Result = jSon.getString("Result");
                                String ResultMsg = jSon.getString("ResultMsg");
                                Toast.makeText(activity, ResultMsg, Toast.LENGTH_SHORT).show();

                            }
                            catch (Exception e){
                                //do nothing
                            }
                        }else{
                            Toast.makeText(activity, "Result is null", Toast.LENGTH_SHORT).show();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Error.Response", error.toString());
                // On a network or server error the failure is only logged and the progress dialog
                // closed; the user gets no toast.
                pDialog.dismiss();
            }
        }
        ) {

            @Override
            protected Map<String, String> getParams() {

                DatabaseHandler db = new DatabaseHandler(activity);
                // If no login row is stored, member.get(0) throws and the request cannot be built.
                List<MemberLogin> member = db.getAllMemberLogins();

                Map<String, String> params = new HashMap<String, String>();
                params.put("from_id",member.get(0).getMatri_id());
                params.put("to_id",ReceiverMatriId);
                return params;
            }
        };

        // Add StringRequest to the RequestQueue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * The dialog is kept in a field so that the send handler can find the subject and message
     * fields inside it.
     */
    public void SendMessageDialog(View v, final String ReceiverMatriId) {
         dialog = new Dialog(activity,android.R.style.Theme_Holo_Light_Dialog);

        dialog.setContentView(R.layout.send_message_layout);

        // A transparent window background lets the layout's own background and shape show instead
        // of the theme's frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        Button fm=(Button)dialog.findViewById(R.id.btnSend);
        fm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The progress dialog is created here, not in SendMessage, whose callbacks dismiss
                // whatever pDialog holds by then.
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage("Loading...");
                pDialog.show();


                EditText Subject=(EditText)dialog.findViewById(R.id.edtSubject);
                EditText Message=(EditText)dialog.findViewById(R.id.edtMessage);
                SendMessage(Subject.getText().toString(),Message.getText().toString(),ReceiverMatriId);
                // The texts have already been copied into strings, so closing the dialog right
                // after queuing the request loses nothing.
                dialog.dismiss();

            }
        });
    }

    /**
     * Posts the sender id, receiver id, subject and body. It requires that pDialog was set before
     * it is called, as the send button handler does; otherwise the dismiss calls in its callbacks
     * have no dialog to act on.
     */
    public void SendMessage(final String subject, final String matter, final String ReceiverMatriId) {

        String REGISTER_URL = "https://matrimony-service.example/app9/send_message.php";


        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);

                        pDialog.dismiss();

                        if (response != null){
                            try {
                                JSONObject json = new JSONObject(response);
                                JSONArray jsonArray = json.getJSONArray("Result");
                                JSONObject jSon = (JSONObject) jsonArray.get(0);
                                String Result = jSon.getString("Result");
                                String ResultMsg = jSon.getString("ResultMsg");
                                String InterestSendText = jSon.optString("InterestSendText");

                                Toast.makeText(activity, ResultMsg, Toast.LENGTH_SHORT).show();

                            }
                            catch (Exception e){
                                // Unlike the reminder, a reply that cannot be parsed is reported
                                // to the user.
                                Toast.makeText(activity, "Invalid response", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(activity, "Result is null", Toast.LENGTH_SHORT).show();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Error.Response", error.toString());
                pDialog.dismiss();
                // A failed request is reported to the user here.
                Toast.makeText(activity, "Unable to send message", Toast.LENGTH_SHORT).show();
            }
        }
        ) {

            @Override
            protected Map<String, String> getParams() {

                DatabaseHandler db = new DatabaseHandler(activity);
                List<MemberLogin> member = db.getAllMemberLogins();

                // Example body: from_id=<stored matri id>, to_id=<row id>,
                // message_subject="Hello", message_content="Hi there", sent as form fields.
                Map<String, String> params = new HashMap<String, String>();
                params.put("from_id",member.get(0).getMatri_id());
                params.put("to_id",ReceiverMatriId);
                params.put("message_subject",subject);
                params.put("message_content",matter);
                return params;
            }
        };

        // Add StringRequest to the RequestQueue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

}
