/*
 * Holds three string values: size, scroll_id and is_scroll. build fills them through the setters,
 * and since no field depends on another, the order of the setter calls does not matter.
 */
package com.sydedex.protocol.mode.request;

public class HotArts {

    private String size;

    private String scroll_id;

    private String is_scroll;

    /**
     * The parameter order (size, scroll_id, is_scroll) differs from the setter order, but each
     * argument still goes to its own field.
     */
    public static HotArts build(String size, String scroll_id, String is_scroll) {
        HotArts hotArts = new HotArts();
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
