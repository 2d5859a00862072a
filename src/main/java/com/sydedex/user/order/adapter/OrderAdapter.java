/*
 * Renders a list of orders in a RecyclerView, one row per OrderInfo, with each order's line items
 * listed under its number and total. The base adapter's HY hooks drive it: getHYItemCount sizes
 * the list from the list field, onHYCreateViewHolder inflates a row and caches its views in
 * OrderHolder, and onHYBindViewHolder fills that row from the order at the position. The order
 * state decides which of the pay button, status text and logistics link are shown. The url and
 * isShowExpress fields are set from outside and decide whether shipped orders offer a logistics
 * page in a WebViewActivity.
 */
package com.sydedex.user.order.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.ui.common.WebViewActivity;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.protocol.mode.response.OrderInfo;
import com.sydedex.protocol.mode.response.OrderInfoItem;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class OrderAdapter extends SydedexRecycleAdapter {
    /**
     * Set by setList, which stores the caller's reference. Every count and bind reads it, so
     * callers must notify the adapter after changing it.
     */
    private ArrayList<OrderInfo> list;

    public ArrayList<OrderInfo> getList() {
        return list;
    }

    public void setList(ArrayList<OrderInfo> list) {
        this.list = list;
    }

    /**
     * Read inside the logistics click listener when the user taps, not when the row is bound, so a
     * later setUrl also affects rows already on screen.
     */
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only matters for orders in state "ship" with shipment_state "processing"; while it is false
     * those rows keep the logistics link hidden.
     */
    public boolean isShowExpress;

    public boolean isShowExpress() {
        return isShowExpress;
    }

    public void setIsShowExpress(boolean isShowExpress) {
        this.isShowExpress = isShowExpress;
    }

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params declared on the row's root view are not
        // applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_layout, null);
        OrderHolder orderHolder = new OrderHolder(v);
        return orderHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, final int positon) {
        OrderHolder orderHolder = (OrderHolder) holder;
        orderHolder.tv_order_num.setText(mContext.getResources().getString(R.string.order_num) + ":" +
                list.get(positon).getId());
        // Every "@" in the all_money template becomes the fixed text "1" and every "#" becomes the
        // order total, so a total of "250.00" appears where "#" stood.
        String all_money = mContext.getResources().getString(R.string.all_money).replace("@", "1");
        all_money = all_money.replace("#", list.get(positon).getTotal());
        orderHolder.tv_all_money.setText(all_money);
        // Rows are recycled, so the line-item views and logistics link left by the previous order
        // are cleared first. Without removeAllViews, the items of both orders would stack up in
        // one row.
        orderHolder.ll_order.removeAllViews();
        orderHolder.tv_logistics_info.setVisibility(View.GONE);
        // Each state case sets the visibility of both btn_pay and tv_order_status, so a recycled
        // row never keeps the previous order's controls.
        switch (list.get(positon).getState()) {
            case "payment":
                orderHolder.btn_pay.setVisibility(View.VISIBLE);
                orderHolder.tv_order_status.setVisibility(View.GONE);
                break;
            case "ship":
                // Cleared first so that a shipment_state other than "pending" or "processing"
                // shows an empty blue status, not the previous row's text.
                orderHolder.tv_order_status.setText("");
                switch (list.get(positon).getShipment_state()) {
                    case "pending":
                        orderHolder.tv_order_status.setText(mContext.getString(R.string.paid));
                        break;
                    case "processing":
                        orderHolder.tv_order_status.setText(mContext.getString(R.string.shipped));
                        // The listener is attached only here. On other rows the link was set GONE
                        // above, so a stale listener left from a recycled row cannot be tapped.
                        if (isShowExpress) {
                            orderHolder.tv_logistics_info.setVisibility(View.VISIBLE);
                            orderHolder.tv_logistics_info.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", mContext.getString(R.string.logistics_info));
                                    bundle.putString("url", url);
                                    WebViewActivity.launch(mContext, bundle);
                                }
                            });
                        }
                        break;
                }
                orderHolder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.blue));
                orderHolder.btn_pay.setVisibility(View.GONE);
                orderHolder.tv_order_status.setVisibility(View.VISIBLE);
                break;
            case "cancel":
                orderHolder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.grey));
                orderHolder.tv_order_status.setText(mContext.getString(R.string.order_cancle));
                orderHolder.btn_pay.setVisibility(View.GONE);
                orderHolder.tv_order_status.setVisibility(View.VISIBLE);
                break;
            case "completed":
                orderHolder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.red));
                orderHolder.tv_order_status.setText(mContext.getString(R.string.order_complete));
                orderHolder.btn_pay.setVisibility(View.GONE);
                orderHolder.tv_order_status.setVisibility(View.VISIBLE);
                break;
            default:
                // Any other state, such as "expired", shows neither a status nor the pay button
                // that a recycled row may hold.
                orderHolder.btn_pay.setVisibility(View.GONE);
                orderHolder.tv_order_status.setVisibility(View.GONE);
                break;
        }

        // On every bind, one item_order_info_layout view is inflated per line item and appended to
        // ll_order in list order.
        for (int i = 0; i < list.get(positon).getBody().getLineitems().size(); i++) {
            OrderInfoItem orderInfoItem = list.get(positon).getBody().getLineitems().get(i);
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_order_info_layout, null);
            ImageView iv_art = (ImageView) v.findViewById(R.id.iv_art);
            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            TextView tv_category = (TextView) v.findViewById(R.id.tv_category);
            TextView tv_money = (TextView) v.findViewById(R.id.tv_money);
            TextView tv_num = (TextView) v.findViewById(R.id.tv_num);
            SydedexImageManager.getInstance().request(orderInfoItem.getArt().getCover(), iv_art);
            tv_name.setText(orderInfoItem.getArt().getTitle());
            tv_category.setText(orderInfoItem.getArt().getCategory());
            // The price follows the R.string.m prefix with no separator, and the quantity shows as
            // "X" plus the count, so a qty of 3 reads "X3".
            tv_money.setText(mContext.getString(R.string.m) + orderInfoItem.getArt().getPrice());
            tv_num.setText("X" + orderInfoItem.getQty());
            orderHolder.ll_order.addView(v);
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        // Every row uses the same layout, so a single view type is reported.
        return 0;
    }

    /**
     * Looks up the row's order-level views once, when the row is created, so that binding does not
     * repeat findViewById for them.
     */
    public class OrderHolder extends RecyclerView.ViewHolder {
        public Button btn_pay;
        TextView tv_order_num;
        public LinearLayout ll_order;
        TextView tv_all_money;
        TextView tv_order_status;
        TextView tv_logistics_info;

        public OrderHolder(View itemView) {
            super(itemView);
            btn_pay = (Button) itemView.findViewById(R.id.btn_pay);
            tv_order_num = (TextView) itemView.findViewById(R.id.tv_order_num);
            ll_order = (LinearLayout) itemView.findViewById(R.id.ll_order);
            tv_all_money = (TextView) itemView.findViewById(R.id.tv_all_money);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            tv_logistics_info = (TextView) itemView.findViewById(R.id.tv_logistics_info);
        }
    }

}
