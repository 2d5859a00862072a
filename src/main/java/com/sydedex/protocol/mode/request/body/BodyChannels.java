package com.sydedex.protocol.mode.request.body;

import java.util.List;

/**
 * The user's channel titles, in tab order.
 */
public class BodyChannels {

    private List<String> channels;

    public BodyChannels(List<String> channels) {
        this.channels = channels;
    }
}
