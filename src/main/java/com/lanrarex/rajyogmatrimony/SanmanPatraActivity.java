/*
 * Shows VendorListActivity's vendor screen for type SANMAN_PATRA with the title Sanman patra.
 * Loading and display are inherited.
 */
package com.lanrarex.rajyogmatrimony;

public class SanmanPatraActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "SANMAN_PATRA";
    }

    @Override
    protected String getVendorTitle() {
        return "Sanman patra";
    }
}
