/*
 * Shows the pins a user has already used, fetched from the server for the first locally stored
 * login. onCreateView reads the user name and security token from DatabaseHandler and binds a
 * PinUsedListAdapter to pinUsedListArrayList. If a network connection is up, it then starts
 * loadInfo. The Volley response refills that same list in place and notifies the adapter, so the
 * ListView redraws without being given a new list.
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
import com.lanrarex.rajyogmatrimony.adapter.PinUsedListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.Login;
import com.lanrarex.rajyogmatrimony.model.PinList;
import com.lanrarex.rajyogmatrimony.model.PinUsedList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentUsedPinList extends Fragment {
    private static final String TAG = DashboardActivity.class.getSimpleName();
    ListView LstUsedPin;
    PinList Used_Pin_List;
    PinUsedListAdapter adapter;
    DatabaseHandler db;
    ArrayList<PinList> used_pin_list = new ArrayList<>();
    String UserName="";
    String SecurityToken;
    private ProgressDialog pDialog;
    /**
     * Backing list shared by reference with the adapter, so it must be cleared and refilled rather
     * than replaced by a new list.
     */
    ArrayList<PinUsedList> pinUsedListArrayList= new ArrayList<>();
    String strUrl;
    PinUsedList pinUsedList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_used_pin_list, container, false);
        TextView txtTopHeading = (TextView) v.findViewById(R.id.txtTopHeading);
        txtTopHeading.setBackgroundColor(v.getResources().getColor(R.color.UsedPinColor));
        db = new DatabaseHandler(getActivity());
        // Only the first stored login row is used, so at least one row must exist before this
        // fragment is shown.
        List<Login> login=db.getAllUser();
        UserName=login.get(0).getUserName();
        SecurityToken=login.get(0).getSecurityToken();

        LstUsedPin = (ListView) v.findViewById(R.id.LstUsedPin);
        // The adapter is bound before any request is sent, so the response callback only has to
        // notify it.
        adapter = new PinUsedListAdapter(getActivity(), pinUsedListArrayList);
        LstUsedPin.setAdapter(adapter);
        // Without an active connection no request is made, and the list stays empty apart from the
        // toast.
        if(isNetworkAvailable()==true){
            loadInfo(v);
        }else{
            Toast.makeText(getActivity(), "No network connection...", Toast.LENGTH_SHORT).show();
        }

        return v;
    }
    public void loadInfo(View v){
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://matrimony-app.example/mlm_app9/getUsedPinList.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Clearing before the loop makes each response replace the shown rows instead
                    // of appending to them.
                    pinUsedListArrayList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Any row that lacks one of these keys makes getString throw, which jumps
                        // to the catch block; rows already added before it stay in the list.
                        JSONObject jo = jsonArray.getJSONObject(i);
                        pinUsedList = new PinUsedList();
                        pinUsedList.setSrNo(jo.getString("SrNo"));
                        pinUsedList.setPinType(jo.getString("PinType"));
                        pinUsedList.setPinNo(jo.getString("PinNo"));
                        pinUsedList.setUsedDetails(jo.getString("UsedDetails"));
                        pinUsedList.setPinUsedDate(jo.getString("PinUsedDate"));
                        pinUsedListArrayList.add(pinUsedList);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // The callback can arrive after the fragment has been detached, when
                    // getActivity returns null and no toast can be shown.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load pin list...", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after both a full parse and a failed one, so any rows parsed before an
                // error are still displayed.
                adapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged, and the list keeps whatever it held
                // before.
                Log.d("Error.Response", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("UserName", UserName);
                params.put("SecurityToken",SecurityToken);

                return params;
            }
        };
        // Queued on the app-wide request queue; Volley delivers both listeners on the main thread,
        // so they may touch views directly.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog if one is held, so it does not outlive the fragment.
        hidePDialog();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * True only when there is an active network and it reports connected; it calls getActivity, so
     * the fragment must be attached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
