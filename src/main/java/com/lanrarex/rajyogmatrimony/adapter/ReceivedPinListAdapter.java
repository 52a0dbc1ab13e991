/*
 * Shows received pins in a list, one row per entry, with its type, number and status. Each row
 * also has a button whose text and colour show whether the pin is used. Row views are reused when
 * the list widget passes one back, and the inflater is fetched from the activity on the first
 * call.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.model.ReceivedPinList;

import java.util.List;

public class ReceivedPinListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    Context context;

    private List<ReceivedPinList> List;

    public ReceivedPinListAdapter(Activity activity, List<ReceivedPinList> list) {
        this.activity = activity;
        this.List = list;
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
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.received_pin_list, null);

        TextView PinType = (TextView) convertView.findViewById(R.id.PinType);
        TextView PinNo = (TextView) convertView.findViewById(R.id.PinNo);
        TextView Status = (TextView) convertView.findViewById(R.id.Status);
        Button btnUsed = (Button) convertView.findViewById(R.id.btnUsed);


        ReceivedPinList m = List.get(position);
        // Pin type and number go through Html.fromHtml, so any markup in them shows as formatted
        // text rather than raw tags.
        PinType.setText(Html.fromHtml(m.getPinType()));
        PinNo.setText(Html.fromHtml(m.getPinNo()));
        Status.setText(m.getStatus());

        // Only an exact, case-sensitive "USED" counts as used. Any other status, such as "used",
        // gets the blue NOT USED button. Both branches set text and colour, because a reused row
        // may still carry the other state. getStatus must not return null here, since equals is
        // called on it.
        if (m.getStatus().equals("USED")) {
            btnUsed.setText("USED");
            btnUsed.setBackgroundColor(Color.RED);
        } else {
            btnUsed.setText("NOT USED");
            btnUsed.setBackgroundColor(Color.BLUE);
        }


        return convertView;
    }
}
