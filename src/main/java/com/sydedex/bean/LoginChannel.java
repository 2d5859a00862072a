/*
 * String constants naming four login channels; note that CHANNEL_WEIXIN holds the value wechat.
 */
package com.sydedex.bean;

/**
 * 用户登录渠道
 */
public class LoginChannel {
    public static final String CHANNEL_XIAOMI = "xiaomi";
    public static final String CHANNEL_WEIBO = "weibo";
    public static final String CHANNEL_QQ = "qq";
    public static final String CHANNEL_WEIXIN = "wechat";
}
