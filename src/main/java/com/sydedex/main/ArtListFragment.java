/*
 * Paged art list that fetches either the newest or the hottest arts, ten per request, depending on
 * the type set before it loads. The base list class calls loadListData, which turns the type into
 * a controller request carrying the inherited scrollId; controller results for ids 1 and 2 reach
 * the fragment through the hook registered in addHook.
 */
package com.sydedex.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydedex.adapter.PostArtArtistAdapter;
import com.sydedex.app.R;
import com.sydedex.controller.ArtController;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.BaseListFragment;

//Art大师列表
@HYLayout(R.layout.fragment_art_artist_layout)
public class ArtListFragment extends BaseListFragment {

    public static final int TYPE_HOTTEST = 1;
    public static final int TYPE_NEWEST = 2;
    public static final int SIZE_COUNT = 10;
    @HYView(R.id.rv_content)
    private RecyclerView recyclerView;
    @HYView(R.id.refresh)
    private SwipeRefreshLayout refreshLayout;
    /**
     * Defaults to 0, which matches neither constant, so setType must be called before loading or
     * no request is sent.
     */
    private int type;
    private ArtController artController = new ArtController();

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void initViews(View view) {
        setListWidget(recyclerView, refreshLayout);
        super.initViews(view);
        adapter = new PostArtArtistAdapter(getActivity());
        RecyclerViewUtils.setLinearManagerAndAdapter(recyclerView, adapter);
        loadMoreType = 1;
    }

    private void getArtList() {
        switch (type) {
            case TYPE_HOTTEST:
                // The page size travels as the string "10", and scrollId is inherited from the
                // base list.
                artController.getHottestArts(String.valueOf(SIZE_COUNT), "true", scrollId);
                break;
            case TYPE_NEWEST:
                artController.getNewestArts(String.valueOf(SIZE_COUNT), "true", scrollId);
                break;
        }
    }

    @Override
    protected void loadListData() {
        getArtList();
    }

    @Override
    public void addHook(IController.Hook hook) {
        artController.hookIds(hook, 1, 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null && adapter instanceof PostArtArtistAdapter) {
            ((PostArtArtistAdapter) adapter).cleanHooks();
        }
    }
}
