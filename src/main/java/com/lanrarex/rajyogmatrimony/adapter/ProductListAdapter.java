/*
 * Lists membership packages, one row per PackageList inflated from membership_plan_item2, showing
 * the plan name, the amount wrapped as "Rs.<amount>/-" and the contact allowance with a "Profile
 * Contacts" label. Rows are recycled, and all three fields are rewritten on every bind from the
 * entry at that position.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.MembershipPackagesActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.PackageList;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
    /**
     * The tag takes MembershipPackagesActivity's simple name, so any log line that uses it appears
     * under that activity's name.
     */
    private static final String TAG = MembershipPackagesActivity.class.getSimpleName();
    Context context;
    private Activity activity;
    private LayoutInflater inflater;

    CityListAdapter cityadapter;
    DatabaseHandler db;
    Dialog dialog;
    private Typeface Tf;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    private List<PackageList> packageListList;

    /**
     * The given list is stored by reference, so later changes to it show up after the adapter is
     * notified.
     */
    public ProductListAdapter(Activity activity, List<PackageList> classlist) {
        this.activity = activity;
        this.packageListList = classlist;
    }

    @Override
    public int getCount() {
        return packageListList.size();
    }

    @Override
    public Object getItem(int location) {

        return packageListList.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is obtained lazily from the activity on the first row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)

            convertView = inflater.inflate(R.layout.membership_plan_item2, null);

        // Fetches the shared loader again if the field initializer produced null.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView PhotoPath = (NetworkImageView) convertView.findViewById(R.id.PhotoPath);



        TextView txtvPackageName = (TextView)convertView.findViewById(R.id.PackageName);
        TextView txtvAmount = (TextView) convertView.findViewById(R.id.Amount);

        TextView txtv_ContactNumbers = (TextView) convertView.findViewById(R.id.ContactNumbers);


        // The package is read at the current position on each bind, so reused rows show fresh
        // values.
        PackageList m = packageListList.get(position);

        txtvPackageName.setText(m.getPlan_name());
        // Built by string concatenation: an amount of "1500" shows "Rs.1500/-", and a null amount
        // shows "Rs.null/-".
        txtvAmount.setText("Rs." + m.getPlan_amount() + "/-");
        // For example, a plan with 50 contacts shows "Profile Contacts : 50".
        txtv_ContactNumbers.setText("Profile Contacts : " + m.getPlan_contacts());

        return convertView;
    }
}
