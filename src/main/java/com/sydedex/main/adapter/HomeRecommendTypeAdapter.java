/*
 * Shows an RPCategory array as cells, each with a title and a cover image, and opens
 * SearchResultActivity with the category title under the "title" key when the image is tapped. The
 * array is given from outside through setRPCategory and read by reference for the count and for
 * every bind; a null array shows no cells.
 */
package com.sydedex.main.adapter;

import android.content.Context;
import android.os.Bundle;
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
import com.sydedex.search.SearchResultActivity;
import com.sydedex.widget.SydedexRecycleAdapter;

public class HomeRecommendTypeAdapter extends SydedexRecycleAdapter {
    /**
     * Named like its element type; in expressions such as RPCategory[position] the name refers to
     * this field, since Java prefers a variable over a type of the same name.
     */
    private RPCategory[] RPCategory;

    public RPCategory[] getRPCategory() {
        return RPCategory;
    }

    public void setRPCategory(RPCategory[] RPCategory) {
        this.RPCategory = RPCategory;
    }

    public HomeRecommendTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemCount() {
        return RPCategory != null ? RPCategory.length : 0;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the XML root are not applied when the
        // view is inflated.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_search_horizontal_view_layout, null);
        HomeRecommendViewHolder searchViewHolder = new HomeRecommendViewHolder(v);
        return searchViewHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomeRecommendViewHolder searchViewHolder = (HomeRecommendViewHolder) holder;
        searchViewHolder.tv_category.setText(RPCategory[position].getTitle());
        searchViewHolder.iv_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", RPCategory[position].getTitle());
                SearchResultActivity.launch(mContext, bundle);
            }
        });
        // "!750x400" is appended to the cover URL before it is loaded into the category image.
        SydedexImageManager.getInstance().request(RPCategory[position].getCover() + "!750x400", searchViewHolder.iv_category);
    }

    @Override
    public int getHYItemViewType(int position) {
        // All cells share a single view type.
        return 0;
    }

    protected class HomeRecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_category;
        public ImageView iv_category;
        public RelativeLayout rl_category;

        /**
         * Looks up the title, image and container views once per holder so that each bind only
         * sets their contents.
         */
        public HomeRecommendViewHolder(View itemView) {
            super(itemView);
            tv_category = (TextView) itemView.findViewById(R.id.tv_category);
            iv_category = (ImageView) itemView.findViewById(R.id.iv_category);
            rl_category = (RelativeLayout) itemView.findViewById(R.id.rl_category);
        }
    }
}
