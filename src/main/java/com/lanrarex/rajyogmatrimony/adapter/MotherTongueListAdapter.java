/*
 * Lists mother tongues as id and name rows and supports narrowing them by name through a Filter.
 * Two lists are kept: the full list given to the constructor and the filtered list that every
 * adapter method reads. ItemFilter builds a new filtered list from the full one, and
 * publishResults swaps it in and refreshes the view.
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
import com.lanrarex.rajyogmatrimony.model.MotherTongueList;

import java.util.ArrayList;
import java.util.List;

public class MotherTongueListAdapter extends BaseAdapter implements Filterable {

    private Activity activity;
    private LayoutInflater inflater;
    List<MotherTongueList> motherTongueListList;
    /**
     * Begins as the same object as the full list, so everything is shown until a filter has run.
     */
    List<MotherTongueList> motherTongueListListFiltered;
    Context context;
    private MotherTongueListAdapter.ItemFilter mFilter = new MotherTongueListAdapter.ItemFilter();
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public MotherTongueListAdapter(Activity activity, List<MotherTongueList> motherTongueListList) {
        this.activity = activity;
        this.motherTongueListList = motherTongueListList;
        this.motherTongueListListFiltered=motherTongueListList;
    }

    @Override
    public int getCount() {
        // Count, item and view all come from the filtered list, so positions refer to the current
        // filter result and not to the full list.
        return motherTongueListListFiltered.size();
    }

    @Override
    public Object getItem(int location) {
        return motherTongueListListFiltered.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.mtongue_item, null);

        TextView mtongue_id = (TextView) convertView.findViewById(R.id.mtongue_id);
        TextView mtongue_name = (TextView) convertView.findViewById(R.id.mtongue_name);

        // The id and name are set on each bind, which is what keeps recycled rows correct.
        final MotherTongueList lst = motherTongueListListFiltered.get(position);

        mtongue_id.setText(lst.getMtongue_id());
        mtongue_name.setText(lst.getMtongue_name());

        return convertView;
    }


    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Case-insensitive substring filter on the mother tongue name.
     */
    private class ItemFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lowercased, so "mar" matches "Marathi". An empty constraint matches
            // every item, because contains("") is true.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // Always starts from the full list, so a shorter query after a longer one widens the
            // result again.
            final List<MotherTongueList> list = motherTongueListList;

            int count = list.size();
            final List<MotherTongueList> nlist = new ArrayList<MotherTongueList>(count);

            for (int i = 0; i < count; i++) {
                // Each entry is copied into a new MotherTongueList with the same id and name;
                // matching entries add the copy to the result.
                MotherTongueList lst=new MotherTongueList(list.get(i).getMtongue_id(),list.get(i).getMtongue_name());
                if (list.get(i).getMtongue_name().toLowerCase().contains(filterString)) {
                    nlist.add(lst);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the filtered list with the new result; Filter delivers this call on the UI
            // thread, so notifyDataSetChanged can run here directly.
            motherTongueListListFiltered = (ArrayList<MotherTongueList>) results.values;
            notifyDataSetChanged();
        }

    }

}
