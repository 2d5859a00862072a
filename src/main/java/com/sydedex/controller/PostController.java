/*
 * Sends like, follow and favourite requests for posts, artists and art, and reports each outcome
 * under a per-action ID. Every action method follows one pattern: build the call through PostApi,
 * pass it to wrapObservable, subscribe with a success action and an error action, and hand the
 * subscription to addSubscription. Success pushes the OkEmpty response and failure pushes the
 * Throwable, both under the same ID, so a listener can match either outcome to the action that
 * caused it.
 */
package com.sydedex.controller;

import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.PostApi;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.body.BodyEmpty;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.protocol.mode.response.OkEmpty;

import rx.functions.Action1;

/**
 * <p> 艺圈发帖的逻辑类
 */
public class PostController extends BaseController {

    /**
     * IDs under which each action's result or error is pushed. The values are distinct within this
     * class.
     */
    public static final int ID_LIKE_POST = 1;
    public static final int ID_UNLIKE_POST = 2;
    public static final int ID_FOLLOW_ARTIST = 3;
    public static final int ID_UNFOLLOW_ARTIST = 4;
    public static final int ID_LIKE_ART = 5;
    public static final int ID_UNLIKE_ART = 6;

    /**
     * Created once per controller and shared by all action methods.
     */
    PostApi postApi = ApiServiceFactory.createService(PostApi.class);

    private PostController(Callback callback) {
        super(callback);
    }

    /**
     * For hook screens, which then call hookIds.
     */
    public PostController() {
        // The null is cast to Callback to pick the superclass constructor that takes one. This
        // instance starts with no callback.
        super((Callback) null);
    }

    /**
     * @param methodIDs 外界需要接收的动作
     */
    public static PostController getInstance(Callback callback, int... methodIDs) {
        // Hooks are added after construction, unlike OrderController, which passes them to the
        // superclass constructor.
        PostController controller = new PostController(callback);
        controller.addHooks(methodIDs);
        return controller;
    }

    public void likePost(String postId) {
        // An empty body is sent along with the post id. The response and any error are both tagged
        // ID_LIKE_POST.
        addSubscription(wrapObservable(postApi.likePost(new BodyEmpty(), postId)).subscribe(new Action1<OkEmpty>() {
            @Override
            public void call(OkEmpty okEmpty) {
                PostController.this.pushSuccessData(ID_LIKE_POST, okEmpty);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PostController.this.pushErrorData(ID_LIKE_POST, throwable);
            }
        }));
    }

    public void unlikePost(String postId) {
        // Mirrors likePost but calls unlikePost, and tags both outcomes ID_UNLIKE_POST.
        addSubscription(wrapObservable(postApi.unlikePost(new BodyEmpty(), postId)).subscribe(new Action1<OkEmpty>() {
            @Override
            public void call(OkEmpty okEmpty) {
                PostController.this.pushSuccessData(ID_UNLIKE_POST, okEmpty);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PostController.this.pushErrorData(ID_UNLIKE_POST, throwable);
            }
        }));
    }

    public void likeArt(int artId) {
        // Favorite.build wraps the art id. unlikeArt sends the same body shape to unFavorite.
        addSubscription(wrapObservable(postApi.favorite(Favorite.build(artId))).subscribe(new Action1<OkEmpty>() {
            @Override
            public void call(OkEmpty okEmpty) {
                PostController.this.pushSuccessData(ID_LIKE_ART, okEmpty);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PostController.this.pushErrorData(ID_LIKE_ART, throwable);
            }
        }));
    }

    public void unlikeArt(int artId) {
        addSubscription(wrapObservable(postApi.unFavorite(Favorite.build(artId))).subscribe(new Action1<OkEmpty>() {
            @Override
            public void call(OkEmpty okEmpty) {
                PostController.this.pushSuccessData(ID_UNLIKE_ART, okEmpty);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PostController.this.pushErrorData(ID_UNLIKE_ART, throwable);
            }
        }));
    }

    public void followArtist(Follow body) {
        // The Follow body is passed as given, with no checks. unfollowArtist uses the same body
        // type.
        addSubscription(wrapObservable(postApi.follow(body)).subscribe(new Action1<OkEmpty>() {
            @Override
            public void call(OkEmpty okEmpty) {
                PostController.this.pushSuccessData(ID_FOLLOW_ARTIST, okEmpty);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PostController.this.pushErrorData(ID_FOLLOW_ARTIST, throwable);
            }
        }));
    }

    public void unfollowArtist(Follow body) {
        addSubscription(wrapObservable(postApi.unFollow(body)).subscribe(new Action1<OkEmpty>() {
            @Override
            public void call(OkEmpty okEmpty) {
                PostController.this.pushSuccessData(ID_UNFOLLOW_ARTIST, okEmpty);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PostController.this.pushErrorData(ID_UNFOLLOW_ARTIST, throwable);
            }
        }));
    }

}
