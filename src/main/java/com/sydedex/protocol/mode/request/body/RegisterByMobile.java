package com.sydedex.protocol.mode.request.body;

/**
 * Body of a sign-up (or password reset) by phone, SMS code and password.
 */
public class RegisterByMobile {

    private String phone;

    private String code;

    private String password;

    public static RegisterByMobile build(String phone, String code, String password) {
        RegisterByMobile registerByMobile = new RegisterByMobile();
        registerByMobile.phone = phone;
        registerByMobile.code = code;
        registerByMobile.password = password;
        return registerByMobile;
    }
}
