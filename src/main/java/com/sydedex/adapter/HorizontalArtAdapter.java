/*
 * Shows arts as a single-type horizontal list whose models are Art objects passed in through
 * appendItems, as HomeAdapter does for its guess-like row. Each row shows the title, material and
 * size, a formatted price and the cover, and a tap opens ArtDetailFragment2.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ItemHomeLikeSubBinding;
import com.sydedex.bean.Art;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.ui.art.ArtDetailFragment2;

public class HorizontalArtAdapter extends BaseAdapter {
    public HorizontalArtAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHomeLikeSubBinding binding = getDataBinding(R.layout.item_arts_horizontal_sub, parent);
        return new GuessLikeHolder(binding);
    }

    /**
     * Casts the model at this position to Art, so any other model type throws ClassCastException.
     * The art id is kept as the view tag and turned into a string on click, so the listener needs
     * no captured position. A size suffix is appended to the cover URL before it is loaded.
     */
    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Art art = (Art) getModel(position);
        GuessLikeHolder likeHolder = (GuessLikeHolder) viewHolder;
        likeHolder.binding.tvArtName.setText(art.title);
        likeHolder.binding.tvTypeSize.setText(art.getMaterialAndSize());
        likeHolder.binding.tvPrice.setText(PostArtArtistAdapter.getPriceShow(mContext, art.getPrice()));
        ImageLoader.displayImageWithFade(mContext, art.cover + "!345x345", likeHolder.binding.ivContent, R.drawable.image_placeholder, -1);

        likeHolder.itemView.setTag(art.id);
        likeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArtDetailFragment2.launch(mContext, v.getTag().toString());
            }
        });
    }

    private static class GuessLikeHolder extends BaseViewHolder<ItemHomeLikeSubBinding> {
        GuessLikeHolder(ItemHomeLikeSubBinding binding) {
            super(binding);
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }
}
