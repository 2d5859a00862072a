/*
 * Screen for reviewing the first line item of an order, with up to five photos taken by camera or
 * picked from the album. Photo paths are inserted at the front of the adapter's list, ahead of one
 * non-photo entry appended at start-up, so each photo added here raises the list size above one.
 * On confirm, photos upload one per round. Each round asks AppController for an upload address; a
 * background thread then compresses and uploads the photo at currentUploadIndex, and
 * checkUploadAll on the main thread either starts the next round or sends the comment with the
 * collected pictures. The comment reply closes the screen.
 */
package com.sydedex.ui.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sydedex.adapter.AdapterCallback;
import com.sydedex.adapter.CommentImageAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.CommentOrderBinding;
import com.sydedex.bean.OrderDetail;
import com.sydedex.controller.AppController;
import com.sydedex.controller.CommentController;
import com.sydedex.core.util.SydedexUpYunUtil;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.response.Picture;
import com.sydedex.protocol.mode.response.UpYunAddress;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.ui.user.SelectImageWayDialog;
import com.sydedex.utils.BitmapUtils;
import com.sydedex.utils.FileUtil;
import com.sydedex.utils.SystemAlbumCamera;
import com.sydedex.utils.TextViewUtils;
import com.sydedex.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentOrderActivity extends BaseActivity<CommentOrderBinding> implements AdapterCallback, SelectImageWayDialog.SelectCallback {


    /**
     * Request codes for onActivityResult; they are separate from the controller ids 2 and 3 that
     * onSuccess switches on.
     */
    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_ALBUM = 2;

    /**
     * Destination for the camera's output, set before the capture intent starts and read again
     * when its result returns.
     */
    private File cameraFile;

    private CommentController commentControl;
    private AppController appController;
    private SelectImageWayDialog imageWayDialog;
    private OrderDetail orderDetail;
    CommentImageAdapter adapter;
    //计数器 保证图片都上传了
    private int currentUploadIndex;
    /**
     * Picture records of uploaded photos, created on the first success; it stays null if no upload
     * succeeds.
     */
    private List<Picture> pictures;

    public static void launch(Context context, OrderDetail orderDetail) {
        Intent intent = new Intent(context, CommentOrderActivity.class);
        intent.putExtra("order", orderDetail);
        context.startActivity(intent);
    }

    public static CommentOrderActivity newInstance() {
        return new CommentOrderActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_order_layout;
    }

    @Override
    public void initViews() {
        // The ids match the cases in onSuccess: 2 for the saved comment and 3 for an upload
        // address.
        commentControl = CommentController.getInstance(this, 2);
        appController = AppController.getInstance(this, 3);

        addController(commentControl, appController);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvRight = (TextView) findViewById(R.id.tv_title_right);
        if (tvTitle != null) {
            tvTitle.setText("评价");
        }
        if (tvRight != null) {
            tvRight.setText("确定");
            tvRight.setOnClickListener(this);
            tvRight.setTextColor(getResources().getColor(R.color.blue));
        }

        // A missing order closes the screen, because setOrderInfo and the final submission both
        // read it.
        orderDetail = getIntent().getParcelableExtra("order");
        if (orderDetail == null) {
            ToastUtils.showShortToast(this, "missing parameter order");
            finish();
        } else {
            setOrderInfo();

            adapter = new CommentImageAdapter(this, this);
            RecyclerViewUtils.setLinearManagerAndAdapter(binding.rvContent, adapter, 0);
            // Seeds the list with one non-photo entry; photos are inserted before it, so the limit
            // and upload counts subtract one.
            adapter.appendItem(1);
        }
    }

    private void setOrderInfo() {
        // Only the first line item is shown and later reviewed, and both price fields display the
        // order total.
        OrderDetail.LineItem lineItem = orderDetail.body.lineitems.get(0);
        binding.tvProductName.setText(lineItem.art.title);
        binding.tvOrderMaterial.setText(lineItem.art.category);
        binding.tvOrderSize.setText(lineItem.art.getArtSize(false));
        binding.tvOrderAmount.setText("x " + lineItem.qty);
        binding.tvOrderAccount.setText(TextViewUtils.getFormatPrice(this, orderDetail.total + ""));
        binding.tvOrderPrice.setText(TextViewUtils.getFormatPrice(this, orderDetail.total + ""));
        int size = getResources().getDimensionPixelOffset(R.dimen.order_detail_product_size);
        ImageLoader.displayImage(this, lineItem.art.cover + "!300x300", binding.ivOrder, size, size);
    }

    @Override
    public void onAdapterClick(int type, Object data) {
        switch (type) {
            case 1:
                // A size of 6 means five photos plus the trailing entry, so a sixth photo is
                // refused.
                if (adapter.getList().size() >= 6) {
                    ToastUtils.showShortToast(this, "图片最多5张");
                    break;
                }
                // The dialog is built once and reused on later taps.
                if (imageWayDialog == null)
                    imageWayDialog = new SelectImageWayDialog(this, R.style.select_image_way_dialog, this);
                imageWayDialog.show();
                break;
        }
    }

    private void scrollToLast() {
        binding.rvContent.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void doAlbum() {
        Intent intent_pick = new Intent();
        intent_pick.setAction(Intent.ACTION_PICK);
        intent_pick.setType("image/*");
        startActivityForResult(intent_pick, REQUEST_CODE_ALBUM);
    }

    @Override
    public void doCamera() {
        // The file is named before capture because the camera writes to it directly and returns no
        // path.
        cameraFile = new File(FileUtil.getPublicImageDirectory(this),
                FileUtil.getCameraImageName());
        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent_camera, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // A cancelled shot leaves no picture.
                if (resultCode == RESULT_OK && cameraFile != null) {
                    // Inserting at 0 keeps the non-photo entry last.
                    adapter.getList().add(0, cameraFile.getAbsolutePath());
                    adapter.notifyDataSetChanged();
                    dismissSelectImageDialog();
                }
                break;

            case REQUEST_CODE_ALBUM:
                // data is null when the picker is cancelled, and a URI that cannot be resolved to
                // a file is ignored.
                if (data != null) {

                    File fileSource = SystemAlbumCamera.getFileFromUri(this, data.getData());

                    if (fileSource != null) {
                        adapter.getList().add(0, fileSource.getAbsolutePath());
                        adapter.notifyDataSetChanged();
                        dismissSelectImageDialog();
                    }
                }
                break;
        }
    }

    private void dismissSelectImageDialog() {
        if (imageWayDialog != null && imageWayDialog.isShowing()) {
            imageWayDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            case 2:
                ToastUtils.showShortToast(this, "谢谢您的评价");
                finish();
                break;

            case 3:
                // Each round uses only the first address returned and uploads one photo with it.
                final UpYunAddress[] upYunAddresses = (UpYunAddress[]) content;
                if (upYunAddresses != null && upYunAddresses.length > 0) {
                    showLoadingDialog();
                    // Compression and upload run off the main thread, and the result is handed
                    // back through notifyUI.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // The counter advances before the work starts, so a photo that
                                // fails is not retried.
                                String filePath = adapter.getList().get(currentUploadIndex++).toString();
                                // Entries of ten characters or fewer are skipped without an upload
                                // but are still counted.
                                if (filePath != null && filePath.length() > 10) {
                                    String output = FileUtil.getCompressPath(CommentOrderActivity.this);
                                    int[] bounds = BitmapUtils.compressBitmap(filePath, output);
                                    // Null bounds mean compression failed, and the photo then gets
                                    // no Picture entry.
                                    if (bounds != null) {
                                        String path = SydedexUpYunUtil.uploadImage(upYunAddresses[0].getBucket(), upYunAddresses[0].getPolicy(), upYunAddresses[0].getSignature(), output);
                                        String url = upYunAddresses[0].getPrefix() + path;
                                        if (pictures == null) {
                                            pictures = new ArrayList<>();
                                        }
                                        // The Picture gets the second and first entries of the
                                        // compression bounds, plus the full URL formed from the
                                        // prefix and the uploaded path.
                                        pictures.add(Picture.build("" + bounds[1], "" + bounds[0], url));
                                    }
                                }
                                notifyUI();
                            } catch (Exception e) {
                                // 上传出错时计数器已经前进，下一张照片照常上传
                                e.printStackTrace();
                                Log.e("UpdateAvatar", "image upload error =======" + e.getMessage());
                                notifyUI();
                            }
                        }

                        public void notifyUI() {
                            // Posting to the main looper makes checkUploadAll touch views and
                            // controllers on the UI thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    checkUploadAll();
                                }
                            });
                        }
                    }.start();
                }
                break;
        }
    }


    /**
     * 检查是否 全部上传
     */
    public void checkUploadAll() {
        hideLoadingDialog();
        // index = size - 1, 则全部上传完毕
        if (currentUploadIndex >= adapter.getList().size() - 1) {
            showLoadingDialog();
            // pictures may still be null here if every upload failed.
            commentControl.addOrderComment(orderDetail.id, orderDetail.body.lineitems.get(0).art.id + "", binding.etCommentContent.getText().toString(),
                    pictures);
        } else {
            showLoadingDialog();
            appController.getUpYunAddress();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_right:
                // A size of at least 2 means at least one photo, so text with no photo sends
                // nothing.
                if (checkInput() && adapter.getList().size() >= 2) {
                    showLoadingDialog();
                    appController.getUpYunAddress();
                }
                break;
        }
    }

    private boolean checkInput() {
        // True when the comment text passes the empty-field check.
        return !TextViewUtils.checkEmptyTextView(this, binding.etCommentContent, R.string.tip_enter_comment);
    }
}
