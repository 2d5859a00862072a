package com.sydedex.app;

import android.os.Environment;

import java.io.File;

/**
 * Folders on the external storage.
 */
public class SDCardConstant {

    /**
     * The cropped avatar is written here before it is uploaded.
     */
    public static final File IMG_USER_PIC_CACHE = new File(Environment.getExternalStorageDirectory(), "sydedex/pic_cache");
}
