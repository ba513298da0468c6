/*
 * init() logs the start, then calls e_2.c with the context, 1450, an AdSdkInitCallback holding
 * this object, the context and the caller's callback, plus a listener that logs messages prefixed
 * "AdCore ".
 */
package com.ss.union.game.sdk.v.ad.d;

import android.content.Context;

import com.ss.union.game.sdk.v.ad.e.AdLog;

import e.e.a.a.d$n;
import e.e.a.a.d$p;
import e.e.a.a.e_2;

public class AdSdkInitializer {
    int a = 0;
    int styleId;
    public AdSdkInitializer(int styleId){
        this.styleId = styleId;
    }
    public void init(final Context context, final d$p iCallback){
        AdLog.d("ad sdk start init");
        e_2.c(context, 1450, new AdSdkInitCallback(this, context, iCallback), new d$n() {
            @Override
            public void a(String msg) {
                AdLog.d("AdCore " + msg);
            }
        });
    }
}
