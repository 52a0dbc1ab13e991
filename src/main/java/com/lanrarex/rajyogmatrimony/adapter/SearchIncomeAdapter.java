/*
 * Shows a multi-select list of income captions whose row 0 is a catch-all with a fixed caption
 * string. Each bind fills a recycled row from the model and installs a click handler that toggles
 * the row in the shared list and keeps row 0 exclusive of the others. It then stores the checked
 * captions, comma-joined, in SelectSearchCriteriaActivity.SelectedAnnualIncomeValue. Rows carry
 * only a caption and a state, so no key string is produced.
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
import com.lanrarex.rajyogmatrimony.model.SearchIncomeList;

import java.util.ArrayList;
import java.util.List;

public class SearchIncomeAdapter extends BaseAdapter {
    Context context;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The caller's list, changed in place by clicks; element 0 is the catch-all row.
     */
    List<SearchIncomeList> searchIncomeListList;

    public SearchIncomeAdapter(Activity activity, List<SearchIncomeList> modelList) {
        this.activity = activity;
        this.searchIncomeListList = modelList;
    }

    @Override
    public int getCount() {
        return searchIncomeListList.size();
    }

    @Override
    public Object getItem(int location) {
        return searchIncomeListList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reused rows keep stale content until the caption, state and image are reset below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_income_item, null);

        final SearchIncomeList modelLC = searchIncomeListList.get(position);

        final TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
        final TextView txtCheckUncheck = (TextView) convertView.findViewById(R.id.txtCheckUncheck);

        item_name.setText(modelLC.getIncome());
        // onClick reads the toggle direction from this text, so it must be set on every bind.
        txtCheckUncheck.setText(modelLC.getCheckuncheck());

        ImageView imgCheckUncheck = (ImageView) convertView.findViewById(R.id.imgCheckUncheck);
        // Any state other than exactly "CHECKED" shows the unchecked image.
        if (modelLC.getCheckuncheck().equals("CHECKED"))
            imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.checked));
        else
            imgCheckUncheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.unchecked));


        // The listener captures this position and these views, and replaces the one from the row's
        // earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String checkUncheck = txtCheckUncheck.getText().toString();

                // The row is replaced with a new SearchIncomeList holding the displayed caption
                // and the flipped state.
                if (checkUncheck.equals("CHECKED"))
                    searchIncomeListList.set(position, new SearchIncomeList(item_name.getText().toString(), "UNCHECKED"));
                else {
                    // Checking row 0 resets all other rows to UNCHECKED first.
                    if (position == 0) {
                        for (int i = 1; i < searchIncomeListList.size(); i++) {
                            SearchIncomeList sc = new SearchIncomeList(searchIncomeListList.get(i).getIncome(), "UNCHECKED");
                            searchIncomeListList.set(i, sc);
                        }
                    }
                    searchIncomeListList.set(position, new SearchIncomeList(item_name.getText().toString(), "CHECKED"));
                }

                List<String> stringList = new ArrayList<>();  // checked caption list declaration

                boolean any = true;

                SelectSearchCriteriaActivity.SelectedAnnualIncomeValue = "";

                // Scans from index 1 in list order. Example: rows [catch-all, A, B] with A and B
                // checked gives "A,B".
                for (int i = 1; i < searchIncomeListList.size(); i++) {
                    if (searchIncomeListList.get(i).getCheckuncheck().equals("CHECKED")) {
                        stringList.add(searchIncomeListList.get(i).getIncome());
                        any = false;
                    }
                }

                // If nothing else is checked, row 0 becomes CHECKED and its caption is the result.
                // Clicking a checked row 0 therefore leaves it checked.
                if (any) {
                    stringList.add("सर्व");
                    searchIncomeListList.set(0, new SearchIncomeList("सर्व", "CHECKED"));
                } else {
                    searchIncomeListList.set(0, new SearchIncomeList("सर्व", "UNCHECKED"));
                }

                SelectSearchCriteriaActivity.SelectedAnnualIncomeValue = TextUtils.join(",", stringList);

                // Redraws all rows so the state texts read by the next click are current.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
