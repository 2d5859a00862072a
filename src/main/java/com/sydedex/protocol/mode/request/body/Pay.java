/*
 * Wraps one channel string. build sets it through the setter, and no channel value is checked or
 * restricted here.
 */
package com.sydedex.protocol.mode.request.body;

public class Pay {

    private String channel;

    public static Pay build(String channel) {
        Pay pay = new Pay();
        pay.setChannel(channel);
        return pay;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
