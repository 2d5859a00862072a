/*
 * Shows the invite-gift sharing screen. It reads the stored invite code, fetches it through
 * CouponController when it is empty, and stores the result. Share and copy clicks are refused
 * until a code exists, and the first accepted click builds the invitation link from the code and
 * keeps it in contentUrl. A share click records which button was pressed in shareType and asks for
 * write permission on Android M and later. It then hands title, text, icon and link to the share
 * utility with this activity as listener, whose completion, error and cancel callbacks all end in
 * handleShareResult.
 */
package com.sydedex.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.HoolayShareSDKUtil;

import com.sydedex.app.R;
import com.sydedex.app.databinding.InviteCouponBinding;
import com.sydedex.bean.CouponCode;
import com.sydedex.common.PermissionGrant;
import com.sydedex.common.ShareUrl;
import com.sydedex.controller.CouponController;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.utils.ToastUtils;
import com.sydedex.utils.VersionUtils;

import java.util.HashMap;

/**
 * 分享优惠券的界面
 */
public class InviteCouponActivity extends BaseActivity<InviteCouponBinding> implements PlatformActionListener {
    //获取邀请码的控制器
    CouponController mainController;

    //邀请码
    private String inviteCode;

    private static final String title = "Artisan精选原创艺术";
    private static final String content = "使用邀请码 和我一起用艺术点亮生活，即获100元礼券";
    //分享后的界面UIL,就是超链接的地址,这里是领取券的界面
    private String contentUrl;
    private static final int PERMISSION_REQUEST_CODE_SHARE = 1;
    /**
     * Id of the share button last clicked. It is kept in a field because the share may only run
     * later, from the permission callback or from onRequestPermissionsResult.
     */
    private int shareType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_coupon_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hook id 2 is the id onSuccess switches on to take the invite code.
        mainController = CouponController.getInstance(this, 2);
        addController(mainController);
        binding.ivShareWechat.setOnClickListener(this);
        binding.ivSharePeiyouq.setOnClickListener(this);
        binding.ivShareWeibo.setOnClickListener(this);
        binding.ivShareLink.setOnClickListener(this);
        binding.tvNotInvite.setOnClickListener(this);

        showBackIcon();
        inviteCode = UserManagerControl.getInviteCode();
        // An empty code means none has been stored yet, so it is fetched; the answer arrives in
        // onSuccess case 2.
        if (inviteCode.equals("")) {//获取邀请码
            requestInviteCode();
        }

    }

    /**
     * 获取邀请码
     */
    private void requestInviteCode() {
        showLoadingDialog();
        mainController.getInviteCode();
    }

    /**
     * 获取邀请码成功后存储信息
     *
     * @param id
     * @param data
     */
    @Override
    public void onSuccess(int id, Object data) {
        super.onSuccess(id, data);
        switch (id) {
            case 2:
                CouponCode couponCode = (CouponCode) data;
                // Storing it through UserManagerControl lets later visits read it in initViews and
                // skip the request; the field copy lets the next click use it at once.
                UserManagerControl.storeInviteCode(couponCode.getCode());
                inviteCode = couponCode.getCode();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Nothing is shared or copied until an invite code exists. Each share or copy click made
        // while the code is empty starts a new request and shows the failure toast.
        if (TextUtils.isEmpty(inviteCode) && v.getId() != R.id.tv_not_invite) {//邀请码为空
            requestInviteCode();
            ToastUtils.showShortToast(this, "邀请码获取失败");
            return;
        }
        // The link is built only once, from the first non-empty code, and reused for every later
        // share or copy.
        if (TextUtils.isEmpty(contentUrl)) {
            contentUrl = ShareUrl.getShareInvitationUrl(inviteCode);
        }
        switch (v.getId()) {
            case R.id.iv_share_wechat:
            case R.id.iv_share_peiyouq:
            case R.id.iv_share_weibo:
                shareType = v.getId();

                // On Android M and later write permission is requested first, and the share then
                // runs from the agree callback or from onRequestPermissionsResult; older versions
                // share at once.
                if (VersionUtils.hasM()) {
                    PermissionGrant.requestPermissionForWrite(this, PERMISSION_REQUEST_CODE_SHARE, new PermissionGrant.GrantCallback() {
                        @Override
                        public void reject() {
                            ToastUtils.showShortToast(getApplicationContext(), "没有权限无法分享");
                        }

                        @Override
                        public void agree() {
                            share(shareType, getShareAvatarUrl());
                        }
                    });
                } else {
                    share(shareType, getShareAvatarUrl());
                }
                break;
            case R.id.iv_share_link:
                copyLink(contentUrl);
                break;
            // This button finishes the screen and is the only one let through while the code is
            // empty.
            case R.id.tv_not_invite:
                finish();
                break;

        }
    }

    //获取分享的头像地址
    private String getShareAvatarUrl() {
        return "http://static.artisan.example/assets/img/coupons/gift_box.png";//分享图标
    }

    //复制邀请链接
    private void copyLink(String url) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        ClipData myClip;
        String text = url;
        // The clip holds the invitation link as plain text under the label "text".
        myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);
        SydedexToastUtil.showShoreToast(this, getResources().getString(R.string.copy_ok));
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.invite_gift);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, InviteCouponActivity.class);
        context.startActivity(intent);
    }

    //分享成功会执行这个
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Flag 1 makes handleShareResult show the success toast.
        handleShareResult(platform, 1);
    }

    //分享出错会执行这个
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        // Flag 2 shows the failure toast after the stack trace is printed.
        handleShareResult(platform, 2);
    }

//    点击取消按钮
    @Override
    public void onCancel(Platform platform, int i) {
        // Flag 3 closes the loading dialog and shows nothing.
        handleShareResult(platform, 3);
    }

    /**
     * Hides the loading dialog, then posts the toast to the main looper so it is shown on the UI
     * thread whichever thread the share callback came on; flag 1 means success, 2 failure and 3
     * cancel.
     */
    public void handleShareResult(Platform platform, int flag) {

        hideLoadingDialog();
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                if (flag == 1) {
                    SydedexToastUtil.showShoreToast(getApplicationContext(), getResources().getString(R.string.share_ok));
                } else if (flag == 2) {
                    SydedexToastUtil.showShoreToast(getApplicationContext(), getResources().getString(R.string.share_not_ok));
                } else if (flag == 3) {
                    //点击取消按钮,不提示
                }
            }
        });

    }

    /**
     * 实现分享到第三方,有三个分享按钮,分别对应这里的三种类型
     *
     * @param shareAvatarUrl 分享图标地址
     */
    public void share(int viewId, String shareAvatarUrl) {
        // Each case passes this activity as the PlatformActionListener, so the result returns
        // through onComplete, onError or onCancel. The Weibo case passes the link as the text
        // argument where the WeChat cases pass content. Any other id shares nothing.
        switch (viewId) {
            case R.id.iv_share_wechat://微信
                HoolayShareSDKUtil.shareWeixinFriend(this, title, content,
                        shareAvatarUrl, contentUrl, this);
                break;
            case R.id.iv_share_peiyouq://朋友圈
                HoolayShareSDKUtil.shareWeixinCircle(this, title, content,
                        shareAvatarUrl, contentUrl, this);
                break;
            case R.id.iv_share_weibo://微博
                HoolayShareSDKUtil.shareSina(this, title, contentUrl,
                        shareAvatarUrl, contentUrl, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_SHARE:
                // When granted, the share runs for the button saved in shareType.
                if (PermissionGrant.checkGrantResult(grantResults)) {//已获得分享权限
                    share(shareType, getShareAvatarUrl());
                } else {//权限：拒绝
                    ToastUtils.showShortToast(this, "权限不足,分享失败");
                }
                break;
        }
    }
}
