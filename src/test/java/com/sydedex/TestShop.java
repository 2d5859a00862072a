package com.sydedex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import artshop.server.ShopServer;

import java.util.concurrent.Callable;

/** Starts the stand-in server once per class loader and points the app at it; waits for answers. */
public final class TestShop {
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
}
