/*
 * Plugs the BHANDI_FURNITURE type code and the Bhandi and furniture title into
 * VendorListActivity's hooks.
 */
package com.lanrarex.rajyogmatrimony;

public class BhandiFurnitureActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "BHANDI_FURNITURE";
    }

    @Override
    protected String getVendorTitle() {
        return "Bhandi and furniture";
    }
}
