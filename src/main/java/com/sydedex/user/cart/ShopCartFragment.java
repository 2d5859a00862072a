/*
 * Shows the user's shopping cart, keeps a running total of the selected lines, and sends delete,
 * favorite and settlement actions for them. onViewCreated requests the cart, and the reply in
 * onSuccess stores it in shopCartListDetail and hands its line list to the adapter. Rows,
 * selection flags and the total therefore all work on the same ShopCart objects. Row checkboxes,
 * the two select-all boxes and resetMoney keep allMoney and each line's isSelect flag in step. A
 * toolbar item switches between normal mode, with the settlement bar, and edit mode, with the
 * collection bar and its select-all box cb_like.
 */
package com.sydedex.user.cart;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.OrderControl;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.SydedexStringUtil;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.core.widget.SydedexTextView;
import com.sydedex.protocol.mode.request.body.DeleteCarts;
import com.sydedex.protocol.mode.request.body.Favorite;
import com.sydedex.protocol.mode.response.ShopCart;
import com.sydedex.protocol.mode.response.ShopCartListDetail;
import com.sydedex.user.cart.adapter.ShopCartAdapter;
import com.sydedex.user.order.SureOrderFragment;
import com.sydedex.widget.DividerItemDecoration;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

@HYLayout(R.layout.fragment_shop_cart_layout)
public class ShopCartFragment extends BaseFragment {

    @HYView(R.id.rl_shop_cart)
    RecyclerView rl_shop_cart;
    /**
     * Sends the cart requests. Their replies are handled in onSuccess and onError under the ids
     * passed in addHook.
     */
    OrderControl orderControl = new OrderControl();
    LinearLayoutManager mLinearLayoutManager;
    ShopCartAdapter adapter;

    @HYView(R.id.cb_like)
    CheckBox cb_like;
    @HYView(R.id.cb_edit)
    CheckBox cb_edit;

    @HYView(R.id.btn_settlement)
    Button btn_settlement;
    @HYView(R.id.btn_delete)
    Button btn_delete;
    @HYView(R.id.btn_like)
    Button btn_like;

    @HYView(R.id.rl_collection)
    RelativeLayout rl_collection;
    @HYView(R.id.rl_settlement)
    RelativeLayout rl_settlement;

    /**
     * Running sum of qty * price of the selected rows: each row toggle adds or takes off its line;
     * the select-all boxes and a reload set it anew.
     */
    double allMoney;

    @HYView(R.id.tv_money)
    SydedexTextView tv_money;

    /**
     * Holds the last cart reply and stays null until the first successful load. The select-all
     * boxes and row listeners read their lines from it.
     */
    ShopCartListDetail shopCartListDetail;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The adapter is created before setAdapter, so the RecyclerView gets the anonymous
        // subclass with the row listeners.
        initAdapter();
        rl_shop_cart.setLayoutManager(mLinearLayoutManager);
        rl_shop_cart.setAdapter(adapter);
        rl_shop_cart.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, SydedexDisplayUtil.dp2Px(getActivity(), 15), Color.parseColor("#f5f5f5")));

        // Starts the first load. Its reply arrives in onSuccess or onError as request 5.
        showLoadingDialog();
        orderControl.getShopCart();

    }

    public void initAdapter() {
        // Subclass whose binding adds a per-row checkbox listener that updates the total and the
        // select-all box of the current mode.
        adapter = new ShopCartAdapter(getActivity()) {

            @Override
            public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
                ShopCartHolder shopCartHolder = (ShopCartHolder) viewHolder;
                // The listener left from this holder's previous bind is removed first; else the
                // adapter's setChecked fires it and adds or takes off another row's money.
                shopCartHolder.cb_edit.setOnCheckedChangeListener(null);
                super.onHYBindViewHolder(viewHolder, position);

                // Attached after super's bind, so the box state set there does not count as a
                // toggle. The position is captured for this bind only.
                shopCartHolder.cb_edit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The position indexes shopCartListDetail's lines because adapter.setList
                        // was given that same list. Qty "3" and price "12.5" give 37.5, added when
                        // checked and taken off when unchecked.
                        int num = SydedexStringUtil.toInt(shopCartListDetail.getBody().getLineitems().get(position).getQty());
                        double money = SydedexStringUtil.toDouble(shopCartListDetail.getBody().getLineitems().get(position).getArt().getPrice());
                        double all = num * money;
                        if (b) {
                            addMoney(all);
                            shopCartListDetail.getBody().getLineitems().get(position).setIsSelect(true);
                            // After this line is marked, the current mode's select-all box is
                            // checked only if every line is now selected, and cleared otherwise.
                            boolean tag = true;
                            for (ShopCart shopCart : shopCartListDetail.getBody().getLineitems()) {
                                if (!shopCart.isSelect()) {
                                    tag = false;
                                }
                            }
                            if (tag) {
                                if (adapter.isEdit()) {
                                    ShopCartFragment.this.cb_like.setChecked(true);
                                } else {
                                    ShopCartFragment.this.cb_edit.setChecked(true);
                                }
                            } else {
                                if (adapter.isEdit()) {
                                    ShopCartFragment.this.cb_like.setChecked(false);
                                } else {
                                    ShopCartFragment.this.cb_edit.setChecked(false);
                                }
                            }
                        } else {
                            // Unchecking any row clears the current mode's select-all box.
                            reduceMoney(all);
                            if (adapter.isEdit()) {
                                ShopCartFragment.this.cb_like.setChecked(false);
                            } else {
                                ShopCartFragment.this.cb_edit.setChecked(false);
                            }
                            shopCartListDetail.getBody().getLineitems().get(position).setIsSelect(false);
                        }
                    }
                });
            }
        };
    }


    /**
     * reduceMoney passes a negative amount here and resetMoney passes zero, so the label is
     * redrawn from allMoney after each change, rounded half up to two places.
     */
    public void addMoney(double num) {
        allMoney += num;
        // String.valueOf on a double keeps the decimal part, so 301 shows as "301.0". Rounding to
        // cents first keeps sums such as 0.1 + 0.2 from showing a long fraction.
        setMoney(String.valueOf(BigDecimal.valueOf(allMoney).setScale(2, RoundingMode.HALF_UP).doubleValue()));
    }

    public void reduceMoney(double num) {
        addMoney(-num);
    }

    /**
     * Sets allMoney to qty * price summed over the selected lines and shows it.
     */
    private void resetMoney() {
        // The sum is rebuilt from the flags because select-all changes lines directly. The rebind
        // it triggers detaches row listeners before setting boxes, so no per-row amounts arrive
        // from it.
        allMoney = 0;
        for (ShopCart shopCart : shopCartListDetail.getBody().getLineitems()) {
            if (shopCart.isSelect()) {
                allMoney += SydedexStringUtil.toInt(shopCart.getQty()) * SydedexStringUtil.toDouble(shopCart.getArt().getPrice());
            }
        }
        // Adding zero only redraws the label from the new sum.
        addMoney(0);
    }

    public void setMoney(String money) {


        // The label is 6 characters long. For money "37.5" the text is the label plus "¥37.5", 11
        // characters in all, so the range 6 to 11 passed with R.color.red covers the currency sign
        // and the amount.
        int start = "商品总价: ".length();
        StringBuffer str = new StringBuffer();
        str.append("商品总价: ");
        str.append("¥");
        str.append(money);
        int end = str.toString().length();
        tv_money.setText(str.toString(), start, end, R.color.red);

    }

    @HYOnClick({R.id.btn_delete, R.id.cb_edit, R.id.btn_like, R.id.btn_settlement, R.id.cb_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // Collects the ids of the selected lines. With none selected a toast is shown and
                // no request is sent; after a successful delete, onSuccess reloads the cart.
                ArrayList<ShopCart> deleteList = new ArrayList<>();
                for (ShopCart shopCart : adapter.getList()) {
                    if (shopCart.isSelect()) {
                        deleteList.add(shopCart);
                    }
                }
                String[] ids = new String[deleteList.size()];
                for (int i = 0; i < deleteList.size(); i++) {
                    ids[i] = deleteList.get(i).getId();
                }
                if (ids.length == 0) {
                    SydedexToastUtil.showShoreToast(getActivity(), R.string.delete_empty);
                    return;
                }
                showLoadingDialog();
                orderControl.deleteCarts(DeleteCarts.build(ids));

                break;
            case R.id.cb_edit:
                // Normal-mode select-all box. It selects or clears every line and recomputes the
                // total.
                if (cb_edit.isChecked()) {
                    for (ShopCart shopCart : shopCartListDetail.getBody().getLineitems()) {
                        shopCart.setIsSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    for (ShopCart shopCart : shopCartListDetail.getBody().getLineitems()) {
                        shopCart.setIsSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                resetMoney();
                break;
            case R.id.btn_like:

                // Builds one Favorite per selected line from the current user's id, "0" and the
                // line's article id, and sends them all in one request.
                ArrayList<ShopCart> likeList = new ArrayList<>();
                for (ShopCart shopCart : adapter.getList()) {
                    if (shopCart.isSelect()) {
                        likeList.add(shopCart);
                    }
                }

                Favorite[] favorite = new Favorite[likeList.size()];
                for(int i = 0 ; i < likeList.size() ; i++){
                    favorite[i] = Favorite.build(UserManagerControl.getInstance().getId(), "0", likeList.get(i).getArt().getId());
                }

                showLoadingDialog();
                orderControl.postFavoriteList(favorite);
                break;
            // Edit-mode select-all box. It changes selection and recomputes the total like cb_edit.
            case R.id.cb_like:
                if (cb_like.isChecked()) {
                    for (ShopCart shopCart : shopCartListDetail.getBody().getLineitems()) {
                        shopCart.setIsSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    for (ShopCart shopCart : shopCartListDetail.getBody().getLineitems()) {
                        shopCart.setIsSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                resetMoney();
                break;
            case R.id.btn_settlement:
                // The selected lines go to SureOrderFragment as a Serializable list under the key
                // "shopcart", added into R.id.main_content.
                ArrayList<ShopCart> list = new ArrayList<>();
                for (ShopCart shopCart : adapter.getList()) {
                    if (shopCart.isSelect()) {
                        list.add(shopCart);
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("shopcart" , list);
                add(getFragmentManager(), R.id.main_content, SureOrderFragment.newInstance(bundle));
                break;
        }
    }

    @Override
    protected void onCreateToolBarOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateToolBarOptionsMenu(menu, inflater);
        // onToolBarOptionsItemSelected checks for item id 100. Its title, edit or sure, records
        // which mode is current.
        MenuItem menuItem = menu.add(Menu.NONE, 100, Menu.NONE,
                getString(R.string.edit)

        );
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onToolBarOptionsItemSelected(MenuItem item, Menu menu) {
        // With no lines, the mode cannot be switched.
        if (adapter.getList() == null || adapter.getList().size() == 0) {
            return super.onToolBarOptionsItemSelected(item, menu);
        }
        if (item.getItemId() == 100) {
            if (item.getTitle().equals(getString(R.string.edit))) {
                // notifyDataSetChanged rebinds the rows after the adapter's edit flag changes.
                // Edit mode shows rl_collection and hides rl_settlement.
                adapter.setIsEdit(true);
                adapter.notifyDataSetChanged();
                menu.findItem(100).setTitle(getString(R.string.sure));
                rl_collection.setVisibility(View.VISIBLE);
                rl_settlement.setVisibility(View.GONE);
            } else {
                adapter.setIsEdit(false);
                adapter.notifyDataSetChanged();
                menu.findItem(100).setTitle(getString(R.string.edit));
                rl_collection.setVisibility(View.GONE);
                rl_settlement.setVisibility(View.VISIBLE);
            }
        }
        return super.onToolBarOptionsItemSelected(item, menu);
    }

    public static Fragment newInstance() {
        ShopCartFragment fragment = new ShopCartFragment();
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.shop_cart);
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Registers orderControl with the three request ids handled below: 5 returns the cart
        // list, 8 is the delete, and 14 the favorite post.
        hook.bound(orderControl, 5, 8, 14);
        orderControl.addHook(hook);
    }

    @Override
    public void onSuccess(int requestID, Object responseBody) {
        super.onSuccess(requestID, responseBody);
        switch (requestID) {
            case 5:
                adapter.hideHead();
                // A new list replaces the old one, so the total goes back to zero and the label
                // shows the plain settlement text instead of an amount.
                shopCartListDetail = ((ShopCartListDetail) responseBody);
                adapter.setList(shopCartListDetail.getBody().getLineitems());
                adapter.notifyDataSetChanged();
                tv_money.setText(getString(R.string.settlement_goods));
                allMoney = 0;
                // A null or empty line list shows the empty-cart header and hides the settlement
                // bar.
                if (shopCartListDetail.getBody().getLineitems() != null && shopCartListDetail.getBody().getLineitems().size() != 0) {
                    rl_settlement.setVisibility(View.VISIBLE);
                } else {
                    adapter.setHeadText(getString(R.string.shop_cart_empty));
                    adapter.setHeadImageRes(R.mipmap.icon_shop_cart_empty);
                    adapter.showHead();
                    adapter.hideFooter();
                    rl_settlement.setVisibility(View.GONE);
                }
                break;
            case 8:
                // A successful delete reloads the whole cart, which resets the total through
                // request 5.
                orderControl.getShopCart();
                break;
            case 14:
                SydedexToastUtil.showShoreToast(getActivity(), R.string.favorite_success);
                break;
        }
    }

    @Override
    public void onError(int requestID, int errorCode, String errorBody) {
        super.onError(requestID, errorCode, errorBody);
        switch (requestID) {
            case 5:
                // A failed load shows the network-error header in the list and hides the
                // settlement bar.
                handleError(errorCode, errorBody);
                adapter.setHeadText(getString(R.string.network_error));
                adapter.setHeadImageRes(R.mipmap.icon_network_error);
                adapter.showHead();
                adapter.notifyDataSetChanged();
                rl_settlement.setVisibility(View.GONE);
                break;
            case 8:
                // Delete errors go to handleErrorList along with DeleteCarts.class.
                handleErrorList(errorCode, errorBody, DeleteCarts.class);
                break;
            case 14:
                handleError(errorCode, errorBody);
            break;
        }
    }
}
