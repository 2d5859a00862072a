/*
 * Shows an artist's profile screen. The screen reads userId from the launching Intent and asks
 * ArtistsController for the user's info; a code-1 response fills the header text, follow icons,
 * verification badges, counters and images. Two pager tabs hold list fragments for that artist.
 * App bar scrolling toggles the current tab's swipe refresh, moves the name and the follow/share
 * buttons into the toolbar, resizes the avatar and swaps a blurred cover strip into the toolbar.
 * Follow taps go through PostController, and code 3 or 4 responses flip user's follow flag and
 * redraw both follow icons.
 */
package com.sydedex.ui.artist;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v8.renderscript.RenderScript;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ArtistDetailBinding;
import com.sydedex.common.PermissionGrant;
import com.sydedex.common.ShareUrl;
import com.sydedex.controller.ArtistsController;
import com.sydedex.controller.PostController;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.response.UserInfo;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.ui.base.BaseListFragment;
import com.sydedex.ui.dialog.ShareDialog;
import com.sydedex.ui.user.UserLoginActivity;
import com.sydedex.utils.ToastUtils;
import com.sydedex.utils.VersionUtils;
import com.sydedex.utils.blurfast.BlurUtil;
import com.sydedex.widget.CToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ArtistDetailActivity extends BaseActivity<ArtistDetailBinding> implements PlatformActionListener,
        AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener {

    private ArtistsController artistsController;
    private List<String> tabs = new ArrayList<>();
    /**
     * Same order and size as tabs; the adapter, onOffsetChanged and currentFragmentPosition all
     * index into it.
     */
    private List<? extends BaseListFragment> fragments;
    private UserInfo user;
    private Animation animFromBottom;
    /**
     * Pixel height of the cover area; used both as the crop bottom for the blur strip and as the
     * threshold that switches the toolbar blur on.
     */
    private int coverHeight;
    private String userId;
    private int statusBarHeight;
    private int toolBarHeight;
    /**
     * Updated by onPageSelected so onOffsetChanged can reach the fragment on screen; starts at 0.
     */
    private int currentFragmentPosition;

    /**
     * 获取状态栏高度 .
     */
    private int getStatusBarHeight() {
        // Stays 0 when the platform has no such dimen, so every toolbar threshold then ignores the
        // status bar.
        int result = 0;

        // getIdentifier returns 0 when the resource is not found, hence the > 0 check.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取toolbar高度.
     */
    private int getToolbarHeight() {
        // Resolves the theme's actionBarSize attribute; getDimension(0, 0) yields 0 if the theme
        // does not set it.
        TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.actionBarSize
        });
        int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        // Recycled only after the value is read, since a recycled TypedArray must not be used
        // again.
        styledAttributes.recycle();

        return toolbarHeight;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_artist_detail_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // These heights feed every threshold in onOffsetChanged and the blur crop, so they are
        // measured before the app bar listener is attached.
        statusBarHeight = getStatusBarHeight();
        toolBarHeight = getToolbarHeight();
        coverHeight = getResources().getDimensionPixelSize(R.dimen.artist_profile_avatar_height);
        // The numbers handed to the two controllers, 1 and 4 and 3, are the response codes
        // onSuccess branches on.
        artistsController = ArtistsController.getInstance(this, 1);
        postController = PostController.getInstance(this, 4, 3);
        addController(artistsController, postController);

        animFromBottom = AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom);
        // Registered here and removed in onDestroy.
        binding.appBar.addOnOffsetChangedListener(this);

        binding.ivTitleLeft.setOnClickListener(this);
        binding.tvResume.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivShareTitle.setOnClickListener(this);
        binding.ivFollow.setOnClickListener(this);
        binding.ivFollowTitle.setOnClickListener(this);

        userId = getIntent().getStringExtra("userId");
        // A missing or empty userId closes the screen; otherwise tabs are built and the info
        // request sent. Until that response sets user, onClick and onOffsetChanged return early.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showShortToast(this, "missing parameter userId");
            finish();
        } else {
            initTabTitles();
            showLoadingDialog();
            artistsController.getUserInfo(userId);
        }
    }

    /**
     * Builds two tabs whose titles and fragments must stay paired: getCount reads tabs while
     * getItem reads fragments, so adding to one list alone breaks the pager.
     */
    private void initTabTitles() {
        tabs.add("作品集");
        tabs.add("出售中");

        ArtistAlbumFragment albumFragment = ArtistAlbumFragment.newInstance(userId);
        ArtistArtFragment artFragment = ArtistArtFragment.newInstance(userId);
        // Arrays.asList gives a fixed-size list, so fragments cannot be added to it later.
        fragments = Arrays.asList(albumFragment, artFragment);

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position);
            }
        };

        binding.viewpager.addOnPageChangeListener(this);
        binding.viewpager.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the two pages, so both fragments stay alive when switching tabs.
        binding.viewpager.setOffscreenPageLimit(3);
        binding.tlTabLayout.setupWithViewPager(binding.viewpager);
        binding.tlTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Opens on index 1, the second tab.
        binding.viewpager.setCurrentItem(1);
    }

    public static void launch(Context context, String userId) {
        launchForDetail(context, userId);
    }

    /**
     * The user id travels as the "userId" extra that initViews reads back.
     */
    public static void launchForDetail(Context context, String userId) {
        Intent intent = new Intent(context, ArtistDetailActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * 关注按钮样式 .
     */
    private void setHeadFollowIcon() {
        // Both branches set the same border background; only the icon reflects the follow state.
        if (user.getIs_follow()) {
            binding.ivFollow.setImageResource(R.mipmap.ic_followed_white);
            binding.ivFollow.setBackgroundResource(R.drawable.shape_follow_border);
        } else {
            binding.ivFollow.setImageResource(R.mipmap.ic_follow_white);
            binding.ivFollow.setBackgroundResource(R.drawable.shape_follow_border);
        }
    }

    /**
     * Toolbar copy of the follow icon, kept in step with setHeadFollowIcon after every follow
     * change.
     */
    private void setTitleFollowIcon() {
        if (user.getIs_follow()) {
            binding.ivFollowTitle.setImageResource(R.mipmap.ic_followed_white);
        } else {
            binding.ivFollowTitle.setImageResource(R.mipmap.ic_follow_white);
        }
    }

    /**
     * 设置用户的相关标识：身份，手机，邮箱，学校 .
     */
    private void setUserIdentity() {
        //身份
        if ("ok".equals(user.getPhoto_id_state())) {
            // Chosen only when photo_id_state equals "ok"; calling equals on the literal lets a
            // null state fall to the "no" icon.
            binding.ivIdentity.setImageResource(R.mipmap.ic_identity_yes);
        } else {
            binding.ivIdentity.setImageResource(R.mipmap.ic_identity_no);
        }
        //手机
        if (user.isPhone_verified()) {
            binding.ivTelephone.setImageResource(R.mipmap.ic_tel_yes);
        } else {
            binding.ivTelephone.setImageResource(R.mipmap.ic_tel_no);
        }
        //邮箱
        if (user.isEmail_verified()) {
            binding.ivEmail.setImageResource(R.mipmap.ic_email_yes);
        } else {
            binding.ivEmail.setImageResource(R.mipmap.ic_email_no);
        }
        //学校
        if (user.getCollege() != null && user.getCollege().getId() > 0) {
            // Needs a non-null college whose id is above 0; an id of 0 or less counts as no
            // school.
            binding.ivSchool.setImageResource(R.mipmap.ic_school_yes);
        } else {
            binding.ivSchool.setImageResource(R.mipmap.ic_school_no);
        }
    }

    /**
     * 用户浏览量、关注数、喜欢数 .
     */
    private void setUserNumberData() {
        // Each counter is drawn by getSsb with the number in black and the label in grey; a null
        // or empty count shows as "0".
        binding.tvReadCount.setText(getSsb(user.getViews(), " 浏览",
                Color.parseColor("#000000"), Color.parseColor("#999999")));

        binding.tvFansCount.setText(getSsb(user.getFollowers_count(), " 正在关注",
                Color.parseColor("#000000"), Color.parseColor("#999999")));

        binding.tvCollectCount.setText(getSsb(user.getFavorites(), " 喜欢",
                Color.parseColor("#000000"), Color.parseColor("#999999")));
    }

    /**
     * 用户基本信息：名字、签名 .
     */
    private void setUserBasicInfo() {
        // The name goes to both the header and the toolbar title; onOffsetChanged decides which
        // one is visible.
        binding.tvTitle.setText(user.getName());
        binding.tvName.setText(user.getName());
        // A null or empty sign shows a fixed default text.
        if (TextUtils.isEmpty(user.getSign())) {
            binding.tvArtistSign.setText("该艺术家很懒，暂无签名");
        } else {
            binding.tvArtistSign.setText(user.getSign());
        }
    }

    /**
     * 加载用户头像和封面 .
     */
    private void loadUserImage() {
        // The same suffix is appended to both the avatar and the cover URLs.
        ImageLoader.displayImage(this, user.getAvatar() + "!345x345",
                binding.ivAvatar);

        // Blur generation runs in both callbacks, so the cover's drawing cache is read only after
        // loading ends, whether it holds the cover or the material_flat error drawable.
        ImageLoader.displayImageWithCallback(this, user.getCover() + "!345x345",
                binding.ivAvatarCover, R.drawable.material_flat, R.drawable.material_flat,
                new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        generateToolbarBlurImg();
                    }

                    @Override
                    public void onError() {
                        generateToolbarBlurImg();
                    }
                });

    }

    /**
     * Null until generateToolbarBlurImg delivers; setImageBlur shows whatever is here at the time.
     */
    private Bitmap blurBitmap;
    /**
     * Created lazily by getRs and destroyed in onDestroy.
     */
    private RenderScript rs;

    /**
     * Crops the cover's bottom toolbar-high strip across the screen width and blurs it with radius
     * 16. Example: coverHeight 600, toolbar 168 gives a crop from y 432 to 600.
     * subscribeOn(mainThread) keeps the drawing-cache read on the UI thread, observeOn(io) moves
     * the blur off it, and the final observeOn(mainThread) stores the result.
     */
    public void generateToolbarBlurImg() {
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    // The crop is cached in blurTemplate, so later calls reblur the same strip
                    // instead of rereading the view.
                    if(blurTemplate == null) {
                        binding.ivAvatarCover.setDrawingCacheEnabled(true);
                        Bitmap orginBitmap = binding.ivAvatarCover.getDrawingCache();
                        int width = getResources().getDisplayMetrics().widthPixels;
                        int offY = ArtistDetailActivity.this.coverHeight - toolBarHeight;
                        // If the cache is null or the rectangle falls outside it, the exception
                        // goes to onError and blurTemplate stays null, so the next call tries
                        // again.
                        blurTemplate = Bitmap.createBitmap(orginBitmap, 0, offY, width, toolBarHeight);
                        binding.ivAvatarCover.setDrawingCacheEnabled(false);
                    }

                    subscriber.onNext(blurTemplate);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).observeOn(Schedulers.io()).flatMap(new Func1<Bitmap, Observable<Bitmap>>() {
            @Override
            public Observable<Bitmap> call(Bitmap bitmap) {
                return Observable.just(BlurUtil.blur(getRs(), bitmap, 16));
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        ArtistDetailActivity.this.blurBitmap = bitmap;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * One RenderScript context is reused for every blur until onDestroy destroys it.
     */
    public RenderScript getRs() {
        if (rs == null) {
            rs = RenderScript.create(this);
        }

        return rs;
    }

    @Override
    public void onSuccess(int responseCode, Object content) {
        super.onSuccess(responseCode, content);

        // Code 1 carries the UserInfo; a different payload type is ignored and user stays as it
        // was.
        if (responseCode == 1) {
            if (content != null && content instanceof UserInfo) {
                user = (UserInfo) content;
                setUserBasicInfo();
                setTitleFollowIcon();
                setHeadFollowIcon();
                setUserIdentity();
                setUserNumberData();
                loadUserImage();
            }
        } else if (responseCode == 4) {
            // Code 4 clears the local follow flag; the flag changes only here and under code 3,
            // never when the button is tapped.
            CToast.showUnFollowArtist(this);
            user.setIs_follow(false);
            setTitleFollowIcon();
            setHeadFollowIcon();
        } else if (responseCode == 3) {
            CToast.showFollowArtist(this);
            user.setIs_follow(true);
            setTitleFollowIcon();
            setHeadFollowIcon();
        }
    }

    /**
     * Builds "number + label" with two colour spans. Example: "12" and " 喜欢" give black over 0..2
     * and grey over 2..5.
     */
    private static SpannableStringBuilder getSsb(String beforeString, String afterString, int beforeColor, int afterColor) {
        if (TextUtils.isEmpty(beforeString)) beforeString = "0";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString ss = new SpannableString(beforeString + afterString);
        int beforeLength = beforeString.length();
        ss.setSpan(new ForegroundColorSpan(beforeColor), 0, beforeLength, 0);
        ss.setSpan(new ForegroundColorSpan(afterColor), beforeLength, beforeLength + afterString.length(), 0);
        ssb.append(ss);
        return ssb;
    }

    @Override
    public void onClick(View v) {
        // finish() does not return early, so the remaining checks still run for this click.
        if (v == binding.ivTitleLeft) {
            finish();
        }

        // Every other button reads user, so taps are ignored until the info response arrives.
        if (user == null) return;

        switch (v.getId()) {
            case R.id.iv_share:
            case R.id.iv_share_title:
                // On M and later, write permission is requested first: agree shares, reject shows
                // a toast. onRequestPermissionsResult handles the same request code.
                if (VersionUtils.hasM()) {
                    PermissionGrant.requestPermissionForWrite(this, PERMISSION_REQUEST_CODE_SHARE, new PermissionGrant.GrantCallback() {
                        @Override
                        public void reject() {
                            ToastUtils.showShortToast(getApplicationContext(), "没有权限无法分享");
                        }

                        @Override
                        public void agree() {
                            share();
                        }
                    });
                } else {
                    share();
                }

                break;
            case R.id.iv_follow:
            case R.id.iv_follow_title:
                // checkLogin gates the action; the current flag picks unfollow or follow, and the
                // icons only change when the matching response code arrives.
                if (UserLoginActivity.checkLogin(this, true)) {
                    showLoadingDialog();
                    if (user.getIs_follow()) {
                        postController.unfollowArtist(Follow.build(userId));
                    } else {
                        postController.followArtist(Follow.build(userId));
                    }
                }
                break;
            case R.id.tv_resume:
                //艺术履历
                ArtistResumeFragment.launch(this, user.getName(), user.getIntroduction(), user.getBio());
                break;
        }

    }

    private PostController postController;

    // 权限请求码
    public static final int PERMISSION_REQUEST_CODE_SHARE = 1;

    /**
     * Built once with the user's fields on first share and reused afterwards, so later changes to
     * user are not reflected.
     */
    ShareDialog shareDialog;

    public void share() {
        if (null == shareDialog) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShareParameters(user.getName(),
                    user.getIntroduction(),
                    user.getAvatar(),
                    ShareUrl.getShareUserUrl(userId));
        }

        shareDialog.show();
    }


    /**
     * The share platform callbacks do nothing on this screen.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Makes setImageBlur apply the bitmap and alpha once per entry into the blurred zone;
     * removeImageBlur resets it.
     */
    boolean alreadySetBlur;
    // some basic data about gestures
    int avatarMaxSize;
    /**
     * Set to 63% of avatarMaxSize on the first offset callback, for example 200 px gives 126 px.
     */
    float avatarMinSize;

    /**
     * offset is 0 when fully expanded and grows negative while collapsing, so its absolute value
     * is used. Each toolbar element is tested as offset + status bar + toolbar height against that
     * element's bottom edge.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (user == null) return;
        int roundOffset = Math.abs(offset);

        // Swipe refresh is disabled only when fully collapsed and enabled only when fully
        // expanded; in between it keeps its last state.
        BaseListFragment fragment = fragments.get(currentFragmentPosition);
        //判断appbar刷新状态
        if (roundOffset == appBarLayout.getTotalScrollRange()) {
            //appbar处于最大折叠状态，禁止刷新
            fragment.setSwipeRefreshEnable(false);
        } else if (offset == 0) {
            //appbar处于展开状态，允许刷新
            fragment.setSwipeRefreshEnable(true);
        }

        //显示隐藏的"头部作者姓名"
        if (binding.tvTitle.getVisibility() == View.GONE) {
            //判断头部作者姓名是否刚好进入toolbar
            if ((roundOffset + statusBarHeight + toolBarHeight) >= (binding.tvName.getTop() + binding.tvName.getHeight())) {
                // Example: status bar 72, toolbar 168 and name bottom 500 show the title from
                // roundOffset 260 and hide it again below that.
                binding.tvTitle.startAnimation(animFromBottom);
                binding.tvTitle.setVisibility(View.VISIBLE);
            }
        } else {
            //判断头部作者姓名是否被部分移出toolbar
            if ((roundOffset + statusBarHeight + toolBarHeight) < (binding.tvName.getTop() + binding.tvName.getHeight())) {
                binding.tvTitle.setVisibility(View.GONE);
            }
        }

        //显示隐藏的分享和关注按钮
        if (binding.ivFollowTitle.getVisibility() == View.GONE) {
            //判断头部关注按钮是否刚好进入toolbar
            if ((roundOffset + statusBarHeight + toolBarHeight) >= (binding.ivFollow.getTop() + binding.ivFollow.getHeight())) {
                // The follow and share buttons in the title move together, using the header follow
                // button's bottom edge as the line.
                binding.ivFollowTitle.setVisibility(View.VISIBLE);
                binding.ivShareTitle.setVisibility(View.VISIBLE);

            }
        } else {
            if ((roundOffset + statusBarHeight + toolBarHeight) < (binding.ivFollow.getTop() + binding.ivFollow.getHeight())) {
                binding.ivFollowTitle.setVisibility(View.GONE);
                binding.ivShareTitle.setVisibility(View.GONE);
            }
        }

        // The width is 0 before layout, so this retries on later callbacks until the avatar has
        // been measured.
        if (avatarMaxSize == 0) {
            avatarMaxSize = binding.ivAvatar.getWidth();
            avatarMinSize = avatarMaxSize * 0.63f;
        }
        //根据appbar是否刚好完全折叠还是完全展开来设置图片高斯模糊效果
        float scrollRate = (float) roundOffset / appBarLayout.getTotalScrollRange();

        // Direction comes from comparing with the previous callback's offset. Collapsing shrinks
        // the avatar by 1 px per callback, whatever the distance, until it reaches the minimum.
        // Expanding below the cover line sets the size from the remaining scroll fraction.
        if (roundOffset > currentOffset) {
            //手势进行滑动, y方向偏移量offsetY增大,偏移距离也将增大
            ViewGroup.LayoutParams layoutParams = binding.ivAvatar.getLayoutParams();
            if (layoutParams.width > avatarMinSize) {
                layoutParams.height--;
                layoutParams.width--;
                binding.ivAvatar.setLayoutParams(layoutParams);
            }

            setImageBlurByScroll(roundOffset, scrollRate);
        } else if (roundOffset == currentOffset) {
            //偏移未变，不处理
        } else {
            //手势继续相反滑动, y方向偏移量offsetY减小,偏移距离也是减小
            if (checkLessThanCover(roundOffset)) {
                //按剩余滚动距离的比例恢复头像尺寸
                ViewGroup.LayoutParams layoutParams = binding.ivAvatar.getLayoutParams();
                if (layoutParams.width < avatarMaxSize) {
                    // Example: range 400, roundOffset 100 gives a rate of 0.75, so a 200 px avatar
                    // becomes 150 px.
                    float rate = (float) (appBarLayout.getTotalScrollRange() - roundOffset) / appBarLayout.getTotalScrollRange();
                    layoutParams.height = (int) (avatarMaxSize * rate);
                    layoutParams.width = (int) (avatarMaxSize * rate);
                    binding.ivAvatar.setLayoutParams(layoutParams);
                }
            }
            setImageBlurByScroll(roundOffset, scrollRate);

        }

        // Saved so the next callback can tell the scroll direction.
        currentOffset = roundOffset;
    }

    /**
     * Shows the blurred strip at full opacity with a 0.2 dark mask.
     */
    private void setImageBlur() {
        if (!alreadySetBlur) {
            binding.ivTitleBlur.setImageBitmap(blurBitmap);
            binding.ivTitleBlur.setAlpha(1f);
            alreadySetBlur = true;
            binding.viewBlurMask.setAlpha(0.2f);
        }
    }

    /**
     * Clears the strip, leaves its alpha at the scroll fraction and hides the mask.
     */
    private void removeImageBlur(float scrollRate) {
        binding.ivTitleBlur.setImageBitmap(null);
        binding.ivTitleBlur.setAlpha(scrollRate);
        alreadySetBlur = false;
        binding.viewBlurMask.setAlpha(0f);

    }

    /**
     * Blur applies from offset + bars equal to coverHeight upward. Example: coverHeight 600 and
     * bars 240 blur from roundOffset 360.
     */
    private void setImageBlurByScroll(int offsetY, float scrollRate) {
        if (checkBeyond(offsetY)) {
            setImageBlur();
        } else if (checkOverlapWithCover(offsetY)) {
            setImageBlur();
        } else {
            removeImageBlur(scrollRate);
        }
    }

    private boolean checkBeyond(int offsetY) {
        return (offsetY + statusBarHeight + toolBarHeight) > coverHeight;
    }

    private boolean checkOverlapWithCover(int offsetY) {
        return (offsetY + statusBarHeight + toolBarHeight) == coverHeight;
    }

    /**
     * Includes equality, so at exactly the cover line the avatar may still grow back.
     */
    private boolean checkLessThanCover(int offsetY) {
        return (offsetY + statusBarHeight + toolBarHeight) <= coverHeight;
    }

    /**
     * Detaches both listeners and destroys RenderScript; nulling rs makes getRs build a fresh one
     * if called later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.appBar.removeOnOffsetChangedListener(this);
        binding.viewpager.removeOnPageChangeListener(this);
        if (rs != null) {
            rs.destroy();
            rs = null;
        }
    }

    /**
     * Last absolute offset; 0 matches the expanded app bar at start.
     */
    int currentOffset = 0;
    /**
     * Cached crop of the cover, filled on the first successful blur run.
     */
    Bitmap blurTemplate = null;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // Keeps onOffsetChanged acting on the page the user is viewing.
        currentFragmentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_SHARE:
                // A granted result shares at once; otherwise a toast reports that sharing failed.
                if (PermissionGrant.checkGrantResult(grantResults)) {
                    share();
                } else {
                    ToastUtils.showShortToast(this, "权限不足,分享失败");
                }
                break;
            default:
        }
    }
}
