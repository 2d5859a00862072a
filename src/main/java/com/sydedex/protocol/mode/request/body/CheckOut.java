/*
 * Pairs an art_id with a qty, both strings, in the same shape as AddShopCart. build sets both
 * through the setters. CheckoutOrderList holds a list of these.
 */
package com.sydedex.protocol.mode.request.body;

public class CheckOut {

    private String art_id;
    private String qty;

    public static CheckOut build(String art_id, String qty) {
        CheckOut checkOut = new CheckOut();
        checkOut.setArt_id(art_id);
        checkOut.setQty(qty);
        return checkOut;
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
