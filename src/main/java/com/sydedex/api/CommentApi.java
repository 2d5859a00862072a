/*
 * Declares Retrofit calls for comments: paging through a user's comments, paging through the
 * comments attached to a commentable item, and posting a new comment as JSON.
 */
package com.sydedex.api;

import com.sydedex.bean.JsonComment;
import com.sydedex.bean.JsonCommentPage;
import com.sydedex.protocol.mode.request.body.AddComment;
import com.sydedex.protocol.mode.response.CommentDetail;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface CommentApi {
    /**
     * Every parameter is a String, and a null value is left out of the query, so unused paging
     * parameters can be passed as null.
     */
    @GET("/v1/users/{id}/comments")
    Observable<JsonComment> getUserComments(@Path("id") String userId,
                                            @Query("include_pictures") String include_pictures,
                                            @Query("include_user") String include_user,
                                            @Query("limit") String limit,
                                            @Query("after") String after,
                                            @Query("before") String before,
                                            @Query("direction") String direction);

    @Headers("Content-Type: application/json")
    @POST("/v1/comments")
    Observable<CommentDetail> addComment(@Body AddComment data);

    /**
     * commentable_id and commentable_type together select the item whose comments are listed,
     * paged by limit, after and before.
     */
    @GET("/v1/comments")
    Observable<JsonCommentPage> getArtCommentList(@Query("commentable_id") String commentable_id,
                                                  @Query("commentable_type") String commentable_type,
                                                  @Query("include_user") String include_user,
                                                  @Query("limit") String limit,
                                                  @Query("after") String after,
                                                  @Query("before") String before);
}
