/*
 * Shows photos taken with the camera as thumbnails, each with a hidden check mark and the file's
 * path kept in a text view. Thumbnails are loaded by Glide straight from the local file with every
 * cache skipped, so an image changed on disk shows its new content on the next bind. Tapping a row
 * marks it checked and opens FPhotoCroppingActivity with that path as the "SystemPhotoPath" extra.
 * The checked state lives only on the view, so a rebind returns it to the layout's default image.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrarex.rajyogmatrimony.FPhotoCroppingActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.model.CameraPhotoClass;

import java.util.ArrayList;
import java.util.List;

public class FOnlyCameraPhotoAdapter extends RecyclerView.Adapter<FOnlyCameraPhotoAdapter.HorizontalViewHolder> {

    Context context;
    private LayoutInflater inflater;
    /**
     * The empty list set here is replaced by the constructor's argument, which the adapter then
     * shares with the caller.
     */
    private List<CameraPhotoClass> Items = new ArrayList<>();
    private Activity activity;

    public FOnlyCameraPhotoAdapter(Activity activity, List<CameraPhotoClass> Items) {
        this.Items = Items;
        this.activity = activity;
    }



    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.camera_photo_items, parent, false);
        return new HorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HorizontalViewHolder holder, final int position) {
        final CameraPhotoClass cpc = Items.get(position);

        Glide.with(activity)
                .load("file://" + cpc.getLogo())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(holder.thumbNail);
        holder.txtBrandId.setText(cpc.getBrandId());
        // The path is stored in the row so the click handler can read it without going back to the
        // list.
        holder.txtSystemPhotoPath.setText(cpc.getLogo());
        // Resetting to the default drawable clears a check mark left by an earlier tap on this
        // recycled holder.
        holder.imgCheckedUnchecked.setImageDrawable(holder.defaultCheckedUnchecked);


    }

    @Override
    public int getItemCount() {
        return Items.size();
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtBrandId,txtSystemPhotoPath;
        ImageView thumbNail,imgCheckedUnchecked;
        Drawable defaultCheckedUnchecked;

        public HorizontalViewHolder(View itemView) {
            super(itemView);
            thumbNail = (ImageView) itemView.findViewById(R.id.PhotoPath);
            txtBrandId = (TextView) itemView.findViewById(R.id.BrandId);
            imgCheckedUnchecked= (ImageView) itemView.findViewById(R.id.imgCheckedUnchecked);
            // The drawable is captured before any tap changes it, so it holds the layout's
            // original unchecked image.
            defaultCheckedUnchecked = imgCheckedUnchecked.getDrawable();
            txtSystemPhotoPath= (TextView) itemView.findViewById(R.id.txtSystemPhotoPath);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The check mark is set before the cropping screen opens, so the chosen photo stays
            // marked when the user comes back, unless the row is rebound.
            imgCheckedUnchecked.setImageDrawable(activity.getApplication().getResources().getDrawable(R.drawable.checked));

            Intent intent= new Intent(activity, FPhotoCroppingActivity.class);
            // The path is read from the row's text view, so it matches the photo most recently
            // bound to this holder.
            intent.putExtra("SystemPhotoPath",txtSystemPhotoPath.getText().toString());
            activity.startActivity(intent);
        }
    }
}
