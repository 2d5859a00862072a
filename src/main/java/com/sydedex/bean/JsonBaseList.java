package com.sydedex.bean;

import java.util.List;

/**
 * Scroll-paged list: total matches, the scroll id for the next request and the hits of this
 * page.
 */
public class JsonBaseList<T> {

    private int total;

    private String scroll_id;

    private List<T> hits;

    public int getTotal() {
        return total;
    }

    public String getScroll_id() {
        return scroll_id;
    }

    public List<T> getHits() {
        return hits;
    }
}
