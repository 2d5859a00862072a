/*
 * Shows a grid of comment images from a model list that mixes two kinds of item: an Integer stands
 * for the pick-image tile and a String is the path of a chosen image. Tapping the pick tile
 * reports TYPE_PICK_IMAGE and the position to the AdapterCallback, while the delete badge on an
 * image removes that item from the list directly.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydedex.app.R;
import com.sydedex.core.util.ImageLoader;

public class CommentImageAdapter extends BaseAdapter {

    public static final int TYPE_PICK_IMAGE = 1;
    /**
     * Alias of TYPE_PICK_IMAGE, so both names give the value 1.
     */
    public static final int TYPE_ADD_IMAGE = TYPE_PICK_IMAGE;
    public static final int TYPE_COMMENT_IMAGE = 2;

    private AdapterCallback adapterCallback;

    public CommentImageAdapter(Context context, AdapterCallback adapterCallback) {
        super(context);
        this.adapterCallback = adapterCallback;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both kinds of item share one layout; onHYBindViewHolder switches its look by the model's
        // runtime type.
        View view = inflateLayout(R.layout.item_comment_image2, viewGroup);
        return new ImageViewHolder(view);
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        Object object = getModel(position);
        if (object instanceof Integer) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivImage.setImageResource(R.mipmap.ic_comment_pick_image);
            // setPadding takes raw pixels, so this inset is 15px whatever the screen density.
            holder.ivImage.setPadding(15, 15, 15, 15);
            holder.ivImage.setBackgroundResource(R.drawable.selector_comment_pick_border);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterCallback != null)
                        adapterCallback.onAdapterClick(TYPE_PICK_IMAGE, position);
                }
            });
        } else if (object instanceof String) {
            String imagePath = (String) object;
            // The image is loaded at the comment image dimension, in pixels, for both width and
            // height.
            int imageSize = mContext.getResources().getDimensionPixelSize(R.dimen.comment_user_image_size);
            ImageLoader.displayImage(mContext, imagePath, holder.ivImage, imageSize, imageSize);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeItem(position);
                }
            });
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        Object object = getModel(position);
        // Only the Integer's type marks the pick tile; its value is ignored. Anything that is
        // neither an Integer nor a String yields -1.
        if (object instanceof Integer) return TYPE_PICK_IMAGE;
        else if(object instanceof String) return TYPE_COMMENT_IMAGE;
        else return -1;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivDelete;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_comment_picture);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete_image);
        }
    }

}
