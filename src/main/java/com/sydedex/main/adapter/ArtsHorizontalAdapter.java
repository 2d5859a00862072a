/*
 * Shows a list of ArtDetail items as image cells through the SydedexRecycleAdapter hooks. Each
 * cell loads the art's cover image and, when tapped, opens GoodsActivity with that art's id under
 * the "artId" key. The list is set from outside, held by reference, and read again on each count
 * and bind.
 */
package com.sydedex.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydedex.app.R;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.goods.GoodsActivity;
import com.sydedex.bean.ArtDetail;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class ArtsHorizontalAdapter extends SydedexRecycleAdapter {
    /**
     * Null until setList is called; a null list makes getHYItemCount return zero, so no bind ever
     * reads it.
     */
    private ArrayList<ArtDetail> list;

    public ArrayList<ArtDetail> getList() {
        return list;
    }

    public void setList(ArrayList<ArtDetail> list) {
        this.list = list;
    }

    public ArtsHorizontalAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the XML root are not applied when the
        // view is inflated.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_atrs_horizontal_layout, null);
        ArtsHorizontal artsHorizontal = new ArtsHorizontal(v);
        return artsHorizontal;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below can capture it; the position is in range because
        // getHYItemCount reads the same list.
        final ArtDetail artDetail = list.get(position);
        ArtsHorizontal artsHorizontal = (ArtsHorizontal) holder;
        // The suffix "!200x200" is appended to the cover URL before the request.
        SydedexImageManager.getInstance().request(artDetail.getCover() + "!200x200", artsHorizontal.iv_content);
        artsHorizontal.iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("artId", artDetail.getId());
                GoodsActivity.launch(mContext, bundle);
            }
        });
    }

    @Override
    public int getHYItemViewType(int position) {
        // Every row uses the same single view type.
        return 0;
    }

    class ArtsHorizontal extends RecyclerView.ViewHolder {
        ImageView iv_content;

        public ArtsHorizontal(View itemView) {
            super(itemView);
            iv_content = (ImageView) itemView.findViewById(R.id.iv_content);
        }
    }
}
