/*
 * Obtains one image, either by having the camera write into a new file or by letting the user pick
 * one from the gallery, then previews it at full width; on "next" it passes the file path and the
 * ArtDetail to ChoosePhotoFrameActivity. initViews checks the ArtDetail and initData checks the
 * source before starting the capture or the pick. onActivityResult resolves the result into
 * imageFile, the shared state, which is saved under "filepath" so a recreated activity does not
 * start the camera or gallery again.
 */
package com.sydedex.ui.art;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.bean.ArtDetail;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.utils.FileUtil;
import com.sydedex.utils.ToastUtils;

import java.io.File;

@HYLayout(R.layout.activity_system_image_result)
public class SystemImageResultActivity extends BaseActivity {
    /**
     * Each source value doubles as the request code of its camera or pick intent, which
     * onActivityResult matches against.
     */
    public static final int IMAGE_FROM_CAMERA = 3000;
    public static final int IMAGE_FROM_PHOTOALBUM = 3001;
    public static final int TYPE_AVATAR = 0x7D0;
    public static final String tag = SystemImageResultActivity.class.getSimpleName();

    /**
     * Set before the camera starts, as its output target, or after a gallery pick; while it is
     * null the "next" button only shows a toast.
     */
    private File imageFile;
    private Bitmap mBitmap;
    private int from;

    @HYView(R.id.tv_title)
    private TextView tvCenter;

    @HYView(R.id.tv_title_right)
    private TextView tvRight;

    @HYView(R.id.iv_result)
    private ImageView ivResultImage;

    private ArtDetail artDetail;

    /**
     * requestCode belongs to the caller; from must be IMAGE_FROM_CAMERA or IMAGE_FROM_PHOTOALBUM,
     * otherwise initData closes the screen.
     */
    public static void launch(Activity activity, int requestCode, int from, ArtDetail artDetail) {
        Intent intent = new Intent(activity, SystemImageResultActivity.class);
        intent.putExtra("getSource", from);
        intent.putExtra("art", artDetail);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvCenter.setText("选择背景");
        tvRight.setText("下一步");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setOnClickListener(this);

        artDetail = getIntent().getParcelableExtra("art");

        // Without an ArtDetail the screen closes at once, because the next step needs it.
        if (artDetail == null) {
            ToastUtils.showShortToast(this, "missing parameter 'art'");
            finish();
        } else {
            initData(savedInstanceState);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_right:
                if (imageFile == null) {
                    ToastUtils.showShortToast(this, "文件路径为空");
                    return;
                }
                ChoosePhotoFrameActivity.launch(this, artDetail, imageFile.getAbsolutePath());
                break;
        }
    }

    private void initData(Bundle savedInstanceState) {
        // The default of -1 makes a missing extra fail the check below like any other unknown
        // value.
        from = getIntent().getIntExtra("getSource", -1);
        if (from != IMAGE_FROM_CAMERA && from != IMAGE_FROM_PHOTOALBUM) {
            ToastUtils.showShortToast(this, "missing parameter 'from'");
            finish();
            return;
        }

        // After recreation, a saved path means the capture or pick already ran, so nothing is
        // launched again; a missing or empty path starts the flow anew.
        if (savedInstanceState != null) {
            String filepath = savedInstanceState.getString("filepath");
            if (!TextUtils.isEmpty(filepath)) {
                imageFile = new File(filepath);
                return;
            }
        }
        if (from == IMAGE_FROM_CAMERA) {
            // The file is named before capture, so its path is both the camera's target and what
            // onSaveInstanceState stores.
            imageFile = new File(FileUtil.getPublicImageDirectory(this), FileUtil.getCameraImageName());
            startCamera(imageFile);
        } else if (from == IMAGE_FROM_PHOTOALBUM) {
            startAlbum();
        }
    }

    private void startAlbum() {
        Intent intent_pick = new Intent();
        intent_pick.setAction(android.content.Intent.ACTION_PICK);
        intent_pick.setType("image/*");
        startActivityForResult(intent_pick, IMAGE_FROM_PHOTOALBUM);
    }

    private void startCamera(File file) {
        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes into this file; onActivityResult then only checks that the file
        // exists.
        intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent_camera, IMAGE_FROM_CAMERA);
    }

    /**
     * Static, so callers outside this activity can use it; loads filePath into imageView at the
     * screen width from SydedexDisplayUtil.
     */
    public static void showResultImage(Context context, ImageView imageView, String filePath) {
        ImageLoader.displayImageNoCache(context, filePath, imageView, SydedexDisplayUtil.getWidth(context), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_FROM_PHOTOALBUM) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                // Only a URI with an authority is queried for its DATA column, the file path;
                // otherwise imageFile stays unchanged and the exists check below decides.
                if (!TextUtils.isEmpty(uri.getAuthority())) {
                    Cursor cursor = this.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (null != cursor) {
                        try {
                            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            // An empty cursor (moveToFirst false) or a missing column (index -1)
                            // skips the read.
                            if (cursor.moveToFirst() && index >= 0) {
                                String photo_path = cursor.getString(index);
                                if (!TextUtils.isEmpty(photo_path)) {
                                    imageFile = new File(photo_path);
                                }
                            }
                        } finally {
                            // Closed in finally so a failed read does not leak the cursor.
                            cursor.close();
                        }
                    }
                }
                if (imageFile != null && imageFile.exists()) {
                    SystemImageResultActivity.showResultImage(SystemImageResultActivity.this, ivResultImage, imageFile.getAbsolutePath());
                } else {
                    failGetImage();
                }
            } else {
                // Cancelling the picker closes this screen too.
                finish();
            }
        } else if (requestCode == IMAGE_FROM_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (imageFile != null && imageFile.exists()) {
                    FileUtil.notifySystemScanFile(this, imageFile);// 通知系统扫描图片
                    SystemImageResultActivity.showResultImage(SystemImageResultActivity.this, ivResultImage, imageFile.getAbsolutePath());
                } else {
                    failGetImage();
                }
            } else {
                // On a cancelled capture, any file the camera left at the prepared path is deleted
                // before the screen closes.
                if (imageFile != null && imageFile.exists()) {
                    imageFile.delete();
                }
                finish();
            }

        }
    }

    private void failGetImage() {
        ToastUtils.showShortToast(this, "获取图片失败");
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when known; initData reads it back under the same key.
        if (imageFile != null) {
            outState.putString("filepath", imageFile.getAbsolutePath());
        }
    }
}
