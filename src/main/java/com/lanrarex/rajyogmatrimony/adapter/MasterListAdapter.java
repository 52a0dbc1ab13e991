/*
 * Feeds a list of MasterList entries into an AdapterView, each row of master_item showing an item
 * id beside an item name. Like the other BaseAdapter lists here, it keeps the caller's list and
 * creates its LayoutInflater lazily from the activity. It reuses rows through convertView but
 * looks up both TextViews again on each getView call.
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
import com.lanrarex.rajyogmatrimony.model.MasterList;

import java.util.List;

public class MasterListAdapter extends BaseAdapter {
    List<MasterList> masterListList;
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    public MasterListAdapter(Activity activity, List<MasterList> masterListList
    ){
        this.activity = activity;
        this.masterListList = masterListList;

    }

    @Override
    public int getCount() {
        // The count follows the live list, so a change to the list shows only after
        // notifyDataSetChanged.
        return masterListList.size();
    }

    @Override
    public Object getItem(int position) {
        return masterListList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.master_item, null);

        TextView item_id=(TextView)convertView.findViewById(R.id.item_id);
        TextView item_name=(TextView)convertView.findViewById(R.id.item_name);
        // Both fields are set on every call, so no value from a recycled row's previous entry
        // remains.
        MasterList masterList =masterListList.get(position);

        item_id.setText(masterList.getItem_id());
        item_name.setText(masterList.getItem_name());

        return convertView;
    }
}
