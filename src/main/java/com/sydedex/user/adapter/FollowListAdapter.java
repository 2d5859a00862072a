/*
 * Lists users from an array, one row per entry, showing avatar, name, bio and an icon that
 * reflects whether the user is followed. The count and the bind both index the array held by
 * setUserInfo, so the two always see the same data.
 */
package com.sydedex.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.widget.SydedexRoundedImageView;
import com.sydedex.protocol.mode.response.UserInfo;
import com.sydedex.widget.SydedexRecycleAdapter;

public class FollowListAdapter extends SydedexRecycleAdapter {

    /**
     * Shared with whoever called setUserInfo; index i feeds row i.
     */
    private UserInfo[] userInfo;

    public UserInfo[] getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo[] userInfo) {
        this.userInfo = userInfo;
    }

    public FollowListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemCount() {
        // A null array gives no rows instead of failing.
        return userInfo == null ? 0 : userInfo.length;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_following_list_layout, null);
        FollowingViewHolder vh = new FollowingViewHolder(v);
        return vh;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowingViewHolder followingViewHolder = (FollowingViewHolder) holder;
        // The avatar URL gets the "!140x140" suffix before the image manager loads it into the
        // rounded view.
        SydedexImageManager.getInstance().request(userInfo[position].getAvatar() + "!140x140", followingViewHolder.iv_head);
        followingViewHolder.tv_name.setText(userInfo[position].getName());
        followingViewHolder.tv_description.setText(userInfo[position].getBio());

        // A row not followed shows the follow icon; a followed one the cancel-follow icon.
        if (!userInfo[position].getIs_follow()) {
            followingViewHolder.btn_follow.setImageResource(R.mipmap.icon_follow);
        } else {
            followingViewHolder.btn_follow.setImageResource(R.mipmap.icon_cancle_follow);
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    /**
     * Caches the row's views; the follow button and its container are public so code outside the
     * adapter can reach them, and rl_follow is looked up but not bound here.
     */
    public class FollowingViewHolder extends RecyclerView.ViewHolder {

        SydedexRoundedImageView iv_head;
        TextView tv_name;
        TextView tv_description;
        public ImageButton btn_follow;
        public RelativeLayout rl_follow;

        public FollowingViewHolder(View itemView) {
            super(itemView);
            iv_head = (SydedexRoundedImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            btn_follow = (ImageButton) itemView.findViewById(R.id.btn_follow);
            rl_follow = (RelativeLayout) itemView.findViewById(R.id.rl_follow);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
        }
    }
}
