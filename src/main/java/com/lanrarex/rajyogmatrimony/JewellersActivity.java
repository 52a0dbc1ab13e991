/*
 * Gives VendorListActivity the JEWELLERS vendor type and the Jewellers screen title.
 */
package com.lanrarex.rajyogmatrimony;

public class JewellersActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "JEWELLERS";
    }

    @Override
    protected String getVendorTitle() {
        return "Jewellers";
    }
}
