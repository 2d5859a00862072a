package com.avos.avoscloud.im.v2;

/**
 * Stand-in for LeanCloud's AVIMMessageHandler (realtime IM SDK, not served by any registry).
 * Called on the main thread by AVIMMessageManager.
 */
public abstract class AVIMMessageHandler {

    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }

    public void onMessageReceipt(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }
}
