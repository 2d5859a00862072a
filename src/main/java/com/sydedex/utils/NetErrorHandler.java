package com.sydedex.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sydedex.core.util.SydedexToastUtil;

import java.lang.reflect.Field;

/**
 * Tells the user about a failed request of the old API layer.
 */
public class NetErrorHandler {

    private static NetErrorHandler instance;

    public static synchronized NetErrorHandler getInstance() {
        if (instance == null) {
            instance = new NetErrorHandler();
        }
        return instance;
    }

    private NetErrorHandler() {
    }

    /**
     * Shows the message, which is the server's answer or the network error text; the status when
     * there is no message.
     */
    public void handleError(Context context, int code, String msg) {
        if (context == null)
            return;
        SydedexToastUtil.showShoreToast(context, TextUtils.isEmpty(msg) ? String.valueOf(code) : msg);
    }

    /**
     * Like handleError, but a validation answer ({"field": ["message", ...]}) naming fields of the
     * request body shows the first of those messages.
     */
    public void handleErrorList(Context context, int code, String msg, Class<?> requestType) {
        String fieldMessage = null;
        try {
            Object body = TextUtils.isEmpty(msg) ? null : JSON.parse(msg);
            if (body instanceof JSONObject) {
                for (Field field : requestType.getDeclaredFields()) {
                    Object value = ((JSONObject) body).get(field.getName());
                    if (value instanceof JSONArray && !((JSONArray) value).isEmpty())
                        value = ((JSONArray) value).get(0);
                    if (value != null) {
                        fieldMessage = value.toString();
                        break;
                    }
                }
            }
        } catch (RuntimeException e) {
            // Not JSON: the plain text is the message.
        }
        if (fieldMessage != null && context != null)
            SydedexToastUtil.showShoreToast(context, fieldMessage);
        else
            handleError(context, code, msg);
    }
}
