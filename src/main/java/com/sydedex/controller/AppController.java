/*
 * Wraps the app-level endpoints: update check, upload-address lookup, app authentication, token
 * refresh and device unregistration. Each request method subscribes an AppApi observable, stores
 * the result through UserManagerControl where the call changes session state, and reports to the
 * single BaseController callback under one of the ID_ constants below. Most requests go through
 * wrapObservable, which adds scheduling and a re-authenticated retry; updateApp2 calls the service
 * directly. Each subscription goes into the shared composite, so destroy on the base class cancels
 * any request still in flight. Instances are made through getInstance, which also records the
 * given hook ids.
 */
package com.sydedex.controller;

import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.AppApi;
import com.sydedex.bean.AppUpdate;
import com.sydedex.core.util.InnerPushManager;
import com.sydedex.main.TopTabProducts;
import com.sydedex.protocol.mode.request.body.AppKey;
import com.sydedex.protocol.mode.response.AppAuthenticate;
import com.sydedex.protocol.mode.response.OkEmpty;
import com.sydedex.protocol.mode.response.UpYunAddress;
import com.sydedex.protocol.mode.response.User;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 应用相关功能
 *
 */
public class AppController extends BaseController {
    /**
     * Request ids passed back as the first argument of onSuccess and onError; they overlap with
     * the ids of other controllers, so a callback shared across controllers has to tell them apart
     * another way.
     */
    public static final int ID_APP_UPDATE = 1;
    public static final int ID_APP_UPYUN = 3;
    public static final int ID_APP_AUTHENTICATE = 4;
    public static final int ID_APP_REFRESH_TOKEN = 5;
    public static final int ID_REQUEST_UNREGISTER = 6;

    /**
     * Created once per controller and used by every request here except the two update checks,
     * which build their own service with createH2Service on each call.
     */
    private AppApi appApi = ApiServiceFactory.createService(AppApi.class);

    public AppController(Callback hook) {
        super(hook);
    }

    /**
     * 实例化一个Controller并将监听器挂载到指定协议
     */
    public static AppController getInstance(BaseController.Callback callback, int... hooks) {
        // Hooks are filed under the callback set by the constructor, so construction has to come
        // before addHooks.
        AppController appController = new AppController(callback);
        appController.addHooks(hooks);
        return appController;
    }

    public void updateApp() {
        // The result or failure is reported under ID_APP_UPDATE (1); failures are turned into a
        // message by pushErrorData before they reach the callback.
        this.addSubscription(
                this.wrapObservable(ApiServiceFactory.createH2Service(AppApi.class).appUpdate())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<AppUpdate>() {
                            @Override
                            public void call(AppUpdate appUpdate) {
                                AppController.this.pushSuccessData(ID_APP_UPDATE, appUpdate);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                AppController.this.pushErrorData(ID_APP_UPDATE, throwable);
                            }
                        })
        );
    }

    //阻塞请求检查更新
    public AppUpdate updateApp2() throws Exception {
        // Runs on the caller's thread without wrapObservable, so there is no token retry or thread
        // switch and any failure is thrown straight to the caller.
        return ApiServiceFactory.createH2Service(AppApi.class).appUpdate2();
    }

    public void getUpYunAddress() {
        // On success the whole array is forwarded unchanged under ID_APP_UPYUN (3).
        this.addSubscription(
                this.wrapObservable(appApi.getUpYunAddress())
                        .subscribe(new Action1<UpYunAddress[]>() {
                            @Override
                            public void call(UpYunAddress[] artUpYunAddresses) {
                                AppController.this.pushSuccessData(ID_APP_UPYUN, artUpYunAddresses);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                AppController.this.pushErrorData(ID_APP_UPYUN, throwable);
                            }
                        })
        );
    }

    public void refreshToken(String user_id) {
        this.addSubscription(
                this.wrapObservable(appApi.refreshToken2(user_id))
                        .subscribe(new Action1<User>() {
                            @Override
                            public void call(User user) {
                                // The user is stored before listeners are told, so a callback
                                // reading UserManagerControl already sees the refreshed token.
                                UserManagerControl.storeUser(user);
                                AppController.this.pushSuccessData(ID_APP_REFRESH_TOKEN, user);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                AppController.this.pushErrorData(ID_APP_REFRESH_TOKEN, throwable);
                            }
                        })
        );
    }

    public void appAuthenticate(AppKey appKey) {
        this.addSubscription(
                this.wrapObservable(appApi.appAuthenticate2(appKey))
                        .subscribe(new Action1<AppAuthenticate>() {
                            @Override
                            public void call(AppAuthenticate appAuthenticate) {
                                // Stored first for the same reason: listeners of
                                // ID_APP_AUTHENTICATE (4) can read the new authentication from
                                // UserManagerControl.
                                UserManagerControl.storeAppAuthenticate(appAuthenticate);
                                AppController.this.pushSuccessData(ID_APP_AUTHENTICATE, appAuthenticate);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                AppController.this.pushErrorData(ID_APP_AUTHENTICATE, throwable);
                            }
                        })
        );
    }

    public void refreshTokeWhenLogin() {
        // Chains app authentication and a user-token refresh for the stored user id; because the
        // whole chain sits inside wrapObservable, an AccessDenyException from either step
        // re-authenticates and resubscribes the full chain.
        this.addSubscription(
                this.wrapObservable(appApi.appAuthenticate2(AppKey.build("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", null))
                        .flatMap(new Func1<AppAuthenticate, Observable<AppAuthenticate>>() {
                            @Override
                            public Observable<AppAuthenticate> call(AppAuthenticate appAuthenticate) {
                                // Stores the authentication and passes it on unchanged, so the
                                // next step runs only after it is saved.
                                UserManagerControl.storeAppAuthenticate(appAuthenticate);
                                return Observable.just(appAuthenticate);
                            }
                        })
                        .flatMap(new Func1<AppAuthenticate, Observable<User>>() {
                            @Override
                            public Observable<User> call(AppAuthenticate appAuthenticate) {
                                User user = null;
                                // The refresh is a blocking call made inside flatMap; if it
                                // throws, the exception is only printed and null is emitted, so
                                // listeners then get onSuccess for ID_APP_REFRESH_TOKEN with a
                                // null user instead of onError.
                                try {
                                    user = appApi.refreshToken(UserManagerControl.getId());
                                    UserManagerControl.storeUser(user);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return Observable.just(user);
                            }
                        })
                        )
                        .subscribe(new Action1<User>() {
                            @Override
                            public void call(User user) {
                                AppController.this.pushSuccessData(ID_APP_REFRESH_TOKEN, user);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                AppController.this.pushErrorData(ID_APP_REFRESH_TOKEN, throwable);
                            }
                        })
        );
    }

    public void unRegisterDevice(String deviceToken){
        // Uses processInWrap with explicit actions because success needs extra work before
        // listeners are told.
        this.processInWrap(ID_REQUEST_UNREGISTER, appApi.unRegisterDevice(deviceToken), new Action1<OkEmpty>() {
            @Override
            public void call(OkEmpty baseTypeBean) {
                // Logs the local user out first, then broadcasts the login change, and only then
                // reports success, so listeners see the logged-out state.
                UserManagerControl.logout();
                InnerPushManager.getInstance().trigger(TopTabProducts.PUSH_TYPE_USER_LOGIN_CHANGE, null);
                // The payload is the integer -404, not the OkEmpty response.
                AppController.this.pushSuccessData(ID_REQUEST_UNREGISTER, -404);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                AppController.this.pushErrorData(ID_REQUEST_UNREGISTER, throwable);
            }
        });
    }
}
