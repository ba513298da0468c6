/*
 * Robolectric tests of Header's rules on the shared singleton and its live JSON object. Each test
 * sets one input, runs init() again and reads the resulting field back.
 */
package com.ss.union.game.sdk.d.d.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;

import com.ss.union.game.sdk.c.f.AppContext;
import com.ss.union.game.sdk.c.f.PrefStore;

import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The request header's rules, after the app's start
@RunWith(RobolectricTestRunner.class)
public class HeaderTest {
    private final Header header = Header.getInstance();
    /**
     * The same object init() fills, so reads after each init() see the new values.
     */
    private final JSONObject json = header.getHeader();

    @Test
    public void emptyMacFallsBackToTheStoredOne() {
        // This machine has no wlan0, so NetworkUtils.getMacAddress() reads "".
        PrefStore.of("lg_event_header_stats").putString("mac_addr", "02:00:00:aa:bb:cc");
        // init() reads the MAC as empty, and syncWithStore returns the stored copy for "mc".
        header.init();
        assertEquals("02:00:00:aa:bb:cc", json.optString("mc"));
    }

    @Test
    public void densityBucketsStartAtTheirConstant() {
        // Each pair is a screen qualifier and the expected bucket, at or just below a boundary:
        // 239 stays mdpi because hdpi starts at 240, and 479 stays xhdpi.
        String[][] cases = {{"119dpi", "ldpi"}, {"160dpi", "mdpi"}, {"239dpi", "mdpi"}, {"320dpi", "xhdpi"},
                {"479dpi", "xhdpi"}, {"480dpi", "xxhdpi"}, {"640dpi", "xxxhdpi"}};
        for (String[] c : cases) {
            RuntimeEnvironment.setQualifiers(c[0]);
            header.init();
            assertEquals(c[0], c[1], json.optString("display_density"));
        }
    }

    @Test
    public void timeZoneIsWholeHoursClampedToTwelve() {
        TimeZone saved = TimeZone.getDefault();
        // Traced: +05:30 truncates to 5, -03:30 truncates toward zero to -3, +14 clamps to 12 and
        // -13 clamps to -12.
        String[][] cases = {{"GMT+05:30", "5"}, {"GMT-03:30", "-3"}, {"GMT+14:00", "12"}, {"GMT-13:00", "-12"}};
        try {
            for (String[] c : cases) {
                TimeZone.setDefault(TimeZone.getTimeZone(c[0]));
                header.init();
                assertEquals(c[0], c[1], json.optString("timezone"));
            }
        } finally {
            // Restores the default zone so later tests keep the machine's setting.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void sigHashOnlyForANonDebuggableBuild() {
        Context context = AppContext.get();
        // Gives the package one two-byte signing certificate; the expected value is the MD5 hex of
        // its bytes.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[]{new Signature(new byte[]{1, 2})};
        header.init();
        assertEquals("0cb988d042a7f28dd5fe2b55b3f5ac7a", json.optString("sig_hash"));

        // A null value removes the key, so the second init starts with no sig_hash.
        header.put("sig_hash", null);
        assertFalse(json.has("sig_hash"));
        // Once the build is debuggable, initAppInfo skips putSignatureHash, so the key stays
        // absent.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        header.init();
        assertFalse(json.has("sig_hash"));
    }
}
