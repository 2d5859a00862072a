/*
 * Holds the user id and page parameters of a following-list request. Both build overloads store
 * text, so the getters always return strings.
 */
package com.sydedex.protocol.mode.request;

/**
 * Query of a user's following list. Page numbers are kept as text.
 */
public class FollowerList {

    private String id;

    private String page;

    private String per_page;

    public static FollowerList build(String id, String page, String per_page) {
        FollowerList followerList = new FollowerList();
        followerList.id = id;
        followerList.page = page;
        followerList.per_page = per_page;
        return followerList;
    }

    /**
     * Converts with String.valueOf, so build(id, 2, 20) stores "2" and "20". Zero or negative
     * numbers pass through as "0" or "-1" with no check.
     */
    public static FollowerList build(String id, int page, int per_page) {
        return build(id, String.valueOf(page), String.valueOf(per_page));
    }

    public String getId() {
        return id;
    }

    public String getPage() {
        return page;
    }

    public String getPer_page() {
        return per_page;
    }
}
