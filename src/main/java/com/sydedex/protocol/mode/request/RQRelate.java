package com.sydedex.protocol.mode.request;

/**
 * Query of the arts related to one art.
 */
public class RQRelate {

    private String id;

    private String limit;

    public static RQRelate build(String id, String limit) {
        RQRelate rqRelate = new RQRelate();
        rqRelate.id = id;
        rqRelate.limit = limit;
        return rqRelate;
    }
}
