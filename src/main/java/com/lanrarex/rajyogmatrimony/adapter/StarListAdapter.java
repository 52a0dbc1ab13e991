/*
 * Shows StarList items and filters them by a case-insensitive substring of their star text. It
 * keeps two lists: liststar, the full list given to the constructor, and listFiltered, which
 * getCount, getItem and getView read. Both start as the same object. A filter pass builds a new
 * list on a background thread in performFiltering, and publishResults puts it into listFiltered on
 * the UI thread and redraws. Positions therefore index the filtered list, not the full one.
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
import com.lanrarex.rajyogmatrimony.model.StarList;

import java.util.ArrayList;
import java.util.List;

public class StarListAdapter extends BaseAdapter implements Filterable {
    private Activity activity;
    private LayoutInflater inflater;
    Context context;

    List<StarList> liststar;

    /**
     * This is the same object as liststar until the first filter pass replaces it with a new list.
     */
    List<StarList> listFiltered;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public StarListAdapter(Activity activity, List<StarList> liststar) {
        this.activity = activity;
        this.liststar = liststar;

        this.listFiltered = liststar;
    }

    @Override
    public int getCount() {
        // The count comes from the filtered list, so after a query it is the number of matches,
        // not the number of stars.
        return listFiltered.size();
    }

    @Override
    public Object getItem(int location) {
        return listFiltered.get(location);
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
            convertView = inflater.inflate(R.layout.star_item, null);

        TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
        item_name.setText(listFiltered.get(position).getStar());

        return convertView;
    }


    /**
     * Every getFilter call returns this one Filter, so successive queries go through the same
     * instance.
     */
    private ItemFilter mFilter = new ItemFilter();

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The constraint is lowercased, and so is each star below. Example: "ro" matches
            // "Rohini". An empty constraint matches every item, because contains("") is always
            // true.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Each pass searches the full list, not the previous result, so deleting typed
            // characters widens the matches again.
            final List<StarList> list = liststar;

            int count = list.size();
            final ArrayList<StarList> nlist = new ArrayList<StarList>(count);

            for (int i = 0; i < count; i++) {
                // The result holds new StarList objects built from the star text alone, not the
                // original objects.
                StarList _obj = new StarList(list.get(i).getStar());

                if (list.get(i).getStar().toLowerCase().contains(filterString)) {
                    nlist.add(_obj);
                }
            }

            results.values = nlist;
            // The count is set along with the values so the Filter framework sees how many
            // matched.
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast matches the ArrayList built in performFiltering. notifyDataSetChanged then
            // redraws rows from the new list.
            listFiltered = (ArrayList<StarList>) results.values;
            notifyDataSetChanged();
        }
    }

}
