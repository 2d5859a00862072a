/*
 * Holds one post of a list as six text fields that can only be read. OfficialDetail carries a list
 * of these.
 */
package com.sydedex.protocol.mode.response;

/**
 * A post of the information list.
 */
public class Official {
    private String id;
    private String title;
    private String subtitle;
    private String cover;
    private String category;
    /**
     * The color is kept as the text received; nothing here parses it into a color value.
     */
    private String category_color;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCover() {
        return cover;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory_color() {
        return category_color;
    }
}
