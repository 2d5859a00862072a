/*
 * Builds a three-row profile list for an artist or an institution, fed through setters. Row 0 is a
 * header chosen by the user's type, row 1 is a tab strip, and row 2 stacks four panels: works on
 * sale, albums or institution works, a bio or an author list, and stories. A tab click goes
 * through onTabClickListener, which moves the in-list strip and an external strip to the same
 * position and calls a show method that makes one panel visible. Binding rows 1 and 2 stores their
 * holders in fields, so tab clicks and show calls depend on those binds.
 */
package com.sydedex.art.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.art.ArtistActivity;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.SydedexStringUtil;
import com.sydedex.core.widget.SydedexRoundedImageView;
import com.sydedex.core.widget.SlidingTabLayout;
import com.sydedex.goods.GoodsActivity;
import com.sydedex.protocol.mode.common.Albums;
import com.sydedex.bean.ArtDetail;
import com.sydedex.protocol.mode.response.ArtListDetail;
import com.sydedex.protocol.mode.response.RPArtList;
import com.sydedex.protocol.mode.response.RPStory;
import com.sydedex.protocol.mode.response.UserInfo;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

/**
 * mContext, used below for every inflation and resource lookup, is not declared here and comes
 * from the base class.
 */
public class ArtistAdapter extends SydedexRecycleAdapter {

    /**
     * Profile being shown. Every bind case and getHYItemViewType read it, so it must be set before
     * the list first asks for row types. Its type string chooses between the artist and
     * institution header, tab labels and panel contents.
     */
    private UserInfo userInfo;
    /**
     * Tab strip outside the list, supplied through setTabs. When the center row is bound, the tab
     * listener moves this strip to the clicked position together with the in-list strip, so it
     * must be set before any such click.
     */
    private SlidingTabLayout tabs;
    /**
     * The first three values equal the row positions 1 and 2 pass through unchanged in
     * getHYItemViewType, plus 0 for the artist header. ID_ORGANIZATION_INFO is never a position,
     * because there are only three rows, and it is reached only when row 0 belongs to an
     * institution.
     */
    public static final int ID_ARTIST_TOP_INFO = 0;
    public static final int ID_ARTIST_CENTER_INFO = 1;
    public static final int ID_ARTIST_BOTTOM_INFO = 2;
    public static final int ID_ORGANIZATION_INFO = 3;

    /**
     * Albums shown in the ll_all panel for non-institution users; institutions ignore it and fill
     * ll_all from allInstitutionsList instead.
     */
    ArrayList<Albums> albumList;

    /**
     * Stories listed in the story panel by addToStory; while null, that panel stays empty.
     */
    RPStory rpStory;
    // 正在销售中的作品列表
    ArtListDetail saleArtList;
    ArtListDetail allArtList;
    // 机构的所有作者
    RPArtList rpArtList;
    // 机构的所有作品列表
    ArtListDetail allInstitutionsList;
    /**
     * Last bound center-row holder, null until that row binds. The tab listener moves its strip
     * only when this is set.
     */
    private ArtistCenterInfoHolder artistCenterInfoHolder;
    /**
     * Last bound bottom-row holder. The show methods read its containers without checking the
     * holder itself, so they must not run before the bottom row has been bound.
     */
    ArtistBottomInfoHolder artistBottomInfoHolder;


    public ArrayList<Albums> getAlbumList() {
        return albumList;
    }

    /**
     * Setters only store the reference and trigger no refresh, so a bound row shows new data only
     * after the list binds it again.
     */
    public void setAlbumList(ArrayList<Albums> albumList) {
        this.albumList = albumList;
    }

    public RPStory getRpStory() {
        return rpStory;
    }

    public void setRpStory(RPStory rpStory) {
        this.rpStory = rpStory;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SlidingTabLayout getTabs() {
        return tabs;
    }

    public void setTabs(SlidingTabLayout tabs) {
        this.tabs = tabs;
    }

    public ArtListDetail getSaleArtList() {
        return saleArtList;
    }

    public void setSaleArtList(ArtListDetail saleArtList) {
        this.saleArtList = saleArtList;
    }

    public ArtListDetail getAllArtList() {
        return allArtList;
    }

    public void setAllArtList(ArtListDetail allArtList) {
        this.allArtList = allArtList;
    }

    public RPArtList getRpArtList() {
        return rpArtList;
    }

    public void setRpArtList(RPArtList rpArtList) {
        this.rpArtList = rpArtList;
    }

    public ArtListDetail getAllInstitutionsList() {
        return allInstitutionsList;
    }

    public void setAllInstitutionsList(ArtListDetail allInstitutionsList) {
        this.allInstitutionsList = allInstitutionsList;
    }

    public ArtistAdapter(Context context, Fragment fragment) {
        // Only the context is handed to the base class.
        super(context);
    }

    @Override
    public int getHYItemCount() {
        // Always three rows: header, tab strip, panels. Position 0 picks its header type in
        // getHYItemViewType; positions 1 and 2 map directly to the center and bottom types.
        return 3;
    }

    /**
     * An unknown viewType returns a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        RecyclerView.ViewHolder holder = null;
        // Each case inflates its own layout against the parent without attaching it, since
        // RecyclerView attaches item views itself, and wraps it in the matching holder type.
        switch (viewType) {
            case ID_ARTIST_TOP_INFO:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_artist_detail_top_info_layout, parent, false);
                ArtistTopInfoHolder artistTopInfoHolder = new ArtistTopInfoHolder(v);
                holder = artistTopInfoHolder;
                break;
            case ID_ARTIST_CENTER_INFO:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_artist_detail_center_info_layout, parent, false);
                ArtistCenterInfoHolder artistCenterInfoHolder = new ArtistCenterInfoHolder(v);
                holder = artistCenterInfoHolder;
                break;
            case ID_ARTIST_BOTTOM_INFO:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_artist_detail_bottom_info_layout, parent, false);
                ArtistBottomInfoHolder artistBottomInfoHolder = new ArtistBottomInfoHolder(v);
                holder = artistBottomInfoHolder;
                break;
            case ID_ORGANIZATION_INFO:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_organization_detail_top_layout, parent, false);
                InstitutionTopInfoHolder holder1 = new InstitutionTopInfoHolder(v);
                holder = holder1;
                break;
        }
        return holder;
    }

    /**
     * Makes the on-sale panel the only visible one. The null checks cover a layout missing one of
     * the four containers; in that case nothing changes.
     */
    public void showSale() {
        if (artistBottomInfoHolder.ll_sale != null &&
                artistBottomInfoHolder.ll_all!=null&&
                artistBottomInfoHolder.ll_artist!=null&&
                artistBottomInfoHolder.ll_story!=null){
            artistBottomInfoHolder.ll_sale.setVisibility(View.VISIBLE);
            artistBottomInfoHolder.ll_all.setVisibility(View.GONE);
            artistBottomInfoHolder.ll_artist.setVisibility(View.GONE);
            artistBottomInfoHolder.ll_story.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for ll_all, which holds albums or institution works and is reached from tab
     * position 1.
     */
    public void showAll() {
        if (artistBottomInfoHolder.ll_sale != null &&
                artistBottomInfoHolder.ll_all!=null&&
                artistBottomInfoHolder.ll_artist!=null&&
                artistBottomInfoHolder.ll_story!=null){
            artistBottomInfoHolder.ll_sale.setVisibility(View.GONE);
            artistBottomInfoHolder.ll_all.setVisibility(View.VISIBLE);
            artistBottomInfoHolder.ll_artist.setVisibility(View.GONE);
            artistBottomInfoHolder.ll_story.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for ll_artist, which holds the bio or the institution's authors and is reached
     * from tab position 2.
     */
    public void showArtist() {
        if (artistBottomInfoHolder.ll_sale != null &&
                artistBottomInfoHolder.ll_all!=null&&
                artistBottomInfoHolder.ll_artist!=null&&
                artistBottomInfoHolder.ll_story!=null){
            artistBottomInfoHolder.ll_sale.setVisibility(View.GONE);
            artistBottomInfoHolder.ll_all.setVisibility(View.GONE);
            artistBottomInfoHolder.ll_artist.setVisibility(View.VISIBLE);
            artistBottomInfoHolder.ll_story.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for ll_story, reached from tab position 3.
     */
    public void showStory() {
        if (artistBottomInfoHolder.ll_sale != null &&
                artistBottomInfoHolder.ll_all!=null&&
                artistBottomInfoHolder.ll_artist!=null&&
                artistBottomInfoHolder.ll_story!=null){
            artistBottomInfoHolder.ll_sale.setVisibility(View.GONE);
            artistBottomInfoHolder.ll_all.setVisibility(View.GONE);
            artistBottomInfoHolder.ll_artist.setVisibility(View.GONE);
            artistBottomInfoHolder.ll_story.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps tab positions 0 to 3 to the four panels in the same order the center bind adds tabs;
     * other positions do nothing. When the center row is bound, both strips are moved first so
     * they show the same tab; the panel switch runs either way. Example: clicking position 2 on an
     * institution page selects the third tab in both strips and shows ll_artist, which addToArtist
     * filled.
     */
    private SlidingTabLayout.OnTabClickListener onTabClickListener = new SlidingTabLayout.OnTabClickListener() {
        @Override
        public void tabClickListener(int position) {
            switch (position) {
                case 0:
                    // 在线作品
                    if (artistCenterInfoHolder != null) {
                        tabs.setCurPosition(position);
                        artistCenterInfoHolder.tabs.setCurPosition(position);
                    }
                    showSale();
                    break;
                case 1:
                    // 个人：专辑 机构：机构作品
                    if (artistCenterInfoHolder != null) {
                        tabs.setCurPosition(position);
                        artistCenterInfoHolder.tabs.setCurPosition(position);
                    }
                    showAll();
                    break;
                case 2:
                    // 个人：个人档案 机构：机构作者
                    if (artistCenterInfoHolder != null) {
                        tabs.setCurPosition(position);
                        artistCenterInfoHolder.tabs.setCurPosition(position);
                    }
                    showArtist();
                    break;
                case 3:
                    if (artistCenterInfoHolder != null) {
                        tabs.setCurPosition(position);
                        artistCenterInfoHolder.tabs.setCurPosition(position);
                    }
                    showStory();
                    break;
            }
        }
    };

    /**
     * Returns the single listener instance, the same object the center bind attaches to the
     * in-list strip.
     */
    public SlidingTabLayout.OnTabClickListener getOnTabClickListener() {
        return onTabClickListener;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the computed view type, not the raw position, so row 0 binds as whichever
        // header its user type selected.
        switch (getHYItemViewType(position)) {
            case ID_ARTIST_TOP_INFO:
                ArtistTopInfoHolder artistTopInfoHolder = (ArtistTopInfoHolder) holder;

                // A fixed suffix is appended to each stored image URL. The avatar request also
                // passes a 100dp square converted to pixels as the target size.
                SydedexImageManager.getInstance().request(userInfo.getCover() + "!750x750", artistTopInfoHolder.iv_head_bg);
                SydedexImageManager.getInstance().requestWidthSize(userInfo.getAvatar() + "!140x140", artistTopInfoHolder.iv_head,
                        SydedexDisplayUtil.dp2Px(mContext, 100), SydedexDisplayUtil.dp2Px(mContext, 100));

                artistTopInfoHolder.tv_name.setText(userInfo.getName());
                artistTopInfoHolder.tv_address.setText(userInfo.getLocation());

                // Each counter shows "0" when its value is null or empty, since TextUtils.isEmpty
                // covers both, instead of leaving the label blank.
                if (TextUtils.isEmpty(userInfo.getViews())) {
                    artistTopInfoHolder.tv_explore_num.setText("0");
                } else {
                    artistTopInfoHolder.tv_explore_num.setText(userInfo.getViews());
                }

                if (TextUtils.isEmpty(userInfo.getFollowers_count())) {
                    artistTopInfoHolder.tv_fans_num.setText("0");
                } else {
                    artistTopInfoHolder.tv_fans_num.setText(userInfo.getFollowers_count());
                }

                if (TextUtils.isEmpty(userInfo.getLikes())) {
                    artistTopInfoHolder.tv_praise_num.setText("0");
                } else {
                    artistTopInfoHolder.tv_praise_num.setText(userInfo.getLikes());
                }

                // Second pass for the fans counter: followers_count wins when present; otherwise
                // followers is used, and "0" only when both are empty. Example: followers_count
                // empty and followers "12" shows 12, overwriting the "0" set above.
                if (!TextUtils.isEmpty(userInfo.getFollowers_count())) {
                    // The fans counter is already set from the follower count.
                } else if (TextUtils.isEmpty(userInfo.getFollowers())) {
                    artistTopInfoHolder.tv_fans_num.setText("0");
                } else {
                    artistTopInfoHolder.tv_fans_num.setText(userInfo.getFollowers());
                }

                // is_follow is read as a boolean.
                if (userInfo.getIs_follow()) {
                    artistTopInfoHolder.btn_follow.setImageResource(R.mipmap.icon_cancle_follow);
                } else {
                    artistTopInfoHolder.btn_follow.setImageResource(R.mipmap.icon_follow);
                }
                break;
            case ID_ARTIST_CENTER_INFO:
                // Stored so the tab listener can move this strip on later clicks.
                artistCenterInfoHolder = (ArtistCenterInfoHolder) holder;
                // Tabs are appended in the order that onTabClickListener's positions rely on.
                // Institutions get all works and authors as the middle tabs, and every other type
                // gets collections and record. A row bound again starts from an empty strip.
                artistCenterInfoHolder.tabs.removeAllTabs();
                artistCenterInfoHolder.tabs.addTabView(mContext.getResources().getString(R.string.saling));
                if ("institution".equals(userInfo.getType())) {
                    artistCenterInfoHolder.tabs.addTabView(mContext.getResources().getString(R.string.all_art));
                    artistCenterInfoHolder.tabs.addTabView(mContext.getResources().getString(R.string.art));
                } else {
                    artistCenterInfoHolder.tabs.addTabView(mContext.getResources().getString(R.string.collections));
                    artistCenterInfoHolder.tabs.addTabView(mContext.getResources().getString(R.string.record));
                }
                artistCenterInfoHolder.tabs.addTabView(mContext.getResources().getString(R.string.story));
                // Tab clicks only start working once this row has been bound, because that is
                // where the listener is attached.
                artistCenterInfoHolder.tabs.setOnTabClickListener(onTabClickListener);
                break;
            case ID_ARTIST_BOTTOM_INFO:
                // Stored for the show methods, which switch visibility among this holder's four
                // containers.
                artistBottomInfoHolder = (ArtistBottomInfoHolder) holder;

                // Clearing all four containers first keeps a rebind from adding the same rows
                // twice.
                artistBottomInfoHolder.ll_sale.removeAllViews();
                artistBottomInfoHolder.ll_all.removeAllViews();
                artistBottomInfoHolder.ll_artist.removeAllViews();
                artistBottomInfoHolder.ll_story.removeAllViews();
                // The on-sale panel is filled for every user type whenever sale data is present.
                if (saleArtList != null) {
                    addToList(artistBottomInfoHolder.ll_sale, saleArtList.getData());
                }
                // ll_all gets albums only for non-institutions; for institutions it gets the
                // institution works below, so the two sources never share the container.
                if (albumList != null && !"institution".equals(userInfo.getType())) {
                    addToAlbum(artistBottomInfoHolder.ll_all, albumList);

                }
                // Institutions get their author list in ll_artist; any other type gets a single
                // bio TextView there with 10-pixel side margins, since setMargins takes pixels.
                if ("institution".equals(userInfo.getType())) {
                    addToArtist(artistBottomInfoHolder.ll_artist);
                    if (allInstitutionsList != null) {
                        addToList(artistBottomInfoHolder.ll_all, allInstitutionsList.getData());
                    }
                } else {
                    if (userInfo != null) {
                        TextView textView = new TextView(mContext);
                        textView.setText(userInfo.getBio());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(10, 0, 10, 0);
                        textView.setLayoutParams(layoutParams);
                        artistBottomInfoHolder.ll_artist.addView(textView);
                    }
                }
                // Stories are filled for every user type; addToStory adds nothing while rpStory is
                // null.
                addToStory(artistBottomInfoHolder.ll_story);
                break;
            case ID_ORGANIZATION_INFO:
                // Fills name, location, description (from the bio), follow icon and both images,
                // using the same URL suffixes and avatar size as the artist header.
                InstitutionTopInfoHolder institutionTopInfoHolder = (InstitutionTopInfoHolder) holder;
                institutionTopInfoHolder.tv_name.setText(userInfo.getName());
                institutionTopInfoHolder.tv_address.setText(userInfo.getLocation());
                institutionTopInfoHolder.tv_description.setText(userInfo.getBio());
                if (userInfo.getIs_follow()) {
                    institutionTopInfoHolder.btn_follow.setImageResource(R.mipmap.icon_cancle_follow);
                } else {
                    institutionTopInfoHolder.btn_follow.setImageResource(R.mipmap.icon_follow);
                }
                SydedexImageManager.getInstance().request(userInfo.getCover() + "!750x750", institutionTopInfoHolder.iv_head_bg);
                SydedexImageManager.getInstance().requestWidthSize(userInfo.getAvatar() + "!140x140", institutionTopInfoHolder.iv_head,
                        SydedexDisplayUtil.dp2Px(mContext, 100), SydedexDisplayUtil.dp2Px(mContext, 100));
                break;
        }
    }

    /**
     * Adds one row per user in rpArtList.getData(), hiding each row's work list and follow button
     * so only the avatar and name show. Rows are inflated without a parent, so the layout root's
     * own layout params are not applied. A null rpArtList adds nothing.
     */
    public void addToArtist(LinearLayout ll) {
        if (rpArtList != null) {
            View v = null;
            for (int i = 0; i < rpArtList.getData().size(); i++) {
                v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_art_author_layout, null);
                RelativeLayout rl_artist = (RelativeLayout) v.findViewById(R.id.rl_artist);
                SydedexRoundedImageView iv_head = (SydedexRoundedImageView) v.findViewById(R.id.iv_head);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                ImageButton btn_follow = (ImageButton) v.findViewById(R.id.btn_follow);
                RecyclerView rv_work_list = (RecyclerView) v.findViewById(R.id.rv_work_list);
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
                rv_work_list.setLayoutManager(mLinearLayoutManager);
                rv_work_list.setVisibility(View.GONE);
                btn_follow.setVisibility(View.GONE);
                // 进入作者页面
                final UserInfo userInfo = rpArtList.getData().get(i);
                tv_name.setText(userInfo.getName());
                SydedexImageManager.getInstance().request(userInfo.getAvatar() + "!345x345", iv_head);
                rl_artist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", userInfo.getId());
                        ArtistActivity.launch(mContext, bundle);
                    }
                });
                ll.addView(v);
            }
        }
    }

    /**
     * Adds one row per story item with its cover, title and subtitle. The item index is saved as a
     * string tag on the cover image, and the click handler parses it back with
     * SydedexStringUtil.toInt to look the item up again. Example: the third item is tagged "2", so
     * its click reads getItems().get(2).
     */
    public void addToStory(LinearLayout ll) {
        if (rpStory != null) {
            View v = null;
            for (int i = 0; i < rpStory.getItems().size(); i++) {
                v = LayoutInflater.from(mContext).inflate(R.layout.item_information_layout, null);
                ImageView iv_content = (ImageView) v.findViewById(R.id.iv_content);
                // The target width and height here go through px2Dp, unlike the dp2Px sizes used
                // for the header avatars.
                SydedexImageManager.getInstance().requestWidthSize(rpStory.getItems().get(i).getCover() + "!750x400",
                        iv_content, SydedexDisplayUtil.px2Dp(mContext, 480), SydedexDisplayUtil.px2Dp(mContext, 320));
                TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
                tv_title.setText(rpStory.getItems().get(i).getTitle());
                tv_content.setText(rpStory.getItems().get(i).getSubtitle());
                iv_content.setTag(String.valueOf(i));
                ll.addView(v);
                iv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int p = SydedexStringUtil.toInt(view.getTag().toString());
                        Bundle bundle = new Bundle();
                        bundle.putString("id", rpStory.getItems().get(p).getId());
                        bundle.putString("title", rpStory.getItems().get(p).getTitle());
                    }
                });
            }
        }
    }

    /**
     * Adds one row per album with its cover and title; a null list adds nothing. The list is final
     * so the click handler can read it. The clicked index comes back from the cover's string tag,
     * and that album's title and id are passed to ArtistActivity.launchAlbum.
     */
    public void addToAlbum(LinearLayout ll, final ArrayList<Albums> list) {
        if (list != null) {
            View v = null;
            for (int i = 0; i < list.size(); i++) {
                v = LayoutInflater.from(mContext).inflate(R.layout.item_art_album_layout, null);
                ImageView iv_content = (ImageView) v.findViewById(R.id.iv_content);
                SydedexImageManager.getInstance().request(list.get(i).getCover() + "!750x400", iv_content);
                TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                tv_title.setText(list.get(i).getTitle());
                ll.addView(v);
                iv_content.setTag(String.valueOf(i));
                iv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int p = SydedexStringUtil.toInt(view.getTag().toString());
                        Bundle bundle = new Bundle();
                        bundle.putString("title", list.get(p).getTitle());
                        bundle.putString("id", list.get(p).getId());
                        ArtistActivity.launchAlbum(mContext, bundle);
                    }
                });
            }
        }
    }

    /**
     * Lays works out two per row. The row count is the item count halved and rounded up, and row i
     * shows items 2i and 2i+1. Example: 5 works give 5/2+1 = 3 rows, holding pairs (0,1), (2,3)
     * and (4, none). The list must not be null, because its size is read before any check.
     */
    public void addToList(LinearLayout ll, ArrayList<ArtDetail> list) {
        int size = 0;
        if (list.size() % 2 == 0) {
            size = list.size() / 2;
        } else {
            size = list.size() / 2 + 1;
        }
        for (int i = 0; i < size; i++) {
            final ArtDetail artDetail1 = list.get(i * 2);
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_artist_sale_layout, null);
            ImageView iv_art1 = (ImageView) v.findViewById(R.id.iv_art1);
            ImageView iv_art2 = (ImageView) v.findViewById(R.id.iv_art2);
            TextView tv_name1 = (TextView) v.findViewById(R.id.tv_name1);
            TextView tv_money1 = (TextView) v.findViewById(R.id.tv_money1);
            TextView tv_name2 = (TextView) v.findViewById(R.id.tv_name2);
            TextView tv_money2 = (TextView) v.findViewById(R.id.tv_money2);
            LinearLayout ll_art2 = (LinearLayout) v.findViewById(R.id.ll_art2);
            SydedexImageManager.getInstance().request(artDetail1.getCover() + "!750x750", iv_art1);
            tv_name1.setText(artDetail1.getTitle());
            // A non-empty price is shown after the R.string.m prefix; a null or empty price shows
            // the no_sale text instead.
            if (!TextUtils.isEmpty(artDetail1.getPrice())) {
                tv_money1.setText(mContext.getString(R.string.m) + artDetail1.getPrice());
            } else {
                tv_money1.setText(mContext.getString(R.string.no_sale));
            }
            // Fill and wire the right cell only when a second item exists for this row.
            if (i * 2 + 1 < list.size()) {
                final ArtDetail artDetail2 = list.get(i * 2 + 1);
                SydedexImageManager.getInstance().request(artDetail2.getCover() + "!750x750", iv_art2);
                tv_name2.setText(artDetail2.getTitle());
                if (!TextUtils.isEmpty(artDetail2.getPrice())) {
                    tv_money2.setText(mContext.getString(R.string.m) + artDetail2.getPrice());
                } else {
                    tv_money2.setText(mContext.getString(R.string.no_sale));
                }
                iv_art2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("artId", artDetail2.getId());
                        GoodsActivity.launch(mContext, bundle);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty right cell's space in the row layout.
                ll_art2.setVisibility(View.INVISIBLE);
            }
            // Each cell's click opens GoodsActivity with that work's id under "artId"; artDetail1
            // and artDetail2 are final so the handlers can capture them.
            iv_art1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("artId", artDetail1.getId());
                    GoodsActivity.launch(mContext, bundle);
                }
            });
            ll.addView(v);
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        // Positions other than 0 keep their own number as the type, so 1 and 2 become the center
        // and bottom types. A user type other than "artist" or "institution" matches no case, so
        // row 0 stays type 0, the artist header. A switch on a String throws NullPointerException
        // when getType() returns null, so the type must be set.
        int viewType = position;
        // 首项按用户类型区分艺术家头部和机构头部
        if (position == 0) {
            switch (userInfo.getType()) {
                case "artist":
                    viewType = ID_ARTIST_TOP_INFO;
                    break;
                case "institution":
                    viewType = ID_ORGANIZATION_INFO;
                    break;
            }
        }
        return viewType;
    }

    /**
     * Holds the artist header's views, looked up once when the holder is created so that binding
     * only sets their content.
     */
    public class ArtistTopInfoHolder extends RecyclerView.ViewHolder {

        SydedexRoundedImageView iv_head;
        TextView tv_name;
        TextView tv_address;
        TextView tv_explore_num;
        TextView tv_fans_num;
        TextView tv_praise_num;
        public ImageButton btn_follow;
        ImageView iv_head_bg;

        public ArtistTopInfoHolder(View itemView) {
            super(itemView);
            iv_head = (SydedexRoundedImageView) itemView.findViewById(R.id.iv_head);
            iv_head_bg = (ImageView) itemView.findViewById(R.id.iv_head_bg);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_explore_num = (TextView) itemView.findViewById(R.id.tv_explore_num);
            tv_fans_num = (TextView) itemView.findViewById(R.id.tv_fans_num);
            tv_praise_num = (TextView) itemView.findViewById(R.id.tv_praise_num);
            btn_follow = (ImageButton) itemView.findViewById(R.id.btn_follow);
        }
    }

    /**
     * Wraps the in-list tab strip; the adapter keeps the last bound instance in
     * artistCenterInfoHolder.
     */
    class ArtistCenterInfoHolder extends RecyclerView.ViewHolder {
        SlidingTabLayout tabs;

        public ArtistCenterInfoHolder(View itemView) {
            super(itemView);
            tabs = (SlidingTabLayout) itemView.findViewById(R.id.tabs);
        }
    }

    /**
     * Holds the four panel containers that the show methods toggle. Until a show method runs,
     * which panel is visible depends on the layout itself.
     */
    class ArtistBottomInfoHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_sale;
        LinearLayout ll_all;
        LinearLayout ll_artist;
        LinearLayout ll_story;

        public ArtistBottomInfoHolder(View itemView) {
            super(itemView);
            ll_sale = (LinearLayout) itemView.findViewById(R.id.ll_sale);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
            ll_artist = (LinearLayout) itemView.findViewById(R.id.ll_artist);
            ll_story = (LinearLayout) itemView.findViewById(R.id.ll_story);
        }
    }

    /**
     * Holds the institution header's views, looked up once when the holder is created; its bind
     * sets the name, location, description, follow icon and images.
     */
    public class InstitutionTopInfoHolder extends RecyclerView.ViewHolder {

        SydedexRoundedImageView iv_head;
        TextView tv_name;
        TextView tv_address;
        TextView tv_description;
        TextView tv_explore_num;
        TextView tv_fans_num;
        TextView tv_praise_num;
        public ImageButton btn_follow;
        ImageView iv_head_bg;

        public InstitutionTopInfoHolder(View itemView) {
            super(itemView);
            iv_head_bg = (ImageView) itemView.findViewById(R.id.iv_head_bg);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            tv_explore_num = (TextView) itemView.findViewById(R.id.tv_explore_num);
            tv_fans_num = (TextView) itemView.findViewById(R.id.tv_fans_num);
            tv_praise_num = (TextView) itemView.findViewById(R.id.tv_praise_num);
            btn_follow = (ImageButton) itemView.findViewById(R.id.btn_follow);
            iv_head = (SydedexRoundedImageView) itemView.findViewById(R.id.iv_head);
        }
    }

}
