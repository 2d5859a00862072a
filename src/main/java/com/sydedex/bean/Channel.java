package com.sydedex.bean;

import java.util.List;

/**
 * A channel (category) with its sub channels.
 */
public class Channel {

    private String title;

    private List<Channel> children;

    public String getTitle() {
        return title;
    }

    public List<Channel> getChildren() {
        return children;
    }
}
