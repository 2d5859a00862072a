/*
 * Turns an order into display settings: a status label, a color resource id, a button background
 * drawable id and a button label. getOrderStatusTheme asks CombineStatus.getStatusType for a
 * numeric type and picks one of seven private factories. Each call builds a new instance, and the
 * private constructor leaves those factories as the only way to get one.
 */
package com.sydedex.bean;

import com.sydedex.app.R;

/**
 * 与订单状态相关的主题。
 */
public class OrderStatusTheme {
    //订单状态的显示名称
    public String statusName;
    //状态名称的颜色
    public int statusColor;
    //按钮的背景
    public int btnBackground;
    //按钮的文字
    public String btnText;


    private static OrderStatusTheme createCancelTheme() {
        return new OrderStatusTheme("已取消", R.color.grey_light, R.drawable.selector_bg_grey, "已取消");
    }

    private static OrderStatusTheme createNotPayTheme() {
        return new OrderStatusTheme("未支付", R.color.red_deep, R.drawable.selector_buy_bg, "去支付");
    }

    private static OrderStatusTheme createFinishTheme() {
        return new OrderStatusTheme("完成", R.color.green, R.drawable.selector_go_evaluate, "去评价");
    }

    private static OrderStatusTheme createPayedTheme() {
        return new OrderStatusTheme("已支付", R.color.yellow, R.drawable.selector_buy_bg, "待发货");
    }

    private static OrderStatusTheme createTrackTheme() {
        return new OrderStatusTheme("已发货", R.color.blue, R.drawable.selector_go_track, "跟踪");
    }

    private static OrderStatusTheme createUnKnowTheme() {
        return new OrderStatusTheme("未知", R.color.grey, R.drawable.selector_bg_grey, "未知");
    }

    private static OrderStatusTheme createExpiredTheme() {
        return new OrderStatusTheme("过期", R.color.grey, R.drawable.selector_bg_grey, "过期");
    }

    /**
     * statusColor and btnBackground hold resource ids from R, not resolved colors or drawables, so
     * they must be resolved through Android resources before use.
     */
    private OrderStatusTheme(String statusName, int statusColor, int btnBackground, String btnText) {
        this.statusName = statusName;
        this.statusColor = statusColor;
        this.btnBackground = btnBackground;
        this.btnText = btnText;
    }

    public static OrderStatusTheme getOrderStatusTheme(OrderDetail orderDetail) {

        OrderStatusTheme orderStatusTheme;

        // Types 1 to 7 each pick a theme, with 4 and 5 both giving the finish theme; any other
        // value, such as 0 or 8, falls through to the unknown theme.
        int type = CombineStatus.getStatusType(orderDetail);
        switch (type) {
            case 1:
                orderStatusTheme = createNotPayTheme();
                break;
            case 2:
                orderStatusTheme = createPayedTheme();
                break;
            case 3:
                orderStatusTheme = createTrackTheme();
                break;
            case 4:
                orderStatusTheme = createFinishTheme();
                break;
            case 5:
                orderStatusTheme = createFinishTheme();
                break;
            case 6:
                orderStatusTheme = createCancelTheme();
                break;
            case 7:
                orderStatusTheme = createExpiredTheme();
                break;
            default:
                orderStatusTheme = createUnKnowTheme();
                break;
        }

        return orderStatusTheme;
    }
}
