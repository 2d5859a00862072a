/*
 * Shows editor-picked subject cards from HomeData, each with a title, an optional subtitle and a
 * cover image loaded with a fade. The list passed to the constructor is copied into the adapter's
 * own list. Tapping a card opens PostDetailActivity for that subject, using its id, title,
 * subtitle and cover.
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

public class FeaturedAdapter extends BaseAdapter<HomeData.SubjectsEditorDataBean > {

    public FeaturedAdapter(Context context,List<HomeData.SubjectsEditorDataBean > list) {
        super(context);
        if (list != null) {
            // A null list leaves the adapter empty instead of failing; the items are appended to
            // whatever the base list already holds.
            getGenericList().addAll(list);
        }
    }

    @Override public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int
            viewType) {

        ItemFeaturedSubBinding binding = getDataBinding(R.layout
                .item_home_featured_sub, viewGroup);
        return new FeaturedItemViewHolder(binding);
    }

    public class FeaturedItemViewHolder extends BaseViewHolder<ItemFeaturedSubBinding> {

        public FeaturedItemViewHolder(ItemFeaturedSubBinding binding) {
            super(binding);
        }
    }

    @Override public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FeaturedItemViewHolder itemViewHolder = (FeaturedItemViewHolder) viewHolder;
        final HomeData.SubjectsEditorDataBean  bean = getModel(i);
        itemViewHolder.binding.tvSubjectTitle.setText(bean.getTitle());
        // TextUtils.isEmpty is true for both null and "", so either one hides the subtitle row.
        if (TextUtils.isEmpty(bean.getSubtitle())) {
            itemViewHolder.binding.tvSubjectDesc.setVisibility(View.GONE);
        } else {
            itemViewHolder.binding.tvSubjectDesc.setVisibility(View.VISIBLE);
            itemViewHolder.binding.tvSubjectDesc.setText(bean.getSubtitle());
        }
        // The listener reads the subject back from this tag, so after a holder is rebound a tap
        // opens the subject it now shows.
        viewHolder.itemView.setTag(bean);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeData.SubjectsEditorDataBean db = (HomeData.SubjectsEditorDataBean) view.getTag();
                PostDetailActivity.launch(mContext,db.getId(),db.getTitle(),db.getSubtitle(),db.getCover());
            }
        });
        ImageLoader.displayImageWithFade(mContext, bean.getCover(),itemViewHolder.binding.ivContent,
                R
                        .drawable.image_placeholder,-1);
    }

    @Override public int getHYItemViewType(int i) {
        return 0;
    }
}
