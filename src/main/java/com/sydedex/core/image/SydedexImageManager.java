package com.sydedex.core.image;

import android.widget.ImageView;

import com.sydedex.core.util.ImageLoader;

/**
 * Old image loading entry. Both calls go through ImageLoader with the view's own context.
 */
public class SydedexImageManager {

    private static SydedexImageManager instance;

    private SydedexImageManager() {
    }

    public static synchronized SydedexImageManager getInstance() {
        if (instance == null) {
            instance = new SydedexImageManager();
        }
        return instance;
    }

    public void request(String url, ImageView imageView) {
        if (imageView != null) {
            ImageLoader.displayImage(imageView.getContext(), url, imageView);
        }
    }

    /**
     * The image is resized to width x height pixels before it is shown.
     */
    public void requestWidthSize(String url, ImageView imageView, int width, int height) {
        if (imageView != null) {
            ImageLoader.displayImage(imageView.getContext(), url, imageView, width, height);
        }
    }
}
