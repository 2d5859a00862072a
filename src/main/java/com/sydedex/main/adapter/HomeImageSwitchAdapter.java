/*
 * Pages through an array of Picture items, one center-cropped ImageView per page, loading each
 * picture's source URL with a suffix and choosing a click action from the picture's type. The
 * array is read both when a page is created and when it is tapped, so it has to stay in place
 * while the pager shows it. Views are created on demand in instantiateItem and removed in
 * destroyItem, with list tracking those currently attached.
 */
package com.sydedex.main.adapter;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydedex.art.ArtistActivity;
import com.sydedex.ui.common.WebViewActivity;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.widget.dialog.SydedexImageDialog;
import com.sydedex.goods.GoodsActivity;
import com.sydedex.protocol.mode.response.Picture;

import java.util.ArrayList;
import java.util.List;

public class HomeImageSwitchAdapter extends PagerAdapter {
    /**
     * Holds the ImageViews currently attached to the pager; each is added in instantiateItem and
     * removed in destroyItem.
     */
    private List<ImageView> list = new ArrayList<>();
    private Picture[] picture;
    private String cover;

    public Picture[] getPicture() {
        return picture;
    }

    public void setPicture(Picture[] picture) {
        this.picture = picture;
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public int getCount() {
        // A null array yields zero pages, so instantiateItem is never asked for one.
        return picture == null ? 0 : picture.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
        list.remove(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((ViewPager) container).addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty type opens the image dialog with the source URLs of every
                // picture in the array, not just this one; because isEmpty also treats null as
                // empty, the switch below never sees null.
                if (TextUtils.isEmpty(picture[position].getType())) {
                    SydedexImageDialog sydedexImageDialog = new SydedexImageDialog(container.getContext());
                    List<String> urls = new ArrayList<String>();
                    for (Picture p : picture) {
                        urls.add(p.getSource());
                    }
                    sydedexImageDialog.setUrls(urls);
                    sydedexImageDialog.show();
                } else {
                    // "web" opens the picture's link in WebViewActivity; "arts" and "users" pass
                    // its id as "artId" or "userId"; any other non-empty type does nothing.
                    switch (picture[position].getType()) {
                        case "web":
                            Bundle bundle = new Bundle();
                            bundle.putString("url", picture[position].getLink());
                            WebViewActivity.launch(container.getContext(), bundle);
                            break;
                        case "arts":
                            Bundle goodsBundle = new Bundle();
                            goodsBundle.putString("artId", picture[position].getId());
                            GoodsActivity.launch(container.getContext(), goodsBundle);
                            break;
                        case "users":
                            Bundle userId = new Bundle();
                            userId.putString("userId", picture[position].getId());
                            ArtistActivity.launch(container.getContext(), userId);
                            break;
                    }
                }
            }
        });
        // "!750x400" is appended to the source URL before the image is requested into this page's
        // view.
        SydedexImageManager.getInstance().request(picture[position].getSource() + "!750x400", imageView);
        list.add(imageView);
        return imageView;
    }
}
