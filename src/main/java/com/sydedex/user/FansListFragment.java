/*
 * Shows the fans list screen as an empty state. It sets up a vertical RecyclerView with
 * FansListAdapter and shows the adapter's head view with the fans_empty text and the search-failed
 * image. No request is sent, and addHook registers nothing, so the head view is all that is ever
 * shown.
 */
package com.sydedex.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.user.adapter.FansListAdapter;

@HYLayout(R.layout.fragment_fans_list_layout)
public class FansListFragment extends BaseFragment {

    @HYView(R.id.rv_fans)
    RecyclerView rv_fans;

    LinearLayoutManager mLinearLayoutManager;
    FansListAdapter fansListAdapter;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
        initRecycleView();
    }

    public void initRecycleView() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rv_fans.setLayoutManager(mLinearLayoutManager);
        fansListAdapter = new FansListAdapter(getActivity());
        rv_fans.setLayoutManager(mLinearLayoutManager);
        // The head text and image are set before showHead and before the adapter is attached, so
        // the first layout already shows the empty state.
        fansListAdapter.setHeadText(getString(R.string.fans_empty));
        fansListAdapter.setHeadImageRes(R.mipmap.icon_search_faile);
        fansListAdapter.showHead();
        rv_fans.setAdapter(fansListAdapter);
    }

    @Override
    public void addHook(IController.Hook hook) {

    }

    @Override
    public String getTitle() {
        return getString(R.string.fans_list);
    }

    public static Fragment newInstance(){
        FansListFragment fansListFragment=new FansListFragment();
        return fansListFragment;
    }
}
