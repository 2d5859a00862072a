/*
 * Shows an order confirmation list in which each model's class picks its row: ArtDetail items
 * become order rows, an OrderAddress becomes the address row and an Integer becomes the note row.
 * Clicks on the quantity buttons and the address row go back to the owning screen through
 * AdapterCallback, and the screen pushes a new total back with notifyTotalPrice. The total price
 * appears only on the order row at count minus two, so the code expects exactly one model after
 * the last order row. The note row's holder is kept in a field so getLeaveMsg can read the typed
 * message later.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ItemConfirmOrderAddressBinding;
import com.sydedex.app.databinding.ItemConfirmOrderBinding;
import com.sydedex.app.databinding.ItemConfirmOrderNoteBinding;
import com.sydedex.bean.ArtDetail;
import com.sydedex.bean.OrderAddress;
import com.sydedex.core.util.ImageLoader;

import java.util.List;

public class AddOrderAdapter extends BaseAdapter {
    /**
     * Type codes handed to AdapterCallback: the two quantity codes carry the row position as data,
     * and the address code carries the address or null.
     */
    public static final int CLICK_ORDER_DECREASE = 1;
    public static final int CLICK_ORDER_PLUS = 2;
    public static final int CLICK_ORDER_ADDRESS = 3;

    private static final int ITEM_TYPE_ORDER = 1;
    private static final int ITEM_TYPE_ADDRESS = 2;
    private static final int ITEM_TYPE_NOTE = 3;
    /**
     * Total shown on the last order row; setOrderTotalPrice only stores it, so it must be set
     * before the rows are bound, while notifyTotalPrice also redraws.
     */
    private float orderTotalPrice;
    private AdapterCallback callback;
    private NoteHolder noteHolder;

    public AddOrderAdapter(Context context, AdapterCallback callback) {
        super(context);
        this.callback = callback;
    }

    public void setOrderTotalPrice(float orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public void notifyTotalPrice(float orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
        // The payload makes onBindViewHolder rewrite only the total text of that row instead of
        // reloading its image and listeners.
        notifyItemChanged(getLastOrderPosition(), ITEM_TYPE_ORDER);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ITEM_TYPE_ORDER:
                ItemConfirmOrderBinding orderBinding = getDataBinding(R.layout.item_confirm_order, parent);
                holder = new OrderHolder(orderBinding);
                break;
            case ITEM_TYPE_ADDRESS:
                ItemConfirmOrderAddressBinding addressBinding = getDataBinding(R.layout.item_confirm_order_address, parent);
                holder = new AddressHolder(addressBinding);
                break;
            case ITEM_TYPE_NOTE:
                // Only one note holder is created; later requests for the note type get the same
                // instance, which keeps the typed message reachable from getLeaveMsg.
                if (noteHolder == null) {
                    ItemConfirmOrderNoteBinding noteBinding = getDataBinding(R.layout.item_confirm_order_note, parent);
                    noteHolder = new NoteHolder(noteBinding);
                }
                holder = noteHolder;
                break;
            default:
                holder = getUnKnowViewHolder(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof OrderHolder) {
            // Without payloads the row gets a full bind; with payloads only its text is patched.
            if (payloads.isEmpty()) {
                onHYBindViewHolder(holder, position);
            } else {
                OrderHolder orderHolder = (OrderHolder) holder;
                // On the last order row the payload only triggers a refresh of the total; on any
                // other order row the first payload's string becomes the quantity text, so a
                // caller changing a quantity notifies with the new quantity as payload.
                if (position == getLastOrderPosition()) {
                    orderHolder.binding.tvOrderMoneyCount
                            .setText(mContext.getString(R.string.total_art_price2, orderTotalPrice));
                } else {
                    orderHolder.binding.tvOrderQty.setText(payloads.get(0).toString());
                }
            }
        }
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof OrderHolder) {
            ArtDetail artDetail = (ArtDetail) getModel(position);
            OrderHolder orderHolder = (OrderHolder) viewHolder;
            orderHolder.binding.setArt(artDetail);
            ImageLoader.displayImage(mContext, artDetail.cover + "!300x300", orderHolder.binding.ivArtImage, R.drawable.image_placeholder);
            // With four models, for example three orders and one note, getLastOrderPosition is 2,
            // so only the third order row shows the price block.
            if (position == getLastOrderPosition()) {
                orderHolder.binding.rlOrderPrice.setVisibility(View.VISIBLE);
                orderHolder.binding.tvOrderMoneyCount
                        .setText(mContext.getString(R.string.total_art_price2, orderTotalPrice));
            } else {
                orderHolder.binding.rlOrderPrice.setVisibility(View.GONE);
            }
            orderHolder.binding.ivOrderDecrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAdapterClick(CLICK_ORDER_DECREASE, position);
                    }
                }
            });
            orderHolder.binding.ivOrderPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAdapterClick(CLICK_ORDER_PLUS, position);
                    }
                }
            });
        } else if (viewHolder instanceof AddressHolder) {
            final OrderAddress orderAddress = (OrderAddress) getModel(position);
            AddressHolder addressHolder = (AddressHolder) viewHolder;
            // A filled address shows its text; a null address, or one whose address field is null,
            // shows the add-address prompt instead.
            if (checkAddressEmpty(orderAddress) != null) {
                addressHolder.binding.rlAddAddress.setVisibility(View.GONE);
                addressHolder.binding.rlAddressInfo.setVisibility(View.VISIBLE);
                addressHolder.binding.tvAddressInfo.setText(orderAddress.getValue());
            } else {
                addressHolder.binding.rlAddAddress.setVisibility(View.VISIBLE);
                addressHolder.binding.rlAddressInfo.setVisibility(View.GONE);
            }
            addressHolder.binding.llAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The callback receives null when no usable address exists.
                        callback.onAdapterClick(CLICK_ORDER_ADDRESS, checkAddressEmpty(orderAddress));
                    }
                }
            });
        } else if (viewHolder instanceof NoteHolder) {

        }
    }

    private float getTotalMoney() {
        float total = 0;
        List list = getList();
        for (Object o : list) {
            if (o instanceof ArtDetail) {
                ArtDetail art = (ArtDetail) o;
                total += art._buy_qty * art.price;
            }
        }

        return total;
    }

    /**
     * Returns the address only when both it and its address field are non-null, otherwise null.
     */
    private OrderAddress checkAddressEmpty(OrderAddress address) {
        if (address == null) return null;
        if (address.address == null) return null;
        return address;
    }

    @Override
    public int getHYItemViewType(int position) {
        Object d = getModel(position);
        // Any other model class gets -1, which onHYCreateViewHolder answers with the unknown-item
        // holder.
        return d instanceof ArtDetail ? ITEM_TYPE_ORDER :
                d instanceof OrderAddress ? ITEM_TYPE_ADDRESS :
                        d instanceof Integer ? ITEM_TYPE_NOTE : -1;
    }

    private int getLastOrderPosition() {
        // Assumes exactly one non-order model follows the order rows; with 5 models this returns
        // 3.
        return getCount() - 2;
    }

    /**
     * Returns null until the note row has been created.
     */
    public String getLeaveMsg() {
        return noteHolder != null ? noteHolder.binding.etLeaveMsg.getText().toString() : null;
    }

    private static class OrderHolder extends BaseViewHolder<ItemConfirmOrderBinding> {
        OrderHolder(ItemConfirmOrderBinding binding) {
            super(binding);
        }
    }

    private static class AddressHolder extends BaseViewHolder<ItemConfirmOrderAddressBinding> {
        AddressHolder(ItemConfirmOrderAddressBinding binding) {
            super(binding);
        }
    }

    private static class NoteHolder extends BaseViewHolder<ItemConfirmOrderNoteBinding> {
        NoteHolder(ItemConfirmOrderNoteBinding binding) {
            super(binding);
        }
    }
}
