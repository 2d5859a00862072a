/*
 * Defines the sale states as string constants, so callers compare against these instead of
 * repeating literals; constant names don't always mirror the strings, e.g. STATUS_REJECT is
 * "on_sale_reject".
 */
package com.sydedex.bean;

public class SaleStatus {
    //拒绝
    public static final String STATUS_REJECT = "on_sale_reject";
    //对外关闭
    public static final String STATUS_NOT_SALE = "not_sale";
    //未售
    public static final String STATUS_ON_SALE = "on_sale";
    //出价
    public static final String STATUS_BID = "bid";
    //平台成交
    public static final String STATUS_SOLD_SYDEDEX = "sydedex_sold";
    //其他渠道成交
    public static final String STATUS_SOLD_OTHER = "other_sold";
    //待售
    public static final String STATUS_SALE_PENDING = "on_sale_pending";
}
