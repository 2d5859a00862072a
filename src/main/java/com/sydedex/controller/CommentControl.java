/*
 * Sends comment requests through the ApiClient singleton and pushes each asynchronous result to
 * listeners under ID_ADD_COMMENT or ID_GET_COMMENT_LIST. addComment handles failure inline by
 * casting the cause to SydedexErrorHandler, while getUserComments passes the raw error to
 * BaseController's handleError.
 */
package com.sydedex.controller;

import com.sydedex.bean.JsonComment;
import com.sydedex.communication.ApiClient;
import com.sydedex.communication.SydedexErrorHandler;
import com.sydedex.controller.base.BaseController;
import com.sydedex.protocol.mode.request.body.AddComment;
import com.sydedex.protocol.mode.response.CommentDetail;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommentControl extends BaseController {

    /**
     * The values 1 and 2 are also used by ids in ArtistsControl and GoodsDetailControl, so an id
     * only identifies a request together with the controller that pushed it.
     */
    public static final int ID_GET_COMMENT_LIST = 2;
    public static final int ID_ADD_COMMENT = 1;

    public CommentControl() {

    }

    public void addComment(AddComment reqAddComment) {
        ApiClient.getInstance().addComment(reqAddComment, new Callback<CommentDetail>() {
            @Override
            public void success(CommentDetail rpComment, Response response) {
                pushToHook(ID_ADD_COMMENT, rpComment);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                SydedexErrorHandler handler = (SydedexErrorHandler) retrofitError.getCause();
                pushErrorToHook(ID_ADD_COMMENT, handler.getStatus(), retrofitError.getMessage());
            }
        });
    }

    public void getUserComments(String userId) {
        ApiClient.getInstance().getUserComments(userId,
            new Callback<JsonComment>() {
                @Override
                public void success(JsonComment commentList, Response response) {
                    pushToHook(ID_GET_COMMENT_LIST, commentList);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // Unlike addComment, the whole RetrofitError goes to handleError, so the
                    // status and message listeners see here are decided in BaseController.
                    handleError(ID_GET_COMMENT_LIST, retrofitError);
                }
            });
    }
}
