package com.sydedex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sydedex.app.ActivityManager;
import com.sydedex.app.R;
import com.sydedex.controller.BaseController;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.ui.common.LoadingDialog;

/**
 * Base of the activities that take results from the Rx controllers
 * ({@link BaseController.Callback}). onCreate runs initParams (which sets the content), then
 * initViews.
 */
public class BaseActivity extends AppCompatActivity implements BaseController.Callback, View.OnClickListener {

    /**
     * The controller of this screen, destroyed with it.
     */
    protected BaseController mainController;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
        loadingDialog = new LoadingDialog(this);
        ActivityManager.getInstance().pushActivity(this);

        View titleLeft = findViewById(R.id.iv_title_left);
        if (titleLeft != null)
            titleLeft.setOnClickListener(this);
        View titleView = findViewById(R.id.tv_title);
        if (titleView != null)
            titleView.setOnClickListener(this);
        if (getLabel() != null)
            showBackIcon(getLabel());
        initViews();
    }

    /**
     * Shows the title in tv_title when the layout has one (iv_title_left is then the back
     * button), else on the toolbar together with a back arrow.
     */
    protected void showBackIcon(String title) {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        if (titleView != null) {
            if (title != null)
                titleView.setText(title);
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar == null)
            return;
        if (title != null)
            toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the extras and sets the content view; runs first in onCreate.
     */
    protected void initParams() {

    }

    protected void initViews() {

    }

    /**
     * The title of the screen; null shows none.
     */
    public String getLabel() {
        return null;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * 关闭加载对话框
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    //网络请求的回调
    @Override
    public void onSuccess(int id, Object object) {
        // Subclasses overriding these callbacks must call super, or the loading dialog stays open.
        hideLoadingDialog();
    }

    //网络请求出错的回调
    @Override
    public void onError(int id, String error) {
        hideLoadingDialog();
        if (!TextUtils.isEmpty(error))
            SydedexToastUtil.showShoreToast(this, error);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left://返回
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        ActivityManager.getInstance().finishActivity(getClass().getSimpleName());
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        if (mainController != null)
            mainController.destroy();
    }
}
