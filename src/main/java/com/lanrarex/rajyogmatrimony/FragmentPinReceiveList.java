/*
 * Lists the pins received by the logged-in user. onCreateView reads UserName and SecurityToken
 * from the first stored login, binds the adapter to receivedPinListArrayList and, when a network
 * is up, calls loadInfo once. loadInfo POSTs those two values, reads the reply's "Result" array
 * into ReceivedPinList rows, appends them to the shared list and tells the adapter to refresh. No
 * paging or scroll loading takes place, so each view creation fetches the full list once.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.ReceivedPinListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.Login;
import com.lanrarex.rajyogmatrimony.model.ReceivedPinList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentPinReceiveList extends Fragment {
    ListView LstReceivedPin;
    ReceivedPinList receivedPinList;
    DatabaseHandler db;
    private ProgressDialog pDialog;
    String UserName = "",SecurityToken;
    /**
     * Backs the adapter directly. It is cleared before every fetch and only appended to while a
     * response is parsed.
     */
    ArrayList<ReceivedPinList> receivedPinListArrayList = new ArrayList<>();
    ReceivedPinListAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_pin_receive_list, container, false);

        TextView txtTopHeading = (TextView)v.findViewById(R.id.txtTopHeading);
        txtTopHeading.setBackgroundColor(v.getResources().getColor(R.color.PinReceiedListColor));

        db = new DatabaseHandler(getActivity());
        List<Login> logins = db.getAllUser();
        // Reads index 0 without a size check, so at least one stored login is required. An empty
        // table throws here.
        UserName = logins.get(0).getUserName();
        SecurityToken = logins.get(0).getSecurityToken();
        LstReceivedPin = (ListView)v.findViewById(R.id.LstReceivedPin);
        adapter = new ReceivedPinListAdapter(getActivity(),receivedPinListArrayList);
        LstReceivedPin.setAdapter(adapter);

        if (isNetworkAvailable()) {
            // The list is a field that survives view recreation, so clearing it first keeps a
            // second fetch from duplicating rows.
            receivedPinListArrayList.clear();
            loadInfo(v); // Volley Json
        }
        else
        {
            Toast.makeText(getActivity(),"No network connection...",Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    /**
     * Sends one POST with the stored credentials and fills the list from the reply.
     */
    public void loadInfo(final View myView){
        String strUrl = "https://matrimony.example/mlm_app9/getPinReceivedList.php";
        StringRequest postRequest = new StringRequest(Request.Method.POST, strUrl,

                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response", response);
                        if (response != null) {
                            try {

                                // Expects an object with a "Result" array. Each element needs
                                // SrNo, PinType, PinNo and Status, or parsing stops.
                                JSONObject jsonObject1 = new JSONObject(response);
                                JSONArray jsonArray = jsonObject1.getJSONArray("Result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject actor = (JSONObject) jsonArray.get(i);

                                    receivedPinList = new ReceivedPinList();
                                    receivedPinList.setSrNo(actor.getString("SrNo"));
                                    receivedPinList.setPinType(actor.getString("PinType"));
                                    receivedPinList.setPinNo(actor.getString("PinNo"));
                                    receivedPinList.setStatus(actor.getString("Status"));
                                    receivedPinListArrayList.add(receivedPinList);
                                }
                            } catch (Exception e) {
                                // On a parse failure, the rows added before the bad element stay,
                                // and the adapter is still notified below.
                                Log.e("Response", "Failed to parse pin list", e);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            // Volley sends these as form fields in the POST body.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<>();
                params.put("UserName", UserName);
                params.put("SecurityToken", SecurityToken);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }
    /**
     * Dismisses and nulls the dialog only when one is set, so repeated calls do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Returns true only for an active, connected network. It needs an attached activity, because
     * it calls getActivity().
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }
}
