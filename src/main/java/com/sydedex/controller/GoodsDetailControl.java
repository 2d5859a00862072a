/*
 * Sends the network calls for a single art item: its detail, comments, likes, follows, favorites,
 * shopping cart, related works, inquiries and view posts, each through the ApiClient singleton.
 * Each method starts one asynchronous request, and its Retrofit Callback pushes the decoded body
 * under an ID_ constant on success, or a SydedexErrorHandler status with the error message on
 * failure. getInstance returns one lazily created shared object held in a static field, while
 * createInstance builds a new one on every call. The string constants are sale-state values for an
 * art item, each named in its Chinese note.
 */
package com.sydedex.controller;

import com.sydedex.communication.ApiClient;
import com.sydedex.communication.SydedexErrorHandler;
import com.sydedex.controller.base.BaseController;
import com.sydedex.protocol.mode.request.ArtDetail;
import com.sydedex.protocol.mode.request.RequestArtDetail;
import com.sydedex.protocol.mode.request.ArtList;
import com.sydedex.protocol.mode.request.CommentList;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.body.AddComment;
import com.sydedex.protocol.mode.request.body.AddShopCart;
import com.sydedex.protocol.mode.request.body.ArtId;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.protocol.mode.request.body.Like;
import com.sydedex.protocol.mode.request.body.RQViews;
import com.sydedex.protocol.mode.response.ArtListDetail;
import com.sydedex.protocol.mode.response.CommentDetail;
import com.sydedex.protocol.mode.response.CommentListDetail;
import com.sydedex.protocol.mode.response.OkEmpty;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GoodsDetailControl extends BaseController {
    /**
     * Ids 1 to 14 are unique within this class, but their values repeat ids in the other
     * controllers.
     */
    public static final int ID_GOODS_DETAIL = 1;
    public static final int ID_ADD_COMMENT = 2;
    public static final int ID_GOODS_COMMENT_LIST = 3;
    public static final int ID_GOODS_LIKE = 4;
    public static final int ID_GOODS_FOLLOW = 5;
    public static final int ID_GOODS_UNFOLLOW = 6;
    public static final int ID_GOODS_FAVORITE = 7;
    public static final int ID_ADD_SHOP_CART = 8;
    public static final int ID_GOODS_UN_FAVORITE = 9;
    public static final int ID_GOODS_UNLIKE = 10;
    public static final int ID_ARTS_LIST = 11;
    public static final int ID_RELATE_LIST = 12;
    public static final int ID_INQUIRY = 13;
    public static final int ID_VIEWS = 14;
    /**
     * Backs getInstance only; it is set on the first getInstance call and then kept, and
     * createInstance never touches it.
     */
    private static GoodsDetailControl mGoodsDetailControl;
    public static final String NOT_SALE = "not_sale";//未上拍
    public static final String ON_SALE = "on_sale";//售卖中
    public static final String BID = "bid";//拍卖中
    public static final String SYDEDEX_SOLD = "sydedex_sold";//Hoolay成交
    public static final String OTHER_SOLD = "other_sold";//其他渠道成交
    public static final String NO_INQUIRE = "no_inquire";//不询价
    public static final String ON_SALE_REJECT = "on_sale_reject";//上架驳回
    public static final String ON_SALE_PENDING = "on_sale_pending";//上架审核中

    /**
     * Returns a fresh controller on each call; it is not stored, so getInstance still hands out
     * the shared object.
     */
    public static GoodsDetailControl createInstance(){
        return new GoodsDetailControl();
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static GoodsDetailControl getInstance() {

        if(mGoodsDetailControl == null){
            mGoodsDetailControl = new GoodsDetailControl();
        }

        return mGoodsDetailControl;
    }

    /**
     * 获取作品详情接口
     * @param reqGoodsId
     */
    public void getGoodsDetail(ArtDetail reqGoodsId) {
        // Both detail requests push com.sydedex.bean.ArtDetail. The full name is needed because the
        // parameter is the request-side ArtDetail, which has the same simple name.
        ApiClient.getInstance().getGoodsDetail(new RequestArtDetail(reqGoodsId.getId(), reqGoodsId.getInclude_user(),
                null, reqGoodsId.getInclude_pictures(), null), new Callback<com.sydedex.bean.ArtDetail>() {
            @Override
            public void success(com.sydedex.bean.ArtDetail artDetail, Response response) {
                pushToHook(ID_GOODS_DETAIL, artDetail);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // This assumes the cause is a SydedexErrorHandler. Another cause type throws
                // ClassCastException, and a null cause fails on getStatus. Every failure handler
                // in this class relies on the same cast.
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_GOODS_DETAIL, handler.getStatus(), retrofitError.getMessage());
            }
        });
    }
    /**
     * 获取作品详情接口2
     * @param artDetail
     */
    public void getGoodsDetail2(ArtDetail artDetail){
        // Builds the same RequestArtDetail as getGoodsDetail, copying only id, include_user and
        // include_pictures and leaving the other two slots null, but calls getGoodsDetail2; both
        // push under ID_GOODS_DETAIL, so listeners cannot tell which of the two answered.
        ApiClient.getInstance().getGoodsDetail2(new RequestArtDetail(artDetail.getId(), artDetail.getInclude_user(),
                null, artDetail.getInclude_pictures(), null), new Callback<com.sydedex.bean.ArtDetail>() {
            // The success parameter artDetail shadows the method's request parameter of the same
            // name, so inside this callback the name means the response bean.
            @Override
            public void success(com.sydedex.bean.ArtDetail artDetail, Response response) {
                pushToHook(ID_GOODS_DETAIL, artDetail);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_GOODS_DETAIL, handler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * 添加评论
     * @param reqAddComment
     */
    public void addComment(AddComment reqAddComment){
        // Makes the same ApiClient.addComment call as CommentControl.addComment, but pushes under
        // this class's ID_ADD_COMMENT, which is 2 here and 1 in CommentControl.
        ApiClient.getInstance().addComment(reqAddComment, new Callback<CommentDetail>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_ADD_COMMENT, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(CommentDetail commentDetail, Response response) {
                pushToHook(ID_ADD_COMMENT, commentDetail);
            }

        });
    }

    /**
     * 获取评论列表
     * @param reqCommentList
     */
    public void getCommentList(CommentList reqCommentList){
        // The CommentList request is sent as given, and the CommentListDetail response is pushed
        // whole under ID_GOODS_COMMENT_LIST.
        ApiClient.getInstance().getCommentList(reqCommentList, new Callback<CommentListDetail>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_GOODS_COMMENT_LIST, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(CommentListDetail commentListDetail, Response response) {
                pushToHook(ID_GOODS_COMMENT_LIST, commentListDetail);
            }

        });
    }

    /**
     * 喜欢
     * @param rqLike
     */
    public void like(Like rqLike){
        // like and unlike send the same Like body but push under separate ids, 4 and 10, so the
        // result of one is never taken for the other.
        ApiClient.getInstance().like(rqLike, new Callback<OkEmpty>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_GOODS_LIKE, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(OkEmpty empty, Response response) {
                pushToHook(ID_GOODS_LIKE, empty);
            }

        });
    }

    /**
     * 取消喜欢
     * @param rqLike
     */
    public void unlike(Like rqLike){
        // Calls ApiClient.unlike; a failure here reports under ID_GOODS_UNLIKE, not ID_GOODS_LIKE.
        ApiClient.getInstance().unlike(rqLike, new Callback<OkEmpty>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_GOODS_UNLIKE, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(OkEmpty empty, Response response) {
                pushToHook(ID_GOODS_UNLIKE, empty);
            }
        });
    }

    /**
     * 作品详情页关注艺术家
     * @param rqFollow
     */
    public void follow(Follow rqFollow){
        // Makes the same ApiClient.follow call as ArtistsControl.follow, but results go to this
        // controller's listeners under ID_GOODS_FOLLOW (5) rather than ID_FOLLOW (4).
        ApiClient.getInstance().follow(rqFollow, new Callback<OkEmpty>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_GOODS_FOLLOW, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(OkEmpty empty, Response response) {
                pushToHook(ID_GOODS_FOLLOW, empty);
            }

        });
    }

    /**
     * 取消关注
     * @param rqFollow
     */
    public void unfollow(Follow rqFollow){
        // Same Follow body as follow; pushes under ID_GOODS_UNFOLLOW so the two results stay
        // apart.
        ApiClient.getInstance().unfollow(rqFollow, new Callback<OkEmpty>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_GOODS_UNFOLLOW, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(OkEmpty empty, Response response) {
                pushToHook(ID_GOODS_UNFOLLOW, empty);
            }

        });
    }

    /**
     * 收藏
     * @param rqFavorite
     */
    public void favorite(Favorite rqFavorite){
        // favorite and unfavorite send the same Favorite body and push under ID_GOODS_FAVORITE (7)
        // and ID_GOODS_UN_FAVORITE (9) respectively.
        ApiClient.getInstance().favorite(rqFavorite, new Callback<OkEmpty>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_GOODS_FAVORITE, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(OkEmpty empty, Response response) {
                pushToHook(ID_GOODS_FAVORITE, empty);
            }

        });
    }

    /**
     * 取消收藏
     * @param rqFavorite
     */
    public void unfavorite(Favorite rqFavorite){
        // Calls ApiClient.unfavorite; both outcomes push under ID_GOODS_UN_FAVORITE.
        ApiClient.getInstance().unfavorite(rqFavorite, new Callback<OkEmpty>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_GOODS_UN_FAVORITE, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(OkEmpty empty, Response response) {
                pushToHook(ID_GOODS_UN_FAVORITE, empty);
            }

        });
    }

    /**
     * 添加到购物车
     * @param rqShopCart
     */
    public void addShopCart(AddShopCart rqShopCart){
        // rqShopCart is sent as given; on success the OkEmpty response is the whole payload pushed
        // under ID_ADD_SHOP_CART.
        ApiClient.getInstance().addShopCart(rqShopCart, new Callback<OkEmpty>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_ADD_SHOP_CART, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(OkEmpty empty, Response response) {
                pushToHook(ID_ADD_SHOP_CART, empty);
            }

        });
    }

    /**
     * 获取作品列表
     * @param id
     * @param rqArtList
     */
    public void getArtsList(String id, ArtList rqArtList){
        // Same request as ArtistsControl.getArtList for the same id and rqArtList, but pushed
        // under ID_ARTS_LIST on this controller.
        ApiClient.getInstance().getArtList(id, rqArtList, new Callback<ArtListDetail>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_ARTS_LIST, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(ArtListDetail artListDetail, Response response) {
                pushToHook(ID_ARTS_LIST, artListDetail);
            }
        });
    }

    /**
     * 获取相关作品列表
     * @param artId
     * @param counts
     */
    public void getRelate(int artId,int counts){
        // artId and counts are passed through unchanged. The result is a bare ArrayList of
        // ArtDetail (each an Art), not a list wrapper like the other list calls.
        ApiClient.getInstance().getRelate(artId, counts, new Callback<ArrayList<com.sydedex.bean.ArtDetail>>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_RELATE_LIST, handler.getStatus(), retrofitError.getMessage());
            }

            // The list is pushed as received with no filtering, so an empty list reaches listeners
            // like any other result.
            @Override
            public void success(ArrayList<com.sydedex.bean.ArtDetail> arts, Response response) {
                pushToHook(ID_RELATE_LIST, arts);
            }
        });
    }

    /**
     * 询价
     * @param artId
     */
    public void inquiry(ArtId artId){
        // The ArtId body is sent as given; an OkEmpty success or an error status is pushed under
        // ID_INQUIRY.
        ApiClient.getInstance().inquiry(artId, new Callback<OkEmpty>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_INQUIRY, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(OkEmpty empty, Response response) {
                pushToHook(ID_INQUIRY, empty);
            }

        });
    }

    /**
     * 查看作品信息
     * @param rqViews
     */
    public void views(RQViews rqViews){
        // Posts the RQViews body through postViews; both outcomes are pushed under ID_VIEWS, so a
        // caller that does not listen for that id simply never sees the result.
        ApiClient.getInstance().postViews(rqViews, new Callback<OkEmpty>() {

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_VIEWS, handler.getStatus(), retrofitError.getMessage());
            }

            @Override
            public void success(OkEmpty empty, Response response) {
                pushToHook(ID_VIEWS, empty);
            }

        });
    }
}
