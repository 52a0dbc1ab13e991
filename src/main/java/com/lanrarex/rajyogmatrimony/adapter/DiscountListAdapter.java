/*
 * Shows one row per DiscountList entry, pairing the discount id with its text rendered from HTML.
 * The caller's list is held by reference and read directly on every count, item and row request.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.model.DiscountList;

import java.util.List;

public class DiscountListAdapter extends BaseAdapter {

    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    private List<DiscountList> discount_list;

    public DiscountListAdapter(Activity activity, List<DiscountList> discount_list) {
        this.activity = activity;
        this.discount_list = discount_list;
    }


    @Override
    public int getCount() {
        return discount_list.size();
    }

    @Override
    public Object getItem(int location) {
        return discount_list.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so it is not stable if entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Looked up once from the activity and reused for all later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only inflates when the list view offers no recycled row, so every field below must be
        // set again on each call.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.top_discount_list, null);

        TextView discount_id=(TextView)convertView.findViewById(R.id.DiscountId);
        TextView discount_text=(TextView)convertView.findViewById(R.id.DiscountText);

       DiscountList s=discount_list.get(position);
        discount_id.setText(s.getDiscountId());
        // Html.fromHtml turns markup in the discount text into styled text, so tags show as
        // formatting rather than literal characters.
        discount_text.setText(Html.fromHtml(s.getDiscountText()));
        return convertView;
    }
}
