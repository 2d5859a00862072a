/*
 * Opened when a notification is tapped, it reads the NotificationContent stored under "data",
 * opens the order detail screen for the three client order types, and finishes itself on every
 * path, including when the extra is missing.
 */
package com.sydedex.main.notification;

import android.util.Log;

import com.sydedex.app.R;
import com.sydedex.ui.BaseActivity;
import com.sydedex.ui.order.OrderDetailActivity;

public class NotiPendingActivity extends BaseActivity {

    private NotificationContent content;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_fragment_without_title);
        Log.d("Notification", "initParams");
    }

    @Override
    protected void initViews() {
        super.initViews();

        content = getIntent().getParcelableExtra("data");
        if (content == null) {
            Log.d("Notification", "parameter is missing");
            finish();
            return;
        }
        Log.d("Notification", "process_notification");
        process_notification(content);
    }

    /**
     * Only the client-side ids 0 to 2 are routed; every other id, including the artist order ids 4
     * and 5 and T_UNKOWN, just closes the activity.
     */
    private void process_notification(NotificationContent content) {
        switch (content.getTypeId()) {
            case NotificationBuilder.T_PLACE_ORDER:
            case NotificationBuilder.T_ON_SHIP:
            case NotificationBuilder.T_COMPLETED_ORDER:
                OrderDetailActivity.launch( getActivity(), content.getOrder_id());
                finish();
                break;
            default:
                finish();
        }
    }
}
