package com.sydedex.protocol.mode.response;

/**
 * Empty answer body. modeName is set by the client to tell apart results posted on the bus.
 */
public class OkEmpty {
    private transient String modeName;

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }
}
