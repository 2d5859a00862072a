/*
 * Plugs into SydedexRecycleAdapter but reports zero items, so the base adapter never has a row to
 * create or bind. The list it backs therefore stays empty, and the holder hook returns null.
 */
package com.sydedex.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sydedex.widget.SydedexRecycleAdapter;

public class MoreTabAdapter extends SydedexRecycleAdapter {

    public MoreTabAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }
}
