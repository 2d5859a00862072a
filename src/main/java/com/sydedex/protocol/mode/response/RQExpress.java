package com.sydedex.protocol.mode.response;

/**
 * Query of the parcel tracking page: waybill number and carrier type.
 */
public class RQExpress {
    private String no;
    private String type;

    public static RQExpress build(String no, String type) {
        RQExpress rqExpress = new RQExpress();
        rqExpress.no = no;
        rqExpress.type = type;
        return rqExpress;
    }

    public String getNo() {
        return no;
    }

    public String getType() {
        return type;
    }
}
