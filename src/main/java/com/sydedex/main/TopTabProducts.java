/*
 * Shows the user's subscribed channels as scrollable tabs over a ViewPager, with one
 * PostArtArtistListFragment per channel, all in the fixed "art" mode. The first lazy load, and
 * every login-change push, ask ChannelController for the channel list, and the result comes back
 * through onSuccess. The first result fills the parallel tabs and fragments lists and builds the
 * adapter. Later results, and edits returned from SubscribeChannelActivity, go through updateTabs
 * instead, which reconciles both lists in place and rebinds the pager. The search views, the left
 * menu, the channel label and the floating button are routed through onClick.
 */
package com.sydedex.main;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.ChannelController;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.InnerPushManager;
import com.sydedex.protocol.mode.request.body.BodyChannels;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.ui.search.PostArtArtistListFragment;
import com.sydedex.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@HYLayout(R.layout.fragment_top_tab_products)
public class TopTabProducts extends BaseFragment implements ViewPager.OnPageChangeListener, InnerPushManager.InnerPushListener {


    /**
     * Request code for SubscribeChannelActivity; onActivityResult matches on it to read back the
     * edited channel list.
     */
    public static final int REQUEST_CODE_SUBSCRIBE = 1;
    /**
     * Generated once when the class loads, so every instance registers and removes the same push
     * type.
     */
    public static final int PUSH_TYPE_USER_LOGIN_CHANGE = InnerPushManager.genPushType();
    @HYView(R.id.iv_left_menu) private ImageView ivLeftMenu;
    @HYView(R.id.iv_search) private ImageView ivSearch;
    @HYView(R.id.tv_search) private TextView tvSearch;
    @HYView(R.id.viewpager) private ViewPager viewPager;
    @HYView(R.id.tl_tab_layout) private TabLayout tabLayout;
    @HYView(R.id.tv_channel) private TextView tvChannel;
    @HYView(R.id.fab) private FloatingActionButton fab;
    private ArrayList<String> tabs = new ArrayList<>();
    private ArrayList<PostArtArtistListFragment> fragments = new ArrayList<>();
    private FragmentStatePagerAdapter adapter;
    /**
     * Passed to every list fragment this screen creates or reconfigures.
     */
    private final String mode = "art";
    private ChannelController channelController = new ChannelController();
    private String currentChannel;

    @Override
    public void initViews(View view) {
        super.initViews(view);

        // Registered for the whole fragment lifetime and removed in onDestroy.
        InnerPushManager.getInstance().registerPush(this, PUSH_TYPE_USER_LOGIN_CHANGE);

        if (ivLeftMenu != null) {
            ivLeftMenu.setOnClickListener(this);
        }
        if (ivSearch != null) {
            ivSearch.setOnClickListener(this);
        }
        if (tvSearch != null) {
            tvSearch.setOnClickListener(this);
        }
        if (fab != null) {
            fab.setOnClickListener(this);
        }

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Only the first load fetches channels; after that the list is refreshed by the login push
        // or by the subscribe screen.
        if (tabs.isEmpty()) getUserChannel();
    }

    private void getUserChannel() {
        channelController.getUserChannel();
    }

    @Override
    public void onSuccess(int tag, Object result) {
        super.onSuccess(tag, result);
        switch (tag) {
            case 2:
                List<String> channels = (List<String>) result;
                // A repeat result, for example after a login change, must be reconciled; appending
                // again would duplicate tabs and fragments.
                if (!tabs.isEmpty()) {
                    // reset
                    updateTabs(channels);
                    return;
                }
                for (String channel : channels) {
                    tabs.add(channel);
                    fragments.add(PostArtArtistListFragment.newInstance(mode, channel));
                }
                // The adapter is created only here, so updateTabs must not run before a first
                // result has filled the lists.
                initTabTitles();

                break;
        }
    }

    private void initTabTitles() {

        // Pages are driven by tabs and fragments, which must stay the same length and in the same
        // order, because getItem and getPageTitle index both lists by one position.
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
                // The base class may return a fragment restored from saved state rather than one
                // from the fragments list, so mode and the tab's channel are reapplied to whatever
                // it returns.
                PostArtArtistListFragment fragment = (PostArtArtistListFragment) super.instantiateItem(container, position);
                fragment.setParameters(mode, tabs.get(position), false);
                return fragment;
            }
        };
        setupTabAndViewPager();
    }

    @Override
    public void onError(int tag, int errorCode, String message) {
        super.onError(tag, errorCode, message);
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Registers tags 2 and 3 with the controller; onSuccess only handles tag 2.
        channelController.hookIds(hook, 2, 3);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_SUBSCRIBE:
                    ArrayList<String> channels = data.getStringArrayListExtra("channels");
                    // A missing or empty list is ignored, so this path can never clear every
                    // channel or push an empty list to the server.
                    if (channels != null && !channels.isEmpty()) {
                        updateTabs(channels);
                        // Sends the reconciled tabs, not the raw returned list, so the server gets
                        // the order the screen shows.
                        channelController.resetUserChannels(new BodyChannels(tabs));
                    }
                    break;
            }
        }
    }

    private void setupTabAndViewPager() {
        // Clearing first keeps repeated calls from updateTabs from stacking this listener more
        // than once.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(this);
        // Setting the adapter again makes the pager re-read the count after the lists have
        // changed, and setupWithViewPager then rebuilds the tab strip from the page titles.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tvChannel.setOnClickListener(this);
    }

    private void updateTabs(List<String> channels) {
        updateTabsList(channels);
        setupTabAndViewPager();
        if (channels == null || channels.isEmpty()) return;
        // Selects the last channel in the new list. For example, with tabs [a, b] and channels [b,
        // c], the tabs become [b, c] and "c" at index 1 is shown; if the name is not found, the
        // first page is shown.
        String lastTab = channels.get(channels.size() - 1);
        int lastTabIndex = tabs.indexOf(lastTab);
        viewPager.setCurrentItem(lastTabIndex == -1 ? 0 : lastTabIndex, false);
    }

    /**
     * Channels not yet present are appended, then anything no longer in channels is removed from
     * both lists. Existing tabs keep their old relative order, so channels [c, b] over tabs [b]
     * gives [b, c], not the incoming order.
     */
    private void updateTabsList(List<String> channels) {
        for (String title : channels) {
            if (!tabs.contains(title)) {
                fragments.add(PostArtArtistListFragment.newInstance(mode, title));
                tabs.add(title);
            }
        }
        Iterator<String> tabsIterator = tabs.iterator();
        while (tabsIterator.hasNext()) {
            String title = tabsIterator.next();
            if (!channels.contains(title)) {
                tabsIterator.remove();
            }
        }
        // Fragments are removed by their own channel rather than by index, which keeps them
        // aligned with the filtered tabs.
        Iterator<PostArtArtistListFragment> iterator = fragments.iterator();
        while (iterator.hasNext()) {
            PostArtArtistListFragment next = iterator.next();
            String channel = next.getChannel();
            if (!channels.contains(channel)) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_left_menu:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).toggleDrawer();
                }
                break;
            case R.id.tv_search:
            case R.id.iv_search:
                SearchActivity.launchForGroup(getActivity());
                break;
            case R.id.tv_channel:
                Intent intent = new Intent(getActivity(), SubscribeChannelActivity.class);
                // Hands over the current tabs; the edited list returns under the same "channels"
                // key in onActivityResult.
                intent.putStringArrayListExtra("channels", tabs);
                intent.putExtra("title", "分类");
                startActivityForResult(intent, REQUEST_CODE_SUBSCRIBE);
                break;
            case R.id.fab:
                // Checks the index first, because the current item may not map to a fragment after
                // the lists shrink.
                if (viewPager.getCurrentItem() < fragments.size()) {
                    fragments.get(viewPager.getCurrentItem()).showDialog();
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentChannel = tabs.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onReceivePush(int pushType, Object object) {
        // A login change refetches the channels; because tabs is already filled by then, onSuccess
        // reconciles rather than rebuilds.
        if (pushType == PUSH_TYPE_USER_LOGIN_CHANGE) getUserChannel();
    }

    @Override
    public void onCancelPush(int pushType) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InnerPushManager.getInstance().removePush(PUSH_TYPE_USER_LOGIN_CHANGE);
        // The view may be null if it was never bound, so the listener is only removed when the
        // pager exists.
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
    }
}
