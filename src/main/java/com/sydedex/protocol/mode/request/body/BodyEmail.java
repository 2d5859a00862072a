/*
 * Wraps a public email string. build calls the one-argument constructor, and the no-argument
 * constructor leaves email null.
 */
package com.sydedex.protocol.mode.request.body;

public class BodyEmail {


    public String email;

    public BodyEmail(String email) {
        this.email = email;
    }

    public BodyEmail() {

    }

    public static BodyEmail build(String email) {
        return new BodyEmail(email);
    }

}
