/*
 * Backs a list with one row per PinList entry, inflating received_pin_list for new rows and
 * handing back recycled rows as they are. getCount and getItem read straight through to the list
 * given to the constructor.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.model.PinList;

import java.util.List;

public class PinListAdapter extends BaseAdapter {
    Context context;
    private Activity activity;
    private LayoutInflater inflater;

    private List<PinList> List;

    public PinListAdapter(Activity activity, List<PinList> List) {
        this.activity = activity;
        this.List = List;
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly, so it must be non-null before the list view asks for
        // rows.
        return List.size();
    }

    @Override
    public Object getItem(int location) {

        return List.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is obtained from the activity on first use, not in the constructor.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // New rows are inflated only when there is no view to reuse.
        if (convertView == null)

            convertView = inflater.inflate(R.layout.received_pin_list, null);


        return convertView;
    }

}
