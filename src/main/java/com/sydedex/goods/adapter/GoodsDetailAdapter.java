/*
 * Shows an artwork's detail page as a fixed list of seven rows: an image carousel with page dots,
 * a price or ask panel, basic info, author and institution, comments with an input box, a strip of
 * the author's works, and a strip of related works. The caller puts data in through the setters
 * (artDetail, commentListDetail, artList, relateList), and each row reads those fields when it is
 * bound. getHYItemViewType maps each position to its own layout constant, onHYCreateViewHolder
 * inflates the matching holder, and onHYBindViewHolder fills it. The adapter also acts as the
 * carousel's page listener, so onPageSelected redraws the dots through the holder stored during
 * binding.
 */
package com.sydedex.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.sydedex.core.util.SydedexTimeUtil;
import com.sydedex.core.widget.SydedexRoundedImageView;
import com.sydedex.core.widget.SydedexTextView;
import com.sydedex.main.adapter.ArtsHorizontalAdapter;
import com.sydedex.bean.ArtDetail;
import com.sydedex.protocol.mode.response.CommentDetail;
import com.sydedex.protocol.mode.response.CommentListDetail;
import com.sydedex.widget.DividerItemDecoration;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class GoodsDetailAdapter extends SydedexRecycleAdapter implements ViewPager.OnPageChangeListener {
    //轮播图
    public static final int GOODS_SWITCH_IMAGE_LAYOUT = 1;
    //购买还是求售
    public static final int GOODS_SHOP_LAYOUT = 2;
    //图片基本信息
    public static final int GOODS_INFO_LAYOUT = 3;
    //作者信息
    public static final int GOODS_AUTHOR_LAYOUT = 4;
    //评论小部件
    public static final int GOODS_COMMENT_LAYOUT = 5;
    //作者页面总
    public static final int GOODS_ART_LAYOUT = 6;
    //猜你喜欢
    public static final int GOODS_RELATE_LAYOUT = 7;

    /**
     * Holder of the carousel row, kept from the last bind so onPageSelected can reach its dot
     * container. It stays null until that row has been bound, which is why onPageSelected checks
     * it first.
     */
    private GoodsSwitchHolder goodsSwitchHolder;
    /**
     * Shared by every row. The setters only store values and do not refresh any row, so a new
     * value shows only once the rows are bound again.
     */
    private ArtDetail artDetail;
    /**
     * Source of the comment rows; when it is null the comment row shows only the count and the
     * input box.
     */
    private CommentListDetail commentListDetail;
    /**
     * The author's works, shown in the horizontal strip of the GOODS_ART_LAYOUT row.
     */
    private ArrayList<ArtDetail> artList;
    /**
     * Related works for the last row, handed unchanged to a new ArtsHorizontalAdapter on each
     * bind.
     */
    private ArrayList<ArtDetail> relateList;

    public ArrayList<ArtDetail> getRelateList() {
        return relateList;
    }

    public void setRelateList(ArrayList<ArtDetail> relateList) {
        this.relateList = relateList;
    }

    public ArtDetail getArtDetail() {
        return artDetail;
    }

    public void setArtDetail(ArtDetail artDetail) {
        this.artDetail = artDetail;
    }

    public CommentListDetail getCommentListDetail() {
        return commentListDetail;
    }

    public ArrayList<ArtDetail> getArtList() {
        return artList;
    }

    public void setArtList(ArrayList<ArtDetail> artList) {
        this.artList = artList;
    }

    public void setCommentListDetail(CommentListDetail commentListDetail) {
        this.commentListDetail = commentListDetail;
    }

    public GoodsDetailAdapter(Context context) {
        super(context);
    }

    /**
     * The count is fixed at seven, one row per layout constant, whatever data is set. Positions 0
     * to 6 map to types 1 to 7.
     */
    @Override
    public int getHYItemCount() {
        return 7;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        switch (viewType) {
            case GOODS_SWITCH_IMAGE_LAYOUT:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_switch_layout, viewGroup, false);
                holder = new GoodsSwitchHolder(v);
                break;
            case GOODS_SHOP_LAYOUT:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_shop_layout, viewGroup, false);
                GoodsShopHolder goodShopHolder = new GoodsShopHolder(v);
                holder = goodShopHolder;
                break;
            case GOODS_INFO_LAYOUT:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_info_layout, viewGroup, false);
                GoodsInfoHolder goodsInfoHolder = new GoodsInfoHolder(v);
                holder = goodsInfoHolder;
                break;
            case GOODS_AUTHOR_LAYOUT:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_author_layout, viewGroup, false);
                GoodsAuthorHolder goodsAuthorHolder = new GoodsAuthorHolder(v);
                holder = goodsAuthorHolder;
                break;
            case GOODS_COMMENT_LAYOUT:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_comment_layout, viewGroup, false);
                GoodsCommentHolder goodsCommentHolder = new GoodsCommentHolder(v);
                holder = goodsCommentHolder;
                break;
            case GOODS_ART_LAYOUT:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_art_author_layout, viewGroup, false);
                GoodsArtHolder goodsArtHolder = new GoodsArtHolder(v);
                holder = goodsArtHolder;
                break;
            case GOODS_RELATE_LAYOUT:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_relate_layout, viewGroup, false);
                GoodsRelateHolder goodsRelateHolder = new GoodsRelateHolder(v);
                holder = goodsRelateHolder;
                break;
        }
        return holder;
    }

    /**
     * Required by ViewPager.OnPageChangeListener; the dots change only when a page is settled in
     * onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (goodsSwitchHolder != null && goodsSwitchHolder.ll_points != null) {
            goodsSwitchHolder.ll_points.removeAllViews();
            for (int y = 0; y < artDetail.getPictures().length; y++) {
                if (y == position) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = 10;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(R.mipmap.icon_point_select);
                    goodsSwitchHolder.ll_points.addView(imageView);
                } else {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = 10;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(R.mipmap.icon_point_unselect);
                    goodsSwitchHolder.ll_points.addView(imageView);
                }
            }
        }
    }

    /**
     * Also required by the listener interface and left empty.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getHYItemViewType(position)) {
            case GOODS_SWITCH_IMAGE_LAYOUT:
                //展示头图
                final GoodsImageSwitchAdapter homeImageSwitchAdapter = new GoodsImageSwitchAdapter();
                homeImageSwitchAdapter.setPicture(artDetail.getPictures());
                goodsSwitchHolder = (GoodsSwitchHolder) viewHolder;
                goodsSwitchHolder.vp_switch_image.setAdapter(homeImageSwitchAdapter);
                // The adapter itself listens for page changes so that onPageSelected can move the
                // selected dot. It is taken off first, so a rebind does not add it again.
                goodsSwitchHolder.vp_switch_image.removeOnPageChangeListener(this);
                goodsSwitchHolder.vp_switch_image.addOnPageChangeListener(this);
                //拿到点数
                goodsSwitchHolder.ll_points.removeAllViews();
                for (int y = 0; y < artDetail.getPictures().length; y++) {
                    if (y == position) {
                        ImageView imageView = new ImageView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = 10;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageResource(R.mipmap.icon_point_select);
                        goodsSwitchHolder.ll_points.addView(imageView);
                    } else {
                        ImageView imageView = new ImageView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = 10;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageResource(R.mipmap.icon_point_unselect);
                        goodsSwitchHolder.ll_points.addView(imageView);
                    }
                }
                break;
            case GOODS_SHOP_LAYOUT:
                //商店显示买还是不卖
                GoodsShopHolder goodsShopHolder = (GoodsShopHolder) viewHolder;
                if (artDetail != null) {
                    // The background is reset to blue first because the sold branch below turns it
                    // grey. Without this reset, a recycled or rebound row would stay grey after
                    // the state changes.
                    goodsShopHolder.tv_money.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
                    //卖还是不卖
                    switch (artDetail.getSale_state()) {
                        case "on_sale":
                            if (!TextUtils.isEmpty(artDetail.getPrice())) {
                                int price = (int) SydedexStringUtil.toDouble(artDetail.getPrice());
                                goodsShopHolder.tv_money.setText("\u00A5" + String.valueOf(price));
                            } else {
                                goodsShopHolder.tv_money.setText(mContext.getString(R.string.no_sale));
                            }
                            goodsShopHolder.rl_ask.setVisibility(View.GONE);
                            goodsShopHolder.rl_shop.setVisibility(View.VISIBLE);
                            break;
                        // These three states share the sold look: the truncated price on a grey
                        // background.
                        case "sydedex_sold":
                        case "other_sold":
                        case "bid":
                            int price = (int) SydedexStringUtil.toDouble(artDetail.getPrice());
                            goodsShopHolder.tv_money.setText("\u00A5" + String.valueOf(price));
                            goodsShopHolder.tv_money.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
                            break;
                        case "on_sale_pending":
                        case "not_sale":
                        default:
                            goodsShopHolder.rl_ask.setVisibility(View.VISIBLE);
                            goodsShopHolder.rl_shop.setVisibility(View.GONE);
                            break;
                    }
                    //是否喜欢
                    if ("true".equals(artDetail.getIs_favorite())) {
                        goodsShopHolder.iv_farvate.setImageResource(R.mipmap.icon_has_like);
                    } else {
                        goodsShopHolder.iv_farvate.setImageResource(R.mipmap.icon_like);
                    }
                }
                break;
            case GOODS_INFO_LAYOUT:
                //展示基本描述的东西
                GoodsInfoHolder goodsInfoHolder = (GoodsInfoHolder) viewHolder;
                // Nothing in this row is touched when artDetail is null, so the layout's own
                // defaults stay.
                if (artDetail != null) {
                    goodsInfoHolder.tv_goods_name.setText(artDetail.getTitle());
                    // The size line is built only when a category exists. Category "Oil", width 60
                    // and height 80 give "Oil,尺寸60 cm x 80 cm".
                    if (artDetail.getCategory() != null) {
                        StringBuffer stringBuffer = new StringBuffer(artDetail.getCategory());
                        stringBuffer.append(",尺寸");
                        stringBuffer.append(artDetail.getWidth());
                        stringBuffer.append(" cm x ");
                        stringBuffer.append(artDetail.getHeight());
                        stringBuffer.append(" cm");
                        goodsInfoHolder.tv_goods_size.setText(stringBuffer);
                    }
                    goodsInfoHolder.tv_zan.setText(artDetail.getLikes());
                    //是否有画框
                    if ("true".equals(artDetail.getFramed())) {
                        goodsInfoHolder.line_1.setVisibility(View.VISIBLE);
                        goodsInfoHolder.rl_goods_extra_info.setVisibility(View.VISIBLE);
                        goodsInfoHolder.tv_goods_extra_info.setText(mContext.getResources().getString(R.string.goods_fragme));
                    } else {
                        goodsInfoHolder.line_1.setVisibility(View.GONE);
                        goodsInfoHolder.tv_goods_extra_info.setText("");
                        goodsInfoHolder.rl_goods_extra_info.setVisibility(View.GONE);
                    }
                    //描述
                    if (TextUtils.isEmpty(artDetail.getDescription())) {
                        goodsInfoHolder.line_2.setVisibility(View.GONE);
                        goodsInfoHolder.rl_goods_description.setVisibility(View.GONE);
                    } else {
                        goodsInfoHolder.line_2.setVisibility(View.VISIBLE);
                        goodsInfoHolder.rl_goods_description.setVisibility(View.VISIBLE);
                        goodsInfoHolder.tv_goods_description.setText(artDetail.getDescription());
                    }
                    //是否卖了
                    switch (artDetail.getSale_state()) {
                        case "sydedex_sold":
                        case "other_sold":
                            goodsInfoHolder.iv_sold.setVisibility(View.VISIBLE);
                            break;
                    }
                    // This check decides the final visibility of the sold mark. Only "sydedex_sold"
                    // leaves it visible; "other_sold" ends up hidden.
                    if ("sydedex_sold".equals(artDetail.getSale_state())) {
                        goodsInfoHolder.iv_sold.setVisibility(View.VISIBLE);
                    } else {
                        goodsInfoHolder.iv_sold.setVisibility(View.GONE);
                    }
                }
                break;
            case GOODS_AUTHOR_LAYOUT:
                //展示作者信息
                GoodsAuthorHolder goodsAuthorHolder = (GoodsAuthorHolder) viewHolder;
                // Unlike the other rows, this one has no artDetail null check and reads the user
                // directly.
                goodsAuthorHolder.tv_name.setText(artDetail.getUser().getName());
                goodsAuthorHolder.tv_description.setText(artDetail.getUser().getBio());
                //如果有机构显示
                if (artDetail.getUser().getInstitution() != null) {
                    //机构图片
                    SydedexImageManager.getInstance().request(artDetail.getUser().getInstitution().getAvatar() + "!140x140", goodsAuthorHolder.iv_head);
                    //机构名字
                    goodsAuthorHolder.tv_institution_name.setText(artDetail.getUser().getInstitution().getName());
                    goodsAuthorHolder.rl_institution.setVisibility(View.VISIBLE);
                    goodsAuthorHolder.rl_institution.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId",artDetail.getUser().getInstitution().getId());
                            ArtistActivity.launch(mContext,bundle);
                        }
                    });
                } else {
                    goodsAuthorHolder.rl_institution.setVisibility(View.GONE);
                }
                break;
            case GOODS_COMMENT_LAYOUT:
                //评论
                final GoodsCommentHolder goodsCommentHolder = (GoodsCommentHolder) viewHolder;
                if (artDetail != null) {
                    // Indexes 2 and length + 2 bracket the count inside the text, because "评论" is
                    // two characters. A count of "12" gives "评论12条", where 2 to 4 covers "12";
                    // those indexes and R.color.blue are passed to SydedexTextView.setText.
                    goodsCommentHolder.tv_comment_num.setText("评论" + artDetail.getComments_count() + "条", 2, artDetail.getComments_count().length() + 2, R.color.blue);
                    // Comment views are cleared and rebuilt on every bind so a rebind never
                    // duplicates them. Each one is freshly inflated with no parent.
                    goodsCommentHolder.ll_comment_list.removeAllViews();
                    if (commentListDetail != null) {
                        for (int e = 0; e < commentListDetail.getData().size(); e++) {
                            View view = View.inflate(mContext, R.layout.item_goods_comment_detail_layout, null);
                            //拿到评论头像
                            CommentDetail commentDetail=  (CommentDetail)commentListDetail.getData().get(e);
                            SydedexRoundedImageView iv_head = (SydedexRoundedImageView) view.findViewById(R.id.iv_head);
                            // The avatar is loaded only when present, sized to 40 dp square
                            // converted to pixels. A freshly inflated view cannot show a stale
                            // image from another comment.
                            if(commentDetail.getUser().getAvatar() != null) {
                                SydedexImageManager.getInstance().requestWidthSize(commentDetail.getUser().getAvatar(), iv_head, SydedexDisplayUtil.dp2Px(mContext, 40), SydedexDisplayUtil.dp2Px(mContext, 40));
                            }
                            //拿到评论内容
                            TextView tv_content =  (TextView) view.findViewById(R.id.tv_content);
                            tv_content.setText(commentDetail.getBody());
                            //拿到名字
                            TextView tv_name =  (TextView) view.findViewById(R.id.tv_name);
                            tv_name.setText(commentDetail.getUser().getName());
                            //拿到时间
                            TextView tv_time =  (TextView) view.findViewById(R.id.tv_time);
                            // created_at is passed to SydedexTimeUtil.utc2Local, and the text shown
                            // is whatever that call returns.
                            tv_time.setText(SydedexTimeUtil.utc2Local(commentDetail.getCreated_at()));
                            //添加到View中去
                            goodsCommentHolder.ll_comment_list.addView(view);
                        }
                    }
                    //发送变色
                    goodsCommentHolder.et_content.removeTextChangedListener(goodsCommentHolder.sendWatcher);
                    goodsCommentHolder.sendWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s != null) {
                                if (s.toString().length() > 0) {
                                    goodsCommentHolder.btn_send.setBackgroundResource(R.drawable.shape_btn_blue);
                                } else {
                                    goodsCommentHolder.btn_send.setBackgroundResource(R.drawable.shape_btn_grey);
                                }
                            }
                        }
                    };
                    goodsCommentHolder.et_content.addTextChangedListener(goodsCommentHolder.sendWatcher);
                }
                break;
            case GOODS_ART_LAYOUT:
                //作者信息
                ArtsHorizontalAdapter artsHorizontalAdapter = new ArtsHorizontalAdapter(mContext);
                GoodsArtHolder goodsArtHolder = (GoodsArtHolder) viewHolder;
                artsHorizontalAdapter.setList(artList);
                if (artDetail != null) {
                    goodsArtHolder.tv_name.setText(artDetail.getUser().getName());
                    goodsArtHolder.rv_work_list.setAdapter(artsHorizontalAdapter);
                    //关注
                    if ("true".equals(artDetail.getIs_follow())) {
                        goodsArtHolder.btn_follow.setImageResource(R.mipmap.icon_cancle_follow);
                    } else {
                        goodsArtHolder.btn_follow.setImageResource(R.mipmap.icon_follow);
                    }
                    //头像
                    SydedexImageManager.getInstance().request(artDetail.getUser().getAvatar() + "!140x140", goodsArtHolder.iv_head);
                }
                break;
            case GOODS_RELATE_LAYOUT:
                //猜你喜欢
                GoodsRelateHolder goodsRelateHolder = (GoodsRelateHolder) viewHolder;
                // This row has no artDetail check: it depends only on relateList, which is passed
                // to a fresh adapter each time.
                ArtsHorizontalAdapter relateAdapter = new ArtsHorizontalAdapter(mContext);
                relateAdapter.setList(relateList);
                goodsRelateHolder.rv_list.setAdapter(relateAdapter);
                break;
        }

    }

    //作者
    class GoodsAuthorHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_description;
        TextView tv_institution_name;
        SydedexRoundedImageView iv_head;
        RelativeLayout rl_institution;

        public GoodsAuthorHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            tv_institution_name = (TextView) itemView.findViewById(R.id.tv_institution_name);
            rl_institution = (RelativeLayout) itemView.findViewById(R.id.rl_institution);
            iv_head = (SydedexRoundedImageView) itemView.findViewById(R.id.iv_head);
        }
    }

    /**
     * The public members btn_follow and rl_artist are looked up here but not wired in this
     * adapter.
     */
    public class GoodsArtHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_content;
        public ImageButton btn_follow;
        SydedexRoundedImageView iv_head;
        RecyclerView rv_work_list;
        LinearLayoutManager mLinearLayoutManager;
        public RelativeLayout rl_artist;

        public GoodsArtHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            btn_follow = (ImageButton) itemView.findViewById(R.id.btn_follow);
            rl_artist = (RelativeLayout) itemView.findViewById(R.id.rl_artist);
            iv_head = (SydedexRoundedImageView) itemView.findViewById(R.id.iv_head);
            rv_work_list = (RecyclerView) itemView.findViewById(R.id.rv_work_list);
            // The layout manager and divider are set once per holder, in the constructor. Adding
            // the decoration during binding would stack another divider on every rebind.
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_work_list.setLayoutManager(mLinearLayoutManager);
            rv_work_list.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL, 15, Color.parseColor("#f5f5f5")));
        }
    }

    /**
     * Only the list view and its horizontal layout manager; the adapter is attached in
     * onHYBindViewHolder.
     */
    public class GoodsRelateHolder extends RecyclerView.ViewHolder {

        RecyclerView rv_list;
        LinearLayoutManager mLinearLayoutManager;

        public GoodsRelateHolder(View itemView) {
            super(itemView);
            rv_list = (RecyclerView) itemView.findViewById(R.id.rv_list);
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_list.setLayoutManager(mLinearLayoutManager);
        }
    }

    /**
     * sendWatcher holds the watcher currently attached to et_content, so onHYBindViewHolder can
     * detach it before attaching a new one.
     */
    public class GoodsCommentHolder extends RecyclerView.ViewHolder {

        public EditText et_content;
        public Button btn_send;
        public TextView tv_all_comment;
        public SydedexTextView tv_comment_num;
        public LinearLayout ll_comment_list;
        public TextWatcher sendWatcher;

        public GoodsCommentHolder(View itemView) {
            super(itemView);

            et_content = (EditText) itemView.findViewById(R.id.et_content);
            btn_send = (Button) itemView.findViewById(R.id.btn_send);
            tv_all_comment = (TextView) itemView.findViewById(R.id.tv_all_comment);
            tv_comment_num = (SydedexTextView) itemView.findViewById(R.id.tv_comment_num);
            ll_comment_list = (LinearLayout) itemView.findViewById(R.id.ll_comment_list);

        }
    }

    /**
     * line_1 and line_2 are the dividers above the extra-info and description blocks, and they are
     * shown or hidden together with those blocks.
     */
    public class GoodsInfoHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_like;
        public TextView tv_goods_name;
        public TextView tv_goods_size;
        public TextView tv_goods_extra_info;
        public TextView tv_goods_description;
        public TextView tv_zan;
        View line_1;
        View line_2;
        public ImageView iv_sold;
        public ImageView iv_zan;
        public RelativeLayout rl_goods_description;
        public RelativeLayout rl_goods_extra_info;

        public GoodsInfoHolder(View itemView) {
            super(itemView);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_goods_size = (TextView) itemView.findViewById(R.id.tv_goods_size);
            tv_goods_extra_info = (TextView) itemView.findViewById(R.id.tv_goods_extra_info);
            tv_goods_description = (TextView) itemView.findViewById(R.id.tv_goods_description);
            tv_zan = (TextView) itemView.findViewById(R.id.tv_zan);
            line_1 = itemView.findViewById(R.id.line_1);
            line_2 = itemView.findViewById(R.id.line_2);
            iv_sold = (ImageView) itemView.findViewById(R.id.iv_sold);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            rl_like = (RelativeLayout) itemView.findViewById(R.id.rl_like);
            rl_goods_description = (RelativeLayout) itemView.findViewById(R.id.rl_goods_description);
            rl_goods_extra_info = (RelativeLayout) itemView.findViewById(R.id.rl_goods_extra_info);
        }
    }

    /**
     * rl_ask and rl_shop are toggled as a pair by sale state; tv_money carries both the price text
     * and its blue or grey background.
     */
    public class GoodsShopHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_wall;
        public RelativeLayout rl_like;
        public RelativeLayout rl_ask;
        public RelativeLayout rl_shop;
        public TextView tv_money;
        public ImageView iv_farvate;

        public GoodsShopHolder(View itemView) {
            super(itemView);
            rl_wall = (RelativeLayout) itemView.findViewById(R.id.rl_wall);
            rl_like = (RelativeLayout) itemView.findViewById(R.id.rl_like);
            rl_ask = (RelativeLayout) itemView.findViewById(R.id.rl_ask);
            rl_shop = (RelativeLayout) itemView.findViewById(R.id.rl_shop);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            iv_farvate = (ImageView) itemView.findViewById(R.id.iv_farvate);
        }
    }

    /**
     * The one holder whose reference the adapter keeps, in goodsSwitchHolder, for page-change
     * updates.
     */
    class GoodsSwitchHolder extends RecyclerView.ViewHolder {
        ViewPager vp_switch_image;
        LinearLayout ll_points;

        public GoodsSwitchHolder(View itemView) {
            super(itemView);
            vp_switch_image = (ViewPager) itemView.findViewById(R.id.vp_switch_image);
            ll_points = (LinearLayout) itemView.findViewById(R.id.ll_points);
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        return position + 1;
    }


}
