/*
 * Plugs the BHATJI type code and the Bhatji title into VendorListActivity's hooks.
 */
package com.lanrarex.rajyogmatrimony;

public class BhatjiActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "BHATJI";
    }

    @Override
    protected String getVendorTitle() {
        return "Bhatji";
    }
}
