/*
 * Wraps one id string in a mutable holder. build sets it through the setter and returns the new
 * instance unchecked.
 */
package com.sydedex.protocol.mode.request;

public class RQArtLike {

    private String id;

    public static RQArtLike build(String id){
        RQArtLike rqArtLike = new RQArtLike();
        rqArtLike.setId(id);
        return rqArtLike;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
