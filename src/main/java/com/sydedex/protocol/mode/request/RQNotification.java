/*
 * Holds the user id and paging values of a notification list request as text, set by build and
 * read through getters.
 */
package com.sydedex.protocol.mode.request;

public class RQNotification {

    private String userId;

    private String per_page;

    private String page;

    /**
     * per_page comes before page here, the reverse of FollowerList.build, so positional calls must
     * follow this order.
     */
    public static RQNotification build(String userId, String per_page, String page) {
        RQNotification rqNotification = new RQNotification();
        rqNotification.userId = userId;
        rqNotification.per_page = per_page;
        rqNotification.page = page;
        return rqNotification;
    }

    public String getUserId() {
        return userId;
    }

    public String getPer_page() {
        return per_page;
    }

    public String getPage() {
        return page;
    }
}
