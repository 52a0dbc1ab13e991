/*
 * Drives a multi-select mother-tongue list in which index 0 is a catch-all entry and later indexes
 * are specific choices. getView binds each row from the shared list and attaches a click handler
 * that toggles the row and swaps in new model objects. The handler then rebuilds the selection,
 * writing comma-joined names and ids into static fields of SelectSearchCriteriaActivity on every
 * click, and notifyDataSetChanged redraws the visible rows from the updated list.
 */
package com.lanrarex.rajyogmatrimony.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.SelectSearchCriteriaActivity;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.SearchMotherTongueList;

import java.util.ArrayList;
import java.util.List;

public class SearchMotherTongueListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	
	Context context;
	/**
	 * Held by reference, not copied, so the caller's list sees every check-state change made by
	 * clicks.
	 */
	List<SearchMotherTongueList> motherTongueListList;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	
	public SearchMotherTongueListAdapter(Activity activity,
			List<SearchMotherTongueList> motherTongueListList) {
		this.activity = activity;
		this.motherTongueListList= motherTongueListList;
	}

	@Override
	public int getCount() {
		return motherTongueListList.size();
	}

	@Override
	public Object getItem(int position) {
		return motherTongueListList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled convertView is re-bound instead of inflated, so every view below must be
		// reset for the new position.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.search_mother_tongue_item, null);
		
		 final TextView mothertongue_id = (TextView) convertView.findViewById(R.id.mtongue_id);
		 final TextView mothertongue_name = (TextView) convertView.findViewById(R.id.mtongue_name);
		 final TextView txtCheckUncheck = (TextView)convertView.findViewById(R.id.txtCheckUncheck);
		 
		 SearchMotherTongueList m = motherTongueListList.get(position);
		 mothertongue_id.setText(m.getMtongue_id());
		 // The hidden text mirrors the model state so the click handler can read it back from the
		 // row; only the exact string "CHECKED" counts as selected.
		 txtCheckUncheck.setText(m.getCheckuncheck());
		 mothertongue_name.setText(m.getMtongue_name());
		 
		 ImageView imgCheckUncheck = (ImageView) convertView.findViewById(R.id.imgCheckUncheck);
		 if(m.getCheckuncheck().equals("CHECKED"))
		 {
			 imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.checked));
		 }
		 else
		 {
			 imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.unchecked));
		 }
		 
		 // The listener is replaced on each bind, so a recycled row always acts on its current
		 // final position.
		 convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(txtCheckUncheck.getText().toString().equals("CHECKED")){
					 motherTongueListList.set(position, new SearchMotherTongueList(mothertongue_id.getText().toString(), mothertongue_name.getText().toString(),"UNCHECKED"));
				 }
				 else{
					 // Checking index 0 first unchecks all other entries, so the catch-all is
					 // never combined with specific choices.
					 if(position==0) {
						 for(int i=1; i< motherTongueListList.size();i++) {
							 motherTongueListList.set(i, new SearchMotherTongueList(motherTongueListList.get(i).getMtongue_id(),
										motherTongueListList.get(i).getMtongue_name(),"UNCHECKED"));
						 }
					 }
					 motherTongueListList.set(position, new SearchMotherTongueList(mothertongue_id.getText().toString(), mothertongue_name.getText().toString(),"CHECKED"));
				 }
				
				 List<String> valueList = new ArrayList<String>();
				 List<String> keyList = new ArrayList<String>();
				 
				 SelectSearchCriteriaActivity.SelectedMotherTongueValue = "";
				 SelectSearchCriteriaActivity.SSelectedMotherTongueKey = "";
				 
				 // Despite its name, this stays true only when no entry from index 1 onward is
				 // checked.
				 boolean isAnyChecked = true;
				 for (int i = 1; i < motherTongueListList.size(); i++) {
					if(motherTongueListList.get(i).getCheckuncheck().equals("CHECKED"))
					{
						isAnyChecked=false;
						valueList.add(motherTongueListList.get(i).getMtongue_name());
						keyList.add(motherTongueListList.get(i).getMtongue_id());
					}
				 }
				 
				 // With no specific choice, index 0 is forced back to checked and becomes the sole
				 // selection with key "0". Unchecking index 0 while nothing else is checked
				 // therefore leaves it checked. Any specific choice clears index 0.
				 if(isAnyChecked) {
						valueList.add("कोणतीही मातृभाषा");
						keyList.add("0");
						motherTongueListList.set(0, new SearchMotherTongueList("0", "कोणतीही मातृभाषा","CHECKED"));
				 }
				 else
				 {
					 motherTongueListList.set(0, new SearchMotherTongueList("0", "कोणतीही मातृभाषा","UNCHECKED"));
				 }
				 
				 // Example: if entries with ids "3" and "7" are checked, the key becomes "3,7" and
				 // the value is their two names joined the same way.
				 SelectSearchCriteriaActivity.SelectedMotherTongueValue = TextUtils.join(",", valueList);
				 SelectSearchCriteriaActivity.SSelectedMotherTongueKey = TextUtils.join(",", keyList);
				 
				 notifyDataSetChanged();
			}
		});
		 
		 return convertView;
	}

}
