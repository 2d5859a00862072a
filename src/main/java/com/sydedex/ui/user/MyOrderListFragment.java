package com.sydedex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.sydedex.adapter.AdapterCallback;
import com.sydedex.adapter.OrderAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.MyOrderListBinding;
import com.sydedex.bean.CombineStatus;
import com.sydedex.bean.MergeOrder;
import com.sydedex.bean.OrderDetail;
import com.sydedex.bean.Shipment;
import com.sydedex.controller.OrderController;
import com.sydedex.core.util.InnerPushManager;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.request.OrderList;
import com.sydedex.protocol.mode.response.RPExpress;
import com.sydedex.protocol.mode.response.RQExpress;
import com.sydedex.ui.base.BaseListFragment;
import com.sydedex.ui.common.WebViewActivity;
import com.sydedex.ui.order.CommentOrderActivity;
import com.sydedex.ui.order.OrderDetailActivity;
import com.sydedex.ui.pay.PayActivity;
import com.sydedex.utils.TextViewUtils;
import com.sydedex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one tab of the user's orders, filtered by the order state passed to newInstance, and lets
 * the user pay for, review, track or open them. Requests go through OrderController and come back
 * in onSuccess by id: 1 fills the list and 16 opens payment for merged orders. Id 17 asks for the
 * express record of the first shipment, and 18 opens its tracking page. Checked orders collect in
 * checkOrders, whose size drives the bottom pay bar and its total. Every live tab sits in the
 * static liveTabs list, so a single refresh push reaches all of them.
 */
public class MyOrderListFragment extends BaseListFragment<MyOrderListBinding> implements AdapterCallback, InnerPushManager.InnerPushListener {
    //选中订单
    public final static int TYPE_ART_CHECK=1;
    //取消选中订单
    public final static int TYPE_ART_UNCHECK=2;
    //订单评价
    public final static int TYPE_COMMENT_ORDER=3;
    //查看物流
    public final static int TYPE_SHIPMENT_INFO=4;
    //订单详情
    public final static int TYPE_ORDER_DETAIL=5;


    /**
     * Generated once when the class loads, so all tabs share one push type.
     */
    public static final int PUSH_TYPE_REFRESH =InnerPushManager.genPushType();

    /**
     * The push manager keeps one listener per type, so the tab holding it refreshes every live tab.
     */
    private static final List<MyOrderListFragment> liveTabs=new ArrayList<>();

    public static final int REQUEST_CODE_COMMENT =1;
    public static final int REQUEST_CODE_DETAIL =2;

    private OrderController orderControl;

    /**
     * Null when the tab was made with the no-argument newInstance; it is sent as is with each list
     * request.
     */
    private String orderState;//保存订单状态的字符串

    /**
     * 多选
     */
    private List<OrderDetail> checkOrders=new ArrayList<>();

    public static void launch(Context context){
        MyOrderListActivity.launch(context);
    }

    public static MyOrderListFragment newInstance(){
        MyOrderListFragment fragment=new MyOrderListFragment();
        return fragment;
    }

    public static MyOrderListFragment newInstance(String orderState){
        MyOrderListFragment fragment=new MyOrderListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("orderState",orderState);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framgent_order_list_layout;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        setListWidget(binding.rvContent,binding.refresh);
        super.initViews(view, savedInstanceState);
        // Every instance registers under the same static type; only the first is kept.
        if (!liveTabs.contains(this)){
            // The contains check keeps a tab from being listed twice if initViews runs again for
            // the same instance.
            liveTabs.add(this);
        }
        InnerPushManager.getInstance().registerPush(this,PUSH_TYPE_REFRESH);
        //获取订单列表的订单状态
        Bundle bundle=getArguments();
        // The key matches the one written by newInstance(String).
        if (bundle!=null){
            //拿到订单状态
            orderState=bundle.getString("orderState");
        }

        initBottomViews();

        adapter=new OrderAdapter(getActivity(),this);//订单的适配器
        RecyclerViewUtils.setLinearManagerAndAdapter(binding.rvContent,adapter);//设置线性布局管理器


        loadMoreType=2;
        // Hook ids 1, 16, 17 and 18 are the cases handled in onSuccess.
        orderControl=OrderController.getInstance(this, 1,16,17,18);
    }

    private void initBottomViews() {
        binding.tvSubmitOrder.setOnClickListener(this);
        // Checking the box marks every order, adds the payable ones and shows the bar with their
        // total. Unchecking unmarks all, empties checkOrders and hides the bar.
        binding.cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkAll(isChecked);
                if (isChecked){
                    setTotalMoney();
                    binding.bottom.setVisibility(View.VISIBLE);
                }else {
                    checkOrders.clear();
                    binding.bottom.setVisibility(View.GONE);
                }
            }
        });
    }


    public void requestOrderList(){
        // before and after are paging values kept by the base list fragment; ten orders are asked
        // for per request.
        orderControl.requestOrderList2(OrderList.build(before,after, "10",orderState));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity whose result carries needRefresh set to true reloads the list;
        // the request code is not checked.
        if (data!=null){
            boolean needRefresh=data.getBooleanExtra("needRefresh",false);
            if (needRefresh){
                startRefresh(false);
            }
        }
    }

    /**
     * Example: in a list of three orders where only one has status type 1, checkAll(true) marks
     * all three, but only that one joins checkOrders, and an order already there is not added
     * twice.
     */
    private void checkAll(boolean check) {
        List<OrderDetail> list=adapter.getList();
        for (OrderDetail orderDetail:list) {
            orderDetail.isCheck=check;
            //只有待付款的订单加入多选
            if (CombineStatus.getStatusType(orderDetail)==1
                    && check && !checkOrders.contains(orderDetail)){
                checkOrders.add(orderDetail);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadListData() {
        requestOrderList();
    }

    @Override
    public void onSuccess(int id, Object content) {
        // The dialog and load-more state are reset for every result id, not only for the list.
        hideLoadingDialog();
        resetLoadMoreState();
        switch (id){
            case 1://订单列表

                processSuccess(id, content);
                break;
            case 16://合并订单后跳转支付
                MergeOrder mergeOrder=(MergeOrder)content;
                // The merged order's virtual id goes to payment together with every checked order.
                PayActivity.launchForList(getActivity(),new PayActivity.Orders(mergeOrder.virtual_order_id,checkOrders));
                break;
            case 17:
                List<Shipment> shipmentList=(List<Shipment>)content;
                // Only the first shipment is tracked; an empty or null list ends the flow without
                // a message.
                if (shipmentList!=null && shipmentList.size()>0){
                    showLoadingDialog();
                    orderControl.getExpress(RQExpress.build(shipmentList.get(0).number,shipmentList.get(0).type));
                }
                break;
            case 18://跳转到物流信息的页面
                RPExpress rpExpress=(RPExpress)content;
                String url=rpExpress.getUrl();
                WebViewActivity.launch(getActivity(),url,"");
                break;
        }
    }

    @Override
    public void onAdapterClick(int type, Object data) {
        OrderDetail orderDetail=(OrderDetail)data;
        switch (type){
            case TYPE_ART_CHECK:
                // The first check shows the bar; later checks only add the order and update the
                // total.
                if (binding.bottom.getVisibility()==View.GONE){
                    binding.bottom.setVisibility(View.VISIBLE);
                }
                if (!checkOrders.contains(orderDetail)){
                    checkOrders.add(orderDetail);
                }
                setTotalMoney();
                break;
            case TYPE_ART_UNCHECK:
                checkOrders.remove(orderDetail);
                // Removing the last checked order hides the bar instead of showing a total of
                // zero.
                if (checkOrders.size()==0){
                    binding.bottom.setVisibility(View.GONE);
                }else {
                    setTotalMoney();
                }
                break;
            case TYPE_COMMENT_ORDER:
                CommentOrderActivity.launch(getActivity(), orderDetail);
                break;
            case TYPE_SHIPMENT_INFO:
                showLoadingDialog();
                orderControl.getShipmentInfo(orderDetail.id);
                break;
            case TYPE_ORDER_DETAIL:
                OrderDetailActivity.launchForResult(this,orderDetail.id, REQUEST_CODE_DETAIL);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_submit_order:
                // One order goes straight to payment, and two or more are merged first. For
                // example, checked ids 5, 7 and 9 are sent as strings, and the merged result
                // arrives as id 16.
                if (checkOrders.size()==0){
                    ToastUtils.showShortToast(getActivity(),"请选择需要支付的订单");
                }else if(checkOrders.size()==1){
                    PayActivity.launch(getActivity(),checkOrders.get(0));
                }else {
                    List<String> ids=new ArrayList<>();
                    for (OrderDetail orderDetail:checkOrders) {
                        ids.add(orderDetail.id+"");
                    }
                    showLoadingDialog();
                    orderControl.mergeOrders(ids);
                }
                break;
        }
    }

    private void setTotalMoney(){
        // Only orders in state payment are summed. For example, checked totals 30.5 and 20 give
        // 50.5, and a checked order in another state adds nothing.
        double price=0;
        for (OrderDetail orderDetail:checkOrders) {
            if ("payment".equals(orderDetail.state)){
                price+=orderDetail.total;
            }
        }
        binding.tvCountMoney.setText(TextUtils.concat("合计：", TextViewUtils.getFormatPrice(getActivity(),String.valueOf(price))));
    }

    @Override
    public void onReceivePush(int pushType, Object data) {
        if (pushType==PUSH_TYPE_REFRESH){
            // Loops over a copy so the list can change while tabs refresh.
            for (MyOrderListFragment tab:new ArrayList<>(liveTabs)) {
                tab.startRefresh();
            }
        }
    }

    @Override
    public void onCancelPush(int pushType) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The push slot is dropped whichever tab held it, then given to the first remaining tab so
        // refresh pushes still reach the rest; with no tabs left it stays empty.
        liveTabs.remove(this);
        InnerPushManager.getInstance().removePush(PUSH_TYPE_REFRESH);
        if (!liveTabs.isEmpty()){
            InnerPushManager.getInstance().registerPush(liveTabs.get(0),PUSH_TYPE_REFRESH);
        }
    }
}
