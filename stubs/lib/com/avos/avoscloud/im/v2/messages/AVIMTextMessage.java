package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * Stand-in for LeanCloud's AVIMTextMessage (realtime IM SDK, not served by any registry).
 */
public class AVIMTextMessage extends AVIMTypedMessage {

    private String text;

    public AVIMTextMessage() {
        super(AVIMReservedMessageType.TextMessageType.getType());
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
