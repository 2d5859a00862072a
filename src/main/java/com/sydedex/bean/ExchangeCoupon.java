/*
 * Carries one invite_code string. The static build factory creates an instance and sets that value
 * through the setter in one call, so callers don't need the no-argument constructor plus a setter.
 */
package com.sydedex.bean;

/**
 * 兑换码
 */
public class ExchangeCoupon {
    private String invite_code;

    public static ExchangeCoupon build(String invite_code) {
        ExchangeCoupon exchangeCoupon = new ExchangeCoupon();
        exchangeCoupon.setInvite_code(invite_code);
        return exchangeCoupon;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
