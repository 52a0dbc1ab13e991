/*
 * Rows of the member's conversations (ChatList): the other member's photo, name, last message and
 * the date it was last seen. The host activity handles row taps.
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
import com.lanrarex.rajyogmatrimony.model.ChatList;

import java.util.List;

public class ChatListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<ChatList> List;
    /**
     * The image loader is taken from the app-wide AppController when the adapter is built.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public ChatListAdapter(Activity activity, List<ChatList> list) {
        this.activity = activity;
        this.List = list;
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
        // The row id is the position, not a member or conversation id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the activity once, when the first row is drawn.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row passed in as convertView is refilled instead of a new one being inflated,
        // so every field below must be set on each call.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.chat_list_item, null);
        // Fetches the loader again if it was null when the field was initialised.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView profile_image = (NetworkImageView) convertView.findViewById(R.id.profile_image);
        TextView ProfileName = (TextView) convertView.findViewById(R.id.ProfileName);
        TextView LastMessage = (TextView) convertView.findViewById(R.id.LastMessage);
        TextView LastSeenDate = (TextView) convertView.findViewById(R.id.LastSeenDate);

        ChatList c = List.get(position);
        // Volley's NetworkImageView cancels its earlier pending load when it is given a new URL,
        // so a reused row does not end up showing the previous member's photo.
        profile_image.setImageUrl(c.getPhoto_path(), imageLoader);
        ProfileName.setText(c.getFull_name());
        LastMessage.setText(c.getLast_message());
        // The date is shown as the model returns it, with no formatting here.
        LastSeenDate.setText(c.getLast_seen_date());
        return convertView;
    }
}
