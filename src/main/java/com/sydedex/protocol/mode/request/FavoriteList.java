/*
 * Holds the cursors and size of a wish-list page request as text. They are set once by build and
 * read back through getters.
 */
package com.sydedex.protocol.mode.request;

public class FavoriteList {

    private String after;

    private String before;

    private String limit;

    /**
     * after comes before before here, while OrderList.build takes before first.
     */
    public static FavoriteList build(String after, String before, String limit) {
        FavoriteList favoriteList = new FavoriteList();
        favoriteList.after = after;
        favoriteList.before = before;
        favoriteList.limit = limit;
        return favoriteList;
    }

    public String getAfter() {
        return after;
    }

    public String getBefore() {
        return before;
    }

    public String getLimit() {
        return limit;
    }
}
