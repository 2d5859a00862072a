/*
 * Lists the current user's favorites and lets them be deleted in batches. onViewCreated and
 * pull-to-refresh request the first page with no cursors (hook id 17). onSuccess either starts the
 * adapter list or appends to it, depending on whether the adapter already has one. The toolbar
 * item (id 100) switches edit mode by its title and shows the delete bar. Deleting sends
 * unFavoriteList for the ticked items (id 18), after which edit mode is closed and the list is
 * cleared and loaded again.
 */
package com.sydedex.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.protocol.mode.request.FavoriteList;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.protocol.mode.response.FavoriteDetail;
import com.sydedex.protocol.mode.response.FavoriteListDetail;
import com.sydedex.user.adapter.FavoriteListAdapter;

import java.util.ArrayList;

@HYLayout(R.layout.fragment_favorite_list_layout)
public class FavoriteListFragment extends BaseFragment {

    @HYView(R.id.reflush)
    SwipeRefreshLayout reflush;

    @HYView(R.id.rv_favorite_list)
    RecyclerView rv_favorite_list;

    @HYView(R.id.btn_delete)
    Button btn_delete;

    @HYView(R.id.rl_delete)
    RelativeLayout rl_delete;

    LinearLayoutManager mLinearLayoutManager;
    FavoriteListAdapter favoriteListAdapter;
    private boolean mIsRequest;
    private boolean mIsReflush;
    /**
     * Kept so the id 18 handler can set the toolbar title back to edit outside the menu callback.
     */
    private Menu mMenu;

    private String after;
    private String before;
    /**
     * Page size, sent as the string "100" on every request.
     */
    private int limite = 100;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
        initRecycleView();
        showLoadingDialog();
        request(null, null, limite);
    }

    /**
     * Builds FavoriteList from the given cursors and limite as a string. Every shown caller passes
     * null for both cursors.
     */
    public void request(String after, String before, int limit) {
        UserManagerControl.getInstance().favoriteList(FavoriteList.build(after, before, String.valueOf(limite)));
    }

    public void initRecycleView() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_favorite_list.setLayoutManager(mLinearLayoutManager);
        favoriteListAdapter = new FavoriteListAdapter(getActivity());
        rv_favorite_list.setAdapter(favoriteListAdapter);

        reflush.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the adapter, then re-requests the first page.
                favoriteListAdapter.clear();
                request(null, null, limite);
            }
        });

        rv_favorite_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                // The footer row is left out of the count. For example, 10 items plus a footer
                // give an item count of 11 and a total of 10. When the footer at index 10 becomes
                // visible while scrolling down (dy > 0), the test passes.
                int totalItemCount = mLinearLayoutManager.getItemCount() - (favoriteListAdapter.mShowFooter ? 1 : 0);
                if (lastVisibleItem >= totalItemCount && dy > 0) {
                    if (!mIsRequest) {
                        mIsRequest = true;
                    }
                }
            }
        });
    }

    @HYOnClick(R.id.btn_delete)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                ArrayList<Favorite> list = new ArrayList<Favorite>();
                // Builds one Favorite per ticked item in the adapter list, each with the current
                // user's id, "0" and that favorite's id.
                for (FavoriteDetail favoriteDetail : favoriteListAdapter.getList()) {
                    if (favoriteDetail.isSelect()) {
                        list.add(Favorite.build(UserManagerControl.getInstance().getId(), "0", favoriteDetail.getId()));
                    }
                }
                // No request is sent, and no loading dialog shown, when nothing is ticked.
                if (list.size() > 0) {
                    showLoadingDialog();
                    Favorite[] favorite = list.toArray(new Favorite[list.size()]);
                    UserManagerControl.getInstance().unFavoriteList(favorite);
                }
                break;
        }
    }

    @Override
    protected void onCreateToolBarOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateToolBarOptionsMenu(menu, inflater);
        mMenu = menu;
        // The title text is the state: onToolBarOptionsItemSelected compares it with edit to
        // choose which mode to enter.
        MenuItem menuItem = menu.add(0, 100, 0, getString(R.string.edit));
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onToolBarOptionsItemSelected(MenuItem item, Menu menu) {
        // With no favorites loaded, a toast is shown and the edit mode and title stay as they are.
        if (favoriteListAdapter.getList() == null || favoriteListAdapter.getList().size() == 0) {
            SydedexToastUtil.showShoreToast(getActivity(), R.string.favorite_empty);
        } else {
            // When the title reads edit, the adapter enters edit mode, the delete bar appears and
            // the title becomes complete. Any other title reverses all three.
            if (item.getTitle().equals(getString(R.string.edit))) {
                favoriteListAdapter.setIsEdit(true);
                favoriteListAdapter.notifyDataSetChanged();
                rl_delete.setVisibility(View.VISIBLE);
                menu.findItem(100).setTitle(getString(R.string.complete));
            } else {
                favoriteListAdapter.setIsEdit(false);
                favoriteListAdapter.notifyDataSetChanged();
                rl_delete.setVisibility(View.GONE);
                menu.findItem(100).setTitle(getString(R.string.edit));
            }
        }
        return super.onToolBarOptionsItemSelected(item, menu);
    }

    public static Fragment newInstance() {
        FavoriteListFragment favoriteListFragment = new FavoriteListFragment();
        return favoriteListFragment;
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Binds the hook to ids 17 (list) and 18 (batch unfavorite) and registers it with
        // UserManagerControl.
        hook.bound(UserManagerControl.getInstance(), 17, 18);
        UserManagerControl.getInstance().addHook(hook);
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        // Stops the pull-to-refresh spinner for either result id.
        reflush.setRefreshing(false);
        switch (id) {
            case 17:
                FavoriteListDetail favoriteListDetail = (FavoriteListDetail) content;
                // No adapter list yet means a first load. Empty data shows the head view, and
                // otherwise the data becomes the list. An existing list has the new page appended
                // to it.
                if (favoriteListAdapter.getList() == null) {
                    if (favoriteListDetail.getData() == null || favoriteListDetail.getData().size() == 0) {
                        favoriteListAdapter.setHeadImageRes(R.mipmap.icon_search_faile);
                        favoriteListAdapter.setHeadText(getString(R.string.favorite_empty));
                        favoriteListAdapter.showHead();
                    } else {
                        favoriteListAdapter.setList(favoriteListDetail.getData());
                        // An empty paging next value means no further page, so the footer is
                        // hidden.
                        if (TextUtils.isEmpty(favoriteListDetail.getPaging().getNext())) {
                            favoriteListAdapter.hideFooter();
                        } else {
                            favoriteListAdapter.showFooter();
                        }
                    }
                } else {
                    favoriteListAdapter.getList().addAll(favoriteListDetail.getData());
                    if (TextUtils.isEmpty(favoriteListDetail.getPaging().getNext())) {
                        favoriteListAdapter.hideFooter();
                    } else {
                        favoriteListAdapter.showFooter();
                    }
                }
                favoriteListAdapter.notifyDataSetChanged();
                break;
            case 18:
                // After deletion, edit mode and the delete bar are turned off. The title is reset
                // only if the menu was created and still has item 100. The list is then cleared
                // and fetched again from the first page.
                favoriteListAdapter.setIsEdit(false);
                rl_delete.setVisibility(View.GONE);
                if (mMenu != null && mMenu.findItem(100) != null) {
                    mMenu.findItem(100).setTitle(getString(R.string.edit));
                }
                favoriteListAdapter.clear();
                favoriteListAdapter.notifyDataSetChanged();
                request(null, null, limite);
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        // List and delete errors both go to handleErrorList with FavoriteList.class.
        handleErrorList(code, msg, FavoriteList.class);
    }

    @Override
    public String getTitle() {
        return getString(R.string.favorite_list);
    }
}
