/*
 * Pairs the open-id result and the profile result of one login in a getter/setter holder; either
 * stays null until set.
 */
package com.sydedex.bean;

public class XMLoginData {
    private XMOpenId openId;
    private XMProfile profile;

    public XMOpenId getOpenId() {
        return openId;
    }

    public void setOpenId(XMOpenId openId) {
        this.openId = openId;
    }

    public XMProfile getProfile() {
        return profile;
    }

    public void setProfile(XMProfile profile) {
        this.profile = profile;
    }
}
