package com.sydedex.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydedex.app.R;
import com.sydedex.ui.base.BaseActivity;

/**
 * Shows a web page under a toolbar with its title. The older screens use it as well, passing
 * "url" and "title" in a bundle.
 */
public class WebViewActivity extends BaseActivity {

    private String title;

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_layout;
    }

    @Override
    protected void initParams() {
        super.initParams();
        title = getIntent().getStringExtra("title");
    }

    @Override
    public String getLabel() {
        // Not null, so the back arrow shows even without a title.
        return title == null ? "" : title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
