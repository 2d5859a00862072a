/*
 * Shows editor-picked posts as single-type cards, each with a title, an optional subtitle and a
 * cover, and a tap opens the post detail screen. The items are copied into the base adapter's list
 * once, at construction.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ItemFeaturedSubBinding;
import com.sydedex.bean.HomeData;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.ui.post.PostDetailActivity;

import java.util.List;

public class RecommendAdapter extends BaseAdapter<HomeData.PostsEditorDataBean>{
    /**
     * Adds every item of list to the generic list; a null list makes addAll throw, and later
     * changes to list itself are not reflected.
     */
    public RecommendAdapter(Context context, List<HomeData.PostsEditorDataBean> list) {
        super(context);
        getGenericList().addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFeaturedSubBinding binding = getDataBinding(R.layout.item_home_featured_sub, parent);
        return new RecommendItemViewHolder(binding);
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        RecommendItemViewHolder holder = (RecommendItemViewHolder) baseViewHolder;
        HomeData.PostsEditorDataBean bean = getModel(position);
        holder.binding.tvSubjectTitle.setText(bean.getTitle());
        // A null or empty subtitle hides its line, so the card shows no blank gap.
        if (TextUtils.isEmpty(bean.getSubtitle())) {
            holder.binding.tvSubjectDesc.setVisibility(View.GONE);
        } else {
            holder.binding.tvSubjectDesc.setVisibility(View.VISIBLE);
            holder.binding.tvSubjectDesc.setText(bean.getSubtitle());
        }
        // The bean is tagged so the click opens whichever post was bound last to this recycled
        // view.
        baseViewHolder.itemView.setTag(bean);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                HomeData.PostsEditorDataBean p = (HomeData.PostsEditorDataBean) v.getTag();
                PostDetailActivity.launch(mContext, p.getId(), p.getTitle(), p.getSubtitle(), p.getCover());
            }
        });

        ImageLoader.displayImageWithFade(mContext, bean.getCover(), holder.binding.ivContent, R.drawable.image_placeholder, -1);
    }

    /**
     * Every row uses the same layout, so one type code is enough.
     */
    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    public class RecommendItemViewHolder extends BaseViewHolder<ItemFeaturedSubBinding>{

        public RecommendItemViewHolder(ItemFeaturedSubBinding binding) {
            super(binding);
        }
    }
}
