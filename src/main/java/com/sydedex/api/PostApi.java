package com.sydedex.api;

import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.body.BodyEmpty;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.protocol.mode.response.OkEmpty;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * 关注，喜欢等接口
 */
public interface PostApi {

    /**
     * 关注用户
     *
     * @param follow
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/follow")
    Observable<OkEmpty> follow(@Body Follow follow);

    /**
     * 取消关注用户
     *
     * @param follow
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/unfollow")
    Observable<OkEmpty> unFollow(@Body Follow follow);

    /**
     * 收藏art
     *
     * @param favorite
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/favorite")
    Observable<OkEmpty> favorite(@Body Favorite favorite);

    /**
     * 取消收藏art
     *
     * @param favorite
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/unfavorite")
    Observable<OkEmpty> unFavorite(@Body Favorite favorite);


    /**
     * 喜欢作品
     *
     * @param request
     * @return
     */
    @POST("/v1/posts/{id}/like")
    Observable<OkEmpty> likePost(@Body BodyEmpty request, @Path("id") String id);

    /**
     * 取消喜欢作品
     */
    @POST("/v1/posts/{id}/unlike")
    Observable<OkEmpty> unlikePost(@Body BodyEmpty request, @Path("id") String id);

}
