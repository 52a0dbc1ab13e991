/*
 * Lists vendors of type NIVEDAK under the title Nivedak, using VendorListActivity's loading and
 * display.
 */
package com.lanrarex.rajyogmatrimony;

public class NivedakActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "NIVEDAK";
    }

    @Override
    protected String getVendorTitle() {
        return "Nivedak";
    }
}
