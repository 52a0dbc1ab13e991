/*
 * Fills one review row per ReviewList entry with the reviewer's name, the comment and a star
 * rating. Rows are inflated once and then reused through convertView, and each call sets all three
 * views again.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.model.ReviewList;

import java.util.List;

public class reviewListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    Context context;
    private List<ReviewList> List;


    public reviewListAdapter(Activity activity, List<ReviewList> List) {
        this.activity = activity;
        this.List = List;
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int location) {
        return List.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps its old views, so all three are overwritten below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.review_list, null);


        TextView ReviewBy = (TextView) convertView.findViewById(R.id.ReviewBy);
        TextView Comment = (TextView) convertView.findViewById(R.id.Comment);
        RatingBar Rating = (RatingBar) convertView.findViewById(R.id.Rating);

        ReviewList m = List.get(position);


        // The rating must be a whole-number string: "4" shows four stars, but "4.5" or an empty
        // value throws NumberFormatException.
        int rating = Integer.parseInt(m.getRating());
        ReviewBy.setText(m.getReviewBy());
        Comment.setText(m.getComment());
        Rating.setRating(rating);
        return convertView;
    }


}
