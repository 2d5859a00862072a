/*
 * Holds an album's id, title, cover and picture count; with only getters, values get in through
 * reflection, e.g. a JSON mapper filling the fields by name.
 */
package com.sydedex.protocol.mode.common;

/**
 * An album of a user's works.
 */
public class Albums {
    private String id;
    private String title;
    private String cover;
    private int pics_count;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getPics_count() {
        return pics_count;
    }
}
