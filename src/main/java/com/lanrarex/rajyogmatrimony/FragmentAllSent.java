/*
 * Shows the interest requests the logged-in member has sent. onCreateView takes the member's matri
 * id from the first stored MemberLogin row, binds an adapter to a fragment-owned list and, when
 * online, posts that id to the server. Each element of the reply's Result array becomes an
 * OutboxSentList appended to the list before the adapter is notified. A loading dialog covers the
 * request and is dismissed on reply, on error, or when the fragment is destroyed.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.AllSentMailAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.OutboxSentList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentAllSent extends Fragment {
    private static final String TAG = DashboardActivity.class
            .getSimpleName();
    String UserName = "";
    private ProgressDialog progress;
    private ProgressDialog pDialog;
    AllSentMailAdapter adapter;
    DatabaseHandler db;
    /**
     * Both stay null when no MemberLogin row is stored; only LoggedInMatriId is sent to the
     * server.
     */
    String email, LoggedInMatriId;
    /**
     * Field-level list handed to the adapter; rows are appended here and shown after
     * notifyDataSetChanged. As a field it outlives a recreated view, hence the clear before each
     * load.
     */
    ArrayList<OutboxSentList> outboxSentListArrayList = new ArrayList<OutboxSentList>();
    OutboxSentList outboxSentList;
    String SecurityToken, strUrl;
    ListView LstDirectRefrals;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_sent, container, false);
        TextView txtTopHeading= rootView.findViewById(R.id.txtTopHeading);
        db = new DatabaseHandler(getActivity());
        List<MemberLogin> ml = db.getAllMemberLogins();
        // The first stored member row is taken as the logged-in member.
        if (ml.size() > 0) {
            LoggedInMatriId = ml.get(0).getMatri_id();
            email = ml.get(0).getEmail_id();
        }

        LstDirectRefrals = rootView.findViewById(R.id.LstDirectRefrals);
        adapter = new AllSentMailAdapter(getActivity(), outboxSentListArrayList);
        LstDirectRefrals.setAdapter(adapter);
        if (isNetworkAvailable()) {
            outboxSentListArrayList.clear();
            loadInfo(rootView);
        } else {
            Toast.makeText(getActivity(), "No network connection...", Toast.LENGTH_SHORT).show();

        }


        return rootView;
    }
    public void loadInfo(final View view) {

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://matrimony-portal.example/app9/getAllSentRequest.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Closed first so the spinner goes away whatever the parse outcome.
                        hidePDialog();
                        Log.d("Response", response);
                        if (response != null) {
                            try {
                                JSONObject mainObj = new JSONObject(response);

                                JSONArray res = mainObj.getJSONArray("Result");
                                // Every array element becomes one row. If an element lacks one of
                                // the keys, getString throws, the loop stops and earlier rows are
                                // kept; e.g. a bad third element leaves two rows.
                                for (int i = 0; i < res.length(); i++) {
                                    JSONObject json = (JSONObject) res.get(i);
                                    // A new object per element, so each list entry is distinct.
                                    outboxSentList = new OutboxSentList();
                                    outboxSentList.setSrNo(json.getString("SrNo"));
                                    outboxSentList.setEi_receiver_matriid(json.getString("ei_receiver_matriid"));
                                    outboxSentList.setEi_receiver_name(json.getString("ei_receiver_name"));
                                    outboxSentList.setReceiver_response(json.getString("receiver_response"));
                                    outboxSentList.setEi_message(json.getString("ei_message"));
                                    outboxSentList.setEi_sent_date(json.getString("ei_sent_date"));
                                    outboxSentList.setEi_receiver_paid_status(json.getString("ei_receiver_paid_status"));
                                    outboxSentList.setEi_receiver_photopath(json.getString("ei_receiver_photopath"));

                                    outboxSentListArrayList.add(outboxSentList);
                                }
                            } catch (Exception e) {
                                Log.e("Response", "Could not read sent requests", e);
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Could not load all sent requests", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Outside the try block, so rows parsed before a failure are still
                            // displayed.
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        // hidePDialog also clears the reference, so onDestroy later finds nothing
                        // to dismiss.
                        hidePDialog();
                    }

                }
        ) {

            @Override
            protected Map<String, String> getParams() {

                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();

                // Identifies whose sent requests are returned.
                params.put("LoggedInMatriId", LoggedInMatriId);

                return params;
            }

        };

        // Allows 30 seconds per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing if the fragment is destroyed before a reply arrives, so it
        // does not outlive its window.
        hidePDialog();
    }

    private void hidePDialog() {
        // The null check makes repeat calls harmless.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * True only when an active network exists and reports connected; no active network gives null
     * and thus false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
