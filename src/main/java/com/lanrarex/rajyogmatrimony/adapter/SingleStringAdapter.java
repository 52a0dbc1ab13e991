/*
 * Adapts a list of SingleStringModel items to single_string_item rows, each showing the item's one
 * string in its item_name TextView. The caller's list is used directly, so count, items and rows
 * always follow its current contents.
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
import com.lanrarex.rajyogmatrimony.model.SingleStringModel;

import java.util.List;

public class SingleStringAdapter extends BaseAdapter{
    /**
     * The list is held by reference. Changes made by the caller appear only after
     * notifyDataSetChanged.
     */
    List<SingleStringModel> classlist;
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    public SingleStringAdapter(Activity activity, List<SingleStringModel> classlist
            ){
        this.activity = activity;
        this.classlist = classlist;

    }

    @Override
    public int getCount() {
        return classlist.size();
    }

    @Override
    public Object getItem(int position) {
        return classlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position,View convertView, ViewGroup parent) {
        // The inflater is fetched once, on the first row, and reused after that.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Recycled rows keep their inflated layout; only their text is replaced below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.single_string_item, null);

        TextView item_name=(TextView)convertView.findViewById(R.id.item_name);
        SingleStringModel singleStringModel =classlist.get(position);

        // A row shows the string of the item at the same index in classlist.
        item_name.setText(singleStringModel.getSingleString());

        return convertView;
    }
}
