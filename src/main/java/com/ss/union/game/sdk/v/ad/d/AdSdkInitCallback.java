/*
 * Sits between the ad core and the caller's d$p. Each of its two methods logs the outcome with the
 * initializer's style id and then calls the same method on the wrapped callback.
 */
package com.ss.union.game.sdk.v.ad.d;

import android.content.Context;

import com.ss.union.game.sdk.v.ad.e.AdLog;

import e.e.a.a.d$p;

/**
 * The callback AdSdkInitializer.init hands to the ad core: logs its answer and passes it on.
 */
public class AdSdkInitCallback implements d$p {
    private final AdSdkInitializer initializer;
    private final d$p callback;

    public AdSdkInitCallback(AdSdkInitializer initializer, Context context, d$p callback) {
        this.initializer = initializer;
        this.callback = callback;
    }

    @Override
    public void a() {
        AdLog.d("ad sdk init success, style " + initializer.styleId);
        // The log comes first, so it is written even if the caller's callback throws.
        callback.a();
    }

    @Override
    public void b(int code, String msg) {
        AdLog.d("ad sdk init failed, style " + initializer.styleId + " code = " + code + " msg = " + msg);
        callback.b(code, msg);
    }
}
