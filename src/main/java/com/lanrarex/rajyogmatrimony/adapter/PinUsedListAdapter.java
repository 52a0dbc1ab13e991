/*
 * Shows used pins, one row per PinUsedList, with four fields: pin type, pin number, who used it
 * and the date it was used. Each value goes through Html.fromHtml, and the last two get a fixed
 * label in front of them. Rows are recycled, and all four fields are rewritten on every bind.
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
import com.lanrarex.rajyogmatrimony.model.PinUsedList;

import java.util.List;

public class PinUsedListAdapter extends BaseAdapter {
    Context context;
    private Activity activity;
    private LayoutInflater inflater;

    private List<PinUsedList> List;

    public PinUsedListAdapter(Activity activity, List<PinUsedList> List) {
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
        // The item id is the position, not a value taken from the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is obtained from the activity the first time a row is needed.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)

            convertView = inflater.inflate(R.layout.pin_used_list, null);



        TextView txtvPinType = (TextView)convertView.findViewById(R.id.PinType);
        TextView txtvPinNo = (TextView)convertView.findViewById(R.id.PinNo);
        TextView txtvPinUsedDetails = (TextView)convertView.findViewById(R.id.UsedDetails);
            TextView txtvPinUsedDate = (TextView)convertView.findViewById(R.id.PinUsedDate);

        // The entry is read at the current position, so a recycled row always shows the data for
        // its new position.
        final PinUsedList Lst = List.get(position);

        txtvPinType.setText(Html.fromHtml(Lst.getPinType()));

        txtvPinNo.setText(Html.fromHtml(Lst.getPinNo()));

        // The label is concatenated before parsing, so the whole string is read as HTML; details
        // "M123" become "Used By : M123", and a null value shows "Used By : null".
        txtvPinUsedDetails.setText(Html.fromHtml("Used By : " + Lst.getUsedDetails()));

        // Same pattern as above, for example a date "2020-01-05" shows as "Used Date :
        // 2020-01-05".
        txtvPinUsedDate.setText(Html.fromHtml("Used Date : " + Lst.getPinUsedDate()));



        return convertView;
    }

}
