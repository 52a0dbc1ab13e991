/*
 * Shows the 30-day membership plans as up to three selectable tabs and passes the chosen plan id
 * to the payment screen. onCreateView binds the views and reads the first stored member login.
 * With a login, it fetches the plan list through Volley; without one, it opens the login screen
 * and finishes the host activity. The response fills packageListArrayList and preselects the first
 * plan. The tab listeners read that shared list, copy the plan at their index into the same detail
 * views and store its id in SelectedPackage, which the pay button forwards. loadInfo separately
 * posts the member's email to a matches service and appends the results to a second list.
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

public class Fragment30DaysPackage extends Fragment {

    /**
     * Log and VolleyLog calls in this fragment use this tag. It takes its text from
     * DashboardActivity's simple name, so these entries appear under that class's tag.
     */
    private static final String TAG = DashboardActivity.class.getSimpleName();
    TextView txtTopHeading, txtPackageName, txtViewContact, txtMessages, txtChat, txtPremiumTags,
            txtProfileVisibility, txtConsultancy, txtYourProfileToOther;
    /**
     * Tab labels: tabs 1, 2 and 3 show the plans at indexes 0, 1 and 2 of packageListArrayList.
     */
    TextView txtPack1Name, txtPack2Name, txtPack3Name;
    TextView txtPack1Rs, txtPack2Rs, txtPack3Rs;
    /**
     * After any selection is applied, exactly one of these shows the radioon drawable and the
     * other two show radiooff.
     */
    ImageView imgRadio1, imgRadio2, imgRadio3;

    String UserName = "";
    ListView LstDirectRefrals;

    NewProfileListAdapter adapter;
    /**
     * Only loadInfo fills these. It never clears the list, so each call appends its results after
     * those already held.
     */
    MatchingProfileList matchingProfileList;
    ArrayList<MatchingProfileList> matchingProfileListArrayList = new ArrayList<MatchingProfileList>();
    /**
     * Sent with every loadInfo POST under the key SecurityToken.
     */
    String SecurityToken = "234";

    ImageView imgYourProfileToOther, imgConsultancy, imgProfileVisibility, imgPremiumTags, imgChat,
            imgMessages, imgViewContact;

    /**
     * Each tab has a triangle indicator and a square box. The selected tab gets a visible triangle
     * and the plan_item_bg background; the other two get an invisible triangle and the
     * white-border background.
     */
    LinearLayout traingle1, traingle2, traingle3, LinSquare1, LinSquare2, LinSquare3;
    LinearLayout LinTag1_30, LinTag2_30, LinTag3_30;

    /**
     * Reused as a scratch reference while parsing, but each loop pass assigns it a new object, so
     * list entries are distinct.
     */
    PackageList packageList;
    /**
     * Plans in the order the server sent them, minus any that failed to parse. Every tab handler
     * indexes into this list after checking its size.
     */
    ArrayList<PackageList> packageListArrayList = new ArrayList<PackageList>();
    /**
     * Plan id handed to the payment screen. It stays an empty string until either a successful
     * response or a tab click sets it.
     */
    String SelectedPackage = "";
    String PaymentMode="";

    /**
     * Copied from the first stored login row. Of these, only email is sent anywhere, as a
     * parameter in loadInfo.
     */
    String email, mobile, matri_id, full_name;
    String selected_package="";
    private ProgressDialog progress;
    String strUrl;
    /**
     * Loading dialog for the plans request. hidePDialog sets it back to null, so later dismiss
     * attempts do nothing.
     */
    private ProgressDialog pDialog;
    DatabaseHandler db;

    public Fragment30DaysPackage() {
        // Required empty public constructor
    }


    /**
     * Inflates the layout and looks up every view, then either starts the plans request or
     * redirects to login. It then registers the three tab listeners and the pay listener. The
     * listeners are attached in both branches; after the redirect, the list stays empty, so the
     * tab handlers return early.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_30days_package, container, false);

        txtTopHeading = (TextView) view.findViewById(R.id.txtTopHeading);

        txtPackageName = (TextView) view.findViewById(R.id.txtPackageName_30);
        txtViewContact = (TextView) view.findViewById(R.id.txtViewContact_30);
        txtMessages = (TextView) view.findViewById(R.id.txtMessages_30);
        txtChat = (TextView) view.findViewById(R.id.txtChat_30);
        txtPremiumTags = (TextView) view.findViewById(R.id.txtPremiumTags_30);
        txtProfileVisibility = (TextView) view.findViewById(R.id.txtProfileVisibility_30);
        txtConsultancy = (TextView) view.findViewById(R.id.txtConsultancy_30);
        txtYourProfileToOther = (TextView) view.findViewById(R.id.txtYourProfileToOther_30);

        txtPack1Name = (TextView) view.findViewById(R.id.txtPack1Name_30);
        txtPack2Name = (TextView) view.findViewById(R.id.txtPack2Name_30);
        txtPack3Name = (TextView) view.findViewById(R.id.txtPack3Name_30);

        txtPack1Rs = (TextView) view.findViewById(R.id.txtPack1Rs_30);
        txtPack2Rs = (TextView) view.findViewById(R.id.txtPack2Rs_30);
        txtPack3Rs = (TextView) view.findViewById(R.id.txtPack3Rs_30);

        imgYourProfileToOther = (ImageView) view.findViewById(R.id.imgYourProfileToOther_30);
        imgConsultancy = (ImageView) view.findViewById(R.id.imgConsultancy_30);
        imgProfileVisibility = (ImageView) view.findViewById(R.id.imgProfileVisibility_30);
        imgPremiumTags = (ImageView) view.findViewById(R.id.imgPremiumTags_30);
        imgChat = (ImageView) view.findViewById(R.id.imgChat_30);
        imgMessages = (ImageView) view.findViewById(R.id.imgMessages_30);
        imgViewContact = (ImageView) view.findViewById(R.id.imgViewContact_30);

        imgRadio1 = (ImageView) view.findViewById(R.id.imgRadio1_30);
        imgRadio2 = (ImageView) view.findViewById(R.id.imgRadio2_30);
        imgRadio3 = (ImageView) view.findViewById(R.id.imgRadio3_30);

        LinTag1_30 = (LinearLayout) view.findViewById(R.id.LinTag1_30);
        LinTag2_30 = (LinearLayout) view.findViewById(R.id.LinTag2_30);
        LinTag3_30 = (LinearLayout) view.findViewById(R.id.LinTag3_30);

        traingle1 = (LinearLayout) view.findViewById(R.id.traingle1_30);
        traingle2 = (LinearLayout) view.findViewById(R.id.traingle2_30);
        traingle3 = (LinearLayout) view.findViewById(R.id.traingle3_30);

        LinSquare1 = (LinearLayout) view.findViewById(R.id.LinSquare1_30);
        LinSquare2 = (LinearLayout) view.findViewById(R.id.LinSquare2_30);
        LinSquare3 = (LinearLayout) view.findViewById(R.id.LinSquare3_30);


        // All three tabs start visible. The response later hides tabs beyond the number of plans
        // returned. If the request fails, all three stay visible, but their handlers return at the
        // size check.
        LinTag1_30.setVisibility(View.VISIBLE);
        LinTag2_30.setVisibility(View.VISIBLE);
        LinTag3_30.setVisibility(View.VISIBLE);

        db = new DatabaseHandler(getActivity());

        // Only the first row is read; an empty table is treated as "not logged in".
        List<MemberLogin> memberLoginList = db.getAllMemberLogins();
        if (memberLoginList.size() > 0) {
            email = memberLoginList.get(0).getEmail_id();
            matri_id = memberLoginList.get(0).getMatri_id();
            full_name = memberLoginList.get(0).getFullname();

            // Shown before the request is queued. Both the success and the error listener dismiss
            // it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.show();

            // The duration=30 query picks plans of that length. The response is read as a JSON
            // array of plan objects.
            String URL_JSON = "https://matchportal.example/app9/getMembershipPlansDetailsNew.php?duration=30";

            JsonArrayRequest request = new JsonArrayRequest(URL_JSON, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.d(TAG, response.toString());
                    // The dialog is dismissed before the detach check, so it closes even when the
                    // fragment is gone. The early return then avoids getActivity() calls on a null
                    // activity further down.
                    hidePDialog();
                    if (getActivity() == null) {
                        return;
                    }

                    // Cleared so a repeated delivery replaces the list instead of adding
                    // duplicates.
                    packageListArrayList.clear();
                    for (int i = 0; i < response.length(); i++) {
                        // The try wraps each element on its own. An object missing any key is
                        // logged and skipped, and later objects are still read. The list can
                        // therefore be shorter than the response, with indexes shifted. Example:
                        // three objects where the second lacks "chat" give two entries, so tab 2
                        // shows the server's third plan.
                        try {
                            JSONObject obj = response.getJSONObject(i);

                            packageList = new PackageList();
                            packageList.setPlan_id(obj.getString("plan_id"));
                            packageList.setPlan_name(obj.getString("plan_name"));
                            packageList.setPlan_type(obj.getString("plan_type"));
                            packageList.setPlan_amount(obj.getString("plan_amount"));
                            packageList.setPlan_amount_type(obj.getString("plan_amount_type"));
                            packageList.setPlan_duration(obj.getString("plan_duration"));
                            packageList.setPlan_contacts(obj.getString("plan_contacts"));
                            packageList.setProfile(obj.getString("profile"));
                            packageList.setPlan_msg(obj.getString("plan_msg"));
                            packageList.setVideo(obj.getString("video"));
                            packageList.setChat(obj.getString("chat"));
                            packageList.setPlan_offers(obj.getString("plan_offers"));

                            // These four keys are read in capitalised form, unlike the snake_case
                            // keys above. Keys must match the server's exactly.
                            packageList.setPremiumTag(obj.getString("PremiumTag"));
                            packageList.setProfileVisibility(obj.getString("ProfileVisibility"));
                            packageList.setSuggestMatchesToYou(obj.getString("SuggestMatchesToYou"));
                            packageList.setSuggestYourProfileToOther(obj.getString("SuggestYourProfileToOther"));

                            packageListArrayList.add(packageList);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // No plan parsed: the default layout stays as inflated, and SelectedPackage
                    // remains empty.
                    if (packageListArrayList.isEmpty()) {
                        return;
                    }
                    // The first plan is preselected, so Pay Now sends a real id even if no tab is
                    // tapped.
                    SelectedPackage = packageListArrayList.get(0).getPlan_id();

                    txtPackageName.setText(packageListArrayList.get(0).getPlan_name());
                    txtViewContact.setText(packageListArrayList.get(0).getPlan_contacts() + " contact numbers of the profiles");
                    txtMessages.setText(packageListArrayList.get(0).getPlan_msg() + " Messages/Express Interest");
                    // Feature flags are compared with the exact string "Yes". Any other value,
                    // such as "yes" or "No", shows the ic_wrong icon.
                    if (packageListArrayList.get(0).getChat().equals("Yes")) {
                        imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                    } else {
                        imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                    }

                    if (packageListArrayList.get(0).getPremiumTag().equals("Yes")) {
                        imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                    } else {
                        imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                    }

                    if (packageListArrayList.get(0).getProfileVisibility().equals("Yes")) {
                        imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                    } else {
                        imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                    }

                    // The SuggestMatchesToYou flag drives imgConsultancy, and the
                    // SuggestYourProfileToOther flag drives imgYourProfileToOther.
                    if (packageListArrayList.get(0).getSuggestMatchesToYou().equals("Yes")) {
                        imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                    } else {
                        imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                    }

                    if (packageListArrayList.get(0).getSuggestYourProfileToOther().equals("Yes")) {
                        imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                    } else {
                        imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                    }

                    // Applies the same indicator, radio and box styling as a tap on tab 1. Text
                    // colours are not set here, so price and name labels keep their layout colours
                    // until a tab is tapped.
                    traingle1.setVisibility(View.VISIBLE);
                    traingle2.setVisibility(View.INVISIBLE);
                    traingle3.setVisibility(View.INVISIBLE);

                    imgRadio1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioon));
                    imgRadio2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                    imgRadio3.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));

                    // Price label format: an amount of "999" becomes "Rs.999/-".
                    txtPack1Rs.setText("Rs." + packageListArrayList.get(0).getPlan_amount() + "/-");

                    // Labels are filled only for plans that exist; a missing plan leaves that
                    // label with its layout text.
                    if (packageListArrayList.size() >= 2) {
                        txtPack2Rs.setText("Rs." + packageListArrayList.get(1).getPlan_amount() + "/-");
                    }

                    // The third label is filled only when exactly three plans arrived. With more
                    // than three, it keeps its layout text.
                    if (packageListArrayList.size() == 3) {
                        txtPack3Rs.setText("Rs." + packageListArrayList.get(2).getPlan_amount() + "/-");
                    }

                    txtPack1Name.setText(packageListArrayList.get(0).getPlan_name());

                    if (packageListArrayList.size() >= 2) {
                        txtPack2Name.setText(packageListArrayList.get(1).getPlan_name());
                    }

                    if (packageListArrayList.size() == 3) {
                        txtPack3Name.setText(packageListArrayList.get(2).getPlan_name());
                    }

                    LinSquare1.setBackgroundResource(R.drawable.plan_item_bg);
                    LinSquare2.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                    LinSquare3.setBackgroundResource(R.drawable.plan_item_bg_white_border);

                    // Show only as many plan tabs as plans were returned
                    if (packageListArrayList.size() == 1) {
                        // With more than three plans, none of these branches runs, and all three
                        // tabs stay visible from the earlier setup.
                        LinTag1_30.setVisibility(View.VISIBLE);
                        LinTag2_30.setVisibility(View.GONE);
                        LinTag3_30.setVisibility(View.GONE);

                    } else if (packageListArrayList.size() == 2) {
                        LinTag1_30.setVisibility(View.VISIBLE);
                        LinTag2_30.setVisibility(View.VISIBLE);
                        LinTag3_30.setVisibility(View.GONE);

                    } else if (packageListArrayList.size() == 3) {
                        LinTag1_30.setVisibility(View.VISIBLE);
                        LinTag2_30.setVisibility(View.VISIBLE);
                        LinTag3_30.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request only logs and closes the dialog. The list stays empty, so
                    // the tabs do nothing and Pay Now sends an empty id.
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    hidePDialog();
                }
            });

            // Sent through the app-wide queue. Volley delivers responses on the main thread by
            // default, which lets the listeners update views directly.
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // No stored login: the login screen opens and the host activity finishes. The code
            // after this branch still runs and attaches listeners to the inflated view.
            startActivity(new Intent(getActivity(), MemberLoginActivity.class));
            getActivity().finish();
        }

        // Selects plan index 0; it needs at least one parsed plan.
        LinTag1_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (packageListArrayList.size() < 1) {
                    return;
                }
                // The id is stored first; the pay button reads this field at the moment it is
                // clicked.
                SelectedPackage = packageListArrayList.get(0).getPlan_id();

                txtPackageName.setText(packageListArrayList.get(0).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(0).getPlan_contacts() + " contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(0).getPlan_msg() + " Messages/Express Interest");
                if (packageListArrayList.get(0).getChat().equals("Yes")) {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(0).getPremiumTag().equals("Yes")) {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(0).getProfileVisibility().equals("Yes")) {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(0).getSuggestMatchesToYou().equals("Yes")) {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(0).getSuggestYourProfileToOther().equals("Yes")) {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                traingle1.setVisibility(View.VISIBLE);
                traingle2.setVisibility(View.INVISIBLE);
                traingle3.setVisibility(View.INVISIBLE);

                imgRadio1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioon));
                imgRadio2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                imgRadio3.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));

                // Text colours mark the selection: the selected price and name are white, other
                // prices grey and other names dark grey.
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

        // Same steps as tab 1, applied to index 1. It returns when fewer than two plans parsed, so
        // a tab left visible after a failed or short response does nothing.
        LinTag2_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (packageListArrayList.size() < 2) {
                    return;
                }
                SelectedPackage = packageListArrayList.get(1).getPlan_id();

                txtPackageName.setText(packageListArrayList.get(1).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(1).getPlan_contacts() + " contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(1).getPlan_msg() + " Messages/Express Interest");
                if (packageListArrayList.get(1).getChat().equals("Yes")) {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(1).getPremiumTag().equals("Yes")) {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(1).getProfileVisibility().equals("Yes")) {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(1).getSuggestMatchesToYou().equals("Yes")) {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(1).getSuggestYourProfileToOther().equals("Yes")) {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                // The triangle, radio and highlighted box move to tab 2; tabs 1 and 3 are reset to
                // the unselected style.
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
            }
        });

        // Same steps as the other tabs, applied to index 2.
        LinTag3_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Needs three parsed plans; a list of one or two leaves the current selection
                // unchanged.
                if (packageListArrayList.size() < 3) {
                    return;
                }
                SelectedPackage = packageListArrayList.get(2).getPlan_id();
                // The detail views show only the plan selected last; each tab overwrites all of
                // them.
                txtPackageName.setText(packageListArrayList.get(2).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(2).getPlan_contacts() + " contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(2).getPlan_msg() + " Messages/Express Interest");
                if (packageListArrayList.get(2).getChat().equals("Yes")) {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(2).getPremiumTag().equals("Yes")) {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(2).getProfileVisibility().equals("Yes")) {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(2).getSuggestMatchesToYou().equals("Yes")) {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(2).getSuggestYourProfileToOther().equals("Yes")) {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                } else {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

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
            }
        });

        // Looked up here rather than with the other views; its listener reads SelectedPackage when
        // clicked, not when registered.
        Button btnPayNow = (Button) view.findViewById(R.id.btnPayNow);
        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RedirectToPaymentPageActivity.class);
                // Passed under the key "SelectedPackage". The value is an empty string when no
                // plan was loaded.
                intent.putExtra("SelectedPackage", SelectedPackage);
                startActivity(intent);

                // Finishing the host removes it from the back stack, so backing out of the payment
                // screen does not return to the plan list.
                getActivity().finish();
            }
        });

        return view;
    }

    /**
     * Posts the member's email, SecurityToken and DashboardActivity.SortType to a matches service.
     * It parses the "Result" array into MatchingProfileList entries, sets the heading to the count
     * and notifies the adapter.
     */
    public void loadInfo(View view) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://matchportal.example/app9/getMyMatches.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);

                if (response != null) {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        JSONArray jsonArray = jObj.getJSONArray("Result");
                        // The heading shows the count: four results give "Total 4 profile
                        // found...".
                        if (jsonArray.length() > 0) {
                            txtTopHeading.setText("Total " + jsonArray.length() + " profile found...");
                            for (int index = 0; index < jsonArray.length(); index++) {
                                // A missing key throws a JSONException, caught below, which ends
                                // the loop. Entries added before that point stay in the list.
                                JSONObject arrayObject = (JSONObject) jsonArray.get(index);
                                matchingProfileList = new MatchingProfileList();

                                matchingProfileList.setSrNo(arrayObject.getString("SrNo"));
                                matchingProfileList.setFullName(arrayObject.getString("FullName"));
                                matchingProfileList.setMemberId(arrayObject.getString("MemberId"));
                                matchingProfileList.setStatus(arrayObject.getString("Status"));
                                matchingProfileList.setOtherInfo(arrayObject.getString("OtherInfo"));
                                matchingProfileList.setPhotoPath(arrayObject.getString("PhotoPath"));

                                // Appended without clearing the list first, so a second call shows
                                // both result sets.
                                matchingProfileListArrayList.add(matchingProfileList);
                            }
                        } else {
                            txtTopHeading.setText("Sorry, no profile found...");
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "Unable to read matches", ex);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Unable to load profiles", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after both full and partial parsing, so the list view reflects whatever
                    // entries were added.
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the heading and list keep their previous
                // contents.
                Log.d("Error.Response", error.toString());
            }
        }) {

            // Volley calls this when it builds the POST body and form-encodes the map. Values are
            // therefore read at send time, not when the request object is created.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("SecurityToken", SecurityToken);
                // This value is read from the static field at send time, so a sort change made
                // before sending is included.
                params.put("SortType", DashboardActivity.SortType);

                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Closes the loading dialog if the fragment is destroyed before the plans response arrives, so
     * the dialog does not outlive its window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Safe to call more than once. The null check and the reset make the second call a no-op, for
     * example in onDestroy after the response has already dismissed the dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Returns true only when an active network exists and reports connected. It calls
     * getActivity(), so the fragment must be attached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
