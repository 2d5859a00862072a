/*
 * Turns an order's combined status type into an action: type 1 opens payment and type 4 opens the
 * comment screen, returning true only for those two and false for 2, 3 or any other type.
 */
package com.sydedex.common;

import android.content.Context;

import com.sydedex.bean.CombineStatus;
import com.sydedex.bean.OrderDetail;
import com.sydedex.ui.order.CommentOrderActivity;
import com.sydedex.ui.pay.PayActivity;

public class OrderStatusMenuClick {


    public static boolean processClick(Context context,OrderDetail orderDetail){

        // Starts true so the two launch cases keep it; every other branch sets false, telling the
        // caller nothing was opened.
        boolean result = true;

        int statusType = CombineStatus.getStatusType(orderDetail);

        switch (statusType){
            case 1:
                PayActivity.launch(context,orderDetail);
                break;
            case 2:
                //退款流程 暂不做处理
                result = false;
                break;
            case 3:
                //待收货
                result = false;
                break;
            case 4:
                CommentOrderActivity.launch(context,orderDetail);
                break;
            default:
                result = false;
                break;
        }

        return result;
    }
}
