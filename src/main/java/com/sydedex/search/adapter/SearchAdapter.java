/*
 * Shows an array of categories in a RecyclerView, one row per array element, each row with the
 * category title and its cover image. The array is supplied through setRPCategory, and every count
 * and bind reads it directly. A null array gives an empty list, and all rows share a single view
 * type.
 */
package com.sydedex.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.protocol.mode.response.RPCategory;
import com.sydedex.widget.SydedexRecycleAdapter;

public class SearchAdapter extends SydedexRecycleAdapter {


    /**
     * Backing array for the rows; setRPCategory only swaps this reference and does not copy it.
     */
    private RPCategory[] RPCategory;

    public RPCategory[] getRPCategory() {
        return RPCategory;
    }

    public void setRPCategory(RPCategory[] RPCategory) {
        this.RPCategory = RPCategory;
    }

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemCount() {
        // A null array yields zero rows, so nothing is bound until an array has been set.
        return RPCategory != null ? RPCategory.length : 0;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflate call passes a null parent, so layout_* attributes on the item layout's root
        // are not resolved against the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_search_vertical_view_layout, null);
        SearchViewHolder searchViewHolder = new SearchViewHolder(v);
        return searchViewHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder searchViewHolder = (SearchViewHolder) holder;

        searchViewHolder.tv_category.setText(RPCategory[position].getTitle());

        // The cover URL gets a fixed suffix before loading; for example, a cover "a.jpg" is
        // requested as "a.jpg!345x345".
        SydedexImageManager.getInstance().request(
                RPCategory[position].getCover() + "!345x345", searchViewHolder.iv_category);

    }


    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_category;
        public ImageView iv_category;
        public RelativeLayout rl_category;

        public SearchViewHolder(View itemView) {
            super(itemView);
            tv_category = (TextView) itemView.findViewById(R.id.tv_category);
            iv_category = (ImageView) itemView.findViewById(R.id.iv_category);
            rl_category = (RelativeLayout) itemView.findViewById(R.id.rl_category);
        }
    }
}
