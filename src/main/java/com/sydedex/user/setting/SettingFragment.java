/*
 * Settings screen that shows the app version and routes each row tap. The help, about and feedback
 * rows push a new fragment into main_content, the update row calls the update agent's forceUpdate,
 * and quit starts a logout. Quitting takes two steps. First the device is unregistered through
 * UserManagerControl. Only when that controller reports success for request id 21, routed here by
 * the hook bound in addHook, does the fragment log out and open LoginActivity. An error for that
 * request goes to handleError, and logout is not called.
 */
package com.sydedex.user.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.SydedexApplication;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexSystemUtil;
import com.sydedex.login.LoginActivity;
import com.umeng.update.UmengUpdateAgent;

@HYLayout(R.layout.fragment_setting_layout)
public class SettingFragment extends BaseFragment {
    @HYView(R.id.tv_update)
    TextView tv_update;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
        // Reading the version name can throw. The exception is only printed, and the label keeps
        // whatever text the layout gave it.
        try {
            tv_update.setText(getString(R.string.version) + SydedexSystemUtil.getVersionName(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @HYOnClick({R.id.rl_help, R.id.rl_about, R.id.rl_feedback, R.id.rl_update, R.id.btn_quit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_help:
                // The help row and the about row both push a fresh AboutFragment.
                add(getFragmentManager(), R.id.main_content, AboutFragment.newInstance());
                break;
            case R.id.rl_about:
                add(getFragmentManager(), R.id.main_content, AboutFragment.newInstance());
                break;
            case R.id.rl_feedback:
                add(getFragmentManager(), R.id.main_content, FeedBackFragment.newInstance());
                break;
            case R.id.rl_update:
                UmengUpdateAgent.forceUpdate(getActivity());
                break;
            case R.id.btn_quit:
                showLoadingDialog();
                // The request is tied to this device by the application's objectId, and its
                // outcome arrives later in onSuccess or onError.
                UserManagerControl.getInstance().unRegisterDevice(SydedexApplication.sydedexApplication.objectId);
                break;
        }
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        // 21 must match the id bound in addHook; results with other ids get only the base class
        // handling.
        switch (id) {
            // device unregistered
            case 21:
                // Logout runs only after the device has been unregistered, and then the login
                // screen is opened.
                UserManagerControl.getInstance().logout();
                LoginActivity.launch(getActivity(), 1);
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        handleError(code, msg);
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Binding the controller to id 21 before registering the hook makes the unregister result
        // come back through onSuccess and onError with that id.
        hook.bound(UserManagerControl.getInstance(), 21);
        UserManagerControl.getInstance().addHook(hook);
    }

    public static Fragment newInstance() {
        SettingFragment settingFragment = new SettingFragment();
        return settingFragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.setting);
    }

}
