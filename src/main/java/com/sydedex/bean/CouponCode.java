/*
 * Wraps a single code string behind a getter and a setter.
 */
package com.sydedex.bean;

public class CouponCode {

    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
