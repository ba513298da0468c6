/*
 * Tracks which ad styles can be shown. preLoadAd starts ad SDK init for a style and adds the style
 * to a concurrent set on success or removes it on failure. showAd answers -1 at once for a style
 * not in the set and otherwise asks e_2.d to show it, forwarding its result to the listener. A
 * style must therefore be preloaded, and its init finished, before it can be shown.
 */
package com.ss.union.game.sdk.v.ad;

import com.ss.union.game.sdk.c.f.AppContext;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.ad.d.AdSdkInitializer;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import e.e.a.a.d$p;
import e.e.a.a.e_2;

/**
 * The ad service: preloading a style starts the ad SDK for it; a style whose start succeeded can be shown.
 */
public class VGameAd {
    private static final VGameAd INSTANCE = new VGameAd();
    /**
     * Kept concurrent so the init callbacks and showAd can use it from different threads.
     */
    private final Set<Integer> ready = ConcurrentHashMap.newKeySet();

    public static VGameAd getAdService() {
        return INSTANCE;
    }

    public void preLoadAd(final int styleId) {
        new AdSdkInitializer(styleId).init(AppContext.get(), new d$p() {
            @Override
            public void a() {
                ready.add(styleId);
            }

            @Override
            public void b(int code, String msg) {
                // A failed later preload removes a style even when an earlier one succeeded.
                ready.remove(styleId);
            }
        });
    }

    public void showAd(final int styleId, final IAdListener listener) {
        if (!ready.contains(styleId)) {
            listener.onError(-1, "ad style " + styleId + " is not loaded");
            return;
        }
        e_2.d(styleId, new d$p() {
            @Override
            public void a() {
                // The listener receives the style id as its argument.
                listener.onSuccess(styleId);
            }

            @Override
            public void b(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }
}
