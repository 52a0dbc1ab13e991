/*
 * Shows a list of messages, each row with a numbered heading and its text, and opens
 * MessageDetailActivity for a tapped row. BaseAdapter calls getView per visible row, which reads
 * the model at that position and binds it.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.lanrarex.rajyogmatrimony.MessageDetailActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MessagesListModel;

import java.util.List;

public class MessagesAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<MessagesListModel> motherTongueListList;
    Context context;
    Dialog dialog;

    private ProgressDialog pDialog;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();


    /**
     * Keeps the caller's list object itself, so changes made to that list show up after
     * notifyDataSetChanged.
     */
    public MessagesAdapter(Activity activity, List<MessagesListModel> motherTongueListList) {
        this.activity = activity;
        this.motherTongueListList = motherTongueListList;
    }

    @Override
    public int getCount() {
        return motherTongueListList.size();
    }

    @Override
    public Object getItem(int location) {
        return motherTongueListList.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Created on the first getView call and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row view is reused as is, so only new rows are inflated; the text and click
        // listener are set again below on every call.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.messages_item, null);

        final MessagesListModel lst = motherTongueListList.get(position);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        TextView txtHeding = (TextView) convertView.findViewById(R.id.txtHeading);
        TextView txtMatter = (TextView) convertView.findViewById(R.id.txtMatter);

        // The heading joins id and title, for example id 3 and heading "Welcome" give "3)
        // Welcome".
        txtHeding.setText(lst.getMessageId()+") "+lst.getHeading());
        txtMatter.setText(lst.getText());
        // The listener is replaced on each bind, so a recycled row opens the message now shown in
        // it, passing its heading and text as the "Heading" and "Matter" extras.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, MessageDetailActivity.class);
                intent.putExtra("Heading",lst.getHeading());
                intent.putExtra("Matter",lst.getText());
                activity.startActivity(intent);
            }
        });

        return convertView;
    }


}
