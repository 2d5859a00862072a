/*
 * Shows one artwork's detail page, keyed by the "artId" fragment argument, inside a RecyclerView
 * whose parallax header is inflated here. lazyLoad asks for the detail once, and onSuccess then
 * routes each reply by its request code. The detail reply stores artDetail, fills the adapter,
 * sets the buy and cart buttons, and starts follow-up requests: the author's other works and
 * related works for an original, or the album's works otherwise. Clicks are ignored until
 * artDetail exists; they then lead to sharing (after a permission check on M and above), ordering,
 * adding to the cart, toggling the favourite, or the cart screen. A successful cart add lowers the
 * local stock count and flies a copy of the cover into the cart icon.
 */
package com.sydedex.ui.art;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydedex.adapter.AdapterCallback;
import com.sydedex.adapter.ArtDetailAdapter2;
import com.sydedex.app.R;
import com.sydedex.app.databinding.ArtDetailBinding;
import com.sydedex.bean.Art;
import com.sydedex.bean.ArtDetail;
import com.sydedex.common.FragmentActivity;
import com.sydedex.common.MessageTemplate;
import com.sydedex.common.PermissionGrant;
import com.sydedex.common.ShareUrl;
import com.sydedex.controller.ArtistsController;
import com.sydedex.controller.GoodsDetailController;
import com.sydedex.controller.OrderController;
import com.sydedex.controller.PostController;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.protocol.mode.request.ArtList;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.RequestArtDetail;
import com.sydedex.protocol.mode.response.ArtListDetail;
import com.sydedex.protocol.mode.response.RPAlbumArtList;
import com.sydedex.ui.base.BaseFragment;
import com.sydedex.ui.dialog.ShareDialog;
import com.sydedex.ui.im.ImChatActivity;
import com.sydedex.ui.order.OrderAddActivity;
import com.sydedex.ui.shoppingcart.ShoppingCartActivity;
import com.sydedex.ui.user.UserLoginActivity;
import com.sydedex.utils.ToastUtils;
import com.sydedex.utils.VersionUtils;
import com.sydedex.widget.CToast;
import com.recycler.ParallaxRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives follow, unfollow and share clicks from ArtDetailAdapter2 through onAdapterClick,
 * using the TYPE_CLICK_* codes below.
 */
public class ArtDetailFragment2 extends BaseFragment<ArtDetailBinding> implements AdapterCallback {

    /**
     * For TYPE_CLICK_FOLLOW and TYPE_CLICK_UNFOLLOW, onAdapterClick turns the value with toString
     * and passes it to Follow.build.
     */
    public static final int TYPE_CLICK_FOLLOW = 0x01;

    public static final int TYPE_CLICK_UNFOLLOW = 0x02;
    public static final int TYPE_CLICK_SHARE = 0x03;
    /**
     * Passed to PermissionGrant and matched again in onRequestPermissionsResult, so both places
     * must use the same code.
     */
    private static final int PERMISSION_REQUEST_CODE_SHARE = 0x01;

    private String artId;

    //获取艺术家其他作品列表
    private ArtistsController artistsControl;

    //关注,不关注,喜欢,不喜欢
    private PostController postController;

    //获取其他同系列作品列表
    private ArtistsController artistsController;

    //作品详情,推荐作品列表
    private GoodsDetailController goodController;

    private OrderController orderController;

    private ArtDetailAdapter2 artDetailAdapter;

    private ArtDetail artDetail;

    /**
     * Set from artDetail.qty when the detail arrives and lowered by one on each successful cart
     * add, so the stock check before adding uses this local count, not a fresh server value.
     */
    private int currentQrt;// 当前作品的库存

    /**
     * Scroll offset from the previous onScrolled call; the listener compares it with the new
     * offset to judge how far and which way the list moved.
     */
    private int currentOffset;// 用于处理列表滑动事件逻辑

    /**
     * Pixel height of the image header; the share button shows or hides around this scroll
     * position.
     */
    private int headHeight;// 列表headerVIew的高度

    /**
     * Divisor for the toolbar alpha, so the toolbar is fully opaque after scrolling half a screen.
     */
    private int halfScreenHeight;// 屏幕高度的一半

    private TranslateAnimation mShowAction;

    private TranslateAnimation mHiddenAction;
    /**
     * Rebuilt for each cart animation and read by that animation's update listener;
     * mCurrentPosition is a reused buffer that getPosTan fills on every frame.
     */
    private PathMeasure mPathMeasure;

    /**
     * 保存当前点的位置信息
     */
    private float[] mCurrentPosition = new float[2];

    @Override protected void initParams() {
        super.initParams();
        // Read here so the scroll listener set up in initViews already has the header height.
        headHeight = getResources().getDimensionPixelOffset(R.dimen.art_detail_image_head);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_art_detail_layout2;
    }

    @Override public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        binding.tvTitleRight.setVisibility(View.GONE);

        // The launch methods put this value under the same key.
        artId = getArguments().getString("artId");

        // With no artId the page shows a toast and closes, and none of the controllers or
        // listeners below are set up.
        if (TextUtils.isEmpty(artId)) {
            ToastUtils.showShortToast(getActivity(), "miss parameter artId");
            finish();
        } else {
            // Each number is the request code reported back to onSuccess and must match its case
            // there: 0x03E8 author's other works, 0x03 to 0x06 follow, unfollow, like and unlike,
            // 0x09 album works, 0x01 detail, 0x0C recommended works, 0x15 cart add.
            artistsControl = ArtistsController.getInstance(this, 0x03E8);
            postController = PostController.getInstance(this, 0x03, 0x04, 0x05, 0x06);
            artistsController = ArtistsController.getInstance(this, 0x09);
            goodController = GoodsDetailController.getInstance(this, 0x01, 0x0C);
            orderController = OrderController.getInstance(this, 0x15);
            addController(artistsControl, postController, goodController, artistsController, orderController);

            // The toolbar starts fully transparent over the header and fades in as the list
            // scrolls.
            setTitleAlpha(0f);
            DisplayMetrics metric = getResources().getDisplayMetrics();
            // For example, a screen 1920 pixels high gives 960.
            halfScreenHeight = metric.heightPixels / 2;

            createAdapter();
            binding.ivContactService.setOnClickListener(this);
            binding.tvAddToCart.setOnClickListener(this);
            binding.ivCartCount.setOnClickListener(this);
            binding.tvArtBuy.setOnClickListener(this);
            binding.ivAddWillList.setOnClickListener(this);
            binding.tvTitleRight.setOnClickListener(this);
            ViewCompat.setElevation(binding.toolbar, getResources().getDimension(R.dimen.shadow_height));
            binding.rvArtDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (binding.toolbar == null) {
                        return;
                    }
                    // Total vertical distance scrolled from the top, not the change in this call.
                    int offset = recyclerView.computeVerticalScrollOffset();
                    // When content moves up, the share button shows once the offset is within 10
                    // pixels of the header's bottom.
                    if (dy > 0) {
                        if (offset >= headHeight - 10) {
                            binding.tvTitleRight.setVisibility(View.VISIBLE);
                        }
                    } else if (dy < 0) {
                        // A small step (under 50 px) can still show the button if the offset grew;
                        // otherwise the button hides only after passing toolbar height below the
                        // header. With headHeight 600 and a 150 px toolbar, it shows at 590 and
                        // hides below 450, and that gap keeps it from flickering.
                        if (Math.abs(offset - currentOffset) < 50) {
                            if (offset > currentOffset) {
                                if (offset >= headHeight - 10) {
                                    binding.tvTitleRight.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (offset < headHeight - binding.toolbar.getHeight()) {
                                    binding.tvTitleRight.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (offset < headHeight - binding.toolbar.getHeight()) {
                                binding.tvTitleRight.setVisibility(View.GONE);
                            }
                        }
                    }

                    // With halfScreenHeight 960: offset 480 gives 0.5, and offset 1500 gives 1.5,
                    // which is clamped to 1. Past offset 1920 the ratio exceeds 2 and the alpha is
                    // left at its last value.
                    float alpha = (float) offset / halfScreenHeight;
                    if (alpha <= 2) {
                        if (alpha > 1) {
                            alpha = 1;
                        }
                        setTitleAlpha(alpha);
                    }
                    // Kept for comparison in the next onScrolled call.
                    currentOffset = offset;
                }
            });
        }
    }

    private void createAdapter() {
        // The adapter is only attached to the list in onSuccess, after the detail data is set on
        // it.
        artDetailAdapter = new ArtDetailAdapter2(getActivity(), this);
        // An empty handler, so taps on list items do nothing here.
        artDetailAdapter.setOnClickEvent(new ParallaxRecyclerAdapter.OnClickEvent() {
            @Override public void onClick(View view, int position) {
            }
        });
        binding.rvArtDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated with the list as parent but not attached, so its layout params fit the list;
        // setParallaxHeader then places it.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_art_image_switch2, binding.rvArtDetail, false);

        artDetailAdapter.setParallaxHeader(v, binding.rvArtDetail);
    }

    private void setTitleAlpha(float alpha) {
        // mutate() gives this toolbar its own copy of the drawable state, so changing the alpha
        // does not reach other views that share the same background. For example, alpha 0.5
        // becomes 127 of 255.
        binding.toolbar.getBackground().mutate().setAlpha((int) (255 * alpha));
        binding.tvTitle.setAlpha(alpha);
    }

    private void initAnimation() {
        // The show animation slides the view in from one own height above; the hide animation
        // slides it up by one own height. Both last 500 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(500);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        mHiddenAction.setDuration(500);

    }

    @Override protected void lazyLoad() {
        super.lazyLoad();

        // The check stops a repeated lazyLoad from fetching again after the detail has loaded.
        if (artDetail == null) {
            goodController.getGoodsDetailAndParseDesc(new RequestArtDetail(artId, "true", "true",
                    "true", "all"));
        }
    }

    @Override public String getTitle() {
        return null;
    }

    @Override public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case 0x01:
                // The reply is used only if createAdapter has run, which happens only when artId
                // was present.
                if (artDetailAdapter != null) {
                    artDetail = (ArtDetail) result;
                    currentQrt = artDetail.qty;
                    if (artDetail.user != null) {
                        // Copies the top-level follow flag onto the user object, where the adapter
                        // and the follow cases below read and update it.
                        artDetail.user.setIs_follow(artDetail.is_follow);
                    }
                    artDetailAdapter.setArtDetail(artDetail);
                    // Attached only now, so the list never shows an adapter without its data.
                    binding.rvArtDetail.setAdapter(artDetailAdapter);

                    // Originals ask for the artist's other works (0x03E8) and related works; other
                    // works ask for works in the same album (0x09) when an album is present.
                    if (artDetail.isOriginal()) {
                        if (artDetail.user != null) {
                            artistsControl.getArtList2(artDetail.user.getId() + "", null, null, "10", "true");
                        }
                        goodController.getRelate(artDetail.id, 0x0A);
                    } else {
                        if (artDetail.album != null) {
                            artistsController.getAlbumArtList(artDetail.album.getId(), ArtList.build("20", null, null, null));
                        }
                    }
                    // Buying is on only for "on_sale" or "bid" with price and quantity both above
                    // zero. Any other case, such as on_sale with qty 0, disables and greys both
                    // buttons and shows the sold-out text.
                    if ("on_sale".equals(artDetail.sale_state) || "bid".equals(artDetail.sale_state)) {
                        if (artDetail.price > 0 && artDetail.qty > 0) {
                            binding.tvArtBuy.setText(R.string.buy_immediately);
                            binding.tvArtBuy.setBackgroundColor(Color.parseColor("#0091eb"));
                            binding.tvAddToCart.setBackgroundColor(Color.parseColor("#900091eb"));
                        } else {
                            binding.tvAddToCart.setEnabled(false);
                            binding.tvAddToCart.setBackgroundColor(Color.parseColor("#90999999"));

                            binding.tvArtBuy.setEnabled(false);
                            binding.tvArtBuy.setBackgroundColor(Color.parseColor("#999999"));
                            binding.tvArtBuy.setText(R.string.sold_out);
                        }
                    } else {
                        binding.tvAddToCart.setEnabled(false);
                        binding.tvAddToCart.setBackgroundColor(Color.parseColor("#90999999"));
                        binding.tvArtBuy.setEnabled(false);
                        binding.tvArtBuy.setBackgroundColor(Color.parseColor("#999999"));
                        binding.tvArtBuy.setText(R.string.sold_out);
                    }
                    // Sets the heart icon from the loaded flag so the next favourite click chooses
                    // like or unlike correctly.
                    setFavoriteOperator(artDetail.is_favorite);
                }
                break;
            case 0x03:
                CToast.showFollowArtist(getActivity());
                // The follow flag lives on artDetail.user, so a full refresh lets the adapter
                // redraw the follow button.
                artDetail.user.setIs_follow(true);

                artDetailAdapter.notifyDataSetChanged();
                break;
            case 0x04:
                CToast.showUnFollowArtist(getActivity());
                artDetail.user.setIs_follow(false);
                artDetailAdapter.notifyDataSetChanged();
                break;
            case 0x05:
                CToast.showWillOperator(getActivity(), true);
                setFavoriteOperator(true);
                break;
            case 0x06:
                CToast.showWillOperator(getActivity(), false);
                setFavoriteOperator(false);
                break;
            case 0x09:
                // The instanceof test also rejects null.
                if (result != null && result instanceof RPAlbumArtList) {
                    RPAlbumArtList artlistDetail = (RPAlbumArtList) result;
                    artDetailAdapter.setSerialOtherArts(artlistDetail.data);
                }
                break;
            case 0x0C:
                // Unchecked cast; the controller is expected to deliver a List<Art> for this code.
                List<Art> datas = (List<Art>) result;
                if (artDetailAdapter != null && datas != null && !datas.isEmpty()) {
                    artDetailAdapter.setRecommendArts(datas);
                }
                break;
            case 0x15:
                // The local stock drops before the animation, and the success toast appears only
                // when the animation ends.
                --currentQrt;
                animation();
                break;
            case 0x03E8:
                ArtListDetail artListDetail = (ArtListDetail) result;
                if (artDetailAdapter != null && artListDetail != null && !artListDetail.data.isEmpty()) {
                    artDetailAdapter.setAuthorOtherArts(artListDetail.data);
                }
                break;
        }
    }

    @Override public void onError(int requestCode, String result) {
        super.onError(requestCode, result);
    }

    private void setFavoriteOperator(boolean favorite) {
        // Stored on artDetail, so the favourite click handler reads this value to pick likeArt or
        // unlikeArt.
        artDetail.is_favorite = favorite;
        if (artDetail.is_favorite) {
            binding.ivAddWillList.setImageResource(R.mipmap.ic_favorite_on);
        } else {
            binding.ivAddWillList.setImageResource(R.mipmap.ic_favorite_off);
        }
    }

    public static Fragment newInstance() {
        return new ArtDetailFragment2();
    }

    /**
     * Built on first use and reused, so later shares keep the text, cover and link taken from
     * artDetail at that first call.
     */
    ShareDialog shareDialog;

    public void share() {
        if (shareDialog == null) {
            // Without a user, the description is shared. Otherwise the text is the artist's name,
            // the label and the price. The cover URL gets the same "!140x140" suffix used by the
            // cart animation.
            String content = artDetail.user == null ? artDetail.description
                    : artDetail.user.getName() + "作品 ￥" + artDetail.getPrice();
            shareDialog = new ShareDialog(getActivity());
            shareDialog.setShareParameters(artDetail.title, content, artDetail.cover + "!140x140",
                    ShareUrl.getShareArtUrl(artDetail.id + ""));
        }
        shareDialog.show();
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_SHARE:
                // Handles the system reply for the request made through PermissionGrant: share if
                // granted, otherwise show a toast.
                if (PermissionGrant.checkGrantResult(grantResults)) {
                    share();
                } else {
                    ToastUtils.showShortToast(getContext(), "权限不足,分享失败");
                }
                break;
        }
    }

    private void checkPermissionForShare() {
        // On M and above sharing waits for write permission through PermissionGrant and its
        // callback. Below M, share() runs at once.
        if (VersionUtils.hasM()) {
            PermissionGrant.requestPermissionForWrite(getActivity(), PERMISSION_REQUEST_CODE_SHARE,
                    new PermissionGrant.GrantCallback() {
                        @Override public void reject() {
                            ToastUtils.showShortToast(getContext(), "没有权限无法分享");
                        }

                        @Override public void agree() {
                            share();
                        }
                    });
        } else {
            share();
        }
    }

    private void goIM() {
        // Only after checkLogin passes; the first chat message is built from the artist's name and
        // the artwork title.
        if (UserLoginActivity.checkLogin(getActivity(), true)) {
            String message = MessageTemplate.getArtImMessage(artDetail.user.getName(), artDetail.title);
            ImChatActivity.launchFirstSend(getActivity(), "sydedex_im", message);
        }
    }

    @Override public void onClick(View v) {
        // Every click is ignored until the detail has loaded, since each branch reads artDetail.
        if (artDetail != null) {
            switch (v.getId()) {
                case R.id.iv_title_left:
                    ActivityCompat.finishAfterTransition(getActivity());
                    break;
                case R.id.tv_title_right:
                    checkPermissionForShare();
                    break;
                case R.id.tv_art_buy:
                    if (UserLoginActivity.checkLogin(getActivity(), true)) {
                        // OrderAddActivity takes a list, so this single artwork is wrapped in a
                        // one-item list.
                        ArrayList<ArtDetail> list = new ArrayList<>(1);
                        list.add(artDetail);
                        OrderAddActivity.launch(getActivity(), list);
                    }
                    break;
                case R.id.tv_add_to_cart:
                    if (UserLoginActivity.checkLogin(getActivity(), true)) {
                        // Uses the local stock count, which successful cart adds have already
                        // lowered.
                        if (currentQrt <= 0) {
                            ToastUtils.showShortToast(getActivity(), "库存不足");
                        } else {
                            // The result comes back under request code 0x15, which plays the cart
                            // animation.
                            showLoadingDialog();
                            orderController.addShoppingCartItem(artDetail.id, 1);
                        }
                    }
                    break;
                case R.id.iv_add_will_list:
                    if (UserLoginActivity.checkLogin(getActivity(), true)) {
                        showLoadingDialog();
                        if (artDetail.is_favorite) {
                            // artId is parsed with Integer.valueOf, which throws
                            // NumberFormatException if it is not numeric.
                            postController.unlikeArt(Integer.valueOf(artId));
                        } else {
                            postController.likeArt(Integer.valueOf(artId));
                        }
                    }
                    break;
                case R.id.iv_contact_service:
                    ContactServiceDialog serviceDialog = new ContactServiceDialog(getActivity());
                    serviceDialog.show();
                    break;
                case R.id.iv_cart_count:
                    ShoppingCartActivity.launch(getActivity());
                    break;
            }
        }
    }

    //加入购物车动画
    private void animation() {
        //实例化对象
        final ImageView goods = new ImageView(getActivity());

        // Uses the same cover thumbnail as the share dialog; the view stays hidden until the
        // animation starts.
        ImageLoader.displayImage(getActivity(), artDetail.cover + "!140x140", goods);
        //设置不可见
        goods.setVisibility(View.GONE);

        //这个类继承了LayoutParams
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);

        //添加对象
        binding.rlArtDetail.addView(goods, params);

        //获取父层位置
        int[] parent = new int[2];
        // The new view sits at the parent's top-left, so its translation equals a position inside
        // the parent. Every window coordinate below is therefore taken relative to the parent.
        binding.rlArtDetail.getLocationInWindow(parent);

        //加入位置
        int[] start_location = new int[2];
        //获得列表位置
        binding.rvArtDetail.getLocationInWindow(start_location);

        //加入的位置
        int[] end_location = new int[2];
        //获得购物车位置，终点位置
        binding.ivCartCount.getLocationInWindow(end_location);

        //起点为列表中心
        float startX = start_location[0] - parent[0] + binding.rvArtDetail.getWidth() / 2 - 50;
        //终点相对父层的X坐标
        float endX = end_location[0] - parent[0] + binding.ivCartCount.getWidth() / 5;

        // The -50 on both axes is half of the 100x100 image, so the image starts centred on the
        // list; both the start point and the end point are made relative to the parent layout.
        float startY = start_location[1] - parent[1] + binding.rvArtDetail.getHeight() / 2 - 50;
        //购物车位置
        float endY = end_location[1] - parent[1];

        // The control point sits at the midpoint of x but keeps the start y, so the path leaves
        // level and then curves toward the cart. With the list at window (0,200), the parent at
        // (0,100) and a 1080x1600 list, the start is (490,850).
        Path path = new Path();
        //起点
        path.moveTo(startX, startY);
        //中点决定曲线平滑度
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        // false leaves the path open, so its length covers only the curve from start to cart.
        mPathMeasure = new PathMeasure(path, false);

        // 属性动画
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, mPathMeasure.getLength());
        valueAnimator.setStartDelay(300);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // getPosTan writes the x and y at this distance into mCurrentPosition, and those
                // become the view's translation.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);// mCurrentPosition此时就是当前点坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });

        //开始动画
        valueAnimator.start();

        //动画监听
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //动画开始时，设置为可见
                goods.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //获取view对象，并移除
                binding.rlArtDetail.removeView(goods);
                CToast.showSuccess(getActivity(), R.string.tip_success_add_cart);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public static void launch(Context context, String artId) {
        Bundle bundle = new Bundle();
        bundle.putString("artId", artId);
        // Type 2 is the value that FragmentActivity receives for this page, also used as the
        // "type" extra in the transition launch.
        FragmentActivity.launch(context, 2, bundle);
    }

    public static void launch(Context context, String artId, String oneOfAlbum) {
        Bundle bundle = new Bundle();
        bundle.putString("artId", artId);
        bundle.putString("oneOfAlbum", oneOfAlbum);
        FragmentActivity.launch(context, 2, bundle);
    }

    /**
     * Same extras as the other launch methods, plus a shared-element transition that pairs the
     * header's image and name views with the names "detail:header:image" and "detail:header:name".
     * The context is cast to Activity, so it must be one.
     */
    private static void launch(Context context, String artId, String oneOfAlbum, View heardView) {
        Bundle bundle = new Bundle();
        bundle.putString("artId", artId);
        bundle.putString("oneOfAlbum", oneOfAlbum);
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra("type", 2);
        intent.putExtras(bundle);

        ActivityOptionsCompat activityOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                        new Pair<View, String>(heardView.findViewById(R.id.iv_content), "detail:header:image"),
                        new Pair<View, String>(heardView.findViewById(R.id.tv_art_name), "detail:header:name"));

        ActivityCompat.startActivity((Activity) context, intent, activityOptions.toBundle());
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Removes the scroll listener, whose callbacks reach into the binding.
        binding.rvArtDetail.clearOnScrollListeners();
    }

    /**
     * Follow and unfollow show a loading dialog and report back under codes 0x03 and 0x04; share
     * follows the same permission path as the toolbar button.
     */
    @Override public void onAdapterClick(int type, Object value) {
        switch (type) {
            case TYPE_CLICK_FOLLOW:
                showLoadingDialog();
                postController.followArtist(Follow.build(value.toString()));
                break;
            case TYPE_CLICK_UNFOLLOW:
                showLoadingDialog();
                postController.unfollowArtist(Follow.build(value.toString()));
                break;
            case TYPE_CLICK_SHARE:
                checkPermissionForShare();
                break;
        }
    }
}
