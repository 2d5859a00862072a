/*
 * Wraps an email string in the same shape as RQEmail. build stores it through the setter with no
 * format check.
 */
package com.sydedex.protocol.mode.request.body;

public class RQBindEmail {

    private String email;

    public static RQBindEmail build(String email) {
        RQBindEmail rqBindEmail = new RQBindEmail();
        rqBindEmail.setEmail(email);
        return rqBindEmail;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
