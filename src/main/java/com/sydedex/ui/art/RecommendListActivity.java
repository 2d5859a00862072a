package com.sydedex.ui.art;

import android.content.Context;
import android.content.Intent;

import com.sydedex.app.R;
import com.sydedex.app.databinding.FragmentContainerBinding;
import com.sydedex.ui.base.BaseActivity;

/**
 * Toolbar screen that hosts RecommendListFragment. Its title comes from getTitleText.
 */
public class RecommendListActivity extends BaseActivity<FragmentContainerBinding> {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, RecommendListActivity.class));
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackIcon();
        // The container id must exist in the layout returned by getLayoutId. A fragment restored
        // there by the fragment manager is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new RecommendListFragment()).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_with_toolbar;
    }

    @Override
    public String getTitleText() {
        return "猜你喜欢";
    }
}
