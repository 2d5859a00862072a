/*
 * Lists an artist's albums page by page. artistId is both set on the field and stored in the
 * arguments, so initViews can restore it from the bundle when the system recreates the fragment
 * through its empty constructor. The controller is made and registered in initViews; loadListData
 * then sends the id with the base class's cursors.
 */
package com.sydedex.ui.artist;

import android.os.Bundle;
import android.view.View;

import com.sydedex.adapter.ArtistAlbumAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.UserAlbumBinding;
import com.sydedex.controller.ArtistsController;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.base.BaseListFragment;

public class ArtistAlbumFragment extends BaseListFragment<UserAlbumBinding> {

    /*********
     * 作品相册
     *******/
    private ArtistsController artistsControl;
    private String artistId;

    /**
     * artistId goes into an instance field and the arguments bundle; loadListData sends it as is,
     * null if never set.
     */
    public static ArtistAlbumFragment newInstance(String userId) {

        ArtistAlbumFragment fragment = new ArtistAlbumFragment();
        fragment.setArtistId(userId);
        Bundle args = new Bundle();
        args.putString("artistId", userId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_album_layout;
    }

    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // A value already set on the field wins; the bundle is only a fallback for a recreated
        // instance.
        if (artistId == null && getArguments() != null) {
            artistId = getArguments().getString("artistId");
        }

        artistsControl = ArtistsController.getInstance(this, 6);
        addController(artistsControl);


        adapter = new ArtistAlbumAdapter(getActivity());
        RecyclerViewUtils.setLinearManagerAndAdapter(binding.rvContent, adapter, 1);
        // Unlike AlbumItemsListFragment, this list also gets the swipe refresh layout.
        setListWidget(binding.rvContent, binding.refresh);

        loadMoreType = 2;
    }


    @Override
    protected void loadListData() {
        // The count "10" goes in the last position here, with null between it and the cursors.
        artistsControl.getAlbumList2(artistId, before, after, null, "10");
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

}
