/*
 * Shows a multi-select list of cities in which row 0 is a catch-all entry with key "0" and caption
 * "ANY". getView binds each model row into a recycled item view and attaches a click handler. The
 * handler flips that row's state in the shared list and keeps row 0 exclusive of the other rows.
 * It then writes the comma-joined captions and keys of the checked rows into static fields of
 * SelectSearchCriteriaActivity, and notifyDataSetChanged redraws every row from the updated list.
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
import com.lanrarex.rajyogmatrimony.model.SearchCityList;

import java.util.ArrayList;
import java.util.List;

public class SearchCityListAdapter extends BaseAdapter {

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The caller's own list, stored by reference; onClick replaces its elements, so whoever holds
     * the list sees the new states. Row 0 is expected to be the catch-all entry.
     */
    List<SearchCityList> searchCityListList;

    public SearchCityListAdapter(Activity activity, List<SearchCityList> modelList) {
        this.activity = activity;
        this.searchCityListList = modelList;
    }

    @Override
    public int getCount() {
        return searchCityListList.size();
    }

    @Override
    public Object getItem(int location) {
        return searchCityListList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is looked up once, on the first bind, and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are recycled, so a reused view keeps its old texts and listener until the lines
        // below overwrite them.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_city_item, null);
        final TextView item_id = (TextView) convertView.findViewById(R.id.item_id);
        final TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
        final TextView txtCheckUncheck = (TextView) convertView.findViewById(R.id.txtCheckUncheck);

        final SearchCityList modelLC = searchCityListList.get(position);

        // The state string must be copied into txtCheckUncheck, because onClick reads the current
        // state from this view rather than from modelLC.
        txtCheckUncheck.setText(modelLC.getCheckuncheck());
        item_id.setText(modelLC.getCity_id());
        item_name.setText(modelLC.getCity_name());

        ImageView imgCheckUncheck = (ImageView) convertView.findViewById(R.id.imgCheckUncheck);
        // Any value other than exactly "CHECKED" shows the unchecked image.
        if (modelLC.getCheckuncheck().equals("CHECKED"))
            imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.checked));
        else
            imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.unchecked));


        // Each bind sets a fresh listener, which captures this position and these views and
        // replaces the listener from the row's previous use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String checkUncheck = txtCheckUncheck.getText().toString();

                // The element is replaced by a new model object rather than changed in place, with
                // id and name read back from the bound text views.
                if (checkUncheck.equals("CHECKED"))
                    searchCityListList.set(position, new SearchCityList(item_id.getText().toString(), item_name.getText().toString(), "UNCHECKED"));
                else {
                    // Checking row 0 first clears every other row, so "ANY" and specific cities
                    // are never checked together.
                    if (position == 0) {
                        for (int i = 1; i < searchCityListList.size(); i++) {
                            SearchCityList sc = new SearchCityList(searchCityListList.get(i).getCity_id(), searchCityListList.get(i).getCity_name(), "UNCHECKED");
                            searchCityListList.set(i, sc);
                        }
                    }
                    searchCityListList.set(position, new SearchCityList(item_id.getText().toString(), item_name.getText().toString(), "CHECKED"));
                }

                List<String> stringList = new ArrayList<>();  // checked caption list declaration
                List<String> keyList = new ArrayList<>();  // checked key list declaration

                // any stays true only if the scan below, which starts at index 1 and so skips row
                // 0, finds no checked city.
                boolean any = true;

                SelectSearchCriteriaActivity.SelectedCityValue = "";
                SelectSearchCriteriaActivity.SelectedCityKey = "";

                // Example: rows [ANY, X id 5, Y id 9] with Y checked; clicking X checks it, the
                // scan collects X then Y in list order, so Value becomes "X,Y" and Key "5,9", and
                // row 0 ends UNCHECKED.
                for (int i = 1; i < searchCityListList.size(); i++) {
                    if (searchCityListList.get(i).getCheckuncheck().equals("CHECKED")) {
                        stringList.add(searchCityListList.get(i).getCity_name());
                        keyList.add(searchCityListList.get(i).getCity_id());
                        any = false;
                    }
                }

                // When nothing else is checked, row 0 is forced to CHECKED. Clicking a checked row
                // 0 therefore unchecks it and rechecks it at once, and unchecking the last city
                // yields Value "ANY" and Key "0".
                if (any) {
                    stringList.add("ANY");
                    keyList.add("0");
                    searchCityListList.set(0, new SearchCityList("0", "ANY", "CHECKED"));
                } else {
                    searchCityListList.set(0, new SearchCityList("0", "ANY", "UNCHECKED"));
                }

                SelectSearchCriteriaActivity.SelectedCityValue = TextUtils.join(",", stringList);
                SelectSearchCriteriaActivity.SelectedCityKey = TextUtils.join(",", keyList);

                // Rebinds all rows so the images and the state texts read by the next click match
                // the list.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
