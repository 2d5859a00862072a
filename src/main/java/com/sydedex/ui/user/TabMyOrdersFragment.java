/*
 * Shows the user's orders in a ViewPager with one tab per order state, linked to the tab layout by
 * setupWithViewPager. TITLES and STATES are parallel arrays: page i shows tab title TITLES[i] and
 * a MyOrderListFragment built for STATES[i]. The page count comes from STATES, so both arrays must
 * keep the same length and order.
 */
package com.sydedex.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.sydedex.app.R;
import com.sydedex.app.databinding.TabMyOrdersBinding;
import com.sydedex.ui.base.BaseFragment;

/**
 * My orders by state: one tab per state, each a MyOrderListFragment (null state = all orders).
 */
public class TabMyOrdersFragment extends BaseFragment<TabMyOrdersBinding> {

    private static final String[] TITLES = {"全部", "待付款", "已付款", "已收货"};
    /**
     * For example, position 1 gives the "待付款" tab and a list for state "payment".
     */
    private static final String[] STATES = {null, "payment", "ship", "completed"};

    @Override
    protected int getLayoutId() {
        return R.layout.tab_my_orders_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Uses the child fragment manager because the pages live inside this fragment.
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MyOrderListFragment.newInstance(STATES[position]);
            }

            @Override
            public int getCount() {
                return STATES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Called after the adapter is set, so the tabs take their text from getPageTitle.
        binding.tlTabLayout.setupWithViewPager(binding.viewpager);
    }
}
