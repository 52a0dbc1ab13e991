/*
 * Gives VendorListActivity the MEHANDI vendor type and the Mehandi and makeup title.
 */
package com.lanrarex.rajyogmatrimony;

public class MehandiActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "MEHANDI";
    }

    @Override
    protected String getVendorTitle() {
        return "Mehandi and makeup";
    }
}
