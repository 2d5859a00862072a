/*
 * Feeds a ViewPager with one ImageView per picture, taken from a de-duplicated copy of the array
 * passed to setPicture. getCount reads that copy, so the pager shows no pages until setPicture has
 * run. instantiateItem builds each view, starts its image load and attaches a click handler. The
 * handler either opens a full-screen dialog over every picture source or launches a screen chosen
 * by the tapped picture's type. destroyItem detaches the view from the pager and from the tracked
 * list.
 */
package com.sydedex.goods.adapter;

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
import java.util.Arrays;
import java.util.List;

public class GoodsImageSwitchAdapter extends PagerAdapter {
    /**
     * ImageViews that are currently instantiated: each is added in instantiateItem and removed
     * again in destroyItem.
     */
    private List<ImageView> list=new ArrayList<>();
    private Picture[] picture;
    private String cover;
    private List<Picture> pictureList;

    public Picture[] getPicture() {
        return picture;
    }

    public void setPicture(Picture[] picture) {
        this.picture = picture;

        // The copy is needed because Arrays.asList returns a fixed-size list, which would throw
        // UnsupportedOperationException on remove. The array kept in picture is not changed.
        pictureList=new ArrayList<>(Arrays.asList(picture));
        // drop later pictures that repeat the first (cover) picture
        if(pictureList.size()>1){
            // The comparison uses the first picture's source, held in a local that shadows the
            // field, not the value given to setCover.
            String cover=pictureList.get(0).getSource();
            for(int i=1;i<pictureList.size();i++){
                if(cover.equals(pictureList.get(i).getSource())){
                    pictureList.remove(i);
                    // Step back so that the element shifted into slot i is checked too. Sources
                    // [a,b,a,a]: i=2 removes, giving [a,b,a]; i goes to 1, then 2, and removes
                    // again, giving [a,b].
                    i--;
                }
            }
        }


    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public int getCount() {
        // Null until setPicture is first called.
        return pictureList==null?0:pictureList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the ImageView itself, as returned by instantiateItem.
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View) object);
        list.remove(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final ImageView imageView=new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((ViewPager)container).addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty type opens the image dialog with every source in list order; the
                // tapped position is not passed to it.
                if(TextUtils.isEmpty(pictureList.get(position).getType())){
                    SydedexImageDialog sydedexImageDialog=new SydedexImageDialog(container.getContext());
                    List<String> urls=new ArrayList<String>();
                    for(Picture picture:pictureList){
                        urls.add(picture.getSource());
                    }
                    sydedexImageDialog.setUrls(urls);
                    sydedexImageDialog.show();
                }else {
                    // The emptiness check above keeps a null type out of this string switch. Types
                    // other than the three listed do nothing on click.
                    switch (pictureList.get(position).getType()){
                        case "web":
                            Bundle bundle=new Bundle();
                            bundle.putString("url",pictureList.get(position).getLink());
                            WebViewActivity.launch(container.getContext(),bundle);
                            break;
                        case "users":
                            bundle=new Bundle();
                            bundle.putString("userId",pictureList.get(position).getId());
                            ArtistActivity.launch(container.getContext(),bundle);
                            break;
                        case "arts":
                            bundle=new Bundle();
                            bundle.putString("artId",pictureList.get(position).getId());
                            GoodsActivity.launch(container.getContext(),bundle);
                            break;
                    }
                }
            }
        });
        // The suffix is appended to every source before the request is made, so the loaded URL
        // differs from the one handed to the dialog.
        SydedexImageManager.getInstance().request(pictureList.get(position).getSource()+"!750x750",imageView);
        list.add(imageView);
        return imageView;
    }
}
