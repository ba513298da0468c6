package com.ss.union.game.sdk.v.ad.e;

import android.util.Log;

// Log of the ad module
public class a_2 {
    private static final String TAG = "VGameAd";

    public static void a(String msg) {
        Log.d(TAG, msg);
    }
}
