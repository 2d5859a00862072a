/*
 * Binds shopping-cart rows, each an artwork with a quantity, and turns user actions into callback
 * events using the action codes below. Binding clamps the stored quantity to the art's stock, and
 * the minus button, plus button and editable count keep the quantity between 1 and stock. Tapping
 * a row toggles its selection. Each change is written to the ShoppingCartData first and then
 * reported through AdapterCallback.onAdapterClick, and the selection rule also reads a mode from
 * the hosting ShoppingCartActivity.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ItemShoppingCartBinding;
import com.sydedex.bean.ShoppingCartData;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.ui.art.ArtDetailFragment2;
import com.sydedex.ui.shoppingcart.ShoppingCartActivity;
import com.sydedex.utils.ToastUtils;

public class ShoppingCartAdapter extends BaseAdapter<ShoppingCartData> {

    /**
     * Action codes passed as the first argument of onAdapterClick.
     */
    public static final int DELETE_ITEM = 0;
    public static final int ADD_ITEM = 1;
    public static final int PLUS_QTY = 2;
    public static final int DECREASE_QTY = 3;
    public static final int CHANGE_QTY = 4;


    private AdapterCallback callback;
    private Fragment fragment;

    public ShoppingCartAdapter(Context context) {
        super(context);
    }

    /**
     * The callback must also be a Fragment, since it is cast and kept for getCurrentMode. The
     * one-argument constructor leaves both fields null.
     */
    public ShoppingCartAdapter(Context context, AdapterCallback callback) {
        super(context);
        this.callback = callback;
        this.fragment = (Fragment) callback;
    }

    @Override
    public int getHYItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        ItemShoppingCartBinding binding = getDataBinding(R.layout.item_shopping_cart, parent);
        return new ShoppingViewHolder(binding);
    }

    @Override
    public void onHYBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShoppingViewHolder) {
            final ShoppingViewHolder shoppingViewHolder = (ShoppingViewHolder) holder;
            final ShoppingCartData data = getModel(position);
            shoppingViewHolder.binding.tvName.setText(data.getArt().title);
            shoppingViewHolder.binding.tvCount.setText(data.getQty() + "");
            ImageLoader.displayImageWithFade(mContext, data.getArt().cover, shoppingViewHolder.binding.ivCover, R.drawable.image_placeholder, -1);
            // If the stored quantity exceeds the stock, or the stock is zero, the quantity is set
            // to the stock and reported as CHANGE_QTY. For example, qty 5 with stock 3 becomes 3.
            // With zero stock the condition holds on every bind, so the report repeats each time
            // the row is bound.
            if (data.getQty() > data.getArt().qty || data.getArt().qty == 0) {
                data.setQty(data.getArt().qty);
                callback.onAdapterClick(CHANGE_QTY, data);
            }
            shoppingViewHolder.binding.tvCategory.setText(data.getArt().category);
            // Width 60, length 40 and height 0 give "60cm x 40cm"; a height of 10 appends " x
            // 10cm".
            String size = data.getArt().width + "cm x " + data.getArt().length + "cm";
            if (data.getArt().height > 0) {
                size += " x " + data.getArt().height + "cm";
            }
            shoppingViewHolder.binding.tvSize.setText(size);
            shoppingViewHolder.binding.tvAmount.setText(data.getArt().getShowPrice());
            // Listeners are reattached on each bind so they capture this row's data and holder,
            // not those of a recycled row.
            shoppingViewHolder.binding.ivDecrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int qty = data.getQty();
                    // This button never takes the quantity below 1; at 1 a toast is shown and
                    // nothing is reported.
                    if (qty <= 1) {
                        ToastUtils.showShortToast(mContext, "作品不能再减少了");
                    } else {
                        data.setQty(qty - 1);
                        shoppingViewHolder.binding.tvCount.setText((qty - 1) + "");
                        callback.onAdapterClick(DECREASE_QTY, data);
                    }
                }
            });
            shoppingViewHolder.binding.ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int qty = data.getQty();
                    // The upper bound is the art's stock. With stock 3 and qty 3, a toast is shown
                    // and nothing is sent.
                    if (qty >= data.getArt().qty) {
                        ToastUtils.showShortToast(mContext, "该作品不能购买更多了");
                    } else {
                        data.setQty(qty + 1);
                        shoppingViewHolder.binding.tvCount.setText((qty + 1) + "");
                        callback.onAdapterClick(PLUS_QTY, data);
                    }
                }
            });
            shoppingViewHolder.binding.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deselecting is always allowed. Selecting is refused only when stock is zero
                    // and getCurrentMode returns 1; otherwise setSelected reports ADD_ITEM or
                    // DELETE_ITEM.
                    if (data.isSelected()) {
                        data.setSelected(false);
                        setSelected(data, ((ShoppingViewHolder) holder).binding);
                    } else {
                        if (data.getArt().qty == 0 && getCurrentMode() == 1) {
                            ToastUtils.showShortToast(mContext,"该作品已经没有了");
                        } else {
                            data.setSelected(true);
                            setSelected(data, ((ShoppingViewHolder) holder).binding);
                        }
                    }

                }
            });
            // Runs both on gaining and on losing focus, because the focus flag is ignored.
            shoppingViewHolder.binding.tvCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Empty text simply shows the stored quantity again.
                    if(shoppingViewHolder.binding.tvCount.getText().toString().equals("")){
                        shoppingViewHolder.binding.tvCount.setText(data.getQty()+"");
                    }else{
                        int count = Integer.parseInt(shoppingViewHolder.binding.tvCount.getText().toString());
                        // Typed values are clamped to the range 1 to stock. With stock 3 and input
                        // 7, the field shows 3 and count becomes 3. A CHANGE_QTY event goes out
                        // only if the clamped value differs from the stored quantity.
                        if (count > data.getArt().qty) {
                            shoppingViewHolder.binding.tvCount.setText(data.getArt().qty + "");
                            count = data.getArt().qty;
                            ToastUtils.showShortToast(mContext, "该作品不能购买更多了");
                        } else if (count < 1) {
                            shoppingViewHolder.binding.tvCount.setText("1");
                            count = 1;
                            ToastUtils.showShortToast(mContext, "作品不能再减少了");
                        }
                        if (count != data.getQty()) {
                            data.setQty(count);
                            callback.onAdapterClick(CHANGE_QTY, data);
                        }
                    }
                }
            });
            shoppingViewHolder.binding.tvCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Clearing focus fires the focus listener above, which validates and reports
                    // the typed count. Returning false leaves the action to default handling as
                    // well.
                    shoppingViewHolder.binding.tvCount.clearFocus();
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(shoppingViewHolder.binding.tvCount.getWindowToken(), 0);
                    return false;
                }
            });
            // All-selected is a one-shot flag. The row reports its selection state once through
            // setSelected, then the flag is cleared so later binds do not report it again.
            if (data.isAllSelected()) {
                setSelected(data, ((ShoppingViewHolder) holder).binding);
                data.setAllSelected(false);
            }
            // Sets the icon on every bind, which covers rows not flagged all-selected.
            if (data.isSelected()) {
                shoppingViewHolder.binding.ivSelectSingle.setImageResource(R.mipmap.ic_check_blue);
            } else {
                shoppingViewHolder.binding.ivSelectSingle.setImageResource(R.mipmap.ic_check_outline);
            }
            shoppingViewHolder.binding.llArtDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArtDetailFragment2.launch(mContext, data.getArt().id + "");
                }
            });
        }
    }

    public static class ShoppingViewHolder extends BaseViewHolder<ItemShoppingCartBinding> {
        public ShoppingViewHolder(ItemShoppingCartBinding binding) {
            super(binding);
        }
    }

    /**
     * Sets the check icon from the data's selected state and reports ADD_ITEM when selected or
     * DELETE_ITEM when not.
     */
    public void setSelected(ShoppingCartData data, ItemShoppingCartBinding binding) {
        if (data.isSelected()) {
            binding.ivSelectSingle.setImageResource(R.mipmap.ic_check_blue);
            callback.onAdapterClick(ADD_ITEM, data);
        } else {
            binding.ivSelectSingle.setImageResource(R.mipmap.ic_check_outline);
            callback.onAdapterClick(DELETE_ITEM, data);
        }
    }

    /**
     * Requires the fragment to be attached to a ShoppingCartActivity, since its activity is cast
     * to that class.
     */
    private int getCurrentMode() {
        return ((ShoppingCartActivity) fragment.getActivity()).getCurrentMode();
    }


}
