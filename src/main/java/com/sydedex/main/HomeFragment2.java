/*
 * Shows home recommendations in a refreshable RecyclerView. Each load asks HomeController for a
 * page of "10" items using the inherited before and after values, and the replies arrive through
 * hook id 6.
 */
package com.sydedex.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydedex.adapter.HomeListAdapter;
import com.sydedex.app.R;
import com.sydedex.controller.HomeController;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.BaseListFragment;

@HYLayout(R.layout.fragment_home2_layout)
public class HomeFragment2 extends BaseListFragment {
    @HYView(R.id.rv_content)
    protected RecyclerView recyclerView;

    @HYView(R.id.refresh)
    protected SwipeRefreshLayout refreshLayout;

    private final HomeController homeController = new HomeController();

    @Override
    public void initViews(View view) {
        setListWidget(recyclerView, refreshLayout);
        super.initViews(view);
        adapter = new HomeListAdapter(getActivity());
        RecyclerViewUtils.setLinearManagerAndAdapter(recyclerView, adapter);
        loadMoreType = 2;
    }

    @Override
    public void addHook(IController.Hook hook) {
        homeController.hookIds(hook, 6);
    }

    @Override
    protected void loadListData() {
        // before and after are inherited from BaseListFragment; "10" is passed as the page size.
        homeController.getHomeRecommendations(before, after, "10");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is cast back to HomeListAdapter to release its hooks when the fragment is
        // destroyed. The null check covers destruction before initViews created it.
        if (adapter != null) {
            ((HomeListAdapter) adapter).cleanHooks();
        }
    }
}
