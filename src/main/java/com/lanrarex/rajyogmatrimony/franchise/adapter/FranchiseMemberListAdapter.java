/*
 * Binds a list of franchise profile records to list rows. Each row shows the member id, name, a
 * premium label, an HTML block of attributes and a network photo. The row's buttons act on the
 * profile: shortlist and like go through a shared helper class; don't-like posts a block request
 * and, on a parsed reply, removes the record and refreshes; chat sends paid users to the chat
 * screen and others to the rewarded video screen first. Tapping the row or the full-view button
 * opens the details screen. Every action uses the logged-in member id, read as the first row of
 * the local login table.
 */
package com.lanrarex.rajyogmatrimony.franchise.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.CommonFunctionClass;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.ExpertChatActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.RewardedVideoAdActivity;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.franchise.FranchiseProfileDetailsActivity;
import com.lanrarex.rajyogmatrimony.franchise.model.FranchiseProfileListModel;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FranchiseMemberListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Same list object the caller passed in, not a copy, so removals made by BlockProfile also
     * change the caller's list.
     */
    private List<FranchiseProfileListModel> List;
    /**
     * App-wide image loader that NetworkImageView uses to fetch photos; getView fetches it again
     * if it is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context context;

    public FranchiseMemberListAdapter(Activity activity, List<FranchiseProfileListModel> List) {
        this.activity = activity;
        this.List = List;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int location) {
        return List.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Positions shift once BlockProfile removes a record, so an id only holds for the list as
        // it stands now.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is created lazily from the activity on the first row and reused after that.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.franchise_profile_list_item, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView thumbNail = (NetworkImageView) convertView
                .findViewById(R.id.profile_image);

        final FranchiseProfileListModel profile = List.get(position);

        final TextView ProfileName = (TextView) convertView.findViewById(R.id.ProfileName);
        final TextView ProfileId = (TextView) convertView.findViewById(R.id.ProfileId);
        TextView memberType = (TextView) convertView.findViewById(R.id.member_type);
        TextView profileDetails = (TextView) convertView.findViewById(R.id.ProfileDetails);
        LinearLayout linShortlist = (LinearLayout) convertView.findViewById(R.id.LinShortlist);
        LinearLayout linDontLike = (LinearLayout) convertView.findViewById(R.id.LinDontLike);
        LinearLayout linLike = (LinearLayout) convertView.findViewById(R.id.LinLike);
        LinearLayout rootViewOfItem = (LinearLayout) convertView.findViewById(R.id.RootViewOfItem);

        // The click handlers below read the target id back from this TextView rather than from the
        // model.
        ProfileId.setText(profile.getMemberId());
        ProfileName.setText(profile.getFullName());
        // Status must be non-null, and only the exact, case-sensitive value "Paid" gets the label.
        if(profile.getStatus().equals("Paid"))
        {
            memberType.setText("( PREMIUM MEMBER )");
        }
        else {
            // Clearing the label matters because a recycled row may still show it from an earlier
            // paid profile.
            memberType.setText("");
        }
        // Builds six bold-labelled lines joined by <br>: age, height, education, occupation,
        // religion and caste. A null field is joined as the text "null", so records built with the
        // six-argument constructor show "null" here.
        profileDetails.setText(Html.fromHtml("<b>वय :</b> " + profile.getAge() + "<br><b>उंची :</b> " + profile.getHeight() + "<br>" +
                "<b>शिक्षण :</b> " + profile.getEducation() + "<br><b>व्यवसाय :</b> " + profile.getOccupation() + "<br>" +
                "<b>धर्म :</b> " + profile.getReligion() + "<br><b>जात :</b> " + profile.getCaste()));

        // Sets the URL on every bind, so a recycled view swaps to this profile's photo instead of
        // keeping the old one.
        thumbNail.setImageUrl(profile.getPhotoPath(), imageLoader);

        linShortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one login row must exist, because get(0) below throws on an empty list.
                DatabaseHandler db = new DatabaseHandler(activity);
                List<MemberLogin> MemberLoginList = db.getAllMemberLogins();
                SharedPreferences MyPrefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                String PAID_STATUS = MyPrefs.getString("PAID_STATUS", "");

                CommonFunctionClass commonFunctionClass = new CommonFunctionClass();
                // Sends the helper the logged-in id as the source and this row's displayed id as
                // the target.
                commonFunctionClass.AddToFav(activity,MemberLoginList.get(0).getMatri_id(),ProfileId.getText().toString());
            }
        });

        linDontLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id shown in this row. The response handler removes the record by
                // matching that id.
                BlockProfile(ProfileId.getText().toString(), position);
            }
        });

        linLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(activity);
                List<MemberLogin> MemberLoginList = db.getAllMemberLogins();
                SharedPreferences MyPrefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                String PAID_STATUS = MyPrefs.getString("PAID_STATUS", "");
                CommonFunctionClass commonFunctionClass = new CommonFunctionClass();
                // Whatever string the helper returns is shown as a toast without any change.
                String msg = commonFunctionClass.LikeProfile(activity, MemberLoginList.get(0).getMatri_id(), ProfileId.getText().toString());
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });

        LinearLayout linChat = (LinearLayout) convertView.findViewById(R.id.LinChat);
        linChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(activity);
                List<MemberLogin> MemberLoginList = db.getAllMemberLogins();
                SharedPreferences MyPrefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                // A missing preference reads as "", so only the exact stored value "PAID" opens
                // chat directly. Anything else takes the rewarded video path.
                String PAID_STATUS = MyPrefs.getString("PAID_STATUS", "");
                // Paid members chat directly; others go through the rewarded video first
                if (PAID_STATUS.equals("PAID")) {
                    // Both branches put the same four extras, so whichever screen opens gets the
                    // chat partner's id, name and photo.
                    Intent intent = new Intent(activity, ExpertChatActivity.class);
                    intent.putExtra("TYPE", "FROM_CHAT");
                    intent.putExtra("ChatWithMatriId", ProfileId.getText().toString());
                    intent.putExtra("ProfileFullName", ProfileName.getText().toString());
                    intent.putExtra("photopath", profile.getPhotoPath());
                    activity.startActivity(intent);
                } else {
                    // The rewarded video screen gets the same TYPE and chat extras as the direct
                    // chat path.
                    Intent i = new Intent(activity, RewardedVideoAdActivity.class);
                    i.putExtra("TYPE", "FROM_CHAT");
                    i.putExtra("ChatWithMatriId", ProfileId.getText().toString());
                    i.putExtra("ProfileFullName", ProfileName.getText().toString());
                    i.putExtra("photopath", profile.getPhotoPath());
                    activity.startActivity(i);
                }
            }
        });

        // A tap on the row and a tap on the full-view button both open the details screen, keyed
        // by the displayed id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Intents = new Intent(activity, FranchiseProfileDetailsActivity.class);
                Intents.putExtra("matri_id", ProfileId.getText().toString());
                activity.startActivity(Intents);
            }
        });

        AppCompatButton btnFullView = (AppCompatButton) convertView.findViewById(R.id.btnFullView);
        btnFullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Intents = new Intent(activity, FranchiseProfileDetailsActivity.class);
                Intents.putExtra("matri_id", ProfileId.getText().toString());
                activity.startActivity(Intents);
            }
        });

        return convertView;
    }

    /**
     * Posts from_id and to_id. The reply must look like {"Result":[{"Result":…,"ResultMsg":…}]},
     * and only ResultMsg is shown. A reply missing either key, or not valid JSON, throws into the
     * catch and shows a generic toast instead.
     */
    public void AddToFav(final String profile_id) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://matchapp.example/app9/add_to_fav.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                if (response != null) {
                    try {
                        JSONObject ParentObject = new JSONObject(response);
                        JSONArray Result = ParentObject.getJSONArray("Result");
                        // Only the first element of the Result array is read.
                        JSONObject json = (JSONObject) Result.get(0);
                        String Result_ = json.getString("Result");
                        String ResultMsg = json.getString("ResultMsg");
                        Toast.makeText(activity, ResultMsg, Toast.LENGTH_SHORT).show();

                    } catch (Exception ex) {
                        Log.d("Error.Response", ex.toString());
                        Toast.makeText(activity, "Unable to process response", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                Toast.makeText(activity, "Request failed, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {

            // Volley calls getParams when it builds the request body, not when this method runs.
            // So the logged-in id is read from the database at send time.
            @Override
            protected Map<String, String> getParams() {
                DatabaseHandler db = new DatabaseHandler(activity);
                List<MemberLogin> MemberLoginList = db.getAllMemberLogins();

                Map<String, String> params = new HashMap<String, String>();
                params.put("from_id", MemberLoginList.get(0).getMatri_id());
                params.put("to_id", profile_id);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }


    /**
     * Same request and reply handling as AddToFav, but posted to the like endpoint.
     */
    public void LikeProfile(final String profile_id) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://matchapp.example/app9/like_profile_new.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                if (response != null) {
                    try {
                        JSONObject ParentObject = new JSONObject(response);
                        JSONArray Result = ParentObject.getJSONArray("Result");
                        JSONObject json = (JSONObject) Result.get(0);
                        String Result_ = json.getString("Result");
                        String ResultMsg = json.getString("ResultMsg");
                        Toast.makeText(activity, ResultMsg, Toast.LENGTH_SHORT).show();

                    } catch (Exception ex) {
                        Log.d("Error.Response", ex.toString());
                        Toast.makeText(activity, "Unable to process response", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                Toast.makeText(activity, "Request failed, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                DatabaseHandler db = new DatabaseHandler(activity);
                List<MemberLogin> MemberLoginList = db.getAllMemberLogins();

                Map<String, String> params = new HashMap<String, String>();
                params.put("from_id", MemberLoginList.get(0).getMatri_id());
                params.put("to_id", profile_id);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }


    /**
     * Blocks a profile, then removes it from this list once the server's reply parses. Removal
     * matches by id, not position, so it still finds the record if the list changed while the
     * request was in flight.
     */
    public void BlockProfile(final String profile_id, final int position) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://matchapp.example/app9/block_profile.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                if (response != null) {
                    try {
                        JSONObject ParentObject = new JSONObject(response);
                        JSONArray Result = ParentObject.getJSONArray("Result");
                        JSONObject json = (JSONObject) Result.get(0);
                        // Both getString calls must succeed before the loop below runs. If either
                        // key is missing, the catch runs and the list is left as it was.
                        String Result_ = json.getString("Result");
                        String ResultMsg = json.getString("ResultMsg");
                        Toast.makeText(activity, ResultMsg, Toast.LENGTH_SHORT).show();

                        // Removes only the first match. For example, blocking A in [A, B, A]
                        // leaves [B, A].
                        for (int i = 0; i < List.size(); i++) {
                            if (profile_id.equals(List.get(i).getMemberId())) {
                                List.remove(i);
                                break;
                            }
                        }
                        // Makes the ListView call getCount and getView again so the removed row
                        // disappears. Volley delivers this callback on the main thread, where view
                        // updates are allowed.
                        notifyDataSetChanged();

                    } catch (Exception ex) {
                        Log.d("Error.Response", ex.toString());
                        Toast.makeText(activity, "Unable to process response", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the failure is only logged; the list and the screen
                // stay as they were.
                Log.d("Error.Response", error.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                DatabaseHandler db = new DatabaseHandler(activity);
                // Same rule as the other requests: the first login row is the sender, so the table
                // must not be empty.
                List<MemberLogin> MemberLoginList = db.getAllMemberLogins();

                Map<String, String> params = new HashMap<String, String>();
                params.put("from_id", MemberLoginList.get(0).getMatri_id());
                params.put("to_id", profile_id);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }
}
