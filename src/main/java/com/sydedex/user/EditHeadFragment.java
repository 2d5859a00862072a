/*
 * Lets the user pick a photo, crop it, preview it and upload it as their avatar. The pick button
 * starts the picker, onActivityResult passes the chosen image to cropping, and the cropped bitmap
 * is previewed and saved to head.png, which sets selectedImagePath. The sure button needs that
 * path, shows a loading dialog and requests upload addresses. Result id 13 starts a background
 * upload whose URL goes through the static handler into a user-update request. Result id 9 writes
 * the new avatar into the stored user, refreshes the head and closes the fragment.
 */
package com.sydedex.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.app.SDCardConstant;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexPhotoUtil;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.core.util.SydedexUpYunUtil;
import com.sydedex.protocol.mode.request.body.ModifyUserInfo;
import com.sydedex.protocol.mode.response.UpYunAddress;
import com.sydedex.protocol.mode.response.User;
import com.upyun.api.utils.UpYunException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@HYLayout(R.layout.fragment_edit_head_layout)
public class EditHeadFragment extends BaseFragment {

    /*请求相册*/
    private static final int SELECT_PICTURE = 1;

    /*请求裁剪*/
    private static final int PHOTO_REQUEST_CUT = 2;

    /*成功*/
    private static final int RESULT_OK = -1;

    @HYView(R.id.iv_head)
    ImageView iv_head;

    /**
     * Absolute path of the last cropped image saved; it stays null until a save succeeds, and the
     * sure button refuses to continue while it is empty.
     */
    private String selectedImagePath;

    /**
     * Full uploaded URL (prefix plus returned path), written by the upload thread and read when
     * result 9 updates the stored user.
     */
    private String headUrl;

    /**
     * Shared by all instances; it receives the avatar URL in msg.obj from the upload thread and
     * sends the user-update request from the handler's own thread.
     */
    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String head = (String) msg.obj;
            ModifyUserInfo modifyUserInfo = new ModifyUserInfo();
            modifyUserInfo.setAvatar(head);
            UserManagerControl.getInstance().requestUpdateUser(modifyUserInfo);
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
    }


    @HYOnClick({R.id.btn_pick, R.id.btn_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick:
                SydedexPhotoUtil.pickPhoto(this, SELECT_PICTURE);
                break;

            case R.id.btn_sure:
                // A path exists only after a crop was saved, so pressing sure first only shows a
                // tip toast.
                if (TextUtils.isEmpty(selectedImagePath)) {
                    SydedexToastUtil.showShoreToast(getActivity(), R.string.tip_select_head);
                } else {
                    showLoadingDialog();
                    // The addresses arrive later in onSuccess as id 13; the loading dialog is
                    // hidden either on id 9 or after an upload failure.
                    UserManagerControl.getInstance().requestUpYunAddress();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, which leaves any earlier selection in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    // Get the uri from data
                    Uri selectedImageUri = data.getData();
                    // The picked image is not used directly; it goes to cropping, and that result
                    // comes back here as PHOTO_REQUEST_CUT.
                    SydedexPhotoUtil.startPhotoZoom(this, selectedImageUri, PHOTO_REQUEST_CUT);
                    break;

                case PHOTO_REQUEST_CUT:
                    // 从剪切图片返回的数据
                    if (data != null) {
                        Bitmap photo = null;
                        Bundle extras = data.getExtras();

                        // The cropped bitmap is read from the "data" extra of the crop result.
                        photo = extras.getParcelable("data");

                        if (photo != null) {
                            iv_head.setImageBitmap(photo);
                            // The preview is shown before saving, and each new crop overwrites the
                            // same head.png under the user picture cache directory.
                            savePhotoToSDCard(
                                    SDCardConstant.IMG_USER_PIC_CACHE.getAbsolutePath(), "head.png", photo);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 保存图片到sd卡中
     */
    private void savePhotoToSDCard(String path, String photoName, Bitmap photoBitmap) {
        // The file is written only while external storage is mounted; otherwise selectedImagePath
        // keeps its previous value.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File photoFile = new File(path, photoName);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                if (photoBitmap != null) {
                    // The path is recorded only after compress reports success and the flush
                    // completes, while on an exception the partial file is deleted and the path is
                    // left unchanged.
                    if (photoBitmap.compress(
                            Bitmap.CompressFormat.JPEG, 100,
                            fileOutputStream)) {
                        fileOutputStream.flush();
                        selectedImagePath = photoFile.getAbsolutePath();
                    }
                }
            } catch (FileNotFoundException e) {
                photoFile.delete();
                e.printStackTrace();
            } catch (IOException e) {
                photoFile.delete();
                e.printStackTrace();
            } finally {
                // The stream is closed on every outcome, and close failures are only logged.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSuccess(int id, Object content) {
        switch (id) {
            case 13:
                UpYunAddress[] upYunAddresses = (UpYunAddress[]) content;
                // A null or empty address array starts no upload; only the first entry is used.
                if (upYunAddresses != null && upYunAddresses.length > 0) {
                    final UpYunAddress[] finalUpYunAddresses = upYunAddresses;
                    // uploadImage returns the stored path directly, so it runs on a new thread
                    // rather than the thread delivering this result.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                String path = SydedexUpYunUtil.uploadImage(finalUpYunAddresses[0].getBucket(),
                                        finalUpYunAddresses[0].getPolicy(), finalUpYunAddresses[0].getSignature(), selectedImagePath);
                                Message msg = new Message();
                                // The prefix is prepended to the returned path; for example,
                                // prefix "p/" and path "x.jpg" give "p/x.jpg", which is both sent
                                // to the handler and kept in headUrl.
                                msg.obj = finalUpYunAddresses[0].getPrefix() + path;
                                headUrl = finalUpYunAddresses[0].getPrefix() + path;
                                handler.sendMessage(msg);
                            } catch (UpYunException e) {
                                // The user is told and the loading dialog closes.
                                e.printStackTrace();
                                // Hiding the dialog and showing the toast touch the UI, so they
                                // are posted to the main looper.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoadingDialog();
                                        SydedexToastUtil.showShoreToast(getActivity(), "头像上传失败");
                                    }
                                });
                            }
                        }
                    }.start();
                }
                break;
            // Copies headUrl into the cached user, persists it, refreshes the displayed head and
            // closes this fragment.
            case 9:
                hideLoadingDialog();
                User user = UserManagerControl.getInstance().getUser();
                user.getUser().setAvatar(headUrl);
                UserManagerControl.getInstance().storeUser(user);
                UserManagerControl.getInstance().flushHead();
                finish();
                break;
        }

    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        handleError(code, msg);
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Binds ids 13 and 9, the two ids onSuccess handles, before adding the hook to the
        // controller.
        hook.bound(UserManagerControl.getInstance(), 13, 9);
        UserManagerControl.getInstance().addHook(hook);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.edit_head);
    }

    public static Fragment newInstance() {
        EditHeadFragment fragment = new EditHeadFragment();
        return fragment;
    }
}
