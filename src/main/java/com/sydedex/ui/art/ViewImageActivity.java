/*
 * Shows a list of pictures in a swipeable pager of PhotoViews, opening at the tapped position.
 * launch puts the list under "art" and the position under "click". initViews reads both, closes
 * the screen if the list is missing and builds the pager only for a non-empty list. The adapter
 * creates a view for each page on demand, loads that picture's source at screen width, and removes
 * the view when the pager discards the page.
 */
package com.sydedex.ui.art;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.protocol.mode.response.Picture;
import com.sydedex.utils.ToastUtils;

import java.util.ArrayList;

@HYLayout(R.layout.activity_view_art_images_layout2)
public class ViewImageActivity extends BaseActivity {

    @HYView(R.id.tv_description)
    private TextView tvDescription;

    @HYView(R.id.pager)
    private ViewPager mPager;

    private ArrayList<Picture> ps;

    private int clickImage;

    public static void launch(Context context, ArrayList<Picture> pictures, int position) {
        Intent intent = new Intent(context, ViewImageActivity.class);
        intent.putExtra("art", pictures);
        intent.putParcelableArrayListExtra("art", pictures);
        intent.putExtra("click", position);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Defaults to 0, the first page, when no position was passed.
        clickImage = getIntent().getIntExtra("click", 0);

        ps = getIntent().getParcelableArrayListExtra("art");
        if (ps == null) {
            ToastUtils.showShortToast(this, "miss parameter:art");
            finish();
        } else if (ps.size() > 0) {
            initPager();
        }
    }

    public void initPager(){
        mPager.setAdapter(new PagerAdapter(){

            @Override
            public int getCount() {
                return ps.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its PhotoView itself, which instantiateItem returns
                // and destroyItem removes.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(ViewImageActivity.this);
                photoView.enable();

                // Pages load at the full display width, for example 1080 pixels; the 0 is passed
                // to ImageLoader as it is.
                int width = photoView.getResources().getDisplayMetrics().widthPixels;
                ImageLoader.displayImage(ViewImageActivity.this, ps.get(position).getSource(), photoView, width, 0);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter, since selecting a page needs pages to exist; ViewPager clamps a
        // position outside the list to the nearest valid page.
        mPager.setCurrentItem(clickImage);
    }
}
