/*
 * Feeds a RecyclerView whose model list mixes Art objects with Integer markers that stand for
 * header rows: a cover, a category-tags block, a featured strip and a latest label. Callers add
 * headers through appendFeaturedData or appendCategoryTags, which put the type constants into the
 * list. getHYItemViewType turns each model back into a view type, onHYCreateViewHolder builds a
 * holder for that type, and onHYBindViewHolder fills the holder according to its class. The cover
 * and tags holders, the category adapter and the stored featured and tag data are kept in fields
 * and reused across binds.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ItemCardArtBinding;
import com.sydedex.app.databinding.ItemCoverBinding;
import com.sydedex.app.databinding.ItemFeaturedBinding;
import com.sydedex.app.databinding.ItemTagsBinding;
import com.sydedex.bean.Art;
import com.sydedex.bean.CategoryTag;
import com.sydedex.bean.request.ResponseFeatured;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.widget.SydedexRecycleAdapter;

/**
 * The element type is Object because the model list holds both Art items and Integer type markers.
 */
public class MainProductAdapter extends BaseAdapter<Object> {

    public static final int TYPE_COVER = 0;

    public static final int TYPE_CATEGORY_TAGS = 1;

    public static final int TYPE_FEATURED = 2;

    public static final int TYPE_ART = 3;

    public static final int TYPE_LABEL_LATEST = 4;//最新

    /**
     * Compared only with FROM_TYPE_WP when binding the cover, so FROM_TYPE_YZ and any other value
     * get the second title and image.
     */
    private int fromType;//作品来源

    public static final int FROM_TYPE_WP = 1;
    public static final int FROM_TYPE_YZ = 2;

    /**
     * Created once and returned for every TYPE_COVER request, so all cover rows share this one
     * holder.
     */
    private CoverViewHolder coverViewHolder;

    /**
     * Null until the tags row is first bound; afterwards later binds only refresh it.
     */
    private CategoryAdapter categoryAdapter;

    private CategoryTagsViewHolder tagsViewHolder;

    private ResponseFeatured featuredData;

    private CategoryTag categoryTag;

    public MainProductAdapter(int fromType, Context context, SydedexRecycleAdapter.FooterClick footerClick) {

        super(context, footerClick);
        this.fromType = fromType;
    }

    /**
     * Runs once, on the first call that finds featuredData null; passes positions 0 to 2 with the
     * cover, featured and latest-label markers. If data is null the field stays null, so a later
     * call adds the markers again.
     */
    public void appendFeaturedData(ResponseFeatured data) {

        if (featuredData == null) {

            featuredData = data;

            appendItem(0, TYPE_COVER);
            appendItem(1, TYPE_FEATURED);
            appendItem(2, TYPE_LABEL_LATEST);
        }
    }

    /**
     * Guarded like appendFeaturedData, but adds only the cover and tags markers at positions 0 and
     * 1.
     */
    public void appendCategoryTags(CategoryTag categoryTag) {

        if (this.categoryTag == null) {

            this.categoryTag = categoryTag;

            appendItem(0, TYPE_COVER);
            appendItem(1, TYPE_CATEGORY_TAGS);
        }
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {

            case TYPE_COVER:

                // Inflates the cover layout on the first request only; later requests reuse the
                // cached holder.
                if (coverViewHolder == null) {

                    ItemCoverBinding binding = getDataBinding(R.layout.item_main_product_cover, parent);
                    coverViewHolder = new CoverViewHolder(binding);
                }

                viewHolder = coverViewHolder;
                break;

            case TYPE_CATEGORY_TAGS:

                if (tagsViewHolder == null) {

                    ItemTagsBinding binding = getDataBinding(R.layout.item_main_product_tags, parent);
                    tagsViewHolder = new CategoryTagsViewHolder(binding);
                }

                viewHolder = tagsViewHolder;
                break;

            case TYPE_FEATURED:

                // Unlike the cover and tags rows, a new featured holder is built on every request.
                ItemFeaturedBinding binding = getDataBinding(R.layout.item_home_featured, parent);
                viewHolder = new HomeAdapter.FeaturedViewHolder(binding);
                break;

            case TYPE_ART:

                ItemCardArtBinding cardArtBinding = getDataBinding(R.layout.item_card_art, parent);
                viewHolder = new PostArtArtistAdapter.ArtViewHolder(cardArtBinding);
                break;

            case TYPE_LABEL_LATEST:
                LabelLatestHolder labelLatestHolder = new LabelLatestHolder(inflateLayout(R.layout.item_label_lastest, parent));
                viewHolder = labelLatestHolder;
                break;

            // Any type not listed above gets a placeholder row from the unknown layout.
            default:
                viewHolder = new PostArtArtistAdapter.UnknownViewHolder(inflateLayout(R.layout.item_unknown, parent));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CoverViewHolder) {

            CoverViewHolder coverViewHolder = (CoverViewHolder) holder;

            // With fromType equal to FROM_TYPE_WP the first text and bg_weipen are used; with any
            // other value, the second text and bg_yuanzuo.
            coverViewHolder.binding.tvName.setText(fromType == FROM_TYPE_WP?"艺术微喷": "原创作品");
            coverViewHolder.binding.ivCover.setImageResource(fromType == FROM_TYPE_WP?R.drawable.bg_weipen:R.drawable.bg_yuanzuo);

        } else if (holder instanceof PostArtArtistAdapter.ArtViewHolder) {

            PostArtArtistAdapter.ArtViewHolder artViewHolder = (PostArtArtistAdapter.ArtViewHolder) holder;
            Art art = (Art) getModel(position);

            PostArtArtistAdapter.bindArtInfo(mContext, artViewHolder, art);

        } else if (holder instanceof CategoryTagsViewHolder) {

            // The first bind builds the tags grid and the horizontal category list from
            // categoryTag, which must already be set by appendCategoryTags.
            if (categoryAdapter == null) {

                CategoryTagsViewHolder tViewHolder = (CategoryTagsViewHolder) holder;
                tViewHolder.binding.gvTags.setAdapter(new TagsAdapter(mContext, categoryTag.getTags(), false));
                categoryAdapter = new CategoryAdapter(mContext, categoryTag.getCategories());
                RecyclerViewUtils.setLinearManagerHorizontal(tViewHolder.binding.recyclerView, categoryAdapter);

            } else {

                categoryAdapter.notifyDataSetChanged();
            }
        } else if (holder instanceof HomeAdapter.FeaturedViewHolder) {

            HomeAdapter.FeaturedViewHolder featuredViewHolder = (HomeAdapter.FeaturedViewHolder) holder;

            // A new FeaturedAdapter is built from featuredData on each bind, so featuredData must
            // be non-null by then.
            FeaturedAdapter adapter = new FeaturedAdapter(mContext, featuredData.getHotEditorData());

            RecyclerViewUtils.setLinearManagerAndAdapter(featuredViewHolder.binding.recyclerView, adapter, 0);

        }
    }

    @Override
    public int getHYItemViewType(int position) {

        Object obj = getModel(position);
        // An Art gives TYPE_ART (3), an Integer marker is its own value (for example 4 gives
        // TYPE_LABEL_LATEST), and any other object gives 1, the category-tags type.
        return obj instanceof Art ? TYPE_ART : obj instanceof Integer ? (int) obj : 1;
    }

    static class CoverViewHolder extends BaseViewHolder<ItemCoverBinding> {

        public CoverViewHolder(ItemCoverBinding binding) {

            super(binding);
        }
    }

    static class LabelLatestHolder extends RecyclerView.ViewHolder {
        public LabelLatestHolder(View itemView) {
            super(itemView);
        }
    }

    static class CategoryTagsViewHolder extends BaseViewHolder<ItemTagsBinding> {

        public CategoryTagsViewHolder(ItemTagsBinding binding) {
            super(binding);
        }
    }
}
