/*
 * Presents castes as a filterable checklist and turns the checked entries into comma-joined names
 * and ids, stored in SelectSearchCriteriaActivity's static fields. Entry 0 of the full list is the
 * "any caste" choice, and checking it unchecks all the others. After each click, the selection is
 * rebuilt from entries 1 onward, and entry 0 is checked again whenever none of those is checked.
 * The filter keeps the full list's own objects, so a tap in a filtered view changes the same entry
 * the rebuild reads. Check state is stored in each entry as the string "CHECKED" or "UNCHECKED".
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.SelectSearchCriteriaActivity;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.SearchCasteList;

import java.util.ArrayList;
import java.util.List;

public class SearchCasteListAdapter extends BaseAdapter implements Filterable {
    private Activity activity;
    private LayoutInflater inflater;
    Context context;

    List<SearchCasteList> casteListList;
    List<SearchCasteList> casteListListFiltered;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public SearchCasteListAdapter(Activity activity, List<SearchCasteList> caste_array_list) {
        this.activity = activity;
        this.casteListList = caste_array_list;
        // Both fields start as the caller's list, so until a filter result arrives, the shown list
        // is the full list.
        this.casteListListFiltered = caste_array_list;
    }

    @Override
    public int getCount() {
        return casteListListFiltered.size();
    }

    @Override
    public Object getItem(int location) {
        return casteListListFiltered.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_caste_item, null);

        final TextView item_id = (TextView) convertView.findViewById(R.id.item_id);
        final TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
        final TextView txtCheckUncheck = (TextView) convertView.findViewById(R.id.txtCheckUncheck);

        final SearchCasteList m = casteListListFiltered.get(position);
        // The state string is also written to a text view, which the click handler reads back to
        // decide whether this tap checks or unchecks.
        txtCheckUncheck.setText(m.getCheckuncheck());
        item_id.setText(m.getCaste_id());
        item_name.setText(m.getCaste_name());

        final ImageView checkImageView = (ImageView) convertView.findViewById(R.id.imgCheckUncheck);

        // Any value other than exactly "CHECKED" draws the unchecked image.
        if (m.getCheckuncheck().equals("CHECKED")) {
            checkImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.checked));

        } else {
            checkImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.unchecked));

        }

        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so each click acts on the entry now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // m is the row's own entry in the full list, wherever the filter shows it
                if (txtCheckUncheck.getText().toString().equals("CHECKED")) {
                    m.setCheckuncheck("UNCHECKED");
                } else {

                    // Index 0 is the "any caste" entry; selecting it clears all others
                    if (m == casteListList.get(0)) {
                        for (int i = 1; i < casteListList.size(); i++) {
                            casteListList.get(i).setCheckuncheck("UNCHECKED");
                        }
                    }


                    m.setCheckuncheck("CHECKED");
                }

                List<String> strings = new ArrayList<String>();
                List<String> stringsID = new ArrayList<String>();

                boolean noneChecked = true;
                // Only entries 1 onward are collected below, so entry 0's own name never goes into
                // the joined result.
                SelectSearchCriteriaActivity.SelectedCasteValue = "";
                SelectSearchCriteriaActivity.SelectedCasteKey = "";
                for (int i = 1; i < casteListList.size(); i++) {
                    if (casteListList.get(i).getCheckuncheck().equals("CHECKED")) {
                        strings.add(casteListList.get(i).getCaste_name());
                        stringsID.add(casteListList.get(i).getCaste_id());
                        noneChecked = false;
                    }
                }

                // Take entries 0, A and B, with only 0 checked. Tapping A gives A's name and id as
                // the result and unchecks 0. Tapping A again leaves nothing checked, so the result
                // falls back to the any-caste label with key "0", and 0 is checked again. Tapping
                // 0 while it is checked also ends here, so 0 can never stay unchecked when nothing
                // else is.
                if (noneChecked) {
                    strings.add("कोणतीही जात");
                    stringsID.add("0");
                    casteListList.get(0).setCheckuncheck("CHECKED");
                } else {
                    casteListList.get(0).setCheckuncheck("UNCHECKED");
                }

                // Names and ids are added in the same order, so their comma-joined strings line up
                // position by position. For example, ids 3 and 7 give "3,7".
                SelectSearchCriteriaActivity.SelectedCasteValue = TextUtils.join(",", strings);
                SelectSearchCriteriaActivity.SelectedCasteKey = TextUtils.join(",", stringsID);

                // Redraws every row, so entries changed indirectly, such as entry 0, show their
                // new image too.
                notifyDataSetChanged();
            }

        });

        return convertView;
    }

    private ItemFilter mFilter = new ItemFilter();

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Case-insensitive substring test on the caste name. The constraint must be non-null;
            // an empty one keeps every entry, including entry 0.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<SearchCasteList> list = casteListList;

            int count = list.size();
            final ArrayList<SearchCasteList> nlist = new ArrayList<SearchCasteList>(count);

            for (int i = 0; i < count; i++) {
                if (list.get(i).getCaste_name().toLowerCase().contains(filterString)) {
                    // Adds the same object rather than a copy. The click handler relies on this
                    // for its identity check against entry 0 and for its changes to reach the full
                    // list.
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            casteListListFiltered = (ArrayList<SearchCasteList>) results.values;
            notifyDataSetChanged();
        }
    }

}
