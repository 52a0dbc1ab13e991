/*
 * Lists saved searches, each row showing the search's id and name. Row views are reused when
 * passed back, and the inflater is fetched from the activity on the first call.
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
import com.lanrarex.rajyogmatrimony.model.SavedSearchList;

import java.util.List;

public class SavedSearchListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    Context context;

    List<SavedSearchList> savedSearchListList;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * The list is held by reference, so changes to it appear after the list widget is told to
     * refresh.
     */
    public SavedSearchListAdapter(Activity activity, List<SavedSearchList> savedSearchListList) {
        this.activity = activity;
        this.savedSearchListList = savedSearchListList;
    }

    @Override
    public int getCount() {
        return savedSearchListList.size();
    }

    @Override
    public Object getItem(int location) {
        return savedSearchListList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the list order rather than the saved
        // search's own id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.saved_search_item, null);

        TextView item_id = (TextView) convertView.findViewById(R.id.item_id);
        TextView item_name = (TextView) convertView.findViewById(R.id.item_name);

        // There is no filtering here, so a position always indexes the caller's full list
        // directly.
        SavedSearchList m = savedSearchListList.get(position);
        item_id.setText(m.getSs_id());
        item_name.setText(m.getSs_name());

        return convertView;
    }
}
