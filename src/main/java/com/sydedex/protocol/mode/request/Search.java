package com.sydedex.protocol.mode.request;

/**
 * Query of the global search; size and is_scroll are sent as text.
 */
public class Search {

    private String q;

    private String mode;

    private int size;

    private boolean is_scroll;

    private String scroll_id;

    public String getQ() {
        return q;
    }

    public String getMode() {
        return mode;
    }

    public int getSize() {
        return size;
    }

    public boolean getIs_scroll() {
        return is_scroll;
    }

    public String getScroll_id() {
        return scroll_id;
    }
}
