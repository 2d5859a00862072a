package com.sydedex.protocol.mode.request.body;

/**
 * Password change of the current user: the old password and the new one.
 */
public class RestPassword {

    private String password;

    private String new_password;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
