package com.sydedex.core.util;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public class SydedexPhotoUtil {

    /**
     * Opens the system gallery; the picked image comes back in the result's data Uri.
     */
    public static void pickPhoto(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the system crop screen for a square 300x300 crop. The bitmap comes back in the
     * result's "data" extra.
     */
    public static void startPhotoZoom(Fragment fragment, Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        fragment.startActivityForResult(intent, requestCode);
    }
}
