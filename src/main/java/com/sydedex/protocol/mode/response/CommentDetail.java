/*
 * Holds a comment's text, its creation time as text and its author. Only the author can be
 * replaced after the object exists, through setUser.
 */
package com.sydedex.protocol.mode.response;

/**
 * A comment with its author.
 */
public class CommentDetail {
    private String body;
    private String created_at;
    private UserInfo user;

    public String getBody() {
        return body;
    }

    public String getCreated_at() {
        return created_at;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
