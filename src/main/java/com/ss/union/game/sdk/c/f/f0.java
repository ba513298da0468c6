package com.ss.union.game.sdk.c.f;

import android.os.SystemProperties;

public class f0 {
    // Whether the ROM is MIUI
    public static boolean B() {
        return !n0.l(SystemProperties.get("ro.miui.ui.version.name"));
    }
}
