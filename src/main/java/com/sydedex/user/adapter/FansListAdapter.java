/*
 * Adapter on SydedexRecycleAdapter whose overrides all return fixed values: zero items, a null
 * view holder, view type 0 and an empty bind, so a list given this adapter shows no rows.
 */
package com.sydedex.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sydedex.widget.SydedexRecycleAdapter;

public class FansListAdapter extends SydedexRecycleAdapter {

    public FansListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }
}
