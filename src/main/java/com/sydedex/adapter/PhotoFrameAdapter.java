/*
 * Shows three photo-frame thumbnails as square tiles and highlights the selected one. Tapping a
 * tile records its frame image as selected, passes the matching border drawable to the hosting
 * ChoosePhotoFrameActivity, and redraws every tile so only the new choice is highlighted.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydedex.app.R;
import com.sydedex.ui.art.ChoosePhotoFrameActivity;

import java.util.Arrays;
import java.util.List;

public class PhotoFrameAdapter extends RecyclerView.Adapter<PhotoFrameAdapter.PhotoFrameViewHolder>{
    /**
     * frames and borders are parallel lists: the thumbnail at index i pairs with the border at the
     * same index.
     */
    private List<Integer> frames= Arrays.asList(R.mipmap.ic_frame_yellow, R.mipmap.ic_frame_black, R.mipmap.ic_frame_grey);
    private List<Integer> borders= Arrays.asList(R.drawable.layer_photo_frame_yellow, R.drawable.layer_photo_frame_black, R.drawable.layer_photo_frame_grey);

    /**
     * Holds the drawable resource id of the selected frame, not its position; it starts as the
     * first frame.
     */
    public int defaultSelectId;

    private Context context;

    private int width;

    public PhotoFrameAdapter(Context context, int width) {
        this.context = context;
        this.width = width;
        defaultSelectId=frames.get(0);
    }

    @Override
    public PhotoFrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return new PhotoFrameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoFrameViewHolder holder, int position) {
        // Each tile is forced to a width-by-width square by changing its existing layout params.
        holder.ivPhotoFrame.getLayoutParams().height=width;
        holder.ivPhotoFrame.getLayoutParams().width=width;
        holder.ivPhotoFrame.setImageResource(frames.get(position));
        // Selection is matched by resource id, so exactly one tile gets the pressed background.
        if(defaultSelectId==frames.get(position)){
            holder.ivPhotoFrame.setBackgroundResource(R.drawable.selector_choose_frame_pressed);
        }else{
            holder.ivPhotoFrame.setBackgroundResource(R.drawable.selector_choose_frame_normal);
        }
    }


    @Override
    public int getItemCount() {
        return frames.size();
    }

    public class PhotoFrameViewHolder extends RecyclerView.ViewHolder{
        ImageView ivPhotoFrame;
        public PhotoFrameViewHolder(View itemView) {
            super(itemView);
            ivPhotoFrame=(ImageView)itemView.findViewById(R.id.iv_photo_frame);
            // getPosition gives the tile's index, which selects both the frame id and its border;
            // context must be a ChoosePhotoFrameActivity, and the full refresh clears the
            // highlight from the old tile.
            ivPhotoFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defaultSelectId=frames.get(getPosition());
                    ((ChoosePhotoFrameActivity)context).setPhotoFrame(borders.get(getPosition()));
                    notifyDataSetChanged();
                }
            });
        }
    }
}
