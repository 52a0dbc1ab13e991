/*
 * RecyclerView adapter that shows one branch per row. onCreateViewHolder inflates branches_item,
 * the holder finds its five TextViews once, and onBindViewHolder copies the matching
 * BranchesListModel fields into them for each position. The count and the data both come from the
 * list passed to the constructor, which is held by reference, so later edits to that list appear
 * after the usual notify calls.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.model.BranchesListModel;

import java.util.List;

public class BranchesListAdapter extends RecyclerView.Adapter<BranchesListAdapter.HorizontalViewHolder> {
    private List<BranchesListModel> Items;
    private Activity activity;
    Context context;
    private LayoutInflater inflater;
    /**
     * Caching the views here lets a recycled row be rebound without repeating the findViewById
     * lookups.
     */
    public class HorizontalViewHolder extends RecyclerView.ViewHolder {

        TextView txtFranchiseId, txtFranchiseName, txtOwnerName, txtFranchiseAddress, txtMobileNo;

        public HorizontalViewHolder(View view) {
            super(view);

            txtFranchiseId = (TextView) view.findViewById(R.id.FranchiseId);
            txtFranchiseName = (TextView) view.findViewById(R.id.FranchiseName);
            txtOwnerName = (TextView) view.findViewById(R.id.OwnerName);
            txtFranchiseAddress = (TextView) view.findViewById(R.id.FranchiseAddress);
            txtMobileNo = (TextView) view.findViewById(R.id.MobileNo);
        }
    }
    public BranchesListAdapter(Activity activity,List<BranchesListModel> Items){
        this.Items = Items;
        this.activity = activity;
    }
    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params but
        // leaves it to the RecyclerView to add the row.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.branches_item, parent, false);
        return new HorizontalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HorizontalViewHolder holder, int position) {
        BranchesListModel blm = Items.get(position);

        // Every field is set on each bind, which overwrites whatever a recycled holder showed
        // before.
        holder.txtFranchiseId.setText(blm.getFranchiseId());
        holder.txtFranchiseName.setText(blm.getFranchiseName());
        holder.txtOwnerName.setText(blm.getOwnerName());
        holder.txtFranchiseAddress.setText(blm.getFranchiseAddress());
        holder.txtMobileNo.setText(blm.getMobileNo());
    }

    @Override
    public int getItemCount() {
        return Items.size();
    }
}
