/*
 * Phone-number registration screen. The send-code button requests an SMS code; on success (result
 * 1) it starts a 60-second TimeCount that blocks further code requests through isClick and shows
 * the remaining seconds on the button. The register button checks phone, code and password and
 * submits a RegisterByMobile. On success (result 3) it stores the returned user, cancels the timer
 * and finishes the activity. The email link adds EmailRegisterFragment in the same container, and
 * errors for both bound ids go to handleErrorList with RegisterByMobile.
 */
package com.sydedex.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.protocol.mode.request.body.RegisterByMobile;
import com.sydedex.protocol.mode.response.User;

@HYLayout(R.layout.fragment_mobile_register_layout)
public class MobileRegisterFragment extends BaseFragment {

    @HYView(R.id.et_phone)
    EditText et_phone;
    @HYView(R.id.et_code)
    EditText et_code;
    @HYView(R.id.et_password)
    EditText et_password;
    @HYView(R.id.btn_register)
    Button btn_register;
    @HYView(R.id.btn_send_code)
    Button btn_send_code;
    @HYView(R.id.tv_register_email)
    TextView tv_register_email;
    @HYView(R.id.tv_register_protocol)
    TextView tv_register_protocol;

    String phone;
    String code;
    String password;

    private TimeCount timeCount;

    /**
     * Gate for code requests: true at start, false from the first countdown tick, and true again
     * in onFinish.
     */
    boolean isClick = true;

    @HYOnClick({R.id.btn_register, R.id.tv_register_email, R.id.btn_send_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:

                phone=et_phone.getText().toString();
                code=et_code.getText().toString();
                password=et_password.getText().toString();

                // Phone, code and password are checked in that order; the first empty field gets
                // the only toast.
                if(TextUtils.isEmpty(phone)){
                    SydedexToastUtil.showShoreToast(getActivity(),R.string.login_miss_phone);
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    SydedexToastUtil.showShoreToast(getActivity(),R.string.login_miss_code);
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    SydedexToastUtil.showShoreToast(getActivity(),R.string.login_miss_password);
                    return;
                }
                showLoadingDialog();
                UserManagerControl.getInstance().requestRegister(RegisterByMobile.build(phone,code,password));
                break;
            case R.id.tv_register_email:
                add(getFragmentManager(), R.id.main_content, EmailRegisterFragment.newInstance());
                break;
            case R.id.btn_send_code:
                phone=et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    SydedexToastUtil.showShoreToast(getActivity(), R.string.login_miss_phone);
                    return;
                }
                // While the countdown runs, a tap with a filled phone field does nothing, with no
                // toast.
                if (isClick) {
                    showLoadingDialog();
                    UserManagerControl.getInstance().requestCode(phone);
                }
                break;
        }
    }

    private void init() {
        // 60000 ms total with a 1000 ms interval: the button counts down about once a second for a
        // minute.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
    }

    private void cancle() {
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        // Hides the dialog shown by either button before handling the specific result.
        hideLoadingDialog();
        switch (id) {
            case 1:
                init();
                break;
            case 3:
                User user = (User) content;
                UserManagerControl.getInstance().storeUser(user);
                cancle();
                getActivity().finish();
                SydedexToastUtil.showShoreToast(getActivity(), "注册成功");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so ticks no longer update the button after the fragment is destroyed.
        cancle();
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        // Every error, including a failed code request (1), is mapped against RegisterByMobile.
        handleErrorList(code, msg, RegisterByMobile.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setFlags replaces all existing paint flags with the underline flag alone.
        tv_register_email.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_register_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        showNavigationIcon();
    }

    @Override
    public void addHook(IController.Hook hook) {
        hook.bound(UserManagerControl.getInstance(), 1, 3);
        UserManagerControl.getInstance().addHook(hook);
    }

    public static Fragment newInstance() {
        Fragment fragment = new MobileRegisterFragment();
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.mobile_registered);
    }


    /**
     * Countdown for the send-code button. Its callbacks write the outer fragment's isClick and
     * btn_send_code.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            isClick = false;
            // Integer division drops the remainder: l=59400 shows 59 followed by the
            // after_send_code text.
            btn_send_code.setText(l / 1000 + getString(R.string.after_send_code));

        }

        @Override
        public void onFinish() {
            isClick = true;
            // Restores the button label and, through isClick, allows the next code request.
            btn_send_code.setText(getString(R.string.send_code));
        }
    }
}
