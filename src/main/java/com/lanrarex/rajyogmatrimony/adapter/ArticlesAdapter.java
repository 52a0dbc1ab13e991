/*
 * Shows a list of articles, one row each with a thumbnail loaded by URL through the shared Volley
 * image loader, a heading and a date label. Rows are recycled, and each bind overwrites all three
 * fields from the item at that position.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.lanrarex.rajyogmatrimony.model.ArticlesListModel;

import java.util.List;

/**
 * Keeps the caller's list by reference, so the count and items follow that list when the view asks
 * again.
 */
public class ArticlesAdapter extends BaseAdapter {

    private Activity activity;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private List<ArticlesListModel>List;
    private LayoutInflater inflater;
    Context context;
    Dialog dialog;
    private ProgressDialog pDialog;

    public ArticlesAdapter(Activity activity, List<ArticlesListModel>List)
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
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the activity on the first bind and reused after that.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.articles_item, null);

        // Every field below is set on each bind, so nothing from a recycled row's previous item
        // remains.
        ArticlesListModel  mainListModel = List.get(position);
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView profilei = (NetworkImageView)convertView.findViewById(R.id.PhotoPath);
        profilei.setImageUrl(mainListModel.getPhotoPath(), imageLoader);

        TextView heading =(TextView)convertView.findViewById(R.id.txtHeading);
        TextView date =(TextView)convertView.findViewById(R.id.txtArticleDate);
        heading.setText(mainListModel.getHeading());
        // The article date is shown after a fixed label prefix, exactly as the model returns it,
        // with no date parsing.
        date.setText("दिनांक : "+mainListModel.getArticleDate());


        return convertView;
    }
}
