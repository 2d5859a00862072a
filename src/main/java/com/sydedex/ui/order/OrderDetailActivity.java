/*
 * Shows one order's detail by its id and handles cancelling the order and acting on its status
 * menu. initViews requests the detail (reply 15), which fills the adapter and shows an expiry
 * countdown when the progress position is 1. Cancel goes through a confirm dialog to cancelOrder
 * (reply 12), which fires a list refresh, returns needRefresh and closes. The status menu either
 * goes to payment through OrderStatusMenuClick or, for status type 3, fetches shipments (17) and
 * then the express link (18), which opens in a web view.
 */
package com.sydedex.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sydedex.adapter.AdapterCallback;
import com.sydedex.adapter.OrderDetailAdapter;
import com.sydedex.app.R;
import com.sydedex.bean.CombineStatus;
import com.sydedex.bean.OrderDetail;
import com.sydedex.bean.Shipment;
import com.sydedex.common.OrderStatusMenuClick;
import com.sydedex.controller.OrderController;
import com.sydedex.core.util.InnerPushManager;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.response.RPExpress;
import com.sydedex.protocol.mode.response.RQExpress;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.ui.common.WebViewActivity;
import com.sydedex.ui.pay.PayActivity;
import com.sydedex.ui.user.MyOrderListFragment;
import com.sydedex.utils.ToastUtils;
import com.sydedex.widget.SydedexDialog;
import com.sydedex.widget.TipDialog;

import java.util.List;

public class OrderDetailActivity extends BaseActivity implements AdapterCallback, SydedexDialog.DialogInterface {

    public static final int CLICK_TYPE_CANCEL_ORDER = 1;
    public static final int CLICK_TYPE_ORDER_STATUS_MENU = 2;

    private String orderId;
    private OrderDetailAdapter adapter;

    private OrderController orderController;

    private TipDialog tipDialog;

    /**
     * Null until reply 15 arrives; status-menu taps are ignored before then.
     */
    private OrderDetail orderDetail;

    public static void launch(Context context, String orderId){
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public static void launchForResult(Fragment fragment, String orderId, int requestCode){
        Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The registered reply ids 15, 12, 17 and 18 match the cases in onSuccess.
        orderController = OrderController.getInstance(this, 15, 12, 17, 18);
        addController(orderController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        RecyclerView rvContent = (RecyclerView)findViewById(R.id.rv_content);
        tvTitle.setText(R.string.title_order_detail);
        orderId = getIntent().getStringExtra("orderId");
        // A null or empty id closes the screen before any request is made.
        if(TextUtils.isEmpty(orderId)){
            ToastUtils.showShortToast(this, "missing parameter orderId");
            finish();
        }else{
            adapter = new OrderDetailAdapter(this, this);
            RecyclerViewUtils.setLinearManagerAndAdapter(rvContent, adapter);
            showLoadingDialog();
            orderController.getOrderDetail(orderId);
        }
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id){
            case 12:
                // The refresh push updates the order list, and the result extra tells a caller
                // that used launchForResult to reload.
                InnerPushManager.getInstance().trigger(MyOrderListFragment.PUSH_TYPE_REFRESH, null);
                ToastUtils.showShortToast(this, "取消订单成功");
                Intent intent = new Intent();
                intent.putExtra("needRefresh", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 15:
                orderDetail = (OrderDetail)content;
                TextView tvTip = (TextView)findViewById(R.id.tip);
                int position = OrderDetailAdapter.getProgressPosition(orderDetail);
                // Only progress position 1 gets the countdown, with its expiry computed from the
                // detail by PayActivity.
                if(position == 1){
                    tvTip.setVisibility(View.VISIBLE);
                    long orderExpireTime = PayActivity.getExpireTime(orderDetail);
                    PayActivity.orderExpireOrder(orderExpireTime, tvTip);
                }else{
                    tvTip.setVisibility(View.GONE);
                }
                adapter.setOrderDetail(orderDetail);
                break;
            case 17:
                List<Shipment> list = (List)content;
                // Only the first shipment's number and type are used for the express lookup.
                if(list != null && list.size() > 0){
                    showLoadingDialog();
                    orderController.getExpress(RQExpress.build(list.get(0).number, list.get(0).type));
                }
                break;
            case 18:
                RPExpress express = (RPExpress)content;
                String url = express.getUrl();
                WebViewActivity.launch(this, url, "");
                break;
        }
    }

    @Override
    public void onAdapterClick(int type, Object data) {
        switch (type){
            case CLICK_TYPE_CANCEL_ORDER:
                // The dialog is built once and reused, with this activity as its listener, so taps
                // reach leftClick and rightClick.
                if(tipDialog == null){
                    tipDialog = new TipDialog(this);
                    tipDialog.setContent("您确定取消订单吗?");
                    tipDialog.setLeftRightText("放弃", "确定");
                    tipDialog.setDialogInterface(this);
                }
                tipDialog.show();
                break;
            case CLICK_TYPE_ORDER_STATUS_MENU:
                if(orderDetail != null){
                    // processClick returns true when it has gone to payment; otherwise status type
                    // 3 starts the shipment lookup.
                    boolean isGoPay = OrderStatusMenuClick.processClick(this, orderDetail);
                    if(!isGoPay){
                        if(CombineStatus.getStatusType(orderDetail) == 3){
                            showLoadingDialog();
                            orderController.getShipmentInfo(orderDetail.id);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void leftClick() {
        if(tipDialog != null)
            tipDialog.dismiss();
    }

    @Override
    public void rightClick() {
        // Confirming sends the cancel request; the success reply under id 12 closes the screen.
        showLoadingDialog();
        orderController.cancelOrder(orderId);
    }
}
