/*
 * Lays out one author row followed by artwork rows. Position 0 shows the first UserInfo, and each
 * later position p shows artList entry p - 1. getHYItemViewType and onHYBindViewHolder both key
 * off position 0, so the row type and the data read for it agree. Both lists are stored by
 * reference through the setters. Tapping the avatar opens ArtistActivity, and tapping an artwork
 * cover opens GoodsActivity, each with the matching id.
 */
package com.sydedex.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.art.ArtistActivity;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.widget.SydedexRoundedImageView;
import com.sydedex.goods.GoodsActivity;
import com.sydedex.bean.ArtDetail;
import com.sydedex.protocol.mode.response.UserInfo;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class PopularArtistAdapter extends SydedexRecycleAdapter {

    /**
     * These are view type ids. AUTHOR is 0, and onHYBindViewHolder also compares it directly
     * against the position.
     */
    private final int AUTHOR = 0;
    private final int ARTIST = 1;
    private ArrayList<UserInfo> userInfo;
    private ArrayList<ArtDetail> artList;

    public PopularArtistAdapter(Context context) {
        super(context);
    }
    public ArrayList<UserInfo> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ArrayList<UserInfo> userInfo) {
        this.userInfo = userInfo;
    }

    public ArrayList<ArtDetail> getArtList() {
        return artList;
    }

    public void setArtList(ArrayList<ArtDetail> artList) {
        this.artList = artList;
    }

    @Override
    public int getHYItemCount() {
        int count;
        // Nothing shows until userInfo is set, even if artList is. After that the count is the
        // number of artworks plus one header row: 3 artworks give 4 rows, and a null artList still
        // gives 1.
        if(userInfo != null){
            count = artList == null ? 0 : artList.size();
            return count + 1;
        }else{
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null for any type other than AUTHOR or ARTIST, neither of which getHYItemViewType
        // goes beyond.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType){
            case AUTHOR :
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_popular_author_layout,null);
                PopularViewHolder popularViewHolder = new PopularViewHolder(view);
                viewHolder = popularViewHolder;
                break;
            case ARTIST :
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_popular_artist_layout,null);
                PopularArtistViewHolder popularArtistViewHolder = new PopularArtistViewHolder(view);
                viewHolder = popularArtistViewHolder;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Comparing the position with AUTHOR works because position 0 is the only AUTHOR row. The
        // header therefore always reads userInfo.get(0), and later UserInfo entries are never
        // shown.
        if(i == AUTHOR){
            PopularViewHolder popularViewHolder = (PopularViewHolder)viewHolder;
            // The avatar URL gets a "!200x200" suffix before loading.
            SydedexImageManager.getInstance().request(userInfo.get(i).getAvatar()+"!200x200", popularViewHolder.iv_head);
            popularViewHolder.tv_name.setText(userInfo.get(i).getName());

            // Only the avatar reacts to taps, not the whole row. It passes the user's id under
            // "userId".
            popularViewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("userId", userInfo.get(i).getId());
                    ArtistActivity.launch(mContext, b);
                }
            });

        }else{
            PopularArtistViewHolder popularArtistViewHolder = (PopularArtistViewHolder)viewHolder;
            // The index shifts by one for the header row, so position 2 shows artList.get(1).
            popularArtistViewHolder.tv_name.setText(artList.get(i - 1).getTitle());
            // A null or empty price shows no_sale. Otherwise the R.string.m text is followed by
            // the price.
            if(!TextUtils.isEmpty(artList.get(i - 1).getPrice())){
                popularArtistViewHolder.tv_money.setText(mContext.getResources().getString(R.string.m)+artList.get(i - 1).getPrice());
            }else{
                popularArtistViewHolder.tv_money.setText(mContext.getString(R.string.no_sale));
            }
            SydedexImageManager.getInstance().request(artList.get(i - 1).getCover()+"!200x200",popularArtistViewHolder.iv_content);
            // Only the cover image opens the artwork. The listener reads artList at tap time, so
            // it follows later changes to the entry at that index.
            popularArtistViewHolder.iv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("artId", artList.get(i - 1).getId());
                    GoodsActivity.launch(mContext, b);
                }
            });
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        // Position 0 is the single header row, and everything after it is an artwork.
        if(position == 0){
            return AUTHOR;
        }else{
            return ARTIST;
        }
    }


    /**
     * Holder for the header row, with the author name and rounded avatar.
     */
    class PopularViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        SydedexRoundedImageView iv_head;

        public PopularViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            iv_head = (SydedexRoundedImageView)itemView.findViewById(R.id.iv_head);
        }
    }

    /**
     * Holder for an artwork row, with cover, title and price.
     */
    class PopularArtistViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_content;
        TextView tv_name;
        TextView tv_money;

        public PopularArtistViewHolder(View itemView) {
            super(itemView);
            iv_content = (ImageView)itemView.findViewById(R.id.iv_content);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_money = (TextView)itemView.findViewById(R.id.tv_money);
        }
    }
}
