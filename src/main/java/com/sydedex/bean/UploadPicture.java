package com.sydedex.bean;

/*
    use for save image upload context info

    id : 编号
    source : url
    user_id : user id
    album_id : 例如 "6523603608924103339"
    pictureable_type : 关联类型 例如 "Album"
    pictureable_id : 关联ID 例如 "6523603608924103339"
    height : 高度
    width : 宽度
 */
public class UploadPicture {
    /**
     * id is an int while the related IDs are strings, as the examples above show.
     */
    public int id;
    public String source;
    public String user_id;
    public String album_id;
    public String pictureable_type;
    public String pictureable_id;
    public int height;
    public int width;
}
