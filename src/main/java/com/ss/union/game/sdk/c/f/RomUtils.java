/*
 * Reports MIUI when the MIUI version property is non-empty; Header then prefixes its rom field
 * with "MIUI-".
 */
package com.ss.union.game.sdk.c.f;

import android.os.SystemProperties;
import android.text.TextUtils;

public class RomUtils {
    // Whether the ROM is MIUI
    public static boolean isMiui() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"));
    }
}
