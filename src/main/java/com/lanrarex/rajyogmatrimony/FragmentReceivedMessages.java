/*
 * Shows the messages that other members have sent to the logged-in member (AllReceivedMessages:
 * sender, subject and text). onCreateView takes the member's matri id from the first stored
 * MemberLogin row and, when online, posts it to the server; each element of the reply's Result
 * array becomes a ReceivedMessageList row.
 */
package com.lanrarex.rajyogmatrimony;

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
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.AllReceivedMessages;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.ReceivedMessageList;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentReceivedMessages extends Fragment {
    /**
     * Non-null only while a request is pending; hidePDialog resets it to null, so a later dismiss
     * call does nothing.
     */
    private ProgressDialog pDialog;
    AllReceivedMessages adapter;
    DatabaseHandler db;
    String LoggedInMatriId;
    ArrayList<ReceivedMessageList> receivedMessageListArrayList = new ArrayList<ReceivedMessageList>();
    ReceivedMessageList receivedMessageList;
    ListView LstReceived;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_received_list, container, false);
        db = new DatabaseHandler(getActivity());
        List<MemberLogin> ml = db.getAllMemberLogins();
        // Only the first stored login row is used; with no row, LoggedInMatriId stays null.
        if (ml.size() > 0) {
            LoggedInMatriId = ml.get(0).getMatri_id();
        }

        LstReceived = rootView.findViewById(R.id.LstReceived);
        adapter = new AllReceivedMessages(getActivity(), receivedMessageListArrayList);
        LstReceived.setAdapter(adapter);
        if (isNetworkAvailable()) {
            // The list field outlives the view, so without this a second onCreateView on the same
            // fragment would append every message again.
            receivedMessageListArrayList.clear();
            loadInfo();
        } else {
            Toast.makeText(getActivity(), "No network connection...", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    public void loadInfo() {
        // A fresh dialog is shown before the request is queued; both listeners and onDestroy close
        // it through hidePDialog.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://portal.example/app9/getAllReceivedMessages.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog goes away even when the reply
                        // below cannot be read.
                        hidePDialog();
                        Log.d("Response", response);
                        if (response != null) {
                            try {
                                JSONObject mainObj = new JSONObject(response);
                                JSONArray res = mainObj.getJSONArray("Result");
                                // Rows are appended in the order the server sends them; an empty
                                // Result array leaves the list empty and shows no message.
                                for (int i = 0; i < res.length(); i++) {
                                    JSONObject json = (JSONObject) res.get(i);
                                    receivedMessageList = new ReceivedMessageList();
                                    // Every key is read with getString, so a missing field throws
                                    // at that message and keeps the messages already added.
                                    receivedMessageList.setEi_id(json.getString("ei_id"));
                                    receivedMessageList.setSender_matri_id(json.getString("sender_matri_id"));
                                    receivedMessageList.setSender_name(json.getString("sender_name"));
                                    receivedMessageList.setReceiver_response(json.getString("receiver_response"));
                                    receivedMessageList.setSubject(json.getString("subject"));
                                    receivedMessageList.setContent(json.getString("content"));
                                    receivedMessageList.setMsg_date(json.getString("msg_date"));
                                    receivedMessageList.setSender_photo_path(json.getString("sender_photo_path"));
                                    receivedMessageListArrayList.add(receivedMessageList);
                                }
                            } catch (Exception e) {
                                Log.e("Response", "Failed to read received messages", e);
                                // The toast does not remove rows already parsed; the notify call
                                // below still shows them.
                                Toast.makeText(getActivity(), "Could not load all messages", Toast.LENGTH_SHORT).show();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are logged and the dialog is closed; the user sees an empty list
                        // and no message.
                        Log.d("Error.Response", error.toString());
                        hidePDialog();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);
                return params;
            }
        };
        // Allows 30 seconds per attempt with Volley's default retry count and backoff multiplier;
        // it is set before the request is queued.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open when the fragment is destroyed, since the reply may
        // never arrive or may arrive afterwards.
        hidePDialog();
    }

    private void hidePDialog() {
        // The null check makes repeated calls harmless, for example onDestroy after the response
        // listener already closed the dialog.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
