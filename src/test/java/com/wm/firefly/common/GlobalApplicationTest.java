/*
 * Checks the application's start under Robolectric. Creating the application from the manifest
 * should start VGameCore, fill the Header singleton and log an ad init for styles 0 and 4. A
 * second VGameCore.init must report the header's ids. An empty device brand must fail the start,
 * so that running onCreate again leaves the header unready and starts no ad init.
 */
package com.wm.firefly.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.d.d.i.Header;
import com.ss.union.game.sdk.v.core.VGameCore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

    /**
     * True when any log line under the tag contains the message as a substring, so longer lines
     * still match.
     */
    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(message));
    }

    @Test
    public void startFillsTheHeaderAndPreloadsBothAdStyles() throws Exception {
        // Robolectric created GlobalApplication from the manifest before this test.
        assertTrue(VGameCore.isSdkInitSuccess());
        assertTrue(Header.getInstance().isReady());
        JSONObject header = Header.getInstance().getHeader();
        // optString yields an empty string for a missing key, so a missing id or brand fails with
        // the key's name as the message.
        for (String key : new String[]{"bd_did", "install_id", "device_brand", "openudid", "clientudid"}) {
            assertFalse(key, header.optString(key).isEmpty());
        }
        assertEquals("com.wm.firefly", header.getString("package"));
        assertEquals("Android", header.getString("os"));
        assertEquals("1450001", header.getString("local_app_id"));
        assertEquals("official", header.getString("channel"));
        assertTrue(logged("VGameAd", "ad sdk init success, style 0"));
        assertTrue(logged("VGameAd", "ad sdk init success, style 4"));

        final String[] ids = new String[4];
        // The ids are read right after init returns, so this relies on init calling back
        // synchronously. ids[0], ids[1] and ids[3] must equal bd_did, install_id and openudid,
        // while ssID only has to be non-empty.
        VGameCore.init(GlobalApplication.mApplication, new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String deviceID, String installID, String ssID, String uuID) {
                ids[0] = deviceID;
                ids[1] = installID;
                ids[2] = ssID;
                ids[3] = uuID;
            }

            @Override
            public void onInitFailed(int code, String msg) {
                fail(msg);
            }
        });
        assertEquals(header.getString("bd_did"), ids[0]);
        assertEquals(header.getString("install_id"), ids[1]);
        assertFalse(ids[2].isEmpty());
        assertEquals(header.getString("openudid"), ids[3]);
    }

    @Test
    public void emptyBrandFailsTheStartAndPreloadsNothing() {
        ShadowBuild.setBrand("");
        // The array starts at 0, so a failure reported with a non-zero code is distinguishable
        // from no callback at all.
        final int[] code = {0};
        VGameCore.init(GlobalApplication.mApplication, new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String deviceID, String installID, String ssID, String uuID) {
                fail("started without a brand");
            }

            @Override
            public void onInitFailed(int errorCode, String msg) {
                code[0] = errorCode;
            }
        });
        assertNotEquals(0, code[0]);
        assertFalse(VGameCore.isSdkInitSuccess());

        // Clearing the log first means only lines from this second onCreate are checked.
        ShadowLog.clear();
        GlobalApplication.mApplication.onCreate();
        assertFalse(Header.getInstance().isReady());
        assertFalse(logged("VGameAd", "ad sdk start init"));
    }
}
