/*
 * Binds a list of DrinkList items to a list widget, one drink_item row per item, showing the
 * item's drink text. The list is kept by reference, so when a caller changes it, the caller must
 * call notifyDataSetChanged before the widget shows the change.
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
import com.lanrarex.rajyogmatrimony.model.DrinkList;

import java.util.List;

public class DrinkAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Taken from the application singleton when the adapter is built, so AppController.onCreate
     * must already have run.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    List<DrinkList>drinkListList;
    private LayoutInflater inflater;
    Context context;
    public DrinkAdapter(Activity activity, List<DrinkList>drinkListList)
    {
        this.activity=activity;
        this.drinkListList=drinkListList;
    }

    @Override
    public int getCount() {
        return drinkListList.size();
    }

    @Override
    public Object getItem(int position) {
        return drinkListList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is looked up from the Activity on the first row and kept for every later
        // row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Only a fresh row is inflated; a recycled row already has the layout and only needs its
        // text overwritten.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.drink_item, null);
        TextView movieName = (TextView) convertView.findViewById(R.id.item_name);
        movieName.setText(drinkListList.get(position).getDrink());
        return convertView;
    }
}
