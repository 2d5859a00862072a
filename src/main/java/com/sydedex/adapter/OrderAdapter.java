/*
 * Renders order summaries as RecyclerView rows backed by data binding: each OrderDetail gets its
 * total, a status bar styled from OrderStatusTheme and one inner row per line item built by
 * addArtInOrder. Clicks go two ways: the action button first lets OrderStatusMenuClick handle the
 * order and, when it declines and the status type is 3, forwards code 4 to the AdapterCallback,
 * while a tap anywhere on the row forwards code 5. The callback is supplied at construction and
 * may be null.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ItemOrderBinding;
import com.sydedex.bean.CombineStatus;
import com.sydedex.bean.OrderDetail;
import com.sydedex.bean.OrderStatusTheme;
import com.sydedex.common.OrderStatusMenuClick;
import com.sydedex.core.util.ImageLoader;

import java.util.List;

/**
 * @Description: 订单列表Adapter
 */

public class OrderAdapter extends BaseAdapter {

    /**
     * Receives click codes 4 and 5 with the tapped OrderDetail; each call is guarded by a null
     * check.
     */
    private AdapterCallback callback;

    public OrderAdapter(Context context, AdapterCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // getDataBinding inflates item_order against the parent and the holder keeps the binding
        // for later binds.
        ItemOrderBinding binding = getDataBinding(R.layout.item_order, parent);
        return new OrderHolder(binding);
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other type are left untouched.
        if (viewHolder instanceof OrderHolder) {
            OrderHolder orderHolder = (OrderHolder)viewHolder;
            final OrderDetail orderDetail = (OrderDetail)getModel(position);
            orderHolder.binding.tvOrderMoneyCount.setText(mContext.getString(
                    R.string.total_art_price2, orderDetail.actual_total));
            // A null theme means the order gets no status bar, so the else branch hides it.
            OrderStatusTheme theme =
                    OrderStatusTheme.getOrderStatusTheme(orderDetail);
            if (theme != null) {
                // Visibility is only written when it differs, so a recycled row shows the bar
                // again after a previous order had hidden it.
                if (orderHolder.binding.rlOrderStatus.getVisibility() == View.GONE) {
                    orderHolder.binding.rlOrderStatus.setVisibility(View.VISIBLE);
                }
                orderHolder.binding.tvGoPay.setBackgroundResource(theme.btnBackground);
                orderHolder.binding.tvGoPay.setText(theme.btnText);
                orderHolder.binding.tvOrderStatus.setText(theme.statusName);
                orderHolder.binding.tvOrderStatus.setTextColor(mContext.getResources().getColor(
                        theme.statusColor));
            } else if (orderHolder.binding.rlOrderStatus.getVisibility() == View.VISIBLE) {
                orderHolder.binding.rlOrderStatus.setVisibility(View.GONE);
            }
            // A recycled holder still carries the previous order's inner rows; without clearing, a
            // row that showed a 2-item order would show 3 rows when rebound to a 1-item order.
            orderHolder.binding.lldOrders.removeAllViews();
            addArtInOrder(orderHolder.binding.lldOrders, orderDetail);
            orderHolder.binding.tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result means OrderStatusMenuClick already handled the tap, so the
                    // callback is skipped.
                    boolean process = OrderStatusMenuClick.processClick(mContext, orderDetail);
                    if (!process) {
                        if (CombineStatus.getStatusType(orderDetail) == 3) {
                            if (callback != null) {
                                callback.onAdapterClick(4, orderDetail);
                            }
                        }
                    }
                }
            });
            orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAdapterClick(5, orderDetail);
                    }
                }
            });
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    /**
     * Adds nothing when the order, its body or its line item list is null; an empty list also adds
     * nothing.
     */
    private void addArtInOrder(ViewGroup parent, OrderDetail orderDetail) {
        if (orderDetail != null) {
            if (orderDetail.body != null && orderDetail.body.lineitems != null) {
                List<OrderDetail.LineItem> items = orderDetail.body.lineitems;
                for (OrderDetail.LineItem item : items) {
                    // A fresh inner view is inflated for each line item on every bind; none are
                    // reused.
                    View view = inflateLayout(R.layout.item_order_inner_art, parent);
                    ImageView ivArt = (ImageView)view.findViewById(R.id.iv_art_image);
                    TextView tvArtName = (TextView)view.findViewById(R.id.tv_art_name);
                    TextView tvCategory = (TextView)view.findViewById(R.id.tv_art_category);
                    TextView tvPrice = (TextView)view.findViewById(R.id.tv_art_price);
                    TextView tvArtSize = (TextView)view.findViewById(R.id.tv_art_size);
                    TextView tvArtQty = (TextView)view.findViewById(R.id.tv_order_qty);
                    ImageLoader.displayImage(mContext, item.art.cover + "!300x300", ivArt,
                            R.drawable.image_placeholder);
                    tvArtName.setText(item.art.title);
                    tvCategory.setText(item.art.category);
                    // The art_price string resource formats the value returned by getPrice.
                    tvPrice.setText(mContext.getString(R.string.art_price, item.art.getPrice()));
                    tvArtSize.setText(item.art.getArtSize(false));
                    // Quantity goes through the placeholder_number resource rather than a plain
                    // string conversion.
                    tvArtQty.setText(mContext.getString(R.string.placeholder_number, item.qty));
                    parent.addView(view);
                }
            }
        }
    }

    /**
     * Only wraps the generated binding; all widget access goes through binding fields.
     */
    private static class OrderHolder extends BaseViewHolder<ItemOrderBinding> {
        OrderHolder(ItemOrderBinding binding) {
            super(binding);
        }
    }

}
