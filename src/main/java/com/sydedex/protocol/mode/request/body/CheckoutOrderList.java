/*
 * Bundles an order's note, address_id, optional coupon_id and a list of CheckOut items. Both build
 * factories call the four-argument constructor, whose parameter order differs from theirs.
 */
package com.sydedex.protocol.mode.request.body;

import java.util.ArrayList;
import java.util.List;

public class CheckoutOrderList {

    private String note;
    private List<CheckOut> items;
    private String address_id;
    /**
     * Has no getter or setter, so it is set only through the constructor.
     */
    private String coupon_id;

    /**
     * Without a coupon, coupon_id is passed as null.
     */
    public static CheckoutOrderList build(String address_id, List<CheckOut> items, String note) {
        return new CheckoutOrderList(note, null, items, address_id);
    }

    /**
     * Reorders its arguments into the constructor's order: note, coupon_id, items, address_id.
     */
    public static CheckoutOrderList build(String address_id, String coupon_id, List<CheckOut> items, String note) {
        return new CheckoutOrderList(note, coupon_id, items, address_id);
    }

    public CheckoutOrderList() {
    }

    public CheckoutOrderList(String note, String coupon_id, List<CheckOut> items, String address_id) {
        this.note = note;
        this.items = items;
        this.address_id = address_id;
        this.coupon_id = coupon_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<CheckOut> getItems() {
        return items;
    }

    public void setItems(ArrayList<CheckOut> items) {
        this.items = items;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
