/*
 * Side drawer panel for the user account: it shows either a login prompt or the logged-in user's
 * avatar, name and region, followed by a menu of tinted entries that open screens. Each menu row
 * gets its click listener in setMenuDrawable, so onClick only handles views wired there or in
 * initViews. Entries that need an account go through UserLoginActivity.checkLogin first. Entries
 * that swap the main content call switchFragment, which also toggles the drawer of a hosting
 * MainActivity. onResume re-reads UserManagerControl every time, so the panel reflects logins or
 * profile edits made elsewhere.
 */
package com.sydedex.main;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.app.databinding.UserPanelBinding;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.ui.base.BaseFragment;
import com.sydedex.ui.common.WebViewActivity;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.ui.main.MainFragment;
import com.sydedex.ui.main.MainProductActivity;
import com.sydedex.ui.shoppingcart.ShoppingCartActivity;
import com.sydedex.ui.user.CouponActivity;
import com.sydedex.ui.user.FaqActivity;
import com.sydedex.ui.user.FeedbackFragment;
import com.sydedex.ui.user.InviteCouponActivity;
import com.sydedex.ui.user.MessageCenterFragment;
import com.sydedex.ui.user.MyFollowListFragment;
import com.sydedex.ui.user.MyOrderListFragment;
import com.sydedex.ui.user.MyWillListFragment;
import com.sydedex.ui.user.UserInfoActivity;
import com.sydedex.ui.user.UserLoginActivity;
import com.sydedex.ui.user.UserSettingFragment;
import com.sydedex.utils.FragmentUtils;

public class PanelFragment extends BaseFragment<UserPanelBinding> {

    /**
     * Avatar edge length in pixels, read from dimens in initViews and reused for every avatar
     * load.
     */
    private int avatarSize;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_account_panel;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        binding.rlAlreadyLogin.setOnClickListener(this);
        binding.llLogin.setOnClickListener(this);
        avatarSize = getResources().getDimensionPixelSize(R.dimen.user_panel_avatar_size);
        // Early avatar load with "!345x345" appended to the stored URL; onResume loads the image
        // again from the plain URL with a placeholder.
        if (UserManagerControl.isLogin()) {
            ImageLoader.displayImage(getActivity(), UserManagerControl.getAvatar() + "!345x345", binding.ivAvatar, avatarSize, avatarSize);
        }
        tintMenuIcon();
    }

    /**
     * Also makes each menu row clickable, because setMenuDrawable registers this fragment as its
     * listener.
     */
    private void tintMenuIcon() {
        setMenuDrawable(binding.tvUserHome, R.mipmap.ic_home);
        setMenuDrawable(binding.tvUserProduct, R.mipmap.ic_yuanzuo);
        setMenuDrawable(binding.tvWeipen, R.mipmap.ic_weipen);
        setMenuDrawable(binding.tvUserArtist, R.mipmap.ic_artist_black);
        setMenuDrawable(binding.tvUserOrder, R.mipmap.ic_order);
        setMenuDrawable(binding.tvWillList, R.mipmap.ic_favorite);
        setMenuDrawable(binding.tvMessageCenter, R.mipmap.ic_infor_black);
        setMenuDrawable(binding.tvMyFocus, R.mipmap.ic_follow_black);
        setMenuDrawable(binding.tvMyCoupons, R.mipmap.ic_coupon_black);
        setMenuDrawable(binding.tvInvite, R.mipmap.ic_share_black);
        setMenuDrawable(binding.tvSetting, R.mipmap.ic_settings_black);
        setMenuDrawable(binding.tvFaq, R.mipmap.ic_help_black);
        setMenuDrawable(binding.tvHelpFeedback, R.mipmap.ic_panel_feedback);
        setMenuDrawable(binding.tvAbout, R.mipmap.ic_sydedex_balck);
        setMenuDrawable(binding.tvShoppingCart, R.mipmap.ic_shopping_cart);
    }

    /**
     * Looks up a fragment tagged with the new fragment's simple class name and replaces content
     * only if none is found or it is hidden, so tapping the entry for the screen already shown
     * keeps it. The drawer toggles in both cases when the host is MainActivity.
     */
    private void switchFragment(Fragment fragment) {
        Fragment myFragment = getFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
        if (myFragment == null || !myFragment.isVisible()) {
            FragmentUtils.replaceFragment(getFragmentManager(), R.id.fragment_container, fragment);
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).toggleDrawer();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; ids outside this switch do nothing here.
        super.onClick(v);
        switch (v.getId()) {
            // ll_login is visible only when logged out and rl_already_login only when logged in,
            // as set in onResume.
            case R.id.ll_login:
                UserLoginActivity.launchForLogin(getActivity());
                break;
            case R.id.rl_already_login:
                UserInfoActivity.launch(getActivity());
                break;
            // The home and artist entries replace fragments in place; the other entries start new
            // screens.
            case R.id.tv_user_home:
                switchFragment(new MainFragment());
                break;
            case R.id.tv_user_product:
                MainProductActivity.launch(getActivity());
                break;
            case R.id.tv_weipen:
                MainProductActivity.launchForWeiPen(getActivity());
                break;
            case R.id.tv_user_artist:
                switchFragment(new TopTabArtist());
                break;
            case R.id.tv_shopping_cart:
                ShoppingCartActivity.launch(getActivity());
                break;
            case R.id.tv_user_order:
                // checkLogin with true gates the screen, and the launch runs only when it returns
                // true.
                if (UserLoginActivity.checkLogin(getActivity(), true)) {
                    MyOrderListFragment.launch(getActivity());
                }
                break;
            case R.id.tv_will_list:
                if (UserLoginActivity.checkLogin(getActivity(), true)) {
                    MyWillListFragment.launch(getActivity());
                }
                break;
            case R.id.tv_message_center:
                if (UserLoginActivity.checkLogin(getActivity(), true)) {
                    MessageCenterFragment.launch(getActivity());
                }
                break;
            case R.id.tv_my_focus:
                if (UserLoginActivity.checkLogin(getActivity(), true)) {
                    MyFollowListFragment.launch(getActivity());
                }
                break;
            case R.id.tv_my_coupons:
                if (UserLoginActivity.checkLogin(getActivity(), true)) {
                    CouponActivity.launch(getActivity());
                }
                break;
            case R.id.tv_invite:
                if (UserLoginActivity.checkLogin(getActivity(), true)) {
                    InviteCouponActivity.launch(getActivity());
                }
                break;
            // FAQ, feedback, about and settings open without the login check.
            case R.id.tv_faq:
                FaqActivity.launch(getActivity());
                break;
            case R.id.tv_help_feedback:
                FeedbackFragment.launch(getActivity());
                break;
            case R.id.tv_about:
                WebViewActivity.launch(getContext(),"http://www.company.example/about","关于");
                break;
            case R.id.tv_setting:
                UserSettingFragment.launch(getActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility flips only when the wrong block is showing, but name, region and avatar are
        // rewritten on every resume.
        if (UserManagerControl.isLogin()) {
            if (binding.rlAlreadyLogin.getVisibility() != View.VISIBLE) {
                binding.rlAlreadyLogin.setVisibility(View.VISIBLE);
                binding.llLogin.setVisibility(View.GONE);
            }
            binding.tvUserName.setText(getName());
            binding.tvAddress.setText(getAddress());
            ImageLoader.displayImage(getActivity(), UserManagerControl.getAvatar(), binding.ivAvatar,
                    R.drawable.image_placeholder, avatarSize, avatarSize);
        } else {
            if (binding.llLogin.getVisibility() != View.VISIBLE) {
                binding.rlAlreadyLogin.setVisibility(View.GONE);
                binding.llLogin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Falls back to the mobile number when the stored name is null or empty.
     */
    private String getName() {
        String name;
        name = UserManagerControl.getName();
        if (TextUtils.isEmpty(name)) {
            name = UserManagerControl.getMobile();
        }
        return name;
    }

    /**
     * Shows "未填写地区" (region not filled in) when the stored address is null or empty.
     */
    public String getAddress() {
        String address;
        address = UserManagerControl.getAddress();
        if (TextUtils.isEmpty(address)) {
            address = "未填写地区";
        }
        return address;
    }

    /**
     * SRC_IN keeps the icon's alpha shape and replaces its colors with the given color, so a
     * multicolor icon becomes a solid silhouette.
     */
    public Drawable getTintedDrawable(@NonNull Drawable inputDrawable, @ColorInt int color) {
        Drawable wrapDrawable = DrawableCompat.wrap(inputDrawable);
        DrawableCompat.setTint(wrapDrawable, color);
        DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN);
        return wrapDrawable;
    }

    private void setMenuDrawable(TextView menu, int resIcon) {
        menu.setOnClickListener(this);
        // Every icon gets the same gray, #737373, and sits left of the text at its intrinsic size.
        Drawable drawable = getTintedDrawable(getResources().getDrawable(resIcon), Color.parseColor("#737373"));
        menu.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
