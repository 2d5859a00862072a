package com.sydedex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import artshop.server.ShopServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.sydedex.controller.BaseController;
import com.sydedex.controller.UserController;
import com.sydedex.protocol.mode.request.body.BodyLogin;

import java.util.concurrent.Callable;

/**
 * Starts the stand-in server once per class loader and points the app at it; waits for answers; logs
 * in through the app's controller; calls the server's API directly.
 */
public final class TestShop {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static ShopServer server;

    private TestShop() {
    }

    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.startForTest();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("artshop.api", server.baseUrl());
            System.setProperty("artshop.h2", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds: network answers come back on other threads. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fail("condition not met in 10 s");
    }

    /** Logs the user in through the app's own controller; fails when the server refuses. */
    public static void login(String account, String password) {
        server();
        final String[] result = new String[1];
        UserController.getInstance(new BaseController.Callback() {
            @Override
            public void onSuccess(int id, Object object) {
                result[0] = "ok";
            }

            @Override
            public void onError(int id, String error) {
                result[0] = error;
            }
        }, UserController.ID_LOGIN).login(BodyLogin.build(account, password));
        waitUntil(() -> result[0] != null);
        if (!"ok".equals(result[0])) {
            fail(result[0]);
        }
    }

    /** A call to the server with the given token (null: none); fails on an error answer. */
    public static JsonElement api(String token, String method, String path, String json) {
        try {
            Request.Builder request = new Request.Builder().url(server().baseUrl() + path)
                    .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
            if (token != null) {
                request.header("Authorization", token);
            }
            Response response = HTTP.newCall(request.build()).execute();
            String body = response.body().string();
            if (!response.isSuccessful()) {
                fail(method + " " + path + ": " + response.code() + " " + body);
            }
            return body.startsWith("<") ? new JsonPrimitive(body) : JsonParser.parseString(body.isEmpty() ? "{}" : body);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
