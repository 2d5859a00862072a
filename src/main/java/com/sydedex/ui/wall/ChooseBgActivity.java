/*
 * Lets the user pick the background for showing the art from the "art" extra on a wall. A
 * three-column grid maps adapter positions to sources: position 0 is the camera and 1 is the
 * album, both opened through SystemImageResultActivity, and every later position is one of the
 * adapter's bundled backgrounds, sent straight to ChoosePhotoFrameActivity. The art is passed on
 * unchanged to whichever screen comes next.
 */
package com.sydedex.ui.wall;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydedex.app.R;
import com.sydedex.bean.ArtDetail;
import com.sydedex.ui.art.ArtWallTipActivity;
import com.sydedex.ui.art.ChoosePhotoFrameActivity;
import com.sydedex.ui.art.SystemImageResultActivity;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.wall.adapter.SelectBgFrameAdapter;

/**
 * Picks the wall for "art on my wall": a photo from the camera or the album (through
 * SystemImageResultActivity) or one of the bundled backgrounds (straight to
 * ChoosePhotoFrameActivity). The toolbar's right text opens the how-to page.
 */
public class ChooseBgActivity extends BaseActivity {

    /**
     * Request code passed to SystemImageResultActivity for both the camera and the album.
     */
    private static final int REQUEST_CODE_IMAGE = 1;

    private ArtDetail artDetail;
    private SelectBgFrameAdapter adapter;

    public static void launch(Context context, ArtDetail artDetail) {
        Intent intent = new Intent(context, ChooseBgActivity.class);
        intent.putExtra("art", artDetail);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_bg_layout;
    }

    @Override
    public String getLabel() {
        return "选择背景";
    }

    @Override
    protected void initViews() {
        super.initViews();
        artDetail = getIntent().getParcelableExtra("art");
        findViewById(R.id.tv_title_right).setOnClickListener(this);

        RecyclerView rvBg = (RecyclerView) findViewById(R.id.rv_photo_bg);
        // Three tiles per row.
        rvBg.setLayoutManager(new GridLayoutManager(this, 3));
        // Tiles: camera, album, then the bundled backgrounds.
        adapter = new SelectBgFrameAdapter(this) {
            @Override
            public void onHYBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                super.onHYBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseBg(position);
                    }
                });
            }
        };
        rvBg.setAdapter(adapter);
    }

    private void chooseBg(int position) {
        switch (position) {
            case 0:
                SystemImageResultActivity.launch(this, REQUEST_CODE_IMAGE, SystemImageResultActivity.IMAGE_FROM_CAMERA,
                        artDetail);
                break;
            case 1:
                SystemImageResultActivity.launch(this, REQUEST_CODE_IMAGE,
                        SystemImageResultActivity.IMAGE_FROM_PHOTOALBUM, artDetail);
                break;
            default:
                // The first two positions are the camera and album tiles, so the bundled index is
                // position - 2; for example, position 4 gives getBgFrame()[2], the third bundled
                // background.
                ChoosePhotoFrameActivity.launchForSelfBg(this, artDetail, adapter.getBgFrame()[position - 2]);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_title_right:
                ArtWallTipActivity.launch(this);
                break;
        }
    }
}
