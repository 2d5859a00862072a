package com.sydedex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    private static final String APP_DIR = "sydedex";

    /**
     * Folder for photos the user keeps (camera shots, crops): Pictures/sydedex on shared storage,
     * or the app's own pictures folder when that cannot be made.
     */
    public static File getPublicImageDirectory(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), APP_DIR);
        if (dir.isDirectory() || dir.mkdirs()) {
            return dir;
        }
        dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
            return dir;
        }
        return context.getFilesDir();
    }

    /**
     * Folder for the saved "art on my wall" pictures, inside the public image folder.
     */
    public static String getWallDirectory(Context context) {
        File dir = new File(getPublicImageDirectory(context), "wall");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * New image file name from the current time, e.g. IMG_20160501_100000.jpg.
     */
    public static String getCameraImageName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
    }

    /**
     * New file path in the cache folder for a compressed upload copy.
     */
    public static String getCompressPath(Context context) {
        return new File(getCacheDir(context), "compress_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Asks the media scanner to index the file, so it shows in the gallery.
     */
    public static void notifySystemScanFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * Size of the internal and external cache folders in MB, rounded to two decimals.
     */
    public static double getAppCacheSize(Context context) {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        return Math.round(size * 100.0 / (1024 * 1024)) / 100.0;
    }

    /**
     * Deletes everything inside the internal and external cache folders.
     */
    public static void clearAppCacheSize(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }
}
