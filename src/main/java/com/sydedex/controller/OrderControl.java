/*
 * Wraps each order, address, cart, payment, favorite and shipment request to the ApiClient
 * singleton in an asynchronous Retrofit Callback and hands the outcome to the BaseController
 * hooks. Every public method fires one request and returns at once. On success the parsed reply is
 * passed to pushToHook under one of the ID_ constants; for pay and charge it is instead the body
 * text read by SydedexIOUtil. On failure the same id goes to either pushErrorToHook, with a status
 * and message, or handleError. A few ids are shared by two methods whose payload types differ, and
 * the class keeps no state of its own.
 */
package com.sydedex.controller;

import com.sydedex.bean.JsonListOrder;
import com.sydedex.bean.MergeOrder;
import com.sydedex.bean.OrderAddress;
import com.sydedex.bean.OrderDetail;
import com.sydedex.bean.Shipment;
import com.sydedex.communication.ApiClient;
import com.sydedex.communication.SydedexErrorHandler;
import com.sydedex.controller.base.BaseController;
import com.sydedex.core.util.SydedexIOUtil;
import com.sydedex.protocol.mode.request.OrderList;
import com.sydedex.protocol.mode.request.body.AddAddress;
import com.sydedex.protocol.mode.request.body.BodyOrderIds;
import com.sydedex.protocol.mode.request.body.CheckoutOrderList;
import com.sydedex.protocol.mode.request.body.DefaultAddressId;
import com.sydedex.protocol.mode.request.body.DeleteCarts;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.protocol.mode.request.body.Pay;
import com.sydedex.protocol.mode.request.body.SetAddress;
import com.sydedex.protocol.mode.response.AddAddressDetail;
import com.sydedex.protocol.mode.response.OkEmpty;
import com.sydedex.protocol.mode.response.OrderListDetail;
import com.sydedex.protocol.mode.response.PaymentOrder;
import com.sydedex.protocol.mode.response.RPExpress;
import com.sydedex.protocol.mode.response.RQExpress;
import com.sydedex.protocol.mode.response.ShopCartListDetail;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderControl extends BaseController
{
    /**
     * Request ids passed as the first argument to pushToHook, pushErrorToHook and handleError,
     * tying a result to the kind of request that produced it. The 19 values run from 1 to 19 with
     * no repeats in this class, and a new request type needs a value not yet used here.
     */
    public static final int ID_ORDER_LIST               = 1;
    public static final int ID_ADD_ADDRESS              = 2;
    public static final int ID_DEFAULT_ADDRESS          = 3;
    public static final int ID_ADDRESS_LIST             = 4;
    public static final int ID_SHOP_CART                = 5;
    public static final int ID_MODIFY_ADDRESS           = 6;
    public static final int ID_PAYMENT_ORDER            = 7;
    public static final int ID_DELETE_CARTS             = 8;
    public static final int ID_PAY                      = 9;
    public static final int ID_SET_ADDRESS              = 10;
    public static final int ID_GET_ADDRESS              = 11;
    public static final int ID_CANCLE_ORDER             = 12;
    public static final int ID_DELETE_ADDRESS           = 13;
    public static final int ID_ADD_FAVORITE_LIST        = 14;
    public static final int ID_ORDER_DETAIL             = 15;
    public static final int ID_ORDER_MERGE              = 16;
    public static final int ID_REQUEST_SHIPMENT         = 17;
    public static final int ID_REQUEST_EXPRESS          = 18;
    public static final int ID_CHARGE                   = 19;

    public static final String CHANNEL_ALIPAY   = "alipay";
    public static final String CHANNEL_WECHAT   = "wx";

    public static final String PAYMENT          = "payment";
    public static final String PENDING          = "pending";
    public static final String PROCESSING       = "processing";
    public static final String SHIP             = "ship";
    public static final String COMPLETED        = "completed";
    public static final String CANCEL           = "cancel";



    /**
     * Sends the OrderList query to the orderList2 endpoint, whose reply Retrofit parses as
     * JsonListOrder. The result is pushed under ID_ORDER_LIST, the same id requestOrderList uses
     * for an OrderListDetail, so a listener on that id can receive either type depending on which
     * of the two was called.
     */
    public void requestOrderList2(OrderList body)
    {
        ApiClient.getInstance().orderList2(body, new Callback<JsonListOrder>()
        {
            @Override
            public void success(JsonListOrder orderListDetail, Response response)
            {
                pushToHook(ID_ORDER_LIST, orderListDetail);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                // Relies on the failure's cause being a SydedexErrorHandler. The status comes from
                // that cause and the message from the RetrofitError itself. Some methods below
                // route failures through handleError instead.
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_ORDER_LIST, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Takes the same OrderList body as requestOrderList2 but calls the orderList endpoint, with
     * the reply typed as OrderListDetail and pushed under the shared ID_ORDER_LIST.
     */
    public void requestOrderList(OrderList body)
    {
        ApiClient.getInstance().orderList(body, new Callback<OrderListDetail>()
        {
            @Override
            public void success(OrderListDetail orderListDetail, Response response)
            {
                pushToHook(ID_ORDER_LIST, orderListDetail);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_ORDER_LIST, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Posts a new address and pushes the AddAddressDetail the server returns under ID_ADD_ADDRESS.
     * On failure the status comes from the SydedexErrorHandler cause, as in most methods here.
     */
    public void addAddress(AddAddress body)
    {
        ApiClient.getInstance().addAddress(body, new Callback<AddAddressDetail>()
        {
            @Override
            public void success(AddAddressDetail addAddressDetail, Response response)
            {
                pushToHook(ID_ADD_ADDRESS, addAddressDetail);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_ADD_ADDRESS, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Marks one address as the default. The reply is an OkEmpty pushed unchanged, so a listener
     * learns only that the call succeeded, not which address is now the default.
     */
    public void setDefaultAddressId(DefaultAddressId body)
    {
        ApiClient.getInstance().setDefaultAddress(body, new Callback<OkEmpty>()
        {
            @Override
            public void success(OkEmpty empty, Response response)
            {
                pushToHook(ID_DEFAULT_ADDRESS,empty);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_DEFAULT_ADDRESS, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Fetches the address list as an AddAddressDetail array and pushes it under ID_ADDRESS_LIST.
     * getAddressList pushes a List of OrderAddress under the same id, so the listener must handle
     * both an array and a List.
     */
    public void getAddressList2()
    {
        ApiClient.getInstance().getAddressList2(new Callback<AddAddressDetail[]>() {
            @Override
            public void success(AddAddressDetail[] addAddressDetails, Response response)
            {
                pushToHook(ID_ADDRESS_LIST, addAddressDetails);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_ADDRESS_LIST, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Same id as getAddressList2, but the reply is parsed as a List of OrderAddress rather than an
     * array of AddAddressDetail.
     */
    public void getAddressList()
    {
        ApiClient.getInstance().getAddressList(new Callback<List<OrderAddress>>() {
            @Override
            public void success(List<OrderAddress> addAddressDetails, Response response)
            {
                pushToHook(ID_ADDRESS_LIST, addAddressDetails);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_ADDRESS_LIST, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Takes no arguments; the cart contents come back as a ShopCartListDetail and are pushed under
     * ID_SHOP_CART.
     */
    public void getShopCart()
    {
        ApiClient.getInstance().getShopCartList(new Callback<ShopCartListDetail>()
        {
            @Override
            public void success(ShopCartListDetail shopCartListDetail, Response response)
            {
                pushToHook(ID_SHOP_CART, shopCartListDetail);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_SHOP_CART, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Updates the address named by id using an AddAddressDetail body. modifyAddress2 reports under
     * the same ID_MODIFY_ADDRESS with the same OkEmpty reply, so a listener cannot tell which
     * variant completed.
     */
    public void modifyAddress(String id, AddAddressDetail addAddressDetail)
    {
        ApiClient.getInstance().modifyAddress(id, addAddressDetail, new Callback<OkEmpty>()
        {
            @Override
            public void success(OkEmpty bean, Response response)
            {
                pushToHook(ID_MODIFY_ADDRESS, bean);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_MODIFY_ADDRESS, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Same update as modifyAddress but sends an AddAddress body to the modifyAddress2 endpoint.
     */
    public void modifyAddress2(String id, AddAddress orderAddress)
    {
        ApiClient.getInstance().modifyAddress2(id, orderAddress, new Callback<OkEmpty>()
        {
            @Override
            public void success(OkEmpty bean, Response response)
            {
                pushToHook(ID_MODIFY_ADDRESS, bean);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_MODIFY_ADDRESS, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Sends the CheckoutOrderList to the checkout endpoint and pushes the PaymentOrder it returns
     * under ID_PAYMENT_ORDER.
     */
    public void paymentOrder(CheckoutOrderList body) {
        ApiClient.getInstance().checkout(body, new Callback<PaymentOrder>()
        {
            @Override
            public void success(PaymentOrder paymentOrder, Response response)
            {
                pushToHook(ID_PAYMENT_ORDER, paymentOrder);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_PAYMENT_ORDER, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Removes the cart entries described by the DeleteCarts body; only an OkEmpty comes back,
     * pushed under ID_DELETE_CARTS.
     */
    public void deleteCarts(DeleteCarts body)
    {
        ApiClient.getInstance().deleteCarts(body, new Callback<OkEmpty>()
        {
            @Override
            public void success(OkEmpty empty, Response response)
            {
                pushToHook(ID_DELETE_CARTS, empty);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_DELETE_CARTS, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * The callback is typed to the raw Response rather than a bean. The body is read out by
     * SydedexIOUtil.read and that result is pushed as is, with no parsing here.
     */
    public void pay(String id,Pay body)
    {
        ApiClient.getInstance().pay(id, body, new Callback<Response>()
        {
            @Override
            public void success(Response empty, Response response)
            {
                // The first parameter, though named empty, is the raw HTTP Response whose body is
                // read. The second Response argument is not used.
                pushToHook(ID_PAY, SydedexIOUtil.read(empty));
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_PAY, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Takes the same inputs as pay, an id plus a Pay body, but calls the charge endpoint and
     * reports under ID_CHARGE. The body is read out by SydedexIOUtil.read in the same way, while
     * failures go to handleError rather than the SydedexErrorHandler cast that pay uses.
     */
    public void charge(String id, Pay body)
    {
        ApiClient.getInstance().charge(id, body, new Callback<Response>()
        {
            @Override
            public void success(Response response, Response response2)
            {
                pushToHook(ID_CHARGE, SydedexIOUtil.read(response));
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                handleError(ID_CHARGE, retrofitError);
            }
        });
    }

    /**
     * Sends the SetAddress body for the given id and pushes the OkEmpty reply under
     * ID_SET_ADDRESS.
     */
    public void setAddress(String id,SetAddress body)
    {
        ApiClient.getInstance().setAddress(id, body, new Callback<OkEmpty>()
        {
            @Override
            public void success(OkEmpty empty, Response response)
            {
                pushToHook(ID_SET_ADDRESS, empty);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_SET_ADDRESS, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Fetches one address by id. The reply has the same AddAddressDetail type that addAddress
     * pushes, but it is reported under ID_GET_ADDRESS, so the id is what separates a fetch from a
     * newly added address.
     */
    public void getAddress(String id)
    {
        ApiClient.getInstance().getAddress(id, new Callback<AddAddressDetail>()
        {
            @Override
            public void success(AddAddressDetail addAddressDetail, Response response)
            {
                pushToHook(ID_GET_ADDRESS, addAddressDetail);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_GET_ADDRESS, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Failures here use handleError, not the SydedexErrorHandler cast.
     */
    public void getOrderDetail(String orderId)
    {
        ApiClient.getInstance().getOrderDetail(orderId, new Callback<OrderDetail>() {
            @Override
            public void success(OrderDetail orderDetail, Response response)
            {
                pushToHook(ID_ORDER_DETAIL, orderDetail);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                handleError(ID_ORDER_DETAIL, retrofitError);
            }
        });
    }

    /**
     * Passes the order id straight to the cancelOrder endpoint; the OkEmpty reply is pushed under
     * ID_CANCLE_ORDER.
     */
    public void cancelOrder(String id)
    {
        ApiClient.getInstance().cancelOrder(id, new Callback<OkEmpty>()
        {
            @Override
            public void success(OkEmpty empty, Response response)
            {
                pushToHook(ID_CANCLE_ORDER, empty);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_CANCLE_ORDER, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * Deletes the address with the given id and reports the OkEmpty reply under ID_DELETE_ADDRESS.
     */
    public void deleteAddress(String id)
    {
        ApiClient.getInstance().deleteAddress(id, new Callback<OkEmpty>()
        {
            @Override
            public void success(OkEmpty empty, Response response)
            {
                pushToHook(ID_DELETE_ADDRESS, empty);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_DELETE_ADDRESS, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * The whole Favorite array goes in one request, so a single OkEmpty or error is reported for
     * the batch, not one per item.
     */
    public void postFavoriteList(Favorite[] body)
    {
        ApiClient.getInstance().postFavoriteList(body, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty empty, Response response) {
                pushToHook(ID_ADD_FAVORITE_LIST,empty);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler errorHandler = (SydedexErrorHandler)retrofitError.getCause();
                pushErrorToHook(ID_ADD_FAVORITE_LIST, errorHandler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    /**
     * BodyOrderIds.build wraps the id list into the request body. The MergeOrder reply is pushed
     * under ID_ORDER_MERGE, and failures go through handleError.
     */
    public void mergeOrders(List<String> orderIds) {
        ApiClient.getInstance().orderMerge(BodyOrderIds.build(orderIds), new Callback<MergeOrder>() {
            @Override
            public void success(MergeOrder empty, Response response) {
                pushToHook(ID_ORDER_MERGE,empty);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(ID_ORDER_MERGE, retrofitError);
            }
        });
    }

    /**
     * Fetches the shipments for one order as a List of Shipment, pushed under ID_REQUEST_SHIPMENT,
     * with failures routed through handleError.
     */
    public void getShipmentInfo(String orderId) {
        ApiClient.getInstance().getShipmentInfo(orderId, new Callback<List<Shipment>>() {
            @Override
            public void success(List<Shipment> shipment, Response response) {
                pushToHook(ID_REQUEST_SHIPMENT,shipment);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(ID_REQUEST_SHIPMENT, retrofitError);
            }
        });
    }

    /**
     * Sends the RQExpress body to the getExpress2 endpoint and pushes the RPExpress reply under
     * ID_REQUEST_EXPRESS, with failures routed through handleError.
     */
    public void getExpress(RQExpress body) {
        ApiClient.getInstance().getExpress2(body, new Callback<RPExpress>() {
            @Override
            public void success(RPExpress rpExpress, Response response) {
                pushToHook(ID_REQUEST_EXPRESS,rpExpress);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(ID_REQUEST_EXPRESS, retrofitError);
            }
        });
    }
}
