/*
 * Pages through one album's art list and shows it in a vertical list. onViewCreated reads the
 * title and id arguments, builds the list and asks for a first page of 10 items with no cursor.
 * The scroll listener then asks for each later page, passing the cursor saved from the last reply.
 * onSuccess and onError clear the request flag and update the adapter. The adapter's footer flag
 * follows whether the reply carried a next cursor, and that flag decides whether scrolling can ask
 * for more.
 */
package com.sydedex.art;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.ArtistsControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.protocol.mode.request.ArtList;
import com.sydedex.protocol.mode.response.RPAlbumArtList;
import com.sydedex.search.adapter.SearchResultAdapter;

@HYLayout(R.layout.fragment_album_list_fragment)
public class AlbumListFragment extends BaseFragment {

    @HYView(R.id.rv_album)
    RecyclerView rv_album;
    SearchResultAdapter searchResultAdapter;
    LinearLayoutManager mLinearLayoutManager;
    ArtistsControl artistsControl = new ArtistsControl();
    /**
     * Set before a page request and cleared in onSuccess or onError, so a burst of scroll events sends at
     * most one request at a time.
     */
    private boolean mIsRequest;
    /**
     * next holds the paging cursor from the last reply. It is null until the first reply, so the
     * first request goes out without one.
     */
    private String title,id,next;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must carry "title" and "id", as passed in through newInstance. A fragment
        // created without arguments throws here, because getArguments() returns null.
        title = getArguments().getString("title");
        id = getArguments().getString("id");
        setTitle(title);
        showNavigationIcon();
        initRecycleView();
        showLoadingDialog();
        // The first page asks for 10 items and leaves every other parameter null, so it starts
        // from the beginning.
        request(ArtList.build("10", null, null, null));
    }

    /**
     * Returns null, because the toolbar title is already set from the "title" argument in
     * onViewCreated.
     */
    @Override
    public String getTitle() {
        return null;
    }


    /**
     * Every page goes to the same album id. Only the ArtList parameters differ between the first
     * page and later ones.
     */
    public void request(ArtList artList) {
        artistsControl.getAlbumArtList(id, artList);
    }

    public void initRecycleView() {

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_album.setLayoutManager(mLinearLayoutManager);

        searchResultAdapter = new SearchResultAdapter(getActivity());
        rv_album.setAdapter(searchResultAdapter);

        rv_album
                .setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx,
                                           int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // With the footer shown the threshold is the footer's position, e.g. 11 items
                        // gives 11 - 1 = 10. With it hidden it equals the item count, which no visible
                        // position reaches, so no further page is asked for.
                        int lastVisibleItem = mLinearLayoutManager
                                .findLastVisibleItemPosition();
                        int totalItemCount = mLinearLayoutManager
                                .getItemCount()
                                - (searchResultAdapter.mShowFooter ? 1
                                : 0);
                        // dy > 0 limits loading to downward scrolls. Reaching the footer while
                        // scrolling up, or during a layout pass with dy 0, asks for nothing.
                        if (lastVisibleItem >= totalItemCount && dy > 0) {
                            if (!mIsRequest) {
                                mIsRequest = true;
                                request(ArtList.build("10", null, null, next));
                            }
                        }
                    }
                });
    }

    /**
     * The bundle becomes the fragment's arguments, so it must hold the keys read in onViewCreated.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new AlbumListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        // next is left as it was, so clearing the flag lets the next downward scroll past the
        // footer ask again for the same page.
        mIsRequest = false;
        handleError(code, msg);
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        RPAlbumArtList rpAlbumArtList = (RPAlbumArtList) content;

        mIsRequest = false;
        // The cursor is saved before any branch, so it is updated even when the reply has no data.
        // getPaging() must be non-null.
        next = rpAlbumArtList.getPaging().getNext();
        // A null adapter list marks the first page. An empty first page shows the failure header
        // and hides the footer. A non-empty first page becomes the adapter's list, and later pages
        // are appended to it.
        if (searchResultAdapter.getList() == null) {
            if (rpAlbumArtList.getData() == null || rpAlbumArtList.getData().size() == 0) {
                if (searchResultAdapter.getList() != null && searchResultAdapter.getList().size() > 0) {
                    searchResultAdapter.getList().clear();
                }
                searchResultAdapter.setHeadImageRes(R.mipmap.icon_search_faile);
                searchResultAdapter.setHeadText(getString(R.string.search_faile));
                searchResultAdapter.showHead();
                searchResultAdapter.hideFooter();
                searchResultAdapter.notifyDataSetChanged();
                // Returning here skips the shared notify at the end, since this branch has already
                // notified.
                return;
            } else {
                searchResultAdapter.hideHead();
                searchResultAdapter.setList(rpAlbumArtList
                        .getData());
                // TextUtils.isEmpty treats both null and "" as empty. A missing cursor hides the
                // footer and ends paging, and a present one shows the footer so the scroll
                // threshold can be reached.
                if (!TextUtils.isEmpty(rpAlbumArtList
                        .getPaging().getNext())) {
                    searchResultAdapter.showFooter();
                } else {
                    searchResultAdapter.hideFooter();
                }
            }
        } else {
            searchResultAdapter.hideHead();
            // Later pages are appended to the list the adapter already holds, so items from
            // earlier pages keep their positions.
            searchResultAdapter.getList().addAll(rpAlbumArtList
                    .getData());
            if (!TextUtils.isEmpty(rpAlbumArtList.getPaging()
                    .getNext())) {
                searchResultAdapter.showFooter();
            } else {
                searchResultAdapter.hideFooter();
            }
        }
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Binds request id 10 on this fragment's controller to the hook, then registers the hook
        // with that controller.
        hook.bound(artistsControl, 10);
        artistsControl.addHook(hook);
    }

}
