/*
 * Shows the user's orders as three swipeable pages under a sliding tab strip, each page an
 * OrderListItemFragment created with index 0, 1 or 2. init runs from onViewCreated. It first fills
 * the tab list and the page list in the same order, then swaps the ViewPager's scroller for one
 * with a fixed duration. It then sets a pager adapter and a tab colorizer, both of which read
 * those lists by position, so the tab at position i always belongs to the page created with index
 * i.
 */
package com.sydedex.user.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.widget.SlidingTabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@HYLayout(R.layout.fragment_order_list_layout)
public class OrderListFragment extends BaseFragment {

    /**
     * Per-tab title and colors, read by the pager adapter for titles and by the tab colorizer for
     * indicator and divider colors.
     */
    static class OrderPagerItem {
        private final CharSequence mTitle;
        private final int mIndicatorColor;
        private final int mDividerColor;

        OrderPagerItem(CharSequence title, int indicatorColor, int dividerColor) {
            mTitle = title;
            mIndicatorColor = indicatorColor;
            mDividerColor = dividerColor;
        }

        CharSequence getTitle() {
            return mTitle;
        }

        int getIndicatorColor() {
            return mIndicatorColor;
        }

        int getDividerColor() {
            return mDividerColor;
        }

    }

    @HYView(R.id.vp_order_content)
    private ViewPager mViewPager;
    @HYView(R.id.sliding_tabs)
    SlidingTabLayout sliding_tabs;

    /**
     * Parallel lists where position i in one matches position i in the other. They must stay the
     * same size, since the adapter counts tabs but returns pages.
     */
    private List<OrderPagerItem> mTabItems = new ArrayList<>();
    private List<OrderListItemFragment> mViewPagerItems = new ArrayList<>();

    private void init(){
        // Must run before setAdapter, because getCount reads mTabItems.
        initTabs();
        try{
            // Reflection gets ViewPager's private mScroller field so it can be replaced. If the
            // field is missing or cannot be set, the exceptions are swallowed and the pager keeps
            // its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Interpolator sInterpolator = new LinearInterpolator();

            FixedScroller scroller = new FixedScroller(mViewPager.getContext(),  sInterpolator);
            mScroller.set(mViewPager, scroller);
        }catch(NoSuchFieldException e){
        }
        catch (IllegalArgumentException e){
        }
        catch (IllegalAccessException e){
        }
        // A limit of 5 is more than the three pages, so every page stays alive once created and is
        // not destroyed as the user swipes away.
        mViewPager.setOffscreenPageLimit(5);

        // Uses the child fragment manager, since these pages belong to this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return mTabItems.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the fragments built in initTabs rather than new ones; the pager adapter
                // calls this only when it has no fragment for the position yet.
                return mViewPagerItems.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabItems.get(position).getTitle();
            }
        });

        sliding_tabs.setViewPager(mViewPager);
        // Colors are looked up per position, and initTabs gives all three tabs the same two
        // colors.
        sliding_tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return mTabItems.get(position).getIndicatorColor();
            }

            @Override
            public int getDividerColor(int position) {
                return mTabItems.get(position).getDividerColor();
            }
        });
    }

    private void initTabs(){

        int indicatorColor = Color.parseColor("#0061bb");
        int dividerColor = Color.parseColor("#CBCBCB");
        // Clearing both lists makes a repeated init, for example when the view is created again,
        // rebuild three tabs and three pages instead of appending more.
        mTabItems.clear();
        mViewPagerItems.clear();
        mTabItems.add(new OrderPagerItem(getString(R.string.all_order), indicatorColor, dividerColor));
        mTabItems.add(new OrderPagerItem(getString(R.string.wait_order_pay), indicatorColor, dividerColor));
        mTabItems.add(new OrderPagerItem(getString(R.string.order_pay), indicatorColor, dividerColor));
        // Page index i pairs with the i-th title added above.
        mViewPagerItems.add(OrderListItemFragment.newInstance(0));
        mViewPagerItems.add(OrderListItemFragment.newInstance(1));
        mViewPagerItems.add(OrderListItemFragment.newInstance(2));

    }

    /**
     * Installed into the ViewPager by reflection in init. Both startScroll overloads pass
     * mDuration, so every scroll the pager starts through it takes the same time whatever the
     * distance.
     */
    class FixedScroller extends Scroller{

        /**
         * Duration in milliseconds passed to Scroller.startScroll.
         */
        private int mDuration = 350;

        public FixedScroller(Context context){
            super(context);
        }
        public FixedScroller(Context context, Interpolator interpolator){
            super(context,interpolator);
        }
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration)
        {
            // ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy)
        {
            // ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
        init();
    }

    /**
     * Empty, because this fragment makes no controller calls of its own.
     */
    @Override
    public void addHook(IController.Hook hook) {
    }

    @Override
    public String getTitle() {
        return getString(R.string.my_order);
    }

    /**
     * Takes no arguments; each page gets its index in initTabs.
     */
    public static Fragment newInstance() {
        OrderListFragment fragment = new OrderListFragment();
        return fragment;
    }
}
