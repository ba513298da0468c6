package com.ss.union.game.sdk.c.f;

import android.content.Context;
import android.content.SharedPreferences;

// A named SharedPreferences store
public class PrefStore {
    private final SharedPreferences a;

    private PrefStore(String name) {
        a = AppContext.get().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefStore of(String name) {
        return new PrefStore(name);
    }

    public String getString(String key, String defaultValue) {
        return a.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        a.edit().putString(key, value).apply();
    }
}
