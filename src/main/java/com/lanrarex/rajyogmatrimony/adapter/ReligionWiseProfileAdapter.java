/*
 * Binds a list of district profile models into a RecyclerView, each row showing an id, a name and
 * a profile count. Tapping a row opens the search results screen. The holder keeps its three text
 * views, and onBindViewHolder fills them from the model at the bound position. A tap reads the id
 * back from the row's own text view, so it sends whatever id was last bound to that holder, under
 * the extra key "ReligionId".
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

    public class ReligionWiseProfileAdapter extends RecyclerView.Adapter<ReligionWiseProfileAdapter.HorizontalViewHolder>{
    private Activity activity;
    private LayoutInflater inflater;
    Context context;

    private List<DistrictWiseProfileModel> Items;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    /**
     * Keeps the caller's list by reference. The activity is needed later to start the search
     * screen and to reach the connectivity service.
     */
    public ReligionWiseProfileAdapter(Activity activity, List<DistrictWiseProfileModel> moviesList) {
        this.Items = moviesList;
        this.activity = activity;
    }

    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so layout params resolve, but with attachToRoot false, because
        // RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.district_wise_profile, parent, false);
        return new HorizontalViewHolder(itemView);
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtDistrictId,txtDistrictName,txtProfileCount;

        public HorizontalViewHolder(View view) {
            super(view);
            // The adapter's image loader is fetched again from the app controller if it is null
            // when a holder is created.
            if(imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();

            txtDistrictId = (TextView) view.findViewById(R.id.txtDistrictId);
            txtDistrictName = (TextView) view.findViewById(R.id.txtDistrictName);
            txtProfileCount = (TextView) view.findViewById(R.id.txtProfileCount);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent searchPage = new Intent(activity,SearchResultActivity.class);
            // Holders are rebound on recycling, so this text always holds the id of the row
            // currently shown, not the one first created.
            searchPage.putExtra("ReligionId", txtDistrictId.getText().toString());
            activity.startActivity(searchPage);

        }

    }

    @Override
    public void onBindViewHolder(HorizontalViewHolder holder, final int position) {

        DistrictWiseProfileModel d =  Items.get(position);
        // Each setText receives the model's value directly; the three fields are overwritten on
        // every bind, so recycled holders show no stale data.
        holder.txtDistrictId.setText(d.getDistrictId());
        holder.txtDistrictName.setText(d.getDistrictName());
        holder.txtProfileCount.setText(d.getProfileCount());

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports connected. No active network
        // gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public int getItemCount() {
        return Items.size();
    }

    public void BlockProfile(String profileName,final int position) {

    }
}
