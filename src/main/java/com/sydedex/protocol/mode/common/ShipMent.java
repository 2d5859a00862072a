package com.sydedex.protocol.mode.common;

import com.sydedex.bean.Shipment;

/**
 * The shipment record under its older name, with the getters the older screens use.
 */
public class ShipMent extends Shipment {

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }
}
