package com.sydedex.protocol.mode.request.body;

import java.util.HashMap;

/**
 * Body of a social login: the open id, the channel (see LoginChannel) and the profile the
 * platform returned.
 */
public class LoginByOther {

    private String id;

    private String type;

    private HashMap<String, Object> raw_user;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRaw_user(HashMap<String, Object> raw_user) {
        this.raw_user = raw_user;
    }
}
