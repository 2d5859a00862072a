/*
 * Hosts InquiryFragment in the main_content container of the shared main layout. launch starts the
 * activity from any Context without extras.
 */
package com.sydedex.user.inquiry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;

/**
 * 我的询价
 */
@HYLayout(R.layout.activity_main_layout)
public class InquiryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including recreation, and puts a new InquiryFragment in place of
        // anything already in main_content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, InquiryFragment.newInstance()).commit();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, InquiryActivity.class);
        context.startActivity(intent);
    }
}
