/*
 * Starts a Weibo, WeChat or QQ login through the ShareSDK helper, with this object as listener,
 * and relays the outcome to the Handler.Callback given at construction through UIHandler. Only
 * user-info actions are reported: completion sends MSG_AUTH_COMPLETE with the profile map as obj
 * and records the platform's user id for getOpenId, while error and cancel send empty messages.
 */
package com.sydedex.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.HoolayShareSDKUtil;

import java.util.HashMap;

public class ShareSdkFacade implements PlatformActionListener {
    public static final int MSG_USERID_FOUND = 1;
    public static final int MSG_LOGIN = 2;
    public static final int MSG_AUTH_CANCEL = 3;
    public static final int MSG_AUTH_ERROR= 4;
    public static final int MSG_AUTH_COMPLETE = 5;

    private Handler.Callback callback;

    /**
     * Null until a user-info completion arrives; a new completion replaces it.
     */
    private String openId;

    public ShareSdkFacade(Handler.Callback callback){
        this.callback = callback;
    }

    public void loginByWeibo(Context context){
        HoolayShareSDKUtil.loginBySina(context,this);
    }

    public void loginByWeixin(Context context){
        HoolayShareSDKUtil.loginByWeichat(context,this);
    }

    public void loginByQQ(Context context){
        HoolayShareSDKUtil.loginByQQ(context,this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        if(action==Platform.ACTION_USER_INFOR){
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = hashMap;
            // Set before the message is sent, so the callback can call getOpenId while handling
            // MSG_AUTH_COMPLETE.
            this.openId = platform.getDb().getUserId();
            UIHandler.sendMessage(msg,callback);
        }
    }

    public String getOpenId(){
        return this.openId;
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if(action==Platform.ACTION_USER_INFOR){
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, callback);
        }
        // Printed for every failed action, including those not reported to the callback.
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if(action==Platform.ACTION_USER_INFOR){
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, callback);
        }
    }

}
