/*
 * Places an artwork over a wall background so the user can preview it, choose a frame, save the
 * result and go on to share it. The background comes either from a local image file, where the art
 * can be moved by touch, or from a drawable resource, where the art stays fixed. The art cover is
 * loaded a second after setup, scaled to fit the container and shown in a TouchImageView, with
 * frames offered in a horizontal PhotoFrameAdapter list. Saving first checks login and storage
 * permission, then captures the whole rl_content container as a JPEG and launches
 * ArtWallShareActivity with its path and pixel size.
 */
package com.sydedex.ui.art;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.adapter.PhotoFrameAdapter;
import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.bean.ArtDetail;
import com.sydedex.common.PermissionGrant;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.user.UserLoginActivity;
import com.sydedex.utils.FileUtil;
import com.sydedex.utils.ToastUtils;
import com.sydedex.utils.VersionUtils;
import com.sydedex.utils.image.ImageUtils;
import com.sydedex.widget.CToast;
import com.sydedex.widget.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;

@HYLayout(R.layout.activity_choose_photo_frame_layout)
public class ChoosePhotoFrameActivity extends BaseActivity {
    /**
     * Request code for the storage permission, checked again in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE_WRITE = 1;

    @HYView(R.id.rl_content)
    private View viewParent;
    @HYView(R.id.iv_background)
    private ImageView ivBackground;
    @HYView(R.id.iv_art)
    private TouchImageView ivArt;
    @HYView(R.id.rv_photo_frame)
    private RecyclerView recyclerView;
    @HYView(R.id.tv_title)
    private TextView tvCenter;
    @HYView(R.id.tv_title_right)
    private TextView tvRight;

    private String artPath;
    private int frameWidth;
    private ArtDetail artDetail;

    /**
     * The background comes from a local image file and the art can be dragged over it.
     */
    public static void launch(Context context, ArtDetail artDetail, String bgFilePath) {
        Intent intent = new Intent(context, ChoosePhotoFrameActivity.class);
        intent.putExtra("bg_image_path", bgFilePath);
        intent.putExtra("art", artDetail);
        context.startActivity(intent);
    }

    /**
     * The background comes from a drawable resource and the art is fixed in place.
     */
    public static void launchForSelfBg(Context context, ArtDetail artDetail, int backgroundRes) {
        Intent intent = new Intent(context, ChoosePhotoFrameActivity.class);
        intent.putExtra("art", artDetail);
        intent.putExtra("background_res", backgroundRes);
        intent.putExtra("self_bg", true);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        ivArt.setParentView(viewParent);
        int margin = getResources().getDimensionPixelSize(R.dimen.photo_frame_margin);
        // Three square frame cells with four margins around them; for example, a 1080-pixel screen
        // with a 30-pixel margin gives (1080 - 120) / 3 = 320 pixels per cell, which is also the
        // list height.
        frameWidth = (getResources().getDisplayMetrics().widthPixels - margin * 4) / 3;

        tvCenter.setText("上墙");
        tvRight.setText("保存");
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setOnClickListener(this);

        artDetail = getIntent().getParcelableExtra("art");
        // Without the art extra there is nothing to place, so the screen closes.
        if (artDetail == null) {
            ToastUtils.showShortToast(this, "missing parameter 'art'");
            finish();
        } else {
            artPath = artDetail.cover;
            if (getIntent().getBooleanExtra("self_bg", false)) {
                // getIntExtra returns -1 when background_res is absent.
                int resBg = getIntent().getIntExtra("background_res", -1);
                ImageLoader.loadResImage(this, ivBackground, resBg, SydedexDisplayUtil.getWidth(this), 0);
                ivArt.setCanMove(false);
            } else {
                ivArt.setCanMove(true);
                String imagePath = getIntent().getStringExtra("bg_image_path");
                SystemImageResultActivity.showResultImage(this, ivBackground, imagePath);
            }
            // touches on the background are forwarded to the art image
            ivBackground.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch on the background, so a drag anywhere on
                    // it reaches the art view.
                    ivArt.onTouchEvent(event);
                    return true;
                }
            });

            recyclerView.getLayoutParams().height = frameWidth;
            RecyclerViewUtils.setLinearManagerAndAdapter(recyclerView, new PhotoFrameAdapter(this, frameWidth), LinearLayoutManager.HORIZONTAL);
            // loadArtImage reads viewParent's height, which is 0 before the first layout pass;
            // after the one-second delay the views have normally been laid out.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadArtImage(artPath);
                }
            }, 1000);
        }
    }

    /**
     * Copies of the art view's last position, taken in setPhotoFrame.
     */
    int left;
    int top;
    int right;
    int bottom;

    /**
     * Takes a frame drawable resource and first stores the art's current lastPosition in left,
     * top, right and bottom. The frame then becomes the art view's background, and equal padding
     * on every side insets the art so the frame border shows around it.
     */
    public void setPhotoFrame(int res) {
        left = ivArt.lastPosition.left;
        top = ivArt.lastPosition.top;
        right = ivArt.lastPosition.right;
        bottom = ivArt.lastPosition.bottom;

        ivArt.setBackgroundResource(res);
        int padding = getResources().getDimensionPixelSize(R.dimen.photo_frame_count_all_size);
        ivArt.setPadding(padding, padding, padding, padding);
    }

    /**
     * Fetches the cover at up to the screen width in both directions, then fits it into the top
     * half of the container before making the art view visible.
     */
    private void loadArtImage(final String artPath) {
        int size = getResources().getDisplayMetrics().widthPixels;
        ImageUtils.fetchImage(artPath, size, size, new ImageUtils.LoadCallback() {
            @Override
            public void before() {
                showLoadingDialog();
            }

            @Override
            public void after(Bitmap bitmap) {
                hideLoadingDialog();
                if (bitmap == null) {
                    ToastUtils.showShortToast(ChoosePhotoFrameActivity.this, "加载失败,稍后重试!");
                } else {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // The factor shrinks the image below half the container height. It is 0.9 for
                    // portrait or square images; for landscape it is 0.6 when the container sits
                    // at the very top of its parent and 0.7 otherwise. It only applies when
                    // scaling is needed.
                    float factor = 0.7f;
                    if (width > height) {
                        factor = viewParent.getTop() == 0 ? 0.6f : 0.7f;
                    } else {
                        factor = 0.9f;
                    }
                    int maxHeight = viewParent.getHeight() / 2;
                    // Example: an 800x1200 portrait bitmap in a 1600-pixel container gives
                    // maxHeight 800 and scale 800 / 1200 * 0.9 = 0.6, so the image becomes 480x720
                    // with a top margin of (800 - 720) / 2 = 40. Images already shorter than
                    // maxHeight keep their size.
                    if (height >= maxHeight) {
                        float scale = (float) maxHeight / (float) height;
                        scale = scale * factor;
                        height = (int) (height * scale);
                        width = (int) (width * scale);
                    }
                    int marginTop = (maxHeight - height) / 2;

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivArt.getLayoutParams();
                    ivArt.setVisibility(View.VISIBLE);
                    // The margin changes only when it is positive; otherwise the layout's existing
                    // top margin stays.
                    if (marginTop > 0) {
                        lp.topMargin = marginTop;
                    }
                    lp.width = width;
                    lp.height = height;
                    // The art view is told its new size directly as well as through the layout
                    // params.
                    ivArt.setWidthHeight(width, height);
                    ivArt.setImageBitmap(bitmap);
                }
            }
        });
    }

    private void saveImageToAlbum() {
        // The drawing cache is taken on the UI thread, so the saved image is the container exactly
        // as shown, with background, art and frame together.
        viewParent.setDrawingCacheEnabled(true);
        final Bitmap bitmap = viewParent.getDrawingCache();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                if (bitmap != null) {
                    // Saved in the wall directory under a name from FileUtil.getCameraImageName.
                    String fileName = FileUtil.getWallDirectory(ChoosePhotoFrameActivity.this) + "/" + FileUtil.getCameraImageName();
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(fileName);
                        boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        // The stream is closed and cleared on success, so the finally block closes
                        // it only after an exception.
                        out.close();
                        out = null;
                        // A path is returned only when the JPEG was fully written, and the media
                        // scanner is told about the file first; every other outcome returns null.
                        if (compressed) {
                            FileUtil.notifySystemScanFile(ChoosePhotoFrameActivity.this, new File(fileName));
                            return fileName;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(final String fileName) {
                super.onPostExecute(fileName);
                if (fileName != null) {
                    // The bitmap's pixel size goes along with the path and is sent later when the
                    // picture is registered.
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int[] sizes = new int[]{width, height};
                    ArtWallShareActivity.launch(ChoosePhotoFrameActivity.this, artDetail, fileName, sizes);
                    CToast.showSaveToAlbum(ChoosePhotoFrameActivity.this);
                } else {
                    CToast.showSaveToAlbumFailed(ChoosePhotoFrameActivity.this);
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_right:
                UserManagerControl.getInstance();
                if (!UserManagerControl.isLogin()) {
                    ToastUtils.showShortToast(this, R.string.please_login_first);
                    UserLoginActivity.launchForLogin(this);
                } else {
                    // When VersionUtils.hasM() is true, saving waits for the storage permission;
                    // otherwise it saves at once.
                    if (VersionUtils.hasM()) {
                        requestPermissionForWrite();
                    } else {
                        saveImageToAlbum();
                    }
                }
                break;
            // The title view acts as a back button.
            case R.id.tv_title:
                finish();
                break;
        }
    }

    public void requestPermissionForWrite() {
        // The callback saves on agree and, on reject, explains that the picture cannot be saved
        // without the permission.
        PermissionGrant.requestPermissionForActivity(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQUEST_CODE_WRITE, new PermissionGrant.GrantCallback() {
            @Override
            public void reject() {
                ToastUtils.showShortToast(ChoosePhotoFrameActivity.this, "没有写入权限,则无法把生成的图片保存到本地");
            }

            @Override
            public void agree() {
                saveImageToAlbum();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_WRITE:
                // This is the answer to the write request; saving goes ahead only when
                // checkGrantResult accepts grantResults.
                if (PermissionGrant.checkGrantResult(grantResults)) {
                    saveImageToAlbum();
                } else {
                    ToastUtils.showShortToast(this, "没有写入权限,则无法把生成的图片保存到本地");
                }
                break;
        }
    }
}
