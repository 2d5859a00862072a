package com.sydedex.protocol.mode.response;

/**
 * Address of the page that tracks a parcel.
 */
public class RPExpress {
    private String url;

    public String getUrl() {
        return url;
    }
}
