package com.ss.union.game.sdk.v.ad.d;

import android.content.Context;

import e.e.a.a.d$p;

/**
 * The callback a_2.b hands to the ad core: logs its answer and passes it on.
 */
public class a_2$a implements d$p {
    private final a_2 a;
    private final d$p c;

    public a_2$a(a_2 starter, Context context, d$p callback) {
        a = starter;
        c = callback;
    }

    @Override
    public void a() {
        com.ss.union.game.sdk.v.ad.e.a_2.a("ad sdk init success, style " + a.b);
        c.a();
    }

    @Override
    public void b(int code, String msg) {
        com.ss.union.game.sdk.v.ad.e.a_2.a("ad sdk init failed, style " + a.b + " code = " + code + " msg = " + msg);
        c.b(code, msg);
    }
}
