/*
 * Pairs an art id with a quantity, both strings, and makes the pair Parcelable. writeToParcel and
 * the CREATOR both handle art_id first and then qty. The CREATOR fills a fresh instance's fields
 * directly instead of using a Parcel constructor.
 */
package com.sydedex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券验证所需要提交的的数据
 */


public class CouponArtItem implements Parcelable{

    private String art_id;
    /**
     * Quantity is stored as a String, so no numeric range or format check happens here.
     */
    private String qty;


    public String getArt_id() {
        return art_id;
    }

    public void setArt_id(String art_id) {
        this.art_id = art_id;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public CouponArtItem() {
    }

    public CouponArtItem(String art_id, String qty) {
        this.art_id = art_id;
        this.qty = qty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(art_id);
        parcel.writeString(qty);
    }

    public static final Creator CREATOR = new Creator() {
        public CouponArtItem createFromParcel(Parcel parcel) {
            // Reads art_id then qty to match writeToParcel; swapping either side would swap the
            // two values.
            CouponArtItem couponArtItem = new CouponArtItem();
            couponArtItem.art_id = parcel.readString();
            couponArtItem.qty = parcel.readString();
            return couponArtItem;
        }

        public CouponArtItem[] newArray(int size) {
            return new CouponArtItem[size];
        }
    };

}
