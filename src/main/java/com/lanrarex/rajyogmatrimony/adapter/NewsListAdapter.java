/*
 * Shows news items in a list, writing each item's id, heading and text into the views of the
 * news_list row layout.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.model.NewsList;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<NewsList> news_list;
    Context context;

    public NewsListAdapter(Activity activity, List<NewsList> list) {
        this.activity = activity;
        this.news_list = list;
    }

    @Override
    public int getCount() {
        return news_list.size();
    }

    @Override
    public Object getItem(int location) {
        return news_list.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the activity once, on the first bind, and reused
        // afterwards.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a null convertView is inflated; a recycled row is simply overwritten with the new
        // item's values.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.news_list, null);


        final TextView NewsId = (TextView) convertView.findViewById(R.id.NewsId);
        final TextView NewsHeading = (TextView) convertView.findViewById(R.id.NewsHeading);
        final TextView NewsMatter = (TextView) convertView.findViewById(R.id.NewsMatter);

        // The position indexes news_list directly, so it must stay within getCount().
        final NewsList news = news_list.get(position);

        NewsId.setText(news.getNewsId());
        NewsHeading.setText(news.getNewsHeading());
        NewsMatter.setText(news.getNewsMatter());

        return convertView;
    }
}
