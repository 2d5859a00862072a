/*
 * Hosts one of four order screens in the main_content container, picked by the "mode" extra of the
 * launching intent. Each static launch method builds the intent with its mode. All but the list
 * launcher pass the caller's bundle through as extras. onCreate then hands those extras to the
 * chosen fragment as its arguments.
 */
package com.sydedex.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;

/**
 * 订单
 */
@HYLayout(R.layout.activity_main_layout)
public class OrderActivity extends BaseActivity {

    /**
     * Values stored under the "mode" key; the switch in onCreate and the launch methods must use
     * the same ones.
     */
    private static final int ORDER_LIST = 0;//订单列表
    private static final int ORDER_PAY = 1;//支付方式
    private static final int ORDER_SURE = 2;//确定订单
    private static final int ORDER_DETAIL = 3;//订单详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() must not be null here, and every launch method puts at least the mode. A
        // missing mode key reads as 0 and opens the list, while a value outside 0 to 3 adds no
        // fragment.
        switch (getIntent().getExtras().getInt("mode")) {
            case ORDER_LIST:
                // replace rather than add, so the container holds only the chosen fragment.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_content, OrderListFragment.newInstance()).commit();
                break;
            case ORDER_PAY:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_content, PayFragment.newInstance(getIntent().getExtras())).commit();
                break;
            case ORDER_SURE:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_content, SureOrderFragment.newInstance(getIntent().getExtras())).commit();
                break;
            case ORDER_DETAIL:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_content, OrderDetailFragment.newInstance(getIntent().getExtras())).commit();
                break;
        }
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("mode", ORDER_LIST);
        context.startActivity(intent);
    }

    public static void launchPay(Context context,Bundle bundle) {
        Intent intent = new Intent(context, OrderActivity.class);
        // The mode is written into the caller's own bundle before its contents are copied into the
        // intent, so that bundle still has the mode key afterwards.
        bundle.putInt("mode", ORDER_PAY);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchSureOrder(Context context,Bundle bundle) {
        Intent intent = new Intent(context, OrderActivity.class);
        bundle.putInt("mode", ORDER_SURE);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchOrderDetail(Context context,Bundle bundle) {
        Intent intent = new Intent(context, OrderActivity.class);
        bundle.putInt("mode", ORDER_DETAIL);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
