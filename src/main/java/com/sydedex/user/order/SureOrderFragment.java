/*
 * Confirms a checkout for the cart entries passed under "shopcart": it lists them, shows their
 * rounded total and loads the user's addresses so a delivery one can be chosen. The chosen address
 * is kept in addAddressDetail, set either from the address-list result or from AddressActivity
 * through onActivityResult. Settlement sends the items and the address id through orderControl.
 * The returned order id, together with the cart entries and total, becomes an OrderInfo handed to
 * the pay screen, and then this screen closes. Results are told apart by id: 4 is the address list
 * and 7 the checkout.
 */
package com.sydedex.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.OrderControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexStringUtil;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.protocol.mode.request.body.CheckOut;
import com.sydedex.protocol.mode.request.body.CheckoutOrderList;
import com.sydedex.protocol.mode.request.body.SetAddress;
import com.sydedex.protocol.mode.response.AddAddressDetail;
import com.sydedex.protocol.mode.response.OrderInfo;
import com.sydedex.protocol.mode.response.OrderInfoBody;
import com.sydedex.protocol.mode.response.OrderInfoItem;
import com.sydedex.protocol.mode.response.PaymentOrder;
import com.sydedex.protocol.mode.response.ShopCart;
import com.sydedex.user.address.AddressActivity;
import com.sydedex.user.cart.adapter.ShopCartAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

@HYLayout(R.layout.fragment_sure_order_layout)
public class SureOrderFragment extends BaseFragment {
    @HYView(R.id.rl_add_address)
    RelativeLayout rl_add_address;
    @HYView(R.id.rl_address)
    RelativeLayout rl_address;

    @HYView(R.id.rl_shop_cart)
    RecyclerView rl_shop_cart;
    LinearLayoutManager mLinearLayoutManager;
    ShopCartAdapter adapter;

    @HYView(R.id.tv_name)
    TextView tv_name;
    @HYView(R.id.tv_phone)
    TextView tv_phone;
    @HYView(R.id.tv_address)
    TextView tv_address;

    @HYView(R.id.btn_settlement)
    Button btn_settlement;

    @HYView(R.id.tv_money)
    TextView tv_money;

    /**
     * The cart total, rounded to two decimals in onViewCreated and later sent as the order total
     * to the pay screen.
     */
    double all = 0;

    /**
     * Cart entries from the arguments, kept in one order for the adapter, the checkout items and
     * the pay screen's line items.
     */
    ArrayList<ShopCart> list;

    OrderControl orderControl = new OrderControl();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showNavigationIcon();

        // The arguments must carry the "shopcart" list; a null list would throw in the total loop
        // below.
        list = (ArrayList<ShopCart>) getArguments().getSerializable("shopcart");
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_shop_cart.setLayoutManager(mLinearLayoutManager);

        adapter = new ShopCartAdapter(getActivity());
        adapter.setList(list);
        adapter.setIsShowSelect(false);
        rl_shop_cart.setAdapter(adapter);

        // Each entry's price is multiplied by its qty and summed. For example, prices "30"
        // and "20.5" with qty 1 each give 50.5.
        for (ShopCart shopCart : list) {
            all += SydedexStringUtil.toDouble(shopCart.getArt().getPrice())
                    * SydedexStringUtil.toInt(shopCart.getQty());
        }
        // Rounded to cents, so sums such as 0.1 + 0.2 show no long fraction.
        all = BigDecimal.valueOf(all).setScale(2, RoundingMode.HALF_UP).doubleValue();
        // Shows the rounded value after a fixed prefix. A sum of 50.5 shows as 50.5, but a whole
        // sum of 50 shows as 50.0, because the double is joined as text.
        tv_money.setText("\u5546\u54c1\u603b\u4ef7: \u00a5" + all);

        showLoadingDialog();
        // The address list comes back to onSuccess as id 4.
        orderControl.getAddressList2();
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            case 4:
                AddAddressDetail[] addAddressDetails = (AddAddressDetail[]) content;
                // With no saved address only the add-address row shows, and settlement refuses to
                // run until an address is chosen.
                if (addAddressDetails.length == 0) {
                    rl_add_address.setVisibility(View.VISIBLE);
                    rl_address.setVisibility(View.GONE);
                } else {
                    for (AddAddressDetail addAddressDetail : addAddressDetails) {
                        // The first entry whose is_default is the string "true" is used, and the
                        // loop stops there.
                        if ("true".equals(addAddressDetail.getIs_default())) {
                            setTopAddress(addAddressDetail);
                            break;
                        }
                    }
                    // This checks the field, not the loop variable. It is still null only if no
                    // entry with is_default "true" was applied and none was set earlier, so the first
                    // entry is used instead.
                    if (addAddressDetail == null) {
                        setTopAddress(addAddressDetails[0]);
                    }
                }
                break;
            case 7:
                PaymentOrder paymentOrder = (PaymentOrder) content;
                // Builds the OrderInfo here from the checkout's order id and the local cart, with
                // the id, total and line items that PayFragment reads.
                orderId = paymentOrder.getOrder_id();
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setId(orderId);
                ArrayList<OrderInfoItem> orderInfoItems = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    orderInfoItems.add(OrderInfoItem.build(list.get(i).getArt(), list.get(i).getQty()));
                }
                // The total is stored as text, so 50.5 becomes "50.5".
                orderInfo.setTotal(String.valueOf(all));
                orderInfo.setBody(OrderInfoBody.build(orderInfoItems));
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderInfo", orderInfo);
                OrderActivity.launchPay(getActivity(), bundle);
                // Closes the hosting activity after launching the pay screen, so back does not
                // return to this checkout.
                getActivity().finish();
                break;
        }
    }

    AddAddressDetail addAddressDetail;

    /**
     * Stores the address that settlement uses and swaps the add-address row for the address
     * display.
     */
    public void setTopAddress(AddAddressDetail addAddressDetail) {
        this.addAddressDetail = addAddressDetail;
        tv_name.setText(addAddressDetail.getName());
        tv_phone.setText(addAddressDetail.getPhone());
        tv_address.setText(addAddressDetail.getAddress());
        rl_add_address.setVisibility(View.GONE);
        rl_address.setVisibility(View.VISIBLE);
    }

    String orderId;

    @HYOnClick({R.id.rl_add_address, R.id.btn_settlement, R.id.rl_address})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                AddressActivity.launchOrderAddress(this, RESULT_ORDER_ADDRESS);
                break;
            case R.id.btn_settlement:
                // Settlement needs a chosen address; without one, only a toast shows.
                if (addAddressDetail != null) {
                    ArrayList<CheckOut> checkOuts = new ArrayList<>();
                    for (ShopCart shopCart : list) {
                        // Adds one CheckOut per cart entry with its art id and qty, so two entries
                        // give a two-item list.
                        checkOuts.add(CheckOut.build(shopCart.getArt().getId(), shopCart.getQty()));
                    }
                    CheckoutOrderList checkoutOrderList = new CheckoutOrderList();
                    checkoutOrderList.setItems(checkOuts);
                    checkoutOrderList.setAddress_id(addAddressDetail.getId());
                    showLoadingDialog();
                    // The created order comes back to onSuccess as id 7.
                    orderControl.paymentOrder(checkoutOrderList);
                } else {
                    SydedexToastUtil.showShoreToast(getActivity(), R.string.add_miss_address);
                }
                break;
            case R.id.rl_add_address:
                AddressActivity.launch(this, RESULT_ORDER_ADDRESS);
                break;
        }
    }

    /**
     * Passed as the request code to AddressActivity, but onActivityResult compares it with the
     * result code, so the address screen must finish with result code 1 for its address to be
     * applied.
     */
    int RESULT_ORDER_ADDRESS = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_ORDER_ADDRESS) {
            if (data != null && data.getExtras() != null) {
                // Replaces the current address with the one returned under "address".
                addAddressDetail = (AddAddressDetail) data.getExtras().getSerializable("address");
                setTopAddress(addAddressDetail);
            }
        }

    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        switch (id) {
            case 4:
                handleError(code, msg);
                break;
            case 7:
                // A checkout error whose message contains "not_sale" gets its own toast; other
                // errors go to the shared handler.
                if (msg.contains("not_sale")) {
                    SydedexToastUtil.showShoreToast(getActivity(), R.string.sale);
                } else {
                    handleError(code, msg);
                }
                break;
            case 10:
                handleErrorList(code, msg, SetAddress.class);
                break;
        }
    }


    @Override
    public void addHook(IController.Hook hook) {
        // Binds ids 4, 7 and 10 to orderControl, which are the ids the switches in onSuccess and
        // onError handle.
        hook.bound(orderControl, 4, 7, 10);
        orderControl.addHook(hook);
    }

    @Override
    public String getTitle() {
        return getString(R.string.sure_order);
    }

    /**
     * The bundle must carry the cart list under "shopcart".
     */
    public static Fragment newInstance(Bundle bundle) {
        SureOrderFragment sureOrderFragment = new SureOrderFragment();
        sureOrderFragment.setArguments(bundle);
        return sureOrderFragment;
    }
}
