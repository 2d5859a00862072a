/*
 * onCreate builds a plain ViewPager as the dialog's content and gives it ImagePagerAdapter, which
 * reads the urls list directly. Each page is an ImageView created on demand, loaded through
 * ImageLoader and removed again when the pager drops it. setUrls does not notify the adapter, so a
 * change made after the pager exists is not picked up.
 */
package com.sydedex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydedex.core.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full screen viewer that pages through the given pictures on black. A tap closes it.
 */
public class SydedexImageDialog extends Dialog {

    /**
     * Filled by copying entries in setUrls, so later changes to the caller's list do not reach the
     * pager.
     */
    private final List<String> urls = new ArrayList<>();

    public SydedexImageDialog(Context context) {
        // Full-screen black theme without a title bar.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    /**
     * Set before show().
     */
    public void setUrls(List<String> urls) {
        this.urls.clear();
        // A null list just leaves no pages.
        if (urls != null) {
            this.urls.addAll(urls);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new ImagePagerAdapter());
        setContentView(viewPager);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The view fills the page and is added before the image is requested; FIT_CENTER keeps
            // the whole picture visible at its own ratio.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageLoader.displayImage(container.getContext(), urls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
