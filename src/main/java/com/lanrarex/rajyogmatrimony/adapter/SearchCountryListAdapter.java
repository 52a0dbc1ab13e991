/*
 * Shows a multi-select list of countries whose row 0 is a catch-all entry with key "0" and caption
 * "ANY". Each bind fills a recycled item view from the model and attaches a click handler that
 * toggles that row in the shared list and keeps row 0 exclusive of the others. The handler then
 * publishes the checked names and ids as comma-joined strings in static fields of
 * SelectSearchCriteriaActivity and refreshes the list. The click logic depends on getView having
 * copied each row's state string into the row's txtCheckUncheck view.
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
import com.lanrarex.rajyogmatrimony.model.SearchCountryList;

import java.util.ArrayList;
import java.util.List;

public class SearchCountryListAdapter extends BaseAdapter {
    Context context;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The list passed to the constructor, held by reference; clicks overwrite its elements, so the
     * caller's list carries the selection. Index 0 must be the catch-all row.
     */
    List<SearchCountryList> searchCountryListList;

    public SearchCountryListAdapter(Activity activity, List<SearchCountryList> modelList) {
        this.activity = activity;
        this.searchCountryListList = modelList;
    }

    @Override
    public int getCount() {
        return searchCountryListList.size();
    }

    @Override
    public Object getItem(int location) {
        return searchCountryListList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A non-null convertView is a recycled row whose texts, image and listener are all reset
        // below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_caste_item, null);
        final TextView item_id = (TextView) convertView.findViewById(R.id.item_id);
        final TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
        final TextView txtCheckUncheck = (TextView) convertView.findViewById(R.id.txtCheckUncheck);

        // Throws IndexOutOfBoundsException if the list shrank below position without
        // notifyDataSetChanged.
        final SearchCountryList modelLC = searchCountryListList.get(position);

        // onClick decides the toggle direction from this text, not from the model, so it must be
        // set on every bind.
        txtCheckUncheck.setText(modelLC.getCheckuncheck());
        item_id.setText(modelLC.getCountry_id());
        item_name.setText(modelLC.getCountry_name());

        ImageView imgCheckUncheck = (ImageView) convertView.findViewById(R.id.imgCheckUncheck);
        if (modelLC.getCheckuncheck().equals("CHECKED"))
            imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.checked));
        else
            imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.unchecked));


        // The listener closes over this bind's position and views, and the next bind of the
        // recycled view replaces it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String checkUncheck = txtCheckUncheck.getText().toString();

                // Checked rows become UNCHECKED and others become CHECKED, each as a new
                // SearchCountryList built from the displayed id and name.
                if (checkUncheck.equals("CHECKED"))
                    searchCountryListList.set(position, new SearchCountryList(item_id.getText().toString(), item_name.getText().toString(), "UNCHECKED"));
                else {
                    // Checking the catch-all row first resets rows 1 onward to UNCHECKED, so it
                    // ends up as the only checked row.
                    if (position == 0) {
                        for (int i = 1; i < searchCountryListList.size(); i++) {
                            SearchCountryList sc = new SearchCountryList(searchCountryListList.get(i).getCountry_id(), searchCountryListList.get(i).getCountry_name(), "UNCHECKED");
                            searchCountryListList.set(i, sc);
                        }
                    }
                    searchCountryListList.set(position, new SearchCountryList(item_id.getText().toString(), item_name.getText().toString(), "CHECKED"));
                }

                List<String> stringList = new ArrayList<>();  // checked caption list declaration
                List<String> keyList = new ArrayList<>();  // checked key list declaration

                boolean any = true;

                // Both static fields are cleared before being rebuilt, so they always reflect the
                // current list only.
                SelectSearchCriteriaActivity.SelectedCountryValue = "";
                SelectSearchCriteriaActivity.SelectedCountryKey = "";

                // Collects checked rows from index 1 in list order. Example: rows [ANY, P id 3, Q
                // id 7] with only Q checked gives Value "Q" and Key "7".
                for (int i = 1; i < searchCountryListList.size(); i++) {
                    if (searchCountryListList.get(i).getCheckuncheck().equals("CHECKED")) {
                        stringList.add(searchCountryListList.get(i).getCountry_name());
                        keyList.add(searchCountryListList.get(i).getCountry_id());
                        any = false;
                    }
                }

                // With no country checked, row 0 is rechecked and the result is Value "ANY", Key
                // "0". Clicking a checked row 0 therefore leaves it checked, and checking any
                // country unchecks row 0.
                if (any) {
                    stringList.add("ANY");
                    keyList.add("0");
                    searchCountryListList.set(0, new SearchCountryList("0", "ANY", "CHECKED"));
                } else {
                    searchCountryListList.set(0, new SearchCountryList("0", "ANY", "UNCHECKED"));
                }

                SelectSearchCriteriaActivity.SelectedCountryValue = TextUtils.join(",", stringList);
                SelectSearchCriteriaActivity.SelectedCountryKey = TextUtils.join(",", keyList);

                // Redraws every row so the next click reads up-to-date state texts.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
