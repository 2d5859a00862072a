/*
 * Shows a paged list of art posts in one album; launch packs the album id and name into a bundle
 * and opens them through the shared FragmentActivity. initViews reads that bundle, sets the title,
 * builds the adapter and hands the RecyclerView to the base list class, which then drives
 * loadListData with its before and after cursors. onDestroy lets the adapter drop its hooks.
 */
package com.sydedex.ui.artist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sydedex.adapter.PostArtArtistAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.CommonListBinding;
import com.sydedex.common.FragmentActivity;
import com.sydedex.controller.ArtistsController;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.request.ArtList;
import com.sydedex.ui.base.BaseListFragment;

public class AlbumItemsListFragment extends BaseListFragment<CommonListBinding> {

    private ArtistsController artistsControl;
    private String albumId;

    public static void launch(Context ctx, String albumId, String albumName) {
        Bundle bundle = new Bundle();
        bundle.putString("name", albumName);
        bundle.putString("id", albumId);
        // The keys "name" and "id" must match the ones initViews reads back.
        FragmentActivity.launch(ctx, 12, bundle);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        showBackIcon();
        Bundle bundle = getArguments();
        // Without arguments there is no album to show, so the host activity is closed and nothing
        // is set up.
        if (bundle == null) {
            getActivity().finish();
        } else {
            artistsControl = ArtistsController.getInstance(this, 9);

            albumId = bundle.getString("id");
            setTitle(bundle.getString("name"));

            adapter = new PostArtArtistAdapter(getActivity());
            RecyclerViewUtils.setLinearManagerAndAdapter(binding.rvContent, adapter);
            // A null refresh layout is passed because this layout is used without pull-to-refresh.
            setListWidget(binding.rvContent, null);
            loadMoreType = 2;

        }

    }

    @Override
    protected void loadListData() {

        // The request carries the album id plus the base class's current before and after values,
        // so each call fetches the next page.
        artistsControl.getAlbumArtList(albumId, ArtList.build("10", null, before, after));

    }

    public static Fragment newInstance() {
        return new AlbumItemsListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_title_list_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null && adapter instanceof PostArtArtistAdapter) {
            ((PostArtArtistAdapter) adapter).cleanHooks();
        }
    }
}
