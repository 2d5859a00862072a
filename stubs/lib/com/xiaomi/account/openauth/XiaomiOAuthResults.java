package com.xiaomi.account.openauth;

/**
 * Stand-in for the Xiaomi account OAuth SDK's XiaomiOAuthResults (not served by any registry).
 * The stand-in XiaomiOAuthorize never makes one: no sign-in happens here.
 */
public class XiaomiOAuthResults {

    private final String accessToken;
    private final String macKey;
    private final String macAlgorithm;

    XiaomiOAuthResults(String accessToken, String macKey, String macAlgorithm) {
        this.accessToken = accessToken;
        this.macKey = macKey;
        this.macAlgorithm = macAlgorithm;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getMacAlgorithm() {
        return macAlgorithm;
    }
}
