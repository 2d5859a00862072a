/*
 * Shows the cart items in a refreshable list, tracks which ones are selected, and reports the
 * running total and select-all state to the host ShoppingCartActivity. The list is loaded through
 * OrderController, and onSuccess reacts to each request id by resetting totals, showing a toast or
 * refreshing. Adapter events come in through onAdapterClick, which recomputes the total and
 * updates totalItems to decide the select-all icon. The bulk actions walk the adapter's
 * ShoppingCartData list and act on the selected entries. getActivity() is cast to
 * ShoppingCartActivity throughout, so the fragment needs that host.
 */
package com.sydedex.ui.shoppingcart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sydedex.adapter.AdapterCallback;
import com.sydedex.adapter.ShoppingCartAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.ShoppingListBinding;
import com.sydedex.bean.ArtDetail;
import com.sydedex.bean.ShoppingCartData;
import com.sydedex.controller.OrderController;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.ui.base.BaseListFragment;
import com.sydedex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment extends BaseListFragment<ShoppingListBinding> implements AdapterCallback {
    /**
     * Count of selected items, used to choose the select-all icon. It changes only through adapter
     * types 0 and 1 and is reset to 0 by initData.
     */
    private int totalItems = 0;
    OrderController controller = OrderController.getInstance(this, 20);
    /**
     * The same list object is reused: getArtList clears and refills it on each call.
     */
    ArrayList<ArtDetail> artList = new ArrayList<ArtDetail>();

    public static Fragment newInstance() {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        adapter = new ShoppingCartAdapter(getActivity(), this);
        RecyclerViewUtils.setLinearManagerAndAdapter(binding.rvContent, adapter);
        setListWidget(binding.rvContent, binding.swipeRefresh);
    }

    @Override
    protected void loadListData() {
        controller.getShoppingCartList();
    }

    /**
     * Runs after the list loads (id 20). It zeroes the counter, clears the host's select-all icon
     * and shows the total of whatever is still selected.
     */
    private void initData() {
        totalItems = 0;
        ((ShoppingCartActivity) getActivity()).cancelALlItems();
        ((ShoppingCartActivity) getActivity()).setTotalAmount(getTotalPrice());
    }

    @Override
    public void onSuccess(int id, Object data) {
        super.onSuccess(id, data);
        switch (id) {
            case 14:
                ToastUtils.showShortToast(getContext(), "收藏成功");
                break;
            case 20:
                initData();
                break;
            case 25:
                // Reloads the list through the base class when request 25 succeeds.
                startRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdapterClick(int type, Object data) {
        ShoppingCartData shoppingCartData = (ShoppingCartData) data;
        switch (type) {
            // The total is recomputed before the counter changes, because getTotalPrice reads the
            // selected flags and not totalItems. Types 0 and 1 move the count down or up. Types 2
            // to 4 also send the item's new quantity to the server.
            case 0:
                setTotalPrice();
                totalItems--;
                break;
            case 1:
                setTotalPrice();
                totalItems++;
                break;
            case 2:
                setTotalPrice();
                controller.updateShoppingCartItem(shoppingCartData.getArt().id, shoppingCartData.getQty());
                break;
            case 3:
                setTotalPrice();
                controller.updateShoppingCartItem(shoppingCartData.getArt().id, shoppingCartData.getQty());
                break;
            case 4:
                setTotalPrice();
                controller.updateShoppingCartItem(shoppingCartData.getArt().id, shoppingCartData.getQty());
                break;
            default:
                break;
        }
        // For example, with 3 items and totalItems 3 the host shows select-all checked; with
        // totalItems 2 it shows it cleared.
        if (totalItems < adapter.getList().size()) {
            ((ShoppingCartActivity) getActivity()).cancelALlItems();
        } else {
            ((ShoppingCartActivity) getActivity()).selectAllItems();
        }
    }

    public void selectedAll() {
        for (int i = 0; i < adapter.getList().size(); i++) {
            ShoppingCartData shoppingCartData = (ShoppingCartData) adapter.getList().get(i);
            if (!shoppingCartData.isSelected()) {
                // In completed mode, items whose art qty is 0 are skipped. In edit mode every
                // unselected item is marked, so zero-stock items can be chosen for deletion.
                if (shoppingCartData.getArt().qty != 0 || ((ShoppingCartActivity) getActivity()).getCurrentMode() != ShoppingCartActivity.MODE_COMPLETED) {
                    shoppingCartData.setSelected(true);
                    shoppingCartData.setAllSelected(true);
                    adapter.updateItem(i);
                }
            }
        }
    }

    public void cancelAll() {
        for (int i = 0; i < adapter.getList().size(); i++) {
            ShoppingCartData shoppingCartData = (ShoppingCartData) adapter.getList().get(i);
            if (shoppingCartData.isSelected()) {
                shoppingCartData.setSelected(false);
                // setAllSelected(true) is set here as well as in selectedAll, marking each change
                // as coming from a bulk action rather than a single tap.
                shoppingCartData.setAllSelected(true);
                adapter.updateItem(i);
            }
        }
    }

    /**
     * Called when the host leaves edit mode. It unselects any items with zero stock that were
     * picked while editing.
     */
    public void changeMode() {
        for (int i = 0; i < adapter.getList().size(); i++) {
            ShoppingCartData shoppingCartData = (ShoppingCartData) adapter.getList().get(i);
            if (shoppingCartData.isSelected()) {
                if (shoppingCartData.getArt().qty == 0) {
                    shoppingCartData.setSelected(false);
                    shoppingCartData.setAllSelected(true);
                    adapter.updateItem(i);
                }
            }
        }
    }

    /**
     * Returns null, after isArtSelected's toast, when nothing is selected. Otherwise it copies
     * each item's cart qty into _buy_qty before adding it.
     */
    public ArrayList<ArtDetail> getArtList() {
        if (!isArtSelected()) {
            return null;
        }
        artList.clear();
        for (ShoppingCartData shoppingCartData : (List<ShoppingCartData>) adapter.getList()) {
            if (shoppingCartData.isSelected()) {
                shoppingCartData.getArt()._buy_qty = shoppingCartData.getQty();
                artList.add(shoppingCartData.getArt());
            }
        }
        return artList;
    }

    public void deleteItems() {
        if (isArtSelected()) {
            String str_ids = "";
            ArrayList<String> keysList = new ArrayList<>();
            for (int i = 0; i < adapter.getList().size(); i++) {
                ShoppingCartData shoppingCartData = (ShoppingCartData) adapter.getList().get(i);
                if (shoppingCartData.isSelected()) {
                    // Puts a comma only between ids. For example, selected ids 5 and 8 give "5,8"
                    // with no leading comma.
                    if (!str_ids.equals("")) {
                        str_ids += ",";
                    }
                    str_ids += shoppingCartData.getArt().id;
                }
            }
            controller.deleteShoppingCartItems(str_ids);
        }
    }

    /**
     * Sums qty times unit price over the selected items only, using float, and returns 0 when
     * nothing is selected.
     */
    public float getTotalPrice() {
        float totalPrice = 0;
        for (ShoppingCartData shoppingCartData : (List<ShoppingCartData>) adapter.getList()) {
            if (shoppingCartData.isSelected()) {
                // e.g. qty 2 at price 99.5 adds 199.0.
                totalPrice += shoppingCartData.getQty() * shoppingCartData.getArt().price;
            }
        }
        return totalPrice;
    }

    private void setTotalPrice() {
        ((ShoppingCartActivity) getActivity()).setTotalAmount(getTotalPrice());
    }

    public void collectArts() {
        if (isArtSelected()) {
            // The array is sized to the selected count and filled in list order by the same
            // isSelected test, so each slot is used.
            Favorite[] favoriteList = new Favorite[getSelectedCount()];
            int i = 0;
            for (ShoppingCartData shoppingCartData : (List<ShoppingCartData>) adapter.getList()) {
                if (shoppingCartData.isSelected()) {
                    Favorite favorite = new Favorite();
                    favorite.user_id = shoppingCartData.getArt().user_id;
                    favorite.art_id = shoppingCartData.getArt().id;
                    favoriteList[i++] = favorite;
                }
            }
            // The loading dialog is shown before the favorite request is posted; success arrives
            // as id 14 with a toast.
            showLoadingDialog();
            controller.postFavoriteList(favoriteList);
        }
    }


    public int getSelectedCount() {
        int selectedCount = 0;
        for (ShoppingCartData shoppingCartData : (List<ShoppingCartData>) adapter.getList()) {
            if (shoppingCartData.isSelected()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /**
     * Also shows "请选择作品" when it returns false, so callers do not need their own empty-selection
     * message.
     */
    public boolean isArtSelected() {
        if (getSelectedCount() == 0) {
            ToastUtils.showShortToast(getContext(), "请选择作品");
            return false;
        }
        return true;
    }
}
