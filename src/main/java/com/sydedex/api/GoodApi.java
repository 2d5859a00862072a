/*
 * Declares Retrofit reads for a single art: its detail, with optional album, user and pictures,
 * and a list of related arts sized by qty.
 */
package com.sydedex.api;

import com.sydedex.bean.Art;
import com.sydedex.bean.ArtDetail;

import java.util.ArrayList;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface GoodApi {

    /**
     * String values declared beside getArtsDetail's picture_type query parameter.
     */
    String PICTURE_TYPE_ALL = "all";
    String PICTURE_TYPE_WALL = "editor-wall";
    String PICTURE_TYPE_ART = "art";

    @GET("/v1/arts/{id}/related")
    Observable<ArrayList<Art>> getRelated(@Path("id") String id, @Query("qty") String qty);

    @GET("/v1/arts/{id}")
    Observable<ArtDetail> getArtsDetail(@Path("id") String id, @Query("include_album") String include_album, @Query("include_user") String include_user, @Query("include_pictures") String include_pictures, @Query("picture_type") String picture_type);
}
