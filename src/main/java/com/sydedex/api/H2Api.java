/*
 * Declares one Retrofit read that fetches the featured channel data as a ResponseFeatured.
 */
package com.sydedex.api;

import com.sydedex.bean.request.ResponseFeatured;

import retrofit.http.GET;

import rx.Observable;

public interface H2Api {
    @GET("/api/mobile/v2/channel-paint")
    Observable<ResponseFeatured> getFeaturedData();
}
