/*
 * Holds one picture's id, URL, size and link data as text, and lets Android pass it between
 * components as a Parcelable. The three-argument build sets height, width and source. The
 * six-argument build calls it first and then adds id, type and link. writeToParcel and the Parcel
 * constructor must use the same field order, because a Parcel is read back strictly in the order
 * it was written.
 */
package com.sydedex.protocol.mode.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture (source is its URL). On the older home screen a Picture also stands for a slide,
 * with type and link saying where a tap goes and id the entity it opens.
 */
public class Picture implements Parcelable {
    private String id;
    private String source;
    private String height;
    private String width;
    private String type;
    private String link;

    public static Picture build(String height, String width, String source) {
        Picture picture = new Picture();
        picture.height = height;
        picture.width = width;
        picture.source = source;
        return picture;
    }

    /**
     * Reuses the three-argument build, so the shared fields are set in one place.
     */
    public static Picture build(String height, String width, String source, String id, String type, String link) {
        Picture picture = build(height, width, source);
        picture.id = id;
        picture.type = type;
        picture.link = link;
        return picture;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the six fields in a fixed order. A new field must be appended here and read at
        // the same position in Picture(Parcel), or every later field lands in the wrong slot.
        dest.writeString(this.id);
        dest.writeString(this.source);
        dest.writeString(this.height);
        dest.writeString(this.width);
        dest.writeString(this.type);
        dest.writeString(this.link);
    }

    /**
     * build depends on this constructor, which leaves every field null.
     */
    public Picture() {
    }

    protected Picture(Parcel in) {
        this.id = in.readString();
        this.source = in.readString();
        this.height = in.readString();
        this.width = in.readString();
        this.type = in.readString();
        this.link = in.readString();
    }

    /**
     * Android looks up the static CREATOR field to rebuild a Picture from a Parcel. newArray
     * returns an array of the requested size filled with nulls.
     */
    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
