/*
 * Declares, as Retrofit 1 annotations, the HTTP calls the app makes to its backend: sign-up and
 * login, home feeds, art and artist lists, search, likes, favorites, addresses, cart, orders and
 * payment, comments, channels, phone and email binding, devices and upload signing. A RestAdapter
 * builds the implementation at run time. Each void method with a trailing Callback sends its
 * request asynchronously and reports the decoded JSON, or the failure, to that callback. Several
 * endpoints are declared more than once. The copies differ only in the type the reply is decoded
 * into or in the body class, so callers pick the variant whose bean they need.
 */
package com.sydedex.protocol.api;

import com.sydedex.bean.ArtDetail;
import com.sydedex.bean.Artist;
import com.sydedex.bean.Channel;
import com.sydedex.bean.Copy;
import com.sydedex.bean.JsonAlbumList;
import com.sydedex.bean.JsonComment;
import com.sydedex.bean.JsonFavorite;
import com.sydedex.bean.JsonHomeUser;
import com.sydedex.bean.JsonListOrder;
import com.sydedex.bean.MergeOrder;
import com.sydedex.bean.OrderAddress;
import com.sydedex.bean.OrderDetail;
import com.sydedex.bean.Shipment;
import com.sydedex.bean.SystemMessage;
import com.sydedex.bean.UploadPicture;
import com.sydedex.protocol.mode.common.Inquiry;
import com.sydedex.protocol.mode.common.Notification;
import com.sydedex.protocol.mode.common.ShipMent;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.RQEmail;
import com.sydedex.protocol.mode.request.RQFeedBack;
import com.sydedex.protocol.mode.request.RQFindPassword;
import com.sydedex.protocol.mode.request.RQPicture;
import com.sydedex.protocol.mode.request.body.AddAddress;
import com.sydedex.protocol.mode.request.body.AddComment;
import com.sydedex.protocol.mode.request.body.AddShopCart;
import com.sydedex.protocol.mode.request.body.DefaultAddressId;
import com.sydedex.protocol.mode.request.body.AppKey;
import com.sydedex.protocol.mode.request.body.ArtId;
import com.sydedex.protocol.mode.request.body.BodyChannels;
import com.sydedex.protocol.mode.request.body.BodyEmail;
import com.sydedex.protocol.mode.request.body.BodyEmpty;
import com.sydedex.protocol.mode.request.body.BodyLogin;
import com.sydedex.protocol.mode.request.body.BodyOrderIds;
import com.sydedex.protocol.mode.request.body.BodyUserInfo;
import com.sydedex.protocol.mode.request.body.CheckoutOrderList;
import com.sydedex.protocol.mode.request.body.DeleteCarts;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.protocol.mode.request.body.Like;
import com.sydedex.protocol.mode.request.body.LoginByOther;
import com.sydedex.protocol.mode.request.body.Pay;
import com.sydedex.protocol.mode.request.body.RQBindEmail;
import com.sydedex.protocol.mode.request.body.RQBindPhone;
import com.sydedex.protocol.mode.request.body.RQDevice;
import com.sydedex.protocol.mode.request.body.RQViews;
import com.sydedex.protocol.mode.request.body.RegisterByMobile;
import com.sydedex.protocol.mode.request.body.RestPassword;
import com.sydedex.protocol.mode.request.body.SetAddress;
import com.sydedex.protocol.mode.response.AddAddressDetail;
import com.sydedex.protocol.mode.response.AppAuthenticate;
import com.sydedex.protocol.mode.response.ArtListDetail;
import com.sydedex.protocol.mode.response.CommentDetail;
import com.sydedex.protocol.mode.response.CommentListDetail;
import com.sydedex.protocol.mode.response.FavoriteListDetail;
import com.sydedex.protocol.mode.response.Index;
import com.sydedex.protocol.mode.response.OfficialDetail;
import com.sydedex.protocol.mode.response.OkEmpty;
import com.sydedex.protocol.mode.response.OrderListDetail;
import com.sydedex.protocol.mode.response.PaymentOrder;
import com.sydedex.protocol.mode.response.RPAlbumArtList;
import com.sydedex.protocol.mode.response.RPAlbumList;
import com.sydedex.protocol.mode.response.RPArtLike;
import com.sydedex.protocol.mode.response.RPArtList;
import com.sydedex.protocol.mode.response.RPArtUnLike;
import com.sydedex.protocol.mode.response.RPCategory;
import com.sydedex.protocol.mode.response.RPExpress;
import com.sydedex.protocol.mode.response.RPPostDetail;
import com.sydedex.protocol.mode.response.RPStory;
import com.sydedex.protocol.mode.response.SearchDetail;
import com.sydedex.protocol.mode.response.ShopCartListDetail;
import com.sydedex.protocol.mode.response.UpYunAddress;
import com.sydedex.protocol.mode.response.User;
import com.sydedex.protocol.mode.response.UserInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface Api {

    /************************
     * Authenticate
     ******************************/
    @GET("/v1/mobile/signup/sms_send")
    void sms_Send(@Query("phone") String phone, Callback<OkEmpty> cb);

    /**
     * Takes a RegisterByMobile body, the same body type the second resetpassword overload accepts,
     * and decodes success into a User, as login and loginByOther do.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/mobile/signup/sms_verify")
    void register(@Body RegisterByMobile register, Callback<User> cb);

    /**
     * The adapter's converter serializes BodyLogin into the JSON body. The explicit Content-Type
     * header is sent with the request.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/mobile/login")
    void login(@Body BodyLogin login, Callback<User> cb);


    /**
     * Social sign-in shares the User reply type with login, so one success handler can serve both.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/mobile/login/social")
    void loginByOther(@Body LoginByOther loginByOther, Callback<User> cb);


    /**
     * Both resetpassword overloads share a name but hit different paths. Java picks the overload
     * from the static type of the body argument. A RestPassword goes to /v1/me/password_reset, and
     * a RegisterByMobile goes to /v1/password_reset.
     */
    @Headers("Content-Type: application/json")
    @PATCH("/v1/me/password_reset")
    void resetpassword(@Body RestPassword restPassword, Callback<OkEmpty> cb);

    /**
     * Reuses the sign-up body type, so an object built for register can be sent here unchanged.
     */
    @Headers("Content-Type: application/json")
    @PATCH("/v1/password_reset")
    void resetpassword(@Body RegisterByMobile register, Callback<OkEmpty> cb);

    /**
     * Its counterpart is unfollow, which posts the same Follow body type to /v1/me/unfollow.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/follow")
    void follow(@Body Follow follow, Callback<OkEmpty> cb);

    /**
     * ************************
     * Home
     ******************************
     */
    @GET("/v1/recommendations/home")
    void getHomeRecommendations(@Query("before") String before, @Query("after") String after, @Query("limit") String limit, Callback<Response> cb);

    /**
     * The size argument is sent under the query name limit. Example: getAlbums("42", "20", null,
     * null, cb) requests /v1/albums/42/items?limit=20, because both null cursors are left out.
     */
    @GET("/v1/albums/{id}/items")
    void getAlbums(@Path("id") String id, @Query("limit") String size, @Query("after") String after, @Query("before") String before, Callback<RPAlbumArtList> cb);

    /**
     * Hits the same path as getSpecifyAlbums2 but takes no cursors, so it can only fetch the first
     * page. The reply is decoded as RPAlbumList.
     */
    @GET("/v1/users/{id}/albums")
    void getSpecifyAlbums(@Path("id") String id, @Query("type") String type, @Query("limit") String size, Callback<RPAlbumList> callback);

    /**
     * This is the cursor-paged form, decoded into JsonAlbumList. Its argument order is before,
     * after, type, limit, unlike getAlbums, so positional String arguments must be checked against
     * this signature.
     */
    @GET("/v1/users/{id}/albums")
    void getSpecifyAlbums2(@Path("id") String id, @Query("before") String before, @Query("after") String after, @Query("type") String type,
                           @Query("limit") String size, Callback<JsonAlbumList> callback);

    //get copy list
    @GET("/v1/copies")
    void getAllCopy(Callback<List<Copy>> cb);

    //get copy by id
    @GET("/v1/copies/{id}")
    void getCopyById(@Path("id") String id, Callback<Copy> callback);

    /**
     * Pages with size, is_scroll and scroll_id instead of the before/after cursors most /v1 lists
     * use. getNewestArtist takes the same three parameters in the same order.
     */
    @GET("/v1/users/hot")
    void getHotArtist(@Query("size") String size, @Query("is_scroll") String isScroll, @Query("scroll_id") String scroll_id,
                      Callback<JsonHomeUser> cb);

    /**
     * Has the same parameters and JsonHomeUser reply as getHotArtist. Only the path differs.
     */
    @GET("/v1/users/latest")
    void getNewestArtist(@Query("size") String size, @Query("is_scroll") String isScroll, @Query("scroll_id") String scroll_id,
                         Callback<JsonHomeUser> cb);

    /**
     * Here scroll_id comes before is_scroll, the reverse of the artist calls, and getHotArts keeps
     * this order. Swapping the two String arguments would send each value under the other name.
     */
    @GET("/v1/arts/latest")
    void getLatestArts(@Query("size") String size, @Query("scroll_id") String scroll_id, @Query("is_scroll") String isScroll, Callback<SearchDetail> callback);

    /**
     * Shares its signature and SearchDetail reply with getLatestArts.
     */
    @GET("/v1/arts/hot")
    void getHotArts(@Query("size") String size, @Query("scroll_id") String scroll_id, @Query("is_scroll") String isScroll, Callback<SearchDetail> callback);



    /**
     * ************* Arts & Relatedly Arts **********************************
     */
    //获取艺术家的艺术列表
    @GET("/v1/users/{id}/arts")
    void getArtList2(@Path("id") String userId, @Query("before") String before, @Query("after") String after, @Query("limit") String size, @Query("is_market") String is_market, Callback<ArtListDetail> cb);

    /**
     * The include_ flags are plain Strings sent as given, and a null one is left out of the URL.
     * getArtsDetail2 adds two more such flags on the same path.
     */
    @GET("/v1/arts/{id}")
    void getArtsDetail(@Path("id") String id, @Query("include_user") String includeUser, @Query("include_pictures") String includePictures, Callback<ArtDetail> cb);

    //with statistics and album
    @GET("/v1/arts/{id}")
    void getArtsDetail2(@Path("id") String id, @Query("include_user") String includeUser, @Query("include_pictures") String includePictures, @Query("include_statistics") String includeStatistics,
                        @Query("include_album") String includeAlbum, Callback<ArtDetail> cb);

    /**
     * The count is sent as the query name qty, not limit or size. The items are read as ArtDetail
     * (an Art), which the old detail page's rows take.
     */
    @GET("/v1/arts/{id}/related")
    void getRelated(@Path("id") String id, @Query("qty") String count, Callback<ArrayList<ArtDetail>> cb);

    /** ******************详情******************************* */
    //提交反馈意见
    @Headers("Content-Type: application/json")
    @POST("/api/user/feedback")
    void feeback(@Body RQFeedBack feedback, Callback<OkEmpty> cb);

    /**
     * Discards the reply as OkEmpty. pictures2 posts the same RQPicture body to the same path but
     * decodes the reply as UploadPicture, for callers that need the created record.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/pictures")
    void pictures(@Body RQPicture pictures, Callback<OkEmpty> cb);

    /**
     * Same request as pictures, with the reply bound to UploadPicture.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/pictures")
    void pictures2(@Body RQPicture pictures, Callback<UploadPicture> cb);

    /**
     * This path ends with a slash, while getArtOrArtistListAfterFilter uses /v1/search without
     * one, so the two send different URLs. Paging uses size, is_scroll and scroll_id.
     */
    @GET("/v1/search/")
    void search(@Query("q") String q, @Query("mode") String mode, @Query("size") String size, @Query("is_scroll") String isScroll,
                @Query("scroll_id") String scrollId,
                Callback<SearchDetail> cb);

    /**
     * The callback receives the raw Response, so the caller must read and parse the body itself.
     * Every filter left null is omitted. With only q and mode set, the URL carries just those and
     * whichever paging values are non-null.
     */
    @GET("/v1/search")
    void getArtOrArtistListAfterFilter(@Query("q") String q, @Query("mode") String mode, @Query("is_scroll") String isScroll, @Query("size") String size, @Query("scroll_id") String scroll_id,
                                       @Query("is_market") String is_market, @Query("price_range") String priceRange, @Query("length_range") String lengthRange,
                                       @Query("width_range") String widthRange, @Query("height_range") String heightRange, @Query("color") String color,
                                       Callback<Response> cb);

    /*
        搜索艺术品
    */
    @GET("/v1/search/arts")
    void searchArts(@Query("price_range") String price_range, @Query("size") String size, @Query("is_market") String is_market, @Query("q") String q,
                    @Query("is_scroll") String is_scroll, @Query("scroll_id") String scroll_id, Callback<SearchDetail> cb);

    /*
        获取艺术家/艺术品搜索热门词
    */
    @GET("/v1/search/hot_tags")
    void getSearchTags(Callback<List<String>> cb);

    /**
     * Calls under the /api prefix, here and through getStory, sit beside the /v1 ones. This one
     * takes no arguments and binds the reply to Index.
     */
    @GET("/api/polymer-index")
    void getIndex(Callback<Index> cb);

    /**
     * Uses page-number paging, limit plus page, rather than cursors.
     */
    @GET("/api/posts/official")
    void getOfficial(@Query("limit") String limit, @Query("page") String page, Callback<OfficialDetail> cb);

    /**
     * Likes over GET on the /api path and gets an RPArtLike back. likePost reaches
     * /v1/posts/{id}/like with a POST and gets OkEmpty.
     */
    @GET("/api/posts/{id}/like")
    void getArtLike(@Path("id") String id, Callback<RPArtLike> cb);

    /**
     * Mirrors getArtLike on the unlike path, with RPArtUnLike as the reply.
     */
    @GET("/api/posts/{id}/unlike")
    void getArtUnLike(@Path("id") String id, Callback<RPArtUnLike> cb);

    /**
     * The BodyEmpty argument supplies the request body. In this signature it comes before the path
     * id, unlike most methods here.
     */
    @POST("/v1/posts/{id}/like")
    void likePost(@Body BodyEmpty bodyEmpty, @Path("id") String id, Callback<OkEmpty> cb);

    /**
     * Same shape as likePost, aimed at the unlike path.
     */
    @POST("/v1/posts/{id}/unlike")
    void unlikePost(@Body BodyEmpty bodyEmpty, @Path("id") String id, Callback<OkEmpty> cb);

    /**
     * Fetches one post by id from the /api item path into RPPostDetail.
     */
    @GET("/api/posts/item/{id}")
    void getPostDetail(@Path("id") String id, Callback<RPPostDetail> cb);

    //查找密码
    @GET("/v1/mobile/password_forget")
    void findPassword(@Query("uid") String uid, Callback<OkEmpty> cb);

    /**
     * Shares its name with the GET findPassword above but sends a PATCH to
     * /v1/mobile/password_reset. Passing a String uid selects the GET, and passing an
     * RQFindPassword selects this one.
     */
    @Headers("Content-Type: application/json")
    @PATCH("/v1/mobile/password_reset")
    void findPassword(@Body RQFindPassword reRqRestPassword, Callback<OkEmpty> cb);

    /**
     * unlike takes the same Like body type, so one Like object can be sent to either endpoint.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/like")
    void like(@Body Like like, Callback<OkEmpty> cb);

    /**
     * Counterpart of like, posted to /v1/me/unlike.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/unlike")
    void unlike(@Body Like like, Callback<OkEmpty> cb);

    /**
     * Adds a direction parameter to the usual limit/after/before cursors. Each of the six query
     * values is a String, and each null one is omitted.
     */
    @GET("/v1/users/{id}/comments")
    void getUserComments(@Path("id") String id, @Query("include_pictures") String includePictures, @Query("include_user") String include_user,
                         @Query("limit") String limit, @Query("after") String after, @Query("before") String before, @Query("direction") String direction,
                         Callback<JsonComment> callback);

    /** ******************博客******************************* */
    @GET("/api/posts/u/{user_id}")
    void getStory(@Path("user_id") String user_id, Callback<RPStory> cb);

	    /* ******************我的******************************* */

    @Headers("Content-Type: application/json")
    @PATCH("/v1/me")
    void updateUser(@Body BodyUserInfo userInfo, Callback<OkEmpty> cb);

    /**
     * Handles one favorite. favoriteBatch and favoriteCarts post an array of the same Favorite
     * type to the batch path.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/favorite")
    void favorite(@Body Favorite body, Callback<OkEmpty> cb);

    /**
     * Sends the same request as favoriteList. Only the reply bean differs: JsonFavorite here,
     * FavoriteListDetail there.
     */
    @GET("/v1/me/favorited_arts")
    void favoriteList2(@Query("before") String before, @Query("after") String after, @Query("limit") String limit, Callback<JsonFavorite> callback);

    /**
     * Declares the same POST, path, header and body as favoriteBatch. The annotations appear in a
     * different order, which does not change the request. The array is serialized as a JSON array.
     */
    @POST("/v1/me/favorite_batch")
    @Headers("Content-Type: application/json")
    void favoriteCarts(@Body Favorite[] body, Callback<OkEmpty> cb);

    /**
     * Handles one item. unFavoriteList sends an array to the batch path.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/unfavorite")
    void unfavorite(@Body Favorite body, Callback<OkEmpty> cb);

    /**
     * The callback receives the created address as AddAddressDetail.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/addresses")
    void addAddress(@Body AddAddress addAddress, Callback<AddAddressDetail> cb);

    /**
     * Returns the same AddAddressDetail type that addAddress yields, so a fetched address can be
     * passed straight to modifyAddress.
     */
    @GET("/v1/addresses/{id}")
    void getAddress(@Path("id") String id, Callback<AddAddressDetail> cb);

    /**
     * The JSON array reply is bound to a List of OrderAddress. getAddressList2 requests the same
     * path but binds each element to AddAddressDetail in an array.
     */
    @GET("/v1/me/addresses")
    void getAddressList(Callback<List<OrderAddress>> cb);

    /**
     * Same request as getAddressList, decoded as an AddAddressDetail array.
     */
    @GET("/v1/me/addresses")
    void getAddressList2(Callback<AddAddressDetail[]> cb);

    /**
     * The address id is substituted into the path. The OkEmpty reply only signals success or
     * failure.
     */
    @DELETE("/v1/addresses/{id}")
    @Headers("Content-Type: application/json")
    void deleteAddress(@Path("id") String address_id, Callback<OkEmpty> cb);

    /**
     * Two PATCH variants share this path. This one sends an AddAddressDetail, the shape getAddress
     * returns. modifyAddress2 sends an AddAddress, the body addAddress uses.
     */
    @PATCH("/v1/addresses/{id}")
    @Headers("Content-Type: application/json")
    void modifyAddress(@Path("id") String id, @Body AddAddressDetail addAddressDetail, Callback<OkEmpty> cb);

    /**
     * Same path as modifyAddress, but the body is an AddAddress.
     */
    @PATCH("/v1/addresses/{id}")
    @Headers("Content-Type: application/json")
    void modifyAddress2(@Path("id") String address, @Body AddAddress addAddress, Callback<OkEmpty> callback);

    /*
        设置默认地址
    */
    @PATCH("/v1/addresses/{id}/set_default")
    @Headers("Content-Type: application/json")
    void setDefaultAddress(@Path("id") String address_id, @Body DefaultAddressId body, Callback<OkEmpty> cb);

    /**
     * Sends the same request as notificationList but decodes the array elements as SystemMessage
     * instead of Notification. Paging is per_page and page, in that argument order.
     */
    @GET("/v1/me/notifications")
    void notificationList2(@Query("userId") String userId, @Query("per_page") String perPage, @Query("page") String page, Callback<ArrayList<SystemMessage>> callback);

    /**
     * Same request as notificationList2, with elements bound to Notification.
     */
    @GET("/v1/me/notifications")
    void notificationList(@Query("userId") String userId, @Query("per_page") String perPage, @Query("page") String page, Callback<ArrayList<Notification>> callback);

    /**
     * * ****************收藏*******************************
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/favorite_batch")
    void favoriteBatch(@Body Favorite[] body, Callback<OkEmpty> cb);

    /**
     * Cursor-paged list of favorited arts, decoded as FavoriteListDetail.
     */
    @GET("/v1/me/favorited_arts")
    void favoriteList(@Query("before") String before, @Query("after") String after, @Query("limit") String limit, Callback<FavoriteListDetail> callback);

    /**
     * Batch counterpart of unfavorite. An empty array still sends a request, with the JSON body
     * [].
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/unfavorite_batch")
    void unFavoriteList(@Body Favorite[] body, Callback<OkEmpty> cb);

    /**
     * * ****************购物车*******************************
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/lineitems")
    void addShopCart(@Body AddShopCart body, Callback<OkEmpty> cb);

    /**
     * Removes several cart line items in one POST described by DeleteCarts. addShopCart adds one
     * line item at a time through /v1/lineitems.
     */
    @POST("/v1/lineitems/delete_batch")
    @Headers("Content-Type: application/json")
    void deleteBatch(@Body DeleteCarts body, Callback<OkEmpty> cb);

    /**
     * Reads the whole cart in a single reply. No paging parameters are sent.
     */
    @GET("/v1/me/cart")
    void shopCart(Callback<ShopCartListDetail> callback);

    /**
     * * ****************Order*******************************
     */

    @Headers("Content-Type: application/json")
    @POST("/v1/me/checkout")
    void checkout(@Body CheckoutOrderList checkoutList, Callback<PaymentOrder> cb);


    /**
     * Sends the same request as orderList but decodes the reply into JsonListOrder. A null state
     * leaves that filter out of the URL.
     */
    @GET("/v1/me/orders")
    void orderList2(@Query("before") String before, @Query("after") String after, @Query("limit") String limit, @Query("state") String state, Callback<JsonListOrder> callback);

    /**
     * Same request as orderList2, bound to OrderListDetail.
     */
    @GET("/v1/me/orders")
    void orderList(@Query("before") String before, @Query("after") String after, @Query("limit") String limit, @Query("state") String state, Callback<OrderListDetail> callback);

    /**
     * Fetches one order by id into OrderDetail.
     */
    @GET("/v1/orders/{id}")
    void getOrderDetail(@Path("id") String id, Callback<OrderDetail> cb);

    /**
     * getShipmentInfo hits the same path. This one binds elements to ShipMent in an ArrayList,
     * while that one binds them to Shipment in a List.
     */
    @GET("/v1/orders/{id}/shipments")
    void getShipment(@Path("id") String id, Callback<ArrayList<ShipMent>> callback);


    /**
     * Same request as getShipment, decoded into the Shipment bean.
     */
    @GET("/v1/orders/{id}/shipments")
    void getShipmentInfo(@Path("id") String id, Callback<List<Shipment>> callback);

    /**
     * Returns the raw Response, so the caller reads whatever body comes back. charge sends the
     * same Pay body type to the order's charge path and also receives a raw Response.
     */
    @Headers("Content-Type: application/json")
    @PATCH("/v1/orders/{id}/payment")
    void payment(@Path("id") String id, @Body Pay pay, Callback<Response> cb);

    /**
     * Sends SetAddress in a PATCH on the order's set_address path. The callback parameter is named
     * ok but is an ordinary Callback.
     */
    @PATCH("/v1/orders/{id}/set_address")
    @Headers("Content-Type: application/json")
    void setAddress(@Path("id") String id, @Body SetAddress setAddress, Callback<OkEmpty> ok);

    /**
     * Same Pay body as payment, on the charge path, with a raw Response reply.
     */
    @PATCH("/v1/orders/{id}/charge")
    @Headers("Content-Type: application/json")
    void charge(@Path("id") String id, @Body Pay pay, Callback<Response> callback);

    /**
     * Posts the ids carried in BodyOrderIds and decodes the single reply as MergeOrder.
     */
    @POST("/v1/orders/merge")
    @Headers("Content-Type: application/json")
    void orderMerge(@Body BodyOrderIds bodyOrderIds, Callback<MergeOrder> callback);

    /**
     * Two cancelOrder overloads target the same PATCH path. This one sends an explicit BodyEmpty
     * body, and the compiler picks it whenever a BodyEmpty argument is passed.
     */
    @PATCH("/v1/orders/{id}/cancel")
    @Headers("Content-Type: application/json")
    void cancelOrder(@Path("id") String id, @Body BodyEmpty bodyEmpty, Callback<OkEmpty> callback);

    /**
     * Same request line and header as the overload above, minus the body parameter.
     */
    @PATCH("/v1/orders/{id}/cancel")
    @Headers("Content-Type: application/json")
    void cancelOrder(@Path("id") String id, Callback<OkEmpty> callback);

    /*
        创建评论
    */
    @Headers("Content-Type: application/json")
    @POST("/v1/comments")
    void addComment(@Body AddComment addComment, Callback<CommentDetail> cb);

    /*
        获取艺术品/机构评论列表
    */
    @GET("/v1/comments")
    void getCommentList(@Query("commentable_id") String commentable_id, @Query("commentable_type") String commentable_type,
                        @Query("include_user") String include_user, @Query("limit") String size,
                        @Query("after") String after, @Query("before") String before,
                        Callback<CommentListDetail> cb);

    /*
        根据评论id获取评论
    */
    @GET("/v1/comments/{id}")
    void getComment(@Path("id") String comment_id, @Query("include_user") String include_user,
                    Callback<CommentDetail> cb);

    //获取所有频道
    @GET("/v1/categories/")
    void getAllChannel(@Query("is_tree") String isTree, Callback<List<Channel>> callback);

    //获取用户订阅的频道
    @GET("/v1/channels/")
    void getUserChannels(Callback<List<String>> callback);

    //订阅/取消用户订阅的频道
    @POST("/v1/channels/")
    void resetUserChannels(@Body BodyChannels channels, Callback<OkEmpty> callback);

    //获取机构的艺术品列表
    @GET("/v1/institutions/{id}/arts")
    void getInstitutionsArt(@Path("id") String id, @Query("limit") String size, @Query("is_market") String is_market, Callback<ArtListDetail> callback);

    //获取机构的艺术品列表（分页）
    @GET("/v1/institutions/{id}/arts")
    void getInstitutionsListArt(@Path("id") String id, @Query("limit") String size, @Query("after") String after, @Query("before") String before, Callback<ArtListDetail> callback);

    //获取机构的艺术家列表
    @GET("/v1/institutions/{id}/members")
    void getInstitutionsMember(@Path("id") String id, Callback<RPArtList> callback);

    //获取艺术品的分类信息
    @GET("/v1/categories/")
    void getCategory(@Query("title") String title, @Query("parent_id") String parentId, Callback<RPCategory[]> callback);

    //向用户求购艺术品
    @Headers("Content-Type: application/json")
    @POST("/v1/inquires")
    void inquiry(@Body ArtId artId, Callback<OkEmpty> callback);

    //获取询价会话列表
    @GET("/v1/me/inquires")
    void inquiryList(Callback<ArrayList<Inquiry>> callback);

    /*  ****************绑定手机号码*******************************  */
    /*
        关联新手机
    */
    @PATCH("/v1/me/phone_reset")
    @Headers("Content-Type: application/json")
    void bindPhone(@Body RQBindPhone bindPhone, Callback<OkEmpty> callback);

    /*
        关联新手机前获取验证码
    */
    @GET("/v1/me/phone_reset")
    void getBindPhoneCode(@Query("phone") String phone, Callback<OkEmpty> cb);

    //get verify code bind phone
    @GET("/v1/me/phone_reset")
    void getBindPhoneVerifyCode(@Query("phone") String phone, Callback<OkEmpty> cb);

    //bind phone number
    @PATCH("/v1/me/phone_reset")
    @Headers("Content-Type: application/json")
    void bindPhoneNumber(@Body RQBindPhone bindPhone, Callback<OkEmpty> callback);

    /*
        关联新邮箱
    */
    @Headers("Content-Type: application/json")
    @PATCH("/v1/me/email_reset")
    void bindEmail(@Body RQBindEmail email, Callback<OkEmpty> callback);

    /**
     * Uses the same PATCH path as bindEmail but sends an RQEmail body instead of RQBindEmail. The
     * method name is used as spelled.
     */
    @Headers("Content-Type: application/json")
    @PATCH("/v1/me/email_reset")
    void emailReet(@Body RQEmail email, Callback<OkEmpty> callback);

    /*
        app端设备管理
    */
    @Headers("Content-Type: application/json")
    @POST("/v1/devices/")
    void registerDevice(@Body RQDevice device, Callback<OkEmpty> callback);


    /**
     * Undoes registerDevice by putting the device id in the path. It is a DELETE with no body.
     */
    @DELETE("/v1/devices/{id}")
    void unRegisterDevice(@Path("id") String id, Callback<OkEmpty> callback);

    /*
        app获取uptoken
    */
    @GET("/v1/pictures/request_sign")
    void getUpYunAddress(Callback<UpYunAddress[]> callback);

    /**
     * Posts the view record in RQViews. Only success or failure comes back.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/views/")
    void postViews(@Body RQViews views, Callback<OkEmpty> callback);

    //获取用户关注的艺术家列表
    @GET("/v1/users/{id}/following")
    void getFollowing(@Path("id") String userId, @Query("page") String page, @Query("per_page") String perPage, Callback<UserInfo[]> cb);

    /**
     * Sends the same request as getFollowing, binding elements to Artist in a List instead of
     * UserInfo in an array. Paging is page then per_page.
     */
    @GET("/v1/users/{id}/following")
    void getFollowing2(@Path("id") String userId, @Query("page") String page, @Query("per_page") String perPage, Callback<List<Artist>> cb);

    /**
     * Mirror of follow: the same Follow body type, posted to the unfollow path.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/unfollow")
    void unfollow(@Body Follow follow, Callback<OkEmpty> cb);

    /**
     * Both values go out as the query parameters no and type, and the reply is bound to RPExpress.
     */
    @GET("/v1/express/")
    void getExpress(@Query("no") String no, @Query("type") String type, Callback<RPExpress> callback);

    /**
     * PATCHes a BodyEmail to email_bind, a different path from the email_reset calls above.
     */
    @PATCH("/v1/me/email_bind")
    void updateEmail(@Body BodyEmail body, Callback<OkEmpty> callback);

    /************************
     * Authenticate
     ******************************/
    @GET("/v1/mobile/user_refresh_token")
    void refresh_token(@Query("user_id") String userId, Callback<User> cb);

    /**
     * Posts AppKey to /auth/app_auth, which lies outside both the /v1 and /api prefixes. The reply
     * is decoded as AppAuthenticate.
     */
    @Headers("Content-Type: application/json")
    @POST("/auth/app_auth")
    void appAuthenticate(@Body AppKey appKey, Callback<AppAuthenticate> cb);

    /**
     * Looks up any user by id. getCurrentUserInfo returns the same UserInfo type for the signed-in
     * user through /v1/me/ without an id.
     */
    @GET("/v1/users/{id}")
    void getUserInfo(@Path("id") String id, Callback<UserInfo> cb);

    /**
     * Unlike getFollowing, this passes the raw Response to the callback, so the follower list must
     * be parsed from the body by the caller.
     */
    @GET("/v1/users/{id}/followers")
    void getFollowers(@Path("id") String id, @Query("page") String page, @Query("per_page") String perPage, Callback<Response> cb);

    /**
     * Takes only the callback. The path ends with a slash.
     */
    @GET("/v1/me/")
    void getCurrentUserInfo(Callback<UserInfo> cb);


    /**
     * First-page form of getArtList2: same path, but only limit and is_market, so after and before
     * cannot be set. Example: getArtList("7", "10", null, cb) requests /v1/users/7/arts?limit=10.
     */
    @GET("/v1/users/{id}/arts")
    void getArtList(@Path("id") String userId, @Query("limit") String size, @Query("is_market") String is_market, Callback<ArtListDetail> cb);

}
