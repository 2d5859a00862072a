/*
 * Fixes JsonBasePage's item type to OrderDetail, giving a concrete page class for orders.
 */
package com.sydedex.bean;

public class JsonListOrder extends JsonBasePage<OrderDetail> {

}
