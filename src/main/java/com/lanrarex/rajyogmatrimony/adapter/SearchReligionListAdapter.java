/*
 * Implements the religion multi-select list: index 0 is the catch-all entry and later entries are
 * specific religions. A row click flips that row's state, enforces that the catch-all and specific
 * choices exclude each other, and publishes the chosen names and ids as comma-joined strings in
 * static fields of SelectSearchCriteriaActivity before redrawing.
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
import com.lanrarex.rajyogmatrimony.model.SearchReligionList;

import java.util.ArrayList;
import java.util.List;

public class SearchReligionListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	
	Context context;
	List<SearchReligionList> religionListList;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	
	public SearchReligionListAdapter(Activity activity,
			List<SearchReligionList> religionListList) {
		this.activity = activity;
		this.religionListList= religionListList;
	}

	@Override
	public int getCount() {
		return religionListList.size();
	}

	@Override
	public Object getItem(int position) {
		return religionListList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Recycled rows skip inflation and reuse their existing child views.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.search_religion_item, null);
		
		 final TextView religion_id = (TextView) convertView.findViewById(R.id.religion_id);
		 final TextView religion_name = (TextView) convertView.findViewById(R.id.religion_name);
		 final TextView txtCheckUncheck = (TextView)convertView.findViewById(R.id.txtCheckUncheck);
		 
		 
		 SearchReligionList m = religionListList.get(position);
		 // The row's hidden text carries the state used by the click handler below.
		 txtCheckUncheck.setText(m.getCheckuncheck());
		 religion_id.setText(m.getReligion_id());
		 religion_name.setText(m.getReligion_name());
		 
		 ImageView imgCheckUncheck = (ImageView) convertView.findViewById(R.id.imgCheckUncheck);
		 // Any state other than "CHECKED" shows the unchecked drawable; a null state would throw
		 // here.
		 if(m.getCheckuncheck().equals("CHECKED"))
		 {
			 imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.checked));
		 }
		 else
		 {
			 imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.unchecked));
		 }
		 
		 
		 
		 // Set on each bind so the captured final position matches the row's current item.
		 convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A checked row becomes unchecked; an unchecked one becomes checked, through new
				// SearchReligionList objects.
				if(txtCheckUncheck.getText().toString().equals("CHECKED")){
					 religionListList.set(position, new SearchReligionList(religion_id.getText().toString(), religion_name.getText().toString(),"UNCHECKED"));
				 }
				 else{
					 // Checking the catch-all at index 0 resets every other entry to unchecked
					 // first.
					 if(position==0) {
						 for(int i=1; i< religionListList.size();i++) {
							 religionListList.set(i, new SearchReligionList(religionListList.get(i).getReligion_id(),
									 religionListList.get(i).getReligion_name(),"UNCHECKED"));
						 }
					 }
					 religionListList.set(position, new SearchReligionList(religion_id.getText().toString(), religion_name.getText().toString(),"CHECKED"));
				 }
				
				 List<String> valueList = new ArrayList<String>();
				 List<String> keyList = new ArrayList<String>();
				 
				 SelectSearchCriteriaActivity.SelectedReligionsValue = "";
				 SelectSearchCriteriaActivity.SelectedReligionsKey = "";
				 
				 // Remains true only if the loop finds no checked entry from index 1 on.
				 boolean isAnyChecked = true;
				 for (int i = 1; i < religionListList.size(); i++) {
					if(religionListList.get(i).getCheckuncheck().equals("CHECKED"))
					{
						isAnyChecked=false;
						valueList.add(religionListList.get(i).getReligion_name());
						keyList.add(religionListList.get(i).getReligion_id());
					}
				 }
				 
				 // Example: after unchecking the last specific religion, nothing is found, so
				 // index 0 is rechecked and the key is "0". If one religion with id "5" stays
				 // checked, the key is "5" and index 0 is unchecked.
				 if(isAnyChecked) {
						valueList.add("कोणताही धर्म");
						keyList.add("0");
						religionListList.set(0, new SearchReligionList("0", "कोणताही धर्म","CHECKED"));
				 }
				 else
				 {
					 religionListList.set(0, new SearchReligionList("0", "कोणताही धर्म","UNCHECKED"));
				 }
				 
				 SelectSearchCriteriaActivity.SelectedReligionsValue = TextUtils.join(",", valueList);
				 SelectSearchCriteriaActivity.SelectedReligionsKey = TextUtils.join(",", keyList);
				 
				 // Rebinds visible rows from the updated list.
				 notifyDataSetChanged();
				
			}
		});
		 
		 return convertView;
	}

}
