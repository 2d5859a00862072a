/*
 * Hosts SettingFragment in the main_content container of the shared main layout. launch starts the
 * activity from any Context without extras.
 */
package com.sydedex.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;

/**
 * 设置
 */
@HYLayout(R.layout.activity_main_layout)
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SettingFragment opens about and feedback over itself in main_content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, SettingFragment.newInstance()).commit();
    }

    public static void launch(Context context) {
        // No extras are needed; SettingFragment is created without arguments.
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
}
