/*
 * Hosts MessageCenterFragment in the main_content container of the shared main layout. launch
 * starts the activity from any Context without extras.
 */
package com.sydedex.user.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;

/**
 * 消息中心
 */
@HYLayout(R.layout.activity_main_layout)
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MessageCenterFragment opens its lists over itself in main_content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, MessageCenterFragment.newInstance()).commit();
    }

    public static void launch(Context context) {
        // No extras are needed; MessageCenterFragment is created without arguments.
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }
}
