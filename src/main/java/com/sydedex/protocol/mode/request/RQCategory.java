/*
 * Holds a title and a parent id for a category request. build copies them unchanged, and a null
 * parent_id stays null.
 */
package com.sydedex.protocol.mode.request;

public class RQCategory {

    private String title;

    private String parent_id;

    public static RQCategory build(String title, String parent_id) {
        RQCategory rqCategory = new RQCategory();
        rqCategory.title = title;
        rqCategory.parent_id = parent_id;
        return rqCategory;
    }

    public String getTitle() {
        return title;
    }

    public String getParent_id() {
        return parent_id;
    }
}
