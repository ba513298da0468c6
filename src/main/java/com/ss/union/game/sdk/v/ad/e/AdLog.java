package com.ss.union.game.sdk.v.ad.e;

import android.util.Log;

// Log of the ad module
public class AdLog {
    private static final String TAG = "VGameAd";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
