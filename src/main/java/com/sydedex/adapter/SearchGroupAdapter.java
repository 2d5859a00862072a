/*
 * Shows search results as up to three stacked sections, each a horizontally scrolling list with a
 * title and a "more" link. appendSearchGroup stores the response and adds one Integer row per
 * non-empty section. The row value doubles as the view type, so getHYItemViewType just returns it.
 * Creation reuses one cached holder per section type, and the first bind of each section builds
 * its inner adapter from searchGroup, so appendSearchGroup must run before the rows are bound.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ItemArtistHorizontalBinding;
import com.sydedex.app.databinding.ItemHomeLikeBinding;
import com.sydedex.bean.request.RespSearchGroup;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.search.SearchResultActivity;

public class SearchGroupAdapter extends BaseAdapter<Integer> {

    private static final int TYPE_ART = 1;
    private static final int TYPE_ARTIST = 2;
    private static final int TYPE_WEI_PEN = 3;

    /**
     * Last response passed to appendSearchGroup; it is read only on the first bind of each
     * section.
     */
    private RespSearchGroup searchGroup;
    /**
     * One cached holder per section type; onHYCreateViewHolder hands out the same instance every
     * time that type is requested.
     */
    private HomeAdapter.ArtHorizontalHolder artHolder;
    private HomeAdapter.ArtistViewHolder artistHolder;
    /**
     * Inner adapters are created on the first bind of their section. After that a bind only calls
     * notifyDataSetChanged, so their items stay those taken from the response at first bind.
     */
    private HorizontalArtAdapter artAdapter, weiAdapter;
    private HomeAdapter.ArtistAdapter artistAdapter;
    private HomeAdapter.ArtHorizontalHolder weiPenHolder;
    private String keyword;

    public SearchGroupAdapter(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    /**
     * A null response is ignored, and a null or empty list adds no row for its section. Rows are
     * added in the order art, microjet, artist, which sets the on-screen order. For example, a
     * response with art and artist lists but an empty microjet list yields rows [1, 2]. Each call
     * adds rows again through appendItem.
     */
    public void appendSearchGroup(RespSearchGroup searchGroup) {
        if (searchGroup != null) {
            this.searchGroup = searchGroup;
            if (searchGroup.getArt() != null && searchGroup.getArt().size() > 0) {
                appendItem(TYPE_ART);
            }
            if (searchGroup.getMicrojet() != null && searchGroup.getMicrojet().size() > 0) {
                appendItem(TYPE_WEI_PEN);
            }
            if (searchGroup.getArtist() != null && searchGroup.getArtist().size() > 0) {
                appendItem(TYPE_ARTIST);
            }
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        return getModel(position);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // This local shadows the artHolder field, hence the this. prefix in the art case.
        RecyclerView.ViewHolder artHolder = null;
        switch (viewType) {
            case TYPE_ART:
                if (this.artHolder == null) {
                    // The art and microjet sections share the item_arts_horizontal layout and
                    // holder class; only the row value tells them apart at bind time.
                    ItemHomeLikeBinding artBinding = getDataBinding(R.layout.item_arts_horizontal, parent);
                    this.artHolder = new HomeAdapter.ArtHorizontalHolder(artBinding);
                }
                artHolder = this.artHolder;
                break;
            case TYPE_ARTIST:
                if (artistHolder == null) {
                    ItemArtistHorizontalBinding binding = getDataBinding(R.layout.item_artists_horizontal, parent);
                    artistHolder = new HomeAdapter.ArtistViewHolder(binding);
                }

                artHolder = artistHolder;
                break;
            case TYPE_WEI_PEN:
                if (weiPenHolder == null) {
                    ItemHomeLikeBinding weiBinding = getDataBinding(R.layout.item_arts_horizontal, parent);
                    weiPenHolder = new HomeAdapter.ArtHorizontalHolder(weiBinding);
                }
                artHolder = weiPenHolder;
                break;
            default:
                // Any other row value gets the base class's fallback holder.
                artHolder = getUnKnowViewHolder(parent);
                break;
        }

        return artHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeAdapter.ArtHorizontalHolder) {
            HomeAdapter.ArtHorizontalHolder likeHolder = (HomeAdapter.ArtHorizontalHolder) holder;
            // An ArtHorizontalHolder row is either art or microjet, so the else branch handles
            // TYPE_WEI_PEN.
            if (getModel(position) == TYPE_ART) {
                if (artAdapter == null) {
                    // Top padding becomes 33dp and bottom 20dp, while left and right keep their
                    // current values. This happens once, together with the inner adapter setup.
                    likeHolder.binding.rlLabel.setPadding(likeHolder.binding.rlLabel.getPaddingLeft(), SydedexDisplayUtil.dp2Px(mContext, 33f),
                            likeHolder.binding.rlLabel.getPaddingRight(), SydedexDisplayUtil.dp2Px(mContext, 20f));
                    likeHolder.binding.tvTitle.setText("原作");
                    artAdapter = new HorizontalArtAdapter(mContext);
                    RecyclerViewUtils.setLinearManagerAndAdapter(likeHolder.binding.recyclerView, artAdapter, LinearLayoutManager.HORIZONTAL);
                    artAdapter.appendItems(searchGroup.getArt());
                    likeHolder.binding.tvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click uses the keyword given to the constructor, not anything
                            // from searchGroup.
                            SearchResultActivity.launchForOriginalArt(mContext, keyword, 101);
                        }
                    });
                } else {
                    // Later binds do not re-read searchGroup; they only refresh what the inner
                    // adapter already holds.
                    artAdapter.notifyDataSetChanged();
                }
            } else {
                if (weiAdapter == null) {
                    likeHolder.binding.rlLabel.setPadding(likeHolder.binding.rlLabel.getPaddingLeft(), SydedexDisplayUtil.dp2Px(mContext, 33f),
                            likeHolder.binding.rlLabel.getPaddingRight(), SydedexDisplayUtil.dp2Px(mContext, 20f));
                    likeHolder.binding.tvTitle.setText("艺术微喷");
                    weiAdapter = new HorizontalArtAdapter(mContext);
                    RecyclerViewUtils.setLinearManagerAndAdapter(likeHolder.binding.recyclerView, weiAdapter, LinearLayoutManager.HORIZONTAL);
                    weiAdapter.appendItems(searchGroup.getMicrojet());
                    likeHolder.binding.tvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchResultActivity.launchForOriginalArt(mContext, keyword, 116);
                        }
                    });
                } else {
                    weiAdapter.notifyDataSetChanged();
                }
            }
        } else if (holder instanceof HomeAdapter.ArtistViewHolder) {
            HomeAdapter.ArtistViewHolder artistViewHolder = (HomeAdapter.ArtistViewHolder) holder;
            if (artistAdapter == null) {
                artistViewHolder.binding.rlLabel.setPadding(artistViewHolder.binding.rlLabel.getPaddingLeft(), SydedexDisplayUtil.dp2Px(mContext, 33f),
                        artistViewHolder.binding.rlLabel.getPaddingRight(), SydedexDisplayUtil.dp2Px(mContext, 20f));
                artistViewHolder.binding.tvTitle.setText("艺术家");
                // The artist adapter receives its list through its constructor rather than through
                // appendItems.
                artistAdapter = new HomeAdapter.ArtistAdapter(mContext, searchGroup.getArtist());
                artistViewHolder.binding.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchResultActivity.launchForArtist(mContext, keyword);
                    }
                });
                RecyclerViewUtils.setLinearManagerAndAdapter(artistViewHolder.binding.recyclerView, artistAdapter, LinearLayoutManager.HORIZONTAL);
            } else {
                artistAdapter.notifyDataSetChanged();
            }
        }
    }
}
