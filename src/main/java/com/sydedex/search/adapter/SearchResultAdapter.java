/*
 * Lays out art search results two to a row, so row p shows list items 2p and 2p+1 and the row
 * count is half the list size rounded up. Binding fills each slot's image, title and price, and
 * hides the right slot when an odd-length list leaves the last row with one item. Prices are shown
 * as whole numbers after a currency string, or as a no-sale string when missing. Tapping either
 * image opens GoodsActivity with that item's id under the key "artId".
 */
package com.sydedex.search.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.util.SydedexStringUtil;
import com.sydedex.goods.GoodsActivity;
import com.sydedex.bean.ArtDetail;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class SearchResultAdapter extends SydedexRecycleAdapter {

    /**
     * Flat list of results; each adapter position maps to two consecutive entries here.
     */
    ArrayList<ArtDetail> list;

    public SearchResultAdapter(Context context) {
        super(context);
    }


    public ArrayList<ArtDetail> getList() {
        return list;
    }

    public void setList(ArrayList<ArtDetail> list) {
        this.list = list;
    }

    @Override
    public int getHYItemCount() {
        // This is half the size rounded up: 4 items give 2 rows, 5 items give 5/2+1 = 3 rows, and
        // a null list gives 0.
        return list == null ? 0 : (list.size() % 2 == 0 ? list.size() / 2 : list.size() / 2 + 1);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // One inflated view holds both slots of a row.
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_artist_sale_layout, null);
        SearchResultHolder searchResultHolder = new SearchResultHolder(v);
        return searchResultHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list binds nothing and returns early, so the holder keeps whatever it last
        // showed.
        if (list == null || list.size() == 0) {
            return;
        }
        // The left slot of row p is item 2p; for example, row 2 shows items 4 and 5.
        final ArtDetail artDetail1 = list.get(position * 2);
        SearchResultHolder searchResultHolder = (SearchResultHolder) holder;
        SydedexImageManager.getInstance().request(artDetail1.getCover() + "!345x345",
                searchResultHolder.iv_art1);
        searchResultHolder.tv_name1.setText(artDetail1.getTitle());

        // A price counts as absent when it is null, empty or the literal text "null", and all
        // three cases show the no_sale string.
        if (artDetail1.getPrice() == null || TextUtils.isEmpty(artDetail1.getPrice()) || "null".equals(artDetail1.getPrice())) {
            searchResultHolder.tv_money1.setText(mContext.getString(R.string.no_sale));
        } else {
            // The price is parsed as a double and the int cast truncates it toward zero, so
            // "1999.9" is shown as the m string followed by 1999.
            int price1 = (int) SydedexStringUtil.toDouble(artDetail1.getPrice());
            searchResultHolder.tv_money1.setText(mContext.getString(R.string.m) +
                    String.valueOf(price1));
        }

        // The right slot exists only while 2p+1 is below the size; with 5 items, row 2 gives 5,
        // which is not below 5, so its right slot is hidden.
        if (position * 2 + 1 < list.size()) {
            // Visibility is set back explicitly because a recycled holder may still be hidden from
            // binding a last, odd row.
            searchResultHolder.ll_art2.setVisibility(View.VISIBLE);
            final ArtDetail artDetail2 = list.get(position * 2 + 1);
            SydedexImageManager.getInstance().request(artDetail2.getCover() + "!345x345",
                    searchResultHolder.iv_art2);
            searchResultHolder.tv_name2.setText(artDetail2.getTitle());
            if (artDetail2.getPrice() == null || TextUtils.isEmpty(artDetail2.getPrice()) || "null".equals(artDetail2.getPrice())) {
                searchResultHolder.tv_money2.setText(mContext.getString(R.string.no_sale));
            } else {
                int price2 = (int) SydedexStringUtil.toDouble(artDetail2.getPrice());
                searchResultHolder.tv_money2.setText(mContext.getString(R.string.m) +
                        String.valueOf(price2));
            }

            // The listener captures this row's artDetail2 and is replaced on every bind, so a
            // recycled holder opens the item it now shows.
            searchResultHolder.iv_art2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("artId", artDetail2.getId());
                    GoodsActivity.launch(mContext, bundle);
                }
            });
        } else {
            // INVISIBLE keeps the slot's space in the layout, so the lone left item keeps its
            // position.
            searchResultHolder.ll_art2.setVisibility(View.INVISIBLE);
        }

        // Like the right slot, the listener is set again on each bind so it always refers to the
        // current item 2p.
        searchResultHolder.iv_art1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("artId", artDetail1.getId());
                GoodsActivity.launch(mContext, bundle);
            }
        });

    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    class SearchResultHolder extends RecyclerView.ViewHolder {
        ImageView iv_art1;
        ImageView iv_art2;
        TextView tv_name1;
        TextView tv_money1;
        TextView tv_name2;
        TextView tv_money2;
        LinearLayout ll_art1;
        LinearLayout ll_art2;

        public SearchResultHolder(View itemView) {
            super(itemView);
            iv_art1 = (ImageView) itemView.findViewById(R.id.iv_art1);
            iv_art2 = (ImageView) itemView.findViewById(R.id.iv_art2);
            tv_name1 = (TextView) itemView.findViewById(R.id.tv_name1);
            tv_money1 = (TextView) itemView.findViewById(R.id.tv_money1);
            tv_name2 = (TextView) itemView.findViewById(R.id.tv_name2);
            tv_money2 = (TextView) itemView.findViewById(R.id.tv_money2);
            ll_art1 = (LinearLayout) itemView.findViewById(R.id.ll_art1);
            ll_art2 = (LinearLayout) itemView.findViewById(R.id.ll_art2);
        }
    }
}
