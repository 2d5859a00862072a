/*
 * Adapts a list of tag strings to grid cells of TextViews, adding one trailing cell when showAll
 * is false. getCount, getItem and getView each tell that cell apart by comparing the position with
 * tags.size(). getView sets the text and click target on every call, so a recycled cell never
 * keeps an old tag.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.ui.search.CategoryTagsActivity;
import com.sydedex.ui.search.SearchResultActivity;

import java.util.List;

/**
 * Grid of tags; tapping one searches arts by it. Unless all tags are shown, a last "更多" cell
 * opens the full tags and categories page.
 */
public class TagsAdapter extends android.widget.BaseAdapter {

    private Context context;
    private List<String> tags;
    private boolean showAll;

    public TagsAdapter(Context context, List<String> tags, boolean showAll) {
        this.context = context;
        this.tags = tags;
        this.showAll = showAll;
    }

    @Override
    public int getCount() {
        // With five tags and showAll false this gives 6, and position 5 is the extra cell. An
        // empty list still yields that one cell.
        return showAll ? tags.size() : tags.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The extra cell has no tag, so it maps to null.
        return position < tags.size() ? tags.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            // The item layout's root is a TextView.
            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_main_product_tag, parent, false);
        }
        // Text and listener are set on both paths, since a recycled cell may come from the other
        // kind of position.
        if (position < tags.size()) {
            final String tag = tags.get(position);
            tv.setText(tag);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchResultActivity.launchForArts(context, tag, false);
                }
            });
        } else {
            tv.setText("更多");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryTagsActivity.launch(context);
                }
            });
        }
        return tv;
    }
}
