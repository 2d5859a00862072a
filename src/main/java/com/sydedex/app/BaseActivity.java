/*
 * Serves as the base for all app activities and ties several helpers to the Android lifecycle. In
 * onCreate it parses UI annotations, lets subclasses configure the controller hook, activates the
 * hook, creates the loading dialog and looks up the toolbar and title views. It then registers the
 * activity with ActivityManager and calls both initViews overloads. The hook is turned on in
 * onCreate and onResume, set to ignore in onPause and destroyed in onDestroy. Umeng analytics
 * calls are paired with onResume and onPause. Network callbacks hide the loading dialog, and
 * errors are passed to NetErrorHandler.
 */
package com.sydedex.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYUIAnnotationParser;
import com.sydedex.ui.common.LoadingDialog;
import com.sydedex.utils.NetErrorHandler;
import com.umeng.analytics.MobclickAgent;

/**
 * Description : 所有Activity的基类
 */
public class BaseActivity extends AppCompatActivity implements IController.HookCallback, View.OnClickListener {
    /**
     * Created in onCreate and null before then, which is why show and hide check it first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Looked up once in onCreate and null when the layout has no R.id.toolbar, so each use of it
     * is null-checked.
     */
    private Toolbar mToolbar;
    /**
     * Built with this activity as its HookCallback, and then switched on and off by the lifecycle
     * methods below.
     */
    protected final IController.Hook mHook = new IController.Hook(this);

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
    public void onSuccess(int requestId, Object object) {
        hideLoadingDialog();
    }

    //网络请求出错的回调
    @Override
    public void onError(int requestId, final int code, final String msg) {
        // Dismisses the dialog before handing the code and message to the shared NetErrorHandler,
        // so the error UI is not shown beneath a spinner.
        hideLoadingDialog();
        NetErrorHandler.getInstance().handleError(this, code, msg);
    }

    protected void handleErrorList(int code, String msg, Class<?> requestType) {
        NetErrorHandler.getInstance().handleErrorList(this, code, msg, requestType);
    }

    protected Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(final String title) {
        if (mToolbar != null)
            mToolbar.setTitle(title);
    }

    /**
     * An empty extension point that runs in onCreate just before mHook.hook(), so a subclass can
     * configure the hook before it is activated.
     */
    protected void addHook(IController.Hook mHook) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HYUIAnnotationParser.parserActivity(this);
        addHook(mHook);
        mHook.hook();

        loadingDialog = new LoadingDialog(this);
        // findViewById only finds views once a content view exists. A layout set later, for
        // example inside initViews, would leave mToolbar null and skip the title click listeners.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The activity is pushed onto the ActivityManager stack here and removed in finish(),
        // where it is keyed by its simple class name.
        ActivityManager.getInstance().pushActivity(this);

        View titleLeft = findViewById(R.id.iv_title_left);
        if (titleLeft != null)
            titleLeft.setOnClickListener(this);
        View titleView = findViewById(R.id.tv_title);
        if (titleView != null)
            titleView.setOnClickListener(this);
        // The no-argument initViews runs first and the Bundle overload second. A subclass may
        // override either one, and both always run.
        initViews();
        initViews(savedInstanceState);
    }

    protected void initViews() {

    }

    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * Only has an effect after onCreate has found the toolbar. A click calls
     * onNavigationClickListener, and the activity finishes only when that returns false.
     */
    protected void showNavigationIcon() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!onNavigationClickListener())
                        getActivity().finish();
                }
            });
        }
    }


    /**
     * Return true from an override to consume the back-arrow click and keep the activity open.
     */
    protected boolean onNavigationClickListener() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHook.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // ignore() pauses the hook while the activity is not in the foreground, and onResume calls
        // hook() again. This is the second hook() call after the one made in onCreate.
        mHook.ignore();
        MobclickAgent.onPause(this);
        // The page name is the constant simple name of BaseActivity, so every subclass reports the
        // same page.
        MobclickAgent.onPageEnd(BaseActivity.class.getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHook.hook();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(BaseActivity.class.getSimpleName());

    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void finish() {
        // Removes the entry from ActivityManager by simple class name before the normal finish.
        // The toolbar arrow and the title clicks also end up here.
        ActivityManager.getInstance().finishActivity(getActivity().getClass().getSimpleName());
        super.finish();
    }

    @Override
    public void onClick(View view) {
        // Both the title text and the left title icon close the activity. A subclass that
        // overrides onClick must call super to keep this behaviour.
        switch (view.getId()) {
            case R.id.tv_title://标题被点击
            case R.id.iv_title_left://导航到达的点击事件-返回
                finish();
                break;
        }
    }
}
