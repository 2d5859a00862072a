/*
 * Builds the home screen as a fixed list of seven sections, one per position, where each position
 * number is also its view type: carousel, categories, hot arts, uploads, paged pictures with dots,
 * artists and themes. Each section's data is set through setters beforehand and read only at bind
 * time. At bind time a new child adapter is built and attached to the section's inner ViewPager or
 * RecyclerView. The EDITDATA bind keeps its holder in a field so that addEditData can redraw the
 * indicator dots as pages change.
 */
package com.sydedex.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.main.more.MoreActivity;
import com.sydedex.bean.ArtDetail;
import com.sydedex.protocol.mode.response.Index;
import com.sydedex.protocol.mode.response.Picture;
import com.sydedex.protocol.mode.response.RPCategory;
import com.sydedex.protocol.mode.response.UserInfo;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class HomeAdapter extends SydedexRecycleAdapter {

    /**
     * These constants serve both as view types and, through getHYItemViewType, as row positions;
     * HOTTYPE is 2 and UPLOADTYPE is 3, so hot arts show above uploads despite the declaration
     * order.
     */
    public final int SWITCHVIEWTYPE = 0;
    public final int RECOMMENDTYPE = 1;
    public final int UPLOADTYPE = 3;
    public final int HOTTYPE = 2;
    public final int EDITDATA = 4;
    public final int POPULARTYPE = 5;
    public final int RECOMMENDTHEMETYPE = 6;
    /**
     * Section data, each field held by reference as passed to its setter and null until set; child
     * adapters receive these same references on every bind.
     */
    private Picture[] pictures;
    private Picture[] editData;
    private ArrayList<ArtDetail> hotArts;
    private ArrayList<ArtDetail> latestArts;
    private RPCategory[] categoriesEditor;
    private ArrayList<Index.SubjectsEditorData> subjectsEditorData;
    private ArrayList<UserInfo> userInfo;
    private ArrayList<ArtDetail> artList;

    public HomeAdapter(Context context) {
        super(context);
    }

    public ArrayList<ArtDetail> getHotArts() {
        return hotArts;
    }

    public ArrayList<ArtDetail> getLatestArts() {
        return latestArts;
    }

    public RPCategory[] getCategoriesEditor() {
        return categoriesEditor;
    }

    public void setCategoriesEditor(RPCategory[] categoriesEditor) {
        this.categoriesEditor = categoriesEditor;
    }

    public void setLatestArts(ArrayList<ArtDetail> latestArts) {
        this.latestArts = latestArts;
    }

    public Picture[] getPictures() {
        return pictures;
    }


    public Picture[] getEditData() {
        return editData;
    }

    public ArrayList<ArtDetail> getArtList() {
        return artList;
    }

    public void setArtList(ArrayList<ArtDetail> artList) {
        this.artList = artList;
    }

    public ArrayList<Index.SubjectsEditorData> getSubjectsEditorData() {
        return subjectsEditorData;
    }

    public void setSubjectsEditorData(ArrayList<Index.SubjectsEditorData> subjectsEditorData) {
        this.subjectsEditorData = subjectsEditorData;
    }

    public ArrayList<UserInfo> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ArrayList<UserInfo> userInfo) {
        this.userInfo = userInfo;
    }

    public void setEditData(Picture[] editData) {
        this.editData = editData;
    }

    public void setPictures(Picture[] pictures) {
        this.pictures = pictures;
    }

    public void setHotArts(ArrayList<ArtDetail> hotArts) {
        this.hotArts = hotArts;
    }

    @Override
    public int getHYItemCount() {
        // Fixed at seven because positions 0 to 6 map one-to-one onto the seven view type
        // constants; a section is counted whether or not its data has been set.
        return 7;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        RecyclerView.ViewHolder holder = null;
        // There is no default branch, so a view type outside 0 to 6 returns a null holder.
        switch (viewType) {
            case SWITCHVIEWTYPE:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_switch_iamge_layout, viewGroup, false);
                holder = new SwitchViewHolder(v);
                break;
            case RECOMMENDTYPE:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_recommend_type_layout, viewGroup, false);
                RecommendViewHolder recommendViewHolder = new RecommendViewHolder(v);
                holder = recommendViewHolder;
                break;
            // Upload and hot rows share one layout and holder class; only the bind step, through
            // the title text and the list it passes, tells them apart.
            case UPLOADTYPE:
            case HOTTYPE:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_hot_and_upload_layout, viewGroup, false);
                HotAndUploadHolder uploadViewHolder = new HotAndUploadHolder(v);
                holder = uploadViewHolder;
                break;
            case EDITDATA:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_home_edit_data_layout, viewGroup, false);
                EditDataViewHolder editDataViewholder = new EditDataViewHolder(v);
                holder = editDataViewholder;
                break;
            case POPULARTYPE:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_home_horizontal_out_title_layout, viewGroup, false);
                CommonViewHolder popularViewHolder = new CommonViewHolder(v);
                holder = popularViewHolder;
                break;
            case RECOMMENDTHEMETYPE:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend_layout, viewGroup, false);
                RecommendThemeHolder recommendThemeViewHolder = new RecommendThemeHolder(v);
                holder = recommendThemeViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is derived again from the position rather than read from the holder, which
        // matches only because the two numbers are identical.
        int viewType = getHYItemViewType(position);
        switch (viewType) {
            case SWITCHVIEWTYPE:
                // A fresh carousel adapter is made on every bind; because setPicture runs after
                // setAdapter here, the explicit notifyDataSetChanged makes the pager pick up the
                // pictures.
                HomeImageSwitchAdapter switchAdapter = new HomeImageSwitchAdapter();
                SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
                switchViewHolder.vp_switch_image.setAdapter(switchAdapter);
                switchAdapter.setPicture(pictures);
                switchAdapter.notifyDataSetChanged();

                break;
            case RECOMMENDTYPE:
                RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
                // The category adapter gets its data before it is attached, so the RecyclerView
                // reads the count when the adapter is set.
                HomeRecommendTypeAdapter searchAdapter = new HomeRecommendTypeAdapter(mContext);
                searchAdapter.setRPCategory(categoriesEditor);
                recommendViewHolder.rv_type.setAdapter(searchAdapter);
                break;
            case HOTTYPE:
                HotAndUploadHolder hotViewHolder = (HotAndUploadHolder) holder;
                hotViewHolder.iv_more.setVisibility(View.VISIBLE);
                hotViewHolder.tv_card_title.setTextColor(Color.BLACK);
                hotViewHolder.tv_card_title.setText(mContext.getResources().getString(R.string.hot_type));
                HorizontalCommonAdapter uploadAdapter1 = new HorizontalCommonAdapter(mContext, 1);
                uploadAdapter1.setList(hotArts);
                hotViewHolder.rv_list.setAdapter(uploadAdapter1);
                uploadAdapter1.notifyDataSetChanged();
                // The hot and upload "more" buttons both open the same MoreActivity with no
                // extras, so the target screen cannot tell which section was tapped.
                hotViewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MoreActivity.launch(mContext);
                    }
                });
                break;
            case UPLOADTYPE:

                HotAndUploadHolder uploadViewHolder = (HotAndUploadHolder) holder;
                uploadViewHolder.iv_more.setVisibility(View.VISIBLE);
                uploadViewHolder.tv_card_title.setTextColor(Color.BLACK);
                uploadViewHolder.tv_card_title.setText(mContext.getResources().getString(R.string.upload_type));
                HorizontalCommonAdapter uploadAdapter = new HorizontalCommonAdapter(mContext, 1);
                uploadViewHolder.rv_list.setAdapter(uploadAdapter);
                uploadAdapter.setList(latestArts);
                uploadAdapter.notifyDataSetChanged();
                uploadViewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MoreActivity.launch(mContext);
                    }
                });
                break;
            case EDITDATA:
                // Stores this holder in the shared field so addEditData, called from the page
                // listener and just below, can reach its dot container; until this runs
                // addEditData returns at once.
                editDataViewholder = (EditDataViewHolder) holder;
                HomeImageSwitchAdapter editDataAdapter = new HomeImageSwitchAdapter();
                editDataAdapter.setPicture(editData);
                editDataViewholder.vp_edit_data.setAdapter(editDataAdapter);
                // Each page selection redraws the whole dot row with the new index highlighted;
                // the scroll and state callbacks are left empty.
                editDataViewholder.vp_edit_data.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        addEditData(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Draws the first dot row with page 0 selected, since onPageSelected fires only on
                // later page changes.
                addEditData(0);
                break;
            case POPULARTYPE:
                CommonViewHolder popularViewHolder = (CommonViewHolder) holder;
                popularViewHolder.tv_card_title.setTextColor(Color.BLACK);
                popularViewHolder.tv_card_title.setText(mContext.getResources().getString(R.string.popular_artist));
                // Only this section sets a background colour on rl_bg; every section with a title
                // sets that title to black.
                popularViewHolder.rl_bg.setBackgroundColor(mContext.getResources().getColor(R.color.system_background));
                PopularArtistAdapter popularArtistAdapter = new PopularArtistAdapter(mContext);
                // PopularArtistAdapter receives both the userInfo and the artList references
                // before it is attached.
                popularArtistAdapter.setUserInfo(userInfo);
                popularArtistAdapter.setArtList(artList);
                popularViewHolder.rv_recommend_type.setAdapter(popularArtistAdapter);
                break;
            case RECOMMENDTHEMETYPE:
                RecommendThemeHolder recommendThemeViewHolder = (RecommendThemeHolder) holder;
                recommendThemeViewHolder.tv_card_title.setTextColor(Color.BLACK);
                recommendThemeViewHolder.tv_card_title.setText(mContext.getResources().getString(R.string.recommend_theme));
                RecommendThemePageAdapter recommendThemePageAdapter = new RecommendThemePageAdapter();
                recommendThemePageAdapter.setList(subjectsEditorData);
                recommendThemeViewHolder.vp_recommend_theme.setAdapter(recommendThemePageAdapter);
                break;
        }
    }

    /**
     * Set only in the EDITDATA branch of onHYBindViewHolder; null until that row has been bound.
     */
    private EditDataViewHolder editDataViewholder;

    // Rebuilds the page indicator dots, highlighting the one at the given position.
    public void addEditData(int position) {
        // Returns quietly while no edit-data holder, or no dot container, exists; the container is
        // cleared before editData is checked, so a null array leaves an empty dot row.
        if (editDataViewholder == null || editDataViewholder.ll_points == null) {
            return;
        }
        editDataViewholder.ll_points.removeAllViews();
        if (editData == null)
            return;
        // One dot per picture; for 3 pictures and position 1 the row gets unselected, selected and
        // unselected images, each with a right margin of 10 pixels.
        for (int i = 0; i < editData.length; i++) {
            if (i == position) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = 10;
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.mipmap.icon_point_select);
                editDataViewholder.ll_points.addView(imageView);
            } else {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = 10;
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.mipmap.icon_point_unselect);
                editDataViewholder.ll_points.addView(imageView);
            }
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        // Identity mapping: position n is view type n, so reordering the sections means changing
        // the constants' values.
        return position;
    }


    class SwitchViewHolder extends RecyclerView.ViewHolder {
        ViewPager vp_switch_image;

        public SwitchViewHolder(View itemView) {
            super(itemView);
            vp_switch_image = (ViewPager) itemView.findViewById(R.id.vp_switch_image);
        }
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_type;
        /**
         * A two-span grid turned horizontal, so the categories fill two rows that scroll sideways.
         */
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2);

        public RecommendViewHolder(View itemView) {
            super(itemView);
            rv_type = (RecyclerView) itemView.findViewById(R.id.rv_type);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_type.setLayoutManager(linearLayoutManager);
        }
    }

    class HotAndUploadHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_list;
        ImageView iv_more;
        TextView tv_card_title;
        /**
         * Created from the outer adapter's mContext when the holder is built; the constructor
         * turns it horizontal before attaching it to rv_list.
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        public HotAndUploadHolder(View itemView) {
            super(itemView);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            tv_card_title = (TextView) itemView.findViewById(R.id.tv_card_title);
            rv_list = (RecyclerView) itemView.findViewById(R.id.rv_list);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_list.setLayoutManager(linearLayoutManager);
        }
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_recommend_type;
        ImageView iv_more;
        TextView tv_card_title;
        RelativeLayout rl_bg;
        /**
         * Horizontal list manager for the artist row, set up the same way as in
         * HotAndUploadHolder.
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        public CommonViewHolder(View itemView) {
            super(itemView);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            rl_bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            tv_card_title = (TextView) itemView.findViewById(R.id.tv_card_title);
            rv_recommend_type = (RecyclerView) itemView.findViewById(R.id.rv_recommend_type);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_recommend_type.setLayoutManager(linearLayoutManager);
        }
    }

    class RecommendThemeHolder extends RecyclerView.ViewHolder {
        /**
         * The theme pager gets a new RecommendThemePageAdapter on each bind; no layout manager is
         * needed for a ViewPager.
         */
        ViewPager vp_recommend_theme;
        TextView tv_card_title;

        public RecommendThemeHolder(View itemView) {
            super(itemView);
            tv_card_title = (TextView) itemView.findViewById(R.id.tv_card_title);
            vp_recommend_theme = (ViewPager) itemView.findViewById(R.id.vp_recommend_theme);
        }
    }

    /**
     * Holder for the EDITDATA row; ll_points is the container that addEditData clears and fills
     * with indicator images.
     */
    class EditDataViewHolder extends RecyclerView.ViewHolder {
        ViewPager vp_edit_data;
        LinearLayout ll_points;

        public EditDataViewHolder(View itemView) {
            super(itemView);
            vp_edit_data = (ViewPager) itemView.findViewById(R.id.vp_edit_data);
            ll_points = (LinearLayout) itemView.findViewById(R.id.ll_points);
        }
    }
}
