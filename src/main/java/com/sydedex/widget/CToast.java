/*
 * Shows a short toast, centered on screen, with an icon above its message. All calls share one
 * Toast and one TextView held in static fields. The first call with a non-null context inflates
 * the layout from the application context and sets up the toast. Later calls only swap the icon
 * and text and then show the toast again. Each named helper passes a fixed icon and string
 * resource to show.
 */
package com.sydedex.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedex.app.R;

public class CToast {
    /**
     * Created on the first successful show and kept from then on, so every later toast reuses this
     * instance and its view.
     */
    private static Toast toast;
    private static TextView view;

    public static void show(Context context, int res, int message) {
        if (toast == null) {
            // A null context only matters before the toast exists; once it is created the context
            // is never read, so a null context still shows the toast.
            if (context == null) {
                return;
            }
            // The static fields keep the view and toast built from the application context rather
            // than from the caller's context.
            context = context.getApplicationContext();
            view = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
            // res is a drawable resource id placed above the text; 0 leaves the other three sides
            // with no drawable.
            view.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
            view.setText(message);
            toast = new Toast(context);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
            view.setText(message);
            toast.setView(view);
        }
        toast.show();
    }

    public static void showSaveToAlbum(Context context) {
        show(context, R.mipmap.ic_tip_save, R.string.tip_success_save_wall_art);
    }

    public static void showSaveToAlbumFailed(Context context) {
        show(context, R.mipmap.ic_tip_save, R.string.tip_fail_save_wall_art);
    }

    public static void showShareToFriend(Context context) {
        show(context, R.mipmap.ic_tip_save, R.string.tip_success_share_friend);
    }

    public static void showFollowArtist(Context context) {
        show(context, R.mipmap.ic_tip_save, R.string.tip_success_followed);
    }

    public static void showUnFollowArtist(Context context) {
        show(context, R.mipmap.ic_tip_save, R.string.tip_success_unfollowed);
    }

    public static void showFollowPost(Context context) {
        show(context, R.mipmap.ic_tip_save, R.string.tip_success_followed);
    }

    public static void showAddWillList(Context context) {
        show(context, R.mipmap.ic_tip_add_will_list, R.string.tip_success_add_will_list);
    }

    public static void showRemoveWillList(Context context) {
        show(context, R.mipmap.ic_tip_add_will_list, R.string.tip_success_remove_from_will_list);
    }

    public static void showEmptyData(Context context) {
        show(context, R.mipmap.ic_tip_save, R.string.empty_data);
    }

    public static void showSuccess(Context context, @StringRes int res) {
        show(context, R.mipmap.ic_tip_save, res);
    }

    /**
     * Picks the add message when isWill is true and the remove message otherwise; both use the
     * same icon.
     */
    public static void showWillOperator(Context context, boolean isWill) {
        if (isWill) {
            showAddWillList(context);
        } else {
            showRemoveWillList(context);
        }
    }
}
