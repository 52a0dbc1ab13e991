/*
 * Renders country id and name rows and filters them by name. A full list and a filtered list are
 * held, and every read for display goes through the filtered one. The shared ItemFilter returned
 * by getFilter compares the query against every name in the full list in performFiltering. Its
 * publishResults makes the matches the filtered list and notifies observers.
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
import com.lanrarex.rajyogmatrimony.model.CountryList;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends BaseAdapter implements Filterable {
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    List<CountryList> classlist;
    List<CountryList> classlistFiltered;


    public CountryListAdapter(Activity activity, List<CountryList> classlist) {
        this.activity = activity;
        this.classlist = classlist;
        // The filtered field refers to the constructor's list until the first filter result
        // arrives.
        this.classlistFiltered=classlist;

    }

    @Override
    public int getCount() {
        return classlistFiltered.size();   }

    @Override
    public Object getItem(int location) {
        return classlistFiltered.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the filtered position, so a country's id changes with the query.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.master_item, null);
        TextView txt=(TextView)convertView.findViewById(R.id.item_id);
        TextView txt1=(TextView)convertView.findViewById(R.id.item_name);
        CountryList s=classlistFiltered.get(position);
        txt.setText(s.getCountry_id());
        txt1.setText(s.getCountry_name());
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

            // A null constraint throws on toString. Otherwise the lowercased query is compared
            // with lowercased names, which ignores case.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Reading the full list each time means that deleting characters brings hidden
            // countries back.
            final List<CountryList> Liststo = classlist;
            int count=Liststo.size();
            final ArrayList<CountryList> nlist=new ArrayList<CountryList>(count);

            String filterableString ;
            for (int i = 0; i < count; i++) {
                CountryList p = new CountryList(Liststo.get(i).getCountry_id(),Liststo.get(i).getCountry_name());

                filterableString = Liststo.get(i).getCountry_name();
                // This is a contains check. For India, Nepal and Indonesia, the query IND
                // lowercases to ind and keeps India and Indonesia, giving a count of 2. A null
                // country name throws here.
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
            // The cast holds because performFiltering stores an ArrayList in values on every run.
            classlistFiltered = (ArrayList<CountryList>) results.values;
            notifyDataSetChanged();
        }

    }

}
