/*
 * Extends Art with the detail-page fields: description, pictures, artist, album, set position,
 * condition flags and free-form properties. Text getters and setters serve screens that pass
 * booleans as "true"/"false" strings. getYear derives a year from finished_at and caches it in
 * _year. Parcelling runs super first, then this class's fields, then Art's fields a second time,
 * and the Parcel constructor reads in exactly that order. properties, album and _subTitles are not
 * parcelled.
 */
package com.sydedex.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.sydedex.core.util.SydedexStringUtil;
import com.sydedex.protocol.mode.common.Albums;
import com.sydedex.protocol.mode.response.Picture;

import java.util.ArrayList;
import java.util.List;

public class ArtDetail extends Art {
    public String description;
    public String tags;
    public String identity;
    public String color;
    public String album_id;
    public String is_configurable;
    public String type;
    public String likes;
    public String size;
    public String updated_at;
    public String views;
    public String comments_count;
    public boolean is_like;
    public boolean is_follow;
    public String usage;
    public ArrayList<Picture> pictures;
    public String finished_at;
    public String location;
    /**
     * Defaults to buying one unit.
     */
    public int _buy_qty = 1;
    public int set_total;
    public int set_index;
    public boolean framed;
    public boolean is_single;
    public boolean is_damaged;
    public LinkedTreeMap<String, String> properties;
    public Artist user;
    public Albums album;

    /**
     * Only held in memory; it is not written to the Parcel.
     */
    private List<String> _subTitles;

    public List<String> get_subTitles() {
        return _subTitles;
    }

    public void set_subTitles(List<String> _subTitles) {
        this._subTitles = _subTitles;
    }

    public String getDescriptionDeleteHtml() {
        // Null or empty descriptions give "", and any other description has its HTML tags stripped
        // by SydedexStringUtil.delHTMLTag.
        return TextUtils.isEmpty(description) ? "" : SydedexStringUtil.delHTMLTag(description);
    }

    /**
     * Cached result of getYear, which is also carried through the Parcel.
     */
    private String _year;

    public String getYear() {
        if (!TextUtils.isEmpty(_year)) {
            return _year;
        }
        if (this.finished_at != null) {
            String ret = this.finished_at;
            // "2016-05-01" yields "2016" because its first four characters are digits. "unknown"
            // and exactly four-character values such as "2016" are kept whole. A null finished_at
            // returns "" and caches nothing.
            if (ret.length() > 4) {
                String substring = ret.substring(0, 4);
                if (TextUtils.isDigitsOnly(substring)) {
                    _year = substring;
                    return _year;
                }
            }
            _year = ret;
            return _year;
        } else {
            return "";
        }
    }

    public boolean isOriginal() {
        // True only when root_category equals 101, TOP_ORIGINAL_PRODUCT.
        return root_category == CategoryConstant.TOP_ORIGINAL_PRODUCT;
    }

    // Getters and setters below serve the older screens, which read flags and counts as text.
    public String getId() {
        return String.valueOf(id);
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCategory() {
        return category;
    }

    public String getMaterial() {
        return material;
    }

    public String getSale_state() {
        return sale_state;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getIs_favorite() {
        return String.valueOf(is_favorite);
    }

    public void setIs_favorite(String is_favorite) {
        // Only the exact string "true" sets the flag. Null, "True" or "1" all clear it.
        this.is_favorite = "true".equals(is_favorite);
    }

    public String getDescription() {
        return description;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public String getType() {
        return type;
    }

    public String getUsage() {
        return usage;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public String getIs_like() {
        return String.valueOf(is_like);
    }

    public void setIs_like(String is_like) {
        this.is_like = "true".equals(is_like);
    }

    public String getIs_follow() {
        return String.valueOf(is_follow);
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = "true".equals(is_follow);
    }

    public String getFramed() {
        return String.valueOf(framed);
    }

    public Picture[] getPictures() {
        // Copies the list into a new array. A null list returns null and an empty list returns an
        // empty array.
        return pictures == null ? null : pictures.toArray(new Picture[pictures.size()]);
    }

    public Artist getUser() {
        return user;
    }

    public ArtDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Art's fields go first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.description);
        dest.writeString(this.tags);
        dest.writeString(this.identity);
        dest.writeString(this.color);
        dest.writeString(this.album_id);
        dest.writeString(this.is_configurable);
        dest.writeString(this.type);
        dest.writeString(this.likes);
        dest.writeString(this.size);
        dest.writeString(this.updated_at);
        dest.writeString(this.views);
        dest.writeString(this.comments_count);
        dest.writeByte(this.is_like ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_follow ? (byte) 1 : (byte) 0);
        dest.writeString(this.usage);
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.pictures);
        dest.writeString(this.finished_at);
        dest.writeString(this.location);
        dest.writeInt(this._buy_qty);
        dest.writeInt(this.set_total);
        dest.writeInt(this.set_index);
        dest.writeByte(this.framed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_single ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_damaged ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this._year);
        // Art's fields are written again here, and the constructor reads this block last, so these
        // values overwrite the ones super(in) read.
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
        dest.writeByte(this.is_favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.sale_state);
        dest.writeInt(this.qty);
        dest.writeString(this.category);
        dest.writeInt(this.root_category);
    }

    protected ArtDetail(Parcel in) {
        super(in);
        // The readInt further down replaces this default.
        this._buy_qty = 1;
        this.description = in.readString();
        this.tags = in.readString();
        this.identity = in.readString();
        this.color = in.readString();
        this.album_id = in.readString();
        this.is_configurable = in.readString();
        this.type = in.readString();
        this.likes = in.readString();
        this.size = in.readString();
        this.updated_at = in.readString();
        this.views = in.readString();
        this.comments_count = in.readString();
        this.is_like = in.readByte() != 0;
        this.is_follow = in.readByte() != 0;
        this.usage = in.readString();
        this.pictures = in.createTypedArrayList(Picture.CREATOR);
        this.finished_at = in.readString();
        this.location = in.readString();
        this._buy_qty = in.readInt();
        this.set_total = in.readInt();
        this.set_index = in.readInt();
        this.framed = in.readByte() != 0;
        this.is_single = in.readByte() != 0;
        this.is_damaged = in.readByte() != 0;
        // Artist's class loader is passed so readParcelable can find the Artist creator.
        this.user = in.readParcelable(Artist.class.getClassLoader());
        this._year = in.readString();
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
     * Android uses this to rebuild ArtDetail objects and arrays from a Parcel.
     */
    public static final Creator<ArtDetail> CREATOR = new Creator<ArtDetail>() {
        @Override
        public ArtDetail createFromParcel(Parcel source) {
            return new ArtDetail(source);
        }

        @Override
        public ArtDetail[] newArray(int size) {
            return new ArtDetail[size];
        }
    };
}
