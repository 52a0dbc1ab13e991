/*
 * Feeds religion entries, id and name per row, into a list widget that can be narrowed by typing.
 * The full list is kept fixed, while the shown list starts as the same object and is replaced by
 * each filter result. Every filter pass rebuilds its matches from the full list, so clearing the
 * text restores all entries. Row views are reused, and the inflater is fetched from the activity
 * on the first call.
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
import com.lanrarex.rajyogmatrimony.model.ReligionList;

import java.util.ArrayList;
import java.util.List;

public class ReligionListAdapterNew extends BaseAdapter implements Filterable {
    private Activity activity;
    private LayoutInflater inflater;
    Context context;

    List<ReligionList> religionListList;

    List<ReligionList> religionListListFiltered;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public ReligionListAdapterNew(Activity activity, List<ReligionList> religionListList) {
        this.activity = activity;
        this.religionListList = religionListList;

        // Sharing one list at first means no filtering cost until a query is actually run.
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
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.religion_item, null);

        TextView religion_id = (TextView) convertView.findViewById(R.id.religion_id);
        TextView religion_name = (TextView) convertView.findViewById(R.id.religion_name);

        // Reads from the shown list, so a position refers to the current matches rather than the
        // original order.
        ReligionList m = religionListListFiltered.get(position);
        religion_id.setText(m.getReligion_id());
        religion_name.setText(m.getReligion_name());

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

            // Lower-casing both sides makes the match case-insensitive. For example, "BUD" becomes
            // "bud" and matches a name containing "Bud". The constraint must be non-null, and an
            // empty one keeps everything.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<ReligionList> list = religionListList;

            int count = list.size();
            final ArrayList<ReligionList> nlist = new ArrayList<ReligionList>(count);

            for (int i = 0; i < count; i++) {
                // The copy takes both id and name, so a row drawn from the filtered list still
                // shows the correct id. The copy is never the same object as the full list's
                // entry.
                ReligionList _obj = new ReligionList(list.get(i).getReligion_id(),list.get(i).getReligion_name());

                if (list.get(i).getReligion_name().toLowerCase().contains(filterString) ) {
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
            // The cast is safe as long as performFiltering is the only producer of results.values,
            // since it always stores an ArrayList there.
            religionListListFiltered = (ArrayList<ReligionList>) results.values;
            notifyDataSetChanged();
        }
    }
}
