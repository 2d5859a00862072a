/*
 * Artist tab screen that holds two ArtListFragment pages, newest then hottest, in a ViewPager
 * linked to a fixed TabLayout. Pages and titles are built on the first lazyLoad, not in initViews,
 * so the pager stays empty until the base class triggers loading. An optional disableHome argument
 * turns the left menu button into a back arrow that finishes the activity instead of toggling
 * MainActivity's drawer.
 */
package com.sydedex.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.ui.search.SearchActivity;

import java.util.Arrays;
import java.util.List;

@HYLayout(R.layout.fragment_top_tab_artist)
public class TopTabArtist extends BaseFragment {

    @HYView(R.id.viewpager)
    private ViewPager viewPager;
    @HYView(R.id.tl_tab_layout)
    private TabLayout tabLayout;
    @HYView(R.id.iv_search)
    private ImageView ivSearch;
    @HYView(R.id.iv_left_menu)
    private ImageView ivLeftMenu;
    @HYView(R.id.iv_channel)
    private ImageView ivChannel;
    private List<ArtListFragment> fragments;
    private List<String> tabs;
    private FragmentStatePagerAdapter adapter;
    /**
     * False unless the arguments bundle sets disableHome to true.
     */
    private boolean disableHome;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            disableHome = bundle.getBoolean("disableHome", false);
        }
        if (ivLeftMenu != null) {
            ivLeftMenu.setOnClickListener(this);
            if (disableHome) {
                ivLeftMenu.setImageResource(R.mipmap.ic_arrow_back);
            }
        }
        if (ivSearch != null) {
            ivSearch.setOnClickListener(this);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // tabs doubles as a built-once flag, so later lazyLoad calls keep the existing pages;
        // fragments and tabs are parallel lists, with index 0 newest and index 1 hottest.
        if (tabs == null) {
            ArtListFragment newest = new ArtListFragment();
            newest.setType(ArtListFragment.TYPE_NEWEST);
            ArtListFragment hottest = new ArtListFragment();
            hottest.setType(ArtListFragment.TYPE_HOTTEST);
            fragments = Arrays.asList(newest, hottest);
            tabs = Arrays.asList("最新", "最热");
            initTabTitles();
        }
    }

    @Override
    public void addHook(IController.Hook hook) {

    }

    private void initTabTitles() {
        // The count and titles come from tabs and the pages from fragments, so both lists must
        // stay the same length.
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns the fragment the state adapter creates or restores, cast to
                // ArtListFragment, so every page must be of that type.
                ArtListFragment fragment = (ArtListFragment) super.instantiateItem(container, position);
                return fragment;
            }
        };
        viewPager.setAdapter(adapter);
        // Tabs take their titles from getPageTitle, giving 最新 (newest) and 最热 (hottest).
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        ivChannel.setOnClickListener(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left_menu:
                // With disableHome the button acts as back and closes the hosting activity;
                // otherwise it toggles the drawer only when hosted by MainActivity.
                if (disableHome) {
                    getActivity().finish();
                } else if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).toggleDrawer();
                }
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                SearchActivity.launchForGroup(getActivity());
                break;
        }
    }
}
