/*
 * Wraps the user-account network calls and the on-device store of the signed-in user's tokens and
 * profile. Each request method passes a body to ApiClient with a Retrofit Callback. When the
 * server answers, the result or error goes to listeners through the hook methods inherited from
 * BaseController, tagged with one of the ID_ constants so listeners can tell the requests apart. A
 * few successes also write to the store: app authentication saves tokens, both login paths save
 * the user, a token refresh saves the user and clears the error flag, and a password reset clears
 * the login flag. The static helpers read and write single keys through SpUtils on the application
 * object, so every instance and call site sees the same persisted values.
 */
package com.sydedex.controller;

import com.sydedex.app.SydedexApplication;
import com.sydedex.bean.SystemMessage;
import com.sydedex.bean.UploadPicture;
import com.sydedex.communication.ApiClient;
import com.sydedex.communication.SydedexErrorHandler;
import com.sydedex.controller.base.BaseController;
import com.sydedex.protocol.mode.request.FavoriteList;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.FollowerList;
import com.sydedex.protocol.mode.request.RQFeedBack;
import com.sydedex.protocol.mode.request.RQEmail;
import com.sydedex.protocol.mode.request.RQFindPassword;
import com.sydedex.protocol.mode.request.RQNotification;
import com.sydedex.protocol.mode.request.RQPicture;
import com.sydedex.protocol.mode.request.RefreshToken;
import com.sydedex.protocol.mode.request.Uid;
import com.sydedex.protocol.mode.request.body.AppKey;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.protocol.mode.request.body.Login;
import com.sydedex.protocol.mode.request.body.LoginByOther;
import com.sydedex.protocol.mode.request.body.ModifyUserInfo;
import com.sydedex.protocol.mode.request.body.RQBindPhone;
import com.sydedex.protocol.mode.request.body.RQDevice;
import com.sydedex.protocol.mode.request.body.RegisterByMobile;
import com.sydedex.protocol.mode.request.body.RestPassword;
import com.sydedex.protocol.mode.response.AppAuthenticate;
import com.sydedex.protocol.mode.response.FavoriteListDetail;
import com.sydedex.protocol.mode.response.OkEmpty;
import com.sydedex.protocol.mode.response.UpYunAddress;
import com.sydedex.protocol.mode.response.User;
import com.sydedex.protocol.mode.response.UserInfo;
import com.sydedex.utils.SpUtils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The class keeps no data of its own apart from the static singleton reference. Everything that
 * outlives a call sits under SpUtils keys, and the static helpers below are the only code here
 * that reads or writes those keys.
 */
public class UserManagerControl extends BaseController {

    /**
     * Stays null until the first getInstance call, then holds that one instance for the life of
     * the process.
     */
    private static UserManagerControl mUserManagerControl;
    /**
     * Each ID_ value is the first argument passed to pushToHook, pushErrorToHook or handleError,
     * and every value in this class is distinct. A listener matches on the number, so changing a
     * value means changing every listener that checks it.
     */
    public static final int ID_REQUEST_AUTHENTICATE = 7;//应用身份验证
    public static final int ID_REQUEST_CODE = 1;//发送短信验证码
    public static final int ID_REQUEST_FIND_CODE = 2;//找回密码，发送验证码
    public static final int ID_REQUEST_MODIFY_PASSWORD = 8;//修改密码
    public static final int ID_REQUEST_REFRESH_TOKEN = 11;//更新token
    public static final int ID_REQUEST_UPYUNADDRESS = 13;//获取图片存放地址 又拍云
    public static final int ID_REQUEST_FOLLOW = 15;//关注

    /**
     * The failure path of this group is mixed: ID_REQUEST_FIND_PASSWORD casts the error cause,
     * while the bind-phone, message-list, wall-picture and feedback requests go through
     * handleError.
     */
    public static final int ID_REQUEST_FIND_PASSWORD = 20;//找回密码
    public static final int ID_REQUEST_BIND_PHONE_CODE = 23;//绑定手机:获取验证码
    public static final int ID_REQUEST_BIND_PHONE = 24;//绑定手机
    public static final int ID_MESSAGE_LIST = 26;//消息列表
    public static final int ID_WALL_PICTURE = 27;//墙上传图片

    public static final int ID_REQUEST_FEEDBACK = 28;//意见反馈

    /**
     * Every ID from here down reports failure through handleError instead of casting the error
     * cause to SydedexErrorHandler.
     */
    public static final int ID_REQUEST_REGISTER = 3;//手机注册
    public static final int ID_REQUEST_LOGIN_BY_OTHER = 4;//第三方登录
    public static final int ID_REQUEST_LOGIN = 5;//账号密码登录
    public static final int ID_REQUEST_UPDATE_USER = 9;//修改资料
    public static final int ID_FLUSH_HEAD = 10;//刷新用户信息
    public static final int ID_REQUEST_FOLLOWING = 12;//关注列表
    public static final int ID_REQUEST_MODIFY_EMAIL = 14;//修改邮箱
    public static final int ID_REQUEST_UNFOLLOW = 16;//取消关注
    public static final int ID_FAVORITE_LIST = 17;//收藏列表
    public static final int ID_UN_FAVORITE_LIST = 18;//取消收藏
    public static final int ID_UNREGISTER_DEVICE = 21;//注销推送设备
    public static final int ID_REGISTER_DEVICE = 22;//注册推送设备

    /**
     * The first call creates the instance and later calls return that same one. The constructor is
     * public, so new UserManagerControl() builds a separate object that this reference does not
     * hold.
     */
    public static UserManagerControl getInstance() {
        if (mUserManagerControl == null) {
            mUserManagerControl = new UserManagerControl();
        }
        return mUserManagerControl;
    }

    public UserManagerControl() {
    }

    /**
     * app验证
     */
    public void requestAppAuthenticate(final AppKey body) {
        // On success the tokens are written before listeners are told, so a listener can read
        // getToken or getAuthorization and get the values from this response.
        ApiClient.getInstance().requestAppAuthenticate(body, new Callback<AppAuthenticate>() {
            @Override
            public void success(AppAuthenticate appAuthenticate, Response response) {
                UserManagerControl.storeAppAuthenticate(appAuthenticate);
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_AUTHENTICATE, appAuthenticate);
            }

            @Override
            public void failure(RetrofitError error) {
                // The failure path casts the cause to SydedexErrorHandler to read a status. It
                // therefore relies on every RetrofitError from ApiClient carrying that handler as
                // its cause. Methods that call handleError instead make no such cast here.
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                UserManagerControl.this.pushErrorToHook(UserManagerControl.ID_REQUEST_AUTHENTICATE, handler.getStatus(),
                        error.getMessage());
            }
        });
    }

    //获取注册码
    public void requestCode(String mobile) {
        // The mobile string goes to ApiClient unchanged. The method returns nothing, so the
        // outcome reaches callers only through the hook under ID_REQUEST_CODE.
        ApiClient.getInstance().requestRegisterPhoneCode(mobile, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_CODE, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                UserManagerControl.this.pushErrorToHook(UserManagerControl.ID_REQUEST_CODE, handler.getStatus(),
                        error.getMessage());
            }
        });
    }

    //找回密码，发送验证码
    public void requestFindPassword(Uid mobile) {
        // This uses the ApiClient.findPassword overload that takes a Uid, and it reports under
        // ID_REQUEST_FIND_CODE. findPassword(RQFindPassword) further down uses the other overload
        // and reports under ID_REQUEST_FIND_PASSWORD.
        ApiClient.getInstance().findPassword(mobile, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_FIND_CODE, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                UserManagerControl.this.pushErrorToHook(UserManagerControl.ID_REQUEST_FIND_CODE, handler.getStatus(),
                        error.getMessage());
            }
        });
    }


    //重置密码
    public void requestResetPassword(RestPassword body) {
        // A successful reset is reported under ID_REQUEST_MODIFY_PASSWORD (8), because the class
        // has no separate reset ID.
        ApiClient.getInstance().resetPassoword(body, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                // logout only sets isLogin to false, and it runs before the push, so listeners
                // already see isLogin() return false. The stored token and profile fields keep
                // their values.
                UserManagerControl.logout();
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_MODIFY_PASSWORD, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                UserManagerControl.this.pushErrorToHook(UserManagerControl.ID_REQUEST_MODIFY_PASSWORD,
                        handler.getStatus(), error.getMessage());
            }
        });
    }

    //更新token refresh_token
    public void requestRefresh_Token(RefreshToken refreshToken) {
        ApiClient.getInstance().refresh_token(refreshToken, new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                // Listeners are told before storeUser runs, which is the reverse of requestLogin's
                // order.
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_REFRESH_TOKEN, user);
                UserManagerControl.storeUser(user);
                // The error flag is cleared only on a successful refresh. A failed refresh leaves
                // it as it was.
                storeError(false);
            }

            @Override
            public void failure(RetrofitError error) {
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                UserManagerControl.this.pushErrorToHook(UserManagerControl.ID_REQUEST_REFRESH_TOKEN, handler.getStatus(),
                        error.getMessage());
            }
        });
    }

    //意见反馈
    public void feedback(RQFeedBack feedBack) {
        // Goes through ApiClient.feedBack2 and hands the raw RetrofitError to handleError.
        ApiClient.getInstance().feedBack2(feedBack, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_FEEDBACK, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_REQUEST_FEEDBACK, error);
            }
        });
    }

    //获取又拍云上传地址
    public void requestUpYunAddress() {
        // The array is forwarded exactly as it comes back, so an empty array still arrives as a
        // success under ID_REQUEST_UPYUNADDRESS.
        ApiClient.getInstance().getUpYunAddress(new Callback<UpYunAddress[]>() {
            @Override
            public void success(UpYunAddress[] upYunAddresses, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_UPYUNADDRESS, upYunAddresses);
            }

            @Override
            public void failure(RetrofitError error) {
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                UserManagerControl.this.pushErrorToHook(UserManagerControl.ID_REQUEST_UPYUNADDRESS,
                        handler.getStatus(), error.getMessage());
            }
        });
    }

    //墙上传图片
    public void picture(String user_id, String pictureable_id, String album_id, String pictureable_type, String source,
                        int width, int height) {
        // RQPicture.build takes its arguments in a different order from this method's parameters:
        // pictureable_id, album_id, pictureable_type, width, source, user_id, height. A change to
        // either signature must keep each value in its slot, since several are Strings and a swap
        // would still compile.
        ApiClient.getInstance().picture2(RQPicture.build(pictureable_id, album_id, pictureable_type, width, source,
                user_id, height), new Callback<UploadPicture>() {
            @Override
            public void success(UploadPicture picture, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_WALL_PICTURE, picture);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_WALL_PICTURE, error);
            }
        });
    }

    //保存应用验证信息
    public static void storeAppAuthenticate(AppAuthenticate body) {
        // The access token goes under "token" and the refresh token under "authorization".
        // storeUser also writes "token", so whichever of the two ran last decides what getToken
        // returns. body must be non-null because its getters are called directly.
        SpUtils.getInstance(SydedexApplication.sydedexApplication).putString("token", body.getToken()).putString("authorization",
                body.getRefresh_token());
    }

    //关注
    public void follow(Follow body) {
        // follow and unfollow take the same Follow body but report under different IDs. Only
        // follow's failure path casts the error cause.
        ApiClient.getInstance().follow(body, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_FOLLOW, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                UserManagerControl.this.pushErrorToHook(UserManagerControl.ID_REQUEST_FOLLOW, handler.getStatus(),
                        error.getMessage());
            }
        });
    }

    //找回密码
    public void findPassword(RQFindPassword body) {
        // Uses the RQFindPassword overload of ApiClient.findPassword. A success changes nothing in
        // the store.
        ApiClient.getInstance().findPassword(body, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_FIND_PASSWORD, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                SydedexErrorHandler handler = (SydedexErrorHandler) error.getCause();
                UserManagerControl.this.pushErrorToHook(UserManagerControl.ID_REQUEST_FIND_PASSWORD,
                        handler.getStatus(), error.getMessage());
            }
        });
    }

    //绑定手机:获取验证码
    public void requestBindPhoneVerifyCode(String phone) {
        // A success writes nothing to the store. The outcome reaches callers only through
        // ID_REQUEST_BIND_PHONE_CODE.
        ApiClient.getInstance().getBindPhoneVerifyCode(phone, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_BIND_PHONE_CODE, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_REQUEST_BIND_PHONE_CODE, error);
            }
        });
    }

    //绑定手机
    public void bindPhoneNumber(RQBindPhone phone) {
        // Binding does not update the stored "phone" key, which changes only through storeUser or
        // clearUser. After a successful bind, getPhone and getMobile keep the old number until a
        // user object is stored again.
        ApiClient.getInstance().bindPhoneNumber(phone, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_BIND_PHONE, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_REQUEST_BIND_PHONE, error);
            }
        });
    }

    //消息列表
    public void getMessages(RQNotification body) {
        // The list from the server is pushed unchanged, with no copy and no filtering.
        ApiClient.getInstance().notificationList2(body, new Callback<ArrayList<SystemMessage>>() {
            @Override
            public void success(ArrayList<SystemMessage> notifications, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_MESSAGE_LIST, notifications);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_MESSAGE_LIST, error);
            }
        });
    }

    //手机注册; the caller stores the user
    public void requestRegister(RegisterByMobile body) {
        // storeUser is not called here, so isLogin and the stored profile stay as they were after
        // a successful registration.
        ApiClient.getInstance().requestRegister(body, new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_REGISTER, user);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_REQUEST_REGISTER, error);
            }
        });
    }

    //账号密码登录; the user is stored before listeners hear of it
    public void requestLogin(Login body) {
        ApiClient.getInstance().login(body, new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                // storeUser sets isLogin to true and reads every profile field through
                // user.getUser(), so the response must carry a non-null nested user.
                UserManagerControl.storeUser(user);
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_LOGIN, user);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_REQUEST_LOGIN, error);
            }
        });
    }

    //第三方登录
    public void requestLoginByOther(LoginByOther body) {
        // Follows the same store-then-notify order as requestLogin but reports under
        // ID_REQUEST_LOGIN_BY_OTHER.
        ApiClient.getInstance().requestLoginByOther(body, new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                UserManagerControl.storeUser(user);
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_LOGIN_BY_OTHER, user);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_REQUEST_LOGIN_BY_OTHER, error);
            }
        });
    }

    //修改资料; the caller updates the stored user
    public void requestUpdateUser(ModifyUserInfo body) {
        // The response body is empty, so nothing is written to the store. The stored name, avatar,
        // location and email change only through their setters or storeUser.
        ApiClient.getInstance().updateUser(body, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_UPDATE_USER, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_REQUEST_UPDATE_USER, error);
            }
        });
    }

    //修改邮箱
    public void requestModifyEmail(RQEmail body) {
        // The stored "email" key is not touched on success. setEmail is the only helper here that
        // changes it outside storeUser and clearUser.
        ApiClient.getInstance().emailReset(body, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_MODIFY_EMAIL, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_REQUEST_MODIFY_EMAIL, error);
            }
        });
    }

    //刷新用户信息: the current user's profile goes to the listeners of ID_FLUSH_HEAD
    public void flushHead() {
        // The fetched UserInfo goes to listeners only and is not written to the store.
        ApiClient.getInstance().getCurrenUser(new Callback<UserInfo>() {
            @Override
            public void success(UserInfo userInfo, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_FLUSH_HEAD, userInfo);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_FLUSH_HEAD, error);
            }
        });
    }

    //关注列表
    public void requestFollowing(FollowerList body) {
        // Pushes the UserInfo array as returned, even when it is empty.
        ApiClient.getInstance().getFollowing(body, new Callback<UserInfo[]>() {
            @Override
            public void success(UserInfo[] userInfos, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_FOLLOWING, userInfos);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_REQUEST_FOLLOWING, error);
            }
        });
    }

    //取消关注
    public void unfollow(Follow body) {
        // Reports under ID_REQUEST_UNFOLLOW (16), unlike follow's ID_REQUEST_FOLLOW (15), and
        // sends failures through handleError.
        ApiClient.getInstance().unfollow(body, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REQUEST_UNFOLLOW, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_REQUEST_UNFOLLOW, error);
            }
        });
    }

    //收藏列表
    public void favoriteList(FavoriteList body) {
        // The FavoriteListDetail is forwarded as one object, not unpacked into a list.
        ApiClient.getInstance().getFavoriteList(body, new Callback<FavoriteListDetail>() {
            @Override
            public void success(FavoriteListDetail favoriteListDetail, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_FAVORITE_LIST, favoriteListDetail);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_FAVORITE_LIST, error);
            }
        });
    }

    //取消收藏
    public void unFavoriteList(Favorite[] body) {
        // The whole Favorite array goes in one request, so listeners get a single success or
        // failure for the batch.
        ApiClient.getInstance().unFavoriteList(body, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_UN_FAVORITE_LIST, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_UN_FAVORITE_LIST, error);
            }
        });
    }

    //注册推送设备
    public void registerDevice(RQDevice body) {
        // Device registration and removal touch no stored keys, so nothing here records whether a
        // device is registered.
        ApiClient.getInstance().registerDevice(body, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_REGISTER_DEVICE, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_REGISTER_DEVICE, error);
            }
        });
    }

    //注销推送设备
    public void unRegisterDevice(String id) {
        // The device is identified by the id string alone, passed straight to ApiClient.
        ApiClient.getInstance().unRegisterDevice(id, new Callback<OkEmpty>() {
            @Override
            public void success(OkEmpty okEmpty, Response response) {
                UserManagerControl.this.pushToHook(UserManagerControl.ID_UNREGISTER_DEVICE, okEmpty);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(UserManagerControl.ID_UNREGISTER_DEVICE, error);
            }
        });
    }

    /**
     * 保存出错标记
     */
    public void storeError(boolean flag) {
        // Writes the "isError" flag. Inside this class only a successful token refresh calls it,
        // with false.
        SpUtils.getInstance(SydedexApplication.sydedexApplication).putBoolean("isError", flag);
    }

    public boolean getIsError() {
        // Returns false when the flag has never been written.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getBoolean("isError", false);
    }

    public static String getAuthorization() {
        // Reads "authorization", which storeAppAuthenticate fills with the refresh token. It
        // returns "" before any app authentication has been stored.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("authorization", "");
    }

    public static String getRefresh_Token() {
        // Reads the same "authorization" key as getAuthorization, so the two always return the
        // same string.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("authorization", "");
    }

    /**
     * 判断是否是首次使用
     */
    public static boolean isFirstUse() {
        // Returns true until storeUse(false) writes the "use" key. clearUser does not reset it.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getBoolean("use", true);
    }

    public static void storeUse(boolean flag) {
        // The flag written here is the one isFirstUse reads back.
        SpUtils.getInstance(SydedexApplication.sydedexApplication).putBoolean("use", flag);
    }

    //保存手机号：存储帐号
    public static void storeAccount(String phone) {
        // "account" is a separate key from "phone". Neither storeUser nor clearUser touches it, so
        // it survives logout and clearing.
        SpUtils.getInstance(SydedexApplication.sydedexApplication).putString("account", phone);
    }

    public static String getAccount() {
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("account", "");
    }

    //获取身份信息
    public static String getIdentity() {
        // Reads the "identity" key that storeUser writes and clearUser blanks, so it returns ""
        // when nothing has been stored.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("identity", "");
    }

    public static String getPhone() {
        // Reads the same "phone" key as getMobile.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("phone", "");
    }

    public static User getUser() {
        // Builds new User and UserInfo objects on every call from the stored keys, putting "" in
        // any missing key. With nothing stored, every field is an empty string, not null. It does
        // not check isLogin, so after logout it still returns the last stored profile. The
        // birthdate, followers and following keys are not read, so those fields stay at UserInfo's
        // own defaults.
        User user = new User();
        user.setToken(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("token", ""));
        UserInfo info = new UserInfo();
        info.setEmail(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("email", ""));
        info.setSign(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("sign", ""));
        info.setIdentity(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("identity", ""));
        info.setPhone(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("phone", ""));
        info.setName(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("name", ""));
        info.setType(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("type", ""));
        info.setIs_activated(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("is_activated", ""));
        info.setLang(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("lang", ""));
        info.setUpdated_at(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("updated_at", ""));
        info.setBio(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("bio", ""));
        info.setStatus(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("status", ""));
        info.setId(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("id", ""));
        info.setAvatar(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("avatar", ""));
        info.setGender(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("gender", ""));
        info.setLocation(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("location", ""));
        info.setCreated_at(SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("created_at", ""));
        user.setUser(info);
        return user;
    }

    /**
     * 保存用户信息
     */
    public static void storeUser(User user) {
        // Writes isLogin true plus 20 string keys in one chain. user and user.getUser() must both
        // be non-null, because each value is read through them.
        SpUtils.getInstance(SydedexApplication.sydedexApplication)
                .putBoolean("isLogin", true)
                .putString("birthdate", user.getUser().getBirthdate())
                .putString("token", user.getToken())
                .putString("email", user.getUser().getEmail())
                .putString("sign", user.getUser().getSign())
                .putString("identity", user.getUser().getIdentity())
                .putString("phone", user.getUser().getPhone())
                .putString("name", user.getUser().getName())
                .putString("type", user.getUser().getType())
                .putString("is_activated", user.getUser().getIs_activated())
                .putString("lang", user.getUser().getLang())
                .putString("updated_at", user.getUser().getUpdated_at())
                .putString("bio", user.getUser().getBio())
                .putString("status", user.getUser().getStatus())
                .putString("id", user.getUser().getId())
                .putString("avatar", user.getUser().getAvatar())
                .putString("gender", user.getUser().getGender())
                .putString("location", user.getUser().getLocation())
                .putString("created_at", user.getUser().getCreated_at())
                .putString("followers", user.getUser().getFollowers())
                .putString("following", user.getUser().getFollowing());
    }

    /**
     * 清除用户数据
     */
    public static void clearUser() {
        // Blanks the same 20 string keys storeUser writes and sets isLogin to false. "account",
        // "invite_code", "use", "isError" and "authorization" are left as they are.
        SpUtils.getInstance(SydedexApplication.sydedexApplication)
                .putBoolean("isLogin", false)
                .putString("birthdate", "")
                .putString("token", "")
                .putString("email", "")
                .putString("sign", "")
                .putString("identity", "")
                .putString("phone", "")
                .putString("name", "")
                .putString("type", "")
                .putString("is_activated", "")
                .putString("lang", "")
                .putString("updated_at", "")
                .putString("bio", "")
                .putString("status", "")
                .putString("id", "")
                .putString("avatar", "")
                .putString("gender", "")
                .putString("location", "")
                .putString("created_at", "")
                .putString("followers", "")
                .putString("following", "");
    }

    /**
     * 注销
     */
    public static void logout() {
        // Only the login flag changes. Profile keys and tokens stay until clearUser or the next
        // storeUser.
        SpUtils.getInstance(SydedexApplication.sydedexApplication).putBoolean("isLogin", false);
    }

    public static boolean isLogin() {
        // Returns false when the flag has never been written, so a fresh install counts as logged
        // out.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getBoolean("isLogin", false);
    }

    //token
    public static String getToken() {
        // The value comes from whichever of storeAppAuthenticate or storeUser wrote "token" last,
        // or from clearUser, which sets it to "".
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("token", "");
    }

    //name 获取名字
    public static String getName() {
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("name", "");
    }

    //保存名字
    public static void setName(String nick) {
        // Changes only the stored "name" key, which getName and getUser read back. The next
        // storeUser or clearUser overwrites it.
        SpUtils.getInstance(SydedexApplication.sydedexApplication).putString("name", nick);
    }

    public static String getId() {
        // Returns "" when no user is stored, so callers cannot tell a missing id from an empty
        // one.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("id", "");
    }

    public static String getAddress() {
        // Reads the same "location" key as getLocation.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("location", "");
    }

    //头像
    public static String getAvatar() {
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("avatar", "");
    }

    /**
     * 保存头像
     */
    public static void setAvatar(String face) {
        // Overwrites only the "avatar" key. The next storeUser replaces it with the server's
        // value.
        SpUtils.getInstance(SydedexApplication.sydedexApplication).putString("avatar", face);
    }

    public static String getSex() {
        // Returns the stored "gender" string exactly as the server sent it.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("gender", "");
    }

    //location 所在地
    public static String getLocation() {
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("location", "");
    }

    /**
     * 保存所在地
     */
    public static void setLocation(String location) {
        // Writes the key that both getLocation and getAddress read.
        SpUtils.getInstance(SydedexApplication.sydedexApplication).putString("location", location);
    }

    //sign 签名
    public static String getSign() {
        // Reads the "sign" key that storeUser writes and clearUser blanks.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("sign", "");
    }

    //bio 个人简介
    public static String getIntroduction() {
        // Reads the "bio" key, so the method name and the key differ.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("bio", "");
    }

    //mobile 手机
    public static String getMobile() {
        // Same key as getPhone, so the two return identical values.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("phone", "");
    }

    //email 邮箱
    public static String getEmail() {
        // Returns "" both after clearUser and when no email was ever stored.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("email", "");
    }

    //保存邮箱
    public static void setEmail(String email) {
        // The next storeUser or clearUser overwrites the value set here.
        SpUtils.getInstance(SydedexApplication.sydedexApplication).putString("email", email);
    }

    //获取粉丝总数
    public static String getFollowers() {
        // The count is kept as a string and is "" when absent, so callers that parse it as a
        // number must handle the empty case.
        String followers = SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("followers", "");
        return followers;
    }

    //获取关注总数
    public static String getFollowing() {
        // Like getFollowers, this returns a string that is "" when nothing is stored.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("following", "");
    }

    //保存邀请码
    public static void storeInviteCode(String badge_id) {
        // The badge_id argument is stored under "invite_code". clearUser does not clear that key.
        SpUtils.getInstance(SydedexApplication.sydedexApplication).putString("invite_code", badge_id);
    }

    //获取邀请码
    public static String getInviteCode() {
        // Returns "" until storeInviteCode has run.
        return SpUtils.getInstance(SydedexApplication.sydedexApplication).getString("invite_code", "");
    }
}
