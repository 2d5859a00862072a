/*
 * Holds the cursors, page size and state filter of an order list request as text. They are set
 * only by build and read through getters.
 */
package com.sydedex.protocol.mode.request;

/**
 * Query of an order list page; a null state asks for all states.
 */
public class OrderList {

    private String before;

    private String after;

    private String limit;

    private String state;

    /**
     * before comes first, then after, the opposite of FavoriteList.build. Swapping the two strings
     * compiles and silently swaps the cursors.
     */
    public static OrderList build(String before, String after, String limit, String state) {
        OrderList orderList = new OrderList();
        orderList.before = before;
        orderList.after = after;
        orderList.limit = limit;
        orderList.state = state;
        return orderList;
    }

    public String getBefore() {
        return before;
    }

    public String getAfter() {
        return after;
    }

    public String getLimit() {
        return limit;
    }

    public String getState() {
        return state;
    }
}
