package com.sydedex.protocol.mode.response;

import java.util.ArrayList;

/**
 * The older cart: an order in state "cart" with its lines and total.
 */
public class ShopCartListDetail {
    private String total;
    private Body body;

    public String getTotal() {
        return total;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        private ArrayList<ShopCart> lineitems;

        public ArrayList<ShopCart> getLineitems() {
            return lineitems;
        }
    }
}
