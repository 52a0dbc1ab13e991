/*
 * Pairs a discount id with its discount text, both strings. Build it empty and use the setters, or
 * pass both values to the two-argument constructor.
 */
package com.lanrarex.rajyogmatrimony.model;

public class DiscountList {
    private String DiscountId;
    private String DiscountText;

    public DiscountList() {
    }

    public DiscountList(String discountId, String discountText) {
        DiscountId = discountId;
        DiscountText = discountText;
    }

    public String getDiscountId() {
        return DiscountId;
    }

    public void setDiscountId(String discountId) {
        DiscountId = discountId;
    }

    public String getDiscountText() {
        return DiscountText;
    }

    public void setDiscountText(String discountText) {
        DiscountText = discountText;
    }
}
