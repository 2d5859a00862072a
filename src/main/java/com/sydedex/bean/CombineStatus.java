/*
 * Folds an order's state and shipment_state into one of the status codes declared here.
 * getStatusType returns -1 for a state it doesn't recognise.
 */
package com.sydedex.bean;

public class CombineStatus {
    public static final int STATUS_UN_PAY = 1;

    public static final int STATUS_PAYED = 2;

    public static final int STATUS_DELIVERED = 3;

    public static final int STATUS_SIGNED_IN = 4;

    public static final int STATUS_COMMENTED = 5;

    public static final int STATUS_CANCELED = 6;

    public static final int STATUS_EXPIRED = 7;

    /**
     * "payment" gives 1 and "completed" gives 4. For "ship", "pending" gives 2, "processing" gives
     * 3 and any other shipment state gives 4. A null state, or a null shipment_state under "ship",
     * throws NullPointerException from the string switch.
     */
    public static int getStatusType(OrderDetail order) {
        int orderStatus = -1;
        switch (order.state) {
            case "payment":
                orderStatus = STATUS_UN_PAY;
                break;
            case "ship":
                switch (order.shipment_state) {
                    case "pending":
                        orderStatus = STATUS_PAYED;
                        break;
                    case "processing":
                        orderStatus = STATUS_DELIVERED;
                        break;
                    default:
                        orderStatus = STATUS_SIGNED_IN;
                        break;
                }
                break;
            case "completed":
                orderStatus = STATUS_SIGNED_IN;
                break;
            case "cancel":
                orderStatus = STATUS_CANCELED;
                break;
            case "expired":
                orderStatus = STATUS_EXPIRED;
                break;
            default:
                break;
        }
        return orderStatus;
    }

}
