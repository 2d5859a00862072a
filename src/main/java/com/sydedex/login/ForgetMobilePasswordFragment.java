/*
 * Two-step password reset for an account. The send-code button checks the account field and
 * requests a code. The reset button checks the account, code and new password, shows the loading
 * dialog and submits all three. addHook binds controller results 2 and 20 to this fragment.
 * onSuccess reacts only to 20 with a toast, and onError passes the errors of each id to
 * handleErrorList together with its request class.
 */
package com.sydedex.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.protocol.mode.request.RQFindPassword;
import com.sydedex.protocol.mode.request.Uid;

@HYLayout(R.layout.fragment_forget_password_layout)
public class ForgetMobilePasswordFragment extends BaseFragment {

    @HYView(R.id.et_uid)
    EditText et_uid;
    @HYView(R.id.et_code)
    EditText et_code;
    @HYView(R.id.et_password)
    EditText et_password;

    /**
     * Filled from the text fields on every click, so these always hold the values from the latest
     * click.
     */
    String uid;
    String code;
    String passoword;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
    }

    @HYOnClick({R.id.btn_send_code,R.id.btn_find_password})
    public void onClick(View v){
        switch (v.getId()){
            case  R.id.btn_send_code:
                uid=et_uid.getText().toString();
                if(TextUtils.isEmpty(uid)){
                    SydedexToastUtil.showShoreToast(getActivity(),R.string.login_miss_account);
                    // return rather than break, so that no request goes out with an empty account.
                    return;
                }
                UserManagerControl.getInstance().requestFindPassword(Uid.build(uid));
                break;
            case R.id.btn_find_password:
                uid=et_uid.getText().toString();
                code=et_code.getText().toString();
                passoword=et_password.getText().toString();
                // Fields are checked in screen order, so only the first empty one gets a toast.
                if(TextUtils.isEmpty(uid)){
                    SydedexToastUtil.showShoreToast(getActivity(),R.string.login_miss_account);
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    SydedexToastUtil.showShoreToast(getActivity(),R.string.login_miss_code);
                    return;
                }
                if(TextUtils.isEmpty(passoword)){
                    SydedexToastUtil.showShoreToast(getActivity(),R.string.login_miss_password);
                    return;
                }
                // Only the reset request shows the loading dialog; sending a code does not.
                showLoadingDialog();

                UserManagerControl.getInstance().findPassword(RQFindPassword.build(uid,code,passoword));
                break;
        }
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id){
            // Result 20 is the reset call. A successful code request (2) gets no extra handling
            // here beyond the base class.
            case 20:
                SydedexToastUtil.showShoreToast(getActivity(),R.string.find_password_success);

                break;
        }
    }

    @Override
    public void addHook(IController.Hook hook) {
        // The bound ids are the same ones handled in onSuccess and onError below.
        hook.bound(UserManagerControl.getInstance(), 2, 20);
        UserManagerControl.getInstance().addHook(hook);
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        switch (id){
            case 2:
                // The request class passed along identifies which call failed: Uid for the code
                // request, RQFindPassword for the reset.
                handleErrorList(code, msg, Uid.class);
                break;
            case 20:
                handleErrorList(code, msg, RQFindPassword.class);
                break;
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.tip_find_password);
    }

    public static Fragment newInstance(){
        Fragment fragment=new ForgetMobilePasswordFragment();
        return fragment;
    }
}
