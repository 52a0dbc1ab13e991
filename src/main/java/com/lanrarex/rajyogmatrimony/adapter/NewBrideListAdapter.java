/*
 * Binds new bride profiles into a RecyclerView of featured cards and handles like, block and open
 * actions on each card. onCreateViewHolder inflates a card, and HorizontalViewHolder looks up its
 * views once and handles taps on the whole card. onBindViewHolder fills the card and attaches the
 * like and don't-like listeners. Each action first reads the stored logins from DatabaseHandler
 * and sends the user to MemberLoginActivity when none exist. Block sends a Volley POST and, once
 * the reply parses, removes the profile from the adapter's list.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrarex.rajyogmatrimony.CommonFunctionClass;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.MemberLoginActivity;
import com.lanrarex.rajyogmatrimony.ProfileDetailsActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.NewProfileList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Items is the caller's list itself, so removing a blocked profile also removes it from that list.
 */
public class NewBrideListAdapter extends RecyclerView.Adapter<NewBrideListAdapter.HorizontalViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private List<NewProfileList> Items;
    Context context;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public NewBrideListAdapter(Activity activity, List<NewProfileList> List) {
        this.Items = List;
        this.activity = activity;
    }

    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false lets the card use the RecyclerView's
        // layout params, while RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.featured_profile_item, parent, false);

        return new HorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HorizontalViewHolder holder, final int position) {

        final NewProfileList lst = Items.get(position);
        // Glide shows a half-size thumbnail first, cross-fades to the full image and caches both
        // the source and the transformed image on disk.
        Glide.with(activity.getApplicationContext())
                .load(lst.getPhotoPath())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.thumbNail);
        holder.txtProfileId.setText(lst.getMemberId());
        holder.txtProfileName.setText(lst.getFullName());
        // Shows four labelled lines only: age, height, education and occupation.
        holder.txtProfileDetails.setText(Html.fromHtml("<b>वय :</b> "+lst.getAge()+"<br><b>उंची :</b> "+lst.getHeight()+"<br><b>शिक्षण :</b> "+lst.getEducation()+"<br><b>व्यवसाय :</b> "+lst.getOccupation()));
        // "Paid" must match exactly; any other status gives the red background.
        if(lst.getStatus().equals("Paid")) {
            holder.txtProfileId.setBackgroundResource(R.color.green_profile);

        }
        else
        {
            holder.txtProfileId.setBackgroundResource(R.color.red_profile);
        }

        // With no stored login, the user is sent to login and this activity is finished, so the
        // like is not sent.
        holder.LinLike.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                DatabaseHandler db = new DatabaseHandler(activity);
                List<MemberLogin> contacts = db.getAllMemberLogins();

                if(contacts.size()>0) {
                    SharedPreferences sp = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    String PAID_STATUS = sp.getString("PAID_STATUS", "");
                    CommonFunctionClass commonFunctionClass=new CommonFunctionClass();
                    String msg = commonFunctionClass.LikeProfile(activity, contacts.get(0).getMatri_id(), holder.txtProfileId.getText().toString());
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent=new Intent(activity,MemberLoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });

        holder.LinDontLike.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                DatabaseHandler db = new DatabaseHandler(activity);
                List<MemberLogin> contacts = db.getAllMemberLogins();
                if (contacts.size() > 0) {
                    // The block request is posted with from_id as the first stored login and to_id
                    // as the card's member id.
                    StringRequest strReq = new StringRequest(Request.Method.POST, "https://app-server.example/app9/block_profile.php", new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            if (response != null) {
                                try {
                                    // The reply is expected as an object whose "Result" array
                                    // holds at least one object with Result and ResultMsg; a
                                    // missing key, an empty array or bad JSON throws into the
                                    // catch below.
                                    JSONArray Array = new JSONObject(response).getJSONArray("Result");
                                    JSONObject obj = (JSONObject) Array.get(0);
                                    String Result = obj.getString("Result");
                                    String ResultMsg = obj.getString("ResultMsg");
                                    Toast.makeText(activity, ResultMsg, Toast.LENGTH_SHORT).show();
                                    // The profile is removed and the list refreshed after
                                    // ResultMsg is read, whatever the Result field says.
                                    Items.remove(lst);
                                    NewBrideListAdapter.this.notifyDataSetChanged();

                                } catch (Exception e) {
                                    Log.e("Response", "Block profile failed", e);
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
                            Toast.makeText(activity, "Unable to block profile", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {


                            DatabaseHandler db = new DatabaseHandler(activity);
                            List<MemberLogin> contacts = db.getAllMemberLogins();
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("from_id", contacts.get(0).getMatri_id());
                            params.put("to_id", holder.txtProfileId.getText().toString());

                            return params;
                        }
                    };

                    // Queued on the app-wide Volley queue; onResponse and onErrorResponse then run
                    // on the main thread, where toasts and adapter changes are allowed.
                    AppController.getInstance().addToRequestQueue(strReq);
                }else{
                    Intent intent=new Intent(activity,MemberLoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });

    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public int getItemCount() {
        return Items.size();
    }


    /**
     * An inner (non-static) class, so it can use the adapter's activity and imageLoader; its views
     * are looked up once per card and reused across binds.
     */
    public class HorizontalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView thumbNail;
        TextView txtProfileId;
        TextView txtmember_type;
        TextView txtProfileName;
        TextView txtProfileDetails;
        LinearLayout LinLike;
        LinearLayout LinDontLike;
        LinearLayout LinShortlist;


        public HorizontalViewHolder(View itemView) {
            super(itemView);
            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();

            thumbNail = (CircleImageView) itemView.findViewById(R.id.profile_image);
            txtProfileId = (TextView) itemView.findViewById(R.id.ProfileId);
            txtmember_type = (TextView) itemView.findViewById(R.id.member_type);
            txtProfileName = (TextView) itemView.findViewById(R.id.ProfileName);
            txtProfileDetails = (TextView) itemView.findViewById(R.id.ProfileDetails);
            LinLike = (LinearLayout) itemView.findViewById(R.id.LinLike);
            LinDontLike = (LinearLayout) itemView.findViewById(R.id.LinDontLike);
            LinShortlist = (LinearLayout) itemView.findViewById(R.id.LinShortlist);

            // The holder handles taps on the whole card.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            DatabaseHandler db = new DatabaseHandler(activity);
            List<MemberLogin> contacts = db.getAllMemberLogins();

            // With a stored login, opens details for the id shown on the card; without one, opens
            // the login screen but, unlike the like and block actions, leaves this activity
            // running.
            if(contacts.size()>0) {
            Intent intent = new Intent(activity, ProfileDetailsActivity.class);
            intent.putExtra("matri_id", txtProfileId.getText().toString());
            activity.startActivity(intent);
        }else {
                Intent intent=new Intent(activity,MemberLoginActivity.class);
                activity.startActivity(intent);
        }
        }
    }

    public void BlockProfile(String matri_id, final int position)
    {


    }
}
