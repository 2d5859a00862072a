/*
 * Feeds a horizontal RecyclerView with ArtDetail items, where the view type chosen in the
 * constructor applies to every row. The base SydedexRecycleAdapter calls the getHY/onHY hooks, and
 * this class uses them to inflate one of two item layouts for that type. For the common type it
 * binds title, price and cover, and a tap opens GoodsActivity. The list is supplied through
 * setList and kept by reference, so callers change it and then notify the adapter.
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
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.goods.GoodsActivity;
import com.sydedex.bean.ArtDetail;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class HorizontalCommonAdapter extends SydedexRecycleAdapter {

    /**
     * Fixed per instance and returned for every position by getHYItemViewType, so one adapter
     * never mixes the two layouts.
     */
    private int viewType;
    private ArrayList<ArtDetail> list;

    public ArrayList<ArtDetail> getList() {
        return list;
    }

    public void setList(ArrayList<ArtDetail> list) {
        this.list = list;
    }

    public HorizontalCommonAdapter(Context context,int viewType) {
        super(context);
        this.viewType = viewType;
    }

    @Override
    public int getHYItemCount() {
        // A list that was never set counts as empty rather than failing on size().
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null for any view type other than the two constants below.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType){
            case HORIZONTALRECOMMEND:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_horizontal_two_layout,null);
                HorizontalRecommendHolder horizontalRecommendHolder = new HorizontalRecommendHolder(view);
                viewHolder = horizontalRecommendHolder;
                break;
            case HORIZONTALCOMMON:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_horizontal_one_layout,null);
                HorizontalCommonHolder horizontalCommonHolder = new HorizontalCommonHolder(view);
                viewHolder = horizontalCommonHolder;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (getHYItemViewType(position)){
            case HORIZONTALRECOMMEND:
                break;
            case HORIZONTALCOMMON:

                // This cast holds because the holder was created for the same fixed viewType that
                // getHYItemViewType reports here.
                HorizontalCommonHolder horizontalCommonHolder = (HorizontalCommonHolder) viewHolder;
                horizontalCommonHolder.tv_home_name.setText(list.get(position).getTitle());
                // A null or empty price shows the no_sale text. Otherwise the R.string.m text is
                // put in front of the price, so a price of "120" shows as that prefix followed by
                // 120.
                if(!TextUtils.isEmpty(list.get(position).getPrice())){
                    horizontalCommonHolder.tv_money.setText(mContext.getResources().getString(R.string.m)+list.get(position).getPrice());
                }else{
                    horizontalCommonHolder.tv_money.setText(mContext.getString(R.string.no_sale));
                }
                // The cover URL gets a "!345x345" suffix and is requested at 150dp on each side,
                // converted to pixels for the screen density.
                SydedexImageManager.getInstance().requestWidthSize(list.get(position).getCover()+"!345x345", horizontalCommonHolder.iv_home_img, SydedexDisplayUtil.dp2Px(mContext, 150), SydedexDisplayUtil.dp2Px(mContext,150));
                horizontalCommonHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        // The listener reads list.get(position) when tapped rather than when
                        // bound, so it opens whatever item sits at that index then. The id is
                        // stored as a string under "artId".
                        b.putString("artId",String.valueOf(list.get(position).getId()));
                        GoodsActivity.launch(mContext, b);
                    }
                });
                break;
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        return viewType;
    }


    class HorizontalRecommendHolder extends RecyclerView.ViewHolder{

        public HorizontalRecommendHolder(View itemView) {
            super(itemView);
        }
    }

    class HorizontalCommonHolder extends RecyclerView.ViewHolder{
        TextView tv_home_name;
        ImageView iv_home_img;
        TextView tv_money;

        public HorizontalCommonHolder(View itemView) {
            super(itemView);
            tv_home_name = (TextView)itemView.findViewById(R.id.tv_home_name);
            iv_home_img = (ImageView)itemView.findViewById(R.id.iv_home_img);
            tv_money = (TextView)itemView.findViewById(R.id.tv_money);
        }
    }

    /**
     * These values are shared by the constructor argument, onHYCreateViewHolder and
     * onHYBindViewHolder.
     */
    public static final int HORIZONTALRECOMMEND = 0;
    public static final int HORIZONTALCOMMON = 1;
}
