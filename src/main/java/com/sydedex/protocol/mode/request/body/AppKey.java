package com.sydedex.protocol.mode.request.body;

/**
 * Body of the app authentication. refresh_token is null on a first authentication.
 */
public class AppKey {

    private String client_id;
    private String client_secret;
    private String refresh_token;

    public static AppKey build(String client_id, String client_secret, String refresh_token) {
        AppKey appKey = new AppKey();
        appKey.client_id = client_id;
        appKey.client_secret = client_secret;
        appKey.refresh_token = refresh_token;
        return appKey;
    }
}
