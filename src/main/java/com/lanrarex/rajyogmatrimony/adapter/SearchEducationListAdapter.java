/*
 * Shows a multi-select list of education entries whose row 0 is a catch-all with key "0" and a
 * fixed caption string. getView binds each model row into a recycled view and sets a click handler
 * that toggles the row in the shared list and keeps row 0 exclusive of the specific entries. The
 * handler then rebuilds the comma-joined names and ids of the checked rows into
 * SelectedEducationValue and SelectedEducationKey on SelectSearchCriteriaActivity. Each click ends
 * with notifyDataSetChanged, so the views and the list stay in step.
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
import com.lanrarex.rajyogmatrimony.model.SearchEducationList;

import java.util.ArrayList;
import java.util.List;

public class SearchEducationListAdapter extends BaseAdapter {

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference from the caller and modified in place by clicks. Position 0 is treated as
     * the catch-all row.
     */
    List<SearchEducationList> searchEducationListList;

    public SearchEducationListAdapter(Activity activity, List<SearchEducationList> modelList) {
        this.activity = activity;
        this.searchEducationListList = modelList;
    }

    @Override
    public int getCount() {
        return searchEducationListList.size();
    }

    @Override
    public Object getItem(int location) {
        return searchEducationListList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is fetched lazily on the first bind from the activity given to the
        // constructor.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused as-is, so every text, the image and the listener are re-set
        // below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_education_item, null);
        final TextView item_id = (TextView) convertView.findViewById(R.id.item_id);
        final TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
        final TextView txtCheckUncheck = (TextView) convertView.findViewById(R.id.txtCheckUncheck);

        final SearchEducationList modelLC = searchEducationListList.get(position);

        // The click handler reads the row's state from this view, so it has to be refreshed on
        // each bind.
        txtCheckUncheck.setText(modelLC.getCheckuncheck());
        item_id.setText(modelLC.getEdu_id());
        item_name.setText(modelLC.getEdu_name());

        ImageView imgCheckUncheck = (ImageView) convertView.findViewById(R.id.imgCheckUncheck);
        // Only the exact string "CHECKED" shows the checked image.
        if (modelLC.getCheckuncheck().equals("CHECKED"))
            imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.checked));
        else
            imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.unchecked));


        // A new listener per bind, bound to this position and these views, replaces any listener
        // left from a recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String checkUncheck = txtCheckUncheck.getText().toString();

                // Toggling builds a replacement model from the displayed id and name instead of
                // changing modelLC.
                if (checkUncheck.equals("CHECKED"))
                    searchEducationListList.set(position, new SearchEducationList(item_id.getText().toString(), item_name.getText().toString(), "UNCHECKED"));
                else {
                    // Checking row 0 unchecks every entry from index 1 on before row 0 itself is
                    // checked.
                    if (position == 0) {
                        for (int i = 1; i < searchEducationListList.size(); i++) {
                            SearchEducationList sc = new SearchEducationList(searchEducationListList.get(i).getEdu_id(), searchEducationListList.get(i).getEdu_name(), "UNCHECKED");
                            searchEducationListList.set(i, sc);
                        }
                    }
                    searchEducationListList.set(position, new SearchEducationList(item_id.getText().toString(), item_name.getText().toString(), "CHECKED"));
                }

                List<String> stringList = new ArrayList<>();  // checked caption list declaration
                List<String> keyList = new ArrayList<>();  // checked key list declaration

                boolean any = true;

                // Reset before rebuilding, so the fields carry no leftovers from earlier clicks.
                SelectSearchCriteriaActivity.SelectedEducationValue = "";
                SelectSearchCriteriaActivity.SelectedEducationKey = "";

                // Example: rows [catch-all, E1 id 4, E2 id 8] with both checked gives Value
                // "E1,E2" and Key "4,8", in list order.
                for (int i = 1; i < searchEducationListList.size(); i++) {
                    if (searchEducationListList.get(i).getCheckuncheck().equals("CHECKED")) {
                        stringList.add(searchEducationListList.get(i).getEdu_name());
                        keyList.add(searchEducationListList.get(i).getEdu_id());
                        any = false;
                    }
                }

                // No specific entry checked: row 0 is forced to CHECKED with its fixed caption as
                // Value and "0" as Key. Clicking a checked row 0 thus changes nothing, and
                // unchecking the last entry reselects row 0.
                if (any) {
                    stringList.add("कोणतेही शिक्षण");
                    keyList.add("0");
                    searchEducationListList.set(0, new SearchEducationList("0", "कोणतेही शिक्षण", "CHECKED"));
                } else {
                    // Any checked entry forces the catch-all row off.
                    searchEducationListList.set(0, new SearchEducationList("0", "कोणतेही शिक्षण", "UNCHECKED"));
                }

                SelectSearchCriteriaActivity.SelectedEducationValue = TextUtils.join(",", stringList);
                SelectSearchCriteriaActivity.SelectedEducationKey = TextUtils.join(",", keyList);

                // Rebinds all rows so the images and state texts match the updated list.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
