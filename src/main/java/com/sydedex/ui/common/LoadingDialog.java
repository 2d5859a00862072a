package com.sydedex.ui.common;

import android.content.Context;

import com.sydedex.core.widget.SydedexDialog;

/**
 * The loading dialog of SydedexDialog (progress layout).
 */
public class LoadingDialog extends SydedexDialog {

    public LoadingDialog(Context context) {
        super(new Builder(context).progress(true));
    }

    /**
     * Shows the same dialog each time; a new dialog per show would add the loading view to a
     * second parent.
     */
    @Override
    public SydedexDialog show() {
        if (dialog == null) {
            dialog = alterBuilder.create();
        }
        dialog.show();
        return this;
    }
}
