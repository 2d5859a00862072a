package com.sydedex.bean;

/**
 * Open id reply of the Xiaomi account service; only data.openId is read.
 */
public class XMOpenId {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String openId;

        public String getOpenId() {
            return openId;
        }
    }
}
