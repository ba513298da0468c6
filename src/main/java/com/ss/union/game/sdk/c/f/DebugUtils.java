/*
 * Tests the debuggable bit in the application's flags; Header uses the answer to decide whether to
 * add the signature hash.
 */
package com.ss.union.game.sdk.c.f;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtils {
    // True for a debuggable build
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
