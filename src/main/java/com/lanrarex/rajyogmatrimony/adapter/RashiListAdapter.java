/*
 * Supplies rashi names to a list widget and narrows them by typed text. The constructor points
 * both the full list and the shown list at the caller's list. Count, item lookup and row drawing
 * all read the shown list. The filter replaces the shown list with a fresh list of matches and
 * asks the view to redraw. Each query scans the full list, so it starts from every entry rather
 * than from the previous result.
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
import com.lanrarex.rajyogmatrimony.model.RashiList;

import java.util.ArrayList;
import java.util.List;

public class RashiListAdapter extends BaseAdapter implements Filterable {
    private Activity activity;
    private LayoutInflater inflater;
    Context context;

    List<RashiList> listrashi;

    List<RashiList> listFiltered;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public RashiListAdapter(Activity activity, List<RashiList> listrashi) {
        this.activity = activity;
        this.listrashi = listrashi;

        // Until the first filter result is published, the shown list is the same object as the
        // full list.
        this.listFiltered = listrashi;
    }

    @Override
    public int getCount() {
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
            convertView = inflater.inflate(R.layout.rashi_item, null);

        TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
        item_name.setText(listFiltered.get(position).getRashi());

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

            // Matching is a case-insensitive substring test and expects a non-null constraint. An
            // empty constraint keeps every entry. For example, "MES" becomes "mes" and keeps any
            // name containing those letters in any case.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<RashiList> list = listrashi;

            int count = list.size();
            final ArrayList<RashiList> nlist = new ArrayList<RashiList>(count);

            for (int i = 0; i < count; i++) {
                // Each entry is rebuilt from its name alone, so the shown list holds new objects
                // and never the full list's own entries.
                RashiList _obj = new RashiList(list.get(i).getRashi());

                if (list.get(i).getRashi().toLowerCase().contains(filterString)) {
                    nlist.add(_obj);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swapping the shown list and then notifying keeps getCount and getView in step with
            // the new matches.
            listFiltered = (ArrayList<RashiList>) results.values;
            notifyDataSetChanged();
        }
    }

}
