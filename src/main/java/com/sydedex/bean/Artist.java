/*
 * Holds an artist's profile, works and optional parent institution, and passes it between Android
 * components as a Parcel. writeToParcel writes the fields in a fixed order, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The getters
 * return the public fields as they are.
 */
package com.sydedex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A user shown as an artist (or institution). Public fields are filled from the JSON keys of the
 * same name. id is kept as text.
 */
public class Artist implements Parcelable {
    public String id;
    public String name;
    public String sign;
    public String avatar;
    public String cover;
    public String type;
    public String introduction;
    public String bio;
    public boolean is_follow;
    /**
     * Parcelled with writeTypedList and rebuilt with Art.CREATOR, so Art must be Parcelable; a
     * null list comes back null.
     */
    public ArrayList<Art> arts;
    /**
     * Nested Artist parcelled whole, including its own institution if set; null is allowed.
     */
    public Artist institution;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getType() {
        return type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getBio() {
        return bio;
    }

    public boolean is_follow() {
        return is_follow;
    }

    /**
     * The only setter; every other field changes only by JSON filling, parcel reading or direct
     * field access.
     */
    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Returns the field itself, not a copy, so edits through it change this Artist.
     */
    public List<Art> getArts() {
        return arts;
    }

    public Artist getInstitution() {
        return institution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match Artist(Parcel).
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.sign);
        dest.writeString(this.avatar);
        dest.writeString(this.cover);
        dest.writeString(this.type);
        dest.writeString(this.introduction);
        dest.writeString(this.bio);
        // A boolean travels as one byte, 1 or 0; the reader takes any non-zero byte as true.
        dest.writeByte(this.is_follow ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.arts);
        dest.writeParcelable(this.institution, flags);
    }

    public Artist() {
    }

    protected Artist(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.sign = in.readString();
        this.avatar = in.readString();
        this.cover = in.readString();
        this.type = in.readString();
        this.introduction = in.readString();
        this.bio = in.readString();
        this.is_follow = in.readByte() != 0;
        this.arts = in.createTypedArrayList(Art.CREATOR);
        // This class's loader is passed so the nested Artist can be resolved when the parcel is
        // read.
        this.institution = in.readParcelable(Artist.class.getClassLoader());
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel source) {
            return new Artist(source);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };
}
