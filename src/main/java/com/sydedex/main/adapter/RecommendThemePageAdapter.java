/*
 * The list is held by reference and read whenever the pager counts or builds pages.
 * instantiateItem inflates one page, sets its title and subtitle, requests the cover through
 * SydedexImageManager and adds the page to the pager; destroyItem removes it again. setList does
 * not notify the pager, so a caller must call notifyDataSetChanged afterwards for the new count to
 * be read.
 */
package com.sydedex.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.protocol.mode.response.Index;

import java.util.ArrayList;

/**
 * Pages the recommended themes of the home screen: one cover with its title and subtitle per
 * theme.
 */
public class RecommendThemePageAdapter extends PagerAdapter {
    /**
     * Not copied, so changes to the caller's list are seen by the adapter.
     */
    private ArrayList<Index.SubjectsEditorData> list;

    public void setList(ArrayList<Index.SubjectsEditorData> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own root view.
        return view == object;
    }

    /**
     * The container is cast to ViewPager here and in instantiateItem, so the adapter works only
     * inside a ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the filled view is added to the pager explicitly below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recommend_theme_layout, container, false);
        Index.SubjectsEditorData data = list.get(position);
        ((TextView) view.findViewById(R.id.tv_subject_title)).setText(data.getTitle());
        ((TextView) view.findViewById(R.id.tv_subject_desc)).setText(data.getSubtitle());
        // The cover's address gets the suffix "!750x400" appended before the request.
        SydedexImageManager.getInstance().request(data.getCover() + "!750x400", (ImageView) view.findViewById(R.id.iv_cover));
        ((ViewPager) container).addView(view);
        return view;
    }
}
