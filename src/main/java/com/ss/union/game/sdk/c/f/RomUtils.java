package com.ss.union.game.sdk.c.f;

import android.os.SystemProperties;

public class RomUtils {
    // Whether the ROM is MIUI
    public static boolean isMiui() {
        return !StringUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"));
    }
}
