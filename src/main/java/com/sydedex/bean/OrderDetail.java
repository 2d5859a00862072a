/*
 * Holds one order: state strings, money totals, buyer and seller ids, the applied coupon, the
 * seller Artist, an expiry wrapper, and a body carrying line items and an address. Helper methods
 * turn raw fields into display values: a default note, a formatted creation time, a delivered
 * check and the total after the coupon's denomination is subtracted. Two orders are equal when
 * their id strings match, and hashCode follows the same id. The whole tree is Parcelable:
 * writeToParcel and the Parcel constructor must keep the same field order, and each nested type
 * supplies its own CREATOR.
 */
package com.sydedex.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sydedex.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单相关信息
 */
public class OrderDetail implements Parcelable {

    public String seller_id;
    public Coupon coupon;                //优惠券
    public String payment_state;         // "pending" | "processing" | "failed" | "completed"
    public String state;
    private String note;
    public String shipment_state;
    public String updated_at;
    /**
     * Amount before the coupon, read by getTotalAfterCoupon. actual_total is parceled, but no
     * method in this class reads it.
     */
    public double total;
    public double actual_total;
    public String id;
    public int address_id;
    public int user_id;
    public ArtAndAddress body;
    public String created_at;
    /**
     * A float, unlike total and actual_total, which are doubles; it is written last in the parcel.
     */
    public float coupon_used_amount;
    public Artist seller;                //艺术家
    public Expired expired_at;           //失效时间
    public boolean is_comment;
    /**
     * Parceled together with the other fields, so the selection survives a parcel round trip.
     */
    public boolean isCheck;//用户是否选中该订单

    public String getNote() {
        // A null or empty note is shown as 无要求, but the raw note is still written to the parcel
        // unchanged.
        return TextUtils.isEmpty(note) ? "无要求" : note;
    }

    public String getCreateTime() {
        // A null or empty created_at yields an empty string instead of being passed to
        // TimeUtils.formatFromUTC.
        return !TextUtils.isEmpty(created_at) ? TimeUtils.formatFromUTC(created_at) : "";
    }

    public boolean isDelivered() {
        // True only when state is "ship" and shipment_state equals PaymentStatus.STATUS_PROCESSING
        // ("processing"). The constants are the receivers of equals, so null fields give false.
        return OrderStatus.STATUS_SHIP.equals(state) && PaymentStatus.STATUS_PROCESSING.equals(shipment_state);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderDetail that = (OrderDetail) o;
        // Identity rests on the id string alone, so id must be non-null here. hashCode uses the
        // same id, keeping the two consistent for hash-based collections.
        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * 优惠券是否有效
     */
    public static boolean isCouponValid(Coupon coupon) {
        // Only a null check decides validity: every non-null coupon counts as valid, and the
        // coupon's other fields are not looked at.
        if (coupon == null) {
            return false;
        }
        return true;
    }

    /**
     * 获取优惠后的金额
     */
    public double getTotalAfterCoupon() {
        if (isCouponValid(coupon)) {
            // Example: total 100.0 with denomination 20 gives 80.0; total 50.0 with denomination
            // 80 gives -30, which is clamped to 0 below.
            double priceAfterCouponUsed = total - coupon.getDenomination();
            if (priceAfterCouponUsed < 0) {
                priceAfterCouponUsed = 0;
            }
            return priceAfterCouponUsed;
        }

        return total;
    }

    /**
     * lineitems goes through writeList, which records each element's class, and is read back using
     * LineItem's class loader to resolve those elements.
     */
    public static class ArtAndAddress implements Parcelable {
        public List<LineItem> lineitems;

        public OrderAddress address;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.lineitems);
            dest.writeParcelable(this.address, flags);
        }

        public ArtAndAddress() {
        }

        protected ArtAndAddress(Parcel in) {
            // readList appends to an existing list, so one is created first; a null list written
            // above therefore comes back as empty rather than null.
            this.lineitems = new ArrayList<>();
            in.readList(this.lineitems, LineItem.class.getClassLoader());
            this.address = in.readParcelable(OrderAddress.class.getClassLoader());
        }

        public static final Parcelable.Creator<ArtAndAddress> CREATOR = new Parcelable.Creator<ArtAndAddress>() {
            @Override
            public ArtAndAddress createFromParcel(Parcel source) {
                return new ArtAndAddress(source);
            }

            @Override
            public ArtAndAddress[] newArray(int size) {
                return new ArtAndAddress[size];
            }
        };
    }

    public static class LineItem implements Parcelable {
        public int id;
        public int user_id;
        public String order_id;
        public int qty;
        /**
         * Private with no accessor in this class, so only the parcel code reads or writes it.
         */
        private String created_at;
        public int seller_id;
        /**
         * Written with writeParcelable and read with Art's class loader, so Art must be a
         * Parcelable with its own CREATOR.
         */
        public Art art;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.user_id);
            dest.writeString(this.order_id);
            dest.writeInt(this.qty);
            dest.writeString(this.created_at);
            dest.writeInt(this.seller_id);
            dest.writeParcelable(this.art, flags);
        }

        public LineItem() {
        }

        protected LineItem(Parcel in) {
            this.id = in.readInt();
            this.user_id = in.readInt();
            this.order_id = in.readString();
            this.qty = in.readInt();
            this.created_at = in.readString();
            this.seller_id = in.readInt();
            this.art = in.readParcelable(Art.class.getClassLoader());
        }

        public static final Parcelable.Creator<LineItem> CREATOR = new Parcelable.Creator<LineItem>() {
            @Override
            public LineItem createFromParcel(Parcel source) {
                return new LineItem(source);
            }

            @Override
            public LineItem[] newArray(int size) {
                return new LineItem[size];
            }
        };
    }

    /**
     * Wraps one expired_at string, which makes OrderDetail's expired_at an object rather than a
     * plain string.
     */
    public static class Expired implements Parcelable {
        public String expired_at;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.expired_at);
        }

        public Expired() {
        }

        protected Expired(Parcel in) {
            this.expired_at = in.readString();
        }

        public static final Parcelable.Creator<Expired> CREATOR = new Parcelable.Creator<Expired>() {
            @Override
            public Expired createFromParcel(Parcel source) {
                return new Expired(source);
            }

            @Override
            public Expired[] newArray(int size) {
                return new Expired[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixes OrderDetail's wire layout, which the constructor below reads in the same sequence.
        // isCheck precedes is_comment on both sides, so any new field must be inserted at the same
        // position in each.
        dest.writeString(this.seller_id);
        dest.writeParcelable(this.coupon, flags);
        dest.writeString(this.payment_state);
        dest.writeString(this.state);
        dest.writeString(this.note);
        dest.writeString(this.shipment_state);
        dest.writeString(this.updated_at);
        dest.writeDouble(this.total);
        dest.writeDouble(this.actual_total);
        dest.writeString(this.id);
        dest.writeInt(this.address_id);
        dest.writeInt(this.user_id);
        dest.writeParcelable(this.body, flags);
        dest.writeString(this.created_at);
        dest.writeParcelable(this.seller, flags);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_comment ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.expired_at, flags);
        dest.writeFloat(this.coupon_used_amount);
    }

    public OrderDetail() {
    }

    protected OrderDetail(Parcel in) {
        this.seller_id = in.readString();
        // Each nested Parcelable is read with its own class loader so its CREATOR can be found; a
        // null written above comes back as null.
        this.coupon = in.readParcelable(Coupon.class.getClassLoader());
        this.payment_state = in.readString();
        this.state = in.readString();
        this.note = in.readString();
        this.shipment_state = in.readString();
        this.updated_at = in.readString();
        this.total = in.readDouble();
        this.actual_total = in.readDouble();
        this.id = in.readString();
        this.address_id = in.readInt();
        this.user_id = in.readInt();
        this.body = in.readParcelable(ArtAndAddress.class.getClassLoader());
        this.created_at = in.readString();
        this.seller = in.readParcelable(Artist.class.getClassLoader());
        this.isCheck = in.readByte() != 0;
        this.is_comment = in.readByte() != 0;
        this.expired_at = in.readParcelable(Expired.class.getClassLoader());
        this.coupon_used_amount = in.readFloat();
    }

    /**
     * The framework looks up this static field by name to rebuild an OrderDetail, including one
     * nested inside another parcel.
     */
    public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
}
