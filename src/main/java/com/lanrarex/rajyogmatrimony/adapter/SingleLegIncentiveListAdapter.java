/*
 * Shows one single_leg_incentive_list row for each SingleLegIncentiveList item, filling four
 * TextViews with the item's stage, lock, BV and amount. Rows handed back by the list are reused
 * and refilled. The backing list is read live on every call.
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
import com.lanrarex.rajyogmatrimony.model.SingleLegIncentiveList;

import java.util.List;

public class SingleLegIncentiveListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * The field is named List. In expressions such as List.get, that name resolves to this field,
	 * not to the java.util.List type.
	 */
	private List<SingleLegIncentiveList> List;
	Context context;
	public SingleLegIncentiveListAdapter(Activity activity, List<SingleLegIncentiveList> List2) {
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
		// The row id is the position itself, so it is only stable while the list order does not
		// change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is created lazily from the Activity and cached for later rows.
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.single_leg_incentive_list, null);

		TextView stage = (TextView) convertView.findViewById(R.id.txtStage);
		TextView lock = (TextView) convertView.findViewById(R.id.txtLock);
		TextView bv = (TextView) convertView.findViewById(R.id.txtBV);
		TextView amount = (TextView) convertView.findViewById(R.id.txtAmount);

		// Each of the four TextViews is set on every call, so a reused row keeps nothing from the
		// item it showed before.
		SingleLegIncentiveList m = List.get(position);
		stage.setText(m.getStage());
		lock.setText(m.getLock());
		bv.setText(m.getBV());
		amount.setText(m.getAmount());

		return convertView;
	}

}
