/*
 * Shows a bottom-anchored, full-width dialog with three choices: dial a fixed support number, open
 * the feedback screen, or cancel. onCreate inflates the layout, registers this dialog as click
 * listener on all three views and then positions the window. onClick runs the chosen action and
 * dismisses the dialog.
 */
package com.sydedex.ui.art;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sydedex.app.R;
import com.sydedex.ui.user.FeedbackFragment;
import com.sydedex.utils.IntentUtils;

public class ContactServiceDialog extends Dialog implements View.OnClickListener {

    /**
     * Applies the app's dialog theme; the other two constructors leave the theme to the caller.
     */
    public ContactServiceDialog(Context context) {
        super(context, R.style.FilterArtDialogTheme);
    }

    protected ContactServiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ContactServiceDialog(Context context, int style) {
        super(context, style);
    }

    /**
     * Called at the end of onCreate; anchors the window to the bottom, sets its width to the
     * screen's pixel width (for example 1080 on a 1080-pixel-wide display) and clears the window
     * background so only the layout draws.
     */
    protected void setDialogPosition() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        Rect r = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_contact_service);
        findViewById(R.id.tv_contact_service).setOnClickListener(this);
        findViewById(R.id.tv_leave_message).setOnClickListener(this);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);

        setDialogPosition();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_service:
                IntentUtils.goDialUI(getContext(), "000-00000000");
                break;
            case R.id.tv_leave_message:
                FeedbackFragment.launch(getContext());
                break;
        }
        // Reached for all three views, so the cancel view only dismisses the dialog.
        dismiss();
    }
}
