/*
 * Wraps one uid string. build stores its argument as given, null included.
 */
package com.sydedex.protocol.mode.request;

public class Uid {

    private String uid;

    public static Uid build(String uid) {
        Uid u = new Uid();
        u.uid = uid;
        return u;
    }

    public String getUid() {
        return uid;
    }
}
