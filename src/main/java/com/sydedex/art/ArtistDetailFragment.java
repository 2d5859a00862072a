/*
 * Shows one user's profile as a single vertical list, with a follow button, a share item and
 * tab-driven sections. onViewCreated reads "userId" and requests the user info, the album list and
 * the story. The user-info reply (id 1) picks the tab set and the further list requests. For an
 * institution these are its members, all its art and its art list; otherwise they are the user's
 * art list. Only then is the adapter attached to the list. Every other reply is routed by request
 * id in onSuccess and onError into the adapter, whose state all these callbacks share.
 */
package com.sydedex.art;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import cn.sharesdk.onekeyshare.HoolayShareSDKUtil;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.art.adapter.ArtistAdapter;
import com.sydedex.communication.ApiClient;
import com.sydedex.controller.ArtistsControl;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.widget.SlidingTabLayout;
import com.sydedex.login.LoginActivity;
import com.sydedex.protocol.mode.request.ArtList;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.RQAlbums;
import com.sydedex.protocol.mode.response.ArtListDetail;
import com.sydedex.protocol.mode.response.RPAlbumList;
import com.sydedex.protocol.mode.response.RPArtList;
import com.sydedex.protocol.mode.response.RPStory;
import com.sydedex.protocol.mode.response.UserInfo;
import com.sydedex.widget.NearDividerDecoration;

@HYLayout(R.layout.fragment_artists_detail_layout)
public class ArtistDetailFragment extends BaseFragment {

    @HYView(R.id.tabs)
    SlidingTabLayout tabs;
    /**
     * Hidden at start and shown by the scroll listener once the top row has left the screen.
     */
    @HYView(R.id.view_center)
    View view_center;

    @HYView(R.id.rv_artists)
    RecyclerView rv_artists;
    LinearLayoutManager mLinearLayoutManager;

    /**
     * Replaced by the "userId" argument in onViewCreated. It is used for every request and for the
     * share link.
     */
    String userId = "";
    ArtistsControl artistsControl = new ArtistsControl();
    ArtistAdapter artistAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = getArguments().getString("userId");
        view_center.setVisibility(View.GONE);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_artists.setLayoutManager(mLinearLayoutManager);
        // Adds a #f5f5f5 divider between rows. The 15dp value is converted to pixels for the
        // screen's density before it is passed in.
        rv_artists.addItemDecoration(new NearDividerDecoration(getActivity(),
                1,
                SydedexDisplayUtil.dp2Px(getActivity(), 15.0f),
                Color.parseColor("#f5f5f5"), 0));

        // The adapter is built here but only set on the list when the user-info reply arrives in
        // onSuccess, since the tabs and user data come from that reply.
        initAdapter();

        showNavigationIcon();
        showLoadingDialog();
        artistsControl.getUserInfo(userId);
        // The album and story replies only store data on the adapter, so they can be handled
        // before the user-info reply attaches it.
        artistsControl.getAlbumList(RQAlbums.build(userId, "10", "art"));
        artistsControl.getUseStory(userId);

        rv_artists.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible position is that of the first row still at least partly on
                // screen. It reaches 1 only once position 0 has scrolled fully out, and scrolling
                // back to the top hides view_center again.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() >= 1) {
                    view_center.setVisibility(View.VISIBLE);
                } else {
                    view_center.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Adds four tabs: the sale tab first and the story tab last. The two middle tabs depend on the
     * type: collections and record for an artist, or all art and art for an institution. The tab
     * strip and its click listener are handed to the adapter, so tab clicks are handled there.
     */
    public void initTab(boolean isArtist) {
        tabs.addTabView(getResources().getString(R.string.saling));
        if (isArtist) {
            tabs.addTabView(getResources().getString(R.string.collections));
            tabs.addTabView(getResources().getString(R.string.record));
        } else {
            tabs.addTabView(getResources().getString(R.string.all_art));
            tabs.addTabView(getResources().getString(R.string.art));
        }
        tabs.addTabView(getResources().getString(R.string.story));
        artistAdapter.setTabs(tabs);
        tabs.setOnTabClickListener(artistAdapter.getOnTabClickListener());
    }


    public void initAdapter() {
        // The anonymous subclass wires the follow buttons at bind time. The fragment holds the
        // controller and shows the loading dialog, and the adapter holds the bound views.
        artistAdapter = new ArtistAdapter(getActivity(), this) {
            @Override
            public void onHYBindViewHolder(RecyclerView.ViewHolder arg0, final int position) {
                super.onHYBindViewHolder(arg0, position);
                // View type 0 binds an ArtistTopInfoHolder and type 3 an InstitutionTopInfoHolder.
                // Both get the same follow logic, and other types keep whatever the adapter bound.
                switch (getHYItemViewType(position)) {
                    case 0:
                        ArtistTopInfoHolder artistTopInfoHolder = (ArtistTopInfoHolder) arg0;
                        artistTopInfoHolder.btn_follow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Without a login the tap only opens the login screen. With one,
                                // it sends follow or unfollow depending on the current flag, and
                                // the reply with id 4 or 5 flips the flag in onSuccess.
                                if (UserManagerControl.getInstance().isLogin()) {
                                    ArtistDetailFragment.this.showLoadingDialog();
                                    UserInfo userInfo = artistAdapter.getUserInfo();
                                    // The flag is read as a boolean.
                                    if (userInfo.getIs_follow()) {
                                        artistsControl.unfollow(Follow.build(userInfo.getId()));
                                    } else {
                                        artistsControl.follow(Follow.build(userInfo.getId()));
                                    }
                                } else {
                                    LoginActivity.launch(ArtistDetailFragment.this.getActivity());
                                }
                            }
                        });
                        break;
                    case 3:
                        InstitutionTopInfoHolder institutionTopInfoHolder =  (InstitutionTopInfoHolder)arg0;
                        institutionTopInfoHolder.btn_follow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (UserManagerControl.getInstance().isLogin()) {
                                    ArtistDetailFragment.this.showLoadingDialog();
                                    UserInfo userInfo = artistAdapter.getUserInfo();
                                    if (userInfo.getIs_follow()) {
                                        artistsControl.unfollow(Follow.build(userInfo.getId()));
                                    } else {
                                        artistsControl.follow(Follow.build(userInfo.getId()));
                                    }
                                } else {
                                    LoginActivity.launch(ArtistDetailFragment.this.getActivity());
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

        };

    }

    @Override
    protected void onCreateToolBarOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateToolBarOptionsMenu(menu, inflater);
        // Adds an untitled share item with id 100, shown as an icon when there is room.
        // onToolBarOptionsItemSelected matches on the same id.
        MenuItemCompat.setShowAsAction(
                menu.add(Menu.NONE, 100, 0, "")
                        .setIcon(R.mipmap.icon_goods_share),
                MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);

    }

    @Override
    public boolean onToolBarOptionsItemSelected(MenuItem item, Menu menu) {
        switch (item.getItemId()) {
            case 100:
                UserInfo userInfo = artistAdapter.getUserInfo();
                // The share item does nothing until the user-info reply has stored the user on the
                // adapter.
                if (userInfo == null) {
                    break;
                }
                // The share link is the user share base joined with the userId. The suffix
                // "!140x140" is appended to the cover URL as it stands.
                HoolayShareSDKUtil.shareGUI(getActivity(), ApiClient.USER_SHARE + userId,
                        userInfo.getName(), userInfo.getBio(), userInfo.getCover() + "!140x140");
                break;

        }
        return super.onToolBarOptionsItemSelected(item, menu);
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        // Each case matches a request id bound in addHook, and the content is cast to the type
        // that id returns. A new id therefore needs its matching cast here.
        switch (id) {
            case 1:
                UserInfo user = (UserInfo) content;
                // Only the exact type "institution" takes the institution branch. Any other value,
                // null included, is treated as an artist.
                if ("institution".equals(user.getType())) {
                    initTab(false);
                    artistsControl.getInstitutionsMember(userId);
                    // Both institution lists ask for 10 items. They differ only in the second
                    // parameter: null for all art, and "true" for the list stored as the sale
                    // list.
                    artistsControl.getInstitutionsArtAllList(userId, ArtList.build("10", null, null, null));
                    artistsControl.getInstitutionsArtList(userId, ArtList.build("10", "true", null, null));
                } else {
                    initTab(true);
                    artistsControl.getArtList(userId, ArtList.build("10", "true", null, null));
                }
                // The user is stored before the adapter is attached, so the first bind of the top
                // row already has it.
                artistAdapter.setUserInfo(user);
                rv_artists.setAdapter(artistAdapter);
                break;
            case ArtistsControl.ID_ART_LIST:
                ArtListDetail artListDetail = (ArtListDetail) content;
                // Cases ID_ART_LIST and 8 write the same sale-list slot, one for an artist and one
                // for an institution, and neither calls a notify method here.
                artistAdapter.setSaleArtList(artListDetail);
                break;
            case 3:
                ArtListDetail artallListDetail = (ArtListDetail) content;
                artistAdapter.setAllArtList(artallListDetail);
                break;
            case 4://加入关注成功
                // The flag is stored as the string "true" or "false", and position 0 is redrawn so
                // the follow button shows the new state.
                artistAdapter.getUserInfo().setIs_follow("true");
                artistAdapter.notifyItemChanged(0);
                break;
            case 5://取消关注成功
                artistAdapter.getUserInfo().setIs_follow("false");
                artistAdapter.notifyItemChanged(0);
                break;
            case 6:
                RPStory rpStory = (RPStory) content;
                artistAdapter.setRpStory(rpStory);
                // The story, album, art-list (9) and institution-list (11) replies each redraw
                // position 2 after storing their data.
                artistAdapter.notifyItemChanged(2);
                break;
            case 7:
                RPAlbumList rpAlbumList = (RPAlbumList) content;
                artistAdapter.setAlbumList(rpAlbumList.getData());
                artistAdapter.notifyItemChanged(2);
                break;
            case 8:
                ArtListDetail artInstitutionsListDetail = (ArtListDetail) content;
                artistAdapter.setSaleArtList(artInstitutionsListDetail);
                break;
            case 9:
                RPArtList rpArtList = (RPArtList) content;
                artistAdapter.setRpArtList(rpArtList);
                artistAdapter.notifyItemChanged(2);
                break;
            case 11:
                ArtListDetail artInstitutionsAllList = (ArtListDetail) content;
                artistAdapter.setAllInstitutionsList(artInstitutionsAllList);
                artistAdapter.notifyItemChanged(2);
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        // The user-info, story and id-9 errors go to handleError. The list and follow errors go to
        // handleErrorList with a request class: ArtList, Follow, or RQAlbums for ids 7 and 11.
        switch (id) {
            case 1:
                handleError(code, msg);
                break;
            case ArtistsControl.ID_ART_LIST:
                handleErrorList(code, msg, ArtList.class);
                break;
            case 3:
                handleErrorList(code, msg, ArtList.class);
                break;
            case 4:
            case 5:
                handleErrorList(code, msg, Follow.class);
                break;
            case 6:
                handleError(code, msg);
                break;
            case 7:
            case 11:
                handleErrorList(code, msg, RQAlbums.class);
                break;
            case 8:
                handleErrorList(code, msg, ArtList.class);
                break;
            case 9:
                handleError(code, msg);
                break;
        }

    }

    @Override
    public void addHook(IController.Hook hook) {
        // Lists every id that onSuccess and onError handle. A new request id needs adding here and
        // in both switches.
        hook.bound(artistsControl, 1, ArtistsControl.ID_ART_LIST, 3, 4, 5, 6, 9, 7, 8, 11);
        artistsControl.addHook(hook);
    }

    @Override
    public String getTitle() {
        return getString(R.string.artist_index);
    }

    /**
     * The bundle becomes the arguments and must carry "userId", which onViewCreated reads.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ArtistDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
