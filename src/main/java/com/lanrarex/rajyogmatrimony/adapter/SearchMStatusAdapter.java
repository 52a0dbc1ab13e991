/*
 * Shows a multi-select list of marital statuses whose row 0 is a catch-all with a fixed caption
 * string. getView binds each model row into a recycled view and sets a click handler that toggles
 * the row in the shared list and keeps row 0 exclusive of the other rows. The handler then writes
 * the checked captions, comma-joined, into SelectSearchCriteriaActivity.SelectedMarritalStatus and
 * refreshes the list. Each row holds only a caption and a state string, so no keys are collected.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.SelectSearchCriteriaActivity;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.SearchMStatusList;

import java.util.ArrayList;
import java.util.List;

public class SearchMStatusAdapter extends BaseAdapter {



    Context context;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Stored by reference from the constructor and updated in place by clicks. Index 0 is the
     * catch-all row.
     */
    List<SearchMStatusList> mStatusListList;

    public SearchMStatusAdapter(Activity activity, List<SearchMStatusList> modelList) {
        this.activity = activity;
        this.mStatusListList = modelList;
    }

    @Override
    public int getCount() {
        return mStatusListList.size();
    }

    @Override
    public Object getItem(int location) {
        return mStatusListList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A non-null convertView is a recycled row, and all of its content and its listener are
        // reset below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_m_status_item, null);

        final SearchMStatusList modelLC = mStatusListList.get(position);

        final TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
        final TextView txtCheckUncheck = (TextView) convertView.findViewById(R.id.txtCheckUncheck);

        item_name.setText(modelLC.getM_status());
        // The click handler takes the current state from this view rather than from modelLC.
        txtCheckUncheck.setText(modelLC.getCheckuncheck());

        ImageView imgCheckUncheck = (ImageView) convertView.findViewById(R.id.imgCheckUncheck);
        // Only "CHECKED" gives the checked image.
        if (modelLC.getCheckuncheck().equals("CHECKED"))
            imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.checked));
        else
            imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.unchecked));


        // Set on every bind so the listener uses this row's position, not one from a previous use
        // of the view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String checkUncheck = txtCheckUncheck.getText().toString();

                // A new model object replaces the element, built from the displayed caption and
                // the flipped state.
                if (checkUncheck.equals("CHECKED"))
                    mStatusListList.set(position, new SearchMStatusList(item_name.getText().toString(), "UNCHECKED"));
                else {
                    // Checking the catch-all row unchecks rows 1 onward before checking row 0.
                    if (position == 0) {
                        for (int i = 1; i < mStatusListList.size(); i++) {
                            SearchMStatusList sc = new SearchMStatusList(mStatusListList.get(i).getM_status(), "UNCHECKED");
                            mStatusListList.set(i, sc);
                        }
                    }
                    mStatusListList.set(position, new SearchMStatusList(item_name.getText().toString(), "CHECKED"));
                }

                List<String> stringList = new ArrayList<>();  // checked caption list declaration

                boolean any = true;

                SelectSearchCriteriaActivity.SelectedMarritalStatus = "";

                // Example: rows [catch-all, S1, S2] with only S2 checked gives "S2"; row 0 is
                // skipped by starting at 1.
                for (int i = 1; i < mStatusListList.size(); i++) {
                    if (mStatusListList.get(i).getCheckuncheck().equals("CHECKED")) {
                        stringList.add(mStatusListList.get(i).getM_status());
                        any = false;
                    }
                }

                // With no status checked, row 0 is forced to CHECKED and its caption becomes the
                // result, so it cannot be left unchecked alone.
                if (any) {
                    stringList.add("सर्व");
                    mStatusListList.set(0, new SearchMStatusList("सर्व", "CHECKED"));
                } else {
                    mStatusListList.set(0, new SearchMStatusList("सर्व", "UNCHECKED"));
                }

                SelectSearchCriteriaActivity.SelectedMarritalStatus = TextUtils.join(",", stringList);

                // Rebinds all rows so images and state texts match the list.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
