/*
 * Reads the app's display label through the kept application context, so AppContext.set must have
 * run first.
 */
package com.ss.union.game.sdk.c.f;

import android.content.Context;

public class AppUtils {
    // The app's display name
    public static String getAppName() {
        Context context = AppContext.get();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
