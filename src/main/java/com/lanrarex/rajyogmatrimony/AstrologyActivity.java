/*
 * Fills VendorListActivity's two hooks with the ASTROLOGY type code and the Astrology screen
 * title.
 */
package com.lanrarex.rajyogmatrimony;

public class AstrologyActivity extends VendorListActivity {
    @Override
    protected String getVendorType() {
        return "ASTROLOGY";
    }

    @Override
    protected String getVendorTitle() {
        return "Astrology";
    }
}
