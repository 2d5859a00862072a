package com.sydedex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Longest side of a compressed image, in pixels.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Scales the image at filePath down by powers of two until its longest side is at most
     * MAX_SIDE and writes it as JPEG to output. Returns {width, height} of the written image, or
     * null when the source cannot be decoded or the output cannot be written.
     */
    public static int[] compressBitmap(String filePath, String output) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(output);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                return null;
            }
            out.flush();
            return new int[]{bitmap.getWidth(), bitmap.getHeight()};
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            bitmap.recycle();
        }
    }
}
