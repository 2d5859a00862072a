/*
 * Wraps a single user_id, exposed through its getter.
 */
package com.sydedex.protocol.mode.request;

public class RefreshToken {

    private String user_id;

    public String getUser_id() {
        return user_id;
    }
}
