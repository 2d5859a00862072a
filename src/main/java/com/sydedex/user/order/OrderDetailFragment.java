/*
 * Shows one order's details. The order comes from the arguments under "orderInfo" and is displayed
 * through OrderAdapter. Its delivery address is requested through OrderControl, and for shipping
 * orders the shipment and express tracking data are requested too. Controller results arrive in
 * onSuccess and onError by id, after addHook registers ids 11 and 12. Shipment and express data
 * arrive as Otto events on the @Subscribe methods. The cancel, pay and address actions all work on
 * the same order object.
 */
package com.sydedex.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.communication.ApiClient;
import com.sydedex.controller.OrderControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.protocol.mode.common.ShipMent;
import com.sydedex.protocol.mode.response.AddAddressDetail;
import com.sydedex.protocol.mode.response.OrderInfo;
import com.sydedex.protocol.mode.response.RPExpress;
import com.sydedex.protocol.mode.response.RQExpress;
import com.sydedex.user.address.AddressActivity;
import com.sydedex.user.order.adapter.OrderAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

@HYLayout(R.layout.fragment_order_detail_layout)
public class OrderDetailFragment extends BaseFragment {


    @HYView(R.id.tv_name)
    TextView tv_name;
    @HYView(R.id.tv_phone)
    TextView tv_phone;
    @HYView(R.id.tv_address)
    TextView tv_address;
    @HYView(R.id.rl_order_detail)
    RecyclerView rl_order_detail;
    @HYView(R.id.rl_order_detail_bottom)
    RelativeLayout rl_order_detail_bottom;

    LinearLayoutManager mLinearLayoutManager;
    OrderAdapter orderAdapter;
    /**
     * The last address shown, filled either from the id 11 result or from the address picker's
     * result.
     */
    AddAddressDetail addAddressDetail;
    /**
     * The same object sits in the adapter's list, so changing its state shows in the row after
     * notifyDataSetChanged.
     */
    OrderInfo orderInfo;
    /**
     * Used as the request code when opening the address picker and compared with the result code
     * in onActivityResult.
     */
    int RESULT_ORDER_ADDRESS = 1;

    OrderControl orderControl = new OrderControl();

    /**
     * Single-item list that feeds the adapter.
     */
    ArrayList<OrderInfo> list = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();

        orderAdapter = new OrderAdapter(getActivity());
        // The arguments must hold a Serializable OrderInfo under this key; otherwise orderInfo is
        // null and the state checks below throw.
        orderInfo = (OrderInfo) getArguments().getSerializable("orderInfo");

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_order_detail.setLayoutManager(mLinearLayoutManager);
        // The bottom bar shows only for state "ship" with shipment state "processing", and both
        // getters must return non-null for equals to be called.
        if (orderInfo.getState().equals("ship")
                &&orderInfo.getShipment_state().equals("processing")) {
            rl_order_detail_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_order_detail_bottom.setVisibility(View.GONE);
        }
        showLoadingDialog();
        // Cleared first so that a repeated onViewCreated, as when the view is rebuilt, still
        // leaves exactly one order in the list.
        list.clear();
        list.add(orderInfo);
        orderAdapter.setList(list);
        rl_order_detail.setAdapter(orderAdapter);
        orderControl.getAddress(orderInfo.getAddress_id());
        // Tracking is requested only for the orders that show the bottom bar.
        if (orderInfo.getState().equals("ship")&&orderInfo.getShipment_state().equals("processing"))
            requestShipMent();
    }

    public void requestShipMent() {
        // Only the order id is sent; the shipment data is handled in getShipMent, which goes on to
        // request the express info.
        ApiClient.getInstance().getShipMent(orderInfo.getId());
    }

    @HYOnClick(value = {R.id.rl_address, R.id.btn_cancle, R.id.btn_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                // The address can be changed only while the state is "payment", and the
                // constant-first equals also handles a null state.
                if("payment".equals(orderInfo.getState())){
                    AddressActivity.launchOrderAddress(this, RESULT_ORDER_ADDRESS);
                }
                break;
            case R.id.btn_cancle:
                showLoadingDialog();
                // If this succeeds, the id 12 branch of onSuccess marks the order cancelled.
                orderControl.cancelOrder(orderInfo.getId());
                break;
            case R.id.btn_pay: {
                // The pay screen gets a new bundle holding this same order under "orderInfo", and
                // launchPay adds the mode to it.
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderInfo",orderInfo);
                OrderActivity.launchPay(getActivity(),bundle);
            }
            break;
        }
    }

    @Subscribe
    public void getShipMent(ArrayList<ShipMent> list) {
        // Otto tells events apart by class only, so a message screen's ArrayList of notifications
        // comes here too; it is skipped, as is an empty list.
        if (list.isEmpty() || !(list.get(0) instanceof ShipMent)) {
            return;
        }
        // Only the first shipment's number and type are used to build the express request.
        ApiClient.getInstance().getExpress(RQExpress.build(list.get(0).getNumber(), list.get(0).getType()));
    }

    @Subscribe
    public void getExpress(RPExpress rpExpress) {
        // Turns on the express display with the received URL, and the refresh redraws the single
        // order row.
        orderAdapter.setIsShowExpress(true);
        orderAdapter.setUrl(rpExpress.getUrl());
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            case 11:
                addAddressDetail = (AddAddressDetail)content;
                tv_name.setText(addAddressDetail.getName());
                tv_phone.setText(addAddressDetail.getPhone());
                tv_address.setText(addAddressDetail.getAddress());
                break;
            case 12:
                // The state changes only on the local shared object, so the adapter row and the
                // address-click check both see "cancel" without a reload.
                orderInfo.setState("cancel");
                orderAdapter.notifyDataSetChanged();
                rl_order_detail_bottom.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        // Both ids go to handleError; other ids get only the superclass handling above.
        switch (id) {
            case 11:
                handleError(code, msg);
                break;
            case 12:
                handleError(code, msg);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's data is used only when the result code equals RESULT_ORDER_ADDRESS and
        // extras are present. The Serializable under "address" then replaces the shown name, phone
        // and address.
        if(resultCode == RESULT_ORDER_ADDRESS&&data!=null&&data.getExtras()!=null){
            addAddressDetail = (AddAddressDetail) data.getExtras().getSerializable("address");
            tv_name.setText(addAddressDetail.getName());
            tv_phone.setText(addAddressDetail.getPhone());
            tv_address.setText(addAddressDetail.getAddress());
        }
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Registers ids 11 and 12 with orderControl and attaches the hook to it; these are the ids
        // that onSuccess and onError handle.
        hook.bound(orderControl, 11, 12);
        orderControl.addHook(hook);
    }

    @Override
    public String getTitle() {
        return getString(R.string.order_detail);
    }

    /**
     * The bundle becomes the arguments read in onViewCreated, so it must hold the order under
     * "orderInfo".
     */
    public static Fragment newInstance(Bundle bundle) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
