package com.sydedex.protocol.mode.response;

import java.util.ArrayList;

/**
 * Numbered page of posts: next is the next page number and total_pages the page count, as text.
 */
public class OfficialDetail {
    private ArrayList<Official> items;
    private String next;
    private String total_pages;

    public ArrayList<Official> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public String getTotal_pages() {
        return total_pages;
    }
}
