/*
 * Holds the same three string fields as HotArts, size, scroll_id and is_scroll, in a separate
 * type. build fills each through its setter and returns the object without checking any value.
 */
package com.sydedex.protocol.mode.request;

public class LatestArts {

    private String size;

    private String scroll_id;

    private String is_scroll;

    /**
     * Arguments arrive as size, scroll_id, is_scroll, and each is copied straight into its
     * matching field.
     */
    public static LatestArts build(String size, String scroll_id, String is_scroll) {
        LatestArts hotArts = new LatestArts();
        hotArts.setSize(size);
        hotArts.setIs_scroll(is_scroll);
        hotArts.setScroll_id(scroll_id);
        return hotArts;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getScroll_id() {
        return scroll_id;
    }

    public void setScroll_id(String scroll_id) {
        this.scroll_id = scroll_id;
    }

    public String getIs_scroll() {
        return is_scroll;
    }

    public void setIs_scroll(String is_scroll) {
        this.is_scroll = is_scroll;
    }

}
