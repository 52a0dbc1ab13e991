/*
 * Binds membership plans to a list, one membership_plan_item2 row per plan, showing the plan name,
 * the amount and the number of profile contacts. Count and items are read straight from the
 * caller's list on every call, so they reflect whatever that list holds at that moment.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MembershipList;

import java.util.List;

public class MembershipPlanListAdapter extends BaseAdapter {
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    private List<MembershipList> membershipListList;

    public MembershipPlanListAdapter(Activity activity, List<MembershipList> classlist) {
        this.activity = activity;
        this.membershipListList = classlist;
    }

    @Override
    public int getCount() {
        return membershipListList.size();
    }

    @Override
    public Object getItem(int location) {

        return membershipListList.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on the first getView call and reused after that.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the row's root layout params are not taken from the
        // list. Recycled rows skip this step and are refilled below.
        if (convertView == null)

            convertView = inflater.inflate(R.layout.membership_plan_item2, null);

        TextView txtvPackageName = (TextView)convertView.findViewById(R.id.PackageName);
        TextView txtvAmount = (TextView) convertView.findViewById(R.id.Amount);

        TextView txtv_ContactNumbers = (TextView) convertView.findViewById(R.id.ContactNumbers);


        // A row shows the plan at the same index in the backing list, so positions must stay in
        // range of its current size.
        MembershipList m = membershipListList.get(position);

        txtvPackageName.setText(m.getPlan_name());
        // Example: a plan amount of 1500 is shown as "Rs.1500/-".
        txtvAmount.setText("Rs." + m.getPlan_amount() + "/-");
        // Example: a contact count of 25 is shown as "Profile Contacts : 25".
        txtv_ContactNumbers.setText("Profile Contacts : " + m.getPlan_contacts());

        return convertView;
    }
}
