/*
 * Wraps one address_id string. build sets it through the setter and returns the new instance,
 * keeping null or empty values as given.
 */
package com.sydedex.protocol.mode.request.body;

public class SetAddress {

    private String address_id;

    public static SetAddress build(String address_id) {
        SetAddress setAddress = new SetAddress();
        setAddress.setAddress_id(address_id);
        return setAddress;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
