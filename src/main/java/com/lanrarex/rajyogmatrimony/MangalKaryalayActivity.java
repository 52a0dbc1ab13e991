/*
 * Gives VendorListActivity the MANGAL_KARYALAY vendor type and the Mangal karyalay screen title.
 */
package com.lanrarex.rajyogmatrimony;

public class MangalKaryalayActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "MANGAL_KARYALAY";
    }

    @Override
    protected String getVendorTitle() {
        return "Mangal karyalay";
    }
}
