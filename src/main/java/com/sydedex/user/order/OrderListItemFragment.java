/*
 * Shows one tab of the user's order list, chosen by the "mode" argument, which sets the status
 * filter of the order-list request sent through orderControl. Results come back through the hook
 * to onSuccess, which fills OrderAdapter and stops the pull-to-refresh spinner; onError stops it
 * too. Each row has two clicks that pass the tapped order under "orderInfo" to OrderActivity, one
 * to pay and one to show details. Create it through newInstance, because onViewCreated reads
 * "mode" from the arguments.
 */
package com.sydedex.user.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.OrderControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.protocol.mode.request.OrderList;
import com.sydedex.protocol.mode.response.OrderListDetail;
import com.sydedex.user.order.adapter.OrderAdapter;
import com.sydedex.widget.DividerItemDecoration;

import java.io.Serializable;

@HYLayout(R.layout.fragment_order_list_item_layout)
public class OrderListItemFragment extends BaseFragment {
    @HYView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @HYView(R.id.sl_reflush)
    SwipeRefreshLayout sl_reflush;

    int mode = 0;
    LinearLayoutManager mLinearLayoutManager;

    OrderAdapter orderAdapter;

    OrderControl orderControl = new OrderControl();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must come from newInstance; if none were set, getArguments() returns null
        // and this line throws.
        mode = getArguments().getInt("mode");

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_order_list.setLayoutManager(mLinearLayoutManager);
        // Adds a divider between rows, converting 15 dp to pixels for the screen density.
        rv_order_list.addItemDecoration(new DividerItemDecoration(getActivity(),
                1, SydedexDisplayUtil.dp2Px(getActivity(), 15), Color.parseColor("#f5f5f5")));

        // The adapter is created before the first request because onSuccess writes into
        // orderAdapter.
        initAdapter();

        requestOrderList();

        // Pull-to-refresh sends the same request again, and onSuccess or onError stops the
        // spinner.
        sl_reflush.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestOrderList();
            }
        });
    }

    public void initAdapter() {
        orderAdapter = new OrderAdapter(getActivity()) {
            @Override
            public void onHYBindViewHolder(final RecyclerView.ViewHolder holder, final int positon) {
                super.onHYBindViewHolder(holder, positon);
                final OrderAdapter.OrderHolder orderHolder = (OrderHolder) holder;
                orderHolder.btn_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The order is read from the adapter's list at tap time, so it is the
                        // entry at positon in whatever list is current then; it is cast to
                        // Serializable to fit the bundle.
                        bundle.putSerializable("orderInfo", (Serializable) orderAdapter.getList().get(positon));
                        OrderActivity.launchPay(getActivity(), bundle);
                    }
                });

                orderHolder.ll_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderInfo", (Serializable) orderAdapter.getList().get(positon));
                        OrderActivity.launchOrderDetail(getActivity(), bundle);
                    }
                });
            }
        };
        rv_order_list.setAdapter(orderAdapter);
    }

    public void requestOrderList() {
        // Mode 0 sends no status filter, 1 asks for "payment" and 2 for "ship"; every case passes
        // "100" as the third argument, and any other mode sends no request.
        switch (mode) {
            case 0:
                orderControl.requestOrderList(OrderList.build(null, null, String.valueOf(100), null));
                break;
            case 1:
                orderControl.requestOrderList(OrderList.build(null, null, String.valueOf(100), "payment"));
                break;
            case 2:
                orderControl.requestOrderList(OrderList.build(null, null, String.valueOf(100), "ship"));
                break;
        }
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        sl_reflush.setRefreshing(false);
        OrderListDetail orderListDetail = (OrderListDetail) content;
        // Replaces the whole list on each result; a null or empty list then shows the adapter's
        // head with the empty-order text and image.
        orderAdapter.setList(orderListDetail.getData());
        if (orderAdapter.getList() == null || orderAdapter.getList().size() == 0) {
            orderAdapter.setHeadText(getString(R.string.order_empty));
            orderAdapter.setHeadImageRes(R.mipmap.icon_search_faile);
            orderAdapter.showHead();
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        sl_reflush.setRefreshing(false);
        handleErrorList(code, msg, OrderList.class);
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Binds the hook to orderControl with id 1 and registers it, which is how this
        // controller's results reach onSuccess and onError.
        hook.bound(orderControl, 1);
        orderControl.addHook(hook);
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Puts mode in the arguments, which Android keeps when the fragment is re-created, so
     * onViewCreated can read it back.
     */
    public static OrderListItemFragment newInstance(int mode) {
        OrderListItemFragment orderListItemFragment = new OrderListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        orderListItemFragment.setArguments(bundle);
        return orderListItemFragment;
    }
}
