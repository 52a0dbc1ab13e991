/*
 * Describes one product sub-category: its id, its name and a product count. The count is a String,
 * so it must be parsed before any numeric use.
 */
package com.lanrarex.rajyogmatrimony.model;

public class ProductSubCategoryList {
    private String SubCategoryId;
    private String SubCategoryName;
    /**
     * A text count; "0", "" or null are all accepted.
     */
    private String ProductCount;

    public ProductSubCategoryList(){}

    /**
     * Order is id, name, count.
     */
    public ProductSubCategoryList(String SubCategoryId, String SubCategoryName, String ProductCount) {
        this.SubCategoryId = SubCategoryId;
        this.SubCategoryName = SubCategoryName;
        this.ProductCount = ProductCount;
    }

    public String getSubCategoryId() {
        return SubCategoryId;
    }

    public void setSubCategoryId(String SubCategoryId) {
        this.SubCategoryId = SubCategoryId;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String SubCategoryName) {
        this.SubCategoryName = SubCategoryName;
    }

    public String getProductCount() {
        return ProductCount;
    }

    public void setProductCount(String ProductCount) {
        this.ProductCount = ProductCount;
    }
}
