/*
 * Lists states in master_item rows, showing each state's id and name, and filters them by a
 * case-insensitive substring of the name. Like the star adapter, it keeps the full list in
 * classlist and the shown list in classlistFiltered; both start as the same object until a filter
 * pass swaps in a new list. FEditLocationDetails reads the tapped row's item_id and item_name back
 * out, so this row is how the picker learns the chosen state's id.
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
import com.lanrarex.rajyogmatrimony.model.StateList;

import java.util.ArrayList;
import java.util.List;

public class StateListAdapter extends BaseAdapter implements Filterable {
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    List<StateList> classlist;
    /**
     * getCount, getItem and getView read this list, so positions refer to the filtered states.
     */
    List<StateList> classlistFiltered;


    public StateListAdapter(Activity activity, List<StateList> classlist) {
        this.activity = activity;
        this.classlist = classlist;
        this.classlistFiltered=classlist;

    }

    @Override
    public int getCount() {
        // After a query, the count is the number of matching states.
        return classlistFiltered.size();   }

    @Override
    public Object getItem(int location) {
        return classlistFiltered.get(location);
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
            convertView = inflater.inflate(R.layout.master_item, null);
        // The id is put in a TextView so the item click handler can read it back from the row
        // view.
        TextView txt=(TextView)convertView.findViewById(R.id.item_id);
        TextView txt1=(TextView)convertView.findViewById(R.id.item_name);
        StateList s=classlistFiltered.get(position);
        txt.setText(s.getState_id());
        txt1.setText(s.getState_name());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private ItemFilter mFilter = new ItemFilter();

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Filtering always starts from the full state list, so a shorter query brings back
            // states an earlier query hid.
            final List<StateList> Liststo = classlist;
            int count=Liststo.size();
            final ArrayList<StateList> nlist=new ArrayList<StateList>(count);

            String filterableString ;
            for (int i = 0; i < count; i++) {
                // The matches are copies carrying only the id and name.
                StateList p = new StateList(Liststo.get(i).getState_id(),Liststo.get(i).getState_name());

                filterableString = Liststo.get(i).getState_name();
                // Only the name is matched; the id is not searched. Example: "mah" matches
                // "Maharashtra" because both sides are lowercased.
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(p);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list built in performFiltering replaces the shown list on the UI thread, and the
            // widget redraws from it.
            classlistFiltered = (ArrayList<StateList>) results.values;
            notifyDataSetChanged();
        }

    }

}
