/*
 * Names the four shipment state strings, the same values Shipment.state carries.
 */
package com.sydedex.bean;

public class ShipmentStatus {
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_PROCESSING = "processing";
    public static final String STATUS_COMPLETED = "completed";
    public static final String STATUS_FAILED = "failed";
}
