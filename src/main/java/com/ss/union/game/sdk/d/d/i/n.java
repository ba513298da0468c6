package com.ss.union.game.sdk.d.d.i;

import android.util.Log;

// Log of the SDK core
public class n {
    private static final String TAG = "LGSdk";

    public static void a(String msg) {
        Log.d(TAG, msg);
    }

    public static void b(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }

    public static void c(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
