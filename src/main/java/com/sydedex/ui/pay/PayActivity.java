/*
 * Shows the payment screen for one order or for a group of orders under a virtual id, then runs a
 * two-step payment. Start-up reads the order from the intent extras and computes the minutes left
 * before expiry. It then fills the list adapter with the line items, a fold summary and the total.
 * Submitting sends a charge request with the chosen pay type and any picked coupon, and the
 * returned charge string goes to a payment activity. Only a "success" result from it sends the pay
 * request, whose own success opens the order list and closes this screen. Coupon picking runs
 * through a second activity result and lowers the shown amount.
 */
package com.sydedex.ui.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sydedex.adapter.AdapterCallback;
import com.sydedex.adapter.PayAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.OrderPayBinding;
import com.sydedex.bean.Art;
import com.sydedex.bean.Coupon;
import com.sydedex.bean.CouponArtItem;
import com.sydedex.bean.OrderDetail;
import com.sydedex.controller.OrderController;
import com.sydedex.core.util.SydedexStringUtil;
import com.sydedex.core.util.InnerPushManager;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.request.body.Pay;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.ui.user.CouponActivity;
import com.sydedex.ui.user.MyOrderListFragment;
import com.sydedex.utils.TimeUtils;
import com.sydedex.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.client.Response;

public class PayActivity extends BaseActivity<OrderPayBinding> implements AdapterCallback {

    /**
     * Number of line items shown inline; any beyond it go to the adapter as the folded part.
     */
    public static final int BOUNDARY = 2;

    private OrderController orderController;
    /**
     * Set when launched with a single order; orders is only read from the intent when this is
     * null, so at most one of the two is used.
     */
    private OrderDetail orderDetail;
    private Orders orders;
    /**
     * Sent with both the charge and the pay request: the order id for a single order, the virtual
     * id for a group.
     */
    private String orderId;
    /**
     * Defaults to PAY_WAY_WEIXIN, so submitting works even if setPayWay is never called.
     */
    private int payWay = PAY_WAY_WEIXIN;
    public static final int PAY_WAY_ALI = 1;
    public static final int PAY_WAY_WEIXIN = 2;
    /**
     * Set on submit before the charge request and reused by the pay request after the payment
     * activity returns, so both requests carry the type chosen at submit.
     */
    private String payType;

    /**
     * Stays null until a coupon is picked, and is passed as is to the charge request.
     */
    private String couponId;
    /**
     * Cached order sum; zero means not yet computed.
     */
    private double orderTotalPrice;


    private PayAdapter payAdapter;
    /**
     * The two request codes separate the payment result from the coupon pick in onActivityResult.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    private static final int REQUEST_CODE_PICK_COUPON = 2;

    public static void launch(Context context, OrderDetail order) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    public static void launchForList(Context context, Orders orders) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orders", orders);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // 9: pay request, 19: charge request
        orderController = OrderController.getInstance(this, 9, 19);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.title_pay);

        binding.tvSubmitOrder.setOnClickListener(this);

        payAdapter = new PayAdapter(this, this);
        RecyclerViewUtils.setLinearManagerAndAdapter(binding.rvContent, payAdapter);

        // A single order takes priority; the group extra is read only when there is none.
        orderDetail = getIntent().getParcelableExtra("order");

        long expireTime = 0;
        if (orderDetail == null) {
            orders = getIntent().getParcelableExtra("orders");
        }
        if (orders != null) {
            orderId = orders.virtualOrderId;
            // A group's expiry is taken from its first order alone.
            expireTime = getExpireTime(orders.orders.get(0));
        } else if (orderDetail != null) {
            orderId = orderDetail.id;
            expireTime = getExpireTime(orderDetail);
        }

        // Without either extra the screen shows a toast and closes without building the list.
        if (orderDetail == null && orders == null) {
            ToastUtils.showShortToast(this, "缺少order or orders参数");
            finish();
        } else {
            // Zero covers an expired window, less than a minute left and a date that fails to
            // parse, and each of these blocks submitting.
            if (expireTime == 0) {
                binding.tvSubmitOrder.setEnabled(false);
            }
            orderExpireOrder(expireTime, binding.tip);
            // Rows are appended in this order: an Integer entry, the inline line items, the fold
            // summary, then two more Integer entries.
            List<Object> objects = new ArrayList<>();
            objects.add(1);
            List<OrderDetail.LineItem> lineitems = wrapItems();
            // With 5 items, items 0 and 1 go inline, items 2 to 4 go to setData, and the fold
            // summary gets count 5 with its flag true; with 2 or fewer, all go inline and the flag
            // is false.
            if (lineitems.size() > BOUNDARY) {
                objects.addAll(lineitems.subList(0, BOUNDARY));
                List<OrderDetail.LineItem> foldItems = lineitems.subList(BOUNDARY, lineitems.size());
                payAdapter.setData(foldItems);
            } else {
                objects.addAll(lineitems);
            }
            objects.add(new PayAdapter.FoldModel(lineitems.size(), getOrderTotalPrice(), lineitems.size() > BOUNDARY));
            setPayMoney(getOrderTotalPrice());
            objects.add(5);
            objects.add(3);

            payAdapter.appendItems(objects);

        }
    }

    /**
     * endTime is in minutes; 135 gives hour 2 and minute 15 for the formatted tip.
     */
    public static void orderExpireOrder(long endTime, TextView tip) {
        if (endTime == 0) {
            tip.setText("已过期");
        } else {
            int hour = (int) (endTime / 60);
            int minute = (int) (endTime - hour * 60);
            tip.setText(tip.getContext().getString(R.string.order_expire, hour, minute));
        }

    }

    /**
     * Flattens the line items of the single order, or of every order in the group in list order.
     */
    private List<OrderDetail.LineItem> wrapItems() {
        List<OrderDetail.LineItem> items = new ArrayList<>();
        if (orderDetail == null) {
            for (OrderDetail orderDetail : orders.orders) {
                items.addAll(orderDetail.body.lineitems);
            }
        } else {
            items.addAll(orderDetail.body.lineitems);
        }
        return items;
    }

    private void testFold(List<OrderDetail.LineItem> items) {
        for (int i = 0; i < 5; i++) {
            OrderDetail.LineItem lineItem = new OrderDetail.LineItem();
            lineItem.qty = 1;
            lineItem.art = new Art();
            lineItem.art.title = "西湖十八景" + i;
            lineItem.art.price = 13.0f + i;
            items.add(lineItem);
        }
    }

    /**
     * Only the shown amount changes; the charge request carries the coupon id, not this value.
     */
    private void setPayMoney(double total) {
        binding.tvCountMoney.setText(getString(R.string.total_art_price2, total));
    }

    /**
     * Stores the method used on the next submit; a value other than the two constants makes submit
     * show a toast and stop.
     */
    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    @Override
    public void onSuccess(int type, Object data) {
        super.onSuccess(type, data);
        switch (type) {
            // Charge reply: the response body string is the charge, put in the intent for the
            // payment activity in this package, whose result comes back under
            // REQUEST_CODE_PAYMENT.
            case 19:
                if (data instanceof Response) {
                    Response response = (Response) data;
                    String charge = SydedexStringUtil.getStringFromResponse(response);

                    // 调用ping++ sdk
                    Intent intent = new Intent();
                    String packageName = this.getPackageName();
                    ComponentName componentName = new ComponentName(packageName,
                            packageName + ".wxapi.WXPayEntryActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                    this.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                }
                break;
            // Pay reply, the last step after a successful payment result.
            case 9:
                ToastUtils.showShortToast(this, R.string.pay_success);
                MyOrderListFragment.launch(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result string is first mapped to a status code, and each status then gets its own
        // reaction. An unknown string stays at -1 and is ignored.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                    /* 处理返回值
                     * "success" - 支付成功
                     * "fail"    - 支付失败
                     * "cancel"  - 取消支付
                     * "invalid" - 支付插件未安装
                     */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                if (!TextUtils.isEmpty(errorMsg)) {
                    Log.e(PayActivity.class.getSimpleName(), "" + errorMsg);
                }
                if (!TextUtils.isEmpty(extraMsg)) {
                    Log.e(PayActivity.class.getSimpleName(), "" + extraMsg);
                }
                if (result == null) {
                    ToastUtils.showShortToast(this, "result is null");
                } else {
                    int status = -1;
                    switch (result) {
                        case "success":
                            status = 0;
                            break;
                        case "fail":
                            status = 1;
                            break;
                        case "invalid":
                            status = 2;
                            break;
                        case "cancel":
                            status = 3;
                            break;
                        default:
                            break;
                    }
                    switch (status) {
                        // On success the order list is told to refresh, and the pay request is
                        // sent with the same order id and the type chosen at submit.
                        case 0:
                            InnerPushManager.getInstance().trigger(MyOrderListFragment.PUSH_TYPE_REFRESH, null);
                            showLoadingDialog();
                            orderController.pay(orderId, Pay.build(payType));
                            break;
                        case 1:
                            ToastUtils.showShortToast(this, R.string.pay_faile);
                            break;
                        case 2:
                            ToastUtils.showShortToast(this, "支付插件没有安装");
                            break;
                        case 3:
                            ToastUtils.showShortToast(this, R.string.pay_cancle);
                            break;
                        default:
                            break;
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtils.showShortToast(this, R.string.pay_cancle);
            }
        } else if (requestCode == REQUEST_CODE_PICK_COUPON) {
            if (data != null) {
                Coupon coupon = data.getParcelableExtra("coupon");
                if (coupon != null) {
                    couponId = coupon.getId();
                    float couponDeductibleMoney = coupon.getDenomination();

                    if (payAdapter != null) {
                        payAdapter.notifyCouponItem(couponDeductibleMoney);
                    }
                    // The deduction always comes off the full total, so picking again replaces the
                    // earlier coupon rather than stacking; a 120.0 total with a 20.0 coupon shows
                    // 100.0.
                    setPayMoney(getOrderTotalPrice() - couponDeductibleMoney);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit_order:
                if (orderDetail == null && orders == null) {
                    ToastUtils.showShortToast(this, "orderDetail or orders is null");
                    return;
                }
                // Both known methods show the loading dialog before the charge; an unknown method
                // returns before any dialog or request.
                switch (payWay) {
                    case PAY_WAY_ALI:
                        showLoadingDialog();
                        payType = "alipay";
                        break;
                    case PAY_WAY_WEIXIN:
                        showLoadingDialog();
                        payType = "wx";
                        break;
                    default:
                        ToastUtils.showShortToast(this, "请选择支付方式");
                        return;
                }
                // couponId is still null here when no coupon was picked.
                orderController.charge(orderId, couponId, Pay.build(payType));
                break;
            default:
                break;
        }
    }

    /**
     * For a group the totals are summed into the field. A zero sum is not cached, so later calls
     * sum again from zero and return zero again.
     */
    private double getOrderTotalPrice() {
        if (orderTotalPrice != 0) {
            return orderTotalPrice;
        }
        if (orderDetail != null) {
            orderTotalPrice = orderDetail.total;
        } else {
            for (OrderDetail orderDetail : orders.orders) {
                orderTotalPrice += orderDetail.total;
            }
        }

        return orderTotalPrice;
    }

    /**
     * Lists each line item with positive quantity as art id and quantity strings, across all
     * orders for a group.
     */
    private ArrayList<CouponArtItem> getCouponArtItems() {
        ArrayList<CouponArtItem> items = new ArrayList<>();
        if (orderDetail != null) {
            for (OrderDetail.LineItem lineItem : orderDetail.body.lineitems) {
                if (lineItem.qty > 0) {
                    items.add(new CouponArtItem("" + lineItem.art.id, "" + lineItem.qty));
                }
            }
        } else {
            for (OrderDetail orderDetail : orders.orders) {
                for (OrderDetail.LineItem lineItem : orderDetail.body.lineitems) {
                    if (lineItem.qty > 0) {
                        items.add(new CouponArtItem("" + lineItem.art.id, "" + lineItem.qty));
                    }
                }
            }
        }
        return items;
    }

    @Override
    public void onAdapterClick(int position, Object obj) {
        // Only the value 1 is handled; when no line item has a positive quantity, a toast is shown
        // instead of opening coupon selection.
        switch (position) {
            case 1:
                ArrayList<CouponArtItem> artItems = getCouponArtItems();
                if (!artItems.isEmpty()) {
                    CouponActivity.launchForResult(this, artItems, REQUEST_CODE_PICK_COUPON);
                } else {
                    ToastUtils.showShortToast(this, "暂无可用的优惠券");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns whole minutes left, truncated, or 0 once the window has passed or the creation date
     * fails to parse. For a 10:00 order with the default 7,200,000 ms window checked at 11:20,
     * 4,800,000 ms have passed and 2,400,000 ms remain, so it returns 40. With 30 seconds left it
     * returns 0.
     */
    public static long getExpireTime(OrderDetail order) {
        String format = "yyyy-MM-dd HH:mm:ss";
        long minutes = 0;
        long currentTime = System.currentTimeMillis();
        // Both dates are converted from UTC into this pattern and parsed back with the same
        // formatter, so their difference is measured on the same basis.
        String dateUTC = TimeUtils.formatFromUTC(order.created_at, format);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            Date dateTime = sdf.parse(dateUTC);
            long diffTime = getDiffTime(order, sdf, dateTime, format);
            if (currentTime - dateTime.getTime() >= diffTime) {
                return 0;
            }

            minutes = ((diffTime - (currentTime - dateTime.getTime())) / 1000 / 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutes;
    }

    /**
     * Window length in milliseconds: the expiry date minus the creation date when an expiry is
     * present and parses, otherwise two hours.
     */
    private static long getDiffTime(OrderDetail order, SimpleDateFormat sdf, Date dateTime, String format) {
        if (order.expired_at != null) {
            try {
                String expireDate = TimeUtils.formatFromUTC(order.expired_at.expired_at, format);
                Date date = sdf.parse(expireDate);
                return date.getTime() - dateTime.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // default validity: two hours
        return 60 * 60 * 2 * 1000;
    }


    /**
     * Bundles a virtual order id with its orders so a group can travel as one intent extra.
     */
    public static class Orders implements Parcelable {
        public String virtualOrderId;
        public List<OrderDetail> orders;

        public Orders(String virtualOrderId, List<OrderDetail> orders) {
            this.virtualOrderId = virtualOrderId;
            this.orders = orders;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.virtualOrderId);
            dest.writeTypedList(this.orders);
        }

        protected Orders(Parcel in) {
            this.virtualOrderId = in.readString();
            this.orders = in.createTypedArrayList(OrderDetail.CREATOR);
        }

        public static final Parcelable.Creator<Orders> CREATOR = new Parcelable.Creator<Orders>() {
            @Override
            public Orders createFromParcel(Parcel source) {
                return new Orders(source);
            }

            @Override
            public Orders[] newArray(int size) {
                return new Orders[size];
            }
        };
    }
}
