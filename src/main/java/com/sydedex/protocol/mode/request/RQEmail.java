/*
 * Wraps one email string. build stores it through the setter as given, with no format check, so
 * any string or null is accepted.
 */
package com.sydedex.protocol.mode.request;

public class RQEmail {

    private String email;

    public String getEmail() {
        return email;
    }

    public static RQEmail build(String email){
        RQEmail rqEmail = new RQEmail();
        rqEmail.setEmail(email);
        return rqEmail;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
