/*
 * Dialog subclass whose factory builds a dialog anchored to the bottom of the screen. The dialog
 * is as wide as the display and has a transparent window background. DialogInterface declares left
 * and right click callbacks that nothing in this class calls.
 */
package com.sydedex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SydedexDialog extends Dialog {
    public SydedexDialog(Context context) {
        super(context);
    }

    public SydedexDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SydedexDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static SydedexDialog createBottomDialog(Context context, int style) {

        // style is a theme resource id passed to the Dialog constructor.
        SydedexDialog dialog = new SydedexDialog(context, style);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // Width comes from the display metrics in pixels, so a 1080-pixel-wide screen gives a
        // dialog 1080 wide.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The changed gravity and width reach the window only once the attributes are written back
        // here.
        window.setAttributes(lp);
        return dialog;
    }

    public interface DialogInterface {
        void leftClick();

        void rightClick();
    }
}
