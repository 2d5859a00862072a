package com.sydedex.protocol.mode.request.body;

/**
 * Body that binds a phone number to the current user with its SMS code.
 */
public class RQBindPhone {

    private String phone;

    private String code;

    public static RQBindPhone build(String phone, String code) {
        RQBindPhone rqBindPhone = new RQBindPhone();
        rqBindPhone.phone = phone;
        rqBindPhone.code = code;
        return rqBindPhone;
    }
}
