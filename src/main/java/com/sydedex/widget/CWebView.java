/*
 * A WebView with a small spinner built into it, and with JavaScript on and caching off. Each
 * constructor runs addProgress and then setWebViewParam. Both loadUrl overloads pass the URL
 * through checkUrl, which returns it unchanged. The inner WebChromeClient shows each received page
 * title as a toast and hides the spinner once progress reaches 88. It only receives these
 * callbacks after it is passed to setWebChromeClient.
 */
package com.sydedex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sydedex.app.R;
import com.sydedex.utils.ToastUtils;

import java.util.Map;

public class CWebView extends WebView {
    /**
     * Public, so callers and the inner client can show or hide the spinner directly.
     */
    public LinearLayout progressBarLayout;
    public ProgressBar progressBar;

    public CWebView(Context context) {
        super(context);
        addProgress(context);
        setWebViewParam();
    }

    public CWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addProgress(context);
        setWebViewParam();
    }

    public CWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addProgress(context);
        setWebViewParam();
    }

    private void setWebViewParam() {
        getSettings().setJavaScriptEnabled(true);//支持js
        getSettings().setJavaScriptEnabled(true);

        // 不用缓存,重新读取
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private void addProgress(Context context) {
        progressBarLayout = new LinearLayout(context);
        // WebView is an AbsoluteLayout, so its children take AbsoluteLayout params. MATCH_PARENT
        // at offset 0,0 makes the layout cover the view, and the CENTER gravity then centers the
        // spinner.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
        progressBarLayout.setLayoutParams(layoutParams);
        progressBarLayout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        int wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrapContent, wrapContent);
        progressBar.setLayoutParams(params);
        // Swaps the default indeterminate animation for the app's loading drawable.
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.anim_progressbar_loading));
        progressBarLayout.addView(progressBar);
        addView(progressBarLayout);
    }

    private String checkUrl(String url) {
        return url;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(checkUrl(url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(checkUrl(url), additionalHttpHeaders);
    }

    /**
     * A non-static inner class, so an instance needs an enclosing CWebView and reaches that view's
     * spinner fields.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            ToastUtils.showShortToast(getContext(), title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the spinner before the page reaches 100. For example, 50 shows the spinner and
            // sets its progress, while 90 hides it.
            if (newProgress >= 88) {
                progressBarLayout.setVisibility(View.GONE);
            } else {
                if (progressBarLayout.getVisibility() == View.GONE) {
                    progressBarLayout.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
