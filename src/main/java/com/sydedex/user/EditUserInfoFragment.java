/*
 * Lets the user edit their profile, filling the fields from UserManagerControl's stored user when
 * the view is created. Gender is picked in a dialog, location comes back from AddressActivity, and
 * the avatar and password editors are added as separate fragments. The Save toolbar item puts the
 * field values into a ModifyUserInfo, keeps it in userInfo and sends requestUpdateUser. When
 * result id 9 arrives through the hook, onSuccess copies that same object into the stored User and
 * saves it. A success that arrives before any save finds userInfo null and changes nothing.
 */
package com.sydedex.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.core.widget.SydedexDialog;
import com.sydedex.core.widget.SydedexRoundedImageView;
import com.sydedex.protocol.mode.request.RQEmail;
import com.sydedex.protocol.mode.request.body.ModifyUserInfo;
import com.sydedex.protocol.mode.response.User;
import com.sydedex.protocol.mode.response.UserInfo;
import com.sydedex.user.address.AddressActivity;

@HYLayout(R.layout.fragment_edit_user_layout)
public class EditUserInfoFragment extends BaseFragment {

    @HYView(R.id.iv_head)
    SydedexRoundedImageView iv_head;

    @HYView(R.id.et_name)
    EditText et_name;

    @HYView(R.id.et_sex)
    TextView et_sex;

    @HYView(R.id.et_location)
    TextView et_location;

    @HYView(R.id.et_sign)
    EditText et_sign;

    @HYView(R.id.et_introduction)
    EditText et_introduction;

    @HYView(R.id.et_mobile)
    EditText et_mobile;

    @HYView(R.id.et_email)
    EditText et_email;

    @HYView(R.id.rl_address)
    LinearLayout ll_address;

    /**
     * True is sent as gender "m" and false as "f". An empty stored gender shows the secret label
     * but leaves this false; saving without choosing keeps the stored gender.
     */
    private boolean sex;
    /**
     * Reset on each save and set true only when the email field has text. The id 9 handler reads
     * it to decide whether to also send requestModifyEmail, reading et_email again at that moment.
     */
    private boolean isMidifyEmail = false;
    /**
     * Kept in a field so the anonymous click listeners can dismiss it. It is replaced each time
     * the gender row is tapped.
     */
    private SydedexDialog dialog = null;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
        init();
    }

    /**
     * Runs from onViewCreated, so recreating the view refills every field from the stored user and
     * drops unsaved edits. Gender "m" shows the man label, an empty value shows the secret label,
     * and any other value falls to the girl label.
     */
    public void init() {

        et_name.setText(UserManagerControl.getInstance().getName());
        if (TextUtils.isEmpty(UserManagerControl.getInstance().getSex())) {
            et_sex.setText(getActivity().getString(R.string.secret));
        } else if ("m".equals(UserManagerControl.getInstance().getSex())) {
            sex = true;
            et_sex.setText(getActivity().getString(R.string.man));
        } else {
            sex = false;
            et_sex.setText(getActivity().getString(R.string.gril));
        }
        et_location.setText(UserManagerControl.getInstance().getLocation());
        et_sign.setText(UserManagerControl.getInstance().getSign());
        et_introduction.setText(UserManagerControl.getInstance().getIntroduction());
        et_mobile.setText(UserManagerControl.getInstance().getMobile());
        et_email.setText(UserManagerControl.getInstance().getEmail());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the avatar URL with the "!140x140" suffix into a 50dp by 50dp target, converted
        // to pixels. This repeats on every resume.
        SydedexImageManager.getInstance().requestWidthSize(UserManagerControl.getInstance().getAvatar() + "!140x140", iv_head, SydedexDisplayUtil.dp2Px(getActivity(), 50), SydedexDisplayUtil.dp2Px(getActivity(), 50));
    }

    @Override
    protected void onCreateToolBarOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 100 is what onToolBarOptionsItemSelected matches. The AddressActivity request
        // code is also 100, but the two are checked in separate callbacks.
        MenuItem menuItem = menu.add(0, 100, 0, getString(R.string.save));
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onToolBarOptionsItemSelected(MenuItem item, Menu menu) {
        if (item.getItemId() == 100) {
            String name = et_name.getText().toString();
            // et_location holds whatever onActivityResult last wrote from the city picker, or the
            // stored location.
            String location = et_location.getText().toString();
            String sign = et_sign.getText().toString();
            String introduction = et_introduction.getText().toString();
            String phone = et_mobile.getText().toString();
            // An empty email field sends a null email and leaves isMidifyEmail false, so no email
            // change follows on success.
            String email = null;
            isMidifyEmail = false;
            if (!TextUtils.isEmpty(et_email.getText())) {
                email = et_email.getText().toString();
                isMidifyEmail = true;
            }
            // Stored in the field rather than a local because onSuccess id 9 copies its values
            // into the cached user. A second save before the first result replaces it.
            userInfo = new ModifyUserInfo();
            userInfo.setBio(introduction);
            // Null is sent only when nothing is stored and the label still reads secret. Choosing
            // in the dialog changes the label, so, for example, stored "" and a pick of man gives
            // sex true and gender "m".
            if (TextUtils.isEmpty(UserManagerControl.getInstance().getSex())
                    && getString(R.string.secret).equals(et_sex.getText().toString())) {
                // No gender stored or chosen: left out of the request.
                userInfo.setGender(null);
            } else if (sex) {
                userInfo.setGender("m");
            } else {
                userInfo.setGender("f");
            }
            userInfo.setLocation(location);
            userInfo.setName(name);
            userInfo.setSign(sign);
            userInfo.setPhone(phone);
            userInfo.setEmail(email);
            showLoadingDialog();
            // The outcome arrives as hook id 9 in onSuccess or in onError.
            UserManagerControl.getInstance().requestUpdateUser(userInfo);
        }
        return super.onToolBarOptionsItemSelected(item, menu);
    }

    String province;
    String city;
    String district;
    ModifyUserInfo userInfo;

    @HYOnClick({R.id.ll_modify, R.id.et_sex, R.id.ll_address, R.id.ll_modify_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_modify:
                // Adds EditHeadFragment into R.id.main_content. Its avatar result comes back here
                // as hook id 14.
                add(getFragmentManager(), R.id.main_content, EditHeadFragment.newInstance());
                break;
            case R.id.et_sex:
                // 性别选择
                dialog = SydedexDialog.build(
                        new SydedexDialog.Builder(getActivity())
                                .isSex(true).sex(sex)
                                .manClickListerner(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        sex = true;
                                        et_sex.setText(getActivity().getString(R.string.man));
                                    }
                                }).grilClickListerner(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        sex = false;
                                        et_sex.setText(getActivity().getString(R.string.gril));
                                    }
                                }));
                dialog.show();
                break;
            case R.id.ll_address: {
                // Request code 100 is the one onActivityResult checks.
                AddressActivity.launchSelectCity(this, 100);
            }
            break;
            case R.id.ll_modify_password:
                add(getFragmentManager(), R.id.main_content, ModifyPassWordFragment.newInstance());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. A result with no Intent or no extras leaves the
        // location unchanged. cityInfo is the text shown, while province, city and district are
        // kept apart in fields.
        if (requestCode == 100) {
            if (data != null) {
                if (data.getExtras() != null) {
                    String cityInfo = data.getExtras().getString("cityInfo");
                    et_location.setText(cityInfo);
                    province = data.getExtras().getString("province");
                    city = data.getExtras().getString("city");
                    district = data.getExtras().getString("district");
                }
            }
        }
    }

    public static Fragment newInstance() {
        EditUserInfoFragment editUserInfoFragment = new EditUserInfoFragment();
        return editUserInfoFragment;
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Binds this fragment's hook to UserManagerControl ids 9 (profile update) and 14 (avatar),
        // then registers it.
        hook.bound(UserManagerControl.getInstance(), 9, 14);
        UserManagerControl.getInstance().addHook(hook);
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            case 9:// 修改成功
                // Gender is copied as sent, so a null gender stays null in the cached user. The
                // email is copied, and its separate change request sent, only when isMidifyEmail
                // is true. storeUser saves the result, so the next init shows the new values.
                if (userInfo != null) {
                    User user = UserManagerControl.getInstance().getUser();
                    user.getUser().setBio(userInfo.getBio());
                    user.getUser().setGender(userInfo.getGender());
                    user.getUser().setLocation(userInfo.getLocation());
                    user.getUser().setName(userInfo.getName());
                    user.getUser().setSign(userInfo.getSign());
                    user.getUser().setPhone(userInfo.getPhone());
                    if (isMidifyEmail) {
                        String email = et_email.getText().toString();
                        user.getUser().setEmail(email);
                        UserManagerControl.getInstance().requestModifyEmail(RQEmail.build(email));
                    }

                    UserManagerControl.getInstance().storeUser(user);
                    SydedexToastUtil.showShoreToast(getActivity(), R.string.save_success);
                }
                break;
            case 14:
                // Reloads the avatar without the size suffix that onResume uses.
                SydedexImageManager.getInstance().request(UserManagerControl.getInstance().getAvatar(), iv_head);
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        // Errors for every bound id go to handleErrorList with UserInfo.class.
        handleErrorList(code, msg, UserInfo.class);
    }

    @Override
    public String getTitle() {
        return getString(R.string.edit_info);
    }
}
