package com.avos.avoscloud.im.v2;

/**
 * Stand-in for LeanCloud's AVIMReservedMessageType (realtime IM SDK, not served by any registry),
 * with the SDK's type values.
 */
public enum AVIMReservedMessageType {
    TextMessageType(-1),
    ImageMessageType(-2),
    AudioMessageType(-3);

    private final int type;

    AVIMReservedMessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
