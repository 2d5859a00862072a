/*
 * Requests artist data (profile, art lists, story, albums, institution art and members) and follow
 * or unfollow actions through ArtistApi. Every method follows the same path: wrap the API
 * observable so it runs on the IO scheduler, retries once after re-authentication on
 * AccessDenyException and delivers on the main thread, then subscribe and push the result or a
 * mapped error message to the callback under a fixed id. Each subscription is added to the
 * composite so destroy cancels it. Instances can only be created through getInstance.
 */
package com.sydedex.controller;

import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.ArtistApi;
import com.sydedex.bean.JsonAlbumList;
import com.sydedex.protocol.mode.request.ArtList;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.body.BodyEmpty;
import com.sydedex.protocol.mode.response.ArtListDetail;
import com.sydedex.protocol.mode.response.RPAlbumArtList;
import com.sydedex.protocol.mode.response.RPArtList;
import com.sydedex.protocol.mode.response.RPStory;
import com.sydedex.protocol.mode.response.UserInfo;

import rx.functions.Action1;

public class ArtistsController extends BaseController {
    /**
     * Ids count up from 1, giving ID_ARTISTS_INFO 1 through ID_INSTITUTIONS_ALL_LIST 10; inserting
     * a constant in the middle shifts every id after it.
     */
    public static final int ID_ARTISTS_INFO = 1;
    public static final int ID_ART_ALL_LIST = ID_ARTISTS_INFO + 1;
    public static final int ID_FOLLOW = ID_ART_ALL_LIST + 1;
    public static final int ID_UNFOLLOW = ID_FOLLOW + 1;
    //艺术家故事
    public static final int ID_STORY = ID_UNFOLLOW + 1;
    //作品集列表
    public static final int ID_ALBUMS_LIST = ID_STORY + 1;
    public static final int ID_INSTITUTIONS_LIST = ID_ALBUMS_LIST + 1;
    public static final int ID_INSTITUTIONS_MEMBER = ID_INSTITUTIONS_LIST + 1;
    public static final int ID_ALBUM_ART_LIST = ID_INSTITUTIONS_MEMBER + 1;
    public static final int ID_INSTITUTIONS_ALL_LIST = ID_ALBUM_ART_LIST + 1;

    /**
     * Set apart at 1000; both getArtList variants report under this id rather than under
     * ID_ART_ALL_LIST.
     */
    public static final int ID_ART_LIST = 1000;


    /**
     * One service instance per controller, created when the controller is constructed.
     */
    private ArtistApi artistApi = ApiServiceFactory.createService(ArtistApi.class);

    /**
     * Private, so instances come from getInstance, which pairs construction with hook
     * registration.
     */
    private ArtistsController(BaseController.Callback hook) {
        super(hook);
    }

    //注册
    public static ArtistsController getInstance(BaseController.Callback callback, int... hooks) {
        // The callback must be set before addHooks, because hooks are recorded under the current
        // callback.
        ArtistsController artistsController = new ArtistsController(callback);
        artistsController.addHooks(hooks);
        return artistsController;
    }

    public void getUserInfo(String user_id) {
        // Subscribing starts the request immediately; the returned Subscription is kept so destroy
        // can cancel it and no result is delivered after that.
        addSubscription(
                wrapObservable(artistApi.getUserInfo(user_id))
                        .subscribe(new Action1<UserInfo>() {
                            @Override
                            public void call(UserInfo userInfo) {
                                // The UserInfo is forwarded as is under ID_ARTISTS_INFO (1).
                                pushSuccessData(ID_ARTISTS_INFO, userInfo);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                 pushErrorData(ID_ARTISTS_INFO, throwable);
                            }
                        })
        );
    }

    public void getArtList(String id, ArtList artList) {
        addSubscription(
                wrapObservable(artistApi.getArtList(id, artList.getLimit(), artList.getIs_market()))
                        .subscribe(new Action1<ArtListDetail>() {
                            @Override
                            public void call(ArtListDetail artListDetail) {
                                pushSuccessData(ID_ART_LIST, artListDetail);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors are turned into text by NetErrorType inside
                                // pushErrorData, so listeners get a message, not the Throwable.
                                pushErrorData(ID_ART_LIST, throwable);
                            }
                        })
        );
    }

    public void getArtList2(String id, String before, String after, String limit, String is_market) {
        addSubscription(
                wrapObservable(artistApi.getArtList2(id, before, after, limit, is_market))
                        .subscribe(new Action1<ArtListDetail>() {
                            @Override
                            public void call(ArtListDetail artListDetail) {
                                pushSuccessData(ID_ART_LIST, artListDetail);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                pushErrorData(ID_ART_LIST, throwable);
                            }
                        })
        );
    }

    //艺术家所在机构的全部作品
    public void getInstitutionsArtList(String id, ArtList artList) {
        addSubscription(
                wrapObservable(artistApi.getInstitutionsArt(id, artList.getLimit(), artList.getIs_market()))
                        .subscribe(new Action1<ArtListDetail>() {
                            @Override
                            public void call(ArtListDetail artListDetail) {
                                pushSuccessData(ID_INSTITUTIONS_LIST, artListDetail);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                pushErrorData(ID_INSTITUTIONS_LIST, throwable);
                            }
                        })
        );
    }

    public void follow(Follow follow) {
        addSubscription(
                wrapObservable(artistApi.follow(follow))
                        .subscribe(new Action1<BodyEmpty>() {
                            @Override
                            public void call(BodyEmpty baseTypeBean) {
                                pushSuccessData(ID_FOLLOW, baseTypeBean);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                pushErrorData(ID_FOLLOW, throwable);
                            }
                        })
        );
    }

    public void unfollow(Follow follow) {
        addSubscription(
                wrapObservable(artistApi.unFollow(follow))
                        .subscribe(new Action1<BodyEmpty>() {
                            @Override
                            public void call(BodyEmpty baseTypeBean) {
                                pushSuccessData(ID_UNFOLLOW, baseTypeBean);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                pushErrorData(ID_UNFOLLOW, throwable);
                            }
                        })
        );
    }

    //艺术家的故事
    public void getUseStory(String artistId) {
        addSubscription(
                wrapObservable(artistApi.getStory(artistId))
                        .subscribe(new Action1<RPStory>() {
                            @Override
                            public void call(RPStory RPStory) {
                                pushSuccessData(ID_STORY, RPStory);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                pushErrorData(ID_STORY, throwable);
                            }
                        })
        );
    }

    public void getAlbumList2(String id, String before, String after, String type, String limit) {
        addSubscription(
                wrapObservable(artistApi.getSpecifyAlbums(id, before, after, type, limit))
                        .subscribe(new Action1<JsonAlbumList>() {
                            @Override
                            public void call(JsonAlbumList jsonAlbumList) {
                                pushSuccessData(ID_ALBUMS_LIST, jsonAlbumList);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                pushErrorData(ID_ALBUMS_LIST, throwable);
                            }
                        })
        );
    }

    //机构所有成员
    public void getInstitutionsMember(String user_id) {
        addSubscription(
                wrapObservable(artistApi.getInstitutionsMember(user_id))
                        .subscribe(new Action1<RPArtList>() {
                            @Override
                            public void call(RPArtList participateArt) {
                                pushSuccessData(ID_INSTITUTIONS_MEMBER, participateArt);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                pushErrorData(ID_INSTITUTIONS_MEMBER, throwable);
                            }
                        })
        );
    }


    //艺术家的作品集
    public void getAlbumArtList(String id, ArtList artList) {
        addSubscription(
                wrapObservable(artistApi.getAlbums(id, artList.getLimit(), artList.getAfter(), artList.getBefore()))
                        .subscribe(new Action1<RPAlbumArtList>() {
                            @Override
                            public void call(RPAlbumArtList artAlbum) {
                                pushSuccessData(ID_ALBUM_ART_LIST, artAlbum);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                pushErrorData(ID_ALBUM_ART_LIST, throwable);
                            }
                        })
        );
    }

}
