/*
 * Shows a bottom sheet with three share targets and a cancel button. Its fields must be set
 * through setShareParameters before a target is tapped, and the SDK helper is called with those
 * fields. Each tap closes the sheet at once. The SDK then reports back through the
 * PlatformActionListener methods, where success and error each show a toast and cancel does
 * nothing.
 */
package com.sydedex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.HoolayShareSDKUtil;

import com.sydedex.app.R;
import com.sydedex.utils.ToastUtils;

import java.util.HashMap;

/**
 * Bottom sheet sharing a page (title, text, image, link) to WeChat friends, WeChat moments or
 * Weibo. A button closes the sheet; the outcome is shown as a toast.
 */
public class ShareDialog extends Dialog implements View.OnClickListener, PlatformActionListener {

    private String title;
    private String text;
    private String imageUrl;
    private String url;

    public ShareDialog(Context context) {
        super(context, R.style.FilterArtDialogTheme);
    }

    /**
     * The values are passed to the SDK unchanged; any that are never set stay null.
     */
    public void setShareParameters(String title, String text, String imageUrl, String url) {
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_layout);
        findViewById(R.id.tv_share_weixin_friend).setOnClickListener(this);
        findViewById(R.id.tv_share_friend_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_sina).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the window to the bottom edge and stretches it to the full screen width in
        // pixels.
        lp.gravity = Gravity.BOTTOM;
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The changed attributes take effect only once they are written back here.
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_weixin_friend:
                HoolayShareSDKUtil.shareWeixinFriend(getContext(), title, text, imageUrl, url, this);
                break;
            case R.id.tv_share_friend_circle:
                HoolayShareSDKUtil.shareWeixinCircle(getContext(), title, text, imageUrl, url, this);
                break;
            case R.id.tv_share_sina:
                HoolayShareSDKUtil.shareSina(getContext(), title, text, imageUrl, url, this);
                break;
        }
        // Runs for every button, including cancel, which has no case of its own.
        dismiss();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        showResult(R.string.share_ok);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        showResult(R.string.share_not_ok);
    }

    /**
     * A cancelled share shows no toast.
     */
    @Override
    public void onCancel(Platform platform, int action) {

    }

    /**
     * The share callbacks may come on any thread.
     */
    private void showResult(final int message) {
        // Posting through a handler on the main looper makes the toast run on the UI thread,
        // whichever thread the SDK used for the callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(getContext(), message);
            }
        });
    }
}
