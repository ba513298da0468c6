package com.ss.union.game.sdk.c.f;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class d_2 {
    // True for a debuggable build
    public static boolean d(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
