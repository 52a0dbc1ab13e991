/*
 * Shows LocalDealsList entries in a RecyclerView, each card holding a network photo, an outlet id
 * and an outlet name, and opens DealDetailActivity when a card is tapped. onCreateViewHolder
 * inflates local_deals_item and builds a HorizontalViewHolder, which looks up the three views
 * once. onBindViewHolder then fills those views for each position. The holder is an inner class,
 * so its click handler reaches the adapter's activity and shares the adapter's imageLoader.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrarex.rajyogmatrimony.DealDetailActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.LocalDealsList;

import java.util.List;

public class LocalDealsAdapter extends RecyclerView.Adapter<LocalDealsAdapter.HorizontalViewHolder>{
    Context context;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private Activity activity;
    private LayoutInflater inflater;
    private List<LocalDealsList> Items;


    public class HorizontalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        NetworkImageView thumbNail;
        TextView OutletId,OutletName;

        public HorizontalViewHolder(View itemView) {
            super(itemView);

            // The inner holder writes to the adapter's own field, so a loader fetched here serves
            // every later bind.
            if (imageLoader == null) {
                imageLoader = AppController.getInstance().getImageLoader();
            }

            thumbNail=(NetworkImageView)itemView.findViewById(R.id.PhotoPath);
            OutletId =(TextView)itemView.findViewById(R.id.OutletId);
            OutletName =(TextView)itemView.findViewById(R.id.OutletName);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The id sent as BrandId is read back from the OutletId TextView, so it is whatever
            // onBindViewHolder last set there for this holder's current item.
            Intent intent = new Intent(activity,DealDetailActivity.class);
            intent.putExtra("BrandId",OutletId.getText().toString());
            activity.startActivity(intent);
        }
    }

    public LocalDealsAdapter(Activity context, List<LocalDealsList> Items
    ) {
        this.Items = Items;
        this.activity = context;
    }

    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.local_deals_item, parent, false);

        return new HorizontalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HorizontalViewHolder holder, int position) {
        final LocalDealsList miniMarketList=Items.get(position);


        // Volley's NetworkImageView fetches this URL through the shared ImageLoader.
        holder.thumbNail.setImageUrl(miniMarketList.getPhotoPath(), imageLoader);

        holder.OutletId.setText(miniMarketList.getOutletId());

        holder.OutletName.setText(miniMarketList.getOutletName());


    }

    @Override
    public int getItemCount() {
        return Items.size();
    }
}
