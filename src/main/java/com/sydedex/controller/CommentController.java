/*
 * Loads comments on an item or by a user, and posts new comments, including order comments with
 * pictures, through CommentApi. Each method wraps the API observable, so it runs on the IO
 * scheduler with one re-authenticated retry on AccessDenyException, then pushes the result or an
 * error message to the callback under ID_ART_COMMENT_LIST (1), ID_ART_COMMENT_ADD (2) or
 * ID_USER_COMMENT_LIST (3). Subscriptions are kept so destroy can cancel them.
 */
package com.sydedex.controller;

import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.CommentApi;
import com.sydedex.bean.JsonComment;
import com.sydedex.bean.JsonCommentPage;
import com.sydedex.protocol.mode.request.body.AddComment;
import com.sydedex.protocol.mode.response.CommentDetail;
import com.sydedex.protocol.mode.response.Picture;

import java.util.List;

import rx.functions.Action1;

/**
 * 评论相关功能
 *
 */
public class CommentController extends BaseController {
    public static final int ID_ART_COMMENT_LIST = 1;
    public static final int ID_ART_COMMENT_ADD = ID_ART_COMMENT_LIST + 1;
    public static final int ID_USER_COMMENT_LIST = ID_ART_COMMENT_ADD + 1;

    /**
     * Package-private and created per controller instance.
     */
    CommentApi commentApi = ApiServiceFactory.createService(CommentApi.class);

    public CommentController(Callback callback, int... hooks) {
        // The callback is set by super before addHooks, so the ids are filed under it.
        super(callback);
        addHooks(hooks);
    }

    public static CommentController getInstance(Callback callback, int... hooks) {
        // Equivalent to calling the public constructor directly.
        return new CommentController(callback, hooks);
    }

    public void getArtCommentList(int commentableId, String commentableType,
                          boolean include_user, int limit, String before, String after) {
        addSubscription(
                wrapObservable(commentApi.getArtCommentList(commentableId + "", commentableType,
                        include_user + "", limit + "", before, after))
                        .subscribe(new Action1<JsonCommentPage>() {
                            @Override
                            public void call(JsonCommentPage jsonCommentPage) {
                                pushSuccessData(ID_ART_COMMENT_LIST, jsonCommentPage);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                pushErrorData(ID_ART_COMMENT_LIST, throwable);
                            }
                        })
        );
    }

    public void addComment(int commentableId, String body, String commentableType){
        addSubscription(
            wrapObservable(commentApi.addComment(AddComment.build(body, commentableId+"", commentableType)))
            .subscribe(new Action1<CommentDetail>() {
                @Override
                public void call(CommentDetail commentDetail) {
                    pushSuccessData(ID_ART_COMMENT_ADD, commentDetail);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    pushErrorData(ID_ART_COMMENT_ADD, throwable);
                }
            })
        );
    }

    public void addOrderComment(String order_id, String art_id, String body, List<Picture> pictures){
        addSubscription(
            wrapObservable(commentApi.addComment(AddComment.buildOrderComment(order_id, art_id, body, pictures)))
            .subscribe(new Action1<CommentDetail>() {
                @Override
                public void call(CommentDetail commentDetail) {
                    pushSuccessData(ID_ART_COMMENT_ADD, commentDetail);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    pushErrorData(ID_ART_COMMENT_ADD, throwable);
                }
            })
        );
    }

    public void getUserComments(String user_id, String include_pictures, String include_user, String limit, String after, String before, String direction){
        addSubscription(
                wrapObservable(commentApi.getUserComments(user_id, include_pictures, include_user, limit, after, before, direction))
                        .subscribe(new Action1<JsonComment>() {
                            @Override
                            public void call(JsonComment jsonComment) {
                                pushSuccessData(ID_USER_COMMENT_LIST, jsonComment);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                pushErrorData(ID_USER_COMMENT_LIST, throwable);
                            }
                        })
        );
    }
}
