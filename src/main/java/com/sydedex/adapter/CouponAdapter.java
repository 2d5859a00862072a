/*
 * Lists coupons, choosing each card's background from its used and expiry state and filling in its
 * name, face value, minimum spend and start and end dates. When the adapter is built with a
 * non-zero type, tapping a card passes the Coupon to the AdapterCallback with action code 1. With
 * type 0, no click listener is attached.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.Coupon;
import com.sydedex.utils.TimeUtils;

public class CouponAdapter extends BaseAdapter {
    AdapterCallback callback;
    /**
     * Non-zero makes cards selectable through the callback; 0 leaves them display-only.
     */
    private int type;
    public CouponAdapter(Context context, AdapterCallback callback, int type) {
        super(context);
        this.callback = callback;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflateLayout(R.layout.item_coupon, viewGroup);
        return new CouponViewHolder(view);
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;
        if(couponViewHolder==null) return;
        // Each model is cast to Coupon, so the list must hold only Coupon instances.
        final Coupon coupon = (Coupon) getModel(i);
        // Unused coupons get the normal background, used ones the used background and expired
        // ones the overdue background.
        if (!coupon.is_used() && !TimeUtils.isPast(coupon.getExpir_at())) {
            couponViewHolder.ivBg.setImageResource(R.mipmap.bg_coupon);
        } else {
            // Used is checked before expiry, so a coupon that is both used and expired shows the
            // used background.
            if (coupon.is_used()) {
                couponViewHolder.ivBg.setImageResource(R.mipmap.bg_coupon_used);
            } else if (TimeUtils.isPast(coupon.getExpir_at())) {
                couponViewHolder.ivBg.setImageResource(R.mipmap.bg_coupon_overdue);
            }
        }
        if(coupon.getName()!=null){
            couponViewHolder.tvName.setText(coupon.getName());
        }else{
            // A null name falls back to a fixed placeholder label.
            couponViewHolder.tvName.setText("未知优惠券");
        }
        couponViewHolder.tvDenomination.setText("" + coupon.getDenomination());

        // Dates are formatted from their UTC form as yyyy-MM-dd; a null date leaves that TextView
        // as it was.
        if (coupon.getCreated_at() != null)
            couponViewHolder.tvDateStart.setText(TimeUtils.formatFromUTC(coupon.getCreated_at(), "yyyy-MM-dd"));
        if (coupon.getExpir_at() != null)
            couponViewHolder.tvDateEnd.setText(TimeUtils.formatFromUTC(coupon.getExpir_at(), "yyyy-MM-dd"));
        // Minimum spend needed to use the coupon, shown as its plain numeric value.
        couponViewHolder.tvUseLimit.setText(String.valueOf(coupon.getMininum_amount()));
        if (type != 0) {
            couponViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends action code 1 with the Coupon itself as payload, so a non-null
                    // callback is needed whenever type is non-zero.
                    callback.onAdapterClick(1, coupon);
                }
            });
        }
    }

    @Override
    public int getHYItemViewType(int i) {
        return 0;
    }


    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDenomination;    //优惠券面值
        private TextView tvName;    //优惠券名称
        private TextView tvUseLimit;    //优惠券使用门槛
        private TextView tvDateStart;   //优惠券开始时间
        private TextView tvDateEnd; //有优惠券过期时间
        private ImageView ivBg; //背景（过期or有效）
        private View cardView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            tvDenomination = (TextView) itemView.findViewById(R.id.tv_denomination);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvUseLimit = (TextView) itemView.findViewById(R.id.tv_use_limit);
            tvDateStart = (TextView) itemView.findViewById(R.id.tv_date_start);
            tvDateEnd = (TextView) itemView.findViewById(R.id.tv_date_end);
            ivBg = (ImageView) itemView.findViewById(R.id.iv_bg);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
