/*
 * Follows ExchangeCoupon's build pattern, but the string given to build or setInvite_code is
 * stored in a field named code, and getInvite_code returns that field.
 */
package com.sydedex.bean;

/**
 * 兑换码
 */
public class ExchangeCoupon1 {
    private String code;

    public static ExchangeCoupon1 build(String invite_code) {
        ExchangeCoupon1 exchangeCoupon = new ExchangeCoupon1();
        exchangeCoupon.setInvite_code(invite_code);
        return exchangeCoupon;
    }

    public String getInvite_code() {
        return code;
    }

    public void setInvite_code(String code) {
        this.code = code;
    }
}
