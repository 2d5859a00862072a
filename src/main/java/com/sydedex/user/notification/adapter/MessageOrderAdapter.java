/*
 * Binds a list of order notifications to RecyclerView rows. Each row shows an order status text,
 * the order number and the cover of the order's first line item. The status comes from the order
 * state and, for "ship" orders, from the shipment state as well. The caller sets the list, and the
 * base adapter drives counting, creating and binding with a single view type.
 */
package com.sydedex.user.notification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.protocol.mode.common.Notification;
import com.sydedex.protocol.mode.response.OrderInfoItem;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class MessageOrderAdapter extends SydedexRecycleAdapter {

    /**
     * Held as the caller passes it; null gives zero rows.
     */
    private ArrayList<Notification> list;

    public ArrayList<Notification> getList() {
        return list;
    }

    public void setList(ArrayList<Notification> list) {
        this.list = list;
    }

    public MessageOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view gets no layout params from the
        // RecyclerView here.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_message_order_layout,null);
        OrderHelpHolder orderHelpHolder = new OrderHelpHolder(v);
        return orderHelpHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onHYCreateViewHolder only creates OrderHelpHolder rows.
        OrderHelpHolder orderHelpHolder = (OrderHelpHolder)holder;
        Notification notification = list.get(position);
        // A state or shipment state not listed here leaves the status view empty.
        // A null state throws NullPointerException in the String switch.
        orderHelpHolder.tv_order_status.setText("");
        switch (notification.getOrder().getState()) {
            case "payment":
                orderHelpHolder.tv_order_status.setText(mContext.getString(R.string.wait_pay));
                break;
            case "ship":
                // Nested switch on the shipment state, which must not be null. A "ship" order with
                // shipment state "pending" shows paid, and one with "processing" shows shipped.
                switch (notification.getOrder().getShipment_state()) {
                    case "pending":
                        orderHelpHolder.tv_order_status.setText(mContext.getString(R.string.paid));
                        break;
                    case "processing":
                        orderHelpHolder.tv_order_status.setText(mContext.getString(R.string.shipped));
                        break;
                }
                break;
            case "completed":
                orderHelpHolder.tv_order_status.setText(mContext.getString(R.string.order_complete));
                break;
            case "cancel":
                orderHelpHolder.tv_order_status.setText(mContext.getString(R.string.order_cancle));
                break;
        }
        // The order id is appended directly after the order_num_ label with no separator.
        orderHelpHolder.tv_name.setText(mContext.getString(R.string.order_num_) + notification.getOrder().getId());
        // Only the first line item is used. An empty line-item list throws
        // IndexOutOfBoundsException, and an element that is not an OrderInfoItem fails the cast.
        SydedexImageManager.getInstance().request(((OrderInfoItem) notification.getOrder().getBody().getLineitems().get(0)).getArt().getCover() + "!200x200", orderHelpHolder.iv_art);
    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets their content.
     */
    class OrderHelpHolder extends RecyclerView.ViewHolder {

        TextView tv_order_status;
        TextView tv_time;
        TextView tv_name;
        TextView tv_money;
        ImageView iv_art;

        public OrderHelpHolder(View itemView) {
            super(itemView);
            tv_order_status = (TextView)itemView.findViewById(R.id.tv_order_status);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_money = (TextView)itemView.findViewById(R.id.tv_money);
            iv_art = (ImageView)itemView.findViewById(R.id.iv_art);
        }
    }

}
