package com.sydedex.protocol.mode.request.body;

import com.sydedex.protocol.mode.response.Picture;

import java.util.List;

/**
 * Body of a new comment: on an art or post (commentable_id/type), or on a bought art of an order
 * (order_id, art_id, pictures).
 */
public class AddComment {

    private String body;
    private String commentable_id;
    private String commentable_type;
    private String order_id;
    private String art_id;
    private List<Picture> pictures;

    public static AddComment build(String body, String commentable_id, String commentable_type) {
        AddComment addComment = new AddComment();
        addComment.body = body;
        addComment.commentable_id = commentable_id;
        addComment.commentable_type = commentable_type;
        return addComment;
    }

    public static AddComment buildOrderComment(String order_id, String art_id, String body, List<Picture> pictures) {
        AddComment addComment = new AddComment();
        addComment.order_id = order_id;
        addComment.art_id = art_id;
        addComment.body = body;
        addComment.pictures = pictures;
        return addComment;
    }
}
