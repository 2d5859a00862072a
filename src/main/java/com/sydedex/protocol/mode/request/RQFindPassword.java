package com.sydedex.protocol.mode.request;

/**
 * Body of a password reset by SMS code: the account, the code and the new password.
 */
public class RQFindPassword {

    private String uid;

    private String code;

    private String password;

    public static RQFindPassword build(String uid, String code, String password) {
        RQFindPassword rqFindPassword = new RQFindPassword();
        rqFindPassword.uid = uid;
        rqFindPassword.code = code;
        rqFindPassword.password = password;
        return rqFindPassword;
    }
}
