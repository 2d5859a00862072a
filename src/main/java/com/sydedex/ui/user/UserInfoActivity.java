/*
 * Shows the logged-in user's profile and sends edits to the server. When a user is logged in,
 * initViews requests the current user, and success id 12 fills the views and sets userInfo, which
 * unlocks clicks. Each edit goes through userController.requestUpdateUser. The gender, location
 * and newAvatar fields hold the pending value until success id 14 applies and clears it. A new
 * avatar goes through the select dialog, then camera or album, then crop (result 3), then an
 * upload address (success id 3), then a background upload and finally an avatar update.
 */
package com.sydedex.ui.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sydedex.app.SydedexApplication;
import com.sydedex.app.R;
import com.sydedex.app.databinding.ActivityUserInfoBinding;
import com.sydedex.bean.Gender;
import com.sydedex.common.PermissionGrant;
import com.sydedex.controller.AppController;
import com.sydedex.controller.UserController;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.core.util.SydedexUpYunUtil;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.dao.AddressFromJson;
import com.sydedex.protocol.mode.request.body.BodyUserInfo;
import com.sydedex.protocol.mode.response.Province;
import com.sydedex.protocol.mode.response.UpYunAddress;
import com.sydedex.protocol.mode.response.UserInfo;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.ui.order.OrderAddressManageActivity;
import com.sydedex.utils.FileUtil;
import com.sydedex.utils.SystemAlbumCamera;
import com.sydedex.utils.ToastUtils;
import com.sydedex.utils.VersionUtils;
import com.sydedex.widget.SydedexDialog;
import com.upyun.api.utils.UpYunException;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> implements SelectImageWayDialog.SelectCallback {

    /**
     * Request codes passed to PermissionGrant and matched again in onRequestPermissionsResult, so
     * each grant resumes the right action (album here, camera below).
     */
    private static final int PERMISSION_REQUEST_CODE_ALBUM = 1;
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 2;
    /**
     * Result code for a location result whose extras carry "cityInfo"; onActivityResult shows it
     * and sends it as the new location.
     */
    private static final int REQUEST_CODE_LOCATION = 1000;
    /**
     * Passed to OrderAddressManageActivity.launchForManage; its result may carry an "addressCount"
     * extra that refreshes the address count text.
     */
    public static final int REQUEST_CODE_MANAGE_ADDRESS = 10;

    private AppController appController;
    private UserController userController;
    /**
     * Pixel size read from a dimension resource in initViews and used as both width and height of
     * every avatar load.
     */
    private int avatarSize;
    /**
     * Target file for the camera shot, set in goCamera before the camera starts so that result 1
     * can crop it.
     */
    private File cameraFile;
    private SydedexDialog selectImageWayDialog;
    /**
     * Cropped image returned by cropImageUri; it is both the upload source and the guard for
     * results 3 and success id 3.
     */
    private File outputCrop;
    /**
     * Picker created on the first location tap and reused afterwards; onBackPressed dismisses it
     * while it is showing.
     */
    private OptionsPickerView<Province> pvOptions;
    /**
     * Avatar path built after a successful upload; success id 14 displays and stores it, then
     * clears it.
     */
    private String newAvatar;
    /**
     * Location chosen in the picker, kept until success id 14 passes it to
     * UserManagerControl.setLocation and clears it.
     */
    private String location;

    private UserInfo userInfo;
    private SydedexDialog dialog;
    /**
     * Gender code sent in the last gender update, kept until success id 14 shows it.
     */
    private String gender;
    /**
     * Province and city data loaded off the main thread on the first location tap; once it is
     * non-null, pvOptions is already set up.
     */
    AddressFromJson.Area provinceCity;

    public static void launch(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends an update body holding only the avatar, with the loading dialog shown; the reply
     * arrives as success id 14.
     */
    public void updateUserAvatar(String newAvatar) {
        BodyUserInfo modifyUserInfo = new BodyUserInfo();
        modifyUserInfo.setAvatar(newAvatar);
        showLoadingDialog();
        userController.requestUpdateUser(modifyUserInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText("用户资料");
        }

        // Read once here so displayAvatar can request an image of exactly the row's size.
        avatarSize = getResources().getDimensionPixelSize(R.dimen.user_setting_avatar_size);

        // The numbers passed to both getInstance calls are the same ids that onSuccess switches
        // on.
        appController = AppController.getInstance(this, 3);
        userController = UserController.getInstance(this, 12
                , 6, 14);

        ((ActivityUserInfoBinding) binding).rlUserAvatar.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).rlUserGender.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).rlName.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).rlUserLocation.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).rlAddressManage.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).rlBindPhone.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).rlBindEmail.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).rlUpdatePassword.setOnClickListener(this);

        ((ActivityUserInfoBinding) binding).tvExitLogin.setOnClickListener(this);

        // Only a logged-in user triggers the profile request; a guest sees the button read as
        // login, and clickInterceptor sends every other click to the login screen.
        if (UserManagerControl.isLogin()) {
            ((ActivityUserInfoBinding) binding).tvExitLogin.setText("退出登录");
            showLoadingDialog();
            userController.requestCurrentUser();
        } else {
            ((ActivityUserInfoBinding) binding).tvExitLogin.setText("登录");
        }
    }

    /**
     * Handles replies by request id: 3 is the upload address, 6 goes to login, 12 is the loaded
     * profile and 14 is a successful update.
     */
    @Override
    public void onSuccess(int id, Object object) {
        super.onSuccess(id, object);
        switch (id) {
            case 3:
                // An upload address is used only while a crop result exists, so an address that
                // arrives without a cropped image is ignored.
                if (outputCrop != null) {
                    UpYunAddress[] upYunAddress = (UpYunAddress[]) object;
                    if (upYunAddress != null && upYunAddress.length > 0) {
                        // The upload runs on a plain thread, and both outcomes are posted to the
                        // main looper so the update request and the toast run on the UI thread.
                        new Thread() {
                            public void run() {
                                String imageId = null;
                                try {
                                    imageId = SydedexUpYunUtil.uploadImage(upYunAddress[0].getBucket(),
                                            upYunAddress[0].getPolicy(), upYunAddress[0].getSignature(),
                                            outputCrop.getAbsolutePath());
                                    // The stored avatar is the bucket prefix followed by the
                                    // returned id, so prefix "a/" and id "b.jpg" give "a/b.jpg".
                                    newAvatar = upYunAddress[0].getPrefix() + imageId;
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateUserAvatar(newAvatar);
                                        }
                                    });
                                } catch (UpYunException e) {
                                    // On an upload failure the error is logged, the user is told,
                                    // and no profile update is sent.
                                    e.printStackTrace();
                                    Log.e("UpdateAvatar", "image upload error =======" + e.getMessage());
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShortToast(UserInfoActivity.this, "头像上传失败");
                                        }
                                    });
                                }
                            }
                        }.start();
                    }
                }
                break;
            case 6:
                // Reached after the user logs out: the login screen opens and this screen closes.
                UserLoginActivity.launchForLogin(this);
                finish();
                break;
            case 12:
                // Until this assignment userInfo is null, and clickInterceptor ignores every
                // click of a logged-in user.
                userInfo = (UserInfo) object;
                displayAvatar(userInfo.getAvatar());
                ((ActivityUserInfoBinding) binding).tvName.setText(userInfo.getName());
                ((ActivityUserInfoBinding) binding).tvGender.setText(userInfo.getGender());
                ((ActivityUserInfoBinding) binding).tvLocation.setText(userInfo.getLocation());
                // Shows the count with the same colored format that an address-management result
                // uses.
                setAddressCountToView(userInfo.addresses_count);
                // Masking applies only to an 11-character value: "12345678901" keeps characters
                // 0–2 and 7–10 and shows "123****8901". A null or other-length value is shown
                // unchanged.
                String phone = userInfo.getPhone();
                ((ActivityUserInfoBinding) binding).tvPhoneBind.setText("");
                // 11 位手机号中间四位以 * 遮挡显示
                if (phone != null && phone.length() == 11) {
                    ((ActivityUserInfoBinding) binding).tvPhoneBind.append(phone.substring(0, 3));
                    ((ActivityUserInfoBinding) binding).tvPhoneBind.append("****");
                    ((ActivityUserInfoBinding) binding).tvPhoneBind.append(phone.substring(7, phone.length()));
                } else {
                    ((ActivityUserInfoBinding) binding).tvPhoneBind.setText(phone);
                }
                ((ActivityUserInfoBinding) binding).tvEmailBind.setText(userInfo.getEmail());
                break;
            // Only the fields with a pending value are applied, then cleared, so a later success
            // (such as a location update) does not reapply an older gender or avatar.
            case 14:
                ToastUtils.showShortToast(this, "修改成功");
                if (gender != null) {
                    ((ActivityUserInfoBinding) binding).tvGender.setText(
                            Gender.getValue(gender));
                    gender = null;
                }

                // Only the picker path sets this field; a location that comes back from the
                // REQUEST_CODE_LOCATION result is sent without it, so UserManagerControl is not
                // updated there.
                if (location != null) {
                    UserManagerControl.setLocation(location);
                    location = null;
                }

                if (newAvatar != null) {
                    displayAvatar(newAvatar);
                    UserManagerControl.setAvatar(newAvatar);
                    newAvatar = null;
                }
                break;
        }
    }

    /**
     * Colors only the number in front of the fixed suffix: count 3 gives "3个地址", length 4 minus
     * suffix length 3 = 1, so only "3" is blue; 12 spans two characters.
     */
    private void setAddressCountToView(int count) {
        String addressStr = "个地址";
        ((ActivityUserInfoBinding)binding).tvAddressManage.setText(count + addressStr);
        Spannable span = new SpannableString(((ActivityUserInfoBinding)binding).tvAddressManage.getText());

        int len = ((ActivityUserInfoBinding)binding).tvAddressManage.length() - addressStr.length();
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)),0, len,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((ActivityUserInfoBinding)binding).tvAddressManage.setText(span);
    }

    /**
     * Adds nothing to the base class handling of failures.
     */
    @Override
    public void onError(int id, String error) {
        super.onError(id, error);
    }

    private void displayAvatar(String imageUrl) {
        ImageLoader.displayImage(this, imageUrl, ((ActivityUserInfoBinding) binding).
                ivAvatar, avatarSize, avatarSize);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Every click, the logout button included, passes the login and loaded-profile check
        // first.
        if (clickInterceptor()) {
            return;
        }

        processItemClick(view);
    }

    /**
     * Returns true when the click must be dropped. Logged in, that is the case until the current
     * user has loaded, the logout button included. Without a login the user is sent to login
     * instead.
     */
    private boolean clickInterceptor() {
        if (userInfo == null && UserManagerControl.isLogin()) {
            return true;
        }

        if (!UserManagerControl.isLogin()) {
            ToastUtils.showShortToast(this, R.string.please_login_first);
            UserLoginActivity.launchForLogin(this);
            return true;
        }

        return false;
    }

    /**
     * The logout button is matched by reference before the id switch, whose cases do not include
     * it; the other ids come from the screen rows and the two gender dialog buttons.
     */
    private void processItemClick(View clickView) {
        if (((ActivityUserInfoBinding) binding).tvExitLogin == clickView) {
            if (UserManagerControl.isLogin()) {
                // Logs out locally first, then shows the loading dialog and unregisters the device
                // under the application's objectId.
                UserManagerControl.logout();
                showLoadingDialog();
                appController.unRegisterDevice(SydedexApplication.sydedexApplication.objectId);
            } else {
                UserLoginActivity.launchForLogin(this);
                finish();
            }
        } else {
            switch (clickView.getId()) {
                case R.id.rl_bind_phone:
                    PhoneBindFragment.launch(this);
                    break;
                case R.id.rl_bind_email:
                    UserSingleUpdateActivity.launchForEmail(this, ((ActivityUserInfoBinding)binding).
                            tvEmailBind.getText().toString());
                    break;
                case R.id.rl_update_password:
                    UserUpdatePwdFragment.launch(this);
                    break;
                case R.id.rl_user_avatar:
                    showSelectImageDialog();
                    break;
                case R.id.rl_name:
                    UserSingleUpdateActivity.launchForName(this, ((ActivityUserInfoBinding) binding).tvName.getText().toString());
                    break;
                case R.id.rl_user_gender:
                    showGenderDialog();
                    break;
                case R.id.rl_user_location:
                    showAreaSelect();
                    break;
                case R.id.rl_address_manage:
                    OrderAddressManageActivity.launchForManage(this, REQUEST_CODE_MANAGE_ADDRESS);
                    break;
                // The gender dialog's buttons use this activity as their listener, so their clicks
                // pass through onClick and arrive here; the dialog closes and the chosen code is
                // remembered for success id 14.
                case R.id.tv_gender_man:
                    dismissGenderDialog();
                    BodyUserInfo userInfo = new BodyUserInfo();
                    userInfo.setGender(Gender.MAN);
                    gender = Gender.MAN;
                    showLoadingDialog();
                    userController.requestUpdateUser(userInfo);
                    break;
                case R.id.tv_gender_female:
                    dismissGenderDialog();
                    BodyUserInfo femaleInfo = new BodyUserInfo();
                    femaleInfo.setGender(Gender.FEMALE);
                    gender = Gender.FEMALE;
                    showLoadingDialog();
                    userController.requestUpdateUser(femaleInfo);
                    break;
            }
        }
    }

    /**
     * On the first call, the area data is loaded in an AsyncTask behind the loading dialog, and
     * the picker is set up and shown in onPostExecute. Later calls only show the picker that
     * already exists.
     */
    private void showAreaSelect() {
        if (provinceCity == null) {
            pvOptions = new OptionsPickerView<>(UserInfoActivity.this);
            showLoadingDialog();
            new AsyncTask<Void, Void, AddressFromJson.Area>() {
                @Override
                protected AddressFromJson.Area doInBackground(Void... params) {
                    AddressFromJson addressFromJson =
                            new AddressFromJson();
                    return addressFromJson.getArea(UserInfoActivity.this);
                }

                @Override
                protected void onPostExecute(AddressFromJson.Area area) {
                    super.onPostExecute(area);
                    hideLoadingDialog();

                    provinceCity = area;
                    // Two columns only: provinces and their cities, with no third level, and
                    // linked so the city column follows the province.
                    pvOptions.setPicker(
                            provinceCity.provinces,
                            provinceCity.cities,
                            null,
                            true);

                    // 不循环滚动
                    pvOptions.setCyclic(false, false, false);
                    // 初始化时显示的数据
                    pvOptions.setSelectOptions(0, 0, 0);
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // Looks up the city name by province index and city index; options3 is
                            // never read because there is no third column.
                            location = provinceCity.cities.get(options1).get(option2).getN();
                            ((ActivityUserInfoBinding) binding).tvLocation.setText(location);
                            BodyUserInfo userInfo = new BodyUserInfo();
                            userInfo.setLocation(location);
                            // Sent without the loading dialog; location stays set until success id
                            // 14 stores it.
                            userController.requestUpdateUser(userInfo);
                            //返回的分别是三个级别的选中位置
                        }
                    });
                    pvOptions.show();
                }
            }.execute();
        } else {
            pvOptions.show();
        }
    }

    private void dismissSelectImageDialog() {
        if (selectImageWayDialog != null) {
            selectImageWayDialog.dismiss();
        }
    }

    /**
     * The dialog is built once with this activity as its SelectCallback, so its choices come back
     * as doAlbum or doCamera.
     */
    private void showSelectImageDialog() {
        if (selectImageWayDialog == null) {
            selectImageWayDialog = new SelectImageWayDialog(this,
                    R.style.select_image_way_dialog, this);
        }

        selectImageWayDialog.show();
    }

    private void dismissGenderDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Built once as a bottom dialog; both buttons report to onClick, and dismissGenderDialog
     * closes it after a choice.
     */
    private void showGenderDialog() {
        if (dialog == null) {
            dialog = SydedexDialog.createBottomDialog(this, R.style.FilterArtDialogTheme);
            dialog.setContentView(R.layout.dialog_gender_layout);
            dialog.findViewById(R.id.tv_gender_man).setOnClickListener(this);
            dialog.findViewById(R.id.tv_gender_female).setOnClickListener(this);
        }

        dialog.show();
    }

    /**
     * On Android M and later the album opens only after the storage permission passes, through the
     * agree callback or through onRequestPermissionsResult; on older versions it opens at once.
     */
    @Override
    public void doAlbum() {
        if (VersionUtils.hasM()) {
            PermissionGrant.requestPermissionForActivity(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQUEST_CODE_ALBUM,
                    new PermissionGrant.GrantCallback() {
                        @Override
                        public void reject() {
                            ToastUtils.showShortToast(UserInfoActivity.this,
                                    "没有读取权限, 则无法选择您的图片");
                        }

                        @Override
                        public void agree() {
                            SystemAlbumCamera.launchForAlbum(UserInfoActivity.this);
                        }
                    });
        } else {
            SystemAlbumCamera.launchForAlbum(this);
        }
    }

    @Override
    public void doCamera() {

        // Uses the same storage permission check as the album, under its own request code.
        if (VersionUtils.hasM()) {
            PermissionGrant.requestPermissionForActivity(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQUEST_CODE_CAMERA,
                    new PermissionGrant.GrantCallback() {
                        @Override
                        public void reject() {
                            ToastUtils.showShortToast(UserInfoActivity.this,
                                    "没有拍照权限,无法生成图片");
                        }

                        @Override
                        public void agree() {
                            goCamera();
                        }
                    });
        } else {
            goCamera();
        }
    }

    /**
     * The file is named and its path stored before the camera starts, because the camera result
     * (case 1) carries no file and reads cameraFile.
     */
    private void goCamera() {
        cameraFile = new File(FileUtil.getPublicImageDirectory(this),
                FileUtil.getCameraImageName());

        SystemAlbumCamera.launchForCamera(this, cameraFile);
    }

    /**
     * Resumes the album or the camera only when checkGrantResult accepts the results; otherwise it
     * shows the same message as the reject callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_ALBUM:
                if (PermissionGrant.checkGrantResult(grantResults)) {
                    SystemAlbumCamera.launchForAlbum(this);
                } else {
                    ToastUtils.showShortToast(this,
                            "没有读取权限, 则无法选择您的图片");
                }
                break;
            case PERMISSION_REQUEST_CODE_CAMERA:
                if (PermissionGrant.checkGrantResult(grantResults)) {
                    goCamera();
                } else {
                    ToastUtils.showShortToast(this,
                            "没有拍照权限,无法生成图片");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chains the avatar steps: camera (1) or album (2) leads to a crop started with code 3, and
     * case 3 asks for an upload address. Cases 99 and 100 copy a returned "content" extra into the
     * name and email views.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so a dismissed crop never starts an upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (cameraFile != null) {
                        dismissSelectImageDialog();
                        Uri uri = Uri.fromFile(cameraFile);
                        // The select dialog is closed only once a file is ready to crop.
                        outputCrop = SystemAlbumCamera.cropImageUri(this, uri, 3);
                    }
                    break;
                case 2:
                    if (data != null) {
                        // The album result gives a URI, which is turned into a file; when no file
                        // comes back, nothing is cropped and the dialog stays open.
                        File fileSource = SystemAlbumCamera.getFileFromUri(this, data.getData());
                        if (fileSource != null) {
                            dismissSelectImageDialog();
                            outputCrop = SystemAlbumCamera.cropImageUri(this, Uri.fromFile(fileSource), 3);
                        }
                    }
                    break;
                case 3:
                    if (outputCrop != null) {
                        showLoadingDialog();
                        // The reply arrives in onSuccess as id 3, which starts the upload.
                        appController.getUpYunAddress();
                    }
                    break;
                case 100:
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        ((ActivityUserInfoBinding) binding).tvEmailBind.setText(content);
                    }
                    break;
                case 99:
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        ((ActivityUserInfoBinding) binding).tvName.setText(content);
                    }
                    break;
                case REQUEST_CODE_LOCATION:

                    if (data != null) {
                        Bundle extras = data.getExtras();
                        String cityInfo = extras.getString("cityInfo");
                        ((ActivityUserInfoBinding) binding).tvLocation.setText(cityInfo);
                        BodyUserInfo userInfo = new BodyUserInfo();
                        userInfo.setLocation(cityInfo);
                        userController.requestUpdateUser(userInfo);
                    }
                    break;
                case REQUEST_CODE_MANAGE_ADDRESS:
                    if (data != null) {
                        // A missing extra reads as -1, which leaves the current count text
                        // unchanged; a real count of 0 still updates it.
                        int addressCount = data.getIntExtra("addressCount", -1);
                        if (addressCount != -1) {
                            setAddressCountToView(addressCount);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Back first closes an open location picker; only when none is showing does it leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
