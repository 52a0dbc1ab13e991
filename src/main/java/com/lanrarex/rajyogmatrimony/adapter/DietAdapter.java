/*
 * Adapts a list of DietList entries to rows inflated from diet_item, each showing one diet text.
 * The inflater is looked up from the activity on first use, and recycled convertView rows are
 * refilled in place.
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
import com.lanrarex.rajyogmatrimony.model.DietList;

import java.util.List;

public class DietAdapter extends BaseAdapter {
    private Activity activity;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    List<DietList>dietListList;
    private LayoutInflater inflater;
    Context context;
    public DietAdapter(Activity activity, List<DietList>dietListList)
    {
        this.activity=activity;
        // Stores the caller's list itself, not a copy, so later changes to it show once
        // notifyDataSetChanged is called.
        this.dietListList=dietListList;
    }

    @Override
    public int getCount() {
        // The row count tracks the current size of that shared list.
        return dietListList.size();
    }

    @Override
    public Object getItem(int position) {
        return dietListList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.diet_item, null);
        // The lookup runs on every call, because there is no cached holder.
        TextView movieName = (TextView) convertView.findViewById(R.id.item_name);
        movieName.setText(dietListList.get(position).getDiet());
        return convertView;
    }
}
