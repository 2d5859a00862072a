/*
 * Declares Retrofit calls for coupons: a paged list, stats, a single lookup, invite and share
 * codes, redeeming a code, and asking which coupons apply to a set of arts.
 */
package com.sydedex.api;

import com.sydedex.bean.Coupon;
import com.sydedex.bean.CouponCode;
import com.sydedex.bean.CouponStats;
import com.sydedex.bean.ExchangeCoupon1;
import com.sydedex.bean.JsonCoupon;
import com.sydedex.protocol.mode.request.body.BodyArtIds;
import com.sydedex.protocol.mode.response.OkEmpty;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface CouponApi {

    @GET("/v1/coupons")
    Observable<JsonCoupon> couponList(@Query("direction") String direction, @Query("before") String before, @Query("after") String after, @Query("limit") String limit);

    @GET("/v1/coupons/stats")
    Observable<CouponStats> getCouponStats();

    @POST("/v1/me/exchange_code")
    Observable<OkEmpty> exchangeCoupon1(@Body ExchangeCoupon1 data);

    @GET("/v1/coupons/{id}")
    @Headers("Content-Type: application/json")
    Observable<Coupon> getCouponById(@Path("id") String couponId);

    @GET("/v1/me/invite_code")
    @Headers("Content-Type: application/json")
    Observable<CouponCode> getInviteCode();

    @GET("/v1/coupons/share_code")
    @Headers("Content-Type: application/json")
    Observable<CouponCode> getShareCode();

    /**
     * This is a POST rather than a GET because the art ids travel in a BodyArtIds request body.
     * The reply is parsed as a plain JSON array of coupons.
     */
    @POST("/v1/coupons/available")
    Observable<List<Coupon>> getCouponAvailable(@Body BodyArtIds bodyArtIds);
}
