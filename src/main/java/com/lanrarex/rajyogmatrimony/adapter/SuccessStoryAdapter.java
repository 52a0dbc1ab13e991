/*
 * Shows success stories in success_story_item rows: a wedding photo loaded through Volley's
 * NetworkImageView with the shared ImageLoader, the bride's and groom's names each followed by
 * their id in parentheses, the marriage date and the success message. Each row shows the story at
 * the same index in the list passed to the constructor.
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
import com.android.volley.toolbox.NetworkImageView;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.SuccessStoriesList;

import java.util.List;

public class SuccessStoryAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Fetched once from AppController when the adapter is created, so every row shares one
     * ImageLoader and its bitmap cache.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private List<SuccessStoriesList>List;
    private LayoutInflater inflater;
    Context context;

    public SuccessStoryAdapter(Activity activity, List<SuccessStoriesList>List)
    {
        this.activity=activity;
        this.List=List;
    }
    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int position) {
        return List.get(position);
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
        // Recycled rows keep their layout; every view in them is rebound below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.success_story_item, null);

        SuccessStoriesList  storiesList = List.get(position);
        // If no loader is set, one is fetched again here before the photo is bound.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView weddingPhoto = (NetworkImageView)convertView.findViewById(R.id.PhotoPath);
        // Setting a new url on a reused row makes NetworkImageView drop the earlier row's image
        // request. The ImageLoader serves bitmaps already held in AppController's cache without a
        // network fetch.
        weddingPhoto.setImageUrl(storiesList.getWeddingphoto(), imageLoader);

        TextView bride =(TextView)convertView.findViewById(R.id.txtBrideName);
        TextView groom =(TextView)convertView.findViewById(R.id.txtGroomName);
        TextView date =(TextView)convertView.findViewById(R.id.txtMarriageDate);
        TextView message =(TextView)convertView.findViewById(R.id.txtSuccessMessage);
        // Each name line is a fixed label followed by "name (id)"; the groom line below is built
        // the same way.
        bride.setText("वधू : "+storiesList.getBridename()+" ("+storiesList.getBrideid()+")");
        groom.setText("वर : "+storiesList.getGroomname()+" ("+storiesList.getGroomid()+")");
        date.setText("विवाह दिनांक : "+storiesList.getMarriagedate());
        message.setText(storiesList.getSuccessmessage());


        return convertView;
    }
}
