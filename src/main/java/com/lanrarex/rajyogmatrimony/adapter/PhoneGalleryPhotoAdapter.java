/*
 * RecyclerView adapter that shows one thumbnail per gallery entry, using the first image path of
 * each Model_images. Glide loads each thumbnail straight from the file, bypassing its caches. A
 * tap opens the upload screen with the path stored in that row's text view.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrarex.rajyogmatrimony.PhotoUploadActivity;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.model.Model_images;

import java.util.ArrayList;
import java.util.List;

public class PhoneGalleryPhotoAdapter extends RecyclerView.Adapter<PhoneGalleryPhotoAdapter.HorizontalViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    Context context;

    /**
     * The empty list set here is always replaced by the constructor argument.
     */
    private List<Model_images> Items = new ArrayList<Model_images>();

    public PhoneGalleryPhotoAdapter(Activity activity, List<Model_images> Items){
        this.Items = Items;
        this.activity = activity;
    }

    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_gallery_item, parent, false);
        return new HorizontalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final HorizontalViewHolder holder, int position) {
        Model_images items = Items.get(position);
        String str = "file://" + items.getAl_imagepath().get(0);
        // Caches are skipped so the current file content is always read from disk.
        Glide.with(activity)
        .load(str)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.thumbNail);

        // The unprefixed path is stored here, and the click handler reads it back later.
        holder.PhotoPathText.setText(items.getAl_imagepath().get(0));

    }

    @Override
    public int getItemCount() {
        return Items.size();
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbNail;
        TextView PhotoPathText;

        public HorizontalViewHolder(View itemView) {
            super(itemView);
            thumbNail = (ImageView) itemView.findViewById(R.id.PhotoPath);
            PhotoPathText = (TextView) itemView.findViewById(R.id.PhotoPathText);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(activity, PhotoUploadActivity.class);
            // Sends the plain file path under the "PhotoPathText" extra.
            intent.putExtra("PhotoPathText", PhotoPathText.getText().toString());
            activity.startActivity(intent);
        }
    }
}
