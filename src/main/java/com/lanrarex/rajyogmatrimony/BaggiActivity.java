/*
 * Plugs the BAGGI type code and the Baggi title into VendorListActivity's hooks.
 */
package com.lanrarex.rajyogmatrimony;

public class BaggiActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "BAGGI";
    }

    @Override
    protected String getVendorTitle() {
        return "Baggi";
    }
}
