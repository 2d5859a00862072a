/*
 * Shows one post as a web page inside a WebView and adds native comment and share actions around
 * it. launch packs the post id, title, subtitle and cover into the intent. initParams reads them,
 * exposes DemoJavaScriptInterface to the page and loads the post URL. After each page load it
 * injects a script that publishes a bridge object, so page code can call back into the app.
 * Sharing passes through a write-permission request when VersionUtils.hasM() is true, and both
 * permission paths end in share. The public static needRefreshComment flag makes onResume ask the
 * page to reload its comments once.
 */
package com.sydedex.ui.post;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sydedex.api.Api;
import com.sydedex.app.R;
import com.sydedex.common.PermissionGrant;
import com.sydedex.ui.BaseActivity;
import com.sydedex.ui.art.ArtCommentsActivity;
import com.sydedex.ui.art.ArtDetailFragment2;
import com.sydedex.ui.artist.ArtistDetailActivity;
import com.sydedex.ui.dialog.ShareDialog;
import com.sydedex.ui.user.InviteCouponActivity;
import com.sydedex.ui.user.UserLoginActivity;
import com.sydedex.utils.ToastUtils;
import com.sydedex.utils.VersionUtils;

import java.util.HashMap;

public class PostDetailActivity extends BaseActivity implements PlatformActionListener {

    private String cover;
    private String subtitle;
    /**
     * Holds -1 when the intent carried no id. initParams then stops early, and onClick refuses to
     * share.
     */
    private int id;
    private String title;
    public static final int PERMISSION_REQUEST_CODE_SHARE = 0x01;
    ShareDialog shareDialog;
    /**
     * Static, so any code can raise it. It is only read and cleared in onResume.
     */
    public static boolean needRefreshComment = false;
    private String url;
    private WebView webView;

    public static void launch(Context context, int id,String title,String subtitle,String cover) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("cover", cover);
        intent.putExtra("subtitle", subtitle);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_post_detail_layout);
        webView = (WebView) findViewById(R.id.web_view);
        id = getIntent().getIntExtra("id", -1);
        // With no id the WebView loads nothing. The url, title, subtitle and cover fields also
        // stay null.
        if (id == -1) return;

        title = getIntent().getStringExtra("title");
        subtitle = getIntent().getStringExtra("subtitle");
        cover = getIntent().getStringExtra("cover");
        webView.getSettings().setJavaScriptEnabled(true);
        // The name "HappInterface" must match the injected script below, which reads
        // host.HappInterface into the bridge's HSDK field.
        webView.addJavascriptInterface(new DemoJavaScriptInterface(), "HappInterface");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every page finish, including navigations inside the WebView. The
                // window.HappBridgeInterface check makes the script return early when the bridge
                // already exists in that document. The init, send, registerHandler and callHandler
                // stubs do nothing; only HSDK reaches native code. The HappBridgeInterfaceReady
                // event carries the bridge for page listeners.
                view.loadUrl("javascript:" + ";" + ";" + ";" + "(function(host,doc){if(window.HappBridgeInterface){return;}"
                        + "\n"
                        + "var Bridge=host.HappBridgeInterface={init:function(){},send:function(){},registerHandler:function(){},callHandler:function(){},HSDK:host.HappInterface};"
                        + "var readyEvent=doc.createEvent('Events');"
                        + "readyEvent.initEvent('HappBridgeInterfaceReady');" + "readyEvent.bridge=Bridge;"
                        + "doc.dispatchEvent(readyEvent);" + "}(window,document));");
            }
        });
        // For example, id 42 gives the H2 API base followed by "/post/42?ref=android". The same
        // url is later handed to the share dialog.
        url = Api.getH2Api() + "/post/"+id+"?ref=android";
        webView.loadUrl(url);
    }

    @Override protected void initViews() {
        super.initViews();
        View v = findViewById(R.id.iv_go_comment);
        if (v != null) {
            v.setOnClickListener(this);
        }
        v = findViewById(R.id.iv_go_share);
        if (v != null) {
            v.setOnClickListener(this);
        }
        v = findViewById(R.id.iv_go_collect);
        if (v != null) {
            v.setOnClickListener(this);
        }
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        // This local holds the clicked view's id and shadows the field, so the post id is read as
        // this.id.
        int id = v.getId();
        switch (id) {
            case R.id.iv_go_comment:
                ArtCommentsActivity.launch(this, this.id);
                break;
            case R.id.iv_go_share:
                if (this.id == -1) return;
                // When hasM() is true, a runtime write permission is requested first. Otherwise
                // share opens directly.
                if (VersionUtils.hasM()) {
                    PermissionGrant.requestPermissionForWrite(this, PERMISSION_REQUEST_CODE_SHARE, new PermissionGrant.GrantCallback() {
                        @Override
                        public void reject() {//权限被拒绝
                            ToastUtils.showShortToast(getApplicationContext(), "没有权限无法分享");
                        }

                        @Override
                        public void agree() {
                            share();
                        }
                    });
                } else {
                    share();
                }
                break;
            default:
                break;
        }
    }

    public void share() {
        // The dialog is built once, with the title, subtitle, cover and url as they are on the
        // first call. Later calls only show it again.
        if (null == shareDialog) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShareParameters(title, subtitle, cover, url);
        }
        shareDialog.show();
    }

    @Override public String getLabel() {
        return "专题详情";
    }

    @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override public void onCancel(Platform platform, int i) {

    }

    /**
     * Its methods are invoked from page JavaScript through the "HappInterface" name. Each id
     * argument comes from the page, not from the post id field.
     */
    class DemoJavaScriptInterface {
        @JavascriptInterface public void goToComments(int id) {
            ArtCommentsActivity.launch(getActivity(), id);
        }

        @JavascriptInterface public void goToUser(int id) {
            ArtistDetailActivity.launch(getActivity(), "" + id);
        }

        @JavascriptInterface public void goToArt(int id) {
            ArtDetailFragment2.launch(getActivity(), String.valueOf(id), "");
        }

        @JavascriptInterface public void goToInvitation(int id) {
            // The invite screen opens only when the login check returns true.
            if (UserLoginActivity.checkLogin(PostDetailActivity.this, true)) {
                InviteCouponActivity.launch(PostDetailActivity.this);
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The flag is cleared right after calling the page's __refreshPostsComments, so later
        // resumes do not reload the comments again.
        if (null != webView && needRefreshComment) {
            webView.loadUrl("javascript:__refreshPostsComments()");
            needRefreshComment = false;
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key first steps back through WebView history. The superclass handling runs only
        // when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_SHARE:
                // This matches the request code used in onClick, so granting the permission here
                // also leads to share.
                if (PermissionGrant.checkGrantResult(grantResults)) {
                    share();
                } else {
                    ToastUtils.showShortToast(this, "权限不足,分享失败");
                }
                break;
            default:
                break;
        }
    }
}
