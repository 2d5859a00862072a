/*
 * Models a coupon and its usage restrictions as plain fields with getters and setters, and lets
 * the whole tree be written to and rebuilt from an Android Parcel. Coupon writes its own scalar
 * fields and then hands the nested Restrict to the parcel, which in turn writes a CouponPrice, a
 * CouponCreateTime and two string lists. Each class's protected Parcel constructor must read
 * values in exactly the order its writeToParcel wrote them. Each nested type is rebuilt through
 * its own CREATOR. OrderDetail holds a Coupon and subtracts its denomination from the order total.
 */
package com.sydedex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 优惠券
 */
public class Coupon implements Parcelable {

    private int cp_prop_id;
    private String note;
    private String id;
    /**
     * Parceled as one byte, 1 for true and 0 for false; its getter is named is_used() rather than
     * following a get or is prefix.
     */
    private boolean is_used;
    private String expir_at;
    private String created_at;
    private String user_id;
    /**
     * OrderDetail.getTotalAfterCoupon subtracts this from the order total; being an int, it cannot
     * hold a fractional amount.
     */
    private int denomination;       // 抵扣金额
    /**
     * Kept as an int and parceled next to denomination; nothing in this class compares it against
     * an amount.
     */
    private int mininum_amount;     // 使用门槛
    private String name;
    /**
     * May be null: writeParcelable and readParcelable carry a null through the parcel, so a coupon
     * without restrictions round-trips as null here.
     */
    private Restrict restrict;


    public int getCp_prop_id() {
        return cp_prop_id;
    }

    public void setCp_prop_id(int cp_prop_id) {
        this.cp_prop_id = cp_prop_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean is_used() {
        return is_used;
    }

    public void setIs_used(boolean is_used) {
        this.is_used = is_used;
    }

    public String getExpir_at() {
        return expir_at;
    }

    public void setExpir_at(String expir_at) {
        this.expir_at = expir_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getDenomination() {
        return denomination;
    }

    public void setDenomination(int denomination) {
        this.denomination = denomination;
    }

    public int getMininum_amount() {
        return mininum_amount;
    }

    public void setMininum_amount(int mininum_amount) {
        this.mininum_amount = mininum_amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Restrict getRestrict() {
        return restrict;
    }

    public void setRestrict(Restrict restrict) {
        this.restrict = restrict;
    }

    /**
     * Holds a CouponPrice, a CouponCreateTime and two string lists. The class is package-private,
     * but getRestrict is public, so code outside com.sydedex.bean gets an object whose type it
     * cannot name.
     */
    static class Restrict implements Parcelable{
        /**
         * Two int bounds, begin and end; nothing in this class enforces begin <= end.
         */
        private CouponPrice price;
        /**
         * Begin and end kept as raw strings; no parsing or ordering check happens here.
         */
        private CouponCreateTime create_time;
        /**
         * Package-visible unlike price and create_time, so code in com.sydedex.bean can read or
         * replace the list directly. It goes through writeStringList, so a null list comes back as
         * null.
         */
        ArrayList<String> shop_id;
        /**
         * Handled like shop_id: null stays null across the parcel, and an empty list comes back as
         * a fresh empty ArrayList.
         */
        ArrayList<String> art_type;

        public CouponPrice getPrice() {
            return price;
        }

        public void setPrice(CouponPrice price) {
            this.price = price;
        }

        public CouponCreateTime getCreate_time() {
            return create_time;
        }

        public void setCreate_time(CouponCreateTime create_time) {
            this.create_time = create_time;
        }

        public ArrayList<String> getShop_id() {
            return shop_id;
        }

        public void setShop_id(ArrayList<String> shop_id) {
            this.shop_id = shop_id;
        }

        public ArrayList<String> getArt_type() {
            return art_type;
        }

        public void setArt_type(ArrayList<String> art_type) {
            this.art_type = art_type;
        }

        @Override
        public int describeContents() {
            // Zero declares that the parcel content holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire layout: price, create_time, shop_id, art_type. The Parcel
            // constructor reads the same sequence, so reordering only one side shifts every later
            // value.
            dest.writeParcelable(this.price, flags);
            dest.writeParcelable(this.create_time, flags);
            dest.writeStringList(this.shop_id);
            dest.writeStringList(this.art_type);
        }

        public Restrict() {
        }

        protected Restrict(Parcel in) {
            // Each nested Parcelable is read with its own class's loader so the framework can
            // locate that type's CREATOR.
            this.price = in.readParcelable(CouponPrice.class.getClassLoader());
            this.create_time = in.readParcelable(CouponCreateTime.class.getClassLoader());
            this.shop_id = in.createStringArrayList();
            this.art_type = in.createStringArrayList();
        }

        public static final Parcelable.Creator<Restrict> CREATOR = new Parcelable.Creator<Restrict>() {
            @Override
            public Restrict createFromParcel(Parcel source) {
                return new Restrict(source);
            }

            @Override
            public Restrict[] newArray(int size) {
                return new Restrict[size];
            }
        };
    }

    /**
     * Both strings go through writeString and readString, which accept null, so either bound may
     * be absent after a round trip.
     */
    static class CouponCreateTime implements Parcelable {
        private String begin;
        private String end;

        public String getBegin() {
            return begin;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.begin);
            dest.writeString(this.end);
        }

        public CouponCreateTime() {
        }

        protected CouponCreateTime(Parcel in) {
            this.begin = in.readString();
            this.end = in.readString();
        }

        public static final Parcelable.Creator<CouponCreateTime> CREATOR = new Parcelable.Creator<CouponCreateTime>() {
            @Override
            public CouponCreateTime createFromParcel(Parcel source) {
                return new CouponCreateTime(source);
            }

            @Override
            public CouponCreateTime[] newArray(int size) {
                return new CouponCreateTime[size];
            }
        };
    }

    /**
     * Unset bounds keep the int default 0 and travel through the parcel as 0, so "unset" and
     * "zero" cannot be told apart.
     */
    static class CouponPrice implements Parcelable {
        private int begin;
        private int end;

        public int getBegin() {
            return begin;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // begin is written before end, and the Parcel constructor reads them back in that
            // order.
            dest.writeInt(this.begin);
            dest.writeInt(this.end);
        }

        public CouponPrice() {
        }

        protected CouponPrice(Parcel in) {
            this.begin = in.readInt();
            this.end = in.readInt();
        }

        public static final Parcelable.Creator<CouponPrice> CREATOR = new Parcelable.Creator<CouponPrice>() {
            @Override
            public CouponPrice createFromParcel(Parcel source) {
                return new CouponPrice(source);
            }

            @Override
            public CouponPrice[] newArray(int size) {
                return new CouponPrice[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixes Coupon's byte layout, and the Parcel constructor mirrors it field by field. A new
        // field must be added at the same position on both sides, or every value after it is
        // misread.
        dest.writeInt(this.cp_prop_id);
        dest.writeString(this.note);
        dest.writeString(this.id);
        // The reader treats any non-zero byte as true.
        dest.writeByte(this.is_used ? (byte) 1 : (byte) 0);
        dest.writeString(this.expir_at);
        dest.writeString(this.created_at);
        dest.writeString(this.user_id);
        dest.writeInt(this.denomination);
        dest.writeInt(this.mininum_amount);
        dest.writeString(this.name);
        // Restrict is written after all scalars, so its nested data (price, create_time, then the
        // two lists) follows them in the parcel.
        dest.writeParcelable(this.restrict, flags);
    }

    public Coupon() {
    }

    protected Coupon(Parcel in) {
        this.cp_prop_id = in.readInt();
        this.note = in.readString();
        this.id = in.readString();
        this.is_used = in.readByte() != 0;
        this.expir_at = in.readString();
        this.created_at = in.readString();
        this.user_id = in.readString();
        this.denomination = in.readInt();
        this.mininum_amount = in.readInt();
        this.name = in.readString();
        // Reading with Restrict's class loader lets the framework find Restrict.CREATOR; a null
        // written above comes back as null.
        this.restrict = in.readParcelable(Restrict.class.getClassLoader());
    }

    /**
     * The framework looks up this static field by name whenever it rebuilds a Coupon from a
     * Parcel.
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            // Lets the framework allocate typed Coupon arrays when unparceling; every slot starts
            // as null.
            return new Coupon[size];
        }
    };
}
