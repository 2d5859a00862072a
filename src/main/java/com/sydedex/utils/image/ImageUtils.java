/*
 * Loads bitmaps from the network or from disk on an AsyncTask and shrinks them while decoding.
 * fetchImage uses download and then decode for paths starting with "http", and decodeFile for any
 * other path. Both decoders first read only the image bounds, ask sampleSize for a power-of-two
 * factor and then decode for real. An exception in the background step is logged and becomes a
 * null bitmap for the callback.
 */
package com.sydedex.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {

    /**
     * Loads an image from an http(s) address or a local file path off the main thread, scaled
     * down by powers of two to about width x height. before() runs first on the main thread,
     * after() at the end with the bitmap, or null when it could not be loaded.
     */
    public static void fetchImage(final String path, final int width, final int height, final LoadCallback callback) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                callback.before();
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    // Any path beginning with http, https included, is downloaded; everything else
                    // is treated as a file path. A null path throws here and ends in the null
                    // result.
                    if (path.startsWith("http")) {
                        return decode(download(path), width, height);
                    }
                    return decodeFile(path, width, height);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                callback.after(bitmap);
            }
        }.execute();
    }

    private static byte[] download(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Connecting may take up to 15 s and each read up to 30 s; a timeout throws, and the
        // callback gets null.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // Running in finally, disconnect releases the connection even when reading fails.
            connection.disconnect();
        }
    }

    private static Bitmap decode(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Largest power of two that keeps both sides at least the requested size.
     */
    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sampleSize = 1;
        // A zero or negative requested size leaves the factor at 1, so the image is decoded at
        // full size.
        if (width > 0 && height > 0) {
            // Example: a 2000x1500 image asked for at 400x300 gives 2 (1000x750), then 4
            // (500x375), then stops because 2000/8 = 250 < 400, so the factor is 4.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    public interface LoadCallback {
        void before();

        void after(Bitmap bitmap);
    }
}
