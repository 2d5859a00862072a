/*
 * Holds the parameters of one comment list request as text. The static build copies its six
 * arguments into the fields unchanged, and each getter returns its field as stored. There are no
 * setters, so a built query keeps its values. Null arguments are stored as null.
 */
package com.sydedex.protocol.mode.request;

/**
 * Query of a comment list page; before and after are paging cursors and may be null.
 */
public class CommentList {

    private String commentable_id;

    private String commentable_type;

    private String include_user;

    private String limit;

    private String after;

    private String before;

    /**
     * The arguments are taken in field order with no checks. limit is text, so a caller holding a
     * number converts it first, for example 20 becomes "20".
     */
    public static CommentList build(String commentable_id, String commentable_type, String include_user,
                                    String limit, String after, String before) {
        CommentList commentList = new CommentList();
        commentList.commentable_id = commentable_id;
        commentList.commentable_type = commentable_type;
        commentList.include_user = include_user;
        commentList.limit = limit;
        commentList.after = after;
        commentList.before = before;
        return commentList;
    }

    public String getCommentable_id() {
        return commentable_id;
    }

    public String getCommentable_type() {
        return commentable_type;
    }

    public String getInclude_user() {
        return include_user;
    }

    public String getLimit() {
        return limit;
    }

    public String getAfter() {
        return after;
    }

    public String getBefore() {
        return before;
    }
}
