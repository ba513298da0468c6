package com.ss.union.game.sdk.c.f;

import android.content.Context;

// The application context, kept by the SDK start
public class AppContext {
    private static Context context;

    public static void set(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
