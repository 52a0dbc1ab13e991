/*
 * Shows body-type options as a list of plain text rows, one per entry in the given list. Each row
 * is inflated once and then recycled, with its name text overwritten on every bind.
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
import com.lanrarex.rajyogmatrimony.model.BodyTypeList;

import java.util.List;

/**
 * The list is kept by reference; the count and the items come straight from it.
 */
public class BodyTypeAdapter extends BaseAdapter {
    private Activity activity;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    List<BodyTypeList>bodyTypeListList;
    private LayoutInflater inflater;
    Context context;
    public BodyTypeAdapter(Activity activity, List<BodyTypeList>bodyTypeListList)
    {
        this.activity=activity;
        this.bodyTypeListList=bodyTypeListList;
    }

    @Override
    public int getCount() {
        return bodyTypeListList.size();
    }

    @Override
    public Object getItem(int position) {
        return bodyTypeListList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused; otherwise a new one is inflated without a parent view.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.m_body_type, null);
        TextView movieName = (TextView) convertView.findViewById(R.id.item_name);
        // The name is rebound on every call, so a recycled row always shows the entry at its
        // current position.
        movieName.setText(bodyTypeListList.get(position).getBodytype());
        return convertView;
    }
}
