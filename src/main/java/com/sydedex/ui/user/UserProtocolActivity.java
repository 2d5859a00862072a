/*
 * Displays the registration agreement: launch starts this activity, which sets a back-arrow title
 * and loads an HTML page bundled in the app assets into the layout's WebView.
 */
package com.sydedex.ui.user;

import android.content.Context;
import android.content.Intent;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ArtDescDetailBinding;
import com.sydedex.ui.base.BaseActivity;

public class UserProtocolActivity extends BaseActivity<ArtDescDetailBinding> {
    public static void launch(Context context) {
        Intent intent = new Intent(context, UserProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_art_description_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackIcon("注册协议");
        binding.webView.loadUrl("file:///android_asset/sydedex_register_rule.html");
    }
}
