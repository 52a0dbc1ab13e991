/*
 * Gives VendorListActivity the LAGNA_BASTA vendor type and the Lagna basta screen title.
 */
package com.lanrarex.rajyogmatrimony;

public class LagnaBastaActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "LAGNA_BASTA";
    }

    @Override
    protected String getVendorTitle() {
        return "Lagna basta";
    }
}
