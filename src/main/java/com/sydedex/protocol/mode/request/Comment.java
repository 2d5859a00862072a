/*
 * Pairs an id with an include_user value, both kept as strings. build sets each through its setter
 * and returns the new instance; there is no validation, so null or empty values pass through
 * unchanged.
 */
package com.sydedex.protocol.mode.request;

public class Comment {

    private String id;

    private String include_user;

    public static Comment build(String id, String include_user) {
        Comment comment = new Comment();
        comment.setId(id);
        comment.setInclude_user(include_user);
        return comment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInclude_user() {
        return include_user;
    }

    public void setInclude_user(String include_user) {
        this.include_user = include_user;
    }
}
