/*
 * Renders one order's detail screen in a RecyclerView as four fixed sections: a status progress
 * track with an action button, the product list with price totals, the order metadata, and a
 * bottom menu. The base adapter's list holds only the view-type integers. getHYItemViewType casts
 * each list entry back to its section type, and onHYBindViewHolder reads all content from the
 * shared orderDetail field, which every bind branch uses, so setOrderDetail must run before any
 * bind. getProgressPosition turns the order's combined status into a step from 1 to 4, or -1; that
 * step drives both the progress track and which price rows appear.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ItemOrderDetailProductBinding;
import com.sydedex.bean.CombineStatus;
import com.sydedex.bean.OrderDetail;
import com.sydedex.bean.OrderStatusTheme;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.utils.IntentUtils;
import com.sydedex.utils.TimeUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 订单详情数据 adapter
 */
public class OrderDetailAdapter extends BaseAdapter {

    /**
     * These view-type constants are also the list models, so their order in setOrderDetail is the
     * top-to-bottom order of the sections.
     */
    private static final int TYPE_ORDER_STATUS = 1;
    private static final int TYPE_PRODUCT_INFO = 2;
    private static final int TYPE_ORDER_INFO = 3;
    private static final int TYPE_BOTTOM_MENU = 4;

    /**
     * Single order read by every section. It is null until setOrderDetail is called and is
     * replaced on each call.
     */
    private OrderDetail orderDetail;
    /**
     * Edge length in pixels used for both width and height of each product thumbnail. It is read
     * once from a dimension resource.
     */
    private int artSize;
    private AdapterCallback adapterCallback;

    /**
     * Cached product holder. onHYCreateViewHolder returns this same instance every time the
     * product type is requested, so the product layout is inflated at most once per adapter.
     */
    private ProductViewHolder productViewHolder;


    public OrderDetailAdapter(Context context, AdapterCallback adapterCallback) {
        super(context);
        this.adapterCallback = adapterCallback;
        artSize = context.getResources().getDimensionPixelSize(R.dimen.order_detail_product_size);
    }

    /**
     * Stores the order and rebinds everything. The four section types are added only when the list
     * is empty, so later calls swap the data without adding duplicate sections. A list that
     * already has entries is left unchanged.
     */
    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        if (getList().isEmpty()) {
            getList().addAll(Arrays.asList(TYPE_ORDER_STATUS, TYPE_PRODUCT_INFO, TYPE_ORDER_INFO, TYPE_BOTTOM_MENU));
        }
        notifyDataSetChanged();
    }

    /**
     * Creates one holder per section type. Any type outside the four constants falls back to the
     * base adapter's unknown-type holder.
     */
    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_ORDER_STATUS:
                holder = new OrderStatusViewHolder(inflateLayout(R.layout.item_order_detail_status, parent));
                break;
            case TYPE_PRODUCT_INFO:
                // The product holder is built from a data binding only once. Later requests for
                // this type get the same instance back.
                if (productViewHolder == null) {
                    ItemOrderDetailProductBinding productBinding = getDataBinding(R.layout.item_order_detail_product_info, parent);
                    productViewHolder = new ProductViewHolder(productBinding);
                }
                holder = productViewHolder;
                break;
            case TYPE_ORDER_INFO:
                holder = new OrderViewHolder(inflateLayout(R.layout.item_order_detail_order_info, parent));
                break;
            case TYPE_BOTTOM_MENU:
                holder = new ButtonMenuViewHolder(inflateLayout(R.layout.item_order_detail_bottom_menu, parent));
                break;
            default:
                holder = getUnKnowViewHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than on position. Each branch fills its section
     * straight from orderDetail.
     */
    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof OrderStatusViewHolder) {
            OrderStatusViewHolder orderStatusViewHolder = (OrderStatusViewHolder) viewHolder;
            // The button's background and label both come from the theme chosen for the current
            // order.
            OrderStatusTheme theme = OrderStatusTheme.getOrderStatusTheme(orderDetail);
            orderStatusViewHolder.tvButton.setBackgroundResource(theme.btnBackground);
            orderStatusViewHolder.tvButton.setText(theme.btnText);
            // A step of -1 leaves the track's views untouched, because setStatusProgress returns
            // early for any value below 1.
            int progressStep = getProgressPosition(orderDetail);
            setStatusProgress(orderStatusViewHolder, progressStep);

            orderStatusViewHolder.tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports a status-button tap to the callback as action code 2, together with
                    // the whole order.
                    adapterCallback.onAdapterClick(2, orderDetail);
                }
            });
        } else if (viewHolder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
            List<OrderDetail.LineItem> list = orderDetail.body.lineitems;
            // When the line items are null or empty, the whole section is skipped, including the
            // price rows. Those rows keep whatever an earlier bind set.
            if (list != null && list.size() != 0) {
                //初始化订单商品组件
                productViewHolder.binding.lldOrders.removeAllViews();
                for (OrderDetail.LineItem itm : list) {
                    View productView = inflateLayout(R.layout.item_order_detail_art, productViewHolder.binding.lldOrders);
                    ImageView ivArt = (ImageView) productView.findViewById(R.id.iv_art_image);
                    TextView tvArtName = (TextView) productView.findViewById(R.id.tv_art_name);
                    TextView tvCategory = (TextView) productView.findViewById(R.id.tv_art_category);
                    TextView tvArtSize = (TextView) productView.findViewById(R.id.tv_art_size);
                    TextView tvPrice = (TextView) productView.findViewById(R.id.tv_art_price);
                    TextView tvArtQty = (TextView) productView.findViewById(R.id.tv_order_qty);
                    //填充数据
                    ImageLoader.displayImage(mContext, itm.art.cover + "!300x300", ivArt, artSize, artSize);
                    tvArtName.setText(itm.art.title);
                    tvCategory.setText(itm.art.category);
                    tvPrice.setText(mContext.getString(R.string.art_price, itm.art.getPrice()));
                    tvArtSize.setText(itm.art.getArtSize(false));
                    // Quantity is formatted through a string resource rather than concatenated.
                    tvArtQty.setText(mContext.getString(R.string.placeholder_number, itm.qty));
                    productViewHolder.binding.lldOrders.addView(productView);
                }
                //订单处于进度状态时显示优惠和实付金额
                if (getProgressPosition(orderDetail) != -1) {
                    productViewHolder.binding.rlCoupon.setVisibility(View.VISIBLE);
                    productViewHolder.binding.rlRealPayMoney.setVisibility(View.VISIBLE);
                    // Restores the color captured when the holder was created. The same holder may
                    // have been painted red by an earlier bind.
                    productViewHolder.binding.tvProductPrice.setTextColor(productViewHolder.defaultPriceColors);
                    // Coupon text is set only when the order carries a coupon. Otherwise the row
                    // stays visible with its existing text.
                    if (orderDetail.coupon != null) {
                        productViewHolder.binding.tvCouponPrice.setText(mContext.getString(R.string.total_coupon_price, orderDetail.coupon_used_amount));
                    }
                    productViewHolder.binding.tvProductPrice.setText(mContext.getString(R.string.total_art_price2, orderDetail.total));
                    productViewHolder.binding.tvRealPayMoney.setText(mContext.getString(R.string.total_art_price2, orderDetail.actual_total));
                } else {
                    productViewHolder.binding.rlCoupon.setVisibility(View.GONE);
                    productViewHolder.binding.rlRealPayMoney.setVisibility(View.GONE);
                    // The total row is made visible here. No branch in this adapter hides it.
                    productViewHolder.binding.rlOrderTotalPrice.setVisibility(View.VISIBLE);

                    productViewHolder.binding.tvProductPrice.setText(mContext.getString(R.string.total_art_price2, orderDetail.total));
                    productViewHolder.binding.tvProductPrice.setTextColor(mContext.getResources().getColor(R.color.red));
                }
            }

        } else if (viewHolder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = ((OrderViewHolder) viewHolder);
            // The order's id is shown as the order number.
            orderViewHolder.tvOrderNo.setText(orderDetail.id);
            // created_at is converted from UTC and shown with the time before the date.
            orderViewHolder.tvCreateTime.setText(TimeUtils.formatFromUTC(orderDetail.created_at, "HH:mm:ss yyyy-MM-dd"));
            if (orderDetail.body.address != null) {
                orderViewHolder.tvDeliverAddress.setText(orderDetail.body.address.getValue());
            } else {
                // Sets an empty string so that an address from an earlier bind does not remain
                // when the order has none.
                orderViewHolder.tvDeliverAddress.setText("");
            }
            orderViewHolder.tvBuyerDemand.setText(orderDetail.getNote());

            List<OrderDetail.LineItem> list = orderDetail.body.lineitems;
            if (list != null && list.size() > 0) {
                // Shows the count of line items, not the sum of their quantities. For example, two
                // items with qty 3 each display "x 2". With no items, the previous text stays.
                orderViewHolder.tvOrderAmount.setText("x " + list.size()); //订单数量
            }

        } else if (viewHolder instanceof ButtonMenuViewHolder) {
            ButtonMenuViewHolder menuViewHolder = (ButtonMenuViewHolder) viewHolder;
            // The left button is visible only for status type 1, which is the same value
            // getProgressPosition maps to step 1.
            if (CombineStatus.getStatusType(orderDetail) == 1) {
                menuViewHolder.tvLeft.setVisibility(View.VISIBLE);
            } else {
                menuViewHolder.tvLeft.setVisibility(View.GONE);
            }
            menuViewHolder.tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterCallback != null) {
                        // Reports a left-button tap as action code 1 with no order. The callback
                        // is null-checked here before use.
                        adapterCallback.onAdapterClick(1, null);
                    }
                }
            });
            menuViewHolder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the phone dialer prefilled with a fixed number string.
                    IntentUtils.goDialUI(mContext, "0000-00000000");
                }
            });
        }
    }

    /**
     * Every list entry is a boxed Integer added by setOrderDetail, so unboxing it gives the
     * section type directly.
     */
    @Override
    public int getHYItemViewType(int position) {
        return (Integer) getModel(position);
    }

    /**
     * Status types 1 to 4 pass through unchanged as step numbers, and any other type becomes -1.
     * For example, 3 maps to 3 and 0 maps to -1. Callers treat -1 as "show no progress." The
     * method is static, so it can be called without an adapter instance.
     */
    public static int getProgressPosition(OrderDetail orderEntity) {
        int status = CombineStatus.getStatusType(orderEntity);

        int i;
        switch (status) {
            case 1:
                i = 1;
                break;
            case 2:
                i = 2;
                break;
            case 3:
                i = 3;
                break;
            case 4:
                i = 4;
                break;
            default:
                i = -1;
        }
        return i;
    }

    /**
     * Colors the four-step track: every step up to and including position is strong, and later
     * steps are gray. For example, position 2 makes the add and pay steps strong and the deliver
     * and finish steps gray. Position 1 grays the last three steps.
     */
    private void setStatusProgress(OrderStatusViewHolder viewHolder, int position) {
        if (position < 1) {
            return;
        }
        if (position >= 1) {
            // The first step has no connecting line before it, so null is passed and the line
            // update is skipped.
            setStatusStrong(viewHolder.viewCircleAdd, viewHolder.ivStatusAdd, R.mipmap.ic_order_add_blue,
                    viewHolder.tvNameAdded, viewHolder.viewOvalAdd, null);
        }
        if (position < 2) {
            setStatusGray(viewHolder.viewCirclePayed, viewHolder.ivStatusPay, R.mipmap.ic_order_pay_gray,
                    viewHolder.tvNamePayed, viewHolder.viewOvalPay, viewHolder.viewLinePay);
        } else {
            setStatusStrong(viewHolder.viewCirclePayed, viewHolder.ivStatusPay, R.mipmap.ic_order_pay_blue,
                    viewHolder.tvNamePayed, viewHolder.viewOvalPay, viewHolder.viewLinePay);
        }
        if (position < 3) {
            setStatusGray(viewHolder.viewCircleDelivered, viewHolder.ivStatusDeliver, R.mipmap.ic_deliver_status_gray,
                    viewHolder.tvNameDeliver, viewHolder.viewOvalDeliver, viewHolder.viewLineDeliver);
        } else {
            setStatusStrong(viewHolder.viewCircleDelivered, viewHolder.ivStatusDeliver, R.mipmap.ic_deliver_status_blue,
                    viewHolder.tvNameDeliver, viewHolder.viewOvalDeliver, viewHolder.viewLineDeliver);
        }

        if (position < 4) {
            setStatusGray(viewHolder.viewCircleFinished, viewHolder.ivStatusOrder, R.mipmap.ic_order_added_gray,
                    viewHolder.tvNameFinish, viewHolder.viewOvalFinish, viewHolder.viewLineFinish);
        } else if (position == 4) {
            setStatusStrong(viewHolder.viewCircleFinished, viewHolder.ivStatusOrder, R.mipmap.ic_order_add_blue,
                    viewHolder.tvNameFinish, viewHolder.viewOvalFinish, viewHolder.viewLineFinish);
        }
    }

    /**
     * Resolves a color resource to its int value through the adapter's context.
     */
    private int getColor(int res) {
        return mContext.getResources().getColor(res);
    }

    /**
     * Marks a step as reached. It sets a blue circle and point, the step's icon, and the progress
     * colors for the name and the connecting line. A null line is skipped, which the first step
     * relies on.
     */
    public void setStatusStrong(View circle, ImageView ivStatus, int imageRes, TextView tvName, View oval, View line) {
        circle.setBackgroundResource(R.drawable.shape_order_oval_blue);
        ivStatus.setImageResource(imageRes);
        tvName.setTextColor(getColor(R.color.order_status_name_progress));
        if (line != null) line.setBackgroundResource(R.color.order_status_line_progress);
        oval.setBackgroundResource(R.drawable.layer_order_oval_point_blue);
    }

    /**
     * Same steps as setStatusStrong but with the gray drawables and the unprogress colors, for
     * steps not yet reached.
     */
    public void setStatusGray(View circle, ImageView ivStatus, int imageRes, TextView tvName, View oval, View line) {
        circle.setBackgroundResource(R.drawable.shape_order_oval_gray);
        ivStatus.setImageResource(imageRes);
        tvName.setTextColor(getColor(R.color.order_status_name_unprogress));
        if (line != null) line.setBackgroundResource(R.color.order_status_line_unprogress);
        oval.setBackgroundResource(R.drawable.layer_order_oval_point_gray);
    }

    /**
     * Looks up every view of the status track once per inflated row. There are four steps (add,
     * pay, deliver, finish); each has a circle, icon, point and name, and the last three also have
     * a line before them.
     */
    public class OrderStatusViewHolder extends RecyclerView.ViewHolder {
        View viewCircleAdd;
        View viewCirclePayed;
        View viewCircleDelivered;
        View viewCircleFinished;
        TextView tvButton;
        ImageView ivStatusAdd;
        ImageView ivStatusPay;
        ImageView ivStatusDeliver;
        ImageView ivStatusOrder;

        View viewOvalAdd;
        View viewOvalPay;
        View viewOvalDeliver;
        View viewOvalFinish;
        View viewLinePay;
        View viewLineDeliver;
        View viewLineFinish;
        TextView tvNameAdded;
        TextView tvNamePayed;
        TextView tvNameDeliver;
        TextView tvNameFinish;

        public OrderStatusViewHolder(View itemView) {
            super(itemView);
            viewCircleAdd = itemView.findViewById(R.id.rl_order_add_status);
            viewCirclePayed = itemView.findViewById(R.id.fl_pay_status);
            viewCircleDelivered = itemView.findViewById(R.id.fl_deliver_status);
            viewCircleFinished = itemView.findViewById(R.id.fl_order_status);

            tvButton = (TextView) itemView.findViewById(R.id.tv_button_value);
            ivStatusAdd = (ImageView) itemView.findViewById(R.id.iv_order_add_status);
            ivStatusPay = (ImageView) itemView.findViewById(R.id.iv_pay_status);
            ivStatusDeliver = (ImageView) itemView.findViewById(R.id.iv_deliver);
            ivStatusOrder = (ImageView) itemView.findViewById(R.id.iv_order_status);

            viewOvalAdd = itemView.findViewById(R.id.view_order_add_oval);
            viewOvalPay = itemView.findViewById(R.id.view_order_pay_oval);
            viewOvalDeliver = itemView.findViewById(R.id.view_order_deliver_oval);
            viewOvalFinish = itemView.findViewById(R.id.view_order_finish_oval);
            viewLinePay = itemView.findViewById(R.id.view_pay_line);
            viewLineDeliver = itemView.findViewById(R.id.view_deliver_line);
            viewLineFinish = itemView.findViewById(R.id.view_finish_line);
            tvNameAdded = (TextView) itemView.findViewById(R.id.tv_order_status_added);
            tvNamePayed = (TextView) itemView.findViewById(R.id.tv_order_status_payed);
            tvNameDeliver = (TextView) itemView.findViewById(R.id.tv_order_status_delivered);
            tvNameFinish = (TextView) itemView.findViewById(R.id.tv_order_status_finished);
        }
    }

    /**
     * Wraps the product section's data binding. defaultPriceColors saves the total's layout text
     * colors at creation so later binds can undo the red color.
     */
    private class ProductViewHolder extends BaseViewHolder<ItemOrderDetailProductBinding> {
        ColorStateList defaultPriceColors;

        public ProductViewHolder(ItemOrderDetailProductBinding binding) {
            super(binding);
            defaultPriceColors = binding.tvProductPrice.getTextColors();
        }

    }

    /**
     * Holds the order-metadata views, each looked up once when the row is inflated.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNo;
        TextView tvCreateTime;
        TextView tvPrice;
        TextView tvOrderAmount;
        TextView tvCoupon;
        TextView tvMoneyCount;
        TextView tvDeliverAddress;
        TextView tvBuyerDemand;

        public OrderViewHolder(View itemView) {
            super(itemView);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_order_price);
            tvOrderAmount = (TextView) itemView.findViewById(R.id.tv_order_amount);
            tvCoupon = (TextView) itemView.findViewById(R.id.tv_coupon);
            tvMoneyCount = (TextView) itemView.findViewById(R.id.tv_count_money);
            tvDeliverAddress = (TextView) itemView.findViewById(R.id.tv_deliver_address);
            tvBuyerDemand = (TextView) itemView.findViewById(R.id.tv_buyer_demand);
        }
    }

    /**
     * Holds the two bottom-menu buttons. Their click listeners are reattached on every bind.
     */
    public class ButtonMenuViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeft;
        TextView tvRight;

        public ButtonMenuViewHolder(View itemView) {
            super(itemView);
            tvLeft = (TextView) itemView.findViewById(R.id.tv_order_left_menu);
            tvRight = (TextView) itemView.findViewById(R.id.tv_order_right_menu);
        }
    }

}
