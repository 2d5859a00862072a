/*
 * A bottom-sheet dialog with camera, album and cancel rows. onCreate sets the layout and the three
 * click listeners, then pins the window to the screen's bottom edge. Camera and album taps only
 * forward to the SelectCallback given at construction; cancel is the only row that dismisses the
 * dialog.
 */
package com.sydedex.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sydedex.app.R;
import com.sydedex.widget.SydedexDialog;

/**
 * Bottom sheet asking where a picture comes from: camera or album. It stays open while the
 * picture is taken; the caller dismisses it once the picture is in. Cancel closes it.
 */
public class SelectImageWayDialog extends SydedexDialog implements View.OnClickListener {

    /**
     * Set once in the constructor and called on camera and album taps.
     */
    private SelectCallback callback;

    public SelectImageWayDialog(Context context, int theme, SelectCallback callback) {
        super(context, theme);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_image_way_layout);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);

        // Window attributes are changed after setContentView: bottom gravity, a width equal to the
        // display width in pixels so the sheet spans the screen, and a transparent window
        // background so only the layout's own drawing shows.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                callback.doCamera();
                break;
            case R.id.tv_album:
                callback.doAlbum();
                break;
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
        }
    }

    /**
     * One method per source row; the implementer starts the chosen picture flow and dismisses the
     * dialog when done.
     */
    public interface SelectCallback {
        void doCamera();

        void doAlbum();
    }
}
