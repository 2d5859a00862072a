/*
 * Shows shopping cart entries as RecyclerView rows, each with the item title, its price after a
 * "¥" sign, its quantity after an "X", its type, a cover image and a checkbox. The caller supplies
 * the list and sets two flags: isEdit picks the checkbox drawable and isShowSelect picks whether
 * the checkbox is shown. Both flags are read again on every bind. The setters do not notify the
 * adapter, so the caller must ask for a refresh before a change shows on rows already drawn.
 */
package com.sydedex.user.cart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.protocol.mode.response.ShopCart;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.ArrayList;

public class ShopCartAdapter extends SydedexRecycleAdapter {

    /**
     * Null until setList is called; the item count reads zero until then.
     */
    private ArrayList<ShopCart> list;
    /**
     * Read on every bind; true gives the red checkbox drawable and false the blue one.
     */
    private boolean isEdit = false;
    /**
     * Starts true, so checkboxes are shown until the caller turns them off.
     */
    private boolean isShowSelect = true;

    public ShopCartAdapter(Context context) {
        super(context);
    }

    public ArrayList<ShopCart> getList() {
        return list;
    }

    public void setList(ArrayList<ShopCart> list) {
        this.list = list;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isShowSelect() {
        return isShowSelect;
    }

    public void setIsShowSelect(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
    }

    @Override
    public int getHYItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item layout's root view are
        // not applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_shop_cart_layout, null);
        ShopCartHolder shopCartHolder = new ShopCartHolder(v);
        return shopCartHolder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Position indexes the list directly; the count comes from the same list, so it is
        // non-null whenever a bind happens.
        ShopCart shopCart = list.get(position);
        ShopCartHolder shopCartHolder = (ShopCartHolder)viewHolder;

        shopCartHolder.tv_name.setText(shopCart.getArt().getTitle());
        // A price of 1200 shows as "¥1200"; the value is joined as a string with no formatting.
        shopCartHolder.tv_money.setText("¥" + shopCart.getArt().getPrice());
        shopCartHolder.tv_num.setText("X" + shopCart.getQty());
        shopCartHolder.tv_category.setText(shopCart.getArt().getType());

        SydedexImageManager.getInstance().request(shopCart.getArt().getCover(), shopCartHolder.iv_goods);

        // Checked state is taken from the item's own flag, so a recycled row shows the state of
        // its current item and not of the one it showed before.
        shopCartHolder.cb_edit.setChecked(shopCart.isSelect());

        // The drawable is set on both branches of every bind because holders are reused across
        // positions and across flag changes.
        if(isEdit){
            shopCartHolder.cb_edit.setButtonDrawable(R.drawable.checkbox_red);
        }else{
            shopCartHolder.cb_edit.setButtonDrawable(R.drawable.checkbox_blue);

        }

        if(isShowSelect){
            shopCartHolder.cb_edit.setVisibility(View.VISIBLE);
        }else{
            // GONE also removes the checkbox from layout, so the rest of the row takes up its
            // space.
            shopCartHolder.cb_edit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        // Only one row type exists.
        return 0;
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binds do not search the
     * view tree again.
     */
    public class ShopCartHolder extends RecyclerView.ViewHolder{

        public ImageView iv_goods;
        public TextView tv_name;
        public TextView tv_money;
        public TextView tv_category;
        public TextView tv_num;
        public CheckBox cb_edit;

        public ShopCartHolder(View itemView) {
            super(itemView);
            iv_goods = (ImageView)itemView.findViewById(R.id.iv_goods);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_money = (TextView)itemView.findViewById(R.id.tv_money);
            tv_category = (TextView)itemView.findViewById(R.id.tv_category);
            tv_num = (TextView)itemView.findViewById(R.id.tv_num);
            cb_edit = (CheckBox)itemView.findViewById(R.id.cb_edit);

        }
    }
}
