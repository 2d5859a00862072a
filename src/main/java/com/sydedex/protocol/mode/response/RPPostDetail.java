package com.sydedex.protocol.mode.response;

/**
 * A post with the viewer's like flag as text.
 */
public class RPPostDetail {
    private String id;
    private String liked;

    public String getId() {
        return id;
    }

    public String getLiked() {
        return liked;
    }
}
