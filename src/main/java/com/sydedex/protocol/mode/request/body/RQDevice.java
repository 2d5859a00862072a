package com.sydedex.protocol.mode.request.body;

/**
 * Registers the push installation of this device for a user. device_token is the id later used
 * to unregister it; created_at may be null.
 */
public class RQDevice {

    private String user_id;

    private String device_token;

    private String platform;

    private String created_at;

    public static RQDevice build(String user_id, String device_token, String platform, String created_at) {
        RQDevice rqDevice = new RQDevice();
        rqDevice.user_id = user_id;
        rqDevice.device_token = device_token;
        rqDevice.platform = platform;
        rqDevice.created_at = created_at;
        return rqDevice;
    }
}
