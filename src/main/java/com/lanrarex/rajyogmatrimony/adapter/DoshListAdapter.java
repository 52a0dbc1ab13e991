/*
 * Shows one dosh value per row from a list of DoshList items, inflating dosh_item when no recycled
 * row is supplied. The inflater is taken from the activity on the first getView call, and the list
 * is held by reference as given.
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
import com.lanrarex.rajyogmatrimony.model.DoshList;

import java.util.List;

public class DoshListAdapter extends BaseAdapter {
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    List<DoshList> classlist;


    public DoshListAdapter(Activity activity, List<DoshList> classlist) {
        this.activity = activity;
        this.classlist = classlist;


    }

    @Override
    public int getCount() {
        return classlist.size();   }

    @Override
    public Object getItem(int location) {
        return classlist.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row passed back as convertView keeps its old text until the setText below replaces it.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.dosh_item, null);
        TextView txt1=(TextView)convertView.findViewById(R.id.item_name);
        // The position must be below getCount, since the list is indexed directly.
        DoshList s=classlist.get(position);
        txt1.setText(s.getDosh());
        return convertView;
    }

}
