package com.ss.union.game.sdk.v.ad.d;

import android.content.Context;

import e.e.a.a.d$n;
import e.e.a.a.d$p;
import e.e.a.a.e_2;

public class a_2 {
    int a = 0;
    int b;
    public a_2(int styleId){
        this.b = styleId;
    }
    /**
     * Starts ad SDK init with 1450, the same number the header sends as sdk_version. SDK messages
     * are logged with an "AdCore" prefix.
     */
    public void b(final Context context, final d$p iCallback){
        com.ss.union.game.sdk.v.ad.e.a_2.a("ad sdk start init");
        e_2.c(context, 1450, new a_2$a(this, context, iCallback), new d$n() {
            @Override
            public void a(String msg) {
                com.ss.union.game.sdk.v.ad.e.a_2.a("AdCore " + msg);
            }
        });
    }
}
