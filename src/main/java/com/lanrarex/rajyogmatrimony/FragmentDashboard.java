/*
 * Shows a member dashboard: it reads the stored login, posts the user name and token to a server
 * with Volley, and fills profile text views plus two seven-row incentive lists from the first
 * object of the reply's Result array. initiateWindow binds the row lists to their adapters, and
 * loadInfo's response later clears, refills and notifies them, so the lists and adapters are state
 * shared across callbacks. The single progress dialog is also shared and is always closed through
 * hidePDialog. Other loaders fetch the rows or the same dashboard data as JSON arrays, or through
 * an AsyncTask over HttpURLConnection.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.NewsListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SelfTeamIncentiveListAdapter;
import com.lanrarex.rajyogmatrimony.adapter.SingleLegIncentiveListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.Login;
import com.lanrarex.rajyogmatrimony.model.NewsList;
import com.lanrarex.rajyogmatrimony.model.SelfTeamIncentiveList;
import com.lanrarex.rajyogmatrimony.model.SingleLegIncentiveList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the anonymous listener set in onCreateView, the fragment itself implements the refresh
 * callback, and its onRefresh only stops the spinner after a delay.
 */
public class FragmentDashboard extends Fragment implements SwipeRefreshLayout.OnRefreshListener  {
    /**
     * Holds the one progress dialog opened by loadInfo; it is null whenever no dialog is showing,
     * because hidePDialog resets it after dismissing.
     */
    private ProgressDialog pDialog;
    View myAnimationView;
    // Log tag
    private static final String TAG = DashboardActivity.class.getSimpleName();

    /**
     * News rows appended by loadNews; the adapter field that would display them is not assigned by
     * any code here.
     */
    ArrayList<NewsList> news_list = new ArrayList<NewsList>();
    /**
     * All three are found by id in the inflated layout; only the two incentive lists get adapters
     * here.
     */
    ExpandableHeightListView LstNewsUpdates, LstSingleLegInsentive, LstSelfTeamInsentive;
    NewsListAdapter adapter;
    SingleLegIncentiveListAdapter adapter1;
    SelfTeamIncentiveListAdapter adapter2;
    NewsList News_List;

    SingleLegIncentiveList Single_Leg_Incentive_List;
    /**
     * Backing list for adapter1; loadInfo clears it and adds seven rows, and
     * loadSingleLegIncentive appends to it without clearing.
     */
    ArrayList<SingleLegIncentiveList> single_leg_incentive_list = new ArrayList<SingleLegIncentiveList>();

    SelfTeamIncentiveList Self_Team_Incentive_List;
    /**
     * Backing list for adapter2; loadInfo clears it and adds seven rows, and
     * loadSelfTeamLegIncentive appends without clearing.
     */
    ArrayList<SelfTeamIncentiveList> self_team_incentive_list = new ArrayList<SelfTeamIncentiveList>();

    /**
     * Both are copied from the first stored login in initiateWindow and are sent with every
     * dashboard request.
     */
    String UserName ="", SecurityToken;
    String strNewsUrl, strIncentiveUrl1, strIncentiveUrl2;
    DatabaseHandler db;

    SwipeRefreshLayout swipeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three heading text views below are recoloured one after another, reusing the same
        // local variable.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        TextView text = (TextView) view.findViewById(R.id.txtTopHeading);
        text.setBackgroundColor(view.getResources().getColor(R.color.DashboardColor));
        
        text = (TextView) view.findViewById(R.id.txtTopHeading1);
        text.setBackgroundColor(view.getResources().getColor(R.color.DashboardColor));
        
        text = (TextView) view.findViewById(R.id.txtTopHeading2);
        text.setBackgroundColor(view.getResources().getColor(R.color.DashboardColor));

        // Runs before the swipe layout is wired, so the data request is already queued when the
        // view is returned.
        initiateWindow(view);

        // The first listener registration makes the fragment itself the listener, but the
        // anonymous listener set a few lines later replaces it, since the layout holds one
        // listener.
        swipeLayout = (SwipeRefreshLayout)view. findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        // Set the refresh listener for the layout
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Detaching and re-attaching the same instance rebuilds the view through onCreateView
            // and initiateWindow again, while the fields and their row lists keep their earlier
            // contents.
            @Override
            public void onRefresh() {
                // Reload the fragment by detaching and re-attaching it
                getFragmentManager().beginTransaction().detach(FragmentDashboard.this).attach(FragmentDashboard.this).commit();

                // Mark refreshing as being complete
                swipeLayout.setRefreshing(false);
            }
        });

        return view;
    }
    /**
     * Precondition: the database must hold at least one login, because get(0) on an empty list
     * throws IndexOutOfBoundsException.
     */
    public void initiateWindow(View view) {
        // Login Information
        db = new DatabaseHandler(getActivity());
        List<Login> user = db.getAllUser();
        UserName = user.get(0).getUserName();
        SecurityToken = user.get(0).getSecurityToken();

        // loadInfo runs before the adapters below are created, but Volley delivers its response on
        // the main thread after this method returns, so adapter1 and adapter2 already exist by
        // then.
        if (isNetworkAvailable()){
            // Load Personal Information
            loadInfo();
        }

        LstSingleLegInsentive = (ExpandableHeightListView) view.findViewById(R.id.LstSingleLegInsentive);
        strIncentiveUrl1 = "https://portal.example/app9/getSingleLegIncentiveList.php";
        adapter1 = new SingleLegIncentiveListAdapter(getActivity(), single_leg_incentive_list);
        LstSingleLegInsentive.setAdapter(adapter1);

        LstSelfTeamInsentive = (ExpandableHeightListView) view.findViewById(R.id.LstSelfTeamInsentive);
        strIncentiveUrl2 = "https://portal.example/app9/getSelfTeamIncentiveList.php";
        adapter2 = new SelfTeamIncentiveListAdapter(getActivity(), self_team_incentive_list);
        LstSelfTeamInsentive.setAdapter(adapter2);

        // On a first load the lists are still empty, so the dialog stays up until the response
        // arrives. After a reload the lists still hold the previous seven rows, so the dialog just
        // opened by loadInfo is dismissed at once.
        if (isNetworkAvailable()){
            if(news_list.size()>0){
                hidePDialog();
            }
            if(single_leg_incentive_list.size()>0){
                hidePDialog();
            }
            if(self_team_incentive_list.size()>0){
                hidePDialog();

            }
        }
        else {
            // When offline, no request is sent, so hidePDialog only dismisses a dialog that an
            // earlier call left open.
            Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Please check your internet connection...", Toast.LENGTH_SHORT);
            toast.show();
            hidePDialog();
        }
    }

    /**
     * The fragment's own refresh callback; it only stops the spinner and loads nothing.
     */
    @Override
    public void onRefresh() {

        // The Handler binds to the calling thread's looper, the main thread here, so the spinner
        // is stopped on the UI thread after 3 * 1000 = 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, 3 * 1000);
    }

    /**
     * Shows a new progress dialog each time, replacing the reference to any earlier one, then
     * sends a form POST whose body is built in getParams.
     */
    public void loadInfo(){
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("Loading...");
        pDialog.show();

        String Url = "https://portal.example/mlm_app9/getDashboardData.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Log.d throws NullPointerException for a null message, so the null check
                        // below is reached only with a non-null response.
                        Log.d("Response", response);
                        if (null != response) {
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                // The dialog is dismissed as soon as the reply parses as JSON,
                                // before any field is read.
                                hidePDialog();

                                JSONArray jArray = jsonObj.getJSONArray("Result");
                                // Only the first element of Result is used; an empty array throws
                                // here and lands in the catch below.
                                JSONObject includeNumObj = (JSONObject) jArray.get(0);

                                ((TextView) getActivity().findViewById(R.id.MemberId)).setText("Member Id : " + includeNumObj.getString("MemberId"));
                                ((TextView) getActivity().findViewById(R.id.MemberName)).setText(includeNumObj.getString("MemberName"));
                                ((TextView) getActivity().findViewById(R.id.JoiningDate)).setText(includeNumObj.getString("JoiningDate"));
                                ((TextView) getActivity().findViewById(R.id.SponserId)).setText(includeNumObj.getString("SponserId"));
                                ((TextView) getActivity().findViewById(R.id.TotalGreenJoining)).setText(includeNumObj.getString("TotalGreenJoining"));
                                ((TextView) getActivity().findViewById(R.id.TotalRedJoining)).setText(includeNumObj.getString("TotalRedJoining"));
                                ((TextView) getActivity().findViewById(R.id.TotalDirectIdsGreen)).setText(includeNumObj.getString("TotalDirectIdsGreen"));
                                ((TextView) getActivity().findViewById(R.id.TotalDirectIdsRed)).setText(includeNumObj.getString("TotalDirectIdsRed"));
                                ((TextView) getActivity().findViewById(R.id.DirectGreenSponser)).setText(includeNumObj.getString("DirectGreenSponser"));
                                ((TextView) getActivity().findViewById(R.id.DirectRedSponser)).setText(includeNumObj.getString("DirectRedSponser"));


                                ((TextView) getActivity().findViewById(R.id.SingleLegIncome)).setText(includeNumObj.getString("SingleLegIncome"));

                                ((TextView) getActivity().findViewById(R.id.SelfTeamIncome)).setText(includeNumObj.getString("SelfTeamIncome"));

                                ((TextView) getActivity().findViewById(R.id.TotalPayoutAmount)).setText(includeNumObj.getString("TotalPayoutAmount"));

                                ((TextView) getActivity().findViewById(R.id.TotalWithdrawalAmount)).setText(includeNumObj.getString("TotalWithdrawalAmount"));
                                ((TextView) getActivity().findViewById(R.id.WalletAmountUsedForPinGeneration)).setText(includeNumObj.getString("WalletAmountUsedForPinGeneration"));
                                ((TextView) getActivity().findViewById(R.id.FundTransferToAnother)).setText(includeNumObj.getString("FundTransferToAnother"));
                                ((TextView) getActivity().findViewById(R.id.TotalFundReceived)).setText(includeNumObj.getString("TotalFundReceived"));
                                ((TextView) getActivity().findViewById(R.id.WalletAmount)).setText(includeNumObj.getString("WalletAmount"));
                                ((TextView) getActivity().findViewById(R.id.CurrentStatus)).setText(includeNumObj.getString("CurrentStatus"));
                                // The equals check is case-sensitive, so only the exact text GREEN
                                // gets the first background colour, and every other value,
                                // including green in lower case, gets the second.
                                if(includeNumObj.getString("CurrentStatus").equals("GREEN")){
                                    ((TextView) getActivity().findViewById(R.id.CurrentStatus)).setBackgroundColor(Color.parseColor("#3ebe0c"));
                                }
                                else
                                {
                                    ((TextView) getActivity().findViewById(R.id.CurrentStatus)).setBackgroundColor(Color.parseColor("#FF0000"));
                                }

                                // Single Leg Incentive
                                single_leg_incentive_list.clear();

                                // Each row pairs a fixed stage number and fixed lock value with
                                // the matching RankN BV and total fields; if a key is missing,
                                // getString throws and the list stays partly filled.
                                single_leg_incentive_list.add(new SingleLegIncentiveList("1","1000",includeNumObj.getString("Rank1FinalTotalBV"),includeNumObj.getString("Rank1FinalTotal")));
                                single_leg_incentive_list.add(new SingleLegIncentiveList("2","3000",includeNumObj.getString("Rank2FinalTotalBV"),includeNumObj.getString("Rank2FinalTotal")));
                                single_leg_incentive_list.add(new SingleLegIncentiveList("3","7500",includeNumObj.getString("Rank3FinalTotalBV"),includeNumObj.getString("Rank3FinalTotal")));
                                single_leg_incentive_list.add(new SingleLegIncentiveList("4","15000",includeNumObj.getString("Rank4FinalTotalBV"),includeNumObj.getString("Rank4FinalTotal")));
                                single_leg_incentive_list.add(new SingleLegIncentiveList("5","35000",includeNumObj.getString("Rank5FinalTotalBV"),includeNumObj.getString("Rank5FinalTotal")));
                                single_leg_incentive_list.add(new SingleLegIncentiveList("6","75000",includeNumObj.getString("Rank6FinalTotalBV"),includeNumObj.getString("Rank6FinalTotal")));
                                single_leg_incentive_list.add(new SingleLegIncentiveList("7","100000",includeNumObj.getString("Rank7FinalTotalBV"),includeNumObj.getString("Rank7FinalTotal")));


                                // Tells the list view to re-read the seven rows just added;
                                // without it the list keeps showing its old rows.
                                adapter1.notifyDataSetChanged();

                                // Self Team Incentive

                                self_team_incentive_list.clear();

                                // Seven levels read from Level1IA to Level7IA, each stored with
                                // its level number as the stage.
                                self_team_incentive_list.add(new SelfTeamIncentiveList("1",includeNumObj.getString("Level1IA")));
                                self_team_incentive_list.add(new SelfTeamIncentiveList("2",includeNumObj.getString("Level2IA")));
                                self_team_incentive_list.add(new SelfTeamIncentiveList("3",includeNumObj.getString("Level3IA")));
                                self_team_incentive_list.add(new SelfTeamIncentiveList("4",includeNumObj.getString("Level4IA")));
                                self_team_incentive_list.add(new SelfTeamIncentiveList("5",includeNumObj.getString("Level5IA")));
                                self_team_incentive_list.add(new SelfTeamIncentiveList("6",includeNumObj.getString("Level6IA")));
                                self_team_incentive_list.add(new SelfTeamIncentiveList("7",includeNumObj.getString("Level7IA")));


                                adapter2.notifyDataSetChanged();
                            } catch (Exception e) {
                                // This catch takes every exception, including a
                                // NullPointerException from getActivity returning null when the
                                // fragment is detached, so the toast below is guarded by a null
                                // check.
                                Log.e(TAG, "Dashboard data could not be read", e);
                                hidePDialog();
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), "Unable to load dashboard data", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // The toast needs the activity as its context, which here is not
                            // checked for null.
                            Toast toast = Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logs and closes the dialog; the user sees no message, and text views keep
                // whatever they showed before.
                Log.d("Error.Response", error.toString());
                hidePDialog();
            }
        }
        ) {

            // Volley form-encodes this map into the POST body; for example UserName=a b and
            // SecurityToken=x&y are sent as UserName=a+b&SecurityToken=x%26y.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("UserName", UserName);
                params.put("SecurityToken", SecurityToken);

                return params;
            }

        };
        // add the request object to the queue to be executed
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Appends one NewsList per array element; elements whose fields fail to parse are skipped
     * while the rest are kept, and the list is never cleared first, so repeat calls accumulate
     * rows.
     */
    public void loadNews(){
        // A JsonArrayRequest built with only a URL and listeners is sent as a GET, so no user name
        // or token goes with it.
        JsonArrayRequest request = new JsonArrayRequest(strNewsUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);

                                News_List = new NewsList();
                                News_List.setNewsId(obj.getString("NewsId"));
                                News_List.setNewsHeading(obj.getString("NewsHeading"));
                                News_List.setNewsMatter(obj.getString("NewsMatter"));

                                news_list.add(News_List);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Depends on the adapter field having been assigned, which none of the
                        // code here does.
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // Failure only logs and closes the dialog; success never closes it in this method.
                hidePDialog();

            }
        });

        // add the request object to the queue to be executed
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Builds a JSON text holding the user name and token, for example
     * {"UserName":"u1","SecurityToken":"t"}; the catch only prints the trace, and the result is
     * still returned.
     */
    private String getItems() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("UserName", UserName);
            jsonObject.put("SecurityToken", SecurityToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();

    }

    /**
     * Sends the dashboard POST on a background thread and applies the reply on the UI thread; the
     * caller passes the payload as the first argument to execute.
     */
    public class SendPostRequest extends AsyncTask<String, Void, String> {

         protected void onPreExecute(){}

         protected String doInBackground(String... arg0) {
            try {
                // The payload sits under one form field, DATA, instead of separate user name and
                // token fields.
                URL url = new URL("https://portal.example/mlm_app9/getDashboardData.php");

                JSONObject postDataParams = new JSONObject();
                // With no argument, arg0[0] throws ArrayIndexOutOfBoundsException, which the outer
                // catch turns into an Exception: string.
                postDataParams.put("DATA", arg0[0]);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both the read and the connect wait stop after 15000 ms, fifteen seconds, each.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // For example a payload of {"x":1} goes out as DATA=%7B%22x%22%3A1%7D.
                writer.write(getPostDataString(postDataParams));

                writer.flush();
                // The writer must be flushed and closed before getResponseCode, since reading the
                // code completes the request.
                writer.close();
                os.close();

                int responseCode=conn.getResponseCode();

                // Only status 200 is read; any other status returns a string such as false : 404,
                // which then fails JSON parsing in onPostExecute.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in=new BufferedReader( new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb= new StringBuffer("");
                    String line="";

                    // only the first line of the response is read
                    while((line = in.readLine()) != null) {

                        sb.append(line);
                        break;
                    }
                    in.close();
                    return sb.toString();

                }
                else {
                    return "false : "+responseCode;
                }
            }
            catch(Exception e){
                // Errors become a plain string, for example Exception: timeout, so this method
                // does not throw, and onPostExecute receives that text instead.
                return "Exception: " + e.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            //this method will be running on UI thread
            Log.d("RESULT ", result);
            // The dialog is closed before parsing, whatever the result holds.
            hidePDialog();
            if (null != result) {
                try {
                    // A reply that is not JSON, or lacks Result or any key, throws here or below
                    // and is silently swallowed by the empty catch, leaving the already-set text
                    // views as they are.
                    JSONObject jsonObj = new JSONObject(result);
                    JSONArray jArray = jsonObj.getJSONArray("Result");

                    JSONObject includeNumObj = (JSONObject)jArray.get(0);


                    ((TextView) getActivity().findViewById(R.id.MemberId)).setText("Member Id : "+includeNumObj.getString("MemberId"));
                    ((TextView) getActivity().findViewById(R.id.MemberName)).setText(includeNumObj.getString("MemberName"));
                    ((TextView) getActivity().findViewById(R.id.JoiningDate)).setText(includeNumObj.getString("JoiningDate"));
                    ((TextView) getActivity().findViewById(R.id.SponserId)).setText(includeNumObj.getString("SponserId"));
                    ((TextView) getActivity().findViewById(R.id.TotalGreenJoining)).setText(includeNumObj.getString("TotalGreenJoining"));
                    ((TextView) getActivity().findViewById(R.id.TotalRedJoining)).setText(includeNumObj.getString("TotalRedJoining"));
                    ((TextView) getActivity().findViewById(R.id.DirectGreenSponser)).setText(includeNumObj.getString("DirectGreenSponser"));
                    ((TextView) getActivity().findViewById(R.id.DirectRedSponser)).setText(includeNumObj.getString("DirectRedSponser"));
                    ((TextView) getActivity().findViewById(R.id.SingleLegIncome)).setText(includeNumObj.getString("SingleLegIncome"));

                    ((TextView) getActivity().findViewById(R.id.SelfTeamIncome)).setText(includeNumObj.getString("SelfTeamIncome"));

                    ((TextView) getActivity().findViewById(R.id.TotalPayoutAmount)).setText(includeNumObj.getString("TotalPayoutAmount"));
                    ((TextView) getActivity().findViewById(R.id.TotalWithdrawalAmount)).setText(includeNumObj.getString("TotalWithdrawalAmount"));
                    ((TextView) getActivity().findViewById(R.id.WalletAmountUsedForPinGeneration)).setText(includeNumObj.getString("WalletAmountUsedForPinGeneration"));
                    ((TextView) getActivity().findViewById(R.id.FundTransferToAnother)).setText(includeNumObj.getString("FundTransferToAnother"));
                    ((TextView) getActivity().findViewById(R.id.TotalFundReceived)).setText(includeNumObj.getString("TotalFundReceived"));
                    ((TextView) getActivity().findViewById(R.id.WalletAmount)).setText(includeNumObj.getString("WalletAmount"));
                    ((TextView) getActivity().findViewById(R.id.CurrentStatus)).setText(includeNumObj.getString("CurrentStatus"));


                } catch (Exception e) {
                }

            } else {
                // Reached only when result is null; the toast uses the activity as its context.
                Toast toast = Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * Joins every key of the object as key=value pairs separated by &, URL-encoding both sides as
     * UTF-8; for example {"a":"x y"} gives a=x+y. Pair order follows the iteration order of the
     * JSONObject's keys, and an empty object gives an empty string.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
            // Values are converted with toString, so a nested object is sent as its JSON text, and
            // JSONObject.NULL is sent as the text null.
            Object value = params.get(key);

            // The flag keeps an ampersand from being placed before the first pair.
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
     * Fetches incentive rows as a JSON array over a GET and appends one row per element, so
     * calling it after loadInfo adds these rows after the seven already there.
     */
    public void loadSingleLegIncentive(){

        JsonArrayRequest request1 = new JsonArrayRequest(strIncentiveUrl1,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response1) {
                        Log.d(TAG, response1.toString());

                        for (int i = 0; i < response1.length(); i++) {
                            try {
                                JSONObject obj = response1.getJSONObject(i);

                                // A new row object is created for each element; reusing one would
                                // make every list entry the same object.
                                Single_Leg_Incentive_List = new SingleLegIncentiveList();
                                Single_Leg_Incentive_List.setStage(obj.getString("Stage"));
                                Single_Leg_Incentive_List.setLock(obj.getString("Lock"));
                                Single_Leg_Incentive_List.setBV(obj.getString("BV"));
                                Single_Leg_Incentive_List.setAmount(obj.getString("Amount"));

                                single_leg_incentive_list.add(Single_Leg_Incentive_List);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Unlike the self-team loader, a successful reply here leaves the progress
                        // dialog open.
                        adapter1.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hidePDialog();
            }
        });

        // add the request object to the queue to be executed
        AppController.getInstance().addToRequestQueue(request1);
    }

    /**
     * Same pattern as the single-leg loader but with only stage and amount per row; success and
     * failure both close the dialog.
     */
    public void loadSelfTeamLegIncentive(){

        JsonArrayRequest request2 = new JsonArrayRequest(strIncentiveUrl2,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response2) {
                        Log.d(TAG, response2.toString());
                        for (int i = 0; i < response2.length(); i++) {
                            try {
                                JSONObject obj = response2.getJSONObject(i);

                                Self_Team_Incentive_List = new SelfTeamIncentiveList();
                                Self_Team_Incentive_List.setStage(obj.getString("Stage"));
                                Self_Team_Incentive_List.setAmount(obj.getString("Amount"));

                                self_team_incentive_list.add(Self_Team_Incentive_List);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        adapter2.notifyDataSetChanged();
                        // The dialog is closed after the list is refreshed, so it stays up through
                        // parsing.
                        hidePDialog();
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hidePDialog();
            }
        });

        // add the request object to the queue to be executed
        AppController.getInstance().addToRequestQueue(request2);

    }

    /**
     * Dismisses any dialog still showing, since a dialog left open when its activity is destroyed
     * leaks its window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }
    /**
     * Safe to call repeatedly: after the first call pDialog is null, so later calls do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Requires an attached fragment, because getActivity returns null otherwise and the service
     * lookup throws; a null active network counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
