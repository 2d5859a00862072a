/*
 * Opens the product list screen with a MainProductFragment, forwarding the intent extras as the
 * fragment's arguments. launchForWeiPen sets the "weiPen" flag the fragment reads to pick its
 * mode, while launch puts no extras.
 */
package com.sydedex.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydedex.app.R;
import com.sydedex.ui.base.BaseActivity;

public class MainProductActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainProductActivity.class);
        context.startActivity(intent);
    }

    public static void launchForWeiPen(Context context) {
        Intent intent = new Intent(context, MainProductActivity.class);
        Bundle bundle = new Bundle(1);
        bundle.putBoolean("weiPen", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        MainProductFragment mainProductFragment = new MainProductFragment();
        Intent intent = getIntent();
        // Null when started through launch, since no extras were added; the fragment then has no
        // arguments and keeps its default mode.
        Bundle bundle = intent.getExtras();
        mainProductFragment.setArguments(bundle);
        // add, not replace: only done when the container holds no restored fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.container, mainProductFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_product_layout;
    }
}
