/*
 * Displays home-page category cards, each with a title and a fading-in cover, and opens
 * original-art search results for the tapped category.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ItemCategoryBinding;
import com.sydedex.bean.HomeData;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.ui.search.SearchResultActivity;

import java.util.List;

public class CategoryAdapter extends BaseAdapter<HomeData.CategoriesEditorBean> {

    public CategoryAdapter(Context context, List<HomeData.CategoriesEditorBean> list) {
        super(context);
        // Copies the initial models straight into the backing list without a change notification;
        // a null list leaves it empty.
        if (list != null)
            getGenericList().addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated through data binding and wrapped so binding can reach its title
        // and image views.
        ItemCategoryBinding categoryBinding = getDataBinding(R.layout.item_home_category_sub, parent);
        return new CategoryItemViewHolder(categoryBinding);
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryItemViewHolder itemViewHolder = (CategoryItemViewHolder) viewHolder;
        HomeData.CategoriesEditorBean bean = getModel(position);
        itemViewHolder.binding.tvSubjectTitle.setText(bean.getTitle());

        // The click handler reads the category back from the tag, so it searches with the title
        // and id of the model the row currently shows.
        viewHolder.itemView.setTag(bean);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeData.CategoriesEditorBean bean = (HomeData.CategoriesEditorBean) v.getTag();
                SearchResultActivity.launchForOriginalArt(mContext, bean.getTitle(), bean.getId());
            }
        });

        ImageLoader.displayImageWithFade(mContext, bean.getCover(), itemViewHolder.binding.ivContent, R.drawable.image_placeholder, -1);
    }

    @Override
    public int getHYItemViewType(int position) {
        // Single view type; every row uses CategoryItemViewHolder.
        return 0;
    }

    public class CategoryItemViewHolder extends BaseViewHolder<ItemCategoryBinding> {
        public CategoryItemViewHolder(ItemCategoryBinding binding) {
            super(binding);
        }
    }
}
