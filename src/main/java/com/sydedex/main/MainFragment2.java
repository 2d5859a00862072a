/*
 * Hosts the main screen's three tabs (works, recommend, artist) as a RadioGroup above a ViewPager
 * and keeps the two in step. bts fixes the order of the radio ids, and the pager adapter lists its
 * fragments in the same order, so a tab's index in bts is its page index. Checking a radio moves
 * the pager, and a page swipe checks the matching radio; both paths enlarge the selected title.
 * The toolbar's left icon toggles the host's drawer, and the right one opens Search2Activity.
 */
package com.sydedex.main;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.search.Search2Activity;
import com.sydedex.ui.main.MainActivity;

import java.util.Arrays;
import java.util.List;

@HYLayout(R.layout.fragment_main2_layout)
public class MainFragment2 extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @HYView(R.id.rg_tab)
    private RadioGroup rgTabs;
    @HYView(R.id.rb_works)
    private RadioButton rbWork;
    @HYView(R.id.rb_recommend)
    private RadioButton rbRecommend;
    @HYView(R.id.rb_artist)
    private RadioButton rbArtist;

    @HYView(R.id.viewpager)
    private ViewPager viewPager;
    @HYView(R.id.toolbar)
    private Toolbar toolbar;

    @HYView(R.id.iv_left_menu)
    private View ivLeftMenu;

    @HYView(R.id.appbar_layout)
    private AppBarLayout appBarLayout;
    @HYView(R.id.iv_search)
    private View ivRightMenu;

    private float normalSize;
    private float normalSelected;

    /**
     * The order must match MyFragmentPagerAdapter's list: index 0 works, 1 recommend, 2 artist.
     */
    private List<Integer> bts = Arrays.asList(R.id.rb_works, R.id.rb_recommend, R.id.rb_artist);

    @Override
    public String getTitle() {
        return "mainFragment";
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // getDimension returns pixels, which is why selectTitle sets sizes with COMPLEX_UNIT_PX.
        normalSize = getResources().getDimension(R.dimen.tool_bar_title_text_size_normal);
        normalSelected = getResources().getDimension(R.dimen.tool_bar_title_text_size_large);
        ViewCompat.setElevation(appBarLayout, 0);
        ivLeftMenu.setOnClickListener(this);
        ivRightMenu.setOnClickListener(this);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager()));
        initTabPagerListener();
        // Runs after the listener is installed, so checking the recommend tab at index 1 also
        // enlarges its title and moves the pager to HomeFragment2.
        rgTabs.check(bts.get(1));
    }

    private void initTabPagerListener() {
        viewPager.addOnPageChangeListener(this);
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOf yields -1 for an id not in bts, such as the value passed when the
                // group's selection is cleared, and that case is ignored.
                int i = bts.indexOf(checkedId);
                if (i != -1) {
                    selectTitle(checkedId);
                    viewPager.setCurrentItem(i);
                }
            }
        });
    }


    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * The three fragments are built once with the adapter, and getItem returns those same
         * instances for positions 0 to 2.
         */
        private List<? extends Fragment> list = Arrays.asList(new TopTabProducts(), new HomeFragment2(), new TopTabArtist());

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

    @Override
    public void addHook(IController.Hook hook) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_menu:
                // The cast assumes the host activity is ui.main.MainActivity (the drawer host).
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).toggleDrawer();
                }
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), Search2Activity.class));
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Checking here fires the RadioGroup listener, which calls setCurrentItem for the page
        // already shown. The round trip stops because neither widget reports a selection that is
        // already current.
        selectTitle(bts.get(position));
        rgTabs.check(bts.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void selectTitle(int selectResId) {
        // All three are reset to the normal size first, so only the selected tab stays large. The
        // lookup uses the inherited rootView, so the id must be one of the three radio buttons.
        rbWork.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        rbRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        rbArtist.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        ((TextView) rootView.findViewById(selectResId)).setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSelected);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            // Detaches this fragment from the pager so it is not called back after destruction.
            viewPager.removeOnPageChangeListener(this);
        }
    }
}
