/*
 * Shows a flat list of art comments with one row type, each built from a CommentDetail: body text,
 * the creation time converted from UTC to a minute-precision date string, and the commenter's name
 * and avatar. The holder looks up its four views once when created, so binding only sets text and
 * images.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.protocol.mode.response.CommentDetail;
import com.sydedex.utils.TimeUtils;
import com.sydedex.widget.RoundedImageView;

public class ArtCommentAdapter extends BaseAdapter {

    public ArtCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArtCommentViewHolder(inflateLayout(R.layout.item_art_comment, parent));
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other class are left untouched.
        if (viewHolder instanceof ArtCommentViewHolder) {
            ArtCommentViewHolder commentViewHolder = (ArtCommentViewHolder) viewHolder;
            CommentDetail comment = (CommentDetail) getModel(position);
            commentViewHolder.tvContent.setText(comment.getBody());
            commentViewHolder.tvTime.setText(TimeUtils.formatFromUTC(comment.getCreated_at(), "yyyy-MM-dd HH:mm"));
            // Name and avatar are set when the comment has a user, and cleared otherwise.
            if (comment.getUser() != null) {
                commentViewHolder.tvName.setText(comment.getUser().getName());
                // The avatar is loaded at a square pixel size read from the avatar dimension
                // resource on each bind.
                int size = getPSByDimen(R.dimen.item_art_comment_avatar_size);
                ImageLoader.displayImage(mContext, comment.getUser().getAvatar(), commentViewHolder.ivAvatar, size, size);
            } else {
                commentViewHolder.tvName.setText("");
                // Resetting both views keeps a recycled row from showing the previous commenter.
                commentViewHolder.ivAvatar.setImageResource(R.drawable.image_placeholder);
            }
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        // Every position uses type 0, so all rows share one holder class.
        return 0;
    }

    public static class ArtCommentViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView ivAvatar;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;

        public ArtCommentViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (RoundedImageView) itemView.findViewById(R.id.ic_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_reviewer_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
