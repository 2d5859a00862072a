/*
 * Sends user-account requests (login, registration, verification codes, device registration,
 * following list, favorites, picture upload, profile and email updates) and reports each outcome
 * to a callback. Each request method wraps a UserApi call with wrapObservable, subscribes to it,
 * and reports the result through pushSuccessData or pushErrorData tagged with one of the ID_
 * constants. The login and registration methods first persist the returned User with
 * UserManagerControl.storeUser, then trigger a login-change push, and only then notify the
 * callback. Xiaomi login runs a blocking OAuth chain inside a deferred observable: access token,
 * then open id, then profile. Controllers are built only through getInstance, which also registers
 * the IDs to hook.
 */
package com.sydedex.controller;

import android.accounts.OperationCanceledException;
import android.app.Activity;

import com.google.gson.Gson;
import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.UserApi;
import com.sydedex.app.Constants;
import com.sydedex.bean.Artist;
import com.sydedex.bean.JsonFavorite;
import com.sydedex.bean.UploadPicture;
import com.sydedex.bean.XMLoginData;
import com.sydedex.bean.XMOpenId;
import com.sydedex.bean.XMProfile;
import com.sydedex.bean.request.BodyPhoneLogin;
import com.sydedex.core.util.InnerPushManager;
import com.sydedex.main.TopTabProducts;
import com.sydedex.protocol.mode.request.FollowerList;
import com.sydedex.protocol.mode.request.RQPicture;
import com.sydedex.protocol.mode.request.body.BodyEmail;
import com.sydedex.protocol.mode.request.body.BodyEmpty;
import com.sydedex.protocol.mode.request.body.BodyLogin;
import com.sydedex.protocol.mode.request.body.BodyUserInfo;
import com.sydedex.protocol.mode.request.body.LoginByOther;
import com.sydedex.protocol.mode.request.body.RQDevice;
import com.sydedex.protocol.mode.request.body.RegisterByMobile;
import com.sydedex.protocol.mode.response.User;
import com.sydedex.utils.RxUtils;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserController extends BaseController {

    /**
     * Created once per controller instance by ApiServiceFactory, and shared by every request
     * method below.
     */
    private UserApi userApi = ApiServiceFactory.createService(UserApi.class);

    /**
     * Request identifiers: each success or error result is tagged with one of these so the
     * callback can tell which request it belongs to, and getInstance passes the wanted ones to
     * addHooks.
     */
    public final static int ID_LOGIN = 1;
    public final static int ID_REGISTER = 2;
    public final static int ID_LOGIN_NO_PWD = 3;
    public final static int ID_SEND_CODE_LOGIN = 4;
    public final static int ID_LOGIN_BY_OTHER = 5;
    public final static int ID_REGISTER_DEVICE = 6;
    public final static int ID_SEND_CODE_REGISTER = 7;
    public final static int ID_USER_FOLLOWING_LIST = 8;
    public final static int ID_USER_FAVORITE_LIST = 9;
    public final static int ID_USER_UPLOAD_PICTURE = 10;
    public final static int ID_USER_LOGIN_XIAOMI = 11;

    /*基本用户资料相关*/
    public final static int ID_REQUEST_CURREN_USER = 12;
    public final static int ID_REQUEST_UPDATE_USER = 14;
    public final static int ID_REQUEST_UPDATE_EMAIL = 15;
    /*基本用户资料相关*/


    private UserController(Callback callback) {
        super(callback);
    }

    /**
     * Each call returns a new controller, and the varargs ids are handed to addHooks before it is
     * returned; calling with no ids passes an empty array.
     */
    public static UserController getInstance(Callback callback, int... ids) {
        UserController controller = new UserController(callback);
        controller.addHooks(ids);
        return controller;
    }


    public void login(BodyLogin bodyLogin) {
        // The flatMap stores the user inside the stream, so the user is persisted before the push
        // trigger and the callback run.
        final Subscription subscription = wrapObservable(userApi.login(bodyLogin))
                .flatMap(new Func1<User, Observable<User>>() {
                    @Override
                    public Observable<User> call(User user) {
                        // An exception thrown here inside flatMap goes to the error action, so a
                        // failed store is reported as an ID_LOGIN error rather than a success.
                        UserManagerControl.storeUser(user);
                        return Observable.just(user);
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // The login-change push fires before the callback is notified, so other
                        // screens are told about the new user first.
                        InnerPushManager.getInstance().trigger(TopTabProducts.PUSH_TYPE_USER_LOGIN_CHANGE, user);
                        UserController.this.pushSuccessData(ID_LOGIN, user);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UserController.this.pushErrorData(ID_LOGIN, throwable);
                    }
                });
        // Handing the subscription to BaseController through addSubscription keeps it with the
        // controller's other subscriptions.
        addSubscription(subscription);
    }

    /**
     * Logs in with a mobile number and a code, which are wrapped in a BodyPhoneLogin; it stores
     * the user, fires the push and notifies the callback in the same order as login.
     */
    public void loginNoPwd(String mobile, String code) {
        final Subscription subscription = wrapObservable(userApi.loginNoPwd(new BodyPhoneLogin(mobile, code)))
                .flatMap(new Func1<User, Observable<User>>() {
                    @Override
                    public Observable<User> call(User user) {
                        UserManagerControl.storeUser(user);
                        return Observable.just(user);
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        InnerPushManager.getInstance().trigger(TopTabProducts.PUSH_TYPE_USER_LOGIN_CHANGE, user);
                        UserController.this.pushSuccessData(ID_LOGIN_NO_PWD, user);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UserController.this.pushErrorData(ID_LOGIN_NO_PWD, throwable);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Third-party login follows the same store, trigger and notify sequence as login, reported
     * under ID_LOGIN_BY_OTHER.
     */
    public void loginByOther(LoginByOther loginByOther) {
        final Subscription subscription = wrapObservable(userApi.loginByOther(loginByOther))
                .flatMap(new Func1<User, Observable<User>>() {
                    @Override
                    public Observable<User> call(User user) {
                        UserManagerControl.storeUser(user);
                        return Observable.just(user);
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        InnerPushManager.getInstance().trigger(TopTabProducts.PUSH_TYPE_USER_LOGIN_CHANGE, user);
                        UserController.this.pushSuccessData(ID_LOGIN_BY_OTHER, user);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UserController.this.pushErrorData(ID_LOGIN_BY_OTHER, throwable);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * A successful registration is treated as a login: the returned user is stored and the
     * login-change push is fired before ID_REGISTER success is reported.
     */
    public void register(RegisterByMobile registerByMobile) {
        final Subscription subscription = wrapObservable(userApi.register(registerByMobile))
                .flatMap(new Func1<User, Observable<User>>() {
                    @Override
                    public Observable<User> call(User user) {
                        UserManagerControl.storeUser(user);
                        return Observable.just(user);
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        InnerPushManager.getInstance().trigger(TopTabProducts.PUSH_TYPE_USER_LOGIN_CHANGE, user);
                        UserController.this.pushSuccessData(ID_REGISTER, user);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UserController.this.pushErrorData(ID_REGISTER, throwable);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Only asks the server to send a login code; nothing is stored, and the empty body is passed
     * to the callback unchanged.
     */
    public void sendCodeByLogin(String mobile) {
        final Subscription subscription = wrapObservable(userApi.sendCodeByLogin(mobile))
                .subscribe(new Action1<BodyEmpty>() {
                    @Override
                    public void call(BodyEmpty bodyEmpty) {
                        UserController.this.pushSuccessData(ID_SEND_CODE_LOGIN, bodyEmpty);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UserController.this.pushErrorData(ID_SEND_CODE_LOGIN, throwable);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Same as sendCodeByLogin but uses the registration endpoint, reported under
     * ID_SEND_CODE_REGISTER.
     */
    public void sendCodeByRegister(String mobile) {
        final Subscription subscription = wrapObservable(userApi.sendCodeByRegister(mobile))
                .subscribe(new Action1<BodyEmpty>() {
                    @Override
                    public void call(BodyEmpty bodyEmpty) {
                        UserController.this.pushSuccessData(ID_SEND_CODE_REGISTER, bodyEmpty);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UserController.this.pushErrorData(ID_SEND_CODE_REGISTER, throwable);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Sends the device description and reports only success or failure, with no local side
     * effects.
     */
    public void registerDevice(RQDevice rqDevice) {
        final Subscription subscription = wrapObservable(userApi.registerDevice(rqDevice))
                .subscribe(new Action1<BodyEmpty>() {
                    @Override
                    public void call(BodyEmpty bodyEmpty) {
                        UserController.this.pushSuccessData(ID_REGISTER_DEVICE, bodyEmpty);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UserController.this.pushErrorData(ID_REGISTER_DEVICE, throwable);
                    }
                });
        addSubscription(subscription);
    }

    public void getUserFollowing(FollowerList followerList) {
        // Unpacks the FollowerList into id, page and per_page for the API call; the artist list is
        // forwarded as received.
        final Subscription subscription = wrapObservable(userApi.getFollowing(followerList.getId(), followerList.getPage(), followerList.getPer_page()))
                .subscribe(new Action1<List<Artist>>() {
                    @Override
                    public void call(List<Artist> artists) {
                        UserController.this.pushSuccessData(ID_USER_FOLLOWING_LIST, artists);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UserController.this.pushErrorData(ID_USER_FOLLOWING_LIST, throwable);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The before, after and limit cursors are passed through as strings without checks, and the
     * JsonFavorite response is forwarded whole.
     */
    public void getUserFavorites(String before, String after, String limit) {
        final Subscription subscription = wrapObservable(userApi.favoriteList(before, after, limit))
                .subscribe(new Action1<JsonFavorite>() {
                    @Override
                    public void call(JsonFavorite favorite) {
                        UserController.this.pushSuccessData(ID_USER_FAVORITE_LIST, favorite);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UserController.this.pushErrorData(ID_USER_FAVORITE_LIST, throwable);
                    }
                });
        addSubscription(subscription);
    }

    public void postPictures(String userId, String pictureableId, String albumId, String pictureableType, String source, int width, int height) {
        // RQPicture.build takes its arguments in a different order from this method's parameters
        // (pictureableId, albumId, pictureableType, width, source, userId, height), so keep that
        // order when editing either signature.
        final Subscription subscription = wrapObservable(userApi.postPictures(RQPicture.build(pictureableId, albumId, pictureableType, width, source, userId, height)))
                .subscribe(new Action1<UploadPicture>() {
                    @Override
                    public void call(UploadPicture uploadPicture) {
                        UserController.this.pushSuccessData(ID_USER_UPLOAD_PICTURE, uploadPicture);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UserController.this.pushErrorData(ID_USER_UPLOAD_PICTURE, throwable);
                    }
                });
        addSubscription(subscription);

    }


    /**
     * Starts Xiaomi authorization for the given activity and waits on future.getResult for the
     * outcome; cancellation, IO or authorization failures come back as the declared exceptions. It
     * is called only from the deferred callable in loginByXiaoMi.
     */
    private XiaomiOAuthResults getAccessToken(Activity activity) throws OperationCanceledException,
            IOException, XMAuthericationException {
        XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize()
                .setAppId(Constants.XM_APPID)
                .setRedirectUrl("http://xiaomi.com")
                .setScope(Constants.XM_SCOPE)
                .startGetAccessToken(activity);
        XiaomiOAuthResults results = future.getResult();
        return results;
    }

    /**
     * With null OAuth results it returns null without a network call; otherwise it calls the
     * "/user/profile" open API, signing with the access token, MAC key and MAC algorithm, and
     * parses the returned JSON string into an XMProfile with Gson.
     */
    private XMProfile getXMProfile(Activity activity, XiaomiOAuthResults xmOAuthResults) throws OperationCanceledException, IOException, XMAuthericationException {
        XMProfile profile;
        if (xmOAuthResults == null) profile = null;
        else {
            XiaomiOAuthFuture<String> future = new XiaomiOAuthorize()
                    .callOpenApi(activity,
                            Constants.XM_APPID,
                            "/user/profile",
                            xmOAuthResults.getAccessToken(),
                            xmOAuthResults.getMacKey(),
                            xmOAuthResults.getMacAlgorithm());
            String profileStr = future.getResult();
            Gson gson = new Gson();
            profile = gson.fromJson(profileStr, XMProfile.class);
        }
        return profile;
    }

    /**
     * Mirrors getXMProfile but queries "/user/openidV2" and parses the response into an XMOpenId;
     * null OAuth results give a null open id.
     */
    private XMOpenId getXMOpenId(Activity activity, XiaomiOAuthResults xmOAuthResults) throws OperationCanceledException, IOException, XMAuthericationException {
        XMOpenId openId;
        if (xmOAuthResults == null) openId = null;
        else {
            XiaomiOAuthFuture<String> future = new XiaomiOAuthorize()
                    .callOpenApi(activity,
                            Constants.XM_APPID,
                            "/user/openidV2",
                            xmOAuthResults.getAccessToken(),
                            xmOAuthResults.getMacKey(),
                            xmOAuthResults.getMacAlgorithm());
            String xmOpenIdStr = future.getResult();
            Gson gson = new Gson();
            openId = gson.fromJson(xmOpenIdStr, XMOpenId.class);
        }
        return openId;
    }


    /**
     * The whole OAuth chain sits in a deferred observable, so it runs only when createSubscriber's
     * subscriber subscribes, and the result is reported under ID_USER_LOGIN_XIAOMI.
     */
    public void loginByXiaoMi(final Activity activity) {
        wrapObservable(RxUtils.deferObservable(new RxUtils.MyCallable<XMLoginData>() {
            @Override
            public XMLoginData call() {
                XMLoginData loginData;
                try {
                    // Order matters: the token must exist before the open id and profile calls,
                    // which both reuse the same oAuthRes.
                    XiaomiOAuthResults oAuthRes = getAccessToken(activity);
                    XMOpenId xmOpenId = getXMOpenId(activity, oAuthRes);
                    XMProfile xmProfile = getXMProfile(activity, oAuthRes);
                    // Login data is built only when both lookups succeed; if either is null, the
                    // callable returns null instead of partial data.
                    if (xmOpenId != null && xmProfile != null) {
                        loginData = new XMLoginData();
                        loginData.setOpenId(xmOpenId);
                        loginData.setProfile(xmProfile);
                    } else {
                        loginData = null;
                    }
                } catch (Exception e) {
                    // Any exception, including user cancellation, is printed and turned into a
                    // null result, so callers see failure as a null value, not as an error event.
                    e.printStackTrace();
                    loginData = null;
                }
                return loginData;
            }
        })).subscribe(createSubscriber(ID_USER_LOGIN_XIAOMI));
    }


    /**
     * Fetches the signed-in user's profile; processInWrap takes care of subscribing and reporting
     * under ID_REQUEST_CURREN_USER.
     */
    public void requestCurrentUser() {
        processInWrap(ID_REQUEST_CURREN_USER, userApi.getCurrentUserInfo());
    }

    /**
     * Sends the edited profile fields as given and reports the outcome under
     * ID_REQUEST_UPDATE_USER.
     */
    public void requestUpdateUser(BodyUserInfo bodyUserInfo) {
        processInWrap(ID_REQUEST_UPDATE_USER, userApi.updateUser(bodyUserInfo));
    }

    public void requestUpdateEmail(String mail) {
        // The address is wrapped by BodyEmail.build before being sent, and the outcome is reported
        // under ID_REQUEST_UPDATE_EMAIL.
        processInWrap(ID_REQUEST_UPDATE_EMAIL, userApi.updateEmail(BodyEmail.build(mail)));
    }

}
