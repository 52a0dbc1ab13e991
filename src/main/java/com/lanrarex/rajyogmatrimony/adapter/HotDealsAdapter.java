/*
 * RecyclerView adapter for a row of deal cards. Each card shows a logo loaded through the shared
 * Volley ImageLoader into a NetworkImageView and holds the brand id in a TextView. Tapping a card
 * reads that brand id back from the view and opens DealDetailActivity with it as the BrandId
 * extra, so the id text bound to the card is the data passed on.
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
import com.lanrarex.rajyogmatrimony.model.HotDealsClass;

import java.util.List;

public class HotDealsAdapter extends RecyclerView.Adapter<HotDealsAdapter.HorizontalViewHolder> {
    private List<HotDealsClass> Items;
    private Activity activity;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context context;
    private LayoutInflater inflater;
    /**
     * The holder caches the two views and registers itself as the card's click listener. Because
     * it is an inner class, it reaches the adapter's activity and imageLoader.
     */
    public class HorizontalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        NetworkImageView thumbNail;
        TextView txtBrandId;

        public HorizontalViewHolder(View view) {
            super(view);

            // Restores the shared ImageLoader if the adapter field was null, before any bind
            // passes it to setImageUrl.
            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();

            thumbNail = (NetworkImageView) view.findViewById(R.id.PhotoPath);
            txtBrandId = (TextView) view.findViewById(R.id.BrandId);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, DealDetailActivity.class);
            // The extra is taken from the TextView, not the list item, so it is whatever
            // onBindViewHolder last set on this reused holder.
            intent.putExtra("BrandId",txtBrandId.getText().toString());
            activity.startActivity(intent);
        }
    }
    public HotDealsAdapter(Activity activity,List<HotDealsClass> Items){
        this.Items = Items;
        this.activity = activity;
    }
    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout params from
        // hot_deals_item; RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hot_deals_item, parent, false);
        return new HorizontalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HorizontalViewHolder holder, int position) {
        HotDealsClass hdc = Items.get(position);

        // Giving the NetworkImageView the new URL makes a reused holder switch to this deal's
        // logo.
        holder.thumbNail.setImageUrl(hdc.getLogo(), imageLoader);
        holder.txtBrandId.setText(hdc.getBrandId());
    }

    @Override
    public int getItemCount() {
        return Items.size();
    }
}
