/*
 * Shows a list of member pins, filling one text view per row with the pin number of the MemberPins
 * item at that position.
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
import com.lanrarex.rajyogmatrimony.model.MemberPins;

import java.util.List;

public class SelectPinAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Kept by reference; the row count and contents follow this list.
	 */
	private List<MemberPins> List;
	Context context;
	public SelectPinAdapter(Activity activity, List<MemberPins> List2) {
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
		// The position is used as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Reused rows are rebound rather than inflated again.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.member_pins, null);
	    
		TextView txtPinNo = (TextView) convertView.findViewById(R.id.PinNo);
		MemberPins m = List.get(position);
		// Each bind overwrites the text, so a recycled row never shows an earlier pin.
		txtPinNo.setText(m.getPinNo());
		
		return convertView;
	}

}
