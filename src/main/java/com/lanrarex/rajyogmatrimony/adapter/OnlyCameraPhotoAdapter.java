/*
 * RecyclerView adapter that shows photos taken with the camera, given as local file paths. Glide
 * loads each thumbnail from the file with both caches bypassed. A tap marks the item as checked
 * and opens the cropping screen with that item's path. Each holder keeps its initial check-mark
 * drawable, so every bind resets the mark for the new item.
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
import com.lanrarex.rajyogmatrimony.PhotoCroppingActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.model.CameraPhotoClass;

import java.util.ArrayList;
import java.util.List;

public class OnlyCameraPhotoAdapter extends RecyclerView.Adapter<OnlyCameraPhotoAdapter.HorizontalViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    Context context;

    /**
     * The empty list set here is always replaced by the constructor argument.
     */
    private List<CameraPhotoClass> Items = new ArrayList<CameraPhotoClass>();

    public OnlyCameraPhotoAdapter(Activity activity, List<CameraPhotoClass> Items){
        this.Items = Items;
        this.activity = activity;
    }

    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_photo_items, parent, false);
        return new HorizontalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final HorizontalViewHolder holder, int position) {
        CameraPhotoClass items = Items.get(position);
        String str = "file://" + items.getLogo();
        // Disk and memory caches are skipped, so a file rewritten at the same path shows its new
        // content instead of a cached thumbnail.
        Glide.with(activity)
                .load(str)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.thumbNail);

        holder.txtBrandId.setText(items.getBrandId());
        // The raw path is kept in a view so the holder's click handler can read it back without
        // needing the item.
        holder.txtSystemPhotoPath.setText(items.getLogo());
        // Resets any check mark a previous item set on this recycled holder.
        holder.imgCheckedUnchecked.setImageDrawable(holder.defaultCheckedUnchecked);

    }

    @Override
    public int getItemCount() {
        return Items.size();
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbNail,imgCheckedUnchecked;
        TextView txtBrandId,txtSystemPhotoPath;
        Drawable defaultCheckedUnchecked;

        public HorizontalViewHolder(View itemView) {
            super(itemView);
            thumbNail = (ImageView) itemView.findViewById(R.id.PhotoPath);
            txtBrandId = (TextView) itemView.findViewById(R.id.BrandId);
            imgCheckedUnchecked = (ImageView)itemView.findViewById(R.id.imgCheckedUnchecked);
            // Captured before any click can change it, so this holds the layout's default,
            // unchecked drawable.
            defaultCheckedUnchecked = imgCheckedUnchecked.getDrawable();
            txtSystemPhotoPath = (TextView)itemView.findViewById(R.id.txtSystemPhotoPath);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The checked mark stays until this holder is bound again.
            imgCheckedUnchecked.setImageDrawable(activity.getApplication().getResources().getDrawable(R.drawable.checked));
            Intent intent = new Intent(activity, PhotoCroppingActivity.class);
            intent.putExtra("SystemPhotoPath", txtSystemPhotoPath.getText().toString());
            activity.startActivity(intent);
        }
    }
}
