/*
 * Loads an image from a URL or local file path into an ImageView with Picasso, optionally with
 * placeholder, error image, resizing, memory caching and a completion callback. Every displayImage
 * overload funnels into the nine-argument one, passing -1 for unused sizes and resources.
 * ImageParam caches one third of the screen width.
 */
package com.sydedex.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class ImageLoader {
    private ImageLoader() {}

    public static void displayImage(Context context, String url, ImageView imageView) {
        displayImage(context, url, imageView, -1, -1, -1, -1, true);
    }

    public static void displayImageNoCache(Context context, String url, ImageView imageView, int maxWidth, int maxHeight) {
        displayImage(context, url, imageView, -1, -1, maxWidth, maxHeight, false);
    }

    public static void displayImage(Context context, String url, ImageView imageView, int placeHolderRes, int errorRes,
            int maxWidth, int maxHeight, boolean cacheToMemory) {
        displayImage(context, url, imageView, placeHolderRes, errorRes, maxWidth, maxHeight, cacheToMemory, null);
    }

    public static void displayImage(Context context, String url, ImageView imageView, int maxWidth, int maxHeight) {
        displayImage(context, url, imageView, -1, -1, maxWidth, maxHeight, true);
    }

    public static void displayImageWithCallback(Context context, String url, final ImageView imageView, int placeHolderRes, int errorRes, Callback callback) {
        displayImage(context, url, imageView, placeHolderRes, errorRes, -1, -1, true, callback);
    }

    /**
     * Picasso's own fade is turned off below, so this callback fades the view from 0.2 to full
     * alpha over 350 ms once the load succeeds.
     */
    public static void displayImageWithFade(Context context, String url, final ImageView imageView, int placeHolderRes, int errorRes) {
        displayImage(context, url, imageView, placeHolderRes, errorRes, -1, -1, true, new Callback() {
            @Override
            public void onSuccess() {
                imageView.setAlpha(0.2f);
                imageView.animate().alpha(1.0f).setDuration(350).start();
            }

            @Override
            public void onError() {
            }
        });
    }

    public static void displayImageWithError(Context context, String url, ImageView imageView, int errorRes) {
        displayImage(context, url, imageView, -1, errorRes, -1, -1, true);
    }

    public static void displayImage(Context context, String url, ImageView imageView, int placeHolderRes, int maxWidth, int maxHeight) {
        displayImage(context, url, imageView, placeHolderRes, -1, maxWidth, maxHeight, true);
    }

    public static void displayImage(Context context, String url, ImageView imageView, int placeHolderRes) {
        displayImage(context, url, imageView, placeHolderRes, -1, -1, -1, true);
    }

    /**
     * A null view does nothing; an empty or null URL starts no load and only sets the placeholder
     * when it is positive.
     */
    public static void displayImage(Context context, String url, ImageView imageView, int placeHolderRes, int errorRes,
            int maxWidth, int maxHeight, boolean cacheToMemory, Callback callback) {
        if (imageView != null) {
            if (TextUtils.isEmpty(url)) {
                if (placeHolderRes > 0) {
                    imageView.setImageResource(placeHolderRes);
                }
            } else {
                Picasso pig = Picasso.with(context.getApplicationContext());
                RequestCreator builder;
                // The http prefix also matches https; anything else is read as a file path, for
                // example /sdcard/a.jpg.
                if (url.startsWith("http")) {
                    builder = pig.load(url);
                } else {
                    builder = pig.load(new File(url));
                }

                if (placeHolderRes <= 0) {
                    builder.noPlaceholder();
                } else {
                    builder.placeholder(placeHolderRes);
                }

                if (!cacheToMemory) {
                    // NO_STORE keeps the decoded bitmap out of Picasso's memory cache; the memory
                    // cache may still be read.
                    builder.memoryPolicy(MemoryPolicy.NO_STORE);
                }

                if (placeHolderRes > 0) {
                    builder.placeholder(placeHolderRes);
                }

                // Only -1 means no error image.
                if (errorRes != -1) {
                    builder.error(errorRes);
                }

                // Resizes when one side is positive and the other non-negative, so (200, 0)
                // resizes to width 200 while (-1, -1) or (0, 0) skip it; Picasso keeps the aspect
                // ratio for a 0 side.
                if (maxHeight > 0 && maxWidth >= 0) {
                    builder.resize(maxWidth, maxHeight);
                } else if (maxWidth > 0 && maxHeight >= 0) {
                    builder.resize(maxWidth, maxHeight);
                }
                builder.noFade();

                // RGB_565 uses two bytes per pixel and drops alpha, halving memory against
                // ARGB_8888.
                builder.config(Bitmap.Config.RGB_565);

                builder.into(imageView, callback);
            }
        }
    }

    /**
     * Unlike displayImage, this uses the given context as is and always resizes; Picasso rejects a
     * negative size or both sizes zero.
     */
    public static void loadResImage(Context context, final ImageView target, int res, int width, int height) {
        Picasso.with(context).load(res).resize(width, height).into(target);
    }

    public static class ImageParam {
        /**
         * Cached after the first computation: a 1080-pixel-wide screen gives 360. While width / 3
         * is 0 the value is recomputed on each call.
         */
        private static int pic_max_width = 0;

        public static int getMaxWid(Context context) {
            int result = 0;
            if (pic_max_width == 0) {
                result = context.getResources().getDisplayMetrics().widthPixels;
                pic_max_width = result / 3;
                result = pic_max_width;
            } else {
                result = pic_max_width;
            }
            return result;
        }

    }

}
