package com.sydedex.main.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Takes a push in: the push service hands a message that carries the action this receiver is
 * declared with as a broadcast, with the message's JSON in the extra "com.avos.avoscloud.Data".
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("com.avos.avoscloud.Data");
        // A broadcast without data has nothing to show.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        NotificationBuilder.create(new Gson().fromJson(data, NotificationContent.class));
    }
}
