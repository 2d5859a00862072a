/*
 * Holds the art id and user id of one view as text. build copies them unchanged and takes the art
 * id first.
 */
package com.sydedex.protocol.mode.request.body;

/**
 * Counts one view of an art.
 */
public class RQViews {

    private String art_id;

    private String user_id;

    public static RQViews build(String art_id, String user_id) {
        RQViews rqViews = new RQViews();
        rqViews.art_id = art_id;
        rqViews.user_id = user_id;
        return rqViews;
    }
}
