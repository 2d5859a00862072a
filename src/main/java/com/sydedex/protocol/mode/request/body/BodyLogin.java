package com.sydedex.protocol.mode.request.body;

/**
 * Body of the password login; uid is a phone number or an email.
 */
public class BodyLogin {

    String uid;

    String password;

    public static BodyLogin build(String uid, String password) {
        BodyLogin bodyLogin = new BodyLogin();
        bodyLogin.uid = uid;
        bodyLogin.password = password;
        return bodyLogin;
    }
}
