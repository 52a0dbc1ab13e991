/*
 * Holds one product's attributes as Strings: id, name, offer price, MRP, other unit names and
 * their ids, quantity and a photo path. Prices and quantity are text, so any arithmetic or
 * comparison must first parse them and handle bad or empty input.
 */
package com.lanrarex.rajyogmatrimony.model;

//**********************************************************************************************************//
//*******************This is ProductList Model class to hold all the attributes of the product************//
//**********************************************************************************************************//
public class ProductList {
    private String ProductId;
    private String ProductName;
    /**
     * A String; comparing two prices as text orders "90" after "100".
     */
    private String OfferPrice;
    private String MRP;
    /**
     * The unit names and their ids are kept in two separate Strings; nothing here keeps their
     * entries paired, so changing one without the other leaves them mismatched.
     */
    private String OtherUnits;
    private String OtherUnitIds;
    /**
     * Quantity as text; a blank or null value is stored as given.
     */
    private String Qty;
    private String PhotoPath;

    /**
     * All eight fields stay null until set.
     */
    public ProductList(){}

    //This is constructor using which object of ProductList model can be created
    //Constructors gets all the attributes of the product as its parameters
    public ProductList(String ProductId, String ProductName, String OfferPrice, String MRP, String OtherUnits, String OtherUnitIds, String Qty, String PhotoPath) {
        this.ProductId = ProductId;
        this.ProductName = ProductName;
        this.OfferPrice = OfferPrice;
        this.MRP = MRP;
        this.OtherUnits = OtherUnits;
        this.OtherUnitIds = OtherUnitIds;
        this.Qty = Qty;
        this.PhotoPath = PhotoPath;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getMRP() {
        return MRP;
    }

    public void setMRP(String MRP) {
        this.MRP = MRP;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public String getOfferPrice() {
        return OfferPrice;
    }

    public void setOfferPrice(String offerPrice) {
        OfferPrice = offerPrice;
    }

    public String getOtherUnits() {
        return OtherUnits;
    }

    public void setOtherUnits(String otherUnits) {
        OtherUnits = otherUnits;
    }

    public String getOtherUnitIds() {
        return OtherUnitIds;
    }

    public void setOtherUnitIds(String otherUnitIds) {
        OtherUnitIds = otherUnitIds;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

}
