/*
 * Loads the 180-day membership plans for the logged-in member and lets the user pick one of up to
 * three on tiles. onCreateView binds the views and reads the first stored login record, or else
 * opens the login screen. It then queues a Volley request whose response fills
 * packageListArrayList, selects the first plan and fills the summary panel and tiles. Three tile
 * listeners read the same list by index 0, 1 and 2, repeat the summary update and record the
 * plan_id in SelectedPackage. loadInfo posts to a matches endpoint and appends the results to a
 * second list behind an adapter, while hidePDialog closes the shared progress dialog from both the
 * callbacks and onDestroy.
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

public class Fragment6MonthPackage extends Fragment {

    /**
     * Local store of login records, created in onCreateView; only its first record is read.
     */
    DatabaseHandler db;
    private static final String TAG = DashboardActivity.class.getSimpleName();
    /**
     * Progress dialog shown while the plan request runs; hidePDialog sets it back to null so later
     * dismiss calls do nothing.
     */
    private ProgressDialog pDialog;
    private ProgressDialog progress;
    /**
     * email, matri_id and full_name come from the first stored login record in onCreateView; email
     * is also posted by loadInfo, so it is null if loadInfo runs before onCreateView.
     */
    String mobile, email, full_name, matri_id;
    String strUrl;
    String UserName = "";

    /**
     * The three plan tiles: tile 1 shows packageListArrayList index 0, tile 2 index 1 and tile 3
     * index 2.
     */
    LinearLayout LinTag1_180, LinTag2_180, LinTag3_180;
    ImageView imgYourProfileToOther, imgConsultancy, imgProfileVisibility, imgPremiumTags, imgChat, imgMessages, imgViewContact, imgRadio1, imgRadio2, imgRadio3;
    /**
     * For each tile, one pointer view and one square background; the selected tile's pointer is
     * visible and its square uses plan_item_bg, while the others use the white-border background.
     */
    LinearLayout traingle1, traingle2, traingle3, LinSquare1, LinSquare2, LinSquare3;
    TextView txtTopHeading, txtPackageName, txtViewContact, txtMessages, txtChat, txtPremiumTags, txtProfileVisibility, txtConsultancy, txtYourProfileToOther, txtPack1Name, txtPack2Name, txtPack3Name, txtPack1Rs, txtPack2Rs, txtPack3Rs;

    /**
     * Reused as the row being built in the parse loop; after parsing it refers to the last plan
     * added, not to the selected one.
     */
    PackageList packageList;
    /**
     * Plans in the order they parsed from the response; its indexes line up with the three tiles,
     * so anything that reorders it changes which plan each tile shows.
     */
    ArrayList<PackageList> packageListArrayList = new ArrayList<PackageList>();
    /**
     * plan_id of the highlighted plan; it stays empty until a response with at least one plan
     * arrives, then it follows each valid tile tap.
     */
    String SelectedPackage = "";


    public Fragment6MonthPackage() { }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout ids all end in _180, matching the duration=180 query below; each findViewById
        // must match an id in this layout or later calls on the field will fail.
        View view = inflater.inflate(R.layout.fragment_180days_package, container, false);

        txtTopHeading = view.findViewById(R.id.txtTopHeading);
        txtPackageName = view.findViewById(R.id.txtPackageName_180);
        txtViewContact = view.findViewById(R.id.txtViewContact_180);
        txtMessages = view.findViewById(R.id.txtMessages_180);
        txtChat = view.findViewById(R.id.txtChat_180);
        txtPremiumTags = view.findViewById(R.id.txtPremiumTags_180);
        txtProfileVisibility = view.findViewById(R.id.txtProfileVisibility_180);
        txtConsultancy = view.findViewById(R.id.txtConsultancy_180);
        txtYourProfileToOther = view.findViewById(R.id.txtYourProfileToOther_180);
        txtPack1Name = view.findViewById(R.id.txtPack1Name_180);
        txtPack2Name = view.findViewById(R.id.txtPack2Name_180);
        txtPack3Name = view.findViewById(R.id.txtPack3Name_180);
        txtPack1Rs = view.findViewById(R.id.txtPack1Rs_180);
        txtPack2Rs = view.findViewById(R.id.txtPack2Rs_180);
        txtPack3Rs = view.findViewById(R.id.txtPack3Rs_180);

        imgYourProfileToOther = view.findViewById(R.id.imgYourProfileToOther_180);
        imgConsultancy = view.findViewById(R.id.imgConsultancy_180);
        imgProfileVisibility = view.findViewById(R.id.imgProfileVisibility_180);
        imgPremiumTags = view.findViewById(R.id.imgPremiumTags_180);
        imgChat = view.findViewById(R.id.imgChat_180);
        imgMessages = view.findViewById(R.id.imgMessages_180);
        imgViewContact = view.findViewById(R.id.imgViewContact_180);

        imgRadio1 = view.findViewById(R.id.imgRadio1_180);
        imgRadio2 = view.findViewById(R.id.imgRadio2_180);
        imgRadio3 = view.findViewById(R.id.imgRadio3_180);

        LinTag1_180 = view.findViewById(R.id.LinTag1_180);
        LinTag2_180 = view.findViewById(R.id.LinTag2_180);
        LinTag3_180 = view.findViewById(R.id.LinTag3_180);
        traingle1 = view.findViewById(R.id.traingle1_180);
        traingle2 = view.findViewById(R.id.traingle2_180);
        traingle3 = view.findViewById(R.id.traingle3_180);

        LinSquare1 = view.findViewById(R.id.LinSquare1_180);
        LinSquare2 = view.findViewById(R.id.LinSquare2_180);
        LinSquare3 = view.findViewById(R.id.LinSquare3_180);

        // All three tiles are shown before any data arrives; the response later hides the tiles
        // that have no plan, and the tap guards ignore taps on tiles whose index is not yet
        // loaded.
        LinTag1_180.setVisibility(View.VISIBLE);
        LinTag2_180.setVisibility(View.VISIBLE);
        LinTag3_180.setVisibility(View.VISIBLE);

        db = new DatabaseHandler(getActivity());
        // A member counts as logged in when at least one login record exists; only index 0 is
        // used, so with several records any later ones are ignored.
        List<MemberLogin> members = db.getAllMemberLogins();
        if (members.size() > 0) {
            email = members.get(0).getEmail_id();
            matri_id = members.get(0).getMatri_id();
            full_name = members.get(0).getFullname();

            // The dialog is created only on the logged-in path, so hidePDialog finds it null on
            // the login-redirect path.
            pDialog = new ProgressDialog(getActivity());
            // Showing progress dialog before making http request
            pDialog.setMessage("Loading...");
            pDialog.show();

            // This three-argument JsonArrayRequest is a GET, and the body must be a top-level JSON
            // array of plan objects. The duration=180 query picks the plan set this screen shows.
            JsonArrayRequest listPackage = new JsonArrayRequest("https://portal.example/app9/getMembershipPlansDetailsNew.php?duration=180",
            new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    Log.d(TAG, jsonArray.toString());

                    // Dismiss the progress dialog
                    hidePDialog();
                    // The response can arrive after the fragment is detached; with no activity,
                    // getActivity().getResources() below would fail, so nothing is drawn.
                    if (getActivity() == null) {
                        return;
                    }
                    // The list is a field that survives view re-creation, so clearing it stops a
                    // second load from appending duplicates and shifting the tile indexes.
                    packageListArrayList.clear();

                    // Parsing json
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each row has its own try, so a row missing any key is skipped and the
                        // rest still load; a later row then moves up one index, so with row 1 bad,
                        // tile 2 shows what the server sent as row 3.
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            packageList = new PackageList();

                            // getString throws for a missing key, so every one of these fields
                            // must be present for the row to be kept.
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

                            packageList.setPremiumTag(obj.getString("PremiumTag"));
                            packageList.setProfileVisibility(obj.getString("ProfileVisibility"));
                            packageList.setSuggestMatchesToYou(obj.getString("SuggestMatchesToYou"));
                            packageList.setSuggestYourProfileToOther(obj.getString("SuggestYourProfileToOther"));

                            packageListArrayList.add(packageList);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // With no usable rows, the summary and tiles keep their layout text and
                    // SelectedPackage stays empty.
                    if (packageListArrayList.isEmpty()) {
                        return;
                    }

                    // The first plan is selected by default. These steps repeat the tile 1
                    // listener, but they leave the text colours as the layout set them until a
                    // tile is tapped.
                    SelectedPackage = packageListArrayList.get(0).getPlan_id();
                    txtPackageName.setText(packageListArrayList.get(0).getPlan_name());
                    // The count is placed before fixed text, so plan_contacts "20" shows "20
                    // contact numbers of the profiles"; plan_msg is shown the same way in the next
                    // line.
                    txtViewContact.setText(packageListArrayList.get(0).getPlan_contacts()+" contact numbers of the profiles");
                    txtMessages.setText(packageListArrayList.get(0).getPlan_msg()+" Messages/Express Interest");
                    // Each feature flag must equal "Yes" exactly and with the same case to show
                    // ic_ok; "yes", "No", "" or anything else shows ic_wrong.
                    if (packageListArrayList.get(0).getChat().equals("Yes")){ imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                    else{ imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                    if (packageListArrayList.get(0).getPremiumTag().equals("Yes")){ imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                    else{ imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                    if (packageListArrayList.get(0).getProfileVisibility().equals("Yes")){ imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                    else{ imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                    // The SuggestMatchesToYou flag drives the image held in imgConsultancy, and
                    // SuggestYourProfileToOther drives imgYourProfileToOther.
                    if (packageListArrayList.get(0).getSuggestMatchesToYou().equals("Yes")){ imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                    else{ imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                    if (packageListArrayList.get(0).getSuggestYourProfileToOther().equals("Yes")){ imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                    else{ imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }


                    // Exactly one pointer is visible, under the selected tile; INVISIBLE keeps the
                    // hidden pointers' space so the tiles do not shift.
                    traingle1.setVisibility(View.VISIBLE);
                    traingle2.setVisibility(View.INVISIBLE);
                    traingle3.setVisibility(View.INVISIBLE);

                    // Radio images mirror the pointer: radioon for the selected tile and radiooff
                    // for the other two.
                    imgRadio1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioon));
                    imgRadio2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                    imgRadio3.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));


                    // The price is wrapped as text, so plan_amount "1500" shows "Rs.1500/-". Tiles
                    // 2 and 3 are filled only when their index exists.
                    txtPack1Rs.setText("Rs."+packageListArrayList.get(0).getPlan_amount()+"/-");
                    if (packageListArrayList.size() >= 2){
                        txtPack2Rs.setText("Rs."+packageListArrayList.get(1).getPlan_amount()+"/-");

                    }
                    // This tests for exactly three plans, so with four or more rows tile 3 keeps
                    // its layout price and name.
                    if (packageListArrayList.size() == 3){
                        txtPack3Rs.setText("Rs."+packageListArrayList.get(2).getPlan_amount()+"/-");
                    }

                    txtPack1Name.setText(packageListArrayList.get(0).getPlan_name());
                    if (packageListArrayList.size() >= 2){
                        txtPack2Name.setText(packageListArrayList.get(1).getPlan_name());
                    }
                    if (packageListArrayList.size() == 3){
                        txtPack3Name.setText(packageListArrayList.get(2).getPlan_name());
                    }



                    // The default selection gives square 1 the filled background and squares 2 and
                    // 3 the white-border one, matching the tile 1 listener.
                    LinSquare1.setBackgroundResource(R.drawable.plan_item_bg);
                    LinSquare2.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                    LinSquare3.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                    // Tiles with no plan are set GONE so they take no space. These branches cover
                    // only sizes 1, 2 and 3; with more plans the tiles keep the VISIBLE set
                    // earlier, so all three stay shown.
                    if (packageListArrayList.size() == 1){
                        LinTag1_180.setVisibility(View.VISIBLE);
                        LinTag2_180.setVisibility(View.GONE);
                        LinTag3_180.setVisibility(View.GONE);
                    }else if (packageListArrayList.size() == 2){
                        LinTag1_180.setVisibility(View.VISIBLE);
                        LinTag2_180.setVisibility(View.VISIBLE);
                        LinTag3_180.setVisibility(View.GONE);
                    }else if (packageListArrayList.size() == 3){
                        LinTag1_180.setVisibility(View.VISIBLE);
                        LinTag2_180.setVisibility(View.VISIBLE);
                        LinTag3_180.setVisibility(View.VISIBLE);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the dialog is closed and the list stays empty, so the tiles show
                    // layout text and their taps return early.
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    hidePDialog();
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(listPackage);

        } else {
            // With no stored login the user is sent to the login screen and the host activity
            // finishes. The listeners below are still attached, but with an empty list they return
            // early.
            Intent i = new Intent(getActivity(), MemberLoginActivity.class);
            startActivity(i);
            getActivity().finish();
        }

        LinTag1_180.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard needs index 0, so taps before the response, or after an empty or
                // failed one, do nothing.
                if (packageListArrayList.size() < 1) {
                    return;
                }
                // Tile 1 repeats the summary update from the response handler for index 0, then
                // also sets text colours: white for the selected tile's price and name, grey for
                // the others.
                SelectedPackage = packageListArrayList.get(0).getPlan_id();
                txtPackageName.setText(packageListArrayList.get(0).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(0).getPlan_contacts()+" contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(0).getPlan_msg()+" Messages/Express Interest");
                if (packageListArrayList.get(0).getChat().equals("Yes")){ imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                if (packageListArrayList.get(0).getPremiumTag().equals("Yes")){ imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                if (packageListArrayList.get(0).getProfileVisibility().equals("Yes")){ imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                if (packageListArrayList.get(0).getSuggestMatchesToYou().equals("Yes")){ imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                if (packageListArrayList.get(0).getSuggestYourProfileToOther().equals("Yes")){ imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }


                traingle1.setVisibility(View.VISIBLE);
                traingle2.setVisibility(View.INVISIBLE);
                traingle3.setVisibility(View.INVISIBLE);

                imgRadio1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioon));
                imgRadio2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                imgRadio3.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));

                // Colours come from getResources(), which needs the fragment attached; taps only
                // arrive while its view is on screen.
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

        LinTag2_180.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tile 2 needs at least two plans; with one plan the tile is GONE anyway, but the
                // guard also covers taps made before the response.
                if (packageListArrayList.size() < 2) {
                    return;
                }
                // The same summary steps as tile 1, but reading index 1 and highlighting the
                // middle pointer, radio, colours and square.
                SelectedPackage = packageListArrayList.get(1).getPlan_id();
                txtPackageName.setText(packageListArrayList.get(1).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(1).getPlan_contacts()+" contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(1).getPlan_msg()+" Messages/Express Interest");
                if (packageListArrayList.get(1).getChat().equals("Yes")){ imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                if (packageListArrayList.get(1).getPremiumTag().equals("Yes")){ imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                if (packageListArrayList.get(1).getProfileVisibility().equals("Yes")){ imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                if (packageListArrayList.get(1).getSuggestMatchesToYou().equals("Yes")){ imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                if (packageListArrayList.get(1).getSuggestYourProfileToOther().equals("Yes")){ imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }


                // The pointer, radio, colour and background changes must cover all three tiles on
                // each tap, or the last tile's highlight would remain.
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

        LinTag3_180.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tile 3 needs a third plan; with more than three plans loaded, index 2 is still
                // the last one a tile can show.
                if (packageListArrayList.size() < 3) {
                    return;
                }
                // The same summary steps again for index 2, with the highlight moved to the third
                // tile.
                SelectedPackage = packageListArrayList.get(2).getPlan_id();
                txtPackageName.setText(packageListArrayList.get(2).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(2).getPlan_contacts()+" contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(2).getPlan_msg()+" Messages/Express Interest");
                if (packageListArrayList.get(2).getChat().equals("Yes")){ imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                if (packageListArrayList.get(2).getPremiumTag().equals("Yes")){ imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                if (packageListArrayList.get(2).getProfileVisibility().equals("Yes")){ imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                if (packageListArrayList.get(2).getSuggestMatchesToYou().equals("Yes")){ imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }
                if (packageListArrayList.get(2).getSuggestYourProfileToOther().equals("Yes")){ imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok)); }
                else{ imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong)); }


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

        Button btnPayNow = view.findViewById(R.id.btnPayNow);
        // Tapping Pay Now shows a short toast and starts no request; SelectedPackage is not passed
        // anywhere here.
        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "This option will be set once connected to live server...", Toast.LENGTH_SHORT).show();
            }
        });


        return view;
    }







    /**
     * Fields used by loadInfo's matches request, kept apart from the plan fields above.
     */
    ListView LstDirectRefrals;
    MatchingProfileList matchingProfileList;
    /**
     * Matches from each loadInfo response are appended here without clearing, so calling loadInfo
     * twice lists the same profiles twice.
     */
    ArrayList<MatchingProfileList> matchingProfileListArrayList = new ArrayList<MatchingProfileList>();
    /**
     * It must be set before a matches response arrives, because the response handler calls
     * notifyDataSetChanged on it.
     */
    NewProfileListAdapter adapter;
    /**
     * Posted as the SecurityToken form field with each matches request.
     */
    String SecurityToken = "YOUR_SECURITY_TOKEN";
    /**
     * Posts the member's email, the token and the current sort type, then fills
     * matchingProfileListArrayList from the "Result" array in the response. The view argument is
     * not read.
     */
    public void loadInfo(View view) {
        String url = "https://portal.example/app9/getMyMatches.php";
        // Volley's StringRequest hands the raw body to onResponse; parsing it as JSON happens
        // below.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                if (response != null){
                    try {
                        JSONObject jsonobject = new JSONObject(response);
                        JSONArray jarray = jsonobject.getJSONArray("Result");
                        // The heading shows the array length before any row is parsed, so 4
                        // entries give "Total 4 profile found..." even if a later row fails to
                        // parse.
                        if (jarray.length() > 0){
                            txtTopHeading.setText("Total "+jarray.length()+" profile found...");
                        }else{
                            txtTopHeading.setText("Sorry, no profile found...");
                        }

                        // A row missing any key throws out of the loop into the empty catch, so
                        // rows before it are kept and rows after it are dropped. The adapter is
                        // still notified with what was added.
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject jsonobject1 = (JSONObject) jarray.get(i);
                            matchingProfileList = new MatchingProfileList();

                            matchingProfileList.setSrNo(jsonobject1.getString("SrNo"));
                            matchingProfileList.setFullName(jsonobject1.getString("FullName"));
                            matchingProfileList.setMemberId(jsonobject1.getString("MemberId"));
                            matchingProfileList.setStatus(jsonobject1.getString("Status"));
                            matchingProfileList.setOtherInfo(jsonobject1.getString("OtherInfo"));
                            matchingProfileList.setPhotoPath(jsonobject1.getString("PhotoPath"));

                            matchingProfileListArrayList.add(matchingProfileList);
                        }

                    } catch (Exception e) {
                    }
                    // The adapter is notified whether or not parsing succeeded, so the list shows
                    // whatever rows were appended.
                    adapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed matches request is only logged; the heading and list stay as they were.
                Log.d("Error.Response", error.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Parameters posted with the matches request
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("SecurityToken", SecurityToken);
                // The sort order comes from DashboardActivity's static SortType as it is when the
                // body is built.
                params.put("SortType", DashboardActivity.SortType);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Null-safe and resets the field, so the error, response and onDestroy paths can each call it
     * and only the first call dismisses.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Needs an attached activity for getSystemService. getActiveNetworkInfo returns null when
     * there is no default network, which gives false here, as does a network that is not yet
     * connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
