/*
 * Sends core SDK messages to Logcat under one tag, at debug, warn and error levels.
 */
package com.ss.union.game.sdk.d.d.i;

import android.util.Log;

// Log of the SDK core
public class SdkLog {
    private static final String TAG = "LGSdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }

    /**
     * tr may be null, as Header passes for plain error messages.
     */
    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
