/*
 * Renders a list of Comment models as rows showing the author's name and avatar, the creation
 * time, the comment body and, when the comment has pictures, a horizontal strip of thumbnails. The
 * outer adapter binds each row through CommentViewHolder, which looks up its views once per
 * holder. For each row with pictures it builds a nested PictureAdapter, hands it to the row's
 * inner RecyclerView and appends the picture list. Both adapters use a single view type and load
 * images through ImageLoader with the same "!140x140" suffix added to the URL.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.Art;
import com.sydedex.bean.Comment;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.core.util.RecyclerViewUtils;

import java.util.List;

public class UserCommentAdapter extends BaseAdapter {
    public UserCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflateLayout(R.layout.item_user_comment, parent));
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
        Comment comment = (Comment) getModel(position);
        // Expects comment.user and comment.body to be non-null. Every newline is removed from the
        // body, so "a\nb" is shown as "ab".
        commentViewHolder.tvName.setText(comment.user.getName());
        commentViewHolder.tvTime.setText(comment.getCreated_at());
        commentViewHolder.tvCommentContent.setText(comment.body.replaceAll("\n", ""));
        // Cleared on every bind so that a recycled row never shows text left over from an earlier
        // comment.
        commentViewHolder.tvOtherInfo.setText("");

        List<Art> pictureList = comment.pictures;
        // A null or empty list hides the strip with GONE, so it takes no space in the row.
        // Otherwise a new PictureAdapter replaces whatever adapter a recycled row held before the
        // pictures are appended.
        if (pictureList != null && !pictureList.isEmpty()) {
            commentViewHolder.rvThumb.setVisibility(View.VISIBLE);
            PictureAdapter adapter = new PictureAdapter(mContext);
            RecyclerViewUtils.setLinearManagerAndAdapter(commentViewHolder.rvThumb, adapter, RecyclerView.HORIZONTAL);
            adapter.appendItems(pictureList);
        } else {
            commentViewHolder.rvThumb.setVisibility(View.GONE);
        }
        ImageLoader.displayImage(mContext, comment.user.getAvatar() + "!140x140", commentViewHolder.ivAvatar);
    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvTime;
        TextView tvCommentContent;
        TextView tvOtherInfo;
        RecyclerView rvThumb;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvCommentContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            tvOtherInfo = (TextView) itemView.findViewById(R.id.tv_other_info);
            rvThumb = (RecyclerView) itemView.findViewById(R.id.rv_thumb);
        }
    }

    public class PictureAdapter extends BaseAdapter {
        public PictureAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentPictureViewHolder(inflateLayout(R.layout.item_comment_image, parent));
        }

        @Override
        public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Each position maps to one Art, and only its cover URL is loaded, with the same
            // suffix the avatar uses.
            Art pic = (Art) getModel(position);
            CommentPictureViewHolder pictureViewHolder = (CommentPictureViewHolder) viewHolder;
            ImageLoader.displayImage(mContext, pic.cover + "!140x140", pictureViewHolder.ivPicture);
        }

        @Override
        public int getHYItemViewType(int position) {
            return 0;
        }

        public class CommentPictureViewHolder extends RecyclerView.ViewHolder {
            ImageView ivPicture;

            public CommentPictureViewHolder(View itemView) {
                super(itemView);
                ivPicture = (ImageView) itemView.findViewById(R.id.iv_comment_picture);
            }
        }
    }
}
