/*
 * Screen for the user's orders. initParams sets a layout with a toolbar and puts a
 * TabMyOrdersFragment into its container, launch opens it from any context, and getLabel gives its
 * title.
 */
package com.sydedex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.sydedex.app.R;
import com.sydedex.ui.BaseActivity;

/**
 * Des : 我的订单列表界面
 */
public class MyOrderListActivity extends BaseActivity {

    private TabMyOrdersFragment orderListFragment;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_fragment_with_toolbar_line);
        // Held in a field so later calls such as onNewIntent can reach the same fragment.
        orderListFragment = new TabMyOrdersFragment();//订单分类-待付款、已付款未评论、已收货
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container,orderListFragment).commit();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(null != orderListFragment) {
        }
    }

    @Override
    public String getLabel() {
        return "我的订单";
    }
}
