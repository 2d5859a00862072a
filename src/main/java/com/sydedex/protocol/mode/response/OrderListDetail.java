package com.sydedex.protocol.mode.response;

import java.util.ArrayList;

/**
 * A page of orders as the older order list reads it.
 */
public class OrderListDetail {
    private ArrayList<OrderInfo> data;

    public ArrayList<OrderInfo> getData() {
        return data;
    }
}
