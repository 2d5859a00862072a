/*
 * Email registration screen that only checks whether the email field is empty and shows a toast if
 * it is. A non-empty address starts no request and leaves the screen as it is. The screen shows
 * the navigation icon and takes its title from the email_registered string.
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
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexToastUtil;

@HYLayout(R.layout.fragment_email_register_layout)
public class EmailRegisterFragment extends BaseFragment {

    @HYView(R.id.et_email)
    EditText et_email;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
    }

    @HYOnClick(R.id.btn_register)
    public void onClick(View v){

        switch (v.getId()){
            case R.id.btn_register:
                String email=et_email.getText().toString();
                // Only the empty case is handled; a filled-in address falls out of the switch
                // without any further action.
                if(TextUtils.isEmpty(email)){
                    SydedexToastUtil.showShoreToast(getActivity(),R.string.register_miss_email);
                }
                break;
        }
    }

    /**
     * Binds no ids and does not add the hook to UserManagerControl, unlike the other login
     * fragments, so no request results are routed here.
     */
    @Override
    public void addHook(IController.Hook hook) {
        
    }

    public static Fragment newInstance(){
        Fragment fragment=new EmailRegisterFragment();
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.email_registered);
    }
}
