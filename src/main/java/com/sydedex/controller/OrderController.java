/*
 * Exposes order, address, cart, payment and shipment requests, one method per request. Each method
 * builds a call through OrderApi and hands it to processInWrap with an integer ID that marks which
 * request the result belongs to. Methods keep no state between calls except the shared orderApi
 * proxy, and they need not be called in any order. Several methods reshape their arguments first:
 * they unpack request objects into separate parameters, turn int ids into strings, or join several
 * order ids into one comma-separated string.
 */
package com.sydedex.controller;

import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.OrderApi;
import com.sydedex.protocol.mode.request.OrderList;
import com.sydedex.protocol.mode.request.body.AddAddress;
import com.sydedex.protocol.mode.request.body.BodyCart;
import com.sydedex.protocol.mode.request.body.BodyCartUpdate;
import com.sydedex.protocol.mode.request.body.BodyEmpty;
import com.sydedex.protocol.mode.request.body.BodyOrderIds;
import com.sydedex.protocol.mode.request.body.CheckoutOrderList;
import com.sydedex.protocol.mode.request.body.DefaultAddressId;
import com.sydedex.protocol.mode.request.body.DeleteCarts;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.protocol.mode.request.body.Pay;
import com.sydedex.protocol.mode.request.body.SetAddress;
import com.sydedex.protocol.mode.response.RQExpress;

import java.util.List;

/**
 * <p> 订单类的控制
 */
public class OrderController extends BaseController {

    /**
     * IDs passed with each request. All values in this list are distinct, so results from
     * different requests stay apart. They do not follow declaration order: ID_CHARGE is 19 and
     * sits between 9 and 10.
     */
    public static final int ID_ORDER_LIST = 1;
    public static final int ID_ADD_ADDRESS = 2;
    public static final int ID_DEFAULT_ADDRESS = 3;
    public static final int ID_ADDRESS_LIST = 4;
    public static final int ID_SHOP_CART = 5;
    public static final int ID_MODIFY_ADDRESS = 6;
    public static final int ID_PAYMENT_ORDER = 7;
    public static final int ID_DELETE_CARTS = 8;
    public static final int ID_PAY = 9;
    public static final int ID_CHARGE = 19;
    public static final int ID_SET_ADDRESS = 10;
    public static final int ID_GET_ADDRESS = 11;
    public static final int ID_ORDER_DETAIL = 15;
    public static final int ID_CANCLE_ORDER = 12;
    public static final int ID_DELETE_ADDRESS = 13;
    public static final int ID_ADD_FAVORITE_LIST = 14;
    public static final int ID_ORDER_MERGE = 16;
    public static final int ID_REQUEST_SHIPMENT = 17;
    public static final int ID_REQUEST_EXPRESS = 18;
    public static final int ID_GET_SHOPPING_CART_LIST = 20;
    public static final int ID_ADD_SHOPPING_CART_ITEM = 21;
    public static final int ID_DELETE_SHOPPING_CART_ITEM = 22;
    public static final int ID_UPDATE_SHOPPING_CART_ITEM = 23;
    public static final int ID_GET_SHOPPING_CART_COUNT = 24;
    public static final int ID_DELETE_SHOPPING_CART_ITEMS = 25;
    public static final int ID_ORDERS_DETAIL = 26;

    public static final String CHANNEL_WECHAT = "wx";
    public static final String CHANNEL_ALIPAY = "alipay";

    /**
     * One OrderApi proxy per controller instance, created when the instance is built and shared by
     * every request method.
     */
    private OrderApi orderApi = ApiServiceFactory.createService(OrderApi.class);

    /**
     * The hookIDs go straight to the superclass constructor, and getInstance does nothing beyond
     * calling this constructor.
     */
    public OrderController(Callback callback, int... hookIDs) {
        super(callback, hookIDs);
    }

    public static OrderController getInstance(Callback callback, int... hookIDs) {
        return new OrderController(callback, hookIDs);
    }

    /**
     * Only the before, after, limit and state fields of orderList are sent, as separate arguments,
     * so orderList must not be null.
     */
    public void requestOrderList2(OrderList orderList) {
        processInWrap(ID_ORDER_LIST, orderApi.orderList2(orderList.getBefore(),orderList.getAfter(),orderList.getLimit(),orderList.getState()));
    }

    public void addAddress(AddAddress address) {
        processInWrap(ID_ADD_ADDRESS, orderApi.addAddress(address));
    }

    /**
     * Only the id of defaultAddressId is sent, not the whole object.
     */
    public void setDefaultAddressId(DefaultAddressId defaultAddressId) {
        processInWrap(ID_DEFAULT_ADDRESS, orderApi.setDefaultAddress(defaultAddressId.getId()));
    }

    public void getAddressList() {
        processInWrap(ID_ADDRESS_LIST, orderApi.getAddressList());
    }

    public void getShopCart() {
        processInWrap(ID_SHOP_CART, orderApi.shopCart());
    }

    public void modifyAddress2(String orderId, AddAddress address) {
        processInWrap(ID_MODIFY_ADDRESS, orderApi.modifyAddress(orderId, address));
    }

    public void checkout(CheckoutOrderList list) {
        processInWrap(ID_PAYMENT_ORDER, orderApi.checkout(list));
    }

    public void deleteCarts(DeleteCarts carts) {
        processInWrap(ID_DELETE_CARTS, orderApi.deleteBatch(carts));
    }

    public void pay(String orderId, Pay pay) {
        processInWrap(ID_PAY, orderApi.payment(orderId, pay));
    }

    /**
     * Works like pay, but also passes couponId and reports under ID_CHARGE instead of ID_PAY.
     */
    public void charge(String orderId, String couponId, Pay pay) {
        processInWrap(ID_CHARGE, orderApi.charge(orderId, couponId, pay));
    }

    public void setAddress(String addressId, SetAddress setAddress) {
        processInWrap(ID_SET_ADDRESS, orderApi.setAddress(addressId, setAddress));
    }

    public void getAddress(String addressId) {
        processInWrap(ID_GET_ADDRESS, orderApi.getAddress(addressId));
    }

    public void getOrderDetail(String orderId) {
        processInWrap(ID_ORDER_DETAIL, orderApi.getOrderDetail(orderId));
    }

    public void cancelOrder(String orderId) {
        // The cancelOrder call takes a body argument, so a fresh BodyEmpty is sent along with the
        // order id.
        processInWrap(ID_CANCLE_ORDER, orderApi.cancelOrder(orderId, new BodyEmpty()));
    }

    public void deleteAddress(String addressId) {
        processInWrap(ID_DELETE_ADDRESS, orderApi.deleteAddress(addressId));
    }

    public void postFavoriteList(Favorite[] favorites) {
        processInWrap(ID_ADD_FAVORITE_LIST, orderApi.favoriteBatch(favorites));
    }

    public void mergeOrders(List<String> orders) {
        // BodyOrderIds.build wraps the id list into a single request body.
        processInWrap(ID_ORDER_MERGE, orderApi.orderMerge(BodyOrderIds.build(orders)));
    }

    public void getShipmentInfo(String orderId) {
        processInWrap(ID_REQUEST_SHIPMENT, orderApi.getShipmentInfo(orderId));
    }

    public void getExpress(RQExpress rqExpress) {
        processInWrap(ID_REQUEST_EXPRESS, orderApi.getExpress(rqExpress.getNo(),rqExpress.getType()));
    }

    public void getShoppingCartList() {
        processInWrap(ID_GET_SHOPPING_CART_LIST, orderApi.getShoppingCart());
    }

    public void addShoppingCartItem(int productId, int number) {
        // BodyCart.build packs productId and number into one body.
        processInWrap(ID_ADD_SHOPPING_CART_ITEM, orderApi.addCartItem(BodyCart.build(productId, number)));
    }

    public void deleteShoppingCartItem(int productId) {
        // String concatenation turns the int id into text, so 42 becomes "42".
        processInWrap(ID_DELETE_SHOPPING_CART_ITEM, orderApi.deleteCartItem("" + productId));
    }

    public void deleteShoppingCartItems(String str_ids) {
        // str_ids is passed through unchanged. Unlike getOrdersDetail, this method leaves it to
        // the caller to join several ids.
        processInWrap(ID_DELETE_SHOPPING_CART_ITEMS, orderApi.deleteCartItems(str_ids));
    }

    public void updateShoppingCartItem(int productId, int number) {
        // The quantity travels in the body and the product id travels as a separate string
        // argument. The body comes first and the id second.
        processInWrap(ID_UPDATE_SHOPPING_CART_ITEM, orderApi.updateCartItem(BodyCartUpdate.build(number), "" + productId));
    }

    public void getShoppingCartCount(){
        processInWrap(ID_GET_SHOPPING_CART_COUNT, orderApi.getShoppingCartCount());
    }

    public void getOrdersDetail(String... orderIds){
        // With a null array or no ids, no request is made and the callback gets nothing.
        if(orderIds == null || orderIds.length == 0){
            return;
        }
        // The ids are joined with a comma after each one, then the trailing comma is removed:
        // ("7", "9") builds "7,9," and becomes "7,9". A null element is appended as the text null.
        StringBuilder sb = new StringBuilder();
        for(String id:orderIds){
            sb.append(id).append(',');
        }
        sb.deleteCharAt(sb.length() - 1);
        processInWrap(ID_ORDERS_DETAIL, orderApi.getOrderDetails(sb.toString()));
    }
}
