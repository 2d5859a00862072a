/*
 * Shows an order to be paid and starts its payment. onViewCreated reads the OrderInfo passed under
 * "orderInfo" and lists its id, line items and total, and a tap on a payment channel asks
 * orderControl for a charge for that order. onSuccess hands the returned charge string to a
 * payment activity in this app's package. onActivityResult turns that activity's "pay_result" into
 * a toast; on success it also opens OrderActivity and closes this screen. REQUEST_CODE_PAYMENT
 * ties the launch to the result.
 */
package com.sydedex.user.order;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.OrderControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.protocol.mode.request.body.Pay;
import com.sydedex.protocol.mode.response.OrderInfo;
import com.sydedex.protocol.mode.response.OrderInfoItem;

@HYLayout(R.layout.fragment_pay_layout)
public class PayFragment extends BaseFragment {
    @HYView(R.id.tv_num)
    TextView tv_num;
    @HYView(R.id.tv_money)
    TextView tv_money;
    @HYView(R.id.ll_name)
    LinearLayout ll_name;

    OrderInfo orderInfo;

    OrderControl orderControl = new OrderControl();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
        orderInfo = (OrderInfo) getArguments().getSerializable("orderInfo");
        // The arguments must carry an OrderInfo under "orderInfo"; it is used here without a null
        // check.
        tv_num.setText(orderInfo.getId());
        // Clears the container first so only the rows built below appear in it.
        ll_name.removeAllViews();
        for (int i = 0; i < orderInfo.getBody().getLineitems().size(); i++) {
            OrderInfoItem orderInfoItem = orderInfo.getBody().getLineitems().get(i);
            TextView textView = new TextView(getActivity());
            // Builds one line per item: the title, two spaces, then X and the quantity. For
            // example, title "Tea" with qty 2 shows "Tea  X2".
            textView.setText(orderInfoItem.getArt().getTitle() + "  X" + orderInfoItem.getQty());
            textView.setTextSize(16);
            textView.setTextColor(Color.BLACK);
            ll_name.addView(textView);
        }
        // The total is shown as the order holds it, after the R.string.m prefix.
        tv_money.setText(getString(R.string.m) + orderInfo.getTotal());
    }

    @HYOnClick({R.id.rl_weichatpay, R.id.rl_alipay, R.id.rl_banktransfer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_weichatpay:
                // Both channels show the loading dialog and send the order id with a channel name;
                // the answer comes back through the hook bound in addHook.
                showLoadingDialog();
                orderControl.pay(orderInfo.getId(), Pay.build("wx"));
                break;
            case R.id.rl_alipay:
                showLoadingDialog();
                orderControl.pay(orderInfo.getId(), Pay.build("alipay"));
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        handleErrorList(code, msg, Pay.class);
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);

        // The result is a charge string. It is passed unparsed to the activity named by this app's
        // package plus ".wxapi.WXPayEntryActivity", and its outcome returns to onActivityResult.
        String data = (String) content;
        Intent intent = new Intent();
        String packageName = getActivity().getPackageName();
        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
                  */
                int payCode = -1;
                // Maps the string to a code first so that fail and invalid can share one toast.
                // Any other string leaves -1, and then nothing is shown.
                switch (result) {
                    case "success":
                        payCode = 0;
                        break;
                    case "fail":
                        payCode = 1;
                        break;
                    case "invalid":
                        payCode = 2;
                        break;
                    case "cancel":
                        payCode = 3;
                        break;
                }
                switch (payCode) {
                    case 0:// 成功
                        // Only success leaves this screen: it opens OrderActivity, then finishes
                        // the hosting activity so back does not return to payment.
                        SydedexToastUtil.showShoreToast(getActivity(), R.string.pay_success);
                        OrderActivity.launch(getActivity());
                        getActivity().finish();
                        break;
                    case 1:// 失败
                    case 2:// 插件未安装
                        SydedexToastUtil.showShoreToast(getActivity(), R.string.pay_faile);
                        break;
                    case 3:// 取消
                        SydedexToastUtil.showShoreToast(getActivity(), R.string.pay_cancle);
                        break;
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {//取消支付
                // A plain RESULT_CANCELED, which carries no pay_result, also counts as a cancel.
                SydedexToastUtil.showShoreToast(getActivity(), R.string.pay_cancle);
            }
        }
    }

    @Override
    public void addHook(IController.Hook hook) {
        hook.bound(orderControl, 9);
        orderControl.addHook(hook);
    }

    /**
     * The request code checked in onActivityResult; only results carrying it are handled there.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    /**
     * The bundle must hold an OrderInfo under "orderInfo", because onViewCreated reads it.
     */
    public static Fragment newInstance(Bundle bundle) {
        PayFragment fragment = new PayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.pay);
    }
}
