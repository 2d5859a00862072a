/*
 * onCreate shows the navigation icon, gives the pager a FragmentPagerAdapter over a fixed array of
 * two titles, and then hands the pager to the SlidingTabLayout, which builds one tab per title and
 * follows the paging.
 */
package com.sydedex.main.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.widget.SlidingTabLayout;

/**
 * 更多: the latest and the hot artworks as two tabs, one MoreTabFragment per mode.
 */
@HYLayout(R.layout.activity_more_layout)
public class MoreActivity extends BaseActivity {
    @HYView(R.id.vp_more_content)
    ViewPager vp_more_content;
    @HYView(R.id.sliding_tabs)
    SlidingTabLayout sliding_tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showNavigationIcon();
        // Tab index is MoreTabFragment's mode: 0 latest upload, 1 hot.
        final String[] titles = {getString(R.string.upload_type), getString(R.string.hot_type)};
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that page yet, so returning a new fragment on each call is expected.
        vp_more_content.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return MoreTabFragment.newInstance(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Positions run from 0 to titles.length - 1, so the index is always within the
                // array.
                return titles[position];
            }
        });
        // Must come after setAdapter, since the tabs read the adapter's count and titles only
        // during this call.
        sliding_tabs.setViewPager(vp_more_content);
    }

    public static void launch(Context context) {
        // No extras are needed; the activity builds both tabs itself.
        Intent intent = new Intent(context, MoreActivity.class);
        context.startActivity(intent);
    }
}
