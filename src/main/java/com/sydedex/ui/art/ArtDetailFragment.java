/*
 * Shows one artwork's detail in a scrolling list and runs the buy, wish-list, contact-service and
 * share actions from the title and bottom bars. initViews reads artId from the arguments and wires
 * the adapter, the click listeners and a toolbar that slides away on scroll. lazyLoad then
 * requests the detail, and onSuccess routes each controller reply by the request id registered in
 * addHook into the adapter and the button states. The loaded artDetail is shared state: onClick
 * ignores taps until it is set, and the follow, wish-list and share paths read or change it.
 * Follow and unfollow taps come from the adapter through onAdapterClick.
 */
package com.sydedex.ui.art;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.HoolayShareSDKUtil;

import com.sydedex.adapter.AdapterCallback;
import com.sydedex.adapter.HomeListAdapter;
import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.art.adapter.ArtDetailAdapter;
import com.sydedex.bean.Art;
import com.sydedex.bean.ArtDetail;
import com.sydedex.common.FragmentActivity;
import com.sydedex.common.MessageTemplate;
import com.sydedex.common.PermissionGrant;
import com.sydedex.common.ShareUrl;
import com.sydedex.controller.ArtistsControl;
import com.sydedex.controller.GoodsDetailControl;
import com.sydedex.controller.PostController;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.response.ArtListDetail;
import com.sydedex.ui.im.ImChatActivity;
import com.sydedex.ui.order.OrderAddActivity;
import com.sydedex.utils.ToastUtils;
import com.sydedex.utils.VersionUtils;
import com.sydedex.widget.CToast;
import com.sydedex.widget.ScaleImageRecyclerView;

import java.util.HashMap;
import java.util.List;

@HYLayout(R.layout.fragment_art_detail_layout)
public class ArtDetailFragment extends BaseFragment implements AdapterCallback, PlatformActionListener {

    @HYView(R.id.rv_art_detail)
    private ScaleImageRecyclerView rvArtDetail;
    @HYView(R.id.tv_title_left)
    private TextView tvLeft;
    @HYView(R.id.tv_title_right)
    private TextView tvRight;
    @HYView(R.id.tv_contact_service)
    private TextView tvContactService;
    @HYView(R.id.tv_art_buy)
    private TextView tvBuy;
    @HYView(R.id.tv_add_will_list)
    private TextView tvAddWillList;
    @HYView(R.id.toolbar_art_detail)
    private Toolbar toolbar;

    /**
     * Taken from the "artId" argument; the wish-list calls parse it with Integer.valueOf, so it
     * must be a numeric string there.
     */
    private String artId;
    /**
     * Stays null until request 1 succeeds; lazyLoad and onClick both use that null to mean the
     * detail has not loaded yet.
     */
    private ArtDetail artDetail;
    /**
     * Each controller reports its own request ids through addHook: this one ids 1 and 12,
     * postController ids 3 to 6, artistsControl id 1000.
     */
    private GoodsDetailControl control = GoodsDetailControl.createInstance();
    private PostController postController = new PostController();
    private ArtistsControl artistsControl = new ArtistsControl();
    private ArtDetailAdapter artDetailAdapter;

    /**
     * Values of which in onAdapterClick; the data passed with them is turned into a string for
     * Follow.build.
     */
    public static final int TYPE_CLICK_FOLLOW = 1;
    public static final int TYPE_CLICK_UNFOLLOW = 2;

    /**
     * Without an artId the fragment shows a toast and finishes without creating the adapter;
     * otherwise it binds the adapter to the list and makes this fragment the click listener for
     * all five bar buttons.
     */
    public void initViews(View view) {
        super.initViews(view);
        artId = getArguments().getString("artId");
        if (TextUtils.isEmpty(artId)) {
            ToastUtils.showShortToast(getActivity(), "miss parameter artId");
            finish();
        } else {
            artDetailAdapter = new ArtDetailAdapter(getActivity(), this);
            artDetailAdapter.setRecyclerView(rvArtDetail);
            RecyclerViewUtils.setLinearManagerAndAdapter(rvArtDetail, artDetailAdapter);
            tvLeft.setOnClickListener(this);
            tvContactService.setOnClickListener(this);
            tvBuy.setOnClickListener(this);
            tvAddWillList.setOnClickListener(this);
            tvRight.setOnClickListener(this);
            ViewCompat.setElevation(toolbar, getResources().getDimension(R.dimen.shadow_height));
            // Has to run before any scroll event arrives, because onScrolled starts mHiddenAction
            // and mShowAction directly.
            initAnimation();
            rvArtDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (toolbar != null) {
                        // Scrolling down (dy > 0) hides the toolbar and scrolling up shows it. The
                        // visibility checks start each animation only once per change: a run of dy
                        // = 12, 8, 5 triggers a single hide.
                        if (dy > 0 && toolbar.getVisibility() != View.GONE) {
                            toolbar.startAnimation(mHiddenAction);
                            toolbar.setVisibility(View.GONE);
                        } else if (dy < 0 && toolbar.getVisibility() != View.VISIBLE) {
                            toolbar.setVisibility(View.VISIBLE);
                            toolbar.startAnimation(mShowAction);

                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling stops with the toolbar shown, it hides again after 5000 ms.
                    // The check inside run skips the hide if a downward scroll already hid it
                    // during the wait.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && toolbar.getVisibility() == View.VISIBLE) {
                        toolbar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (toolbar.getVisibility() == View.VISIBLE) {
                                    toolbar.startAnimation(mHiddenAction);
                                    toolbar.setVisibility(View.GONE);
                                }
                            }
                        }, 5000);
                    }
                }
            });
        }
    }

    // 动画效果
    private TranslateAnimation mHiddenAction;
    private TranslateAnimation mShowAction;

    /**
     * Both animations move the toolbar by one full height of itself over 500 ms: the show
     * animation goes from -100% to 0 and the hide animation from 0 to -100%.
     */
    private void initAnimation() {
        // 从顶部滑入显示的动画
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        // 向上隐藏的动画
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The null check stops repeated lazyLoad calls from fetching again once the detail has
        // arrived.
        if (artDetail == null) {
            // 获取详情
            control.getGoodsDetail2(com.sydedex.protocol.mode.request.ArtDetail.build(artId, "true", "true"));
        }
    }

    /**
     * The case ids match addHook: 1 is the detail, 12 related works, 3 and 4 follow and unfollow,
     * 5 and 6 add and remove from the wish list, 1000 the author's other works.
     */
    @Override
    public void onSuccess(int requestId, Object data) {
        super.onSuccess(requestId, data);
        switch (requestId) {
            case 1:
                // A reply that arrives when initViews finished early, so no adapter was created,
                // is dropped here.
                if (artDetailAdapter != null) {
                    artDetail = (ArtDetail) data;
                    if (artDetail.user != null) {
                        // Copies the top-level is_follow flag onto the user object before the
                        // adapter gets the detail.
                        artDetail.user.setIs_follow(artDetail.is_follow);
                    }
                    artDetailAdapter.setArtDetail(artDetail);
                    if (artDetail.user != null) {
                        // The detail reply chains two more requests: the author's works, coming
                        // back as id 1000, and related works, coming back as id 12, each passed
                        // 10.
                        artistsControl.getArtList2("" + artDetail.user.getId(), null, null, "10", "true");
                    }
                    // 获取相关推荐
                    control.getRelate(artDetail.id, 10);
                    // Buy stays enabled only when sale_state is "on_sale" or "bid", price is above
                    // 0 and qty is at least 1. For example, "on_sale" with qty 0 greys the button
                    // and shows getSaleState() instead.
                    if (!("on_sale".equals(artDetail.sale_state) || "bid".equals(artDetail.sale_state)) || !(artDetail.price > 0) || artDetail.qty <= 0) {
                        tvBuy.setEnabled(false);
                        tvBuy.setTextColor(getResources().getColor(R.color.grey));
                        tvBuy.setText(artDetail.getSaleState());
                    } else {
                        tvBuy.setText("立即购买");
                    }
                    setFavoriteOperator(artDetail.is_favorite);
                }
                break;
            // 关注
            case 3:
                CToast.showFollowArtist(getActivity());
                // Updates the follow flag locally and redraws the list, so the adapter's follow
                // button reflects the new state.
                artDetail.user.setIs_follow(true);
                artDetailAdapter.notifyDataSetChanged();
                break;
            // 取消关注
            case 4:
                CToast.showUnFollowArtist(getActivity());
                artDetail.user.setIs_follow(false);
                artDetailAdapter.notifyDataSetChanged();
                break;
            // 心愿单
            case 5:
                CToast.showWillOperator(getActivity(), true);
                // Goes through setFavoriteOperator, so the next wish-list tap sends the opposite
                // request.
                setFavoriteOperator(true);
                break;
            // 取消心愿单
            case 6:
                CToast.showWillOperator(getActivity(), false);
                setFavoriteOperator(false);
                break;
            case 12:
                List<Art> list = (List<Art>) data;
                if (artDetailAdapter != null && list != null && !list.isEmpty()) {
                    artDetailAdapter.setRecommendArts(list);
                }
                break;
            case 1000:
                ArtListDetail artListDetail = (ArtListDetail) data;
                if (artDetailAdapter != null && artListDetail != null && !artListDetail.data.isEmpty()) {
                    // The author's works are copied into a new ArrayList before they go to the
                    // adapter.
                    artDetailAdapter.setAuthorArts(new java.util.ArrayList<Art>(artListDetail.data));
                }
                break;
        }
    }

    /**
     * 设置心愿单样式
     *
     * @param has 是否加入了心愿单
     */
    private void setFavoriteOperator(boolean has) {
        // Writes the flag into artDetail before restyling the button, because onClick chooses
        // between like and unlike from artDetail.is_favorite.
        artDetail.is_favorite = has;
        if (artDetail.is_favorite) {
            tvAddWillList.setText("已在心愿单");
            tvAddWillList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_like_yellowfull, 0, 0, 0);
        } else {
            tvAddWillList.setText("加入心愿单");
            tvAddWillList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_like_yellow, 0, 0, 0);
        }
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Each controller passes only the listed ids to this fragment's onSuccess, so this list
        // and the switch cases there must stay in step.
        control.hookIds(hook, 1, 12);
        postController.hookIds(hook, 3, 4, 5, 6);
        artistsControl.hookIds(hook, 1000);
    }

    @Override
    public String getTitle() {
        return null;
    }

    public static Fragment newInstance() {
        return new ArtDetailFragment();
    }

    /**
     * 请求权限以便分享
     */
    public void requestPermissionForShare() {
        // The GrantCallback and onRequestPermissionsResult both react to
        // PERMISSION_REQUEST_CODE_SHARE: a grant leads to share() and a refusal to the same toast.
        PermissionGrant.requestPermissionForFragment(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQUEST_CODE_SHARE,
                new PermissionGrant.GrantCallback() {
                    @Override
                    public void reject() {
                        ToastUtils.showShortToast(getContext(), "权限不足,分享失败");
                    }

                    @Override
                    public void agree() {
                        share();
                    }
                });
    }

    public void share() {
        // Shares the web link built from artDetail.id, uses the title both as title and as text,
        // and uses the cover URL with "!140x140" appended as the image; this fragment receives the
        // outcome callbacks.
        HoolayShareSDKUtil.shareGUI(getActivity(), ShareUrl.getShareArtUrl("" + artDetail.id),
                artDetail.title, artDetail.title,
                artDetail.cover + "!140x140", this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Request code 1 tags the storage-permission request for sharing; onRequestPermissionsResult
     * switches on it.
     */
    private static final int PERMISSION_REQUEST_CODE_SHARE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_SHARE:
                if (PermissionGrant.checkGrantResult(grantResults)) {
                    share();
                } else {
                    ToastUtils.showShortToast(getContext(), "权限不足,分享失败");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every button does nothing until the detail has loaded, because each branch reads
        // artDetail.
        if (artDetail != null) {
            switch (v.getId()) {
                case R.id.tv_title_left:
                    // 结束当前Activity
                    ActivityCompat.finishAfterTransition(getActivity());
                    break;
                case R.id.tv_title_right:
                    // 分享
                    if (VersionUtils.hasM()) {
                        requestPermissionForShare();
                    } else {
                        share();
                    }
                    break;
                case R.id.tv_contact_service:
                    // 联系客服
                    if (HomeListAdapter.checkLogin(getContext())) {
                        // The chat opens with a message built from the artist's name (empty when
                        // the detail has no user) and the artwork title, sent to the "sydedex_im"
                        // id.
                        String message = MessageTemplate.getArtImMessage(artDetail.user != null ? artDetail.user.getName() : "", artDetail.title);
                        ImChatActivity.launchFirstSend(getActivity(), "sydedex_im", message);
                    }
                    break;
                case R.id.tv_art_buy:
                    // 购买
                    if (HomeListAdapter.checkLogin(getContext())) {
                        // Hands the order screen a one-element list that holds this artwork.
                        OrderAddActivity.launch(getActivity(), new java.util.ArrayList<>(java.util.Collections.singletonList(artDetail)));
                    }
                    break;
                case R.id.tv_add_will_list:
                    // 加入心愿单
                    if (HomeListAdapter.checkLogin(getContext())) {
                        showLoadingDialog();
                        // The current is_favorite flag decides between unlike and like; the reply
                        // comes back as id 6 or 5, and onSuccess then flips the flag.
                        if (artDetail.is_favorite) {
                            postController.unlikeArt(Integer.valueOf(artId));
                        } else {
                            postController.likeArt(Integer.valueOf(artId));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Starts FragmentActivity with type 2 and a bundle holding artId, which initViews reads, and
     * oneOfAlbum.
     */
    public static void launch(Context context, String artId, String oneOfAlbum) {
        Bundle bundle = new Bundle();
        bundle.putString("artId", artId);
        bundle.putString("oneOfAlbum", oneOfAlbum);
        FragmentActivity.launch(context, 2, bundle);
    }

    /**
     * 带共享元素转场动画跳转到作品详情
     *
     * @param context    上下文
     * @param artId      作品Id
     * @param oneOfAlbum 传给详情页的 oneOfAlbum 参数
     * @param view       点击的View
     */
    private static void launch(Context context, String artId, String oneOfAlbum, View view) {
        // Builds the same bundle and type 2 by hand so that the clicked view's iv_content and
        // tv_art_name become shared elements named "detail:header:image" and "detail:header:name".
        // The context is cast to Activity, so it must be one.
        Bundle bundle = new Bundle();
        bundle.putString("artId", artId);
        bundle.putString("oneOfAlbum", oneOfAlbum);
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra("type", 2);
        intent.putExtras(bundle);
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation((Activity) context,
                        Pair.create(view.findViewById(R.id.iv_content), "detail:header:image"),
                        Pair.create(view.findViewById(R.id.tv_art_name), "detail:header:name"));
        ActivityCompat.startActivity((Activity) context, intent, options.toBundle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the scroll listener and the adapter's hooks when the fragment is destroyed.
        rvArtDetail.clearOnScrollListeners();
        if (artDetailAdapter != null) {
            artDetailAdapter.cleanHooks();
        }
    }

    @Override
    public void onAdapterClick(int which, Object data) {
        switch (which) {
            // 关注
            case TYPE_CLICK_FOLLOW:
                showLoadingDialog();
                postController.followArtist(Follow.build(data.toString()));
                break;
            // 取消关注
            case TYPE_CLICK_UNFOLLOW:
                showLoadingDialog();
                postController.unfollowArtist(Follow.build(data.toString()));
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.d("Share", hashMap + "");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.d("Share", "share");
    }
}
