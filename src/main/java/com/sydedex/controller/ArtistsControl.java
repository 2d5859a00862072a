/*
 * Starts artist, institution and album requests on the ApiClient singleton and forwards each
 * asynchronous result to listeners through BaseController's pushToHook and pushErrorToHook, keyed
 * by an ID_ constant. Every method sends one request and returns at once; the outcome arrives
 * later in a Retrofit Callback. On success the decoded response object is pushed as is; on failure
 * the error cause is cast to SydedexErrorHandler and its status is pushed with the RetrofitError
 * message. The class declares no fields of its own, so calls may overlap and results arrive in
 * whatever order the requests complete. Two ids are shared by two methods each, ID_ART_LIST and
 * ID_ALBUMS_LIST, so listeners on those ids must accept either method's payload.
 */
package com.sydedex.controller;

import com.sydedex.bean.JsonAlbumList;
import com.sydedex.communication.ApiClient;
import com.sydedex.communication.SydedexErrorHandler;
import com.sydedex.controller.base.BaseController;
import com.sydedex.protocol.mode.request.ArtList;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.RQAlbums;
import com.sydedex.protocol.mode.response.ArtListDetail;
import com.sydedex.protocol.mode.response.OkEmpty;
import com.sydedex.protocol.mode.response.RPAlbumArtList;
import com.sydedex.protocol.mode.response.RPAlbumList;
import com.sydedex.protocol.mode.response.RPArtList;
import com.sydedex.protocol.mode.response.RPStory;
import com.sydedex.protocol.mode.response.UserInfo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ArtistsControl extends BaseController{

    /**
     * Each response is pushed with its id, which is how a listener tells which request answered.
     * The ids are fixed: the older artist screens (art.ArtistDetailFragment, AlbumListFragment)
     * bind them by number.
     */
    public static final int ID_ARTISTS_INFO = 1;
    /**
     * This id is 1000, apart from its neighbours, and callers bind it by name. Both getArtList
     * and getArtList2 push under it, so a listener cannot tell which of the two answered.
     */
    public static final int ID_ART_LIST = 1000;
    /**
     * Pushed only by getArtAllList, whose request is the same ApiClient.getArtList call that
     * getArtList makes; this id is the only thing that separates the two results.
     */
    public static final int ID_ART_ALL_LIST = 3;
    /**
     * ID_FOLLOW and ID_UNFOLLOW are kept apart so that a follow and an unfollow in flight at the
     * same time push under different ids.
     */
    public static final int ID_FOLLOW = 4;
    public static final int ID_UNFOLLOW = 5;
    public static final int ID_STORY = 6;
    /**
     * Shared by getAlbumList and getAlbumList2, whose payloads differ: getAlbumList pushes an
     * RPAlbumList, getAlbumList2 a JsonAlbumList, so a listener must check the object's type
     * before using it.
     */
    public static final int ID_ALBUMS_LIST = 7;
    /**
     * Pushed by getInstitutionsArtList with an ArtListDetail payload, the same type the artist
     * art-list calls push under their own ids.
     */
    public static final int ID_INSTITUTIONS_LIST = 8;
    /**
     * Pushed by getInstitutionsMember; the payload is an RPArtList, not a member-specific type.
     */
    public static final int ID_INSTITUTIONS_MEMBER = 9;
    public static final int ID_ALBUM_ART_LIST = 10;
    /**
     * Declared after ID_ALBUM_ART_LIST although its value is 11; it belongs to
     * getInstitutionsArtAllList and differs from ID_INSTITUTIONS_LIST only so the two institution
     * art results can be told apart.
     */
    public static final int ID_INSTITUTIONS_ALL_LIST = 11;
    /**
     * 获取用户资料
     * @param userId
     */
    public void getUserInfo(String userId){
        // userId is forwarded unchanged; the method returns before either callback runs, and the
        // one that runs later pushes under ID_ARTISTS_INFO.
        ApiClient.getInstance().getUserInfo(userId, new Callback<UserInfo>() {
            @Override
            public void success(UserInfo userInfo, Response response) {
                pushToHook(ID_ARTISTS_INFO, userInfo);
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                // This assumes the cause is a SydedexErrorHandler. Any other cause type throws
                // ClassCastException here, and a null cause fails on getStatus. Every failure
                // handler in this class relies on the same cast.
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                // The status comes from the handler while the text is RetrofitError's own message,
                // so the two are read from different objects and need not describe the error in
                // the same words.
                pushErrorToHook(ID_ARTISTS_INFO, handler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * 获取画家作品列表
     * @param id
     * @param rqArtList
     */
    public void getArtList(String id, ArtList rqArtList){
        // id and rqArtList are sent unchanged; getArtAllList and GoodsDetailControl.getArtsList
        // make this same ApiClient call, so only the push id tells the results apart.
        ApiClient.getInstance().getArtList(id, rqArtList, new Callback<ArtListDetail>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_ART_LIST, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(ArtListDetail artListDetail, Response response) {
                pushToHook(ID_ART_LIST, artListDetail);
            }

        });
    }

    /**
     * Same response type and push id as getArtList, but the query values arrive as separate
     * strings (before, after, limit, is_market) instead of an ArtList object, and each is
     * forwarded unchanged to ApiClient.getArtList2.
     */
    public void getArtList2(String id, String before, String after, String limit, String is_market){
        ApiClient.getInstance().getArtList2(id, before, after, limit, is_market, new Callback<ArtListDetail>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_ART_LIST, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(ArtListDetail artListDetail, Response response) {
                pushToHook(ID_ART_LIST, artListDetail);
            }

        });
    }

    /**
     * 获取商家作品列表
     * @param id
     * @param rqArtList
     */
    public void getInstitutionsArtList(String id, ArtList rqArtList){
        // Institution counterpart of getArtList: the same ArtList request object and ArtListDetail
        // payload, but a different ApiClient call and the ID_INSTITUTIONS_LIST push id.
        ApiClient.getInstance().getInstitutionsArt(id, rqArtList, new Callback<ArtListDetail>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_INSTITUTIONS_LIST, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(ArtListDetail artListDetail, Response response) {
                pushToHook(ID_INSTITUTIONS_LIST, artListDetail);
            }

        });
    }

    /**
     * Mirrors getInstitutionsArtList but calls getInstitutionsAllArt and pushes under
     * ID_INSTITUTIONS_ALL_LIST, so both results carry ArtListDetail yet reach listeners under
     * different ids.
     */
    public void getInstitutionsArtAllList(String id, ArtList rqArtList){
        ApiClient.getInstance().getInstitutionsAllArt(id, rqArtList, new Callback<ArtListDetail>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_INSTITUTIONS_ALL_LIST, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(ArtListDetail artListDetail, Response response) {
                pushToHook(ID_INSTITUTIONS_ALL_LIST, artListDetail);
            }

        });
    }


    /**
     * 获取全部作品列表
     * @param id
     * @param rqArtList
     */
    public void getArtAllList(String id, ArtList rqArtList){
        // For the same id and rqArtList this sends exactly the request getArtList sends;
        // ID_ART_ALL_LIST is what lets a listener route this result separately.
        ApiClient.getInstance().getArtList(id, rqArtList, new Callback<ArtListDetail>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_ART_ALL_LIST, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(ArtListDetail artListDetail, Response response) {
                pushToHook(ID_ART_ALL_LIST, artListDetail);
            }

        });
    }

    /**
     * 关注
     * @param rqFollow
     */
    public void follow(Follow rqFollow){
        // rqFollow is sent as given; on success the OkEmpty response object itself is the whole
        // payload pushed under ID_FOLLOW, so listeners learn only that the call succeeded.
        ApiClient.getInstance().follow(rqFollow, new Callback<OkEmpty>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_FOLLOW, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(OkEmpty empty, Response response) {
                pushToHook(ID_FOLLOW, empty);
            }

        });
    }

    /**
     * 取消关注
     * @param rqFollow
     */
    public void unfollow(Follow rqFollow){
        // Takes the same Follow body as follow but calls ApiClient.unfollow and pushes under
        // ID_UNFOLLOW, so a listener can tell an unfollow result from a follow result.
        ApiClient.getInstance().unfollow(rqFollow, new Callback<OkEmpty>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_UNFOLLOW, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(OkEmpty empty, Response response) {
                pushToHook(ID_UNFOLLOW, empty);
            }

        });
    }

    /**
     * 获取用户故事
     * @param userId
     */
    public void getUseStory(String userId){
        // userId is forwarded unchanged; the RPStory response is pushed as received under
        // ID_STORY.
        ApiClient.getInstance().getStory(userId, new Callback<RPStory>() {
            @Override
            public void success(RPStory rpStory, Response response) {
                pushToHook(ID_STORY, rpStory);
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_STORY, handler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * 获取专辑列表
     * @param rqAlbums
     */
    public void getAlbumList(RQAlbums rqAlbums){
        // Sends the RQAlbums object as given; its RPAlbumList payload shares ID_ALBUMS_LIST with
        // getAlbumList2's JsonAlbumList.
        ApiClient.getInstance().getAlbums(rqAlbums, new Callback<RPAlbumList>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_ALBUMS_LIST, handler.getStatus(), retrofitError.getMessage());
            }
            @Override
            public void success(RPAlbumList rpAlbumList, Response response) {
                pushToHook(ID_ALBUMS_LIST, rpAlbumList);
            }
        });
    }

    /**
     * 获取专辑列表2
     *
     * @param id
     * @param before
     * @param after
     * @param type
     * @param limit
     */
    public void getAlbumList2(String id, String before, String after, String type, String limit) {
        // Takes the album query as separate strings rather than an RQAlbums object and decodes
        // into JsonAlbumList, yet pushes under the same ID_ALBUMS_LIST as getAlbumList.
        ApiClient.getInstance().getAlbums2(id, before, after, type, limit, new Callback<JsonAlbumList>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_ALBUMS_LIST, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(JsonAlbumList albumList, Response response) {
                pushToHook(ID_ALBUMS_LIST, albumList);
            }
        });
    }

    /**
     * Fetches by userId through getInstitutionMembers; listeners on ID_INSTITUTIONS_MEMBER receive
     * an RPArtList.
     */
    public void getInstitutionsMember(String userId){
        ApiClient.getInstance().getInstitutionMembers(userId, new Callback<RPArtList>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_INSTITUTIONS_MEMBER, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(RPArtList rpArtList, Response response) {
                pushToHook(ID_INSTITUTIONS_MEMBER, rpArtList);
            }

        });
    }

    /**
     * Takes an id plus the same ArtList object the art-list calls use, calls
     * ApiClient.getAlbumArtistList and pushes the RPAlbumArtList under ID_ALBUM_ART_LIST.
     */
    public void getAlbumArtList(String id, ArtList rqArtList){
        ApiClient.getInstance().getAlbumArtistList(id, rqArtList, new Callback<RPAlbumArtList>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_ALBUM_ART_LIST, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(RPAlbumArtList rpAlbumArtList, Response response) {
                pushToHook(ID_ALBUM_ART_LIST, rpAlbumArtList);
            }

        });
    }
}
