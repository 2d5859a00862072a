/*
 * Describes a picture with five string fields and two int dimensions, width and height. build
 * fills all seven through the setters and returns the instance. No field is validated or derived
 * from another, so the caller must supply consistent values.
 */
package com.sydedex.protocol.mode.request;

public class RQPicture {

    private String pictureable_id;
    private String album_id;

    private String pictureable_type;
    /**
     * width and height are primitive ints, so unset dimensions read 0 rather than null, unlike the
     * string fields.
     */
    private int width;
    private String source;
    private String user_id;
    private int height;

    /**
     * width sits between pictureable_type and source, and height comes last. Both are ints, so
     * swapping them still compiles; for example, build(pid, aid, type, 300, src, uid, 200) sets
     * width to 300 and height to 200.
     */
    public static RQPicture build(String pictureable_id, String album_id, String pictureable_type, int width, String source, String user_id, int height) {
        RQPicture rqPicture = new RQPicture();
        rqPicture.setPictureable_id(pictureable_id);
        rqPicture.setAlbum_id(album_id);
        rqPicture.setPictureable_type(pictureable_type);
        rqPicture.setHeight(height);
        rqPicture.setSource(source);
        rqPicture.setUser_id(user_id);
        rqPicture.setWidth(width);
        return rqPicture;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPictureable_id() {
        return pictureable_id;
    }

    public void setPictureable_id(String pictureable_id) {
        this.pictureable_id = pictureable_id;
    }

    public String getPictureable_type() {
        return pictureable_type;
    }

    public void setPictureable_type(String pictureable_type) {
        this.pictureable_type = pictureable_type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
