/*
 * Shows a scrolling set of 105dp square image cells. The first two positions are photo and album
 * icons centred on the photo_bg colour, and every later position shows one drawable from bgFrame.
 * Each cell is a bare ImageView: onHYCreateViewHolder wraps it in a holder, and onHYBindViewHolder
 * sets its size, margins, scale type and image. Because bgFrame is shifted by two, a caller that
 * maps a chosen position to a drawable through getBgFrame must subtract 2 from any position of 2
 * or more.
 */
package com.sydedex.wall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydedex.app.R;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.widget.SydedexRecycleAdapter;

public class SelectBgFrameAdapter extends SydedexRecycleAdapter {
    /**
     * The array order is the display order: position p (p >= 2) shows bgFrame[p - 2].
     */
    private int[] bgFrame = new int[]{
            R.mipmap.bg_photo_1,
            R.mipmap.bg_photo_2,
            R.mipmap.bg_photo_3,
            R.mipmap.bg_photo_4
    };

    public SelectBgFrameAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the field itself, not a copy, so changing an element changes what later binds show.
     */
    public int[] getBgFrame() {
        return bgFrame;
    }

    // camera and album entries, followed by the background frames
    @Override
    public int getHYItemCount() {
        // With four frames this gives 6 cells: positions 0 and 1 are the icons and positions 2 to
        // 5 are frames 0 to 3.
        return 2 + bgFrame.length;
    }

    @Override
    public int getHYItemViewType(int position) {
        // A single view type means any holder can be recycled into any position.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        SelectBgHolder selectBgHolder = new SelectBgHolder(imageView);
        return selectBgHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectBgHolder selectBgHolder = (SelectBgHolder) holder;
        ImageView imageView = (ImageView) selectBgHolder.itemView;
        // Layout params are rebuilt on every bind, so each cell stays 105dp square with 7dp side
        // margins and a 14dp top gap.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SydedexDisplayUtil.dp2Px(mContext, 105), SydedexDisplayUtil.dp2Px(mContext, 105));
        params.setMargins(SydedexDisplayUtil.dp2Px(mContext, 7), SydedexDisplayUtil.dp2Px(mContext, 14), SydedexDisplayUtil.dp2Px(mContext, 7), 0);
        imageView.setLayoutParams(params);
        // Every branch sets the scale type, because a holder last used for a frame (CENTER_CROP)
        // may be rebound to an icon position.
        switch (position) {
            case 0:
                imageView.setImageResource(R.mipmap.icon_photo);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setBackgroundColor(mContext.getResources().getColor(R.color.photo_bg));
                break;
            case 1:
                imageView.setImageResource(R.mipmap.icon_album);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setBackgroundColor(mContext.getResources().getColor(R.color.photo_bg));
                break;
            default:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // For example, position 2 shows bgFrame[0] and position 5 shows bgFrame[3].
                imageView.setImageResource(bgFrame[position - 2]);
                break;
        }

    }

    /**
     * The holder keeps no view references, so binding reads the ImageView from itemView.
     */
    public class SelectBgHolder extends RecyclerView.ViewHolder {

        public SelectBgHolder(View itemView) {
            super(itemView);

        }
    }
}
