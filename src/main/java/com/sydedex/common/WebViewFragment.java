/*
 * Shows a web page inside a fragment. The caller puts the address under the "url" key of a Bundle
 * passed to newInstance. Once the view exists, the injected WebView loads that address with
 * JavaScript turned on, and a navigation icon is shown.
 */
package com.sydedex.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;

@HYLayout(R.layout.fragment_webview_layout)
public class WebViewFragment extends BaseFragment {


    @HYView(R.id.webView)
    WebView webView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        // getArguments() is set only by newInstance, so creating this fragment any other way
        // leaves the arguments null and these lookups fail.
        String title = getArguments().getString ("title");
        String url = getArguments().getString("url");
        webView.loadUrl(url);
        showNavigationIcon();

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment WebViewFragment.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void addHook(IController.Hook hook) {

    }

    @Override
    public String getTitle() {
        return "页面详情" ;
    }
}
