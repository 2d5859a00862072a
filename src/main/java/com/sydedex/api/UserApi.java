/*
 * Declares the Retrofit calls for user accounts. These cover SMS code sending for signup and
 * login, phone, social and phone-only login, profile and email updates, picture upload, the
 * following list, favorites paging and device registration. Each method returns an Observable that
 * runs its request on subscription. The login and register calls return a User, while the update
 * calls return OkEmpty. The code-sending GETs take the phone number as a query value and return an
 * empty body type.
 */
package com.sydedex.api;

import com.sydedex.bean.Artist;
import com.sydedex.bean.JsonFavorite;
import com.sydedex.bean.UploadPicture;
import com.sydedex.bean.request.BodyPhoneLogin;
import com.sydedex.protocol.mode.request.RQPicture;
import com.sydedex.protocol.mode.request.body.BodyEmail;
import com.sydedex.protocol.mode.request.body.BodyEmpty;
import com.sydedex.protocol.mode.request.body.BodyLogin;
import com.sydedex.protocol.mode.request.body.BodyUserInfo;
import com.sydedex.protocol.mode.request.body.LoginByOther;
import com.sydedex.protocol.mode.request.body.RQDevice;
import com.sydedex.protocol.mode.request.body.RegisterByMobile;
import com.sydedex.protocol.mode.response.OkEmpty;
import com.sydedex.protocol.mode.response.User;
import com.sydedex.protocol.mode.response.UserInfo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 用户相关接口
 */
public interface UserApi {

    /**
     * 手机号登录接口
     *
     * @param loginRequest 请求实体
     * @return
     * @see BodyLogin
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/mobile/login")
    Observable<User> login(@Body BodyLogin loginRequest);

    /**
     * 获得当前用户信息
     */
    @GET("/v1/me/")
    Observable<UserInfo> getCurrentUserInfo();

    /**
     * 发送验证码（注册)
     *
     * @param phone 手机号
     * @return
     */
    @GET("/v1/mobile/signup/sms_send")
    Observable<BodyEmpty> sendCodeByRegister(@Query("phone") String phone);

    /**
     * 上传图片
     *
     * @param postPicture
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/pictures")
    Observable<UploadPicture> postPictures(@Body RQPicture postPicture);

    /**
     * 手机号注册用户
     *
     * @param registerRequest
     * @return
     * @see RegisterByMobile
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/mobile/signup/sms_verify")
    Observable<User> register(@Body RegisterByMobile registerRequest);


    /**
     * 发送验证码（登录)
     *
     * @param phone 手机号
     * @return
     */
    @GET("/v1/mobile/login/sms_send")
    Observable<BodyEmpty> sendCodeByLogin(@Query("phone") String phone);


    /**
     * 修改个人信息接口
     *
     * @param userInfoRequest
     * @return
     * @see BodyUserInfo
     */
    @PATCH("/v1/me")
    @Headers("Content-Type: application/json")
    Observable<OkEmpty> updateUser(@Body BodyUserInfo userInfoRequest);


    /**
     * 更换邮箱接口
     *
     * @return
     */
    @PATCH("/v1/me/email_bind")
    Observable<OkEmpty> updateEmail(@Body BodyEmail bodyEmail);


    /**
     * 获得对应用户关注的artist列表
     *
     * @param id 用户id
     * @return
     */
    @GET("/v1/users/{id}/following")
    Observable<List<Artist>> getFollowing(
            @Path("id") String id,
            @Query("page") String page,
            @Query("per_page") String per_page);


    /**
     * 社交登录接口
     *
     * @param loginByOther 请求实体
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/mobile/login/social")
    Observable<User> loginByOther(@Body LoginByOther loginByOther);


    /**
     * 获取我的收藏
     *
     * @param before
     * @param after
     * @param limit
     * @return
     */
    @GET("/v1/me/favorited_arts")
    Observable<JsonFavorite> favoriteList(@Query("before") String before, @Query("after") String after, @Query("limit") String limit);


    /**
     * Posts to a /v1/web path and, unlike the other login calls, sets no explicit Content-Type
     * header. The body is still run through Retrofit's converter, so it is sent in whatever format
     * that converter produces.
     */
    @POST("/v1/web/login/phone")
    Observable<User> loginNoPwd(@Body BodyPhoneLogin loginRequest);


    /**
     * The trailing slash in the path is sent as written. The response body is mapped to the empty
     * body type, so the caller only learns whether the call succeeded or failed.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/devices/")
    Observable<BodyEmpty> registerDevice(@Body RQDevice device);

}
