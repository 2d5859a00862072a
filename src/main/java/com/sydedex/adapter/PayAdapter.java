/*
 * Shows a payment screen as a mixed list: order line items, a collapsible summary row,
 * payment-method checkboxes, a coupon row and a title row, each chosen by the class of the list
 * entry. Plain Integer entries in the list act as markers for the fixed rows, while LineItem and
 * FoldModel entries carry data. Expanding the summary splices the extra line items from setData
 * into the list, and collapsing removes them again. Payment choice goes straight to the hosting
 * PayActivity, while the coupon tap is passed to the AdapterCallback.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.OrderDetail;
import com.sydedex.ui.pay.PayActivity;
import com.sydedex.utils.TextViewUtils;

import java.util.List;

public class PayAdapter extends BaseAdapter {

    /**
     * View type codes; 1, 3 and 5 are also the Integer values stored in the list as markers for
     * the title, payment-method and coupon rows, which getHYItemViewType returns unchanged.
     */
    public static final int TYPE_ORDER_TITLE = 1;
    public static final int TYPE_ORDER_INFO = 2;
    public static final int TYPE_PAY_WAYS = 3;
    public static final int TYPE_ORDER_FOLD = 4;
    public static final int TYPE_COUPON = 5;
    /**
     * Action code handed to AdapterCallback.onAdapterClick when the coupon row is tapped.
     */
    public static final int CLICK_COUPON = 1;

    /**
     * True while the extra line items are hidden; the summary row's button starts in this
     * collapsed state.
     */
    private boolean foldState = true;
    /**
     * Line items inserted on expand and removed on collapse; the same instances must be used both
     * times so removeAll finds them.
     */
    private List<OrderDetail.LineItem> foldList;
    /**
     * Negative means nothing chosen yet, zero means no coupon is available, and a positive value
     * is the coupon total shown in the coupon row.
     */
    private float couponLimit = -1f;
    private AdapterCallback adapterCallback;


    public PayAdapter(Context context, AdapterCallback adapterCallback) {
        super(context);
        this.adapterCallback = adapterCallback;
    }

    /**
     * The coupon row is found by searching the list for the boxed marker 5, so only that row is
     * rebound.
     */
    public void notifyCouponItem(float coupon){
        couponLimit = coupon;
        notifyItemChanged(getList().indexOf(TYPE_COUPON));
    }

    /**
     * Stores the foldable items only; it does not change the list or notify, so the items appear
     * when the user expands the summary.
     */
    public void setData(List<OrderDetail.LineItem> list) {
        foldList = list;
    }

    /**
     * Maps each view type code to its layout and holder; an unknown code, such as the -1 from
     * getHYItemViewType, falls through to the generic holder.
     */
    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_ORDER_TITLE:
                holder = new TitleViewHolder(inflateLayout(R.layout.item_pay_info_tip, parent));
                break;
            case TYPE_ORDER_INFO:
                holder = new ProductViewHolder(inflateLayout(R.layout.item_pay_art_item, parent));
                break;
            case TYPE_PAY_WAYS:
                holder = new PayWayViewHolder(inflateLayout(R.layout.item_pay_ways, parent));
                break;
            case TYPE_COUPON:
                holder = new CouponViewHolder(inflateLayout(R.layout.item_pay_coupon, parent));
                break;
            case TYPE_ORDER_FOLD:
                holder = new FoldViewHolder(inflateLayout(R.layout.item_pay_unfold, parent));
                break;
            default:
                holder = getUnKnowViewHolder(parent);
                break;

        }
        return holder;

    }

    /**
     * Listeners are set again on every bind, so a recycled holder always acts on its current row.
     */
    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
            Object o = getModel(position);
            if (o instanceof OrderDetail.LineItem) {
                OrderDetail.LineItem lineItem = (OrderDetail.LineItem) o;
                productViewHolder.tvNameMaterialSize.setText(lineItem.art.getMaterialAndSize());
                productViewHolder.tvProductName.setText(lineItem.art.title);
                // Quantity is formatted through a string resource with a placeholder for the
                // number.
                productViewHolder.tvProductAccount.setText(mContext.getString(R.string.placeholder_number, lineItem.qty));
                productViewHolder.tvProductPrice.setText(TextViewUtils.getFormatPrice(mContext, "" + lineItem.art.price));
            }
        } else if (viewHolder instanceof PayWayViewHolder) {
            final PayWayViewHolder payWayViewHolder = (PayWayViewHolder) viewHolder;
            // The two checkboxes exclude each other through selectPayWay; checkbox state itself is
            // not restored here on bind.
            payWayViewHolder.cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    selectPayWay(isChecked, payWayViewHolder.cbWeixin, 1);
                }
            });

            payWayViewHolder.cbWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    selectPayWay(isChecked, payWayViewHolder.cbAlipay, 2);
                }
            });
        } else if (viewHolder instanceof CouponViewHolder) {
            final CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;
            // Three-way choice on couponLimit; for example the initial -1 shows the "choose a
            // coupon" prompt, and 0 after an update shows that none is available.
            if(couponLimit>0){
                couponViewHolder.tvCouponChoose.setText(getString(R.string.total_coupon_price, couponLimit));
            }else if(couponLimit == 0){
                couponViewHolder.tvCouponChoose.setText(getString(R.string.no_available_coupon));
            }else{
                couponViewHolder.tvCouponChoose.setText(getString(R.string.choose_available_coupon));
            }
            couponViewHolder.tvCouponChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(adapterCallback!=null){
                        adapterCallback.onAdapterClick(CLICK_COUPON, null);
                    }
                }
            });
        } else if (viewHolder instanceof FoldViewHolder) {
            final FoldViewHolder foldViewHolder = (FoldViewHolder) viewHolder;
            // Rows of this type come only from FoldModel entries, so the cast matches
            // getHYItemViewType.
            FoldModel foldModel = (FoldModel) getModel(position);
            foldViewHolder.tvOrderTotal.setText("共" + foldModel.orderCount + "件");
            // The colour range skips the first and last characters to cover just the count; for 12
            // items the text has four characters and the range 1 to 3 spans "12".
            TextViewUtils.setTextViewSpan(foldViewHolder.tvOrderTotal, 1, foldViewHolder.tvOrderTotal.length() - 1, R.color.red);
            foldViewHolder.tvCountMoney.setText(mContext.getString(R.string.total_art_price, foldModel.totalPrice));
            // showMenu hides the expand/collapse button when there is nothing extra to reveal.
            foldViewHolder.tvFold.setVisibility(foldModel.showMenu ? View.VISIBLE : View.GONE);
            foldViewHolder.tvFold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding inserts the hidden items at index 3; collapsing removes them again
                    if (foldState) {
                        // The hidden items go in at index 3, so the list must already hold at
                        // least three entries ahead of them; the button text and foldState are
                        // updated after the list change.
                        getList().addAll(3, foldList);
                        notifyDataSetChanged();
                        fold(foldViewHolder.tvFold);
                    } else {
                        // Removes every entry equal to one in foldList, restoring the collapsed
                        // list.
                        getList().removeAll(foldList);
                        notifyDataSetChanged();
                        unfold(foldViewHolder.tvFold);
                    }

                }
            });
        }


    }

    /**
     * Codes 1 and 2 belong to the Alipay and Weixin boxes. Checking Alipay sets way 1 and unchecks
     * Weixin; that uncheck calls back here with isChecked false, but since Alipay is still checked
     * the way stays 1. Unchecking the only checked box resets the way to -1. mContext must be a
     * PayActivity.
     */
    private void selectPayWay(boolean isChecked, CheckBox checkBox, int payWay) {
        if (isChecked) {
            ((PayActivity) mContext).setPayWay(payWay);
            checkBox.setChecked(false);
        } else if (!checkBox.isChecked()) {
            ((PayActivity) mContext).setPayWay(-1);
        }

    }

    /**
     * Shows the expand label and icon and marks the items as hidden, so the next tap inserts them.
     */
    public void unfold(TextView textView) {
        textView.setText("展开");
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_unfold, 0);
        foldState = true;
    }

    /**
     * Shows the collapse label and icon and marks the items as shown, so the next tap removes
     * them.
     */
    public void fold(TextView textView) {
        textView.setText("收起");
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_fold, 0);
        foldState = false;
    }

    /**
     * LineItem entries map to 2 and FoldModel entries to 4, Integer markers return their own
     * value, and anything else gives -1.
     */
    @Override
    public int getHYItemViewType(int position) {
        Object obj = getModel(position);
        return obj instanceof OrderDetail.LineItem ? TYPE_ORDER_INFO :
                obj instanceof FoldModel ? TYPE_ORDER_FOLD :
                        obj instanceof Integer ? ((int) obj) : -1;
    }


    /**
     * Data for the summary row: item count, total price and whether the expand/collapse button is
     * shown.
     */
    public static class FoldModel {
        public int orderCount;
        public double totalPrice;
        public boolean showMenu;

        public FoldModel(int orderCount, double totalPrice, boolean showMenu) {
            this.orderCount = orderCount;
            this.totalPrice = totalPrice;
            this.showMenu = showMenu;
        }
    }


    private class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView tvProductName, tvProductPrice, tvProductAccount, tvNameMaterialSize;

        public ProductViewHolder(View itemView) {
            super(itemView);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            tvProductPrice = (TextView) itemView.findViewById(R.id.tv_product_price);
            tvNameMaterialSize = (TextView) itemView.findViewById(R.id.tv_artist_name_material_size);
            tvProductAccount = (TextView) itemView.findViewById(R.id.tv_product_account);

        }
    }


    private class FoldViewHolder extends RecyclerView.ViewHolder {

        TextView tvFold, tvCountMoney, tvOrderTotal;

        public FoldViewHolder(View itemView) {
            super(itemView);
            tvFold = (TextView) itemView.findViewById(R.id.tv_fold_unfold);
            tvOrderTotal = (TextView) itemView.findViewById(R.id.tv_order_total);
            tvCountMoney = (TextView) itemView.findViewById(R.id.tv_count_money);
        }
    }

    private class PayWayViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbWeixin, cbAlipay;

        public PayWayViewHolder(View itemView) {
            super(itemView);
            cbWeixin = (CheckBox) itemView.findViewById(R.id.cb_weixin);
            cbAlipay = (CheckBox) itemView.findViewById(R.id.cb_alipay);
        }
    }

    private class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView tvCouponChoose;

        public CouponViewHolder(View itemView) {
            super(itemView);
            tvCouponChoose = (TextView) itemView.findViewById(R.id.tv_coupon_choose);
        }
    }

}
