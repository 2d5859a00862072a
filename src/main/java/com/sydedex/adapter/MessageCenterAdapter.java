/*
 * Lists system messages in a RecyclerView that uses one row layout and one view type. Each bind
 * reads the SystemMessage at its position. When the message carries an order, the bind builds the
 * description from the order id plus a phrase chosen by CombineStatus.getStatusType, sets the
 * title and icon for that status, and makes the row open the order's detail screen.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.CombineStatus;
import com.sydedex.bean.OrderDetail;
import com.sydedex.bean.SystemMessage;
import com.sydedex.ui.order.OrderDetailActivity;

public class MessageCenterAdapter extends BaseAdapter {

    public MessageCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, in line with getHYItemViewType always returning 0.
        return new MessageCenterViewHolder(inflateLayout(R.layout.item_message_center, parent));
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageCenterViewHolder centerViewHolder = (MessageCenterViewHolder) holder;
        // The cast expects only SystemMessage models in the list.
        SystemMessage systemMessage = (SystemMessage) getModel(position);
        final OrderDetail orderDetail = systemMessage.order;
        StringBuilder sb = new StringBuilder();

        // A message with no order gets a fixed title, empty text and the order icon. This branch
        // clears the click listener.
        if (orderDetail != null) {
            // The description starts with a fixed prefix and the order id in 【】 brackets; the
            // status phrase is appended after it.
            sb.append("您的订单").append("【").append(orderDetail.id).append("】");
            int status = CombineStatus.getStatusType(orderDetail);
            // Status 1, 2, 4 and 6 use the order title and icon, and status 3 uses the delivery
            // title and icon; each adds its own phrase.
            switch (status) {
                case 1:
                    centerViewHolder.tvTitle.setText("订单信息");
                    centerViewHolder.ivType.setImageResource(R.mipmap.ic_order_white);
                    sb.append("下单, 请您尽快支付!");
                    break;
                case 2:
                    centerViewHolder.tvTitle.setText("订单信息");
                    centerViewHolder.ivType.setImageResource(R.mipmap.ic_order_white);
                    sb.append("已支付");
                    break;
                case 6:
                    centerViewHolder.tvTitle.setText("订单信息");
                    centerViewHolder.ivType.setImageResource(R.mipmap.ic_order_white);
                    sb.append("已经取消!, 给您带来的不便敬请了解");
                    break;
                case 3:
                    centerViewHolder.tvTitle.setText("物流信息");
                    centerViewHolder.ivType.setImageResource(R.mipmap.ic_deliver_white);
                    sb.append("已发货, 请注意查收");
                    break;
                case 4:
                    centerViewHolder.tvTitle.setText("订单信息");
                    centerViewHolder.ivType.setImageResource(R.mipmap.ic_order_white);
                    sb.append("已签收, 谢谢您的购买!");
                    break;
                // With any other status nothing is appended, so the description is only the prefix
                // and id, and this bind does not set the title or icon.
                default:
                    break;
            }

            // orderDetail is final so the listener can capture it; a click opens the detail screen
            // for that order's id.
            centerViewHolder.rlNotification.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailActivity.launch(mContext, orderDetail.id);
                        }
                    }
            );

            centerViewHolder.tvDesc.setText(sb.toString());
        } else {
            centerViewHolder.tvTitle.setText("未知消息");
            centerViewHolder.tvDesc.setText("");
            centerViewHolder.rlNotification.setOnClickListener(null);

            centerViewHolder.ivType.setImageResource(R.mipmap.ic_order_white);
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        // One view type only.
        return 0;
    }

    /**
     * Looks up the four child views once, when the holder is created, so binds only set their
     * contents.
     */
    public static class MessageCenterViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDesc;
        ImageView ivType;
        View rlNotification;

        public MessageCenterViewHolder(View itemView) {
            super(itemView);
            ivType = (ImageView) itemView.findViewById(R.id.iv_type);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            rlNotification = itemView.findViewById(R.id.rl_notification);
        }
    }
}
