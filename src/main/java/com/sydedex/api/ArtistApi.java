/*
 * Declares Retrofit calls for artists and institutions: following and unfollowing, listing a
 * user's or an institution's arts, album items and albums, an institution's members, and a user's
 * profile and posts.
 */
package com.sydedex.api;

import com.sydedex.bean.JsonAlbumList;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.body.BodyEmpty;
import com.sydedex.protocol.mode.response.ArtListDetail;
import com.sydedex.protocol.mode.response.RPAlbumArtList;
import com.sydedex.protocol.mode.response.RPArtList;
import com.sydedex.protocol.mode.response.RPStory;
import com.sydedex.protocol.mode.response.UserInfo;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ArtistApi {

    /**
     * follow and unFollow post the same Follow body as JSON and differ only in the path.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/follow")
    Observable<BodyEmpty> follow(@Body Follow follow);

    @Headers("Content-Type: application/json")
    @POST("/v1/me/unfollow")
    Observable<BodyEmpty> unFollow(@Body Follow follow);

    /**
     * Every parameter is a String, and Retrofit leaves out any query parameter whose value is
     * null. A caller can therefore send limit with only one of after or before.
     */
    @GET("/v1/albums/{id}/items")
    Observable<RPAlbumArtList> getAlbums(@Path("id") String id, @Query("limit") String limit, @Query("after") String after, @Query("before") String before);

    /**
     * getArtList and getArtList2 use the same path; the second adds before and after. is_market is
     * sent as text.
     */
    @GET("/v1/users/{id}/arts")
    Observable<ArtListDetail> getArtList(@Path("id") String artistId, @Query("limit") String limit, @Query("is_market") String isMarket);

    @GET("/v1/users/{id}/arts")
    Observable<ArtListDetail> getArtList2(@Path("id") String artistId, @Query("before") String before, @Query("after") String after, @Query("limit") String limit, @Query("is_market") String isMarket);

    @GET("/v1/institutions/{id}/arts")
    Observable<ArtListDetail> getInstitutionsArt(@Path("id") String artistId, @Query("limit") String limit, @Query("is_market") String isMarket);

    @GET("/v1/institutions/{id}/arts")
    Observable<ArtListDetail> getInstitutionsListArt(@Path("id") String artistId, @Query("limit") String limit, @Query("after") String after, @Query("before") String before);

    /**
     * Unlike the /v1 calls, this one uses an /api/posts path.
     */
    @GET("/api/posts/u/{user_id}")
    Observable<RPStory> getStory(@Path("user_id") String userId);

    @GET("/v1/institutions/{id}/members")
    Observable<RPArtList> getInstitutionsMember(@Path("id") String id);

    @GET("/v1/users/{id}")
    Observable<UserInfo> getUserInfo(@Path("id") String userId);

    @GET("/v1/users/{id}/albums")
    Observable<JsonAlbumList> getSpecifyAlbums(@Path("id") String userId, @Query("before") String before,
                                               @Query("after") String after, @Query("type") String type,
                                               @Query("limit") String limit);
}
