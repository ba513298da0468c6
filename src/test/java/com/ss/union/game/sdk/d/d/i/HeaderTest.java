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
    private final Header header = Header.j();
    private final JSONObject q = header.k();

    @Test
    public void emptyMacFallsBackToTheStoredOne() {
        // This machine has no wlan0, so NetworkUtils.getMacAddress() reads "".
        PrefStore.of("lg_event_header_stats").putString("mac_addr", "02:00:00:aa:bb:cc");
        header.m();
        assertEquals("02:00:00:aa:bb:cc", q.optString("mc"));
    }

    @Test
    public void densityBucketsStartAtTheirConstant() {
        String[][] cases = {{"119dpi", "ldpi"}, {"160dpi", "mdpi"}, {"239dpi", "mdpi"}, {"320dpi", "xhdpi"},
                {"479dpi", "xhdpi"}, {"480dpi", "xxhdpi"}, {"640dpi", "xxxhdpi"}};
        for (String[] c : cases) {
            RuntimeEnvironment.setQualifiers(c[0]);
            header.m();
            assertEquals(c[0], c[1], q.optString("display_density"));
        }
    }

    @Test
    public void timeZoneIsWholeHoursClampedToTwelve() {
        TimeZone saved = TimeZone.getDefault();
        String[][] cases = {{"GMT+05:30", "5"}, {"GMT-03:30", "-3"}, {"GMT+14:00", "12"}, {"GMT-13:00", "-12"}};
        try {
            for (String[] c : cases) {
                TimeZone.setDefault(TimeZone.getTimeZone(c[0]));
                header.m();
                assertEquals(c[0], c[1], q.optString("timezone"));
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void sigHashOnlyForANonDebuggableBuild() {
        Context context = AppContext.get();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[]{new Signature(new byte[]{1, 2})};
        header.m();
        assertEquals("0cb988d042a7f28dd5fe2b55b3f5ac7a", q.optString("sig_hash"));

        header.o("sig_hash", null);
        assertFalse(q.has("sig_hash"));
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        header.m();
        assertFalse(q.has("sig_hash"));
    }
}
