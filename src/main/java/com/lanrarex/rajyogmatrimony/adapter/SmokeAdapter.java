/*
 * Binds a list of SmokeList items to smoke_item rows, each showing the item's smoke text in its
 * item_name TextView. The list is read by reference on every call, so updates need a
 * notifyDataSetChanged to reach the widget.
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
import com.lanrarex.rajyogmatrimony.model.SmokeList;

import java.util.List;

public class SmokeAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Taken from the AppController singleton when the adapter is constructed.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    List<SmokeList>smokeListList;
    private LayoutInflater inflater;
    Context context;
    public SmokeAdapter(Activity activity, List<SmokeList>smokeListList)
    {
        this.activity=activity;
        this.smokeListList=smokeListList;
    }

    @Override
    public int getCount() {
        return smokeListList.size();
    }

    @Override
    public Object getItem(int position) {
        return smokeListList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the position, so it shifts whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is looked up once, lazily, from the hosting Activity.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Only a new row is inflated; a recycled one is refilled in place.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.smoke_item, null);
        TextView movieName = (TextView) convertView.findViewById(R.id.item_name);
        movieName.setText(smokeListList.get(position).getSmoke());
        return convertView;
    }
}
