/*
 * Response model for one category, holding its title and cover behind read-only getters.
 */
package com.sydedex.protocol.mode.response;

/**
 * A category with its cover.
 */
public class RPCategory {
    private String title;
    private String cover;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
