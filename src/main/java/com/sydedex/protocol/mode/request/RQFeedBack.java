package com.sydedex.protocol.mode.request;

/**
 * Feedback body: contact (may be empty), content and the platform name.
 */
public class RQFeedBack {

    private String contact;

    private String content;

    private String platform;

    public static RQFeedBack build(String contact, String content, String platform) {
        RQFeedBack rqFeedBack = new RQFeedBack();
        rqFeedBack.contact = contact;
        rqFeedBack.content = content;
        rqFeedBack.platform = platform;
        return rqFeedBack;
    }
}
