/*
 * Runs the state multi-select list, where index 0 is the "ANY" entry and later indexes are
 * specific states. A click toggles the tapped row and rebuilds the list's check states. The
 * selected names and ids are then written as comma-joined strings into static fields of
 * SelectSearchCriteriaActivity, and the list is redrawn.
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
import com.lanrarex.rajyogmatrimony.model.SearchStateList;

import java.util.ArrayList;
import java.util.List;

public class SearchStateListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	
	Context context;
	List<SearchStateList> searchStateListList;
	
	
	public SearchStateListAdapter(Activity activity, List<SearchStateList> educationList) {
		this.activity = activity;
		// The list passed as educationList is kept by reference and mutated by clicks.
		this.searchStateListList= educationList;
	}

	@Override
	public int getCount() {
		return searchStateListList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchStateListList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only a null convertView is inflated; reused rows are refilled for the new position.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.search_state_item, null);
		
		 final TextView edu_id = (TextView) convertView.findViewById(R.id.item_id);
		 final TextView edu_name = (TextView) convertView.findViewById(R.id.item_name);
		 final TextView txtCheckUncheck = (TextView)convertView.findViewById(R.id.txtCheckUncheck);
		 
		 SearchStateList m = searchStateListList.get(position);
		 // The hidden text carries the row's state for the click handler, which compares it with
		 // "CHECKED".
		 txtCheckUncheck.setText(m.getCheckuncheck());
		 edu_id.setText(m.getState_id());
		 edu_name.setText(m.getState_name());
		 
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
				// A checked row is replaced by an unchecked copy built from the id and name shown
				// in the row.
				if(txtCheckUncheck.getText().toString().equals("CHECKED")){
					 searchStateListList.set(position, new SearchStateList(edu_id.getText().toString(), edu_name.getText().toString(),"UNCHECKED"));
				 }
				 else{
					 // Index 0 is the "ANY" entry; selecting it clears all others
					 if(position==0) {
						 for(int i=1; i<searchStateListList.size(); i++) {
							 searchStateListList.set(i, new SearchStateList(searchStateListList.get(i).getState_id(), searchStateListList.get(i).getState_name(),"UNCHECKED"));
						 }
					 }
					 searchStateListList.set(position, new SearchStateList(edu_id.getText().toString(), edu_name.getText().toString(),"CHECKED"));
				 }
				
				 List<String> valueList = new ArrayList<String>();
				 List<String> keyList = new ArrayList<String>();
				 
				 SelectSearchCriteriaActivity.SelectedStateValue = "";
				 SelectSearchCriteriaActivity.SelectedStateKey = "";
				 
				 // Stays true only while no entry past index 0 is checked.
				 boolean any = true;
				 // Index 0 is skipped, so "ANY" is added only by the fallback below.
				 for (int i = 1; i < searchStateListList.size(); i++) {
					if(searchStateListList.get(i).getCheckuncheck().equals("CHECKED"))
					{
						valueList.add(searchStateListList.get(i).getState_name());
						keyList.add(searchStateListList.get(i).getState_id());
						any = false;
					}
				 }
				 // With no specific state chosen, the selection becomes "ANY" with key "0" and
				 // index 0 is checked. Otherwise index 0 is unchecked, so choosing any state drops
				 // "ANY".
				 if(any) {
					 valueList.add("ANY");
					 keyList.add("0");
					 searchStateListList.set(0, new SearchStateList("0", "ANY","CHECKED"));
				 } else {
					 searchStateListList.set(0, new SearchStateList("0", "ANY","UNCHECKED"));
				 }
				 
				 // Example: states with ids "2" and "9" checked give key "2,9"; none checked gives
				 // value "ANY" and key "0".
				 SelectSearchCriteriaActivity.SelectedStateValue = TextUtils.join(",", valueList);
				 SelectSearchCriteriaActivity.SelectedStateKey = TextUtils.join(",", keyList);
				 
				 // Redraws rows so icons reflect the rewritten list.
				 notifyDataSetChanged();
				
			}
		});
		 
		 return convertView;
	}

}
