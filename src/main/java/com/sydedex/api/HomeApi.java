/*
 * Declares Retrofit reads for the home screen.
 */
package com.sydedex.api;

import com.sydedex.bean.HomeData;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface HomeApi {

    /**
     * Returns the raw Response rather than a parsed bean, so the caller must read and convert the
     * body itself.
     */
    @GET("/v1/recommendations/home")
    Observable<Response> getHomeRecommendations(@Query("before") String before,
                                                @Query("after") String after,
                                                @Query("limit") String limit);

    @GET("/api/mobile/v2/home")
    Observable<HomeData> getMainPageData();

}
