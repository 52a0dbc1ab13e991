/*
 * Shows VendorListActivity's vendor screen for type PHOTOGRAPHY with the title Photography.
 * Loading and display are inherited.
 */
package com.lanrarex.rajyogmatrimony;

public class PhotographyActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "PHOTOGRAPHY";
    }

    @Override
    protected String getVendorTitle() {
        return "Photography";
    }
}
