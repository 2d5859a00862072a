/*
 * Shows the users the current user follows and lets each be followed or unfollowed in place. The
 * list is fetched once (hook id 12) with the user's id, "1" and "100". Each row's button sends
 * follow or unfollow and records the row in pos. The id 15 or 16 success then sets that row's
 * is_follow and rebinds it. followPending ties the button taps to these results so that only one
 * follow action is in flight at a time, and a row tap opens ArtistActivity for that user.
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
import com.sydedex.art.ArtistActivity;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.FollowerList;
import com.sydedex.protocol.mode.response.UserInfo;
import com.sydedex.user.adapter.FollowListAdapter;

@HYLayout(R.layout.fragment_follow_layout)
public class FollowListFragment extends BaseFragment {

    @HYView(R.id.rv_follow_list)
    RecyclerView rv_follow_list;
    LinearLayoutManager mLinearLayoutManager;
    FollowListAdapter adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycleView();
        showNavigationIcon();
        showLoadingDialog();
        // Built with the current user's id, "1" and "100"; the result arrives as hook id 12.
        UserManagerControl.getInstance().requestFollowing(FollowerList.build(UserManagerControl.getInstance().getId(), "1", "100"));
    }

    public void initRecycleView() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_follow_list.setLayoutManager(mLinearLayoutManager);
        // Listeners are attached in onHYBindViewHolder so each captures its own final position.
        // Rebinding a recycled holder replaces them.
        adapter = new FollowListAdapter(getActivity()) {

            @Override
            public void onHYBindViewHolder(RecyclerView.ViewHolder arg0, final int position) {
                super.onHYBindViewHolder(arg0, position);
                FollowingViewHolder viewHolder = (FollowingViewHolder) arg0;
                viewHolder.btn_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Remembers the tapped row. The id 15/16 success handlers update whichever
                        // row pos holds when the result arrives.
                        // Taps are ignored while a follow or unfollow result is still pending.
                        if (followPending) {
                            return;
                        }
                        followPending = true;
                        pos = position;
                        // A row not followed sends a follow request; a followed one an unfollow.
                        if (!adapter.getUserInfo()[position].getIs_follow()) {
                            UserManagerControl.getInstance().follow(Follow.build(adapter.getUserInfo()[position].getId()));
                        } else {
                            UserManagerControl.getInstance().unfollow(Follow.build(adapter.getUserInfo()[position].getId()));
                        }
                    }
                });

                viewHolder.rl_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the row user's id under the "userId" key to ArtistActivity.
                        Bundle bundle=new Bundle();
                        bundle.putString("userId",adapter.getUserInfo()[position].getId());
                        ArtistActivity.launch(getActivity(),bundle);
                    }
                });

            }

        };
        rv_follow_list.setAdapter(adapter);

    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            case 12:
                // The array is handed to the adapter even when null or empty, and in that case the
                // head view shows the follow_empty text.
                UserInfo[] userInfo = (UserInfo[]) content;
                adapter.setUserInfo(userInfo);
                if (userInfo == null || userInfo.length == 0) {
                    adapter.setHeadText(getString(R.string.follow_empty));
                    adapter.setHeadImageRes(R.mipmap.icon_search_faile);
                    adapter.showHead();
                }
                adapter.notifyDataSetChanged();
                break;
            case 15:
                followPending = false;
                // The flag is set with the string "true". notifyItemChanged rebinds only the row
                // at pos.
                adapter.getUserInfo()[pos].setIs_follow("true");
                adapter.notifyItemChanged(pos);
                break;
            case 16:
                followPending = false;
                adapter.getUserInfo()[pos].setIs_follow("false");
                adapter.notifyItemChanged(pos);
                break;
        }
    }

    /**
     * Index of the row whose follow or unfollow is in flight. It is written by the button tap and
     * read by the id 15 and 16 handlers.
     */
    private int pos;

    /**
     * Set by a button tap and cleared by a 15 or 16 success or error, and in onResume.
     */
    private boolean followPending;

    @Override
    public void onResume() {
        super.onResume();
        // A follow result that came while paused was dropped by the hook, so taps are not
        // blocked for good.
        followPending = false;
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        // List errors go to handleErrorList. Follow and unfollow errors first clear followPending
        // so the buttons respond again.
        switch (id) {
            case 12:
                handleErrorList(code, msg, FollowerList.class);
                break;
            case 15:
                followPending = false;
                handleError(code, msg);
                break;
            case 16:
                followPending = false;
                handleError(code, msg);
                break;
        }
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Binds the hook to ids 12 (following list), 15 (follow) and 16 (unfollow) and registers
        // it.
        hook.bound(UserManagerControl.getInstance(), 12, 15, 16);
        UserManagerControl.getInstance().addHook(hook);
    }

    @Override
    public String getTitle() {
        return getString(R.string.following_list);
    }


    public static Fragment newInstance(){
        FollowListFragment followListFragment=new FollowListFragment();
        return followListFragment;
    }
}
