/*
 * Shows the membership plans for one fixed plan duration. When the view is created, the fragment
 * requests the plans from the server and fills the screen. It shows up to three plan slots and a
 * header that lists the highlighted plan's features. Tapping a slot copies that plan's details
 * into the header and moves the selection marker to that slot. The code also has a matches request
 * that fills a profile list, a progress-dialog helper and a network-status check. The plan
 * response callback, the slot click handlers and the matches callback share state through the
 * fragment's fields.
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

import com.android.volley.Request;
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

/**
 * Everything that touches the plans runs on the main thread, because Volley delivers its responses
 * there and view click listeners also run there. So the response callback that fills
 * packageListArrayList and the click handlers that read it never run at the same time, and they
 * need no locking.
 */
public class FragmentTillMarryPackage extends Fragment {
    /**
     * Log tag for this class; it is built from DashboardActivity's simple name, so this fragment's
     * log lines appear under that activity's tag.
     */
    private static final String TAG = DashboardActivity.class.getSimpleName();
    ListView LstDirectRefrals;
    String UserName = "";
    MatchingProfileList matchingProfileList;
    /**
     * loadInfo appends parsed profiles to this list and never clears it, so each call adds its
     * results after any rows already present.
     */
    ArrayList<MatchingProfileList> matchingProfileListArrayList = new ArrayList<MatchingProfileList>();
    NewProfileListAdapter adapter;
    String email;
    String matri_id;
    String full_name;
    /**
     * Sent unchanged as the SecurityToken form field of the matches request in loadInfo.
     */
    String SecurityToken="YOUR_SECURITY_TOKEN";
    /**
     * Parsed plans in server order. The response callback refills this list, and the slot click
     * handlers read it by fixed index: slot 1 reads index 0, slot 2 reads index 1 and slot 3 reads
     * index 2.
     */
    ArrayList<PackageList> packageListArrayList=new ArrayList<PackageList>();
    PackageList packageList;
    DatabaseHandler db;
    String strUrl;
    String mobile;
    /**
     * plan_id of the plan whose slot is highlighted. It is set to the first plan when data arrives
     * and is then overwritten by each slot click that passes its size guard.
     */
    String SelectedPackage="";


    private ProgressDialog progress;

    /**
     * The LinTag layouts are the three tappable plan slots. The traingle layouts are the pointer
     * markers under each slot, and the LinSquare layouts are the slot backgrounds that swap
     * between filled and bordered styles.
     */
    LinearLayout LinTag1_1825,LinTag2_1825,LinTag3_1825,traingle1,traingle2,traingle3,LinSquare1,LinSquare2,LinSquare3;
    ImageView imgRadio1,imgRadio2,imgRadio3;
    ImageView imgYourProfileToOther,imgConsultancy,imgProfileVisibility,imgPremiumTags,imgChat,imgMessages,imgViewContact;
    TextView txtTopHeading,txtPackageName,txtViewContact,txtMessages,txtChat,txtPremiumTags,txtProfileVisibility,txtConsultancy,txtYourProfileToOther;
    TextView txtPack1Name,txtPack2Name,txtPack3Name,txtPack1Rs,txtPack2Rs,txtPack3Rs;
    /**
     * Loading dialog for the plans request. hidePDialog sets it to null after dismissing it, so it
     * is non-null only while that request is pending.
     */
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every widget below must be bound before the request is queued, because the response
        // callback writes straight into these fields.
        View v=inflater.inflate(R.layout.fragment_till_marry_package, container, false);
        txtTopHeading = (TextView) v.findViewById(R.id.txtTopHeading);
        txtPackageName=(TextView)v.findViewById(R.id.txtPackageName_1825);
        txtViewContact=(TextView)v.findViewById(R.id.txtViewContact_1825);
        txtMessages=(TextView)v.findViewById(R.id.txtMessages_1825);
        txtChat=(TextView)v.findViewById(R.id.txtChat_1825);
        txtPremiumTags=(TextView)v.findViewById(R.id.txtPremiumTags_1825);
        txtProfileVisibility=(TextView)v.findViewById(R.id.txtProfileVisibility_1825);
        txtConsultancy=(TextView)v.findViewById(R.id.txtConsultancy_1825);
        txtYourProfileToOther=(TextView)v.findViewById(R.id.txtYourProfileToOther_1825);
        txtPack1Name=(TextView)v.findViewById(R.id.txtPack1Name_1825);
        txtPack2Name=(TextView)v.findViewById(R.id.txtPack2Name_1825);
        txtPack3Name=(TextView)v.findViewById(R.id.txtPack3Name_1825);
        txtPack1Rs=(TextView)v.findViewById(R.id.txtPack1Rs_1825);
        txtPack2Rs=(TextView)v.findViewById(R.id.txtPack2Rs_1825);
        txtPack3Rs=(TextView)v.findViewById(R.id.txtPack3Rs_1825);
        imgYourProfileToOther=(ImageView)v.findViewById(R.id.imgYourProfileToOther_1825);
        imgConsultancy=(ImageView)v.findViewById(R.id.imgConsultancy_1825);
        imgProfileVisibility=(ImageView)v.findViewById(R.id.imgProfileVisibility_1825);
        imgPremiumTags=(ImageView)v.findViewById(R.id.imgPremiumTags_1825);
        imgChat=(ImageView)v.findViewById(R.id.imgChat_1825);
        imgMessages=(ImageView)v.findViewById(R.id.imgMessages_1825);
        imgViewContact=(ImageView)v.findViewById(R.id.imgViewContact_1825);
        imgRadio1=(ImageView)v.findViewById(R.id.imgRadio1_1825);
        imgRadio2=(ImageView)v.findViewById(R.id.imgRadio2_1825);
        imgRadio3=(ImageView)v.findViewById(R.id.imgRadio3_1825);
        LinTag1_1825=(LinearLayout)v.findViewById(R.id.LinTag1_1825);
        LinTag2_1825=(LinearLayout)v.findViewById(R.id.LinTag2_1825);
        LinTag3_1825=(LinearLayout)v.findViewById(R.id.LinTag3_1825);
        traingle1=(LinearLayout)v.findViewById(R.id.traingle1_1825);
        traingle2=(LinearLayout)v.findViewById(R.id.traingle2_1825);
        traingle3=(LinearLayout)v.findViewById(R.id.traingle3_1825);
        LinSquare1=(LinearLayout)v.findViewById(R.id.LinSquare1_1825);
        LinSquare2=(LinearLayout)v.findViewById(R.id.LinSquare2_1825);
        LinSquare3=(LinearLayout)v.findViewById(R.id.LinSquare3_1825);

        // All three slots start visible. The response callback hides the extra slots once it knows
        // how many plans came back; if the request fails or returns nothing, all three stay shown.
        LinTag1_1825.setVisibility(View.VISIBLE);
        LinTag2_1825.setVisibility(View.VISIBLE);
        LinTag3_1825.setVisibility(View.VISIBLE);
        db=new DatabaseHandler(getActivity());
        // Only the first stored login is used. Its email, matri_id and full name become the member
        // identity for this screen.
        List<MemberLogin> memberLoginsList =db.getAllMemberLogins();
        // With no stored login, the plans are never requested. The else branch sends the user to
        // the login screen instead.
        if(memberLoginsList.size()>0)
        {
            this.email=memberLoginsList.get(0).getEmail_id();
            this.matri_id=memberLoginsList.get(0).getMatri_id();
            this.full_name=memberLoginsList.get(0).getFullname();
            // The dialog is shown before the request is queued, and both the success and error
            // callbacks close it through hidePDialog.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.show();

            // GET request for a JSON array of plan objects filtered by duration=1825. Volley
            // parses the body into a JSONArray before onResponse is called.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("https://api.example/app9/getMembershipPlansDetailsNew.php?duration=1825",
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d(TAG, response.toString());
                            // The dialog is closed before the detached check, so it never stays
                            // open if the fragment has already left its activity.
                            hidePDialog();
                            // The code below calls getActivity().getResources() for every icon. A
                            // response that arrives after the fragment detaches would hit a null
                            // activity, so it is dropped here.
                            if (getActivity() == null)
                                return;

                            // Clearing first means a repeated response replaces the plans instead
                            // of appending to them.
                            packageListArrayList.clear();
                            for (int jCount = 0; jCount < response.length(); jCount++) {
                                // Each element has its own try block. An element that is missing
                                // any of the named keys makes getString throw, so that one plan is
                                // skipped and the rest are kept. The later plans then move up one
                                // index and one slot.
                                try {
                                    JSONObject packData = response.getJSONObject(jCount);
                                    packageList = new PackageList();
                                    packageList.setPlan_id(packData.getString("plan_id"));
                                    packageList.setPlan_name(packData.getString("plan_name"));
                                    packageList.setPlan_type(packData.getString("plan_type"));
                                    packageList.setPlan_amount(packData.getString("plan_amount"));
                                    packageList.setPlan_amount_type(packData.getString("plan_amount_type"));
                                    packageList.setPlan_duration(packData.getString("plan_duration"));
                                    packageList.setPlan_contacts(packData.getString("plan_contacts"));
                                    packageList.setProfile(packData.getString("profile"));
                                    packageList.setPlan_msg(packData.getString("plan_msg"));
                                    packageList.setVideo(packData.getString("video"));
                                    packageList.setChat(packData.getString("chat"));
                                    packageList.setPlan_offers(packData.getString("plan_offers"));
                                    packageList.setPremiumTag(packData.getString("PremiumTag"));
                                    packageList.setProfileVisibility(packData.getString("ProfileVisibility"));
                                    packageList.setSuggestMatchesToYou(packData.getString("SuggestMatchesToYou"));
                                    packageList.setSuggestYourProfileToOther(packData.getString("SuggestYourProfileToOther"));
                                    packageListArrayList.add(packageList);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // If no element parsed, the views keep their layout defaults and
                            // SelectedPackage stays empty.
                            if(packageListArrayList.isEmpty())
                                return;

                            // The first plan is preselected, which matches the slot 1 click
                            // handler. The header is filled from index 0 and slot 1 gets the
                            // highlighted style.
                            SelectedPackage=packageListArrayList.get(0).getPlan_id();
                            /*============First Header============*/
                            txtPackageName.setText(packageListArrayList.get(0).getPlan_name());
                            // The server strings are shown with a fixed suffix. For example,
                            // plan_contacts "50" becomes "50 contact numbers of the profiles", and
                            // plan_msg "100" becomes "100 Messages/Express Interest".
                            txtViewContact.setText(packageListArrayList.get(0).getPlan_contacts()+" contact numbers of the profiles");
                            txtMessages.setText(packageListArrayList.get(0).getPlan_msg()+" Messages/Express Interest");
                            // Each feature flag shows the ok icon only for the exact string "Yes".
                            // Any other value, including "yes" or "No", shows the wrong icon.
                            if(packageListArrayList.get(0).getChat().equals("Yes"))
                            {
                                imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                            }
                            else
                            {
                                imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                            }
                            if(packageListArrayList.get(0).getPremiumTag().equals("Yes"))
                            {
                                imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                            }
                            else
                            {
                                imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                            }
                            if(packageListArrayList.get(0).getProfileVisibility().equals("Yes"))
                            {
                                imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                            }
                            else
                            {
                                imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                            }
                            // The SuggestMatchesToYou flag drives imgConsultancy, and
                            // SuggestYourProfileToOther drives imgYourProfileToOther below; the
                            // view names differ from the JSON keys.
                            if(packageListArrayList.get(0).getSuggestMatchesToYou().equals("Yes"))
                            {
                                imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                            }
                            else
                            {
                                imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                            }
                            if(packageListArrayList.get(0).getSuggestYourProfileToOther().equals("Yes"))
                            {
                                imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                            }
                            else
                            {
                                imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                            }
                            /*============First Header============*/

                            /*============First Block============*/
                            traingle1.setVisibility(View.VISIBLE);
                            // Only the first slot's pointer is visible and only its radio image is
                            // on, matching the preselected first plan.
                            traingle2.setVisibility(View.INVISIBLE);
                            traingle3.setVisibility(View.INVISIBLE);
                            imgRadio1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioon));
                            imgRadio2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                            imgRadio3.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                            // Prices are wrapped as "Rs." + amount + "/-", so an amount of "999"
                            // shows as "Rs.999/-". Slot 1 is always filled here because the list
                            // is known to be non-empty.
                            txtPack1Rs.setText("Rs."+packageListArrayList.get(0).getPlan_amount()+"/-");
                            // The size checks keep the later slots from indexing past the list
                            // end. With four or more plans the "== 3" checks fail, so slot 3's
                            // text keeps its layout value.
                            if(packageListArrayList.size()>=2)
                                txtPack2Rs.setText("Rs."+packageListArrayList.get(1).getPlan_amount()+"/-");
                            // Slot 3 is filled only when exactly three plans were parsed.
                            if(packageListArrayList.size()==3)
                                txtPack3Rs.setText("Rs."+packageListArrayList.get(2).getPlan_amount()+"/-");
                            txtPack1Name.setText(packageListArrayList.get(0).getPlan_name());
                            if(packageListArrayList.size()>=2)
                                txtPack2Name.setText(packageListArrayList.get(1).getPlan_name());
                            if(packageListArrayList.size()==3)
                                txtPack3Name.setText(packageListArrayList.get(2).getPlan_name());

                            // Unlike the click handlers, this step sets backgrounds but no text
                            // colours, so the first slot's colours come from the layout.
                            LinSquare1.setBackgroundResource(R.drawable.plan_item_bg);
                            LinSquare2.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                            LinSquare3.setBackgroundResource(R.drawable.plan_item_bg_white_border);

                            // This hides the slots that have no plan behind them. For example, two
                            // plans leave slots 1 and 2 visible and slot 3 GONE. With more than
                            // three plans no branch matches, so all three slots stay visible from
                            // the earlier setup.
                            if(packageListArrayList.size()==1)
                            {
                                LinTag1_1825.setVisibility(View.VISIBLE);
                                LinTag2_1825.setVisibility(View.GONE);
                                LinTag3_1825.setVisibility(View.GONE);
                            }
                            else if(packageListArrayList.size()==2)
                            {
                                LinTag1_1825.setVisibility(View.VISIBLE);
                                LinTag2_1825.setVisibility(View.VISIBLE);
                                LinTag3_1825.setVisibility(View.GONE);
                            }
                            else if(packageListArrayList.size()==3)
                            {
                                LinTag1_1825.setVisibility(View.VISIBLE);
                                LinTag2_1825.setVisibility(View.VISIBLE);
                                LinTag3_1825.setVisibility(View.VISIBLE);
                            }
                            /*============First Block============*/
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    hidePDialog();
                }
            });
            // AppController's queue runs the request asynchronously, so onCreateView returns the
            // view before any plan data has arrived.
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        }
        else
        {
            // This leaves for the login screen and finishes the host activity. The listeners below
            // are still attached to the returned view.
            startActivity(new Intent(getActivity(),MemberLoginActivity.class));
            getActivity().finish();
        }

        // The three slot handlers follow one pattern, each for its own index. Each copies its plan
        // into SelectedPackage and the header, then gives its own slot the pointer, the radio-on
        // image, white text and the filled background, and resets the other two slots.
        LinTag1_1825.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before the plans load, or after an empty response, finds the list too
                // short. The guard returns early so the get(0) calls below cannot throw.
                if(packageListArrayList.size()<1)
                    return;
                // The header and the stored selection are updated together, so SelectedPackage
                // always matches the plan shown in the header after a successful tap.
                SelectedPackage=packageListArrayList.get(0).getPlan_id();
                txtPackageName.setText(packageListArrayList.get(0).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(0).getPlan_contacts()+" contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(0).getPlan_msg()+" Messages/Express Interest");
                if(packageListArrayList.get(0).getChat().equals("Yes"))
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(packageListArrayList.get(0).getPremiumTag().equals("Yes"))
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(packageListArrayList.get(0).getProfileVisibility().equals("Yes"))
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                // Same mapping as in the response callback: SuggestMatchesToYou sets the
                // consultancy icon.
                if(packageListArrayList.get(0).getSuggestMatchesToYou().equals("Yes"))
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(packageListArrayList.get(0).getSuggestYourProfileToOther().equals("Yes"))
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                /*============First Block============*/
                traingle1.setVisibility(View.VISIBLE);
                // Only slot 1's pointer stays visible; INVISIBLE, not GONE, keeps the other
                // markers' space so the slot row does not shift.
                traingle2.setVisibility(View.INVISIBLE);
                traingle3.setVisibility(View.INVISIBLE);
                imgRadio1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioon));
                imgRadio2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                imgRadio3.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                // The highlighted slot gets white price and name text. The others get grey prices
                // and dark-grey names, which contrast with the bordered background they switch to
                // below.
                txtPack1Rs.setTextColor(getResources().getColor(R.color.packageWhite));
                txtPack2Rs.setTextColor(getResources().getColor(R.color.packageGrey));
                txtPack3Rs.setTextColor(getResources().getColor(R.color.packageGrey));
                txtPack1Name.setTextColor(getResources().getColor(R.color.packageWhite));
                txtPack2Name.setTextColor(getResources().getColor(R.color.packageDarkGrey));
                txtPack3Name.setTextColor(getResources().getColor(R.color.packageDarkGrey));

                LinSquare1.setBackgroundResource(R.drawable.plan_item_bg);
                LinSquare2.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                LinSquare3.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                /*============First Block============*/

            }
        });
        // This handles slot 2 using index 1; it repeats the slot 1 logic with the highlight moved
        // to the middle slot.
        LinTag2_1825.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 2 is visible only when two or more plans exist. The guard still protects
                // against taps before loading finishes.
                if(packageListArrayList.size()<2)
                    return;
                SelectedPackage=packageListArrayList.get(1).getPlan_id();
                txtPackageName.setText(packageListArrayList.get(1).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(1).getPlan_contacts()+" contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(1).getPlan_msg()+" Messages/Express Interest");
                if(packageListArrayList.get(1).getChat().equals("Yes"))
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(packageListArrayList.get(1).getPremiumTag().equals("Yes"))
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(packageListArrayList.get(1).getProfileVisibility().equals("Yes"))
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(packageListArrayList.get(1).getSuggestMatchesToYou().equals("Yes"))
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(packageListArrayList.get(1).getSuggestYourProfileToOther().equals("Yes"))
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                /*============Second Block============*/
                traingle1.setVisibility(View.INVISIBLE);
                traingle2.setVisibility(View.VISIBLE);
                traingle3.setVisibility(View.INVISIBLE);
                imgRadio1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                imgRadio2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioon));
                imgRadio3.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                txtPack1Rs.setTextColor(getResources().getColor(R.color.packageGrey));
                txtPack2Rs.setTextColor(getResources().getColor(R.color.packageWhite));
                txtPack3Rs.setTextColor(getResources().getColor(R.color.packageGrey));
                txtPack1Name.setTextColor(getResources().getColor(R.color.packageDarkGrey));
                txtPack2Name.setTextColor(getResources().getColor(R.color.packageWhite));
                txtPack3Name.setTextColor(getResources().getColor(R.color.packageDarkGrey));
                LinSquare1.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                LinSquare2.setBackgroundResource(R.drawable.plan_item_bg);
                LinSquare3.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                /*============Second Block============*/

            }
        });
        // This handles slot 3 using index 2, moving the highlight to the last slot.
        LinTag3_1825.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This needs three plans. A fourth or later plan is never reachable from any slot.
                if(packageListArrayList.size()<3)
                    return;
                SelectedPackage=packageListArrayList.get(2).getPlan_id();
                txtPackageName.setText(packageListArrayList.get(2).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(2).getPlan_contacts()+" contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(2).getPlan_msg()+" Messages/Express Interest");
                if(packageListArrayList.get(2).getChat().equals("Yes"))
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(packageListArrayList.get(2).getPremiumTag().equals("Yes"))
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(packageListArrayList.get(2).getProfileVisibility().equals("Yes"))
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(packageListArrayList.get(2).getSuggestMatchesToYou().equals("Yes"))
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(packageListArrayList.get(2).getSuggestYourProfileToOther().equals("Yes"))
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }
                /*============Third Block============*/
                traingle1.setVisibility(View.INVISIBLE);
                traingle2.setVisibility(View.INVISIBLE);
                traingle3.setVisibility(View.VISIBLE);
                imgRadio1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                imgRadio2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                imgRadio3.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioon));
                txtPack1Rs.setTextColor(getResources().getColor(R.color.packageGrey));
                txtPack2Rs.setTextColor(getResources().getColor(R.color.packageGrey));
                txtPack3Rs.setTextColor(getResources().getColor(R.color.packageWhite));
                txtPack1Name.setTextColor(getResources().getColor(R.color.packageDarkGrey));
                txtPack2Name.setTextColor(getResources().getColor(R.color.packageDarkGrey));
                txtPack3Name.setTextColor(getResources().getColor(R.color.packageWhite));
                LinSquare1.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                LinSquare2.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                LinSquare3.setBackgroundResource(R.drawable.plan_item_bg);
                /*============Third Block============*/
            }
        });
        // The pay button is looked up here, not with the other views, because only its click
        // listener needs it.
        Button btnPayNow=(Button)v.findViewById(R.id.btnPayNow);
        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a short toast and does nothing else; it reads neither SelectedPackage nor
                // the plan list.
                Toast.makeText(getActivity(),"This option will be set once connected to live server...",Toast.LENGTH_SHORT).show();
            }
        });

        return v;
    }
    /**
     * This posts the member's email, the security token and DashboardActivity.SortType as form
     * fields. It then parses a JSON object whose "Result" array holds profiles, appends each
     * profile to matchingProfileListArrayList and asks the adapter to redraw. The view parameter
     * is not read.
     */
    public void loadInfo(View v)
    {
        // Volley calls getParams below to build the POST body, so email must already be set from
        // the stored login before this request is queued.
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://api.example/app9/getMyMatches.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                // A null body falls to the toast branch, and the adapter is not refreshed in that
                // case.
                if(response !=null)
                {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // If "Result" is missing or is not an array, getJSONArray throws. The
                        // catch below then shows the failure heading.
                        JSONArray jsonArray = jsonObject.getJSONArray("Result");
                        if(jsonArray.length()>0) {
                            // The heading counts only this response's rows. For example, five
                            // results give "Total 5 profile found...", even if older rows are
                            // still in the list.
                            txtTopHeading.setText("Total "+jsonArray.length()+" profile found...");
                            // The loop bound i <= length - 1 visits the same indices as i <
                            // length.
                            for (int i = 0; i <= jsonArray.length() - 1; i++) {

                                JSONObject profileData = (JSONObject) jsonArray.get(i);
                                matchingProfileList = new MatchingProfileList();
                                matchingProfileList.setSrNo(profileData.getString("SrNo"));
                                matchingProfileList.setFullName(profileData.getString("FullName"));
                                matchingProfileList.setMemberId(profileData.getString("MemberId"));
                                matchingProfileList.setStatus(profileData.getString("Status"));
                                matchingProfileList.setOtherInfo(profileData.getString("OtherInfo"));
                                matchingProfileList.setPhotoPath(profileData.getString("PhotoPath"));
                                // A profile missing any of the named keys throws mid-loop. The
                                // profiles added before it stay in the list, and the heading still
                                // shows the full count set above.
                                matchingProfileListArrayList.add(matchingProfileList);
                            }
                        }
                        else
                        {
                            // Only the heading changes on an empty result; existing list rows are
                            // left in place.
                            txtTopHeading.setText("Sorry, no profile found...");
                        }
                    }
                    catch(Exception e)
                    {
                        // One catch covers both malformed JSON and missing keys, and both cases
                        // show the same heading.
                        Log.e(TAG, "Error parsing matches", e);
                        txtTopHeading.setText("Unable to load profiles...");
                    }
                    // This runs after both parse success and parse failure, so any rows added
                    // before an exception are still shown.
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    // A null body shows a toast and leaves the heading unchanged.
                    Toast.makeText(getActivity(),"Result is null",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is only logged; the heading and list keep whatever they showed
                // before.
                Log.d("Error.Response", error.toString());
            }
        }
        ){
            // These are the POST form fields of the matches request. SortType is read from a
            // static field of DashboardActivity each time the body is built.
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("SecurityToken", SecurityToken);
                // The sort order comes from DashboardActivity's shared static value, so the
                // activity must set it before this request runs.
                params.put("SortType",DashboardActivity.SortType);
                return params;
            }
        };
        // The request runs through the same app-wide queue as the plans request.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * If the fragment is destroyed while the plans request is pending, this closes the dialog. The
     * later response then finds pDialog null and skips the dismiss.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * This can be called from the response callback, the error callback and onDestroy in any
     * order. Nulling the field after dismiss makes every call after the first do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Reports whether the active network is connected. It calls getActivity(), so it must only be
     * used while the fragment is attached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager CManager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo returns null. The null check then makes the
        // method return false instead of throwing.
        NetworkInfo NInfo = CManager.getActiveNetworkInfo();
        if (NInfo != null && NInfo.isConnected()) {
            return true;
        }
        return false;
    }
}
