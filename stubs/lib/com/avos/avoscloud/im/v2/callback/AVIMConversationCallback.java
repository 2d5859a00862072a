package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

/**
 * Stand-in for LeanCloud's AVIMConversationCallback (realtime IM SDK, not served by any registry).
 */
public abstract class AVIMConversationCallback {

    public abstract void done(AVIMException e);
}
