package com.avos.avoscloud.im.v2;

/**
 * Stand-in for LeanCloud's AVIMMessage (realtime IM SDK, not served by any registry).
 * Sender, conversation and time are filled in by AVIMConversation.sendMessage.
 */
public class AVIMMessage {

    private String from;
    private String conversationId;
    private long timestamp;

    public String getFrom() {
        return from;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    void setSent(String from, String conversationId, long timestamp) {
        this.from = from;
        this.conversationId = conversationId;
        this.timestamp = timestamp;
    }
}
