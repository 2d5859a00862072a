/*
 * A holder of five strings, filled from the push JSON by field name and carried between components
 * as a Parcelable. writeToParcel and the Parcel constructor must keep the same field order,
 * because a parcel stores values by position, not by name. getTypeId turns the raw type string
 * into NotificationBuilder's int codes.
 */
package com.sydedex.main.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payload of a push notification, handed to NotiPendingActivity as the "data" extra.
 */
public class NotificationContent implements Parcelable {
    /**
     * The field names, including order_id and notification_id, match the push JSON keys, which
     * Gson maps by name.
     */
    private String title;
    private String alert;
    private String type;
    private String order_id;
    private String notification_id;

    public String getTitle() {
        return title;
    }

    public String getAlert() {
        return alert;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getNotification_id() {
        return notification_id;
    }

    /**
     * The type string mapped for the client app; an unknown or missing type gives T_UNKOWN.
     */
    public int getTypeId() {
        return NotificationBuilder.typeToInt(type, NotificationBuilder.SYDEDEX_CLIENT);
    }

    @Override
    public int describeContents() {
        // No file descriptors inside, so no special flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor below: title, alert, type, order_id,
        // notification_id.
        dest.writeString(this.title);
        dest.writeString(this.alert);
        dest.writeString(this.type);
        dest.writeString(this.order_id);
        dest.writeString(this.notification_id);
    }

    /**
     * A no-argument constructor, used when the object is built without a parcel, e.g. by Gson in
     * NotificationReceiver.
     */
    public NotificationContent() {
    }

    protected NotificationContent(Parcel in) {
        this.title = in.readString();
        this.alert = in.readString();
        this.type = in.readString();
        this.order_id = in.readString();
        this.notification_id = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild the object from a parcel.
     */
    public static final Creator<NotificationContent> CREATOR = new Creator<NotificationContent>() {
        @Override
        public NotificationContent createFromParcel(Parcel source) {
            return new NotificationContent(source);
        }

        @Override
        public NotificationContent[] newArray(int size) {
            return new NotificationContent[size];
        }
    };
}
