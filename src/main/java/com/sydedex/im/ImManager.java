/*
 * Wraps the AVIMClient instant-messaging client behind one lazily created shared instance. Each
 * operation fetches the client for an id, opens it, and acts inside the open callback, so results
 * arrive asynchronously through IMCallBack rather than as return values. The client id is the
 * logged-in user's identity from UserManagerControl, which createConversation also reads to attach
 * the current user's profile to a new conversation.
 */
package com.sydedex.im;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.sydedex.controller.UserManagerControl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ImManager {

    private static ImManager instance;

    private ImManager() {
    }

    /**
     * Synchronized so two first calls at once cannot create two instances; once made, the instance
     * is never replaced.
     */
    public static synchronized ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }


    /**
     * Opens a connection for clientId and reports success with a null payload when no error comes
     * back, or error with the exception otherwise; with a null callBack the result is dropped.
     */
    public void login(String clientId, final IMCallBack callBack) {
        // 用 clientId 获取 AVIMClient 对象实例
        AVIMClient client = AVIMClient.getInstance(clientId);
        // 与服务器连接
        client.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null && callBack != null) {
                    callBack.success(null);
                } else {
                    if (callBack != null) {
                        callBack.error(e);
                    }
                }
            }
        });
    }

    /**
     * Uses the logged-in user's identity string as the IM client id, or null when nobody is logged
     * in.
     */
    public String getClientId() {
        if (UserManagerControl.isLogin()) {
            return UserManagerControl.getIdentity();
        } else {
            return null;
        }
    }

    public String getCurrentUserId() {
        return getClientId();
    }

    /**
     * The client is opened first and closed only if that open succeeds; failures of either step
     * are ignored.
     */
    public void logout(String clientId) {
        AVIMClient tom = AVIMClient.getInstance(clientId);
        tom.open(new AVIMClientCallback() {

            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    client.close(new AVIMClientCallback() {

                        @Override
                        public void done(AVIMClient client, AVIMException e) {

                        }
                    });
                }
            }
        });
    }

    public void createConversation(final String member, final IMCallBack callBack) {

        // A null member returns at once without invoking callBack, so the caller receives no
        // result.
        if (member == null) {
            return;
        }

        final AVIMClient tom = AVIMClient.getInstance(getClientId());
        // 当前用户创建与 member 之间的对话
        tom.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient tom, AVIMException e) {
                if (e == null) {
                    // Stores the current user's profile under attr.m as a one-element JSON array
                    // of AttributeBean, such as [{id, identity, name, avatar}].
                    Map<String, Object> attrs = new HashMap<>();
                    int id = Integer.valueOf(UserManagerControl.getId());
                    String identity = UserManagerControl.getIdentity();
                    String name = UserManagerControl.getName();
                    String avatar = UserManagerControl.getAvatar();
                    attrs.put("attr.m", JSON.toJSON(Arrays.asList(new AttributeBean(id, identity, name, avatar))));
                    // The title uses the current user's own name, while the member list holds only
                    // the other party.
                    String title = "与" + name + "对话";
                    tom.createConversation(Arrays.asList(member), title, attrs, false, true,
                            new AVIMConversationCreatedCallback() {
                                @Override
                                public void done(AVIMConversation conversation, AVIMException e) {
                                    if (e == null) {
                                        callBack.success(conversation);
                                    } else {
                                        callBack.error(e);
                                    }
                                }
                            });
                } else {
                    callBack.error(e);
                }
            }
        });
    }

    /**
     * success receives the created conversation from createConversation and null from login.
     */
    public interface IMCallBack {
        void success(Object object);

        void error(Exception e);
    }

    /**
     * Public-field holder that fastjson serializes into the attr.m attribute.
     */
    public static class AttributeBean {
        public AttributeBean(int id, String identity, String name, String avatar) {
            this.id = id;
            this.identity = identity;
            this.name = name;
            this.avatar = avatar;
        }

        public int id;
        public String identity;
        public String name;
        public String avatar;
    }
}
