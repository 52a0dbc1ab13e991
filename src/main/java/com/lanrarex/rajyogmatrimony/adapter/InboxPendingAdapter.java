/*
 * Lists pending interest messages from other members, display only. Each row shows the sender's
 * photo through the shared Volley ImageLoader, plus the sender's matri id, name and message. Paid
 * senders also get a PREMIUM MEMBER tag. The accepted/declined label is hidden on every row, and
 * the adapter reads the caller's list directly by position.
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
import com.lanrarex.rajyogmatrimony.model.InboxPendingList;

import java.util.List;

public class InboxPendingAdapter extends BaseAdapter {
    private Activity activity;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context context;
    private LayoutInflater inflater;
    private List<InboxPendingList> List;

    /**
     * Stores the caller's list reference; the owner must call notifyDataSetChanged after changing
     * it.
     */
    public InboxPendingAdapter(Activity activity, List<InboxPendingList> List) {
        this.activity = activity;
        this.List = List;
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
    public View getView(int pos, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.inbox_pending_list_item, null);

        // Re-fetches the shared ImageLoader if the field was null, before setImageUrl uses it.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView PhotoPath = (NetworkImageView) convertView.findViewById(R.id.profile_image);
        InboxPendingList m = List.get(pos);

        // Setting the URL on a recycled NetworkImageView switches it to this sender's photo.
        PhotoPath.setImageUrl(m.getEi_sender_photopath(), imageLoader);

        TextView ProfileId = (TextView) convertView.findViewById(R.id.ProfileId);
        TextView member_type = (TextView) convertView.findViewById(R.id.member_type);
        TextView ProfileName = (TextView) convertView.findViewById(R.id.ProfileName);
        TextView AcceptedORDeclined = (TextView) convertView.findViewById(R.id.AcceptedORDeclined);
        TextView MessageDetails = (TextView) convertView.findViewById(R.id.MessageDetails);

        ProfileId.setText(m.getEi_sender_matriid());
        // Only the exact string Paid marks a premium sender. Any other status clears the tag,
        // which a recycled row needs so it does not keep the previous sender's tag. A null status
        // throws NullPointerException.
        if (m.getEi_sender_paid_status().equals("Paid")) {
            member_type.setText("PREMIUM MEMBER");
        }else{
            member_type.setText("");
        }
        ProfileName.setText(m.getEi_sender_name());
        // Hidden on every bind, so no row, recycled or new, ever shows this label.
        AcceptedORDeclined.setVisibility(View.GONE);
        MessageDetails.setText(m.getEi_message());

        return convertView;
    }

}
