package com.ss.union.game.sdk.c.f;

import android.content.Context;
import android.content.SharedPreferences;

// A named SharedPreferences store
public class g0 {
    private final SharedPreferences a;

    private g0(String name) {
        a = p.b().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static g0 l(String name) {
        return new g0(name);
    }

    public String s(String key, String defaultValue) {
        return a.getString(key, defaultValue);
    }

    public void B(String key, String value) {
        a.edit().putString(key, value).apply();
    }
}
