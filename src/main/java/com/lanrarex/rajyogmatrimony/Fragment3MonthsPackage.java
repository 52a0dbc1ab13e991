/*
 * Shows up to three membership plans fetched for a 90-day duration and lets the member pick one,
 * updating a shared feature panel for the chosen plan. onCreateView binds every view, reads the
 * stored login and, if there is one, shows a progress dialog and queues a request whose response
 * fills packageListArrayList and preselects the first plan. The three plan tiles then read that
 * same list and write SelectedPackage, so they only work once the response has arrived. With no
 * stored login the user is sent to the login screen instead. loadInfo is a separate POST that
 * fetches matching profiles into its own list and heading.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.adapter.NewProfileListAdapter;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MatchingProfileList;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.PackageList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment3MonthsPackage extends Fragment {

    /**
     * Tag passed to Log.d and VolleyLog.d in the plan request callbacks.
     */
    private static final String TAG = DashboardActivity.class.getSimpleName();

    /**
     * Opened in onCreateView; its first stored member login identifies the current user.
     */
    DatabaseHandler db;
    /**
     * Filled from the first stored login; email is later sent as a POST parameter by loadInfo.
     */
    String email,matri_id,full_name,mobile;

    /**
     * Notified by loadInfo after it appends parsed match rows.
     */
    NewProfileListAdapter adapter;
    MatchingProfileList matchingProfileList;

    /**
     * Price and name labels for the three plan tiles; tile N shows list position N-1.
     */
    TextView txtPack1Rs,txtPack1Name,txtPack2Rs,txtPack2Name,txtPack3Rs,txtPack3Name;
    /**
     * Feature panel texts describing whichever plan is currently selected.
     */
    TextView txtProfileVisibility,txtPremiumTags,txtViewContact,txtMessages,txtChat,txtPackageName;
    TextView txtConsultancy,txtYourProfileToOther;

    /**
     * Tick or cross icons, one per feature flag of the selected plan.
     */
    ImageView imgYourProfileToOther,imgConsultancy,imgProfileVisibility,imgPremiumTags,imgViewContact,imgMessages,imgChat;
    /**
     * Radio images; exactly one is set to radioon by each selection, the other two to radiooff.
     */
    ImageView imgRadio1,imgRadio2,imgRadio3;
    /**
     * Tappable plan tiles; their click listeners map tile 1, 2, 3 to list positions 0, 1, 2.
     */
    LinearLayout LinTag1_90,LinTag2_90,LinTag3_90;

    /**
     * Selection markers; only the selected tile's marker is VISIBLE, the others are INVISIBLE so
     * they still keep their layout space.
     */
    LinearLayout traingle1,traingle2,traingle3;

    /**
     * Tile backgrounds; the selected tile gets plan_item_bg and the other two get
     * plan_item_bg_white_border.
     */
    LinearLayout LinSquare1,LinSquare2,LinSquare3;
    ListView LstDirectRefrals;

    private ProgressDialog progress;
    /**
     * Shown while plans load; hidePDialog dismisses it and sets it back to null.
     */
    private ProgressDialog pDialog;



    TextView txtTopHeading;
    String strUrl,UserName="";

    /**
     * Match rows appended by loadInfo.
     */
    ArrayList<MatchingProfileList> matchingProfileListArrayList=new ArrayList<MatchingProfileList>();
    /**
     * Sent as the SecurityToken parameter in loadInfo's POST body.
     */
    String SecurityToken= "YOUR_SECURITY_TOKEN";


    /**
     * Plans in the order the server returned them, shared between the response callback and the
     * three tile listeners; position 0 is the default selection.
     */
    ArrayList<PackageList> packageListArrayList=new ArrayList<PackageList>();
    PackageList packageList;

    /**
     * plan_id of the currently chosen plan; empty until the response selects position 0, then
     * overwritten by each tile tap.
     */
    String SelectedPackage="";


    /**
     * Builds the plan screen, starts the plan fetch when a login exists, and wires the tile and
     * pay listeners, which are registered whether or not the fetch was started.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_90days_package, container, false);

        txtTopHeading= (TextView) rootView. findViewById(R.id.txtTopHeading);

        txtPackageName= (TextView) rootView. findViewById(R.id.txtPackageName_90);
        txtViewContact= (TextView) rootView. findViewById(R.id.txtViewContact_90);
        txtMessages= (TextView) rootView. findViewById(R.id.txtMessages_90);
        txtChat= (TextView) rootView. findViewById(R.id.txtChat_90);
        txtPremiumTags= (TextView) rootView. findViewById(R.id.txtPremiumTags_90);
        txtProfileVisibility= (TextView) rootView. findViewById(R.id.txtProfileVisibility_90);
        txtConsultancy= (TextView) rootView. findViewById(R.id.txtConsultancy_90);
        txtYourProfileToOther= (TextView) rootView. findViewById(R.id.txtYourProfileToOther_90);

        txtPack1Name= (TextView) rootView. findViewById(R.id.txtPack1Name_90);
        txtPack2Name= (TextView) rootView. findViewById(R.id.txtPack2Name_90);
        txtPack3Name= (TextView) rootView. findViewById(R.id.txtPack3Name_90);

        txtPack1Rs= (TextView) rootView. findViewById(R.id.txtPack1Rs_90);
        txtPack2Rs= (TextView) rootView. findViewById(R.id.txtPack2Rs_90);
        txtPack3Rs= (TextView) rootView. findViewById(R.id.txtPack3Rs_90);

        imgYourProfileToOther= (ImageView ) rootView. findViewById(R.id.imgYourProfileToOther_90);
        imgConsultancy= (ImageView ) rootView. findViewById(R.id.imgConsultancy_90);
        imgProfileVisibility= (ImageView ) rootView. findViewById(R.id.imgProfileVisibility_90);
        imgPremiumTags= (ImageView ) rootView. findViewById(R.id.imgPremiumTags_90);
        imgChat= (ImageView ) rootView. findViewById(R.id.imgChat_90);
        imgMessages= (ImageView ) rootView. findViewById(R.id.imgMessages_90);
        imgViewContact= (ImageView ) rootView. findViewById(R.id.imgViewContact_90);

        imgRadio1= (ImageView ) rootView. findViewById(R.id.imgRadio1_90);
        imgRadio2= (ImageView ) rootView. findViewById(R.id.imgRadio2_90);
        imgRadio3= (ImageView ) rootView. findViewById(R.id.imgRadio3_90);

        LinTag1_90= (LinearLayout) rootView. findViewById(R.id.LinTag1_90);
        LinTag2_90= (LinearLayout) rootView. findViewById(R.id.LinTag2_90);
        LinTag3_90= (LinearLayout) rootView. findViewById(R.id.LinTag3_90);

        traingle1= (LinearLayout) rootView. findViewById(R.id.traingle1_90);
        traingle2= (LinearLayout) rootView. findViewById(R.id.traingle2_90);
        traingle3= (LinearLayout) rootView. findViewById(R.id.traingle3_90);

        LinSquare1= (LinearLayout) rootView. findViewById(R.id.LinSquare1_90);
        LinSquare2= (LinearLayout) rootView. findViewById(R.id.LinSquare2_90);
        LinSquare3= (LinearLayout) rootView. findViewById(R.id.LinSquare3_90);

        // All tiles start visible; once plans arrive the response hides the ones that have no plan
        // behind them.
        LinTag1_90.setVisibility(View.VISIBLE);
        LinTag2_90.setVisibility(View.VISIBLE);
        LinTag3_90.setVisibility(View.VISIBLE);

        db = new DatabaseHandler(getActivity());
        // Only the first stored login is used; an empty list sends the user to the login screen
        // below.
        List<MemberLogin> list = db.getAllMemberLogins();
        if (list.size() > 0) {
            email= list.get(0).getEmail_id();
            matri_id= list.get(0).getMatri_id();
            full_name= list.get(0).getFullname();


            // Shown before the request is queued and dismissed by either callback or by onDestroy,
            // whichever comes first.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.show();

            // The duration query value selects which plans the server returns; this local shadows
            // the strUrl field, which stays unused here.
            String strUrl="https://api.example/app9/getMembershipPlansDetailsNew.php?duration=90";

            // Without an explicit method this Volley request is a GET whose body is parsed as a
            // JSON array before onResponse runs.
            JsonArrayRequest req = new JsonArrayRequest(strUrl,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d(TAG, response.toString());

                            // hiding the progress dialog after all task complete.
                            hidePDialog();
                            // The fragment may be detached by the time the response arrives; later
                            // steps call getActivity().getResources(), so it returns here, after
                            // the dialog is already hidden.
                            if(getActivity()==null) {
                                return;
                            }

                            // Cleared so a repeated response replaces the plans instead of
                            // appending to them.
                            packageListArrayList.clear();
                            for(int i=0;i<response.length();i++)
                            {

                                // Each element has its own try, so an object lacking any key makes
                                // getString throw and only that plan is skipped; later plans then
                                // move down a position, e.g. three objects where the second lacks
                                // chat give a two-item list with the third plan on tile 2.
                                try {
                                    JSONObject objResult=response.getJSONObject(i);
                                    // A fresh PackageList per element; the packageList field only
                                    // holds it until it is added.
                                    packageList = new PackageList();
                                    packageList.setPlan_id(objResult.getString("plan_id"));
                                    packageList.setPlan_name(objResult.getString("plan_name"));
                                    packageList.setPlan_type(objResult.getString("plan_type"));
                                    packageList.setPlan_amount(objResult.getString("plan_amount"));
                                    packageList.setPlan_amount_type(objResult.getString("plan_amount_type"));
                                    packageList.setPlan_duration(objResult.getString("plan_duration"));
                                    packageList.setPlan_contacts(objResult.getString("plan_contacts"));
                                    packageList.setProfile(objResult.getString("profile"));
                                    packageList.setPlan_msg(objResult.getString("plan_msg"));
                                    packageList.setVideo(objResult.getString("video"));
                                    packageList.setChat(objResult.getString("chat"));
                                    packageList.setPlan_offers(objResult.getString("plan_offers"));
                                    packageList.setPremiumTag(objResult.getString("PremiumTag"));
                                    packageList.setProfileVisibility(objResult.getString("ProfileVisibility"));
                                    packageList.setSuggestMatchesToYou(objResult.getString("SuggestMatchesToYou"));
                                    packageList.setSuggestYourProfileToOther(objResult.getString("SuggestYourProfileToOther"));

                                    packageListArrayList.add(packageList);
                                }
                                catch (JSONException ex)
                                {
                                    ex.printStackTrace();

                                }

                            }



                            // With no plans there is nothing to select; tiles and labels keep
                            // their layout state and taps on them return early.
                            if(packageListArrayList.isEmpty()) {
                                return;
                            }
                            // Preselects the first plan, matching what tapping tile 1 would show.
                            SelectedPackage=packageListArrayList.get(0).getPlan_id();
                            txtPackageName.setText(packageListArrayList.get(0).getPlan_name());
                            // The server count is joined to fixed text, e.g. plan_contacts "25"
                            // gives "25 contact numbers of the profiles".
                            txtViewContact.setText(packageListArrayList.get(0).getPlan_contacts()+" contact numbers of the profiles");
                            txtMessages.setText(packageListArrayList.get(0).getPlan_msg()+" Messages/Express Interest");

                            // Only the exact, case-sensitive string "Yes" shows ic_ok; any other
                            // value, such as "yes", "No" or "", shows ic_wrong. The same rule
                            // holds for each flag below.
                            if(packageListArrayList.get(0).getChat().equals("Yes"))
                            {
                                imgChat.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                            }
                            else {
                                imgChat.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                            }

                            if(packageListArrayList.get(0).getPremiumTag().equals("Yes"))
                            {
                                imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                            }
                            else {
                                imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                            }

                            if(packageListArrayList.get(0).getProfileVisibility().equals("Yes"))
                            {
                                imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                            }
                            else {
                                imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                            }

                            // The SuggestMatchesToYou flag drives the consultancy icon.
                            if(packageListArrayList.get(0).getSuggestMatchesToYou().equals("Yes"))
                            {
                                imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                            }
                            else {
                                imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                            }


                            if(packageListArrayList.get(0).getSuggestYourProfileToOther().equals("Yes"))
                            {
                                imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                            }
                            else {
                                imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                            }


                            // Marker and radio state for tile 1 being selected.
                            traingle1.setVisibility(View.VISIBLE);
                            traingle2.setVisibility(View.INVISIBLE);
                            traingle3.setVisibility(View.INVISIBLE);

                            imgRadio1.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.radioon));
                            imgRadio2.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.radiooff));
                            imgRadio3.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.radiooff));


                            // Price is formatted as "Rs." plus the raw amount plus "/-", e.g.
                            // "999" becomes "Rs.999/-".
                            txtPack1Rs.setText("Rs."+packageListArrayList.get(0).getPlan_amount()+"/-");
                            // Second and third slots are only filled when the list reaches them;
                            // the third requires exactly three plans, so positions past index 2
                            // are never shown.
                            if(packageListArrayList.size()>=2)
                            {
                                txtPack2Rs.setText("Rs."+packageListArrayList.get(1).getPlan_amount()+"/-");

                            }

                            if(packageListArrayList.size()==3)
                            {
                                txtPack3Rs.setText("Rs."+packageListArrayList.get(2).getPlan_amount()+"/-");

                            }


                            txtPack1Name.setText(packageListArrayList.get(0).getPlan_name());
                            if(packageListArrayList.size()>=2) {
                                txtPack2Name.setText(packageListArrayList.get(1).getPlan_name());
                            }
                            if(packageListArrayList.size()==3) {
                                txtPack3Name.setText(packageListArrayList.get(2).getPlan_name());
                            }




                            // Backgrounds mark tile 1 as selected; price and name colours stay as
                            // the layout defines them until a tile is tapped.
                            LinSquare1.setBackgroundResource(R.drawable.plan_item_bg);
                            LinSquare2.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                            LinSquare3.setBackgroundResource(R.drawable.plan_item_bg_white_border);

                            // Tiles without a plan are set GONE, removing their space; sizes other
                            // than one to three leave all tiles as set at the start.
                            if(packageListArrayList.size()==1)
                            {
                                LinTag1_90.setVisibility(View.VISIBLE);
                                LinTag2_90.setVisibility(View.GONE);
                                LinTag3_90.setVisibility(View.GONE);
                            }
                            else if(packageListArrayList.size()==2)
                            {
                                LinTag1_90.setVisibility(View.VISIBLE);
                                LinTag2_90.setVisibility(View.VISIBLE);
                                LinTag3_90.setVisibility(View.GONE);
                            }

                            else if(packageListArrayList.size()==3)
                            {
                                LinTag1_90.setVisibility(View.VISIBLE);
                                LinTag2_90.setVisibility(View.VISIBLE);
                                LinTag3_90.setVisibility(View.VISIBLE);
                            }


                        }
                    }, new Response.ErrorListener() {
                // On failure the dialog is dismissed and the list stays as it was, so with no
                // prior plans the tile listeners return early.
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    hidePDialog();
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);

        }
        else{
            // Opens the login screen and finishes the host activity so going back does not return
            // to this screen.
            startActivity(new Intent(getActivity(),MemberLoginActivity.class));
            getActivity().finish();

        }



        // Selects plan position 0: same panel, marker and radio updates as the initial load, plus
        // the text colours of all three tiles.
        LinTag1_90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Returns when no plan has loaded yet, e.g. before the response or after an empty
                // one.
                if(packageListArrayList.size()<1) {
                    return;
                }
                SelectedPackage=packageListArrayList.get(0).getPlan_id();
                txtPackageName.setText(packageListArrayList.get(0).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(0).getPlan_contacts()+" contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(0).getPlan_msg()+" Messages/Express Interest");

                if(packageListArrayList.get(0).getChat().equals("Yes"))
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }

                if(packageListArrayList.get(0).getPremiumTag().equals("Yes"))
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }

                if(packageListArrayList.get(0).getProfileVisibility().equals("Yes"))
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }

                if(packageListArrayList.get(0).getSuggestMatchesToYou().equals("Yes"))
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }

                if(packageListArrayList.get(0).getSuggestYourProfileToOther().equals("Yes"))
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }


                traingle1.setVisibility(View.VISIBLE);
                traingle2.setVisibility(View.INVISIBLE);
                traingle3.setVisibility(View.INVISIBLE);

                imgRadio1.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.radioon));
                imgRadio2.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.radiooff));
                imgRadio3.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.radiooff));

                // Selected tile's price and name turn packageWhite; the others use packageGrey for
                // prices and packageDarkGrey for names.
                txtPack1Rs.setTextColor(getResources().getColor(R.color.packageWhite));
                txtPack2Rs.setTextColor(getResources().getColor(R.color.packageGrey));
                txtPack3Rs.setTextColor(getResources().getColor(R.color.packageGrey));

                txtPack1Name.setTextColor(getResources().getColor(R.color.packageWhite));
                txtPack2Name.setTextColor(getResources().getColor(R.color.packageDarkGrey));
                txtPack3Name.setTextColor(getResources().getColor(R.color.packageDarkGrey));

                LinSquare1.setBackgroundResource(R.drawable.plan_item_bg);
                LinSquare2.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                LinSquare3.setBackgroundResource(R.drawable.plan_item_bg_white_border);
            }
        });

        // Selects plan position 1 in the same way as tile 1.
        LinTag2_90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Needs at least two plans, since position 1 is read below.
                if(packageListArrayList.size()<2) {
                    return;
                }
                SelectedPackage=packageListArrayList.get(1).getPlan_id();
                txtPackageName.setText(packageListArrayList.get(1).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(1).getPlan_contacts()+" contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(1).getPlan_msg()+" Messages/Express Interest");

                if(packageListArrayList.get(1).getChat().equals("Yes"))
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }

                if(packageListArrayList.get(1).getPremiumTag().equals("Yes"))
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }

                if(packageListArrayList.get(1).getProfileVisibility().equals("Yes"))
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }

                if(packageListArrayList.get(1).getSuggestMatchesToYou().equals("Yes"))
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }

                if(packageListArrayList.get(1).getSuggestYourProfileToOther().equals("Yes"))
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }


                // Only tile 2's marker shows.
                traingle1.setVisibility(View.INVISIBLE);
                traingle2.setVisibility(View.VISIBLE);
                traingle3.setVisibility(View.INVISIBLE);

                imgRadio1.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.radiooff));
                imgRadio2.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.radioon));
                imgRadio3.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.radiooff));


                txtPack1Rs.setTextColor(getResources().getColor(R.color.packageGrey));
                txtPack2Rs.setTextColor(getResources().getColor(R.color.packageWhite));
                txtPack3Rs.setTextColor(getResources().getColor(R.color.packageGrey));

                txtPack1Name.setTextColor(getResources().getColor(R.color.packageDarkGrey));
                txtPack2Name.setTextColor(getResources().getColor(R.color.packageWhite));
                txtPack3Name.setTextColor(getResources().getColor(R.color.packageDarkGrey));

                LinSquare1.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                LinSquare2.setBackgroundResource(R.drawable.plan_item_bg);
                LinSquare3.setBackgroundResource(R.drawable.plan_item_bg_white_border);
            }
        });

        // Selects plan position 2 in the same way as tile 1.
        LinTag3_90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least three plans, since position 2 is read below.
                if(packageListArrayList.size()<3) {
                    return;
                }
                SelectedPackage=packageListArrayList.get(2).getPlan_id();
                txtPackageName.setText(packageListArrayList.get(2).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(2).getPlan_contacts()+" contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(2).getPlan_msg()+" Messages/Express Interest");

                if(packageListArrayList.get(2).getChat().equals("Yes"))
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }

                if(packageListArrayList.get(2).getPremiumTag().equals("Yes"))
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }

                if(packageListArrayList.get(2).getProfileVisibility().equals("Yes"))
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }

                if(packageListArrayList.get(2).getSuggestMatchesToYou().equals("Yes"))
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }

                if(packageListArrayList.get(2).getSuggestYourProfileToOther().equals("Yes"))
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_ok));
                }
                else {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.ic_wrong));
                }


                // Only tile 3's marker shows.
                traingle1.setVisibility(View.INVISIBLE);
                traingle2.setVisibility(View.INVISIBLE);
                traingle3.setVisibility(View.VISIBLE);

                imgRadio1.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.radiooff));
                imgRadio2.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.radiooff));
                imgRadio3.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.radioon));


                txtPack1Rs.setTextColor(getResources().getColor(R.color.packageGrey));
                txtPack2Rs.setTextColor(getResources().getColor(R.color.packageGrey));
                txtPack3Rs.setTextColor(getResources().getColor(R.color.packageWhite));

                txtPack1Name.setTextColor(getResources().getColor(R.color.packageDarkGrey));
                txtPack2Name.setTextColor(getResources().getColor(R.color.packageDarkGrey));
                txtPack3Name.setTextColor(getResources().getColor(R.color.packageWhite));

                LinSquare1.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                LinSquare2.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                LinSquare3.setBackgroundResource(R.drawable.plan_item_bg);
            }
        });

        // Pay button for the selected plan.
        Button btnPayNow=(Button)rootView.findViewById(R.id.btnPayNow);

        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Only shows a short toast; SelectedPackage is not read here.
                Toast.makeText(getActivity(),"This option will be set once connected to live server...",Toast.LENGTH_SHORT).show();

            }
        });

        return rootView;
    }

    /**
     * Posts the member's email, token and sort type, parses the "Result" array into match rows,
     * sets the heading to the count, then notifies the adapter; rows are appended without clearing
     * earlier ones. The View argument is not read.
     */
    public void loadInfo(View v)
    {
        StringRequest request=new StringRequest(com.android.volley.Request.Method.POST,
                "https://api.example/app9/getMyMatches.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);

                // A null body only shows a toast; the heading and the list stay unchanged.
                if(response!=null)
                {
                    try {
                        JSONObject jsonObj=new JSONObject(response);

                        JSONArray jsonArray =jsonObj.getJSONArray("Result");
                        // The heading reports the array length, e.g. four entries give "Total 4
                        // profile found..."; an empty array gives the sorry message instead.
                        if(jsonArray.length()>0){
                            txtTopHeading.setText("Total "+jsonArray.length() +" profile found...");

                            for(int j=0;j<jsonArray.length();j++)
                            {
                                // Each entry must carry all six keys; the first missing one throws
                                // and ends the loop, keeping the rows already added.
                                JSONObject objResult=(JSONObject)jsonArray.get(j);
                                matchingProfileList = new MatchingProfileList();

                                matchingProfileList.setSrNo(objResult.getString("SrNo"));
                                matchingProfileList.setFullName(objResult.getString("FullName"));
                                matchingProfileList.setMemberId(objResult.getString("MemberId"));
                                matchingProfileList.setStatus(objResult.getString("Status"));
                                matchingProfileList.setOtherInfo(objResult.getString("OtherInfo"));
                                matchingProfileList.setPhotoPath(objResult.getString("PhotoPath"));

                                matchingProfileListArrayList.add(matchingProfileList);

                            }

                        }
                        else{
                            txtTopHeading.setText("Sorry, no profile found...");

                        }
                    }
                    catch (Exception ex) {}
                    // Runs after the try even when parsing failed partway, so any rows added
                    // before the failure are shown.
                    adapter.notifyDataSetChanged();

                }
                else
                {
                    Toast.makeText(getActivity(),"Result is null",Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the heading and list are left as they were.
                Log.d("Error.Response", error.toString());

            }
        })
        {
            // Volley calls this when it builds the POST body and form-encodes the returned map.
            @Override
            protected Map<String,String> getParams()
            {
                //Pass the parameter
                Map<String, String>  params = new HashMap<String, String>();

                // email comes from the stored login read in onCreateView.
                params.put("email", email);
                params.put("SecurityToken", SecurityToken);
                // Read from DashboardActivity's static field when the body is built, not when
                // loadInfo is called.
                params.put("SortType", DashboardActivity.SortType);

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Dismisses the dialog if the plan response has not arrived before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * The null check and reset let both callbacks and onDestroy call this in any order; only the
     * first call dismisses.
     */
    private void hidePDialog()
    {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    /**
     * True only when an active network exists and reports itself connected; needs the fragment to
     * be attached, since getActivity() supplies the system service.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
