/*
 * Gathers nine string search values: a free-text q, price, width, height and length ranges, a
 * size, an is_market flag, and the scroll pair is_scroll and scroll_id. build sets every field
 * through its setter, and the getters and setters let a caller adjust single values afterwards.
 * All values stay strings, and no range is parsed or checked here, so a range takes whatever
 * format the caller supplies.
 */
package com.sydedex.protocol.mode.request;

public class SearchArts {

    /**
     * The range fields are plain strings, not pairs of numbers.
     */
    private String price_range;
    private String width_range;
    private String size;
    private String is_market;
    private String height_range;
    private String q;
    private String is_scroll;
    private String scroll_id;
    private String length_range;

    /**
     * All nine parameters are strings, so arguments passed in the wrong order compile without
     * error. The order is price_range, width_range, size, is_market, height_range, q, is_scroll,
     * scroll_id, length_range.
     */
    public static SearchArts build(String price_range, String width_range, String size, String is_market,
                                   String height_range, String q, String is_scroll, String scroll_id, String length_range) {
        SearchArts searchArts = new SearchArts();
        searchArts.setPrice_range(price_range);
        searchArts.setWidth_range(width_range);
        searchArts.setSize(size);
        searchArts.setIs_market(is_market);
        searchArts.setHeight_range(height_range);
        searchArts.setQ(q);
        searchArts.setIs_scroll(is_scroll);
        searchArts.setScroll_id(scroll_id);
        searchArts.setLength_range(length_range);
        return searchArts;
    }

    public String getPrice_range() {
        return price_range;
    }

    public void setPrice_range(String price_range) {
        this.price_range = price_range;
    }

    public String getWidth_range() {
        return width_range;
    }

    public void setWidth_range(String width_range) {
        this.width_range = width_range;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getIs_market() {
        return is_market;
    }

    public void setIs_market(String is_market) {
        this.is_market = is_market;
    }

    public String getHeight_range() {
        return height_range;
    }

    public void setHeight_range(String height_range) {
        this.height_range = height_range;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getIs_scroll() {
        return is_scroll;
    }

    public void setIs_scroll(String is_scroll) {
        this.is_scroll = is_scroll;
    }

    public String getScroll_id() {
        return scroll_id;
    }

    public void setScroll_id(String scroll_id) {
        this.scroll_id = scroll_id;
    }

    public String getLength_range() {
        return length_range;
    }

    public void setLength_range(String length_range) {
        this.length_range = length_range;
    }
}
