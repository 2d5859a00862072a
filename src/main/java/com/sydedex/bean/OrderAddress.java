/*
 * Holds an address in public fields, builds a two-line display string from them and is Parcelable.
 * getValue puts name and phone on the first line and the region parts plus the street address on
 * the second, then caches the result in _showValue. The cache is not parceled, so an unparceled
 * copy rebuilds it on its first call.
 */
package com.sydedex.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 订单地址
 */
public class OrderAddress implements Parcelable {
    public String address;
    public String phone;
    public String name;
    public boolean is_default;
    public String updated_at;
    public String zip;
    public String id;
    public String user_id;
    public String created_at;
    public String province;
    public String city;
    public String district;

    /**
     * Null means not built yet. Once set it is never cleared, so fields changed afterwards do not
     * appear in later getValue results.
     */
    private String _showValue;

    public String getValue() {
        if (_showValue != null) {
            return _showValue;
        } else {
            StringBuilder sb = new StringBuilder();
            // Example: name A, phone 1, province P, city C, district D, address X gives "A 1", a
            // newline, then "PCDX"; the region parts are joined without separators.
            sb.append(name).append(" ").append(phone).append("\n");
            // province and city are appended without a check, and StringBuilder turns a null value
            // into the text null.
            sb.append(province).append(city);
            // district and address are optional: each is skipped when null or empty.
            if (!TextUtils.isEmpty(district)) {
                sb.append(district);
            }
            if (!TextUtils.isEmpty(address)) {
                sb.append(address);
            }
            _showValue = sb.toString();
            return _showValue;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixes the wire layout that the Parcel constructor mirrors; _showValue is deliberately
        // absent from both sides.
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.name);
        // Written as one byte; the reader treats any non-zero byte as true.
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
        dest.writeString(this.updated_at);
        dest.writeString(this.zip);
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.created_at);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
    }

    public OrderAddress() {
    }

    protected OrderAddress(Parcel in) {
        this.address = in.readString();
        this.phone = in.readString();
        this.name = in.readString();
        this.is_default = in.readByte() != 0;
        this.updated_at = in.readString();
        this.zip = in.readString();
        this.id = in.readString();
        this.user_id = in.readString();
        this.created_at = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
    }

    public static final Parcelable.Creator<OrderAddress> CREATOR = new Parcelable.Creator<OrderAddress>() {
        @Override
        public OrderAddress createFromParcel(Parcel source) {
            return new OrderAddress(source);
        }

        @Override
        public OrderAddress[] newArray(int size) {
            return new OrderAddress[size];
        }
    };
}
