/*
 * Shows the artists the user follows, one row per Artist model. Each bind fills the name, avatar
 * and introduction and wires two clicks: the follow button passes its Artist to the
 * AdapterCallback with code 1, and tapping anywhere else on the row opens the artist detail
 * screen.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.Artist;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.ui.artist.ArtistDetailActivity;

public class MyFollowAdapter extends BaseAdapter {

    private AdapterCallback adapterCallback;

    private int size;

    public MyFollowAdapter(Context context, AdapterCallback callback) {
        super(context);
        adapterCallback = callback;

        // Read once from resources in pixels and used as both width and height when loading every
        // avatar.
        size = context.getResources().getDimensionPixelSize(R.dimen.follow_list_avatar_size);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyFollowViewHolder(inflateLayout(R.layout.item_my_follow, parent));
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Artist artist = (Artist) getModel(position);

        MyFollowViewHolder viewHolder = (MyFollowViewHolder) holder;
        viewHolder.tvArtistName.setText(artist.getName());
        // The avatar is requested at the square size read in the constructor.
        ImageLoader.displayImage(mContext, artist.getAvatar(), viewHolder.ivAvatar, size, size);
        viewHolder.tvDesc.setText(artist.getIntroduction());

        // The current Artist is stored on the button each bind, so a recycled row's click passes
        // the artist now shown, not the one bound earlier.
        viewHolder.tvArtistFollow.setTag(artist);
        viewHolder.tvArtistFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterCallback != null) {

                    // Reads the artist back from the view tag; the click is ignored when no
                    // callback was given.
                    Object artist = v.getTag();
                    adapterCallback.onAdapterClick(1, artist);
                }
            }
        });

        // The row's tag holds the artist id, and the click turns it into a string for the launch,
        // so the id must be non-null.
        viewHolder.itemView.setTag(artist.getId());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object artistId = v.getTag();
                ArtistDetailActivity.launch(mContext, artistId.toString());
            }
        });
    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    /**
     * Looks up the four child views once, when the holder is created.
     */
    public class MyFollowViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvArtistName;
        TextView tvDesc;
        TextView tvArtistFollow;

        public MyFollowViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tvArtistName = (TextView) itemView.findViewById(R.id.tv_artist_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvArtistFollow = (TextView) itemView.findViewById(R.id.tv_artist_follow);
        }
    }
}
