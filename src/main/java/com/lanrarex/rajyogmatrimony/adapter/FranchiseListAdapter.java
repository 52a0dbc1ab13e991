/*
 * Shows franchise id and name rows and filters them by a name substring. Two list references are
 * kept: religionListList is the full source given to the constructor, and religionListListFiltered
 * is what getCount, getItem and getView read. Both start as the same list. ItemFilter builds a new
 * list, and publishResults swaps it in and refreshes the view. After filtering, positions refer to
 * the filtered list, not the source.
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
import com.lanrarex.rajyogmatrimony.model.FranchiseListModel;

import java.util.ArrayList;
import java.util.List;

public class FranchiseListAdapter extends BaseAdapter implements Filterable {
    private Activity activity;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context context;
    private LayoutInflater inflater;
    List<FranchiseListModel> religionListList;
    List<FranchiseListModel> religionListListFiltered;
    /**
     * One filter instance is created per adapter and returned on every getFilter call.
     */
    private ItemFilter mFilter = new ItemFilter();

    public FranchiseListAdapter(Activity activity, List<FranchiseListModel> religionListList) {
        this.activity = activity;
        this.religionListList = religionListList;
        // Both fields start as the same list object, so every item is shown until a filter runs.
        this.religionListListFiltered = religionListList;
    }

    @Override
    public int getCount() {
        return religionListListFiltered.size();
    }

    @Override
    public Object getItem(int location) {
        return religionListListFiltered.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.franchise_item, null);

        TextView franchise_id = (TextView) convertView.findViewById(R.id.franchise_id);
        TextView franchise_name = (TextView) convertView.findViewById(R.id.franchise_name);

        FranchiseListModel m = religionListListFiltered.get(pos);

        franchise_id.setText(m.getFranchise_id());
        franchise_name.setText(m.getFranchise_name());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching is case-insensitive because both the constraint and each name are
            // lowercased. An empty constraint matches every name, since contains of an empty
            // string is true. constraint.toString() requires a non-null constraint.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            int count = religionListList.size();
            final ArrayList<FranchiseListModel> nlist = new ArrayList<FranchiseListModel>(count);

            FranchiseListModel filterableString;
            for (int i = 0; i < count; i++) {
                // Each match becomes a new FranchiseListModel built from the id and name with an
                // empty third argument. The filtered rows therefore carry only those two values
                // and are not the source objects. Example: for the constraint "pu" and names Pune
                // and Mumbai, nlist holds only the Pune copy and count is 1.
                filterableString = new FranchiseListModel(religionListList.get(i).getFranchise_id(),
                        religionListList.get(i).getFranchise_name(),"");
                if (religionListList.get(i).getFranchise_name().toLowerCase().contains(filterString)) {
                    nlist.add(filterableString);
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed list with the filter result and redraws. religionListList is
            // never changed, so each new filter starts from the full set again.
            religionListListFiltered = (ArrayList<FranchiseListModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
