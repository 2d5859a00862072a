package com.sydedex.protocol.mode.response;

/**
 * App token and the refresh token that goes with it.
 */
public class AppAuthenticate {
    private String token;
    private String refresh_token;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
