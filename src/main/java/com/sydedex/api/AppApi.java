/*
 * Declares the app-level Retrofit calls: app authentication, update checks, the UpYun signing
 * address, user token refresh and device unregistration.
 */
package com.sydedex.api;

import com.sydedex.bean.AppUpdate;
import com.sydedex.protocol.mode.request.body.AppKey;
import com.sydedex.protocol.mode.response.AppAuthenticate;
import com.sydedex.protocol.mode.response.OkEmpty;
import com.sydedex.protocol.mode.response.UpYunAddress;
import com.sydedex.protocol.mode.response.User;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface AppApi {
    /**
     * Methods that do not return an Observable run synchronously on the caller's thread and throw
     * the error handler's exception directly, which is why they declare throws Exception. Their
     * Observable twins on the same path deliver that exception through onError instead.
     */
    @Headers("Content-Type: application/json")
    @POST("/auth/app_auth")
    AppAuthenticate appAuthenticate(@Body AppKey appKey) throws Exception;

    @Headers("Content-Type: application/json")
    @POST("/auth/app_auth")
    Observable<AppAuthenticate> appAuthenticate2(@Body AppKey appKey);

    @GET("/updater/latest_sydedex.json")
    Observable<AppUpdate> appUpdate();

    @GET("/updater/latest_sydedex.json")
    AppUpdate appUpdate2() throws Exception;

    @GET("/v1/pictures/request_sign")
    Observable<UpYunAddress[]> getUpYunAddress();

    @GET("/v1/mobile/user_refresh_token")
    User refreshToken(@Query("user_id") String user_id) throws Exception;

    @GET("/v1/mobile/user_refresh_token")
    Observable<User> refreshToken2(@Query("user_id") String user_id);

    @DELETE("/v1/devices/{id}")
    Observable<OkEmpty> unRegisterDevice(@Path("id") String id);
}
