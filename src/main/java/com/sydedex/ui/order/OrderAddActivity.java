/*
 * Shows an order-confirmation screen for the arts passed to launch, where the user sets
 * quantities, picks a delivery address and submits a checkout. initViews builds the adapter rows,
 * computes the starting total and requests the address list. The address reply (id 4) puts the
 * default or first address into row 0. Quantity taps arrive through onAdapterClick and move
 * orderTotalPrice by one unit price each time. Submitting calls checkout, and a PaymentOrder with
 * an order id (id 7) leads to getOrdersDetail. The detail reply (id 15 or 26) opens PayActivity
 * and closes this screen.
 */
package com.sydedex.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sydedex.adapter.AdapterCallback;
import com.sydedex.adapter.AddOrderAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.OrderAddBinding;
import com.sydedex.bean.ArtDetail;
import com.sydedex.bean.Coupon;
import com.sydedex.bean.OrderAddress;
import com.sydedex.bean.OrderDetail;
import com.sydedex.controller.OrderController;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.request.body.CheckOut;
import com.sydedex.protocol.mode.request.body.CheckoutOrderList;
import com.sydedex.protocol.mode.response.PaymentOrder;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.ui.pay.PayActivity;
import com.sydedex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAddActivity extends BaseActivity<OrderAddBinding> implements AdapterCallback {

    /**
     * The pick and add request codes are handled by the same branch in onActivityResult, so both
     * expect an "address" or "needRefresh" extra in the result.
     */
    private static final int REQUEST_CODE_PICK_ADDRESS = 1;
    private static final int REQUEST_CODE_PICK_COUPON = 2;
    private static final int REQUEST_CODE_ADD_ADDRESS = 3;

    private AddOrderAdapter orderAdapter;
    private ArrayList<ArtDetail> arts;
    /**
     * Running total kept in step with quantity taps rather than recomputed each time: for example
     * qty 2 at price 30 starts at 60, and one minus tap gives 30.
     */
    private float orderTotalPrice;

    private OrderController orderController;
    /**
     * Set only after checkout returns an order id; the detail replies (15/26) are ignored while it
     * is null.
     */
    private String orderId;
    private List<OrderAddress> addresses;
    /**
     * Null until the address list loads or the user picks one; submitting is refused while it is
     * null.
     */
    private OrderAddress orderAddress;

    public static void launch(Context context, ArrayList<ArtDetail> arts){
        Intent intent = new Intent(context, OrderAddActivity.class);
        intent.putParcelableArrayListExtra("arts", arts);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The ids registered here are the reply ids that onSuccess switches on.
        orderController = OrderController.getInstance(this, 7, 15, 26, 4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_add_layout;
    }


    @Override
    protected void initViews() {
        super.initViews();
        ((TextView)findViewById(R.id.tv_title)).setText("确认订单");
        arts = getIntent().getParcelableArrayListExtra("arts");
        // Without arts the screen closes, and the rest of the setup is skipped, so orderAdapter
        // stays null; case 4 in onSuccess guards against that.
        if(arts == null){
            ToastUtils.showShortToast(this, "缺少参数art");
            finish();
        }else{
            orderAdapter = new AddOrderAdapter(this, this);
            // The total must be computed before the adapter and the bottom label are given it.
            orderTotalPrice = getTotalMoney(arts);
            orderAdapter.setOrderTotalPrice(orderTotalPrice);
            RecyclerViewUtils.setLinearManager(binding.recyclerView, orderAdapter);
            List<Object> data = new ArrayList<>();
            // Row layout: row 0 is an empty OrderAddress placeholder later replaced by
            // updateAddressInfo, rows 1..n are the arts, and a final Integer item closes the list.
            data.add(new OrderAddress());
            data.addAll(arts);
            data.add(1);
            orderAdapter.appendItems(data);

            binding.ivAddAccount.setOnClickListener(this);
            binding.ivReduceAccount.setOnClickListener(this);
            binding.rlAddAddress.setOnClickListener(this);
            binding.rlAddressInfo.setOnClickListener(this);
            binding.tvSubmitOrder.setOnClickListener(this);
            binding.tvUseCoupon.setOnClickListener(this);
            bindTotalMoney();

            requestAddressList();
        }

    }

    private void requestAddressList() {
        showLoadingDialog();
        orderController.getAddressList();
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id){
            case 7:
                PaymentOrder paymentOrder = (PaymentOrder)content;
                // A reply without an order id is reported as sold out; no detail request is made
                // and orderId stays null.
                if(paymentOrder.getOrder_id() != null){
                    ToastUtils.showShortToast(this, "订单提交成功");
                    // orderId must be stored before the detail request, because the reply handler
                    // checks it.
                    orderId = paymentOrder.getOrder_id();
                    showLoadingDialog();
                    orderController.getOrdersDetail(paymentOrder.getOrder_id());
                }else
                    ToastUtils.showShortToast(this, "商品已售罄");
                break;
            case 4:
                addresses = (List<OrderAddress>)content;
                if(addresses != null && !addresses.isEmpty()){
                    // The first default address wins; if none is default, the first entry is used,
                    // e.g. [A, B(default)] gives B and [A, B] gives A. If an address was already
                    // chosen and none is default, the earlier choice is kept.
                    for (OrderAddress address : addresses){
                        if(address.is_default){
                            orderAddress = address;
                            break;
                        }
                    }
                    if(orderAddress == null){
                        orderAddress = addresses.get(0);
                    }
                    if(orderAdapter != null){
                        updateAddressInfo(orderAddress);
                    }
                }
                break;
            case 15:
            case 26:
                // A List reply is wrapped with the order id for launchForList, a single
                // OrderDetail goes to launch, and this screen closes in either case.
                if(orderId != null){
                    if(content instanceof List){
                        List<OrderDetail> os = (List)content;
                        PayActivity.Orders orders = new PayActivity.Orders(orderId, os);
                        PayActivity.launchForList(this, orders);
                    }else if(content instanceof OrderDetail){
                        OrderDetail orderDetail = (OrderDetail)content;
                        PayActivity.launch(this, orderDetail);
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current address and coupon label stay as they
        // were.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case REQUEST_CODE_PICK_ADDRESS:
                case REQUEST_CODE_ADD_ADDRESS:
                    // A returned address replaces the current one. Without it (e.g. Back in the
                    // picker) the current one is kept, and the list is reloaded only when the
                    // result carries needRefresh.
                    OrderAddress address = data.getParcelableExtra("address");
                    if(address != null){
                        orderAddress = address;
                        updateAddressInfo(orderAddress);
                    }else if(data.getBooleanExtra("needRefresh", false)){
                        requestAddressList();
                    }
                    break;
                case REQUEST_CODE_PICK_COUPON:
                    // The coupon label shows the returned denomination, then the total label is
                    // redrawn.
                    if(data != null){
                        Coupon coupon = data.getParcelableExtra("coupon");
                        if(coupon != null){
                            binding.tvUseCoupon.setText("- ￥" + coupon.getDenomination());
                            bindTotalMoney();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Replaces the row-0 address and redraws only that row; it needs orderAdapter to exist with
     * row 0 present.
     */
    public void updateAddressInfo(OrderAddress address) {
        orderAdapter.getList().set(0, address);
        orderAdapter.notifyItemChanged(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_add_address:
                AddressAddActivity.launchForResult(this, REQUEST_CODE_ADD_ADDRESS);
                break;
            case R.id.tv_submit_order:
                if(orderAddress == null){
                    ToastUtils.showShortToast(this, "请选择收货地址");
                }else{
                    List<CheckOut> cos = convertCheckOut();
                    // An empty list means every quantity was reduced to 0, so nothing is sent.
                    if(cos == null || cos.isEmpty()){
                        ToastUtils.showShortToast(this, "商品数量需大于0");
                        return;
                    }
                    showLoadingDialog();
                    // The leave message is trimmed before it goes into the checkout body with the
                    // address id and items.
                    orderController.checkout(CheckoutOrderList.build(orderAddress.id, cos, orderAdapter.getLeaveMsg().trim()));
                }
                break;
            case R.id.rl_address_info:
                OrderAddressManageActivity.launchForPick(this, REQUEST_CODE_PICK_ADDRESS, new OrderAddressManageActivity.Addresses(addresses));
                break;
        }
    }

    /**
     * Keeps only arts with a positive quantity and turns id and quantity into strings; quantities
     * [2, 0, 1] give two CheckOut entries.
     */
    private List<CheckOut> convertCheckOut(){
        List<CheckOut> cos = new ArrayList<>(arts.size());
        for (ArtDetail art : arts){
            if(art._buy_qty > 0){
                cos.add(CheckOut.build(art.id + "", art._buy_qty + ""));
            }
        }
        return cos;
    }

    private void bindTotalMoney(){
        // A zero total is recomputed from arts before display; otherwise the running value is
        // shown as is.
        if(orderTotalPrice == 0)
            orderTotalPrice = getTotalMoney(arts);
        binding.tvCountMoney.setText(getString(R.string.total_art_price2,orderTotalPrice));
    }

    /**
     * Sums quantity times price over the list; a null list gives 0.
     */
    private float getTotalMoney(List<ArtDetail> list){
        float total = 0;
        if (list != null) {
            for (ArtDetail art : list) {
                total += art._buy_qty * art.price;
            }
        }
        return total;
    }

    @Override
    public void onAdapterClick(int type, Object data) {
        switch (type){
            case 1:
                // Type 1 is a minus tap; data is the adapter position, which already counts the
                // address row. Quantity never drops below 0, and the total drops by one unit
                // price.
                int p = (int)data;
                ArtDetail art = (ArtDetail)orderAdapter.getModel(p);
                if (art._buy_qty != 0) {
                    art._buy_qty--;
                    orderAdapter.notifyItemChanged(p, art._buy_qty);
                    orderTotalPrice -= art.price;
                    orderAdapter.notifyTotalPrice(orderTotalPrice);
                    bindTotalMoney();
                }
                break;
            case 2:
                int position = (int)data;
                ArtDetail artDetail = (ArtDetail)orderAdapter.getModel(position);
                // Type 2 is a plus tap, capped at stock: with qty 3 and 3 already chosen, the
                // toast is shown and nothing changes.
                if(artDetail._buy_qty >= artDetail.qty){
                    ToastUtils.showShortToast(this, "购买数量不能大于库存");
                    return;
                }
                artDetail._buy_qty++;
                orderAdapter.notifyItemChanged(position, artDetail._buy_qty);
                orderTotalPrice += artDetail.price;
                orderAdapter.notifyTotalPrice(orderTotalPrice);
                bindTotalMoney();
                break;
            case 3:
                // Type 3 comes from the address row: null data means there is no address yet, so
                // the add screen opens; otherwise the picker opens.
                if(data == null)// 为空， 去添加地址
                    AddressAddActivity.launchForResult(this, REQUEST_CODE_ADD_ADDRESS);
                else
                    OrderAddressManageActivity.launchForPick(this, REQUEST_CODE_PICK_ADDRESS, new OrderAddressManageActivity.Addresses(addresses));
                break;
        }
    }
}
