/*
 * Plugs the CATERERS type code and the Caterers title into VendorListActivity's hooks.
 */
package com.lanrarex.rajyogmatrimony;

public class CaterersActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "CATERERS";
    }

    @Override
    protected String getVendorTitle() {
        return "Caterers";
    }
}
