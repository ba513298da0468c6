package com.ss.union.game.sdk.c.f;

import android.content.Context;

// The application context, kept by the SDK start
public class AppContext {
    private static Context a;

    public static void set(Context context) {
        a = context.getApplicationContext();
    }

    public static Context get() {
        return a;
    }
}
