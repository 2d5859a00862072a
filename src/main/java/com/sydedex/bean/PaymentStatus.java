/*
 * String constants for payment states: pending, processing, failed and completed.
 * OrderDetail.isDelivered compares shipment_state against STATUS_PROCESSING.
 */
package com.sydedex.bean;

/**
 * 支付状态
 */
public class PaymentStatus {
    public static final String STATUS_PENDING = "pending";        //待支付
    public static final String STATUS_PROCESSING = "processing";  //支付中
    public static final String STATUS_FAILED = "failed";          //支付失败
    public static final String STATUS_COMPLETED = "completed";    //支付完成
}
