/*
 * Settings screen showing the app cache size and version, with actions to clear the cache, check
 * for an update and switch on crash logging after repeated taps. initViews reads the cache size
 * and version once and wires the three click targets. onClick starts the actions: cache clearing
 * runs on an AsyncTask, and the update check goes through a lazily created AppController whose
 * answer returns to onSuccess id 1.
 */
package com.sydedex.ui.user;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.AppUpdate;
import com.sydedex.common.ApkUpdateUtils;
import com.sydedex.common.FragmentActivity;
import com.sydedex.controller.AppController;
import com.sydedex.core.util.CrashHandler;
import com.sydedex.core.util.SydedexSystemUtil;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.ui.BaseFragment;
import com.sydedex.utils.FileUtil;
import com.sydedex.utils.ToastUtils;

public class UserSettingFragment extends BaseFragment {
    /**
     * Read once in initViews; the clear-cache click checks it but cleanCache does not update it.
     */
    private double cacheSize;
    private String appVersion;

    private TextView tvCacheSize;

    private AppController appController;

    /**
     * Taps on the hidden crash-log view, counted for the life of this fragment.
     */
    private int clickCount;

    @Override
    protected void initParams() {
        super.initParams();
        setContentViewId(R.layout.fragment_user_setting);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        View rlCleanCache = rootView.findViewById(R.id.rl_clean_cache);
        tvCacheSize = (TextView) rootView.findViewById(R.id.tv_cache_size);
        TextView tvCurrentVersion = (TextView) rootView.findViewById(R.id.tv_current_version);
        View rlCheckVersion = rootView.findViewById(R.id.rl_check_version);
        View viewLogCrash = rootView.findViewById(R.id.view_enable_log_crash);

        tvTitle.setText(R.string.title_setting);

        rlCleanCache.setOnClickListener(this);
        rlCheckVersion.setOnClickListener(this);

        cacheSize = FileUtil.getAppCacheSize(getActivity());
        // The double is concatenated directly, so 1.5 is shown as "1.5M" and 2 as "2.0M".
        tvCacheSize.setText(cacheSize + "M");

        appVersion = SydedexSystemUtil.getVersionName(getActivity());
        tvCurrentVersion.setText(appVersion);

        viewLogCrash.setOnClickListener(this);
    }

    public static void launch(Context context) {
        FragmentActivity.launch(context, 10);
    }

    public static UserSettingFragment newInstance() {
        return new UserSettingFragment();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_clean_cache:
                if (cacheSize >= 0) {
                    cleanCache();
                }
                break;
            case R.id.rl_check_version:
                // Created on the first version check and reused for later ones.
                if (appController == null) {
                    appController = AppController.getInstance(this, 1);
                }
                showLoadingDialog();
                appController.updateApp();
                break;

            case R.id.view_enable_log_crash:
                // the crash log is switched on by the fifth tap
                if (clickCount++ == 4) {
                    CrashHandler.getInstance().init(getContext(), "sydedex_crash_log");
                    ToastUtils.showLongToast(getActivity(), "已开启CrashLog");
                }
                break;
        }
    }

    private void cleanCache() {
        // onPreExecute and onPostExecute run on the UI thread, so the dialog and label are touched
        // there, while deletion happens in doInBackground off the main thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoadingDialog();
            }

            @Override
            protected Void doInBackground(Void... params) {
                FileUtil.clearAppCacheSize(getActivity());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                hideLoadingDialog();
                tvCacheSize.setText("0M");
            }
        }.execute();
    }

    @Override
    public void onSuccess(int id, Object data) {
        super.onSuccess(id, data);
        switch (id) {
            case 1:
                // Anything other than an AppUpdate is ignored without a message. needUpdate
                // chooses between the update dialog and the already-latest toast.
                if (data == null || !(data instanceof AppUpdate)) {
                    return;
                }
                AppUpdate appUpdate = (AppUpdate) data;
                if (ApkUpdateUtils.needUpdate(getActivity(), appUpdate)) {
                    ApkUpdateUtils.showUpdateDialog(getActivity(), appUpdate);
                } else {
                    SydedexToastUtil.showShoreToast(getActivity(), "已是最新版本");
                }

                break;
        }
    }

    @Override
    public void onError(int id, String message) {
        super.onError(id, message);
    }
}
