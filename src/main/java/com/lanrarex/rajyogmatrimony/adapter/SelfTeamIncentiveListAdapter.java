/*
 * Shows self and team incentive entries, putting each item's stage and amount into the two text
 * views of a self_team_incentive_list row.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.model.SelfTeamIncentiveList;

import java.util.List;

public class SelfTeamIncentiveListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Kept by reference; getCount and getView read it directly.
	 */
	private List<SelfTeamIncentiveList> List;
	Context context;
	public SelfTeamIncentiveListAdapter(Activity activity, List<SelfTeamIncentiveList> List2) {
		this.activity = activity;
		this.List = List2;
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
		// Row ids are just positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated once per row view and reused through convertView afterwards.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.self_team_incentive_list, null);
	     
		TextView stage = (TextView) convertView.findViewById(R.id.txtStage);
		TextView amount = (TextView) convertView.findViewById(R.id.txtAmount);
		
		// Both texts are set on every bind, so recycled rows show only this position's stage and
		// amount.
		SelfTeamIncentiveList m = List.get(position);
		stage.setText(m.getStage());
		amount.setText(m.getAmount());
		
		return convertView;
	}

}
