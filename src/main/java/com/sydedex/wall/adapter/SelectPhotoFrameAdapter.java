/*
 * Shows each photoFrame drawable as a 105dp square ImageView cell, one per array entry and in
 * array order. The entry count drives getHYItemCount and the entries drive onHYBindViewHolder.
 * Unlike the background adapter there are no leading icon cells, so a position indexes
 * getPhotoFrame() directly.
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

public class SelectPhotoFrameAdapter extends SydedexRecycleAdapter {
    /**
     * Adding an entry here adds a cell with no other change, because the count is read from the
     * array length.
     */
    private int[] photoFrame = new int[]{
            R.mipmap.photo_frame_4,
            R.mipmap.photo_frame_5
    };

    public SelectPhotoFrameAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the live array, so position n in the list is always getPhotoFrame()[n].
     */
    public int[] getPhotoFrame() {
        return photoFrame;
    }

    @Override
    public int getHYItemCount() {
        return photoFrame.length;
    }

    @Override
    public int getHYItemViewType(int position) {
        // With one view type, every holder can be reused at any position.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        PhotoFrameHolder photoFrameHolder = new PhotoFrameHolder(imageView);
        return photoFrameHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoFrameHolder photoFrameHolder = (PhotoFrameHolder) holder;
        ImageView imageView = (ImageView) photoFrameHolder.itemView;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SydedexDisplayUtil.dp2Px(mContext, 105), SydedexDisplayUtil.dp2Px(mContext, 105));
        // Only side margins are set, with no top gap, unlike the background cells.
        params.setMargins(SydedexDisplayUtil.dp2Px(mContext, 7), 0, SydedexDisplayUtil.dp2Px(mContext, 7), 0);
        imageView.setLayoutParams(params);
        // FIT_START keeps the frame's aspect ratio and pins it to the top-left of the square, so
        // part of the cell can stay empty.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        // There is no offset: position 0 shows photo_frame_4 and position 1 shows photo_frame_5.
        imageView.setImageResource(photoFrame[position]);

    }

    public class PhotoFrameHolder extends RecyclerView.ViewHolder {
        public PhotoFrameHolder(View itemView) {
            super(itemView);
        }
    }
}
