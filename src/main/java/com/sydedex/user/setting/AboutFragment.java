/*
 * Shows the about page from ApiClient.ABOUT_US in a web view with JavaScript turned on, under the
 * title "关于我们" with a navigation icon.
 */
package com.sydedex.user.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.communication.ApiClient;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;

/**
 * 关于我们: the about page of ApiClient.ABOUT_US in a web view.
 */
@HYLayout(R.layout.fragment_about_layout)
public class AboutFragment extends BaseFragment {
    /**
     * Bound from the layout by the HYView annotation.
     */
    @HYView(R.id.webView)
    WebView webView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
        // JavaScript is enabled before loadUrl so the page's scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ApiClient.ABOUT_US);
    }

    public static Fragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public String getTitle() {
        return "关于我们";
    }
}
