/*
 * Carries four string values, limit, is_market, before and after, in a plain mutable holder. The
 * static build factory creates an empty instance and fills every field through its setters, so
 * callers get a fully set object in one call, and the getters and setters still allow later
 * changes.
 */
package com.sydedex.protocol.mode.request;

public class ArtList {

    private String limit;

    private String is_market;

    private String before;

    private String after;

    /**
     * Arguments are stored as given, with no checks, so a null argument leaves that field null.
     */
    public static ArtList build(String limit, String is_market, String before, String after) {
        ArtList artList = new ArtList();
        artList.setAfter(after);
        artList.setBefore(before);
        artList.setIs_market(is_market);
        artList.setLimit(limit);
        return artList;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getIs_market() {
        return is_market;
    }

    public void setIs_market(String is_market) {
        this.is_market = is_market;
    }

    public String getBefore() {
        return before;
    }

    public void setBefore(String before) {
        this.before = before;
    }

    public String getAfter() {
        return after;
    }

    public void setAfter(String after) {
        this.after = after;
    }
}
