/*
 * Shows the one-year membership plans and lets the user pick one of up to three tiles.
 * onCreateView reads the first stored member login from the local database; if there is one, it
 * shows a progress dialog and requests the plan list as a JSON array. The response fills
 * packageListArrayList, shows the first plan in the detail panel and sets up the tiles. Each
 * tile's click handler reads that same list to copy its plan id into SelectedPackage and repaint
 * the panel and tile styling. loadInfo separately posts the login email to fetch matching
 * profiles, and hidePDialog dismisses the shared dialog.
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

public class Fragment1YearPackage extends Fragment
{
    /**
     * Text views for the detail panel (plan name, contacts, messages and feature rows) and for the
     * name and price lines of the three tiles; they are filled from packageListArrayList.
     */
    TextView txtTopHeading,txtPackageName,txtViewContact,txtMessages,txtChat,txtPremiumTags,txtProfileVisibility,txtConsultancy,txtYourProfileToOther,txtPack1Name,txtPack2Name,txtPack3Name,txtPack1Rs,txtPack2Rs,txtPack3Rs;

    /**
     * Feature icons show ic_ok or ic_wrong for the plan on show. imgRadio1..3 show radioon on the
     * selected tile and radiooff on the other two.
     */
    ImageView imgYourProfileToOther,imgConsultancy,imgProfileVisibility,imgPremiumTags,imgChat,imgMessages,imgViewContact,imgRadio1,imgRadio2,imgRadio3;
    /**
     * LinTag*_365 are the clickable tiles and LinSquare* their backgrounds. After any selection
     * exactly one of traingle1..3 is VISIBLE, matching the selected tile.
     */
    LinearLayout LinTag1_365,LinTag2_365,LinTag3_365,traingle1,traingle2,traingle3,LinSquare1,LinSquare2,LinSquare3;

    /**
     * Notified at the end of loadInfo's response; it is not assigned in this class.
     */
    NewProfileListAdapter adapter;
    DatabaseHandler db;
    /**
     * Scratch references reassigned for each parsed entry; every entry gets a new object before it
     * is added to its list, so list items never share an instance.
     */
    MatchingProfileList matchingProfileList;
    PackageList packageList;
    /**
     * Shared by onCreateView, hidePDialog and onDestroy; null whenever no dialog is showing.
     */
    private ProgressDialog pDialog;
    private ProgressDialog progress;
    ListView LstDirectRefrals;

    /**
     * full_name, matri_id and email are copied from the first stored login in onCreateView; email
     * is the one loadInfo posts.
     */
    String full_name, mobile, email, matri_id, UserName = "";
    /**
     * SelectedPackage holds the plan_id of the selected tile, starting with the first plan once
     * the response arrives; it stays "" if no plan was parsed.
     */
    String strUrl,SelectedPackage = "";

    /**
     * The log tag is borrowed from DashboardActivity's simple name, so this fragment's log lines
     * appear under that name.
     */
    private static final String TAG = DashboardActivity.class.getSimpleName();
    ArrayList<MatchingProfileList> matchingProfileListArrayList = new ArrayList<>();
    /**
     * Sent as the SecurityToken form field of every loadInfo request.
     */
    String SecurityToken = "SECURITY_TOKEN_PLACEHOLDER";

    /**
     * Filled only by the plan response and read by all three tile handlers; its index 0, 1, 2
     * matches tile 1, 2, 3.
     */
    ArrayList<PackageList> packageListArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_1_year_package, container, false);
        txtTopHeading = (TextView)view.findViewById(R.id.txtTopHeading);
        txtPackageName = (TextView)view.findViewById(R.id.txtPackageName_365);
        txtViewContact = (TextView)view.findViewById(R.id.txtViewContact_365);
        txtMessages = (TextView)view.findViewById(R.id.txtMessages_365);
        txtChat = (TextView)view.findViewById(R.id.txtChat_365);
        txtPremiumTags = (TextView)view.findViewById(R.id.txtPremiumTags_365);
        txtProfileVisibility = (TextView)view.findViewById(R.id.txtProfileVisibility_365);
        txtConsultancy = (TextView)view.findViewById(R.id.txtConsultancy_365);
        txtYourProfileToOther = (TextView)view.findViewById(R.id.txtYourProfileToOther_365);
        txtPack1Name = (TextView)view.findViewById(R.id.txtPack1Name_365);
        txtPack2Name = (TextView)view.findViewById(R.id.txtPack2Name_365);
        txtPack3Name = (TextView)view.findViewById(R.id.txtPack3Name_365);
        txtPack1Rs = (TextView)view.findViewById(R.id.txtPack1Rs_365);
        txtPack2Rs = (TextView)view.findViewById(R.id.txtPack2Rs_365);
        txtPack3Rs = (TextView)view.findViewById(R.id.txtPack3Rs_365);
        imgYourProfileToOther = (ImageView)view.findViewById(R.id.imgYourProfileToOther_365);
        imgConsultancy = (ImageView)view.findViewById(R.id.imgConsultancy_365);
        imgProfileVisibility = (ImageView)view.findViewById(R.id.imgProfileVisibility_365);
        imgPremiumTags = (ImageView)view.findViewById(R.id.imgPremiumTags_365);
        imgChat = (ImageView)view.findViewById(R.id.imgChat_365);
        imgMessages = (ImageView)view.findViewById(R.id.imgMessages_365);
        imgViewContact = (ImageView)view.findViewById(R.id.imgViewContact_365);
        imgRadio1 = (ImageView)view.findViewById(R.id.imgRadio1_365);
        imgRadio2 = (ImageView)view.findViewById(R.id.imgRadio2_365);
        imgRadio3 = (ImageView)view.findViewById(R.id.imgRadio3_365);
        LinTag1_365 = (LinearLayout) view.findViewById(R.id.LinTag1_365);
        LinTag2_365 = (LinearLayout) view.findViewById(R.id.LinTag2_365);
        LinTag3_365 = (LinearLayout) view.findViewById(R.id.LinTag3_365);
        traingle1 = (LinearLayout) view.findViewById(R.id.traingle1_365);
        traingle2 = (LinearLayout) view.findViewById(R.id.traingle2_365);
        traingle3 = (LinearLayout) view.findViewById(R.id.traingle3_365);
        LinSquare1 = (LinearLayout) view.findViewById(R.id.LinSquare1_365);
        LinSquare2 = (LinearLayout) view.findViewById(R.id.LinSquare2_365);
        LinSquare3 = (LinearLayout) view.findViewById(R.id.LinSquare3_365);

        // All three tiles start visible; once the response arrives, tiles beyond the number of
        // parsed plans are set to GONE.
        LinTag1_365.setVisibility(View.VISIBLE);
        LinTag2_365.setVisibility(View.VISIBLE);
        LinTag3_365.setVisibility(View.VISIBLE);

        db = new DatabaseHandler(getActivity());
        // Only the first stored login is used; an empty list means nobody is signed in, which
        // leads to the else branch.
        List<MemberLogin> MemberLoginlist = db.getAllMemberLogins();

        if (MemberLoginlist.size() > 0)
        {
            full_name = MemberLoginlist.get(0).getFullname();
            matri_id = MemberLoginlist.get(0).getMatri_id();
            email = MemberLoginlist.get(0).getEmail_id();

            // The dialog is shown before the request is queued and dismissed by hidePDialog on
            // success, on error, or in onDestroy.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.show();

            // The duration query of 365 selects the yearly plans. The response is a bare JSON
            // array, one object per plan, in the order the tiles use.
            JsonArrayRequest req = new JsonArrayRequest("https://plans-portal.example/app9/getMembershipPlansDetailsNew.php?duration=365",
                    new Response.Listener<JSONArray>()
                    {
                        @Override
                        public void onResponse(JSONArray response)
                        {
                            // Volley delivers this on the main thread, so the views below can be
                            // touched directly.
                            Log.d(TAG, response.toString());

                            // The dialog is dismissed before the attachment check so it goes away
                            // even if the fragment has already left its activity.
                            hidePDialog();
                            // If the fragment is detached, getActivity() is null and the
                            // getResources() calls below would throw, so the response is dropped.
                            if (getActivity() == null)
                                return;

                            // Clearing first keeps a repeated delivery from adding a second copy
                            // of each plan.
                            packageListArrayList.clear();

                            for (int i = 0; i < response.length(); i++)
                            {
                                // A plan missing any of the sixteen keys throws JSONException and
                                // is skipped; later plans still parse. Example: three objects with
                                // the second lacking "video" give a two-entry list, and tile 2
                                // then shows the third plan.
                                try
                                {

                                    JSONObject person = response.getJSONObject(i);

                                    packageList = new PackageList();

                                    packageList.setPlan_id(person.getString("plan_id"));
                                    packageList.setPlan_name(person.getString("plan_name"));
                                    packageList.setPlan_type(person.getString("plan_type"));
                                    packageList.setPlan_amount(person.getString("plan_amount"));
                                    packageList.setPlan_amount_type(person.getString("plan_amount_type"));
                                    packageList.setPlan_duration(person.getString("plan_duration"));
                                    packageList.setPlan_contacts(person.getString("plan_contacts"));
                                    packageList.setProfile(person.getString("profile"));
                                    packageList.setPlan_msg(person.getString("plan_msg"));
                                    packageList.setVideo(person.getString("video"));
                                    packageList.setChat(person.getString("chat"));
                                    packageList.setPlan_offers(person.getString("plan_offers"));
                                    packageList.setPremiumTag(person.getString("PremiumTag"));
                                    packageList.setProfileVisibility(person.getString("ProfileVisibility"));
                                    packageList.setSuggestMatchesToYou(person.getString("SuggestMatchesToYou"));
                                    packageList.setSuggestYourProfileToOther(person.getString("SuggestYourProfileToOther"));

                                    // The entry is added only after every field was read, so a
                                    // list entry is never half-filled.
                                    packageListArrayList.add(packageList);
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            // An empty result, from an empty array or from every entry failing,
                            // leaves the panel blank, all three tiles visible and SelectedPackage
                            // "". The tile handlers' size checks then make every tap a no-op.
                            if (packageListArrayList.isEmpty())
                                return;
                            // The first plan is preselected, mirroring what the tile 1 handler
                            // does, except that no text colors are set here; the layout's colors
                            // hold until a tile is tapped.
                            SelectedPackage = packageListArrayList.get(0).getPlan_id();
                            txtPackageName.setText(packageListArrayList.get(0).getPlan_name());
                            // The count is shown as received, e.g. plan_contacts "50" gives "50
                            // contact numbers of the profiles".
                            txtViewContact.setText(packageListArrayList.get(0).getPlan_contacts()+" contact numbers of the profiles");
                            txtMessages.setText(packageListArrayList.get(0).getPlan_msg()+" Messages/Express Interest");

                            // Each feature row needs an exact, case-sensitive "Yes" to get ic_ok;
                            // any other text, such as "yes" or "No", gets ic_wrong.
                            if (packageListArrayList.get(0).getChat().equals("Yes"))
                            {
                                imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                            }
                            else
                            {
                                imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                            }

                            if (packageListArrayList.get(0).getPremiumTag().equals("Yes"))
                            {
                                imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                            }
                            else
                            {
                                imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                            }

                            if (packageListArrayList.get(0).getProfileVisibility().equals("Yes"))
                            {
                                imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                            }
                            else
                            {
                                imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                            }

                            // The SuggestMatchesToYou flag drives the row whose views are named
                            // imgConsultancy.
                            if (packageListArrayList.get(0).getSuggestMatchesToYou().equals("Yes"))
                            {
                                imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                            }
                            else
                            {
                                imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                            }

                            if (packageListArrayList.get(0).getSuggestYourProfileToOther().equals("Yes"))
                            {
                                imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                            }
                            else
                            {
                                imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                            }

                            traingle1.setVisibility(View.VISIBLE);
                            traingle2.setVisibility(View.INVISIBLE);
                            traingle3.setVisibility(View.INVISIBLE);

                            imgRadio1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioon));
                            imgRadio2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                            imgRadio3.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));

                            // Prices are wrapped as "Rs." + amount + "/-", e.g. "2500" becomes
                            // "Rs.2500/-".
                            txtPack1Rs.setText("Rs."+packageListArrayList.get(0).getPlan_amount()+"/-");

                            // Tile 2 is filled only when a second plan exists; otherwise it keeps
                            // its layout text and is hidden below.
                            if (packageListArrayList.size() >= 2)
                                txtPack2Rs.setText("Rs."+packageListArrayList.get(1).getPlan_amount()+"/-");

                            // Tile 3 is filled only when the list has exactly three entries. With
                            // four or more plans its text is left as in the layout, and no branch
                            // of the visibility block below matches, so all three tiles stay
                            // visible from the earlier setup.
                            if (packageListArrayList.size() == 3)
                                txtPack3Rs.setText("Rs."+packageListArrayList.get(2).getPlan_amount()+"/-");

                            txtPack1Name.setText(packageListArrayList.get(0).getPlan_name());

                            if (packageListArrayList.size() >= 2)
                                txtPack2Name.setText(packageListArrayList.get(1).getPlan_name());

                            if (packageListArrayList.size() == 3)
                                txtPack3Name.setText(packageListArrayList.get(2).getPlan_name());

                            // plan_item_bg marks the selected tile and plan_item_bg_white_border
                            // the others; the handlers below swap the same pair.
                            LinSquare1.setBackgroundResource(R.drawable.plan_item_bg);
                            LinSquare2.setBackgroundResource(R.drawable.plan_item_bg_white_border);
                            LinSquare3.setBackgroundResource(R.drawable.plan_item_bg_white_border);

                            // Hides surplus tiles. For example, two plans give tiles 1 and 2
                            // VISIBLE and tile 3 GONE, so it takes no space.
                            if (packageListArrayList.size() == 1)
                            {
                                LinTag1_365.setVisibility(View.VISIBLE);
                                LinTag2_365.setVisibility(View.GONE);
                                LinTag3_365.setVisibility(View.GONE);
                            }
                            else if (packageListArrayList.size() == 2)
                            {
                                LinTag1_365.setVisibility(View.VISIBLE);
                                LinTag2_365.setVisibility(View.VISIBLE);
                                LinTag3_365.setVisibility(View.GONE);
                            }
                            else if (packageListArrayList.size() == 3)
                            {
                                LinTag1_365.setVisibility(View.VISIBLE);
                                LinTag2_365.setVisibility(View.VISIBLE);
                                LinTag3_365.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    hidePDialog();
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);
        }
        else
        {
            // With no stored login, the user is sent to the login screen and the host activity is
            // finished. finish() does not return early, so the listeners below are still attached
            // and the view is still returned.
            startActivity(new Intent(getActivity(), MemberLoginActivity.class));
            getActivity().finish();
        }

        // The listeners are attached before the plans arrive, which is why each handler checks the
        // list size before indexing.
        LinTag1_365.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The guard covers a tap before the response arrives or after it yielded no plans;
                // without it, get(0) would throw IndexOutOfBoundsException.
                if (packageListArrayList.size() < 1)
                    return;
                SelectedPackage = packageListArrayList.get(0).getPlan_id();
                txtPackageName.setText(packageListArrayList.get(0).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(0).getPlan_contacts()+" contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(0).getPlan_msg()+" Messages/Express Interest");

                if (packageListArrayList.get(0).getChat().equals("Yes"))
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(0).getPremiumTag().equals("Yes"))
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(0).getProfileVisibility().equals("Yes"))
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(0).getSuggestMatchesToYou().equals("Yes"))
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(0).getSuggestYourProfileToOther().equals("Yes"))
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                traingle1.setVisibility(View.VISIBLE);
                traingle2.setVisibility(View.INVISIBLE);
                traingle3.setVisibility(View.INVISIBLE);

                imgRadio1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radioon));
                imgRadio2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));
                imgRadio3.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radiooff));

                // Text colors mark the selection: packageWhite on the chosen tile, packageGrey for
                // the other prices and packageDarkGrey for the other names.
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

        // Same steps as tile 1, using index 1 and marking the second tile's radio, pointer, colors
        // and background.
        LinTag2_365.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Tile 2 needs at least two plans; with one plan the tile is GONE anyway, and
                // before the response this keeps get(1) from throwing.
                if (packageListArrayList.size() < 2)
                    return;
                SelectedPackage = packageListArrayList.get(1).getPlan_id();
                txtPackageName.setText(packageListArrayList.get(1).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(1).getPlan_contacts()+" contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(1).getPlan_msg()+" Messages/Express Interest");

                if (packageListArrayList.get(1).getChat().equals("Yes"))
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(1).getPremiumTag().equals("Yes"))
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(1).getProfileVisibility().equals("Yes"))
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(1).getSuggestMatchesToYou().equals("Yes"))
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(1).getSuggestYourProfileToOther().equals("Yes"))
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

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

        // Same steps as tile 1, using index 2 and marking the third tile.
        LinTag3_365.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Requires at least three plans before reading index 2.
                if (packageListArrayList.size() < 3)
                    return;
                SelectedPackage = packageListArrayList.get(2).getPlan_id();
                txtPackageName.setText(packageListArrayList.get(2).getPlan_name());
                txtViewContact.setText(packageListArrayList.get(2).getPlan_contacts()+" contact numbers of the profiles");
                txtMessages.setText(packageListArrayList.get(2).getPlan_msg()+" Messages/Express Interest");

                if (packageListArrayList.get(2).getChat().equals("Yes"))
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgChat.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(2).getPremiumTag().equals("Yes"))
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgPremiumTags.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(2).getProfileVisibility().equals("Yes"))
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgProfileVisibility.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(2).getSuggestMatchesToYou().equals("Yes"))
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
                    imgConsultancy.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_wrong));
                }

                if (packageListArrayList.get(2).getSuggestYourProfileToOther().equals("Yes"))
                {
                    imgYourProfileToOther.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_ok));
                }
                else
                {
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

        // The pay button only shows a toast; SelectedPackage is not read here.
        Button btnPayNow = (Button)view.findViewById(R.id.btnPayNow);
        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(getActivity(), "This option will be set once connected to live server...", Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    /**
     * Posts the stored email, the token and DashboardActivity.SortType as form fields, then reads
     * a "Result" array of profiles into matchingProfileListArrayList and shows the count in
     * txtTopHeading.
     */
    public void loadInfo(View view)
    {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://plans-portal.example/app9/getMyMatches.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                Log.d("Response", response);
                // A null body shows a toast instead of parsing.
                if (response != null)
                {
                    try
                    {
                        JSONObject obj = new JSONObject(response);
                        JSONArray jsonarray = obj.getJSONArray("Result");
                        // A non-empty array sets the heading to its count, e.g. four entries give
                        // "Total 4 profile found..."; an empty array shows the no-profile message
                        // instead.
                        if (jsonarray.length() > 0)
                        {
                            txtTopHeading.setText("Total "+jsonarray.length()+" profile found...");
                            // Entries are appended without clearing matchingProfileListArrayList
                            // first, so each call adds to what earlier calls stored.
                            for(int i = 0; i < jsonarray.length(); i++)
                            {
                                JSONObject person = (JSONObject) jsonarray.get(i);

                                matchingProfileList = new MatchingProfileList();
                                matchingProfileList.setSrNo(person.getString("SrNo"));
                                matchingProfileList.setFullName(person.getString("FullName"));
                                matchingProfileList.setMemberId(person.getString("MemberId"));
                                matchingProfileList.setStatus(person.getString("Status"));
                                matchingProfileList.setOtherInfo(person.getString("OtherInfo"));
                                matchingProfileList.setPhotoPath(person.getString("PhotoPath"));
                                matchingProfileListArrayList.add(matchingProfileList);
                            }
                        }
                        else
                        {
                            txtTopHeading.setText("Sorry, no profile found...");
                        }
                    } catch (Exception ex) {
                    }
                    // The adapter is notified whether parsing succeeded or not, so it sees
                    // whatever was added.
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(getActivity(), "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Failures are only logged; the heading and the list keep their previous
                        // state.
                        Log.d("Error.Response", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email",email);
                params.put("SecurityToken",SecurityToken);
                params.put("SortType",DashboardActivity.SortType);

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void onDestroy()
    {
        // Dismissing here means a dialog still showing for a pending plan request does not outlive
        // the fragment.
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Setting pDialog to null makes repeat calls no-ops, so the response, the error and onDestroy
     * can each call this safely in any order.
     */
    private void hidePDialog()
    {
        if (pDialog != null)
        {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Needs the fragment to be attached, since it reads the system service through getActivity().
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network (getActiveNetworkInfo gives null) or when
        // the active one is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
