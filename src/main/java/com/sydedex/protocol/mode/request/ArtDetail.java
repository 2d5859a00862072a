/*
 * Request model holding an artwork id and two include flags, all as strings. The static build
 * fills all three fields in one call, and the getters and setters reach each field singly.
 */
package com.sydedex.protocol.mode.request;

public class ArtDetail {
    private String id;

    private String include_pictures;

    private String include_user;

    /**
     * Arguments come as id, include_user, include_pictures, which is not the field order, so
     * callers must pass the user flag second.
     */
    public static ArtDetail build(String id,String include_user,String include_pictures){
        ArtDetail artDetail = new ArtDetail();
        artDetail.setId(id);
        artDetail.setInclude_user(include_user);
        artDetail.setInclude_pictures(include_pictures);
        return artDetail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInclude_pictures() {
        return include_pictures;
    }

    public void setInclude_pictures(String include_pictures) {
        this.include_pictures = include_pictures;
    }

    public String getInclude_user() {
        return include_user;
    }

    public void setInclude_user(String include_user) {
        this.include_user = include_user;
    }

}
