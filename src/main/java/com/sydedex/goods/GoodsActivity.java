/*
 * An activity that shows GoodsDetailFragment in its main_content container; launch puts the
 * caller's bundle into the intent, and onCreate passes the same extras on to the fragment.
 */
package com.sydedex.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;

/**
 * 商品详情
 */
@HYLayout(R.layout.activity_main_layout)
public class GoodsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras ("artId") become the fragment's arguments.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, GoodsDetailFragment.newInstance(getIntent().getExtras())).commit();
    }

    /**
     * The bundle must carry "artId".
     */
    public static void launch(Context context, Bundle bundle) {
        // The extras copied into the intent here are what onCreate reads back with
        // getIntent().getExtras().
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
