/*
 * Lists fetewala vendors on the shared vendor list screen and draws each row with
 * FetewalaListAdapter. showVendors turns every loaded MangalKaryalayListModel in vendorList into a
 * FetewalaListModel in fetewalaList, the same list the adapter from makeAdapter holds, and then
 * hands over to the parent's showVendors.
 */
package com.lanrarex.rajyogmatrimony;

import android.widget.BaseAdapter;

import com.lanrarex.rajyogmatrimony.adapter.FetewalaListAdapter;
import com.lanrarex.rajyogmatrimony.model.FetewalaListModel;
import com.lanrarex.rajyogmatrimony.model.MangalKaryalayListModel;

import java.util.ArrayList;

public class FetewalaActivity extends VendorListActivity {
    ArrayList<FetewalaListModel> fetewalaList = new ArrayList<>();

    @Override
    protected String getVendorType() {
        return "FETEWALA";
    }

    @Override
    protected String getVendorTitle() {
        return "Fetewala";
    }

    @Override
    protected BaseAdapter makeAdapter() {
        return new FetewalaListAdapter(this, fetewalaList);
    }

    @Override
    protected void showVendors() {
        // Cleared first so that calling showVendors again rebuilds the list rather than adding to
        // it.
        fetewalaList.clear();
        for (MangalKaryalayListModel m : vendorList) {
            fetewalaList.add(new FetewalaListModel(m.getSrNo(), m.getOwnerName(), m.getBusinessName(), m.getMobileNo(),
                    m.getAddress(), m.getBusinessDetails(), m.getEmailId(), m.getPhotoPath()));
        }
        // Called only after the copy, so the adapter already holds the new rows when the parent
        // shows them.
        super.showVendors();
    }
}
