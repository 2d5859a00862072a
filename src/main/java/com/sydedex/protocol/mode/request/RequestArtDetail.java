/*
 * Unlike the neighbouring holders, this class takes all five string values in its constructor: the
 * id plus the include_user, include_album, include_pictures and picture_type options. It offers
 * only getters, so an instance cannot be changed after creation.
 */
package com.sydedex.protocol.mode.request;

public class RequestArtDetail {

    private String id;

    private String include_user;

    private String include_album;

    private String include_pictures;

    private String picture_type;

    /**
     * Stores each argument as given; nulls are kept.
     */
    public RequestArtDetail(String id, String include_user, String include_album,
                            String include_pictures, String picture_type) {
        this.id = id;
        this.include_user = include_user;
        this.include_album = include_album;
        this.include_pictures = include_pictures;
        this.picture_type = picture_type;
    }

    public String getId() {
        return id;
    }

    public String getInclude_pictures() {
        return include_pictures;
    }

    public String getInclude_user() {
        return include_user;
    }

    public String getInclude_album() {
        return include_album;
    }

    public String getPicture_type() {
        return picture_type;
    }
}
