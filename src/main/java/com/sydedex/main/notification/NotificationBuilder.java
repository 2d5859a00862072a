/*
 * Turns push type strings into integer ids for two audiences, and posts a system notification
 * whose tap opens NotiPendingActivity with the full NotificationContent attached. typeToInt
 * produces the ids that NotiPendingActivity later switches on, and create builds the notification
 * itself. Both the notification id and the pending-intent request code come from the content's
 * notification id hash, so a repeat of one id updates a single entry.
 */
package com.sydedex.main.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.avos.avospush.notification.NotificationCompat;
import com.sydedex.app.SydedexApplication;
import com.sydedex.app.R;

public class NotificationBuilder {

    // notification type for sydedex client
    public final static String PLACE_ORDER = "place-order";
    public final static String ON_SHIP = "on-ship";
    public final static String COMPLETED_ORDER = "completed-order";
    public final static String POST_SUBJECT = "post-subject";

    // notification type for artist
    public final static String ARTIST_ACTIVITY = "artist-activity";
    public final static String USER_PHOTO_ID_REPLY = "user-photo-id-reply";
    public final static String ART_VERIFY_REPLY = "art-verify-reply";

    /**
     * Audience selectors for typeToInt's second argument; any other value maps every type to
     * T_UNKOWN.
     */
    public final static int SYDEDEX_CLIENT = 0;
    public final static int SYDEDEX_ARTIST = 1;

    /**
     * Client ids run from 0 to 3 and artist ids from 4 to 8, so the two ranges never overlap and
     * one int identifies both the audience and the event.
     */
    public final static int T_PLACE_ORDER = 0;
    public final static int T_ON_SHIP = 1;
    public final static int T_COMPLETED_ORDER = 2;
    public final static int T_POST_SUBJECT = 3;

    public final static int T_ARTIST_PLACE_ORDER = 4;
    public final static int T_ARTIST_COMPLETED_ORDER = 5;
    public final static int T_ARTIST_ACTIVITY = 6;
    public final static int T_USER_PHOTO_ID_REPLY = 7;
    public final static int T_ART_VERIFY_REPLY = 8;
    public final static int T_UNKOWN = -1;

    /**
     * The same string maps differently per audience. "place-order" gives 0 for SYDEDEX_CLIENT but 4
     * for SYDEDEX_ARTIST. ON_SHIP and POST_SUBJECT have no artist mapping. A null or unknown type,
     * or any other sydedex_type, gives T_UNKOWN (-1).
     */
    public static int typeToInt(String type, int sydedex_type) {
        int result = T_UNKOWN;
        if (type == null) return result;
        if (sydedex_type == SYDEDEX_CLIENT) {
            if (type.equals(PLACE_ORDER)) result = T_PLACE_ORDER;
            else if (type.equals(ON_SHIP)) result = T_ON_SHIP;
            else if (type.equals(COMPLETED_ORDER)) result = T_COMPLETED_ORDER;
            else if (type.equals(POST_SUBJECT)) result = T_POST_SUBJECT;
        } else if (sydedex_type == SYDEDEX_ARTIST) {
            if (type.equals(PLACE_ORDER)) result = T_ARTIST_PLACE_ORDER;
            else if (type.equals(COMPLETED_ORDER)) result = T_ARTIST_COMPLETED_ORDER;
            else if (type.equals(ARTIST_ACTIVITY)) result = T_ARTIST_ACTIVITY;
            else if (type.equals(USER_PHOTO_ID_REPLY)) result = T_USER_PHOTO_ID_REPLY;
            else if (type.equals(ART_VERIFY_REPLY)) result = T_ART_VERIFY_REPLY;
        }
        return result;
    }

    public static void create(NotificationContent content) {

        // Built from the statically held application context, so this can run without an activity,
        // for example while a push is handled in the background.
        Intent resultIntent = new Intent(SydedexApplication.sydedexApplication, NotiPendingActivity.class);
        resultIntent.putExtra("data", content);
        // The request code follows the notification id, so each notification keeps its own "data".
        PendingIntent resultPendingIntent = PendingIntent.getActivity(SydedexApplication.sydedexApplication, content.getNotification_id().hashCode(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(SydedexApplication.sydedexApplication)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(content.getTitle())
                        .setContentText(content.getAlert())
                        .setWhen(System.currentTimeMillis())
                        .setTicker(content.getAlert());
        mBuilder.setContentIntent(resultPendingIntent);
        // Tapping the notification dismisses it as well as firing the pending intent.
        mBuilder.setAutoCancel(true);
        NotificationManager mNotifyMgr = (NotificationManager) SydedexApplication.sydedexApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same hash as the request code, so a new content with an equal notification id
        // replaces the shown notification instead of adding one. Two different ids whose hash
        // codes collide would also overwrite each other.
        mNotifyMgr.notify(content.getNotification_id().hashCode(), mBuilder.build());
    }
}
