/*
 * Shows recommended items in a refreshable list by pairing a HomeController2 with a
 * PostArtArtistAdapter inside the base list fragment. loadListData asks the controller for
 * recommended data, passing the inherited before and after values and 10.
 */
package com.sydedex.ui.art;

import android.os.Bundle;
import android.view.View;

import com.sydedex.adapter.PostArtArtistAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.CommonListLayoutBinding;
import com.sydedex.controller.HomeController2;
import com.sydedex.ui.base.BaseListFragment;

public class RecommendListFragment extends BaseListFragment<CommonListLayoutBinding> {

    private HomeController2 homeController;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        homeController = HomeController2.getInstance(this, 2);
        // Registered with the base fragment so it is held alongside the list widget set up below.
        addController(homeController);

        adapter = new PostArtArtistAdapter(getActivity());
        setListWidget(binding.rvContent, binding.refresh, adapter);
    }

    @Override
    protected void loadListData() {
        homeController.getRecommendData(before, after, 10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }
}
