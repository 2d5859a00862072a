/*
 * Wraps a single art_id string. build sets it through the setter and returns the new holder
 * without checks.
 */
package com.sydedex.protocol.mode.request.body;

public class ArtId {

    private String art_id;

    public static ArtId build(String art_id) {
        ArtId artId = new ArtId();
        artId.setArt_id(art_id);
        return artId;
    }

    public String getArt_id() {
        return art_id;
    }

    public void setArt_id(String art_id) {
        this.art_id = art_id;
    }

}
