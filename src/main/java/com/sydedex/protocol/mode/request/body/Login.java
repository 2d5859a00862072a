package com.sydedex.protocol.mode.request.body;

/**
 * The password login body under its older name.
 */
public class Login extends BodyLogin {

    public static Login build(String uid, String password) {
        Login login = new Login();
        login.uid = uid;
        login.password = password;
        return login;
    }
}
