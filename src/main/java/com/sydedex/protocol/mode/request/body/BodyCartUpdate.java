/*
 * Carries one int qty. build's single argument, named id, is stored as qty, and an unset qty reads
 * 0.
 */
package com.sydedex.protocol.mode.request.body;

public class BodyCartUpdate {
    int qty;

    public static BodyCartUpdate build(int id) {
        BodyCartUpdate bodyCart = new BodyCartUpdate();
        bodyCart.setQty(id);
        return bodyCart;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
