/*
 * Binds chat messages into rows that hold two alternative layouts, one for messages whose sender
 * type is "EXPERT" and one for all others. Each bind shows one layout and hides the other, then
 * fills that side's text, time, delivery icon and optional photo. The photo is loaded through
 * Volley's NetworkImageView with the ImageLoader from the AppController singleton. Because holders
 * are recycled between both kinds of message, every visibility is set explicitly on each bind.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.ExpertChatList;

import java.util.List;

public class ExpertChatListAdapter extends RecyclerView.Adapter<ExpertChatListAdapter.MyViewHolder> {
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * Final only fixes the reference; the caller can still change the list's contents and must
     * notify the adapter afterwards.
     */
    private final List<ExpertChatList> List;

    public ExpertChatListAdapter(List<ExpertChatList> list) {
        List = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expert_chat_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final ExpertChatList s = List.get(position);
        // The match is exact, so any sender type other than "EXPERT", including a differently
        // cased one, takes the other layout.
        if(s.getSenderType().equals("EXPERT")){
            // Both layouts are set every time because a recycled holder may have shown the other
            // kind of message.
            holder.SenderLayout.setVisibility(View.VISIBLE);
            holder.ReceiverLayout.setVisibility(View.GONE);
            holder.ChatText.setText(s.getChatText());
            holder.ChatDateTime.setText(s.getChatDateTime());

            // While a message is "SENDING" no status icon is shown at all.
            if(s.getStatus().equals("SENDING")){
                holder.Status.setVisibility(View.GONE);

            }
            else{
                holder.Status.setVisibility(View.VISIBLE);
                // "SENT" and "DELIVERED" each choose an icon; any other status leaves the icon
                // visible with whatever drawable it already held.
                if(s.getStatus().equals("SENT")){
                    holder.Status.setImageResource(R.drawable.message_sent);

                }
                else {
                    if(s.getStatus().equals("DELIVERED"))
                    {
                        holder.Status.setImageResource(R.drawable.message_delivered);

                    }


                }

            }
            // An empty image string means a text-only message; a null value would throw here.
            if(!s.getChatImage().equals("")){
                holder.PhotoPath.setVisibility(View.VISIBLE);
                // NetworkImageView fetches and caches through the shared ImageLoader, and a new
                // URL replaces any request left from a recycled row.
                holder.PhotoPath.setImageUrl(s.getChatImage(), imageLoader);
            }
            else{
                // Hiding the view stops a photo from a previously bound message showing through.
                holder.PhotoPath.setVisibility(View.GONE);
            }
        }
        else {
            // Non-expert messages use the second set of views, which mirror the first with the "1"
            // suffix.
            holder.SenderLayout.setVisibility(View.GONE);
            holder.ReceiverLayout.setVisibility(View.VISIBLE);
            holder.ChatText1.setText(s.getChatText());
            holder.ChatDateTime1.setText(s.getChatDateTime());
            // The status rules are the same as for expert messages: hidden while sending, an icon
            // for sent or delivered.
            if(s.getStatus().equals("SENDING")){
                holder.Status1.setVisibility(View.GONE);

            }
            else{
                holder.Status1.setVisibility(View.VISIBLE);
                if(s.getStatus().equals("SENT")){
                    holder.Status1.setImageResource(R.drawable.message_sent);

                }
                else {
                    if(s.getStatus().equals("DELIVERED"))
                    {
                        holder.Status1.setImageResource(R.drawable.message_delivered);

                    }


                }

            }
            // As above, an empty image string hides the photo view and a non-empty one loads it.
            if(!s.getChatImage().equals("")){
                holder.PhotoPath1.setVisibility(View.VISIBLE);
                holder.PhotoPath1.setImageUrl(s.getChatImage(), imageLoader);
            }
            else{
                holder.PhotoPath1.setVisibility(View.GONE);
            }

        }

    }





    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return List.size();
    }



















    public class MyViewHolder extends RecyclerView.ViewHolder  {

        public TextView ChatText,ChatDateTime,ChatText1,ChatDateTime1;
        public ImageView Status,Status1;
        public NetworkImageView PhotoPath,PhotoPath1;
        /**
         * Only one of these two layouts is visible per row, chosen in onBindViewHolder.
         */
        LinearLayout SenderLayout,ReceiverLayout;

        public MyViewHolder(View view) {
            super(view);

            ChatText= (TextView) view.findViewById(R.id.ChatText);
            ChatText1= (TextView) view.findViewById(R.id.ChatText1);
            ChatDateTime= (TextView) view.findViewById(R.id.ChatDateTime);
            ChatDateTime1= (TextView) view.findViewById(R.id.ChatDateTime1);
            Status=(ImageView) view.findViewById(R.id.Status) ;
            Status1=(ImageView) view.findViewById(R.id.Status1) ;
            PhotoPath=(NetworkImageView) view.findViewById(R.id.PhotoPath);
            PhotoPath1=(NetworkImageView) view.findViewById(R.id.PhotoPath1);
            SenderLayout=(LinearLayout) view.findViewById(R.id.SenderLayout);
            ReceiverLayout=(LinearLayout) view.findViewById(R.id.ReceiverLayout);


        }







    }
}
