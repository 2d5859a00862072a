/*
 * Shows the detail page of one artwork, identified by the "artId" argument, as a vertical list
 * driven by one adapter, with a bottom bar for asking, buying and favoriting. onViewCreated
 * records a view and requests the detail. The onSuccess handler for id 1 stores the ArtDetail,
 * builds the adapter once, and chains requests for five comments, ten related works and ten works
 * by the same artist, each of which later fills its own adapter slot. Clicks in the bar, the
 * toolbar and the list rows send requests through the shared GoodsDetailControl singleton, and
 * onSuccess updates the cached artDetail flags and counts before refreshing the adapter. Many
 * handlers read artDetail, so they depend on the id 1 result having arrived first.
 */
package com.sydedex.goods;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.HoolayShareSDKUtil;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.art.ArtistActivity;
import com.sydedex.communication.ApiClient;
import com.sydedex.controller.GoodsDetailControl;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.SydedexStringUtil;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.goods.adapter.GoodsDetailAdapter;
import com.sydedex.login.LoginActivity;
import com.sydedex.protocol.mode.request.ArtList;
import com.sydedex.protocol.mode.request.CommentList;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.RQRelate;
import com.sydedex.protocol.mode.request.body.AddComment;
import com.sydedex.protocol.mode.request.body.AddShopCart;
import com.sydedex.protocol.mode.request.body.ArtId;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.protocol.mode.request.body.Like;
import com.sydedex.protocol.mode.request.body.RQViews;
import com.sydedex.bean.ArtDetail;
import com.sydedex.protocol.mode.response.ArtListDetail;
import com.sydedex.protocol.mode.response.CommentDetail;
import com.sydedex.protocol.mode.response.CommentListDetail;
import com.sydedex.user.cart.ShopCartActivity;
import com.sydedex.widget.SydedexShopDialog;
import com.sydedex.widget.NearDividerDecoration;

import java.util.ArrayList;

@HYLayout(R.layout.fragment_goods_detail_layout)
public class GoodsDetailFragment extends BaseFragment {

    @HYView(R.id.rv_goods_detail)
    RecyclerView rv_goods_detail;
    /**
     * Kept as a field so the scroll listener can ask for the first visible position.
     */
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Created lazily by initAdapter and attached to the list when the detail arrives; null before
     * that.
     */
    GoodsDetailAdapter goodsDetailAdapter;
    /**
     * Bottom purchase bar, hidden while the first list item is at the top and shown once it
     * scrolls past, as set by the scroll listener.
     */
    @HYView(R.id.goods_shop)
    View goods_shop;

    @HYView(R.id.tv_money)
    TextView tv_money;

    /**
     * Cached detail from result id 1, and the single source for like, favorite and follow state;
     * result handlers change it in place and then refresh the adapter. Null until that result
     * arrives.
     */
    private ArtDetail artDetail;

    @HYView(R.id.rl_ask)
    RelativeLayout rl_ask;
    @HYView(R.id.rl_shop)
    RelativeLayout rl_shop;
    @HYView(R.id.iv_farvate)
    ImageView iv_farvate;
    @HYView(R.id.rl_like)
    RelativeLayout rl_like;

    /**
     * Replaced by the "artId" argument in onViewCreated before any request is sent.
     */
    String artId = "4";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must hold "artId", which newInstance sets; a fragment built without
        // arguments gets null from getArguments().
        artId = getArguments().getString("artId");

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_goods_detail.setLayoutManager(mLinearLayoutManager);
        // Vertical list with a 15dp divider, converted to pixels, in light grey.
        rv_goods_detail.addItemDecoration(new NearDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL,
                SydedexDisplayUtil.dp2Px(getActivity(), 15), Color.parseColor("#f5f5f5"), 0));

        rv_goods_detail.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the first list item. Once item 1 or later is the first visible
                // one, the bar is shown with the price and the sale-state layout is reapplied;
                // otherwise the bar is hidden. This runs on every scroll event. The raw price set
                // here is overwritten by initArtsInfo for on_sale and sold states: price "1299.5"
                // first shows "¥1299.5", then on_sale truncates it to "¥1299", while for not_sale
                // it stays "¥1299.5".
                if (mLinearLayoutManager.findFirstVisibleItemPosition() >= 1) {
                    tv_money.setText("¥" + artDetail.getPrice());
                    initArtsInfo(artDetail);
                    goods_shop.setVisibility(View.VISIBLE);
                } else {
                    goods_shop.setVisibility(View.GONE);
                }
            }
        });

        showNavigationIcon();

        // The view count is reported first, then the detail is requested. The detail is handled as
        // result id 1 in onSuccess, which drives all further loading.
        showLoadingDialog();
        GoodsDetailControl.getInstance().views(RQViews.build(artId, UserManagerControl.getInstance().getId()));
        GoodsDetailControl.getInstance().getGoodsDetail(com.sydedex.protocol.mode.request.ArtDetail.build(artId, "true", "true"));
    }

    @Override
    protected void onCreateToolBarOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateToolBarOptionsMenu(menu, inflater);
        // Menu item ids 101 (cart) and 100 (share) are the ones matched in
        // onToolBarOptionsItemSelected.
        MenuItemCompat.setShowAsAction(menu.add(0, 101, 0, "").setIcon(R.mipmap.icon_shop),
                MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setShowAsAction(menu.add(0, 100, 0, "").setIcon(R.mipmap.icon_goods_share),
                MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onToolBarOptionsItemSelected(MenuItem item, Menu menu) {
        switch (item.getItemId()) {
            case 100:
                // Sharing is skipped until the detail has loaded, because the link, title,
                // description and image all come from artDetail. The link is ART_SHARE followed by
                // the art id, and the image is the cover URL with the fixed "!140x140" suffix
                // appended.
                if (artDetail == null) {
                    break;
                }
                HoolayShareSDKUtil.shareGUI(getActivity(), ApiClient.ART_SHARE + artDetail.getId(), artDetail.getTitle(), artDetail.getDescription(), artDetail.getCover() + "!140x140");
                break;
            case 101:
                // The cart needs a signed-in user; otherwise the login screen opens instead.
                if (UserManagerControl.getInstance().isLogin()) {
                    ShopCartActivity.launch(getActivity());
                } else {
                    LoginActivity.launch(getActivity());
                }
                break;
            default:
                break;
        }
        return super.onToolBarOptionsItemSelected(item, menu);
    }

    /**
     * Handles the fixed bottom bar. This is separate from the list rows, which initAdapter wires
     * with their own listeners.
     */
    @HYOnClick({R.id.rl_like, R.id.rl_wall, R.id.rl_shop, R.id.rl_ask})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_like:
                // Any is_favorite value other than the exact string "true", including null, counts
                // as not favorited and sends a favorite request. Login is checked inside like()
                // and unlike().
                if (!"true".equals(artDetail.getIs_favorite())) {
                    like();
                } else {
                    unlike();
                }
                break;
            case R.id.rl_wall:
                SydedexToastUtil.showShoreToast(getActivity(), R.string.expect);
                break;
            case R.id.rl_shop:
                addToShopCart();
                break;
            case R.id.rl_ask:
                inquiry();
                break;
            default:
                break;
        }
    }

    /**
     * Sends an inquiry for this art id with no login check of its own; the list's ask button
     * checks login before calling it. onSuccess id 13 shows the confirmation toast.
     */
    public void inquiry() {
        showLoadingDialog();
        GoodsDetailControl.getInstance().inquiry(ArtId.build(artId));
    }

    /**
     * Favorites the art under its album id. onSuccess id 7 then sets is_favorite to "true" and
     * refreshes the adapter. Signed-out users are sent to login.
     */
    public void like() {
        if (UserManagerControl.getInstance().isLogin()) {
            showLoadingDialog();
            GoodsDetailControl.getInstance().favorite(Favorite.build(UserManagerControl.getInstance().getId(), artDetail.getAlbum_id(), artId));
        } else {
            LoginActivity.launch(getActivity());
        }
    }

    /**
     * Mirror of like(). The unfavorite outcome is handled as id 9, which sets is_favorite back to
     * "false".
     */
    public void unlike() {
        if (UserManagerControl.getInstance().isLogin()) {
            showLoadingDialog();
            GoodsDetailControl.getInstance().unfavorite(Favorite.build(UserManagerControl.getInstance().getId(), artDetail.getAlbum_id(), artId));
        } else {
            LoginActivity.launch(getActivity());
        }
    }

    /**
     * Adds a single unit of this art to the cart, with quantity "1". On success, id 8 opens the
     * shop dialog through shop().
     */
    public void addToShopCart() {
        if (UserManagerControl.getInstance().isLogin()) {
            showLoadingDialog();
            GoodsDetailControl.getInstance().addShopCart(AddShopCart.build(artId, "1"));
        } else {
            LoginActivity.launch(getActivity());
        }
    }

    /**
     * Fills the dialog from the cached detail, so artDetail must already be loaded.
     */
    public void shop() {
        SydedexShopDialog dialog = new SydedexShopDialog(getActivity());
        dialog.showDialog(artDetail.getCover(), artDetail.getTitle(), artDetail.getDescription(), artDetail.getPrice());
    }

    /**
     * Builds the adapter only on the first call, so results 1 and 3 can both call it without
     * replacing adapter state. Listeners are set inside onHYBindViewHolder because rows are
     * rebound. Each click reads GoodsDetailFragment.this.artDetail at click time, so it sees flags
     * updated by later results.
     */
    public void initAdapter() {
        if (goodsDetailAdapter == null) {
            goodsDetailAdapter = new GoodsDetailAdapter(getActivity()) {
                @Override
                public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    super.onHYBindViewHolder(holder, position);
                    // Cases switch on the view type, not the position. Only types 2, 3, 5 and 6
                    // get extra binding here.
                    int viewType = getHYItemViewType(position);
                    switch (viewType) {
                        case 2:
                            final GoodsShopHolder goodsShopHolder = (GoodsShopHolder) holder;
                            goodsShopHolder.rl_shop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only on_sale adds to the cart. Sold states show one toast,
                                    // and pending, rejected or bid states show another. not_sale
                                    // and any unknown state do nothing.
                                    switch (GoodsDetailFragment.this.artDetail.getSale_state()) {
                                        case "on_sale":
                                            addToShopCart();
                                            break;
                                        case "sydedex_sold":
                                        case "other_sold":
                                            SydedexToastUtil.showShoreToast(getActivity(), R.string.sale);
                                            break;
                                        case "on_sale_pending":
                                        case "on_sale_reject":
                                        case "bid":
                                            SydedexToastUtil.showShoreToast(getActivity(), R.string.not_sale);
                                            break;
                                        case "not_sale":
                                        default:
                                            break;
                                    }
                                }
                            });
                            goodsShopHolder.rl_like.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Unlike the bottom bar, this checks login here before
                                    // choosing between like() and unlike().
                                    if (UserManagerControl.getInstance().isLogin()) {
                                        if (!"true".equals(GoodsDetailFragment.this.artDetail.getIs_favorite())) {
                                            like();
                                        } else {
                                            unlike();
                                        }
                                    } else {
                                        LoginActivity.launch(getActivity());
                                    }
                                }
                            });
                            goodsShopHolder.rl_ask.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (UserManagerControl.getInstance().isLogin()) {
                                        inquiry();
                                    } else {
                                        LoginActivity.launch(getActivity());
                                    }
                                }
                            });
                            goodsShopHolder.rl_wall.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SydedexToastUtil.showShoreToast(getActivity(), R.string.expect);
                                }
                            });
                            break;
                        case 3:
                            final GoodsInfoHolder goodsInfoHolder = (GoodsInfoHolder) holder;
                            goodsInfoHolder.rl_like.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only the exact value "false" counts as not liked, so any
                                    // other value sends an unlike. The icon flips right away,
                                    // before the server answers; results 4 and 10 then adjust the
                                    // count and rebind position 2.
                                    if ("false".equals(GoodsDetailFragment.this.artDetail.getIs_like())) {
                                        goodsInfoHolder.iv_zan.setImageResource(R.mipmap.icon_has_zan);
                                        GoodsDetailControl.getInstance().like(Like.build(artId));
                                    } else {
                                        goodsInfoHolder.iv_zan.setImageResource(R.mipmap.icon_zan);
                                        GoodsDetailControl.getInstance().unlike(Like.build(artId));
                                    }

                                }
                            });
                            // Sets the icon from the cached flag on every bind, so a rebind after
                            // results 4 or 10 shows the stored state.
                            if ("false".equals(GoodsDetailFragment.this.artDetail.getIs_like())) {
                                goodsInfoHolder.iv_zan.setImageResource(R.mipmap.icon_zan);
                            } else {
                                goodsInfoHolder.iv_zan.setImageResource(R.mipmap.icon_has_zan);
                            }
                            break;
                        case 5:
                            final GoodsCommentHolder goodsCommentHolder = (GoodsCommentHolder) holder;
                            goodsCommentHolder.btn_send.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (UserManagerControl.getInstance().isLogin()) {
                                        // The input field is looked up from the row's item view on
                                        // each click. Empty text shows a toast and sends nothing.
                                        // Otherwise the field is cleared before the request is
                                        // sent, and the new comment is inserted by onSuccess id 2.
                                        EditText et_content = (EditText) goodsCommentHolder.itemView.findViewById(R.id.et_content);
                                        String content = et_content.getText().toString();
                                        if (TextUtils.isEmpty(content)) {
                                            SydedexToastUtil.showShoreToast(getActivity(), R.string.empty_content);
                                        } else {
                                            showLoadingDialog();
                                            et_content.setText("");
                                            GoodsDetailControl.getInstance().addComment(AddComment.build(content, artId, "art"));
                                        }
                                    } else {
                                        LoginActivity.launch(getActivity());
                                    }
                                }
                            });
                            goodsCommentHolder.tv_all_comment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("artId", artId);
                                    // Opens the full comment list for the same art id in
                                    // main_content through the base class add().
                                    add(getFragmentManager(), R.id.main_content, CommentListFragment.newInstance(bundle));
                                }
                            });
                            break;
                        case 6:
                            final GoodsArtHolder goodsArtHolder = (GoodsArtHolder) holder;
                            // is_follow decides the icon. Results 5 and 6 flip the flag and call
                            // notifyDataSetChanged, which rebinds this row with the new icon.
                            if ("true".equals(GoodsDetailFragment.this.artDetail.getIs_follow())) {
                                goodsArtHolder.btn_follow.setImageResource(R.mipmap.icon_cancle_follow);
                            } else {
                                goodsArtHolder.btn_follow.setImageResource(R.mipmap.icon_follow);
                            }
                            goodsArtHolder.rl_artist.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userId", GoodsDetailFragment.this.artDetail.getUser().getId());
                                    ArtistActivity.launch(getActivity(), bundle);
                                }
                            });
                            goodsArtHolder.btn_follow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // There is no login check or immediate icon change here; the
                                    // icon changes only after the follow or unfollow result comes
                                    // back.
                                    if ("true".equals(GoodsDetailFragment.this.artDetail.getIs_follow())) {
                                        GoodsDetailControl.getInstance().unfollow(Follow.build(GoodsDetailFragment.this.artDetail.getUser().getId()));
                                    } else {
                                        GoodsDetailControl.getInstance().follow(Follow.build(GoodsDetailFragment.this.artDetail.getUser().getId()));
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
    }

    /**
     * Running comment total, parsed from comments_count at load and raised by one per comment
     * posted, then written back into artDetail as a string.
     */
    private int commentCount = 0;

    /**
     * Dispatches controller results by id; each case casts content to the type that id carries.
     */
    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            case 1:
                // Order matters: artDetail must be set before initArtsInfo and the adapter read
                // it, and the adapter is attached before the follow-up requests are sent, so their
                // results find an adapter to update.
                artDetail = (ArtDetail) content;
                commentCount = SydedexStringUtil.toInt(artDetail.getComments_count());
                initArtsInfo(artDetail);
                initAdapter();
                goodsDetailAdapter.setArtDetail(artDetail);
                rv_goods_detail.setAdapter(goodsDetailAdapter);
                goodsDetailAdapter.notifyDataSetChanged();
                // Requests five comments of type "art", ten related arts and ten of the artist's
                // own works; their results are handled as ids 3, 12 and 11.
                GoodsDetailControl.getInstance().getCommentList(CommentList.build(artId, "art", "true", "5", null, null));
                GoodsDetailControl.getInstance().getRelate(SydedexStringUtil.toInt(artId), 10);
                GoodsDetailControl.getInstance().getArtsList(artDetail.getUser().getId(), ArtList.build("10", "false", null, null));

                break;
            case 2:
                CommentDetail commentDetail = (CommentDetail) content;
                // The posted comment is given the signed-in user, so the row can show its author
                // right away without reloading the list.
                commentDetail.setUser(UserManagerControl.getInstance().getUser().getUser());
                if (goodsDetailAdapter.getCommentListDetail() != null) {
                    // Keeps the preview at five comments or fewer, matching the five requested at
                    // load. With 5 shown, the last one is removed and the new one goes to index 0,
                    // which leaves 5. With 3 shown, the list becomes 4. An empty list just gets
                    // the comment appended. If no list has loaded yet, nothing is inserted and the
                    // count is left unchanged.
                    int size = goodsDetailAdapter.getCommentListDetail().getData().size();
                    if (size == 0) {
                        goodsDetailAdapter.getCommentListDetail().getData().add(commentDetail);
                    } else {
                        if (size >= 5) {
                            goodsDetailAdapter.getCommentListDetail().getData().remove(size - 1);
                        }
                        goodsDetailAdapter.getCommentListDetail().getData().add(0, commentDetail);
                    }
                    // A count of 12 becomes 13 and is written back as "13", so the adapter shows
                    // the new total.
                    commentCount += 1;
                    artDetail.setComments_count(String.valueOf(commentCount));
                    goodsDetailAdapter.setArtDetail(artDetail);
                    // Adapter positions such as 2, 4, 5 and 6 here are fixed slots of
                    // GoodsDetailAdapter's layout and must be kept in step with it.
                    goodsDetailAdapter.notifyItemChanged(4);
                }
                break;
            case 3:
                initAdapter();
                // Calls initAdapter first so the adapter is certain to exist before the comment
                // list is stored on it.
                CommentListDetail commentListDetail = (CommentListDetail) content;
                goodsDetailAdapter.setCommentListDetail(commentListDetail);
                goodsDetailAdapter.notifyDataSetChanged();
                break;
            case 4:
                // Example: likes "7" becomes "8". The count is computed locally rather than
                // reloaded.
                artDetail.setIs_like("true");
                int like_count_add = SydedexStringUtil.toInt(artDetail.getLikes()) + 1;
                artDetail.setLikes(String.valueOf(like_count_add));
                goodsDetailAdapter.setArtDetail(artDetail);
                goodsDetailAdapter.notifyItemChanged(2);
                break;
            case 5:
                // Follow state is shown through the artist row, so the whole adapter is refreshed
                // instead of a single position.
                artDetail.setIs_follow("true");
                goodsDetailAdapter.notifyDataSetChanged();
                break;
            case 6:
                artDetail.setIs_follow("false");
                goodsDetailAdapter.notifyDataSetChanged();
                break;
            case 7:
                // Only the adapter is refreshed here. The bottom bar's favorite icon changes the
                // next time initArtsInfo runs from the scroll listener.
                artDetail.setIs_favorite("true");
                goodsDetailAdapter.notifyDataSetChanged();
                SydedexToastUtil.showShoreToast(getActivity(), R.string.like_success);
                break;
            case 8:
                // The add-to-cart success is shown as the shop dialog, built from the cached
                // detail.
                shop();
                break;
            case 9:
                artDetail.setIs_favorite("false");
                goodsDetailAdapter.notifyDataSetChanged();
                SydedexToastUtil.showShoreToast(getActivity(), R.string.cancle_favorite);
                break;
            case 10:
                artDetail.setIs_like("false");
                // Example: likes "8" becomes "7", and is_like is set to "false" so the next click
                // sends a like.
                int like_count_reduce = SydedexStringUtil.toInt(artDetail.getLikes()) - 1;
                artDetail.setLikes(String.valueOf(like_count_reduce));
                goodsDetailAdapter.setArtDetail(artDetail);
                goodsDetailAdapter.notifyItemChanged(2);
                break;
            case 11:
                ArtListDetail artListDetail = (ArtListDetail) content;
                // Holds the artist's other works requested at load.
                goodsDetailAdapter.setArtList(artListDetail.getData());
                goodsDetailAdapter.notifyItemChanged(5);
                break;
            case 12:
                ArrayList<ArtDetail> relateList = (ArrayList<ArtDetail>) content;
                // The content is cast to a list of ArtDetail, the related works requested at load.
                goodsDetailAdapter.setRelateList(relateList);
                goodsDetailAdapter.notifyItemChanged(6);
                break;
            case 13:
                SydedexToastUtil.showShoreToast(getActivity(), R.string.inquiry_success);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the title, the price text, which of the ask or buy buttons is visible for the
     * current sale state, and the favorite icon. Called at load and on every scroll while the bar
     * is shown.
     */
    public void initArtsInfo(ArtDetail artDetail) {
        setTitle(artDetail.getTitle());
        // not_sale, on_sale_pending and any unknown state share the default branch, which shows
        // ask and hides buy. Sold and bid states show a grey price and leave button visibility as
        // it was. on_sale shows buy and hides ask.
        switch (artDetail.getSale_state()) {
            case "not_sale":
            case "on_sale_pending":
            default:
                rl_ask.setVisibility(View.VISIBLE);
                rl_shop.setVisibility(View.GONE);
                break;
            case "bid":
            case "sydedex_sold":
            case "other_sold":
                // The price is truncated to an integer, not rounded, so "99.9" shows as "¥99".
                int price1 = (int)SydedexStringUtil.toDouble(artDetail.getPrice());
                tv_money.setText("¥" + String.valueOf(price1));
                tv_money.setBackgroundColor(getResources().getColor(R.color.grey));
                break;
            case "on_sale":
                // An empty price shows the no_sale text instead of a number.
                if (!TextUtils.isEmpty(artDetail.getPrice())) {
                    int price = (int)SydedexStringUtil.toDouble(artDetail.getPrice());
                    tv_money.setText("¥" + String.valueOf(price));
                } else {
                    tv_money.setText(getString(R.string.no_sale));
                }
                rl_ask.setVisibility(View.GONE);
                rl_shop.setVisibility(View.VISIBLE);
                break;
        }
        if ("true".equals(artDetail.getIs_favorite())) {
            iv_farvate.setImageResource(R.mipmap.icon_has_like);
        } else {
            iv_farvate.setImageResource(R.mipmap.icon_like);
        }
    }

    /**
     * Passes each failure to handleErrorList together with the request class of the call that
     * failed; ids without a case get only the base class handling.
     */
    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        switch (id) {
            case 1:
                handleErrorList(code, msg, com.sydedex.protocol.mode.request.ArtDetail.class);
                break;
            case 2:
                handleErrorList(code, msg, AddComment.class);
                break;
            case 4:
                handleErrorList(code, msg, Like.class);
                break;
            case 5:
                handleErrorList(code, msg, Follow.class);
                break;
            case 6:
                handleErrorList(code, msg, Follow.class);
                break;
            case 8:
                handleErrorList(code, msg, AddShopCart.class);
                break;
            case 7:
                handleErrorList(code, msg, Favorite.class);
                break;
            case 9:
                handleErrorList(code, msg, Favorite.class);
                break;
            case 11:
                handleErrorList(code, msg, ArtList.class);
                break;
            case 12:
                handleErrorList(code, msg, RQRelate.class);
                break;
            case 13:
                handleErrorList(code, msg, ArtId.class);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the hook to ids 1 through 13 on the shared controller, the same ids onSuccess handles,
     * and then registers it with that controller.
     */
    @Override
    public void addHook(IController.Hook hook) {
        hook.bound(GoodsDetailControl.getInstance(), 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13);
        GoodsDetailControl.getInstance().addHook(hook);
    }

    /**
     * Fixed title string for this page; initArtsInfo later calls setTitle with the art's own
     * title.
     */
    @Override
    public String getTitle() {
        return "商品详情";
    }

    /**
     * Stores the bundle as the fragment's arguments; it must hold "artId" for onViewCreated.
     */
    public static Fragment newInstance(Bundle bundle) {
        GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
        goodsDetailFragment.setArguments(bundle);
        return goodsDetailFragment;
    }

}
