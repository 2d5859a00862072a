/*
 * Fixes JsonBasePage's item type to Coupon, giving a concrete page class for coupons.
 */
package com.sydedex.bean;

public class JsonCoupon extends JsonBasePage<Coupon> {
}
