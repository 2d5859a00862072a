/*
 * Pairs an art_id with a qty, both strings, so the quantity is not checked as a number here. build
 * sets both through the setters and returns the instance.
 */
package com.sydedex.protocol.mode.request.body;

public class AddShopCart {

    private String art_id;
    private String qty;


    public static AddShopCart build(String art_id, String qty) {
        AddShopCart addShopCart = new AddShopCart();
        addShopCart.setArt_id(art_id);
        addShopCart.setQty(qty);
        return addShopCart;
    }

    public String getArt_id() {
        return art_id;
    }

    public void setArt_id(String art_id) {
        this.art_id = art_id;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
