/*
 * Holds one order with its ids, states, total and an OrderInfoBody. Setters exist for id, state,
 * total and body. shipment_state and address_id can only be read, so they stay null on an object
 * made with new. Because the class implements Serializable, the body it holds must also be
 * serializable for the whole order to serialize.
 */
package com.sydedex.protocol.mode.response;

import java.io.Serializable;

/**
 * An order as the older order screens use it. total is kept as text.
 */
public class OrderInfo implements Serializable {
    private String id;
    private String state;
    private String shipment_state;
    private String address_id;
    /**
     * Kept as text, so totals are parsed before arithmetic. Joining two totals with + would
     * concatenate the strings.
     */
    private String total;
    private OrderInfoBody body;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShipment_state() {
        return shipment_state;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public OrderInfoBody getBody() {
        return body;
    }

    public void setBody(OrderInfoBody body) {
        this.body = body;
    }
}
