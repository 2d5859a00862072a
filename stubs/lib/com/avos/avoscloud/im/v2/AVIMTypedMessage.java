package com.avos.avoscloud.im.v2;

/**
 * Stand-in for LeanCloud's AVIMTypedMessage (realtime IM SDK, not served by any registry).
 * The type is one of AVIMReservedMessageType's values.
 */
public class AVIMTypedMessage extends AVIMMessage {

    private int messageType;

    protected AVIMTypedMessage(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }
}
