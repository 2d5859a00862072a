/*
 * Wraps a single art_id string, in the same shape as ArtId. build stores the argument through the
 * setter unchecked.
 */
package com.sydedex.protocol.mode.request.body;

public class Like {

    private String art_id;

    public static Like build(String art_id) {
        Like like = new Like();
        like.setArt_id(art_id);
        return like;
    }

    public String getArt_id() {
        return art_id;
    }

    public void setArt_id(String art_id) {
        this.art_id = art_id;
    }

}
