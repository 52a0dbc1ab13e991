/*
 * Renders profile rows from a list of PremiumProfileList, choosing a full-photo or compact layout
 * from DashboardActivity.ViewType, and binds id, name, a premium label, other info and photo. Each
 * row wires actions: shortlist and like go to CommonFunctionClass, don't-like calls BlockProfile,
 * chat sends paid users to ExpertChatActivity and others to RewardedVideoAdActivity, and tapping
 * the row or the full-view button opens ProfileDetailsActivity. A stored MemberLogin in
 * DatabaseHandler counts as being logged in, and the first one is used as the sender id.
 * BlockProfile, AddToFav and LikeProfile post a from_id/to_id form with Volley and show the
 * ResultMsg from the JSON reply as a toast.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.AppCompatButton;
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
import com.lanrarex.rajyogmatrimony.DashboardActivity;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.ExpertChatActivity;
import com.lanrarex.rajyogmatrimony.MemberLoginActivity;
import com.lanrarex.rajyogmatrimony.ProfileDetailsActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.RewardedVideoAdActivity;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.PremiumProfileList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PremiumProfileListAdapter extends BaseAdapter {
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Shared Volley image loader from AppController; getView fetches it again if it is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * The caller's list is held by reference; BlockProfile removes entries from this same object,
     * so the caller's list shrinks too.
     */
    private List<PremiumProfileList> List;

    public PremiumProfileListAdapter(Activity activity, List<PremiumProfileList> List) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is chosen only when a new row is inflated; a recycled row keeps the layout it
        // was first built with. Both layouts must contain every id looked up below, or
        // findViewById returns null and the later calls throw.
        if (convertView == null) {

            // Calling equals on the static field means ViewType must be set before any row is
            // drawn; any value other than "FULL_PHOTO" picks the compact layout.
            if (DashboardActivity.ViewType.equals("FULL_PHOTO")) {
                convertView = inflater.inflate(R.layout.matching_profile_list_full_photo, null);
            } else {
                convertView = inflater.inflate(R.layout.matching_profile_list, null);
            }
        }

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        final NetworkImageView photo_path = (NetworkImageView) convertView.findViewById(R.id.profile_image);


        final PremiumProfileList lst = List.get(position);

        TextView ProfileName = convertView.findViewById(R.id.ProfileName);
        // The click handlers read the id from this TextView at click time instead of from lst, so
        // a recycled row acts on whatever profile it currently shows.
        final TextView ProfileId = convertView.findViewById(R.id.ProfileId);
        TextView member_type = convertView.findViewById(R.id.member_type);
        TextView ProfileDetails = convertView.findViewById(R.id.ProfileDetails);
        LinearLayout LinShortlist = convertView.findViewById(R.id.LinShortlist);
        LinearLayout LinDontLike = convertView.findViewById(R.id.LinDontLike);
        LinearLayout LinLike = convertView.findViewById(R.id.LinLike);
        final LinearLayout ViewOfItem = convertView.findViewById(R.id.RootViewOfItem);


        ProfileId.setText(lst.getMemberId());

        ProfileName.setText(lst.getFullName());

        // The check is exact and case-sensitive: "Paid" shows the label, "paid" or "PAID" does
        // not, and a null status throws.
        if (lst.getStatus().equals("Paid")) {
            member_type.setText("( PREMIUM MEMBER )");
        } else {
            // The label is cleared explicitly because a recycled row may still show it from a paid
            // profile.
            member_type.setText("");
        }

        ProfileDetails.setText(lst.getOtherInfo());
        photo_path.setImageUrl(lst.getPhotoPath(), imageLoader);


        // All listeners are set again on each bind, replacing the ones left on a recycled row from
        // its earlier profile.
        LinShortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatabaseHandler db = new DatabaseHandler(activity);

                // Any stored login counts as signed in; with none, the user is sent to the login
                // screen.
                List<MemberLogin> memberlogins = db.getAllMemberLogins();

                if (memberlogins.size() > 0) {

                    SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPref", 0);
                    String pass_status = sharedPreferences.getString("PAID_STATUS", "");

                    CommonFunctionClass Objfunctions = new CommonFunctionClass();
                    // The first stored login is the sender and the row's displayed id is the
                    // target.
                    Objfunctions.AddToFav(activity, memberlogins.get(0).getMatri_id(), ProfileId.getText().toString());

                } else {
                    Intent intent = new Intent(activity, MemberLoginActivity.class);
                    activity.startActivity(intent);
                    // Finishing the current activity keeps back navigation from returning to this
                    // list without a login.
                    activity.finish();
                }

            }
        });

        LinDontLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // BlockProfile finds the row to remove by member id rather than by this position,
                // so a shifted position does not remove the wrong entry.
                BlockProfile(ProfileId.getText().toString(), position);

            }
        });

        LinLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHandler db = new DatabaseHandler(activity);

                List<MemberLogin> memberlogins = db.getAllMemberLogins();

                if (memberlogins.size() > 0) {

                    SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPref", 0);
                    String pass_status = sharedPreferences.getString("PAID_STATUS", "");

                    CommonFunctionClass Objfunctions = new CommonFunctionClass();
                    // Whatever string LikeProfile returns is shown as a toast.
                    String Result = Objfunctions.LikeProfile(activity, memberlogins.get(0).getMatri_id(), ProfileId.getText().toString());
                    Toast.makeText(activity, Result, Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent = new Intent(activity, MemberLoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });


        LinearLayout LinChat = convertView.findViewById(R.id.LinChat);

        LinChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatabaseHandler db = new DatabaseHandler(activity);

                List<MemberLogin> memberlogins = db.getAllMemberLogins();

                if (memberlogins.size() > 0) {

                    SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPref", 0);
                    String pass_status = sharedPreferences.getString("PAID_STATUS", "");


                    // This compares with the uppercase "PAID" from SharedPreferences, not the
                    // row's "Paid" status; a missing key defaults to "", which takes the
                    // rewarded-ad path.
                    if (pass_status.equals("PAID")) {

                        Intent intent = new Intent(activity, ExpertChatActivity.class);
                        intent.putExtra("TYPE", "FROM_CHAT");
                        intent.putExtra("ChatWithMatriId", ProfileId.getText().toString());
                        intent.putExtra("ProfileFullName", ProfileName.getText().toString());
                        intent.putExtra("photopath", lst.getPhotoPath());
                        activity.startActivity(intent);

                    } else {
                        // Both branches put the same four extras, so either screen gets the same
                        // TYPE, target id, name and photo path.
                        Intent intent = new Intent(activity, RewardedVideoAdActivity.class);
                        intent.putExtra("TYPE", "FROM_CHAT");
                        intent.putExtra("ChatWithMatriId", ProfileId.getText().toString());
                        intent.putExtra("ProfileFullName", ProfileName.getText().toString());
                        intent.putExtra("photopath", lst.getPhotoPath());
                        activity.startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(activity, MemberLoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }

            }
        });


        // Tapping the row opens profile details only when a login is stored; otherwise it goes to
        // the login screen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHandler db = new DatabaseHandler(activity);

                List<MemberLogin> memberlogins = db.getAllMemberLogins();

                if (memberlogins.size() > 0) {

                    Intent intent = new Intent(activity, ProfileDetailsActivity.class);
                    intent.putExtra("matri_id", ProfileId.getText().toString());
                    activity.startActivity(intent);

                } else {
                    Intent intent = new Intent(activity, MemberLoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });

        AppCompatButton btnFullView = convertView.findViewById(R.id.btnFullView);

        btnFullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike tapping the row, this button opens details without checking for a stored
                // login.
                Intent intent = new Intent(activity, ProfileDetailsActivity.class);
                intent.putExtra("matri_id", ProfileId.getText().toString());
                activity.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Posts from_id and to_id to the add-to-favourites endpoint. It expects a reply like
     * {"Result":[{"Result":..,"ResultMsg":..}]} and shows the first element's ResultMsg as a
     * toast. A body that fails to parse shows nothing, and network errors are only logged.
     */
    public void AddToFav(final String profile_id) {

        String add_to_fav_url = "https://matchmaker.example/app9/add_to_fav.php";
        StringRequest strReq = new StringRequest(Request.Method.POST, add_to_fav_url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);

                if (response != null) {

                    try {
                        JSONObject jObj = new JSONObject(response);
                        JSONArray jsonarray = jObj.getJSONArray("Result");
                        JSONObject jsonobject = jsonarray.getJSONObject(0);
                        String result = jsonobject.getString("Result");
                        String resultMsg = jsonobject.getString("ResultMsg");


                        Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();


                    } catch (Exception e) {
                    }

                } else {
                    Toast.makeText(activity, "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // getParams runs when Volley builds the request body, so it reads the logins at
                // send time; get(0) requires at least one stored login, and this method does not
                // check that first.
                DatabaseHandler db = new DatabaseHandler(activity);
                List<MemberLogin> memberlogins = db.getAllMemberLogins();


                // Posting parameters
                Map<String, String> params = new HashMap<>();

                params.put("from_id", memberlogins.get(0).getMatri_id());
                params.put("to_id", profile_id);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Same request-and-reply flow as AddToFav, sent to the like endpoint with the same form
     * fields.
     */
    public void LikeProfile(final String profile_id) {

        String add_to_fav_url = "https://matchmaker.example/app9/like_profile_new.php";
        StringRequest strReq = new StringRequest(Request.Method.POST, add_to_fav_url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);

                if (response != null) {

                    try {
                        JSONObject jObj = new JSONObject(response);
                        JSONArray jsonarray = jObj.getJSONArray("Result");
                        JSONObject jsonobject = jsonarray.getJSONObject(0);
                        String result = jsonobject.getString("Result");
                        String resultMsg = jsonobject.getString("ResultMsg");


                        Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();


                    } catch (Exception e) {
                    }

                } else {
                    Toast.makeText(activity, "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                DatabaseHandler db = new DatabaseHandler(activity);
                List<MemberLogin> memberlogins = db.getAllMemberLogins();


                // Posting parameters
                Map<String, String> params = new HashMap<>();

                // As in AddToFav, at least one stored login must exist when the body is built.
                params.put("from_id", memberlogins.get(0).getMatri_id());
                params.put("to_id", profile_id);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Checks for a login before sending anything. On a parsable reply it shows ResultMsg and
     * removes the blocked profile from the list. Without a login it opens the login screen and
     * finishes this activity.
     */
    public void BlockProfile(final String profile_id, final int positin) {

        DatabaseHandler db = new DatabaseHandler(activity);

        List<MemberLogin> memberlogins = db.getAllMemberLogins();

        if (memberlogins.size() > 0) {

            String add_to_fav_url = "https://matchmaker.example/app9/block_profile.php";
            StringRequest strReq = new StringRequest(Request.Method.POST, add_to_fav_url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);

                    if (response != null) {

                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONArray jsonarray = jObj.getJSONArray("Result");
                            JSONObject jsonobject = jsonarray.getJSONObject(0);
                            String result = jsonobject.getString("Result");
                            String resultMsg = jsonobject.getString("ResultMsg");

                            Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();

                            // A linear scan removes only the first entry whose member id matches;
                            // with ids [A, B, A], blocking A removes index 0 and leaves the later
                            // A.
                            for (int i = 0; i < List.size(); i++) {
                                if (profile_id.equals(List.get(i).getMemberId())) {
                                    List.remove(i);
                                    break;
                                }
                            }
                            // Refreshes the list so the removed row disappears; Volley delivers
                            // onResponse on the main thread, where adapter updates are allowed.
                            notifyDataSetChanged();

                        } catch (Exception e) {
                            // A parse failure lands here before the removal loop runs, so the list
                            // stays unchanged and an error toast is shown.
                            Log.e("Error.Response", e.toString());
                            Toast.makeText(activity, "Unable to block profile", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(activity, "Result is null", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("Error.Response", error.toString());
                }
            }) {

                @Override
                protected Map<String, String> getParams() {

                    // The logins are read again at send time; the check above makes get(0) valid
                    // unless the stored login is removed before the request goes out.
                    DatabaseHandler db = new DatabaseHandler(activity);
                    List<MemberLogin> memberlogins = db.getAllMemberLogins();


                    // Posting parameters
                    Map<String, String> params = new HashMap<>();

                    params.put("from_id", memberlogins.get(0).getMatri_id());
                    params.put("to_id", profile_id);

                    return params;
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);

        } else {
            Intent intent = new Intent(activity, MemberLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }

    }

}
