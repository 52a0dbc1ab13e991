/*
 * Shows favourite profiles as cards with photo, member id, name, premium label and a block of
 * details, and wires each card's actions. A Like sends the stored login's matri id and the card's
 * id to CommonFunctionClass.LikeProfile and shows the message it returns. Chat goes straight to
 * ExpertChatActivity when the saved PAID_STATUS preference is "PAID", and otherwise to
 * RewardedVideoAdActivity with the same extras. Tapping the card or its full-view button opens
 * ProfileDetailsActivity. Every action reads the member id back from the ProfileId text view, so
 * that view's text is what gets sent.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrarex.rajyogmatrimony.CommonFunctionClass;
import com.lanrarex.rajyogmatrimony.DashboardActivity;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.ExpertChatActivity;
import com.lanrarex.rajyogmatrimony.ProfileDetailsActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.RewardedVideoAdActivity;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.NewProfileList;

import java.util.List;

public class MyFavProfileListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<NewProfileList> List;
    Context context;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public MyFavProfileListAdapter(Activity activity, List<NewProfileList> List) {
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
        // The layout is picked from the static DashboardActivity.ViewType only when a new row is
        // inflated; a recycled row keeps whichever layout it was created with.
        if (convertView == null)
            if(DashboardActivity.ViewType.equals("FULL_PHOTO")) {
                convertView = inflater.inflate(R.layout.matching_profile_list_full_photo, null);
            }else
            {
                convertView = inflater.inflate(R.layout.matching_profile_list_with_heading, null);
            }
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView thumbNail = (NetworkImageView) convertView.findViewById(R.id.profile_image);
        final NewProfileList lst = List.get(position);

        final TextView ProfileName = (TextView) convertView.findViewById(R.id.ProfileName);
        final TextView ProfileId = (TextView) convertView.findViewById(R.id.ProfileId);
        TextView member_type = (TextView) convertView.findViewById(R.id.member_type);
        TextView ProfileDetails = (TextView) convertView.findViewById(R.id.ProfileDetails);
        LinearLayout LinShortlist = (LinearLayout) convertView.findViewById(R.id.LinShortlist);
        LinearLayout LinDontLike = (LinearLayout) convertView.findViewById(R.id.LinDontLike);
        // The shortlist action is hidden on every card in this list.
        LinShortlist.setVisibility(View.GONE);

        ProfileId.setText(lst.getMemberId());

        // Only the exact, case-sensitive status "Paid" gives the green id background and the
        // premium label; any other value gives red and an empty label.
        if(lst.getStatus().equals("Paid")) {
            ProfileId.setBackgroundResource(R.color.green_profile);

        }
        else
        {
            ProfileId.setBackgroundResource(R.color.red_profile);
        }
        ProfileName.setText(lst.getFullName());

        if(lst.getStatus().equals("Paid")) {
            member_type.setText("( PREMIUM MEMBER )");
        }else{
            member_type.setText("");
        }


        // Html.fromHtml renders bold labels followed by age, height, education, occupation,
        // religion and caste, each on its own line through the br tags.
        ProfileDetails.setText(Html.fromHtml("<b>वय :</b> "+lst.getAge()+"<br><b>उंची :</b> "+lst.getHeight()+"<br><b>शिक्षण :</b> "+lst.getEducation()+"<br><b>व्यवसाय :</b> "+lst.getOccupation()+"<br><b>धर्म :</b> "+lst.getReligion()+"<br><b>जात :</b> "+lst.getCaste()));

        // NetworkImageView loads the photo URL through the shared Volley ImageLoader.
        thumbNail.setImageUrl(lst.getPhotoPath(), imageLoader);

        LinearLayout LinLike = (LinearLayout) convertView.findViewById(R.id.LinLike);
        LinLike.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Takes the first stored login row as the liking member, so at least one login
                // must be stored or get(0) throws.
                DatabaseHandler db = new DatabaseHandler(activity);
                List<MemberLogin> contacts = db.getAllMemberLogins();

                SharedPreferences sp = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                String PAID_STATUS = sp.getString("PAID_STATUS", "");

                CommonFunctionClass commonFunctionClass = new CommonFunctionClass();
                // The target id comes from the ProfileId view, which was set from this row's
                // member id during the bind.
                String msg=commonFunctionClass.LikeProfile(activity, contacts.get(0).getMatri_id(),ProfileId.getText().toString());

                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

            }
        });

        LinearLayout LinChat = (LinearLayout) convertView.findViewById(R.id.LinChat);
        LinChat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                DatabaseHandler db = new DatabaseHandler(activity);
                List<MemberLogin> contacts = db.getAllMemberLogins();

                SharedPreferences sp = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                String PAID_STATUS = sp.getString("PAID_STATUS", "");

                // Compares against the exact string "PAID"; a missing preference defaults to "",
                // which takes the rewarded-ad route.
                if(PAID_STATUS.equals("PAID")) {
                    Intent intent = new Intent(activity, ExpertChatActivity.class);
                    intent.putExtra("TYPE", "FROM_CHAT");
                    intent.putExtra("ChatWithMatriId", ProfileId.getText().toString());
                    intent.putExtra("ProfileFullName", ProfileName.getText().toString());
                    intent.putExtra("photopath", lst.getPhotoPath());
                    activity.startActivity(intent);
                }else
                {
                    // Passes the same TYPE, chat partner id, name and photo path as the paid
                    // route, so the ad screen gets everything the chat screen needs.
                    Intent intent = new Intent(activity, RewardedVideoAdActivity.class);
                    intent.putExtra("TYPE", "FROM_CHAT");
                    intent.putExtra("ChatWithMatriId", ProfileId.getText().toString());
                    intent.putExtra("ProfileFullName", ProfileName.getText().toString());
                    intent.putExtra("photopath", lst.getPhotoPath());
                    activity.startActivity(intent);
                }

            }
        });

        // Tapping the card and tapping the full-view button both open profile details for the same
        // matri_id.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(activity,ProfileDetailsActivity.class);
                intent.putExtra("matri_id",ProfileId.getText().toString());
                activity.startActivity(intent);

            }
        });
        AppCompatButton btnView=(AppCompatButton)convertView.findViewById(R.id.btnFullView);
        btnView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(activity,ProfileDetailsActivity.class);
                intent.putExtra("matri_id",ProfileId.getText().toString());
                activity.startActivity(intent);

            }
        });


        return convertView;
    }


}
