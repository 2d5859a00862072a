/*
 * Serializable response body wrapping a list of order line items, which build sets in one step.
 */
package com.sydedex.protocol.mode.response;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfoBody implements Serializable {

    /**
     * The list reference is stored as given, so later changes by the caller show through
     * getLineitems.
     */
    public static OrderInfoBody build(ArrayList<OrderInfoItem> lineitems) {
        OrderInfoBody orderInfoBody = new OrderInfoBody();
        orderInfoBody.setLineitems(lineitems);

        return orderInfoBody;
    }

    ArrayList<OrderInfoItem> lineitems;

    public ArrayList<OrderInfoItem> getLineitems() {
        return lineitems;
    }

    public void setLineitems(ArrayList<OrderInfoItem> lineitems) {
        this.lineitems = lineitems;
    }
}
