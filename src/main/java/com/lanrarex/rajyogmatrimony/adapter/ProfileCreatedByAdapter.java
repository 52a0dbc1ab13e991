/*
 * Backs a list widget with profile-creator entries, drawing each row as a single text label taken
 * from the entry at the same position. getView reuses a row view passed back by the list widget
 * and inflates the row layout only when none is given. The inflater is fetched from the activity
 * on the first call and kept for later rows.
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
import com.lanrarex.rajyogmatrimony.model.ProfileCreatedByList;

import java.util.List;

public class ProfileCreatedByAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    Context context;

    List<ProfileCreatedByList> profileCreatedByLists;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * appear once the list widget refreshes.
     */
    public ProfileCreatedByAdapter(Activity activity, List<ProfileCreatedByList> profileCreatedByLists) {
        this.activity = activity;
        this.profileCreatedByLists = profileCreatedByLists;
    }

    @Override
    public int getCount() {
        return profileCreatedByLists.size();
    }

    @Override
    public Object getItem(int location) {
        return profileCreatedByLists.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever the list order
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.profile_created_by_item, null);

        TextView profile_created_by = (TextView) convertView.findViewById(R.id.profile_created_by);
        profile_created_by.setText(profileCreatedByLists.get(position).getProfileCreatedBy());

        return convertView;
    }
}
