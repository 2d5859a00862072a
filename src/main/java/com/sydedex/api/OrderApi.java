/*
 * Declares the Retrofit REST calls for orders, shipping addresses, the shopping cart, checkout,
 * payment, express lookup and shipments. Each method returns an RxJava Observable, so the HTTP
 * request is made only when a caller subscribes. The interface holds no state. Ids are passed as
 * String path or query values, and null @Query values are left out of the URL by Retrofit. Methods
 * that send JSON bodies set the Content-Type header explicitly. Most of them return OkEmpty or a
 * bean that Retrofit's converter maps from the response.
 */
package com.sydedex.api;

import com.sydedex.bean.JsonListOrder;
import com.sydedex.bean.MergeOrder;
import com.sydedex.bean.OrderAddress;
import com.sydedex.bean.OrderDetail;
import com.sydedex.bean.Shipment;
import com.sydedex.bean.ShoppingCartData;
import com.sydedex.protocol.mode.request.body.AddAddress;
import com.sydedex.protocol.mode.request.body.BodyCart;
import com.sydedex.protocol.mode.request.body.BodyCartUpdate;
import com.sydedex.protocol.mode.request.body.BodyEmpty;
import com.sydedex.protocol.mode.request.body.BodyOrderIds;
import com.sydedex.protocol.mode.request.body.CheckoutOrderList;
import com.sydedex.protocol.mode.request.body.DeleteCarts;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.protocol.mode.request.body.Pay;
import com.sydedex.protocol.mode.request.body.SetAddress;
import com.sydedex.protocol.mode.response.AddAddressDetail;
import com.sydedex.protocol.mode.response.CartsCount;
import com.sydedex.protocol.mode.response.OkEmpty;
import com.sydedex.protocol.mode.response.PaymentOrder;
import com.sydedex.protocol.mode.response.RPExpress;
import com.sydedex.protocol.mode.response.ShopCartListDetail;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Description : 订单相关接口
 */

public interface OrderApi {

    /*
     * 合并订单
     * */
    @POST("/v1/orders/merge")
    @Headers("Content-Type: application/json")
    Observable<MergeOrder> orderMerge(@Body BodyOrderIds bodyOrderIds);


    /**
     * Lists the current user's orders using cursor paging. before and after mark the page edge,
     * limit sets the page size and state filters the orders. Any of these can be null, and that
     * parameter is then dropped from the query.
     */
    @GET("/v1/me/orders")
    Observable<JsonListOrder> orderList2(@Query("before") String before, @Query("after") String after, @Query("limit") String limit, @Query("state") String state);


    /**
     * 设置订单的收货地址
     *
     * @param id
     * @param bodyAddAddress
     * @return
     */
    @Headers("Content-Type: application/json")
    @PATCH("/v1/orders/{id}/set_address")
    Observable<OkEmpty> setAddress(@Path("id") String id, @Body SetAddress bodyAddAddress);

    /**
     * 根据地址id获得地址详情接口
     *
     * @param id address的id
     * @return
     */
    @GET("/v1/addresses/{id}")
    Observable<AddAddressDetail> getAddress(@Path("id") String id);

    /**
     * 修改地址接口
     *
     * @param id             address的id
     * @param bodyAddAddress 要更改的地址信息添加到body中
     * @return
     */
    @PATCH("/v1/addresses/{id}")
    @Headers("Content-Type: application/json")
    Observable<OkEmpty> modifyAddress(@Path("id") String id, @Body AddAddress bodyAddAddress);

    /**
     * 删除地址接口
     *
     * @param id address的id
     * @return
     */
    @DELETE("/v1/addresses/{id}")
    @Headers("Content-Type: application/json")
    Observable<OkEmpty> deleteAddress(@Path("id") String id);

    /**
     * 设置默认地址接口
     *
     * @param id address的id
     * @return
     */
    @PATCH("/v1/addresses/{id}/set_default")
    @Headers("Content-Type: application/json")
    Observable<OkEmpty> setDefaultAddress(@Path("id") String id);

    /**
     * 获得购物车列表
     *
     * @return
     */
    @GET("/v1/me/carts")
    Observable<List<ShoppingCartData>> getShoppingCart();

    /**
     * 根据id删除购物车中相应id购物车中的item
     *
     * @param id
     * @return
     */
    @DELETE("/v1/carts/{id}")
    Observable<OkEmpty> deleteCartItem(@Path("id") String id);

    /**
     * 根据id更新购物车中相应id购物车中的item
     *
     * @param body
     * @param id
     * @return
     */
    @PATCH("/v1/carts/{id}")
    Observable<OkEmpty> updateCartItem(@Body BodyCartUpdate body, @Path("id") String id);

    /**
     * 添加作品到购物车接口
     *
     * @param bodyCart
     * @return
     */
    @POST("/v1/carts")
    Observable<OkEmpty> addCartItem(@Body BodyCart bodyCart);

    /**
     * Reads /v1/me/cart (singular) into a single ShopCartListDetail. getShoppingCart reads
     * /v1/me/carts (plural) into a list, so the two are separate endpoints with different response
     * shapes.
     */
    @GET("/v1/me/cart")
    Observable<ShopCartListDetail> shopCart();


    /**
     * 结算订单
     *
     * @param checkoutOrderList
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/checkout")
    Observable<PaymentOrder> checkout(@Body CheckoutOrderList checkoutOrderList);

    /**
     * 取消订单
     *
     * @param itemId
     * @param bodyOrderStateChange
     */
    @Headers("Content-Type: application/json")
    @PATCH("/v1/orders/{id}/cancel")
    Observable<OkEmpty> cancelOrder(@Path("id") String itemId, @Body BodyEmpty bodyOrderStateChange);

    /**
     * Returns the raw retrofit Response with no conversion. The caller must read and parse the
     * body itself, and here it is not mapped into a bean.
     */
    @Headers("Content-Type: application/json")
    @PATCH("/v1/orders/{id}/payment")
    Observable<Response> payment(@Path("id") String itemId, @Body Pay bodyOrderStateChange);

    /**
     * The coupon goes in the query string while the payment channel goes in the JSON body. A null
     * couponId sends the charge with no coupon_id parameter. Like payment, the raw Response is
     * handed back unparsed.
     */
    @PATCH("/v1/orders/{id}/charge")
    @Headers("Content-Type: application/json")
    Observable<Response> charge(@Path("id") String id, @Query("coupon_id") String couponId, @Body Pay channel);


    /**
     * Creating an address returns the new OrderAddress. modifyAddress only returns OkEmpty, so a
     * caller wanting the stored record after an edit has to fetch it with getAddress.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/addresses")
    Observable<OrderAddress> addAddress(@Body AddAddress bodyAddAddress);


    /*
     * 添加express相关接口
     * */
    @GET("/v1/express/")
    Observable<RPExpress> getExpress(@Query("no") String no, @Query("type") String type);


    /**
     * Uses the same no/type query names and the RPExpress response type as getExpress, but is
     * scoped to one order through the id path segment.
     */
    @GET("/v1/orders/{id}/total")
    Observable<RPExpress> getRealPayMoney(@Path("id") String itemId, @Query("no") String no, @Query("type") String type);


    /**
     * Deletes several cart items in one DELETE with no body. All ids travel in one ids_str query
     * string, so the caller has to join them in the form the server expects.
     */
    @DELETE("/v1/carts/batch")
    Observable<BodyEmpty> deleteCartItems(@Query("ids_str") String itemIds);


    /**
     * Fetches several orders at once from one serialized id string and returns them as an
     * ArrayList of OrderDetail.
     */
    @GET("/v1/orders/batch")
    Observable<ArrayList<OrderDetail>> getOrderDetails(@Query("ids_serialized") String itemIds);


    @GET("/v1/carts/count")
    Observable<CartsCount> getShoppingCartCount();


    @GET("/v1/me/addresses")
    Observable<List<OrderAddress>> getAddressList();

    /**
     * The array body is serialized as a JSON array, so one request favorites every entry.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/me/favorite_batch")
    Observable<OkEmpty> favoriteBatch(@Body Favorite[] favorite);

    /*
     * 查看物流接口
     * @param orderId
     * @return
     */
    @GET("/v1/orders/{id}/shipments")
    Observable<List<Shipment>> getShipmentInfo(@Path("id") String orderId);


    /**
     * Batch removal through a POST with a DeleteCarts body to the lineitems path. This is a
     * separate endpoint from the query-string DELETE in deleteCartItems.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/lineitems/delete_batch")
    Observable<OkEmpty> deleteBatch(@Body DeleteCarts deleteCartItems);


    //根据订单id获得订单详情
    @GET("/v1/orders/{id}")
    Observable<OrderDetail> getOrderDetail(@Path("id") String orderId);

}
