/*
 * Lists user addresses as swipeable rows: each holder, built through RecyclerViewDragHolder, pairs
 * a menu layout holding delete and update actions with the address item on top. All three
 * clickable views share one listener, the adapter itself, which maps the view id to a type code
 * and forwards it with the row position stored in the view's tag. The default address is marked
 * with a coloured flag icon and the others with a gray one.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.OrderAddress;
import com.sydedex.utils.recyclerview.RecyclerViewDragHolder;

public class AddressAdapter extends BaseAdapter implements View.OnClickListener {

    private AdapterCallback callback;

    public AddressAdapter(Context context, AdapterCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        View menus = inflateLayout(R.layout.item_addres_swipe_menu, parent);
        // The menu fills the row's height but is only as wide as its content.
        menus.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View itemView = inflateLayout(R.layout.item_user_address, parent);

        // The adapter hands out the drag holder's RecyclerView holder; onHYBindViewHolder recovers
        // the AddressViewHolder from it with getHolder.
        return new AddressViewHolder(mContext, menus, itemView, 2).getDragViewHolder();
    }

    @Override
    public void onHYBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) RecyclerViewDragHolder.getHolder(viewHolder);
        OrderAddress address = (OrderAddress) getModel(position);
        addressViewHolder.tvAddress.setText(address.getValue());
        if (!address.is_default) {
            addressViewHolder.tvAddress.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_flag_address_gray, 0, 0, 0);
        } else {
            addressViewHolder.tvAddress.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_flag_address, 0, 0, 0);
        }
        // Tags are rewritten on every bind so a recycled view reports the position it currently
        // shows.
        addressViewHolder.tvDelete.setTag(position);
        addressViewHolder.tvDelete.setOnClickListener(this);
        addressViewHolder.tvUpdate.setTag(position);
        addressViewHolder.tvUpdate.setOnClickListener(this);
        addressViewHolder.tvAddress.setTag(position);
        addressViewHolder.tvAddress.setOnClickListener(this);
    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Type codes sent to the callback: 1 for tapping the address, 2 for delete, 3 for update;
        // an unmatched id leaves 0.
        int type = 0;
        switch (v.getId()) {
            case R.id.tv_delete:
                type = 2;
                break;
            case R.id.tv_address:
                type = 1;
                break;
            case R.id.tv_update:
                type = 3;
                break;
        }
        if (callback != null) {
            // The data is the Integer position set as the tag during binding.
            callback.onAdapterClick(type, v.getTag());
        }
    }

    private class AddressViewHolder extends RecyclerViewDragHolder {
        TextView tvDelete;
        TextView tvUpdate;
        TextView tvAddress;

        public AddressViewHolder(Context context, View bgView, View topView, int mTrackingEdges) {
            super(context, bgView, topView, mTrackingEdges);
        }

        @Override
        public void initView(View itemView) {
            // Fixes each item's height from a dimension resource while letting it fill the width.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    itemView.getResources().getDimensionPixelOffset(R.dimen.item_address_height)));
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            tvUpdate = (TextView) itemView.findViewById(R.id.tv_update);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }
}
