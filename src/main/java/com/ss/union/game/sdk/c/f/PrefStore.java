/*
 * Wraps one private SharedPreferences file, opened by name from the kept application context, with
 * string reads and writes.
 */
package com.ss.union.game.sdk.c.f;

import android.content.Context;
import android.content.SharedPreferences;

// A named SharedPreferences store
public class PrefStore {
    private final SharedPreferences prefs;

    private PrefStore(String name) {
        // AppContext.set must have run before this, or get() gives null; two stores made with the
        // same name share one file.
        prefs = AppContext.get().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefStore of(String name) {
        return new PrefStore(name);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but reads through this store see the new value
        // at once.
        prefs.edit().putString(key, value).apply();
    }
}
