/*
 * Feeds a list of MStatusList entries into an AdapterView, one row per entry showing the text from
 * getM_status. It follows the same pattern as the other BaseAdapter lists here. The constructor
 * keeps the caller's list, the LayoutInflater is fetched from the activity on the first getView,
 * and rows from m_status_item are reused through convertView.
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
import com.lanrarex.rajyogmatrimony.model.MStatusList;

import java.util.List;

public class MStatusAdapter extends BaseAdapter{
    List<MStatusList> mStatusListList;
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    public MStatusAdapter(Activity activity, List<MStatusList> mStatusListList
    ){
        this.activity = activity;
        this.mStatusListList = mStatusListList;

    }

    @Override
    public int getCount() {
        return mStatusListList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStatusListList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position,View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.m_status_item, null);

        TextView item_name=(TextView)convertView.findViewById(R.id.item_name);
        // The row text comes only from this entry, so every reused row is fully overwritten.
        MStatusList incomeIn =mStatusListList.get(position);

        item_name.setText(incomeIn.getM_status());

        return convertView;
    }
}
