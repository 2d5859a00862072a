/*
 * Shows an artist's cover page for the userId passed in the launching intent. It requests that
 * user's info and fills the name, counts, follow icon and cover image when the result comes back
 * through onSuccess. Taps on follow send requests to PostController, and their results return
 * through the same onSuccess, keyed by hook id, which updates the cached user and the icon.
 * Touches are fed to a GestureDetector, and an upward fling replaces this screen with the artist
 * detail page. The user field stays null until the info result arrives, and the click handlers
 * check it.
 */
package com.sydedex.ui.artist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.HoolayShareSDKUtil;

import com.sydedex.adapter.HomeListAdapter;
import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.common.ShareUrl;
import com.sydedex.controller.ArtistsControl;
import com.sydedex.controller.PostController;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.response.UserInfo;
import com.sydedex.utils.ToastUtils;
import com.sydedex.widget.CToast;

import java.util.HashMap;

@HYLayout(R.layout.activity_artist_cover_layout)
public class ArtistCoverActivity extends BaseActivity implements PlatformActionListener {

    @HYView(R.id.iv_avatar)
    private ImageView ivCover;

    @HYView(R.id.iv_follow)
    private ImageView ivFollow;

    @HYView(R.id.iv_share)
    private ImageView ivShare;

    @HYView(R.id.tv_artist_name)
    private TextView tvName;

    @HYView(R.id.tv_artist_sign)
    private TextView tvSign;

    @HYView(R.id.tv_art_count)
    private TextView tvArtCount;

    @HYView(R.id.tv_read_count)
    private TextView tvReadCount;

    @HYView(R.id.tv_fans_count)
    private TextView tvFanCount;

    @HYView(R.id.tv_collect_count)
    private TextView tvCollectCount;

    private ArtistsControl artistsControl=new ArtistsControl();
    private PostController postController=new PostController();

    private String userId;
    private UserInfo user;
    private GestureDetector mGestureDetector;

    @Override
    protected void initViews() {
        super.initViews();
        // The screen cannot work without an id, so an empty one shows a toast and finishes; all
        // listeners, the gesture setup and the info request happen only in the else branch.
        userId=getIntent().getStringExtra("userId");
        if(TextUtils.isEmpty(userId)){
            ToastUtils.showShortToast(this,"missing parameter userId");
            finish();
        }else{
            ivFollow.setOnClickListener(this);
            ivShare.setOnClickListener(this);
            initGesture();
            showLoadingDialog();
            artistsControl.getUserInfo(userId);
        }
    }

    @Override
    public void onSuccess(int hookId, Object object) {
        super.onSuccess(hookId, object);
        // Ids 4 and 3 are the ones registered on postController in addHook. These branches call
        // methods on user without a null check; onClick only sends follow requests once user is
        // set.
        if(hookId== 4){
            CToast.showUnFollowArtist(this);
            user.setIs_follow(false);
            ivFollow.setImageResource(R.mipmap.ic_artist_follow_gray);
        }else if (hookId==3){
            CToast.showFollowArtist(this);
            user.setIs_follow(true);
            ivFollow.setImageResource(R.mipmap.ic_artist_follow_blue);
        } else if (hookId==ArtistsControl.ID_ARTISTS_INFO) {
            // Cached for the click handlers, which read its follow flag, name, introduction and
            // avatar.
            user = (UserInfo) object;

            if (!TextUtils.isEmpty(user.getName())) {
                tvName.setText(user.getName());
            }
            if (user.getIs_follow()) {
                ivFollow.setImageResource(R.mipmap.ic_artist_follow_blue);
            } else {
                ivFollow.setImageResource(R.mipmap.ic_artist_follow_gray);
            }
            tvSign.setText(user.getSign());
            tvArtCount.setText(user.getArts_count()+" 幅作品");
            tvReadCount.setText(user.getViews());
            tvFanCount.setText(user.getFollowers_count());
            tvCollectCount.setText(user.getFavorites());
            // The "!1200" suffix is appended to the cover URL before loading, and the placeholder
            // is shown until the image arrives.
            ImageLoader.displayImage(this, user.getCover()+"!1200", ivCover, R.drawable.placeholder_big_image);
        }
    }

    @Override
    protected void addHook(IController.Hook hook) {
        super.addHook(hook);
        // Binding the ids to the hook is what routes these controllers' results into this
        // activity's onSuccess.
        artistsControl.hookIds(hook, ArtistsControl.ID_ARTISTS_INFO);
        postController.hookIds(hook, 4, 3);
    }


    /**
     * The extra key here must match the one initViews reads, or the new screen finishes at once.
     */
    public static void launch(Context c, String userId) {
        Intent intent = new Intent(c, ArtistCoverActivity.class);
        intent.putExtra("userId", userId);
        c.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_share:
            if (user != null) {
                HoolayShareSDKUtil.shareGUI(this, ShareUrl.getShareUserUrl(userId), user.getName(), user.getIntroduction(), user.getAvatar(), this);
            }
            break;
            case R.id.iv_follow:
                // Nothing is sent until user info has loaded and the login check passes. The
                // current flag picks unfollow or follow, and the flag itself changes only when
                // onSuccess gets the matching result.
                if(user != null && HomeListAdapter.checkLogin(this)){
                    showLoadingDialog();
                    if (user.getIs_follow()) {
                        postController.unfollowArtist(Follow.build(userId));
                    } else {
                        postController.followArtist(Follow.build(userId));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Share results are ignored; these three methods only satisfy the listener interface passed to
     * shareGUI.
     */
    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
    }

    public void initGesture(){
        mGestureDetector = new GestureDetector(this,new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Raw screen Y positions of the fling's start and end. For example, with y1=900,
                // y2=500 and velocityY=-1500, the speed passes the 100 check, y2-y1=-400 fails the
                // downward test, and y1-y2=400 exceeds 200, so the detail page opens. A flick from
                // 500 to 900 is a downward swipe and is only consumed.
                float y1=e1.getRawY();
                float y2=e2.getRawY();
                if (Math.abs(velocityY) < 100)
                {
                    // y轴速度小于100，认为是误操作
                    return true;
                }
                else if (y2 - y1 > 200 )
                {
                    // 相对Y轴的移动距离，作为滑动的判断条件，增加一些容错性
                    return true;
                } else if (y1 - y2 > 200)
                {
                    // upward swipe opens the artist detail page
                    ArtistDetailActivity.launchForDetail(ArtistCoverActivity.this,userId);
                    // Applies the slide animations to this switch of screens, and finish removes
                    // the cover from the back stack.
                    ArtistCoverActivity.this.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                    ArtistCoverActivity.this.finish();
                    return true;
                }
                // Flings at least 100 fast but with vertical travel of 200 or less in either
                // direction fall through to the default handling.
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, whose return value is ignored; the superclass still
        // decides what this method returns.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
