package com.sydedex.protocol.mode.response;

/**
 * Signed upload form of the picture store; prefix is put before the uploaded path to make its
 * URL.
 */
public class UpYunAddress {
    private String bucket;
    private String policy;
    private String signature;
    private String prefix;

    public String getBucket() {
        return bucket;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public String getPrefix() {
        return prefix;
    }
}
