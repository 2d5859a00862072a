/*
 * Shows a help image stored in the assets under a back-icon title. The image is split into four
 * horizontal strips that are decoded one at a time and stacked in the ll_container layout. If the
 * asset cannot be read, the screen shows a toast instead of the content.
 */
package com.sydedex.ui.art;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydedex.app.R;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;

public class ArtWallTipActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ArtWallTipActivity.class));
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackIcon("如何上墙");
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_container);
        try {
            processLargeImage(linearLayout, "art_wall_tip.jpg");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(this, "界面加载失败");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_art_wall_tip_layout;
    }

    /**
     * Reads only the image bounds first, then decodes each quarter of the height with
     * BitmapRegionDecoder, so no single bitmap holds the whole picture. Example: a 1080x4000 asset
     * yields full-width strips covering y 0-1000, 1000-2000, 2000-3000 and 3000-4000.
     */
    public void processLargeImage(LinearLayout linearLayout, String asset_image) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
        // allocating pixels.
        o.inJustDecodeBounds = true;
        InputStream boundsStream = getAssets().open(asset_image);
        try {
            BitmapFactory.decodeStream(boundsStream, null, o);
        } finally {
            boundsStream.close();
        }

        int imgWidth = o.outWidth;
        int imgHeight = o.outHeight;

        int how_many_parts = 4;

        InputStream regionStream = getAssets().open(asset_image);
        BitmapRegionDecoder decoder;
        try {
            // A decoder created with isShareable false keeps its own copy of the data, so the
            // stream can be closed right after.
            decoder = BitmapRegionDecoder.newInstance(regionStream, false);
        } finally {
            regionStream.close();
        }

        try {
            for (int i = 0; i < how_many_parts; i++) {
                ImageView iv = new ImageView(this);
                // Each strip spans the screen width, and adjustViewBounds lets its height follow
                // the strip's aspect ratio.
                iv.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
                iv.setAdjustViewBounds(true);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                Bitmap bMap = decoder.decodeRegion(new Rect(0, (i * imgHeight) / how_many_parts, imgWidth, (i * imgHeight) / how_many_parts + (imgHeight / how_many_parts)), null);
                iv.setImageBitmap(bMap);
                linearLayout.addView(iv);
            }
        } finally {
            // Frees the decoder's native memory once the strips are decoded, even if a decode
            // throws.
            decoder.recycle();
        }
    }
}
