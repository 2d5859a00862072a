/*
 * Home list screen: loads home data and then recommendation pages into a HomeAdapter through
 * HomeController2, and hides or shows a search bar as the list scrolls. Loading goes in two steps:
 * with an empty adapter the home request (result id 1) runs first, and its result starts the
 * recommendation request (result id 2); later loads ask only for recommendations. The left-menu
 * button toggles MainActivity's drawer, and both search views open SearchActivity.
 */
package com.sydedex.ui.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.sydedex.adapter.HomeAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.FragmentMainBinding;
import com.sydedex.bean.Art;
import com.sydedex.bean.HomeData;
import com.sydedex.bean.JsonBasePage;
import com.sydedex.controller.HomeController2;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.base.BaseListFragment;
import com.sydedex.ui.search.SearchActivity;

public class MainFragment extends BaseListFragment<FragmentMainBinding> {

    private View toolbar;

    private TranslateAnimation mShowAction, mHiddenAction;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main3_layout;
    }

    private HomeController2 homeController;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Result ids 1 and 2 match the cases in processSuccess: 1 brings HomeData, 2 a
        // JsonBasePage of Art.
        homeController = HomeController2.getInstance(this, 1, 2);
        addController(homeController);
        adapter = new HomeAdapter(getActivity(), this);
        RecyclerViewUtils.setLinearManagerAndAdapter(binding.rvContent, adapter);
        setListWidget(binding.rvContent, null);
        initAnimation();
        binding.ivLeftMenu.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        // If the layout has no view with this id, toolbar is null and the scroll listener returns
        // at once.
        toolbar = view.findViewById(R.id.search);

        binding.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // currentScrollY holds the previous dy of the current scroll and is reset to 0 on
                // every state change; a product below zero means the direction just reversed, and
                // that event is skipped. Example: previous dy 12, now -5, product -60, so nothing
                // changes until the next event.
                if (toolbar == null || currentScrollY * dy < 0) {
                    return;
                }
                // Each branch acts only when the bar is not already in its target state, so one
                // animation runs per change of direction.
                if (dy > 0 && toolbar.getVisibility() != View.GONE) {  // scroll down
                    toolbar.startAnimation(mHiddenAction);
                    toolbar.setVisibility(View.GONE);
                } else if (dy < 0 && toolbar.getVisibility() != View.VISIBLE) { // scroll up
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.startAnimation(mShowAction);
                }
                currentScrollY = dy;

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollY = 0;
            }

            private void hideTitle(int newState, int delay) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && toolbar.getVisibility() == View.VISIBLE) {
                    toolbar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (toolbar.getVisibility() == View.VISIBLE) {
                                toolbar.startAnimation(mHiddenAction);
                                toolbar.setVisibility(View.GONE);
                            }
                        }
                    }, delay);
                }
            }

        });

    }

    private int currentScrollY;

    private void initAnimation() {
        // Show slides the bar down from one own height above into place; hide slides it from place
        // up by one height; both last 300 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        mShowAction.setDuration(300);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(300);
    }

    @Override
    protected void loadListData() {
        // An empty adapter means a first load or a clear by refreshData, so the two-step sequence
        // restarts from the home data.
        if (adapter.getCount() == 0) {
            homeController.getHomeData();
        } else {
            // Same call and arguments as the one made after the home data arrives in
            // processSuccess.
            homeController.getRecommendData(before, after, 10);
        }
    }

    private void refreshData() {
        adapter.getList().clear();
        loadListData();
    }

    @Override
    protected void processSuccess(int id, Object content) {
        // Null content is ignored for both ids, so a null home result does not start the
        // recommendation request.
        if (content != null) {
            switch (id) {
                case 1:
                    ((HomeAdapter) adapter).appendHomeData((HomeData) content);
                    homeController.getRecommendData(before, after, 10);
                    break;
                case 2:
                    JsonBasePage<Art> data = (JsonBasePage<Art>) content;
                    ((HomeAdapter) adapter).appendGuessLike(data.data);
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left_menu:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).toggleDrawer();
                }
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                SearchActivity.launchForGroup(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing removes the anonymous listener, which reads this fragment's toolbar and
        // animations, from the list.
        if (binding.rvContent != null) {
            binding.rvContent.clearOnScrollListeners();
        }
    }
}
