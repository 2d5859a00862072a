/*
 * Holds an id, a limit and a type for an album list request as text. build copies them unchanged,
 * the getters return them, and there are no setters.
 */
package com.sydedex.protocol.mode.request;

public class RQAlbums {

    private String id;

    private String limit;

    private String type;

    public static RQAlbums build(String id, String limit, String type) {
        RQAlbums rqAlbums = new RQAlbums();
        rqAlbums.id = id;
        rqAlbums.limit = limit;
        rqAlbums.type = type;
        return rqAlbums;
    }

    public String getId() {
        return id;
    }

    public String getLimit() {
        return limit;
    }

    public String getType() {
        return type;
    }
}
