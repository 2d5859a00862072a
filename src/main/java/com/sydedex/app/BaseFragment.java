package com.sydedex.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYUIAnnotationParser;
import com.sydedex.ui.common.LoadingDialog;
import com.sydedex.utils.NetErrorHandler;

/**
 * Description : 所有Fragment的基类, the fragment twin of {@link BaseActivity}: layout and views
 * from the HY annotations, results through the hook, a toolbar of its own layout (or of the host),
 * and the event bus for the subscribers of ApiClient's bus-only calls.
 */
public class BaseFragment extends Fragment implements IController.HookCallback, View.OnClickListener {

    /**
     * Built at field init with this fragment as its callback, so it exists before onCreate.
     */
    protected final IController.Hook mHook = new IController.Hook(this);

    protected View rootView;

    private Toolbar mToolbar;
    private LoadingDialog loadingDialog;
    private boolean viewReady;

    public BaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addHook(mHook);
        mHook.hook();
        BusProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = HYUIAnnotationParser.parserFragment(this, inflater, container);
        initToolbar();
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        if (getUserVisibleHint())
            lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager pages load when they come into view.
        if (isVisibleToUser && viewReady)
            lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden())
            mHook.hook();
    }

    /**
     * A fragment hidden under one added over it (see add) takes no results until it shows again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            mHook.ignore();
        else
            mHook.hook();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHook.ignore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        mHook.destroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Subclasses register on the hook here. It runs in onCreate, before the first hook() call.
     */
    public void addHook(IController.Hook hook) {

    }

    /**
     * Runs after the views are injected, with the inflated root.
     */
    public void initViews(View view) {

    }

    /**
     * Runs once the view exists and the fragment is visible; again each time a pager shows it.
     */
    protected void lazyLoad() {

    }

    /**
     * The toolbar title; null leaves it as it is.
     */
    public String getTitle() {
        return null;
    }

    public void setTitle(String title) {
        if (mToolbar != null)
            mToolbar.setTitle(title);
    }

    /**
     * The toolbar of this fragment's layout, or else the host's.
     */
    public Toolbar getmToolbar() {
        return mToolbar;
    }

    private void initToolbar() {
        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        if (mToolbar == null && getActivity() instanceof BaseActivity)
            mToolbar = ((BaseActivity) getActivity()).getToolbar();
        if (mToolbar == null)
            return;
        String title = getTitle();
        if (title != null)
            mToolbar.setTitle(title);
        onCreateToolBarOptionsMenu(mToolbar.getMenu(), new MenuInflater(getActivity()));
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onToolBarOptionsItemSelected(item, mToolbar.getMenu());
            }
        });
    }

    protected void onCreateToolBarOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    public boolean onToolBarOptionsItemSelected(MenuItem item, Menu menu) {
        return false;
    }

    protected void showNavigationIcon() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returning true from onNavigationClickListener consumes the click.
                    if (!onNavigationClickListener()) {
                        if (getFragmentManager().getBackStackEntryCount() > 0) {
                            getFragmentManager().popBackStack();
                        } else {
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    }

    protected boolean onNavigationClickListener() {
        return false;
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        if (getActivity() == null)
            return;
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getActivity());
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * 关闭加载对话框
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Shows the fragment over this one, which is hidden until back brings it again.
     */
    public void add(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        fragment.setTargetFragment(this, 0);
        fragmentManager.beginTransaction()
                .hide(this)
                .add(containerId, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Closes this fragment: pops it when it was added over another one, which is then told to
     * refresh; else closes the host activity.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            Fragment previous = getTargetFragment();
            // Not immediate: callers finish from inside a controller's result loop, and some
            // still use getActivity() after finish().
            fragmentManager.popBackStack();
            if (previous instanceof BaseFragment)
                ((BaseFragment) previous).refulsh();
        } else {
            activity.finish();
        }
    }

    /**
     * Called when this fragment shows again after the one added over it finished.
     */
    public void refulsh() {

    }

    //网络请求的回调
    @Override
    public void onSuccess(int id, Object content) {
        // Subclasses overriding these callbacks must call super, or the loading dialog stays open.
        hideLoadingDialog();
    }

    //网络请求出错的回调; subclasses show the error with handleError or handleErrorList
    @Override
    public void onError(int id, int code, String msg) {
        hideLoadingDialog();
    }

    protected void handleError(int code, String msg) {
        NetErrorHandler.getInstance().handleError(getActivity(), code, msg);
    }

    /**
     * Like handleError, but a validation answer naming fields of the request body (requestType)
     * shows the message of the field.
     */
    protected void handleErrorList(int code, String msg, Class<?> requestType) {
        NetErrorHandler.getInstance().handleErrorList(getActivity(), code, msg, requestType);
    }

    @Override
    public void onClick(View v) {

    }
}
