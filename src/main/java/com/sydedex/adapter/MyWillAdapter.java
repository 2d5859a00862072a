/*
 * Binds Art items into swipeable list rows: each row pairs a background menu layout with a
 * foreground item layout inside a RecyclerViewDragHolder, whose initView looks up the row widgets.
 * onHYCreateViewHolder builds a WillViewHolder but hands RecyclerView the drag holder's own
 * ViewHolder, so onHYBindViewHolder must unwrap it with RecyclerViewDragHolder.getHolder before
 * filling text, price and image. Delete taps report the bound position to the SlideDelete listener
 * given at construction, and taps on the foreground area open the art detail screen.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.Art;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.ui.art.ArtDetailFragment2;
import com.sydedex.utils.TextViewUtils;
import com.sydedex.utils.recyclerview.RecyclerViewDragHolder;

public class MyWillAdapter extends BaseAdapter {


    /**
     * Receives delete requests; it may be null, and then delete taps do nothing.
     */
    private SlideDelete slideDelete;
    private int          artSize;


    public MyWillAdapter(Context context, SlideDelete slideDelete) {
        super(context);
        this.slideDelete = slideDelete;
        artSize = context.getResources().getDimensionPixelSize(R.dimen.order_detail_product_size);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // The swipe-menu layout becomes the background and the item layout the foreground; both
        // inflate with attachToRoot false so the drag holder decides where they are attached.
        View mybg = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swipe_menu, parent, false);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_will_layout, parent, false);
        // Passes 2 as the tracking-edges value; RecyclerView keeps the object returned by
        // getDragViewHolder, which is why binding unwraps it through getHolder instead of casting
        // directly.
        return new WillViewHolder(mContext, mybg, view, 2).getDragViewHolder();
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        WillViewHolder orderViewHolder = (WillViewHolder) RecyclerViewDragHolder.getHolder(viewHolder);
        // The model list must hold Art objects here, or this cast fails at bind time.
        final Art art = (Art)getModel(position);
        orderViewHolder.tvProductName.setText(art.title);
        orderViewHolder.tvMaterialName.setText(art.category);
        orderViewHolder.tvOrderSize.setText(art.getArtSize(false));
        orderViewHolder.tvOrderStatus.setText(art.getSaleState());
        // The price is turned into a string by concatenating it with an empty string before
        // TextViewUtils formats it.
        orderViewHolder.tvOrderAccount.setText(TextViewUtils.getFormatPrice(mContext, ""
                + art.getPrice()));
        // The same placeholder serves for both the loading and the failure image; the cover URL
        // gets a fixed suffix appended before loading.
        ImageLoader.displayImageWithFade(mContext, art.cover + "!300x300", orderViewHolder.ivOrder, R.drawable.image_placeholder,
                R.drawable.image_placeholder);
        // The position rides in the tag, so the click handler reads whatever the latest bind of
        // this recycled row stored.
        orderViewHolder.tvDelete.setTag(position);
        orderViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer i = (Integer)v.getTag();
                if (slideDelete != null) {
                    slideDelete.onDelete(i);
                }
            }
        });
        orderViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id is turned into a string by concatenation before launching the
                // detail screen.
                ArtDetailFragment2.launch(mContext, art.id + "", art.cover);
            }
        });
    }

    @Override
    public int getHYItemViewType(int position) {
        // Every row uses the single view type 0.
        return 0;
    }


    public class WillViewHolder extends RecyclerViewDragHolder {
        View      view;
        TextView  tvDelete;
        ImageView ivOrder;
        TextView  tvProductName;
        TextView  tvMaterialName;
        TextView  tvOrderSize;
        TextView  tvOrderAccount;
        TextView  tvOrderStatus;

        public WillViewHolder(Context context, View bgView, View topView) {
            super(context, bgView, topView);
        }

        /**
         * The adapter uses this overload so it can pass the tracking-edges value through to the
         * drag holder.
         */
        public WillViewHolder(Context context, View bgView, View topView, int mTrackingEdges) {
            super(context, bgView, topView, mTrackingEdges);
        }

        @Override
        public void initView(View itemView) {
            // Forces a full-width row whose height comes from the item_will_list dimension,
            // whatever the inflated layout declared.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    itemView.getResources().getDimensionPixelOffset(R.dimen.item_will_list)));
            // The area whose click opens the detail screen in onHYBindViewHolder.
            view = itemView.findViewById(R.id.ll_will_layout);
            tvDelete = (TextView)itemView.findViewById(R.id.tv_delete);
            ivOrder = (ImageView)itemView.findViewById(R.id.iv_order);
            tvProductName = (TextView)itemView.findViewById(R.id.tv_product_name);
            tvMaterialName = (TextView)itemView.findViewById(R.id.tv_order_material);
            tvOrderSize = (TextView)itemView.findViewById(R.id.tv_order_size);
            tvOrderAccount = (TextView)itemView.findViewById(R.id.tv_order_account);
            tvOrderStatus = (TextView)itemView.findViewById(R.id.tv_order_status);
        }
    }

    /**
     * Implemented by the screen that owns the list; it gets the adapter position of the row whose
     * delete view was tapped.
     */
    public interface SlideDelete {
        void onDelete(int position);
    }
}
