/*
 * Sends the app's network requests through Retrofit 1 and hands the results back to the caller.
 * One lazily created instance holds RestAdapters for the main endpoint and the h2 endpoint, and
 * each public method unpacks its request bean into the arguments of an Api interface method and
 * forwards the call. Results come back either through a Callback the caller supplies or, for
 * methods without one, as events posted on BusProvider's bus. All adapters share one interceptor
 * that stamps the current token on every request and one error handler that turns each failure
 * into a SydedexErrorHandler carrying a status and a message.
 */
package com.sydedex.communication;

import com.sydedex.app.BusProvider;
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
import com.sydedex.controller.UserManagerControl;
import com.sydedex.core.util.SydedexIOUtil;
import com.sydedex.protocol.api.Api;
import com.sydedex.protocol.mode.common.CommonPage;
import com.sydedex.protocol.mode.common.Inquiry;
import com.sydedex.protocol.mode.common.Notification;
import com.sydedex.protocol.mode.common.ShipMent;
import com.sydedex.protocol.mode.request.ArtList;
import com.sydedex.protocol.mode.request.Comment;
import com.sydedex.protocol.mode.request.CommentList;
import com.sydedex.protocol.mode.request.FavoriteList;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.FollowerList;
import com.sydedex.protocol.mode.request.HotArts;
import com.sydedex.protocol.mode.request.LatestArts;
import com.sydedex.protocol.mode.request.OrderList;
import com.sydedex.protocol.mode.request.RQAlbums;
import com.sydedex.protocol.mode.request.RQArtLike;
import com.sydedex.protocol.mode.request.RQCategory;
import com.sydedex.protocol.mode.request.RQEmail;
import com.sydedex.protocol.mode.request.RQFeedBack;
import com.sydedex.protocol.mode.request.RQFindPassword;
import com.sydedex.protocol.mode.request.RQNotification;
import com.sydedex.protocol.mode.request.RQPicture;
import com.sydedex.protocol.mode.request.RefreshToken;
import com.sydedex.protocol.mode.request.RequestArtDetail;
import com.sydedex.protocol.mode.request.Search;
import com.sydedex.protocol.mode.request.SearchArts;
import com.sydedex.protocol.mode.request.Uid;
import com.sydedex.protocol.mode.request.body.AddAddress;
import com.sydedex.protocol.mode.request.body.AddComment;
import com.sydedex.protocol.mode.request.body.AddShopCart;
import com.sydedex.protocol.mode.request.body.AppKey;
import com.sydedex.protocol.mode.request.body.ArtId;
import com.sydedex.protocol.mode.request.body.BodyChannels;
import com.sydedex.protocol.mode.request.body.BodyEmail;
import com.sydedex.protocol.mode.request.body.BodyEmpty;
import com.sydedex.protocol.mode.request.body.BodyLogin;
import com.sydedex.protocol.mode.request.body.BodyOrderIds;
import com.sydedex.protocol.mode.request.body.BodyUserInfo;
import com.sydedex.protocol.mode.request.body.CheckoutOrderList;
import com.sydedex.protocol.mode.request.body.DefaultAddressId;
import com.sydedex.protocol.mode.request.body.DeleteCarts;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.protocol.mode.request.body.Like;
import com.sydedex.protocol.mode.request.body.LoginByOther;
import com.sydedex.protocol.mode.request.body.Pay;
import com.sydedex.protocol.mode.request.body.RQBindEmail;
import com.sydedex.protocol.mode.request.body.RQBindPhone;
import com.sydedex.protocol.mode.request.body.RQBindPhoneCode;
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
import com.sydedex.protocol.mode.response.RQExpress;
import com.sydedex.protocol.mode.response.SearchDetail;
import com.sydedex.protocol.mode.response.ShopCartListDetail;
import com.sydedex.protocol.mode.response.UpYunAddress;
import com.sydedex.protocol.mode.response.User;
import com.sydedex.protocol.mode.response.UserInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;

/**
 * Single entry point that turns app-level request objects into calls on the Api interface. Every
 * request carries the Authorization header from the interceptor. Failures reach callbacks as a
 * RetrofitError whose cause is a SydedexErrorHandler.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";
    /**
     * Stays null until the first getInstance() call builds the shared instance.
     */
    private static ApiClient mApiClient = null;

    /**
     * Private, so getInstance() is the only way to obtain an ApiClient. Every adapter gets the
     * same log level, error handler and interceptor, so requests differ only in their base URL.
     */
    private ApiClient() {
        host = new RestAdapter.Builder().setLogLevel(getLogLevel())
                .setEndpoint(com.sydedex.api.Api.getApi()).setErrorHandler(new SydedexNetWorkErrorHandler())
                .setRequestInterceptor(requestInterceptor)
                .build();
        // Only the methods that call h2.create explicitly use this adapter. They are getOfficial,
        // getIndex, getStory, getPostDetail, feedBack, feedBack2, getArtLike and getUnArtLike.
        h2 = new RestAdapter.Builder().setLogLevel(getLogLevel())
                .setEndpoint(com.sydedex.api.Api.getH2Api()).setErrorHandler(new SydedexNetWorkErrorHandler())
                .setRequestInterceptor(requestInterceptor)
                .build();
        // Built exactly like host, with the same endpoint, handler and interceptor.
        test = new RestAdapter.Builder().setLogLevel(getLogLevel())
                .setEndpoint(com.sydedex.api.Api.getApi()).setErrorHandler(new SydedexNetWorkErrorHandler())
                .setRequestInterceptor(requestInterceptor)
                .build();
    }

    /**
     * Not a server status. SydedexNetWorkErrorHandler uses it when a request got no HTTP response
     * at all, so code checking for it can tell a lost connection from a server reply.
     */
    public static final int NETWORK_ERROR = 450;
    /**
     * Message paired with NETWORK_ERROR; it becomes the SydedexErrorHandler's message when no HTTP
     * response exists.
     */
    public static final String NETWORK_ERROR_MSG = "网络连接不给力";
    /**
     * Built once, when the class is initialized, from whatever getH2Api() returns at that moment,
     * so a later change of that base does not reach these strings.
     */
    public static String ABOUT_US = com.sydedex.api.Api.getH2Api() + "/wx/iartshop";
    // Share link prefixes; the art or user id is appended, as in common.ShareUrl.
    public static String ART_SHARE = com.sydedex.api.Api.getH2Api() + "/wx/art/";
    public static String USER_SHARE = com.sydedex.api.Api.getH2Api() + "/wx/u/";
    /**
     * HTTP success status, declared as an instance field, so callers read it through
     * getInstance().OK.
     */
    public final int OK = 200;

    /**
     * Although it is declared after the constructor, this is an instance field initializer, and
     * Java runs those before the constructor body. The adapters built there therefore receive this
     * interceptor rather than null.
     */
    RequestInterceptor requestInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestFacade request) {
            // Retrofit calls intercept once for each request, so the token is read afresh every
            // time. A token that UserManagerControl stores after login or refresh is used by the
            // next request without rebuilding any adapter.
            request.addHeader("Authorization", UserManagerControl.getToken());
        }
    };

    /**
     * Adapter for the main endpoint; getApi() creates every default proxy from it.
     */
    private RestAdapter host;
    private RestAdapter h2;
    private RestAdapter test;


    /**
     * Creates the instance on the first call and returns that same object afterwards, so all
     * callers share one set of adapters and one interceptor.
     */
    public static ApiClient getInstance() {
        if (mApiClient == null) {
            mApiClient = new ApiClient();
        }
        return mApiClient;
    }

    /**
     * Returns NONE, so no adapter logs requests or responses. The constructor asks for the level
     * for each adapter, so changing it here changes all three at once.
     */
    private static RestAdapter.LogLevel getLogLevel() {
        return RestAdapter.LogLevel.NONE;
    }

    /**
     * Most methods from here on share one shape: take a proxy from getApi(), pass the arguments
     * through, and let Retrofit call the supplied Callback's success or failure once the reply
     * arrives.
     */
    public void requestAppAuthenticate(AppKey appKey, Callback<AppAuthenticate> responseInfo) {
        Api api = getApi();
        api.appAuthenticate(appKey, responseInfo);
    }

    public void requestRegisterPhoneCode(String phone, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.sms_Send(phone, responseInfo);
    }

    public void requestRegister(RegisterByMobile registerByMobile, Callback<User> responseInfo) {
        Api api = getApi();
        api.register(registerByMobile, responseInfo);
    }

    public void requestLoginByOther(LoginByOther loginByOther, Callback<User> responseInfo) {
        Api api = getApi();
        api.loginByOther(loginByOther, responseInfo);
    }

    public void login(BodyLogin login, Callback<User> responseInfo) {
        Api api = getApi();
        api.login(login, responseInfo);
    }

    /**
     * Sends only the uid string taken from the Uid bean; the RQFindPassword overload further down
     * sends the whole bean instead.
     */
    public void findPassword(Uid uid, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.findPassword(uid.getUid(), responseInfo);
    }

    /**
     * resetPassword and resetPassoword both call api.resetpassword and differ only in the bean
     * sent: RegisterByMobile here, RestPassword in the next method.
     */
    public void resetPassword(RegisterByMobile registerByMobile, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.resetpassword(registerByMobile, responseInfo);
    }

    public void resetPassoword(RestPassword restPassword, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.resetpassword(restPassword, responseInfo);
    }

    public void updateUser(BodyUserInfo user, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.updateUser(user, responseInfo);
    }

    public void updateEmail(BodyEmail bodyEmail, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.updateEmail(bodyEmail, responseInfo);
    }

    /**
     * Unpacks id, page and per_page in that order. getFollowing2 sends the same three values to
     * api.getFollowing2, and Retrofit 1 converts each reply into the type named by its Callback's
     * type parameter: UserInfo[] here, List<Artist> there.
     */
    public void getFollowing(FollowerList followerList, Callback<UserInfo[]> responseInfo) {
        Api api = getApi();
        api.getFollowing(followerList.getId(), followerList.getPage(), followerList.getPer_page(), responseInfo);
    }

    public void getFollowing2(FollowerList followerList, Callback<List<Artist>> responseInfo) {
        Api api = getApi();
        api.getFollowing2(followerList.getId(), followerList.getPage(), followerList.getPer_page(), responseInfo);
    }

    public void getCurrenUser(Callback<UserInfo> responseInfo) {
        Api api = getApi();
        api.getCurrentUserInfo(responseInfo);
    }

    /**
     * Only the user id leaves the RefreshToken bean. The request still carries the Authorization
     * header read at send time.
     */
    public void refresh_token(RefreshToken refreshToken, Callback<User> responseInfo) {
        Api api = getApi();
        api.refresh_token(refreshToken.getUser_id(), responseInfo);
    }

    public void getUpYunAddress(Callback<UpYunAddress[]> responseInfo) {
        Api api = getApi();
        api.getUpYunAddress(responseInfo);
    }

    /**
     * Passes the id and the two include values from the RequestArtDetail straight through, in that
     * order.
     */
    public void getGoodsDetail(RequestArtDetail artDetail, Callback<ArtDetail> responseInfo) {
        Api api = getApi();
        api.getArtsDetail(artDetail.getId(), artDetail.getInclude_user(), artDetail.getInclude_pictures(), responseInfo);
    }

    public void getGoodsDetail2(RequestArtDetail artDetail, Callback<ArtDetail> responseInfo) {
        Api api = getApi();
        api.getArtsDetail(artDetail.getId(), artDetail.getInclude_user(), artDetail.getInclude_pictures(), responseInfo);
    }

    public void addComment(AddComment addComment, Callback<CommentDetail> responseInfo) {
        Api api = getApi();
        api.addComment(addComment, responseInfo);
    }

    public void getComment(Comment comment, Callback<CommentDetail> responseInfo) {
        Api api = getApi();
        api.getComment(comment.getId(), comment.getInclude_user(), responseInfo);
    }

    /**
     * Forwards six positional values: commentable id, commentable type, include_user, limit,
     * after, before. Their order here must match the parameters of api.getCommentList, or values
     * land in the wrong fields.
     */
    public void getCommentList(CommentList commentList, Callback<CommentListDetail> responseInfo) {
        Api api = getApi();
        api.getCommentList(commentList.getCommentable_id(), commentList.getCommentable_type(), commentList.getInclude_user(),
                commentList.getLimit(), commentList.getAfter(), commentList.getBefore(),
                responseInfo);
    }

    public void like(Like like, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.like(like, responseInfo);
    }

    public void follow(Follow follow, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.follow(follow, responseInfo);
    }

    public void unfollow(Follow follow, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.unfollow(follow, responseInfo);
    }

    public void favorite(Favorite favorite, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.favorite(favorite, responseInfo);
    }

    public void unfavorite(Favorite favorite, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.unfavorite(favorite, responseInfo);
    }

    /**
     * orderList2 and orderList both send before, after, limit and state in that order. orderList2
     * reads the reply as JsonListOrder and orderList as OrderListDetail, each through its own Api
     * method.
     */
    public void orderList2(OrderList orderList, Callback<JsonListOrder> responseInfo) {
        Api api = getApi();
        api.orderList2(orderList.getBefore(), orderList.getAfter(), orderList.getLimit(), orderList.getState(), responseInfo);
    }

    public void orderList(OrderList orderList, Callback<OrderListDetail> responseInfo) {
        Api api = getApi();
        api.orderList(orderList.getBefore(), orderList.getAfter(), orderList.getLimit(), orderList.getState(), responseInfo);
    }

    public void addShopCart(AddShopCart addShopCart, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.addShopCart(addShopCart, responseInfo);
    }

    public void addAddress(AddAddress addAddress, Callback<AddAddressDetail> responseInfo) {
        Api api = getApi();
        api.addAddress(addAddress, responseInfo);
    }

    public void setDefaultAddress(DefaultAddressId defaultAddressId, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        // The id goes in the path and the same object is the body, as a PATCH must carry one.
        api.setDefaultAddress(defaultAddressId.getId(), defaultAddressId, responseInfo);
    }

    public void getAddressList(Callback<List<OrderAddress>> responseInfo) {
        Api api = getApi();
        api.getAddressList(responseInfo);
    }

    /**
     * Same request shape as getAddressList but through api.getAddressList2, with the reply read as
     * an AddAddressDetail array rather than a List<OrderAddress>.
     */
    public void getAddressList2(Callback<AddAddressDetail[]> responseInfo) {
        Api api = getApi();
        api.getAddressList2(responseInfo);
    }


    public void getShopCartList(Callback<ShopCartListDetail> responseInfo) {
        Api api = getApi();
        api.shopCart(responseInfo);
    }

    public void getOrderDetail(String id, Callback<OrderDetail> responseInfo) {
        Api api = getApi();
        api.getOrderDetail(id, responseInfo);
    }

    /**
     * modifyAddress sends an AddAddressDetail as the body, while modifyAddress2 below sends an
     * AddAddress; both put the address id first.
     */
    public void modifyAddress(String id, AddAddressDetail addAddressDetail, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.modifyAddress(id, addAddressDetail, responseInfo);
    }

    public void modifyAddress2(String id, AddAddress orderAddress, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.modifyAddress2(id, orderAddress, responseInfo);
    }

    public void checkout(CheckoutOrderList checkoutOrderList, Callback<PaymentOrder> responseInfo) {
        Api api = getApi();
        api.checkout(checkoutOrderList, responseInfo);
    }

    public void deleteCarts(DeleteCarts deleteCarts, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.deleteBatch(deleteCarts, responseInfo);
    }

    /**
     * The Callback's type is Retrofit's raw Response, which Retrofit 1 delivers without
     * conversion, so the caller must read the body itself. charge below works the same way.
     */
    public void pay(String id, Pay pay, Callback<Response> responseInfo) {
        Api api = getApi();
        api.payment(id, pay, responseInfo);
    }

    public void charge(String id, Pay pay, Callback<Response> responseInfo) {
        Api api = getApi();
        api.charge(id, pay, responseInfo);
    }

    public void setAddress(String id, SetAddress setAddress, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.setAddress(id, setAddress, responseInfo);
    }

    public void getAddress(String id, Callback<AddAddressDetail> responseInfo) {
        Api api = getApi();
        api.getAddress(id, responseInfo);
    }

    /**
     * A fresh BodyEmpty fills the body argument, so the caller supplies only the order id.
     */
    public void cancelOrder(String id, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.cancelOrder(id, new BodyEmpty(), responseInfo);
    }

    public void deleteAddress(String id, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.deleteAddress(id, responseInfo);
    }

    public void getUserInfo(String id, Callback<UserInfo> responseInfo) {
        Api api = getApi();
        api.getUserInfo(id, responseInfo);
    }

    /**
     * Only limit and is_market come from the ArtList. Its before and after values are not passed
     * here, unlike in getAlbumArtistList.
     */
    public void getArtList(String id, ArtList artList, Callback<ArtListDetail> responseInfo) {
        Api api = getApi();
        api.getArtList(id, artList.getLimit(), artList.getIs_market(), responseInfo);
    }

    /**
     * Takes the paging values as separate strings and forwards them unchanged in the order id,
     * before, after, limit, is_market.
     */
    @GET("/v1/users/{id}/arts")
    public void getArtList2(String id, String before, String after, String limit, String is_market, Callback<ArtListDetail> responseInfo) {
        Api api = getApi();
        api.getArtList2(id, before, after, limit, is_market, responseInfo);
    }

    /**
     * Sends the title and parent_id from the RQCategory, and the reply is read as an RPCategory
     * array.
     */
    public void getCategory(RQCategory rqCategory, Callback<RPCategory[]> responseInfo) {
        Api api = getApi();
        api.getCategory(rqCategory.getTitle(), rqCategory.getParent_id(), responseInfo);
    }

    /**
     * Size and is_scroll are turned into text with String.valueOf before they are sent; a size of
     * 20, for example, goes out as "20". q, mode and scroll_id pass through as they are.
     */
    public void getSearchResult(Search search, Callback<SearchDetail> responseInfo) {
        Api api = getApi();
        api.search(search.getQ(), search.getMode(), String.valueOf(search.getSize()),
                String.valueOf(search.getIs_scroll()), search.getScroll_id(), responseInfo);
    }

    /**
     * getFavoriteList and getFavoriteList2 send the same before, after and limit values. They
     * differ only in the Api method called and in the reply model, FavoriteListDetail versus
     * JsonFavorite.
     */
    public void getFavoriteList(FavoriteList favoriteList, Callback<FavoriteListDetail> responseInfo) {
        Api api = getApi();
        api.favoriteList(favoriteList.getBefore(), favoriteList.getAfter(), favoriteList.getLimit(), responseInfo);
    }

    public void getFavoriteList2(FavoriteList favoriteList, Callback<JsonFavorite> responseInfo) {
        Api api = getApi();
        api.favoriteList2(favoriteList.getBefore(), favoriteList.getAfter(), favoriteList.getLimit(), responseInfo);
    }

    /**
     * Sends the whole Favorite array in a single favoriteBatch request and passes it on without
     * checking its length or contents.
     */
    public void postFavoriteList(Favorite[] favorite, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.favoriteBatch(favorite, responseInfo);
    }

    /**
     * Six values go out in this order: price_range, size, is_market, q, is_scroll, scroll_id.
     */
    public void searchArts(SearchArts searchArts, Callback<SearchDetail> responseInfo) {
        Api api = getApi();
        api.searchArts(searchArts.getPrice_range(), searchArts.getSize(), searchArts.getIs_market(), searchArts.getQ(),
                searchArts.getIs_scroll(), searchArts.getScroll_id(), responseInfo);
    }

    /**
     * The order here is size, scroll_id, is_scroll, unlike searchArts, which puts is_scroll before
     * scroll_id. Each follows its own Api method, so the two orders must not be unified.
     */
    public void hotArts(HotArts hotArts, Callback<SearchDetail> responseInfo) {
        Api api = getApi();
        api.getHotArts(hotArts.getSize(), hotArts.getScroll_id(), hotArts.getIs_scroll(), responseInfo);
    }

    public void unlike(Like like, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.unlike(like, responseInfo);
    }

    /**
     * Batch counterpart of unfavorite: the full array goes out in one request.
     */
    public void unFavoriteList(Favorite[] favorite, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.unFavoriteList(favorite, responseInfo);
    }

    /**
     * Builds its proxy from h2, so this request goes to getH2Api(). limit is passed before page.
     */
    public void getOfficial(CommonPage commonPage, Callback<OfficialDetail> responseInfo) {
        Api api = h2.create(Api.class);
        api.getOfficial(commonPage.getLimit(), commonPage.getPage(), responseInfo);
    }

    /**
     * Uses the same size, scroll_id, is_scroll order as hotArts.
     */
    public void getLatest(LatestArts latestArts, Callback<SearchDetail> responseInfo) {
        Api api = getApi();
        api.getLatestArts(latestArts.getSize(), latestArts.getScroll_id(), latestArts.getIs_scroll(), responseInfo);
    }

    public void getIndex(Callback<Index> responseInfo) {
        Api api = h2.create(Api.class);
        api.getIndex(responseInfo);
    }

    /**
     * Also on h2; only the user id string is sent.
     */
    public void getStory(String userId, Callback<RPStory> responseInfo) {
        Api api = h2.create(Api.class);
        api.getStory(userId, responseInfo);
    }

    public void emailReset(RQEmail rqEmail, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.emailReet(rqEmail, responseInfo);
    }

    /**
     * Takes id, type and limit from the RQAlbums. getAlbums2 below takes its values as separate
     * strings and adds before and after, in the order id, before, after, type, limit.
     */
    public void getAlbums(RQAlbums rqAlbums, Callback<RPAlbumList> responseInfo) {
        Api api = getApi();
        api.getSpecifyAlbums(rqAlbums.getId(), rqAlbums.getType(), rqAlbums.getLimit(), responseInfo);
    }

    public void getAlbums2(String id, String before, String after, String type, String limit, Callback<JsonAlbumList> responseInfo) {
        Api api = getApi();
        api.getSpecifyAlbums2(id, before, after, type, limit, responseInfo);
    }

    /**
     * Overload that sends the whole RQFindPassword bean, unlike the Uid version, which sends a
     * single string.
     */
    public void findPassword(RQFindPassword rqFindPassword, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.findPassword(rqFindPassword, responseInfo);
    }

    /**
     * Both ints become decimal strings by concatenation with "", so id 42 and qty 6 go out as "42"
     * and "6".
     */
    public void getRelate(int id, int qty, Callback<ArrayList<ArtDetail>> responseInfo) {
        Api api = getApi();
        api.getRelated(id + "", qty + "", responseInfo);
    }

    public void registerDevice(RQDevice rqDevice, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.registerDevice(rqDevice, responseInfo);
    }

    /**
     * Sends only the device id string; registerDevice above sends a full RQDevice.
     */
    public void unRegisterDevice(String id, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.unRegisterDevice(id, responseInfo);
    }

    public void inquiry(ArtId artId, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.inquiry(artId, responseInfo);
    }

    /**
     * Takes no arguments; the reply is read as an ArrayList of Inquiry.
     */
    public void inquiryList(Callback<ArrayList<Inquiry>> responseInfo) {
        Api api = getApi();
        api.inquiryList(responseInfo);
    }

    /**
     * Sends limit and is_market from the ArtList, like getArtList, but through the institution
     * method.
     */
    public void getInstitutionsArt(String id, ArtList artList, Callback<ArtListDetail> responseInfo) {
        Api api = getApi();
        api.getInstitutionsArt(id, artList.getLimit(), artList.getIs_market(), responseInfo);
    }

    /**
     * Passes null for the last two arguments, so only the id and the ArtList's limit come from the
     * caller; its is_market is not used here.
     */
    public void getInstitutionsAllArt(String id, ArtList artList, Callback<ArtListDetail> responseInfo) {
        Api api = getApi();
        api.getInstitutionsListArt(id, artList.getLimit(), null, null, responseInfo);
    }

    public void postViews(RQViews rqViews, Callback<OkEmpty> responseInfo) {
        Api api = getApi();
        api.postViews(rqViews, responseInfo);
    }

    public void getInstitutionMembers(String id, Callback<RPArtList> responseInfo) {
        Api api = getApi();
        api.getInstitutionsMember(id, responseInfo);
    }


    /**
     * Sends limit, after, before, with after ahead of before, the reverse of the before-then-after
     * order used by orderList and the favorite lists.
     */
    public void getAlbumArtistList(String id, ArtList artList, Callback<RPAlbumArtList> responseInfo) {
        Api api = getApi();
        api.getAlbums(id, artList.getLimit(), artList.getAfter(), artList.getBefore(), responseInfo);
    }

    /**
     * Callback version of notificationList, with the reply read as SystemMessage items instead of
     * Notification items.
     */
    public void notificationList2(RQNotification rqNotification, Callback<ArrayList<SystemMessage>> responseInfo){
        Api api = getApi();
        api.notificationList2(rqNotification.getUserId(), rqNotification.getPer_page(), rqNotification.getPage(), responseInfo);
    }

    /**
     * Reports only through the bus: the notification list on success, or the error on failure.
     */
    public void notificationList(RQNotification rqNotification) {
        Api api = getApi();
        api.notificationList(rqNotification.getUserId(), rqNotification.getPer_page(), rqNotification.getPage(), new Callback<ArrayList<Notification>>() {
            @Override
            public void success(ArrayList<Notification> notifications, Response response) {
                // The posted list's runtime class is plain ArrayList, the same class the list
                // posted by getShipMent has, because the element type is erased.
                BusProvider.getInstance().post(notifications);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The cast holds because host was built with SydedexNetWorkErrorHandler, whose
                // returned Throwable Retrofit sets as this error's cause.
                SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
                BusProvider.getInstance().post(error);
            }
        });
    }

    /**
     * Goes to the h2 endpoint and reports only through the bus. A success posts the RPPostDetail
     * itself, and a failure posts the SydedexErrorHandler cause.
     */
    public void getPostDetail(String id){
        Api api = h2.create(Api.class);
        api.getPostDetail(id, new Callback<RPPostDetail>() {
            @Override
            public void success(RPPostDetail rpPostDetail, Response response) {
                BusProvider.getInstance().post(rpPostDetail);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The cause is the SydedexErrorHandler built by SydedexNetWorkErrorHandler.
                // Subscribers get the status and message through the bus, not through a callback.
                SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
                BusProvider.getInstance().post(error);
            }
        });
    }

    /**
     * Callback version of getExpress: the same number and type values, with the result handed to
     * the caller instead of the bus.
     */
    public void getExpress2(RQExpress rqExpress, Callback<RPExpress> callback){
        Api api = getApi();
        api.getExpress(rqExpress.getNo(), rqExpress.getType(), callback);
    }

    /**
     * Goes to h2 like feedBack, but hands the result to the supplied Callback instead of posting
     * it.
     */
    public void feedBack2(RQFeedBack rqFeedBack, Callback<OkEmpty> callback){
        Api api = h2.create(Api.class);
        api.feeback(rqFeedBack, callback);
    }

    /**
     * Bus version: success posts the RPExpress itself, so subscribers receive it by its own type.
     */
    public void getExpress(RQExpress rqExpress) {
        Api api = getApi();
        api.getExpress(rqExpress.getNo(), rqExpress.getType(), new Callback<RPExpress>() {
            @Override
            public void success(RPExpress rpExpress, Response response) {
                BusProvider.getInstance().post(rpExpress);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
                BusProvider.getInstance().post(error);
            }
        });
    }

    /**
     * Bus version that posts the ShipMent list; getShipmentInfo near the end of the class returns
     * a List<Shipment> through a Callback instead.
     */
    public void getShipMent(String orderId) {
        Api api = getApi();
        api.getShipment(orderId, new Callback<ArrayList<ShipMent>>() {
            @Override
            public void success(ArrayList<ShipMent> shipMents, Response response) {
                BusProvider.getInstance().post(shipMents);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
                BusProvider.getInstance().post(error);
            }
        });
    }

    /**
     * Sends through h2 and reports on the bus.
     */
    public void feedBack(RQFeedBack rqFeedBack) {
        Api api = h2.create(Api.class);
        api.feeback(rqFeedBack, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty empty, Response response) {
                // Several methods post a bare OkEmpty, so each tags it with the simple name of its
                // request class. Here the mode name becomes "RQFeedBack", which lets a subscriber
                // tell this success apart from bindEmail's or picture's.
                empty.setModeName(RQFeedBack.class.getSimpleName());
                BusProvider.getInstance().post(empty);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
                BusProvider.getInstance().post(error);
            }
        });
    }

    /**
     * Has no Callback parameter. The result arrives only as a bus event: a tagged OkEmpty on
     * success, a SydedexErrorHandler on failure. Callers must be registered on the bus before
     * calling.
     */
    public void getBindPhone(RQBindPhoneCode rqBindPhoneCode) {
        Api api = getApi();
        api.getBindPhoneCode(rqBindPhoneCode.getPhone(), new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty empty, Response response) {
                // The tag here is "RQBindPhoneCode", the simple class name.
                empty.setModeName(RQBindPhoneCode.class.getSimpleName());
                BusProvider.getInstance().post(empty);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
                BusProvider.getInstance().post(error);
            }
        });
    }

    /**
     * Callback version that sends the phone string as given through getBindPhoneVerifyCode.
     */
    public void getBindPhoneVerifyCode(String phone, Callback<OkEmpty> responseInfo){
        Api api = getApi();
        api.getBindPhoneVerifyCode(phone, responseInfo);
    }

    /**
     * Bus version; success posts an OkEmpty tagged "RQBindPhone". bindPhoneNumber below sends the
     * same bean through a different Api method and uses a Callback.
     */
    public void bindPhone(RQBindPhone rqBindPhone) {
        Api api = getApi();
        api.bindPhone(rqBindPhone, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty empty, Response response) {
                empty.setModeName(RQBindPhone.class.getSimpleName());
                BusProvider.getInstance().post(empty);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
                BusProvider.getInstance().post(error);
            }
        });
    }

    public void bindPhoneNumber(RQBindPhone rqBindPhone, Callback<OkEmpty> responseInfo){
        Api api = getApi();
        api.bindPhoneNumber(rqBindPhone, responseInfo);
    }

    /**
     * Bus version whose success is tagged with the simple name "RQBindEmail".
     */
    public void bindEmail(RQBindEmail rqBindEmail) {
        Api api = getApi();
        api.bindEmail(rqBindEmail, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty empty, Response response) {
                empty.setModeName(RQBindEmail.class.getSimpleName());
                BusProvider.getInstance().post(empty);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
                BusProvider.getInstance().post(error);
            }
        });
    }

    /**
     * Bus version posting an OkEmpty tagged "RQPicture". picture2 below sends the same bean
     * through pictures2 and gets an UploadPicture back through a Callback.
     */
    public void picture(RQPicture rqPicture) {
        Api api = getApi();
        api.pictures(rqPicture, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty empty, Response response) {
                empty.setModeName(RQPicture.class.getSimpleName());
                BusProvider.getInstance().post(empty);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
                BusProvider.getInstance().post(error);
            }
        });
    }

    public void picture2(RQPicture rqPicture, Callback<UploadPicture> callback){
        Api api = getApi();
        api.pictures2(rqPicture, callback);
    }

    /**
     * Bus counterpart of getUpYunAddress: it calls the same Api method but posts the UpYunAddress
     * array instead of passing it to a Callback.
     */
    public void getUploadAddress() {
        Api api = getApi();
        api.getUpYunAddress(new Callback<UpYunAddress[]>() {
            @Override
            public void success(UpYunAddress[] upYunAddresses, Response response) {
                BusProvider.getInstance().post(upYunAddresses);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
                BusProvider.getInstance().post(error);
            }
        });
    }

    /**
     * Uses h2 and posts the RPArtLike on success.
     */
    public void getArtLike(RQArtLike rqArtLike){
        Api api = h2.create(Api.class);
        api.getArtLike(rqArtLike.getId(), new Callback<RPArtLike>() {
            @Override
            public void success(RPArtLike rpArtLike, Response response) {
                BusProvider.getInstance().post(rpArtLike);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
                BusProvider.getInstance().post(error);
            }
        });
    }

    /**
     * Posts an RPArtUnLike, a type distinct from RPArtLike, so subscribers can separate like from
     * unlike results by type without a mode-name tag.
     */
    public void getUnArtLike(RQArtLike rqArtLike){
        Api api = h2.create(Api.class);
        api.getArtUnLike(rqArtLike.getId(), new Callback<RPArtUnLike>() {
            @Override
            public void success(RPArtUnLike rpArtLike, Response response) {
                BusProvider.getInstance().post(rpArtLike);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
                BusProvider.getInstance().post(error);
            }
        });
    }

    /**
     * Paging strings pass through unchanged, and the raw Response comes back unconverted for the
     * caller to parse.
     */
    public void getHomeRecommendations(String before, String after, String limit, Callback<Response> callback){
        Api api = getApi();
        api.getHomeRecommendations(before, after, limit, callback);
    }

    /**
     * getSearchTags and getUserChannels both read their reply as a List<String>.
     */
    public void getSearchTags(Callback<List<String>> callback){
        Api api = getApi();
        api.getSearchTags(callback);
    }

    public void getUserChannels(Callback<List<String>> callback){
        Api api = getApi();
        api.getUserChannels(callback);
    }

    /**
     * Sends the BodyChannels bean as the request body.
     */
    public void resetUserChannels(BodyChannels channels, Callback<OkEmpty> callback){
        Api api = getApi();
        api.resetUserChannels(channels, callback);
    }

    /**
     * isTree is forwarded as a string, and the reply is read as a list of Channel.
     */
    public void getAllChannel(String isTree, Callback<List<Channel>> callback){
        Api api = getApi();
        api.getAllChannel(isTree, callback);
    }

    /**
     * Eleven positional strings are forwarded in exactly this order, and their order must match
     * api.getArtOrArtistListAfterFilter. The reply comes back as a raw Response.
     */
    public void getArtOrArtistAfterFilter(String key, String mode, String isScroll, String size, String scrollId, String is_market,
                                          String price_range, String length_range, String width_range, String height_range, String color,
                                          Callback<Response> callback){
        Api api = getApi();
        api.getArtOrArtistListAfterFilter(key, mode, isScroll, size, scrollId, is_market, price_range,
                length_range, width_range, height_range, color, callback);
    }

    /**
     * getNewestArtist and getHotArtist take size, is_scroll, scroll_id in that order and read the
     * reply as JsonHomeUser.
     */
    public void getNewestArtist(String size, String is_scroll, String scroll_id, Callback<JsonHomeUser> callback){
        Api api = getApi();
        api.getNewestArtist(size, is_scroll, scroll_id, callback);
    }

    public void getHotArtist(String size, String is_scroll, String scroll_id, Callback<JsonHomeUser> callback){
        Api api = getApi();
        api.getHotArtist(size, is_scroll, scroll_id, callback);
    }

    /**
     * Only the user id comes from the caller. The request always uses the fixed values "true",
     * "true" and "10", followed by null for the remaining three arguments.
     */
    public void getUserComments(String id, Callback<JsonComment> callback){
        Api api = getApi();
        api.getUserComments(id, "true", "true", "10", null, null, null, callback);
    }

    /**
     * The BodyEmpty comes first and the post id second, following the parameter order of
     * api.likePost; unlikePost uses the same order.
     */
    public void likePost(String id, Callback<OkEmpty> callback){
        Api api = getApi();
        api.likePost(new BodyEmpty(), id, callback);

    }

    public void unlikePost(String id, Callback<OkEmpty> callback){
        Api api = getApi();
        api.unlikePost(new BodyEmpty(), id, callback);
    }

    /**
     * getCopyById returns one Copy, and getAllCopy below returns a list of them.
     */
    public void getCopyById(String id, Callback<Copy> callback){
        Api api = getApi();
        api.getCopyById(id, callback);
    }

    public void getAllCopy(Callback<List<Copy>> callback){
        Api api = getApi();
        api.getAllCopy(callback);
    }

    /**
     * Sends the BodyOrderIds bean and reads the reply as a MergeOrder.
     */
    public void orderMerge(BodyOrderIds orderIds, Callback<MergeOrder> callback){
        Api api = getApi();
        api.orderMerge(orderIds, callback);
    }

    public void getShipmentInfo(String orderId, Callback<List<Shipment>> response){
        Api api = getApi();
        api.getShipmentInfo(orderId, response);
    }

    /**
     * Creates a fresh Api proxy from host on each call. Every method except the ones that call
     * h2.create reaches the main endpoint through here.
     */
    private Api getApi() {
        return host.create(Api.class);
    }

    /**
     * Every adapter built in the constructor uses this handler. Retrofit passes the RetrofitError
     * it hands to a Callback's failure() through here, and the Throwable returned becomes that
     * error's cause. The bus-posting methods below rely on this when they cast getCause() to
     * SydedexErrorHandler, so any adapter added without this handler would break those casts.
     */
    class SydedexNetWorkErrorHandler implements ErrorHandler {
        @Override
        public Throwable handleError(RetrofitError cause) {
            Response r = cause.getResponse();
            // Without an HTTP response (no connection, timeout, unreadable reply) there is no
            // status to report, so NETWORK_ERROR and its message stand in. Any reply the server
            // did send, including error statuses, keeps its real status and the body read by
            // SydedexIOUtil.
            return r != null
                    ? new SydedexErrorHandler(r.getStatus(), SydedexIOUtil.read(r), cause)
                    : new SydedexErrorHandler(NETWORK_ERROR, NETWORK_ERROR_MSG, cause);
        }
    }

}
