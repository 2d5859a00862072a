/*
 * Holds one artwork's listing fields and turns price, dimensions and sale state into display text.
 * getPrice drops a zero fraction, and getShowPrice builds on it. The two size getters share the
 * _artSize cache, and getMaterialAndSize picks the form with or without a leading separator.
 * Because Art is Parcelable it can travel between components, and writeToParcel must keep the same
 * field order as the Parcel constructor.
 */
package com.sydedex.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Art implements Parcelable {
    public float width;
    public String cover;
    public String title;
    public String style;
    public int id;
    public String material;
    public float length;
    public int user_id;
    public float price;
    public String created_at;
    public float height;
    public boolean is_favorite;
    public String sale_state;
    public int qty;
    public String category;
    public int root_category;

    public String getPrice() {
        // Prints whole prices without a decimal part, e.g. 12.0 becomes "12" while 12.5 stays
        // "12.5".
        return price - (int)price > 0 ? price + "" : (int)price + "";
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getShowPrice() {

        // A zero price gets the fixed not-for-sale label, and any other price gets a yuan sign in
        // front of getPrice.
        return price == 0 ? "暂不出售" : "￥" + getPrice();
    }

    /**
     * Cached size text, always stored without the " · " prefix.
     */
    private String _artSize;

    /**
     * The cached _artSize always holds the size without a separator, which is added when showSplit
     * is set. getArtSize() fills the same cache.
     */
    public String getArtSize(boolean showSplit) {
        String size = "";
        if (!TextUtils.isEmpty(_artSize)) {
            size = showSplit ? " · " + _artSize : _artSize;
        } else {
            // When all three dimensions sum to zero, size stays empty and the cache is left
            // untouched.
            if (length + width + height == 0) {

            } else {
                StringBuilder builder = new StringBuilder();
                if (showSplit) {
                    builder.append(" · ");
                }
                appendSize(builder, length);
                appendSize(builder, width);
                appendSize(builder, height);
                // Each dimension ends in "cm x ", and removing the last two characters drops the
                // trailing "x ". For example, length 10, width 20 and height 0 give "10cm x 20cm
                // ".
                if (builder.length() > 2) {
                    builder = builder.delete(builder.length() - 2, builder.length());
                }
                size = builder.toString();
                // Strips the three-character " · " prefix so the cache matches what getArtSize()
                // stores.
                _artSize = showSplit ? size.substring(" · ".length()) : size;
            }
        }
        return size;
    }

    /**
     * Rebuilds the text on every call and overwrites the cache, whatever it held before.
     */
    public String getArtSize() {
        String size = "";
        if (length + width + height == 0) {
        } else {
            StringBuilder builder = new StringBuilder();
            appendSize(builder, length);
            appendSize(builder, width);
            appendSize(builder, height);
            if (builder.length() > 2) {
                builder = builder.delete(builder.length() - 2, builder.length());
            }
            _artSize = builder.toString();
            size = _artSize;
        }
        return size;
    }

    public CharSequence getMaterialAndSize() {
        // With a category the result is the category followed by " · size". If the size is empty,
        // the result is just the category.
        return TextUtils.isEmpty(category) ? getArtSize(false) : TextUtils.concat(category, getArtSize(true));
    }

    private void appendSize(StringBuilder builder, float size) {
        if (size != 0) {
            // Zero dimensions are skipped. Whole values print without ".0", e.g. 30.0 becomes
            // "30", and fractional ones keep their decimals.
            if (size - (int) size == 0) {
                builder.append((int) size);
            } else {
                builder.append(size);
            }
            builder.append("cm x ");
        }
    }

    public String getSaleState() {
        // Price is checked first, so any item priced at zero or below is not for sale whatever its
        // state. A null or unrecognised state falls back on qty: zero or less shows sold out,
        // otherwise not for sale.
        if (price <= 0) {
            return "不可售";
        }
        if (sale_state == null) {
            return qty <= 0 ? "售罄" : "不可售";
        }
        switch (sale_state) {
            case "on_sale":
                return "出售中";
            case "not_sale":
                return "不可售";
            case "sydedex_sold":
            case "other_sold":
                return "已售";
            case "bid":
                return "竞拍中";
            default:
                return qty <= 0 ? "售罄" : "不可售";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.width);
        dest.writeString(this.cover);
        dest.writeString(this.title);
        dest.writeString(this.style);
        dest.writeInt(this.id);
        dest.writeString(this.material);
        dest.writeFloat(this.length);
        dest.writeInt(this.user_id);
        dest.writeFloat(this.price);
        dest.writeString(this.created_at);
        dest.writeFloat(this.height);
        // The boolean travels as one byte, 1 or 0, and is read back as nonzero meaning true.
        dest.writeByte(this.is_favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.sale_state);
        dest.writeInt(this.qty);
        dest.writeString(this.category);
        dest.writeInt(this.root_category);
    }

    public Art() {
    }

    protected Art(Parcel in) {
        this.width = in.readFloat();
        this.cover = in.readString();
        this.title = in.readString();
        this.style = in.readString();
        this.id = in.readInt();
        this.material = in.readString();
        this.length = in.readFloat();
        this.user_id = in.readInt();
        this.price = in.readFloat();
        this.created_at = in.readString();
        this.height = in.readFloat();
        this.is_favorite = in.readByte() != 0;
        this.sale_state = in.readString();
        this.qty = in.readInt();
        this.category = in.readString();
        this.root_category = in.readInt();
    }

    /**
     * Android uses this to rebuild Art objects and arrays from a Parcel.
     */
    public static final Creator<Art> CREATOR = new Creator<Art>() {
        @Override
        public Art createFromParcel(Parcel source) {
            return new Art(source);
        }

        @Override
        public Art[] newArray(int size) {
            return new Art[size];
        }
    };
}
