/*
 * Pairs an int art_id with an int qty; unset fields default to 0.
 */
package com.sydedex.protocol.mode.request.body;

public class BodyCart {

    private int art_id;
    private int qty;

    /**
     * The first parameter, named id, is stored in art_id.
     */
    public static BodyCart build(int id, int qty) {
        BodyCart bodyCart = new BodyCart();
        bodyCart.setArt_id(id);
        bodyCart.setQty(qty);
        return bodyCart;
    }

    public int getArt_id() {
        return art_id;
    }

    public void setArt_id(int art_id) {
        this.art_id = art_id;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
