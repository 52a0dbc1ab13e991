/*
 * Backs the occupation multi-select list with the same flow as the other search adapters: index 0
 * is the catch-all entry, clicks toggle a row and replace its model object, and the recomputed
 * names and ids are comma-joined into static fields of SelectSearchCriteriaActivity. Rows use the
 * search_education_item layout and its generic item_id and item_name views.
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
import com.lanrarex.rajyogmatrimony.model.SearchOccupationList;

import java.util.ArrayList;
import java.util.List;

public class SearchOccupationListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	
	Context context;
	List<SearchOccupationList> searchOccupationListList;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	
	public SearchOccupationListAdapter(Activity activity,
			List<SearchOccupationList> educationList) {
		this.activity = activity;
		// The list passed as educationList is stored directly and later edited in place by the
		// click handler.
		this.searchOccupationListList= educationList;
	}

	@Override
	public int getCount() {
		return searchOccupationListList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchOccupationListList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only a null convertView is inflated; reused rows keep their views and are refilled
		// below.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.search_education_item, null);
		
		 final TextView edu_id = (TextView) convertView.findViewById(R.id.item_id);
		 final TextView edu_name = (TextView) convertView.findViewById(R.id.item_name);
		 final TextView txtCheckUncheck = (TextView)convertView.findViewById(R.id.txtCheckUncheck);
		 
		 SearchOccupationList m = searchOccupationListList.get(position);
		 // The check text is stored on the row so the listener reads the state shown, not a
		 // possibly replaced model object.
		 txtCheckUncheck.setText(m.getCheckuncheck());
		 edu_id.setText(m.getOcp_id());
		 edu_name.setText(m.getOcp_name());
		 
		 ImageView imgCheckUncheck = (ImageView) convertView.findViewById(R.id.imgCheckUncheck);
		 if(m.getCheckuncheck().equals("CHECKED"))
		 {
			 imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.checked));
		 }
		 else
		 {
			 imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.unchecked));
		 }
		 
		 
		 convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Id and name are read back from the row's text views to build the replacement
				// item, so they must stay in step with the model.
				if(txtCheckUncheck.getText().toString().equals("CHECKED")){
					 searchOccupationListList.set(position, new SearchOccupationList(edu_id.getText().toString(), edu_name.getText().toString(),"UNCHECKED"));
				 }
				 else{
					 // Selecting index 0 clears every specific occupation before index 0 itself is
					 // checked.
					 if(position==0) {
						 for(int i=1; i< searchOccupationListList.size();i++) {
							 searchOccupationListList.set(i, new SearchOccupationList(searchOccupationListList.get(i).getOcp_id(),
									 searchOccupationListList.get(i).getOcp_name(),"UNCHECKED"));
						 }
					 }
					 searchOccupationListList.set(position, new SearchOccupationList(edu_id.getText().toString(), edu_name.getText().toString(),"CHECKED"));
				 }
				 
				 List<String> valueList = new ArrayList<String>();
				 List<String> keyList = new ArrayList<String>();
				 
				 SelectSearchCriteriaActivity.SelectedOccupationValue = "";
				 SelectSearchCriteriaActivity.SelectedOccupationKey = "";
				 
				 boolean isAnyChecked = true;
				 // The scan starts at 1, so index 0 never contributes to the joined strings.
				 for (int i = 1; i < searchOccupationListList.size(); i++) {
					if(searchOccupationListList.get(i).getCheckuncheck().equals("CHECKED"))
					{
						isAnyChecked=false;
						valueList.add(searchOccupationListList.get(i).getOcp_name());
						keyList.add(searchOccupationListList.get(i).getOcp_id());
					}
				 }
				 
				 // When nothing past index 0 is checked, the selection falls back to the catch-all
				 // label with key "0" and index 0 is checked; otherwise index 0 is unchecked.
				 if(isAnyChecked) {
						valueList.add("कोणताही व्यवसाय");
						keyList.add("0");
						searchOccupationListList.set(0, new SearchOccupationList("0", "कोणताही व्यवसाय","CHECKED"));
				 }
				 else
				 {
					 searchOccupationListList.set(0, new SearchOccupationList("0", "कोणताही व्यवसाय","UNCHECKED"));
				 }
				 
				 // Each click overwrites both static strings, so the activity sees only the latest
				 // selection.
				 SelectSearchCriteriaActivity.SelectedOccupationValue = TextUtils.join(",", valueList);
				 SelectSearchCriteriaActivity.SelectedOccupationKey = TextUtils.join(",", keyList);
				 
				 // Triggers getView for the visible rows so icons and hidden texts match the
				 // rewritten list.
				 notifyDataSetChanged();
				
			}
		});
		 
		 return convertView;
	}

}
