package com.sydedex.protocol.mode.common;

import com.sydedex.bean.ArtDetail;
import com.sydedex.protocol.mode.response.OrderInfo;

/**
 * A message of the message center: an order message carries order, an inquiry reply carries art.
 */
public class Notification {
    private String type;
    private ArtDetail art;
    private OrderInfo order;
    private long timestamp;

    public String getType() {
        return type;
    }

    public ArtDetail getArt() {
        return art;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
