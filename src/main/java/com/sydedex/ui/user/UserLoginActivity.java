/*
 * Runs sign-in by password, sign-in by verification code, mobile registration and third-party
 * sign-in in one layout, showing or hiding fields by the mode held in uiType. The mode comes from
 * the "type" intent extra set by the static launchers, and the user can later toggle it;
 * switchUIByType always changes uiType and the visible views together. Each edit to the three
 * input fields reruns checkLoginEnable to enable or disable the main button. Clicks validate the
 * input and send requests through UserController, whose results come back to onSuccess by numeric
 * id. Third-party authorization results reach handleMessage or onSuccess id 11, and both build a
 * LoginByOther request tagged with loginChannel.
 */
package com.sydedex.ui.user;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.View;
import android.view.WindowManager;

import com.sydedex.app.SydedexApplication;
import com.sydedex.app.R;
import com.sydedex.app.databinding.UserLoginBinding;
import com.sydedex.bean.XMLoginData;
import com.sydedex.common.ShareSdkFacade;
import com.sydedex.controller.UserController;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.protocol.mode.request.body.BodyLogin;
import com.sydedex.protocol.mode.request.body.LoginByOther;
import com.sydedex.protocol.mode.request.body.RQDevice;
import com.sydedex.protocol.mode.request.body.RegisterByMobile;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.utils.RegexUtils;
import com.sydedex.utils.TextViewUtils;
import com.sydedex.utils.ToastUtils;
import com.sydedex.utils.VersionUtils;

import java.util.HashMap;

public class UserLoginActivity extends BaseActivity<UserLoginBinding> implements TextWatcher, Handler.Callback {
    /**
     * The mode values travel in the "type" extra and in uiType; initViews treats -1 as a missing
     * extra, so no mode may use -1.
     */
    private static final int LAUNCH_FOR_LOGIN = 1;
    private static final int LAUNCH_FOR_REGISTER = 2;
    private static final int LAUNCH_FOR_LOGIN_NO_PWD = 3;

    /**
     * Current screen mode. Every click branch and checkLoginEnable read it, and only initViews and
     * switchUIByType write it.
     */
    private int uiType;

    private UserController userController;
    private ShareSdkFacade shareSdkFacade;
    /**
     * Channel of the third-party sign-in started last. It has to be set before the authorization
     * result arrives, because handleMessage and onSuccess id 11 copy it into the LoginByOther
     * type.
     */
    private String loginChannel;

    /**
     * Opens the code-based mode rather than LAUNCH_FOR_LOGIN, so password sign-in is reached only
     * through the on-screen toggle link.
     */
    public static void launchForLogin(Context context) {
        launchForPhoneNoPwd(context);
    }

    public static void launchForRegister(Context context) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.putExtra("type", LAUNCH_FOR_REGISTER);
        context.startActivity(intent);
    }

    public static void launchForPhoneNoPwd(Context context) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.putExtra("type", LAUNCH_FOR_LOGIN_NO_PWD);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        userController = UserController.getInstance(this, 3, 6, 1, 5, 2, 4, 7, 11);
        addController(userController);
        uiType = getIntent().getIntExtra("type", -1);
        // Without the extra, the activity closes before any listener is attached or any mode is
        // applied.
        if (uiType == -1) {
            ToastUtils.showShortToast(this, "miss parameter 'type'");
            finish();
            return;
        }

        ImageLoader.loadResImage(this, binding.ivBackground, R.drawable.bg_login1920, SydedexDisplayUtil.getWidth(this), SydedexDisplayUtil.getHeight(this));
        shareSdkFacade = new ShareSdkFacade(this);
        binding.tvUserLogin.setOnClickListener(this);
        binding.ivCancel.setOnClickListener(this);
        binding.ivLoginWeixin.setOnClickListener(this);
        binding.ivLoginWeibo.setOnClickListener(this);
        binding.ivLoginQq.setOnClickListener(this);
        // All three fields share this activity as their TextWatcher, so editing any of them
        // re-evaluates the main button.
        binding.etVerificationCode.addTextChangedListener(this);
        binding.etUsername.addTextChangedListener(this);
        binding.etPassword.addTextChangedListener(this);
        binding.tvRegister.setOnClickListener(this);
        binding.tvProtocol.setOnClickListener(this);
        binding.tvForgetPassword.setOnClickListener(this);
        binding.tvSendCode.setOnClickListener(this);
        binding.tvLoginNoPwd.setOnClickListener(this);
        binding.ivLoginXiaomi.setOnClickListener(this);
        // 下划线
        TextViewUtils.addUnderLine(binding.tvLoginNoPwd);
        // The mode is applied last, after every listener is in place.
        switchUIByType(uiType);

    }

    /**
     * Code mode hides the password and forgot-password views and shows the code row and the toggle
     * link. The username icon is left as the previous mode set it.
     */
    private void loginUIWithCode() {
        if (binding.etPassword.getVisibility() == View.VISIBLE) {
            binding.etPassword.setVisibility(View.GONE);
        }

        if (binding.tvForgetPassword.getVisibility() == View.VISIBLE) {
            binding.tvForgetPassword.setVisibility(View.GONE);
        }

        if (binding.llVerificationCode.getVisibility() == View.GONE) {
            binding.llVerificationCode.setVisibility(View.VISIBLE);
        }

        if (binding.tvLoginNoPwd.getVisibility() == View.GONE) {
            binding.tvLoginNoPwd.setVisibility(View.VISIBLE);
        }

        binding.etUsername.setHint(R.string.enter_phone);
        binding.tvLoginNoPwd.setText(R.string.btn_pwd_login);
    }


    /**
     * Fills in the stored phone only while the username field is empty, so a number typed in code
     * mode survives switching here; the cursor is put after the last digit.
     */
    private void loginUIWithPwd() {
        binding.etUsername.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_flag_username, 0, 0, 0);
        binding.etUsername.setHint(R.string.hint_input_name);
        String phone = UserManagerControl.getPhone();
        if (!TextUtils.isEmpty(phone) && binding.etUsername.getText().length() == 0) {
            binding.etUsername.setText(phone);
            binding.etUsername.setSelection(phone.length());
        }
        binding.etPassword.setVisibility(View.VISIBLE);
        binding.tvLoginNoPwd.setVisibility(View.VISIBLE);
        binding.tvLoginNoPwd.setText(R.string.btn_code_login);

        if (binding.tvForgetPassword.getVisibility() == View.GONE) {
            binding.tvForgetPassword.setVisibility(View.VISIBLE);
        }
        if (binding.llVerificationCode.getVisibility() == View.VISIBLE) {
            binding.llVerificationCode.setVisibility(View.GONE);
        }
    }


    /**
     * The username field is cleared so that a prefilled phone is not carried into registration.
     * The main button and bottom link texts swap to register/login, and the mode toggle is hidden.
     */
    private void registerUI() {
        binding.etUsername.setText("");
        binding.etUsername.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_flag_phone, 0, 0, 0);
        binding.etUsername.setHint(R.string.hint_input_phone);

        binding.etPassword.setVisibility(View.VISIBLE);
        binding.tvForgetPassword.setVisibility(View.GONE);
        binding.llVerificationCode.setVisibility(View.VISIBLE);
        binding.tvUserLogin.setText(R.string.btn_register);
        binding.tvRegister.setText(R.string.btn_user_login);
        binding.tvLoginNoPwd.setVisibility(View.GONE);
    }


    /**
     * uiType is written before the views change, so the next click or text edit already sees the
     * new mode. An unknown value gets the password layout but is kept in uiType as given.
     */
    private void switchUIByType(int loginType) {
        uiType = loginType;
        switch (uiType) {
            case LAUNCH_FOR_LOGIN:
                loginUIWithPwd();
                break;
            case LAUNCH_FOR_REGISTER:
                registerUI();
                break;
            case LAUNCH_FOR_LOGIN_NO_PWD:
                loginUIWithCode();
                break;
            default:
                loginUIWithPwd();
        }
    }

    /**
     * All text is trimmed. If username or password is blank, only code mode can still enable the
     * button, and only when both code and username have text. With both filled, register mode also
     * needs a code, and the other modes enable at once. Example: in register mode with username
     * and password filled and the code empty, the button is disabled.
     */
    private void checkLoginEnable() {
        if (TextUtils.isEmpty(binding.etUsername.getText().toString().trim())
                || TextUtils.isEmpty(binding.etPassword.getText().toString().trim())) {
            if (uiType == LAUNCH_FOR_LOGIN_NO_PWD) {
                if (!TextViewUtils.isEmpty(binding.etVerificationCode)
                        && !TextViewUtils.isEmpty(binding.etUsername)) {
                    binding.tvUserLogin.setEnabled(true);
                } else {
                    binding.tvUserLogin.setEnabled(false);
                }
                return;
            }
            binding.tvUserLogin.setEnabled(false);
        } else if (uiType == LAUNCH_FOR_REGISTER) {
            if (!TextViewUtils.isEmpty(binding.etVerificationCode)) {
                binding.tvUserLogin.setEnabled(true);
            } else {
                binding.tvUserLogin.setEnabled(false);
            }
        } else {
            binding.tvUserLogin.setEnabled(true);
        }
    }

    /**
     * Trimmed values are sent, so leading and trailing spaces never reach the request; the result
     * comes back to onSuccess.
     */
    private void requestLogin() {
        showLoadingDialog();
        userController.login(BodyLogin.build(binding.etUsername.getText().toString().trim(), binding.etPassword.getText().toString().trim()));
    }

    private void requestLoginNoPwd() {
        showLoadingDialog();
        userController.loginNoPwd(binding.etUsername.getText().toString().trim(), binding.etVerificationCode.getText().toString().trim());
    }

    private void requestRegister() {
        showLoadingDialog();
        userController.register(RegisterByMobile.build(binding.etUsername.getText().toString().trim(),
                binding.etVerificationCode.getText().toString().trim(), binding.etPassword.getText().toString().trim()));
    }

    /**
     * The bottom link swaps between login and register by starting a fresh instance and finishing
     * this one, not by switching in place. From register it goes through launchForLogin, so the
     * new screen opens in code mode.
     */
    private void processLeftBottomByType() {
        switch (uiType) {
            case LAUNCH_FOR_LOGIN:
            case LAUNCH_FOR_LOGIN_NO_PWD:
                launchForRegister(this);
                finish();
                break;
            case LAUNCH_FOR_REGISTER:
                launchForLogin(this);
                finish();
                break;
            default:
                launchForRegister(this);
                finish();
        }
    }


    /**
     * The format check runs only when checkEmpty returns false. With isPhone false, either a
     * mobile number or an email address is accepted.
     */
    private boolean checkUserName(boolean isPhone) {
        return !TextViewUtils.checkEmpty(binding.etUsername, R.string.enter_phone) && checkUserNameFormat(isPhone);
    }

    private boolean checkUserNameFormat(boolean isPhone) {
        if (isPhone && !RegexUtils.checkMobile(binding.etUsername.getText().toString())) {
            ToastUtils.showShortToast(this, R.string.illegal_phone);
            return false;
        } else if (!RegexUtils.checkMobile(binding.etUsername.getText().toString())
                && !RegexUtils.checkEmail(binding.etUsername.getText().toString())) {
            ToastUtils.showShortToast(this, R.string.illegal_username);
            return false;
        }
        return true;
    }

    /**
     * The length is counted after trimming. "  abc12 " becomes "abc12", which has 5 characters and
     * is rejected.
     */
    private boolean checkPassword() {
        if (TextViewUtils.isEmpty(binding.etPassword)) {
            ToastUtils.showShortToast(this, R.string.enter_pwd);
            return false;
        } else if (binding.etPassword.getText().toString().trim().length() < 6) {
            ToastUtils.showShortToast(this, R.string.illegal_password_length);
            return false;
        }
        return true;
    }

    /**
     * In every mode the username must be a mobile number or an email address. Password length is
     * checked only for password login and registration. Code mode sends the request without
     * checking the code here and relies on checkLoginEnable having required one. Any other uiType
     * does nothing.
     */
    private void processLoginClick() {
        if (checkUserName(false)) {
            switch (uiType) {
                case LAUNCH_FOR_LOGIN:
                    if (checkPassword()) {
                        requestLogin();
                    }
                    break;
                case LAUNCH_FOR_REGISTER:
                    if (checkPassword()) {
                        requestRegister();
                    }
                    break;
                case LAUNCH_FOR_LOGIN_NO_PWD:
                    requestLoginNoPwd();
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                MainActivity.launch(this);
                break;
            case R.id.iv_cancel:
                goMain();
                break;
            case R.id.tv_user_login:
                processLoginClick();
                break;
            case R.id.tv_login_no_pwd:
                // On KitKat and later, the visibility changes made by switchUIByType are animated
                // inside rlContainer.
                if (VersionUtils.hasKITKAT()) {
                    TransitionManager.beginDelayedTransition(binding.rlContainer);
                }
                // Code mode flips to password mode; every other mode flips to code mode.
                switchUIByType(uiType == LAUNCH_FOR_LOGIN_NO_PWD ? LAUNCH_FOR_LOGIN : LAUNCH_FOR_LOGIN_NO_PWD);
                break;

            case R.id.tv_forget_password:
                ResetPwdActivity.launchForFirst(this);
                break;

            case R.id.tv_send_code:
                // Sending a code requires strict mobile format, unlike the login check. The
                // endpoint is chosen by mode: login modes use the login code, register uses the
                // register code.
                if (checkUserName(true)) {
                    switch (uiType) {
                        case LAUNCH_FOR_LOGIN:
                        case LAUNCH_FOR_LOGIN_NO_PWD:
                            showLoadingDialog();
                            userController.sendCodeByLogin(binding.etUsername.getText().toString());
                            break;
                        case LAUNCH_FOR_REGISTER:
                            showLoadingDialog();
                            userController.sendCodeByRegister(binding.etUsername.getText().toString());
                            break;
                    }
                }
                break;

            case R.id.iv_login_weixin:
                showLoadingDialog();
                loginChannel = "wechat";
                shareSdkFacade.loginByWeixin(this);
                break;

            case R.id.iv_login_weibo:
                showLoadingDialog();
                loginChannel = "weibo";
                shareSdkFacade.loginByWeibo(this);
                break;

            case R.id.iv_login_qq:
                showLoadingDialog();
                loginChannel = "qq";
                shareSdkFacade.loginByQQ(this);
                break;

            case R.id.iv_login_xiaomi:
                loginChannel = "xiaomi";
                showLoadingDialog();
                // Unlike the other three buttons, this path goes through UserController instead of
                // shareSdkFacade. onSuccess id 11 is the branch that turns XMLoginData into a
                // loginByOther request.
                userController.loginByXiaoMi(this);
                break;

            case R.id.tv_register:
                processLeftBottomByType();
                break;

            case R.id.tv_protocol:
                UserProtocolActivity.launch(this);
                break;
        }
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            // Ids 1, 3 and 5 are treated as login success. goMain calls finish(), which only
            // schedules the close, so the device registration below still runs, using
            // UserManagerControl.getId() and the application objectId.
            case 1:
            case 3:
            case 5:
                ToastUtils.showShortToast(this, R.string.login_success);
                goMain();
                userController.registerDevice(RQDevice.build(UserManagerControl.getId()
                        , SydedexApplication.sydedexApplication.objectId, "android", null));

                break;

            case 2:
                ToastUtils.showShortToast(this, R.string.register_success);
                goMain();
                break;

            case 4:
                ToastUtils.showShortToast(this, R.string.send_code_success);
                break;

            // Content that is not XMLoginData shows a failure toast and stops here. Otherwise the
            // profile fields are copied into the raw_user map, with the numeric userId turned into
            // a string by concatenation (12345 becomes "12345"), and the open id plus loginChannel
            // identify the account.
            case 11:
                if (content == null || !(content instanceof XMLoginData)) {
                    ToastUtils.showShortToast(this, "登录失败");
                    return;
                }
                XMLoginData loginData = (XMLoginData) content;
                HashMap<String, Object> userInfo = new HashMap<>();
                userInfo.put("miliaoIcon_orig",loginData.getProfile().getData().getMiliaoIcon_orig());
                userInfo.put("miliaoIcon_320",loginData.getProfile().getData().getMiliaoIcon_320());
                userInfo.put("miliaoIcon_90",loginData.getProfile().getData().getMiliaoIcon_90());
                userInfo.put("miliaoIcon_120", loginData.getProfile().getData().getMiliaoIcon_120());
                userInfo.put("miliaoIcon_75", loginData.getProfile().getData().getMiliaoIcon_75());
                userInfo.put("miliaoIcon", loginData.getProfile().getData().getMiliaoIcon());
                userInfo.put("miliaoNick", loginData.getProfile().getData().getMiliaoNick());
                userInfo.put("userId", "" + loginData.getProfile().getData().getUserId());
                LoginByOther loginByOther = new LoginByOther();
                loginByOther.setId(loginData.getOpenId().getData().getOpenId());
                loginByOther.setType(loginChannel);
                loginByOther.setRaw_user(userInfo);
                // The dialog is shown again because loginByOther is a separate request.
                showLoadingDialog();
                userController.loginByOther(loginByOther);
                break;
        }
    }

    @Override
    public void onError(int id, String msg) {
        super.onError(id, msg);
    }

    @Override
    protected void onDestroy() {
        // Watchers are detached after super.onDestroy; each field is null-checked before its
        // listener is removed.
        super.onDestroy();
        if (binding.etVerificationCode != null) {
            binding.etVerificationCode.removeTextChangedListener(this);
        }
        if (binding.etUsername != null) {
            binding.etUsername.removeTextChangedListener(this);
        }
        if (binding.etPassword != null) {
            binding.etPassword.removeTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The other two watcher callbacks are empty; only the text after each edit matters to the
        // enable check.
        checkLoginEnable();
    }

    /**
     * Only closes this screen, returning to whatever activity lies below it.
     */
    public void goMain() {
        finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        hideLoadingDialog();
        switch (msg.what) {
            case 5:
                showLoadingDialog();
                HashMap<String, Object> userInfo = (HashMap<String, Object>) msg.obj;
                LoginByOther loginByOther = new LoginByOther();
                loginByOther.setId(shareSdkFacade.getOpenId());
                loginByOther.setType(loginChannel);
                loginByOther.setRaw_user(userInfo);
                userController.loginByOther(loginByOther);
                break;
            case 4:
                SydedexToastUtil.showShoreToast(this, R.string.authentication_faile);
                break;
        }
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A loading dialog left open when the user went to another screen, such as a third-party
        // authorization, is dismissed on return.
        hideLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Gate for other screens: returns true when already logged in. Otherwise it optionally toasts,
     * opens the login screen in code mode and returns false so the caller can stop.
     */
    public static boolean checkLogin(Context mContext, boolean showTip) {
        if (!UserManagerControl.isLogin()) {
            if (showTip)
                ToastUtils.showShortToast(mContext, R.string.please_login_first);
            launchForLogin(mContext);
            return false;
        }
        return true;
    }


}
