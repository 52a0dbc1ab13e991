/*
 * Lists education-wise profile totals, reusing DistrictWiseProfileModel and the
 * district_wise_profile card layout. The id field holds the education id, the name field its label
 * and the count the number of profiles. Tapping a card opens SearchResultActivity with the id
 * shown on that card passed as the "edu_id" extra. Only the extra's key separates this flow from
 * the district one.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.SearchResultActivity;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.DistrictWiseProfileModel;

import java.util.List;

public class EducationWiseProfileAdapter extends RecyclerView.Adapter<EducationWiseProfileAdapter.HorizontalViewHolder> {
    Context context;
    private LayoutInflater inflater;
    /**
     * Fetched from the AppController singleton at construction and again by the holder if it is
     * null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private Activity activity;
    private List<DistrictWiseProfileModel> Items;


    public EducationWiseProfileAdapter(Activity activity, List<DistrictWiseProfileModel> Items) {
        this.Items = Items;
        this.activity = activity;
    }

    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only to supply layout parameters; attachToRoot false leaves adding
        // the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.district_wise_profile, parent, false);
        return new HorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HorizontalViewHolder holder, final int position) {

        // A recycled holder keeps its old text, so all three fields are set on every bind.
        DistrictWiseProfileModel Item = Items.get(position);

        holder.txtDistrictId.setText(Item.getDistrictId());
        holder.txtDistrictName.setText(Item.getDistrictName());
        holder.txtProfileCount.setText(Item.getProfileCount());

    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * yields false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo timeOutError = conMgr.getActiveNetworkInfo();
        return timeOutError != null && timeOutError.isConnected();
    }

    @Override
    public int getItemCount() {
        // The card count is the size of the list as currently held by reference.
        return Items.size();
    }

    public void BlockProfile(String value, int position) {


    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtProfileCount,txtDistrictName,txtDistrictId;

        public HorizontalViewHolder(View itemView) {
            super(itemView);
            if (imageLoader == null) {
                imageLoader = AppController.getInstance().getImageLoader();
            }

            txtDistrictId= (TextView) itemView.findViewById(R.id.txtDistrictId);
            txtDistrictName= (TextView) itemView.findViewById(R.id.txtDistrictName);
            txtProfileCount= (TextView) itemView.findViewById(R.id.txtProfileCount);
            // The holder is its own listener, so a tap reads whatever this holder last had bound.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(activity, SearchResultActivity.class);
            // The key is "edu_id", not "CityId", so SearchResultActivity searches by education
            // rather than by district.
            intent.putExtra("edu_id", txtDistrictId.getText().toString());
            activity.startActivity(intent);



        }
    }
}
