/*
 * Lists tags and categories in two grids. initViews registers a SearchController created with the
 * number 3 and requests the data with getCategoryTags(0, 0). The reply comes to onSuccess under
 * method 3. There a CategoryTag fills both grids and shows each grid's label only when its list
 * has entries. Tapping a category opens SearchResultActivity, which searches arts by that
 * category's title text.
 */
package com.sydedex.ui.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydedex.adapter.TagsAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.CategoryTagsBinding;
import com.sydedex.bean.CategoryTag;
import com.sydedex.bean.HomeData;
import com.sydedex.controller.SearchController;
import com.sydedex.ui.base.BaseActivity;

import java.util.List;

public class CategoryTagsActivity extends BaseActivity<CategoryTagsBinding> {

    public static void launch(Context context) {
        Intent intent = new Intent(context, CategoryTagsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_tag_layout;
    }

    @Override protected void initViews() {
        super.initViews();
        showBackIcon();
        // The 3 passed here is the method number that onSuccess switches on for the reply.
        SearchController searchController = SearchController.getInstance(this, 3);
        addController(searchController);

        binding.gvCategories.setExpanded(true);
        binding.gvTags.setExpanded(true);
        searchController.getCategoryTags(0 ,0);
    }

    @Override public void onSuccess(int method, Object content) {
        super.onSuccess(method, content);
        switch (method) {
            case 3:
                // A null or non-CategoryTag reply leaves both grids without adapters.
                if (content == null) return;
                if (content instanceof CategoryTag) {
                    CategoryTag categoryTag = (CategoryTag) content;
                    // Labels are only ever made visible here. Adapters are still set when a list
                    // is empty, which gives an empty grid.
                    if (categoryTag.getTags().size()>0) {
                        binding.tvLabelTag.setVisibility(View.VISIBLE);
                    }
                    if (categoryTag.getCategories().size()>0) {
                        binding.tvLabelCategory.setVisibility(View.VISIBLE);
                    }
                    binding.gvTags.setAdapter(new TagsAdapter(this, categoryTag.getTags(), true));
                    binding.gvCategories.setAdapter(new CategoryAdapter(this, categoryTag.getCategories()));

                }
                return;
        }
    }

    @Override public String getTitleText() {
        return "标签 / 分类";
    }

    @Override public void onError(int method, String error) {
        super.onError(method, error);
    }

    /**
     * Its getItem returns the position rather than the bean, so callers must index list
     * themselves.
     */
    static class CategoryAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<HomeData.CategoriesEditorBean> list;
        private Context context;

        public CategoryAdapter(Context context, List<HomeData.CategoriesEditorBean> list) {
            inflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv;
            // A recycled view is reused as the TextView. A fresh click listener is set on every
            // bind, so a click always reads the text currently shown.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_main_product_tag, parent, false);
                tv = (TextView) convertView;
            } else {
                tv = (TextView) convertView;
            }
            tv.setText(list.get(position).getTitle());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The search uses the displayed title text, not a category id.
                    SearchResultActivity.launchForArts(context, ((TextView) v).getText().toString(), false);
                }
            });
            return convertView;
        }
    }
}
