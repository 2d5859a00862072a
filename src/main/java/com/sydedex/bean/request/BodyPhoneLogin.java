package com.sydedex.bean.request;

/**
 * Body of the login by phone and SMS code.
 */
public class BodyPhoneLogin {

    private String phone;

    private String code;

    public BodyPhoneLogin(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
