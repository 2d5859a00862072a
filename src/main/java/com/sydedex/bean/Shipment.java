package com.sydedex.bean;

/**
 * The state field takes the same strings as the ShipmentStatus constants listed below.
 */
public class Shipment {
    public String id;//ID 例如 “8045952263617085166”
    public String order_id;//例如 "8045952263617085166"
    public String state;//状态 停产:"pending",
                            // 进行中:"processing",
                            // 已完结:"completed",
                            // 已失败:"failed"
    public String type;
    public String number;//运单号
    public String created_at;
}
