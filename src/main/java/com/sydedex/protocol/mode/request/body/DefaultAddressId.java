/*
 * Wraps one id string. build sets it through the setter and returns the instance, keeping null or
 * empty values as given.
 */
package com.sydedex.protocol.mode.request.body;

public class DefaultAddressId {

    private String id;

    public static DefaultAddressId build(String id) {
        DefaultAddressId defaultAddressId = new DefaultAddressId();
        defaultAddressId.setId(id);
        return defaultAddressId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
