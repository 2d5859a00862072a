package com.sydedex.bean;

/**
 * Coupon counts of the current user.
 */
public class CouponStats {

    private int available;

    public int getAvailable() {
        return available;
    }
}
