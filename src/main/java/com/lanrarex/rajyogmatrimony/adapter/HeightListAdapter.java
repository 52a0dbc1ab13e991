/*
 * Renders height choices from two parallel lists. classlist supplies the visible item_name text,
 * and classlistActual, read at the same position, supplies item_name_actual. Count and getItem use
 * classlist only, so classlistActual must be at least as long, and entries at the same index must
 * belong together.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.HeightList;

import java.util.List;

public class HeightListAdapter extends BaseAdapter {
    private Activity activity;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context context;
    private LayoutInflater inflater;
    List<HeightList> classlist,classlistActual;

    /**
     * Both lists are stored by reference; callers must keep them the same length and in the same
     * order when they change.
     */
    public HeightListAdapter(Activity activity, List<HeightList> classlist,List<HeightList> classlistActual) {
        this.activity = activity;
        this.classlist = classlist;
        this.classlistActual = classlistActual;
    }

    @Override
    public int getCount() {
        return classlist.size();
    }

    @Override
    public Object getItem(int location) {
        // Returns the entry from classlist only; the matching classlistActual value has to be
        // fetched separately at the same position.
        return classlist.get(location);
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
            convertView = inflater.inflate(R.layout.height_item, null);

        TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
        TextView item_name_actual = (TextView) convertView.findViewById(R.id.item_name_actual);

        HeightList m = classlist.get(pos);
        // Indexes the second list with the same position. If classlistActual is shorter this
        // throws IndexOutOfBoundsException; for example, sizes 3 and 2 fail when pos is 2.
        HeightList ml = classlistActual.get(pos);

        item_name.setText(m.getHeight());
        item_name_actual.setText(ml.getHeight());
        return convertView;
    }
}
