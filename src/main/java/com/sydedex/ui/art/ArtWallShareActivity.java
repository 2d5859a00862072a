/*
 * Lets the user share a picture of an artwork placed on a wall, showing the saved image next to
 * their avatar and name. A share button records the target in shareType. After the login and
 * WeChat checks, it asks appController for UpYun upload credentials. onSuccess then uploads the
 * file on a worker thread, registers the resulting URL through userController.postPictures, keeps
 * the returned UploadPicture and calls share. The share SDK reports back through the
 * PlatformActionListener methods, which all end in handleShareResult. Once rqPicture is set, later
 * share clicks skip the upload and share at once.
 */
package com.sydedex.ui.art;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.HoolayShareSDKUtil;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ArtWallShareBinding;
import com.sydedex.bean.ArtDetail;
import com.sydedex.bean.UploadPicture;
import com.sydedex.common.FragmentActivity;
import com.sydedex.common.ShareUrl;
import com.sydedex.controller.AppController;
import com.sydedex.controller.UserController;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.core.util.SydedexUpYunUtil;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.protocol.mode.response.UpYunAddress;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.ui.user.UserLoginActivity;
import com.sydedex.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class ArtWallShareActivity extends BaseActivity<ArtWallShareBinding> implements PlatformActionListener {
    public static final int SHARE_TYPE_WEIXIN = 1;
    public static final int SHARE_TYPE_WEIXIN_FRIEND = 2;
    public static final int SHARE_TYPE_SINA = 3;

    private AppController appController;
    private String imagePath;
    /**
     * Width and height of the saved image, read as imageSize[0] and imageSize[1] when the picture
     * is registered.
     */
    private int[] imageSize;
    private ArtDetail artDetail;
    /**
     * Public URL of the uploaded file, built as the UpYun prefix plus the path returned by the
     * upload; share appends "!300x300" to it for the thumbnail.
     */
    private String artWallUrl;
    private UserController userController;
    /**
     * Set from the postPictures result; while it is null every share first goes through the
     * upload, and once set its id builds the share link.
     */
    private UploadPicture rqPicture;

    /**
     * image_path is the local file to upload and must be non-empty, art supplies the ids and
     * title, and sizes holds the image width and height in that order.
     */
    public static void launch(Context context, ArtDetail artDetail, String imagePath, int[] sizes) {
        Intent intent = new Intent(context, ArtWallShareActivity.class);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("art", artDetail);
        intent.putExtra("sizes", sizes);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_art_wall_share_layout;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The numbers passed here come back as requestCode in onSuccess: 10 for userController
        // results and 3 for appController results.
        userController = UserController.getInstance(this, 10);
        appController = AppController.getInstance(this, 3);
        addController(userController, appController);
    }

    @Override
    protected void initViews() {
        super.initViews();

        imagePath = getIntent().getStringExtra("image_path");
        // Without a file path there is nothing to preview or upload, so the screen closes at once.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.showShortToast(this, "missing parameter image_path");
            finish();
        } else {
            imageSize = getIntent().getIntArrayExtra("sizes");
            artDetail = getIntent().getParcelableExtra("art");
            ImageLoader.displayImage(this, UserManagerControl.getAvatar(), binding.ivAvatar, R.drawable.image_placeholder);
            binding.tvName.setText(UserManagerControl.getName());

            binding.tvShareCancel.setOnClickListener(this);
            binding.tvShareWeixinFriend.setOnClickListener(this);
            binding.tvShareFriendCircle.setOnClickListener(this);
            binding.tvShareSina.setOnClickListener(this);

            // The preview is loaded at a square size taken from the container height dimension.
            int size = getResources().getDimensionPixelSize(R.dimen.share_wall_image_container_height);
            ImageLoader.displayImage(this, imagePath, binding.ivArtEffect, size, size);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        switch (requestCode) {
            // Result of postPictures: the registered picture is kept and the share type chosen
            // before the upload is shared now.
            case 10:
                rqPicture = (UploadPicture) data;
                share(shareType);
                break;
            case 3:
                // Only the first returned address supplies the bucket, policy, signature and URL
                // prefix.
                UpYunAddress[] upYunAddresses = (UpYunAddress[]) data;
                if (upYunAddresses != null && upYunAddresses.length > 0) {
                    showLoadingDialog();
                    // The upload is blocking network work, so it runs on a new thread and hands
                    // its result back through notifyUI.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                String path = SydedexUpYunUtil.uploadImage(upYunAddresses[0].getBucket(), upYunAddresses[0].getPolicy(), upYunAddresses[0].getSignature(), imagePath);
                                // artWallUrl is assigned inside the argument, so the field already
                                // holds the full URL when share later reads it.
                                notifyUI(artWallUrl = upYunAddresses[0].getPrefix() + path);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed upload passes null, which only dismisses the dialog and
                                // registers nothing.
                                notifyUI(null);
                            }
                        }

                        public void notifyUI(final String url) {
                            // Posting to the main looper puts the dialog and controller calls back
                            // on the UI thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    if (!TextUtils.isEmpty(url)) {
                                        showLoadingDialog();
                                        // Registers the uploaded image as a wall picture for this
                                        // user and artwork with its width and height; the result
                                        // arrives as request code 10.
                                        userController.postPictures(UserManagerControl.getId(), artDetail.id + "", artDetail.album_id, "wall", url, imageSize[0], imageSize[1]);
                                    }
                                }
                            });
                        }
                    }.start();
                }
                break;
        }
    }

    /**
     * Stays 0 until a share button is clicked, then holds one of the SHARE_TYPE constants; it also
     * remembers the target while the upload runs.
     */
    private int shareType;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share_weixin_friend:
                shareType = SHARE_TYPE_WEIXIN;
                break;
            case R.id.tv_share_friend_circle:
                shareType = SHARE_TYPE_WEIXIN_FRIEND;
                break;
            case R.id.tv_share_sina:
                shareType = SHARE_TYPE_SINA;
                break;
            case R.id.tv_share_cancel:
                this.goArtDetail();
                return;
        }
        // Example: a logged-in user taps tv_share_sina before any upload, so shareType becomes 3,
        // shareBefore returns true and the upload credentials are requested. Clicks on other views
        // keep the previous shareType.
        if (shareType != 0 && shareBefore()) {
            showLoadingDialog();
            appController.getUpYunAddress();
        }
    }

    /**
     * All three listener callbacks pass their outcome to handleShareResult as a flag.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        this.handleShareResult(platform, 1);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        this.handleShareResult(platform, 2);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        this.handleShareResult(platform, 3);
    }

    public void goArtDetail() {
        Intent intent = new Intent(this, FragmentActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing FragmentActivity in this task to the front
        // and finishes the activities above it, this one included; type 2 goes with it as an
        // extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    // flag: 1 = completed, 2 = failed, 3 = cancelled
    public void handleShareResult(final Platform platform, final int flag) {
        hideLoadingDialog();
        // Posting to the main looper keeps toasts and navigation on the UI thread, whatever thread
        // the listener was called on. Only success leaves the screen; failure shows a toast and
        // cancel does nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (flag == 1) {
                    if (platform.getName().equals(SinaWeibo.NAME)) {

                    } else if (platform.getName().equals(Wechat.NAME)) {
                    } else if (platform.getName().equals(WechatMoments.NAME)) {
                    } else if (platform.getName().equals(QQ.NAME)) {
                    }
                    ToastUtils.showShortToast(ArtWallShareActivity.this, "分享成功");
                    goArtDetail();
                } else if (flag == 2) {
                    ToastUtils.showShortToast(ArtWallShareActivity.this, "分享失败,稍后重试!");
                } else if (flag == 3) {
                }
            }
        });
    }

    /**
     * An intent limited to pkgName resolves to at least one activity only when that package is
     * installed and visible, so the result serves as an installed check.
     */
    public boolean checkAppExist(Context context, String pkgName) {
        Intent intent = new Intent();
        intent.setPackage(pkgName);
        //根据包名调用
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
        return apps.size() > 0;
    }

    /**
     * Returns true only when the caller still has to upload: the user is logged in, WeChat is
     * installed for either WeChat target, and no picture is registered yet. If rqPicture already
     * exists it shares at once and returns false, just as it does when login or a missing app
     * blocks the share. The Sina target skips the WeChat check.
     */
    public boolean shareBefore() {
        boolean b = false;
        if (!UserManagerControl.isLogin()) {
            ToastUtils.showShortToast(this, R.string.please_login_first);
            UserLoginActivity.launchForLogin(this);
        } else {
            if ((shareType == SHARE_TYPE_WEIXIN || shareType == SHARE_TYPE_WEIXIN_FRIEND) && !checkAppExist(this, "com.tencent.mm")) {
                ToastUtils.showShortToast(this, "请先安装微信");
            } else {
                if (rqPicture != null) {
                    share(shareType);
                } else {
                    b = true;
                }
            }
        }
        return b;
    }

    /**
     * Each target gets the same caption, the 300x300 thumbnail of artWallUrl and a link built from
     * rqPicture.id, with this activity as the result listener. The Moments variant puts the title
     * in brackets before the caption in its first text argument.
     */
    private void share(int type) {
        if (rqPicture == null) {
            ToastUtils.showShortToast(this, "需要先上传,请返回然后重试");
        } else {
            showLoadingDialog();
            switch (type) {
                case SHARE_TYPE_WEIXIN:
                    HoolayShareSDKUtil.shareWeixinFriend(this, artDetail.title, "我想把这幅画买回家，你们觉得呢？", artWallUrl + "!300x300", ShareUrl.getShareWallUrl(rqPicture.id), this);
                    break;
                case SHARE_TYPE_WEIXIN_FRIEND:
                    HoolayShareSDKUtil.shareWeixinCircle(this, "【" + artDetail.title + "】\n我想把这幅画买回家，你们觉得呢？", "我想把这幅画买回家，你们觉得呢？", artWallUrl + "!300x300", ShareUrl.getShareWallUrl(rqPicture.id), this);
                    break;
                case SHARE_TYPE_SINA:
                    HoolayShareSDKUtil.shareSina(this, artDetail.title, "我想把这幅画买回家，你们觉得呢？", artWallUrl + "!300x300", ShareUrl.getShareWallUrl(rqPicture.id), this);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any loading dialog whenever the share SDK, the login screen or navigation
        // takes this screen out of the foreground.
        hideLoadingDialog();
    }
}
