/*
 * String constants for an order's state field, covering cart, payment, ship and completed, plus
 * cancel and expired. OrderDetail.isDelivered compares against STATUS_SHIP.
 */
package com.sydedex.bean;

/**
 * 订单状态
 */
public class OrderStatus {
    public static final String STATUS_CART = "cart";                //待付款
    public static final String STATUS_PAYMENT = "payment";          //已付款
    public static final String STATUS_SHIP = "ship";                //快递中 待签收
    public static final String STATUS_COMPLETED = "completed";      //签收 订单完成
    public static final String STATUS_CANCEL = "cancel";            //订单取消
    public static final String STATUS_EXPIRED = "expired";          //订单过期

}
