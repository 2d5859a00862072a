package com.sydedex.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.controller.BaseController;
import com.sydedex.ui.common.LoadingDialog;

/**
 * Base of the fragments that take results from the Rx controllers
 * ({@link BaseController.Callback}). initParams sets the layout with setContentViewId; the view is
 * inflated from it and handed to initViews; lazyLoad runs once the view exists and the fragment is
 * visible.
 */
public class BaseFragment extends Fragment implements BaseController.Callback, View.OnClickListener {

    /**
     * The controller of this screen, destroyed with it.
     */
    protected BaseController mainController;

    private int contentViewId;
    private LoadingDialog loadingDialog;
    private boolean viewReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass may have run initParams itself already (BaseListFragment2 does in onCreate).
        if (contentViewId == 0)
            initParams();
        View view = inflater.inflate(contentViewId, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        // Not for a screen that initViews closed (a required argument was missing).
        if (getUserVisibleHint() && !getActivity().isFinishing())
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
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        if (mainController != null)
            mainController.destroy();
    }

    /**
     * Reads the arguments and sets the layout with {@link #setContentViewId(int)}.
     */
    protected void initParams() {

    }

    protected void setContentViewId(int layoutId) {
        this.contentViewId = layoutId;
    }

    public void initViews(View contentView) {

    }

    protected void lazyLoad() {

    }

    public String getTitle() {
        return null;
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

    //网络请求的回调
    @Override
    public void onSuccess(int id, Object object) {
        // Subclasses overriding these callbacks must call super, or the loading dialog stays open.
        hideLoadingDialog();
    }

    //网络请求出错的回调; the list fragments show the message themselves
    @Override
    public void onError(int id, String error) {
        hideLoadingDialog();
    }

    @Override
    public void onClick(View v) {

    }
}
