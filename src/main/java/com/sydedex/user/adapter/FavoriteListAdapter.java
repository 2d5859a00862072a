/*
 * Shows favorited goods two to a row from one shared list, with an edit mode that turns image taps
 * into checkbox toggles instead of opening GoodsActivity. setList stores the caller's list by
 * reference, and each row p binds items 2p and 2p+1, so the row count is half the list size
 * rounded up. Check state lives in each FavoriteDetail's select flag: the checkboxes are set from
 * it on bind and write back into it through their listeners, so a caller can read the selections
 * from getList.
 */
package com.sydedex.user.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.goods.GoodsActivity;
import com.sydedex.protocol.mode.response.FavoriteDetail;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class FavoriteListAdapter extends SydedexRecycleAdapter {

    private ArrayList<FavoriteDetail> list;

    /**
     * Read at bind time for checkbox visibility, but read live at tap time by the image listeners,
     * so after setIsEdit the boxes change only when rows bind again while taps switch behaviour at
     * once.
     */
    private boolean isEdit = false;

    public ArrayList<FavoriteDetail> getList() {
        return list;
    }

    public void setList(ArrayList<FavoriteDetail> list) {
        this.list = list;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public FavoriteListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemCount() {
        // Rows are the item count halved and rounded up: 4 items give 2 rows, 5 give 5/2 + 1 = 3,
        // and a null list gives 0.
        return list == null ? 0 : list.size() % 2 == 0 ? list.size() / 2 : list.size() / 2 + 1;
    }

    /**
     * Empties the list object in place, which is the same object the caller passed to setList; a
     * null list is left alone.
     */
    public void clear() {
        if (list != null) {
            list.clear();

        }

    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_favorite_list_layout, null);
        FavoriteListHolder favoriteListHolder = new FavoriteListHolder(v);
        return favoriteListHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Returns early when no list has been set or the list has been cleared.
        if (list == null || list.size() == 0) {
            return;
        }

        // Row p takes its left item from index 2p; for example, row 2 binds items 4 and 5.
        final FavoriteDetail favoriteDetail1 = list.get(position * 2);
        final FavoriteListHolder searchResultHolder = (FavoriteListHolder) holder;
        // The cover URL gets the "!300x300" suffix before it is requested into the left image.
        SydedexImageManager.getInstance().request(favoriteDetail1.getCover() + "!300x300", searchResultHolder.iv_art1);
        searchResultHolder.tv_name1.setText(favoriteDetail1.getTitle());

        if (isEdit == true) {
            searchResultHolder.cb_edit1.setVisibility(View.VISIBLE);
            searchResultHolder.cb_edit2.setVisibility(View.VISIBLE);
        } else {
            searchResultHolder.cb_edit1.setVisibility(View.GONE);
            searchResultHolder.cb_edit2.setVisibility(View.GONE);
        }

        // The right slot is filled only when 2p+1 is inside the list. With 5 items, row 2 checks 5
        // < 5, which fails, so the slot is hidden; INVISIBLE rather than GONE keeps its space, so
        // the left item stays in its column.
        if (position * 2 + 1 < list.size()) {
            searchResultHolder.ll_art2.setVisibility(View.VISIBLE);
            final FavoriteDetail favoriteDetail2 = list.get(position * 2 + 1);
            SydedexImageManager.getInstance().request(favoriteDetail2.getCover() + "!300x300", searchResultHolder.iv_art2);
            searchResultHolder.tv_name2.setText(favoriteDetail2.getTitle());
            searchResultHolder.iv_art2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode a tap on the image flips the box, which fires the listener
                    // below and updates the item.
                    if (isEdit) {
                       if (searchResultHolder.cb_edit2.isChecked()){
                           searchResultHolder.cb_edit2.setChecked(false);
                        } else {
                           searchResultHolder.cb_edit2.setChecked(true);
                       }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("artId", favoriteDetail2.getId());
                        GoodsActivity.launch(mContext, bundle);
                    }
                }
            });
            // The tick is taken from this row's item, with the previous row's listener off.
            searchResultHolder.cb_edit2.setOnCheckedChangeListener(null);
            searchResultHolder.cb_edit2.setChecked(favoriteDetail2.isSelect());
            searchResultHolder.cb_edit2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Writes the new state back to the item so it survives holder recycling; the
                    // index comes from the row position captured at bind time.
                    list.get(position * 2 + 1).setIsSelect(b);
                }
            });
        } else {
            searchResultHolder.ll_art2.setVisibility(View.INVISIBLE);
        }
        // The left image follows the same toggle-or-open rule as the right one, using the first
        // item's id as artId.
        searchResultHolder.iv_art1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                   if (searchResultHolder.cb_edit1.isChecked()) {
                       searchResultHolder.cb_edit1.setChecked(false);
                    } else {
                       searchResultHolder.cb_edit1.setChecked(true);
                   }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("artId", favoriteDetail1.getId());
                    GoodsActivity.launch(mContext, bundle);
                }
            }
        });
        searchResultHolder.cb_edit1.setOnCheckedChangeListener(null);
        searchResultHolder.cb_edit1.setChecked(favoriteDetail1.isSelect());
        searchResultHolder.cb_edit1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stores the left box's state in item 2p, the item this row bound.
                list.get(position * 2).setIsSelect(b);
            }
        });

    }

    @Override
    public int getHYItemViewType(int position) {
        return 0;
    }

    /**
     * Holds the image, name, money, container and checkbox views for both slots, found once per
     * inflated row so that binding does no lookups.
     */
    public class FavoriteListHolder extends RecyclerView.ViewHolder {
        ImageView iv_art1;
        ImageView iv_art2;
        TextView tv_name1;
        TextView tv_money1;
        TextView tv_name2;
        TextView tv_money2;
        RelativeLayout ll_art1;
        RelativeLayout ll_art2;
        CheckBox cb_edit1, cb_edit2;

        public FavoriteListHolder(View itemView) {
            super(itemView);
            iv_art1 = (ImageView) itemView.findViewById(R.id.iv_art1);
            iv_art2 = (ImageView) itemView.findViewById(R.id.iv_art2);
            tv_name1 = (TextView) itemView.findViewById(R.id.tv_name1);
            tv_money1 = (TextView) itemView.findViewById(R.id.tv_money1);
            tv_name2 = (TextView) itemView.findViewById(R.id.tv_name2);
            tv_money2 = (TextView) itemView.findViewById(R.id.tv_money2);
            ll_art1 = (RelativeLayout) itemView.findViewById(R.id.ll_art1);
            ll_art2 = (RelativeLayout) itemView.findViewById(R.id.ll_art2);
            cb_edit1 = (CheckBox) itemView.findViewById(R.id.cb_edit1);
            cb_edit2 = (CheckBox) itemView.findViewById(R.id.cb_edit2);
        }
    }
}
