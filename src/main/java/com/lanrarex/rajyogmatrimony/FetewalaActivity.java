package com.lanrarex.rajyogmatrimony;

public class FetewalaActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "FETEWALA";
    }

    @Override
    protected String getVendorTitle() {
        return "Fetewala";
    }
}
