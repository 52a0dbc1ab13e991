/*
 * Supplies rows for a list of ComplexionsList items, each row inflated from complexions_item and
 * showing the item's complexion text. The inflater is obtained from the activity on first use, and
 * convertView rows are reused rather than inflated anew.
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
import com.lanrarex.rajyogmatrimony.model.ComplexionsList;

import java.util.List;

public class ComplexionsAdapter extends BaseAdapter {
    private Activity activity;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    List<ComplexionsList>complexionsListList;
    private LayoutInflater inflater;
    Context context;
    /**
     * The list is kept by reference, so changes to it appear after the host calls
     * notifyDataSetChanged.
     */
    public ComplexionsAdapter(Activity activity, List<ComplexionsList>complexionsListList)
    {
        this.activity=activity;
        this.complexionsListList=complexionsListList;
    }

    @Override
    public int getCount() {
        return complexionsListList.size();
    }

    @Override
    public Object getItem(int position) {
        return complexionsListList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.complexions_item, null);
        TextView movieName = (TextView) convertView.findViewById(R.id.item_name);
        // The text is read straight from the list by position on each call, which overwrites
        // whatever a recycled row held.
        movieName.setText(complexionsListList.get(position).getComplexion());
        return convertView;
    }
}
