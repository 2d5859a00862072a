/*
 * Wraps one private preferences file in a lazily created singleton; reads fall back to the given
 * default, and writes use apply.
 */
package com.sydedex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide SharedPreferences. The put methods return this so writes can be chained.
 */
public class SpUtils {

    private static final String SP_NAME = "sydedex_sp";
    private static SpUtils instance;

    private final SharedPreferences sp;

    private SpUtils(Context context) {
        // Only the application context is kept, so the singleton holds on to no activity.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtils(context);
        }
        return instance;
    }

    public SpUtils putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // this sees the new value.
        sp.edit().putString(key, value).apply();
        return this;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public SpUtils putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
