/*
 * Supplies the DECORATORS vendor type and its title to the shared vendor list screen.
 */
package com.lanrarex.rajyogmatrimony;

public class DecoratorsActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "DECORATORS";
    }

    @Override
    protected String getVendorTitle() {
        return "Decorators";
    }
}
