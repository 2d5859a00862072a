/*
 * Screen shown on a network failure that retries startup work when tapped. With no network it
 * shows a toast. Otherwise it shows a loading dialog and, for a logged-in user, starts an IM login
 * and a token refresh through AppController; for anyone else it requests app authentication with a
 * key pair. The controller is registered in initParams so that its results reach onSuccess, where
 * any success opens MainActivity and closes this screen.
 */
package com.sydedex.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sydedex.app.InitActivity;
import com.sydedex.app.R;
import com.sydedex.app.databinding.ActivityNetErrorBinding;
import com.sydedex.controller.AppController;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.im.ImManager;
import com.sydedex.protocol.mode.request.body.AppKey;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.utils.ToastUtils;

public class NetErrorActivity extends com.sydedex.ui.base.BaseActivity<ActivityNetErrorBinding> {

    private AppController appController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_error_layout;
    }

    @Override
    protected void initParams() {
        super.initParams();

        appController = AppController.getInstance(this, 4, 5);
        //注册控制器
        addController(appController);
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.tvRefresh.setOnClickListener(this);
    }

    private void refresh() {
        // Connectivity is checked first, so no request is made while offline.
        if (!InitActivity.hasNet(this)) {
            ToastUtils.showShortToast(this, "网络不可用");
        } else {
            showLoadingDialog();
            if (UserManagerControl.isLogin()) {
                // The IM login runs alongside the token refresh; only the controller's response
                // moves on to the main screen.
                loginIM();
                appController.refreshTokeWhenLogin();
            } else
                appController.appAuthenticate(AppKey.build("YOUR_APP_KEY", "YOUR_APP_SECRET", null));
        }
    }

    @Override
    public void onSuccess(int method, Object resultData) {
        super.onSuccess(method, resultData);
        // Any success moves on, whichever request it answers.
        MainActivity.launch(this);
        finish();
    }

    private void loginIM() {
        String clientId = UserManagerControl.getIdentity();
        ImManager.getInstance().login(clientId, new ImManager.IMCallBack() {
            @Override
            public void success(Object session) {

            }

            @Override
            public void error(Exception exception) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                refresh();
                break;
        }
    }

    public static void launch(Context context) {
        // No flags are added, so the context passed in should be an activity.
        Intent intent = new Intent(context, NetErrorActivity.class);
        context.startActivity(intent);
    }
}
