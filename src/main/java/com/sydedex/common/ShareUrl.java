/*
 * Builds share links by appending a path and the given id or token to Api.getH2Api(); for example
 * id 5 gives the base followed by "/wx/apps/h5wallshow.html?ref=android&id=5".
 */
package com.sydedex.common;

import com.sydedex.api.Api;

public class ShareUrl {
    //收藏分享
    public static String getShareWallUrl(int id){
        return Api.getH2Api()+ "/wx/apps/h5wallshow.html?ref=android&id="+id;
    }

    //用户分享
    public static String getShareUserUrl(String id){
        return Api.getH2Api()+"/wx/u/"+id;
    }

    //作品分享
    public static String getShareArtUrl(String id){
        return Api.getH2Api()+"/wx/art/"+id;
    }

    //邀请二维码分享
    public static String getShareInvitationUrl(String token){
        return Api.getH2Api()+"/invitation/register/"+token;
    }
}
