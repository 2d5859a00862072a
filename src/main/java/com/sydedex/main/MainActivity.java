/*
 * Hosts the four main tabs: a pager holding the home, search, information and my fragments, and a
 * bottom bar whose four entries switch between them. onCreate asks the Umeng update agent to check
 * for an update, then init builds the fragment list, collects each bar entry's icon and label,
 * wires one shared click listener and attaches the pager adapter. List position links everything
 * together: fragment i, icon i and label i belong to the same tab. TabClick shows page i and swaps
 * icon i to its selected image.
 */
package com.sydedex.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.widget.UnScrollViewPager;
import com.sydedex.information.InformationFragment;
import com.sydedex.search.SearchFragment;
import com.sydedex.user.MyFragment;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
@HYLayout(R.layout.fragment_main_layout)
public class MainActivity extends BaseActivity {

    /**
     * Order sets each tab's page index, and getItem hands out these same instances instead of
     * creating new ones.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Filled in tab order by init; TabClick reads positions 0 to 3, so it needs all four entries
     * to be present.
     */
    public List<ImageView> icons = new ArrayList<ImageView>();
    public List<TextView> txts = new ArrayList<TextView>();

    @HYView(R.id.view_bottom)
    LinearLayout view_bottom;

    @HYView(R.id.vp_main_content)
    UnScrollViewPager vp_main_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengUpdateAgent.update(getActivity());
        init();
    }

    public void init() {
        fragments.add(HomeFragment.newInstance());
        fragments.add(SearchFragment.newInstance());
        fragments.add(InformationFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        TabClick click = new TabClick();


        // Each bar entry is a LinearLayout whose child 0 is taken as the icon and child 1 as the
        // label, and these casts fail if the layout changes that order.
        icons.add((ImageView) ((LinearLayout) view_bottom.findViewById(R.id.ll_bottom_home)).getChildAt(0));
        txts.add((TextView) ((LinearLayout) view_bottom.findViewById(R.id.ll_bottom_home)).getChildAt(1));
        icons.add((ImageView) ((LinearLayout) view_bottom.findViewById(R.id.ll_bottom_explore)).getChildAt(0));
        txts.add((TextView) ((LinearLayout) view_bottom.findViewById(R.id.ll_bottom_explore)).getChildAt(1));
        icons.add((ImageView) ((LinearLayout) view_bottom.findViewById(R.id.ll_bottom_activity)).getChildAt(0));
        txts.add((TextView) ((LinearLayout) view_bottom.findViewById(R.id.ll_bottom_activity)).getChildAt(1));
        icons.add((ImageView) ((LinearLayout) view_bottom.findViewById(R.id.ll_bottom_my)).getChildAt(0));
        txts.add((TextView) ((LinearLayout) view_bottom.findViewById(R.id.ll_bottom_my)).getChildAt(1));

        // One listener serves all four entries and tells them apart by view id.
        view_bottom.findViewById(R.id.ll_bottom_home).setOnClickListener(click);
        view_bottom.findViewById(R.id.ll_bottom_explore).setOnClickListener(click);
        view_bottom.findViewById(R.id.ll_bottom_activity).setOnClickListener(click);
        view_bottom.findViewById(R.id.ll_bottom_my).setOnClickListener(click);

        // Serves the prebuilt fragments by position, and the page count follows the size of the
        // list.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return fragments.get(arg0);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "test";
            }
        };
        // A limit of 4 keeps up to four pages on each side of the current one, so with four pages,
        // where the farthest is three away, no page is dropped when switching tabs.
        vp_main_content.setOffscreenPageLimit(4);
        vp_main_content.setAdapter(adapter);
        // Swiping is turned off, so pages change through TabClick.
        vp_main_content.setScrollable(false);
    }

    /**
     * Each case sets the tapped tab's icon to its selected image and the other three to their
     * plain images, then shows the matching page; labels are left unchanged.
     */
    public class TabClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ll_bottom_home: {
                    icons.get(0).setImageResource(R.mipmap.icon_home_select);
                    icons.get(1).setImageResource(R.mipmap.icon_search);
                    icons.get(2).setImageResource(R.mipmap.icon_information);
                    icons.get(3).setImageResource(R.mipmap.icon_my);
                    vp_main_content.setCurrentItem(0);
                    break;
                }
                case R.id.ll_bottom_explore: {
                    icons.get(0).setImageResource(R.mipmap.icon_home);
                    icons.get(1).setImageResource(R.mipmap.icon_search_select);
                    icons.get(2).setImageResource(R.mipmap.icon_information);
                    icons.get(3).setImageResource(R.mipmap.icon_my);
                    vp_main_content.setCurrentItem(1);
                    break;
                }
                case R.id.ll_bottom_activity: {
                    icons.get(0).setImageResource(R.mipmap.icon_home);
                    icons.get(1).setImageResource(R.mipmap.icon_search);
                    icons.get(2).setImageResource(R.mipmap.icon_information_select);
                    icons.get(3).setImageResource(R.mipmap.icon_my);
                    vp_main_content.setCurrentItem(2);
                    break;
                }
                case R.id.ll_bottom_my: {
                    icons.get(0).setImageResource(R.mipmap.icon_home);
                    icons.get(1).setImageResource(R.mipmap.icon_search);
                    icons.get(2).setImageResource(R.mipmap.icon_information);
                    icons.get(3).setImageResource(R.mipmap.icon_my_select);
                    vp_main_content.setCurrentItem(3);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Starts MainActivity with a plain intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);

    }
}
