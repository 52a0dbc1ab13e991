/*
 * Binds a list of member profiles to list rows, and lets the viewer act on each profile from its
 * row. Each row shows the member id, coloured by paid status, along with the name, a premium tag,
 * an HTML block of details and a photo loaded through the app-wide Volley ImageLoader. The
 * shortlist, like, chat and dont-like buttons act for the logged-in member, who is taken as the
 * first record returned by DatabaseHandler; with no stored login, each of these buttons opens the
 * login screen and finishes the current activity. BlockProfile, AddToFav and LikeProfile share one
 * pattern: POST from_id and to_id, parse the first element of the "Result" array, and toast its
 * ResultMsg. A successful BlockProfile also removes the profile from the backing list and redraws
 * it.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.lanrarex.rajyogmatrimony.DashboardActivity;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.ExpertChatActivity;
import com.lanrarex.rajyogmatrimony.MemberLoginActivity;
import com.lanrarex.rajyogmatrimony.ProfileDetailsActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.RewardedVideoAdActivity;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.NewProfileList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewProfileListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list reference itself, so a removal made by BlockProfile also changes the
     * list the caller holds.
     */
    private List<NewProfileList> List;
    private ProgressDialog pDialog;
    /**
     * Taken once when the adapter is built; getView fetches it again if it is ever null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context context;

    public NewProfileListAdapter(Activity activity, List<NewProfileList> list) {
        this.activity = activity;
        this.List = list;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int location) {
        return List.get(location);
    }

    /**
     * Rows have no stable id, so the position itself serves as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // The layout is picked only when a new row view is inflated; a recycled convertView
            // keeps the layout it was first built with, even if ViewType has changed since.
            if(DashboardActivity.ViewType.equals("FULL_PHOTO"))
            {
                convertView = inflater.inflate(R.layout.matching_profile_list_full_photo, null);
            }
            else{
                convertView = inflater.inflate(R.layout.matching_profile_list_with_heading, null);
            }
        }

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView profile_image = (NetworkImageView) convertView.findViewById(R.id.profile_image);
        final NewProfileList row = List.get(position);
        final TextView ProfileName = (TextView) convertView.findViewById(R.id.ProfileName);
        final TextView ProfileId = (TextView) convertView.findViewById(R.id.ProfileId);
        final TextView member_type = (TextView) convertView.findViewById(R.id.member_type);
        final TextView ProfileDetails = (TextView) convertView.findViewById(R.id.ProfileDetails);
        LinearLayout LinShortlist = (LinearLayout) convertView.findViewById(R.id.LinShortlist);
        LinearLayout LinDontLike = (LinearLayout) convertView.findViewById(R.id.LinDontLike);
        LinearLayout LinLike = (LinearLayout) convertView.findViewById(R.id.LinLike);
        LinearLayout RootViewOfItem = (LinearLayout) convertView.findViewById(R.id.RootViewOfItem);

        // The click handlers below read the target member id back from this TextView at click
        // time. Because each bind rewrites it, the id always matches the row currently shown in a
        // recycled view.
        ProfileId.setText(row.getMemberId());
        // Status must be non-null; it is compared case-sensitively to "Paid", so "PAID" or "paid"
        // get the red, non-premium look.
        if(row.getStatus().equals("Paid"))
        {
         ProfileId.setBackgroundResource(R.color.green_profile);
        }
        else
        {
            ProfileId.setBackgroundResource(R.color.red_profile);
        }
        ProfileName.setText(row.getFullName());
        if(row.getStatus().equals("Paid"))
        {
            member_type.setText("( PREMIUM MEMBER )");
        }
        else
        {
            member_type.setText("");
        }
        // Field values are concatenated unescaped into the HTML, so any markup inside them is
        // rendered too; each label is bold, and entries are separated by <br>.
        ProfileDetails.setText(Html.fromHtml("<b>वय :</b> "+row.getAge()+"<br>"+
                "<b>उंची :</b> "+row.getHeight()+"<br>"+
                "<b>शिक्षण :</b> "+row.getEducation()+"<br>"+
                "<b>व्यवसाय :</b> "+row.getOccupation()+"<br>"+
                "<b>धर्म :</b> "+row.getReligion()+"<br>"+
                "<b>जात :</b> "+row.getCaste()
        ));
        profile_image.setImageUrl(row.getPhotoPath(), imageLoader);

        // Listeners are replaced on every bind, so in a recycled view they capture this row's
        // views, row and position instead of a previous row's.
        LinShortlist.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first stored login is treated as the current member; an empty table
                        // means nobody is logged in.
                        List<MemberLogin> all_login = new DatabaseHandler(activity).getAllMemberLogins();
                        if(all_login.size() > 0)
                        {
                            SharedPreferences prefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                            String paid_status = prefs.getString("PAID_STATUS","");
                            CommonFunctionClass cmf = new CommonFunctionClass();
                            // The caller's matri id and the target's id are passed to the shared
                            // helper; this adapter's own AddToFav is not the one used here.
                            cmf.AddToFav(activity,all_login.get(0).getMatri_id(),ProfileId.getText().toString());
                        }
                        else
                        {
                            Intent intent = new Intent(activity, MemberLoginActivity.class);
                            activity.startActivity(intent);
                            // Finishing the current activity means back navigation from the login
                            // screen does not return to this list.
                            activity.finish();
                        }
                    }
                });


        LinDontLike.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // BlockProfile checks the login itself and later finds the row to remove
                        // by member id.
                        BlockProfile(ProfileId.getText().toString(),position);
                    }
                });

        LinLike.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<MemberLogin> all_login = new DatabaseHandler(activity).getAllMemberLogins();
                        if(all_login.size() > 0)
                        {
                            SharedPreferences prefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                            String paid_status = prefs.getString("PAID_STATUS","");
                            CommonFunctionClass cmf = new CommonFunctionClass();
                            // The helper returns a message string, which is shown directly as the
                            // toast.
                            String result = cmf.LikeProfile(activity,all_login.get(0).getMatri_id(),ProfileId.getText().toString());
                            Toast.makeText(activity,result,Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Intent intent = new Intent(activity, MemberLoginActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                });

        LinearLayout LinChat = (LinearLayout) convertView.findViewById(R.id.LinChat);
        LinChat.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<MemberLogin> all_login = new DatabaseHandler(activity).getAllMemberLogins();
                        if(all_login.size() > 0)
                        {
                            SharedPreferences prefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                            String paid_status = prefs.getString("PAID_STATUS","");
                            // The preference must equal "PAID" exactly; a missing preference
                            // defaults to "" and goes to the rewarded-video route. This preference
                            // is the viewer's own status, separate from the row's "Paid" status.
                            if(paid_status.equals("PAID"))
                            {
                                Intent intent = new Intent(activity, ExpertChatActivity.class);
                                intent.putExtra("TYPE","FROM_CHAT");
                                intent.putExtra("ChatWithMatriId",ProfileId.getText().toString());
                                intent.putExtra("ProfileFullName",ProfileName.getText().toString());
                                intent.putExtra("photopath", row.getPhotoPath());
                                activity.startActivity(intent);
                            }
                            else{
                                // The same four extras as the chat route are passed, so the
                                // rewarded-video screen gets the same chat target.
                                Intent intent = new Intent(activity, RewardedVideoAdActivity.class);
                                intent.putExtra("TYPE","FROM_CHAT");
                                intent.putExtra("ChatWithMatriId",ProfileId.getText().toString());
                                intent.putExtra("ProfileFullName",ProfileName.getText().toString());
                                intent.putExtra("photopath", row.getPhotoPath());
                                activity.startActivity(intent);
                            }
                        }
                        else
                        {
                            Intent intent = new Intent(activity, MemberLoginActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                });

        // Tapping the row opens the profile details without a login check, unlike the action
        // buttons.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProfileDetailsActivity.class);
                intent.putExtra("matri_id", ProfileId.getText().toString());
                activity.startActivity(intent);
            }
        });

        // This button repeats the row-click behaviour, passing the id under the same "matri_id"
        // extra.
        AppCompatButton btnFullView = (AppCompatButton)convertView.findViewById(R.id.btnFullView);
        btnFullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProfileDetailsActivity.class);
                intent.putExtra("matri_id", ProfileId.getText().toString());
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Posts a favourite request for profile_id, then toasts the server's message. Needs at least
     * one stored login, because getParams indexes entry 0 without checking the size.
     */
    public void AddToFav(final String profile_id)
    {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://matrimony-service.example/app9/add_to_fav.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                if(response!=null){
                    try {
                        JSONObject obj = new JSONObject(response);
                        // Expects {"Result":[{"Result":...,"ResultMsg":...}]}. Non-JSON text, a
                        // missing key or an empty array ends in the catch block and the "Invalid
                        // response" toast.
                        JSONArray jsonArray = obj.getJSONArray("Result");
                        JSONObject obj2 = (JSONObject) jsonArray.get(0);
                        String Result = obj2.getString("Result");
                        String ResultMsg = obj2.getString("ResultMsg");
                            Toast.makeText(activity, ResultMsg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Log.e("Error.Response", e.toString());
                        Toast.makeText(activity, "Invalid response", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(activity, "Result is null", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged; the user sees no message.
                Log.d("Error.Response", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                List<MemberLogin> all_login = new DatabaseHandler(activity).getAllMemberLogins();
                Map<String, String> params = new HashMap<String, String>();
                params.put("from_id",all_login.get(0).getMatri_id());
                params.put("to_id", profile_id);
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }


    /**
     * Same request and response handling as AddToFav, sent to the like endpoint; it shares the
     * same need for a stored login.
     */
    public void LikeProfile(final String profile_id)
    {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://matrimony-service.example/app9/like_profile_new.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                if(response!=null){
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray jsonArray = obj.getJSONArray("Result");
                        JSONObject obj2 = (JSONObject) jsonArray.get(0);
                        String Result = obj2.getString("Result");
                        String ResultMsg = obj2.getString("ResultMsg");
                        Toast.makeText(activity, ResultMsg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Log.e("Error.Response", e.toString());
                        Toast.makeText(activity, "Invalid response", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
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
                List<MemberLogin> all_login = new DatabaseHandler(activity).getAllMemberLogins();
                Map<String, String> params = new HashMap<String, String>();
                params.put("from_id",all_login.get(0).getMatri_id());
                params.put("to_id", profile_id);
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }




    /**
     * Checks for a stored login before building the request. Without one, it sends to the login
     * screen just as the row buttons do.
     */
    public void BlockProfile(final String profile_id,final int position	)
    {
        List<MemberLogin> all_login = new DatabaseHandler(activity).getAllMemberLogins();
        if(all_login.size() > 0)
        {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://matrimony-service.example/app9/block_profile.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                if(response!=null){
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray jsonArray = obj.getJSONArray("Result");
                        JSONObject obj2 = (JSONObject) jsonArray.get(0);
                        String Result = obj2.getString("Result");
                        String ResultMsg = obj2.getString("ResultMsg");
                        // Only the message is shown; the "Result" value is read but does not
                        // decide whether the row is removed below.
                        Toast.makeText(activity, ResultMsg, Toast.LENGTH_SHORT).show();
                        // Removes the first entry whose member id matches, then stops. If no entry
                        // matches, for example because it was already removed, the list stays as
                        // it is and is still refreshed.
                        for (int i = 0; i < List.size(); i++) {
                            if (profile_id.equals(List.get(i).getMemberId())) {
                                List.remove(i);
                                break;
                            }
                        }
                        // Volley delivers responses on the main thread, so the list can be redrawn
                        // here directly.
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e("Error.Response", e.toString());
                        Toast.makeText(activity, "Invalid response", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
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
                // The database is queried again here, at send time, instead of reusing the list
                // checked above.
                List<MemberLogin> all_login = new DatabaseHandler(activity).getAllMemberLogins();
                Map<String, String> params = new HashMap<String, String>();
                params.put("from_id",all_login.get(0).getMatri_id());
                params.put("to_id", profile_id);
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
        }
        else
        {
            Intent intent = new Intent(activity, MemberLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
