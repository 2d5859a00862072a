/*
 * Renders the user's orders as rows; each row sums up the order's first line item, its totals and
 * a status area. OrderStatusTheme supplies the status label, colour and action-button look;
 * CombineStatus.getStatusType decides whether the pay checkbox shows and whether the action button
 * falls through to the callback. User actions reach the AdapterCallback as integer codes: 1 and 2
 * when an unpaid order is checked or unchecked, 4 from the action button when the status is 3, and
 * 5 for a tap on the row.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.CombineStatus;
import com.sydedex.bean.OrderDetail;
import com.sydedex.bean.OrderStatusTheme;
import com.sydedex.common.OrderStatusMenuClick;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.utils.TextViewUtils;

public class MyOrderAdapter extends BaseAdapter {

    private AdapterCallback callback;

    private int size;

    public MyOrderAdapter(Context context, AdapterCallback callback) {
        super(context);
        // Pixel size for the product thumbnail, used as both width and height.
        size = context.getResources().getDimensionPixelSize(R.dimen.order_detail_product_size);
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {

        return new OrderViewHolder(inflateLayout(R.layout.item_my_order_layout, parent));
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;

        Object object = getModel(position);

        // Only OrderDetail models are bound; any other model leaves the row showing whatever it
        // held before.
        if (object instanceof OrderDetail) {

            final OrderDetail orderDetail = (OrderDetail) getModel(position);

            orderViewHolder.tvCreateOrderTime.setText(orderDetail.getCreateTime());

            // Only the first line item is shown, so each order must have at least one.
            OrderDetail.LineItem lineItem = orderDetail.body.lineitems.get(0);

            orderViewHolder.tvProductName.setText(lineItem.art.title);
            orderViewHolder.tvMaterialName.setText(lineItem.art.category);
            orderViewHolder.tvOrderSize.setText(lineItem.art.getArtSize(false));
            // Quantity goes through the placeholder_number string resource.
            orderViewHolder.tvOrderAmount.setText(mContext.getResources().getString(R.string.placeholder_number, lineItem.qty));
            // Both totals are turned into strings by concatenation before formatting, so a total
            // of 12.5 reaches the formatter as "12.5".
            orderViewHolder.tvOrderPrice.setText(TextViewUtils.getFormatPrice(mContext, orderDetail.total + ""));
            orderViewHolder.tvOrderAccount.setText(TextViewUtils.getFormatPrice(mContext, orderDetail.actual_total + ""));

            // The "!300x300" suffix is appended to the cover URL before loading.
            ImageLoader.displayImage(mContext, lineItem.art.cover + "!300x300", orderViewHolder.ivOrder, size, size);

            OrderStatusTheme orderStatusTheme = OrderStatusTheme.getOrderStatusTheme(orderDetail);

            // A recycled row may have had its status area hidden, so it is shown again whenever a
            // theme exists.
            if (orderStatusTheme != null) {
                if (orderViewHolder.rlOrderStatus.getVisibility() == View.GONE) {
                    orderViewHolder.rlOrderStatus.setVisibility(View.VISIBLE);
                }
                orderViewHolder.tvGoPay.setBackgroundResource(orderStatusTheme.btnBackground);
                orderViewHolder.tvGoPay.setText(orderStatusTheme.btnText);
                orderViewHolder.tvOrderStatus.setText(orderStatusTheme.statusName);
                orderViewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(orderStatusTheme.statusColor));

            } else {
                // With no theme for this order the whole status area is hidden.
                if (orderViewHolder.rlOrderStatus.getVisibility() == View.VISIBLE) {
                    orderViewHolder.rlOrderStatus.setVisibility(View.GONE);
                }
            }

            // Only status 1 shows the pay checkbox; every other status hides it.
            if (CombineStatus.getStatusType(orderDetail) == 1) {//未支付

                orderViewHolder.cbPay.setVisibility(View.VISIBLE);
                // drop the listener of a recycled row before restoring the checked state
                orderViewHolder.cbPay.setOnCheckedChangeListener(null);
                if (orderDetail.isCheck) {
                    orderViewHolder.cbPay.setChecked(true);
                } else {
                    orderViewHolder.cbPay.setChecked(false);
                }
                orderViewHolder.cbPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // The check state is kept on the model so the row can restore it when it
                        // is bound again.
                        orderDetail.isCheck = isChecked;
                        if (isChecked) {
                            //选中
                            callback.onAdapterClick(1, orderDetail);
                        } else {
                            //取消
                            callback.onAdapterClick(2, orderDetail);
                        }
                    }
                });
            } else {
                orderViewHolder.cbPay.setVisibility(View.GONE);
            }

            orderViewHolder.tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // OrderStatusMenuClick handles the click first; the callback runs only when
                    // that call returns false.
                    boolean process = OrderStatusMenuClick.processClick(mContext, orderDetail);

                    if (!process) { //if status not process, then call adapter callback
                        // Among the unhandled clicks, only status 3 reaches the callback with code
                        // 4.
                        boolean isShipment = CombineStatus.getStatusType(orderDetail) == 3;
                        if (isShipment && callback != null) {
                            callback.onAdapterClick(4, orderDetail);
                        }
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
     * An inner, non-static class, so its row click can reach the adapter's callback and getModel.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbPay;
        TextView tvOrderStatus; // 订单状态
        TextView tvGoPay; // 去支付

        ImageView ivOrder;

        TextView tvCreateOrderTime;
        TextView tvProductName;

        TextView tvMaterialName;
        TextView tvOrderSize;
        TextView tvOrderPrice;
        TextView tvOrderAmount;
        TextView tvOrderAccount;

        View rlOrderStatus;//底下的那一层, 重用的时候注意.

        public OrderViewHolder(View itemView) {
            super(itemView);
            cbPay = (CheckBox) itemView.findViewById(R.id.cb_pay);
            tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
            tvGoPay = (TextView) itemView.findViewById(R.id.tv_go_pay);

            ivOrder = (ImageView) itemView.findViewById(R.id.iv_order);
            tvCreateOrderTime = (TextView) itemView.findViewById(R.id.tv_create_order_time);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);

            tvMaterialName = (TextView) itemView.findViewById(R.id.tv_order_material);
            tvOrderSize = (TextView) itemView.findViewById(R.id.tv_order_size);
            tvOrderPrice = (TextView) itemView.findViewById(R.id.tv_order_price);
            tvOrderAmount = (TextView) itemView.findViewById(R.id.tv_order_amount);
            tvOrderAccount = (TextView) itemView.findViewById(R.id.tv_order_account);

            rlOrderStatus = itemView.findViewById(R.id.rl_order_status);

            // Set once per holder; the position is read at click time, so a recycled row reports
            // the order it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (callback != null)
                        callback.onAdapterClick(5, (OrderDetail) getModel(getPosition()));
                }
            });
        }
    }
}
