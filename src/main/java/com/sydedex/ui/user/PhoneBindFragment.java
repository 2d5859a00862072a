/*
 * Binds a phone number in two steps that share one UserManagerControl. Send-code validates the
 * number and requests a verification code. Submit validates the number again, requires a non-empty
 * code and sends both in an RQBindPhone. Both request ids are hooked in addHook, and their replies
 * come back through onSuccess and onError. A successful bind shows a toast and closes the screen,
 * and any error goes to handleError.
 */
package com.sydedex.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.common.FragmentActivity;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.protocol.mode.request.body.RQBindPhone;
import com.sydedex.utils.RegexUtils;
import com.sydedex.utils.ToastUtils;

/**
 * Binds a phone number to the account: a code is sent to the number, then number and code are
 * submitted together; success closes the screen.
 */
@HYLayout(R.layout.fragment_phone_bind_layout)
public class PhoneBindFragment extends BaseFragment {

    @HYView(R.id.et_phone)
    private EditText etPhone;

    @HYView(R.id.et_code)
    private EditText etCode;

    @HYView(R.id.tv_send_code)
    private TextView tvSendCode;

    @HYView(R.id.tv_submit)
    private TextView tvSubmit;

    /**
     * One controller serves both the code request and the bind request; addHook ties its two ids
     * to this fragment.
     */
    private UserManagerControl userController = new UserManagerControl();

    public static Fragment newInstance() {
        return new PhoneBindFragment();
    }

    public static void launch(Context context) {
        FragmentActivity.launch(context, FragmentActivity.TYPE_BIND_PHONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
    }

    @Override
    public void initViews(View parentView) {
        super.initViews(parentView);
        // The fragment itself listens to both buttons, and onClick tells them apart by view id.
        tvSendCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void addHook(IController.Hook hook) {
        userController.hookIds(hook, UserManagerControl.ID_REQUEST_BIND_PHONE_CODE,
                UserManagerControl.ID_REQUEST_BIND_PHONE);
    }

    @Override
    public String getTitle() {
        return "绑定手机";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read and trimmed once for both buttons, so surrounding spaces neither count as input nor
        // fail the regex check.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_send_code:
                // When checkPhone fails it has already shown its toast, and no request or loading
                // dialog follows.
                if (checkPhone(phone)) {
                    showLoadingDialog();
                    userController.requestBindPhoneVerifyCode(phone);
                }
                break;
            case R.id.tv_submit:
                // Submit checks the number again because it may have been edited after the code
                // was sent.
                if (checkPhone(phone)) {
                    String code = etCode.getText().toString().trim();
                    // Returns before showLoadingDialog, so a missing code never leaves a dialog
                    // open.
                    if (code.isEmpty()) {
                        ToastUtils.showShortToast(getActivity(), R.string.login_miss_code);
                        return;
                    }
                    showLoadingDialog();
                    userController.bindPhoneNumber(RQBindPhone.build(phone, code));
                }
                break;
        }
    }

    /**
     * Runs the empty check first, then RegexUtils.checkMobile, each with its own toast; it returns
     * true only when both pass.
     */
    private boolean checkPhone(String phone) {
        if (phone.isEmpty()) {
            ToastUtils.showShortToast(getActivity(), R.string.enter_phone);
            return false;
        }
        if (!RegexUtils.checkMobile(phone)) {
            ToastUtils.showShortToast(getActivity(), R.string.illegal_phone);
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            case UserManagerControl.ID_REQUEST_BIND_PHONE_CODE:
                ToastUtils.showShortToast(getActivity(), R.string.send_code_success);
                break;
            case UserManagerControl.ID_REQUEST_BIND_PHONE:
                ToastUtils.showShortToast(getActivity(), "绑定成功");
                // Only the bind reply closes the screen; the code-sent reply leaves it open so the
                // code can be typed in.
                finish();
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        // Errors from both request ids go through the same handleError with the server's code and
        // message.
        handleError(code, msg);
    }
}
