/*
 * Shows an update prompt as an activity. launch packs a description, a download url and a force
 * flag into the intent, and onCreate reads them back into the text view and fields. Confirm hands
 * the url to ApkUpdateUtils.download and closes the prompt. Cancel closes it, and when the update
 * is forced it first calls finishAll on the ActivityManager instance. Touches outside never close
 * the prompt, and while the update is forced the back key is ignored.
 */
package com.sydedex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sydedex.app.ActivityManager;
import com.sydedex.app.R;
import com.sydedex.common.ApkUpdateUtils;

public class AppUpdateActivityDialog extends Activity implements View.OnClickListener {

    private boolean isForce;
    private String url;

    public static void launch(Context context, String desc, String url, boolean isForce) {
        Intent intent = new Intent(context, AppUpdateActivityDialog.class);
        intent.putExtra("tip", desc);
        intent.putExtra("url", url);
        intent.putExtra("force", isForce);
        // NEW_TASK lets a non-activity context, such as the application context, start this
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_dialog_update_layout);
        initViews();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        TextView tvContent = (TextView) findViewById(R.id.tv_update_desc);
        tvContent.setText(intent.getStringExtra("tip"));
        isForce = getIntent().getBooleanExtra("force", false);
    }

    private void initViews() {
        TextView tvCancel = (TextView) findViewById(R.id.cancel);
        TextView tvConfirm = (TextView) findViewById(R.id.confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel:
                if (isForce)
                    ActivityManager.getInstance().finishAll();
                finish();
                break;
            case R.id.confirm:
                // The download title is the app_name string from the com.bm.library resources.
                ApkUpdateUtils.download(getApplicationContext(), url, getString(com.bm.library.R.string.app_name));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!isForce) {
            super.onBackPressed();
        }
    }
}
