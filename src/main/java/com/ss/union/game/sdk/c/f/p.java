package com.ss.union.game.sdk.c.f;

import android.content.Context;

// The application context, kept by the SDK start
public class p {
    private static Context a;

    public static void a(Context context) {
        a = context.getApplicationContext();
    }

    public static Context b() {
        return a;
    }
}
