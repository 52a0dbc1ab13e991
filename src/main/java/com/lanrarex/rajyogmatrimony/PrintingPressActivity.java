/*
 * Shows VendorListActivity's vendor screen for type PRINTING_PRESS with the title Printing press.
 * Loading and display are inherited.
 */
package com.lanrarex.rajyogmatrimony;

public class PrintingPressActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "PRINTING_PRESS";
    }

    @Override
    protected String getVendorTitle() {
        return "Printing press";
    }
}
