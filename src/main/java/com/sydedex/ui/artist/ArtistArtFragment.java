/*
 * Lists an artist's art posts page by page. The user id arrives only through setUserId, with no
 * arguments bundle, so onSaveInstanceState stores it and onCreate reads it back when a recreated
 * instance has a null field. The controller is built in onCreate, before initViews sets up the
 * adapter and list, so it exists by the time loadListData runs.
 */
package com.sydedex.ui.artist;

import android.os.Bundle;
import android.view.View;

import com.sydedex.adapter.PostArtArtistAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.ArtistCommentBinding;
import com.sydedex.controller.ArtistsController;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.base.BaseListFragment;

public class ArtistArtFragment extends BaseListFragment<ArtistCommentBinding> {

    private ArtistsController artistsControl;
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static ArtistArtFragment newInstance(String id) {
        ArtistArtFragment fragment = new ArtistArtFragment();
        fragment.setUserId(id);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation savedInstanceState is null and the id comes from newInstance; on
        // restore it is taken from the saved state only if the field is still empty.
        if (savedInstanceState != null && userId == null) {
            userId = savedInstanceState.getString("userId");
        }
        artistsControl = ArtistsController.getInstance(this, 2, 1000);
        addController(artistsControl);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this the recreated fragment would load with a null user id, since it has no
        // arguments to fall back on.
        outState.putString("userId", userId);
    }

    protected int getLayoutId() {
        return R.layout.fragment_artist_comment_layout;
    }

    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        adapter = new PostArtArtistAdapter(getActivity());

        RecyclerViewUtils.setLinearManagerAndAdapter(binding.rvContent, adapter, 1);
        setListWidget(binding.rvContent, binding.refresh);
        loadMoreType = 2;
    }


    @Override
    protected void loadListData() {
        // Sends the user id, the base class's cursors, "10" and "true" for each page.
        artistsControl.getArtList2(userId, before, after, "10", "true");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after the base cleanup so adapter hooks do not outlive the fragment.
        if (adapter != null && adapter instanceof PostArtArtistAdapter) {
            ((PostArtArtistAdapter) adapter).cleanHooks();
        }
    }
}
