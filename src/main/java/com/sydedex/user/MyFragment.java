/*
 * Shows the user centre: a logged-in panel with name, address, avatar and follow and fan counts,
 * or a logged-out panel with login and register buttons. All displayed data comes from the shared
 * UserManagerControl singleton. init() picks the panel from isLogin() and fills the views, and it
 * runs on view creation, on every resume and after each successful controller callback. onSuccess
 * treats the result as a UserInfo, merges it into the stored User and persists it before
 * redrawing. Most list rows open their activity when logged in and otherwise send the user to
 * LoginActivity, and the toolbar gear opens SettingActivity.
 */
package com.sydedex.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.widget.SydedexRoundedImageView;
import com.sydedex.login.LoginActivity;
import com.sydedex.protocol.mode.response.User;
import com.sydedex.protocol.mode.response.UserInfo;
import com.sydedex.user.address.AddressActivity;
import com.sydedex.user.cart.ShopCartActivity;
import com.sydedex.user.inquiry.InquiryActivity;
import com.sydedex.user.notification.MessageActivity;
import com.sydedex.user.order.OrderActivity;
import com.sydedex.user.setting.SettingActivity;

/**
 * 用户中心fragment
 */
@HYLayout(R.layout.fragment_my_layout)
public class MyFragment extends BaseFragment {


    public static Fragment newInstance(){

        MyFragment myFragment = new MyFragment();

        return myFragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.my);
    }

    @HYView(R.id.tv_name)
    TextView tv_name;

    @HYView(R.id.tv_address)
    TextView tv_address;

    @HYView(R.id.iv_head)
    SydedexRoundedImageView iv_head;

    @HYView(R.id.btn_follow)
    Button btn_follow;

    @HYView(R.id.btn_fans)
    Button btn_fans;

    @HYView(R.id.view_login)
    View view_login;

    @HYView(R.id.view_un_login)
    View view_un_login;

    @HYView(R.id.btn_register)
    Button btn_register;

    @HYView(R.id.btn_login)
    Button btn_login;

    // 按钮原始文字，数量追加在其后
    private CharSequence followLabel;
    private CharSequence fansLabel;


    @Override
    public void addHook(IController.Hook hook) {
        // Binding the hook to the shared controller and registering it is how results from
        // UserManagerControl reach onSuccess and onError in this fragment.
        hook.bound(UserManagerControl.getInstance(), 10);
        UserManagerControl.getInstance().addHook(hook);
    }

    @Override
    public void onSuccess(int action, Object result) {
        super.onSuccess(action, result);

        //获取用户信息成功后就刷新用户信息
        UserInfo userInfo = (UserInfo) result;
        // The controller's cached User is updated in place with the new info and stored back, so
        // the getters that init() reads return the fresh values.
        User user = UserManagerControl.getInstance().getUser();
        user.setUser(userInfo);
        UserManagerControl.getInstance().storeUser(user);
        init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The labels are read here, before the first init() appends a count, so every later init()
        // builds from the original text. For example, a label "Follow" with getFollowing() of 12
        // always shows "Follow12", never "Follow1212", however many times onResume redraws.
        followLabel = btn_follow.getText();
        fansLabel = btn_fans.getText();
        init();
        Log.i("MyFragment", "MyFragment");

    }

    public void init(){
        // After this branch exactly one of the two panels is visible. The logged-out path leaves
        // the name, avatar and count views as they were.
        if(UserManagerControl.getInstance().isLogin()){
            view_un_login.setVisibility(View.GONE);
            view_login.setVisibility(View.VISIBLE);
            tv_name.setText(UserManagerControl.getInstance().getName());
            tv_address.setText(UserManagerControl.getInstance().getAddress());
            // The "!140x140" suffix is appended to the avatar URL string, and the image is
            // requested at 90dp square, converted to pixels for the current display.
            SydedexImageManager.getInstance().requestWidthSize(UserManagerControl.getInstance().getAvatar()+"!140x140",iv_head, SydedexDisplayUtil.dp2Px(getActivity(),90.0F),SydedexDisplayUtil.dp2Px(getActivity(),90.0F));
            // The empty string forces string concatenation of the label and the count with no
            // separator. The null check falls back to the button's current text if init() runs
            // before onViewCreated has captured the labels.
            btn_follow.setText((followLabel != null ? followLabel : btn_follow.getText()) + "" + UserManagerControl.getInstance().getFollowing());
            btn_fans.setText((fansLabel != null ? fansLabel : btn_fans.getText()) + "" + UserManagerControl.getInstance().getFollowers());
        }else{
            view_un_login.setVisibility(View.VISIBLE);
            view_login.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreateToolBarOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateToolBarOptionsMenu(menu, inflater);
        // Id 100 here is the settings gear matched in onToolBarOptionsItemSelected; the empty
        // title leaves only the icon on the toolbar.
        MenuItemCompat.setShowAsAction(menu.add(0, 100, 0, "").setIcon(R.mipmap.icon_setting), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onToolBarOptionsItemSelected(MenuItem item, Menu menu) {

        switch (item.getItemId()){
            case 100:
                SettingActivity.launch(getActivity());
                break;
        }
        // The superclass result is returned for every item, including 100, so any base handling
        // still runs after SettingActivity is launched.
        return super.onToolBarOptionsItemSelected(item, menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on resume picks up a login, logout or profile change made in another activity
        // while this fragment was paused.
        init();
    }

    @HYOnClick({R.id.iv_arrow,R.id.rl_favorite,R.id.rl_my_follow,R.id.rl_order,R.id.rl_inquiry, R.id.rl_address,R.id.rl_message,R.id.rl_shop_cart,R.id.btn_follow,R.id.btn_fans, R.id.btn_login, R.id.btn_register})
    public void onClick(View v) {
        // Each id in the annotation is dispatched here. iv_arrow, btn_login and btn_register act
        // without checking login state, while the rows and the follow button first check isLogin()
        // and route to LoginActivity when the user is logged out.
        switch (v.getId()) {
            // 进入个人详情页
            case R.id.iv_arrow:
                UserActivity.launch(getActivity());
                break;

            // 进入地址管理页
            case R.id.rl_address:
                if(UserManagerControl.getInstance().isLogin()){
                    AddressActivity.launch(getActivity());
                }else{
                    LoginActivity.launch(getActivity());
                }
                break;

            // 进入我的收藏页
            case R.id.rl_favorite:
                if(UserManagerControl.getInstance().isLogin()){
                    UserActivity.launchFavorite(getActivity());
                }else{
                    LoginActivity.launch(getActivity());
                }
                break;

            // 进入我的订单页
            case R.id.rl_order:
                if(UserManagerControl.getInstance().isLogin()){
                    OrderActivity.launch(getActivity());
                }else{
                    LoginActivity.launch(getActivity());
                }
                break;

            // 进入我的消息
            case R.id.rl_message:
                if(UserManagerControl.getInstance().isLogin()){
                    MessageActivity.launch(getActivity());
                }else{
                    LoginActivity.launch(getActivity());
                }
                break;

            // 进入我的询价
            case R.id.rl_inquiry:
                if(UserManagerControl.getInstance().isLogin()){
                    InquiryActivity.launch(getActivity());
                }else{
                    LoginActivity.launch(getActivity());
                }
                break;

            // 进入我的购物车
            case R.id.rl_shop_cart:
                if(UserManagerControl.getInstance().isLogin()){
                    ShopCartActivity.launch(getActivity());
                }else{
                    LoginActivity.launch(getActivity());
                }
                break;

            case R.id.btn_follow:
                if(UserManagerControl.getInstance().isLogin()){
                    UserActivity.launchFollow(getActivity());
                }else{
                    LoginActivity.launch(getActivity());
                }
                break;

            case R.id.btn_login:
                LoginActivity.launch(getActivity());
                break;

            // The my-follow row and the follow button open the same follow list through
            // UserActivity.launchFollow.
            case R.id.rl_my_follow:
                if(UserManagerControl.getInstance().isLogin()){
                    UserActivity.launchFollow(getActivity());
                }else{
                    LoginActivity.launch(getActivity());
                }
                break;

            case R.id.btn_fans:
                if(UserManagerControl.getInstance().isLogin()){

                }else{
                    LoginActivity.launch(getActivity());
                }
                break;

            case R.id.btn_register:
                LoginActivity.launchRegister(getActivity(),1);

                break;

        }
    }

    @Override
    public void onError(int action, int code, String message) {
        super.onError(action, code, message);

    }
}
