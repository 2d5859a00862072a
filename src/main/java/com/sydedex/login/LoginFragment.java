/*
 * Login screen that supports account/password login through UserManagerControl and third-party
 * login through ShareSDK (Weibo or WeChat). ShareSDK callbacks come in through onComplete, onError
 * and onCancel and are posted as messages to handleMessage via UIHandler. On completion,
 * handleMessage builds a LoginByOther from openId, type and the returned user info. The type is
 * set on click and openId in onComplete, both before the message is posted. Controller results 4
 * (third-party) and 5 (account) arrive in onSuccess/onError. Success registers the device when a
 * push objectId exists and finishes the activity. Result 5 also stores the account name, which
 * onViewCreated uses to prefill the field next time.
 */
package com.sydedex.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.HoolayShareSDKUtil;

import com.sydedex.app.ActivityManager;
import com.sydedex.app.BaseFragment;
import com.sydedex.app.SydedexApplication;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexTimeUtil;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.protocol.mode.request.body.Login;
import com.sydedex.protocol.mode.request.body.LoginByOther;
import com.sydedex.protocol.mode.request.body.RQDevice;
import com.sydedex.protocol.mode.response.User;

import java.util.HashMap;

@HYLayout(R.layout.fragment_login_layout)
public class LoginFragment extends BaseFragment implements Handler.Callback, PlatformActionListener {

    @HYView(R.id.et_account)
    EditText et_account;
    @HYView(R.id.et_password)
    EditText et_password;
    @HYView(R.id.tv_forget)
    TextView tv_forget;
    @HYView(R.id.cb_remember_status)
    CheckBox cb_remember_status;


    /**
     * 第三方平台登录返回的用户ID
     */
    private String openId;
    /**
     * Platform name ("weibo" or "wechat") recorded when the login button is clicked and sent with
     * LoginByOther in handleMessage.
     */
    private String type;
    /**
     * Message codes for handleMessage. The ShareSDK callbacks below send only the three MSG_AUTH_*
     * codes.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    @HYOnClick({2131362015, 2131362016, 2131362017, 2131361991, 2131362013, 2131362014})
    public void onClick(View v){

        switch (v.getId()){
            case R.id.btn_register:
                // Register and forget-password screens are added over this one in the same
                // container; the toolbar handler in onViewCreated pops them before leaving.
                add(getFragmentManager(),R.id.main_content, MobileRegisterFragment.newInstance());
                break;
            case R.id.btn_login:
                String account=et_account.getText().toString();
                String password=et_password.getText().toString();

                // Account is checked before password, and each failure returns before the loading
                // dialog or request.
                if(TextUtils.isEmpty(account)){
                    SydedexToastUtil.showShoreToast(getActivity(),R.string.login_miss_account);
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    SydedexToastUtil.showShoreToast(getActivity(),R.string.login_miss_password);
                    return;
                }
                showLoadingDialog();
                UserManagerControl.getInstance().requestLogin(Login.build(account,password));
                break;
            case R.id.tv_forget:
                add(getFragmentManager(),R.id.main_content, ForgetMobilePasswordFragment.newInstance());
                break;
            case R.id.btn_login_sina:
                // The Sina path shows no loading dialog, but the MSG_AUTH_* handlers still call
                // hideLoadingDialog for it.
                type="weibo";
                HoolayShareSDKUtil.loginBySina(getActivity(),this);
                break;
            case R.id.btn_login_weichat:
                // Only WeChat shows the dialog here. MSG_AUTH_COMPLETE, MSG_AUTH_CANCEL and
                // MSG_AUTH_ERROR hide it.
                showLoadingDialog();
                type="wechat";
                HoolayShareSDKUtil.loginByWeichat(getActivity(),this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        // Both bound ids are expected to deliver a User; it is cast before the switch without a
        // check.
        User user = (User) content;
        // The device is registered with the user id, the application's objectId, "android" and the
        // current UTC time, but only when objectId is non-empty. This happens for both account and
        // third-party login.
        if (!TextUtils.isEmpty(SydedexApplication.sydedexApplication.objectId)) {
            UserManagerControl.getInstance().registerDevice(RQDevice.build(user.getUser().getId(), SydedexApplication.sydedexApplication.objectId, "android", SydedexTimeUtil.getUtcTime()));
        }
        switch (id) {
            case 4:
                getActivity().finish();
                break;
            case 5:
                // An empty field stores "", so the prefill check in onViewCreated skips it next
                // time.
                if(!TextUtils.isEmpty(et_account.getText())){
                    UserManagerControl.getInstance().storeAccount(et_account.getText().toString());
                }else{
                    UserManagerControl.getInstance().storeAccount("");
                }
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        switch (id) {
            case 4:
                handleErrorList(code, msg, LoginByOther.class);
                break;
            case 5:
                handleErrorList(code, msg, Login.class);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
        // getArguments must not be null here; newInstance(bundle) sets it, and LoginActivity
        // always supplies a bundle with this key.
        final boolean isExit=getArguments().getBoolean("isExit",false);
        getmToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a child screen on the back stack, back pops it and calls mHook.hook() once
                // for each entry in the manager's fragment list, when mHook is set. Only with an
                // empty stack does it leave.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                    for(int i = 0; i < getFragmentManager().getFragments().size(); i++) {
                        BaseFragment fragment = (BaseFragment) getFragmentManager().getFragments().get(i);

                        if(mHook!=null){
                            mHook.hook();
                        }

                    }
                }else{
                    if(isExit){
                        ActivityManager.getInstance().finishAll();
                    }else{
                        getActivity().finish();
                    }

                }
            }
        });


        // Prefills the account stored by the last successful account login (result 5).
        if(!TextUtils.isEmpty(UserManagerControl.getInstance().getAccount())){
            et_account.setText(UserManagerControl.getInstance().getAccount());
        }

    }

    @Override
    public void addHook(IController.Hook hook) {
        // Results 4 and 5 are the ones handled in onSuccess and onError.
        hook.bound(UserManagerControl.getInstance(), 4, 5);
        UserManagerControl.getInstance().addHook(hook);
    }

    public static Fragment newInstance(Bundle bundle){
        Fragment fragment=new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOGIN: {
                System.out.println("---------------");
            }
            break;
            case MSG_AUTH_CANCEL: {
                hideLoadingDialog();
                System.out.println("-------MSG_AUTH_CANCEL--------");
            }
            break;
            case MSG_AUTH_ERROR: {
                hideLoadingDialog();
                System.out.println("-------MSG_AUTH_ERROR--------");
            }
            break;
            // The dialog is hidden and then shown again, ending the wait for authorization and
            // starting the wait for the server login.
            case MSG_AUTH_COMPLETE: {
                hideLoadingDialog();
                @SuppressWarnings("unchecked")
                HashMap<String, Object> userInfo = (HashMap<String, Object>) msg.obj;
                LoginByOther loginByOther=new LoginByOther();
                loginByOther.setId(openId);
                loginByOther.setType(type);
                loginByOther.setRaw_user(userInfo);
                showLoadingDialog();
                UserManagerControl.getInstance().requestLoginByOther(loginByOther);
            }
            break;
        }
        // Returns false for every message, handled or not.
        return false;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
        // Only user-info results are forwarded; other platform actions are ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = stringObjectHashMap;
            // openId is set before the message is posted, so it is ready when handleMessage builds
            // LoginByOther on the UI thread.
            openId = platform.getDb().getUserId();
            UIHandler.sendMessage(msg, this);

        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);

        }
        // The stack trace is printed for every action, including those not forwarded above.
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ShareSDK is stopped whenever this fragment is destroyed.
        ShareSDK.stopSDK(getActivity());
    }

    @Override
    public String getTitle() {
        return getString(R.string.login);
    }
}
