/*
 * Lists keywords with one TextView row each and a single view type; any model can be shown,
 * because its toString result becomes the row text.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydedex.app.R;

public class KeywordsAdapter extends BaseAdapter {
    public KeywordsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeywordViewHolder(inflateLayout(R.layout.item_keyword_layout, parent));
    }

    /**
     * The model at this position must be non-null, since its toString result is set as the keyword
     * text.
     */
    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        KeywordViewHolder keywordViewHolder = (KeywordViewHolder) viewHolder;
        keywordViewHolder.tvKeyword.setText(getModel(position).toString());
    }

    /**
     * Returns 0 for every position, so all rows share one holder layout.
     */
    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    private class KeywordViewHolder extends RecyclerView.ViewHolder {
        TextView tvKeyword;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            tvKeyword = (TextView) itemView.findViewById(R.id.tv_keyword);
        }
    }
}
