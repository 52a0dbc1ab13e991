/*
 * Lists occupations as id and name rows and filters them by name. classlist holds the full set,
 * while classlistFiltered holds the rows currently shown; both start as the same list. Each filter
 * pass scans the full list and builds a new list of matches, case-insensitively. publishResults
 * then swaps that in as the shown list and redraws.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.OccupationList;

import java.util.ArrayList;
import java.util.List;

public class OccupationListAdapter extends BaseAdapter
                                    implements Filterable {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The full, unfiltered source; filtering reads it but never changes it.
     */
    List<OccupationList> classlist;
    /**
     * The list that count, item and view lookups use; it is replaced on each filter publish.
     */
    List<OccupationList> classlistFiltered;
    Context context;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * A single filter instance is shared by every getFilter call.
     */
    private ItemFilter mFilter = new ItemFilter();

    public OccupationListAdapter(Activity activity, List<OccupationList> list) {
        this.activity = activity;
        this.classlist = list;
        this.classlistFiltered = list;
    }

    @Override
    public int getCount() {
        return classlistFiltered.size();
    }

    @Override
    public Object getItem(int location) {
        return classlistFiltered.get(location);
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
            convertView = inflater.inflate(R.layout.master_item, null);

        final TextView item_id = (TextView) convertView.findViewById(R.id.item_id);
        final TextView item_name = (TextView) convertView.findViewById(R.id.item_name);

        // Positions refer to the filtered list, so after filtering, position 0 is the first match,
        // not the first occupation.
        final OccupationList row = classlistFiltered.get(position);

        item_id.setText(row.getOcp_id());
        item_name.setText(row.getOcp_name());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The constraint must be non-null. An empty string matches every name, because
            // contains("") is true, which restores the full list. For example, "eng" matches
            // "Engineer".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // Always scanning classlist means each query starts from the full set, not from the
            // previous result.
            final List<OccupationList> list = classlist;
            int count = list.size();
            final ArrayList<OccupationList> nlist = new ArrayList<OccupationList>(count);
            OccupationList filterableString ;
            for (int i = 0; i < count; i++) {
                // Each match is copied into a new OccupationList, so after filtering, getItem
                // returns these copies rather than the original objects.
                filterableString = new OccupationList(list.get(i).getOcp_id(),list.get(i).getOcp_name());
                // toLowerCase uses the default locale on both sides; a name that is null would
                // throw here.
                if (list.get(i).getOcp_name().toLowerCase().contains(filterString)) {
                    nlist.add(filterableString);
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering on a worker thread and this method on the main thread,
            // so the shown list is swapped and redrawn on the UI thread.
            classlistFiltered = (ArrayList<OccupationList>) results.values;
            notifyDataSetChanged();
        }
    }
}
